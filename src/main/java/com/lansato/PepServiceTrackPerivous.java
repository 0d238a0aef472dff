/*
 * Asks the PepService web service, on a background thread, for the state of an earlier request
 * identified by terminal number and task id. The flow matches the other PepService tasks.
 * onPreExecute shows a blocking progress dialog, doInBackground sends a signed
 * PreivousRequestInput to TrackPerivousRequest, and onPostExecute dismisses the dialog and
 * delivers the resulting text to the delegate.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.PreivousRequestInput;
import com.FensaLio.WebServices.PepService.PrevoiusRequestOutput;

public class PepServiceTrackPerivous extends AsyncTask<String, Integer, String> {

	private Context _context;
	private TrackPerivousDelegate delegate = null;
	private int _taskId;
	private int _terminalNo;
	private ProgressDialog ObjProgDialog;

	public PepServiceTrackPerivous(Context context, int terminalNo,
			int taskId, TrackPerivousDelegate delegate) {
		_context = context;
		this.delegate = delegate;
		_terminalNo = terminalNo;
		_taskId = taskId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Show Dialog
		ObjProgDialog = new ProgressDialog(_context);
		ObjProgDialog.setCancelable(false);
		ObjProgDialog.setMessage("لطفا منتظر بمانید");
		ObjProgDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {

		String strMessage = "";

		// call generate signature and data from RSA
		String[] rsaKey = RSA.GenerateSignAndData();

		PepService objWebService = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL();

		urlAuth += "PepService.asmx";
		objWebService.setUrl(urlAuth);
		int timeout = Integer.parseInt(SettingsParam.getTimeOut());
		objWebService.timeOut = timeout;

		PreivousRequestInput param = new PreivousRequestInput();
		param.terminalNo = _terminalNo;
		param.taskId = _taskId;
		param.mnu = SettingsParam.getMOBILE_NUMBER();

		// add data and signature to input parameter
		param.s = rsaKey[1];
		param.sd = rsaKey[0];

		PrevoiusRequestOutput result = new PrevoiusRequestOutput();
		try {
			result = objWebService.TrackPerivousRequest(param);
			if (result != null) {
				// status only chooses between two identical branches; either way the server's
				// message is returned unchanged.
				if (result.status) {
					strMessage += result.message;
				} else {
					strMessage += result.message;
				}
			} else {
				// A null response is reported with a fixed text instead of the server message.
				strMessage += "پاسخی از سرور دریافت نشد";
			}

		} catch (Exception ex) {
			// A thrown exception replaces any server text with a generic error message.
			strMessage += "خطای کلی";
		}

		return strMessage;

	}

	/**
	 * Receives the message on the UI thread; it must be non-null because onPostExecute calls it
	 * unchecked.
	 */
	public interface TrackPerivousDelegate {
		void taskCompletionResult(String result);
	}

	@Override
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		ObjProgDialog.dismiss();
		delegate.taskCompletionResult(st);
	}

}
