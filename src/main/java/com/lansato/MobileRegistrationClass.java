/*
 * Runs a device activation request off the UI thread. onPreExecute shows a progress dialog that
 * cannot be cancelled. doInBackground builds an AuthenticationParam from the mobile number, public
 * key, IMEI and app and OS details, then sends it to the activation web service, recording the
 * outcome in isAuthSuccess and errMessage. On success, onPostExecute saves the mobile number and a
 * private key, opens ActivationActivity and calls the delegate; otherwise it shows an error
 * message with the failure text.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.DataBase.FactoryDBRegistry;
import com.FensaLio.WebServices.ActivationService.ActivationService;
import com.FensaLio.WebServices.ActivationService.AuthenticationParam;
import com.FensaLio.WebServices.ActivationService.AuthenticationResult;
import com.belneto.pepmerchant.ActivationActivity;

public class MobileRegistrationClass extends AsyncTask<String, Integer, String> {
    private Context _context;
    private RegistrationDelegate delegate = null;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so the
     * UI thread sees the background writes.
     */
    Boolean isAuthSuccess = false;
    String errMessage;
    String _MobileNumber;
    String _PublickKey;
    PublicAndPrivateKeyResult key = new PublicAndPrivateKeyResult();
    private ProgressDialog pdia;

    public interface RegistrationDelegate {
        void RegistrationDelegateCompletionResult(String result);
    }

    public MobileRegistrationClass(
            Context context,
            String MobileNumber,
            String PublickKey,
            RegistrationDelegate RegistrationDelegate) {
        _context = context;
        _MobileNumber = MobileNumber;
        _PublickKey = PublickKey;
        delegate = RegistrationDelegate;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pdia = new ProgressDialog(_context);
        pdia.setCancelable(false);
        pdia.setMessage("درحال فعالسازی، لطفا منتظر بمانید");
        pdia.show();
    }

    @Override
    protected String doInBackground(String... params) {
        LogHistoryParams param = new LogHistoryParams();
        TelephonyManager telephonyManager = ((TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE));
        // Needs a non-null context and the phone-state permission for getDeviceId.
        String imei = telephonyManager.getDeviceId();

        ActivationService service = new ActivationService();
        String urlAuth = SettingsParam.getWebServiceURL();
        // The service file name is appended directly, so the configured base URL must end with a
        // path separator.
        urlAuth += "ActivationService.asmx";
        service.setUrl(urlAuth);
        service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());

        AuthenticationParam apActive = new AuthenticationParam();
        apActive.apv = param.apv();
        apActive.dm = param.dm();
        apActive.mno = _MobileNumber;
        apActive.osn = param.osn();
        apActive.osv = param.osv();
        apActive.imei = imei;
        apActive.pk = _PublickKey;

        // An empty key skips the network call; a null key would throw here, so callers pass at
        // least an empty string.
        if (apActive.pk.equals("")) {
            isAuthSuccess = false;
            errMessage = "کلیدها دریافت نشد";
        } else {
            AuthenticationResult res = new AuthenticationResult();
            try {
                res = service.Authentication(apActive);
                // A null reply and a false status both count as failure; only the latter supplies
                // the server's own message.
                if (res == null) {
                    isAuthSuccess = false;
                    errMessage = "پاسخی از سرور دریافت نشد";
                } else {
                    if (res.status) {
                        isAuthSuccess = true;
                    } else {
                        isAuthSuccess = false;
                        errMessage = res.message;
                    }
                }
            } catch (Exception e) {
                isAuthSuccess = false;
                // The exception message becomes the shown error text and may be null.
                errMessage = e.getMessage();
            }

        }

        return null;
    }

    @Override
    protected void onPostExecute(String st) {
        super.onPostExecute(st);
        if (_context != null) {
            // Assumes onPreExecute already created the dialog.
            pdia.dismiss();

            if (isAuthSuccess) {
                SettingsParam.setMOBILE_NUMBER(_MobileNumber);
                FactoryDBRegistry.SetValueByKeyName("PrivateKey", key.PrivateKey);
                _context.startActivity(new Intent(_context, ActivationActivity.class));
                // st is the null returned by doInBackground, so the delegate receives only a
                // completion signal.
                delegate.RegistrationDelegateCompletionResult(st);
            } else
                Utility.ShowMessage("", "کد فعالسازی ارسال نشد\nتوضیح: \n" + errMessage, _context);
        }
    }


}
