/*
 * Maps a SOAP reply into public fields: delivery, printing, tax and total prices, a status flag, a
 * message and an error code. It also exposes those fields back through ksoap2's KvmSerializable
 * interface. The SoapObject constructor reads each named property when present. It accepts either
 * a SoapPrimitive, whose text is parsed, or a value that already has a Java type. A property that
 * is absent, or in neither form, leaves the Java default. getProperty, getPropertyInfo and
 * getPropertyCount share one index order, 0 to 6, so the serializer gets a value and its matching
 * name and type for the same index.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CalculateAmountOutput implements KvmSerializable {
    /**
     * Stays 0.0 when the reply has no DeliveryPrice or holds it in a form neither branch of the
     * constructor accepts.
     */
    public double deliveryPrice;

    public double printingPrice;

    public double taxPrice;

    public double totalAmount;

    public boolean status;

    public String message;

    /**
     * Null until a SoapPrimitive ErrorCode is read; it is sent back out as its toString text.
     */
    public WS_Enums.enmErrorCode errorCode;

    /**
     * Leaves every field at its default, so callers fill the public fields themselves before
     * serialization.
     */
    public CalculateAmountOutput()
    {
    }

    public CalculateAmountOutput(SoapObject soapObject)
    {
        // A null reply yields an object with all defaults rather than an exception.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("DeliveryPrice"))
        {
            Object obj = soapObject.getProperty("DeliveryPrice");
            // The exact-class test matches only SoapPrimitive itself, not subclasses. Its text is
            // parsed, so "12.50" becomes 12.5, and non-numeric text throws NumberFormatException
            // out of the constructor.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                deliveryPrice = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                deliveryPrice = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("PrintingPrice"))
        {
            Object obj = soapObject.getProperty("PrintingPrice");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                printingPrice = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                printingPrice = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("TaxPrice"))
        {
            Object obj = soapObject.getProperty("TaxPrice");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                taxPrice = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                taxPrice = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("TotalAmount"))
        {
            Object obj = soapObject.getProperty("TotalAmount");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                totalAmount = Double.parseDouble(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                totalAmount = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
            // yields false.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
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
            // Only a SoapPrimitive is converted, and any other form leaves errorCode null. The
            // text-to-enum step is done entirely by fromString.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive soapPrim = (SoapPrimitive) j;
                errorCode = WS_Enums.enmErrorCode.fromString(soapPrim.toString());
            }
        }
    }

    @Override
    public Object getProperty(int i) {

        // The index order here must match getPropertyInfo and getPropertyCount; the doubles and
        // the boolean are returned autoboxed.
        switch(i){
            case 0:
                return deliveryPrice;
            case 1:
                return printingPrice;
            case 2:
                return taxPrice;
            case 3:
                return totalAmount;
            case 4:
                return status;
            case 5:
                return message;
            case 6:
                // Guards the unset case, so serialization gets null instead of a toString call on
                // null.
                return errorCode == null ? null : errorCode.toString();
        }
        // Indexes outside 0 to 6 return null.
        return null;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int getPropertyCount() {
        // Equals the number of cases in getProperty and getPropertyInfo; raising it without adding
        // cases makes the extra indexes yield null with no name.
        return 7;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Fills the name and type for the index; an index outside 0 to 6 leaves info unchanged.
        switch(index){
            case 0:
                // Double.class describes the price fields to the serializer and matches the boxed
                // Double that getProperty returns at these indexes.
                info.type = Double.class;
                info.name = "DeliveryPrice";
                break;
            case 1:
                info.type = Double.class;
                info.name = "PrintingPrice";
                break;
            case 2:
                info.type = Double.class;
                info.name = "TaxPrice";
                break;
            case 3:
                info.type = Double.class;
                info.name = "TotalAmount";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "Status";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Message";
                break;
            case 6:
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
