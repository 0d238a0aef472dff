/*
 * Holds a SOAP reply with a list of cards, a status flag, a message and an error code. It is built
 * from a SoapObject and can be serialized back through ksoap2's KvmSerializable. The list is
 * passed as a nested SoapObject to VectorCardRow. The scalar fields are parsed from SoapPrimitive
 * text or taken from values that already have a Java type. getProperty, getPropertyInfo and
 * getPropertyCount agree on four indexes, 0 to 3, in the same order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CardInfoOutput implements KvmSerializable {
    /**
     * Null unless the reply carries ListOfCards.
     */
    public VectorCardRow listOfCards;

    public boolean status;

    public String message;

    public WS_Enums.enmErrorCode errorCode;

    public CardInfoOutput()
    {
    }

    public CardInfoOutput(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ListOfCards"))
        {
            // The cast expects ListOfCards to be a complex element; a primitive value there makes
            // it throw ClassCastException.
            SoapObject j = (SoapObject)soapObject.getProperty("ListOfCards");
            listOfCards = new VectorCardRow(j);
        }
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Only text equal to "true", ignoring case, sets status; any other text yields
                // false.
                status = Boolean.parseBoolean(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                status = (Boolean)obj;
            }

        }
        if (soapObject.hasProperty("Message"))
        {
            Object obj = soapObject.getProperty("Message");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                message = j.toString();
            }else if (obj != null && obj instanceof String){
                message = (String)obj;
            }
        }
        if (soapObject.hasProperty("ErrorCode"))
        {
            Object j = soapObject.getProperty("ErrorCode");
            // A non-primitive ErrorCode is skipped, so errorCode stays null.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive soapPrim = (SoapPrimitive)j;
                errorCode = WS_Enums.enmErrorCode.fromString(soapPrim.toString());
            }
        }
    }

    @Override
    public Object getProperty(int i) {

        switch(i){
            case 0:
                // Returned as the VectorCardRow object itself, which getPropertyInfo declares as
                // VECTOR_CLASS.
                return listOfCards;
            case 1:
                return status;
            case 2:
                return message;
            case 3:
                return errorCode == null ? null : errorCode.toString();
        }
        return null;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int getPropertyCount() {
        // Matches the four cases in getProperty and getPropertyInfo.
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        switch(index){
            case 0:
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ListOfCards";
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
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public String getInnerText() {
        return null;
    }
}
