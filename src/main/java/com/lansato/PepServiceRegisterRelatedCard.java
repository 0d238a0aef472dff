/*
 * Registers a related card, identified by its ciphered number and a title, on the Pep web service
 * while a progress dialog that cannot be cancelled is shown. The flow matches card registration: a
 * connectivity check, then a signed CardInfoInput sent through RegisterRelatedCard, then a single
 * result string handed to the delegate after the dialog is dismissed. A result ends in a dash and
 * the server's message on success, or a dash and 0 on every failure.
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

/**
 * 
 * @category set title for card pep
 * 
 */
public class PepServiceRegisterRelatedCard extends
		AsyncTask<String, Void, String> {

	private Context _context;
	private String _cipheredCardNo;
	private String _cardTitle;
	private ProgressDialog ObjProgDialog;

	public interface RegisterRelatedCardDelegate {
		void taskCompletionResult(String result);
	}

	private RegisterRelatedCardDelegate delegate = null;

	public PepServiceRegisterRelatedCard(Context context, String cardtitle,
			String cipherednardno,
			RegisterRelatedCardDelegate registerRelatedCardDelegate) {
		_context = context;
		delegate = registerRelatedCardDelegate;
		_cardTitle = cardtitle;
		_cipheredCardNo = cipherednardno;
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

		String strMessage = "";
		String[] rsaKey = RSA.GenerateSignAndData();

		PepService service = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL()
				+ "PepService.asmx";
		service.setUrl(urlAuth);
		service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());

		CardInfoInput input = new CardInfoInput();
		input.cardTitle = _cardTitle;
		input.cipheredCardNo = _cipheredCardNo;
		// A related card carries no expiry value, so this field is sent as an empty string.
		input.cardExpireData = "";
		input.mnu = SettingsParam.getMOBILE_NUMBER();
		input.s = rsaKey[1];
		input.sd = rsaKey[0];

		MessageResult result = new MessageResult();

		try {
			// When offline, no request is made and the offline text with the 0 suffix is returned.
			if (isNetworkAvailable()) {
				result = service.RegisterRelatedCard(input);
				if (result != null) {
					if (result.status) {
						strMessage += "با موفقیت ثبت شد-" + result.message;
					} else {
						strMessage += result.message + "-0";
					}

				} else {
					strMessage += "پاسخی از سرور دریافت نشد-0";
				}
			} else {
				strMessage += "اینترنت برقرار نمیباشد-0";
			}

		} catch (Exception e) {
			strMessage += "خطای داخلی در فراخوانی سرویس-0";
		}

		return strMessage;
	}

	/**
	 * The network counts as available when an active network exists and is connected or
	 * connecting; Global.context is used for the system service.
	 */
	private boolean isNetworkAvailable() {

		ConnectivityManager connectivityManager = (ConnectivityManager) Global.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo()
						.isConnectedOrConnecting();
	}

	/**
	 * Dismisses the dialog created in onPreExecute before handing the result string to the
	 * delegate; a null delegate would throw here.
	 */
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		ObjProgDialog.dismiss();
		delegate.taskCompletionResult(st);
	}
}
