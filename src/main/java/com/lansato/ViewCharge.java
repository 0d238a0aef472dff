/*
 * Fetches charge information for one provider from the PepService web service off the UI thread
 * and hands the outcome to a caller-supplied delegate. As an AsyncTask, onPreExecute shows a
 * blocking progress dialog when a context was given. doInBackground builds a signed
 * ChargeInfoInput and calls GetCharge, and onPostExecute closes the dialog and passes the
 * ChargebackgroundResultParam to the delegate. The params passed to execute are not read.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.ChargeInfoInput;
import com.FensaLio.WebServices.PepService.ChargeInfoOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class ViewCharge extends AsyncTask<String, Integer, ChargebackgroundResultParam>
{

    /**
     * Callback run on the UI thread from onPostExecute with the filled result, whether the call
     * succeeded or failed.
     */
    public interface ViewChargeDelegate{
        void ViewChargeCompletionResult(ChargebackgroundResultParam result);
    }

    private ProgressDialog pdia;
    private ViewChargeDelegate delegate;
    private String _ProviderIS;
    private Context _context;

    /**
     * Keeping a non-null context is what makes the task show, and later dismiss, the progress
     * dialog.
     */
    public ViewCharge(Context context, String ProviderIS, ViewChargeDelegate viewChargeDelegate){
        _context=context;
        _ProviderIS=ProviderIS;
        delegate=viewChargeDelegate;
    }

    /**
     * Checks connectivity through Global.context rather than _context, so it works even when the
     * task was built without a context; true only when an active network exists and is connected
     * or connecting.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Stores only the delegate: _context and _ProviderIS stay null, so no dialog appears and
     * providerIS is sent as null.
     */
    public ViewCharge(ViewChargeDelegate viewCardDelegate, int TerminalNo){
        this.delegate = viewCardDelegate;

    }
    protected ChargebackgroundResultParam doInBackground(String... params) {
        ChargebackgroundResultParam ResultParam=new ChargebackgroundResultParam();
        // The message starts as the internal-error text so that a null GetCharge reply, which
        // falls through to the end with no other change, still reports that text.
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth=SettingsParam.getUrl();
        // The file name is appended directly, so the stored base URL must end with a path
        // separator.
        urlAuth +="PepService.asmx";
        ChargeInfoInput charge=new ChargeInfoInput();
        charge.mnu= SettingsParam.getMOBILE_NUMBER();
        charge.providerIS=_ProviderIS;
        charge.sd =rsaKey[0];
        charge.s = rsaKey[1];
        ChargeInfoOutput ChargeOutePut;
        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed outside the try block, so the timeout setting must be an integer string or the
        // exception leaves doInBackground.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if(isNetworkAvailable()) {
                ChargeOutePut = service.GetCharge(charge);
                if (ChargeOutePut != null) {
                    ResultParam.result = true;
                    ResultParam.Message = "";
                    ResultParam.chargeInfo = ChargeOutePut;
                    // This early return is the only path that hands back result true.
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
        // Every path that reaches here (null reply, no network, or exception) ends with result
        // false.
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(ChargebackgroundResultParam result) {
        super.onPostExecute(result);
        // pdia exists only when _context was set in onPreExecute, so the same check guards the
        // dismiss.
        if(_context!=null)
            pdia.dismiss();
        delegate.ViewChargeCompletionResult(result);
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
