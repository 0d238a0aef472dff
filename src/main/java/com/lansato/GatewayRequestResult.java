/*
 * Carries a GatewayRequest outcome to its delegate: a flag that starts false, and a message.
 */
package com.lansato;

public class GatewayRequestResult 
{
	public GatewayRequestResult()
	{
		super();
		result = false;
	}
	public Boolean result;
	public String Message;
}
