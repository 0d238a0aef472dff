/*
 * Sends a gift card payment to PepService on a background thread and uses a local table of
 * unfinished transaction indexes to avoid charging twice. Before a new payment, it asks the server
 * about the first index left in that table; if the server returns transactions for it, the task
 * stops and hands them back instead of paying again. Otherwise it takes the next index from the
 * registry, records it as unfinished, sends the CardRequestPaymentInput and clears the record once
 * any reply arrives. The progress dialog opened in onPreExecute is closed in onPostExecute just
 * before the delegate receives the result.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.GiftCardDb;
import com.DataBase.UnSuccessTransactionsClass;
import com.FensaLio.WebServices.PepService.CardRequestPaymentInput;
import com.FensaLio.WebServices.PepService.CardRequestPaymentOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.belneto.pepmerchant.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentServiceGiftCardPay extends AsyncTask<String,Integer,GiftCardPaybackgroundResultParam>  {

    private ProgressDialog pdia;
    private Context _context;
    private TransactionInput _transactionInput;
    private CardRequestPaymentInput _CardRequestPaymentInput;
    private PaymentServiceGiftCardDelegate delegate;

    public PaymentServiceGiftCardPay(Context context, CardRequestPaymentInput CardRequestPaymentInput , TransactionInput TransactionInput, PaymentServiceGiftCardDelegate paymentServiceThirdPartyPayDelegate)
    {
        this._context=context;
        this._CardRequestPaymentInput = CardRequestPaymentInput;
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

    public PaymentServiceGiftCardPay(PaymentServiceGiftCardDelegate paymentServiceThirdPartyPayDelegate, int TerminalNo) {

        // TerminalNo is dropped and both inputs stay null, so doInBackground returns at once with
        // the default message and no dialog is shown.
        this.delegate=paymentServiceThirdPartyPayDelegate;

    }

    @Override
    protected GiftCardPaybackgroundResultParam doInBackground(String... params)
    {

        //region Initialize
        final GiftCardPaybackgroundResultParam ResultParam = new GiftCardPaybackgroundResultParam();
        ResultParam.Message ="درخواست شما با مشکل مواجه شد،لطفا به بخش سوابق تراکنش مراجعه کنید در صورت نبود تراکنش با پشتیبانی تماس بگیرید";
        // A task built with only a delegate has no payment to send.
        if (_CardRequestPaymentInput == null)
            return ResultParam;

        // A single sd/s pair signs both the payment request and the lookup request built below.
        String[] rsaKey=  RSA.GenerateSignAndData();

        String urlAuth = SettingsParam.getUrl();

        urlAuth += "PepService.asmx";
        //endregion


        _CardRequestPaymentInput.mnu =SettingsParam.getMOBILE_NUMBER();


        _CardRequestPaymentInput.sd=rsaKey[0];
        _CardRequestPaymentInput.s=rsaKey[1];


        // The transaction input is used only for the lookup of an earlier unfinished index, and it
        // carries the same mobile number and signature as the payment.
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
                ResultParam.Message  = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }

            // This stays 1 only when the registry holds no previous index.
            int transactionIndex = 1;

            // A leftover unsuccessful transaction is looked up on the server before a new payment is sent
            FactoryUnSuccessTransactions factory=new FactoryUnSuccessTransactions(_context);
            List<UnSuccessTransactionsClass> listUnSuccess = factory.GetAll();
            // Only the first stored record is looked up, because DeleteAll below removes every
            // record once the server has answered.
            if(listUnSuccess.size() > 0)
            {
                _transactionInput.transactionIndex =listUnSuccess.get(0).TransactionIndex;
                SearchTransactionOutput SearchOutePut = service.GetFinancialTransactionByIndex( _transactionInput );

                // A null lookup reply returns before DeleteAll, so the record survives and the
                // next run checks the same index again.
                if(SearchOutePut == null) {

                    ResultParam.result = false;
                    ResultParam.Message = "پاسخی از سرور دریافت نشد";
                    ResultParam.backResult = false;
                    return ResultParam;
                }

                factory.DeleteAll();

                // A null or empty transaction list counts as "not found", and the flow goes on to
                // a fresh payment.
                if ( SearchOutePut.listOfTransactions !=null) {
                    if (!SearchOutePut.listOfTransactions.isEmpty()) {

                        // The Message "FinancialTransaction", together with transactionInfo, tells
                        // the caller to show the transaction found on the server; no new payment
                        // is sent.
                        ResultParam.result = false;
                        ResultParam.Message = "FinancialTransaction";
                        ResultParam.backResult = false;
                        ResultParam.transactionInfo = SearchOutePut;
                        return ResultParam;
                    }
                }

            }

            // Example: an empty stored value gives index 1 and stores "1", while a stored "41"
            // gives 42 and stores "42". The registry is written before the payment call, so a
            // failed payment still moves the stored index on.
            String lastTransactionIndex=SettingsParam.getLastTransactionIndex();
            if("".equals(lastTransactionIndex))
            {
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex","1");
            }else{
                transactionIndex=Integer.parseInt(lastTransactionIndex) + 1;
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex",String.valueOf(transactionIndex));
            }

            // Formatting the current time and parsing it back drops the milliseconds, so a time of
            // 12:30:05.789 is stored as 12:30:05.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String dateFormatNow  = dateFormat.format(date);


            UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
            unSuccessTransactionsClass.TransactionIndex = transactionIndex;
            unSuccessTransactionsClass.CreatedDate  = dateFormat.parse(dateFormatNow);
            // The record is inserted before the request, so an exception or a null reply leaves it
            // in place for the lookup on the next run.
            factory.Insert(unSuccessTransactionsClass);


            _CardRequestPaymentInput.transactionIndex = transactionIndex;

            CardRequestPaymentOutput tardRequestPaymentOutput = service.CardRequestPayment(_CardRequestPaymentInput);

            if(tardRequestPaymentOutput!=null) {

                // Local gift card data is wiped only when the server reports a successful payment.
                if(tardRequestPaymentOutput.status)
                {
                    GiftCardDb giftCardDb=new GiftCardDb(_context);
                    giftCardDb.DeleteAll();
                }

                // Any reply, successful or not, means the server answered for this index, so the
                // unfinished record is removed.
                factory.DeleteAll();

                // Both result and backResult end up equal to the reply's status, and Message
                // always takes the server's message on both branches.
                ResultParam.result = tardRequestPaymentOutput.status;
                ResultParam.cardRequestPaymentOutput=tardRequestPaymentOutput;
                ResultParam.backResult = true;
                ResultParam.Message = tardRequestPaymentOutput.message;

                if (!ResultParam.cardRequestPaymentOutput.status) {
                    ResultParam.backResult = false;
                    ResultParam.Message = tardRequestPaymentOutput.message;
                }
                else
                {
                    ResultParam.backResult = true;
                    ResultParam.Message = tardRequestPaymentOutput.message;
                }


                return ResultParam;
            }
            // A null payment reply keeps the default message set at the start, and the unfinished
            // record stays for the next run.
            ResultParam.result = false;
            ResultParam.backResult = false;
        } catch ( Exception e ) {

            // An exception replaces the message with the internal-error text; any record already
            // inserted is not removed.
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            ResultParam.backResult = false;

        }
        return ResultParam;
    }

    @Override
    protected void onPostExecute(GiftCardPaybackgroundResultParam result) {
        super.onPostExecute(result);
        // The same _context check as in onPreExecute, so pdia exists whenever it is dismissed.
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
    public interface PaymentServiceGiftCardDelegate
    {
        public void taskCompletionResult(GiftCardPaybackgroundResultParam result);
    }
}
