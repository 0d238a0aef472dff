/*
 * Fetches the merchant's package info from the PackageManager web service on a background thread.
 * It then decides whether the local web page package must be downloaded, and refreshes the stored
 * terminal, gateway, request type and bank tables from the same response. When the service returns
 * nothing usable, checkResult falls back to the local default.html or unpacks the bundled
 * default.zip. If a download is started, the delegate gets its result later through
 * actionCompleteDelegate rather than from onPostExecute. The progress dialog is shown only when no
 * banks are stored yet.
 */
package com.lansato;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.DataBase.FactoryBank;
import com.DataBase.FactoryGateway;
import com.DataBase.FactoryRequestType;
import com.DataBase.FactoryTerminal;
import com.DataBase.GatewayClass;
import com.DataBase.TerminalClass;
import com.FensaLio.WebServices.PackageManager.AllTerminalsByMobile;
import com.FensaLio.WebServices.PackageManager.AllwebTerminalsByMobile;
import com.FensaLio.WebServices.PackageManager.AuthParam;
import com.FensaLio.WebServices.PackageManager.BankRow;
import com.FensaLio.WebServices.PackageManager.GetPackagResult;
import com.FensaLio.WebServices.PackageManager.PackageManager;
import com.FensaLio.WebServices.PackageManager.VectorRequestTypeCode;
import com.FensaLio.WebServices.PackageManager.WS_Enums;

import java.io.File;

public class GetNewPackageService extends AsyncTask<String, Void, GetPackageResult> {

	// ~ Instance fields
	// --------------------------------------------------------

	private Context _context;
	private ProgressDialog ObjProgDialog;
	private BillboardPackageDelegate delegate;
	private FactoryBank facbank;
	/**
	 * Stored bank row count, read in the constructor; zero means onPreExecute shows the dialog.
	 */
	private int bankCount=0;

	// ~ Constructors
	// -----------------------------------------------------------

	public GetNewPackageService(Context context, BillboardPackageDelegate delegate) {
		this._context = context;
		this.delegate = delegate;
		facbank = new FactoryBank(_context);
		bankCount = facbank.GetAllCount();
	}

