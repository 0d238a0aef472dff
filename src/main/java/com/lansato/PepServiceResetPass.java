/*
 * Runs a terminal password reset against the PepService web service off the UI thread and hands a
 * user-facing text to a callback. onPreExecute shows a non-cancelable progress dialog.
 * doInBackground builds a signed TerminalInputParam, calls ResetPassword and turns the outcome
 * into a message. onPostExecute dismisses the dialog and passes that message to the delegate. On
 * success the message holds the new password followed by step-by-step instructions chosen from the
 * returned terminal type. The dialog field is created in onPreExecute and used in onPostExecute,
 * so the task has to be started through execute.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.ResetPasswordResult;
import com.FensaLio.WebServices.PepService.TerminalInputParam;
import com.FensaLio.WebServices.PepService.WS_Enums;

public class PepServiceResetPass extends AsyncTask<String, Integer, String> {
	private Context _context;
	/**
	 * Receives the final message on the UI thread; onPostExecute calls it without a null check, so
	 * a non-null delegate is required.
	 */
	private ResetPassDelegate delegate = null;
	private int _terminalNo;
	// Dialog
	private ProgressDialog ObjProgDialog;

	public PepServiceResetPass(Context context, int terminalNo,
			ResetPassDelegate delegate) {
		_context = context;
		this.delegate = delegate;
		_terminalNo = terminalNo;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The context has to be able to host a dialog, such as an Activity, because the dialog is
		// shown right away.
		ObjProgDialog = new ProgressDialog(_context);
		ObjProgDialog.setCancelable(false);
		ObjProgDialog.setMessage("لطفا منتظر بمانید");
		ObjProgDialog.show();

	}

	@Override
	protected String doInBackground(String... params) {

		// Starts empty, and each branch of the try or catch appends its outcome text, so the
		// returned value is never null.
		String strMessage = "";

		// call generate signature and data from RSA
		String[] rsaKey = RSA.GenerateSignAndData();

		PepService objWebService = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL();

		urlAuth += "PepService.asmx";
		objWebService.setUrl(urlAuth);
		int timeout = Integer.parseInt(SettingsParam.getTimeOut());
		objWebService.timeOut = timeout;

		TerminalInputParam param = new TerminalInputParam();
		param.terminalNo = _terminalNo;
		param.mnu = SettingsParam.getMOBILE_NUMBER();

		// add data and signature to input parameter
		param.s = rsaKey[1];
		// Index 1 of the RSA array goes into s and index 0 into sd, so this pairing has to follow
		// the order GenerateSignAndData returns.
		param.sd = rsaKey[0];

		// Overwritten by the service response; a null response is handled separately below.
		ResetPasswordResult result = new ResetPasswordResult();
		try {
			result = objWebService.ResetPassword(param);
			if (result != null) {
				if (result.isSuccess) {

					// On success resultMessage carries the new password rather than an error text.
					String newPass = result.resultMessage;
					strMessage += "تغییر رمز انجام شد. رمز جدید : " + newPass
							+ System.getProperty("line.separator");
					// Ingenico maps to guide 1, Castle to guide 2, and Spire and every other type
					// to guide 3. Unknown terminals therefore get the Spire steps, and
					// GetMessage's fallback branch is not reached from here.
					if (result.terminalType == WS_Enums.enmTerminalType.Ingenico) {
						strMessage = strMessage + GetMessage(1);
					} else if (result.terminalType == WS_Enums.enmTerminalType.Castle) {
						strMessage = strMessage + GetMessage(2);
					} else if (result.terminalType == WS_Enums.enmTerminalType.Spire) {
						strMessage = strMessage + GetMessage(3);
					} else {
						strMessage = strMessage + GetMessage(3);
					}

				} else {
					strMessage += result.resultMessage;
				}
			} else {
				strMessage += "پاسخی از سرور دریافت نشد";
			}

		} catch (Exception ex) {
			// Any exception from the call, including a network failure, becomes one generic error
			// text instead of reaching the UI.
			strMessage += "خطای کلی";
		}

		return strMessage;
	}

	/**
	 * Builds a title line plus six numbered steps for codes 1, 2 and 3, joined with the platform
	 * line separator and with no trailing separator. Any other code yields a single fixed text.
	 */
	private String GetMessage(int i) {
		String message = "";
		if (i == 2) {
			// Castle
			message += "راهنمای تغییر رمز" + System.getProperty("line.separator");
			message += "1- کلید F1 را فشار دهید." + System.getProperty("line.separator");
			message += "2- انتخاب منوی فروشنده و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "3- انتخاب گزینه ترمینال و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "4- انتخاب گزینه بازنشانی رمز و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "5- وارد کردن کد بازنشانی رمز دریافت شده از سیستم و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "6- دریافت پیام بازنشانی رمز پایانه موفق.";
		} else if (i == 1) {
			message += "راهنمای تغییر رمز"+ System.getProperty("line.separator");
			message += "1- کلید F یا فهرست را فشار دهید."+ System.getProperty("line.separator");
			message += "2- انتخاب منوی پذیرنده و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "3- انتخاب گزینه رمز پذیرنده و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "4- انتخاب گزینه بازنشانی رمز و فشردن کلید تائید  ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "5- وارد کردن رمز دریافت شده از سیستم و فشردن کلید تائید  ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "6- دریافت رسید تراکنش باز نشانی رمز از دستگاه.";
		} else if (i == 3) {
			// Spire
			message += "راهنمای تغییر رمز" + System.getProperty("line.separator");
			message += "1- کلید منو را فشار دهید."+ System.getProperty("line.separator");
			message += "2-انتخاب منوی فروشنده و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "3-انتخاب گزینه رمز پذیرنده و فشردن کلید تائید ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "4-انتخاب گزینه بازنشانی رمز و فشردن کلید تائید  ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "5- وارد کردن رمز دریافت شده از سیستم و فشردن کلید تائید  ( دکمه سبز)."+ System.getProperty("line.separator");
			message += "6- دریافت رسید تراکنش باز نشانی رمز از دستگاه.";
		} else {
			message = "نوع ترمینال شناخته نشد";
		}

		return message;
	}

	/**
	 * Implemented by the caller to receive the message the task produces.
	 */
	public interface ResetPassDelegate {
		void taskCompletionResult(String result);
	}

	@Override
	protected void onPostExecute(String st) {
		super.onPostExecute(st);

		ObjProgDialog.dismiss();
		
		// Runs on the UI thread, so the delegate can update views directly.
		delegate.taskCompletionResult(st);
	}

}
