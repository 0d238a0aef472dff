/*
 * Holds a reply carrying file content, a status flag, a message and an error code. It is built
 * from a SoapObject response and exposed back to the ksoap2 serializer by index. The constructor
 * reads each named property only when present. getProperty turns fileContent and errorCode into
 * strings, so they match the STRING_CLASS types that getPropertyInfo declares at indexes 0 and 3.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserFileReqOutput implements KvmSerializable 
{	
    public VectorByte fileContent;

    public boolean status;

    public String message;

    public WS_Enums.enmErrorCode errorCode;
	
	public UserFileReqOutput()
	{
	}
	
	public UserFileReqOutput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("FileContent"))
		{
			// Unlike the other properties, FileContent is cast to SoapPrimitive with no null or
			// type check, so a property of another type throws ClassCastException here.
			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("FileContent");
			this.fileContent = new VectorByte(j);
		}
		if (soapObject.hasProperty("Status"))
		{
			Object obj = soapObject.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// Boolean.parseBoolean gives true only for "true" in any letter case, so "True"
				// becomes true while "1" or "yes" become false.
				this.status = Boolean.parseBoolean(j.toString());
			}
			else if (obj!= null && obj instanceof Boolean){
				this.status = (boolean) obj;
			}
		}
		if (soapObject.hasProperty("Message"))
		{
			Object obj = soapObject.getProperty("Message");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.message = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.message = (String) obj;
			}
		}
		if (soapObject.hasProperty("ErrorCode"))
		{
			Object obj = soapObject.getProperty("ErrorCode");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// fromString returns null for text that exactly matches no constant name, so
				// errorCode can stay null even when ErrorCode is present; an ErrorCode that is not
				// a SoapPrimitive is ignored.
				this.errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
			}
		}
	}
	
	
	@Override
	public Object getProperty(int arg0) 
	{
		Object val = null;
		switch(arg0){
		case 0:
			val = this.fileContent == null ? null : this.fileContent.toString();
			break;
		case 1:
			val = this.status;
			break;
		case 2:
			val = this.message;
			break;
		case 3:
			val = this.errorCode == null ? null : this.errorCode.toString();
			break;
		}
		return val;
	}

	@Override
	public int getPropertyCount() 
	{
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
	{
		switch(index)
		{
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FileContent";
			break;
		case 1:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Status";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Message";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ErrorCode";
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
