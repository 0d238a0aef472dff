/*
 * Looks up the holder and bank details for a source and a destination card from the PepService web
 * service on a background thread, and hands the outcome to a delegate. onPreExecute shows a
 * progress dialog the user cannot cancel when a Context was given. doInBackground builds a signed
 * CardInformationInput and calls the service. onPostExecute closes the dialog and passes the
 * result object to taskCompletionResult on the UI thread. The result's Message starts as a generic
 * internal-error text, and each path that gets further overwrites it.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardInformationInput;
import com.FensaLio.WebServices.PepService.CardInformationOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.belneto.pepmerchant.Global;

public class PaymentServiceGetCardInformation extends AsyncTask<String,Integer,CardInformationbackgroundResultParam>  {

    private ProgressDialog pdia;
    private Context _context;
    private String _SrcCardNumber;
    private String _DestCardNumber;
    private PaymentServiceGetCardInformationDelegate delegate;

    public PaymentServiceGetCardInformation(Context context, String SrcCardNumber, String DestCardNumber, PaymentServiceGetCardInformationDelegate paymentServiceGetCardInformationDelegate)
    {
        this._context=context;
        this._SrcCardNumber = SrcCardNumber;
        this._DestCardNumber = DestCardNumber;
        this.delegate=paymentServiceGetCardInformationDelegate;
    }

    //region Check Network
    private boolean isNetworkAvailable() {
        // Uses the global application Context rather than _context, so the check also works for
        // tasks built without a Context; it returns false when there is no active network.
        ConnectivityManager cm =
                (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    //endregion

    public PaymentServiceGetCardInformation(PaymentServiceGetCardInformationDelegate paymentServiceGetCardInformationDelegate, int TerminalNo) {

        // TerminalNo is not stored, and _context and both card numbers stay null, so onPreExecute
        // shows no dialog and onPostExecute skips the dismiss.
        this.delegate=paymentServiceGetCardInformationDelegate;

    }

    @Override
    protected CardInformationbackgroundResultParam doInBackground(String... params)
    {

        //region Initialize
        final CardInformationbackgroundResultParam ResultParam = new CardInformationbackgroundResultParam();
        ResultParam.Message ="خطای داخلی در فراخوانی سرویس";

        // One call yields both values sent with the request: element 0 goes into sd and element 1
        // into s.
        String[] rsaKey=  RSA.GenerateSignAndData();

        String urlAuth = SettingsParam.getUrl();

        // The endpoint name is appended with no separator, so the stored base URL has to end with
        // the path separator itself.
        urlAuth += "PepService.asmx";
        //endregion

        CardInformationInput cardInformationInput=new CardInformationInput();
        cardInformationInput.mnu =SettingsParam.getMOBILE_NUMBER();

        cardInformationInput.srcCardNumber =_SrcCardNumber;
        cardInformationInput.destCardNumber =_DestCardNumber;

        cardInformationInput.sd=rsaKey[0];
        cardInformationInput.s=rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;

        try {
            // The network is checked after the request is built but before any service call, so an
            // offline device returns the no-internet message without contacting the server.
            if(!isNetworkAvailable())
            {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }

            CardInformationOutput cardInformationOut = service.GetCardInformation( cardInformationInput );

            if(cardInformationOut!= null) {

                // result and backResult are both true for any non-null reply, even when its status
                // is false; the caller tells real success apart by Message being "success" and by
                // the card fields being filled.
                ResultParam.result = true;
                if (!cardInformationOut.status) {

                    ResultParam.Message = cardInformationOut.message;

                } else {


                    ResultParam.Message = "success";
                    ResultParam.BankName=cardInformationOut.bankName;
                    ResultParam.CardHolderName=cardInformationOut.cardHolderName;
                    ResultParam.ReferenceNumber=cardInformationOut.referenceNumber;
                    ResultParam.CardNoDest=cardInformationOut.cardNoDest;

                }
                ResultParam.backResult = true;
                return ResultParam;
            }
            // A null reply leaves the initial internal-error Message in place, with both flags
            // false.
            ResultParam.backResult = false;
            ResultParam.result = false;

        } catch ( Exception e ) {

            ResultParam.backResult = false;
            ResultParam.result = false;
            ResultParam.Message ="خطای داخلی در فراخوانی سرویس";

        }
        return ResultParam;
    }

    @Override
    protected void onPostExecute(CardInformationbackgroundResultParam result) {
        super.onPostExecute(result);
        // This uses the same null check as onPreExecute, so pdia always exists whenever it is
        // dismissed here.
        if(_context!=null)
            pdia.dismiss();

        delegate.taskCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(_context!=null) {
            pdia=new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال ارسال، لطفا منتظر بمانید...");
            pdia.show();
        }
    }
    public interface PaymentServiceGetCardInformationDelegate
    {
        public void taskCompletionResult(CardInformationbackgroundResultParam result);
    }
}
