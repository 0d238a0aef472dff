/*
 * Groups the enums used by the service's request and reply types, such as the enmErrorCode read by
 * the file-request reply. Each enum pairs every constant with an int code, exposed by getCode.
 * Each also offers fromString, which turns the exact text of a constant's name into that constant
 * through a chain of string comparisons and returns null for anything it does not match. In every
 * enum here the codes run 0, 1, 2 and onward in declaration order, so getCode equals ordinal() as
 * long as constants are neither reordered nor renumbered.
 */
package com.FensaLio.WebServices.PepService;

public class WS_Enums {

    public enum SoapProtocolVersion
    {
        Default(0),
        Soap11(1),
        Soap12(2);

        /**
         * Set once by the constructor from the number written beside each constant.
         */
        private int code;

        SoapProtocolVersion(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Matching is case-sensitive, so "soap11" gives null rather than Soap11.
         */
        public static SoapProtocolVersion fromString(String value)
        {
            // value must not be null, since equals is called on it; a null argument throws
            // NullPointerException.
            return value.equals("Default")?Default:value.equals("Soap11")?Soap11:value.equals("Soap12")?Soap12:null;
        }

    }

    /**
     * The largest set, with twenty constants coded 0 to 19; UserFileReqOutput maps its ErrorCode
     * reply text through this enum's fromString.
     */
    public enum enmErrorCode
    {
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
        ExsistCard(10),
        CheckBillCompany(11),
        BillPayment(12),
        ChargePayment(13),
        ThirdPartyPayment(14),
        CardToCardPayment(15),
        NeedToRegister(16),
        CardRequestPayment(17),
        ListOfRequestedCard(18),
        badInput(19);

        private int code;

        /**
         * Runs once per constant when the enum class loads, and code is never changed afterwards.
         */
        enmErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmErrorCode fromString(String value)
        {
            // The chain compares against literal strings, not name(), so renaming a constant also
            // requires changing its literal here, or that text would map to null.
            return value.equals("hasActived")?hasActived:value.equals("ErrorInSenddingSMS")?ErrorInSenddingSMS:value.equals("InternalError")?InternalError:value.equals("OldVersion")?OldVersion:value.equals("WrongErrorCode")?WrongErrorCode:value.equals("HasnotUser")?HasnotUser:value.equals("Success")?Success:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("NoPackageAvailable")?NoPackageAvailable:value.equals("DuplicateRequest")?DuplicateRequest:value.equals("ExsistCard")?ExsistCard:value.equals("CheckBillCompany")?CheckBillCompany:value.equals("BillPayment")?BillPayment:value.equals("ChargePayment")?ChargePayment:value.equals("ThirdPartyPayment")?ThirdPartyPayment:value.equals("CardToCardPayment")?CardToCardPayment:value.equals("NeedToRegister")?NeedToRegister:value.equals("CardRequestPayment")?CardRequestPayment:value.equals("ListOfRequestedCard")?ListOfRequestedCard:value.equals("badInput")?badInput:null;
        }

    }

    /**
     * Shares its first four names and codes with the follow-up, insert-text, re-type,
     * request-status and support enums. It puts WrongRequestId at 4 and NotAuthenticated at 6, so
     * the same code number means different constants across these enums.
     */
    public enum enmFinishErrorCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongRequestId(4),
        TransactionError(5),
        NotAuthenticated(6);

        private int code;

        enmFinishErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmFinishErrorCode fromString(String value)
        {
            // Each literal is distinct, so at most one comparison can succeed and the order of the
            // chain does not change the result.
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongRequestId")?WrongRequestId:value.equals("TransactionError")?TransactionError:value.equals("NotAuthenticated")?NotAuthenticated:null;
        }

    }

    /**
     * Has the same names and codes as enmInsertTextCode, constant for constant, so a code from one
     * maps to the same-named constant of the other.
     */
    public enum enmFollowUpErrorCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongTerminalNo(4),
        WrongNumber(5),
        FileError(6),
        AccWrong(7),
        NotAuthenticated(8),
        WrongRequestId(9);

        private int code;

        enmFollowUpErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Example: "FileError" returns FileError, whose getCode is 6, while "fileError" returns
         * null.
         */
        public static enmFollowUpErrorCode fromString(String value)
        {
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongTerminalNo")?WrongTerminalNo:value.equals("WrongNumber")?WrongNumber:value.equals("FileError")?FileError:value.equals("AccWrong")?AccWrong:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("WrongRequestId")?WrongRequestId:null;
        }

    }

    public enum enmInsertTextCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongTerminalNo(4),
        WrongNumber(5),
        FileError(6),
        AccWrong(7),
        NotAuthenticated(8),
        WrongRequestId(9);

        private int code;

        enmInsertTextCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmInsertTextCode fromString(String value)
        {
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongTerminalNo")?WrongTerminalNo:value.equals("WrongNumber")?WrongNumber:value.equals("FileError")?FileError:value.equals("AccWrong")?AccWrong:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("WrongRequestId")?WrongRequestId:null;
        }

    }

    /**
     * Matches enmFollowUpErrorCode for codes 0 to 8 but has NotFoundRow at 9 instead of
     * WrongRequestId.
     */
    public enum enmReTypeUpErrorCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongTerminalNo(4),
        WrongNumber(5),
        FileError(6),
        AccWrong(7),
        NotAuthenticated(8),
        NotFoundRow(9);

        private int code;

        enmReTypeUpErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmReTypeUpErrorCode fromString(String value)
        {
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongTerminalNo")?WrongTerminalNo:value.equals("WrongNumber")?WrongNumber:value.equals("FileError")?FileError:value.equals("AccWrong")?AccWrong:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("NotFoundRow")?NotFoundRow:null;
        }

    }

    /**
     * Its CanceledByUser, CanceledByAclUser and CanceledBySystem are spelled differently from
     * CancelByUser, CancelByAclUser and CancelBySystem in enmSupportErrorCode, so text accepted by
     * one enum's fromString gives null from the other's.
     */
    public enum enmRequestStatus
    {
        Active(0),
        InProgress(1),
        Completed(2),
        CanceledByUser(3),
        CanceledByAclUser(4),
        CanceledBySystem(5),
        InProgressByUser(6),
        CancelBySwitchBroker(7),
        InProgressBySwitchBroker(8),
        CreatedBySwitchBroker(9);

        private int code;

        enmRequestStatus(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmRequestStatus fromString(String value)
        {
            return value.equals("Active")?Active:value.equals("InProgress")?InProgress:value.equals("Completed")?Completed:value.equals("CanceledByUser")?CanceledByUser:value.equals("CanceledByAclUser")?CanceledByAclUser:value.equals("CanceledBySystem")?CanceledBySystem:value.equals("InProgressByUser")?InProgressByUser:value.equals("CancelBySwitchBroker")?CancelBySwitchBroker:value.equals("InProgressBySwitchBroker")?InProgressBySwitchBroker:value.equals("CreatedBySwitchBroker")?CreatedBySwitchBroker:null;
        }

    }

    /**
     * Shares codes 0 to 5 with enmFollowUpErrorCode but puts NotAuthenticated at 6 and
     * WrongRequestId at 7, and adds NoItem at 8.
     */
    public enum enmRequestStatusErrorCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongTerminalNo(4),
        WrongNumber(5),
        NotAuthenticated(6),
        WrongRequestId(7),
        NoItem(8);

        private int code;

        enmRequestStatusErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmRequestStatusErrorCode fromString(String value)
        {
            // Example: "NoItem" returns NoItem with getCode 8, while "WrongReqId" returns null
            // here even though enmSupportErrorCode accepts it.
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongTerminalNo")?WrongTerminalNo:value.equals("WrongNumber")?WrongNumber:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("WrongRequestId")?WrongRequestId:value.equals("NoItem")?NoItem:null;
        }

    }

    /**
     * Extends the follow-up codes 0 to 8 with WrongReqId at 9, then Completede, CancelByAclUser,
     * CancelByUser and CancelBySystem at 10 to 13; its fromString expects the text "WrongReqId",
     * not "WrongRequestId".
     */
    public enum enmSupportErrorCode
    {
        Success(0),
        BaduserNameOrPassword(1),
        WrongMobNumber(2),
        IternalError(3),
        WrongTerminalNo(4),
        WrongNumber(5),
        FileError(6),
        AccWrong(7),
        NotAuthenticated(8),
        WrongReqId(9),
        Completede(10),
        CancelByAclUser(11),
        CancelByUser(12),
        CancelBySystem(13);

        private int code;

        enmSupportErrorCode(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmSupportErrorCode fromString(String value)
        {
            return value.equals("Success")?Success:value.equals("BaduserNameOrPassword")?BaduserNameOrPassword:value.equals("WrongMobNumber")?WrongMobNumber:value.equals("IternalError")?IternalError:value.equals("WrongTerminalNo")?WrongTerminalNo:value.equals("WrongNumber")?WrongNumber:value.equals("FileError")?FileError:value.equals("AccWrong")?AccWrong:value.equals("NotAuthenticated")?NotAuthenticated:value.equals("WrongReqId")?WrongReqId:value.equals("Completede")?Completede:value.equals("CancelByAclUser")?CancelByAclUser:value.equals("CancelByUser")?CancelByUser:value.equals("CancelBySystem")?CancelBySystem:null;
        }

    }

    /**
     * Four constants coded 0 to 3 with Unknown at 0; fromString returns Unknown only for the exact
     * text "Unknown" and gives null, not Unknown, for any other unmatched text.
     */
    public enum enmTerminalType
    {
        Unknown(0),
        Ingenico(1),
        Castle(2),
        Spire(3);

        private int code;

        enmTerminalType(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

        public static enmTerminalType fromString(String value)
        {
            return value.equals("Unknown")?Unknown:value.equals("Ingenico")?Ingenico:value.equals("Castle")?Castle:value.equals("Spire")?Spire:null;
        }

    }

}
