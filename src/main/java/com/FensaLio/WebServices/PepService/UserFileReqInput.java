/*
 * Holds a request made of an integer UserFileId and three strings named s, sd and mnu, so the
 * ksoap2 serializer can write them by index. The fields are set directly or from a SoapObject. In
 * that case each named property is read only if present, taking either a SoapPrimitive's text or
 * an already-typed value. getPropertyCount, getPropertyInfo and getProperty must keep the same
 * index order, 0 to 3, for the serializer to pair each name and type with its value.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UserFileReqInput implements KvmSerializable 
{	
    public int userFileId;

    public String s;

    public String sd;

    public String mnu;
	
	public UserFileReqInput()
	{
	}
	
	/**
	 * A null soapObject, or a property it lacks, leaves the defaults in place: userFileId stays 0
	 * and the strings stay null.
	 */
	public UserFileReqInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("UserFileId"))
		{
			Object obj = soapObject.getProperty("UserFileId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				// Text such as "42" gives 42, while non-numeric or empty text throws
				// NumberFormatException out of the constructor.
				this.userFileId = Integer.parseInt(j.toString());
			}
			else if (obj!= null && obj instanceof Number){
				this.userFileId = (int) obj;
			}
		}
		if (soapObject.hasProperty("s"))
		{
			Object obj = soapObject.getProperty("s");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.s = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.s = (String) obj;
			}
		}
		if (soapObject.hasProperty("sd"))
		{
			Object obj = soapObject.getProperty("sd");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.sd = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.sd = (String) obj;
			}
		}
		if (soapObject.hasProperty("mnu"))
		{
			Object obj = soapObject.getProperty("mnu");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
			{
				SoapPrimitive j =(SoapPrimitive) obj;
				this.mnu = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				this.mnu = (String) obj;
			}
		}
	}
	
	
	@Override
	public Object getProperty(int arg0) 
	{
		Object val = null;
		// Any index outside 0 to 3 matches no case and returns null.
		switch(arg0){
		case 0:
			val = this.userFileId;
			break;
		case 1:
			val = this.s;
			break;
		case 2:
			val = this.sd;
			break;
		case 3:
			val = this.mnu;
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
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "UserFileId";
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
