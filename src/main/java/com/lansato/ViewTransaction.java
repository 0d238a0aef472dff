/*
 * Queries financial transactions from the PepService GetFinancialTransaction method on a
 * background thread and delivers the result to a delegate. The constructor stores the filter
 * values: type, start and end date strings, and follow-up number. doInBackground copies them into
 * a SearchTransactionInput with the mobile number and the two RSA.GenerateSignAndData strings, and
 * returns the reply as transactionInfo. A non-cancelable progress dialog is shown in onPreExecute
 * and dismissed in onPostExecute, both only when a Context was supplied.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionInput;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.belneto.pepmerchant.Global;

public class ViewTransaction extends AsyncTask<String,Integer,TransactionbackgroundResultParam> {
    private ViewTransactionDelegate delegate;
    private Context _context;
    private ProgressDialog pdia;
    private String _StartDate;
    private String _EndDate;
    private int _TypeIs;
    private int _FollowupNumber;

    public ViewTransaction(Context context,int TypeIs, String  StartDate,String EndDate,int FollowupNumber,ViewTransactionDelegate viewTransactionDelegate){
        _context=context;
        _TypeIs=TypeIs;
        _StartDate=StartDate;
        _EndDate=EndDate;
        _FollowupNumber=FollowupNumber;
        delegate=viewTransactionDelegate;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return  (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Sets only the delegate: no dialog appears, the date filters are null and the int filters are
     * 0.
     */
    public ViewTransaction(ViewTransactionDelegate viewTransactionDelegate){
        delegate=viewTransactionDelegate;
    }

    @Override
    protected TransactionbackgroundResultParam doInBackground(String... params) {
        TransactionbackgroundResultParam ResultParam=new TransactionbackgroundResultParam();
        ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        // Element 0 goes to sd and element 1 to s, so the returned array needs at least two
        // entries.
        String[] rsaKey=RSA.GenerateSignAndData();

        String urlAuth=SettingsParam.getUrl();
        urlAuth=urlAuth+"PepService.asmx";

        SearchTransactionInput sti=new SearchTransactionInput();
        sti.mnu=SettingsParam.getMOBILE_NUMBER();
        sti.sd=rsaKey[0];
        sti.s=rsaKey[1];
        sti.typeIs=_TypeIs;
        sti.followupNumber=_FollowupNumber;
        sti.startDate=_StartDate;
        sti.endDate=_EndDate;

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed before the try, so a non-numeric timeout setting throws out of doInBackground
        // rather than producing a failed result.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {


            if(isNetworkAvailable()){
                SearchTransactionOutput SearchTransactionOutePut=service.GetFinancialTransaction(sti);
                if(SearchTransactionOutePut!=null){
                    // Any non-null reply counts as success and the message is cleared; the reply's
                    // content is not inspected.
                    ResultParam.result=true;
                    ResultParam.Message="";
                    ResultParam.transactionInfo=SearchTransactionOutePut;
                    return ResultParam;
                }

            }
            else {
                // The service is not called at all; the caller gets result false with the
                // no-connection message.
                ResultParam.result=false;
                ResultParam.Message="اینترنت برقرار نمیباشد";
            }


        } catch (Exception e) {

            ResultParam.result=false;
            ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        }

        // Reached on a null reply, no network or an exception; each leaves result false.
        ResultParam.result=false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(TransactionbackgroundResultParam result) {
        super.onPostExecute(result);
        // Matches the onPreExecute test, so pdia is never dismissed unless it was created.
        if(_context!=null) {
            pdia.dismiss();
        }
        delegate.ViewTransactionCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(_context!=null){
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }

    public interface ViewTransactionDelegate{
        void ViewTransactionCompletionResult(TransactionbackgroundResultParam result);
    }

}
