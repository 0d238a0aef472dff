/*
 * Maps a rank record for one period, two integers and two strings, from a SoapObject to public
 * fields, and serves them back to ksoap2 by index for serialization. Index i in getProperty must
 * name the same value as index i in getPropertyInfo, over 0 to 3 as getPropertyCount reports.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Club rank of one period.
 */
public class RankRow implements KvmSerializable
{
	/**
	 * Stays 0 when Grade is missing or is neither a SoapPrimitive nor a Number.
	 */
	public int grade;
	public String periodName;
	public int periodId;
	public String gradeText;

	public RankRow()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public RankRow(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Grade"))
		{
			Object obj = soapObject.getProperty("Grade");
			// A Grade of "5" gives 5, while text that is not a whole number throws
			// NumberFormatException out of the constructor.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				grade = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				grade = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("PeriodName"))
		{
			Object obj = soapObject.getProperty("PeriodName");
			// A plain String value is accepted as well as a SoapPrimitive; other types leave
			// periodName null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				periodName = obj.toString();
			else if (obj instanceof String)
				periodName = (String) obj;
		}
		if (soapObject.hasProperty("PeriodId"))
		{
			Object obj = soapObject.getProperty("PeriodId");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				periodId = Integer.parseInt(obj.toString());
			else if (obj instanceof Number)
				periodId = ((Number) obj).intValue();
		}
		if (soapObject.hasProperty("GradeText"))
		{
			Object obj = soapObject.getProperty("GradeText");
			// gradeText is read independently of grade, so either may be set without the other.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				gradeText = obj.toString();
			else if (obj instanceof String)
				gradeText = (String) obj;
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				// int fields are boxed to Integer here, which matches INTEGER_CLASS at the same
				// index in getPropertyInfo.
				return grade;
			case 1:
				return periodName;
			case 2:
				return periodId;
			case 3:
				return gradeText;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 4;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "Grade";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "PeriodName";
				break;
			case 2:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "PeriodId";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "GradeText";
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
