/*
 * Holds a success flag, a user message and a SearchTransactionOutput from a service search.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.SearchTransactionOutput;

public class TransactionbackgroundResultParam {
	public Boolean result = false;
	public String Message;
	public SearchTransactionOutput transactionInfo;

}
