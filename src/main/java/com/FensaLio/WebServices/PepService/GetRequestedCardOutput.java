/*
 * Holds a service reply that has a list of requested card rows, a status flag, a message and an
 * error code, built from a ksoap2 SoapObject. The constructor reads each named property when it is
 * present. The list element is passed whole to VectorCardRequestedRow, while Status, Message and
 * ErrorCode are parsed from SoapPrimitive text or taken as typed values. getProperty,
 * getPropertyCount and getPropertyInfo expose the same four fields in index order 0 to 3, and the
 * error code is sent as its string form.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetRequestedCardOutput  implements KvmSerializable 
{
		  public  VectorCardRequestedRow listOfGetRequestedCard;
		  public boolean status;
 		  public String message;
 		  public WS_Enums.enmErrorCode errorCode;
		
	      public GetRequestedCardOutput(){}
	
	      public GetRequestedCardOutput(SoapObject soapObject)
		  {
			    
			    if (soapObject == null)
		    		return;
			    	if (soapObject.hasProperty("ListOfGetRequestedCard"))
                    {
		            Object obj = soapObject.getProperty("ListOfGetRequestedCard");
		            // The cast requires the ListOfGetRequestedCard value to be a SoapObject. Any
		            // other non-null type throws ClassCastException, and a null value is passed on
		            // as null.
		            SoapObject j = (SoapObject) obj;
                    this.listOfGetRequestedCard = new VectorCardRequestedRow(j);
                    }
			    	if (soapObject.hasProperty("Status"))
                    {
		            Object obj = soapObject.getProperty("Status");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                // parseBoolean gives true only for "true" in any letter case, so "True"
		                // gives true, while "1" or "yes" give false.
		                this.status = Boolean.parseBoolean(j.toString());
		              }
		             else if (obj!= null && obj instanceof Boolean){
		                this.status = (Boolean) obj;
		             }
                    }
			    	if (soapObject.hasProperty("Message"))
                    {
		            Object obj = soapObject.getProperty("Message");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.message = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.message = (String) obj;
		             }
                    }
			    	if (soapObject.hasProperty("ErrorCode"))
                    {
		            Object obj = soapObject.getProperty("ErrorCode");
		            // Only a SoapPrimitive is converted through fromString. Any other value type
		            // leaves errorCode null.
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.errorCode = WS_Enums.enmErrorCode.fromString(j.toString());
		              }
		            }
		}
	
		    public Object getProperty(int propertyIndex){
		    	  switch(propertyIndex){
		        case 0:
		                return listOfGetRequestedCard;
		        case 1:
		                return status;
		        case 2:
		                return message;
		        case 3:
		                // Sent as text so that index 3 matches the STRING_CLASS type declared in
		                // getPropertyInfo. A missing code is sent as null.
		                return errorCode == null ? null : errorCode.toString();
		            }
		    		return null;
		    }
	
		   
		    public int getPropertyCount() {
		        return 4;
		    }
		 
		    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		       switch(propertyIndex)
		        {
		        case 0:
		        	// VECTOR_CLASS describes the VectorCardRequestedRow held at index 0.
		        	propertyInfo.type = PropertyInfo.VECTOR_CLASS;
		        	propertyInfo.name = "ListOfGetRequestedCard";
		            break;
		        case 1:
		        	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
		        	propertyInfo.name = "Status";
		            break;
		        case 2:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "Message";
		            break;
		        case 3:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "ErrorCode";
		            break;
		        }
		    }
		 
		    public String getInnerText() {
		        return null;
		    }
		 
		    public void setProperty(int arg0, Object arg1) {
		        
		    }

			public void setInnerText(String s) {
				
			}
	}
