/*
 * Reads the reply of Authentication from the SoapObject that ActivationService passes in, and can
 * describe it back to ksoap2 as three slots: Status, Message, ErrorCode. The constructor finds
 * elements by name, while getProperty and getPropertyInfo bind them by index, so these two and the
 * count of 3 change together. setProperty ignores its values, so the constructor is the only
 * reader.
 */
package com.FensaLio.WebServices.ActivationService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Result of Authentication. status true means the activation code was sent.
 */
public class AuthenticationResult implements KvmSerializable {

	/**
	 * False both on a sent false and when Status is absent or null.
	 */
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;

	public AuthenticationResult() {
	}

	public AuthenticationResult(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Status")) {
			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// parseBoolean ignores case, so "True" and "true" give true and any other text
				// gives false.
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
		// Only a SoapPrimitive is decoded; otherwise errorCode stays null.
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
			// Written as its toString text, matching STRING_CLASS in slot 2.
			return errorCode == null ? null : errorCode.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 3;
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
