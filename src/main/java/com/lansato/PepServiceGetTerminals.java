/*
 * Downloads the terminals linked to a mobile number from the Pep web service, stores them in the
 * local database, then fetches and stores the support request types. doInBackground runs two calls
 * in sequence, GetTerminals then FillRequestType, both signed with the same generated pair. It
 * records the outcome in the isSuccess and errMessage fields rather than in its return value.
 * Terminals go to FactoryTerminal and web terminals to FactoryGateway, one insert per item.
 * onPostExecute reads those fields and passes either the null background result or the last error
 * message to the delegate; no progress dialog is shown.
 */
package com.lansato;

import android.content.Context;
import android.os.AsyncTask;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.DataBase.GatewayClass;
import com.DataBase.TerminalClass;
import com.FensaLio.WebServices.PepService.AllTerminalInput;
import com.FensaLio.WebServices.PepService.AllTerminalOutput;
import com.FensaLio.WebServices.PepService.AllTerminalsByMobile;
import com.FensaLio.WebServices.PepService.AllwebTerminalsByMobile;
import com.FensaLio.WebServices.PepService.AuthParam;
import com.FensaLio.WebServices.PepService.PepService;
import com.FensaLio.WebServices.PepService.RequestTypeOutPut;
import com.FensaLio.WebServices.PepService.VectorRequestTypeCode;

import java.util.List;

/**
 * 
 * @category retrieve terminals of Pep Bank
 * 
 */
public class PepServiceGetTerminals extends AsyncTask<String, Integer, String> {

	private Context _context;
	private String _MobileNo;

	public interface GetTerminalDelegate {
		void GetTerminalCompletionResult(String result);
	}

	private GetTerminalDelegate delegate = null;

	public PepServiceGetTerminals(Context context, String MobileNo,
			GetTerminalDelegate GetTerminalDelegate) {
		_context = context;
		delegate = GetTerminalDelegate;
		_MobileNo = MobileNo;
	}

	/**
	 * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after
	 * doInBackground has returned.
	 */
	boolean isSuccess;
	private String errMessage;

	@Override
	protected String doInBackground(String... params) {

		String[] rsaKey = RSA.GenerateSignAndData();

		PepService service = new PepService();
		String urlAuth = SettingsParam.getWebServiceURL()
				+ "PepService.asmx";
		service.setUrl(urlAuth);
		service.timeOut = Integer.parseInt(SettingsParam.getTimeOut());

		AllTerminalInput Inp = new AllTerminalInput();
		Inp.s = rsaKey[1];
		Inp.sd = rsaKey[0];
		Inp.mnu = _MobileNo;

		// The request-type call takes an AuthParam holding the same signature pair and mobile
		// number as the terminal request.
		AuthParam InpReqType = new AuthParam();
		InpReqType.s = rsaKey[1];
		InpReqType.sd = rsaKey[0];
		InpReqType.mnu = _MobileNo;

		AllTerminalOutput res = new AllTerminalOutput();
		RequestTypeOutPut resReqType = new RequestTypeOutPut();


		try {
			res = service.GetTerminals(Inp);
			if (res != null) {
				if (res.status) {
					isSuccess = true;

					List<AllTerminalsByMobile> lstTerminals = res.terminals;

					InsertTerminalToDB(lstTerminals);

					List<AllwebTerminalsByMobile> lstwebTerminals = res.webTerminals;

					InsertwebTerminalToDB(lstwebTerminals);

				} else {
					isSuccess = false;
					errMessage = res.message;
				}

			} else {
				isSuccess = false;
				errMessage = "پاسخی از سرور دریافت نشد";
			}

				
			// Runs whether or not the terminal request succeeded. A failure here sets isSuccess to
			// false and overwrites errMessage even after terminals were stored, while a success
			// leaves any earlier terminal error in place.
			resReqType = service.FillRequestType(InpReqType);
			
			if (resReqType != null) {
				boolean reqStatus = resReqType.res;
				if(reqStatus)
				{
					VectorRequestTypeCode lstTerminals =  resReqType.lstReqType;
					Utility.InsertreqTypeToDB(lstTerminals,_context);
				}
				else
				{
					isSuccess = false;
					errMessage = "دریافت آنواع پشتیبانی با خطا مواجه شده است.";
				}

			} else {
				isSuccess = false;
				errMessage = " پاسخی از سرور دریافت نشد و دریافت آنواع پشتیبانی با خطا مواجه شده است.";
			}



		} catch (Exception e) {
			// Any exception from either call or from a database insert ends the task with the
			// exception's message; inserts already made are not undone here.
			isSuccess = false;
			errMessage = e.getMessage();
		}

		// Success is signalled through isSuccess, so on success the delegate receives this null
		// rather than a message.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		delegate.GetTerminalCompletionResult(isSuccess ? result : errMessage);
	}

	/**
	 * Creates a new FactoryTerminal for each item and copies the server fields across one to one.
	 * An empty list inserts nothing; a null list throws in the loop, and the caller's catch turns
	 * that into an error result.
	 */
	private void InsertTerminalToDB(List<AllTerminalsByMobile> lstTerminals) {

		FactoryTerminal factory;

		for (AllTerminalsByMobile item : lstTerminals) {
			factory = new FactoryTerminal(_context);

			TerminalClass terminal = new TerminalClass();
			terminal.TerminalNo = item.terminalNo;
			terminal.isWebTerminal = item.isWebTerminal;
			terminal.MerchantName = item.merchantName;
			terminal.MerchantNo = item.merchantNo;
			terminal.f_SwitchBrokerId = item.f_SwitchBrokerId;
			terminal.f_GateWayId = item.f_GateWayId;
			terminal.Address = item.address;
			terminal.Enabled = item.enabled;

			factory.Insert(terminal);
		}

	}

	/**
	 * insert gateway for list of web terminals
	 * 
	 * @param lstTerminals
	 *            list of web terminals
	 */
	private void InsertwebTerminalToDB(List<AllwebTerminalsByMobile> lstTerminals) {

		FactoryGateway gateway;

		// Each web terminal becomes one gateway row holding its terminal number, domain and
		// gateway id.
		for (AllwebTerminalsByMobile item : lstTerminals) {
			gateway = new FactoryGateway(_context);

			GatewayClass terminal = new GatewayClass();
			terminal.TerminalNo = item.terminalNo;
			terminal.Domain = item.domain;
			terminal.GatewayId = item.gatewayId;

			gateway.Insert(terminal);
		}

	}
}
