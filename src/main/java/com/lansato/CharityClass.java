/*
 * Plain holder of a charity payment's details; TopUpId and ThirdPartyId are ints, StatusIs is a
 * boolean, and the others are strings.
 */
package com.lansato;

public class CharityClass {
	public String RefrenceNumber;
	public String SeqNumber;
	public String ProviderName;
	public String Result;
	public boolean StatusIs;
	public String TransDate;
	public String CardPin;
	public String Amount;
	public String CardRealAmount;
	public String CardSerial;
	public String DisplayAmount;
	public int TopUpId;
	public String DisplayName;
	public String Message;
	public int ThirdPartyId;
	

}
