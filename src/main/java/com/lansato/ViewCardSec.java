/*
 * Requests card information for the stored mobile number from the PepServiceSec endpoint and
 * passes a CardbackgroundResultParam to a delegate on the UI thread. doInBackground sets mnu and
 * the RSA sd and s values, checks connectivity, calls GetCard and marks success only for non-null
 * output. Otherwise result is false with the no-network or internal-error message, and no progress
 * dialog is shown at any point.
 */
package com.lansato;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardInfoInput;
import com.FensaLio.WebServices.PepService.CardInfoOutput;
import com.FensaLio.WebServices.PepService.PepServiceSec;
import com.belneto.pepmerchant.Global;

public class ViewCardSec extends AsyncTask<String, Integer, CardbackgroundResultParam> {

	private Context _context;
	private ViewCardSecDelegate delegate = null;
	public ViewCardSec(Context context, ViewCardSecDelegate viewCardSecDelegate) {
		_context = context;
		delegate = viewCardSecDelegate;
	}

	/**
	 * Reads Global.context, not _context, so it works after either constructor.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)  Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static interface ViewCardSecDelegate {
		void ViewCardSecCompletionResult(CardbackgroundResultParam result);
	}

	/**
	 * TerminalNo is not stored and _context stays null.
	 */
	public ViewCardSec(ViewCardSecDelegate viewCardSecDelegate,int TerminalNo) {
		this.delegate = viewCardSecDelegate;
	}

	@Override
	protected CardbackgroundResultParam doInBackground(String... params) {

		CardbackgroundResultParam ResultParam = new CardbackgroundResultParam();
		ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

		String[] rsaKey = RSA.GenerateSignAndData();

		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepServiceSec.asmx";

		CardInfoInput ltp = new CardInfoInput();
		ltp.mnu = SettingsParam.getMOBILE_NUMBER();
		ltp.sd = rsaKey[0];
		ltp.s = rsaKey[1];
		PepServiceSec service = new PepServiceSec();

		service.setUrl(urlAuth);

		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;



		try
		{
			if (isNetworkAvailable())
			{
				CardInfoOutput CardOutePut = service.GetCard(ltp);
				// A null reply skips the early return and ends with result false and the
				// internal-error message.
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
		// The delegate gets the result on every path, including failures.
		delegate.ViewCardSecCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();


	}
}
