/*
 * Holds five string fields, BillId, PaymentCode, s, sd and mnu, for exchange with a SOAP service
 * through ksoap2. The constructor reads each field from a SoapObject, taking either a
 * SoapPrimitive's text or a ready String. getProperty and getPropertyInfo give the same five
 * values back to ksoap2 at indexes 0 to 4, which is the order they are serialized in.
 * getPropertyCount's value of 5 sets the bound of that index range.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class BillInfoInput implements KvmSerializable { 
    public String billId;
    public String paymentCode;
    public String s;
    public String sd;
    public String mnu;
    
    /**
     * All fields start null. Set them directly before passing the object to ksoap2.
     */
    public BillInfoInput()
    {
    };
    
    public BillInfoInput(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        if (soapObject.hasProperty("BillId"))
        {
            Object obj = soapObject.getProperty("BillId");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // BillId is kept as text and not parsed, so leading zeros such as "0012" survive
                // unchanged.
                billId = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 billId = (String) obj;
            }
        }
        if (soapObject.hasProperty("PaymentCode"))
        {
            Object obj = soapObject.getProperty("PaymentCode");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // PaymentCode is handled the same way, as unparsed text.
                paymentCode = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 paymentCode = (String) obj;
            }
        }
        // s, sd and mnu use the same wire names as AuthParam's three fields. Here they are
        // separate flat fields, not a nested AuthParam.
        if (soapObject.hasProperty("s"))
        {
            Object obj = soapObject.getProperty("s");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                s = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 s = (String) obj;
            }
        }
        if (soapObject.hasProperty("sd"))
        {
            Object obj = soapObject.getProperty("sd");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sd = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 sd = (String) obj;
            }
        }
        if (soapObject.hasProperty("mnu"))
        {
            Object obj = soapObject.getProperty("mnu");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mnu = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 mnu = (String) obj;
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) 
    {
        // The return order must stay aligned with the cases in getPropertyInfo. An index of 5 or
        // above returns null.
        switch(propertyIndex)
        {
            case 0:
                return billId;
            case 1:
                return paymentCode;
            case 2:
                return s;
            case 3:
                return sd;
            case 4:
                return mnu;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5; 
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    
        // All five slots are typed as strings, and the Hashtable argument goes unused.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BillId";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PaymentCode";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mnu";
                break;
        }
    }
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public String getInnerText()
    {
        // Returns null, so the record has no inner text of its own.
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
    }
}
