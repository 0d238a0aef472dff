/*
 * Carries three string values, with wire names s, sd and mnu, into and out of SOAP through ksoap2.
 * The SoapObject constructor copies each one that is present as a SoapPrimitive or a String.
 * getProperty and getPropertyInfo expose the values at indexes 0 to 2 in that same order, and
 * getPropertyCount's value of 3 must match that range.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class AuthParam implements KvmSerializable { 
    public String s;
    public String sd;
    public String mnu;
    
    /**
     * Leaves all three fields null. Callers set the public fields before sending.
     */
    public AuthParam()
    {
    };
    
    public AuthParam(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        // Looks up the same wire name that getPropertyInfo writes, so renaming only one of them
        // breaks the round trip.
        if (soapObject.hasProperty("s"))
        {
            Object obj = soapObject.getProperty("s");
            // A value that is neither a SoapPrimitive nor a String leaves the field null.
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
        // Any index outside 0 to 2 returns null.
        switch(propertyIndex)
        {
            case 0:
                return s;
            case 1:
                return sd;
            case 2:
                return mnu;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3; 
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    
        // Every slot is typed as a string, and the Hashtable argument is not read.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 2:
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
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
    }
}
