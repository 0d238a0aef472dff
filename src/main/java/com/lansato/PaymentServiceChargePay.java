/*
 * Pays for a phone charge through the PepService web service on a background thread and reports
 * the outcome to a delegate on the UI thread. Before paying, doInBackground signs both inputs,
 * checks connectivity and asks the server about any transaction left pending by an earlier run,
 * returning that transaction instead of paying again if the server knows it. A new payment takes
 * the next index from the registry key LastTransactionIndex and is recorded as pending until a
 * response arrives. This store and key are the same ones the card-to-card task uses, so the two
 * tasks draw indexes from one sequence. A progress dialog is shown and closed only when a context
 * was supplied.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.UnSuccessTransactionsClass;
import com.FensaLio.WebServices.PepService.ChargePaymentInput;
import com.FensaLio.WebServices.PepService.ChargePaymentOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.belneto.pepmerchant.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentServiceChargePay extends AsyncTask<String, Integer, ChargePaybackgroundResultParam> {
    /**
     * Created only in onPreExecute when _context is non-null; onPostExecute checks the same
     * condition before dismissing it.
     */
    private ProgressDialog pdia;
    private PaymentServiceChargePayDelegate delegate = null;
    private ChargePaymentInput _ChargePaymentInput;
    private Context _context;
    private TransactionInput _transactionInput;
    public interface PaymentServiceChargePayDelegate{
        void taskCompletionResult(ChargePaybackgroundResultParam chargePaybackgroundResultParam);
    }


    /**
     * The ChargePaymentInput carries the charge details, and the TransactionInput is reused to
     * look up a pending transaction; doInBackground fills the mobile number and signature fields
     * of both.
     */
    public PaymentServiceChargePay(Context _Context, ChargePaymentInput ChargePaymentInput,TransactionInput TransactionInput,PaymentServiceChargePayDelegate paymentServiceChargePayDelegate) {
        super();
        _context = _Context;
        _ChargePaymentInput = ChargePaymentInput;
        _transactionInput = TransactionInput;
        delegate = paymentServiceChargePayDelegate;
    }

    /**
     * Uses Global.context, not _context, so the check also works for a task created without a
     * context.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Leaves _context and both inputs null, so no dialog is shown and doInBackground returns the
     * default message immediately.
     */
    public PaymentServiceChargePay(PaymentServiceChargePayDelegate paymentServiceChargePayDelegate,int TerminalNo) {
        delegate = paymentServiceChargePayDelegate;
    }

    @Override
    protected ChargePaybackgroundResultParam doInBackground(String... params) {
        ChargePaybackgroundResultParam ResultParam = new ChargePaybackgroundResultParam();
        // Default message, kept for the missing-input case and when ChargePayment returns null.
        ResultParam.Message = "درخواست شما با مشکل مواجه شد،لطفا به بخش سوابق تراکنش مراجعه کنید در صورت نبود تراکنش با پشتیبانی تماس بگیرید";
        // A task built with only a delegate has no payment to send.
        if (_ChargePaymentInput == null)
            return ResultParam;
        // Both inputs get the same pair: element 0 as sd and element 1 as s.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";
        _ChargePaymentInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _ChargePaymentInput.sd = rsaKey[0];
        _ChargePaymentInput.s = rsaKey[1];
        _transactionInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _transactionInput.sd = rsaKey[0];
        _transactionInput.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // The timeout is read as text from settings and parsed to an int for the service.
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        TransactionbackgroundResultParam TransactionbackgroundResultParam = new TransactionbackgroundResultParam();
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
                // Only the first pending record is looked up; the whole list is cleared once the
                // server replies.
                _transactionInput.transactionIndex = listUnSuccess.get(0).TransactionIndex;
                SearchTransactionOutput SearchOutePut;
                SearchOutePut = service.GetFinancialTransactionByIndex(_transactionInput);
                // No reply leaves the pending record in place, so the next attempt checks the same
                // index again.
                if (SearchOutePut == null) {
                    ResultParam.result = false;
                    ResultParam.Message = "پاسخی از سرور دریافت نشد";
                    ResultParam.backResult = false;
                    return ResultParam;
                } else {
                    // Any reply clears the pending list, so a found transaction is reported only
                    // once and an unknown one lets a new payment proceed.
                    factory.DeleteAll();
                    if (SearchOutePut.listOfTransactions != null && !SearchOutePut.listOfTransactions.isEmpty()) {
                        // A transaction the server already has under the pending index is returned
                        // with the FinancialTransaction message and transactionInfo set, and no
                        // new charge is made.
                        ResultParam.result = false;
                        ResultParam.Message = "FinancialTransaction";
                        ResultParam.backResult = false;
                        ResultParam.transactionInfo = SearchOutePut;
                        return ResultParam;
                    }
                }
            }
            // The index is the stored value plus one, e.g. 7 becomes 8; with no stored value it
            // starts at 1. The new value is persisted before the request, so no later payment
            // reuses it even if this one fails.
            int transactionIndex = 1;

            String lastTransactionIndex = SettingsParam.getLastTransactionIndex();

            if ("".equals(lastTransactionIndex)) {
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", "1");
            } else {
                transactionIndex = Integer.parseInt(lastTransactionIndex) + 1;
                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", String.valueOf(transactionIndex));
            }

            // Formatting and reparsing the current time drops the milliseconds, so CreatedDate is
            // whole seconds.
            SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            java.util.Date date = new java.util.Date();
            String dateFormatNow = DateFormat.format(date);
            UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
            unSuccessTransactionsClass.TransactionIndex = transactionIndex;
            unSuccessTransactionsClass.CreatedDate = (Date)DateFormat.parse(dateFormatNow);
            // Recorded as pending before the call, so a thrown exception or a null reply leaves a
            // record the next run will resolve with the server.
            factory.Insert(unSuccessTransactionsClass);
            _ChargePaymentInput.transactionIndex = transactionIndex;
            ChargePaymentOutput ChargeOutePut;
            ChargeOutePut = service.ChargePayment(_ChargePaymentInput);

            if (ChargeOutePut != null) {
                // A non-null reply settles the transaction and clears the pending record; result
                // always mirrors the server status.
                factory.DeleteAll();
                ResultParam.result = ChargeOutePut.status;
                ResultParam.chargePaymentOutput = ChargeOutePut;
                ResultParam.backResult = true;
                ResultParam.Message = ChargeOutePut.message;
                // A reply counts as usable only if it lists at least one charge payment. With an
                // empty list backResult turns false, and an empty server message is replaced by a
                // fixed server-error text so the caller always has something to show.
                if(ResultParam.chargePaymentOutput.listOfChargePayments.size()>0){
                    ResultParam.backResult = true;
                    ResultParam.Message = ChargeOutePut.message;
                }
                else {
                    ResultParam.backResult = false;
                    ResultParam.Message = TextUtils.isEmpty(ChargeOutePut.message) ? "خطا در سرور" : ChargeOutePut.message;
                }
                return ResultParam;
            }
        }
        catch (Exception e){
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            ResultParam.backResult = false;
            return ResultParam;
        }
        // Reached only when ChargePayment returns null; the pending record remains and the default
        // message is kept.
        ResultParam.result = false;
        ResultParam.backResult = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(ChargePaybackgroundResultParam result) {
        super.onPostExecute(result);
        // The dialog is dismissed only if one was created; the delegate is called in every case on
        // the UI thread.
        if (_context != null)
            pdia.dismiss();
        delegate.taskCompletionResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Tasks created without a context, such as through the delegate-only constructor, run
        // without a dialog.
        if (_context != null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال ارسال، لطفا منتظر بمانید...");
            pdia.show();
        }
    }
}
