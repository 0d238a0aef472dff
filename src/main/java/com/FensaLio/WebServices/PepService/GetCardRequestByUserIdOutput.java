/*
 * Response to the card-requests-by-user lookup, parsed from a ksoap2 SoapObject. It holds a nested
 * list of VectorCardRequestedRow rows, a status flag, a message and an error code. The constructor
 * reads each by element name. The KvmSerializable methods expose the same four values by index 0
 * to 3, and the error code is written as text.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetCardRequestByUserIdOutput implements KvmSerializable  {
	
    /**
     * Built from the nested "ListOfGetCardRequestByUserId" element, and null when that element is
     * absent.
     */
    public VectorCardRequestedRow listOfGetCardRequestByUserId;
    
    /**
     * false when "Status" is absent or holds text other than "true" in any letter case.
     */
    public boolean status;
    
    public java.lang.String message;
    
    /**
     * Only set when "ErrorCode" arrives as a SoapPrimitive, otherwise null.
     */
    public WS_Enums.enmErrorCode errorCode;
    
    public GetCardRequestByUserIdOutput ()
    {
    }
    public GetCardRequestByUserIdOutput (SoapObject soapObject)
    {
        // A null soapObject leaves the list, message and errorCode null and status false.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("ListOfGetCardRequestByUserId"))
        {
            // The element is read as a nested SoapObject and passed whole to
            // VectorCardRequestedRow, which parses its rows.
            SoapObject j_listOfGetCardRequestByUserId = (SoapObject) soapObject.getProperty("ListOfGetCardRequestByUserId");
            listOfGetCardRequestByUserId= new VectorCardRequestedRow(j_listOfGetCardRequestByUserId);
        }
        if (soapObject.hasProperty("Status"))
        {
        	Object obj = soapObject.getProperty("Status");
    		if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
	        	SoapPrimitive j_status = (SoapPrimitive) obj;
	        	// parseBoolean maps "True" to true and "1" to false.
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
	            // The primitive's text is handed to enmErrorCode.fromString; a boxed value of any
	            // other kind is not handled here.
	            errorCode = WS_Enums.enmErrorCode.fromString(j_errorCode.toString());
	        }
        }
    }
	@Override
	public Object getProperty(int arg0) {

        switch(arg0){
            case 0:
                return listOfGetCardRequestByUserId;
            case 1:
                return status;
            case 2:
                return message;
            case 3:
                // The enum is sent as its toString text, matching STRING_CLASS in getPropertyInfo,
                // and a null code stays null.
                return errorCode == null ? null : errorCode.toString();
        }
        // Indexes outside 0 to 3 return null.
        return null;
	}

	@Override
	public int getPropertyCount() {

		// Must equal the number of cases in both switches.
		return 4;
	}

	@Override
	public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo arg2) {

        switch(arg0){
        case 0:
            // The list is declared as VECTOR_CLASS, while getProperty returns the
            // VectorCardRequestedRow itself.
            arg2.type = PropertyInfo.VECTOR_CLASS;
           arg2.name = "ListOfGetCardRequestByUserId";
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
