/*
 * Loads a terminal's point data from PepService in the background and delivers it to a
 * ViewPointDelegate. The terminal number given at construction is placed in a signed
 * TerminalInputParam together with the stored mobile number. GetPoint is called when a network is
 * available, and onPostExecute closes the optional progress dialog before the callback. Unlike
 * some sibling tasks, doInBackground sets no default message and does not force result to false at
 * the end.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.TerminalInputParam;
import com.FensaLio.WebServices.PepService.TerminalPointOutput;
import com.belneto.pepmerchant.Global;

public class ViewPoint extends AsyncTask<String, Integer, PointbackgroundResultParam>
{

    public interface ViewPointDelegate{
        void ViewPointCompletionResult(PointbackgroundResultParam result);
    }

    private ProgressDialog pdia;
    private ViewPointDelegate delegate;
    private int _TerNo;
    private Context _context;

    /**
     * Holding the context enables the progress dialog shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    public ViewPoint(Context context, int TerminalNo, ViewPointDelegate viewPointDelegate){
        _context=context;
        _TerNo=TerminalNo;
        delegate=viewPointDelegate;
    }

    /**
     * Reads Global.context, not _context, so the check also works for tasks built with the
     * delegate-only constructor.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * No context is kept, so no dialog is shown.
     */
    public ViewPoint(ViewPointDelegate viewPointDelegate, int TerminalNo){
        this.delegate = viewPointDelegate;
        _TerNo=TerminalNo;

    }
    protected PointbackgroundResultParam doInBackground(String... params) {
        PointbackgroundResultParam ResultParam=new PointbackgroundResultParam();
        // No default message is set here, so the only texts assigned are the no-network and
        // internal-error ones below.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth=SettingsParam.getUrl();
        urlAuth +="PepService.asmx";
        TerminalInputParam ltp=new TerminalInputParam();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.terminalNo=_TerNo;
        ltp.sd =rsaKey[0];
        ltp.s = rsaKey[1];

        TerminalPointOutput PointOutePut;
        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed outside the try, so a timeout setting that is not an integer string throws rather
        // than yielding a result.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if(isNetworkAvailable()) {
                PointOutePut = service.GetPoint(ltp);
                // A null reply sets nothing, so the caller receives result and Message exactly as
                // the PointbackgroundResultParam constructor left them.
                if (PointOutePut != null) {
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    ResultParam.terminalPoint = PointOutePut;
                }
            } else {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }
        }catch (Exception e){
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

        }
        // Single exit: success does not return early as in the other tasks, so every outcome comes
        // through here.
        return ResultParam;
    }

    @Override
    protected void onPostExecute(PointbackgroundResultParam result) {
        super.onPostExecute(result);
        // Same null test as onPreExecute, the only place pdia is created.
        if(_context!=null)
            pdia.dismiss();
        delegate.ViewPointCompletionResult(result);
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
}
