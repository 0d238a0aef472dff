/*
 * Groups a third-party payment reply, a transaction search reply, a message and two flags, both
 * initialized false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.ThirdPartyPaymentOutput;

public class CharityPaybackgroundResultParam {
	public Boolean result =false;
	public ThirdPartyPaymentOutput thirdPartyPaymentOutput;
	public String Message;
	public Boolean backResult =false;
	public SearchTransactionOutput transactionInfo;
	
	

}
