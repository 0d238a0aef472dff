/*
 * Maps one five-field SOAP row: Exporter, Price and ShopUrl are stored as text, and Terminal and
 * Acceptor as ints. The SoapObject constructor reads each property that is present and parses the
 * int fields from the primitive's text. getProperty and getPropertyInfo expose the five fields in
 * the same index order for ksoap2 serialization, bounded by getPropertyCount's value of 5.
 */
package com.FensaLio.WebServices.PepService;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class BillRow implements KvmSerializable { 
    public String exporter;
    public String price;
    public int terminal;
    public int acceptor;
    public String shopUrl;
    
    /**
     * Strings start null, and terminal and acceptor start at 0. A 0 also results when those
     * properties are absent, so a real zero cannot be told apart from a missing value.
     */
    public BillRow()
    {
    };
    
    public BillRow(SoapObject soapObject)
    {
        if (soapObject==null)
            return;
        if (soapObject.hasProperty("Exporter"))
        {
            Object obj = soapObject.getProperty("Exporter");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                exporter = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 exporter = (String) obj;
            }
        }
        if (soapObject.hasProperty("Price"))
        {
            Object obj = soapObject.getProperty("Price");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Price is stored as raw text, so a value such as "15000.50" keeps its decimal
                // digits. Nothing is parsed or checked.
                price = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 price = (String) obj;
            }
        }
        if (soapObject.hasProperty("Terminal"))
        {
            Object obj = soapObject.getProperty("Terminal");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                // Text "3021" gives 3021. Empty or non-numeric text throws NumberFormatException,
                // so no BillRow is produced, and Acceptor below follows the same rule.
                terminal = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 // A Number that is already converted is truncated by intValue, so a Double of 3.9
                 // becomes 3.
                 terminal = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("Acceptor"))
        {
            Object obj = soapObject.getProperty("Acceptor");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                acceptor = Integer.parseInt(j.toString());
                }
            else if (obj!= null && obj instanceof Number){
                 acceptor = ((Number) obj).intValue();
            }
        }
        if (soapObject.hasProperty("ShopUrl"))
        {
            Object obj = soapObject.getProperty("ShopUrl");
            if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
                SoapPrimitive j =(SoapPrimitive) obj;
                shopUrl = j.toString();
                }
            else if (obj!= null && obj instanceof String){
                 shopUrl = (String) obj;
            }
        }
    }
    @Override
    public Object getProperty(int propertyIndex) 
    {
        // The int fields come back boxed as Integer, and an index outside 0 to 4 returns null.
        switch(propertyIndex)
        {
            case 0:
                return exporter;
            case 1:
                return price;
            case 2:
                return terminal;
            case 3:
                return acceptor;
            case 4:
                return shopUrl;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 5; 
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
    
        // The declared types must match what getProperty returns at each index: strings at 0, 1
        // and 4, and integers at 2 and 3.
        switch(propertyIndex)
        {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Exporter";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Price";
                break;
            case 2:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Terminal";
                break;
            case 3:
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Acceptor";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "ShopUrl";
                break;
        }
    }
    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    @Override
    public String getInnerText()
    {
        // Returns null, so the row carries no inner text beyond its properties.
        return null;
    }
    
    @Override
    public void setInnerText(String s)
    {
    }
}
