/*
 * Maps a four-field SOAP response made of a bill list, a status flag, a message and an error-code
 * enum. The SoapObject constructor hands the ListOfBills subtree to VectorBillRow, parses Status
 * as a boolean, and converts ErrorCode through WS_Enums.enmErrorCode.fromString. Serialization
 * reads the same four slots back by index, and the enum goes out as its string form.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class BillInfoOutput implements KvmSerializable { 
    public VectorBillRow listOfBills;
    public boolean status;
    public String message;
    public WS_Enums.enmErrorCode errorCode;
    
    public BillInfoOutput()
    {
    };
    
    public BillInfoOutput(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        if (soapObject.hasProperty("ListOfBills"))
        {
            Object j = (Object) soapObject.getProperty("ListOfBills");
            // The value is cast to SoapObject with no type check, so a primitive in this slot
            // throws ClassCastException.
            listOfBills = new VectorBillRow((SoapObject)j);
        }
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Only "true" in any letter case gives true, and "1" gives false.
                status = Boolean.parseBoolean(j.toString());
                }
            else if (obj!= null && obj instanceof Boolean){
                 status = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Message"))
        {
            Object obj = soapObject.getProperty("Message");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                message = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 message = (String) obj;
            }
        }
        if (soapObject.hasProperty("ErrorCode"))
        {
            Object obj = soapObject.getProperty("ErrorCode");
            // Only a SoapPrimitive is converted. Any other value type, or an absent ErrorCode,
            // leaves errorCode null.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
                }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) 
    {
        switch(propertyIndex)
        {
            case 0:
                return listOfBills;
            case 1:
                return status;
            case 2:
                return message;
            case 3:
                // Sends the enum's toString text, which matches the string type declared for index
                // 3. A null code stays null.
                return errorCode == null ? null : errorCode.toString();
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4; 
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    
        switch(propertyIndex)
        {
            case 0:
                // Typed as a vector slot, while getProperty returns the VectorBillRow object at
                // index 0.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ListOfBills";
                break;
            case 1:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "Status";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Message";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ErrorCode";
                break;
        }
    }
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public String getInnerText()
    {
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
    }
}
