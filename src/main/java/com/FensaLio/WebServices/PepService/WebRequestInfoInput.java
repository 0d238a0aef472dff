/*
 * Carries six values, reqId, s, sd, mnu, apv and BankListVersion, between a ksoap2 SOAP structure
 * and public fields. Decoding happens once, in the SoapObject constructor, which reads each member
 * that is present. Encoding is driven by the serializer. It reads getPropertyCount (6), then for
 * each index calls getPropertyInfo for the element name and type and getProperty for the value.
 * All three methods depend on the same index order.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequestInfoInput implements KvmSerializable {

    public int reqId;
    public String s;
    public String sd;
    public String mnu;
    public String apv;
    /**
     * Read and written under the capitalised element name "BankListVersion", unlike the lower-case
     * names of the other fields. The exact spelling must match on both sides.
     */
    public int bankListVersion;

    public WebRequestInfoInput(){
    }

    /**
     * A null inObj, or any absent member, leaves the int fields at 0 and the strings null.
     */
    public WebRequestInfoInput(SoapObject inObj){
        if (inObj == null)
            return;
        if (inObj.hasProperty("reqId"))
        {
	        Object obj = inObj.getProperty("reqId");
	        // Parsing uses the primitive's text, so "12" gives reqId 12 and non-integer text
	        // throws NumberFormatException. A Number is narrowed with intValue. Any other type
	        // leaves 0.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_reqId =(SoapPrimitive)obj;
	            reqId = Integer.parseInt(j_reqId.toString());	
	        }
	        else if (obj!= null && obj instanceof Number){
                reqId = ((Number) obj).intValue();
	        }
        }
        if (inObj.hasProperty("s"))
        {
	        Object obj = inObj.getProperty("s");
	        // Each string member takes a SoapPrimitive's text or a plain String, and ignores any
	        // other type.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_s =(SoapPrimitive)obj;
	            s = j_s.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            s = (String) obj;
	        }
        }
        if (inObj.hasProperty("sd"))
        {
	        Object obj = inObj.getProperty("sd");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_sd =(SoapPrimitive)obj;
	            sd = j_sd.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            sd = (String) obj;
	        }
        }
        if (inObj.hasProperty("mnu"))
        {
	        Object obj = inObj.getProperty("mnu");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_mnu =(SoapPrimitive)obj;
	            mnu = j_mnu.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            mnu = (String) obj;
	        }
        }
        if (inObj.hasProperty("apv"))
        {
	        Object obj = inObj.getProperty("apv");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_apv =(SoapPrimitive)obj;
	            apv = j_apv.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            apv = (String) obj;
	        }
        }
        if (inObj.hasProperty("BankListVersion"))
        {
	        Object obj = inObj.getProperty("BankListVersion");
	        // Decoded the same way as reqId: a primitive holding "3" gives 3, a Number goes
	        // through intValue, and anything else leaves 0.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_bankListVersion =(SoapPrimitive)obj;
	            bankListVersion = Integer.parseInt(j_bankListVersion.toString());	
	        }
	        else if (obj!= null && obj instanceof Number){
                bankListVersion = ((Number) obj).intValue();
	        }
        }
    }

    public Object getProperty(int propertyIndex) {
        int index = propertyIndex;
        switch(index)
        {
            case 0:
                return reqId;
            case 1:
                return s;
            case 2:
                return sd;
            case 3:
                return mnu;
            case 4:
                return apv;
            // Both int fields are returned boxed as Integer, so an unset value is sent as 0, not
            // null.
            case 5:
                return bankListVersion;
            default:
                return null;
        }
    }

    public int getPropertyCount() {
        return 6;
    }

    /**
     * Index i here describes the value getProperty returns for index i. An index outside 0 to 5
     * leaves info unchanged.
     */
    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        int index = propertyIndex;
        switch(index)
        {
            case 0:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "reqId";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mnu";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "apv";
                break;
            case 5:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "BankListVersion";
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
