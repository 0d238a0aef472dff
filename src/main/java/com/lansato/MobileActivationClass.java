/*
 * Sends a mobile number and activation code to the ActivationService on a background thread while
 * a non-cancelable dialog is shown. On success, the returned first name, last name, national
 * number and last transaction index are kept in fields. They are then saved under registry keys
 * along with an active flag and the mobile number, after which MainActivity is started and the
 * delegate is called. On failure the delegate is not called; instead a message is shown with the
 * server's text, a fixed no-response text or the exception message.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.DataBase.FactoryDBRegistry;
import com.FensaLio.WebServices.ActivationService.ActivationParam;
import com.FensaLio.WebServices.ActivationService.ActivationResult;
import com.FensaLio.WebServices.ActivationService.ActivationService;
import com.belneto.pepmerchant.MainActivity;

public class MobileActivationClass extends
		AsyncTask<String, Integer, String> {

	private Context _context;
	private ProgressDialog pdia;
	/**
	 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI
	 * thread.
	 */
	Boolean isAuthSuccess = false;
	String errMessage;
	String _MobileNumber;
	String _ActivationCode;
	private MobileActivationDelegate delegate;
	String _FirstName;
	String _LastName;
	String _NationalNo;
	String LastTransactionIndex;

	public MobileActivationClass(Context context,String mobileNumber,String activationcode,
			MobileActivationDelegate MobileActivationDelegate) {
		this._context = context;
		this._MobileNumber=mobileNumber;
		this._ActivationCode=activationcode;
		this.delegate = MobileActivationDelegate;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pdia = new ProgressDialog(_context);
		pdia.setCancelable(false);
		pdia.setMessage("درحال فعالسازی، لطفا منتظر بمانید");
		pdia.show();
	}

	@Override
	protected String doInBackground(String... params) {
		ActivationService service = new ActivationService();
		// Uses the web service URL setting rather than getUrl, which the package and point-of-sale
		// tasks use.
		String urlAuth = SettingsParam.getWebServiceURL();
		urlAuth += "ActivationService.asmx";
		service.setUrl(urlAuth);
		int tout =Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout ;
		ActivationParam apActive = new ActivationParam();
		apActive.mno = _MobileNumber;
		apActive.ac = _ActivationCode;
		ActivationResult res = new ActivationResult();
		try {
			res = service.Activation(apActive);
			if (res != null) {
				if (res.status == true) {
					isAuthSuccess = true;
					_FirstName = res.firstName;
					_LastName = res.lastName;
					_NationalNo = res.nationalNo;
					// Converted to text so it can be saved alongside the other registry values in
					// onPostExecute.
					LastTransactionIndex = String.valueOf(res.lastTransactionIndex);
				} else {
					isAuthSuccess = false;
					errMessage = res.message;
				}
			}
			else {
				isAuthSuccess = false;
				errMessage = "پاسخی از سرور دریافت نشد";
			}
		} catch (Exception ex) {
			isAuthSuccess = false;
			errMessage = ex.getMessage();
		}
		// The outcome is carried by fields, so the delegate always receives null as its result.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (_context != null) {
			pdia.dismiss();
		}
		pdia.dismiss();
		if (isAuthSuccess) {
			// Saves the profile values and the active flag, then the mobile number setting, before
			// MainActivity is started and the delegate notified.
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("FirstName", _FirstName);
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastName", _LastName);
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("NationalNo", _NationalNo);
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("IsActive", "true");
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", LastTransactionIndex);
			SettingsParam.setMOBILE_NUMBER(_MobileNumber);
			_context.startActivity(new Intent(_context,MainActivity.class));
			this.delegate.ActivationCompletionResult(result);
		} else {
			Utility.ShowMessage("", errMessage, _context);
		}
	}

	public interface MobileActivationDelegate {
		void ActivationCompletionResult(String result);
	}

}
