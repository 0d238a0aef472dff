/*
 * Holds a terminal number plus the values named s, sd and mnu, and converts between a ksoap2
 * SoapObject and public fields. The SoapObject constructor reads each named property, parsing
 * SoapPrimitive text or accepting a Number or String that is already typed. getProperty,
 * getPropertyInfo and getPropertyCount expose the same four fields in one index order, 0 to 3, for
 * ksoap2 to serialize.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TerminalInputParam implements KvmSerializable
{
	
	public int terminalNo;
	public String s;
	public String sd;
	public String mnu;
	
	public TerminalInputParam ()			
	{			
	}			

	/**
	 * A null input or a missing property leaves the field at 0 or null, and a property of any
	 * other type is ignored as well.
	 */
	public TerminalInputParam (SoapObject inObj)			
	{			
		if (inObj == null)			
			return;			

		Object obj;			

		if (inObj.hasProperty("TerminalNo"))			
		{			
			obj=inObj.getProperty("TerminalNo");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				// Integer.parseInt throws NumberFormatException on text such as "" or "12a", which
				// aborts construction.
				terminalNo = Integer.parseInt(j.toString());			
			}			
			else if (obj!= null && obj instanceof Number)			
			{			
				// A Number such as a Long 7 is narrowed with intValue, so values beyond the int
				// range wrap around.
				terminalNo = ((Number) obj).intValue(); 			
			}			
		}			
		if (inObj.hasProperty("s"))			
		{			
			obj=inObj.getProperty("s");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				s = j.toString();			
			}			
			else if (obj!= null && obj instanceof String)			
			{			
				s = (String) obj; 			
			}			
		}			
		if (inObj.hasProperty("sd"))			
		{			
			obj=inObj.getProperty("sd");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				sd = j.toString();			
			}			
			else if (obj!= null && obj instanceof String)			
			{			
				sd = (String) obj; 			
			}			
		}			
		if (inObj.hasProperty("mnu"))			
		{			
			obj=inObj.getProperty("mnu");			
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))			
			{			
				SoapPrimitive j =(SoapPrimitive) obj;			
				mnu = j.toString();			
			}			
			else if (obj!= null && obj instanceof String)			
			{			
				mnu = (String) obj; 			
			}			
		}			
	}			

	@Override			
	public Object getProperty(int arg0)			
	{			
		// The index order must match getPropertyInfo. terminalNo is returned boxed as an Integer,
		// and indices outside 0..3 return null.
		switch(arg0)			
		{			
			case 0:
			{
				return terminalNo;
			}
			case 1:
			{
				return s;
			}
			case 2:
			{
				return sd;
			}
			case 3:
			{
				return mnu;
			}
		}			
		return null;			
	}			

	@Override			
	public int getPropertyCount() 			
	{			
		// ksoap2 requests indices 0 through this count minus one, so the count must track the
		// cases below.
		return 4;
	}			

	@Override			
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 			
	{			
		// These wire names are case sensitive and are the same names the constructor looks up.
		switch(index)			
		{			
			case 0:				
			{
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TerminalNo";
				break;
			}
			case 1:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			}
			case 2:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			}
			case 3:
			{
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mnu";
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
