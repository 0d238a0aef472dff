/*
 * Sends a third-party payment through PepService on a background thread and reports the outcome to
 * a delegate as a CharityPaybackgroundResultParam. A local table of unfinished transaction indexes
 * guards against paying twice: a pending index is first looked up on the server, and a match
 * returns the found transactions instead of making a new payment. When nothing is pending or
 * found, the next index from the registry is stored as unfinished, sent with the
 * ThirdPartyPaymentInput, and cleared once the server replies. The progress dialog opened in
 * onPreExecute is closed in onPostExecute just before the delegate is called.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.UnSuccessTransactionsClass;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.ThirdPartyPaymentInput;
import com.FensaLio.WebServices.PepService.ThirdPartyPaymentOutput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.belneto.pepmerchant.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentServiceThirdPartyPay extends AsyncTask<String,Integer,CharityPaybackgroundResultParam>  {

    private ProgressDialog pdia;
    private Context _context;
    private TransactionInput _transactionInput;
    private ThirdPartyPaymentInput _ThirdPartyPaymentInput;
    private PaymentServiceThirdPartyPayDelegate delegate;

    public PaymentServiceThirdPartyPay(Context context, ThirdPartyPaymentInput ThirdPartyPaymentInput , TransactionInput TransactionInput, PaymentServiceThirdPartyPayDelegate paymentServiceThirdPartyPayDelegate)
    {
        this._context=context;
        this._ThirdPartyPaymentInput = ThirdPartyPaymentInput;
        this._transactionInput=TransactionInput;
        this.delegate=paymentServiceThirdPartyPayDelegate;
    }

    //region Check Network
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) Global.context.getSystemService(Global.context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    //endregion

    public PaymentServiceThirdPartyPay(PaymentServiceThirdPartyPayDelegate paymentServiceThirdPartyPayDelegate, int TerminalNo) {

        // TerminalNo is ignored, and with both inputs null, doInBackground returns immediately
        // with the default message.
        this.delegate=paymentServiceThirdPartyPayDelegate;

    }

    @Override
    protected CharityPaybackgroundResultParam doInBackground(String... params)
    {

        //region Initialize
        final CharityPaybackgroundResultParam ResultParam = new CharityPaybackgroundResultParam();
        ResultParam.Message ="درخواست شما با مشکل مواجه شد،لطفا به بخش سوابق تراکنش مراجعه کنید در صورت نبود تراکنش با پشتیبانی تماس بگیرید";
        // A task built with only a delegate has no payment to send.
        if (_ThirdPartyPaymentInput == null)
            return ResultParam;

        // The same sd/s pair is placed on both the payment input and the lookup input below.
        String[] rsaKey=  RSA.GenerateSignAndData();

        String urlAuth = SettingsParam.getUrl();

        urlAuth += "PepService.asmx";
        //endregion


        _ThirdPartyPaymentInput.mnu =SettingsParam.getMOBILE_NUMBER();


        _ThirdPartyPaymentInput.sd=rsaKey[0];
        _ThirdPartyPaymentInput.s=rsaKey[1];


        // _transactionInput serves only to query the server for an earlier unfinished index.
        _transactionInput.mnu =SettingsParam.getMOBILE_NUMBER();

        _transactionInput.sd=rsaKey[0];
        _transactionInput.s=rsaKey[1];



        PepService service = new PepService();
        service.setUrl(urlAuth);
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;

        TransactionbackgroundResultParam transactionbackgroundResultParam=new TransactionbackgroundResultParam();
        try {
            if(!isNetworkAvailable())
            {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }

            // The fallback index, used when the registry has no stored value.
            int transactionIndex = 1;

            // A leftover unsuccessful transaction is looked up on the server before a new payment is sent
            FactoryUnSuccessTransactions factory=new FactoryUnSuccessTransactions(_context);
            List<UnSuccessTransactionsClass> listUnSuccess = factory.GetAll();
            // Only the first pending record is queried; a later DeleteAll clears all of them after
            // any server answer.
            if(listUnSuccess.size() > 0)
            {
                _transactionInput.transactionIndex =listUnSuccess.get(0).TransactionIndex;
                SearchTransactionOutput SearchOutePut = service.GetFinancialTransactionByIndex( _transactionInput );

                // Returning here skips DeleteAll, so the pending record is kept and queried again
                // on the next attempt.
                if(SearchOutePut == null) {

                    ResultParam.result = false;
                    ResultParam.Message = "پاسخی از سرور دریافت نشد";
                    ResultParam.backResult = false;
                    return ResultParam;
                }

                factory.DeleteAll();

                if ( SearchOutePut.listOfTransactions !=null) {
                    if (!SearchOutePut.listOfTransactions.isEmpty()) {

                        // The server knows the earlier index, so no new payment is made; the
                        // caller checks the "FinancialTransaction" Message and reads
                        // transactionInfo.
                        ResultParam.result = false;
                        ResultParam.Message = "FinancialTransaction";
                        ResultParam.backResult = false;
                        ResultParam.transactionInfo = SearchOutePut;
                        return ResultParam;
                    }
                }

            }

            // Example: a stored "7" becomes index 8 and "8" is written back, while an empty value
            // keeps index 1 and writes "1"; the update happens before the payment is sent.
            String lastTransactionIndex=SettingsParam.getLastTransactionIndex();
            if("".equals(lastTransactionIndex))
            {
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex","1");
            }else{
                transactionIndex=Integer.parseInt(lastTransactionIndex) + 1;
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex",String.valueOf(transactionIndex));
            }

            // The round trip through the pattern truncates CreatedDate to whole seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String dateFormatNow  = dateFormat.format(date);


            UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
            unSuccessTransactionsClass.TransactionIndex = transactionIndex;
            unSuccessTransactionsClass.CreatedDate  = dateFormat.parse(dateFormatNow);
            // The index is marked unfinished before the call, so a crash, an exception or a null
            // reply leaves it to be checked next time.
            factory.Insert(unSuccessTransactionsClass);


            _ThirdPartyPaymentInput.transactionIndex = transactionIndex;

            ThirdPartyPaymentOutput thirdPartyOutput = service.ThirdPartyPayment(_ThirdPartyPaymentInput);

            if(thirdPartyOutput!=null) {

                // The record is cleared for any reply, whatever its status, since the server has
                // answered for this index.
                factory.DeleteAll();

                // backResult is reset on both branches below to match status, and Message is
                // always the server's message.
                ResultParam.result = thirdPartyOutput.status;
                ResultParam.thirdPartyPaymentOutput=thirdPartyOutput;
                ResultParam.backResult = true;
                ResultParam.Message = thirdPartyOutput.message;

                if (!ResultParam.thirdPartyPaymentOutput.status) {
                    ResultParam.backResult = false;
                    ResultParam.Message = thirdPartyOutput.message;
                }
                else
                {
                    ResultParam.backResult = true;
                    ResultParam.Message = thirdPartyOutput.message;
                }


                return ResultParam;
            }
            // A null reply keeps the default message from the start, and the pending record
            // remains.
            ResultParam.result = false;
            ResultParam.backResult = false;
        } catch ( Exception e ) {

            // Any exception, including one from the lookup, parsing or database calls, lands here
            // with the internal-error text.
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            ResultParam.backResult = false;
        }
        return ResultParam;
    }

    @Override
    protected void onPostExecute(CharityPaybackgroundResultParam result) {
        super.onPostExecute(result);
        // pdia was created in onPreExecute under the same condition, so it is never null here.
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
    public interface PaymentServiceThirdPartyPayDelegate
    {
        public void taskCompletionResult(CharityPaybackgroundResultParam result);
    }
}
