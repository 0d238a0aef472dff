/*
 * Holds four values, an int reqId and the strings s, sd and mnu, for exchange as a ksoap2
 * KvmSerializable. The SoapObject constructor fills the fields from members with the same names.
 * getProperty and getPropertyInfo expose the fields by index 0 to 3 in that same order, and
 * getPropertyCount fixes the number at 4.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequestFollowUpInput implements KvmSerializable {

    public int reqId;
    public String s;
    public String sd;
    public String mnu;

    public WebRequestFollowUpInput(){
    }

    /**
     * A null input, or absent members, leave reqId at 0 and the strings null, so a sent reqId of 0
     * cannot be told apart from one that was never set.
     */
    public WebRequestFollowUpInput(SoapObject inObj){
        if (inObj == null)
            return;
        if (inObj.hasProperty("reqId"))
        {
	        Object obj = inObj.getProperty("reqId");
	        // A SoapPrimitive is parsed from its text, so "7" gives 7 and non-integer text throws
	        // NumberFormatException. A boxed Number is narrowed with intValue instead.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_reqId =(SoapPrimitive)obj;
	            reqId = Integer.parseInt(j_reqId.toString());	
	        }
	        else if (obj!= null && obj instanceof Number){
                reqId = ((Number) obj).intValue();
	        }
        }
        if (inObj.hasProperty("s"))
        {
	        Object obj = inObj.getProperty("s");
	        // String members accept either a SoapPrimitive, through its text, or a plain String.
	        // Any other type leaves the field null.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_s =(SoapPrimitive)obj;
	            s = j_s.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            s = (String) obj;
	        }
        }
        if (inObj.hasProperty("sd"))
        {
	        Object obj = inObj.getProperty("sd");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_sd =(SoapPrimitive)obj;
	            sd = j_sd.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            sd = (String) obj;
	        }
        }
        if (inObj.hasProperty("mnu"))
        {
	        Object obj = inObj.getProperty("mnu");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_mnu =(SoapPrimitive)obj;
	            mnu = j_mnu.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            mnu = (String) obj;
	        }
        }
    }

    public Object getProperty(int propertyIndex) {
        int index = propertyIndex;
        // The serializer pairs the value at index i with the name and type at index i in
        // getPropertyInfo, so both switches must list the fields in the same order.
        switch(index)
        {
            case 0:
                return reqId;
            case 1:
                return s;
            case 2:
                return sd;
            case 3:
                return mnu;
            default:
                return null;
        }
    }

    public int getPropertyCount() {
        return 4;
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // These names must equal the ones the constructor reads for a value to survive a round
        // trip.
        int index = propertyIndex;
        switch(index)
        {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "reqId";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mnu";
                break;
            default:
                break;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }

	public String getInnerText() {
		return null;
	}

	public void setInnerText(String s) {
	}
}
