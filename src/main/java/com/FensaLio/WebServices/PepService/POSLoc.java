/*
 * Describes one point of sale as a ksoap2 bean: its longitude, latitude, shop name, category and
 * phone number. The SoapObject constructor copies each named property when it is present. It
 * parses SoapPrimitive text into doubles or strings, or takes the value as it is when it is
 * already a Number or String. getProperty, getPropertyCount and getPropertyInfo expose the five
 * fields in one fixed order, 0 to 4, which ksoap2 follows when it writes the object.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class POSLoc  implements KvmSerializable 
{
		  /**
		   * A missing or unusable Lon or Lat stays 0.0, which looks the same as a real zero
		   * coordinate.
		   */
		  public double lon;
		  public double lat;
 		  public String shopName;
 		  public String category;
 		  public String phoneNo;
		
	      public POSLoc(){}
	
	      public POSLoc(SoapObject soapObject)
		  {
			    
			    if (soapObject == null)
		    		return;
			    	if (soapObject.hasProperty("Lon"))
                    {
		            Object obj = soapObject.getProperty("Lon");
		            // The exact class check sends a SoapPrimitive subclass to the Number test, and
		            // the value is otherwise ignored. The text goes through Double.parseDouble, so
		            // "51.42" gives 51.42 and non-numeric text throws NumberFormatException.
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.lon = Double.parseDouble(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                // Any Number subtype is widened, so an Integer 51 becomes 51.0.
		                this.lon = ((Number) obj).doubleValue();
		             }
                    }
			    	if (soapObject.hasProperty("Lat"))
                    {
		            Object obj = soapObject.getProperty("Lat");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.lat = Double.parseDouble(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                this.lat = ((Number) obj).doubleValue();
		             }
                    }
			    	if (soapObject.hasProperty("ShopName"))
                    {
		            Object obj = soapObject.getProperty("ShopName");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.shopName = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.shopName = (String) obj;
		             }
                    }
			    	if (soapObject.hasProperty("Category"))
                    {
		            Object obj = soapObject.getProperty("Category");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.category = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.category = (String) obj;
		             }
                    }
			    	if (soapObject.hasProperty("PhoneNo"))
                    {
		            Object obj = soapObject.getProperty("PhoneNo");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.phoneNo = j.toString();
		              }
		             else if (obj!= null && obj instanceof String){
		                this.phoneNo = (String) obj;
		             }
                    }
		}
	
		    public Object getProperty(int propertyIndex){
		    	  switch(propertyIndex){
		        case 0:
		                // The primitive doubles are boxed to Double here, and an index past 4
		                // returns null.
		                return lon;
		        case 1:
		                return lat;
		        case 2:
		                return shopName;
		        case 3:
		                return category;
		        case 4:
		                return phoneNo;
		            }
		    		return null;
		    }
	
		   
		    public int getPropertyCount() {
		        return 5;
		    }
		 
		    /**
		     * Keep these cases aligned with getProperty, because ksoap2 pairs the name and type
		     * set here with the value at the same index. Indexes outside 0..4 leave propertyInfo
		     * unchanged.
		     */
		    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		       switch(propertyIndex)
		        {
		        case 0:
		        	// Double.class is set directly, which matches the boxed Double that
		        	// getProperty returns for this index.
		        	propertyInfo.type = Double.class;
		        	propertyInfo.name = "Lon";
		            break;
		        case 1:
		        	propertyInfo.type = Double.class;
		        	propertyInfo.name = "Lat";
		            break;
		        case 2:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "ShopName";
		            break;
		        case 3:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "Category";
		            break;
		        case 4:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "PhoneNo";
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
