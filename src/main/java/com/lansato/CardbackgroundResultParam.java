/*
 * Groups a success flag, a card info reply and a message; result starts false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardInfoOutput;

public class CardbackgroundResultParam {
	public Boolean result =false;
	public CardInfoOutput cardInfo;
	public String Message;
}
