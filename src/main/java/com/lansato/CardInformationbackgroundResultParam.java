/*
 * Holds a card lookup's text results plus two flags, both initialized false so never null.
 */
package com.lansato;

public class CardInformationbackgroundResultParam {
	public Boolean result =false;
	public String BankName;
	public String CardNoDest;
	public String CardHolderName;
	public String ReferenceNumber;
	public String Message;
	public Boolean backResult =false;
	
	

}
