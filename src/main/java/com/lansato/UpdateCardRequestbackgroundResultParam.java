/*
 * Plain holder for a card-request update outcome: a success flag defaulting to false, a message
 * and the service output.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardRequestOutput;

public class UpdateCardRequestbackgroundResultParam  {
	public Boolean result = false;
	public String Message;
	public CardRequestOutput cardRequestOutput; 
	public UpdateCardRequestbackgroundResultParam(){
	}
}
