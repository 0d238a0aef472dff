/*
 * Asks the activation web service to resend the activation code for the stored mobile number while
 * a non-cancelable progress dialog blocks the screen. onPreExecute shows the dialog, and
 * doInBackground calls TryAgain and records the outcome in the Status and errMessage fields.
 * onPostExecute then runs on the UI thread and reads those fields to either notify the delegate or
 * show an error message.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.ActivationService.ActivationService;
import com.FensaLio.WebServices.ActivationService.MessageResult;

public class TryAgainClass extends AsyncTask<String, Integer, String>
{
	TryAgainDelegate delegate = null;
	private ProgressDialog pdia;
	private Context _context;
	String _MobileNo;
	/**
	 * Written on the background thread and read in onPostExecute; it stays false when the call
	 * throws or returns null.
	 */
	boolean Status;
	String errMessage = "";

	public TryAgainClass(Context context, String MobileNo, TryAgainDelegate tryAgainDelegate) {
		_context = context;
		_MobileNo = MobileNo;
		delegate = tryAgainDelegate;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		pdia = new ProgressDialog(_context);
			pdia.setCancelable(false);

				pdia.setMessage("درحال  ارسال، لطفا منتظر بمانید");
					pdia.show();
	}

	@Override
	protected String doInBackground(String... params) {
		ActivationService service = new ActivationService();
		String urlAuth = SettingsParam.getWebServiceURL();
		urlAuth += "ActivationService.asmx";
		service.setUrl( urlAuth );
		// getTimeOut must parse as an int; this runs before the try, so a NumberFormatException
		// escapes doInBackground instead of becoming errMessage.
		service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());
		String Mob = SettingsParam.getMOBILE_NUMBER();
		MessageResult res = new MessageResult();
		try {
			// The number sent comes from SettingsParam, not from _MobileNo.
			res = service.TryAgain(Mob);
			if (res == null) {
				this.errMessage = "پاسخی از سرور دریافت نشد";
			} else {
				Status = res.status;
				if (Status == false) {
					this.errMessage = res.message;
				}
			}
		} catch (Exception ex ) {
			errMessage = ex.getMessage();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		pdia.dismiss();
		// st is null here because doInBackground always returns null, so the delegate receives
		// null on success.
		if (Status) {
			delegate.TryAgainDelegateCompletionResult(st);
		} else {
			Utility.ShowMessage("", "کد فعالسازی ارسال نشد\nتوضیح: \n"+errMessage, _context);
		}
	}

	public static interface TryAgainDelegate {
		void TryAgainDelegateCompletionResult(String status);
	}
}
