/*
 * Describes one row of a gift card request list and converts it between a SoapObject and plain
 * fields. The constructor reads each named property, parsing ids and statuses as int and tax and
 * prices as double. For writing, getPropertyCount, getPropertyInfo and getProperty return the same
 * eleven values by index. The image is read into a VectorByte and handed out again as text.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One gift card request, or one card of a request.
 */
public class CardRequestedRow implements KvmSerializable
{
	public int cardRequestId;
	public String persainDate;
	/**
	 * Tax and prices are doubles here, while CardRequestInput keeps PrintingPrice as text. A value
	 * of 0.0 means either a zero amount or an absent element.
	 */
	public double tax;
	public double printingPrice;
	public double deliveryPrice;
	public int statusIs;
	public String description;
	public String sendAddress;
	public VectorByte cardImage;
	public int detailStatusIs;
	public String description1;

	public CardRequestedRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public CardRequestedRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("CardRequestId"))
		{
			Object obj = soapObject.getProperty("CardRequestId");
			// Integer.parseInt on the exact SoapPrimitive text. A Number of another kind is cut to
			// int by intValue, so 7.9 becomes 7.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardRequestId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				cardRequestId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("PersainDate"))
		{
			Object obj = soapObject.getProperty("PersainDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				persainDate = obj.toString();
			else if (obj instanceof String)
				persainDate = (String) obj;
		}
		if (soapObject.hasProperty("Tax"))
		{
			Object obj = soapObject.getProperty("Tax");
			// Double.parseDouble accepts forms such as "1500", "1.5E3" (1500.0) and "NaN", and
			// throws NumberFormatException on empty or non-numeric text. Values are binary
			// doubles, so "0.1" is stored inexactly.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				tax = Double.parseDouble(obj.toString());
			else if (obj instanceof Number)
				tax = ((Number) obj).doubleValue();
		}
		if (soapObject.hasProperty("PrintingPrice"))
		{
			Object obj = soapObject.getProperty("PrintingPrice");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				printingPrice = Double.parseDouble(obj.toString());
			else if (obj instanceof Number)
				printingPrice = ((Number) obj).doubleValue();
		}
		if (soapObject.hasProperty("DeliveryPrice"))
		{
			Object obj = soapObject.getProperty("DeliveryPrice");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				deliveryPrice = Double.parseDouble(obj.toString());
			else if (obj instanceof Number)
				deliveryPrice = ((Number) obj).doubleValue();
		}
		if (soapObject.hasProperty("StatusIs"))
		{
			Object obj = soapObject.getProperty("StatusIs");
			// Parsed with Integer.parseInt, so the status must be whole-number text: "2" gives 2,
			// while "2.0" throws.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				statusIs = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				statusIs = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("Description"))
		{
			Object obj = soapObject.getProperty("Description");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				description = obj.toString();
			else if (obj instanceof String)
				description = (String) obj;
		}
		if (soapObject.hasProperty("SendAddress"))
		{
			Object obj = soapObject.getProperty("SendAddress");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				sendAddress = obj.toString();
			else if (obj instanceof String)
				sendAddress = (String) obj;
		}
		// If CardImage is absent, cardImage stays null and index 8 writes null. Any non-null
		// value, text or not, yields a non-null VectorByte.
		if (soapObject.hasProperty("CardImage"))
		{
			Object obj = soapObject.getProperty("CardImage");
			// Base64 text; an element without text gives an empty VectorByte.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				cardImage = new VectorByte((SoapPrimitive) obj);
			else if (obj != null)
				cardImage = new VectorByte();
		}
		if (soapObject.hasProperty("DetailStatusIs"))
		{
			Object obj = soapObject.getProperty("DetailStatusIs");
			// Read the same way as StatusIs but kept in its own field and written at index 9.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				detailStatusIs = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				detailStatusIs = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("Description1"))
		{
			Object obj = soapObject.getProperty("Description1");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				description1 = obj.toString();
			else if (obj instanceof String)
				description1 = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return cardRequestId;
			case 1:
				return persainDate;
			case 2:
				// tax, printingPrice and deliveryPrice are boxed to Double, matching the
				// Double.class types given for indexes 2 to 4.
				return tax;
			case 3:
				return printingPrice;
			case 4:
				return deliveryPrice;
			case 5:
				return statusIs;
			case 6:
				return description;
			case 7:
				return sendAddress;
			case 8:
				// Written as the text from cardImage.toString(), declared STRING_CLASS at index 8,
				// so the image travels as one text value rather than as the VectorByte itself.
				return cardImage == null ? null : cardImage.toString();
			case 9:
				return detailStatusIs;
			case 10:
				return description1;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Eleven, one per field. A new field needs matching cases with the same index in
		// getProperty and getPropertyInfo.
		return 11;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "CardRequestId";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "PersainDate";
				break;
			case 2:
				info.type = Double.class;
				info.name = "Tax";
				break;
			case 3:
				info.type = Double.class;
				info.name = "PrintingPrice";
				break;
			case 4:
				info.type = Double.class;
				info.name = "DeliveryPrice";
				break;
			case 5:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "StatusIs";
				break;
			case 6:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Description";
				break;
			case 7:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "SendAddress";
				break;
			case 8:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardImage";
				break;
			case 9:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "DetailStatusIs";
				break;
			case 10:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "Description1";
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
