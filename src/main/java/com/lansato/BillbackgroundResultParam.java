/*
 * Groups a bill reply, a message and two flags, both starting false rather than null.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.BillInfoOutput;

public class BillbackgroundResultParam {
	public Boolean result =false;
	public BillInfoOutput BillInfo;
	public String Message;
	public Boolean backResult =false;
	
	

}
