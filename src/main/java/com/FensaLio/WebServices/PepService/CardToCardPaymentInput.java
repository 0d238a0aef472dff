/*
 * Builds the card-to-card payment request as a ksoap2 KvmSerializable with fourteen fields.
 * Thirteen fields are strings and one is an int. The SoapObject constructor fills fields by
 * element name, skipping any that are absent or of an unexpected type. When the request is sent,
 * ksoap2 reads getPropertyCount, then getPropertyInfo and getProperty for each index. Those three
 * must keep the same order and element names as the constructor, or a field is written under the
 * wrong name or dropped.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of CardToCardPayment.
 */
public class CardToCardPaymentInput implements KvmSerializable
{
	public String cardHolderName;
	public String referenceNumber;
	public String cipheredCardNoSrc;
	public String cipheredCardNoDest;
	public String bankName;
	/**
	 * The amount is held and sent as text, not as a number, so no parsing or rounding happens
	 * here.
	 */
	public String price;
	public String pin2;
	public String cvv2;
	public String mobile;
	public String email;
	/**
	 * Stays 0 when TransactionIndex is absent or is neither a SoapPrimitive nor a Number.
	 */
	public int transactionIndex;
	/**
	 * s, sd and mnu use the same lowercase element names in the constructor and in
	 * getPropertyInfo. Renaming one side alone breaks reading or writing that field.
	 */
	public String s;
	public String sd;
	public String mnu;

	public CardToCardPaymentInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardToCardPaymentInput(SoapObject soapObject)
	{
		// Returning before any lookup leaves every String null and transactionIndex 0.
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("CardHolderName"))
		{
			Object obj = soapObject.getProperty("CardHolderName");
			// The class test is an exact match, so a subclass of SoapPrimitive or a nested
			// SoapObject falls through both branches and the field stays null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardHolderName = obj.toString();
			else if (obj instanceof String)
				cardHolderName = (String) obj;
		}
		if (soapObject.hasProperty("ReferenceNumber"))
		{
			Object obj = soapObject.getProperty("ReferenceNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				referenceNumber = obj.toString();
			else if (obj instanceof String)
				referenceNumber = (String) obj;
		}
		if (soapObject.hasProperty("CipheredCardNoSrc"))
		{
			Object obj = soapObject.getProperty("CipheredCardNoSrc");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cipheredCardNoSrc = obj.toString();
			else if (obj instanceof String)
				cipheredCardNoSrc = (String) obj;
		}
		if (soapObject.hasProperty("CipheredCardNoDest"))
		{
			Object obj = soapObject.getProperty("CipheredCardNoDest");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cipheredCardNoDest = obj.toString();
			else if (obj instanceof String)
				cipheredCardNoDest = (String) obj;
		}
		if (soapObject.hasProperty("BankName"))
		{
			Object obj = soapObject.getProperty("BankName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				bankName = obj.toString();
			else if (obj instanceof String)
				bankName = (String) obj;
		}
		if (soapObject.hasProperty("Price"))
		{
			Object obj = soapObject.getProperty("Price");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				price = obj.toString();
			else if (obj instanceof String)
				price = (String) obj;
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
			// "42" gives 42. "", "4.5" or text with spaces throws NumberFormatException out of the
			// constructor, and fields later in the order are never read.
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
		// Index order matches getPropertyInfo: 0 CardHolderName through 13 mnu. Any other index
		// gives null, and transactionIndex is boxed to Integer.
		switch (propertyIndex)
		{
			case 0:
				return cardHolderName;
			case 1:
				return referenceNumber;
			case 2:
				return cipheredCardNoSrc;
			case 3:
				return cipheredCardNoDest;
			case 4:
				return bankName;
			case 5:
				return price;
			case 6:
				return pin2;
			case 7:
				return cvv2;
			case 8:
				return mobile;
			case 9:
				return email;
			case 10:
				return transactionIndex;
			case 11:
				return s;
			case 12:
				return sd;
			case 13:
				return mnu;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the fourteen cases, 0 to 13, in getProperty and getPropertyInfo.
		return 14;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		// Index 10 is the only INTEGER_CLASS entry, matching the one int field. An index outside
		// 0..13 leaves info unchanged.
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardHolderName";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ReferenceNumber";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CipheredCardNoSrc";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CipheredCardNoDest";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "BankName";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Price";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Pin2";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Cvv2";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Mobile";
				break;
			case 9:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Email";
				break;
			case 10:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TransactionIndex";
				break;
			case 11:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 12:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 13:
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
