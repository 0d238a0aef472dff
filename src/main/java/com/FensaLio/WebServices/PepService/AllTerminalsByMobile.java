/*
 * Maps one nine-field SOAP record between ksoap2's generic SoapObject tree and typed Java fields.
 * Incoming data goes through the SoapObject constructor, which copies each named property that is
 * present and holds a type it recognises. Outgoing serialization runs through getPropertyCount,
 * getProperty and getPropertyInfo: the count gives the number of slots, and the other two give
 * each slot's value, wire name and type by the same index. Those three methods must stay in step.
 * For example, index 4 is TerminalNo in both switches, and a count above nine would give ksoap2 a
 * slot with a null value and no name.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class AllTerminalsByMobile implements KvmSerializable { 
    public String merchantName;
    public String merchantNo;
    public String address;
    public String mobileNo1;
    public int terminalNo;
    public boolean isWebTerminal;
    public boolean enabled;
    public int f_SwitchBrokerId;
    public int f_GateWayId;
    
    /**
     * Leaves every field at its Java default: null strings, zero ints and false booleans. Callers
     * building a request assign the public fields directly.
     */
    public AllTerminalsByMobile()
    {
    };
    
    /**
     * A property that is absent, or that holds a type other than those checked, keeps its default.
     * A null soapObject yields an object identical to the one from the no-argument constructor.
     */
    public AllTerminalsByMobile(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        if (soapObject.hasProperty("MerchantName"))
        {
            Object obj = soapObject.getProperty("MerchantName");
            // The exact-class test matches SoapPrimitive itself but not a subclass, and the
            // primitive's text form becomes the value.
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                merchantName = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 merchantName = (String) obj;
            }
        }
        if (soapObject.hasProperty("MerchantNo"))
        {
            Object obj = soapObject.getProperty("MerchantNo");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                merchantNo = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 merchantNo = (String) obj;
            }
        }
        if (soapObject.hasProperty("Address"))
        {
            Object obj = soapObject.getProperty("Address");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                address = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 address = (String) obj;
            }
        }
        if (soapObject.hasProperty("MobileNo1"))
        {
            Object obj = soapObject.getProperty("MobileNo1");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mobileNo1 = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 mobileNo1 = (String) obj;
            }
        }
        if (soapObject.hasProperty("TerminalNo"))
        {
            Object obj = soapObject.getProperty("TerminalNo");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Integer.parseInt on the primitive's text turns "1024" into 1024. Empty or
                // non-numeric text such as "12a" throws NumberFormatException out of the
                // constructor, so the caller gets no object.
                terminalNo = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 terminalNo = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("IsWebTerminal"))
        {
            Object obj = soapObject.getProperty("IsWebTerminal");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean gives true only for "true" in any letter case. "1" or "yes"
                // gives false and raises no error.
                isWebTerminal = Boolean.parseBoolean(j.toString());
                }
            else if (obj!= null && obj instanceof Boolean){
                 isWebTerminal = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("Enabled"))
        {
            Object obj = soapObject.getProperty("Enabled");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                enabled = Boolean.parseBoolean(j.toString());
                }
            else if (obj!= null && obj instanceof Boolean){
                 enabled = (Boolean) obj;
            }
        }
        if (soapObject.hasProperty("F_SwitchBrokerId"))
        {
            Object obj = soapObject.getProperty("F_SwitchBrokerId");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // The same parse rule as TerminalNo applies here and for F_GateWayId below. Any
                // failure ends construction even though earlier fields were already read.
                f_SwitchBrokerId = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 f_SwitchBrokerId = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("F_GateWayId"))
        {
            Object obj = soapObject.getProperty("F_GateWayId");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                f_GateWayId = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 f_GateWayId = ((Number) obj).intValue();
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) 
    {
        // Indexes 0 to 8 follow the wire order used in getPropertyInfo. Int and boolean fields
        // come back boxed, and any other index returns null.
        switch(propertyIndex)
        {
            case 0:
                return merchantName;
            case 1:
                return merchantNo;
            case 2:
                return address;
            case 3:
                return mobileNo1;
            case 4:
                return terminalNo;
            case 5:
                return isWebTerminal;
            case 6:
                return enabled;
            case 7:
                return f_SwitchBrokerId;
            case 8:
                return f_GateWayId;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases handled by getProperty and getPropertyInfo.
        return 9; 
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    
        // Sets only the type and name on info and never reads the Hashtable argument. An index
        // outside 0 to 8 leaves info unchanged.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MerchantName";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MerchantNo";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MobileNo1";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TerminalNo";
                break;
            case 5:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsWebTerminal";
                break;
            case 6:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "Enabled";
                break;
            case 7:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "F_SwitchBrokerId";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "F_GateWayId";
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
