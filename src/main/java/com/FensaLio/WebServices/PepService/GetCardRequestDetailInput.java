/*
 * Request payload asking for the detail of one card request, used with ksoap2. It holds an int
 * cardRequestId and the strings s, sd and mnu. The SoapObject constructor reads each by element
 * name, and getProperty and getPropertyInfo expose them by index 0 to 3. Those two switches must
 * list the fields in the same order for the name and value at each index to match.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetCardRequestDetailInput implements KvmSerializable  {
	
    /**
     * Read from "cardRequestId"; 0 when absent, which is indistinguishable from an explicit 0.
     */
    public int cardRequestId;
    
    public java.lang.String s;
    
    public java.lang.String sd;
    
    public java.lang.String mnu;
    
    /**
     * Leaves cardRequestId at 0 and the strings null, so callers set the fields themselves before
     * sending.
     */
    public GetCardRequestDetailInput ()
    {
    }
    public GetCardRequestDetailInput (SoapObject soapObject)
    {
        // Null input gives an instance with every field at its default.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("cardRequestId"))
        {
        	Object obj = soapObject.getProperty("cardRequestId");
    		// A SoapPrimitive such as "1205" is parsed to 1205, and non-numeric text throws
    		// NumberFormatException from the constructor. A boxed Number goes to the else branch.
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_cardRequestId = (SoapPrimitive) obj;
	        	cardRequestId = Integer.parseInt(j_cardRequestId.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Number){
	            cardRequestId = (java.lang.Integer) obj;
	        } 
        }
        // Each string is taken from a SoapPrimitive's text or used directly when already a String.
        // Other values or null leave it null.
        if (soapObject.hasProperty("s"))
        {
        	Object obj = soapObject.getProperty("s");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_s = (SoapPrimitive) obj;
	            s = j_s.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            s = (java.lang.String) obj;
	        } 
        }
        if (soapObject.hasProperty("sd"))
        {
        	Object obj = soapObject.getProperty("sd");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_sd = (SoapPrimitive) obj;
	            sd = j_sd.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            sd = (java.lang.String) obj;
	        } 
        }
        if (soapObject.hasProperty("mnu"))
        {
        	Object obj = soapObject.getProperty("mnu");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_mnu = (SoapPrimitive) obj;
	            mnu = j_mnu.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            mnu = (java.lang.String) obj;
	        } 
        }
    }
	@Override
	public Object getProperty(int arg0) {

        // cardRequestId is autoboxed, and index order pairs with getPropertyInfo.
        switch(arg0){
            case 0:
                return cardRequestId;
            case 1:
                return s;
            case 2:
                return sd;
            case 3:
                return mnu;
        }
        // Indexes outside 0 to 3 return null.
        return null;
	}

	@Override
	public int getPropertyCount() {

		// Must match the number of indexes handled in both switches.
		return 4;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        // These names match what the constructor reads, so values survive a write and read.
        switch(arg0){
        case 0:
            arg2.type = PropertyInfo.INTEGER_CLASS;
           arg2.name = "cardRequestId";
           break;
        case 1:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "s";
           break;
        case 2:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "sd";
           break;
        case 3:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "mnu";
           break;
        }
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		
	}
	@Override
	public String getInnerText() {
		return null;
	}
	@Override
	public void setInnerText(String s) {
		
	}

}
