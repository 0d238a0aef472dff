package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.UserFileReqInput;
import com.FensaLio.WebServices.PepService.UserFileReqOutput;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.belneto.pepmerchant.Global;

/**
 * Fetches a user file from the service in the background and reports it to the delegate on the UI
 * thread.
 */
public class ShowFile extends AsyncTask<String, Integer, ShowFileResult> {
	public interface ShowFileDelegate {
		void ShowFileCompletionResult(ShowFileResult result);

	}

	private Context _context;
	private int _fileId;
	private boolean _result = false;
	private ShowFileDelegate delegate;
	private UserFileReqOutput ResultParam = null;

	public ShowFile(Context context, int FileId, ShowFileDelegate showFileDelegate) {
		_context = context;
		_fileId = FileId;
		delegate = showFileDelegate;
	}

	/**
	 * Without a context, no progress dialog is created or dismissed.
	 */
	public ShowFile(ShowFileDelegate Delegate, int FileId) {
		delegate = Delegate;
		_fileId = FileId;
	}

	private ProgressDialog pdia;

	private boolean isNetworkAvailable() {
		// Uses Global.context, so this works even when no context was passed in.
		ConnectivityManager cm = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	@Override
	protected ShowFileResult doInBackground(String... params) {
		ShowFileResult Result = new ShowFileResult();
		// A new signature is generated for every request: element 0 goes to sd, element 1 to s.
		String[] rsaKey = RSA.GenerateSignAndData();
		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";

		UserFileReqInput input = new UserFileReqInput(); // ایجاد شی ورودی وب سرویس
		/******* Set Parameters *******/
		input.mnu = SettingsParam.getMOBILE_NUMBER();
		input.userFileId = _fileId;
		input.sd = rsaKey[0];
		input.s = rsaKey[1]; // ذخیره امضاء ایجاد شده در RSA ذخیره شده در شی ورودی

		/***** Create Web Service & Post Parameters *********/
		PepService service = new PepService(); // ایجاد انتخ وب سرویس
		service.setUrl(urlAuth);// تنظیم آدرس وب سرویس
		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;
		try { // آماده کردن کد برای دریافت خطاهای شبکه
			// The outer catch also covers failures inside the connectivity check itself.
			if (isNetworkAvailable()) {
				try {
					ResultParam = service.GetUserFile(input); // اجرای وب سرویس
					if (ResultParam == null)
						// چک کردن نول بودن خورجی وب سرویس
					{
						Result.result = false;
						Result.Message = "خطا در برقراری ارتباط.لطفا اینترنت خود را چک نمایید.در صورت اطمینان از اتصال اینترنت با پشتیبانی تماس حاصل فرمایید.";
					}

					// چک کردن وضعیت پاسخ
					else if (ResultParam.status == true) // اکر وضعیت پاسخ وب سرویس مثبت بود
					{
						Result.result = true; // نتیجه وب سرویس مثبت ذخیره گردد
						_result = true;
						// fileContent is copied only on success. On failure, it stays unset in the
						// result.
						Result.fileContent = ResultParam.fileContent;
					} else { // در غیر اینصورت (وضعیت ما از نوع منفی می باشد)
						if (ResultParam.errorCode == WS_Enums.enmErrorCode.InternalError) // خطای داخلی از سمت سرور وب سرویس
						{
							Result.result = false;
							Result.Message = " خطای داخلی رخ داده است.";
						} else {
							Result.result = false;
							Result.Message = "خطا در پاسخ سرویس";
						}
					}
				} catch (Exception er) {// کلاس exception قابلیت برگشت هر دو نوع خطا را خواهد داشت
					Result.result = false;
					er.printStackTrace();
					Result.Message = "خطا در پاسخ سرویس";
				}
			} else {
				Result.result = false; // نتیجه وب سرویس منفی در خروجی تابع ذخیره گردد
				Result.Message = "اینترنت برقرار نمیباشد";
			}
		} catch (Exception e) {
			Result.result = false;
			Result.Message = "خطای داخلی در فراخوانی سرویس"; // پیام خطای مورد نظر برای کاربر در خروجی تابع ذخیره گردد.
		}
		return Result;
	}

	@Override
	protected void onPostExecute(ShowFileResult result) {
		super.onPostExecute(result);
		// pdia exists only when a context was given in onPreExecute.
		if (_context != null) {
			pdia.dismiss();
		}
		delegate.ShowFileCompletionResult(result);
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
}
