/*
 * Success flag, defaulting to false, plus message and card request output.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardRequestOutput;

public class SaveCardRequestbackgroundResultParam {

	public Boolean result=false;
	public String Message;
	public CardRequestOutput cardRequestOutput;
}
