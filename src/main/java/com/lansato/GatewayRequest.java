/*
 * Registers a request, with optional description and file, through the web service's
 * RegisterWebTerminalTask call off the UI thread. It passes a GatewayRequestResult, holding a flag
 * and a Persian message, to the delegate. doInBackground builds the input from stored settings, an
 * RSA sign/data pair and the constructor fields, then turns the response status and error code
 * into a message. On success with a request type, onPostExecute saves a SupportRequest row locally
 * before calling the delegate. _result and ResultParam carry state from the background phase to
 * the UI phase.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryGateway;
import com.DataBase.FactorySupportRequest;
import com.DataBase.GatewayClass;
import com.DataBase.SupportRequest;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.FensaLio.WebServices.PepService.WebRequestRegisterInput;
import com.FensaLio.WebServices.PepService.WebRequestRegisterOutput;
import com.belneto.pepmerchant.Global;

public class GatewayRequest extends AsyncTask<String, Integer, GatewayRequestResult> 
{
	/**
	 * Created only in onPreExecute when a context is given. onPostExecute dismisses it under the
	 * same condition.
	 */
	private ProgressDialog pdia;
	/**
	 * Set true only when the service reports success. onPostExecute reads it to decide whether to
	 * save the request locally.
	 */
	private boolean _result=false;
	private Context _context;
	/**
	 * These are Integer, so null means "not supplied". doInBackground copies only non-null values
	 * into the input, leaving the input's defaults otherwise.
	 */
	private Integer _gatewayId;
	private Integer _reqtype;
	private VectorByte _file;
	private String _fin;
	private String _Desc;
	private GatewayViewDelegate delegate;
	/**
	 * Keeps the service response so that onPostExecute can read reqId and creationDate.
	 */
	private WebRequestRegisterOutput ResultParam=null;
	private Integer _ReqId;
	
	public interface GatewayViewDelegate
	{
		void GatewayCompletionResult(GatewayRequestResult result);
	}
	
	/**
	 * For a new request tied to a gateway and a request type. _ReqId stays null, so the success
	 * message carries the new tracking number.
	 */
	public GatewayRequest(Context context,Integer GatewayId,int Reqtype,String Desc,String fileName,VectorByte file,GatewayViewDelegate ViewDelegate)
	{
		_context=context;
		_gatewayId=GatewayId;
		_reqtype=Reqtype;
		_file=file;
		_fin=fileName;
		_Desc=Desc;
		delegate=ViewDelegate;
		_Desc=Desc;
	}
	
	/**
	 * For an existing request identified by reqId. No gateway or type is set, so onPostExecute
	 * stores no local row.
	 */
	public GatewayRequest(Context context,String Desc,String fileName,VectorByte file,int reqId,GatewayViewDelegate ViewDelegate)
	{
		_context=context;
		_file=file;
		_fin=fileName;
		_Desc=Desc;
		delegate=ViewDelegate;
		_ReqId=reqId;
		_Desc=Desc;
	}
	
	/**
	 * Stores only the delegate. With no context, no dialog is shown, and the input carries no
	 * description, file or ids.
	 */
	public GatewayRequest(GatewayViewDelegate Delegate,int TerminalNo)
	{
		delegate=Delegate;
	}

	private boolean isNetworkAvailable()
	{
	        // Uses Global.context rather than _context, so the check still works when no context
	        // was passed.
	        ConnectivityManager cm = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        return cm.getActiveNetworkInfo() != null && 
	           cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	@Override
	protected GatewayRequestResult doInBackground(String... params) 
	{
		
		GatewayRequestResult Result=new GatewayRequestResult();
		// Index 0 goes to input.sd and index 1 to input.s.
		String rsaKey[]=RSA.GenerateSignAndData();
		String urlAuth=SettingsParam.getUrl();
		 
	     // The stored base URL is joined directly to the endpoint name, so it must end with a
	     // slash.
	     urlAuth+="PepService.asmx";
	     WebRequestRegisterInput input=new WebRequestRegisterInput();
	     	      
	     input.mnu=SettingsParam.getMOBILE_NUMBER();
		 input.sd=rsaKey[0];
		 input.s=rsaKey[1];
		 input.desc=_Desc;
		 input.fi=_file;
		 input.fin=_fin;
		 if(_ReqId!=null)
		 {
			 input.reqId=_ReqId;
		 }
		 
		 if(_gatewayId!=null)
		 {
			 input.g=_gatewayId;
		 }
		 if(_reqtype!=null)
		 {
			 input.reqt=_reqtype;
		 }
		 PepService	service=new PepService();
		 service.setUrl(urlAuth);
		 // The timeout is parsed from the stored string outside the try blocks. A non-numeric
		 // value throws NumberFormatException here instead of producing a message.
		 int tout=Integer.parseInt(SettingsParam.getTimeOut());
		 service.timeOut=tout; 
		 
	     try
		 {
			 if(isNetworkAvailable())
			 {
				 try 
				 {
					 ResultParam=service.RegisterWebTerminalTask(input);
					 
					 // A null response is reported as a connection problem.
					 if(ResultParam==null)
					 {
						 Result.result=false;
						 Result.Message="خطا در برقراری ارتباط.لطفا اینترنت خود را چک نمایید.در صورت اطمینان از اتصال اینترنت با پشتیبانی تماس حاصل فرمایید.";
		    			 return Result;
					 }
					 else{
						 if(ResultParam.status==true)
		    			 {
							 Result.result=true;
		    				 _result=true;
		    				 // With no _ReqId (a new request), the message includes the tracking
		    				 // number returned by the service. An update gets a plain
		    				 // confirmation.
		    				 if(_ReqId==null){
		    					 Result.Message="درخواست شما ثبت گردید.شماره پیگیری شما "+ResultParam.reqId;
		    				 }else{
		    					 Result.Message="ثبت با موفقیت انجام شد.";
		    				 }
		    			 }
						 else
		    			 {
		    				 // Each known error code maps to its own message. Any code not listed
		    				 // falls through to the generic service-response message.
		    				 if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.IternalError)
		    				 {
		    					 Result.result=false;
		    					 Result.Message=" خطای داخلی رخ داده است.";
		    				 }
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.WrongMobNumber)
		    				 {
		    					 Result.result=false;
		    					 Result.Message=" فردی با این شماره موبایل در سیستم ثبت نشده است.";
		    				 }
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.FileError)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="لطفا مدارک لازم را بارگذاری نمایید.";
		    				 }  
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.Completede)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="این درخواست تکمیل شده است." ;
		    				 }
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.Completede)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="این درخواست تکمیل شده است.";
		    				 } 
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.CancelByAclUser)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="این درخواست توسط کارشناس لغو شده است.";
		    				 } 
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.CancelBySystem)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="این درخواست توسط سیستم  لغو شده است.";
		    				 } 
		    				 else if(ResultParam.errorCode==WS_Enums.enmSupportErrorCode.CancelByUser)
		    				 {
		    					 Result.result=false;
		    					 Result.Message="این درخواست توسط کاربر لغو شده است.";
		    				 } 
		    				 
		    				 else{
		    					 Result.result=false;
		    					 Result.Message="خطا در پاسخ سرویس";
		    				 }
		    			 }
					}					 
				}
				catch(Exception er)
				{
					
					 // An exception during the call is reported as a service-response error and
					 // returns immediately.
					 Result.result=false;
					 er.printStackTrace();
					 Result.Message="خطا در پاسخ سرویس";
	    			 return Result;
				}
			 }
			 else
			 {
				 Result.result=false;
				 Result.Message="اینترنت برقرار نمیباشد";
			 }
		 }
		 catch(Exception e)
		 {
			 // Catches failures outside the service call, such as in the network check.
			 Result.result=false;
			 Result.Message="خطای داخلی در فراخوانی سرویس";
		 }
	

		 return Result;
	}
	
	@Override
	protected void onPostExecute(GatewayRequestResult result) 
	{
		 super.onPostExecute(result);
		 // Matches the condition used in onPreExecute, so pdia is non-null whenever dismiss runs.
		 if(_context!=null)
		    {
		    	pdia.dismiss();
		    } 
		 if(_result)
		 {
			 FactoryGateway ga=new FactoryGateway(_context);
			 FactorySupportRequest factory=new FactorySupportRequest(_context);
			 SupportRequest re=new SupportRequest();
			 
			 // A local row is written only for requests built with a request type. The gateway
			 // name and terminal number are filled in only when the local gateway record has a
			 // non-empty domain and a nonzero terminal number.
			 if(_reqtype!=null)
			 {
				 if(_gatewayId!=null)
				 {
					 GatewayClass gaClass= ga.GetByGatewayId(_gatewayId);
					 if(gaClass!=null)
					 {
						 if(gaClass.Domain!=null && gaClass.Domain!="" && gaClass.Domain.length()>0)
						 {
								String SDOmain =gaClass.Domain;
								re.GatewayName=SDOmain;
						 }
						 
						if(gaClass.TerminalNo!=0)
						 {
							re.TerminalNo=gaClass.TerminalNo;
						 }
					 }
				 }
				 // ResultParam is non-null here because _result becomes true only after a non-null
				 // response.
				 re.RequestId=ResultParam.reqId;
				 re.CreationDate=ResultParam.creationDate;
				 re.RequestType=_reqtype;
				 re.Description=_Desc;
				 factory.Insert(re);
			 }
		 }
		
		// Always called after any local save, whatever the outcome.
		delegate.GatewayCompletionResult(result);
	}
	
	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		// Without a context no dialog is shown, and the task runs silently.
		if(_context!=null)
	    {
	    	pdia = new ProgressDialog(_context);
	    	pdia.setCancelable(false);
	    	pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
	    	pdia.show();
	    }	
	}
	
	

}
