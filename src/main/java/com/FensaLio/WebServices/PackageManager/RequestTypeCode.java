/*
 * Decodes one request type element into an int code and a name, and describes them back to ksoap2
 * as slot 0, IxCode, and slot 1, IxName, with a getPropertyCount of 2.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One request type: its code and its display name.
 */
public class RequestTypeCode implements KvmSerializable {

	/**
	 * Stays 0 when IxCode is missing, null or of another type.
	 */
	public int ixCode;
	public String ixName;

	public RequestTypeCode() {
	}

	public RequestTypeCode(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("IxCode")) {
			Object obj = soapObject.getProperty("IxCode");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				// Needs plain integer text: "7" gives 7, while "7.0" or "x" makes parseInt throw
				// NumberFormatException out of the constructor.
				ixCode = Integer.parseInt(j.toString());
			} else if (obj != null && obj instanceof Number) {
				ixCode = ((Number) obj).intValue();
			}
		}
		if (soapObject.hasProperty("IxName")) {
			Object obj = soapObject.getProperty("IxName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				ixName = j.toString();
			} else if (obj != null && obj instanceof String) {
				ixName = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			// Autoboxed to Integer to match INTEGER_CLASS in slot 0.
			return ixCode;
		case 1:
			return ixName;
		}
		// Indexes other than 0 and 1 give null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "IxCode";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "IxName";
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
