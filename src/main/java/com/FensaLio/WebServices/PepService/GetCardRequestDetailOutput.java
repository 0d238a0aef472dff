/*
 * Response to the card-request detail lookup, parsed from a ksoap2 SoapObject. It carries a nested
 * VectorCardRequestedRow list, a status flag, a message and an error code. The constructor reads
 * each by element name, with the defaults kept when an element is missing. The KvmSerializable
 * methods expose the four values by index 0 to 3, and the enum code is turned into text for
 * writing.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetCardRequestDetailOutput implements KvmSerializable  {
	
    /**
     * Built from the nested "ListOfGetCardRequestDetail" element; null when absent.
     */
    public VectorCardRequestedRow listOfGetCardRequestDetail;
    
    /**
     * true only when "Status" holds "true" in any letter case, or a Boolean TRUE.
     */
    public boolean status;
    
    public java.lang.String message;
    
    /**
     * Assigned only from a SoapPrimitive "ErrorCode"; any other value leaves it null.
     */
    public WS_Enums.enmErrorCode errorCode;
    
    public GetCardRequestDetailOutput ()
    {
    }
    public GetCardRequestDetailOutput (SoapObject soapObject)
    {
        // A null soapObject leaves every field at its default.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ListOfGetCardRequestDetail"))
        {
            // The nested SoapObject is passed unchanged to VectorCardRequestedRow, which parses
            // its rows.
            SoapObject j_listOfGetCardRequestDetail = (SoapObject) soapObject.getProperty("ListOfGetCardRequestDetail");
            listOfGetCardRequestDetail= new VectorCardRequestedRow(j_listOfGetCardRequestDetail);
        }
        if (soapObject.hasProperty("Status"))
        {
        	Object obj = soapObject.getProperty("Status");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_status = (SoapPrimitive) obj;
	        	status = Boolean.parseBoolean(j_status.toString());
	        }
	        else if (obj!= null && obj instanceof java.lang.Boolean){
	        	status = (java.lang.Boolean) obj;
	        } 
        }
        if (soapObject.hasProperty("Message"))
        {
        	Object obj = soapObject.getProperty("Message");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_message = (SoapPrimitive) obj;
	            message = j_message.toString();
	        }
	        else if (obj!= null && obj instanceof java.lang.String){
	            message = (java.lang.String) obj;
	        } 
        }
        if (soapObject.hasProperty("ErrorCode"))
        {
        	Object obj = soapObject.getProperty("ErrorCode");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_errorCode = (SoapPrimitive) obj;
	            // The primitive's text is passed to enmErrorCode.fromString for the lookup.
	            errorCode = WS_Enums.enmErrorCode.fromString(j_errorCode.toString());
	        }
        }
    }
	@Override
	public Object getProperty(int arg0) {

        switch(arg0){
            case 0:
                return listOfGetCardRequestDetail;
            case 1:
                return status;
            case 2:
                return message;
            case 3:
                // Written as the enum's toString text, matching STRING_CLASS in getPropertyInfo,
                // and null when no code is set.
                return errorCode == null ? null : errorCode.toString();
        }
        // Indexes outside 0 to 3 return null.
        return null;
	}

	@Override
	public int getPropertyCount() {

		// Equals the number of cases in the two switches.
		return 4;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        switch(arg0){
        case 0:
            // Declared as VECTOR_CLASS, while getProperty returns the VectorCardRequestedRow
            // object.
            arg2.type = PropertyInfo.VECTOR_CLASS;
           arg2.name = "ListOfGetCardRequestDetail";
           break;
        case 1:
            arg2.type = PropertyInfo.BOOLEAN_CLASS;
           arg2.name = "Status";
           break;
        case 2:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "Message";
           break;
        case 3:
            arg2.type = PropertyInfo.STRING_CLASS;
           arg2.name = "ErrorCode";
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
