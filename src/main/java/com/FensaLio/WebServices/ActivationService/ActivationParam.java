/*
 * Carries the two string inputs of the Activation call and describes them to ksoap2 as two slots,
 * mno then ac. getPropertyCount, getPropertyInfo and getProperty must keep that same order and
 * count, so the three change together. setProperty ignores its values, so the SoapObject
 * constructor is the only way the fields are read back in.
 */
package com.FensaLio.WebServices.ActivationService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Input of Activation: the mobile number and the activation code received by SMS.
 */
public class ActivationParam implements KvmSerializable {

	public String mno;
	public String ac;

	public ActivationParam() {
	}

	/**
	 * Each field is set only from a SoapPrimitive or a String; a missing or null element, or one
	 * of any other type, leaves the field null.
	 */
	public ActivationParam(SoapObject soapObject) {
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("mno")) {
			Object obj = soapObject.getProperty("mno");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				mno = j.toString();
			} else if (obj != null && obj instanceof String) {
				mno = (String) obj;
			}
		}
		if (soapObject.hasProperty("ac")) {
			Object obj = soapObject.getProperty("ac");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				ac = j.toString();
			} else if (obj != null && obj instanceof String) {
				ac = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return mno;
		case 1:
			return ac;
		}
		// Any index other than 0 or 1 gives null.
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
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "mno";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ac";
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
