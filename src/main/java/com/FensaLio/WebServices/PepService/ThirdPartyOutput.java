/*
 * Turns a SOAP response holding CharityVersion, a list of third-party rows, Status, Message and
 * ErrorCode into public fields, and offers them back to ksoap2 by index. ListOfThirdPartys is
 * passed as a nested SoapObject to the VectorThirdPartyRow constructor. The other properties are
 * parsed from SoapPrimitive text or taken as values that are already typed. The five indices, 0 to
 * 4, used by getProperty and getPropertyInfo must keep one order that agrees with
 * getPropertyCount.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ThirdPartyOutput implements KvmSerializable
{
	
	public int charityVersion;
	public VectorThirdPartyRow listOfThirdPartys;
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;
	
	public ThirdPartyOutput ()			
	{			
	}			

	/**
	 * A null input or a missing property leaves the field at 0, false or null.
	 */
	public ThirdPartyOutput (SoapObject inObj)			
	{			
		if (inObj == null)			
			return;			

		Object obj;			

		if (inObj.hasProperty("CharityVersion"))			
		{			
			obj=inObj.getProperty("CharityVersion");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				// For example, "5" gives 5, while non-numeric text makes Integer.parseInt throw
				// NumberFormatException.
				charityVersion = Integer.parseInt(j.toString());			
			}			
			else if (obj!= null && obj instanceof Number)			
			{			
				charityVersion = ((Number) obj).intValue(); 			
			}			
		}			
		if (inObj.hasProperty("ListOfThirdPartys"))
		{			
			obj=inObj.getProperty("ListOfThirdPartys");			
			// The cast has no type check, so a primitive value under this name throws
			// ClassCastException.
			listOfThirdPartys = new VectorThirdPartyRow((SoapObject) obj);			
		}			
		if (inObj.hasProperty("Status"))			
		{			
			obj=inObj.getProperty("Status");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				// Only "true", ignoring case, yields true.
				status = Boolean.parseBoolean(j.toString());			
			}			
			else if (obj!= null && obj instanceof Boolean)			
			{			
				status = (Boolean) obj; 			
			}			
		}			
		if (inObj.hasProperty("Message"))			
		{			
			obj=inObj.getProperty("Message");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				message = j.toString();			
			}			
			else if (obj!= null && obj instanceof String)			
			{			
				message = (String) obj; 			
			}			
		}			
		if (inObj.hasProperty("ErrorCode"))			
		{			
			obj=inObj.getProperty("ErrorCode");			
			// ErrorCode is read only from a SoapPrimitive; other forms leave errorCode null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}			
		}			
	}			

	@Override			
	public Object getProperty(int arg0)			
	{			
		// Index 0 returns a boxed Integer and index 1 returns the list object itself. Index 4
		// returns the enum's string form or null, and indices outside 0..4 return null.
		switch(arg0)			
		{			
			case 0:
			{
				return charityVersion;
			}
			case 1:
			{
				return listOfThirdPartys;
			}
			case 2:
			{
				return status;
			}
			case 3:
			{
				return message;
			}
			case 4:
			{
				return errorCode == null ? null : errorCode.toString();
			}
		}			
		return null;			
	}			

	@Override			
	public int getPropertyCount() 			
	{			
		// ksoap2 asks for indices 0 up to this count minus one, so it must match the five cases.
		return 5;
	}			

	@Override			
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 			
	{			
		switch(index)			
		{			
			case 0:				
			{
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "CharityVersion";
				break;
			}
			case 1:
			{
				// VECTOR_CLASS matches the list object returned at index 1.
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "ListOfThirdPartys";
				break;
			}
			case 2:
			{
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
				break;
			}
			case 3:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			}
			case 4:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ErrorCode";
				break;
			}
		}			
	}			

	@Override			
	public void setProperty(int index, Object arg1) 			
	{			
	}

	@Override
	public String getInnerText() {
		return null;
	}


	@Override
	public void setInnerText(String s) {
		
	}			
}
