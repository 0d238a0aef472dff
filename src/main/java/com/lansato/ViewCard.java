/*
 * Loads one card, chosen by index, for the stored mobile number from the PepService endpoint and
 * reports the outcome to a delegate. When built with a Context, onPreExecute shows a
 * non-cancelable progress dialog and onPostExecute dismisses it before calling the delegate;
 * without one no dialog appears. doInBackground signs the request with an RSA-generated pair,
 * checks connectivity and fills a CardbackgroundResultParam whose result is true only when GetCard
 * returns non-null output.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardInfoInput;
import com.FensaLio.WebServices.PepService.CardInfoOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class ViewCard extends AsyncTask<String, Integer, CardbackgroundResultParam> {

	private Context _context;
	/**
	 * Sent as cardIndex; stays 0 when the delegate-only constructor is used.
	 */
	private int _CardIndex;
	private ViewCardDelegate delegate = null;
	private ProgressDialog pdia;
	public ViewCard(Context context, int CardIndex, ViewCardDelegate viewCardDelegate) {
		_context = context;
		_CardIndex = CardIndex;
		delegate = viewCardDelegate;

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)  Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static interface ViewCardDelegate {
		void ViewCardCompletionResult(CardbackgroundResultParam result);
	}

	/**
	 * _context stays null, so no dialog is shown or dismissed; TerminalNo is not stored.
	 */
	public ViewCard(ViewCardDelegate viewCardDelegate,int TerminalNo) {
		this.delegate = viewCardDelegate;
	}

	@Override
	protected CardbackgroundResultParam doInBackground(String... params) {

		CardbackgroundResultParam ResultParam = new CardbackgroundResultParam();
		ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

		String[] rsaKey = RSA.GenerateSignAndData();

		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";

		CardInfoInput ltp = new CardInfoInput();
		ltp.mnu = SettingsParam.getMOBILE_NUMBER();
		ltp.cardIndex = _CardIndex;
		ltp.sd = rsaKey[0];
		ltp.s = rsaKey[1];
		PepService service = new PepService();

		service.setUrl(urlAuth);

		// Parsed before the try, so a non-numeric timeout setting throws instead of producing a
		// result message.
		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;



		try
		{
			if (isNetworkAvailable())
			{
				CardInfoOutput CardOutePut = service.GetCard(ltp);
				if (CardOutePut != null )
				{
					ResultParam.result = true;
					ResultParam.Message = "";
					ResultParam.cardInfo = CardOutePut;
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
	protected void onPostExecute(CardbackgroundResultParam result) {
		super.onPostExecute(result);
		// Same null check as onPreExecute, so pdia is only dismissed when it was created.
		if (_context != null ) {
			pdia.dismiss();
		}
		// Called on failure too; the receiver must inspect result.result and Message.
		delegate.ViewCardCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (_context != null ) {
			pdia = new ProgressDialog(_context);
			pdia.setCancelable(false);
			pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
			pdia.show();
		}

	}
}
