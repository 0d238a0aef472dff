/*
 * Carries four strings and one int between a ksoap2 SoapObject and Java fields. The SoapObject
 * constructor copies each element it finds and converts BankListVersion from text to int.
 * getProperty, getPropertyInfo and getPropertyCount expose the same five fields by index 0 to 4
 * for serialization. The element names are s, sd, mnu, apv and BankListVersion, and the two
 * switches must keep the same index order.
 */
package com.FensaLio.WebServices.PackageManager;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AuthParam implements KvmSerializable
{

    /**
     * The string fields stay null and bankListVersion stays 0 unless the constructor finds a
     * SoapPrimitive or a matching Java value for them.
     */
    public String s;
    public String sd;
    public String mnu;
    public String apv;
    public int bankListVersion;

    public AuthParam()
    {
    }

    public AuthParam(SoapObject soapObject)
    {
        // With a null argument, every field keeps its default.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("s"))
        {
            Object obj = soapObject.getProperty("s");
            // Only an exact SoapPrimitive goes through toString, and a String is used directly.
            // Anything else leaves the field unchanged.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                s = j.toString();
            }else if (obj!= null && obj instanceof String){
                s = (String)obj;
            }
        }
        if (soapObject.hasProperty("sd"))
        {
            Object obj = soapObject.getProperty("sd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                sd = j.toString();
            }else if (obj!= null && obj instanceof String){
                sd = (String)obj;
            }
        }
        if (soapObject.hasProperty("mnu"))
        {
            Object obj = soapObject.getProperty("mnu");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                mnu = j.toString();
            }else if (obj!= null && obj instanceof String){
                mnu = (String)obj;
            }
        }
        if (soapObject.hasProperty("apv"))
        {
            Object obj = soapObject.getProperty("apv");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                apv = j.toString();
            }else if (obj!= null && obj instanceof String){
                apv = (String)obj;
            }
        }
        if (soapObject.hasProperty("BankListVersion"))
        {
            Object obj = soapObject.getProperty("BankListVersion");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text "3" gives 3. Text that is not a decimal int throws NumberFormatException
                // out of the constructor.
                bankListVersion = Integer.parseInt(j.toString());
            }else if (obj!= null && obj instanceof Number){
                // Casting the Object to int unboxes through Integer, so only an Integer value
                // passes here.
                bankListVersion = (int)obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex)
    {
        switch(propertyIndex)
        {
            case 0:
                return s;
            case 1:
                return sd;
            case 2:
                return mnu;
            case 3:
                return apv;
            case 4:
                // Returned as a boxed Integer. Indexes past 4 return null.
                return bankListVersion;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in both switches, so that ksoap2 visits indexes 0 through
        // 4.
        return 5;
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
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "apv";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "BankListVersion";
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
