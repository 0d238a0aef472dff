/*
 * Registers a task for a terminal through the PepService web service and reports the outcome
 * through TaskViewDelegate. onPreExecute shows a progress dialog that cannot be cancelled, but
 * only when a context was given. doInBackground fills TaskRegisterInputParam with the mobile
 * number, the RSA sign/data pair, the task type and the description, then calls PreRegisterTask
 * and maps the reply into a TaskResult with a Persian message. onPostExecute then dismisses the
 * dialog, saves a successful task locally through FactoryTask, and calls the delegate. The _result
 * and TaskOutPut fields carry the outcome from the background thread to onPostExecute.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.DataBase.FactoryTask;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.TaskRegisterInputParam;
import com.FensaLio.WebServices.PepService.TaskRegisterOutputParam;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.belneto.pepmerchant.Global;

public class TaskClass extends AsyncTask<String, Integer, TaskResult> {
	public interface TaskViewDelegate {
		void TaskCompletionResult(TaskResult result);

	}

	private Context _context;
	private int _TerminalNo;
	private boolean _result = false;
	private TaskViewDelegate delegate;
	private TaskRegisterOutputParam TaskOutPut = null;
	private Declaration.TaskStatus _tasktype;
	private String _Desc;

	/**
	 * With a context, the task shows a progress dialog and has a context for FactoryTask.
	 */
	public TaskClass(Context context, int TerminalNo, Declaration.TaskStatus tasktype, String Desc, TaskViewDelegate taskViewDelegate) {
		_context = context;
		_TerminalNo = TerminalNo;
		_tasktype = tasktype;
		delegate = taskViewDelegate;
		_Desc = Desc;
	}

	/**
	 * Without a context, no progress dialog is shown.
	 */
	public TaskClass(TaskViewDelegate TaskDelegate, int TerminalNo) {
		delegate = TaskDelegate;
		_TerminalNo = TerminalNo;
	}

	private ProgressDialog pdia;

	private boolean isNetworkAvailable() {
		// Uses Global.context rather than _context, so it works with either constructor.
		ConnectivityManager cm = (ConnectivityManager) Global.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	@Override
	protected TaskResult doInBackground(String... params) {
		TaskResult ResultParam = new TaskResult();
		String[] rsaKey = RSA.GenerateSignAndData();
		String urlAuth = SettingsParam.getUrl();
		urlAuth += "PepService.asmx";

		TaskRegisterInputParam input = new TaskRegisterInputParam(); // ایجاد شی ورودی وب سرویس
		/******* Set Parameters *******/
		input.mnu = SettingsParam.getMOBILE_NUMBER();
		input.terminalNo = _TerminalNo;
		// rsaKey[0] is sent as sd and rsaKey[1] as s, the signature.
		input.sd = rsaKey[0];
		input.s = rsaKey[1]; // ذخیره امضاء ایجاد شده در RSA ذخیره شده در شی ورودی
		input.taskType = _tasktype.getCode();
		input.phone = "";
		input.requestTypeIs = 5;
		input.taskDescription = _Desc;
		// Only complaint, role and support requests set isSystemTask false; other types keep the
		// value the input object started with.
		if (_tasktype == Declaration.TaskStatus.enmComplaintReq || _tasktype == Declaration.TaskStatus.enmRolReq || _tasktype == Declaration.TaskStatus.enmSupportReq) {
			input.isSystemTask = false;
		}


		/***** Create Web Service & Post Parameters *********/
		PepService service = new PepService(); // ایجاد انتخ وب سرویس
		service.setUrl(urlAuth);// تنظیم آدرس وب سرویس
		int tout = Integer.parseInt(SettingsParam.getTimeOut());
		service.timeOut = tout;
		try {
			if (isNetworkAvailable()) {
				// A null reply makes the status check throw, and the catch below reports it as an
				// internal call error.
				TaskOutPut = service.PreRegisterTask(input);
				if (TaskOutPut.status == true) {
					ResultParam.result = true;
					// Read in onPostExecute to decide whether to save the task locally.
					_result = true;
					ResultParam.Message = "درخواست شما ثبت گردید.شماره پیگیری شما " + TaskOutPut.taskId;
					ResultParam.TaskDetail = TaskOutPut;
				} else {
					if (TaskOutPut.errorCode == WS_Enums.enmErrorCode.DuplicateRequest) {
						ResultParam.result = false;
						// The message includes the earlier tracking number, which the service
						// returns in taskId.
						ResultParam.Message = " شما مجاز به ثبت یک درخواست در روز میباشید.شماره پیگیری قبلی شما " + TaskOutPut.taskId + " می باشد";
					} else {
						ResultParam.result = false;
						ResultParam.Message = "خطا در پاسخ سرویس";
					}
				}
			} else {
				ResultParam.result = false; // نتیجه وب سرویس منفی در خروجی تابع ذخیره گردد
				ResultParam.Message = "اینترنت برقرار نمیباشد";
			}
		} catch (Exception e) {
			ResultParam.result = false;
			ResultParam.Message = "خطای داخلی در فراخوانی سرویس";
		}
		return ResultParam;
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		super.onPostExecute(result);
		if (_context != null) {
			pdia.dismiss();
		}
		// Saves only on success, using the taskId and creationDate from the service reply.
		if (_result) {
			FactoryTask factory = new FactoryTask(_context);
			com.DataBase.TaskClass task = new com.DataBase.TaskClass();
			task.TaskId = TaskOutPut.taskId;
			task.CreationDate = TaskOutPut.creationDate;
			task.TaskTypeCode = _tasktype.getCode();
			task.TaskDescription = _Desc;
			task.TerminalNo = _TerminalNo;
			factory.Insert(task);
		}
		// The delegate is called last, after any database insert, whether or not the task
		// succeeded.
		delegate.TaskCompletionResult(result);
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
