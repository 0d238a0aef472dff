/*
 * Plain holder for one stored card's identifiers, ciphered number and title.
 */
package com.lansato;

public class CardClass {
	public int userId;
	public int cardIndex;
	public String cipheredCardNo;
	public String cardExpireData ;
	public String cardTitle ;
	

}
