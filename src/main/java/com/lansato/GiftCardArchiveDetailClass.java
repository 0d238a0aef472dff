/*
 * Record of one card image within a gift card request, linked to it by CardRequestId.
 */
package com.lansato;

public class GiftCardArchiveDetailClass {
	public int CardRequestId;
	public byte[] CardImage;
	public int DetailStatus;
	public String Date;
	public String PersianDate;
	public String Comment;
	public int _id;
}
