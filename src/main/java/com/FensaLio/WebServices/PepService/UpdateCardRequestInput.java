/*
 * Carries a card request detail id, a card image and the s, sd and mnu values as a five-property
 * SOAP object. The constructor reads these properties by wire name from a SoapObject, building
 * cardImage as a VectorByte from the raw primitive. For output, ksoap2 walks indices 0 to 4
 * through getPropertyInfo and getProperty, where the image is sent as its string form. The two
 * switches must keep the same index order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class UpdateCardRequestInput implements KvmSerializable 
{	
	
	public int cardRequestDetailId;
	
	public VectorByte cardImage;
	
	public String s;
	
	public String sd;
	
	public String mnu;

	public UpdateCardRequestInput()
	{			}

	/**
	 * A null argument, or properties missing from the message, leave the id at 0 and the reference
	 * fields null.
	 */
	public UpdateCardRequestInput(SoapObject paramSoapObject) 
	{
		if(paramSoapObject == null)
			return;

		SoapPrimitive j = null;
		Object obj = null;

		if (paramSoapObject.hasProperty("CardRequestDetailId"))
		{
			obj = paramSoapObject.getProperty("CardRequestDetailId");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				// Non-integer text makes parseInt throw NumberFormatException out of the
				// constructor.
				cardRequestDetailId = Integer.parseInt(j.toString());
		}
			else if (obj!= null && obj instanceof Number){
				cardRequestDetailId = ((Integer) obj).intValue();
			}
		}
		
		if (paramSoapObject.hasProperty("CardImage"))
		{
			// The CardImage value must be a SoapPrimitive, because it is cast here without the
			// type check used for the other properties.
			j =(SoapPrimitive) paramSoapObject.getProperty("CardImage");
			cardImage = new VectorByte(j);
		}
		
		if (paramSoapObject.hasProperty("s"))
		{
			obj = paramSoapObject.getProperty("s");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				s = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				s = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("sd"))
		{
			obj = paramSoapObject.getProperty("sd");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				sd = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				sd = (String)obj;
			}
		}
		
		if (paramSoapObject.hasProperty("mnu"))
		{
			obj = paramSoapObject.getProperty("mnu");
			if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
				j =(SoapPrimitive) obj;
				mnu = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				mnu = (String)obj;
			}
		}
		
	}

	/**
	 * Index 1 calls toString on cardImage, so cardImage must be set before this object is
	 * serialized.
	 */
	@Override
	public Object getProperty(int propertyIndex) 
	{
		Object result = null;
		switch(propertyIndex)
		{
			case 0:
				result = cardRequestDetailId;
				break; 
			case 1:
				result = cardImage.toString();
				break; 
			case 2:
				result = s;
				break; 
			case 3:
				result = sd;
				break; 
			case 4:
				result = mnu;
				break; 
			default:
				break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() 
	{
		
		// Must equal the number of cases in both switches.
		return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) 
	{
		switch(propertyIndex)
		{
			case 0:
				info.type = PropertyInfo.INTEGER_CLASS;
				info.name = "CardRequestDetailId";
				break;
			case 1:
				// Declared as STRING_CLASS because getProperty returns the string form of the
				// VectorByte.
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "CardImage";
				break;
			case 2:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "s";
				break;
			case 3:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "sd";
				break;
			case 4:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "mnu";
				break;
			default:
				break;
		}
	}

	/**
	 * Does nothing, so values come only from the constructor or from direct field writes.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) 
	{
	}

	@Override
	public String getInnerText() 
	{
		return null;
	}

	@Override
	public void setInnerText(String text) 
	{
	}
}
