/*
 * Maps one card design between a ksoap2 SoapObject and plain fields. The constructor reads
 * CardCount, CardImage and Description by name. For writing, getPropertyInfo and getProperty give
 * the serializer the same three values by index, in the order 0 to 2 that getPropertyCount bounds.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One card design of a gift card request: count and image.
 */
public class CardRequestDetailRow implements KvmSerializable
{
	public int cardCount;
	public VectorByte cardImage;
	public String description;

	public CardRequestDetailRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardRequestDetailRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("CardCount"))
		{
			Object obj = soapObject.getProperty("CardCount");
			// Only an object whose class is exactly SoapPrimitive is parsed as text.
			// Integer.parseInt throws NumberFormatException on text such as "2.0" or an empty
			// string, so one bad count stops the whole row from being built.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardCount = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				cardCount = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("CardImage"))
		{
			Object obj = soapObject.getProperty("CardImage");
			// Base64 text; an element without text gives an empty VectorByte.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardImage = new VectorByte((SoapPrimitive) obj);
			else if (obj != null)
				cardImage = new VectorByte();
		}
		if (soapObject.hasProperty("Description"))
		{
			Object obj = soapObject.getProperty("Description");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				description = obj.toString();
			else if (obj instanceof String)
				description = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return cardCount;
			case 1:
				// The image goes out as the text that cardImage.toString() gives, matching the
				// STRING_CLASS type declared for index 1. It is null when no image was read or
				// set.
				return cardImage == null ? null : cardImage.toString();
			case 2:
				return description;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases handled in getProperty and getPropertyInfo. An index the
		// switches do not list returns null and leaves info untouched.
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
				info.name = "CardCount";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardImage";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Description";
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
