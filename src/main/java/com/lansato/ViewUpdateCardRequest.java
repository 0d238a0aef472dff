/*
 * Uploads an image for one card request detail, identified by its id, to the PepService
 * UpdateCardRequest method on a background thread and passes the result to a delegate. The
 * constructor keeps the id and the image as a VectorByte. doInBackground wraps them in an
 * UpdateCardRequestInput with the mobile number and the two RSA.GenerateSignAndData strings.
 * onPreExecute shows a non-cancelable progress dialog and onPostExecute dismisses it before
 * calling the delegate, both only when a Context was given.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.CardRequestOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.UpdateCardRequestInput;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.belneto.pepmerchant.Global;

public class ViewUpdateCardRequest extends AsyncTask<String, Integer, com.lansato.UpdateCardRequestbackgroundResultParam> {
    private ViewUpdateCardRequestDelegate delegate;
    private Context _context;
    private ProgressDialog pdia;
    private int _cardRequestDetailId;
    private VectorByte _cardImage;


    public  ViewUpdateCardRequest(Context context, ViewUpdateCardRequestDelegate viewUpdateCardRequestDelegate, int CardRequestDetailId, VectorByte cardImage){
        _context=context;
        _cardRequestDetailId=CardRequestDetailId;
        _cardImage=cardImage;
        delegate=viewUpdateCardRequestDelegate;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return  (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Sets only the delegate: _context stays null so no dialog is shown, the detail id defaults to
     * 0 and the image is null.
     */
    public ViewUpdateCardRequest(ViewUpdateCardRequestDelegate viewSaveCardRequestDelegate){
        delegate=viewSaveCardRequestDelegate;
    }

    @Override
    protected UpdateCardRequestbackgroundResultParam doInBackground(String... params) {
        UpdateCardRequestbackgroundResultParam ResultParam=new UpdateCardRequestbackgroundResultParam();
        // Default text, kept when the reply is null or the call throws; success leaves it
        // unchanged.
        ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        String[] rsaKey=RSA.GenerateSignAndData();

        String urlAuth=SettingsParam.getUrl();
        urlAuth=urlAuth+"PepService.asmx";

        UpdateCardRequestInput ltp=new UpdateCardRequestInput();
        ltp.mnu=SettingsParam.getMOBILE_NUMBER();
        ltp.cardRequestDetailId=_cardRequestDetailId;
        ltp.cardImage=_cardImage;

        ltp.sd=rsaKey[0];
        ltp.s=rsaKey[1];
        PepService service = new PepService();
        service.setUrl(urlAuth);
        // Parsed outside the try, so a non-numeric timeout throws from doInBackground instead of
        // giving a failed result.
        int tout=Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut=tout;
        try {

            if(isNetworkAvailable()){
                CardRequestOutput cardRequestOutput=service.UpdateCardRequest(ltp);
                if(cardRequestOutput!=null){
                    // Any non-null reply is success here, whatever its status field says;
                    // ViewSaveCardRequest copies that status instead.
                    ResultParam.result=true;
                    ResultParam.cardRequestOutput=cardRequestOutput;
                    return ResultParam;
                }

            }
            else {
                // No call is made; the no-connection message replaces the default.
                ResultParam.result=false;
                ResultParam.Message="اینترنت برقرار نمیباشد";
            }

        } catch (Exception e) {

            ResultParam.result=false;
            ResultParam.Message="خطای داخلی در فراخوانی سرویس";
        }

        // Covers a null reply, no network and a caught exception alike.
        ResultParam.result=false;
        return ResultParam;

    }

    @Override
    protected void onPostExecute(com.lansato.UpdateCardRequestbackgroundResultParam result) {
        super.onPostExecute(result);
        // Same condition that created pdia in onPreExecute, so dismiss only runs on an existing
        // dialog.
        if(_context!=null) {
            pdia.dismiss();
        }
        delegate.ViewUpdateCardRequestCompletionResult(result);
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

    public interface ViewUpdateCardRequestDelegate{
        void ViewUpdateCardRequestCompletionResult(UpdateCardRequestbackgroundResultParam result);
    }

}
