/*
 * Wraps SOAP 1.1 web-service operations as Java methods, each with a blocking form and an
 * AsyncTask form that reports through an IFensaLioEvents listener. The blocking form builds a new
 * envelope and an HttpTransportSE from the shared url and timeOut fields. It sends the input
 * object as a single property named input and turns the first child of the response body into that
 * operation's output type. SOAP faults and any exception raised inside its try block become a null
 * return, and are also passed to the listener on the UI thread through reportException when one is
 * set. The async forms run the blocking form on a background thread between the listener's Started
 * and Ended callbacks, and add Finished with a name tag when a result exists. Set url, timeOut and
 * eventHandler before starting calls, because each call reads them only when it runs.
 */
package com.FensaLio.WebServices.PepService;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * One instance can run any number of operations, and they all share the public fields below. The
 * async forms keep a reference to this instance, so changing url or timeOut while a task is still
 * queued changes the endpoint or timeout that task will use.
 */
public class PepService {
	public WS_Enums.SoapProtocolVersion soapVersion;
	public String NAMESPACE = "http://pep.co.ir/";
	/**
	 * Endpoint for every request. The empty default gives the transport nothing to connect to, so
	 * supply a real address through a constructor or setUrl before the first call.
	 */
	public String url = "";
	/**
	 * Passed unchanged to HttpTransportSE as its timeout in milliseconds. The initializer value is
	 * already in milliseconds; setTimeOut and the three-argument constructor multiply by 1000.
	 */
	public int timeOut = 180 * 1000;
	/**
	 * Listener for the async forms and for error reports from the blocking forms. It may stay null
	 * for blocking calls, which then report errors only by printing a stack trace from the catch
	 * block and returning null.
	 */
	public IFensaLioEvents eventHandler;
	/**
	 * Leaves url empty and eventHandler null, so nothing can be sent until url is set, and async
	 * forms can be used only once eventHandler is also set.
	 */
	public PepService(){}
	public PepService(IFensaLioEvents eventHandler)
	{
		this.eventHandler = eventHandler;
	}
	public PepService(IFensaLioEvents eventHandler,String Url)
	{
		this.eventHandler = eventHandler;
		this.url = Url;
	}
	/**
	 * Timeout is given in seconds here and passes through setTimeOut; for example, 30 is stored as
	 * 30000 milliseconds.
	 */
	public PepService(IFensaLioEvents eventHandler,String Url, int Timeout){
		this.eventHandler = eventHandler;
		this.url = Url;
		this.setTimeOut(Timeout);
	}
	/**
	 * Converts seconds to milliseconds with int arithmetic. For example, 45 becomes 45000. Any
	 * argument above 2147483 overflows: 2147484 * 1000 wraps past Integer.MAX_VALUE to a negative
	 * value.
	 */
	public void setTimeOut(int Timeout){
		this.timeOut = Timeout*1000;
	}
	/**
	 * Applies to every request that builds its transport after this call, including async tasks
	 * that are queued but not yet running.
	 */
	public void setUrl(String Url){
		this.url = Url;
	}

	/**
	 * Hands ex to eventHandler on the UI thread, where the Async forms' other callbacks arrive.
	 */
	private void reportException(final Exception ex){
		// A new Handler bound to the main looper is created for each report, so reports can come
		// from AsyncTask workers or from any thread that calls a blocking form directly.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The runnable captures the same exception object that the blocking method created
				// or caught, and the listener receives that object as it is.
				eventHandler.FensaLioFinishedWithException(ex);
			}
		});
	}

/**
 * The null check runs before any task is created, so a missing listener fails at once on the
 * caller's thread with a checked Exception, rather than with a NullPointerException thrown from
 * onPreExecute inside execute().
 */
public void CardRequestPaymentAsync(CardRequestPaymentInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	// Passing null headers makes the blocking method use the transport call that adds no extra
	// HTTP headers.
	CardRequestPaymentAsync(input,null);
}

/**
 * Runs CardRequestPayment on an AsyncTask and must be called on the UI thread, as AsyncTask
 * requires. This overload does not check eventHandler, so it must already be set. Callbacks arrive
 * in this order: Started, then Ended, then Finished only when a result came back. Errors reach
 * FensaLioFinishedWithException on the UI thread, before Ended.
 */
public void CardRequestPaymentAsync(final CardRequestPaymentInput input,final List<HeaderProperty> headers) throws Exception
{

	// Type arguments: no parameters, no progress, and CardRequestPaymentOutput as the value passed
	// from doInBackground to onPostExecute. Since API 11, AsyncTask.execute runs tasks one at a
	// time on a shared background thread, so a slow call here delays later async calls from this
	// class.
	new AsyncTask<Void, Void, CardRequestPaymentOutput>(){
		@Override
		protected void onPreExecute()
		{
			// onPreExecute runs synchronously inside execute() on the calling thread, before any
			// network work starts.
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardRequestPaymentOutput doInBackground(Void... params)
		{
			// input and headers were captured as final locals and are read here on the worker
			// thread. Transport and parsing failures are caught by the blocking method and arrive
			// as a null result.
			return CardRequestPayment(input,headers);
		}
		@Override
		protected void onPostExecute(CardRequestPaymentOutput result)
		{
			// Ended is sent for each task that completes, whether or not it succeeded, so anything
			// opened in FensaLioStartedRequest can be closed here.
			eventHandler.FensaLioEndedRequest();
			// A null result means a fault, an exception or an empty response. The first two were
			// already reported; the empty case produces no further callback at all.
			if(result != null)
				eventHandler.FensaLioFinished("CardRequestPayment", result);
		}
	}.execute();

}

/**
 * Blocking form with no extra HTTP headers. It does network I/O on the calling thread. Android
 * rejects that on the main thread with a runtime exception, which the catch block turns into a
 * null result and, when a listener is set, an exception callback.
 */
public CardRequestPaymentOutput CardRequestPayment(CardRequestPaymentInput input)
{
	return CardRequestPayment(input,null);
}

/**
 * Returns the parsed output, or null on a SOAP fault, on any exception in the try block, or when
 * the reply body has no child elements. Only the first two cases notify eventHandler.
 */
public CardRequestPaymentOutput CardRequestPayment(CardRequestPaymentInput input,List<HeaderProperty> headers)
{
	// methodName becomes the local name of the request element and must match the service
	// operation exactly, including case.
	String methodName = "CardRequestPayment";
	// Sent as the SOAPAction HTTP header, as SOAP 1.1 requires. It is the service namespace
	// followed by the operation name.
	String soapAction = "http://pep.co.ir/CardRequestPayment";
	// A new envelope for each call keeps request and response state from carrying over between
	// calls.
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	// With implicitTypes set, ksoap2 writes no xsi:type attributes on the serialized elements.
	envelope.implicitTypes = true;
	// dotNet makes ksoap2 follow the conventions of an ASP.NET service, such as
	// namespace-qualified parameter elements.
	envelope.dotNet = true;


	// The request element carries the operation name and the namespace. Its only child is the
	// input object added below.
	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Registers the input class for the element input in this namespace, so the serializer writes
	// the input as a complex object. Creating a throwaway instance requires that class to have a
	// no-argument constructor.
	envelope.addMapping("http://pep.co.ir/", "input",new CardRequestPaymentInput().getClass());
	// The property name input must match the parameter name the service declares.
	request.addProperty("input", input);
	// Serialization happens later, inside call, so the mapping registered above only has to be in
	// place before that point.
	envelope.setOutputSoapObject(request);
	// url and timeOut are read at this point, so each call uses the values they hold at the moment
	// it runs.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		// A non-null list is added to the HTTP request. A null list selects the two-argument call.
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		// After call returns, bodyIn holds either a SoapFault or the parsed body of the response.
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			// Only the fault string is kept, as the message of a plain Exception. The fault code
			// and detail are dropped.
			Exception ex = new Exception(fault.faultstring);
			// Without a listener a fault goes unnoticed: this branch prints no stack trace, and
			// the method still returns null.
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			// Any body that is not a fault is cast to SoapObject. Any other type raises
			// ClassCastException, which the catch block below handles like any other failure.
			SoapObject result = (SoapObject)retObj;
			// An empty reply body skips parsing and falls through to null with no callback.
			if(result.getPropertyCount() > 0){
				// Only the first child of the reply wrapper is read; any further children are
				// ignored.
				Object obj = (Object)result.getProperty(0);
				// If that child is a simple value instead of a complex element, this cast throws
				// and the failure goes to the catch block.
				SoapObject j =  (SoapObject) obj;
				// The output constructor reads its fields from the child element, and any
				// exception it throws is caught below as well.
				CardRequestPaymentOutput resultVariable =  new CardRequestPaymentOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// The catch treats transport errors, I/O errors, XML parse errors, bad casts and
		// output-constructor errors the same way.
		if(eventHandler !=  null)
			reportException(e);
		// The stack trace is printed whether or not a listener exists, after any report has been
		// queued.
		e.printStackTrace();
	}
	// Reached after a fault, after a caught exception, and after an empty reply.
	return null;
}

/**
 * Same contract as the other one-argument async forms: without a listener it throws before a task
 * exists, so nothing reaches the network.
 */
public void GetCardRequestDetailAsync(GetCardRequestDetailInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetCardRequestDetailAsync(input,null);
}

public void GetCardRequestDetailAsync(final GetCardRequestDetailInput input,final List<HeaderProperty> headers) throws Exception
{

	// The task object is not stored, so it cannot be cancelled, and onPostExecute runs once the
	// blocking call returns or times out.
	new AsyncTask<Void, Void, GetCardRequestDetailOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected GetCardRequestDetailOutput doInBackground(Void... params)
		{
			return GetCardRequestDetail(input,headers);
		}
		@Override
		protected void onPostExecute(GetCardRequestDetailOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			// The tag passed to FensaLioFinished is the operation name, which lets one listener
			// tell results apart by string.
			if(result != null)
				eventHandler.FensaLioFinished("GetCardRequestDetail", result);
		}
	}.execute();

}

