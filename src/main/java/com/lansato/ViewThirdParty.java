/*
 * Fetches the third-party list from the PepService GetThirdPartySpec method on a background thread
 * and returns the reply to a delegate. It also caches the list in the local ThirdParty table when
 * the server reports a newer charity version. doInBackground sends the locally stored charity
 * version with the mobile number and the two RSA.GenerateSignAndData strings. On a non-null reply
 * it calls SaveThirdPartyToDb, which decides through getNewVersion whether to rewrite the table.
 * No progress dialog is shown: onPreExecute only calls super and pdia is never created.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.ThirdParty;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.ThirdPartyInput;
import com.FensaLio.WebServices.PepService.ThirdPartyOutput;
import com.FensaLio.WebServices.PepService.ThirdPartyRow;
import com.belneto.pepmerchant.Global;

import java.util.ArrayList;

public class ViewThirdParty extends AsyncTask<String, Integer, ThirdPartybackgroundResultParam> {
    private ViewThirdPartyDelegate delegate;
    private Context _context;
    private ProgressDialog pdia;
    private int _ThirdPartyIndex;

    public ViewThirdParty(Context context, ViewThirdPartyDelegate viewViewThirdPartyDelegate) {
        _context = context;
        delegate = viewViewThirdPartyDelegate;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Sets only the delegate; _context stays null, and both doInBackground and SaveThirdPartyToDb
     * use _context.
     */
    public ViewThirdParty(ViewThirdPartyDelegate viewThirdPartyDelegate) {
        delegate = viewThirdPartyDelegate;
    }

    @Override
    protected ThirdPartybackgroundResultParam doInBackground(String... params) {
        ThirdPartybackgroundResultParam ResultParam = new ThirdPartybackgroundResultParam();
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        String[] rsaKey = RSA.GenerateSignAndData();

        String urlAuth = SettingsParam.getUrl();
        urlAuth = urlAuth + "PepService.asmx";

        ThirdPartyInput ltp = new ThirdPartyInput();
        ltp.mnu = SettingsParam.getMOBILE_NUMBER();

        _context.getSharedPreferences("setting", 0);
        // The stored version is sent so the server knows which list the device holds; it is parsed
        // outside the try, so a non-numeric value throws instead of yielding a failed result.
        int localcharityVersion = Integer.parseInt(SettingsParam.getCharityVersion());

        ltp.charityVersion = localcharityVersion;
        ltp.sd = rsaKey[0];
        ltp.s = rsaKey[1];
        PepService service = new PepService();
        service.setUrl(urlAuth);
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        try {

            if (isNetworkAvailable()) {
                ThirdPartyOutput thirdPartyOutput = service.GetThirdPartySpec(ltp);
                if (thirdPartyOutput != null) {
                    // result and thirdParty are set before the cache update. If SaveThirdPartyToDb
                    // throws, the catch turns result back to false and restores the default
                    // message, while thirdParty keeps the reply.
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    ResultParam.thirdParty = thirdPartyOutput;
                    SaveThirdPartyToDb(thirdPartyOutput);
                    return ResultParam;
                }

            } else {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }

        } catch (Exception e) {

            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        }

        ResultParam.result = false;
        return ResultParam;

    }

    @Override
    protected void onPostExecute(ThirdPartybackgroundResultParam result) {
        super.onPostExecute(result);
        // No dialog to dismiss; the delegate is called directly on the UI thread.
        delegate.ViewThirdPartyCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Replaces the whole table, and only when the server list is newer: all rows are deleted, each
     * ThirdPartyRow is converted and inserted, and the new version is stored last. An exception
     * mid-loop leaves the table partly filled with the old version still stored, so the next run
     * with the same server version rewrites it.
     */
    private void SaveThirdPartyToDb(ThirdPartyOutput rs) {
        if (getNewVersion(rs.charityVersion)) {
            ArrayList<ThirdPartyClass> thirdPartys = new ArrayList<ThirdPartyClass>();
            ThirdParty tp = new ThirdParty(_context);
            tp.DeleteAll();
            ThirdPartyClass thirdParty;

            for (ThirdPartyRow i : rs.listOfThirdPartys) {
                thirdParty = new ThirdPartyClass();
                thirdParty.ThirdPartyIcon = i.logo.toBytes();
                thirdParty.ThirdPartyId = i.thirdPartyId;
                thirdParty.ThirdPartyName = i.thirdPartyName;
                thirdPartys.add(thirdParty);
                tp.Insert(thirdParty);
            }
            SettingsParam.SetCharityVersion(String.valueOf(rs.charityVersion));
        }
    }


    /**
     * Strict comparison: with a local version of 3, a server version of 4 returns true and
     * triggers a refresh, while 3 or lower returns false and leaves the table untouched.
     */
    private Boolean getNewVersion(int charityVersionFromServer) {
        int localcharityVersion= Integer.parseInt(SettingsParam.getCharityVersion());
        return charityVersionFromServer>localcharityVersion ? true : false;
    }

    public interface ViewThirdPartyDelegate {
        void ViewThirdPartyCompletionResult(ThirdPartybackgroundResultParam result);
    }

}
