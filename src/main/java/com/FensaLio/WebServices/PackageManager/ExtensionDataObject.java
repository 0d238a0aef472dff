package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Placeholder for the ExtensionData element of the rows. Its content is never read, so it has no
 * properties and is written as an empty element.
 */
public class ExtensionDataObject implements KvmSerializable {

	public ExtensionDataObject() {
	}

	/**
	 * Accepts a null or empty object; the content is ignored.
	 */
	public ExtensionDataObject(SoapObject soapObject) {
	}

	@Override
	public Object getProperty(int index) {
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 0;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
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
