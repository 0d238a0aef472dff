/*
 * Converts a SOAP request that carries an integer CardRequestId and three string properties s, sd
 * and mnu, in both directions, as a ksoap2 KvmSerializable bean. The SoapObject constructor reads
 * each named property when it is present. A SoapPrimitive is parsed from its text, and a value
 * that is already a Number or String is taken as it is. A missing or null property keeps the
 * field's default. To write the object, ksoap2 walks indexes 0 to getPropertyCount()-1 and calls
 * getPropertyInfo and getProperty with the same index, so the three methods must agree on order,
 * names and count.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GetRequestedCardInput  implements KvmSerializable 
{
	 
		  /**
		   * Sent under the wire name CardRequestId and stays 0 when the constructor finds no
		   * usable value.
		   */
		  public int cardRequestId;
 		  public String s;
 		  public String sd;
 		  public String mnu;
		
	      public GetRequestedCardInput(){}
	
	      public GetRequestedCardInput(SoapObject soapObject)
		  {
			    
			    // A null source leaves cardRequestId at 0 and the three strings null.
			    if (soapObject == null)
		    		return;
			    	if (soapObject.hasProperty("CardRequestId"))
                    {
		            Object obj = soapObject.getProperty("CardRequestId");
		            // The getClass().equals test accepts only exactly SoapPrimitive, so a subclass
		            // skips this branch and is kept only if it is a Number. Text that is not a
		            // decimal int, such as "12a" or "3000000000", makes Integer.parseInt throw
		            // NumberFormatException out of the constructor.
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.cardRequestId = Integer.parseInt(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                this.cardRequestId = ((Number) obj).intValue();
		             }
                    }
			    	if (soapObject.hasProperty("s"))
                    {
		            Object obj = soapObject.getProperty("s");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.s = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.s = (String) obj;
		             }
                    }
			    	if (soapObject.hasProperty("sd"))
                    {
		            Object obj = soapObject.getProperty("sd");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.sd = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.sd = (String) obj;
		             }
                    }
			    	if (soapObject.hasProperty("mnu"))
                    {
		            Object obj = soapObject.getProperty("mnu");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.mnu = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.mnu = (String) obj;
		             }
                    }
		}
	
		    public Object getProperty(int propertyIndex){
		    	  // cardRequestId is boxed to Integer here, and any index outside 0..3 returns
		    	  // null.
		    	  switch(propertyIndex){
		        case 0:
		                return cardRequestId;
		        case 1:
		                return s;
		        case 2:
		                return sd;
		        case 3:
		                return mnu;
		            }
		    		return null;
		    }
	
		   
		    public int getPropertyCount() {
		        return 4;
		    }
		 
		    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		       // The names set here are the wire names, so index 0 is CardRequestId while the
		       // field is cardRequestId. An index outside 0..3 leaves propertyInfo as it was
		       // passed in.
		       switch(propertyIndex)
		        {
		        case 0:
		        	propertyInfo.type = PropertyInfo.INTEGER_CLASS;
		        	propertyInfo.name = "CardRequestId";
		            break;
		        case 1:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "s";
		            break;
		        case 2:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "sd";
		            break;
		        case 3:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "mnu";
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
