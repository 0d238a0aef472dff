/*
 * Carries three string fields, s, sd and mnu, as a ksoap2 KvmSerializable under the same element
 * names. They can be set directly or copied from a SoapObject, which fills only the properties
 * that are present. getProperty and getPropertyInfo expose them at indices 0 to 2 in the order s,
 * sd, mnu.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AllTerminalInput implements KvmSerializable {

	public String s;
	public String sd;
	public String mnu;

	public AllTerminalInput() {
	}

	public AllTerminalInput(SoapObject soapObject) {
		// A null SoapObject leaves all three fields null.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("s")) {

			Object obj = soapObject.getProperty("s");
			// This is an exact class test: a SoapPrimitive gives its text, a String is used as is,
			// and any other value leaves the field null. The same rule applies to sd and mnu.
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
	public Object getProperty(int arg0) {
		Object res = null;
		switch (arg0) {
		case 0:
			res = this.s;
			break;
		case 1:
			res = this.sd;
			break;
		case 2:
			res = this.mnu;
			break;
		}
		return res;
	}

	@Override
	public int getPropertyCount() {
		// For any index outside 0 to 2, getProperty returns null and getPropertyInfo sets no name
		// or type.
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
