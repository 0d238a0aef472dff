/*
 * Plain record of an archived gift card request with its costs, delivery address, status, dates
 * and comment.
 */
package com.lansato;

public class GiftCardArchiveClass {
	public double TotalPrice;
	public double Tax;
	public double DeliveryPrice;
	public double PrintingPrice;
	public String Address;
	public String PostalCode;
	public int Status;
	public String Date;
	public String PersianDate;
	public String Comment;
	public int _id;
	public int CardRequestId;
}
