/*
 * Plain holder of a charity payment's result fields; TopUpId is an int, StatusIs is a boolean, and
 * all the others are strings.
 */
package com.lansato;

public class CharityPaymentClass {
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
	public String Provider;
	public String Message;
	
	

}
