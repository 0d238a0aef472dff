/*
 * Retrieves the card requests tied to the user's stored mobile number from PepService on a
 * background thread and reports them to a delegate. onPreExecute optionally shows a non-cancelable
 * progress dialog. doInBackground sends a GetCardRequestByUserIdInput carrying the mobile number
 * and the two values from RSA.GenerateSignAndData, and onPostExecute dismisses the dialog and
 * invokes ViewRequestedCardCompletionResult. Success means only that the service returned a
 * non-null output, whose contents are passed on unchecked.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.GetCardRequestByUserIdInput;
import com.FensaLio.WebServices.PepService.GetCardRequestByUserIdOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class ViewGetCardRequestByUserId extends AsyncTask<String, Integer, GetCardRequestByUserIdbackgroundResultParam>
{

    /**
     * Implemented by the caller; receives the result on the UI thread after doInBackground
     * returns.
     */
    public interface ViewRequestedCardDelegate {
        void ViewRequestedCardCompletionResult(GetCardRequestByUserIdbackgroundResultParam result);
    }

    private ProgressDialog pdia;
    private ViewRequestedCardDelegate delegate;
    private int _cardRequestId;
    private Context _context;

    /**
     * A non-null context makes the task show a progress dialog for the duration of the call.
     */
    public ViewGetCardRequestByUserId(Context context,ViewRequestedCardDelegate viewRequestedCardDelegate,int cardRequestId){
        _context=context;
        _cardRequestId=cardRequestId;
        delegate=viewRequestedCardDelegate;
    }

    /**
     * Uses the shared Global.context, so connectivity can be checked even when this task holds no
     * context of its own.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Without a context the task runs silently: onPreExecute creates no dialog and onPostExecute
     * skips the dismiss.
     */
    public ViewGetCardRequestByUserId(ViewRequestedCardDelegate viewRequestedCardDelegate){
        this.delegate = viewRequestedCardDelegate;

    }
    protected GetCardRequestByUserIdbackgroundResultParam doInBackground(String... params) {
        GetCardRequestByUserIdbackgroundResultParam ResultParam=new GetCardRequestByUserIdbackgroundResultParam();
        // Set up front so a null service reply, which changes nothing before the final line, still
        // carries the internal-error text.
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth=SettingsParam.getUrl();
        // Appended with no separator, so the configured base URL must already end with one.
        urlAuth +="PepService.asmx";
        GetCardRequestByUserIdInput ltp=new GetCardRequestByUserIdInput();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.sd =rsaKey[0];
        ltp.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Outside the try, so a timeout setting that is not an integer string throws out of
        // doInBackground instead of producing a result.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if(isNetworkAvailable()) {
                // Only reached with a network; any exception from the call lands in the catch
                // below with the internal-error text.
                GetCardRequestByUserIdOutput getCardRequestByUserIdOutput = service.GetCardRequestByUserId(ltp);
                if (getCardRequestByUserIdOutput != null) {
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    ResultParam.getCardRequestByUserIdOutput = getCardRequestByUserIdOutput;
                    // Returning here skips the forced false at the end.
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
        // Forces false for the three non-success paths: null reply (the message stays the initial
        // internal-error text), no network, or an exception.
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(GetCardRequestByUserIdbackgroundResultParam result) {
        super.onPostExecute(result);
        // Matches onPreExecute, which creates pdia only when _context is non-null.
        if(_context!=null)
            pdia.dismiss();
        delegate.ViewRequestedCardCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(_context!=null) {
            pdia = new ProgressDialog(_context);
            // setCancelable(false) stops the back key from closing the dialog, so it stays up
            // until onPostExecute dismisses it.
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }
}
