/*
 * Holds an amount calculation output, a success flag that defaults to false, and a message.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.CalculateAmountOutput;

public class GetRequestAmountbackgroundResultParam {
    public Boolean result = false;
    public String Message;
    public CalculateAmountOutput calculateAmount;
}
