/*
 * Converts one bought top-up record between a ksoap2 SoapObject and nine string fields. The
 * SoapObject constructor copies each named element when it is a primitive or String. Nothing is
 * parsed, so no element can make construction throw. getPropertyCount, getPropertyInfo and
 * getProperty share one index order, from 0 for CardAmount to 8 for TransDate. All nine are
 * declared STRING_CLASS.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One bought top-up: its pin, serial and the payment references.
 */
public class ChargePaymentRow implements KvmSerializable
{
	/**
	 * Amounts are kept as the text the service sent, with no numeric conversion.
	 */
	public String cardAmount;
	public String cardPin;
	public String cardRealAmount;
	public String cardSerial;
	public String refrenceNumber;
	public String seqNumber;
	public String message;
	public String result;
	public String transDate;

	public ChargePaymentRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ChargePaymentRow(SoapObject soapObject)
	{
		// A null source leaves all nine fields null.
		if (soapObject == null)
			return;
		// Each block takes the text of a value whose class is exactly SoapPrimitive, or a plain
		// String as is. A nested SoapObject or a null value leaves the field null.
		if (soapObject.hasProperty("CardAmount"))
		{
			Object obj = soapObject.getProperty("CardAmount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardAmount = obj.toString();
			else if (obj instanceof String)
				cardAmount = (String) obj;
		}
		if (soapObject.hasProperty("CardPin"))
		{
			Object obj = soapObject.getProperty("CardPin");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardPin = obj.toString();
			else if (obj instanceof String)
				cardPin = (String) obj;
		}
		if (soapObject.hasProperty("CardRealAmount"))
		{
			Object obj = soapObject.getProperty("CardRealAmount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardRealAmount = obj.toString();
			else if (obj instanceof String)
				cardRealAmount = (String) obj;
		}
		if (soapObject.hasProperty("CardSerial"))
		{
			Object obj = soapObject.getProperty("CardSerial");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardSerial = obj.toString();
			else if (obj instanceof String)
				cardSerial = (String) obj;
		}
		// Uses the element name RefrenceNumber exactly as spelled, matching
		// CardToCardPaymentOutput; lookups by name are exact.
		if (soapObject.hasProperty("RefrenceNumber"))
		{
			Object obj = soapObject.getProperty("RefrenceNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				refrenceNumber = obj.toString();
			else if (obj instanceof String)
				refrenceNumber = (String) obj;
		}
		if (soapObject.hasProperty("SeqNumber"))
		{
			Object obj = soapObject.getProperty("SeqNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				seqNumber = obj.toString();
			else if (obj instanceof String)
				seqNumber = (String) obj;
		}
		if (soapObject.hasProperty("Message"))
		{
			Object obj = soapObject.getProperty("Message");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				message = obj.toString();
			else if (obj instanceof String)
				message = (String) obj;
		}
		if (soapObject.hasProperty("Result"))
		{
			Object obj = soapObject.getProperty("Result");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				result = obj.toString();
			else if (obj instanceof String)
				result = (String) obj;
		}
		if (soapObject.hasProperty("TransDate"))
		{
			Object obj = soapObject.getProperty("TransDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				transDate = obj.toString();
			else if (obj instanceof String)
				transDate = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		// Order must match getPropertyInfo, and an index outside 0..8 gives null.
		switch (propertyIndex)
		{
			case 0:
				return cardAmount;
			case 1:
				return cardPin;
			case 2:
				return cardRealAmount;
			case 3:
				return cardSerial;
			case 4:
				return refrenceNumber;
			case 5:
				return seqNumber;
			case 6:
				return message;
			case 7:
				return result;
			case 8:
				return transDate;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the nine cases, 0 to 8.
		return 9;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		// Every entry is STRING_CLASS. An unknown index leaves info as passed in.
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardAmount";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardPin";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardRealAmount";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardSerial";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "RefrenceNumber";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SeqNumber";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Result";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "TransDate";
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
