/*
 * Request payload asking for card requests by user id, used with ksoap2. It holds an int userId
 * plus the strings s, sd and mnu. The SoapObject constructor reads each by element name.
 * getProperty and getPropertyInfo expose the fields by index 0 to 3 when ksoap2 writes the
 * request, so both switches must keep the same order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetCardRequestByUserIdInput implements KvmSerializable  {
	
    /**
     * Read from "userId" with a lower-case u; 0 when the element is absent.
     */
    public int userId;
    
    public java.lang.String s;
    
    public java.lang.String sd;
    
    public java.lang.String mnu;
    
    /**
     * Leaves userId at 0 and the strings null, for callers that set the fields before sending.
     */
    public GetCardRequestByUserIdInput ()
    {
    }
    public GetCardRequestByUserIdInput (SoapObject soapObject)
    {
        // A null soapObject gives an instance with every field at its default.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("userId"))
        {
        	Object obj = soapObject.getProperty("userId");
    		// A SoapPrimitive is parsed from its text, so "17" gives 17 and non-numeric text
    		// throws NumberFormatException. A boxed Number takes the else branch.
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_userId = (SoapPrimitive) obj;
	        	userId = Integer.parseInt(j_userId.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Number){
	            userId = (java.lang.Integer) obj;
	        } 
        }
        // Strings are copied from a SoapPrimitive's text or taken directly when already a String.
        // Anything else keeps the field null.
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

        // userId is autoboxed to Integer, and index positions pair with the names in
        // getPropertyInfo.
        switch(arg0){
            case 0:
                return userId;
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

		// Equals the number of indexes handled in both switches.
		return 4;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        // Wire names match the constructor's lookups, so a serialized instance parses back into
        // the same fields.
        switch(arg0){
        case 0:
            arg2.type = PropertyInfo.INTEGER_CLASS;
           arg2.name = "userId";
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
