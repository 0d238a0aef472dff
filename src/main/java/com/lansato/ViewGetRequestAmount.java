/*
 * Asks PepService to calculate the amount for a requested number of cards and returns the
 * service's verdict to a delegate. The AsyncTask steps match the sibling tasks: an optional
 * progress dialog in onPreExecute, a signed RequestAmountInput sent by doInBackground, and a
 * delegate callback from onPostExecute. Unlike tasks that treat any non-null reply as success,
 * here result and Message are copied from the reply's status and message. Helpers replace the
 * local third-party table when the server reports a newer charity version, with SharedPreferences
 * remembering the last version seen.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.ThirdParty;
import com.FensaLio.WebServices.PepService.CalculateAmountOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.RequestAmountInput;
import com.FensaLio.WebServices.PepService.ThirdPartyOutput;
import com.FensaLio.WebServices.PepService.ThirdPartyRow;
import com.belneto.pepmerchant.Global;

import java.util.ArrayList;

public class ViewGetRequestAmount extends AsyncTask<String, Integer, GetRequestAmountbackgroundResultParam>
{

    public interface ViewGetRequestAmountDelegate{
        void ViewGetRequestCompletionResult(GetRequestAmountbackgroundResultParam result);
    }

    private ProgressDialog pdia;
    private ViewGetRequestAmountDelegate delegate;
    /**
     * Number of cards sent as cardCount; stays 0 when the delegate-only constructor is used.
     */
    private int _count;
    private Context _context;

    public ViewGetRequestAmount(Context context,ViewGetRequestAmountDelegate viewGetRequestAmountDelegate,int count){
        _context=context;
        _count=count;
        delegate=viewGetRequestAmountDelegate;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Leaves _context null and _count 0, so no dialog is shown and a card count of 0 is requested.
     */
    public ViewGetRequestAmount(ViewGetRequestAmountDelegate viewGetRequestAmountDelegate){
        this.delegate = viewGetRequestAmountDelegate;

    }
    protected GetRequestAmountbackgroundResultParam doInBackground(String... params) {
        GetRequestAmountbackgroundResultParam ResultParam=new GetRequestAmountbackgroundResultParam();
        // Default kept for the null-reply path, which reaches the end without touching Message
        // again.
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth=SettingsParam.getUrl();
        // The base URL must end with a separator, since the service file name is appended
        // directly.
        urlAuth +="PepService.asmx";
        RequestAmountInput ltp=new RequestAmountInput();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.cardCount=_count;
        ltp.sd =rsaKey[0];
        ltp.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed before the try, so a non-integer timeout setting is not caught by the handler
        // below.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if(isNetworkAvailable()) {
                CalculateAmountOutput calculateAmount = service.GetRequestAmount(ltp);
                if (calculateAmount != null) {
                    // The server decides success here: a non-null reply with status false still
                    // returns immediately with the server's message, before the forced false
                    // below.
                    ResultParam.result = calculateAmount.status;
                    ResultParam.Message = calculateAmount.message;
                    ResultParam.calculateAmount = calculateAmount;
                    return ResultParam;
                }
            } else {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }
        }catch (Exception e){
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

        }
        // Reached only on a null reply, no network, or an exception.
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(GetRequestAmountbackgroundResultParam result) {
        super.onPostExecute(result);
        // pdia is created only when _context is non-null, so the dismiss follows the same test.
        if(_context!=null)
            pdia.dismiss();
        delegate.ViewGetRequestCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(_context!=null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }

    /**
     * Replaces all stored third-party rows with the server list, but only when getNewVersion
     * reports a newer charityVersion; each row's logo is converted with toBytes and inserted one
     * at a time after DeleteAll. Needs a non-null _context for both the database helper and the
     * preferences.
     */
    private void SaveThirdPartyToDb(ThirdPartyOutput rs)
    {
        if(getNewVersion(rs.charityVersion)) {
            ArrayList<ThirdPartyClass> thirdPartys = new ArrayList<ThirdPartyClass>();
            ThirdParty tp=new ThirdParty(_context);
            // Because rows are deleted before inserting, an exception partway through the loop
            // leaves only the rows inserted so far.
            tp.DeleteAll();
            for (ThirdPartyRow i : rs.listOfThirdPartys) {
                ThirdPartyClass thirdParty = new ThirdPartyClass();
                thirdParty.ThirdPartyIcon =i.logo.toBytes();
                thirdParty.ThirdPartyId = i.thirdPartyId;
                thirdParty.ThirdPartyName = i.thirdPartyName;
                thirdPartys.add(thirdParty);
                tp.Insert(thirdParty);
            }
        }
    }

    /**
     * Returns true only when the server version is strictly greater than the stored one (0 when
     * none is stored). The server value is saved before the result is returned, so with 3 stored
     * and 5 from the server the first call returns true and a repeat call with 5 returns false.
     */
    private Boolean getNewVersion(int charityVersionFromServer){

        SharedPreferences settings = _context.getSharedPreferences("setting", 0);
        int localcharityVersion = settings.getInt("charityVersion", 0);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("charityVersion", charityVersionFromServer);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following read in the same process already sees the new version.
        editor.apply();

        if (charityVersionFromServer > localcharityVersion){

            return true;
        }else{
            return false;}
    }

}
