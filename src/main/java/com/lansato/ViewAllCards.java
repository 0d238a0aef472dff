/*
 * Fetches every card for the stored mobile number from the PepServiceSec endpoint on a background
 * thread and hands the outcome to a delegate on the UI thread. doInBackground builds a signed
 * AuthParam from an RSA-generated pair, checks connectivity, calls GetAllCards and packs success
 * or a message into an AllCardsbackgroundResultParam. onPostExecute passes that object on
 * unchanged, and no progress dialog is shown.
 */
package com.lansato;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.AllCardsInfoOutput;
import com.FensaLio.WebServices.PepService.AuthParam;
import com.FensaLio.WebServices.PepService.PepServiceSec;
import com.belneto.pepmerchant.Global;

public class ViewAllCards extends AsyncTask<String, Integer, AllCardsbackgroundResultParam> {

	private Context _context;
	private ViewAllCardsDelegate delegate = null;
	public ViewAllCards(Context context, ViewAllCardsDelegate viewAllCardsDelegate) {
		_context = context;
		delegate = viewAllCardsDelegate;
	}

	/**
	 * Uses the application-wide Global.context, so it works even when _context is null; true only
	 * if an active network exists and is connected or connecting.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)  Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static interface ViewAllCardsDelegate {
		void ViewAllCardsCompletionResult(AllCardsbackgroundResultParam result);
	}

	/**
	 * Leaves _context null and does not store TerminalNo.
	 */
	public ViewAllCards(ViewAllCardsDelegate viewAllCardsDelegate,int TerminalNo) {
		this.delegate = viewAllCardsDelegate;
	}

	@Override
	protected AllCardsbackgroundResultParam doInBackground(String... params) {

		AllCardsbackgroundResultParam ResultParam = new AllCardsbackgroundResultParam();
		ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

		// Element 0 becomes sd and element 1 becomes s, so the array must hold at least two
		// entries.
		String[] rsaKey = RSA.GenerateSignAndData();

		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepServiceSec.asmx";

		AuthParam ltp = new AuthParam();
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
				AllCardsInfoOutput CardOutePut = service.GetAllCards(ltp);
				// A null reply falls through to the final return with result false and the default
				// internal-error message still set.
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
	protected void onPostExecute(AllCardsbackgroundResultParam result) {
		super.onPostExecute(result);
		// delegate must be non-null; both constructors take it from the caller.
		delegate.ViewAllCardsCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();


	}
}
