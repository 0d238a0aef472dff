/*
 * Sends a bill payment in the background and passes a PaymentbackgroundResultParam to the delegate
 * on the UI thread. It first checks the network and the local table of unfinished transactions. If
 * a leftover entry is known to the server, that record is returned instead of paying again.
 * Otherwise it takes the next transaction index from the registry, records it as unfinished, calls
 * BillPayment, and clears the record once any reply arrives.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.UnSuccessTransactionsClass;
import com.FensaLio.WebServices.PepService.PaymentInfoInput;
import com.FensaLio.WebServices.PepService.PaymentInfoOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.SearchTransactionOutput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.belneto.pepmerchant.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentServiceBillPay extends AsyncTask<String, Integer, PaymentbackgroundResultParam> {
    private Context _context;
    private PaymentServiceBillPayDelegate delegate = null;
    private ProgressDialog pdia;
    private PaymentInfoInput _PaymentInfoInput;
    private TransactionInput _transactionInput;


    private boolean isNetworkAvailable() {
        // Uses the global context, so it also works for tasks built without one; true only for an
        // active network that is connected or connecting.
        ConnectivityManager cm = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * The terminal number is ignored and no context is kept, so no progress dialog is shown for
     * this task.
     */
    public PaymentServiceBillPay(PaymentServiceBillPayDelegate paymentServiceBillPayDelegate, int TerminalNo) {
        delegate = paymentServiceBillPayDelegate;
    }

    public PaymentServiceBillPay(Context context, PaymentInfoInput PaymentInfoInput, TransactionInput TransactionInput, PaymentServiceBillPayDelegate paymentServiceBillPayDelegate) {
        _context = context;
        _PaymentInfoInput = PaymentInfoInput;
        _transactionInput = TransactionInput;
        delegate = paymentServiceBillPayDelegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_context != null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال ارسال، لطفا منتظر بمانید...");
            pdia.show();
        }

    }

    @Override
    protected PaymentbackgroundResultParam doInBackground(String... params) {

        PaymentbackgroundResultParam ResultParam = new PaymentbackgroundResultParam();

        // Default message, kept on any path below that doesn't overwrite it, such as a null
        // BillPayment reply.
        ResultParam.Message = "درخواست شما با مشکل مواجه شد،لطفا به بخش سوابق تراکنش مراجعه کنید در صورت نبود تراکنش با پشتیبانی تماس بگیرید";
        // A task built with only a delegate has no payment to send.
        if (_PaymentInfoInput == null)
            return ResultParam;

        // Element 0 goes to each request's sd field and element 1 to s, so both requests carry the
        // same pair.
        String[] rsaKey = RSA.GenerateSignAndData();

        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";

        _PaymentInfoInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _PaymentInfoInput.sd = rsaKey[0];
        _PaymentInfoInput.s = rsaKey[1];

        _transactionInput.mnu = SettingsParam.getMOBILE_NUMBER();
        _transactionInput.sd = rsaKey[0];
        _transactionInput.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);

        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;

        try {
            if (isNetworkAvailable() == false) {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }

            // A leftover unfinished transaction is looked up on the server before starting a new one
            FactoryUnSuccessTransactions factory = new FactoryUnSuccessTransactions(_context);
            List<UnSuccessTransactionsClass> listUnSuccess = factory.GetAll();
            // Only the first leftover entry is queried, but all entries are deleted once the
            // server replies.
            if (listUnSuccess.size() > 0) {
                _transactionInput.transactionIndex = listUnSuccess.get(0).TransactionIndex;
                SearchTransactionOutput SearchOutePut = service.GetFinancialTransactionByIndex(_transactionInput);

                if (SearchOutePut == null) {
                    ResultParam.result = false;
                    ResultParam.Message = "پاسخی از سرور دریافت نشد";
                    ResultParam.backResult = false;
                    return ResultParam;
                }

                // A null reply returns before this, which keeps the leftover for the next attempt.
                factory.DeleteAll();
                if ((SearchOutePut.listOfTransactions != null) && (!SearchOutePut.listOfTransactions.isEmpty())) {
                    ResultParam.result = false;
                    // This marker message, with the details in transactionInfo, tells the caller
                    // an earlier transaction exists, so no new payment is sent.
                    ResultParam.Message = "FinancialTransaction";
                    ResultParam.backResult = false;
                    ResultParam.transactionInfo = SearchOutePut;
                    return ResultParam;
                }

            }

            // Example: a stored "41" gives index 42 and stores "42"; an empty value gives 1 and
            // stores "1". Saving happens before the call, so a failed attempt still uses up its
            // index.
            int transactionIndex = 1;
            String lastTransactionIndex = SettingsParam.getLastTransactionIndex();
            if ("".equals(lastTransactionIndex)) {

                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", "1");

            } else {
                transactionIndex = Integer.parseInt(lastTransactionIndex);
                ++transactionIndex;

                FactoryDBRegistry.InsertOrUpdateValueByKeyName("LastTransactionIndex", String.valueOf(transactionIndex));
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            String dateFormatNow = dateFormat.format(date);

            UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
            unSuccessTransactionsClass.TransactionIndex = transactionIndex;
            // Formatting and then parsing drops the milliseconds, so CreatedDate holds whole
            // seconds in local time.
            unSuccessTransactionsClass.CreatedDate = dateFormat.parse(dateFormatNow);
            // Recorded before the payment call so that a crash or a missing reply leaves it for
            // the next run's lookup.
            factory.Insert(unSuccessTransactionsClass);

            _PaymentInfoInput.transactionIndex = transactionIndex;
            PaymentInfoOutput PaymentOutePut = service.BillPayment(_PaymentInfoInput);

            if (PaymentOutePut != null) {
                factory.DeleteAll();
                // Any reply clears the record; result follows the server status, while backResult
                // only marks that a reply came back.
                ResultParam.result = PaymentOutePut.status;
                ResultParam.Message = PaymentOutePut.message;
                ResultParam.PaymentInfo = PaymentOutePut;
                ResultParam.backResult = true;
                return ResultParam;
            }
        } catch (Exception e) {
            // Any exception, including local storage or date parsing errors, gives a generic
            // internal-error message and keeps any existing unfinished record.
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            ResultParam.backResult = false;

            return ResultParam;
        }
        // Reached when BillPayment returns null: the unfinished record stays and the default
        // message is kept.
        ResultParam.result = false;
        ResultParam.backResult = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(PaymentbackgroundResultParam result) {
        super.onPostExecute(result);
        // The dialog exists only when a context was given; the delegate is called in every case
        // and must be non-null.
        if (_context != null)
            pdia.dismiss();
        delegate.taskCompletionResult(result);
    }

    public interface PaymentServiceBillPayDelegate {
        void taskCompletionResult(PaymentbackgroundResultParam result);
    }
}
