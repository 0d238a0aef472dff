/*
 * Represents one third-party entry with an id, a name and a binary logo, read from a SoapObject by
 * element name and written by ksoap2 at indexes 0 to 2. The logo arrives as Base64 text and is
 * held as decoded bytes in a VectorByte. getProperty turns it back into Base64 text, which is why
 * index 2 is declared a string.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One charity (third party) with its logo.
 */
public class ThirdPartyRow implements KvmSerializable
{
	public int thirdPartyId;
	public String thirdPartyName;
	/**
	 * Null when the Logo element is absent or its value is null; empty bytes when it is present
	 * without text.
	 */
	public VectorByte logo;

	public ThirdPartyRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ThirdPartyRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("ThirdPartyId"))
		{
			Object obj = soapObject.getProperty("ThirdPartyId");
			// parseInt throws NumberFormatException for empty or non-numeric text, so a blank
			// ThirdPartyId fails construction; "7" gives 7.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				thirdPartyId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				thirdPartyId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("ThirdPartyName"))
		{
			Object obj = soapObject.getProperty("ThirdPartyName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				thirdPartyName = obj.toString();
			else if (obj instanceof String)
				thirdPartyName = (String) obj;
		}
		if (soapObject.hasProperty("Logo"))
		{
			Object obj = soapObject.getProperty("Logo");
			// Base64 text; an element without text gives an empty VectorByte.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				logo = new VectorByte((SoapPrimitive) obj);
			else if (obj != null)
				logo = new VectorByte();
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return thirdPartyId;
			case 1:
				return thirdPartyName;
			case 2:
				// Encodes the held bytes back to Base64, so an empty logo is sent as "" and a
				// missing one as null.
				return logo == null ? null : logo.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "ThirdPartyId";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ThirdPartyName";
				break;
			case 2:
				// String, not bytes, because getProperty returns the Base64 text.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Logo";
				break;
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
