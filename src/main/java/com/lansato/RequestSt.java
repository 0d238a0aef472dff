/*
 * Fetches the current status of locally stored support requests from the remote service and writes
 * the new statuses back to the local database. doInBackground signs the request with
 * RSA.GenerateSignAndData, collects the IDs of requests in statuses 0, 1 or 6 through
 * FactorySupportRequest, and calls PepService.RequestsStatus only when a network is available.
 * Every failure path sets result false with a fixed message. The _result flag set on success
 * carries over to onPostExecute, which updates each returned status on the UI thread before
 * calling the delegate. A progress dialog is shown only when a context was given.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactorySupportRequest;
import com.DataBase.SupportRequest;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.RequestStatus;
import com.FensaLio.WebServices.PepService.RequestsSTatusInfoInput;
import com.FensaLio.WebServices.PepService.RequestsStatusOutput;
import com.FensaLio.WebServices.PepService.VectorRequestStatus;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.belneto.pepmerchant.Global;

public class RequestSt extends AsyncTask<String, Integer, RequestsStatusResult> {
	private Context _context;
	private RequestStDelegate delegate = null;
	/**
	 * Set true only when the service reports success; onPostExecute reads it to decide whether to
	 * write statuses to the database.
	 */
	private boolean _result=false;
	private RequestsStatusOutput ResultParam=null;

	public interface RequestStDelegate {
		void RequestStCompletionResult(RequestsStatusResult res);
	}

	public RequestSt(Context context,RequestStDelegate requestStDelegate) {
		_context=context;
		delegate=requestStDelegate;
	}
	/**
	 * Leaves _context null, so onPreExecute and onPostExecute skip the progress dialog; TerminalNo
	 * is not stored.
	 */
	public RequestSt(RequestStDelegate Delegate, int TerminalNo) {
		delegate = Delegate;
	}
	/**
	 * Uses Global.context, not _context; true only when there is an active network that is
	 * connected or connecting.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	@Override
	protected RequestsStatusResult doInBackground(String... params) {
		RequestsStatusResult Result= new RequestsStatusResult();
		// The first two elements of the returned array go into input.sd and input.s respectively.
		String[] rsaKey = RSA.GenerateSignAndData();
		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";
		RequestsSTatusInfoInput input = new RequestsSTatusInfoInput();
		input.mnu=SettingsParam.getMOBILE_NUMBER();
		input.sd=rsaKey[0];
		input.s=rsaKey[1];
		// The status codes 0, 1 and 6 are passed as one comma-separated string, and the returned
		// string is sent unchanged as reqId.
		String reqId = new FactorySupportRequest(_context).GetByStatus("0,1,6");
		
		input.reqId=reqId;
		PepService service = new PepService();
		service.setUrl(urlAuth);
		// Parsed before the outer try, so a non-numeric stored timeout is not turned into a
		// failure message.
		int tout=Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut= tout;
		try {
			if (isNetworkAvailable()) {
				try {
					ResultParam = service.RequestsStatus(input);
					// A null reply is reported as a connectivity problem, separate from a reply
					// whose status is false.
					if(ResultParam==null)
					{
						Result.result=false;
						Result.Message="خطا در برقراری ارتباط.لطفا اینترنت خود را چک نمایید.در صورت اطمینان از اتصال اینترنت با پشتیبانی تماس حاصل فرمایید.";
					}
					else if (ResultParam.status) {
						Result.result=true;
						_result = true;
						Result.RequestList=ResultParam.requestDetail;//stored to DB in onPostExecute
					} else {
						// Each known error code maps to its own fixed message; any other code gets
						// the generic service-error message.
						if (ResultParam.errorCode == WS_Enums.enmRequestStatusErrorCode.IternalError) {
							Result.result=false;
							Result.Message=" خطای داخلی رخ داده است.";
						} else if (ResultParam.errorCode == WS_Enums.enmRequestStatusErrorCode.WrongMobNumber) {
							Result.result=false;
							Result.Message=" فردی با این شماره موبایل در سیستم ثبت نشده است.";
						} else if (ResultParam.errorCode == WS_Enums.enmRequestStatusErrorCode.WrongRequestId) {
							Result.result=false;
							Result.Message="درخواست ارسالی یافت نشد.";
						} else if (ResultParam.errorCode == WS_Enums.enmRequestStatusErrorCode.NoItem) {
							Result.result=false;
							Result.Message="هیچ دادهای یافت نشد.";
						} else {
							Result.result=false;
							Result.Message="خطا در پاسخ سرویس";
						}
					}
				} catch (Exception er) {
					// Exceptions from the service call are logged and reported as a service error.
					Result.result=false;
					er.printStackTrace();
					Result.Message="خطا در پاسخ سرویس";
				}
			} else {
				Result.result=false;
				Result.Message="اینترنت برقرار نمیباشد";
			}
		} catch (Exception e) {
			// Reached by failures outside the service call, such as in isNetworkAvailable, which
			// are reported as an internal calling error.
			Result.result=false;
			Result.Message="خطای داخلی در فراخوانی سرویس";
		}
		return Result;
	}

	@Override
	protected void onPostExecute(RequestsStatusResult result) {
		super.onPostExecute(result);
		if (_context != null) {
			pdia.dismiss();
		}
		// Database writes happen here on the UI thread rather than in doInBackground; each
		// returned request's local row is updated to the code of its new status.
		if (_result) {
			FactorySupportRequest factory=new FactorySupportRequest(_context);
			SupportRequest f=new SupportRequest();
			VectorRequestStatus lstResult = result.RequestList;
			for(RequestStatus r : lstResult){
				factory.UpdateStatus(r.reqId, r.status.getCode());
			}
		}
		// The delegate is called in every outcome, with result false and a message on failure.
		delegate.RequestStCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Skipped when built without a context, matching the null check before dismiss in
		// onPostExecute.
		if (_context != null) {
			pdia = new ProgressDialog(_context);
			pdia.setCancelable(false);
			pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
			pdia.show();
		}
	}
	private ProgressDialog pdia;
}
