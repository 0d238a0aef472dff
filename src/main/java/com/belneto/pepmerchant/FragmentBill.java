/*
 * Collects a bill identifier and a payment identifier, typed in or filled from a scanned barcode,
 * and looks the bill up through PaymentServiceGetBill. On a successful lookup it clears both
 * fields and builds a BillClass. It stores that bill and the transaction type in FragmentPayment's
 * static fields, sets Global.pageState and opens a new FragmentPayment through
 * MainActivity.OpenFragment. Scanning starts BarcodeCaptureActivity, and its result returns
 * through onActivityResult under RC_BARCODE_CAPTURE.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.PepService.BillRow;
import com.lansato.BillClass;
import com.lansato.BillbackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.PaymentServiceGetBill;
import com.lansato.Utility;
import com.lansato.barcode.BarcodeCaptureActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

public class FragmentBill extends Fragment{
	EditText txtBillId, txtPaymentCode;
	/**
	 * onActivityResult uses this request code to recognise scanner results; results with any other
	 * request code go to the superclass.
	 */
	private static final int RC_BARCODE_CAPTURE = 9001;
	private static final String TAG = "BarcodeMain";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment, container, false);
		
		txtBillId = (EditText) view.findViewById(R.id.txtBillId);
		txtBillId.requestFocus();
		txtPaymentCode = (EditText) view.findViewById(R.id.txtPaymentCode);
		
		Button btnPaymentContinu = (Button) view
            .findViewById(R.id.btnPaymentContinu);
		btnPaymentContinu.setOnClickListener(OnClickListenerbtnPaymentContinu);
		
		Button btnBarcode = (Button) view
                .findViewById(R.id.btnBarcode);
		btnBarcode.setOnClickListener(OnClickListenerbtnBarcode);
		
		// update selected item in the drawer
        ListView drawerList = (ListView)getActivity().findViewById(R.id.left_drawer);
        // The drawer belongs to the hosting activity, so this lookup needs the fragment attached;
        // it marks entry 3 as checked.
        drawerList.setItemChecked(3, true);
        
        return view;
	}
	
	@Override
	public void onResume() {
		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		// The title follows the shared Global.billType on every resume; any other bill type leaves
		// the current title unchanged.
		switch(Global.billType)
		{		
		case BillPayment:
			title.setText("پرداخت قبض");
			break;
						
		case PayAfine:
			title.setText("پرداخت جریمه");
			break;	
			
		default:
            break;
		}
		
		super.onResume();
	}
		
	View.OnClickListener OnClickListenerbtnBarcode = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// launch barcode activity.
            Intent intentSetting = new Intent(getActivity(), BarcodeCaptureActivity.class);
            startActivityForResult(intentSetting, RC_BARCODE_CAPTURE);
		}
	};
	
	View.OnClickListener OnClickListenerbtnPaymentContinu = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String billId = txtBillId.getText().toString();
			String paymentCode = txtPaymentCode.getText().toString();
			
			// Both fields must be non-empty first, then each needs at least 6 characters; for
			// example, a bill id of "12345" shows a message and no lookup starts.
			if(!billId.equals("") && !paymentCode.equals(""))
			{
				if(billId.length() < 6)
				{
					Utility.ShowMessage("", "شناسه قبض حداقل 6 رقم باید باشد" , getActivity());
					return;
				}
				
				if(paymentCode.length() < 6)
				{
					Utility.ShowMessage("", "شناسه پرداخت حداقل 6 رقم باید باشد" , getActivity());
					return;
				}			
				
				// The lookup runs in the background after execute, and its outcome arrives in
				// taskCompletionResult.
				PaymentServiceGetBill objGetBill = new PaymentServiceGetBill(
						 		getActivity(), 
						 		billId,
						 		paymentCode,
								new PaymentServiceGetBill.PaymentServiceGetBillDelegate() {
									
									@Override
									public void taskCompletionResult(BillbackgroundResultParam result) {
										// Success needs both the backResult flag and a Message of
										// exactly "success"; in every other case the Message text
										// is shown as is.
										if(result.backResult && "success".equals(result.Message))
										{
											txtBillId.setText("");
											txtPaymentCode.setText("");
											
											Global.pageState = Declaration.enmCurrentState.BillPayment;
											FragmentPayment fragmentMainPayment = new FragmentPayment();
											BillClass bill = new BillClass();

                                            // fill bill info from result.BillInfo.listOfBills
                                            for(BillRow i :result.BillInfo.listOfBills)
											{
                                                bill.exporter = "شرکت صادر کننده قبض : " + i.exporter;
                                                bill.price = "مبلغ قابل پرداخت : " + Utility.ToAmountFormat(i.price) + " ریال ";
												bill.BillId = billId;
												bill.PaymentCode = paymentCode;
											}

                                            // The bill reaches the payment screen through these
                                            // static fields, not fragment arguments, so they are
                                            // set before the fragment is opened.
                                            FragmentPayment.billClass = bill;
                                            FragmentPayment.transactionType = Declaration.enmTransactionType.Billpayment;
											((MainActivity)getActivity()).OpenFragment(fragmentMainPayment, 1);
										}
										else
										{
											Utility.ShowMessage("", result.Message , getActivity());
										}
									}});
				objGetBill.execute();
			}	
			else
			{
				Utility.ShowMessage("", "تمامی موارد باید پر باشد", getActivity());
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_BARCODE_CAPTURE) {
			if (resultCode == CommonStatusCodes.SUCCESS) {
				if (data != null) {
					Barcode barcode = data.getParcelableExtra("Barcode");
					
					// Values longer than 25 characters are split by position: characters 0 to 12
					// become the bill id and 13 to 25 the payment code. A 26-character value of 13
					// A's then 13 B's yields "AAAAAAAAAAAAA" and "BBBBBBBBBBBBB". Characters
					// beyond 26 are dropped, and shorter values clear both fields.
					if(barcode.displayValue.length() > 25)
					{
						txtBillId.setText(barcode.displayValue.substring(0, 13));
						txtPaymentCode.setText(barcode.displayValue.substring(13, 26));
					}
					else
					{
						txtBillId.setText("");
						txtPaymentCode.setText("");
					}
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
