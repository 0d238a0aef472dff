/*
 * Plain holder of a card request's status, ID and date.
 */
package com.lansato;

public class RequestCardClass {

	public int StatusIs ;
	public int CardRequestId ;
	public String DateOf ;
}