public GetCardRequestDetailOutput GetCardRequestDetail(GetCardRequestDetailInput input)
{
	return GetCardRequestDetail(input,null);
}

/**
 * Returns null for a fault, a failure and an empty reply alike. A caller that needs the reason
 * must set eventHandler and watch FensaLioFinishedWithException.
 */
public GetCardRequestDetailOutput GetCardRequestDetail(GetCardRequestDetailInput input,List<HeaderProperty> headers)
{
	String methodName = "GetCardRequestDetail";
	String soapAction = "http://pep.co.ir/GetCardRequestDetail";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Every operation registers the pair (namespace, input), each time with its own input class on
	// its own new envelope, so the registrations never conflict.
	envelope.addMapping("http://pep.co.ir/", "input",new GetCardRequestDetailInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// Zero properties means the reply wrapper was empty. The method then returns null and,
			// unlike after a fault, makes no exception callback.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				GetCardRequestDetailOutput resultVariable =  new GetCardRequestDetailOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Throws a checked Exception when no listener is set; otherwise it delegates with null headers.
 */
public void GetCardRequestByUserIdAsync(GetCardRequestByUserIdInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetCardRequestByUserIdAsync(input,null);
}

/**
 * Call from the UI thread so that onPreExecute and onPostExecute run there. headers may be null.
 */
public void GetCardRequestByUserIdAsync(final GetCardRequestByUserIdInput input,final List<HeaderProperty> headers) throws Exception
{

	new AsyncTask<Void, Void, GetCardRequestByUserIdOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected GetCardRequestByUserIdOutput doInBackground(Void... params)
		{
			// Runs on the AsyncTask worker thread, so the network wait does not block the UI.
			return GetCardRequestByUserId(input,headers);
		}
		@Override
		protected void onPostExecute(GetCardRequestByUserIdOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetCardRequestByUserId", result);
		}
	}.execute();

}

public GetCardRequestByUserIdOutput GetCardRequestByUserId(GetCardRequestByUserIdInput input)
{
	return GetCardRequestByUserId(input,null);
}

/**
 * Sends one GetCardRequestByUserId request. Every exception raised inside the try block is caught
 * here, so callers see either an output object or null.
 */
public GetCardRequestByUserIdOutput GetCardRequestByUserId(GetCardRequestByUserIdInput input,List<HeaderProperty> headers)
{
	String methodName = "GetCardRequestByUserId";
	String soapAction = "http://pep.co.ir/GetCardRequestByUserId";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new GetCardRequestByUserIdInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// timeOut is in milliseconds at this point. With the default 180 * 1000, a stalled connection
	// or read can hold the calling thread for about three minutes.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// The fault check must come before the SoapObject cast, because a SoapFault is not a
		// SoapObject.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				GetCardRequestByUserIdOutput resultVariable =  new GetCardRequestByUserIdOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// Reporting through the listener is optional, but the stack trace below is printed in
		// either case.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Takes the same CardInfoInput as RegisterCardInfo, GetCard, UpdateCardInfo and DeleteCardInfo;
 * only the operation name sent differs.
 */
public void RegisterRelatedCardAsync(CardInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	RegisterRelatedCardAsync(input,null);
}

public void RegisterRelatedCardAsync(final CardInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// Several operations return MessageResult, so the tag string in onPostExecute is what tells
	// the listener which of them finished.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return RegisterRelatedCard(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("RegisterRelatedCard", result);
		}
	}.execute();

}

public MessageResult RegisterRelatedCard(CardInfoInput input)
{
	return RegisterRelatedCard(input,null);
}

/**
 * Builds a MessageResult from the first child of the reply, or returns null on fault, failure or
 * an empty reply.
 */
