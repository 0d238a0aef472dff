package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Terminals of the user. Each child element is one AllTerminalsByMobile,
 * written back as an element of that name.
 */
public class VectorAllTerminalsByMobile extends Vector<AllTerminalsByMobile> implements KvmSerializable {

	public VectorAllTerminalsByMobile() {
	}

	/**
	 * Makes one row per child SoapObject; other children are skipped, and a null object gives an
	 * empty list.
	 */
	public VectorAllTerminalsByMobile(SoapObject soapObject) {
		if (soapObject == null)
			return;
		int size = soapObject.getPropertyCount();
		for (int i = 0; i < size; i++) {
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new AllTerminalsByMobile((SoapObject) obj));
		}
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		info.type = AllTerminalsByMobile.class;
		info.name = "AllTerminalsByMobile";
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
