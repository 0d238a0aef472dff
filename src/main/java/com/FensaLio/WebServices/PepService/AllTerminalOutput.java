/*
 * Holds a Terminals list (VectorAllTerminalsByMobile), a WebTerminals list
 * (VectorAllwebTerminalsByMobile), Status, Message and ErrorCode, read from a ksoap2 SoapObject
 * and exposed by index through KvmSerializable. Properties missing from the SoapObject keep their
 * defaults: null, or false for status. getProperty and getPropertyInfo share the order 0
 * Terminals, 1 WebTerminals, 2 Status, 3 Message, 4 ErrorCode.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AllTerminalOutput implements KvmSerializable {

	public VectorAllTerminalsByMobile terminals;
	public VectorAllwebTerminalsByMobile webTerminals;
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;

	public AllTerminalOutput() {
	}

	public AllTerminalOutput(SoapObject soapObject) {
		// A null SoapObject gives the same empty state as the no-argument constructor.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Terminals")) {

			SoapObject j = (SoapObject) soapObject.getProperty("Terminals");
			terminals = new VectorAllTerminalsByMobile(j);

		}
		if (soapObject.hasProperty("WebTerminals")) {

			SoapObject j = (SoapObject) soapObject.getProperty("WebTerminals");
			webTerminals = new VectorAllwebTerminalsByMobile(j);

		}
		if (soapObject.hasProperty("Status")) {

			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// Text other than "true" in some letter case, such as "1", parses to false.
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
		if (soapObject.hasProperty("ErrorCode")) {

			Object obj = soapObject.getProperty("ErrorCode");
			// ErrorCode is read only from a SoapPrimitive and resolved by constant name. An
			// unknown name leaves errorCode null, and so does a missing property.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}

		}

	}

	@Override
	public Object getProperty(int arg0) {
		Object res = null;
		switch (arg0) {
		case 0:
			res = this.terminals;
			break;
		case 1:
			res = this.webTerminals;
			break;
		case 2:
			res = this.status;
			break;
		case 3:
			res = this.message;
			break;
		case 4:
			// Sent as the constant's name so that it fits the STRING_CLASS type declared at index
			// 4; a null code is sent as null.
			res = this.errorCode == null ? null : this.errorCode.toString();
			break;
		}
		return res;
	}

	@Override
	public int getPropertyCount() {
		// Valid indices are 0 to 4. For any other index, getProperty returns null and
		// getPropertyInfo leaves info untouched.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Terminals";
			break;
		case 1:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "WebTerminals";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Status";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Message";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ErrorCode";
			break;
		}
	}

	@Override
	public String getInnerText() {
		return null;
	}

	@Override
	public void setInnerText(String arg0) {
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

}
