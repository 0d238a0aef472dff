/*
 * Maps one code and name pair between a SoapObject and public fields, and serves the pair to
 * ksoap2 by index 0 and 1.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One request type (code and name) a merchant can choose.
 */
public class RequestTypeCode implements KvmSerializable
{
	/**
	 * Stays 0 when IxCode is missing or has an unhandled type.
	 */
	public int ixCode;
	public String ixName;

	public RequestTypeCode()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public RequestTypeCode(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("IxCode"))
		{
			Object obj = soapObject.getProperty("IxCode");
			// Text such as "4" gives 4 through Integer.parseInt, while a Number is narrowed with
			// intValue.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				ixCode = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				ixCode = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("IxName"))
		{
			Object obj = soapObject.getProperty("IxName");
			// Only an exact SoapPrimitive is converted with toString; a String is kept as is, and
			// other types leave ixName null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				ixName = obj.toString();
			else if (obj instanceof String)
				ixName = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				// Boxed to Integer to match INTEGER_CLASS at the same index.
				return ixCode;
			case 1:
				return ixName;
		}
		// Indexes past 1 return null.
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "IxCode";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "IxName";
				break;
			// Other indexes leave info as given.
			default:
				break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1)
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
