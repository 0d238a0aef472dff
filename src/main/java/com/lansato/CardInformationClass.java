/*
 * Plain holder of card transfer inputs and results, all kept as strings.
 */
package com.lansato;

public class CardInformationClass {
	public String BankName;
	public String SrcCardNumber;
	public String DestCardNumber;
	public String Pin2;
	public String CardNo;
	public String Cvv2;
	public String Price;
	public String CardHolderName;
	public String ReferenceNumber;
	

}
