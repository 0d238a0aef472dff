/*
 * Holds the fields of a gift card request and carries them to and from ksoap2. The constructor
 * copies each named property of a SoapObject into a field. For writing, getPropertyCount,
 * getPropertyInfo and getProperty describe the same eight values by index, so each index must name
 * the same field in both switches. Every value except the card design list is kept as text,
 * PrintingPrice included, and that list travels as a nested object.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Request of SaveCardRequest; the only input that carries a list.
 */
public class CardRequestInput implements KvmSerializable
{
	public String postalCode;
	public String sendAddress;
	public String description;
	public String printingPrice;
	/**
	 * Null until a ListOfCardRequestDetail property is read or the field is set; while it is null,
	 * getProperty gives null for index 4.
	 */
	public VectorCardRequestDetailRow listOfCardRequestDetail;
	public String s;
	public String sd;
	public String mnu;

	public CardRequestInput()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardRequestInput(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		// Properties are looked up by name, so their order in the incoming object does not matter.
		// On output the order follows the indexes 0 to 7.
		if (soapObject.hasProperty("PostalCode"))
		{
			Object obj = soapObject.getProperty("PostalCode");
			// The test is on the exact class SoapPrimitive, whose text is taken through toString.
			// A plain String value is taken as is, and any other kind of object leaves the field
			// null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				postalCode = obj.toString();
			else if (obj instanceof String)
				postalCode = (String) obj;
		}
		if (soapObject.hasProperty("SendAddress"))
		{
			Object obj = soapObject.getProperty("SendAddress");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				sendAddress = obj.toString();
			else if (obj instanceof String)
				sendAddress = (String) obj;
		}
		if (soapObject.hasProperty("Description"))
		{
			Object obj = soapObject.getProperty("Description");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				description = obj.toString();
			else if (obj instanceof String)
				description = (String) obj;
		}
		if (soapObject.hasProperty("PrintingPrice"))
		{
			Object obj = soapObject.getProperty("PrintingPrice");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				printingPrice = obj.toString();
			else if (obj instanceof String)
				printingPrice = (String) obj;
		}
		if (soapObject.hasProperty("ListOfCardRequestDetail"))
		{
			// If the property is absent the field stays null. If it is present in any non-null
			// form it becomes a list, so null here means the element was missing.
			Object obj = soapObject.getProperty("ListOfCardRequestDetail");
			// An element with no rows gives an empty list.
			if (obj instanceof SoapObject)
				listOfCardRequestDetail = new VectorCardRequestDetailRow((SoapObject) obj);
			else if (obj != null)
				listOfCardRequestDetail = new VectorCardRequestDetailRow();
		}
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
				return postalCode;
			case 1:
				return sendAddress;
			case 2:
				return description;
			case 3:
				return printingPrice;
			case 4:
				// Unlike the text fields, the list object itself is handed to the serializer,
				// matching the VECTOR_CLASS type given for index 4.
				return listOfCardRequestDetail;
			case 5:
				return s;
			case 6:
				return sd;
			case 7:
				return mnu;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Eight, one per field. Adding a field needs a new case in getProperty, a new case with
		// the same index in getPropertyInfo, and a higher count here.
		return 8;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "PostalCode";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SendAddress";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Description";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "PrintingPrice";
				break;
			case 4:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "ListOfCardRequestDetail";
				break;
			case 5:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 7:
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
