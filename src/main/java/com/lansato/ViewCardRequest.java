/*
 * Builds a signed third-party request for the stored mobile number and reports a
 * CardRequestbackgroundResultParam to a delegate. doInBackground only checks connectivity and
 * returns result false, with either the default internal-error message or the no-network message.
 * The private SaveThirdPartyToDb and getNewVersion pair replace the local third-party table from a
 * ThirdPartyOutput when the server's charity version is higher than the one kept in the "setting"
 * shared preferences.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.ThirdParty;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.ThirdPartyInput;
import com.FensaLio.WebServices.PepService.ThirdPartyOutput;
import com.FensaLio.WebServices.PepService.ThirdPartyRow;
import com.belneto.pepmerchant.Global;

import java.util.ArrayList;

public class ViewCardRequest extends AsyncTask<String, Integer, CardRequestbackgroundResultParam> {

	private Context _context;
	private ViewCardRequestDelegate delegate = null;
	private ProgressDialog pdia;
	public ViewCardRequest(Context context, ViewCardRequestDelegate viewCardRequestDelegate) {
		_context = context;
		delegate = viewCardRequestDelegate;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)  Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	public static interface ViewCardRequestDelegate {
		void ViewThirdPartyCompletionResult(CardRequestbackgroundResultParam result);
	}

	public ViewCardRequest(ViewCardRequestDelegate viewCardRequestDelegate) {
		this.delegate = viewCardRequestDelegate;
	}

	@Override
	protected CardRequestbackgroundResultParam doInBackground(String... params) {

		CardRequestbackgroundResultParam ResultParam = new CardRequestbackgroundResultParam();
		ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

		String[] rsaKey = RSA.GenerateSignAndData();

		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";

		ThirdPartyInput ltp = new ThirdPartyInput();
		ltp.mnu = SettingsParam.getMOBILE_NUMBER();
		// charityVersion 0 is placed in the request.
		ltp.charityVersion = 0;
		ltp.sd = rsaKey[0];
		ltp.s = rsaKey[1];
		PepService service = new PepService();

		service.setUrl(urlAuth);

		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;



		try
		{
			// With a network available, the message stays at the internal-error default set above.
			if (!isNetworkAvailable())
			{
				ResultParam.result = false;
				ResultParam.Message = "اینترنت برقرار نمیباشد";
			}
		}
		catch (Exception ex) {
			ResultParam.result = false;
			ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
		}
		// Every path reaches this line, so result is always false.
		ResultParam.result = false;
		return ResultParam;
	}

	@Override
	protected void onPostExecute(CardRequestbackgroundResultParam result) {
		super.onPostExecute(result);

		// Delegate must be non-null; the context-free constructor still sets it.
		delegate.ViewThirdPartyCompletionResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();


	}

	/**
	 * Uses _context to open the database, so it needs the Context constructor.
	 */
	private void SaveThirdPartyToDb(ThirdPartyOutput rs) {
		if (getNewVersion(rs.charityVersion)) {
			ThirdPartyClass thirdParty;
			ArrayList<ThirdPartyClass> thirdPartys = new ArrayList<ThirdPartyClass>();
			ThirdParty tp = new ThirdParty(_context);
			// Rows are deleted before any insert, so an exception mid-loop leaves the table partly
			// filled.
			tp.DeleteAll();
			for (ThirdPartyRow i : rs.listOfThirdPartys) {
				thirdParty = new ThirdPartyClass();
				// i.logo must be non-null, or this throws NullPointerException.
				thirdParty.ThirdPartyIcon = i.logo.toBytes();
				thirdParty.ThirdPartyId = i.thirdPartyId;
				thirdParty.ThirdPartyName = i.thirdPartyName;
				thirdPartys.add(thirdParty);
				tp.Insert(thirdParty);
			}
		}
	}

	private Boolean getNewVersion(int charityVersionFromServer){
		// Requires _context to be non-null.
		SharedPreferences settings = _context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		int localcharityVersion = settings.getInt("charityVersion", 0);
		SharedPreferences.Editor editor =  settings.edit();

		// Stores the server version before comparing, so the next call compares against it even
		// when it is lower: local 3 and server 5 gives true and stores 5; local 5 and server 2
		// gives false and stores 2, so a later server 4 then gives true.
		editor.putInt("charityVersion",charityVersionFromServer);
		editor.apply();
		Boolean HasNewVersion = false;
		if (charityVersionFromServer > localcharityVersion) {
			HasNewVersion = true;
		}
		return HasNewVersion;
	}
}
