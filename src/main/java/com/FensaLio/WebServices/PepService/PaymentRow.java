/*
 * Represents one row of a payment result: five text fields parsed from a SoapObject by element
 * name and exposed by index to the ksoap2 serializer. The constructor, getProperty and
 * getPropertyInfo share one fixed order of the five fields. Index n in getProperty must return the
 * field that getPropertyInfo names for n. An element that is missing or not text leaves its field
 * null.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class PaymentRow extends Object implements KvmSerializable
{
    
    public String message;
    
    public String transDate;
    
    public String seqNumber;
    
    /**
     * Read and written under the element name RefrenceNumber exactly as spelled, in both the
     * constructor and getPropertyInfo.
     */
    public String refrenceNumber;
    
    public String result;
    
    public PaymentRow()
    {
    }
    
    public PaymentRow(SoapObject PaymentRow)
    {
        // A null source gives an object with all five fields null instead of throwing.
        if (PaymentRow == null)
            return;
        // Each block turns a SoapPrimitive into its text and takes a String as is. Any other
        // value, including null, leaves the field null.
        if(PaymentRow.hasProperty("Message"))
                {
                    Object obj = PaymentRow.getProperty("Message");
                    // The class must equal SoapPrimitive exactly; an object of a subclass is not a
                    // String either and is skipped.
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        message = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        message = (String) obj;
                    }
                }
        if(PaymentRow.hasProperty("TransDate"))
                {
                    Object obj = PaymentRow.getProperty("TransDate");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        transDate = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        transDate = (String) obj;
                    }
                }
        if(PaymentRow.hasProperty("SeqNumber"))
                {
                    Object obj = PaymentRow.getProperty("SeqNumber");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        seqNumber = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        seqNumber = (String) obj;
                    }
                }
        if(PaymentRow.hasProperty("RefrenceNumber"))
                {
                    Object obj = PaymentRow.getProperty("RefrenceNumber");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        refrenceNumber = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        refrenceNumber = (String) obj;
                    }
                }
        if(PaymentRow.hasProperty("Result"))
                {
                    Object obj = PaymentRow.getProperty("Result");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        result = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        result = (String) obj;
                    }
                }
    }
    
    @Override
    public Object getProperty(int propertyIndex) {
        // This local result shadows the field named result. That is why index 4 must read
        // this.result to return the field rather than the local.
        Object result = null;
        switch(propertyIndex){
            case 0:                 result = this.message; break;
            case 1:                 result = this.transDate; break;
            case 2:                 result = this.seqNumber; break;
            case 3:                 result = this.refrenceNumber; break;
            case 4:                 result = this.result; break;
            // Indices outside 0 to 4 return null.
            default:                 break;
        }
        return result;
    }
    
    @Override
    public int getPropertyCount() {
        // Must match the five cases in getProperty and getPropertyInfo, because the serializer
        // walks indices 0 through 4.
        return 5;
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
        
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1,
            PropertyInfo info) {
        
        // Every index is typed STRING_CLASS and named after its element. An index outside 0 to 4
        // leaves info unchanged, and the Hashtable is not read.
        switch(propertyIndex){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Message";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TransDate";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SeqNumber";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RefrenceNumber";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Result";
                break;
            default:break;
        }
    }
    
    @Override
    public String getInnerText() {
        // No text content is carried; the row travels only as its child elements.
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
        
    }
    
}
