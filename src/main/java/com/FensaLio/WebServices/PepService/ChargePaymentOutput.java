/*
 * Holds the ChargePayment reply read from a ksoap2 SoapObject: a list of bought top-ups, a status
 * flag, a message and an error code. A nested ListOfChargePayments object is passed to
 * VectorChargePaymentRow. Status is parsed from text, and ErrorCode goes through
 * WS_Enums.enmErrorCode.fromString. For writing, getProperty returns the list itself and the code
 * as text, in the order getPropertyInfo declares.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Reply of ChargePayment.
 */
public class ChargePaymentOutput implements KvmSerializable
{
	public VectorChargePaymentRow listOfChargePayments;
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;

	public ChargePaymentOutput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ChargePaymentOutput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("ListOfChargePayments"))
		{
			// A null value leaves listOfChargePayments null, so callers must check it before
			// iterating.
			Object obj = soapObject.getProperty("ListOfChargePayments");
			// An element with no rows gives an empty list.
			if (obj instanceof SoapObject)
				listOfChargePayments = new VectorChargePaymentRow((SoapObject) obj);
			else if (obj != null)
				listOfChargePayments = new VectorChargePaymentRow();
		}
		if (soapObject.hasProperty("Status"))
		{
			Object obj = soapObject.getProperty("Status");
			// "TRUE" or "true" give true; "1" or "" give false.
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
			// Only an exact SoapPrimitive is converted. Any other value leaves errorCode null.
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
				// Returned as the list object, declared VECTOR_CLASS at index 0.
				return listOfChargePayments;
			case 1:
				return status;
			case 2:
				return message;
			case 3:
				// Written as enum text to match the STRING_CLASS type at index 3, or null when no
				// code was read.
				return errorCode == null ? null : errorCode.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the four cases in getProperty and getPropertyInfo.
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "ListOfChargePayments";
				break;
			case 1:
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			case 3:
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
