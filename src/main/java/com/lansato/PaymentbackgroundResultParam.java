/*
 * Carries a background task's outcome: two flags that start false, a message, a PaymentInfoOutput
 * reply and a transaction search reply.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.PaymentInfoOutput;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;

public class PaymentbackgroundResultParam {

    public Boolean result =false;
    public Boolean backResult =false;
    public PaymentInfoOutput PaymentInfo ;
    public  String Message;
    public SearchTransactionOutput transactionInfo;

}
