/*
 * Holds a user's mobile number, first and last name, email and national number as strings for a
 * SOAP call through the ksoap2 serializer. A SoapObject can fill the fields. Each named property
 * is taken only when present and only if it is a SoapPrimitive, whose text is used, or a String;
 * anything else leaves that field null. The serializer reads the five values through
 * getPropertyCount, getPropertyInfo and getProperty, which share one index order from MobileNo at
 * 0 to NationalNo at 4, so adding a field means changing all three together.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserInput implements KvmSerializable 
{	
    public String mobileNo;

    public String firstName;

    public String lastName;

    public String email;

    public String nationalNo;
	
	public UserInput()
	{
	}
	
	public UserInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("MobileNo"))
		{
			Object obj = soapObject.getProperty("MobileNo");
			// The check uses exact class equality, so a subclass of SoapPrimitive falls through to
			// the String test, fails it, and leaves the field null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.mobileNo = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.mobileNo = (String) obj;
			}
		}
		if (soapObject.hasProperty("FirstName"))
		{
			Object obj = soapObject.getProperty("FirstName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.firstName = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.firstName = (String) obj;
			}
		}
		if (soapObject.hasProperty("LastName"))
		{
			Object obj = soapObject.getProperty("LastName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.lastName = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.lastName = (String) obj;
			}
		}
		if (soapObject.hasProperty("Email"))
		{
			Object obj = soapObject.getProperty("Email");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.email = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.email = (String) obj;
			}
		}
		if (soapObject.hasProperty("NationalNo"))
		{
			Object obj = soapObject.getProperty("NationalNo");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.nationalNo = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.nationalNo = (String) obj;
			}
		}
	}
	
	
	@Override
	public Object getProperty(int arg0) 
	{
		Object val = null;
		// Indexes beyond 4 return null, and the count of 5 from getPropertyCount keeps the
		// serializer within range.
		switch(arg0){
		case 0:
			val = this.mobileNo;
			break;
		case 1:
			val = this.firstName;
			break;
		case 2:
			val = this.lastName;
			break;
		case 3:
			val = this.email;
			break;
		case 4:
			val = this.nationalNo;
			break;
		}
		return val;
	}

	@Override
	public int getPropertyCount() 
	{
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
	{
		// All five properties are declared STRING_CLASS, so each value is written as text.
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MobileNo";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FirstName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LastName";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Email";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NationalNo";
			break;
		}
	}
	
	@Override
	public String getInnerText() 
	{
		return null;
	}

	@Override
	public void setInnerText(String s) 
	{
	
	}

	@Override
	public void setProperty(int arg0, Object arg1) 
	{
		
	}

}
