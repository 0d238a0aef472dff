/*
 * Maps one PANPreNumber element to a string field and back: the constructor reads it by name, and
 * slot 0 of getProperty and getPropertyInfo writes it out under the same name.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One card number prefix of a bank.
 */
public class PANPreNumberRow implements KvmSerializable {

	public String pANPreNumber;

	public PANPreNumberRow() {
	}

	public PANPreNumberRow(SoapObject soapObject) {
		if (soapObject == null)
			return;
		// A missing element, a null value, or one that is neither a SoapPrimitive nor a String
		// leaves the field null.
		if (soapObject.hasProperty("PANPreNumber")) {
			Object obj = soapObject.getProperty("PANPreNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				pANPreNumber = j.toString();
			} else if (obj != null && obj instanceof String) {
				pANPreNumber = (String) obj;
			}
		}
	}

	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return pANPreNumber;
		}
		// Only index 0 has a value; any other index gives null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PANPreNumber";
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
