/*
 * Pairs a request id with an enmRequestStatus value, read by child name from a SoapObject and
 * offered to ksoap2 by index 0 and 1.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Current status of one support request.
 */
public class RequestStatus implements KvmSerializable
{
	public int reqId;
	/**
	 * Null unless Status arrived as a SoapPrimitive, whose text goes through
	 * enmRequestStatus.fromString.
	 */
	public WS_Enums.enmRequestStatus status;

	public RequestStatus()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public RequestStatus(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		// The id element is named reqId in lower camel case while Status is capitalised, and each
		// must match the reply exactly.
		if (soapObject.hasProperty("reqId"))
		{
			Object obj = soapObject.getProperty("reqId");
			// "17" gives 17, while non-integer text throws NumberFormatException.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				reqId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				reqId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("Status"))
		{
			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				status = WS_Enums.enmRequestStatus.fromString(obj.toString());
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return reqId;
			case 1:
				// The status travels as its string form, matching STRING_CLASS at index 1, or as
				// null when unset.
				return status == null ? null : status.toString();
		}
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
				info.name = "reqId";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Status";
				break;
			// Indexes other than 0 and 1 leave info unchanged.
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
