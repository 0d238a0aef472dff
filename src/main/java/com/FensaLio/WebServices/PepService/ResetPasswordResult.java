/*
 * Carries a password-reset reply. IsSuccess, ResultMessage and TerminalType are read from a
 * SoapObject by element name and exposed to ksoap2 at indexes 0 to 2 through the KvmSerializable
 * methods. A field whose element is absent or of another kind keeps its Java default, so isSuccess
 * stays false and the other two stay null.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Reply of ResetPassword; on success resultMessage holds the new password.
 */
public class ResetPasswordResult implements KvmSerializable
{
	public boolean isSuccess;
	public String resultMessage;
	public WS_Enums.enmTerminalType terminalType;

	public ResetPasswordResult()
	{
	}

	/**
	 * A missing property keeps its default value; a null soapObject gives an empty object.
	 */
	public ResetPasswordResult(SoapObject soapObject)
	{
		if (soapObject == null)
			return;
		if (soapObject.hasProperty("IsSuccess"))
		{
			Object obj = soapObject.getProperty("IsSuccess");
			// parseBoolean is case-insensitive and accepts only "true": "TRUE" gives true, while
			// "1" or "yes" gives false.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				isSuccess = Boolean.parseBoolean(obj.toString());
			else if (obj instanceof Boolean)
				isSuccess = (Boolean) obj;
		}
		if (soapObject.hasProperty("ResultMessage"))
		{
			Object obj = soapObject.getProperty("ResultMessage");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				resultMessage = obj.toString();
			else if (obj instanceof String)
				resultMessage = (String) obj;
		}
		if (soapObject.hasProperty("TerminalType"))
		{
			Object obj = soapObject.getProperty("TerminalType");
			// Only SoapPrimitive text is mapped, so a nested or already-typed value leaves
			// terminalType null.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class))
				terminalType = WS_Enums.enmTerminalType.fromString(obj.toString());
		}
	}

	@Override
	public Object getProperty(int propertyIndex)
	{
		switch (propertyIndex)
		{
			case 0:
				return isSuccess;
			case 1:
				return resultMessage;
			case 2:
				// Sent as the enum's toString text, or as null when the reply had no usable
				// TerminalType.
				return terminalType == null ? null : terminalType.toString();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Must equal the number of cases handled in getProperty and getPropertyInfo; ksoap2 asks
		// for indexes 0 up to this count minus one.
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
				info.name = "IsSuccess";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ResultMessage";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "TerminalType";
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
