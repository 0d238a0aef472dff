/*
 * Carries a request for a ksoap2 SOAP call naming a source card number and a destination card
 * number, plus the string fields s, sd and mnu. All five fields are strings, so the SoapObject
 * constructor only copies text, from a SoapPrimitive or a plain String. A property that is absent
 * or of another type leaves null. getProperty and getPropertyInfo share the index order 0 to 4,
 * and getPropertyCount returns 5 to match.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CardInformationInput implements KvmSerializable {
    public String srcCardNumber;

    public String destCardNumber;

    public String s;

    public String sd;

    public String mnu;

    /**
     * Used to build a request by assigning the public fields before serialization.
     */
    public CardInformationInput()
    {
    }

    public CardInformationInput(SoapObject soapObject)
    {
        // A null source leaves every field null.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("SrcCardNumber"))
        {
            Object obj = soapObject.getProperty("SrcCardNumber");
            // The exact-class check does not match subclasses of SoapPrimitive; those, and any
            // value that is not a String, leave the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                srcCardNumber = j.toString();
            }else if (obj != null && obj instanceof String){
                srcCardNumber = (String)obj;
            }
        }
        if (soapObject.hasProperty("DestCardNumber"))
        {
            Object obj = soapObject.getProperty("DestCardNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                destCardNumber = j.toString();
            }else if (obj != null && obj instanceof String){
                destCardNumber = (String)obj;
            }
        }
        // These three are looked up by their lower-case element names exactly as written.
        if (soapObject.hasProperty("s"))
        {
            Object obj = soapObject.getProperty("s");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                s = j.toString();
            }else if (obj != null && obj instanceof String){
                s = (String)obj;
            }
        }
        if (soapObject.hasProperty("sd"))
        {
            Object obj = soapObject.getProperty("sd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sd = j.toString();
            }else if (obj != null && obj instanceof String){
                sd = (String)obj;
            }
        }
        if (soapObject.hasProperty("mnu"))
        {
            Object obj = soapObject.getProperty("mnu");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mnu = j.toString();
            }else if (obj != null && obj instanceof String){
                mnu = (String)obj;
            }
        }
    }

    @Override
    public Object getProperty(int i) {

        // Unset fields are returned as null, and the serializer receives them that way.
        switch(i){
            case 0:
                return srcCardNumber;
            case 1:
                return destCardNumber;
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
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int getPropertyCount() {
        // Kept equal to the five cases below; an index beyond them gets null with no name.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // The names set here are the element names on the wire and match the keys the constructor
        // reads.
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SrcCardNumber";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DestCardNumber";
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
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public String getInnerText() {
        return null;
    }
}
