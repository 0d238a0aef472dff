/*
 * Sends a card-to-card payment to the PepService web service on a background thread and hands the
 * outcome to a delegate on the UI thread. onPreExecute shows a non-cancelable progress dialog when
 * a context was given, and doInBackground signs both inputs, checks connectivity, settles any
 * transaction left pending by an earlier run and only then submits a new one. onPostExecute closes
 * the dialog and calls the delegate. Pending transactions are kept in a local store and the last
 * used index in the registry under LastTransactionIndex, the same store and key the charge payment
 * task uses.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.UnSuccessTransactionsClass;
import com.FensaLio.WebServices.PepService.CardToCardPaymentInput;
import com.FensaLio.WebServices.PepService.CardToCardPaymentOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.belneto.pepmerchant.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentServiceCardToCardPay extends AsyncTask<String, Integer, CardToCardbackgroundResultParam> {
    /**
     * Created only in onPreExecute and only when _context is non-null; onPostExecute makes the
     * same check before dismissing it.
     */
    private ProgressDialog pdia;
    private PaymentServiceCardToCardPayDelegate delegate = null;
    private CardToCardPaymentInput _CardToCardPaymentInput;
    private Context _context;
    private TransactionInput _transactionInput;

    public interface PaymentServiceCardToCardPayDelegate {
        void taskCompletionResult(CardToCardbackgroundResultParam CardToCardbackgroundResultParam);
    }

    /**
     * Callers supply only the payment details: doInBackground fills in the mobile number and
     * signature fields of both inputs, and the TransactionInput is reused to query a pending
     * transaction.
     */
    public PaymentServiceCardToCardPay(Context _Context, CardToCardPaymentInput CardToCardPaymentInput, TransactionInput TransactionInput, PaymentServiceCardToCardPayDelegate paymentServiceCardToCardPayDelegate) {
        super();
        _context = _Context;
        _CardToCardPaymentInput = CardToCardPaymentInput;
        _transactionInput = TransactionInput;
        delegate = paymentServiceCardToCardPayDelegate;
    }

    /**
     * Queries Global.context rather than _context, so it also works for a task built without a
     * context; it is true while a network is connected or connecting.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Leaves _context and both inputs null, so no progress dialog is shown and doInBackground
     * returns its default message at once.
     */
    public PaymentServiceCardToCardPay(PaymentServiceCardToCardPayDelegate paymentServiceCardToCardPayDelegate, int TerminalNo) {
        delegate = paymentServiceCardToCardPayDelegate;
    }

    @Override
    protected CardToCardbackgroundResultParam doInBackground(String... params) {
        CardToCardbackgroundResultParam ResultParam = new CardToCardbackgroundResultParam();
        // Default message, kept when there is no payment input and when the payment call yields
        // null.
        ResultParam.Message = "درخواست شما با مشکل مواجه شد،لطفا به بخش سوابق تراکنش مراجعه کنید در صورت نبود تراکنش با پشتیبانی تماس بگیرید";
        // A task built with only a delegate has no payment to send.
        if (_CardToCardPaymentInput == null)
            return ResultParam;
        // Element 0 of the generated pair goes to sd and element 1 to s, and both inputs get the
        // same pair, so the lookup and the payment carry matching signature data.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";
        _CardToCardPaymentInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _CardToCardPaymentInput.sd = rsaKey[0];
        _CardToCardPaymentInput.s = rsaKey[1];
        _transactionInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _transactionInput.sd = rsaKey[0];
        _transactionInput.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // The timeout setting is stored as text and parsed here before being handed to the
        // service.
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        try {
            if (!isNetworkAvailable()) {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }
            // Look up a previously unfinished transaction before starting a new one
            FactoryUnSuccessTransactions factory = new FactoryUnSuccessTransactions(_context);
            List<UnSuccessTransactionsClass> listUnSuccess;
            listUnSuccess = factory.GetAll();
            if (listUnSuccess.size() > 0) {
                // Only the first pending record is checked; the whole list is cleared below once
                // the server answers.
                _transactionInput.transactionIndex = listUnSuccess.get(0).TransactionIndex;
                SearchTransactionOutput SearchOutePut;
                SearchOutePut = service.GetFinancialTransactionByIndex(_transactionInput);
                // With no answer the pending record is kept, so the next attempt queries the same
                // index again before any new payment is made.
                if (SearchOutePut == null) {
                    ResultParam.result = false;
                    ResultParam.Message = "پاسخی از سرور دریافت نشد";
                    ResultParam.backResult = false;
                    return ResultParam;
                } else {
                    // Cleared as soon as the server answers, found or not: a found transaction is
                    // reported once, and a missing one lets the new payment go ahead.
                    factory.DeleteAll();
                    if (SearchOutePut.listOfTransactions != null && !SearchOutePut.listOfTransactions.isEmpty()) {

                        // A transaction found under the pending index is returned instead of
                        // paying again; callers recognise this case by the FinancialTransaction
                        // message and read transactionInfo.
                        ResultParam.result = false;
                        ResultParam.Message = "FinancialTransaction";
                        ResultParam.backResult = false;
                        ResultParam.transactionInfo = SearchOutePut;
                        return ResultParam;
                    }
                }
            }
            // The new index is the stored last index plus one, so a stored 41 gives 42, and an
            // empty value starts at 1. It is saved before the request is sent, so a failed request
            // does not hand its index to the next payment.
            int transactionIndex = 1;

            String lastTransactionIndex = SettingsParam.getLastTransactionIndex();

            if ("".equals(lastTransactionIndex)) {
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", "1");
            } else {
                transactionIndex = Integer.parseInt(lastTransactionIndex) + 1;
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", String.valueOf(transactionIndex));
            }

            // Formatting the current time and parsing it back drops the milliseconds, so
            // CreatedDate holds the time to the whole second.
            SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            java.util.Date date = new java.util.Date();
            String dateFormatNow = DateFormat.format(date);

            UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
            unSuccessTransactionsClass.TransactionIndex = transactionIndex;
            unSuccessTransactionsClass.CreatedDate = (Date)DateFormat.parse(dateFormatNow);
            // The pending record is written before the call, so if the call throws or returns null
            // the next run finds it and checks the server first.
            factory.Insert(unSuccessTransactionsClass);
            _CardToCardPaymentInput.transactionIndex = transactionIndex;
            CardToCardPaymentOutput CardToCardPaymentOut;

            CardToCardPaymentOut = service.CardToCardPayment(_CardToCardPaymentInput);
            if (CardToCardPaymentOut != null) {
                // Any response, whether its status is true or false, counts as settled and clears
                // the pending record; status and message are passed through unchanged.
                factory.DeleteAll();
                ResultParam.result = CardToCardPaymentOut.status;
                ResultParam.Message = CardToCardPaymentOut.message;
                ResultParam.CardToCardInfo = CardToCardPaymentOut;
                ResultParam.backResult = true;
                return ResultParam;
            }
        }
        catch (Exception e){
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            ResultParam.backResult = false;
            return ResultParam;
        }
        // Reached only when the payment call returns null; the pending record stays and the
        // default message is kept.
        ResultParam.result = false;
        ResultParam.backResult = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(CardToCardbackgroundResultParam result) {
        super.onPostExecute(result);
        // Dismisses only when onPreExecute created a dialog, then always calls the delegate, which
        // runs on the UI thread.
        if (_context != null)
            pdia.dismiss();
        delegate.taskCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Without a context no dialog is shown, which is the case for tasks made with the
        // delegate-only constructor.
        if (_context != null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال ارسال، لطفا منتظر بمانید...");
            pdia.show();
        }
    }
}
