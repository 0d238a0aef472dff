/*
 * Carries the outcome of a terminal point lookup: a success flag, a message and the returned point
 * data.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.TerminalPointOutput;

public class PointbackgroundResultParam {
	public Boolean result;
	public String Message;
	public TerminalPointOutput terminalPoint;

	public PointbackgroundResultParam() {
		// result starts false, so success has to be set explicitly; Message and terminalPoint stay
		// null until assigned.
		result = false;
	}
}
