/*
 * Deletes a stored card on the Pep web service in the background while a progress dialog that
 * cannot be cancelled covers the screen. onPreExecute shows the dialog. doInBackground builds a
 * signed CardInfoInput from the constructor's ciphered card number and index plus the saved mobile
 * number, calls DeleteCardInfo and turns the outcome into one message string. onPostExecute
 * dismisses the dialog and hands that string to the delegate. The dialog field is created in
 * onPreExecute and read in onPostExecute, so the task must be started through execute for both
 * callbacks to run.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardInfoInput;
import com.FensaLio.WebServices.PepService.MessageResult;
import com.FensaLio.WebServices.PepService.PepService;

/**
 * 
 * @category delete card info of Pep Bank
 * 
 */
public class PepServiceDeleteCardInfo extends AsyncTask<String, Void, String> {

	
	private Context _context;
	private String _cipheredCardNo;
	private int  _cardIndex;
	private ProgressDialog ObjProgDialog;
	
	
	public interface DeleteCardInfoDelegate {
		void taskCompletionResult(String result);
	}

	private DeleteCardInfoDelegate delegate = null;

	public PepServiceDeleteCardInfo(Context context ,
			String cipherednardno , int cardindex, DeleteCardInfoDelegate deleteCardInfoDelegate) {
		_context = context;
		delegate = deleteCardInfoDelegate;
		_cipheredCardNo = cipherednardno;
		_cardIndex = cardindex;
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
		// Index 1 of the generated pair is sent as s and index 0 as sd; the pair is made fresh for
		// each run.
		String[] rsaKey = RSA.GenerateSignAndData();

		PepService service = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL()
				+ "PepService.asmx";
		service.setUrl(urlAuth);
		service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());

		CardInfoInput input = new CardInfoInput();
		input.cipheredCardNo = _cipheredCardNo;
		input.cardIndex = _cardIndex;
		input.mnu = SettingsParam.getMOBILE_NUMBER();
		input.s = rsaKey[1];
		input.sd = rsaKey[0];

		MessageResult result = new MessageResult();

		try {
			// One message is appended: a fixed success text, the server's own message when status
			// is false, a no-response text when the reply is null, or a generic error text if the
			// call throws.
			result = service.DeleteCardInfo(input);
			if (result != null) {
				if (result.status) {
					strMessage += "با موفقیت حذف شد";
				} else {
					strMessage += result.message;
				}

			} else {
				strMessage += "پاسخی از سرور دریافت نشد";
			}

		} catch (Exception e) {
			strMessage += "خطای کلی";
		}

		return strMessage;
	}

	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		ObjProgDialog.dismiss();
		delegate.taskCompletionResult(st);
	}
}
