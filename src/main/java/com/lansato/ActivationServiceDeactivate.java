/*
 * Runs the deactivation call to the activation web service off the UI thread and passes the
 * outcome to a callback. onPreExecute shows a progress dialog that cannot be cancelled.
 * doInBackground builds a signed AuthParam and calls Deactivate. onPostExecute closes the dialog
 * and hands the delegate "1" for a true status or "0" for anything else. AsyncTask runs these
 * steps in this order, and the dialog depends on that.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.FensaLio.WebServices.ActivationService.AuthParam;

public class ActivationServiceDeactivate extends AsyncTask<String, Void, String>  {

	 private Context _context;
	 private ProgressDialog ObjProgDialog;

 	 /**
 	  * Must be non-null, because onPostExecute calls it with no check.
 	  */
 	 private DeactivateDelegate delegate = null;
	 
	 public interface DeactivateDelegate {
         void deactivateCompletionResult(String Message);
     }
 	  
 	  public ActivationServiceDeactivate (Context context, DeactivateDelegate theDelegate) {
 		  _context = context;
 	      this.delegate = theDelegate;
 	  }
 	  
 	  protected void onPreExecute() {
 	    super.onPreExecute();
         ObjProgDialog = new ProgressDialog(_context);
         ObjProgDialog.setCancelable(false);
         ObjProgDialog.setMessage("لطفا منتظر بمانید");
         ObjProgDialog.show();
 	  }
 	  
 	@Override
 	protected String doInBackground(String... params) {
 		// خروجی
 		String strMessage = "";

		// Index 0 goes to sd and index 1 goes to s, so the array needs at least two entries.
		String result[]=RSA.GenerateSignAndData();
	    com.FensaLio.WebServices.ActivationService.ActivationService service =new com.FensaLio.WebServices.ActivationService.ActivationService();
	    String urlAuth=SettingsParam.getWebServiceURL();
	    // The service file name is appended with no separator added.
	    urlAuth+= "ActivationService.asmx";
        service.setUrl( urlAuth );
        // The timeout text must be a decimal integer, and this parse sits outside the try block
        // below.
        service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());
	    com.FensaLio.WebServices.ActivationService.AuthParam input=new AuthParam();
	    input.mnu=SettingsParam.getMOBILE_NUMBER();
	    input.s=result[1];
	    input.sd=result[0];
	    
 		com.FensaLio.WebServices.ActivationService.MessageResult authOutput =new com.FensaLio.WebServices.ActivationService.MessageResult();

 // خروجی فراخوانی سرویس
		
 		try {
 			// A null reply, a false status or an exception each produce "0", so the caller always
 			// receives exactly one character.
 			authOutput = service.Deactivate(input);
 			if(authOutput!=null){
 				if(authOutput.status){
 					strMessage+="1";
                 }
                 else
                     strMessage+="0";
 			}
 			else
 				strMessage+="0";
 	 		
 		} catch (Exception e) {
 			strMessage+="0";
 		}
 		
         return strMessage;

 	}

 	  
 	  @Override
     protected void onPostExecute(String result) {
         super.onPostExecute(result);
         
         // Runs on the UI thread after doInBackground returns, so the dialog created in
         // onPreExecute exists at this point.
         ObjProgDialog.dismiss();
         
         delegate.deactivateCompletionResult(result);
 	  }
	
}