public MessageResult RegisterRelatedCard(CardInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "RegisterRelatedCard";
	String soapAction = "http://pep.co.ir/RegisterRelatedCard";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// ksoap2 keys this mapping by class, so it applies to input objects of exactly CardInfoInput.
	envelope.addMapping("http://pep.co.ir/", "input",new CardInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		// The same parsed-body check is used by all the blocking methods: a fault first, then the
		// first child element.
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// Created only when the reply has at least one child, and only from the first
				// child.
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Throws when eventHandler is null; otherwise starts the task with no extra HTTP headers.
 */
public void UpdateCardRequestAsync(UpdateCardRequestInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	UpdateCardRequestAsync(input,null);
}

public void UpdateCardRequestAsync(final UpdateCardRequestInput input,final List<HeaderProperty> headers) throws Exception
{

	// Produces a CardRequestOutput, the same type that SaveCardRequest returns; the tags
	// UpdateCardRequest and SaveCardRequest tell the two apart.
	new AsyncTask<Void, Void, CardRequestOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardRequestOutput doInBackground(Void... params)
		{
			return UpdateCardRequest(input,headers);
		}
		@Override
		protected void onPostExecute(CardRequestOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			// A null result here is passed on only as the Ended callback that has already been
			// sent.
			if(result != null)
				eventHandler.FensaLioFinished("UpdateCardRequest", result);
		}
	}.execute();

}

public CardRequestOutput UpdateCardRequest(UpdateCardRequestInput input)
{
	return UpdateCardRequest(input,null);
}

/**
 * With eventHandler left null, this blocking form can run on any non-UI thread, and only its
 * return value signals success.
 */
public CardRequestOutput UpdateCardRequest(UpdateCardRequestInput input,List<HeaderProperty> headers)
{
	String methodName = "UpdateCardRequest";
	String soapAction = "http://pep.co.ir/UpdateCardRequest";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new UpdateCardRequestInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// The fault's faultstring becomes the Exception message, so a listener sees the server's
		// text through getMessage().
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				CardRequestOutput resultVariable =  new CardRequestOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// A listener set after the request started is still used here, because eventHandler is
		// read when the failure happens, not when the call begins.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The null check protects onPreExecute, which would otherwise dereference a null eventHandler
 * inside execute().
 */
public void GetCardInformationAsync(CardInformationInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetCardInformationAsync(input,null);
}

public void GetCardInformationAsync(final CardInformationInput input,final List<HeaderProperty> headers) throws Exception
{

	// CardInformationOutput travels from doInBackground to onPostExecute on the UI thread. No
	// other thread touches it afterwards.
	new AsyncTask<Void, Void, CardInformationOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardInformationOutput doInBackground(Void... params)
		{
			return GetCardInformation(input,headers);
		}
		@Override
		protected void onPostExecute(CardInformationOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			// The result reaches the listener only when it is non-null. A caught failure has
			// already been reported, while an empty reply produces only the Ended callback.
			if(result != null)
				eventHandler.FensaLioFinished("GetCardInformation", result);
		}
	}.execute();

}

public CardInformationOutput GetCardInformation(CardInformationInput input)
{
	return GetCardInformation(input,null);
}

/**
 * Sends one GetCardInformation request and parses its reply into CardInformationOutput.
 */
public CardInformationOutput GetCardInformation(CardInformationInput input,List<HeaderProperty> headers)
{
	String methodName = "GetCardInformation";
	String soapAction = "http://pep.co.ir/GetCardInformation";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// The throwaway CardInformationInput exists only to obtain the class for the mapping; it is
	// never sent.
	envelope.addMapping("http://pep.co.ir/", "input",new CardInformationInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// Property count 0 is the empty-reply case and yields null; 1 or more means only index
			// 0 is parsed.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				CardInformationOutput resultVariable =  new CardInformationOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Delegates with null headers after checking that a listener exists, so it never starts a task
 * without one.
 */
public void CardToCardPaymentAsync(CardToCardPaymentInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	CardToCardPaymentAsync(input,null);
}

public void CardToCardPaymentAsync(final CardToCardPaymentInput input,final List<HeaderProperty> headers) throws Exception
{

	// The payment call runs like any other operation here: one task and one blocking request, with
	// no retry when it fails or times out.
	new AsyncTask<Void, Void, CardToCardPaymentOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardToCardPaymentOutput doInBackground(Void... params)
		{
			// A failed or timed-out payment call yields null here, and the listener learns why
			// through the exception callback.
			return CardToCardPayment(input,headers);
		}
		@Override
		protected void onPostExecute(CardToCardPaymentOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("CardToCardPayment", result);
		}
	}.execute();

}

public CardToCardPaymentOutput CardToCardPayment(CardToCardPaymentInput input)
{
	return CardToCardPayment(input,null);
}

/**
 * Returns CardToCardPaymentOutput, or null. The method does not retry, so a null result after a
 * timeout leaves the server-side outcome unknown to this code.
 */
public CardToCardPaymentOutput CardToCardPayment(CardToCardPaymentInput input,List<HeaderProperty> headers)
{
	String methodName = "CardToCardPayment";
	String soapAction = "http://pep.co.ir/CardToCardPayment";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new CardToCardPaymentInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// Uses the current timeOut. For example, after setTimeOut(60) the transport waits up to 60000
	// milliseconds.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			// The fault becomes a plain Exception. Callers cannot tell it apart from a network
			// failure except by its message text.
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				CardToCardPaymentOutput resultVariable =  new CardToCardPaymentOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// The report is posted to the UI thread and runs later, after this method has already
		// returned null.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Requires a listener; the check is the only validation done before the task starts.
 */
public void GetUserFileAsync(UserFileReqInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetUserFileAsync(input,null);
}

public void GetUserFileAsync(final UserFileReqInput input,final List<HeaderProperty> headers) throws Exception
{

	// The reply becomes UserFileReqOutput, and the listener receives it under the tag GetUserFile.
	new AsyncTask<Void, Void, UserFileReqOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected UserFileReqOutput doInBackground(Void... params)
		{
			return GetUserFile(input,headers);
		}
		@Override
		protected void onPostExecute(UserFileReqOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetUserFile", result);
		}
	}.execute();

}

public UserFileReqOutput GetUserFile(UserFileReqInput input)
{
	return GetUserFile(input,null);
}

/**
 * Blocking request for GetUserFile. The input object is attached as is and serialized only when
 * call runs.
 */
public UserFileReqOutput GetUserFile(UserFileReqInput input,List<HeaderProperty> headers)
{
	String methodName = "GetUserFile";
	String soapAction = "http://pep.co.ir/GetUserFile";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new UserFileReqInput().getClass());
	// A null input still gets a property named input; what is then serialized depends on ksoap2's
	// handling of null values.
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// Checking the count before getProperty(0) avoids an index error on an empty reply.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				UserFileReqOutput resultVariable =  new UserFileReqOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The async form's name ends in Task, like the operation name, and the tag string below matches it
 * exactly.
 */
public void RegisterWebTerminalTaskAsync(WebRequestRegisterInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	RegisterWebTerminalTaskAsync(input,null);
}

public void RegisterWebTerminalTaskAsync(final WebRequestRegisterInput input,final List<HeaderProperty> headers) throws Exception
{

	// Like every async form here, this task neither times out by itself nor cancels; it relies on
	// the transport's timeOut.
	new AsyncTask<Void, Void, WebRequestRegisterOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected WebRequestRegisterOutput doInBackground(Void... params)
		{
			return RegisterWebTerminalTask(input,headers);
		}
		@Override
		protected void onPostExecute(WebRequestRegisterOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("RegisterWebTerminalTask", result);
		}
	}.execute();

}

public WebRequestRegisterOutput RegisterWebTerminalTask(WebRequestRegisterInput input)
{
	return RegisterWebTerminalTask(input,null);
}

public WebRequestRegisterOutput RegisterWebTerminalTask(WebRequestRegisterInput input,List<HeaderProperty> headers)
{
	// Operation names are case-sensitive strings; a mismatch with the service shows up as a fault
	// or failure, reported like any other.
	String methodName = "RegisterWebTerminalTask";
	String soapAction = "http://pep.co.ir/RegisterWebTerminalTask";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new WebRequestRegisterInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// The transport is not reused between calls, so no connection state is shared from one
	// operation to the next.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				// The cast assumes a complex first child; WebRequestRegisterOutput then reads its
				// fields from it.
				SoapObject j =  (SoapObject) obj;
				WebRequestRegisterOutput resultVariable =  new WebRequestRegisterOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Checks for a listener, then runs InsertWebRequestText in the background with no extra headers.
 */
public void InsertWebRequestTextAsync(WebRequestNewTextInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	InsertWebRequestTextAsync(input,null);
}

public void InsertWebRequestTextAsync(final WebRequestNewTextInput input,final List<HeaderProperty> headers) throws Exception
{

	// The return type is spelled WebRequestNewTextOutPut, with a capital P, and must be used that
	// way.
	new AsyncTask<Void, Void, WebRequestNewTextOutPut>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected WebRequestNewTextOutPut doInBackground(Void... params)
		{
			return InsertWebRequestText(input,headers);
		}
		@Override
		protected void onPostExecute(WebRequestNewTextOutPut result)
		{
			eventHandler.FensaLioEndedRequest();
			// FensaLioFinished is called only for a non-null result, after Ended, on the UI
			// thread.
			if(result != null)
				eventHandler.FensaLioFinished("InsertWebRequestText", result);
		}
	}.execute();

}

public WebRequestNewTextOutPut InsertWebRequestText(WebRequestNewTextInput input)
{
	return InsertWebRequestText(input,null);
}

/**
 * Sends the text input and returns the service's reply object, or null.
 */
public WebRequestNewTextOutPut InsertWebRequestText(WebRequestNewTextInput input,List<HeaderProperty> headers)
{
	String methodName = "InsertWebRequestText";
	String soapAction = "http://pep.co.ir/InsertWebRequestText";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new WebRequestNewTextInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// Each call creates its own transport with the current url, so calls to different endpoints
	// can follow one another by changing url between them.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				// Property 0 is read as a plain Object first and cast on the next line, so a wrong
				// type fails in that cast.
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				WebRequestNewTextOutPut resultVariable =  new WebRequestNewTextOutPut(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The input type is spelled RequestsSTatusInfoInput and must be used that way; the check and
 * delegation match the other async forms.
 */
public void RequestsStatusAsync(RequestsSTatusInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	RequestsStatusAsync(input,null);
}

public void RequestsStatusAsync(final RequestsSTatusInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// Produces a RequestsStatusOutput, passed to the listener under the tag RequestsStatus.
	new AsyncTask<Void, Void, RequestsStatusOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected RequestsStatusOutput doInBackground(Void... params)
		{
			return RequestsStatus(input,headers);
		}
		@Override
		protected void onPostExecute(RequestsStatusOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("RequestsStatus", result);
		}
	}.execute();

}

public RequestsStatusOutput RequestsStatus(RequestsSTatusInfoInput input)
{
	return RequestsStatus(input,null);
}

/**
 * Blocking status query; it returns null unless the reply has a complex first child.
 */
public RequestsStatusOutput RequestsStatus(RequestsSTatusInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "RequestsStatus";
	String soapAction = "http://pep.co.ir/RequestsStatus";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// The mapping binds the element name input to RequestsSTatusInfoInput for this envelope only.
	envelope.addMapping("http://pep.co.ir/", "input",new RequestsSTatusInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				RequestsStatusOutput resultVariable =  new RequestsStatusOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// Failures are reported before the stack trace is printed, so listener code runs later on
		// the UI thread regardless of print order.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Shares WebRequestInfoInput with FiniShConversationRequestAsync. The two differ only in the
 * operation and tag they use.
 */
public void FollowUpWebRequestAsync(WebRequestInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	FollowUpWebRequestAsync(input,null);
}

public void FollowUpWebRequestAsync(final WebRequestInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// The result type is WebRequestFollowUpOutput, sent to the listener under the tag
	// FollowUpWebRequest.
	new AsyncTask<Void, Void, WebRequestFollowUpOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected WebRequestFollowUpOutput doInBackground(Void... params)
		{
			return FollowUpWebRequest(input,headers);
		}
		@Override
		protected void onPostExecute(WebRequestFollowUpOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("FollowUpWebRequest", result);
		}
	}.execute();

}

public WebRequestFollowUpOutput FollowUpWebRequest(WebRequestInfoInput input)
{
	return FollowUpWebRequest(input,null);
}

/**
 * Blocking follow-up request: fault, exception and empty reply all end in null.
 */
public WebRequestFollowUpOutput FollowUpWebRequest(WebRequestInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "FollowUpWebRequest";
	String soapAction = "http://pep.co.ir/FollowUpWebRequest";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Same input class and element name as FiniShConversationRequest; only methodName and
	// soapAction differ between the two.
	envelope.addMapping("http://pep.co.ir/", "input",new WebRequestInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				// A simple first child, such as one plain value, fails this cast and is reported
				// as an exception.
				SoapObject j =  (SoapObject) obj;
				WebRequestFollowUpOutput resultVariable =  new WebRequestFollowUpOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The operation name has a capital S, FiniShConversationRequest, and that exact string is sent and
 * used as the tag.
 */
public void FiniShConversationRequestAsync(WebRequestInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	FiniShConversationRequestAsync(input,null);
}

public void FiniShConversationRequestAsync(final WebRequestInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// The result type is spelled FinishConversationOutPut, with a capital P.
	new AsyncTask<Void, Void, FinishConversationOutPut>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected FinishConversationOutPut doInBackground(Void... params)
		{
			return FiniShConversationRequest(input,headers);
		}
		@Override
		protected void onPostExecute(FinishConversationOutPut result)
		{
			eventHandler.FensaLioEndedRequest();
			// The tag keeps the operation's mixed-case spelling, so listener code must compare
			// against FiniShConversationRequest exactly.
			if(result != null)
				eventHandler.FensaLioFinished("FiniShConversationRequest", result);
		}
	}.execute();

}

public FinishConversationOutPut FiniShConversationRequest(WebRequestInfoInput input)
{
	return FiniShConversationRequest(input,null);
}

/**
 * Sends the conversation-finish request with a WebRequestInfoInput and parses the reply into
 * FinishConversationOutPut.
 */
public FinishConversationOutPut FiniShConversationRequest(WebRequestInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "FiniShConversationRequest";
	// The SOAPAction value ends with the same mixed-case name as methodName; the two must stay in
	// step.
	String soapAction = "http://pep.co.ir/FiniShConversationRequest";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new WebRequestInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// A SoapFault body takes this branch, and the method returns null without parsing
		// anything.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				FinishConversationOutPut resultVariable =  new FinishConversationOutPut(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Requires eventHandler; TaskRegisterInputParam goes to the background call unchanged.
 */
public void PreRegisterTaskAsync(TaskRegisterInputParam input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	PreRegisterTaskAsync(input,null);
}

public void PreRegisterTaskAsync(final TaskRegisterInputParam input,final List<HeaderProperty> headers) throws Exception
{

	// Delivers a TaskRegisterOutputParam under the tag PreRegisterTask.
	new AsyncTask<Void, Void, TaskRegisterOutputParam>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected TaskRegisterOutputParam doInBackground(Void... params)
		{
			return PreRegisterTask(input,headers);
		}
		@Override
		protected void onPostExecute(TaskRegisterOutputParam result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("PreRegisterTask", result);
		}
	}.execute();

}

public TaskRegisterOutputParam PreRegisterTask(TaskRegisterInputParam input)
{
	return PreRegisterTask(input,null);
}

/**
 * Blocking pre-registration request; the input type ends in InputParam, unlike most inputs here,
 * but is sent the same way.
 */
public TaskRegisterOutputParam PreRegisterTask(TaskRegisterInputParam input,List<HeaderProperty> headers)
{
	String methodName = "PreRegisterTask";
	String soapAction = "http://pep.co.ir/PreRegisterTask";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new TaskRegisterInputParam().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// A new HttpTransportSE per call means a timeOut changed between calls applies from the next
	// call on.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// TaskRegisterOutputParam is built from the first child only.
				TaskRegisterOutputParam resultVariable =  new TaskRegisterOutputParam(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * TerminalInputParam is also the input of GetRankAsync and GetPointAsync, each of which calls a
 * different operation.
 */
public void ResetPasswordAsync(TerminalInputParam input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	ResetPasswordAsync(input,null);
}

public void ResetPasswordAsync(final TerminalInputParam input,final List<HeaderProperty> headers) throws Exception
{

	// ResetPasswordResult is the result type, and ResetPassword is the tag the listener receives.
	new AsyncTask<Void, Void, ResetPasswordResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected ResetPasswordResult doInBackground(Void... params)
		{
			return ResetPassword(input,headers);
		}
		@Override
		protected void onPostExecute(ResetPasswordResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("ResetPassword", result);
		}
	}.execute();

}

public ResetPasswordResult ResetPassword(TerminalInputParam input)
{
	return ResetPassword(input,null);
}

/**
 * Blocking ResetPassword call. Returns null on fault, failure or an empty reply.
 */
public ResetPasswordResult ResetPassword(TerminalInputParam input,List<HeaderProperty> headers)
{
	String methodName = "ResetPassword";
	String soapAction = "http://pep.co.ir/ResetPassword";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Registers TerminalInputParam for this envelope; GetRank and GetPoint make the same
	// registration on their own envelopes.
	envelope.addMapping("http://pep.co.ir/", "input",new TerminalInputParam().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// Fault replies carry no ResetPasswordResult; the listener gets only the fault's message.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				ResetPasswordResult resultVariable =  new ResetPasswordResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Listener check, then delegation with null headers, as in the other one-argument async forms.
 */
public void GetTerminalsAsync(AllTerminalInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetTerminalsAsync(input,null);
}

public void GetTerminalsAsync(final AllTerminalInput input,final List<HeaderProperty> headers) throws Exception
{

	// Yields an AllTerminalOutput under the tag GetTerminals.
	new AsyncTask<Void, Void, AllTerminalOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected AllTerminalOutput doInBackground(Void... params)
		{
			return GetTerminals(input,headers);
		}
		@Override
		protected void onPostExecute(AllTerminalOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetTerminals", result);
		}
	}.execute();

}

public AllTerminalOutput GetTerminals(AllTerminalInput input)
{
	return GetTerminals(input,null);
}

/**
 * Blocking GetTerminals call with an AllTerminalInput; only the reply's first child is parsed.
 */
public AllTerminalOutput GetTerminals(AllTerminalInput input,List<HeaderProperty> headers)
{
	String methodName = "GetTerminals";
	String soapAction = "http://pep.co.ir/GetTerminals";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new AllTerminalInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// Both url and timeOut are read again here, so a shared instance picks up any change made
	// before this line runs.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// An empty reply wrapper yields null here without calling the listener.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				AllTerminalOutput resultVariable =  new AllTerminalOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * AuthParam is the input type; the async check and delegation are the same as elsewhere.
 */
public void FillRequestTypeAsync(AuthParam input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	FillRequestTypeAsync(input,null);
}

public void FillRequestTypeAsync(final AuthParam input,final List<HeaderProperty> headers) throws Exception
{

	// RequestTypeOutPut, with a capital P, is passed to the listener under the tag
	// FillRequestType.
	new AsyncTask<Void, Void, RequestTypeOutPut>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected RequestTypeOutPut doInBackground(Void... params)
		{
			return FillRequestType(input,headers);
		}
		@Override
		protected void onPostExecute(RequestTypeOutPut result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("FillRequestType", result);
		}
	}.execute();

}

public RequestTypeOutPut FillRequestType(AuthParam input)
{
	return FillRequestType(input,null);
}

/**
 * Blocking FillRequestType call; returns RequestTypeOutPut or null.
 */
public RequestTypeOutPut FillRequestType(AuthParam input,List<HeaderProperty> headers)
{
	String methodName = "FillRequestType";
	String soapAction = "http://pep.co.ir/FillRequestType";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// The AuthParam class is mapped to the element input before serialization happens inside call.
	envelope.addMapping("http://pep.co.ir/", "input",new AuthParam().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				RequestTypeOutPut resultVariable =  new RequestTypeOutPut(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// The exception reaches the listener only when eventHandler is set at this moment.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Requires a listener; POSLocInput is handed to the background call as it is.
 */
public void GetPosAroundMeAsync(POSLocInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetPosAroundMeAsync(input,null);
}

public void GetPosAroundMeAsync(final POSLocInput input,final List<HeaderProperty> headers) throws Exception
{

	// POSLocOutput comes back under the tag GetPosAroundMe.
	new AsyncTask<Void, Void, POSLocOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected POSLocOutput doInBackground(Void... params)
		{
			return GetPosAroundMe(input,headers);
		}
		@Override
		protected void onPostExecute(POSLocOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetPosAroundMe", result);
		}
	}.execute();

}

public POSLocOutput GetPosAroundMe(POSLocInput input)
{
	return GetPosAroundMe(input,null);
}

/**
 * The only blocking method that registers an extra marshaller before sending; otherwise it follows
 * the same steps as the rest.
 */
public POSLocOutput GetPosAroundMe(POSLocInput input,List<HeaderProperty> headers)
{
	String methodName = "GetPosAroundMe";
	String soapAction = "http://pep.co.ir/GetPosAroundMe";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new POSLocInput().getClass());
	// the location input carries floating-point values
	MarshalFloat marshalFloat = new MarshalFloat(); marshalFloat.register(envelope);
	// MarshalFloat must be registered before call, which is where the input is serialized. Without
	// it ksoap2 has no marshaller for float and double values.
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// The output is built from the first child of the reply, as in the other
				// operations.
				POSLocOutput resultVariable =  new POSLocOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * FeedbackInput goes to RegisterFeedback in the background after the listener check.
 */
public void RegisterFeedbackAsync(FeedbackInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	RegisterFeedbackAsync(input,null);
}

public void RegisterFeedbackAsync(final FeedbackInput input,final List<HeaderProperty> headers) throws Exception
{

	// MessageResult again; the tag RegisterFeedback tells this result apart from the other
	// MessageResult operations.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return RegisterFeedback(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("RegisterFeedback", result);
		}
	}.execute();

}

public MessageResult RegisterFeedback(FeedbackInput input)
{
	return RegisterFeedback(input,null);
}

/**
 * Blocking feedback submission; returns the MessageResult or null.
 */
public MessageResult RegisterFeedback(FeedbackInput input,List<HeaderProperty> headers)
{
	String methodName = "RegisterFeedback";
	String soapAction = "http://pep.co.ir/RegisterFeedback";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// FeedbackInput is mapped to input on this envelope only, so other operations' mappings have
	// no effect here.
	envelope.addMapping("http://pep.co.ir/", "input",new FeedbackInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// Any failure goes through reportException when a listener exists, then the stack trace is
		// printed.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Needs eventHandler; UserInput is sent through ChangeUserInfo with no extra headers.
 */
public void ChangeUserInfoAsync(UserInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	ChangeUserInfoAsync(input,null);
}

public void ChangeUserInfoAsync(final UserInput input,final List<HeaderProperty> headers) throws Exception
{

	// Produces a MessageResult under the tag ChangeUserInfo.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return ChangeUserInfo(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("ChangeUserInfo", result);
		}
	}.execute();

}

public MessageResult ChangeUserInfo(UserInput input)
{
	return ChangeUserInfo(input,null);
}

/**
 * Blocking user-info change; null for fault, failure or an empty reply.
 */
public MessageResult ChangeUserInfo(UserInput input,List<HeaderProperty> headers)
{
	String methodName = "ChangeUserInfo";
	String soapAction = "http://pep.co.ir/ChangeUserInfo";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new UserInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// The request travels to the current url with the current timeOut in milliseconds.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// More than one child is allowed, but only index 0 becomes the MessageResult.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Sends CardInfoInput to RegisterCardInfo; compare RegisterRelatedCardAsync, which takes the same
 * input for a different operation.
 */
public void RegisterCardInfoAsync(CardInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	RegisterCardInfoAsync(input,null);
}

public void RegisterCardInfoAsync(final CardInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// MessageResult under the tag RegisterCardInfo.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return RegisterCardInfo(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("RegisterCardInfo", result);
		}
	}.execute();

}

public MessageResult RegisterCardInfo(CardInfoInput input)
{
	return RegisterCardInfo(input,null);
}

/**
 * Blocking card registration; returns the service's MessageResult or null.
 */
public MessageResult RegisterCardInfo(CardInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "RegisterCardInfo";
	String soapAction = "http://pep.co.ir/RegisterCardInfo";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Same mapping as the other CardInfoInput operations, registered again here because each
	// envelope is new.
	envelope.addMapping("http://pep.co.ir/", "input",new CardInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// Failure reporting follows the same rule as everywhere: notify if a listener is set,
		// always print.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * CardInfoInput again, this time for GetCard; the listener check comes first.
 */
public void GetCardAsync(CardInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetCardAsync(input,null);
}

public void GetCardAsync(final CardInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// CardInfoOutput is the result, and the tag is GetCard.
	new AsyncTask<Void, Void, CardInfoOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardInfoOutput doInBackground(Void... params)
		{
			return GetCard(input,headers);
		}
		@Override
		protected void onPostExecute(CardInfoOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetCard", result);
		}
	}.execute();

}

public CardInfoOutput GetCard(CardInfoInput input)
{
	return GetCard(input,null);
}

/**
 * Blocking card lookup; returns CardInfoOutput built from the reply's first child, or null.
 */
public CardInfoOutput GetCard(CardInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "GetCard";
	String soapAction = "http://pep.co.ir/GetCard";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new CardInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// The transport is created outside the try block, so only the call and the parsing below are
	// covered by the catch.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// CardInfoOutput differs from the MessageResult returned by the other
				// CardInfoInput operations.
				CardInfoOutput resultVariable =  new CardInfoOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Listener check, then UpdateCardInfo with null headers.
 */
public void UpdateCardInfoAsync(CardInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	UpdateCardInfoAsync(input,null);
}

public void UpdateCardInfoAsync(final CardInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// MessageResult under the tag UpdateCardInfo.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return UpdateCardInfo(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("UpdateCardInfo", result);
		}
	}.execute();

}

public MessageResult UpdateCardInfo(CardInfoInput input)
{
	return UpdateCardInfo(input,null);
}

/**
 * Blocking card update; the result is MessageResult or null.
 */
public MessageResult UpdateCardInfo(CardInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "UpdateCardInfo";
	String soapAction = "http://pep.co.ir/UpdateCardInfo";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new CardInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// A fault means the update produced no MessageResult; the listener gets only the fault's
		// text.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Listener check, then DeleteCardInfo in the background.
 */
public void DeleteCardInfoAsync(CardInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	DeleteCardInfoAsync(input,null);
}

public void DeleteCardInfoAsync(final CardInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// MessageResult under the tag DeleteCardInfo.
	new AsyncTask<Void, Void, MessageResult>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected MessageResult doInBackground(Void... params)
		{
			return DeleteCardInfo(input,headers);
		}
		@Override
		protected void onPostExecute(MessageResult result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("DeleteCardInfo", result);
		}
	}.execute();

}

public MessageResult DeleteCardInfo(CardInfoInput input)
{
	return DeleteCardInfo(input,null);
}

/**
 * Blocking card deletion; null does not show whether the deletion happened on the server.
 */
public MessageResult DeleteCardInfo(CardInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "DeleteCardInfo";
	String soapAction = "http://pep.co.ir/DeleteCardInfo";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new CardInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// Both a zero-child reply and a fault end in null, but only a fault produces a
			// callback.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				MessageResult resultVariable =  new MessageResult(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * BillInfoInput goes to GetBillInfo after the listener check.
 */
public void GetBillInfoAsync(BillInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetBillInfoAsync(input,null);
}

public void GetBillInfoAsync(final BillInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// BillInfoOutput under the tag GetBillInfo.
	new AsyncTask<Void, Void, BillInfoOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected BillInfoOutput doInBackground(Void... params)
		{
			return GetBillInfo(input,headers);
		}
		@Override
		protected void onPostExecute(BillInfoOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetBillInfo", result);
		}
	}.execute();

}

public BillInfoOutput GetBillInfo(BillInfoInput input)
{
	return GetBillInfo(input,null);
}

/**
 * Blocking bill lookup; returns BillInfoOutput or null.
 */
public BillInfoOutput GetBillInfo(BillInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "GetBillInfo";
	String soapAction = "http://pep.co.ir/GetBillInfo";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new BillInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// Faults are detected by type, not by HTTP status, once call has parsed the reply.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				BillInfoOutput resultVariable =  new BillInfoOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The async form for BillPayment takes a PaymentInfoInput, not a BillInfoInput.
 */
public void BillPaymentAsync(PaymentInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	BillPaymentAsync(input,null);
}

public void BillPaymentAsync(final PaymentInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// PaymentInfoOutput under the tag BillPayment.
	new AsyncTask<Void, Void, PaymentInfoOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected PaymentInfoOutput doInBackground(Void... params)
		{
			return BillPayment(input,headers);
		}
		@Override
		protected void onPostExecute(PaymentInfoOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("BillPayment", result);
		}
	}.execute();

}

public PaymentInfoOutput BillPayment(PaymentInfoInput input)
{
	return BillPayment(input,null);
}

/**
 * Blocking bill payment without retries; on null, the server-side state of the payment is unknown
 * to this code.
 */
public PaymentInfoOutput BillPayment(PaymentInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "BillPayment";
	String soapAction = "http://pep.co.ir/BillPayment";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new PaymentInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// Payment calls use the same shared timeOut as lookups; the code sets no separate timeout for
	// them.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// PaymentInfoOutput is parsed from the reply's first child.
				PaymentInfoOutput resultVariable =  new PaymentInfoOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * ChargeInfoInput goes to GetCharge after the listener check.
 */
public void GetChargeAsync(ChargeInfoInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetChargeAsync(input,null);
}

public void GetChargeAsync(final ChargeInfoInput input,final List<HeaderProperty> headers) throws Exception
{

	// ChargeInfoOutput under the tag GetCharge.
	new AsyncTask<Void, Void, ChargeInfoOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected ChargeInfoOutput doInBackground(Void... params)
		{
			return GetCharge(input,headers);
		}
		@Override
		protected void onPostExecute(ChargeInfoOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetCharge", result);
		}
	}.execute();

}

public ChargeInfoOutput GetCharge(ChargeInfoInput input)
{
	return GetCharge(input,null);
}

/**
 * Blocking GetCharge call returning ChargeInfoOutput or null.
 */
public ChargeInfoOutput GetCharge(ChargeInfoInput input,List<HeaderProperty> headers)
{
	String methodName = "GetCharge";
	String soapAction = "http://pep.co.ir/GetCharge";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new ChargeInfoInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// The count check protects getProperty(0) from an empty reply.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				ChargeInfoOutput resultVariable =  new ChargeInfoOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * ChargePaymentInput goes to ChargePayment after the listener check.
 */
public void ChargePaymentAsync(ChargePaymentInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	ChargePaymentAsync(input,null);
}

public void ChargePaymentAsync(final ChargePaymentInput input,final List<HeaderProperty> headers) throws Exception
{

	// ChargePaymentOutput under the tag ChargePayment.
	new AsyncTask<Void, Void, ChargePaymentOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected ChargePaymentOutput doInBackground(Void... params)
		{
			return ChargePayment(input,headers);
		}
		@Override
		protected void onPostExecute(ChargePaymentOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("ChargePayment", result);
		}
	}.execute();

}

public ChargePaymentOutput ChargePayment(ChargePaymentInput input)
{
	return ChargePayment(input,null);
}

/**
 * Blocking charge payment; like BillPayment, it has no retry and returns null when the outcome is
 * unknown.
 */
public ChargePaymentOutput ChargePayment(ChargePaymentInput input,List<HeaderProperty> headers)
{
	String methodName = "ChargePayment";
	String soapAction = "http://pep.co.ir/ChargePayment";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new ChargePaymentInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// A fault reply skips parsing and leads to the final null.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				ChargePaymentOutput resultVariable =  new ChargePaymentOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * SearchTransactionInput goes to GetFinancialTransaction after the listener check.
 */
public void GetFinancialTransactionAsync(SearchTransactionInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetFinancialTransactionAsync(input,null);
}

public void GetFinancialTransactionAsync(final SearchTransactionInput input,final List<HeaderProperty> headers) throws Exception
{

	// SearchTransactionOutput is shared with GetFinancialTransactionByIndex; the tag tells the two
	// apart.
	new AsyncTask<Void, Void, SearchTransactionOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected SearchTransactionOutput doInBackground(Void... params)
		{
			return GetFinancialTransaction(input,headers);
		}
		@Override
		protected void onPostExecute(SearchTransactionOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetFinancialTransaction", result);
		}
	}.execute();

}

public SearchTransactionOutput GetFinancialTransaction(SearchTransactionInput input)
{
	return GetFinancialTransaction(input,null);
}

/**
 * Blocking transaction search returning SearchTransactionOutput or null.
 */
public SearchTransactionOutput GetFinancialTransaction(SearchTransactionInput input,List<HeaderProperty> headers)
{
	String methodName = "GetFinancialTransaction";
	String soapAction = "http://pep.co.ir/GetFinancialTransaction";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Maps SearchTransactionInput; the by-index variant maps TransactionInput instead.
	envelope.addMapping("http://pep.co.ir/", "input",new SearchTransactionInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				SearchTransactionOutput resultVariable =  new SearchTransactionOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * TransactionInput goes to GetFinancialTransactionByIndex after the listener check.
 */
public void GetFinancialTransactionByIndexAsync(TransactionInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetFinancialTransactionByIndexAsync(input,null);
}

public void GetFinancialTransactionByIndexAsync(final TransactionInput input,final List<HeaderProperty> headers) throws Exception
{

	// Same output type as GetFinancialTransaction, delivered under its own tag.
	new AsyncTask<Void, Void, SearchTransactionOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected SearchTransactionOutput doInBackground(Void... params)
		{
			return GetFinancialTransactionByIndex(input,headers);
		}
		@Override
		protected void onPostExecute(SearchTransactionOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetFinancialTransactionByIndex", result);
		}
	}.execute();

}

public SearchTransactionOutput GetFinancialTransactionByIndex(TransactionInput input)
{
	return GetFinancialTransactionByIndex(input,null);
}

/**
 * Blocking by-index lookup: a different input and operation name, the same output type as the
 * search.
 */
public SearchTransactionOutput GetFinancialTransactionByIndex(TransactionInput input,List<HeaderProperty> headers)
{
	String methodName = "GetFinancialTransactionByIndex";
	String soapAction = "http://pep.co.ir/GetFinancialTransactionByIndex";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new TransactionInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// The reply is parsed by the same SearchTransactionOutput constructor the search
				// uses.
				SearchTransactionOutput resultVariable =  new SearchTransactionOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * ThirdPartyInput goes to GetThirdPartySpec after the listener check.
 */
public void GetThirdPartySpecAsync(ThirdPartyInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetThirdPartySpecAsync(input,null);
}

public void GetThirdPartySpecAsync(final ThirdPartyInput input,final List<HeaderProperty> headers) throws Exception
{

	// ThirdPartyOutput under the tag GetThirdPartySpec.
	new AsyncTask<Void, Void, ThirdPartyOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected ThirdPartyOutput doInBackground(Void... params)
		{
			return GetThirdPartySpec(input,headers);
		}
		@Override
		protected void onPostExecute(ThirdPartyOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetThirdPartySpec", result);
		}
	}.execute();

}

public ThirdPartyOutput GetThirdPartySpec(ThirdPartyInput input)
{
	return GetThirdPartySpec(input,null);
}

/**
 * Blocking GetThirdPartySpec call returning ThirdPartyOutput or null.
 */
public ThirdPartyOutput GetThirdPartySpec(ThirdPartyInput input,List<HeaderProperty> headers)
{
	String methodName = "GetThirdPartySpec";
	String soapAction = "http://pep.co.ir/GetThirdPartySpec";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new ThirdPartyInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// SoapFault replies go to the listener as plain Exceptions.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				ThirdPartyOutput resultVariable =  new ThirdPartyOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * ThirdPartyPaymentInput goes to ThirdPartyPayment after the listener check.
 */
public void ThirdPartyPaymentAsync(ThirdPartyPaymentInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	ThirdPartyPaymentAsync(input,null);
}

public void ThirdPartyPaymentAsync(final ThirdPartyPaymentInput input,final List<HeaderProperty> headers) throws Exception
{

	// ThirdPartyPaymentOutput under the tag ThirdPartyPayment.
	new AsyncTask<Void, Void, ThirdPartyPaymentOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected ThirdPartyPaymentOutput doInBackground(Void... params)
		{
			return ThirdPartyPayment(input,headers);
		}
		@Override
		protected void onPostExecute(ThirdPartyPaymentOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("ThirdPartyPayment", result);
		}
	}.execute();

}

public ThirdPartyPaymentOutput ThirdPartyPayment(ThirdPartyPaymentInput input)
{
	return ThirdPartyPayment(input,null);
}

/**
 * Blocking third-party payment; no retry, and null covers fault, failure and an empty reply.
 */
public ThirdPartyPaymentOutput ThirdPartyPayment(ThirdPartyPaymentInput input,List<HeaderProperty> headers)
{
	String methodName = "ThirdPartyPayment";
	String soapAction = "http://pep.co.ir/ThirdPartyPayment";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new ThirdPartyPaymentInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				ThirdPartyPaymentOutput resultVariable =  new ThirdPartyPaymentOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		// The listener is notified on the UI thread and the trace is printed on this thread.
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * CardRequestInput goes to SaveCardRequest after the listener check.
 */
public void SaveCardRequestAsync(CardRequestInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	SaveCardRequestAsync(input,null);
}

public void SaveCardRequestAsync(final CardRequestInput input,final List<HeaderProperty> headers) throws Exception
{

	// CardRequestOutput, the same type as for UpdateCardRequest, under the tag SaveCardRequest.
	new AsyncTask<Void, Void, CardRequestOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CardRequestOutput doInBackground(Void... params)
		{
			return SaveCardRequest(input,headers);
		}
		@Override
		protected void onPostExecute(CardRequestOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("SaveCardRequest", result);
		}
	}.execute();

}

public CardRequestOutput SaveCardRequest(CardRequestInput input)
{
	return SaveCardRequest(input,null);
}

/**
 * Blocking SaveCardRequest call returning CardRequestOutput or null.
 */
public CardRequestOutput SaveCardRequest(CardRequestInput input,List<HeaderProperty> headers)
{
	String methodName = "SaveCardRequest";
	String soapAction = "http://pep.co.ir/SaveCardRequest";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	// Maps CardRequestInput; UpdateCardRequest uses UpdateCardRequestInput for the same output
	// type.
	envelope.addMapping("http://pep.co.ir/", "input",new CardRequestInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				CardRequestOutput resultVariable =  new CardRequestOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * RequestAmountInput goes to GetRequestAmount after the listener check.
 */
public void GetRequestAmountAsync(RequestAmountInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetRequestAmountAsync(input,null);
}

public void GetRequestAmountAsync(final RequestAmountInput input,final List<HeaderProperty> headers) throws Exception
{

	// CalculateAmountOutput under the tag GetRequestAmount.
	new AsyncTask<Void, Void, CalculateAmountOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected CalculateAmountOutput doInBackground(Void... params)
		{
			return GetRequestAmount(input,headers);
		}
		@Override
		protected void onPostExecute(CalculateAmountOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetRequestAmount", result);
		}
	}.execute();

}

public CalculateAmountOutput GetRequestAmount(RequestAmountInput input)
{
	return GetRequestAmount(input,null);
}

/**
 * Blocking GetRequestAmount call; its output type is named CalculateAmountOutput rather than after
 * the operation.
 */
public CalculateAmountOutput GetRequestAmount(RequestAmountInput input,List<HeaderProperty> headers)
{
	String methodName = "GetRequestAmount";
	String soapAction = "http://pep.co.ir/GetRequestAmount";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new RequestAmountInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// CalculateAmountOutput is built from the first child of the reply.
				CalculateAmountOutput resultVariable =  new CalculateAmountOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * Takes TerminalInputParam, like ResetPasswordAsync and GetPointAsync.
 */
public void GetRankAsync(TerminalInputParam input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetRankAsync(input,null);
}

public void GetRankAsync(final TerminalInputParam input,final List<HeaderProperty> headers) throws Exception
{

	// TerminalRankOutPut, with a capital P, under the tag GetRank.
	new AsyncTask<Void, Void, TerminalRankOutPut>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected TerminalRankOutPut doInBackground(Void... params)
		{
			return GetRank(input,headers);
		}
		@Override
		protected void onPostExecute(TerminalRankOutPut result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetRank", result);
		}
	}.execute();

}

public TerminalRankOutPut GetRank(TerminalInputParam input)
{
	return GetRank(input,null);
}

/**
 * Blocking GetRank call returning TerminalRankOutPut or null.
 */
public TerminalRankOutPut GetRank(TerminalInputParam input,List<HeaderProperty> headers)
{
	String methodName = "GetRank";
	String soapAction = "http://pep.co.ir/GetRank";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new TerminalInputParam().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		// A fault here produces an exception callback, while an empty reply below produces none.
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				TerminalRankOutPut resultVariable =  new TerminalRankOutPut(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * TerminalInputParam goes to GetPoint after the listener check.
 */
public void GetPointAsync(TerminalInputParam input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	GetPointAsync(input,null);
}

public void GetPointAsync(final TerminalInputParam input,final List<HeaderProperty> headers) throws Exception
{

	// TerminalPointOutput under the tag GetPoint.
	new AsyncTask<Void, Void, TerminalPointOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected TerminalPointOutput doInBackground(Void... params)
		{
			return GetPoint(input,headers);
		}
		@Override
		protected void onPostExecute(TerminalPointOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("GetPoint", result);
		}
	}.execute();

}

public TerminalPointOutput GetPoint(TerminalInputParam input)
{
	return GetPoint(input,null);
}

/**
 * Blocking GetPoint call; it differs from GetRank only in operation name and output type.
 */
public TerminalPointOutput GetPoint(TerminalInputParam input,List<HeaderProperty> headers)
{
	String methodName = "GetPoint";
	String soapAction = "http://pep.co.ir/GetPoint";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new TerminalInputParam().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			// Only index 0 of the reply is turned into a TerminalPointOutput.
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				TerminalPointOutput resultVariable =  new TerminalPointOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}

/**
 * The input type is spelled PreivousRequestInput and the method TrackPerivousRequestAsync; both
 * must be used exactly as written.
 */
public void TrackPerivousRequestAsync(PreivousRequestInput input) throws Exception
{
	if(eventHandler == null){
		throw new Exception("Async Methods Requires IFensaLioEvents");
	}
	TrackPerivousRequestAsync(input,null);
}

public void TrackPerivousRequestAsync(final PreivousRequestInput input,final List<HeaderProperty> headers) throws Exception
{

	// The output type is spelled PrevoiusRequestOutput and is sent under the tag
	// TrackPerivousRequest.
	new AsyncTask<Void, Void, PrevoiusRequestOutput>(){
		@Override
		protected void onPreExecute()
		{
			eventHandler.FensaLioStartedRequest();
		}
		@Override
		protected PrevoiusRequestOutput doInBackground(Void... params)
		{
			return TrackPerivousRequest(input,headers);
		}
		@Override
		protected void onPostExecute(PrevoiusRequestOutput result)
		{
			eventHandler.FensaLioEndedRequest();
			if(result != null)
				eventHandler.FensaLioFinished("TrackPerivousRequest", result);
		}
	}.execute();

}

public PrevoiusRequestOutput TrackPerivousRequest(PreivousRequestInput input)
{
	return TrackPerivousRequest(input,null);
}

/**
 * Blocking call whose methodName and soapAction keep the same spelling as the method; the service
 * must expose that exact name.
 */
public PrevoiusRequestOutput TrackPerivousRequest(PreivousRequestInput input,List<HeaderProperty> headers)
{
	String methodName = "TrackPerivousRequest";
	String soapAction = "http://pep.co.ir/TrackPerivousRequest";
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	envelope.implicitTypes = true;
	envelope.dotNet = true;


	SoapObject request = new SoapObject("http://pep.co.ir/", methodName);
	envelope.addMapping("http://pep.co.ir/", "input",new PreivousRequestInput().getClass());
	request.addProperty("input", input);
	envelope.setOutputSoapObject(request);
	// The last operation uses the same per-call transport and timeout rules as all the others.
	HttpTransportSE androidHttpTransport = new HttpTransportSE(url,timeOut);
	try
	{
		if(headers != null)
			androidHttpTransport.call(soapAction, envelope,headers);
		else
			androidHttpTransport.call(soapAction, envelope);
		Object retObj = envelope.bodyIn;
		if (retObj instanceof SoapFault){
			SoapFault fault = (SoapFault) retObj;
			Exception ex = new Exception(fault.faultstring);
			if(eventHandler != null)
				reportException(ex);
		}
		else{
			SoapObject result = (SoapObject)retObj;
			if(result.getPropertyCount() > 0){
				Object obj = (Object)result.getProperty(0);
				SoapObject j =  (SoapObject) obj;
				// PrevoiusRequestOutput is built from the reply's first child, or the method falls
				// through to null.
				PrevoiusRequestOutput resultVariable =  new PrevoiusRequestOutput(j);
				return resultVariable;
			}
		}
	} catch (Exception e) {
		if(eventHandler !=  null)
			reportException(e);
		e.printStackTrace();
	}
	return null;
}
}
