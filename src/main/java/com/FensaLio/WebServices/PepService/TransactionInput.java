/*
 * Carries a transaction index together with the s, sd and mnu values as a four-property SOAP
 * object. The constructor reads each property by wire name from a SoapObject, and ksoap2
 * serializes the object by calling getPropertyCount, getPropertyInfo and getProperty for indices 0
 * to 3. The two switches must keep the same index order so that each name stays paired with its
 * value.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TransactionInput implements KvmSerializable 
{	
	
	public int transactionIndex;
	
	public String s;
	
	public String sd;
	
	public String mnu;

	public TransactionInput()
	{			}

	/**
	 * Absent properties and a null argument leave transactionIndex at 0 and the strings null.
	 */
	public TransactionInput(SoapObject paramSoapObject) 
	{
		if(paramSoapObject == null)
			return;

		SoapPrimitive j = null;
		Object obj = null;

		if (paramSoapObject.hasProperty("TransactionIndex"))
		{
			obj = paramSoapObject.getProperty("TransactionIndex");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				// Non-integer text such as "7a" makes parseInt throw NumberFormatException out of
				// the constructor.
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
	 * Index 0 returns the int boxed as Integer, and any index outside 0 to 3 returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) 
	{
		Object result = null;
		switch(propertyIndex)
		{
			case 0:
				result = transactionIndex;
				break; 
			case 1:
				result = s;
				break; 
			case 2:
				result = sd;
				break; 
			case 3:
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
		
		// Must equal the number of cases in both switches.
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TransactionIndex";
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
			default:
				break;
		}
	}

	/**
	 * Does nothing, so values come only from the constructor or from direct field writes.
	 */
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
