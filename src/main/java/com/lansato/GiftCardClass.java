/*
 * Holds a gift card image together with its count and row id.
 */
package com.lansato;

public class GiftCardClass
{
	public byte[] Image;
	public int Count;
	public int _id;
}
