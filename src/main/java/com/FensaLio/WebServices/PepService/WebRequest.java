/*
 * Maps a SOAP structure with five named members (ExtensionData, RequestId, RequestDesc, Status and
 * LstConversation) onto public fields, and back again. The SoapObject constructor reads each
 * member that is present. It turns primitive text into an int, a String or the status enum, and
 * hands nested structures to ExtensionDataObject and VectorConversation. For sending, ksoap2 calls
 * getPropertyCount, then for each index from 0 to 4 calls getPropertyInfo for the element name and
 * type and getProperty for the value. The three methods must therefore keep the same index order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequest implements KvmSerializable {

    public int requestId;
    public String requestDesc;
    /**
     * Kept as an enum. It is sent as its toString text and read back through fromString.
     */
    public WS_Enums.enmRequestStatus status;
    public VectorConversation lstConversation;
    public ExtensionDataObject extensionData;

    public WebRequest(){
    }

    /**
     * A null inObj, or any member absent from it, leaves the matching field at its default: 0 for
     * requestId and null for the rest.
     */
    public WebRequest(SoapObject inObj){
        if (inObj == null)
            return;
        if (inObj.hasProperty("ExtensionData"))
        {
            // The cast expects a nested SoapObject here and throws ClassCastException for any
            // other type.
            SoapObject j_extensionData = (SoapObject)inObj.getProperty("ExtensionData");
            extensionData = new ExtensionDataObject(j_extensionData);
        }
        if (inObj.hasProperty("RequestId"))
        {
	        Object obj = inObj.getProperty("RequestId");
	        // The exact-class test sends a subclass of SoapPrimitive to the Number branch instead.
	        // A primitive holding "42" gives requestId 42. Text that is not an integer makes
	        // parseInt throw NumberFormatException.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_requestId =(SoapPrimitive)obj;
	            requestId = Integer.parseInt(j_requestId.toString());	
	        }
	        else if (obj!= null && obj instanceof Number){
                requestId = ((Number) obj).intValue();
	        }
        }
        if (inObj.hasProperty("RequestDesc"))
        {
	        Object obj = inObj.getProperty("RequestDesc");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_requestDesc =(SoapPrimitive)obj;
	            requestDesc = j_requestDesc.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            requestDesc = (String) obj;
	        }
        }
        if (inObj.hasProperty("Status"))
        {
	        Object obj = inObj.getProperty("Status");
	        // Only a SoapPrimitive is decoded, so any other value type leaves status null.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_status =(SoapPrimitive)obj;
	            status = WS_Enums.enmRequestStatus.fromString(j_status.toString());	
	        }
        }
        if (inObj.hasProperty("LstConversation"))
        {
            SoapObject j_lstConversation = (SoapObject)inObj.getProperty("LstConversation");
            lstConversation = new VectorConversation(j_lstConversation);
        }
    }

    public Object getProperty(int propertyIndex) {
        int index = propertyIndex;
        // Each index must match the name and type that getPropertyInfo gives for the same index.
        switch(index)
        {
            case 0:
                return extensionData;
            case 1:
                return requestId;
            case 2:
                return requestDesc;
            case 3:
                // A null status is sent as null, so toString is never called on null.
                return status == null ? null : status.toString();
            case 4:
                return lstConversation;
            default:
                return null;
        }
    }

    public int getPropertyCount() {
        return 5;
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        int index = propertyIndex;
        switch(index)
        {
            case 0:
                info.type = ExtensionDataObject.class;
                info.name = "ExtensionData";
                break;
            case 1:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "RequestId";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RequestDesc";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Status";
                break;
            case 4:
               info.type = PropertyInfo.VECTOR_CLASS;
               info.name = "LstConversation";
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
