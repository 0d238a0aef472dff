/*
 * Holds one conversation entry for a SOAP service used through ksoap2. The SoapObject constructor
 * copies named properties from a parsed response into the public fields. The KvmSerializable
 * methods give the same fields back to ksoap2 by index. getPropertyCount, getProperty and
 * getPropertyInfo must agree on one index order, 0 to 6, so that each value is paired with its
 * wire name and type. Any property missing from the SoapObject leaves its field at the Java
 * default: null, false or 0.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Conversation implements KvmSerializable  {
	
    /**
     * Built from the nested "ExtensionData" element when present, otherwise null.
     */
    public ExtensionDataObject extensionData;
    
    public java.lang.String text;
    
    /**
     * Filled from the "AclSide" element; stays false when that element is absent or holds an
     * unexpected kind of value.
     */
    public boolean aclSide;
    
    public java.lang.String fileName;
    
    /**
     * Filled from "FileId"; 0 when absent, so 0 cannot be told apart from a missing id.
     */
    public int fileId;
    
    public boolean fileUpload;
    
    public java.lang.String date;
    
    /**
     * Leaves every field at its default, for callers that set the fields directly before sending.
     */
    public Conversation ()
    {
    }
    /**
     * A null soapObject gives the same empty instance as the no-arg constructor.
     */
    public Conversation (SoapObject soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ExtensionData"))
        {
            // The element is read as a nested SoapObject and handed whole to ExtensionDataObject
            // for its own parsing.
            SoapObject j_extensionData = (SoapObject) soapObject.getProperty("ExtensionData");
            extensionData= new ExtensionDataObject(j_extensionData);
        }
        // Names are matched exactly as written: "text" and "date" are lower-case while the others
        // are capitalized. Each block accepts a SoapPrimitive, whose text form is converted, or an
        // already typed Java value, and ignores anything else, including null.
        if (soapObject.hasProperty("text"))
        {
        	Object obj = soapObject.getProperty("text");
    		// getClass().equals is an exact class match, so a subclass of SoapPrimitive skips this
    		// branch and is tried by the instanceof test instead.
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_text = (SoapPrimitive) obj;
	            text = j_text.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            text = (java.lang.String) obj;
	        } 
        }
        if (soapObject.hasProperty("AclSide"))
        {
        	Object obj = soapObject.getProperty("AclSide");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_aclSide = (SoapPrimitive) obj;
	        	// parseBoolean gives true only for "true" in any letter case, so "1" or "yes"
	        	// gives false.
	        	aclSide = Boolean.parseBoolean(j_aclSide.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Boolean){
	        	aclSide = (java.lang.Boolean) obj;
	        } 
        }
        if (soapObject.hasProperty("FileName"))
        {
        	Object obj = soapObject.getProperty("FileName");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_fileName = (SoapPrimitive) obj;
	            fileName = j_fileName.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            fileName = (java.lang.String) obj;
	        } 
        }
        if (soapObject.hasProperty("FileId"))
        {
        	Object obj = soapObject.getProperty("FileId");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_fileId = (SoapPrimitive) obj;
	        	// Text such as "42" becomes 42, while non-numeric text throws
	        	// NumberFormatException out of the constructor.
	        	fileId = Integer.parseInt(j_fileId.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Number){
	        	fileId = (java.lang.Integer) obj;
	        } 
        }
        if (soapObject.hasProperty("FileUpload"))
        {
        	Object obj = soapObject.getProperty("FileUpload");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_fileUpload = (SoapPrimitive) obj;
	        	fileUpload = Boolean.parseBoolean(j_fileUpload.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Boolean){
	        	fileUpload = (java.lang.Boolean) obj;
	        } 
        }
        if (soapObject.hasProperty("date"))
        {
        	Object obj = soapObject.getProperty("date");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_date = (SoapPrimitive) obj;
	            date = j_date.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            date = (java.lang.String) obj;
	        } 
        }
    }
	@Override
	public Object getProperty(int arg0) {

        // The index order here must match getPropertyInfo. The primitive fields are autoboxed to
        // Boolean or Integer.
        switch(arg0){
            case 0:
                return extensionData;
            case 1:
                return text;
            case 2:
                return aclSide;
            case 3:
                return fileName;
            case 4:
                return fileId;
            case 5:
                return fileUpload;
            case 6:
                return date;
        }
        // Any index outside 0 to 6 yields null.
        return null;
	}

	@Override
	public int getPropertyCount() {

		// This count must equal the number of cases handled in getProperty and getPropertyInfo.
		return 7;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        // These wire names match the strings the constructor looks up, so an object written here
        // reads back into the same fields.
        switch(arg0){
        case 0:
            arg2.type = ExtensionDataObject.class;
           arg2.name = "ExtensionData";
           break;
        case 1:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "text";
           break;
        case 2:
            arg2.type = PropertyInfo.BOOLEAN_CLASS;
           arg2.name = "AclSide";
           break;
        case 3:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "FileName";
           break;
        case 4:
            arg2.type = PropertyInfo.INTEGER_CLASS;
           arg2.name = "FileId";
           break;
        case 5:
            arg2.type = PropertyInfo.BOOLEAN_CLASS;
           arg2.name = "FileUpload";
           break;
        case 6:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "date";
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
