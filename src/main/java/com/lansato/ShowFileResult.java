/*
 * Holds a file request's success flag, user message and returned content.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.VectorByte;

public class ShowFileResult {
	public Boolean result = false;
	public String Message;
	public VectorByte fileContent ;
}
