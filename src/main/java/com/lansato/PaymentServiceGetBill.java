/*
 * Fetches bill details for a bill id and payment code from the PepService web service on a
 * background thread and reports them to a delegate on the UI thread. The request carries the
 * configured mobile number and a freshly generated signature pair. Unlike the payment tasks, it
 * keeps no local state and makes no pending-transaction check. A progress dialog is shown and
 * closed only when a context was supplied.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.BillInfoInput;
import com.FensaLio.WebServices.PepService.BillInfoOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.belneto.pepmerchant.Global;

public class PaymentServiceGetBill extends AsyncTask<String, Integer, BillbackgroundResultParam> {
    /**
     * Exists only when _context was given; both lifecycle callbacks check _context before touching
     * it.
     */
    private ProgressDialog pdia;
    private PaymentServiceGetBillDelegate delegate = null;
    private String _BillId;
    private String _PaymentCode;
    private Context _context;

    public interface PaymentServiceGetBillDelegate {
        void taskCompletionResult(BillbackgroundResultParam billbackgroundResultParam);
    }

    public PaymentServiceGetBill(Context _Context, String BillId, String PaymentCode, PaymentServiceGetBillDelegate paymentServiceGetBillDelegate) {
        super();
        _context = _Context;
        _BillId = BillId;
        _PaymentCode = PaymentCode;
        delegate = paymentServiceGetBillDelegate;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Leaves the bill id, payment code and context null, so the request is sent with null bill
     * fields and no dialog appears.
     */
    public PaymentServiceGetBill(PaymentServiceGetBillDelegate paymentServiceGetBillDelegate, int TerminalNo) {
        delegate = paymentServiceGetBillDelegate;
    }

    @Override
    protected BillbackgroundResultParam doInBackground(String... params) {
        BillbackgroundResultParam ResultParam = new BillbackgroundResultParam();
        // Default message, also left in place when GetBillInfo returns null.
        ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
        // Element 0 of the generated pair is sent as sd and element 1 as s.
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";

        BillInfoInput bii = new BillInfoInput();
        bii.mnu = SettingsParam.getMOBILE_NUMBER();
        bii.billId = _BillId;
        bii.paymentCode = _PaymentCode;
        bii.sd = rsaKey[0];
        bii.s = rsaKey[1];

        PepService service = new PepService();
        service.setUrl(urlAuth);
        // The timeout is stored as text in settings and parsed before use.
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        try {

            if (!isNetworkAvailable()) {
                ResultParam.result = false;
                ResultParam.Message = "اینترنت برقرار نمیباشد";
                ResultParam.backResult = false;
                return ResultParam;
            }
            BillInfoOutput BillOutePut;
            BillOutePut = service.GetBillInfo(bii);

            // Any reply sets result and backResult true, and the error code then picks the
            // message. CheckBillCompany passes the server message through, Success sets the text
            // success and attaches BillInfo, and every other code gets the generic internal-error
            // text. Callers must check the message, since BillInfo is set only on Success.
            if (BillOutePut != null) {
                ResultParam.result = true;
                if(BillOutePut.errorCode == WS_Enums.enmErrorCode.CheckBillCompany){
                    ResultParam.Message = BillOutePut.message;
                }
                else if(BillOutePut.errorCode == WS_Enums.enmErrorCode.Success){
                    ResultParam.Message = "success";
                    ResultParam.BillInfo = BillOutePut;
                }
                else{
                    ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
                }
                ResultParam.backResult = true;
                return ResultParam;
            }
        }
        catch (Exception e){
            ResultParam.backResult = false;
            ResultParam.result = false;
            ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
            return ResultParam;
        }
        // Reached only when GetBillInfo returns null; the default message stays.
        ResultParam.backResult = false;
        ResultParam.result = false;
        return ResultParam;
    }

    @Override
    protected void onPostExecute(BillbackgroundResultParam result) {
        super.onPostExecute(result);
        // Dismisses only a dialog that onPreExecute created, then always hands the result to the
        // delegate on the UI thread.
        if (_context != null)
            pdia.dismiss();
        delegate.taskCompletionResult(result);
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
}
