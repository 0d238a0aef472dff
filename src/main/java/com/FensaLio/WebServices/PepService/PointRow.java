/*
 * Turns one period's points record from a SoapObject into a name, an integer id and a double. The
 * same values are then served to ksoap2 by index 0 to 2 for serialization.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Club points of one period.
 */
public class PointRow implements KvmSerializable
{
	public String periodName;
	public int periodId;
	/**
	 * Defaults to 0.0 when Point is missing or has an unhandled type.
	 */
	public double point;

	public PointRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public PointRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("PeriodName"))
		{
			Object obj = soapObject.getProperty("PeriodName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				periodName = obj.toString();
			else if (obj instanceof String)
				periodName = (String) obj;
		}
		if (soapObject.hasProperty("PeriodId"))
		{
			Object obj = soapObject.getProperty("PeriodId");
			// A PeriodId whose text is not a whole number, such as "3.5", makes Integer.parseInt
			// throw NumberFormatException.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				periodId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				periodId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("Point"))
		{
			Object obj = soapObject.getProperty("Point");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				point = Double.parseDouble(obj.toString());
			else if (obj instanceof Number)
				point = ((Number) obj).doubleValue();
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return periodName;
			case 1:
				return periodId;
			case 2:
				// The double is boxed to a Double, which matches the Double.class type declared
				// for index 2.
				return point;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 3;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "PeriodName";
				break;
			case 1:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "PeriodId";
				break;
			case 2:
				// Unlike the other entries, this type is a plain Class object rather than a
				// PropertyInfo constant.
				info.type = Double.class;
				info.name = "Point";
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
