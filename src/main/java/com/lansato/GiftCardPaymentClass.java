/*
 * Plain record of a gift card payment's display values, card serial and pin, reference number,
 * result and request id.
 */
package com.lansato;

public class GiftCardPaymentClass
{
	public String TransDate;
	public String DisplayName;
	public String DisplayAmount;
	public String Amount;
	public String Message;
	public String CardSerial;
	public String CardPin;
	public String CardRealAmount;
	public String RefrenceNumber;
	public String Result;
	public boolean StatusIs;
	public String SeqNumber;
	public int cardRequestId;
}
