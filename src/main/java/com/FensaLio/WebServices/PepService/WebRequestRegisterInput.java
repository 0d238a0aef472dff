/*
 * Carries a request's fields between the app and a SOAP service through the ksoap2 KvmSerializable
 * contract. The SoapObject constructor reads each property by its wire name. It accepts either a
 * SoapPrimitive, whose text is converted, or a value already typed as String or Number. A property
 * that is absent or has another type leaves its field at the Java default. For sending,
 * getPropertyCount, getProperty and getPropertyInfo expose the same eleven values at indices 0 to
 * 10, and all three must keep the same order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequestRegisterInput implements KvmSerializable
{
    
    // Internal Variables 
	public String desc;
	/**
	 * Sent as its toString text, declared as a string property at index 1.
	 */
	public VectorByte fi;
	public String fin;
	public int g;
	public int reqId;
	public int reqt;
	public String s;
	public String sd;
	public String mnu;
	public String apv;
	/**
	 * Travels under the capitalized wire name BankListVersion in both directions.
	 */
	public int bankListVersion;
    
    // Constructor
	public WebRequestRegisterInput()
	{
		
	}
    
    /**
     * Every block below follows one pattern: a missing property keeps its default, null for
     * strings and 0 for ints, so a SoapObject without "g" leaves g at 0.
     */
    public WebRequestRegisterInput(SoapObject soapObject) 
    {
        // A null source yields an object with the same field values as the no-argument constructor
        // gives.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("desc"))
        {
            Object obj = soapObject.getProperty("desc");
            // getClass().equals matches SoapPrimitive exactly, not subclasses; the else branch
            // takes values that ksoap2 has already turned into Java types.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                desc = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                desc = (String)obj;
            }
        }
        if (soapObject.hasProperty("fi"))
        {
        	// Here the property must be a SoapPrimitive, because any other type makes this cast
        	// throw ClassCastException; the primitive is handed to VectorByte as it is.
        	SoapPrimitive p = (SoapPrimitive)soapObject.getProperty("fi");
        	fi = new VectorByte(p);
        }
        if (soapObject.hasProperty("fin"))
        {
            Object obj = soapObject.getProperty("fin");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                fin = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                fin = (String)obj;
            }
        }
        if (soapObject.hasProperty("g"))
        {
            Object obj = soapObject.getProperty("g");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // parseInt needs plain decimal text, so "42" gives 42, while "4.2" or an empty
                // string throws NumberFormatException out of the constructor.
                g = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                // intValue narrows a Long or Double from the envelope, so 7.9 becomes 7.
                g = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("reqId"))
        {
            Object obj = soapObject.getProperty("reqId");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                reqId = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                reqId = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("reqt"))
        {
            Object obj = soapObject.getProperty("reqt");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                reqt = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                reqt = ((Number)obj).intValue();
            }
        }
        if (soapObject.hasProperty("s"))
        {
            Object obj = soapObject.getProperty("s");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                s = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                s = (String)obj;
            }
        }
        if (soapObject.hasProperty("sd"))
        {
            Object obj = soapObject.getProperty("sd");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                sd = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                sd = (String)obj;
            }
        }
        if (soapObject.hasProperty("mnu"))
        {
            Object obj = soapObject.getProperty("mnu");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                mnu = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                mnu = (String)obj;
            }
        }
        if (soapObject.hasProperty("apv"))
        {
            Object obj = soapObject.getProperty("apv");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                apv = j.toString();
            }
            else if (obj!= null && obj instanceof String){
                apv = (String)obj;
            }
        }
        // The wire name differs from the field in case and must match the name given at
        // getPropertyInfo index 10.
        if (soapObject.hasProperty("BankListVersion"))
        {
            Object obj = soapObject.getProperty("BankListVersion");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                bankListVersion = Integer.parseInt(j.toString());
            }
            else if (obj!= null && obj instanceof Number){
                bankListVersion = ((Number)obj).intValue();
            }
        }
    }
    /**
     * Index order must match getPropertyInfo; ints are autoboxed to Integer, and any index outside
     * 0 to 10 returns null.
     */
    public Object getProperty(int arg0) 
    {
        switch(arg0){
        case 0:
            return desc;
        case 1:
            // fi is serialized as its string form, matching the STRING_CLASS type declared for
            // index 1; a null fi is sent as null.
            return fi == null ? null : fi.toString();
        case 2:
            return fin;
        case 3:
            return g;
        case 4:
            return reqId;
        case 5:
            return reqt;
        case 6:
            return s;
        case 7:
            return sd;
        case 8:
            return mnu;
        case 9:
            return apv;
        case 10:
            return bankListVersion;
        }
        return null;
    }
    public int getPropertyCount() {
        // Must equal the number of indices handled in getProperty and getPropertyInfo, because
        // ksoap2 asks for indices 0 up to this count minus one.
        return 11;
    }
    @SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) 
    {
        // Only the type and name of info are filled in; the Hashtable is not read, and an index
        // outside 0 to 10 leaves info untouched.
        switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "desc";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "fi";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "fin";
            break;
        case 3:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "g";
            break;
        case 4:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "reqId";
            break;
        case 5:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "reqt";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "s";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "sd";
            break;
        case 8:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "mnu";
            break;
        case 9:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "apv";
            break;
        case 10:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "BankListVersion";
            break;
        }
    }
    public String getInnerText() {
        return null;
    }
    public void setInnerText(String arg0) 
    {
        
    }
    public void setProperty(int index, Object arg1) 
    {
        
    }
    

}
