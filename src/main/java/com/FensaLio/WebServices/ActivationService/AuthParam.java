/*
 * Holds the three string inputs of Deactivate and describes them to ksoap2 as slots 0 to 2, in the
 * order s, sd, mnu. getPropertyCount, getPropertyInfo and getProperty must agree on that order and
 * count, because the serializer asks for the info and the value of each index. setProperty ignores
 * its arguments, so the SoapObject constructor is the only way the fields are read back in.
 */
package com.FensaLio.WebServices.ActivationService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Signed input of Deactivate: signature, signed data and the registered mobile number.
 */
public class AuthParam implements KvmSerializable {

	public String s;
	public String sd;
	public String mnu;

	public AuthParam() {
	}

	/**
	 * Looks each element up by name; a missing or null element, or one that is neither a
	 * SoapPrimitive nor a String, leaves that field null.
	 */
	public AuthParam(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("s")) {
			Object obj = soapObject.getProperty("s");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				s = j.toString();
			} else if (obj != null && obj instanceof String) {
				s = (String) obj;
			}
		}
		if (soapObject.hasProperty("sd")) {
			Object obj = soapObject.getProperty("sd");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				sd = j.toString();
			} else if (obj != null && obj instanceof String) {
				sd = (String) obj;
			}
		}
		if (soapObject.hasProperty("mnu")) {
			Object obj = soapObject.getProperty("mnu");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				mnu = j.toString();
			} else if (obj != null && obj instanceof String) {
				mnu = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return s;
		case 1:
			return sd;
		case 2:
			return mnu;
		}
		// Indexes outside 0 to 2 give null.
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
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "s";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "sd";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mnu";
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
