/*
 * Public-field holder for a card payment's cards and their int tags, amount, card codes and email.
 */
package com.lansato;

public class PaymentClass {
    public String SrcCardNumber;
    public int SrcCardNumberTag;
    public String DestCardNumber;
    public int DestCardNumberTag;
    public String Price;
    public String Cvv2;
    public String Pin2;
    public String Email;
}
