/*
 * Groups a card-to-card payment reply, a transaction search reply, a message and two flags, both
 * initialized false.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardToCardPaymentOutput;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;

public class CardToCardbackgroundResultParam {
	public Boolean result =false;
	public CardToCardPaymentOutput CardToCardInfo;
	public String Message;
	public Boolean backResult =false;
	public SearchTransactionOutput transactionInfo;
	
	

}
