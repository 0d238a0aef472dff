/*
 * Enumerations for the web-service classes, each constant carrying an int code and each type
 * offering a lookup from the constant's name, which fromString uses to turn a name read from a
 * response into a constant.
 */
package com.FensaLio.WebServices.PackageManager;

/**
 * This class contains all WS Enumerators
 * 
 */
public class WS_Enums {

	public enum enmErrorCode {

		/**
		 * Each code equals the constant's position, from 0 for hasActived up to 19 for badInput.
		 * getCode therefore matches ordinal() as long as new values are appended in order.
		 */
		hasActived(0), ErrorInSenddingSMS(1), InternalError(2), OldVersion(3), WrongErrorCode(
				4), HasnotUser(5), Success(6), NotAuthenticated(7), NoPackageAvailable(
				8), DuplicateRequest(9), ExsistCard(10), CheckBillCompany(11), BillPayment(
				12), ChargePayment(13), ThirdPartyPayment(14), CardToCardPayment(
				15), NeedToRegister(16), CardRequestPayment(17), ListOfRequestedCard(
				18), badInput(19);

		private int code;

		private enmErrorCode(int c) {
			code = c;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Matches the exact, case-sensitive constant name and returns null for anything else,
		 * where valueOf would throw. str must not be null, because str.equals is called on it.
		 */
		public static enmErrorCode fromString(String str) {

			if (str.equals("hasActived"))
				return hasActived;
			if (str.equals("ErrorInSenddingSMS"))
				return ErrorInSenddingSMS;
			if (str.equals("InternalError"))
				return InternalError;
			if (str.equals("OldVersion"))
				return OldVersion;
			if (str.equals("WrongErrorCode"))
				return WrongErrorCode;
			if (str.equals("HasnotUser"))
				return HasnotUser;
			if (str.equals("Success"))
				return Success;
			if (str.equals("NotAuthenticated"))
				return NotAuthenticated;
			if (str.equals("NoPackageAvailable"))
				return NoPackageAvailable;
			if (str.equals("DuplicateRequest"))
				return DuplicateRequest;
			if (str.equals("ExsistCard"))
				return ExsistCard;
			if (str.equals("CheckBillCompany"))
				return CheckBillCompany;
			if (str.equals("BillPayment"))
				return BillPayment;
			if (str.equals("ChargePayment"))
				return ChargePayment;
			if (str.equals("ThirdPartyPayment"))
				return ThirdPartyPayment;
			if (str.equals("CardToCardPayment"))
				return CardToCardPayment;
			if (str.equals("NeedToRegister"))
				return NeedToRegister;
			if (str.equals("CardRequestPayment"))
				return CardRequestPayment;
			if (str.equals("ListOfRequestedCard"))
				return ListOfRequestedCard;
			if (str.equals("badInput"))
				return badInput;
			return null;
		}
	}

	public enum SoapProtocolVersion {
		/**
		 * These codes also follow declaration order, from 0 to 2.
		 */
		Default(0), Soap11(1), Soap12(2);

		private int code;

		private SoapProtocolVersion(int c) {
			code = c;
		}

		public int getCode() {
			return code;
		}

		/**
		 * Uses the same lookup rule as enmErrorCode.fromString: an exact name match, or null.
		 */
		public static SoapProtocolVersion fromString(String str) {
			if (str.equals("Default"))
				return Default;
			if (str.equals("Soap11"))
				return Soap11;
			if (str.equals("Soap12"))
				return Soap12;
			return null;

		}
	}
}
