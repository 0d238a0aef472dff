/*
 * Holds the reply of a payment call, built from the SoapObject that the service returns. The
 * constructor reads a payment list, a status flag, a message and an error code by element name.
 * The indexed methods expose the same four values to the ksoap2 serializer, with the error code
 * sent in its string form. Absent elements leave their fields null or false.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class PaymentInfoOutput extends Object implements KvmSerializable
{
    
    /**
     * Built from the nested ListOfPayments element by the VectorPaymentRow constructor, and stays
     * null when that element is absent.
     */
    public VectorPaymentRow listOfPayments;
    
    public boolean status;
    
    public String message;
    
    public WS_Enums.enmErrorCode errorCode;
    
    public PaymentInfoOutput()
    {
    }
    
    public PaymentInfoOutput(SoapObject PaymentInfoOutput)
    {
        if (PaymentInfoOutput == null)
            return;
        if(PaymentInfoOutput.hasProperty("ListOfPayments"))
                {
                    // The child is cast straight to SoapObject; a null child reaches
                    // VectorPaymentRow as null.
                    SoapObject j=(SoapObject)PaymentInfoOutput.getProperty("ListOfPayments");
                    listOfPayments = new VectorPaymentRow(j);
                }
        if(PaymentInfoOutput.hasProperty("Status"))
                {
                    Object obj = PaymentInfoOutput.getProperty("Status");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        // Boolean.parseBoolean yields true only for the text "true" in any letter
                        // case, so "1" or "yes" give false.
                        status = Boolean.parseBoolean(j.toString());
                    }
                    else if (obj!= null && obj instanceof Boolean){
                        status = (Boolean) obj;
                    }
                }
        if(PaymentInfoOutput.hasProperty("Message"))
                {
                    Object obj = PaymentInfoOutput.getProperty("Message");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        message = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        message = (String) obj;
                    }
                }
        if(PaymentInfoOutput.hasProperty("ErrorCode"))
                {
                    Object obj = PaymentInfoOutput.getProperty("ErrorCode");
                    // Only the text form is handled, and that text goes to
                    // enmErrorCode.fromString; an error code of any other type leaves errorCode
                    // null.
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){                        SoapPrimitive j =(SoapPrimitive) obj;
                        errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
                    }
                }
    }
    
    @Override
    public Object getProperty(int propertyIndex) {
        Object result = null;
        switch(propertyIndex){
            case 0:                 result = this.listOfPayments; break;
            case 1:                 result = this.status; break;
            case 2:                 result = this.message; break;
            // The enum is sent as its string form, matching the STRING_CLASS type given for index
            // 3; a null code sends null.
            case 3:                 result = this.errorCode == null ? null : this.errorCode.toString(); break;
            default:                 break;
        }
        return result;
    }
    
    @Override
    public int getPropertyCount() {
        // Must match the four cases in getProperty and getPropertyInfo.
        return 4;
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
        
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1,
            PropertyInfo info) {
        
        switch(propertyIndex){
            case 0:
                // VECTOR_CLASS marks index 0 as a list, which is how listOfPayments is encoded.
                info.type = PropertyInfo.VECTOR_CLASS;
                info.name = "ListOfPayments";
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
            default:break;
        }
    }
    
    @Override
    public String getInnerText() {
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
        
    }
    
}