	// ~ Methods
	// ------------------------------------------------------------------------

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		ObjProgDialog = new ProgressDialog(_context);
		ObjProgDialog.setCancelable(false);
		ObjProgDialog.setMessage("چند لحظه منتظر بمانید . . .");
		// With banks already stored, the update runs without a visible dialog, though
		// onPostExecute still calls dismiss on it.
		if (bankCount == 0) {
			ObjProgDialog.show();
		}
	}

	@Override
	protected GetPackageResult doInBackground(String... urls) {
		LogHistoryParams hparam = new LogHistoryParams();
		GetPackageResult result = new GetPackageResult();
		result.isServerError = false;
		GetPackagResult serviceResult;
		// The request carries the mobile number, the two parts produced by
		// RSA.GenerateSignAndData, the app version and the local bank list version, so the server
		// can compare versions.
		AuthParam param = new AuthParam();
		String[] rsaKey = RSA.GenerateSignAndData();
		param.mnu = SettingsParam.getMOBILE_NUMBER();
		param.sd = rsaKey[0];
		param.s = rsaKey[1];
		param.apv = hparam.apv();
		param.bankListVersion = Integer.parseInt(SettingsParam.getBankListVersion());
		
		PackageManager service = new PackageManager();
		service.timeOut = Integer.parseInt(SettingsParam.getTimeOut()) ;
		service.url = SettingsParam.getUrl() + "PackageManager.asmx";

		try {
			serviceResult = service.GetPackage(param);
			// A null response or NoPackageAvailable is treated as no new package: checkResult
			// keeps or restores the local page and reports Successful or CantGetPackage.
			if (serviceResult == null) {
				result = checkResult(result);
				return result;
			}
			if (serviceResult.status == false) {
				if (serviceResult.errorCode == WS_Enums.enmErrorCode.NoPackageAvailable) {
					result = checkResult(result);
					return result;
				}
				// Any other failure code is passed back as a server error, and the table refresh
				// below is skipped.
				result.serverError = serviceResult.errorCode;
				result.isServerError = true;
				result.isNeedDownload = false;
				return result;
			}
			String htmlPath = _context.getFilesDir()
					.getAbsolutePath()
					+ "/"
					+ SettingsParam.getAppFolder()
					+ "/site/default.html";
			File file = new File(htmlPath);
			// A download is needed only when the server names a package that differs from the
			// stored name or when default.html is missing; for example, the same name with a
			// deleted page still triggers a download.
			if(serviceResult.pgn == null)
			{
				result.isNeedDownload = false;
				result.error = Declaration.enmPackageError.Successful;
			}
			else if (SettingsParam.getPackageName().equals(serviceResult.pgn.trim()) && file.exists()) {
				
				result.isNeedDownload = false;
				result.error = Declaration.enmPackageError.Successful;	
			}
			else
			{
				result.isNeedDownload = true;
				// The download runs as its own task and reports to the delegate through
				// actionCompleteDelegate; onPostExecute skips the delegate because isNeedDownload
				// is true.
				new DownloadWebPage(this.actionCompleteDelegate,serviceResult.pgn,serviceResult.uph).execute();
			}
		} catch (Exception e) {
			result = checkResult(result);
			return result;
		}
		// Each table is cleared and then refilled from the response; an exception here returns the
		// result already built, so the package outcome is kept.
		try {
			FactoryTerminal factory = new FactoryTerminal(_context);
			factory.DeleteAll();
			for (AllTerminalsByMobile item : serviceResult.terminals) {
				TerminalClass terminal = new TerminalClass();
				terminal.TerminalNo = item.terminalNo;
				terminal.isWebTerminal = item.isWebTerminal;
				terminal.MerchantName = item.merchantName;
				terminal.MerchantNo = item.merchantNo;
				factory.Insert(terminal);
			}
			FactoryGateway ga = new FactoryGateway(_context);
			ga.DeleteAll();
			for (AllwebTerminalsByMobile item : serviceResult.webTerminals) {
				FactoryGateway gateway = new FactoryGateway(_context);
				GatewayClass terminal = new GatewayClass();
				terminal.TerminalNo = item.terminalNo;
				terminal.Domain = item.domain;
				terminal.GatewayId = item.gatewayId;
				gateway.Insert(terminal);
			}
			
			FactoryRequestType factoryReType = new FactoryRequestType(_context);
			factoryReType.DeleteAll();
			if (serviceResult.lstReqType != null) {
				VectorRequestTypeCode lstReqType = serviceResult.lstReqType;
				Utility.InsertreqTypeToDB(serviceResult.lstReqType, _context) ;
			}
			// Banks are replaced only when the server's version is newer; for example, local 3 and
			// server 5 replaces them, while server 3 leaves them.
			if (CheckBankListVersion(serviceResult.bankListVersion)) {
				FactoryBank factoryBank = new FactoryBank(_context);
				factoryBank.DeleteAll();
				for (BankRow item : serviceResult.listOfBanks) {
					factoryBank.Insert(item);
				}
				SettingsParam.SetBankListVersion(String.valueOf(serviceResult.bankListVersion));
			}
		} catch (Exception e) {
			return result;
		}

		return result;
	}

	@Override
	protected void onPostExecute(GetPackageResult result) {
		super.onPostExecute(result);
		// The delegate gets the result here only when no download was started.
		if (result.isNeedDownload == false)
			delegate.ShowPageResult(result);
		ObjProgDialog.dismiss();
	}

	/**
	 * Clears the download and server error flags, then reports Successful when default.html
	 * exists. Otherwise it unpacks default.zip into the app folder and reports Successful or
	 * CantGetPackage according to the unpack outcome. serverError is left unchanged.
	 */
	public GetPackageResult checkResult(GetPackageResult result) {
		String htmlPath = _context.getFilesDir()
				.getAbsolutePath()
				+ "/"
				+ SettingsParam.getAppFolder()
				+ "/site/default.html";
		File file = new File(htmlPath);
		result.isNeedDownload = false;
		result.isServerError = false;
		if (!file.exists()) {
			String targetUri = SettingsParam.getAppFolder();
			String appFolder = _context.getFilesDir()
					.getAbsolutePath() + "/" + targetUri;
			boolean zipRes = Utility.unpackZip("", "default.zip", appFolder,
					true);
			if (zipRes == true) {
				result.error = Declaration.enmPackageError.Successful;
			} else {
				result.error = Declaration.enmPackageError.CantGetPackage;
			}
		}
		else  {
			result.error = Declaration.enmPackageError.Successful;	
		}
		return result;
	}

	/**
	 * Stores the server's version as the local version, then returns whether it was greater than
	 * the previous local value.
	 */
	private Boolean CheckBankListVersion(int bankListVersionFromServer)
	{
		int localBankListVersion = Integer.parseInt(SettingsParam.getBankListVersion());
		SettingsParam.SetBankListVersion(String.valueOf(bankListVersionFromServer));
		
		if(bankListVersionFromServer > localBankListVersion) {
			return true;
		} else {
			return false;
		}
		
	}

	public interface BillboardPackageDelegate {
		void ShowPageResult(GetPackageResult result);
	}

	/**
	 * Receives the download outcome; a CantGetPackage result is retried through checkResult so the
	 * bundled page can still be shown, then it is forwarded to the caller's delegate.
	 */
	DownloadWebPage.DownloadWebPageDelegate actionCompleteDelegate = new DownloadWebPage.DownloadWebPageDelegate() {

		@Override
		public void ShowPageResult(GetPackageResult result) {
			result.isServerError = false;
			if (result.error == Declaration.enmPackageError.CantGetPackage) {
				result = checkResult(result);
			}
			delegate.ShowPageResult(result);
		}
	};

}
