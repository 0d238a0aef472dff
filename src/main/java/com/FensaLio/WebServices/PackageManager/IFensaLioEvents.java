/*
 * Callbacks through which PackageManager reports a request's start, end, result or failure.
 */
package com.FensaLio.WebServices.PackageManager;

public interface IFensaLioEvents {
	public void FensaLioFinished(String MethodName, Object Data);
	public void FensaLioFinishedWithException(Exception ex);
	public void FensaLioEndedRequest();
	public void FensaLioStartedRequest();
}
