/*
 * Requests a terminal's rank from PepService in the background and hands a backgroundResultParam
 * to a ViewRankDelegate. The flow mirrors the other view tasks, but the network check goes through
 * Utility.isNetworkAvailable, and every branch sets its own result and message, including a
 * separate message for a null reply. When the service answers, success follows the reply's status,
 * and Utility translates its errorCode into the message.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.TerminalInputParam;
import com.FensaLio.WebServices.PepService.TerminalRankOutPut;

public class ViewRank extends AsyncTask<String, Integer, backgroundResultParam>
{

    public interface ViewRankDelegate{
        void ViewRankCompletionResult(backgroundResultParam result);
    }

    private ProgressDialog pdia;
    private ViewRankDelegate delegate;
    private int _TerNo;
    private Context _context;

    /**
     * A non-null context enables the progress dialog around the call.
     */
    public ViewRank(Context context, int TerminalNo, ViewRankDelegate viewRankDelegate){
        _context=context;
        _TerNo=TerminalNo;
        delegate=viewRankDelegate;
    }

    /**
     * No context is kept, so no progress dialog appears. TerminalNo is stored.
     */
    public ViewRank(ViewRankDelegate viewRankDelegate, int TerminalNo){
        this.delegate = viewRankDelegate;
        _TerNo = TerminalNo;

    }
    protected backgroundResultParam doInBackground(String... params) {
        backgroundResultParam ResultParam=new backgroundResultParam();
        // Called once per run; its two elements fill sd and s of the request.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth=SettingsParam.getUrl();
        // The service file name is appended directly, so the configured base must end with a
        // separator.
        urlAuth +="PepService.asmx";
        TerminalInputParam ltp=new TerminalInputParam();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.terminalNo=_TerNo;
        ltp.sd =rsaKey[0];
        ltp.s = rsaKey[1];

        TerminalRankOutPut RankOutPut;
        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed before the try, so a non-integer timeout setting escapes the catch below.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {
            if(Utility.isNetworkAvailable()) {
                RankOutPut = service.GetRank(ltp);
                if (RankOutPut != null) {
                    // status and errorCode come from the server, so a reply can arrive yet still
                    // report failure, with the text chosen by
                    // Utility.GetErrorCodeMessagefromPepService.
                    ResultParam.result = RankOutPut.status;
                    ResultParam.Message = Utility.GetErrorCodeMessagefromPepService(RankOutPut.errorCode);
                    ResultParam.Terminalrank=RankOutPut;
                } else {
                    // A null reply gets its own text, distinct from the no-network and exception
                    // messages.
                    ResultParam.result = false;
                    ResultParam.Message = "خطا در اتصال";
                }
            } else {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
            }
        }catch (Exception e){
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";

        }
        return ResultParam;
    }

    @Override
    protected void onPostExecute(backgroundResultParam result) {
        super.onPostExecute(result);
        // pdia is only created when _context is non-null, so the dismiss uses the same guard.
        if(_context!=null)
            pdia.dismiss();
        delegate.ViewRankCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Skipped for the delegate-only constructor, which leaves _context null.
        if(_context!=null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }
}
