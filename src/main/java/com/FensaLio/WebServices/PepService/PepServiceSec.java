/*
 * Calls two SOAP operations, GetCard and GetAllCards, over HTTP with ksoap2, each in a blocking
 * form and an AsyncTask form. The blocking form builds a SOAP 1.1 envelope around the input object
 * and posts it to url with timeOut. It parses the first child of the reply body into an output
 * object. It returns null on a fault, an empty body or any exception, and passes faults and
 * exceptions to eventHandler when one is set. The async form wraps the blocking one and reports
 * start, end and result through the same handler on the main thread.
 */
package com.FensaLio.WebServices.PepService;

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

public class PepServiceSec {
    public PepServiceSec(){}
    public WS_Enums.SoapProtocolVersion soapVersion;

    public String NAMESPACE = "http://tempuri.org/";
    /**
     * Stays empty until a constructor or setUrl sets it; each call posts to whatever value the
     * field holds at that moment.
     */
    public String url = "";
    /**
     * This value is handed to HttpTransportSE unchanged, in milliseconds (180 seconds unless set).
     * setTimeOut converts seconds to milliseconds, while assigning the field directly skips that
     * conversion.
     */
    public int timeOut = 180 * 1000;

    public IFensaLioEvents eventHandler;

    public PepServiceSec(IFensaLioEvents eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    public PepServiceSec(IFensaLioEvents eventHandler, String url)
    {
        this.eventHandler = eventHandler;
        this.url = url;
    }

    /**
     * Timeout is given in seconds here, so 30 becomes 30000 ms through setTimeOut.
     */
    public PepServiceSec(IFensaLioEvents eventHandler, String url, int Timeout)
    {
        this.eventHandler = eventHandler;
        this.url = url;
        this.setTimeOut( Timeout);
    }



    public void setTimeOut(int value)
    {
        // Converts seconds to milliseconds: 180 gives 180000, the default. Values above 2147483
        // seconds overflow int.
        this.timeOut = value * 1000;
    }

    public void setUrl(String url)
    {
         this.url = url;
    }

    /**
     * Hands ex to eventHandler on the UI thread, where the Async forms' other callbacks arrive.
     */
    private void reportException(final Exception ex)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                eventHandler.FensaLioFinishedWithException(ex);
            }
        });
    }

    public void GetCardAsync(CardInfoInput input) throws Exception
    { 
        // Only this overload checks the handler. The two-argument form calls eventHandler in
        // onPreExecute, so callers of that form must set one first.
        if(eventHandler == null)
        { throw new Exception("Async Methods Requires IFensaLioEvents"); }
        
        GetCardAsync(input, null);
    }
    
    public void GetCardAsync(final CardInfoInput input, final List<HeaderProperty> headers) throws Exception
    {
        // AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
        // worker, which keeps the network call off the UI thread; execute must be invoked from the
        // main thread.
        new AsyncTask<Void,Void,CardInfoOutput>()
        {

            @Override
            protected void onPreExecute()
            {   
                eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected CardInfoOutput doInBackground(Void... params)
            {
                // GetCard catches its own exceptions, so this never throws. A failure shows up as
                // a null result plus an earlier FensaLioFinishedWithException callback.
                return GetCard( input , headers);
            }

            @Override
            protected void onPostExecute(CardInfoOutput result)
            {   
                // EndedRequest always fires, then Finished fires only for a non-null result.
                // Faults and exceptions have already gone to FensaLioFinishedWithException, and
                // an empty body reports nothing further.
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                { 
                    eventHandler.FensaLioFinished("GetCard", result);
                }   
            }

        }.execute();
    }

    public CardInfoOutput GetCard(CardInfoInput input)
    {
        return GetCard(input, null);
    }
    
    public CardInfoOutput GetCard(CardInfoInput input, List<HeaderProperty> headers)
    {   
        // Uses SOAP 1.1 with dotNet set, so ksoap2 encodes the request for a .NET style service.
        // implicitTypes leaves xsi:type attributes off the request elements.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
        soapEnvelope.implicitTypes = true;
        soapEnvelope.dotNet = true;
        
        SoapObject Request = new SoapObject("http://tempuri.org/","GetCard");

        Request.addProperty("input", input);
        // Maps the element name input in this namespace to CardInfoInput, so the serializer knows
        // which class that element holds.
        soapEnvelope.addMapping("http://tempuri.org/", "input", new CardInfoInput().getClass());
        soapEnvelope.setOutputSoapObject(Request);

        HttpTransportSE transport = new HttpTransportSE(url,timeOut);

        try
        { 
            // The SOAP action is the namespace followed by the operation name. The extra HTTP
            // headers are sent only when a list is given.
            if(headers != null)
            { transport.call("http://tempuri.org/GetCard", soapEnvelope, headers); }
            else
            { transport.call("http://tempuri.org/GetCard", soapEnvelope); }
               
            // After the call, bodyIn holds either a SoapFault or the parsed response element.
            Object retObj = soapEnvelope.bodyIn;
            if (retObj instanceof SoapFault)
            {
                SoapFault fault = (SoapFault) retObj;
                // Only the fault string is kept. After the report the method falls through and
                // returns null.
                Exception ex = new Exception(fault.faultstring);
                if(eventHandler != null)
                { reportException(ex); }
            }   
            else
            { 
                // The first child of the response wrapper is taken as the result. An empty wrapper
                // falls through to return null with no callback.
                SoapObject result=(SoapObject) retObj;
                if (result.getPropertyCount() > 0) 
                { 
                    Object obj = (Object)result.getProperty(0);
                    SoapObject j=(SoapObject)obj;
                    CardInfoOutput resultVariable = new CardInfoOutput(j);
                    return resultVariable;
                }
            } 
        }
        catch (Exception e)
        { 
            // Network, parsing and cast failures all land here. They are reported, printed, and
            // turned into a null result instead of being thrown.
            if(eventHandler != null)
            { reportException(e); }
            e.printStackTrace();
        } 
        return null ;
    } 

    /**
     * Has the same contract as GetCardAsync, with the result reported under the name GetAllCards.
     */
    public void GetAllCardsAsync(AuthParam input) throws Exception
    { 
        if(eventHandler == null)
        { throw new Exception("Async Methods Requires IFensaLioEvents"); }
        
        GetAllCardsAsync(input, null);
    }
    
    public void GetAllCardsAsync(final AuthParam input, final List<HeaderProperty> headers) throws Exception
    {
        new AsyncTask<Void,Void,AllCardsInfoOutput>()
        {

            @Override
            protected void onPreExecute()
            {   
                eventHandler.FensaLioStartedRequest();
            }

            @Override
            protected AllCardsInfoOutput doInBackground(Void... params)
            {
                return GetAllCards( input , headers);
            }

            @Override
            protected void onPostExecute(AllCardsInfoOutput result)
            {   
                eventHandler.FensaLioEndedRequest();
                if (result != null)
                { 
                    eventHandler.FensaLioFinished("GetAllCards", result);
                }   
            }

        }.execute();
    }

    public AllCardsInfoOutput GetAllCards(AuthParam input)
    {
        return GetAllCards(input, null);
    }
    
    /**
     * Mirrors GetCard: the envelope settings, the action string and the parsing of the first body
     * child differ only in the operation name and in the AuthParam and AllCardsInfoOutput types.
     */
    public AllCardsInfoOutput GetAllCards(AuthParam input, List<HeaderProperty> headers)
    {   
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope( SoapEnvelope.VER11);
        soapEnvelope.implicitTypes = true;
        soapEnvelope.dotNet = true;
        
        SoapObject Request = new SoapObject("http://tempuri.org/","GetAllCards");

        Request.addProperty("input", input);
        soapEnvelope.addMapping("http://tempuri.org/", "input", new AuthParam().getClass());
        soapEnvelope.setOutputSoapObject(Request);

        HttpTransportSE transport = new HttpTransportSE(url,timeOut);

        try
        { 
            if(headers != null)
            { transport.call("http://tempuri.org/GetAllCards", soapEnvelope, headers); }
            else
            { transport.call("http://tempuri.org/GetAllCards", soapEnvelope); }
               
            Object retObj = soapEnvelope.bodyIn;
            if (retObj instanceof SoapFault)
            {
                SoapFault fault = (SoapFault) retObj;
                Exception ex = new Exception(fault.faultstring);
                if(eventHandler != null)
                { reportException(ex); }
            }   
            else
            { 
                SoapObject result=(SoapObject) retObj;
                if (result.getPropertyCount() > 0) 
                { 
                    Object obj = (Object)result.getProperty(0);
                    SoapObject j=(SoapObject)obj;
                    AllCardsInfoOutput resultVariable = new AllCardsInfoOutput(j);
                    return resultVariable;
                }
            } 
        }
        catch (Exception e)
        { 
            if(eventHandler != null)
            { reportException(e); }
            e.printStackTrace();
        } 
        return null ;
    } 
    
}
