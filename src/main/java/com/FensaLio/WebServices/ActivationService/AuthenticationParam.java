/*
 * Holds seven string values that move between a ksoap2 SoapObject and plain Java fields through
 * the KvmSerializable contract. The SoapObject constructor copies each named element into its
 * matching field. getProperty, getPropertyInfo and getPropertyCount expose the same fields by
 * index, pk at 0 through imei at 6, and the serializer pairs each value with its name by that
 * index. For that reason the order in the two switches must stay the same.
 */
package com.FensaLio.WebServices.ActivationService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AuthenticationParam implements KvmSerializable
{

    /**
     * Each field stays null unless the SoapObject constructor finds a usable value for it. Its
     * position in this list is the index it is exposed under.
     */
    public String pk;
    public String apv;
    public String mno;
    public String osn;
    public String osv;
    public String dm;
    public String imei;

    /**
     * Leaves every field null, so a request can be built by assigning the public fields directly.
     */
    public AuthenticationParam()
    {
    }

    /**
     * A null argument returns at once with all fields null. For each of the seven names, a missing
     * element, a null value or a value of any other type leaves that field null.
     */
    public AuthenticationParam(SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("pk"))
        {
            Object obj = soapObject.getProperty("pk");
            // The class check is exact, so only a plain SoapPrimitive is read, through toString,
            // which gives its text. A String value is taken as is. The same two-branch pattern
            // repeats for every field below.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                pk = j.toString();
            }else if (obj!= null && obj instanceof String){
                pk = (String)obj;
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
        if (soapObject.hasProperty("mno"))
        {
            Object obj = soapObject.getProperty("mno");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                mno = j.toString();
            }else if (obj!= null && obj instanceof String){
                mno = (String)obj;
            }
        }
        if (soapObject.hasProperty("osn"))
        {
            Object obj = soapObject.getProperty("osn");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                osn = j.toString();
            }else if (obj!= null && obj instanceof String){
                osn = (String)obj;
            }
        }
        if (soapObject.hasProperty("osv"))
        {
            Object obj = soapObject.getProperty("osv");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                osv = j.toString();
            }else if (obj!= null && obj instanceof String){
                osv = (String)obj;
            }
        }
        if (soapObject.hasProperty("dm"))
        {
            Object obj = soapObject.getProperty("dm");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                dm = j.toString();
            }else if (obj!= null && obj instanceof String){
                dm = (String)obj;
            }
        }
        if (soapObject.hasProperty("imei"))
        {
            Object obj = soapObject.getProperty("imei");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive j =(SoapPrimitive) obj;
                imei = j.toString();
            }else if (obj!= null && obj instanceof String){
                imei = (String)obj;
            }
        }
    }

    @Override
    public Object getProperty(int propertyIndex)
    {
        // An index outside 0 to 6 falls through the switch and returns null.
        switch(propertyIndex)
        {
            case 0:
                return pk;
            case 1:
                return apv;
            case 2:
                return mno;
            case 3:
                return osn;
            case 4:
                return osv;
            case 5:
                return dm;
            case 6:
                return imei;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must match the number of cases in getProperty and getPropertyInfo, because ksoap2 asks
        // for indexes 0 up to this count minus one.
        return 7;
    }

    @Override
    public void setProperty(int index, Object arg1)
    {
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        // Sets the element name and string type for each index. An unknown index leaves info as
        // the caller passed it.
        switch(index)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "pk";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "apv";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mno";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "osn";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "osv";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "dm";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "imei";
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
