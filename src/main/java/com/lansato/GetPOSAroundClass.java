/*
 * Asks the PepService web service for points of sale around a given location and category, and
 * reports the outcome to a delegate as a PosLocOutPutParam with a status and message. Network
 * unavailability, a null response and exceptions each map to a false status with a fixed message.
 * The progress dialog, the completion callback and the cancel message all require a context. The
 * two-argument constructor leaves the context null, so that form shows no dialog and makes no
 * callback.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.POSLocInput;
import com.FensaLio.WebServices.PepService.POSLocOutput;
import com.FensaLio.WebServices.PepService.PepService;
import com.google.android.gms.maps.model.LatLng;

public class GetPOSAroundClass extends AsyncTask<String, Integer, PosLocOutPutParam> {

    private Context _context;
    private ProgressDialog pdia;
    private GetPOSDelegate delegate;
    private LatLng MyLoc;
    private String category;


    /**
     * Leaves the context and category null.
     */
    public GetPOSAroundClass(GetPOSDelegate GetPOSDel, LatLng Loc) {
        MyLoc = Loc;

        this.delegate = GetPOSDel;
    }

    public GetPOSAroundClass(Context context,String Category, LatLng Loc, GetPOSDelegate GetPOSDel) {
        MyLoc = Loc;
        category = Category;
        this._context = context;
        this.delegate = GetPOSDel;
    }

    @Override
    protected PosLocOutPutParam doInBackground(String... params) {
        // Builds a signed request with the mobile number, the location and category from the
        // constructor, and a fixed radius of 5000.
        PosLocOutPutParam ResultParam = new PosLocOutPutParam();
        String[] rsaKey = RSA.GenerateSignAndData();
        String urlAuth = SettingsParam.getUrl();
        urlAuth += "PepService.asmx";
        POSLocInput pli = new POSLocInput();
        pli.mnu = SettingsParam.getMOBILE_NUMBER();
        pli.sd = rsaKey[0];
        pli.s = rsaKey[1];
        pli.myLatitude =  MyLoc.latitude;
        pli.myLongitude =  MyLoc.longitude;
        pli.category = category;
        pli.radious=5000;
        PepService service = new PepService();
        service.setUrl(urlAuth);
        int tout = Integer.parseInt(SettingsParam.getTimeOut());
        service.timeOut = tout;
        POSLocOutput res = new POSLocOutput();
        try {
            // Network availability is checked first, so no call is made while offline.
            if (Utility.isNetworkAvailable()) {
                res = service.GetPosAroundMe(pli);
                if (res == null) {
                    ResultParam.status = false;
                    ResultParam.message = "خطا در اتصال";
                } else {
                    ResultParam.status = res.status;
                    ResultParam.message = res.message;
                    // On a response, the status and message are copied over and the full output is
                    // kept for the caller.
                    ResultParam.posLocOut = res;
                }

            } else {
                ResultParam.status = false;
                ResultParam.message = "اینترنت برقرار نمیباشد";
            }
        } catch (Exception ex) {
            ResultParam.status = false;
            ResultParam.message = "خطای داخلی در فراخوانی سرویس";
        }
        return ResultParam;
    }

    @Override
    protected void onPostExecute(PosLocOutPutParam result) {
        super.onPostExecute(result);
        if (_context != null) {
            pdia.dismiss();
            delegate.GetPOSCompletionResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (_context != null) {
            pdia = new ProgressDialog(_context);
            pdia.setCancelable(false);
            pdia.setMessage("در حال دریافت، لطفا منتظر بمانید...");
            pdia.show();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (_context != null) {
            Utility.ShowMessage("انصراف", "عملیات دریافت توسط کاربر لغو شد", _context);
        }

    }

    public interface GetPOSDelegate {
        void GetPOSCompletionResult(PosLocOutPutParam posLoc);
    }

}
