/*
 * Carries a location search request as a ksoap2 bean: a longitude, a latitude, an integer radious,
 * a category and three strings s, sd and mnu. The SoapObject constructor fills each field from the
 * property with its wire name when that property exists. It accepts SoapPrimitive text or a value
 * that is already a Number or String. To send the object, getProperty and getPropertyInfo walk the
 * seven fields in the same index order 0 to 6, and getPropertyCount reports 7. Adding a field
 * means extending those three methods and the constructor together.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class POSLocInput  implements KvmSerializable 
{
	 
		  /**
		   * The wire names MyLongitude, MyLatitude and Category are capitalised, while radious, s,
		   * sd and mnu are sent in lower case.
		   */
		  public double myLongitude;
		  public double myLatitude;
 		  public int radious;
 		  public String category;
 		  public String s;
 		  public String sd;
 		  public String mnu;
		
	      public POSLocInput(){}
	
	      public POSLocInput(SoapObject soapObject)
		  {
			    
			    // With a null source, both doubles and radious stay 0 and every string stays null.
			    if (soapObject == null)
		    		return;
			    	if (soapObject.hasProperty("MyLongitude"))
                    {
		            Object obj = soapObject.getProperty("MyLongitude");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.myLongitude = Double.parseDouble(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                this.myLongitude = ((Number) obj).doubleValue();
		             }
                    }
			    	if (soapObject.hasProperty("MyLatitude"))
                    {
		            Object obj = soapObject.getProperty("MyLatitude");
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.myLatitude = Double.parseDouble(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                this.myLatitude = ((Number) obj).doubleValue();
		             }
                    }
			    	if (soapObject.hasProperty("radious"))
                    {
		            Object obj = soapObject.getProperty("radious");
		            // The radious text must be a plain decimal int: "500" gives 500, while "500.5"
		            // throws NumberFormatException because Integer.parseInt accepts no fraction.
		            if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
		              {
		                SoapPrimitive j =(SoapPrimitive) obj;
		                this.radious = Integer.parseInt(j.toString());
		              }
		             else if (obj!= null && obj instanceof Number){
		                // A Number that is not a SoapPrimitive is truncated by intValue, so a
		                // Double 2.9 becomes 2.
		                this.radious = ((Number) obj).intValue();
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
		    	  switch(propertyIndex){
		        case 0:
		                return myLongitude;
		        case 1:
		                return myLatitude;
		        case 2:
		                // radious is boxed to Integer, which matches INTEGER_CLASS at index 2 in
		                // getPropertyInfo.
		                return radious;
		        case 3:
		                return category;
		        case 4:
		                return s;
		        case 5:
		                return sd;
		        case 6:
		                return mnu;
		            }
		    		// Indexes outside 0..6 fall through to null.
		    		return null;
		    }
	
		   
		    public int getPropertyCount() {
		        return 7;
		    }
		 
		    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable hashtable, PropertyInfo propertyInfo) {
		       // Each case must name the same field that getProperty returns for that index.
		       // Out-of-range indexes leave propertyInfo as it was passed in.
		       switch(propertyIndex)
		        {
		        case 0:
		        	// Double.class is set directly, which matches the boxed Double returned for
		        	// indexes 0 and 1.
		        	propertyInfo.type = Double.class;
		        	propertyInfo.name = "MyLongitude";
		            break;
		        case 1:
		        	propertyInfo.type = Double.class;
		        	propertyInfo.name = "MyLatitude";
		            break;
		        case 2:
		        	propertyInfo.type = PropertyInfo.INTEGER_CLASS;
		        	propertyInfo.name = "radious";
		            break;
		        case 3:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "Category";
		            break;
		        case 4:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "s";
		            break;
		        case 5:
		        	propertyInfo.type = PropertyInfo.STRING_CLASS;
		        	propertyInfo.name = "sd";
		            break;
		        case 6:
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
