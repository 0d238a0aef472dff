/*
 * Maps a four-value record between a ksoap2 SoapObject and Java fields: a nested
 * ExtensionDataObject, one string and two ints. The constructor reads elements by name and
 * converts their text. getProperty and getPropertyInfo expose the fields by index 0 to 3 in the
 * same order for serialization.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AllwebTerminalsByMobile implements KvmSerializable
{

    public ExtensionDataObject extensionData;
    public String domain;
    /**
     * Both int fields stay 0 when their element is absent, null or of another type.
     */
    public int gatewayId;
    public int terminalNo;

    public AllwebTerminalsByMobile()
    {
    }

    public AllwebTerminalsByMobile(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ExtensionData"))
        {
            // An ExtensionData value that is not a SoapObject throws ClassCastException here,
            // before any later field is read.
            SoapObject j = (SoapObject) soapObject.getProperty("ExtensionData");
            extensionData = new ExtensionDataObject(j);
        }
        if (soapObject.hasProperty("Domain"))
        {
            Object obj = soapObject.getProperty("Domain");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                domain = j.toString();
            }else if (obj!= null && obj instanceof String){
                domain = (String)obj;
            }
        }
        if (soapObject.hasProperty("GatewayId"))
        {
            Object obj = soapObject.getProperty("GatewayId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // For example, "7" becomes 7. Non-numeric text throws NumberFormatException out of
                // the constructor.
                gatewayId = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                // The (int) cast on an Object unboxes through Integer, so only an Integer value
                // passes this branch.
                gatewayId = (int)obj;
            }
        }
        if (soapObject.hasProperty("TerminalNo"))
        {
            Object obj = soapObject.getProperty("TerminalNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                terminalNo = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                terminalNo = (int)obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex)
    {
        // gatewayId and terminalNo are returned boxed as Integer. Any other index returns null.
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
    public int getPropertyCount()
    {
        // Matches the four cases in both switches.
        return 4;
    }

    @Override
    public void setProperty(int index, Object arg1)
    {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        // An unknown index leaves info as the caller passed it.
        switch(index)
        {
            case 0:
                info.type = ExtensionDataObject.class;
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
            default:break;
        }
    }

    @Override
    public String getInnerText() {

        return null;
    }

		/* (non-Javadoc)
		 * @see org.ksoap2.serialization.KvmSerializable#setInnerText(java.lang.String)
		*/
    @Override
    public void setInnerText(String s) {

    }

}
