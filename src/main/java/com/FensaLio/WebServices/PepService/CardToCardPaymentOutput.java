/*
 * Holds the card-to-card payment reply read from a ksoap2 SoapObject. Text elements become
 * strings, Status becomes a boolean and ErrorCode becomes an enum through
 * WS_Enums.enmErrorCode.fromString. For writing, getProperty turns the enum back into text, so all
 * seven indices map to strings, except Status, which maps to a boolean. getPropertyCount,
 * getPropertyInfo and getProperty share one index order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Reply of CardToCardPayment.
 */
public class CardToCardPaymentOutput implements KvmSerializable
{
	public String transDate;
	public String seqNumber;
	/**
	 * Read and written under the element name RefrenceNumber, which is not the ReferenceNumber
	 * name used by the request; lookups by name are exact.
	 */
	public String refrenceNumber;
	public String result;
	/**
	 * Stays false when Status is absent or unreadable, so a missing flag looks the same as a
	 * failure.
	 */
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;

	public CardToCardPaymentOutput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardToCardPaymentOutput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("TransDate"))
		{
			Object obj = soapObject.getProperty("TransDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				transDate = obj.toString();
			else if (obj instanceof String)
				transDate = (String) obj;
		}
		if (soapObject.hasProperty("SeqNumber"))
		{
			Object obj = soapObject.getProperty("SeqNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				seqNumber = obj.toString();
			else if (obj instanceof String)
				seqNumber = (String) obj;
		}
		if (soapObject.hasProperty("RefrenceNumber"))
		{
			Object obj = soapObject.getProperty("RefrenceNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				refrenceNumber = obj.toString();
			else if (obj instanceof String)
				refrenceNumber = (String) obj;
		}
		if (soapObject.hasProperty("Result"))
		{
			Object obj = soapObject.getProperty("Result");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				result = obj.toString();
			else if (obj instanceof String)
				result = (String) obj;
		}
		if (soapObject.hasProperty("Status"))
		{
			Object obj = soapObject.getProperty("Status");
			// parseBoolean gives true only for "true" in any letter case. "1", "yes" or "" give
			// false.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				status = Boolean.parseBoolean(obj.toString());
			else if (obj instanceof Boolean)
				status = (Boolean) obj;
		}
		if (soapObject.hasProperty("Message"))
		{
			Object obj = soapObject.getProperty("Message");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				message = obj.toString();
			else if (obj instanceof String)
				message = (String) obj;
		}
		if (soapObject.hasProperty("ErrorCode"))
		{
			Object obj = soapObject.getProperty("ErrorCode");
			// Only an exact SoapPrimitive is passed to fromString as text. Any other value,
			// including a plain String, leaves errorCode null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				errorCode = WS_Enums.enmErrorCode.fromString(obj.toString());
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return transDate;
			case 1:
				return seqNumber;
			case 2:
				return refrenceNumber;
			case 3:
				return result;
			case 4:
				return status;
			case 5:
				return message;
			case 6:
				// Written as the enum's toString text, matching the STRING_CLASS type at index 6,
				// and as null when no code was read.
				return errorCode == null ? null : errorCode.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the seven cases in getProperty and getPropertyInfo.
		return 7;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "TransDate";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SeqNumber";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "RefrenceNumber";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Result";
				break;
			case 4:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ErrorCode";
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
