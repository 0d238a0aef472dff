/*
 * Holds a third party's row id, id, name and icon bytes.
 */
package com.lansato;

public class ThirdPartyClass {
public  int _id; 
public int ThirdPartyId; 
public String ThirdPartyName;
public byte[] ThirdPartyIcon;
}
