/*
 * Wraps a card count and three strings into the KvmSerializable form that ksoap2 serializes, and
 * can rebuild the same object from a SoapObject by child name. The four values are served by index
 * 0 to 3, which getProperty, getPropertyInfo and getPropertyCount must keep aligned.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of GetRequestAmount: price of a number of gift cards.
 */
public class RequestAmountInput implements KvmSerializable
{
	/**
	 * Sent as an Integer; it stays 0 when the no-argument constructor is used and the field is
	 * never set.
	 */
	public int cardCount;
	public String s;
	public String sd;
	public String mnu;

	public RequestAmountInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public RequestAmountInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("CardCount"))
		{
			Object obj = soapObject.getProperty("CardCount");
			// A CardCount text of "3" parses to 3, while a Number value is narrowed with intValue,
			// so 3.9 becomes 3.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardCount = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				cardCount = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("s"))
		{
			Object obj = soapObject.getProperty("s");
			// The lower-case names s, sd and mnu must match the element names exactly for
			// hasProperty to find them.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				s = obj.toString();
			else if (obj instanceof String)
				s = (String) obj;
		}
		if (soapObject.hasProperty("sd"))
		{
			Object obj = soapObject.getProperty("sd");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				sd = obj.toString();
			else if (obj instanceof String)
				sd = (String) obj;
		}
		if (soapObject.hasProperty("mnu"))
		{
			Object obj = soapObject.getProperty("mnu");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				mnu = obj.toString();
			else if (obj instanceof String)
				mnu = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				// Boxed to Integer, which matches the INTEGER_CLASS type declared at index 0.
				return cardCount;
			case 1:
				return s;
			case 2:
				return sd;
			case 3:
				return mnu;
		}
		// Any other index returns null.
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 4;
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
				info.name = "s";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mnu";
				break;
			// Indexes past 3 leave info unchanged.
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
