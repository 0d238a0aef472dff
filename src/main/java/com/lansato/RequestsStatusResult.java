/*
 * Outcome RequestSt hands its delegate: success flag, message and returned statuses.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.VectorRequestStatus;

public class RequestsStatusResult {
	public Boolean result=false;
	public String Message;
	public VectorRequestStatus RequestList;
}
