/*
 * Maps a SOAP reply about a card into public fields: holder name, bank name, reference number,
 * destination card number, status, message and error code. The fields are exposed again through
 * ksoap2's KvmSerializable. The SoapObject constructor copies text from SoapPrimitive or String
 * values and parses Status as a boolean. It converts ErrorCode text with
 * WS_Enums.enmErrorCode.fromString. getProperty and getPropertyInfo use one index order, 0 to 6,
 * and getPropertyCount returns 7, so the same element names are read in and written out.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CardInformationOutput implements KvmSerializable {
    /**
     * Null when the reply omits CardHolderName.
     */
    public String cardHolderName;

    public String bankName;

    public String referenceNumber;

    public String cardNoDest;

    /**
     * False both when Status is absent and when it holds anything other than "true" in any letter
     * case.
     */
    public boolean status;

    public String message;

    /**
     * Set only from a SoapPrimitive; stays null otherwise.
     */
    public WS_Enums.enmErrorCode errorCode;

    /**
     * Default state: strings and errorCode null, status false.
     */
    public CardInformationOutput()
    {
    }

    public CardInformationOutput(SoapObject soapObject)
    {
        // A null reply returns an object in the default state.
        if (soapObject == null)
            return;
        if (soapObject.hasProperty("CardHolderName"))
        {
            Object obj = soapObject.getProperty("CardHolderName");
            // Text is copied as the primitive's toString, and a String is taken directly. Any
            // other type is skipped and leaves the field null.
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cardHolderName = j.toString();
            }else if (obj != null && obj instanceof String){
                cardHolderName = (String)obj;
            }
        }
        if (soapObject.hasProperty("BankName"))
        {
            Object obj = soapObject.getProperty("BankName");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                bankName = j.toString();
            }else if (obj != null && obj instanceof String){
                bankName = (String)obj;
            }
        }
        if (soapObject.hasProperty("ReferenceNumber"))
        {
            Object obj = soapObject.getProperty("ReferenceNumber");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                referenceNumber = j.toString();
            }else if (obj != null && obj instanceof String){
                referenceNumber = (String)obj;
            }
        }
        if (soapObject.hasProperty("CardNoDest"))
        {
            Object obj = soapObject.getProperty("CardNoDest");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                cardNoDest = j.toString();
            }else if (obj != null && obj instanceof String){
                cardNoDest = (String)obj;
            }
        }
        if (soapObject.hasProperty("Status"))
        {
            Object obj = soapObject.getProperty("Status");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Boolean.parseBoolean maps "TRUE" to true but "1" to false.
                status = Boolean.parseBoolean(j.toString());
            }else if (obj != null && obj instanceof Boolean){
                status = (Boolean)obj;
            }

        }
        if (soapObject.hasProperty("Message"))
        {
            Object obj = soapObject.getProperty("Message");
            if (obj != null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                message = j.toString();
            }else if (obj != null && obj instanceof String){
                message = (String)obj;
            }
        }
        if (soapObject.hasProperty("ErrorCode"))
        {
            Object j = soapObject.getProperty("ErrorCode");
            // Only a SoapPrimitive supplies error code text here; a missing or non-primitive value
            // leaves errorCode null.
            if (j!= null && j.getClass().equals(SoapPrimitive.class)) {
                SoapPrimitive soapPrim = (SoapPrimitive) j;
                errorCode = WS_Enums.enmErrorCode.fromString(soapPrim.toString());
            }
        }
    }

    @Override
    public Object getProperty(int i) {

        // The index order matches getPropertyInfo; status is returned as a boxed Boolean.
        switch(i){
            case 0:
                return cardHolderName;
            case 1:
                return bankName;
            case 2:
                return referenceNumber;
            case 3:
                return cardNoDest;
            case 4:
                return status;
            case 5:
                return message;
            case 6:
                // Sends the enum's toString text, or null when no error code was read.
                return errorCode == null ? null : errorCode.toString();
        }
        // Indexes outside 0 to 6 return null.
        return null;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {

    }

    @Override
    public int getPropertyCount() {
        return 7;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
        // Each name equals the key the constructor reads, so a reply and its re-serialized form
        // use the same elements.
        switch(index){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CardHolderName";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BankName";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ReferenceNumber";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CardNoDest";
                break;
            case 4:
                info.type = PropertyInfo.BOOLEAN_CLASS;
                info.name = "Status";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Message";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ErrorCode";
                break;
            // Unknown indexes leave info as passed in.
            default:
                break;
        }
    }

    @Override
    public void setInnerText(String s) {

    }

    @Override
    public String getInnerText() {
        return null;
    }
}
