/*
 * Callbacks for a service request's start, its result or exception, and its end.
 */
package com.FensaLio.WebServices.PepService;

public interface IFensaLioEvents
{
	public void FensaLioStartedRequest();
	public void FensaLioFinished(String methodName, Object Data);
	public void FensaLioFinishedWithException(Exception ex);
	public void FensaLioEndedRequest();
}
