/*
 * Fetches the detail of one card request, identified by id, from the PepService endpoint and
 * delivers it to a delegate on the UI thread. With a Context, a non-cancelable progress dialog is
 * shown in onPreExecute and dismissed in onPostExecute before the delegate runs. doInBackground
 * signs the request with an RSA-generated pair, checks connectivity and calls
 * GetCardRequestDetail. It sets result true only for non-null output; a null reply, no network or
 * an exception yields result false with a message.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.GetCardRequestDetailInput;
import com.FensaLio.WebServices.PepService.GetCardRequestDetailOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class ViewCardRequestDetail extends AsyncTask<String, Integer, GetCardRequestDetailbackgroundResultParam> {

	private Context _context;
	private ViewCardRequestDetailDelegate delegate = null;
	private ProgressDialog pdia;
	/**
	 * Defaults to 0 when the delegate-only constructor is used.
	 */
	private int _cardRequestId;
	public ViewCardRequestDetail(Context context, ViewCardRequestDetailDelegate viewCardRequestDetailDelegate,int cardRequestId) {
		_context = context;
		_cardRequestId = cardRequestId;
		delegate = viewCardRequestDetailDelegate;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)  Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static interface ViewCardRequestDetailDelegate {
		void ViewCardRequestDetailCompletionResult(GetCardRequestDetailbackgroundResultParam result);
	}

	/**
	 * Leaves _context null, so no dialog is shown, and _cardRequestId 0.
	 */
	public ViewCardRequestDetail(ViewCardRequestDetailDelegate viewCardRequestDetailDelegate) {
		this.delegate = viewCardRequestDetailDelegate;
	}

	@Override
	protected GetCardRequestDetailbackgroundResultParam doInBackground(String... params) {

		GetCardRequestDetailbackgroundResultParam ResultParam = new GetCardRequestDetailbackgroundResultParam();
		// Default message for a null reply; it is replaced only on success, no network or an
		// exception.
		ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

		String[] rsaKey = RSA.GenerateSignAndData();

		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";

		GetCardRequestDetailInput ltp = new GetCardRequestDetailInput();
		ltp.mnu = SettingsParam.getMOBILE_NUMBER();
		ltp.sd = rsaKey[0];
		ltp.s = rsaKey[1];
		ltp.cardRequestId = _cardRequestId;

		PepService service = new PepService();

		service.setUrl(urlAuth);

		// Parsed outside the try, so a non-numeric timeout throws rather than being reported.
		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;



		try
		{
			if (isNetworkAvailable())
			{
				GetCardRequestDetailOutput getCardRequestDetailOutput = service.GetCardRequestDetail(ltp);
				if (getCardRequestDetailOutput != null )
				{
					ResultParam.result = true;
					ResultParam.Message = "";
					ResultParam.getCardRequestDetailOutput = getCardRequestDetailOutput;
					return ResultParam;
				}
			}
			else {
				ResultParam.result = false;
				ResultParam.Message = "اینترنت برقرار نمیباشد";
			}
		}
		catch (Exception ex) {
			ResultParam.result = false;
			ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
		}
		ResultParam.result = false;
		return ResultParam;
	}

	@Override
	protected void onPostExecute(GetCardRequestDetailbackgroundResultParam result) {
		super.onPostExecute(result);
		// Mirrors the check in onPreExecute, so pdia is non-null when dismissed.
		if (_context != null ) {
			pdia.dismiss();
		}
		delegate.ViewCardRequestDetailCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Skipped when _context is null.
		if (_context != null ) {
			pdia = new ProgressDialog(_context);
			pdia.setCancelable(false);
			pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
			pdia.show();
		}

	}
}
