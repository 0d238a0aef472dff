/*
 * An AsyncTask that asks the PepService web service for the follow-up of one request id and passes
 * the outcome to a delegate. onPreExecute shows a non-cancelable progress dialog when a context
 * was given, doInBackground builds a signed WebRequestInfoInput and calls FollowUpWebRequest, and
 * onPostExecute dismisses the dialog and hands the result to the delegate. Every outcome reaches
 * the delegate as a WebRequestFollowUpbackgroundResultParam, with result and Message set.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.WebRequestFollowUpOutput;
import com.FensaLio.WebServices.PepService.WebRequestInfoInput;
import com.belneto.pepmerchant.Global;

public class ViewWebRequestFollowUp extends AsyncTask<String, Integer, WebRequestFollowUpbackgroundResultParam>
{
    private ViewWebRequestFollowUpDelegate delegate;
    private Context _context;
    /**
     * Created only when _context is non-null, and onPostExecute dismisses it under the same check.
     */
    private ProgressDialog pdia;
    private int requestId;
    public interface ViewWebRequestFollowUpDelegate {
        void ViewWebRequestFollowUpCompletionResult(WebRequestFollowUpbackgroundResultParam result);
    }
    public ViewWebRequestFollowUp(Context context, ViewWebRequestFollowUpDelegate viewCardRequestDetailDelegate,int cardRequestId) {
        _context = context;
        requestId=cardRequestId;
        delegate = viewCardRequestDetailDelegate;
    }
    /**
     * Reads connectivity through Global.context rather than _context, so it also works for tasks
     * built without a context; with no active network it returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    /**
     * Without a context no progress dialog is shown, and requestId stays 0.
     */
    public ViewWebRequestFollowUp(ViewWebRequestFollowUpDelegate viewCardRequestDetailDelegate) {
        this.delegate = viewCardRequestDetailDelegate;
    }

    @Override
    protected WebRequestFollowUpbackgroundResultParam doInBackground(String... params) {
        WebRequestFollowUpbackgroundResultParam ResultParam = new WebRequestFollowUpbackgroundResultParam();
        // The generic service error is the default message, for any path that does not set
        // another.
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        // The first element goes into sd and the second into s on the request.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";

        WebRequestInfoInput ltp = new WebRequestInfoInput();
        ltp.mnu = SettingsParam.getMOBILE_NUMBER();
        ltp.sd = rsaKey[0];
        ltp.s = rsaKey[1];
        ltp.reqId = requestId;

        PepService service = new PepService();

        service.setUrl(urlAuth);
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        try {
            if (isNetworkAvailable())
            {
                //call webservice
                WebRequestFollowUpOutput webRequestFollowUpOutput = service.FollowUpWebRequest(ltp);

                // A non-null output is the only success case; it returns early with an empty
                // message.
                if (webRequestFollowUpOutput != null) {
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    ResultParam.webRequestFollowUpOutput = webRequestFollowUpOutput;
                    return ResultParam;
                } else {

                    ResultParam.result = false;
                    ResultParam.Message = "خطا در برقراری ارتباط.";
                }
            }
            else
            {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }
        } catch (Exception e) {
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        }
        // Only failure paths reach here, so result is forced to false.
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(WebRequestFollowUpbackgroundResultParam result) {
        super.onPostExecute(result);
        if (_context!=null)
            pdia.dismiss();
        // Runs on the UI thread with the result, success or failure.
        delegate.ViewWebRequestFollowUpCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_context!=null)
        {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }

}
