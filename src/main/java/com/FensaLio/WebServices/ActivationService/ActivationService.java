/*
 * Makes blocking SOAP 1.1 calls through ksoap2, one method per web method, and every method
 * follows the same path. It builds a request named after the method, adds the argument, posts it
 * with NAMESPACE plus the method name as the action, then reads envelope.bodyIn. A fault or a
 * thrown exception goes to eventHandler if one is set. Otherwise the first child of the body is
 * wrapped in the matching result class. Each call reads url, timeOut and eventHandler as they are
 * at that moment.
 */
package com.FensaLio.WebServices.ActivationService;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Client for ActivationService.asmx: registration of a mobile number (Authentication), its
 * activation with the SMS code (Activation), a new code (TryAgain) and deactivation (Deactivate).
 * Each call is blocking and returns null on a SOAP fault, on any exception or on an empty
 * response, passing the cause to eventHandler when one is set.
 */
public class ActivationService {
	public String NAMESPACE = "http://tempuri.org/";
	/**
	 * Must be set through setUrl before any call is made.
	 */
	public String url = "";
	/**
	 * Passed unchanged to HttpTransportSE as its timeout in milliseconds (180 seconds unless set);
	 * only setTimeOut multiplies by 1000.
	 */
	public int timeOut = 180 * 1000;
	/**
	 * Optional; when it is null, a failure shows only as a null return, plus a printed stack trace
	 * for exceptions.
	 */
	public IFensaLioEvents eventHandler;

	public ActivationService() {
	}

	/**
	 * Takes seconds and stores milliseconds for HttpTransportSE.
	 */
	public void setTimeOut(int Timeout) {
		// For example, 30 becomes 30000.
		this.timeOut = Timeout * 1000;
	}

	public void setUrl(String Url) {
		this.url = Url;
	}

	public AuthenticationResult Authentication(AuthenticationParam input) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// implicitTypes leaves out xsi:type attributes, and dotNet writes the elements in the
		// style an ASP.NET service expects.
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject(NAMESPACE, "Authentication");
		envelope.addMapping(NAMESPACE, "input", new AuthenticationParam().getClass());
		request.addProperty("input", input);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			// The SOAPAction is NAMESPACE followed by the method name.
			androidHttpTransport.call(NAMESPACE + "Authentication", envelope);
			Object retObj = envelope.bodyIn;
			// A fault is reported with its faultstring only and is not printed; the method then
			// falls through to return null.
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				// If bodyIn is null or not a SoapObject, the cast or the call below throws, and
				// the catch turns it into a null return.
				SoapObject result = (SoapObject) retObj;
				// An empty body gives null without notifying eventHandler.
				if (result.getPropertyCount() > 0) {
					// Child 0 is the method's result element; a primitive there throws
					// ClassCastException, which is caught below.
					SoapObject j = (SoapObject) result.getProperty(0);
					return new AuthenticationResult(j);
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	public ActivationResult Activation(ActivationParam input) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject(NAMESPACE, "Activation");
		// Registers ActivationParam under input in NAMESPACE; the argument is written out through
		// its getPropertyCount, getPropertyInfo and getProperty.
		envelope.addMapping(NAMESPACE, "input", new ActivationParam().getClass());
		request.addProperty("input", input);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			androidHttpTransport.call(NAMESPACE + "Activation", envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				SoapObject result = (SoapObject) retObj;
				if (result.getPropertyCount() > 0) {
					SoapObject j = (SoapObject) result.getProperty(0);
					// ActivationResult parses its fields itself, so a bad number inside it throws
					// here and is caught below.
					return new ActivationResult(j);
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Asks for a new activation code. The mobile number goes as a plain string element named mno.
	 */
	public MessageResult TryAgain(String mobile) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject(NAMESPACE, "TryAgain");
		// No mapping is registered here because the value is a plain string, unlike in the other
		// three calls.
		request.addProperty("mno", mobile);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			androidHttpTransport.call(NAMESPACE + "TryAgain", envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				SoapObject result = (SoapObject) retObj;
				if (result.getPropertyCount() > 0) {
					SoapObject j = (SoapObject) result.getProperty(0);
					return new MessageResult(j);
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

	public MessageResult Deactivate(AuthParam input) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.implicitTypes = true;
		envelope.dotNet = true;

		SoapObject request = new SoapObject(NAMESPACE, "Deactivate");
		envelope.addMapping(NAMESPACE, "input", new AuthParam().getClass());
		request.addProperty("input", input);
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url, timeOut);
		try {
			androidHttpTransport.call(NAMESPACE + "Deactivate", envelope);
			Object retObj = envelope.bodyIn;
			if (retObj instanceof SoapFault) {
				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					eventHandler.FensaLioFinishedWithException(ex);
			} else {
				SoapObject result = (SoapObject) retObj;
				if (result.getPropertyCount() > 0) {
					SoapObject j = (SoapObject) result.getProperty(0);
					// TryAgain and Deactivate share MessageResult, so callers read status, message
					// and errorCode the same way for both.
					return new MessageResult(j);
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				eventHandler.FensaLioFinishedWithException(e);
			e.printStackTrace();
		}
		return null;
	}

}
