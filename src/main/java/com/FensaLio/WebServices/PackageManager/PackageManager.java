/*
 * Calls the GetPackage SOAP operation, either synchronously or through an AsyncTask that reports
 * to eventHandler. GetPackage builds a .NET-style SOAP 1.1 envelope that carries the AuthParam as
 * "input", posts it to url with timeOut, and turns the first child of the response body into a
 * GetPackagResult. On a fault or exception it posts the error to eventHandler on the main thread
 * when a handler is set, and then returns null. The async form calls FensaLioStartedRequest, runs
 * GetPackage in the background, then calls FensaLioEndedRequest and, for a non-null result,
 * FensaLioFinished with "GetPackage".
 */
package com.FensaLio.WebServices.PackageManager;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class PackageManager {
	public String url = "";
	/**
	 * Milliseconds; the default is 180 seconds.
	 */
	public int timeOut = 180 * 1000;
	public IFensaLioEvents eventHandler;
	public String NAMESPACE = "http://payments.example/";
	public WS_Enums.SoapProtocolVersion soapVersion;

	public PackageManager() {

	}

	public PackageManager(IFensaLioEvents handler) {
		this.eventHandler = handler;
	}

	public PackageManager(IFensaLioEvents handler, String URL) {
		this.eventHandler = handler;
		this.url = URL;
	}

	public PackageManager(IFensaLioEvents handler, String URL, int timeOut) {
		this.eventHandler = handler;
		this.url = URL;
		setTimeOut(timeOut);
	}

	/**
	 * Takes seconds and stores milliseconds, so 30 becomes 30000.
	 */
	public void setTimeOut(int timeOutInSeconds) {
		this.timeOut = timeOutInSeconds * 1000;
	}

	public void setUrl(String URL) {
		this.url = URL;
	}

	/**
	 * Hands ex to eventHandler on the UI thread, where the Async forms' other callbacks arrive.
	 */
	private void reportException(final Exception ex) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				eventHandler.FensaLioFinishedWithException(ex);
			}
		});
	}

	
	public void GetPackageAsync(final AuthParam input) throws Exception {
		// Every AsyncTask callback below calls eventHandler, so the async path needs a handler.
		if (eventHandler == null)
			throw new Exception("Async Methods Requires IFensaLioEvents");
		GetPackageAsync(input, null);
	}

	@SuppressWarnings("unchecked")
	public void GetPackageAsync(final AuthParam input,
			final List<HeaderProperty> headers) throws Exception {

		AsyncTask<Void, Void, GetPackagResult> task = new AsyncTask<Void, Void, GetPackagResult>() {

			@Override
			protected void onPreExecute() {
				eventHandler.FensaLioStartedRequest();
			}

			@Override
			protected GetPackagResult doInBackground(Void... arg0) {
				return GetPackage(input, headers);
			}

			// A null result comes from a fault, an exception or an empty response. Faults and
			// exceptions were already reported; an empty response gets no callback.
			@Override
			protected void onPostExecute(GetPackagResult result) {
				eventHandler.FensaLioEndedRequest();
				if (result != null) {
					eventHandler.FensaLioFinished("GetPackage", result);
				}
			}

		};

		// execute must be called on the main thread. onPreExecute runs before it returns,
		// GetPackage then runs on a background thread, and onPostExecute follows later on the main
		// thread.
		task.execute();
	}

	public GetPackagResult GetPackage(final AuthParam input) {
		return GetPackage(input, null);
	}

	public GetPackagResult GetPackage(final AuthParam input,
			List<HeaderProperty> headers) {

		SoapObject _Result = null;
		GetPackagResult _Return = null;

		final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		soapEnvelope.implicitTypes = true;
		// dotNet makes ksoap2 write the request in the form a .NET service expects. addMapping
		// ties the "input" element to the AuthParam class so the argument is serialised through
		// its KvmSerializable methods.
		soapEnvelope.dotNet = true;

		final SoapObject Request = new SoapObject("http://payments.example/", "GetPackage");
		soapEnvelope.addMapping("http://payments.example/", "input", new AuthParam().getClass());

		Request.addProperty("input", input);
		soapEnvelope.setOutputSoapObject(Request);

		HttpTransportSE httpTransport = new HttpTransportSE(url, timeOut);

		try {

			if (headers != null)
				httpTransport.call("http://payments.example/GetPackage", soapEnvelope,
						headers);
			else
				httpTransport.call("http://payments.example/GetPackage", soapEnvelope);

			// Once call returns, bodyIn holds either a SoapFault or the response SoapObject.
			Object retObj = soapEnvelope.bodyIn;
			if (retObj instanceof SoapFault) {

				SoapFault fault = (SoapFault) retObj;
				Exception ex = new Exception(fault.faultstring);
				if (eventHandler != null)
					reportException(ex);

			} else {
				SoapObject result = (SoapObject) retObj;
				// Only the first child of the body is read, because it holds the returned object
				// that is wrapped as a GetPackagResult.
				if (result.getPropertyCount() > 0) {
					Object obj = (Object) result.getProperty(0);
					_Result = (SoapObject) obj;
					_Return = new GetPackagResult(_Result);
				}
			}
		} catch (Exception e) {
			if (eventHandler != null)
				reportException(e);
			e.printStackTrace();
		}
		return _Return;
	}

}
