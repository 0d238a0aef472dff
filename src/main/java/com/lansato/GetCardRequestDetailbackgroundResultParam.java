/*
 * Holds a card-request detail lookup outcome: a flag that starts false, a message, and the service
 * output.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.GetCardRequestDetailOutput;

public class GetCardRequestDetailbackgroundResultParam {
	public GetCardRequestDetailbackgroundResultParam()
	{
		super();
		result = false;
	 }
	public Boolean result;
	public  String Message;
	 public GetCardRequestDetailOutput getCardRequestDetailOutput;

}
