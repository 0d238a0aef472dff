/*
 * Builds the ChargePayment top-up request as a ksoap2 KvmSerializable with twelve fields. topUpId
 * and transactionIndex are ints, and the other ten are strings. The SoapObject constructor fills
 * fields by element name and skips absent or unexpected values. For sending, ksoap2 reads the
 * count, then name, type and value for each index. Those must stay in one order across
 * getPropertyCount, getPropertyInfo and getProperty, and use the same names as the constructor.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of ChargePayment (phone top-up).
 */
public class ChargePaymentInput implements KvmSerializable
{
	/**
	 * Held and sent as text, so "10000" goes out unchanged with no numeric checks.
	 */
	public String amount;
	public String providerIS;
	/**
	 * Stays 0 when TopUpId is absent or of another type.
	 */
	public int topUpId;
	/**
	 * A String here, unlike the int cardIndex in CardRow, so a stored index of 3 is sent as the
	 * text "3".
	 */
	public String cardIndex;
	public String pin2;
	public String cvv2;
	public String mobile;
	public String email;
	/**
	 * Stays 0 when TransactionIndex is absent or unreadable.
	 */
	public int transactionIndex;
	public String s;
	public String sd;
	public String mnu;

	public ChargePaymentInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ChargePaymentInput(SoapObject soapObject)
	{
		// A null source leaves all strings null and both ints 0.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Amount"))
		{
			Object obj = soapObject.getProperty("Amount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				amount = obj.toString();
			else if (obj instanceof String)
				amount = (String) obj;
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
			// "25" gives 25. "" or "2.5" throws NumberFormatException out of the constructor, and
			// fields after it stay unread.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				topUpId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				topUpId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("CardIndex"))
		{
			Object obj = soapObject.getProperty("CardIndex");
			// CardIndex is read only as text; a Number value falls through both branches and
			// leaves cardIndex null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardIndex = obj.toString();
			else if (obj instanceof String)
				cardIndex = (String) obj;
		}
		if (soapObject.hasProperty("Pin2"))
		{
			Object obj = soapObject.getProperty("Pin2");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				pin2 = obj.toString();
			else if (obj instanceof String)
				pin2 = (String) obj;
		}
		if (soapObject.hasProperty("Cvv2"))
		{
			Object obj = soapObject.getProperty("Cvv2");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cvv2 = obj.toString();
			else if (obj instanceof String)
				cvv2 = (String) obj;
		}
		if (soapObject.hasProperty("Mobile"))
		{
			Object obj = soapObject.getProperty("Mobile");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				mobile = obj.toString();
			else if (obj instanceof String)
				mobile = (String) obj;
		}
		if (soapObject.hasProperty("Email"))
		{
			Object obj = soapObject.getProperty("Email");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				email = obj.toString();
			else if (obj instanceof String)
				email = (String) obj;
		}
		if (soapObject.hasProperty("TransactionIndex"))
		{
			Object obj = soapObject.getProperty("TransactionIndex");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				transactionIndex = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				transactionIndex = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("s"))
		{
			Object obj = soapObject.getProperty("s");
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
		// Order must match getPropertyInfo: 0 Amount through 11 mnu. Ints are boxed, and an index
		// outside 0..11 gives null.
		switch (propertyIndex)
		{
			case 0:
				return amount;
			case 1:
				return providerIS;
			case 2:
				return topUpId;
			case 3:
				return cardIndex;
			case 4:
				return pin2;
			case 5:
				return cvv2;
			case 6:
				return mobile;
			case 7:
				return email;
			case 8:
				return transactionIndex;
			case 9:
				return s;
			case 10:
				return sd;
			case 11:
				return mnu;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the twelve cases, 0 to 11.
		return 12;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		// Indices 2 and 8 are the only INTEGER_CLASS entries, matching topUpId and
		// transactionIndex. An unknown index leaves info unchanged.
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Amount";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ProviderIS";
				break;
			case 2:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TopUpId";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardIndex";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Pin2";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Cvv2";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Mobile";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Email";
				break;
			case 8:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TransactionIndex";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mnu";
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
