/*
 * Turns the body of an Activation response into typed fields and can describe them back to ksoap2
 * as seven slots. The constructor checks each element by name, so their order in the response does
 * not matter. getProperty and getPropertyInfo tie each index to one element, so they must stay in
 * step with each other and with the count of 7. ActivationService builds this object from the
 * first child of the response body. setProperty ignores its values, so only the constructor fills
 * the fields.
 */
package com.FensaLio.WebServices.ActivationService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Result of Activation. On success it carries the user's details and the last transaction index
 * used by this mobile number.
 */
public class ActivationResult implements KvmSerializable {

	/**
	 * Stays false when Status is missing or null, so such a response reads as a failure.
	 */
	public boolean status;
	public String message;
	public String firstName;
	public String lastName;
	public String nationalNo;
	/**
	 * Stays 0 when LastTransactionIndex is absent, which cannot be told apart from a sent 0.
	 */
	public int lastTransactionIndex;
	public WS_Enums.enmErrorCode errorCode;

	public ActivationResult() {
	}

	public ActivationResult(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Status")) {
			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// Boolean.parseBoolean ignores case: "True" gives true, while "1" gives false.
				status = Boolean.parseBoolean(j.toString());
			} else if (obj != null && obj instanceof Boolean) {
				status = (Boolean) obj;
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
		if (soapObject.hasProperty("FirstName")) {
			Object obj = soapObject.getProperty("FirstName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				firstName = j.toString();
			} else if (obj != null && obj instanceof String) {
				firstName = (String) obj;
			}
		}
		if (soapObject.hasProperty("LastName")) {
			Object obj = soapObject.getProperty("LastName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				lastName = j.toString();
			} else if (obj != null && obj instanceof String) {
				lastName = (String) obj;
			}
		}
		if (soapObject.hasProperty("NationalNo")) {
			Object obj = soapObject.getProperty("NationalNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				nationalNo = j.toString();
			} else if (obj != null && obj instanceof String) {
				nationalNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("LastTransactionIndex")) {
			Object obj = soapObject.getProperty("LastTransactionIndex");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// A text that is not a whole number, such as "12.0", makes parseInt throw
				// NumberFormatException out of the constructor; ActivationService catches it and
				// returns null.
				lastTransactionIndex = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				lastTransactionIndex = ((Number) obj).intValue();
			}
		}
		// Only a SoapPrimitive is decoded here; any other form leaves errorCode null.
		if (soapObject.hasProperty("ErrorCode")) {
			Object obj = soapObject.getProperty("ErrorCode");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return status;
		case 1:
			return message;
		case 2:
			return firstName;
		case 3:
			return lastName;
		case 4:
			return nationalNo;
		case 5:
			// Autoboxed to Integer to match INTEGER_CLASS in slot 5.
			return lastTransactionIndex;
		case 6:
			// The enum goes out as its toString text, which is why slot 6 is declared as
			// STRING_CLASS.
			return errorCode == null ? null : errorCode.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 7;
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
			info.name = "Message";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FirstName";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LastName";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NationalNo";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "LastTransactionIndex";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ErrorCode";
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
