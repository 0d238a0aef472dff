/*
 * Groups a success flag, a charge info reply and a message; result starts false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.ChargeInfoOutput;

public class ChargebackgroundResultParam {
	public Boolean result =false;
	public ChargeInfoOutput chargeInfo;
	public String Message;
}
