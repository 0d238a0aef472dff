/*
 * Plain holder of bill payment details, almost all kept as strings, with one boolean status.
 */
package com.lansato;

public class BillClass {
	public String Message;
	public String BillId;
	public String PaymentCode;
	public String DisplayPrice;
	public String SeqNumber;
	public String RefrenceNumber;
	public String exporter;
	public String Result;
	public boolean StatusIs;
	public String TransDate;
	public String price;
	

}
