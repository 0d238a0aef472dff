/*
 * Carries the request fields for a payment call and converts them to and from ksoap2 SOAP objects.
 * The SoapObject constructor copies each named child element into the matching field.
 * getPropertyCount, getPropertyInfo and getProperty let the ksoap2 serializer walk the same
 * thirteen values by index. Those three must stay aligned: index n in getProperty must return the
 * field whose element name and type getPropertyInfo gives for n. When parsing, an element that is
 * absent or of an unhandled type leaves its field at the Java default of null or 0.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Silences the warning for the raw Hashtable parameter that the KvmSerializable signature of
 * getPropertyInfo requires.
 */
@SuppressWarnings("rawtypes")
public class PaymentInfoInput extends Object implements KvmSerializable
{
    
    /**
     * Written under element name BillId at index 0, and read back from the same name by the
     * SoapObject constructor.
     */
    public String billId;
    
    public String paymentCode;
    
    public String cardIndex;
    
    public String pin2;
    
    public String cvv2;
    
    public String expirationDate;
    
    public String mobile;
    
    public String email;
    
    /**
     * One of the two int values. It is encoded as an integer, not text, and stays 0 when a parsed
     * SoapObject has no TransactionIndex element.
     */
    public int transactionIndex;
    
    public int billType;
    
    /**
     * Written under the lowercase element name s at index 10, unlike the capitalised names used
     * for the earlier fields.
     */
    public String s;
    
    public String sd;
    
    public String mnu;
    
    /**
     * Leaves all string fields null and both ints 0, ready to be filled in by hand before the
     * object is sent.
     */
    public PaymentInfoInput()
    {
    }
    
    public PaymentInfoInput(SoapObject PaymentInfoInput)
    {
        // A null source gives the same empty object as the no-argument constructor instead of
        // throwing.
        if (PaymentInfoInput == null)
            return;
        // Every block follows one pattern. A SoapPrimitive, which is how ksoap2 delivers plain
        // element text, is turned into its text. A String is taken as is. Anything else, including
        // null, leaves the field unchanged.
        if(PaymentInfoInput.hasProperty("BillId"))
                {
                    Object obj = PaymentInfoInput.getProperty("BillId");
                    // The test matches the SoapPrimitive class exactly, so an object of a subclass
                    // falls through to the String test and is skipped.
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        billId = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        billId = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("PaymentCode"))
                {
                    Object obj = PaymentInfoInput.getProperty("PaymentCode");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        paymentCode = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        paymentCode = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("CardIndex"))
                {
                    Object obj = PaymentInfoInput.getProperty("CardIndex");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        cardIndex = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        cardIndex = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("Pin2"))
                {
                    Object obj = PaymentInfoInput.getProperty("Pin2");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        pin2 = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        pin2 = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("Cvv2"))
                {
                    Object obj = PaymentInfoInput.getProperty("Cvv2");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        cvv2 = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        cvv2 = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("ExpirationDate"))
                {
                    Object obj = PaymentInfoInput.getProperty("ExpirationDate");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        expirationDate = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        expirationDate = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("Mobile"))
                {
                    Object obj = PaymentInfoInput.getProperty("Mobile");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        mobile = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        mobile = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("Email"))
                {
                    Object obj = PaymentInfoInput.getProperty("Email");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        email = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        email = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("TransactionIndex"))
                {
                    Object obj = PaymentInfoInput.getProperty("TransactionIndex");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        // The text is parsed as a decimal int: "42" gives 42, while text such as
                        // "" or "4.0" throws NumberFormatException out of the constructor.
                        transactionIndex = Integer.parseInt(j.toString());
                    }
                    else if (obj!= null && obj instanceof Number){
                        transactionIndex = ((Number) obj).intValue();
                    }
                }
        if(PaymentInfoInput.hasProperty("BillType"))
                {
                    Object obj = PaymentInfoInput.getProperty("BillType");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        // Follows the same rule as TransactionIndex: "3" gives 3, and non-numeric
                        // text throws NumberFormatException.
                        billType = Integer.parseInt(j.toString());
                    }
                    else if (obj!= null && obj instanceof Number){
                        billType = ((Number) obj).intValue();
                    }
                }
        // The last three elements are looked up by their lowercase names. These must match the
        // names given in getPropertyInfo exactly, or a value that is sent would not be read back.
        if(PaymentInfoInput.hasProperty("s"))
                {
                    Object obj = PaymentInfoInput.getProperty("s");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        s = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        s = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("sd"))
                {
                    Object obj = PaymentInfoInput.getProperty("sd");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        sd = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        sd = (String) obj;
                    }
                }
        if(PaymentInfoInput.hasProperty("mnu"))
                {
                    Object obj = PaymentInfoInput.getProperty("mnu");
                    if (obj!= null && obj.getClass().equals(SoapPrimitive.class))
                    {
                        SoapPrimitive j =(SoapPrimitive) obj;
                        mnu = j.toString();
                    }
                    else if (obj!= null && obj instanceof String){
                        mnu = (String) obj;
                    }
                }
    }
    
    @Override
    public Object getProperty(int propertyIndex) {
        Object result = null;
        switch(propertyIndex){
            case 0:                 result = this.billId; break;
            case 1:                 result = this.paymentCode; break;
            case 2:                 result = this.cardIndex; break;
            case 3:                 result = this.pin2; break;
            case 4:                 result = this.cvv2; break;
            case 5:                 result = this.expirationDate; break;
            case 6:                 result = this.mobile; break;
            case 7:                 result = this.email; break;
            case 8:                 result = this.transactionIndex; break;
            case 9:                 result = this.billType; break;
            case 10:                 result = this.s; break;
            case 11:                 result = this.sd; break;
            case 12:                 result = this.mnu; break;
            default:                 break;
        }
        return result;
    }
    
    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo, because the
        // serializer asks for indices 0 through this value minus one.
        return 13;
    }
    
    @Override
    public void setProperty(int arg0, Object arg1) {
        
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1,
            PropertyInfo info) {
        
        switch(propertyIndex){
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BillId";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PaymentCode";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CardIndex";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Pin2";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Cvv2";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ExpirationDate";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Mobile";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Email";
                break;
            case 8:
                // The integer type matches the boxed int that getProperty returns for index 8, and
                // likewise index 9 for BillType.
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "TransactionIndex";
                break;
            case 9:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "BillType";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "s";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "sd";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "mnu";
                break;
            default:break;
        }
    }
    
    @Override
    public String getInnerText() {
        // No text content is carried; the object travels only as its child elements.
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
        
    }
    
}
