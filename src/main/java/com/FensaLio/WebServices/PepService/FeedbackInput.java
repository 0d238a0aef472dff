/*
 * Request payload for a feedback call through ksoap2. It carries a feedback type code, the
 * feedback text and three strings named s, sd and mnu. A caller can fill the public fields and let
 * ksoap2 serialize them through the index-based KvmSerializable methods, or build the object from
 * a SoapObject by element name. Indexes 0 to 4 must map to the same field in getProperty and
 * getPropertyInfo.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FeedbackInput implements KvmSerializable  {
	
    /**
     * Filled from "FeedBackTypeIs"; 0 when the element is absent.
     */
    public int feedBackTypeIs;
    
    public java.lang.String feedBack;
    
    /**
     * s, sd and mnu are each copied verbatim from the element of the same name, and are null when
     * it is absent.
     */
    public java.lang.String s;
    
    public java.lang.String sd;
    
    public java.lang.String mnu;
    
    /**
     * Leaves every field at its default, for callers that assign the fields before sending.
     */
    public FeedbackInput ()
    {
    }
    public FeedbackInput (SoapObject soapObject)
    {
        // A null soapObject yields an object with all defaults.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("FeedBackTypeIs"))
        {
        	Object obj = soapObject.getProperty("FeedBackTypeIs");
    		// An exact SoapPrimitive class match converts the text form, for example "3" becomes
    		// 3, and a boxed Number is used as is. Any other value, or null, leaves the field
    		// untouched.
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_feedBackTypeIs = (SoapPrimitive) obj;
	        	// Non-numeric text throws NumberFormatException out of the constructor.
	        	feedBackTypeIs = Integer.parseInt(j_feedBackTypeIs.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Number){
	            feedBackTypeIs = (java.lang.Integer) obj;
	        } 
        }
        if (soapObject.hasProperty("FeedBack"))
        {
        	Object obj = soapObject.getProperty("FeedBack");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_feedBack = (SoapPrimitive) obj;
	            feedBack = j_feedBack.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            feedBack = (java.lang.String) obj;
	        } 
        }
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

        // The int field is autoboxed, and the position of each value must match the names given in
        // getPropertyInfo.
        switch(arg0){
            case 0:
                return feedBackTypeIs;
            case 1:
                return feedBack;
            case 2:
                return s;
            case 3:
                return sd;
            case 4:
                return mnu;
        }
        // Indexes outside 0 to 4 return null.
        return null;
	}

	@Override
	public int getPropertyCount() {

		// Must stay equal to the number of switch cases above and below.
		return 5;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        // The element names written here are the same strings the constructor reads, so
        // serializing and parsing agree.
        switch(arg0){
        case 0:
            arg2.type = PropertyInfo.INTEGER_CLASS;
           arg2.name = "FeedBackTypeIs";
           break;
        case 1:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "FeedBack";
           break;
        case 2:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "s";
           break;
        case 3:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "sd";
           break;
        case 4:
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
