/*
 * Builds the search request for financial transactions: two integers and five strings that ksoap2
 * writes as named elements in index order 0 to 6. The constructor fills the same fields from a
 * SoapObject by element name. When the request is written, getPropertyCount sets how many indexes
 * are visited, getPropertyInfo names each index, and getProperty supplies its value, so all three
 * must agree on which field sits at which index.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of GetFinancialTransaction. Dates are "yyyy-MM-dd" or empty.
 */
public class SearchTransactionInput implements KvmSerializable
{
	/**
	 * An int cannot be null, so an unset typeIs or followupNumber is still sent, as 0.
	 */
	public int typeIs;
	public int followupNumber;
	/**
	 * Null is handed to ksoap2 unchanged by getProperty; the class comment gives the accepted
	 * text.
	 */
	public String startDate;
	public String endDate;
	public String s;
	public String sd;
	public String mnu;

	public SearchTransactionInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public SearchTransactionInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("TypeIs"))
		{
			Object obj = soapObject.getProperty("TypeIs");
			// Integer.parseInt throws NumberFormatException for text such as "" or "12.5", and
			// that aborts the whole constructor; "42" gives 42.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				typeIs = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				typeIs = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("FollowupNumber"))
		{
			Object obj = soapObject.getProperty("FollowupNumber");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				followupNumber = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				followupNumber = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("StartDate"))
		{
			Object obj = soapObject.getProperty("StartDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				startDate = obj.toString();
			else if (obj instanceof String)
				startDate = (String) obj;
		}
		if (soapObject.hasProperty("EndDate"))
		{
			Object obj = soapObject.getProperty("EndDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				endDate = obj.toString();
			else if (obj instanceof String)
				endDate = (String) obj;
		}
		// These lookups use the exact strings "s", "sd" and "mnu", which are also the element
		// names written at indexes 4 to 6.
		if (soapObject.hasProperty("s"))
		{
			Object obj = soapObject.getProperty("s");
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
				// The int is autoboxed to Integer, matching INTEGER_CLASS declared for the same
				// index.
				return typeIs;
			case 1:
				return followupNumber;
			case 2:
				return startDate;
			case 3:
				return endDate;
			case 4:
				return s;
			case 5:
				return sd;
			case 6:
				return mnu;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 7;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "TypeIs";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "FollowupNumber";
				break;
			// Indexes 2 to 6 are all strings, so a null field is written as a null element instead
			// of failing a cast.
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "StartDate";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "EndDate";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 6:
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
