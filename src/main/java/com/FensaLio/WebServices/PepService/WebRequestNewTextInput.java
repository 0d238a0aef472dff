/*
 * Packs nine values for a ksoap2 call: reqId, te, fin, fi, s, sd, mnu, apv and BankListVersion.
 * The SoapObject constructor reads each member that is present. It parses ints, copies strings,
 * and builds fi as a VectorByte from a SoapPrimitive. When sending, the serializer walks indices 0
 * to 8 from getPropertyCount, taking names and types from getPropertyInfo and values from
 * getProperty. fi is sent as the string from its toString, and is declared as STRING_CLASS to
 * match.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class WebRequestNewTextInput implements KvmSerializable {

    public int reqId;
    public String te;
    public String fin;
    /**
     * Held as a VectorByte but handed to the serializer as a string (see index 3 in getProperty).
     */
    public VectorByte fi;
    public String s;
    public String sd;
    public String mnu;
    public String apv;
    public int bankListVersion;

    public WebRequestNewTextInput(){
    }

    /**
     * A null inObj, or absent members, leave reqId and bankListVersion at 0 and the other fields
     * null.
     */
    public WebRequestNewTextInput(SoapObject inObj){
        if (inObj == null)
            return;
        if (inObj.hasProperty("reqId"))
        {
	        Object obj = inObj.getProperty("reqId");
	        // A primitive holding "5" gives reqId 5. Text that is not an integer throws
	        // NumberFormatException. A Number is narrowed with intValue.
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_reqId =(SoapPrimitive)obj;
	            reqId = Integer.parseInt(j_reqId.toString());	
	        }
	        else if (obj!= null && obj instanceof Number){
                reqId = ((Number) obj).intValue();
	        }
        }
        if (inObj.hasProperty("te"))
        {
	        // String members accept a SoapPrimitive's text or a plain String. Any other type
	        // leaves the field null.
	        Object obj = inObj.getProperty("te");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_te =(SoapPrimitive)obj;
	            te = j_te.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            te = (String) obj;
	        }
        }
        if (inObj.hasProperty("fin"))
        {
	        Object obj = inObj.getProperty("fin");
	        if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	            SoapPrimitive j_fin =(SoapPrimitive)obj;
	            fin = j_fin.toString();	
	        }
	        else if (obj!= null && obj instanceof String){
	            fin = (String) obj;
	        }
        }
        if (inObj.hasProperty("fi"))
        {
            // Unlike the other members, fi has no type check. A non-primitive value makes the cast
            // throw ClassCastException, and a present but null value reaches the VectorByte
            // constructor as null.
            SoapPrimitive j_fi =(SoapPrimitive)inObj.getProperty("fi");
            fi = new VectorByte(j_fi);
        }
        if (inObj.hasProperty("s"))
        {
	        Object obj = inObj.getProperty("s");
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
	        // Uses the capitalised element name "BankListVersion", and getPropertyInfo must give
	        // it the same name for a round trip.
	        Object obj = inObj.getProperty("BankListVersion");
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
                return te;
            case 2:
                return fin;
            case 3:
                // A null fi is returned as null, so toString is never called on null.
                return fi == null ? null : fi.toString();
            case 4:
                return s;
            case 5:
                return sd;
            case 6:
                return mnu;
            case 7:
                return apv;
            case 8:
                // Both int fields are returned boxed, so an unset value is sent as 0.
                return bankListVersion;
            default:
                return null;
        }
    }

    public int getPropertyCount() {
        return 9;
    }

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
                info.name = "te";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "fin";
                break;
            case 3:
               // Declared as STRING_CLASS to agree with the string that getProperty returns for
               // index 3.
               info.type = PropertyInfo.STRING_CLASS;
               info.name = "fi";
               break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mnu";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "apv";
                break;
            case 8:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "BankListVersion";
                break;
            // An index outside 0 to 8 leaves info unchanged.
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
