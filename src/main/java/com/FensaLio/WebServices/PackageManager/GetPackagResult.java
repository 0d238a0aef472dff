/*
 * Unpacks the GetPackage reply. Scalar fields are read from SoapPrimitive or plain values, and
 * each list element is handed to its own Vector class. The same ten fields are described back to
 * ksoap2 by index, with the four lists declared as VECTOR_CLASS. getPropertyCount, getPropertyInfo
 * and getProperty must keep one order. ErrorCode sits at index 1 here, not last as in the
 * activation results. setProperty ignores its values, so only the SoapObject constructor fills the
 * object.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Result of GetPackage: the site package to download (pgn, uph), the user's terminals and
 * gateways, the request types and the bank list with its version.
 */
public class GetPackagResult implements KvmSerializable {

	/**
	 * Stays false if Status is missing or null.
	 */
	public boolean status;
	public WS_Enums.enmErrorCode errorCode;
	public String message;
	/**
	 * Package name; null means there is nothing to download.
	 */
	public String pgn;
	/**
	 * URL path of the package.
	 */
	public String uph;
	/**
	 * Null when Terminals is absent, which differs from an empty list.
	 */
	public VectorAllTerminalsByMobile terminals;
	public VectorAllwebTerminalsByMobile webTerminals;
	public VectorRequestTypeCode lstReqType;
	/**
	 * Stays 0 when BankListVersion is absent.
	 */
	public int bankListVersion;
	public VectorBankRow listOfBanks;

	public GetPackagResult() {
	}

	public GetPackagResult(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Status")) {
			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// parseBoolean gives true only for "true", in any case; "1" gives false.
				status = Boolean.parseBoolean(j.toString());
			} else if (obj != null && obj instanceof Boolean) {
				status = (Boolean) obj;
			}
		}
		if (soapObject.hasProperty("ErrorCode")) {
			Object obj = soapObject.getProperty("ErrorCode");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}
		}
		if (soapObject.hasProperty("Message")) {
			Object obj = soapObject.getProperty("Message");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				message = j.toString();
			} else if (obj != null && obj instanceof String) {
				message = (String) obj;
			}
		}
		// pgn and uph are read the same way as Message, so a missing element leaves them null.
		if (soapObject.hasProperty("pgn")) {
			Object obj = soapObject.getProperty("pgn");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				pgn = j.toString();
			} else if (obj != null && obj instanceof String) {
				pgn = (String) obj;
			}
		}
		if (soapObject.hasProperty("uph")) {
			Object obj = soapObject.getProperty("uph");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				uph = j.toString();
			} else if (obj != null && obj instanceof String) {
				uph = (String) obj;
			}
		}
		// The element is cast to SoapObject without a check: a primitive here throws
		// ClassCastException out of the constructor, while a null value passes the cast and yields
		// an empty list.
		if (soapObject.hasProperty("Terminals")) {
			SoapObject j = (SoapObject) soapObject.getProperty("Terminals");
			terminals = new VectorAllTerminalsByMobile(j);
		}
		if (soapObject.hasProperty("WebTerminals")) {
			SoapObject j = (SoapObject) soapObject.getProperty("WebTerminals");
			webTerminals = new VectorAllwebTerminalsByMobile(j);
		}
		if (soapObject.hasProperty("LstReqType")) {
			SoapObject j = (SoapObject) soapObject.getProperty("LstReqType");
			lstReqType = new VectorRequestTypeCode(j);
		}
		if (soapObject.hasProperty("BankListVersion")) {
			Object obj = soapObject.getProperty("BankListVersion");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// A text such as "v2" makes parseInt throw NumberFormatException, which leaves the
				// constructor.
				bankListVersion = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				bankListVersion = ((Number) obj).intValue();
			}
		}
		if (soapObject.hasProperty("ListOfBanks")) {
			SoapObject j = (SoapObject) soapObject.getProperty("ListOfBanks");
			listOfBanks = new VectorBankRow(j);
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return status;
		case 1:
			// The enum goes out as text, matching STRING_CLASS at index 1.
			return errorCode == null ? null : errorCode.toString();
		case 2:
			return message;
		case 3:
			return pgn;
		case 4:
			return uph;
		case 5:
			// Returns the list object itself; for Terminals, that class reports each row as an
			// AllTerminalsByMobile element.
			return terminals;
		case 6:
			return webTerminals;
		case 7:
			return lstReqType;
		case 8:
			// Autoboxed to Integer for the INTEGER_CLASS slot.
			return bankListVersion;
		case 9:
			return listOfBanks;
		}
		// Indexes past 9 give null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 10;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Status";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ErrorCode";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Message";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "pgn";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "uph";
			break;
		case 5:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Terminals";
			break;
		case 6:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "WebTerminals";
			break;
		case 7:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "LstReqType";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "BankListVersion";
			break;
		case 9:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "ListOfBanks";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String s) {
	}

}
