/*
 * Four callbacks: a method name with result data, an exception, and two argument-less notices.
 */
package com.FensaLio.WebServices.ActivationService;

public interface  IFensaLioEvents
{
	void FensaLioFinished(String MethodName,Object  Data);
    void FensaLioFinishedWithException(Exception ex);
    void FensaLioStartedRequest();
    void FensaLioEndedRequest();
}
