/*
 * Sends a card record (title, ciphered card number, expiry and index) to the PepService
 * UpdateCardInfo call in the background and reports a text result to a delegate. It follows the
 * same dialog, signed request and callback sequence as the other PepService tasks. First, though,
 * it checks connectivity through Global.context, and if no network is active it returns a fixed
 * offline text without calling the service. A successful status is replaced by a fixed
 * confirmation text, while a failure passes the server's message through.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardInfoInput;
import com.FensaLio.WebServices.PepService.MessageResult;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class PepServiceUpdateCardInfo extends AsyncTask<String, Void, String> {

	private ProgressDialog ObjProgDialog;
	private Context _context;
	private UpdateCardInfoDelegate delegate = null;
	private String _cardTitle;
	private String _cipheredCardNo;
	private String _cardExpireData;
	private int _cardIndex;

	public PepServiceUpdateCardInfo(Context context, String cardtitle,
			String cipherednardno, String cardexpiredata, int cardindex,
			UpdateCardInfoDelegate updateCardInfoDelegate) {
		this._context = context;
		this.delegate = updateCardInfoDelegate;
		this._cardTitle = cardtitle;
		this._cipheredCardNo = cipherednardno;
		this._cardExpireData = cardexpiredata;
		// The card fields are stored as given and copied unchanged into the request.
		this._cardIndex = cardindex;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ObjProgDialog = new ProgressDialog(_context);
		ObjProgDialog.setCancelable(false);
		ObjProgDialog.setMessage("لطفا منتظر بمانید");
		ObjProgDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		// Return Value
		String strMessage = "";

		// call generate signature and data from RSA
		String[] rsaKey = RSA.GenerateSignAndData();

		PepService objWebService = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL();

		urlAuth += "PepService.asmx";
		objWebService.setUrl(urlAuth);
		int timeout = Integer.parseInt(SettingsParam.getTimeOut());
		objWebService.timeOut = timeout;

		// Set Input Param
		CardInfoInput param = new CardInfoInput();

		param.cardTitle = _cardTitle;
		param.cipheredCardNo = _cipheredCardNo;
		param.cardExpireData = _cardExpireData;
		param.cardIndex = _cardIndex;
		param.mnu = SettingsParam.getMOBILE_NUMBER();

		// add data and signature to input parameter
		param.s = rsaKey[1];
		param.sd = rsaKey[0];

		MessageResult result = new MessageResult();
		try {
			// Check Network
			if (isNetworkAvailable()) {
				result = objWebService.UpdateCardInfo(param);
				if (result != null) {
					if (result.status) {
						strMessage += "با موفقیت ثبت شد";
					} else {
						strMessage += result.message;
					}
				} else {
					strMessage += "پاسخی از سرور دریافت نشد";
				}
			} else {
				strMessage += "اینترنت برقرار نمیباشد";
			}
		} catch (Exception ex) {
			// Covers exceptions from the service call and from the connectivity check alike.
			strMessage += "خطای داخلی در فراخوانی سرویس";
		}

		return strMessage;
	}

	@Override
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		ObjProgDialog.dismiss();
		delegate.taskCompletionResult(st);
	}

	/**
	 * Uses the application-wide Global.context rather than the task's own context. Returns true
	 * only when an active network exists and is connected or still connecting, so a network still
	 * connecting counts as available.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) Global.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is called twice; the null test on the first call guards the second.
		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public interface UpdateCardInfoDelegate {
		void taskCompletionResult(String result);
	}

}
