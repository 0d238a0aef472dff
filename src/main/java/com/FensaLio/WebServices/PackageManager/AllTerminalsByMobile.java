/*
 * Maps one record of ten values between a ksoap2 SoapObject and Java fields: a nested
 * ExtensionDataObject, four strings, three ints and two booleans. The SoapObject constructor reads
 * each element by name and converts its text to the field's type. Absent elements leave their
 * fields at default values. getProperty, getPropertyInfo and getPropertyCount expose the same
 * fields by index 0 to 9 for ksoap2 to serialize, so the order in the two switches must stay
 * aligned.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AllTerminalsByMobile implements KvmSerializable
{

    /**
     * Set only when the input has an ExtensionData element. It is exposed as index 0, with
     * ExtensionDataObject as its declared type.
     */
    public ExtensionDataObject extensionData;
    public String merchantName;
    public String merchantNo;
    public String address;
    public String mobileNo1;
    /**
     * The primitive fields default to 0 or false when their element is missing, null or of an
     * unexpected type. A 0 or false therefore cannot be told apart from an absent value.
     */
    public int terminalNo;
    public boolean isWebTerminal;
    public boolean enabled;
    public int f_SwitchBrokerId;
    public int f_GateWayId;

    public AllTerminalsByMobile()
    {
    }

    /**
     * A null argument returns immediately, leaving every field at null, 0 or false.
     */
    public AllTerminalsByMobile(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ExtensionData"))
        {
            // The cast requires the ExtensionData value to be a SoapObject. Any other type throws
            // ClassCastException, which stops the constructor before the later fields are read.
            SoapObject j = (SoapObject) soapObject.getProperty("ExtensionData");
            extensionData = new ExtensionDataObject(j);
        }
        if (soapObject.hasProperty("MerchantName"))
        {
            Object obj = soapObject.getProperty("MerchantName");
            // The class match is exact: only a SoapPrimitive is converted through its text, and a
            // String is taken directly.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                merchantName = j.toString();
            }else if (obj!= null && obj instanceof String){
                merchantName = (String)obj;
            }
        }
        if (soapObject.hasProperty("MerchantNo"))
        {
            Object obj = soapObject.getProperty("MerchantNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                merchantNo = j.toString();
            }else if (obj!= null && obj instanceof String){
                merchantNo = (String)obj;
            }
        }
        if (soapObject.hasProperty("Address"))
        {
            Object obj = soapObject.getProperty("Address");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                address = j.toString();
            }else if (obj!= null && obj instanceof String){
                address = (String)obj;
            }
        }
        if (soapObject.hasProperty("MobileNo1"))
        {
            Object obj = soapObject.getProperty("MobileNo1");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                mobileNo1 = j.toString();
            }else if (obj!= null && obj instanceof String){
                mobileNo1 = (String)obj;
            }
        }
        if (soapObject.hasProperty("TerminalNo"))
        {
            Object obj = soapObject.getProperty("TerminalNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text such as "42" parses to 42. Text that is not a decimal int throws
                // NumberFormatException out of the constructor.
                terminalNo = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                // Casting an Object to int unboxes through Integer, so this branch succeeds only
                // when the Number is an Integer.
                terminalNo = (int)obj;
            }
        }
        if (soapObject.hasProperty("IsWebTerminal"))
        {
            Object obj = soapObject.getProperty("IsWebTerminal");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseBoolean gives true only for "true" in any letter case. Text such as "1",
                // "yes" or an empty string gives false.
                isWebTerminal = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                isWebTerminal = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("Enabled"))
        {
            Object obj = soapObject.getProperty("Enabled");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                enabled = Boolean.parseBoolean(j.toString());
            }else if (obj!= null && obj instanceof Boolean){
                enabled = (boolean)obj;
            }
        }
        if (soapObject.hasProperty("F_SwitchBrokerId"))
        {
            Object obj = soapObject.getProperty("F_SwitchBrokerId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                f_SwitchBrokerId = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                f_SwitchBrokerId = (int)obj;
            }
        }
        if (soapObject.hasProperty("F_GateWayId"))
        {
            Object obj = soapObject.getProperty("F_GateWayId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                f_GateWayId = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                f_GateWayId = (int)obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex)
    {
        // The int and boolean fields come back boxed as Integer and Boolean. An index outside 0 to
        // 9 returns null.
        switch(propertyIndex)
        {
            case 0:
                return extensionData;
            case 1:
                return merchantName;
            case 2:
                return merchantNo;
            case 3:
                return address;
            case 4:
                return mobileNo1;
            case 5:
                return terminalNo;
            case 6:
                return isWebTerminal;
            case 7:
                return enabled;
            case 8:
                return f_SwitchBrokerId;
            case 9:
                return f_GateWayId;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of indexed cases, so that ksoap2 visits indexes 0 through 9.
        return 10;
    }

    @Override
    public void setProperty(int index, Object arg1)
    {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        // These element names are capitalized, unlike the Java fields. They must match the names
        // the constructor reads so that a written object can be read back.
        switch(index)
        {
            case 0:
                info.type = ExtensionDataObject.class;
                info.name = "ExtensionData";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MerchantName";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MerchantNo";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Address";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MobileNo1";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TerminalNo";
                break;
            case 6:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "IsWebTerminal";
                break;
            case 7:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "Enabled";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "F_SwitchBrokerId";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "F_GateWayId";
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
