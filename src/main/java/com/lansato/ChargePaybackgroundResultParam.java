/*
 * Groups a charge payment reply, a transaction search reply, a message and two flags, both
 * initialized false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.ChargePaymentOutput;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;

public class ChargePaybackgroundResultParam {
	public Boolean result =false;
	public ChargePaymentOutput chargePaymentOutput;
	public String Message;
	public Boolean backResult =false;
	public SearchTransactionOutput transactionInfo;
	
	

}
