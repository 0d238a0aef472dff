package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Card number prefixes of one bank. Each child element is one PANPreNumberRow,
 * written back as an element of that name.
 */
public class VectorPANPreNumberRow extends Vector<PANPreNumberRow> implements KvmSerializable {

	public VectorPANPreNumberRow() {
	}

	/**
	 * Makes one row per child SoapObject; other children are skipped, and a null object gives an
	 * empty list.
	 */
	public VectorPANPreNumberRow(SoapObject soapObject) {
		if (soapObject == null)
			return;
		int size = soapObject.getPropertyCount();
		for (int i = 0; i < size; i++) {
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new PANPreNumberRow((SoapObject) obj));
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
		info.type = PANPreNumberRow.class;
		info.name = "PANPreNumberRow";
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
