/*
 * Plain holder of a charge or top-up transaction's details; only StatusIs and TopUpId are not
 * strings, all other values are strings.
 */
package com.lansato;

public class ChargeClass {
	public String Message;
	public String RefrenceNumber;
	public String SeqNumber;
	public String Provider;
	public String Result;
	public boolean StatusIs;
	public String TransDate;
	public String CardPin;
	public String Amount;
	public String CardRealAmount;
	public String CardSerial;
	public String DisplayAmount;
	public int TopUpId;
	public String MobileNo;
	public String DisplayName;
	public String ProviderName;
	

}
