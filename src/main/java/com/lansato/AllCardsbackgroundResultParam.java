/*
 * Groups a success flag, an all-cards reply and a message; result starts false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.AllCardsInfoOutput;

public class AllCardsbackgroundResultParam {
	public Boolean result =false;
	public AllCardsInfoOutput cardInfo;
	public String Message;
}
