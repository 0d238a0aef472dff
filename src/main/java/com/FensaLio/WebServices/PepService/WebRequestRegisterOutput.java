/*
 * Holds the reply to a register request and maps it from a ksoap2 SoapObject and back. The
 * constructor reads Status, ErrorCode, reqId and CreationDate by their wire names. It converts
 * SoapPrimitive text or accepts an already typed value, and missing properties keep their
 * defaults. getProperty and getPropertyInfo expose the same four values at indices 0 to 3 for
 * serialization.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequestRegisterOutput implements KvmSerializable
{
    
    // Internal Variables 
	public boolean status;
	/**
	 * Built from wire text by WS_Enums.enmSupportErrorCode.fromString and sent back as its
	 * toString text.
	 */
	public WS_Enums.enmSupportErrorCode errorCode;
	public int reqId;
	/**
	 * Kept as the raw text received; no date parsing happens here.
	 */
	public String creationDate;
    
    // Constructor
	public WebRequestRegisterOutput()
	{
		
	}
    
    public WebRequestRegisterOutput(SoapObject soapObject) 
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean yields true only for "true" in any letter case, so "1", "yes" or
                // any other text gives false.
                status = Boolean.parseBoolean(j.toString());
            }
            else if (obj!= null && obj instanceof Boolean){
                status = (Boolean)obj;
            }
        }
        if (soapObject.hasProperty("ErrorCode"))
        {
            Object obj = soapObject.getProperty("ErrorCode");
            // Only a SoapPrimitive is converted here; a value of any other type leaves errorCode
            // null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                errorCode = WS_Enums.enmSupportErrorCode.fromString(j.toString());
            }
            
        }
        if (soapObject.hasProperty("reqId"))
        {
            Object obj = soapObject.getProperty("reqId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                reqId = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                reqId = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("CreationDate"))
        {
            Object obj = soapObject.getProperty("CreationDate");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                creationDate = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                creationDate = (String)obj;
            }
        }
    }
    public Object getProperty(int arg0) 
    {
        switch(arg0){
        case 0:
            return status;
        case 1:
            // A null errorCode is sent as null rather than as a string.
            return errorCode == null ? null : errorCode.toString();
        case 2:
            return reqId;
        case 3:
            return creationDate;
        }
        return null;
    }
    public int getPropertyCount() {
        // Must stay equal to the four indices handled in getProperty and getPropertyInfo.
        return 4;
    }
    @SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
    {
        switch(index){
        case 0:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Status";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ErrorCode";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "reqId";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CreationDate";
            break;
        }
    }
    public String getInnerText() {
        return null;
    }
    public void setInnerText(String arg0) 
    {
        
    }
    public void setProperty(int index, Object arg1) 
    {
        
    }
}
