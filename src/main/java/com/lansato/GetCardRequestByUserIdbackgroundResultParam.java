/*
 * Holds a card-request lookup outcome: a flag that starts false, a message, and the raw service
 * output.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.GetCardRequestByUserIdOutput;

public class GetCardRequestByUserIdbackgroundResultParam {
	public GetCardRequestByUserIdbackgroundResultParam()
	{
		super();
		result = false;
	 }
	public Boolean result;
	public  String Message;
	 public GetCardRequestByUserIdOutput getCardRequestByUserIdOutput;
}
