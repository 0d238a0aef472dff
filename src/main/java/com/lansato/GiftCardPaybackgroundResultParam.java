/*
 * Carries a gift card payment output and its transaction search result, along with two success
 * flags that start false and a message.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CardRequestPaymentOutput;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;

public class GiftCardPaybackgroundResultParam {
    public CardRequestPaymentOutput cardRequestPaymentOutput;
    public SearchTransactionOutput transactionInfo;
    public Boolean result = false;
    public Boolean backResult= false;
    public String Message;
}
