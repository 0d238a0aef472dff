/*
 * An AsyncTask that sends FiniShConversationRequest to the PepService web service for one request
 * id and passes the outcome to a delegate. The flow matches the follow-up task: an optional
 * progress dialog before the call, a signed WebRequestInfoInput built from settings and RSA
 * output, then dismissal and a delegate callback. Only whether the service reply is null is kept;
 * the reply itself is discarded.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.WebRequestInfoInput;
import com.belneto.pepmerchant.Global;

public class WebConversationFinish extends AsyncTask<String, Integer, FinishConversationbackgroundResultParam>
{
    private WebConversationFinishDelegate delegate;
    private Context _context;
    /**
     * Exists only when a context was passed; onPostExecute checks _context before dismissing.
     */
    private ProgressDialog pdia;
    private int requestId;
    public interface WebConversationFinishDelegate {
        void WebConversationFinishCompletionResult(FinishConversationbackgroundResultParam result);
    }
    public WebConversationFinish(Context context, WebConversationFinishDelegate FinishDelegate, int dRequestId) {
        _context = context;
        requestId=dRequestId;
        delegate = FinishDelegate;
    }
    /**
     * Uses Global.context, so the check also works when _context is null.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    /**
     * This constructor leaves requestId at 0 and shows no progress dialog.
     */
    public WebConversationFinish(WebConversationFinishDelegate FinishDelegate) {
        this.delegate = FinishDelegate;
    }

    @Override
    protected FinishConversationbackgroundResultParam doInBackground(String... params) {
        FinishConversationbackgroundResultParam ResultParam = new FinishConversationbackgroundResultParam();
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        String[] rsaKey= RSA.GenerateSignAndData();
        String urlAuth= SettingsParam.getUrl();
        urlAuth+="PepService.asmx";
        WebRequestInfoInput ltp = new WebRequestInfoInput();
        ltp.mnu= SettingsParam.getMOBILE_NUMBER();
        ltp.sd=rsaKey[0];
        ltp.s=rsaKey[1];
        ltp.reqId=requestId;
        PepService service = new PepService();
        service.setUrl(urlAuth);
        int tout= Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if (isNetworkAvailable()) {
                //call webservice
                if (service.FiniShConversationRequest(ltp) != null) {
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    return ResultParam;
                } else {
                    ResultParam.result = false;
                    ResultParam.Message = "خطا در برقراری ارتباط.";
                }
            }else{
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }

        } catch (Exception e) {
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        }
        // Reached only on failure; result stays false and Message holds the reason set above.
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(FinishConversationbackgroundResultParam result) {
        super.onPostExecute(result);
        if (_context!=null)
            pdia.dismiss();
        // The delegate always receives a result, also when the call failed.
        delegate.WebConversationFinishCompletionResult(result);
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
