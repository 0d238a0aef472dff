/*
 * Turns a SOAP response holding a point list, Status, Message and ErrorCode into public fields,
 * and offers them back to ksoap2 by index. ListOfPoints is passed as a nested SoapObject to the
 * VectorPointRow constructor. The scalar properties are parsed from SoapPrimitive text or taken as
 * values that are already typed. The four indices used by getProperty and getPropertyInfo must
 * keep the same order and match getPropertyCount.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TerminalPointOutput implements KvmSerializable
{
	
	public VectorPointRow listOfPoints;
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;
	
	public TerminalPointOutput ()			
	{			
	}			

	public TerminalPointOutput (SoapObject inObj)			
	{			
		if (inObj == null)			
			return;			

		Object obj;			

		// The value is cast to SoapObject without a type check, so a primitive stored under
		// ListOfPoints throws ClassCastException.
		if (inObj.hasProperty("ListOfPoints"))
		{			
			obj=inObj.getProperty("ListOfPoints");			
			listOfPoints = new VectorPointRow((SoapObject) obj);			
		}			
		if (inObj.hasProperty("Status"))			
		{			
			obj=inObj.getProperty("Status");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				// Only "true", in any letter case, gives true; all other text gives false.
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
			// ErrorCode is converted only from a SoapPrimitive, so any other form leaves errorCode
			// null.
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
		// Index 0 returns the VectorPointRow object itself, and index 3 turns the enum back into
		// its string form, or null when it is unset.
		switch(arg0)			
		{			
			case 0:
			{
				return listOfPoints;
			}
			case 1:
			{
				return status;
			}
			case 2:
			{
				return message;
			}
			case 3:
			{
				return errorCode == null ? null : errorCode.toString();
			}
		}			
		return null;			
	}			

	@Override			
	public int getPropertyCount() 			
	{			
		// Must equal the number of indices handled by getProperty and getPropertyInfo.
		return 4;
	}			

	@Override			
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 			
	{			
		switch(index)			
		{			
			case 0:				
			{
				// Declared with VECTOR_CLASS to match the list object that getProperty returns at
				// index 0.
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "ListOfPoints";
				break;
			}
			case 1:
			{
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Status";
				break;
			}
			case 2:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Message";
				break;
			}
			case 3:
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
