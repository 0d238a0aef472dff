/*
 * Maps one SOAP element with four named children onto public fields, and exposes the same fields
 * back to ksoap2 through KvmSerializable. The SoapObject constructor reads each child by name.
 * getProperty, getPropertyInfo and getPropertyCount serve the same fields by index 0 to 3, and
 * ksoap2 walks those indexes to serialize the object, so all three methods must keep one order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One top-up offered by a provider.
 */
public class ChargeRow implements KvmSerializable
{
	/**
	 * Amount is kept as the text the service sent and is not parsed to a number.
	 */
	public String amount;
	public String displayName;
	public String providerIS;
	/**
	 * Stays 0 when TopUpId is absent or is neither a SoapPrimitive nor a Number.
	 */
	public int topUpId;

	public ChargeRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ChargeRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Amount"))
		{
			Object obj = soapObject.getProperty("Amount");
			// The class test is exact, so only a plain SoapPrimitive takes this branch; a raw
			// String is copied as is, and any other value leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				amount = obj.toString();
			else if (obj instanceof String)
				amount = (String) obj;
		}
		if (soapObject.hasProperty("DisplayName"))
		{
			Object obj = soapObject.getProperty("DisplayName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				displayName = obj.toString();
			else if (obj instanceof String)
				displayName = (String) obj;
		}
		if (soapObject.hasProperty("ProviderIS"))
		{
			Object obj = soapObject.getProperty("ProviderIS");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				providerIS = obj.toString();
			else if (obj instanceof String)
				providerIS = (String) obj;
		}
		if (soapObject.hasProperty("TopUpId"))
		{
			Object obj = soapObject.getProperty("TopUpId");
			// Integer.parseInt takes the primitive's text, so "42" gives 42, while text such as
			// "42.0" throws NumberFormatException out of the constructor.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				topUpId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				topUpId = ((Number) obj).intValue();
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return amount;
			case 1:
				return displayName;
			case 2:
				return providerIS;
			case 3:
				// The int is boxed to an Integer, which matches the INTEGER_CLASS type declared
				// for index 3.
				return topUpId;
		}
		// An index outside 0 to 3 yields null.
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
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Amount";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "DisplayName";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ProviderIS";
				break;
			case 3:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TopUpId";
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
