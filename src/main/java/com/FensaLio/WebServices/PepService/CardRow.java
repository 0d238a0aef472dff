/*
 * Converts one stored-card record between a ksoap2 SoapObject and five public fields. The
 * SoapObject constructor reads each element by name into its field. When the object is sent,
 * ksoap2 reads it back through getPropertyCount, getPropertyInfo and getProperty. Those three
 * share one index order, from 0 for CardTitle to 4 for UserId, so adding or moving a field means
 * changing all of them together.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One stored bank card.
 */
public class CardRow implements KvmSerializable
{
	public String cardTitle;
	public String cipheredCardNo;
	public String cardExpireData;
	public int cardIndex;
	public int userId;

	public CardRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		// Each block follows one pattern: a value whose class is exactly SoapPrimitive is taken as
		// its text, and a plain String is used as is. Anything else, including null, leaves the
		// field at its default.
		if (soapObject.hasProperty("CardTitle"))
		{
			Object obj = soapObject.getProperty("CardTitle");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardTitle = obj.toString();
			else if (obj instanceof String)
				cardTitle = (String) obj;
		}
		if (soapObject.hasProperty("CipheredCardNo"))
		{
			Object obj = soapObject.getProperty("CipheredCardNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cipheredCardNo = obj.toString();
			else if (obj instanceof String)
				cipheredCardNo = (String) obj;
		}
		if (soapObject.hasProperty("CardExpireData"))
		{
			Object obj = soapObject.getProperty("CardExpireData");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardExpireData = obj.toString();
			else if (obj instanceof String)
				cardExpireData = (String) obj;
		}
		if (soapObject.hasProperty("CardIndex"))
		{
			Object obj = soapObject.getProperty("CardIndex");
			// parseInt on the primitive's text turns "7" into 7. Text such as "" or "3.0" throws
			// NumberFormatException, which escapes the constructor.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardIndex = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				cardIndex = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("UserId"))
		{
			Object obj = soapObject.getProperty("UserId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				userId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				userId = ((Number) obj).intValue();
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		// Cases must follow the getPropertyInfo order. An index outside 0..4 gives null, and the
		// two ints come back boxed as Integer.
		switch (propertyIndex)
		{
			case 0:
				return cardTitle;
			case 1:
				return cipheredCardNo;
			case 2:
				return cardExpireData;
			case 3:
				return cardIndex;
			case 4:
				return userId;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// ksoap2 asks for indices 0 up to this count minus one, so it must equal the number of
		// cases below.
		return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		// Gives ksoap2 the element name and type it writes for each index. An unknown index leaves
		// info as it was passed in.
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardTitle";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CipheredCardNo";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardExpireData";
				break;
			case 3:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "CardIndex";
				break;
			case 4:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "UserId";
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
