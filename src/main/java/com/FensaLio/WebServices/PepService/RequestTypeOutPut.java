/*
 * Parses a reply holding a result flag, a nested list of type rows and an error code from a
 * SoapObject. The same three values are then handed to ksoap2 by index 0 to 2. The list is built
 * by passing the nested SoapObject to VectorRequestTypeCode.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Reply of FillRequestType: the request types a merchant can choose.
 */
public class RequestTypeOutPut implements KvmSerializable
{
	/**
	 * False unless Res is a Boolean or a SoapPrimitive whose text is "true" in any letter case.
	 */
	public boolean res;
	/**
	 * Stays null when LstReqType is absent or null; otherwise it holds a VectorRequestTypeCode.
	 */
	public VectorRequestTypeCode lstReqType;
	public WS_Enums.enmReTypeUpErrorCode errorCode;

	public RequestTypeOutPut()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public RequestTypeOutPut(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("Res"))
		{
			Object obj = soapObject.getProperty("Res");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				res = Boolean.parseBoolean(obj.toString());
			else if (obj instanceof Boolean)
				res = (Boolean) obj;
		}
		if (soapObject.hasProperty("LstReqType"))
		{
			Object obj = soapObject.getProperty("LstReqType");
			// An element with no rows gives an empty list.
			if (obj instanceof SoapObject)
				lstReqType = new VectorRequestTypeCode((SoapObject) obj);
			else if (obj != null)
				lstReqType = new VectorRequestTypeCode();
		}
		if (soapObject.hasProperty("ErrorCode"))
		{
			Object obj = soapObject.getProperty("ErrorCode");
			// Only a SoapPrimitive is handed to enmReTypeUpErrorCode.fromString; other values
			// leave errorCode null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				errorCode = WS_Enums.enmReTypeUpErrorCode.fromString(obj.toString());
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return res;
			case 1:
				// The list object itself is returned, and getPropertyInfo declares it as
				// VECTOR_CLASS.
				return lstReqType;
			case 2:
				// The enum goes out as its string form, or as null when unset.
				return errorCode == null ? null : errorCode.toString();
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
				info.type = PropertyInfo.BOOLEAN_CLASS;
				info.name = "Res";
				break;
			case 1:
				info.type = PropertyInfo.VECTOR_CLASS;
				info.name = "LstReqType";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ErrorCode";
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
