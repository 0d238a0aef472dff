/*
 * Maps a third-party payment request between Java fields and a SOAP message through ksoap2's
 * KvmSerializable contract. Parsing runs through the SoapObject constructor, which copies each
 * property it finds by wire name into the matching public field. Serializing runs the other way:
 * ksoap2 asks getPropertyCount for the number of properties, then calls getPropertyInfo and
 * getProperty for each index from 0 to 11. Both switches must keep the same index order, because
 * the name and type from one are paired with the value from the other. setProperty ignores its
 * arguments, so values arrive only through the constructor or by assigning the fields directly.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ThirdPartyPaymentInput implements KvmSerializable 
{	
	
	/**
	 * Written as an integer property at index 0; stays 0 when the parsed message lacks it.
	 */
	public int thirdPartyId;
	
	/**
	 * Held as text rather than a number, so the string passes through unchanged in both
	 * directions.
	 */
	public String price;
	
	public String cardIndex;
	
	public String pin2;
	
	public String cvv2;
	
	public String expirationDate;
	
	public String mobile;
	
	public String email;
	
	/**
	 * Written as an integer property at index 8; stays 0 when the parsed message lacks it.
	 */
	public int transactionIndex;
	
	public String s;
	
	public String sd;
	
	public String mnu;

	public ThirdPartyPaymentInput()
	{			}

	/**
	 * A property missing from the message leaves its field at the default, 0 or null, and a null
	 * argument gives an object with every field at its default. Each property is accepted either
	 * as a SoapPrimitive, whose text is used, or as an already typed value. A value of any other
	 * type is skipped without error.
	 */
	public ThirdPartyPaymentInput(SoapObject paramSoapObject) 
	{
		if(paramSoapObject == null)
			return;

		SoapPrimitive j = null;
		Object obj = null;

		if (paramSoapObject.hasProperty("ThirdPartyId"))
		{
			obj = paramSoapObject.getProperty("ThirdPartyId");
			// The exact class comparison means a subclass of SoapPrimitive does not match here and
			// falls through to the typed branch instead.
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				// parseInt needs plain integer text: "42" gives 42, while "42.0" or an empty
				// string throws NumberFormatException out of the constructor.
				thirdPartyId = Integer.parseInt(j.toString());
		}
			else if (obj!= null && obj instanceof Number){
				// This branch handles a value that ksoap2 has already converted to a number.
				thirdPartyId = ((Integer) obj).intValue();
			}
		}
		
		if (paramSoapObject.hasProperty("Price"))
		{
			obj = paramSoapObject.getProperty("Price");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				price = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				price = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("CardIndex"))
		{
			obj = paramSoapObject.getProperty("CardIndex");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				cardIndex = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				cardIndex = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("Pin2"))
		{
			obj = paramSoapObject.getProperty("Pin2");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				pin2 = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				pin2 = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("Cvv2"))
		{
			obj = paramSoapObject.getProperty("Cvv2");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				cvv2 = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				cvv2 = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("ExpirationDate"))
		{
			obj = paramSoapObject.getProperty("ExpirationDate");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				expirationDate = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				expirationDate = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("Mobile"))
		{
			obj = paramSoapObject.getProperty("Mobile");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				mobile = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				mobile = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("Email"))
		{
			obj = paramSoapObject.getProperty("Email");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				email = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				email = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("TransactionIndex"))
		{
			obj = paramSoapObject.getProperty("TransactionIndex");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				transactionIndex = Integer.parseInt(j.toString());
		}
			else if (obj!= null && obj instanceof Number){
				transactionIndex = ((Integer) obj).intValue();
			}
		}
		
		if (paramSoapObject.hasProperty("s"))
		{
			obj = paramSoapObject.getProperty("s");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				s = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				s = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("sd"))
		{
			obj = paramSoapObject.getProperty("sd");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				sd = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				sd = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("mnu"))
		{
			obj = paramSoapObject.getProperty("mnu");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				mnu = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				mnu = (String)obj;
			}
		}
		
	}

	/**
	 * Indices 0 and 8 return their int fields boxed as Integer, the other indices return the
	 * strings as they are, and any index outside 0 to 11 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) 
	{
		Object result = null;
		switch(propertyIndex)
		{
			case 0:
				result = thirdPartyId;
				break; 
			case 1:
				result = price;
				break; 
			case 2:
				result = cardIndex;
				break; 
			case 3:
				result = pin2;
				break; 
			case 4:
				result = cvv2;
				break; 
			case 5:
				result = expirationDate;
				break; 
			case 6:
				result = mobile;
				break; 
			case 7:
				result = email;
				break; 
			case 8:
				result = transactionIndex;
				break; 
			case 9:
				result = s;
				break; 
			case 10:
				result = sd;
				break; 
			case 11:
				result = mnu;
				break; 
			default:
				break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() 
	{
		
		// Must equal the number of cases handled in getProperty and getPropertyInfo, or ksoap2
		// will request indices that map to nothing.
		return 12;
	}

	/**
	 * Fills only the name and type of info for the given index; the Hashtable argument is not
	 * read, and an out-of-range index leaves info untouched.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
		{
			case 0:
				// Declared as INTEGER_CLASS to match the boxed Integer that getProperty returns at
				// this index.
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "ThirdPartyId";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Price";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardIndex";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Pin2";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Cvv2";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ExpirationDate";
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

	/**
	 * Does nothing, so ksoap2 cannot fill this object by index.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) 
	{
	}

	/**
	 * Always returns null, reporting no inner text for this object.
	 */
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
