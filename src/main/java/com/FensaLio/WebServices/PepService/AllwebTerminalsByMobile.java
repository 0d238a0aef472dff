/*
 * Maps a four-field SOAP record, made of a nested ExtensionData block plus a domain string and two
 * ints, between a ksoap2 SoapObject and typed fields. The SoapObject constructor reads each
 * property that is present and hands the nested block to ExtensionDataObject. getPropertyCount,
 * getProperty and getPropertyInfo expose the same four slots by index for serialization, so the
 * orders in those methods must match.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class AllwebTerminalsByMobile implements KvmSerializable { 
    public ExtensionDataObject extensionData;
    public String domain;
    public int gatewayId;
    public int terminalNo;
    
    public AllwebTerminalsByMobile()
    {
    };
    
    public AllwebTerminalsByMobile(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        if (soapObject.hasProperty("ExtensionData"))
        {
            // The value is cast to SoapObject with no type check, so a SoapPrimitive in this slot
            // throws ClassCastException. Parsing of the nested block is left to
            // ExtensionDataObject.
            Object j = (Object) soapObject.getProperty("ExtensionData");
            extensionData = new ExtensionDataObject((SoapObject)j);
        }
        if (soapObject.hasProperty("Domain"))
        {
            Object obj = soapObject.getProperty("Domain");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                domain = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 domain = (String) obj;
            }
        }
        if (soapObject.hasProperty("GatewayId"))
        {
            Object obj = soapObject.getProperty("GatewayId");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text "7" parses to 7. Empty or non-numeric text throws NumberFormatException out
                // of the constructor, and TerminalNo below follows the same rule.
                gatewayId = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 gatewayId = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("TerminalNo"))
        {
            Object obj = soapObject.getProperty("TerminalNo");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                terminalNo = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 terminalNo = ((Number) obj).intValue();
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) 
    {
        // Index 0 returns the nested object itself, which stays null when ExtensionData was
        // absent. The int fields come back boxed, and indexes outside 0 to 3 return null.
        switch(propertyIndex)
        {
            case 0:
                return extensionData;
            case 1:
                return domain;
            case 2:
                return gatewayId;
            case 3:
                return terminalNo;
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
                // Types this slot by the nested class rather than by a primitive class, unlike the
                // other three slots.
                info.type = ExtensionDataObject.class ;
                info.name = "ExtensionData";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Domain";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "GatewayId";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TerminalNo";
                break;
        }
    }
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public String getInnerText()
    {
        // Returns null, so the record has no inner text beyond its properties.
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
    }
}
