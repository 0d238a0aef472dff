/*
 * Sends a user feedback message and its numeric type to the Pep web service while a progress
 * dialog that cannot be cancelled is shown. onPreExecute shows the dialog. doInBackground signs a
 * FeedbackInput with a fresh pair and the saved mobile number, calls RegisterFeedback and reduces
 * the outcome to a single message. onPostExecute dismisses the dialog and returns that message to
 * the delegate. Unlike the card registration tasks, it does not check connectivity and adds no
 * dash suffix.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.FeedbackInput;
import com.FensaLio.WebServices.PepService.MessageResult;
import com.FensaLio.WebServices.PepService.PepService;

/**
 * 
 * @category register feedback to Pep Bank
 * 
 */
public class PepServiceRegisterFeedback extends AsyncTask<String, Integer, String> {

	private Context _context;
	private String _feedbackMessage;
	private int _feedbackType;
	private ProgressDialog ObjProgDialog;
	
	public interface RegisterFeedbackDelegate {
		void taskCompletionResult(String result);
	}

	private RegisterFeedbackDelegate delegate = null;

	public PepServiceRegisterFeedback(Context context ,String message ,
			int type, RegisterFeedbackDelegate delegate) {
		_context = context;
		this.delegate = delegate;
		_feedbackMessage = message;
		_feedbackType = type;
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

		FeedbackInput input = new FeedbackInput();
		input.feedBack = _feedbackMessage;
		input.feedBackTypeIs = _feedbackType;
		input.mnu = SettingsParam.getMOBILE_NUMBER();
		input.s = rsaKey[1];
		input.sd = rsaKey[0];
		
		MessageResult result = new MessageResult();
		
		try {
			// A server-side failure yields the server's message, a null reply yields a no-response
			// text, and any exception yields a generic error text.
			result = service.RegisterFeedback(input);
			if (result != null) {
				if (result.status) {
					strMessage += "با موفقیت ثبت شد.";
				} else {
					strMessage += result.message ;
				}

			} else {
				strMessage += "پاسخی از سرور دریافت نشد";
			}

		} catch (Exception e) {
			strMessage += "خطای کلی";
		}

		return strMessage;
	}

	/**
	 * The dialog created in onPreExecute is dismissed before the result string reaches the
	 * delegate.
	 */
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		ObjProgDialog.dismiss();
		delegate.taskCompletionResult(st);
	}
}
