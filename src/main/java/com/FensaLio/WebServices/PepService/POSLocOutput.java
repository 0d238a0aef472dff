/*
 * Holds the reply to a location search: a maximum radius, a list of points of sale, a status flag,
 * a message and an error code. The SoapObject constructor reads each named property when it is
 * present. It passes the POSLocDatas element to VectorPOSLoc and parses the rest from
 * SoapPrimitive text or typed values. getProperty, getPropertyCount and getPropertyInfo expose the
 * five fields in one index order, 0 to 4, and send the error code as a string.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class POSLocOutput  implements KvmSerializable 
{
		  /**
		   * The wire name is maxRadius in lower camel case, unlike the other reply properties,
		   * which are capitalised.
		   */
		  public double maxRadius;
		  public  VectorPOSLoc pOSLocDatas;
		  public boolean status;
 		  public String message;
 		  public WS_Enums.enmErrorCode errorCode;
		
	      public POSLocOutput(){}
	
	      public POSLocOutput(SoapObject soapObject)
		  {
			    
			    if (soapObject == null)
		    		return;
			    	if (soapObject.hasProperty("maxRadius"))
                    {
		            Object obj = soapObject.getProperty("maxRadius");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                // Parsed with Double.parseDouble, so "2.5" gives 2.5 and non-numeric text
		                // throws NumberFormatException.
		                this.maxRadius = Double.parseDouble(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                this.maxRadius = ((Number) obj).doubleValue();
		             }
                    }
			    	if (soapObject.hasProperty("POSLocDatas"))
                    {
		            Object obj = soapObject.getProperty("POSLocDatas");
		            // The POSLocDatas value must be a SoapObject or null. Any other type makes the
		            // cast throw ClassCastException before VectorPOSLoc is built.
		            SoapObject j = (SoapObject) obj;
                    this.pOSLocDatas = new VectorPOSLoc(j);
                    }
			    	if (soapObject.hasProperty("Status"))
                    {
		            Object obj = soapObject.getProperty("Status");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                // Only text equal to "true", ignoring case, sets true, so "1" or "yes"
		                // leave status false.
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
		            // ErrorCode is read only from a SoapPrimitive and converted by
		            // WS_Enums.enmErrorCode.fromString. Other value types leave it null.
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
		                return maxRadius;
		        case 1:
		                return pOSLocDatas;
		        case 2:
		                return status;
		        case 3:
		                return message;
		        case 4:
		                // Converted to text to match STRING_CLASS at index 4, and null stays null.
		                return errorCode == null ? null : errorCode.toString();
		            }
		    		return null;
		    }
	
		   
		    public int getPropertyCount() {
		        return 5;
		    }
		 
		    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		       // The order here must match getProperty, because ksoap2 pairs each name and type
		       // with the value at the same index. Indexes outside 0..4 leave propertyInfo
		       // unchanged.
		       switch(propertyIndex)
		        {
		        case 0:
		        	propertyInfo.type = Double.class;
		        	propertyInfo.name = "maxRadius";
		            break;
		        case 1:
		        	// VECTOR_CLASS describes the VectorPOSLoc held in pOSLocDatas.
		        	propertyInfo.type = PropertyInfo.VECTOR_CLASS;
		        	propertyInfo.name = "POSLocDatas";
		            break;
		        case 2:
		        	propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
		        	propertyInfo.name = "Status";
		            break;
		        case 3:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "Message";
		            break;
		        case 4:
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
