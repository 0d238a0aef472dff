/*
 * Saves the user's name, mobile number, email and national number to the remote service off the UI
 * thread. onPreExecute shows a non-cancelable progress dialog, doInBackground sends the fields
 * through PepService.ChangeUserInfo and reduces the outcome to one message string, and
 * onPostExecute dismisses the dialog and hands that string to the delegate. The string is the only
 * result, so success and failure differ only by its text.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.MessageResult;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.UserInput;

public class ProfileClass extends AsyncTask<String, Integer, String> {
	private ProfileDelegate delegate;
	private Context _context;
	String errMessage;
	/**
	 * Only stores the arguments; nothing is sent until execute is called, and the context must be
	 * able to host a dialog because onPreExecute builds one from it.
	 */
	public ProfileClass(Context context,String mbNo,String FirstName,String LastName,String Email,String NationalNo,ProfileDelegate ProfileDelegate)
	{
		_context=context;
		_MobileNumber=mbNo;
		_FirtName=FirstName;
		_LastName=LastName;
		_Email=Email;
		_NationalNo=NationalNo;
		delegate = ProfileDelegate;
	}

	String _MobileNumber;
	String _FirtName;
	String _LastName;
	String _Email;
	String _NationalNo;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pdia = new ProgressDialog(_context);
		pdia.setCancelable(false);
		pdia.setMessage("درحال  ذخیره اطلاعات، لطفا منتظر بمانید");
		pdia.show();
	}

	@Override
	protected String doInBackground(String... params) {
		PepService service = new PepService();
		// The endpoint is the stored base URL with the service file name appended directly, so the
		// stored URL needs its own trailing separator.
		String urlAuth = SettingsParam.getWebServiceURL();
		urlAuth += "PepService.asmx";
		service.setUrl(urlAuth);
		// Parsed before the try block, so a non-numeric stored timeout throws
		// NumberFormatException instead of becoming a message.
		service.timeOut=Integer.parseInt(SettingsParam.getTimeOut());
		UserInput apUser = new UserInput();
		apUser.firstName=_FirtName;
		apUser.lastName=_LastName;
		apUser.mobileNo=_MobileNumber;
		apUser.email=_Email;
		apUser.nationalNo=_NationalNo;
		MessageResult res= new MessageResult();
		
		try {
			res= service.ChangeUserInfo(apUser);
			// There are three outcomes: a fixed success text when status is true, the server's own
			// message when it is false, and a fixed no-response text when the call returns null;
			// any exception replaces them with the exception's message.
			if(res!=null){
				if(res.status==true){
					errMessage="اطلاعات با موفقیت ذخیره شد";
				}
				else{
					errMessage= res.message;
				}
			}
			else
				errMessage= "پاسخی از سرور دریافت نشد";
		} catch (Exception e1) {
			errMessage=e1.getMessage();
		}
		return errMessage;
	}
	@Override
	protected void onPostExecute(String st) {
		super.onPostExecute(st);
		pdia.dismiss();
		// Runs on the UI thread and passes on exactly the string doInBackground returned.
		delegate.ProfileDelegateCompletionResult(st);
	}
	private ProgressDialog pdia;

	public interface ProfileDelegate {
		void ProfileDelegateCompletionResult(String res);
	}
}
