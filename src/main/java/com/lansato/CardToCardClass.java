/*
 * Plain holder of card-to-card transfer results, all strings except the StatusIs boolean.
 */
package com.lansato;

public class CardToCardClass {
	public String Message;
	public String RefrenceNumber;
	public String SeqNumber;
	public String BankName;
	public String Result;
	public boolean StatusIs;
	public String TransDate;
	public String CardHolderName;
	public String price;
	public String CardNo;
	

}
