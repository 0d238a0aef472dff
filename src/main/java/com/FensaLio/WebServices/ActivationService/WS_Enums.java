/*
 * Two enums pair named constants with fixed integer codes and map exact constant names back to
 * constants.
 */
package com.FensaLio.WebServices.ActivationService;

public class WS_Enums {
	public enum SoapProtocolVersion{
			Default(0),
			Soap11(1),
			Soap12(2);

		private int code;

		SoapProtocolVersion(int _code){
			this.code = _code;
		}

		public int getCode(){
			return this.code;
		}

		/**
		 * Matching is exact and case-sensitive. An unknown name returns null, and a null argument
		 * throws NullPointerException from s.equals.
		 */
		public static SoapProtocolVersion fromString(String s) {
			return s.equals("Default") ? Default
					: s.equals("Soap11") ? Soap11
					: s.equals("Soap12") ? Soap12
					:  null;
		}

	}

public enum enmErrorCode{
		hasActived(0),
		ErrorInSenddingSMS(1),
		InternalError(2),
		OldVersion(3),
		WrongErrorCode(4),
		HasnotUser(5),
		Success(6),
		NotAuthenticated(7),
		NoPackageAvailable(8),
		DuplicateRequest(9),
		badInput(10),
		/**
		 * The jump to 16 after badInput's 10 means codes are not positions:
		 * needToRegister.ordinal() is 11 while getCode() is 16.
		 */
		needToRegister(16);

		private int code;

		enmErrorCode(int _code){
			this.code = _code;
		}

		public int getCode(){
			return this.code;
		}

		/**
		 * Uses the same lookup rules as SoapProtocolVersion.fromString, so an unknown name gives
		 * null and a null name throws.
		 */
		public static enmErrorCode fromString(String s) {
			return s.equals("hasActived") ? hasActived
					: s.equals("ErrorInSenddingSMS") ? ErrorInSenddingSMS
					: s.equals("InternalError") ? InternalError
					: s.equals("OldVersion") ? OldVersion
					: s.equals("WrongErrorCode") ? WrongErrorCode
					: s.equals("HasnotUser") ? HasnotUser
					: s.equals("Success") ? Success
					: s.equals("NotAuthenticated") ? NotAuthenticated
					: s.equals("NoPackageAvailable") ? NoPackageAvailable
					: s.equals("DuplicateRequest") ? DuplicateRequest
					: s.equals("badInput") ? badInput
					: s.equals("needToRegister") ? needToRegister
					:  null;
		}

	}
}
