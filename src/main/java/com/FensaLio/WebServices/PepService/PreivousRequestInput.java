/*
 * Packs two integers and three strings into the KvmSerializable shape that ksoap2 uses to write a
 * request body. The same object can also be built from a SoapObject, reading each child by element
 * name. getProperty and getPropertyInfo then serve the five values by index, and both must keep
 * the order 0 to 4 that getPropertyCount bounds.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of TrackPerivousRequest.
 */
public class PreivousRequestInput implements KvmSerializable
{
	/**
	 * Both integer fields stay 0 unless they are set directly or read from a matching child.
	 */
	public int terminalNo;
	public int taskId;
	public String s;
	public String sd;
	public String mnu;

	public PreivousRequestInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public PreivousRequestInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("TerminalNo"))
		{
			Object obj = soapObject.getProperty("TerminalNo");
			// Text such as "12" becomes 12; non-integer text throws NumberFormatException from
			// Integer.parseInt.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				terminalNo = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				terminalNo = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("TaskId"))
		{
			Object obj = soapObject.getProperty("TaskId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				taskId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				taskId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("s"))
		{
			Object obj = soapObject.getProperty("s");
			// Only an exact SoapPrimitive is converted with toString; a String value is taken as
			// is, and anything else leaves the field null.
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
		// mnu is the last child read, and its element name must match exactly, in lower case as
		// written.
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
		switch (propertyIndex)
		{
			case 0:
				return terminalNo;
			case 1:
				return taskId;
			case 2:
				return s;
			case 3:
				return sd;
			case 4:
				// Indexes past 4 fall through to the null return below.
				return mnu;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TerminalNo";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TaskId";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 4:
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
