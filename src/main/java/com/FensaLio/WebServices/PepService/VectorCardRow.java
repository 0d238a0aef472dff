package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * List of CardRow, one row per child element of the list element (child names are not read).
 * Sent as one CardRow element per row.
 */
public class VectorCardRow extends Vector<CardRow> implements KvmSerializable
{
	private static final long serialVersionUID = 1L;

	public VectorCardRow()
	{
	}

	public VectorCardRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		for (int i = 0; i < soapObject.getPropertyCount(); i++)
		{
			Object obj = soapObject.getProperty(i);
			if (obj instanceof SoapObject)
				add(new CardRow((SoapObject) obj));
		}
	}

	@Override
	public Object getProperty(int index)
	{
		return get(index);
	}

	@Override
	public int getPropertyCount()
	{
		return size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		info.name = "CardRow";
		info.type = CardRow.class;
	}

	@Override
	public void setProperty(int index, Object value)
	{
	}

	@Override
	public String getInnerText()
	{
		return null;
	}

	@Override
	public void setInnerText(String text)
	{
	}
}
