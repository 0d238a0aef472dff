/*
 * Groups a success flag, a card request reply and a message; result starts false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardRequestOutput;

public class CardRequestbackgroundResultParam {
	public Boolean result =false;
	public CardRequestOutput cardRequest;
	public String Message;
}
