/*
 * Maps a SOAP response holding CreationDate, TaskId, Status, Message and ErrorCode into public
 * fields, and offers the same fields back to ksoap2 through the KvmSerializable index protocol.
 * The SoapObject constructor looks up each property by name. It accepts either a SoapPrimitive,
 * whose text is parsed, or a value that is already typed; anything else leaves the field at its
 * Java default. getProperty, getPropertyInfo and getPropertyCount share one index order, 0 to 4,
 * and must stay aligned when a field is added or moved.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TaskRegisterOutputParam implements KvmSerializable
{
	
	public String creationDate;
	public int taskId;
	public boolean status;
	public String message;
	public WS_Enums.enmErrorCode errorCode;
	
	public TaskRegisterOutputParam ()			
	{			
	}			

	/**
	 * A null input or a missing property leaves the field at 0, false or null. For example, TaskId
	 * given as the SoapPrimitive "42" sets taskId to 42, while "abc" makes Integer.parseInt throw
	 * NumberFormatException and construction stops.
	 */
	public TaskRegisterOutputParam (SoapObject inObj)			
	{			
		if (inObj == null)			
			return;			

		Object obj;			

		if (inObj.hasProperty("CreationDate"))			
		{			
			obj=inObj.getProperty("CreationDate");			
			// The exact class test means a subclass of SoapPrimitive is not read as text here and
			// falls to the instanceof check instead.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				creationDate = j.toString();			
			}			
			else if (obj!= null && obj instanceof String)			
			{			
				creationDate = (String) obj; 			
			}			
		}			
		if (inObj.hasProperty("TaskId"))			
		{			
			obj=inObj.getProperty("TaskId");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				taskId = Integer.parseInt(j.toString());			
			}			
			else if (obj!= null && obj instanceof Number)			
			{			
				taskId = ((Number) obj).intValue(); 			
			}			
		}			
		if (inObj.hasProperty("Status"))			
		{			
			obj=inObj.getProperty("Status");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				// Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or
				// "yes" gives false.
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
			// Only the SoapPrimitive form is converted, so any other value leaves errorCode null.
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
		// Indices match getPropertyInfo. The primitive fields come back boxed as Integer or
		// Boolean, and any index outside 0..4 returns null.
		switch(arg0)			
		{			
			case 0:
			{
				return creationDate;
			}
			case 1:
			{
				return taskId;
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
				// An unset errorCode is returned as null, like the other unset fields.
				return errorCode == null ? null : errorCode.toString();
			}
		}			
		return null;			
	}			

	@Override			
	public int getPropertyCount() 			
	{			
		// ksoap2 asks for indices 0 up to this count minus one, so this number must equal the
		// cases handled in getProperty and getPropertyInfo.
		return 5;
	}			

	@Override			
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 			
	{			
		// Supplies the wire name and type for the value that getProperty returns at the same
		// index. An unknown index leaves info untouched.
		switch(index)			
		{			
			case 0:				
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CreationDate";
				break;
			}
			case 1:
			{
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TaskId";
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
