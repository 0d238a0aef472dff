/*
 * Holds one bank's PersianName, EnglishName, Logo and ListOfPANPreNumbers for ksoap2. The
 * SoapObject constructor copies each property that is present and leaves absent ones null. The
 * KvmSerializable methods expose the same four values by index. getPropertyCount, getProperty and
 * getPropertyInfo share one order (0 PersianName, 1 EnglishName, 2 Logo, 3 ListOfPANPreNumbers),
 * so a new field needs a case in all three and a higher count.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class BankRow implements KvmSerializable {

	public String persianName;
	public String englishName;
	public VectorByte logo;
	public VectorPANPreNumberRow listOfPANPreNumbers;

	public BankRow() {
	}

	public BankRow(SoapObject soapObject) {
		// A null SoapObject yields an object with every field null, the same as the no-argument
		// constructor.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("PersianName")) {

			Object obj = soapObject.getProperty("PersianName");
			// This is an exact class test: a SoapPrimitive gives its text, a String is used as is,
			// and any other value leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				persianName = j.toString();
			} else if (obj != null && obj instanceof String) {
				persianName = (String) obj;
			}

		}
		if (soapObject.hasProperty("EnglishName")) {

			Object obj = soapObject.getProperty("EnglishName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) obj;
				englishName = j.toString();
			} else if (obj != null && obj instanceof String) {
				englishName = (String) obj;
			}

		}
		if (soapObject.hasProperty("Logo")) {

			SoapPrimitive j = (SoapPrimitive) soapObject.getProperty("Logo");
			logo = new VectorByte(j);

		}
		if (soapObject.hasProperty("ListOfPANPreNumbers")) {

			SoapObject j = (SoapObject) soapObject
					.getProperty("ListOfPANPreNumbers");
			listOfPANPreNumbers = new VectorPANPreNumberRow(j);

		}

	}

	@Override
	public Object getProperty(int arg0) {
		Object res = null;
		switch (arg0) {
		case 0:
			res = this.persianName;
			break;
		case 1:
			res = this.englishName;
			break;
		case 2:
			// The logo goes out as VectorByte's string form, which matches the STRING_CLASS type
			// given for index 2.
			res = this.logo != null ? this.logo.toString() : null;
			break;
		case 3:
			res = this.listOfPANPreNumbers;
			break;
		}
		return res;
	}

	@Override
	public int getPropertyCount() {
		// Valid indices are 0 to 3; getProperty returns null for any other index.
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PersianName";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "EnglishName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Logo";
			break;
		case 3:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "ListOfPANPreNumbers";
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
