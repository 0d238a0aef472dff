/*
 * Carries a card record for a ksoap2 SOAP call: title, ciphered card number, expiry text, card
 * index, user id, and the string fields s, sd and mnu. Callers can set the public fields directly
 * or build the object from a SoapObject. The constructor reads each named property when present
 * and otherwise leaves its default, null for strings and 0 for ints. Indexes 0 to 7 in getProperty
 * and getPropertyInfo name the same field in the same order, and getPropertyCount returns 8 to
 * match, so the serializer emits eight named elements.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CardInfoInput implements KvmSerializable {
    public String cardTitle;

    public String cipheredCardNo;

    public String cardExpireData;

    /**
     * Stays 0 when CardIndex is missing, so a zero here cannot tell an absent value from an
     * explicit 0.
     */
    public int cardIndex;

    public int userId;

    public String s;

    public String sd;

    public String mnu;

    /**
     * Used when building a request: fill the fields, then hand the object to the serializer.
     */
    public CardInfoInput()
    {
    }

    public CardInfoInput(SoapObject soapObject)
    {
        // With a null source every field keeps its default.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("CardTitle"))
        {
            Object obj = soapObject.getProperty("CardTitle");
            // String fields take the primitive's text as is, and an already unwrapped String is
            // used directly. Any other type is ignored and leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cardTitle = j.toString();
            }else if (obj != null && obj instanceof String){
                cardTitle = (String)obj;
            }
        }
        if (soapObject.hasProperty("CipheredCardNo"))
        {
            Object obj = soapObject.getProperty("CipheredCardNo");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cipheredCardNo = j.toString();
            }else if (obj != null && obj instanceof String){
                cipheredCardNo = (String)obj;
            }
        }
        if (soapObject.hasProperty("CardExpireData"))
        {
            Object obj = soapObject.getProperty("CardExpireData");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cardExpireData = j.toString();
            }else if (obj != null && obj instanceof String){
                cardExpireData = (String)obj;
            }
        }
        if (soapObject.hasProperty("CardIndex"))
        {
            Object obj = soapObject.getProperty("CardIndex");
            // Integer.parseInt accepts only whole-number text. "3" gives 3, while "3.0", blank
            // text or a value past the int range throws NumberFormatException.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cardIndex =Integer.parseInt(j.toString());
            }else if (obj != null && obj instanceof Number){
                cardIndex = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("UserId"))
        {
            Object obj = soapObject.getProperty("UserId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                userId =Integer.parseInt(j.toString());
            }else if (obj != null && obj instanceof Number){
                userId = ((Number)obj).intValue();
            }
        }
        // s, sd and mnu are read under exactly these lower-case element names, unlike the
        // capitalized names above.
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

        // cardIndex and userId come back autoboxed as Integer; string fields come back null when
        // never set.
        switch(i){
            case 0:
                return cardTitle;
            case 1:
                return cipheredCardNo;
            case 2:
                return cardExpireData;
            case 3:
                return cardIndex;
            case 4:
                return userId;
            case 5:
                return s;
            case 6:
                return sd;
            case 7:
                return mnu;
        }
        return null;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int getPropertyCount() {
        // Must equal the eight cases in getProperty and getPropertyInfo.
        return 8;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // The names here are the wire element names and match the keys the SoapObject constructor
        // reads, so a rename has to change both places.
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CardTitle";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CipheredCardNo";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CardExpireData";
                break;
            case 3:
                // INTEGER_CLASS matches the boxed Integer that getProperty returns at this index.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "CardIndex";
                break;
            case 4:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "UserId";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 7:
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
