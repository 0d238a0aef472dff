/*
 * Sends a card request (postal code, address, comment, printing price and a vector of detail rows)
 * to the PepService SaveCardRequest method on a background thread and hands the outcome to a
 * delegate. onPreExecute shows a non-cancelable progress dialog when a Context was given.
 * doInBackground builds a CardRequestInput from the stored fields, the mobile number from
 * SettingsParam and the two strings from RSA.GenerateSignAndData. onPostExecute then dismisses the
 * dialog and calls the delegate on the UI thread. The String parameters passed to execute are
 * never read.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardRequestInput;
import com.FensaLio.WebServices.PepService.CardRequestOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.VectorCardRequestDetailRow;
import com.belneto.pepmerchant.Global;

public class ViewSaveCardRequest extends AsyncTask<String, Integer, com.lansato.SaveCardRequestbackgroundResultParam> {
    private ViewSaveCardRequestDelegate delegate;
    private Context _context;
    private ProgressDialog pdia;
    private String _address;
    private String _postalCode;
    private String _comment;
    private String _printingPrice;
    private VectorCardRequestDetailRow _listOfCardRequestDetail;

    /**
     * Holds the request fields until doInBackground copies them into the service input; nothing is
     * checked here, so null or empty values are copied as given.
     */
    public  ViewSaveCardRequest(Context context, ViewSaveCardRequestDelegate viewSaveCardRequestDelegate, String postalCode, String address, String comment, String printingPrice,
                                VectorCardRequestDetailRow listOfCardRequestDetail){
        _context=context;
        _postalCode=postalCode;
        _address=address;
        _comment=comment;
        _printingPrice=printingPrice;
        _listOfCardRequestDetail=listOfCardRequestDetail;
        delegate=viewSaveCardRequestDelegate;
    }

    /**
     * Checks connectivity through Global.context rather than _context, so it works with either
     * constructor; true means a network is connected or connecting.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return  (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Sets only the delegate: _context stays null, so no dialog is shown and every request field
     * stays null.
     */
    public ViewSaveCardRequest(ViewSaveCardRequestDelegate viewSaveCardRequestDelegate){
        delegate=viewSaveCardRequestDelegate;
    }

    @Override
    protected SaveCardRequestbackgroundResultParam doInBackground(String... params) {
        SaveCardRequestbackgroundResultParam ResultParam=new SaveCardRequestbackgroundResultParam();
        // Default text, kept when the reply is null or the call throws; the success path does not
        // change it either.
        ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        // Element 0 goes to sd and element 1 to s, so the returned array needs at least two
        // entries.
        String[] rsaKey=RSA.GenerateSignAndData();

        String urlAuth=SettingsParam.getUrl();
        urlAuth=urlAuth+"PepService.asmx";

        CardRequestInput ltp=new CardRequestInput();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.postalCode=_postalCode;
        ltp.sendAddress=_address;
        ltp.description=_comment;
        ltp.printingPrice=_printingPrice;
        ltp.listOfCardRequestDetail=_listOfCardRequestDetail;

        ltp.sd=rsaKey[0];
        ltp.s=rsaKey[1];
        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed before the try block, so a non-numeric timeout setting throws out of
        // doInBackground instead of becoming a failed result.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {

            if(isNetworkAvailable()){
                CardRequestOutput cardRequestOutput=service.SaveCardRequest(ltp);
                if(cardRequestOutput!=null){
                    // Success comes from the server's status flag, so a non-null reply can still
                    // give result false.
                    ResultParam.result=cardRequestOutput.status;
                    ResultParam.cardRequestOutput=cardRequestOutput;
                    return ResultParam;
                }

            }
            else {
                ResultParam.result=false;
                ResultParam.Message="اینترنت برقرار نمیباشد";
            }

        } catch (Exception e) {

            ResultParam.result=false;
            ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        }

        // Reached when the reply is null, the network is down or the call threw; in each case
        // result ends up false.
        ResultParam.result=false;
        return ResultParam;

    }

    @Override
    protected void onPostExecute(com.lansato.SaveCardRequestbackgroundResultParam result) {
        super.onPostExecute(result);
        // Same test as onPreExecute, so pdia is dismissed only when it was created.
        if(_context!=null) {
            pdia.dismiss();
        }
        // Runs on the UI thread after the dialog is gone; the delegate must not be null.
        delegate.ViewSaveCardRequestCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(_context!=null){
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال ارسال تصاویر، لطفا منتظر بمانید");
            pdia.show();
        }
    }

    public interface ViewSaveCardRequestDelegate{
        void ViewSaveCardRequestCompletionResult(SaveCardRequestbackgroundResultParam result);
    }

}
