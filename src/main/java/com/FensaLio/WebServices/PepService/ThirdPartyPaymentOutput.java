/*
 * Holds the reply to a third-party payment call. The SoapObject constructor fills the fields by
 * wire name, using the same pattern as the request types: text is taken from a SoapPrimitive, or
 * an already typed value is used as it is. The reply can also be serialized through
 * KvmSerializable as eight properties. There, the boolean status is boxed, and the error code is
 * written as its string form.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ThirdPartyPaymentOutput implements KvmSerializable 
{	
	
	public String transDate;
	
	public String seqNumber;
	
	public String refrenceNumber;
	
	public String result;
	
	public String thirdPartyName;
	
	/**
	 * Stays false when Status is absent, so a missing Status cannot be told apart from an explicit
	 * false.
	 */
	public boolean status;
	
	public String message;
	
	public WS_Enums.enmErrorCode errorCode;

	public ThirdPartyPaymentOutput()
	{			}

	public ThirdPartyPaymentOutput(SoapObject paramSoapObject) 
	{
		if(paramSoapObject == null)
			return;

		SoapPrimitive j = null;
		Object obj = null;

		if (paramSoapObject.hasProperty("TransDate"))
		{
			obj = paramSoapObject.getProperty("TransDate");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				transDate = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				transDate = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("SeqNumber"))
		{
			obj = paramSoapObject.getProperty("SeqNumber");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				seqNumber = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				seqNumber = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("RefrenceNumber"))
		{
			obj = paramSoapObject.getProperty("RefrenceNumber");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				refrenceNumber = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				refrenceNumber = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("Result"))
		{
			obj = paramSoapObject.getProperty("Result");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				result = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				result = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("ThirdPartyName"))
		{
			obj = paramSoapObject.getProperty("ThirdPartyName");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				thirdPartyName = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				thirdPartyName = (String)obj;
			}
		}
		
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
		// becomes false.
		if (paramSoapObject.hasProperty("Status"))
		{
			obj = paramSoapObject.getProperty("Status");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				status = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				status = ((Boolean)obj).booleanValue();
			}
		}
		
		if (paramSoapObject.hasProperty("Message"))
		{
			obj = paramSoapObject.getProperty("Message");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				message = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				message = (String)obj;
			}
		}
		
		// The error code is read only from a SoapPrimitive and converted by
		// enmErrorCode.fromString; a value that ksoap2 has already typed leaves errorCode null.
		if (paramSoapObject.hasProperty("ErrorCode"))
		{
			obj = paramSoapObject.getProperty("ErrorCode");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}
		}
		
	}

	@Override
	public Object getProperty(int propertyIndex) 
	{
		// This local variable shadows the field of the same name, which is why index 3 reads
		// this.result.
		Object result = null;
		switch(propertyIndex)
		{
			case 0:
				result = transDate;
				break; 
			case 1:
				result = seqNumber;
				break; 
			case 2:
				result = refrenceNumber;
				break; 
			case 3:
				result = this.result;
				break; 
			case 4:
				result = thirdPartyName;
				break; 
			case 5:
				// The boolean is returned boxed as a Boolean.
				result = status;
				break; 
			case 6:
				result = message;
				break; 
			case 7:
				// The enum is sent as its string form, and a null code stays null rather than
				// being written as the text "null".
				result = errorCode != null ? errorCode.toString() : null;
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
		return 8;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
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
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ThirdPartyName";
				break;
			case 5:
				// Declared as BOOLEAN_CLASS to match the boxed Boolean that getProperty returns at
				// index 5.
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			case 7:
				// Declared as STRING_CLASS because getProperty hands back the string form of the
				// enum.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ErrorCode";
				break;
			default:
				break;
		}
	}

	/**
	 * Does nothing, so ksoap2 cannot fill this reply by index.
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
