/*
 * Lists the merchant's transactions fetched by a ViewTransaction task and, when a row is tapped,
 * opens a detail dialog whose layout depends on the transaction type. The filter values are static
 * fields that the search tab writes directly, together with the SearchValid flag. When this tab
 * becomes visible with the flag set, it rebinds and clears the flag. BindListView first installs
 * an empty adapter, and the task's delegate later fills that adapter's list. CreateDialog reads
 * the transactionClass stored by the item click handler.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.lansato.Declaration;
import com.lansato.TransactionClass;
import com.lansato.TransactionbackgroundResultParam;
import com.lansato.ViewTransaction;

import java.util.ArrayList;

public class FragmentTransactionListTab extends Fragment {
	ListView lstContent;
	View view;
	public  ArrayAdapter<TransactionClass> adapter;
	/**
	 * Static so the search tab can assign these without holding a reference to this fragment;
	 * their values outlive any single fragment instance.
	 */
	static int  typeIs;
	static String startDate;
	static String endDate;
	static int followupNumber;
	/**
	 * Set to true by the search tab after it writes the filters, and set back to false after each
	 * bind here, so a search is applied only once.
	 */
	static boolean SearchValid = false;
	/**
	 * Row tapped most recently; assigned in the click handler just before CreateDialog reads it.
	 */
	TransactionClass transactionClass;
	Dialog dialogDetail;
	/**
	 * The dialog views below are looked up again each time a dialog is built, and only those
	 * present in the chosen layout are assigned.
	 */
	TextView txtvFollowupNumber;
	TextView txtvRefrenceNumber;
	TextView txtvType ;
	TextView txtvCardSerial;
	TextView txtvCardPin;
	TextView txtvExporter2; 	
	TextView txtvPaymentCode ;
	TextView txtvBillId; 
	TextView txtvCharity;
	TextView txtExpireMonth;
	TextView txtvCardRequest;
	TextView txtvCardHolder;
	TextView txtvCardNoSrc;
	TextView txtvCardNoDes;
	TextView txtvCardDes;
	TextView txtvExporter;
	
	@Override 
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_transaction_list_tab, container, false);
		lstContent = (ListView)view.findViewById(R.id.lstTransaction);
		lstContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter is the one created by the latest BindListView, so position indexes
				// the list that its delegate filled.
				transactionClass = adapter.getItem(position);
				CreateDialog();
			}
		});
		// The filters are reset before the first bind of a newly opened screen, so it starts from
		// the unfiltered list; a view rebuilt from saved state keeps the values of an earlier search.
		if (savedInstanceState == null) {
		typeIs = 0;
		startDate = "";
		endDate = "";
		followupNumber = 0;
		}
		// The flag is cleared after this bind so that a search already applied here is not fetched
		// a second time by setUserVisibleHint.
		BindListView(lstContent);
		SearchValid = false;
		 return view;
	}
	 @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	        // Switching to this tab without a new search keeps the current list; a request runs
	        // only after the search tab has set the flag.
	        if (isVisibleToUser && SearchValid == true) {
	       	 BindListView(lstContent);
	       	 SearchValid = false;
	        }
	    }
 
	/**
	 * Each call creates a new empty list and adapter, so earlier results vanish at once. The
	 * delegate appends rows to the captured final list and then notifies the adapter. The
	 * ViewTransaction receives the current filter values; after a reset these are 0 for the type,
	 * 0 for the follow-up number and "" for the dates.
	 */
	private void BindListView(ListView lstTransaction)
	 {
		ViewTransaction objTrans = null;
		final ArrayList<TransactionClass> transactions = new ArrayList<TransactionClass>();
		 try
	        {
	            // The adapter is attached before the request starts, so the list shows empty while
	            // loading.
	            adapter = new AdapterTransactionBill(transactions , getActivity());
	            lstContent.setAdapter(adapter);
	             
	            ViewTransaction.ViewTransactionDelegate del = new ViewTransaction.ViewTransactionDelegate() 
	            { 
	            	  public void ViewTransactionCompletionResult(TransactionbackgroundResultParam result) 
		            {
	            		  // The callback can arrive after the fragment has been detached. In that
	            		  // case getActivity is null, and the Toast and adapter work are skipped.
	            		  if (getActivity() == null) return;
	            		  if (result.result)
		            	 {
	            		 // A null list and an empty list both lead to the "no data" toast. A
	            		 // failed result instead shows the server's result.Message.
	            		 if((result.transactionInfo.listOfTransactions != null) && (!result.transactionInfo.listOfTransactions.isEmpty())) 
	                     {
	            			 for (SearchTransactionRow i : result.transactionInfo.listOfTransactions)
		            	 {
		    	                 TransactionClass trans = new TransactionClass();
		    	                 
		    	                 trans.amount = i.amount;
		    	                 trans.billPaymentId = i.billPaymentId;
		    	                 trans.billSerailId = i.billSerailId;
		    	                 trans.dateOf = i.dateOf;
		    	                 trans.followupNumber = i.followupNumber;
		    	                 trans.providerIS = i.providerIS;
		    	                 trans.providerISName = i.providerISName;
		    	                 // String.valueOf turns the reference number into text, so for
		    	                 // example 12345 is stored as "12345"; the card request id at the
		    	                 // end of this block is converted the same way.
		    	                 trans.refrenceNumber =  String.valueOf(i.refrenceNumber);
		    	                 trans.secretNo = i.secretNo;
		    	                 trans.serialNo = i.serialNo;
		    	                 trans.statusIs = i.statusIs;
		    	                 trans.statusIsName = i.statusIsName;
		    	                 trans.typeIs = i.typeIs;
		    	                 trans.typeIsName = i.typeIsName;
		    	                 
		    	                 trans.exporterName = i.exporterName;
		    	                 
		    	                 trans.BankName = i.bankName ;
		    	                 trans.CardHolderName = i.cardHolderName;
		    	                 // Card numbers are copied as received and later shown in the
		    	                 // dialog unchanged.
		    	                 trans.CipheredCardNoSrc  = i.cardNumberSrc;
		    	                 trans.CipheredCardNoDest = i.cardNumberDes;
		    	                 trans.CardRequestId = String.valueOf(i.cardRequestId);
		    	                 
		    	                 trans.thirdPartyId = i.thirdPartyId;
		    	                 trans.thirdPartyName = i.thirdPartyName;
		    	                 transactions.add(trans);
		    	    		}
		            		// One notification is sent after the whole loop rather than one per
		            		// row.
		            		adapter.notifyDataSetChanged();         				
	                    }
	            		 else {
		     	             Toast t =  Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
		     	             t.show();
							}
		            	 }
		            	 else {
		            		 Toast t =  Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
		     	             t.show();
		 				}
	            }
	            };
	            
	        	// The filter values are passed as arguments at this moment, so later writes to the
	        	// static fields do not change this request.
	        	objTrans= new ViewTransaction(getActivity(), typeIs ,startDate,endDate,followupNumber, del);
	        }
	        catch (Exception e)
	        {
	            // If building the adapter, delegate or task throws, the error is logged and
	            // nothing is executed, leaving the list empty.
	            Log.e("TAG", "there is an error at bind listview!");
	            return;
	        }
		        
	            // This runs only when construction succeeded; an exception thrown by execute is
	            // caught here and dropped.
	            try { objTrans.execute(); }catch (Exception ex) {}
	           
		} 
	
	/**
	 * Chooses the layout and fills the fields by comparing transactionClass.typeIs with the codes
	 * of Declaration.enmTransactionType. If no code matches, the dialog is still shown but without
	 * any content view set.
	 */
	public void CreateDialog()
	{
		dialogDetail = new Dialog(getActivity());  
        // Top-up shows the provider name, the serial and the secret number along with the two
        // tracking numbers.
        if (transactionClass.typeIs==Declaration.enmTransactionType.TopUp.getCode())
	    {
		    dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
	    	dialogDetail.setTitle("جزئیات شارژ");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
		    txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
		    txtvType  = (TextView)dialogDetail.findViewById(R.id.txtvType);
		    txtvCardSerial = (TextView)dialogDetail.findViewById(R.id.txtvCardSerial);
	    	txtvCardPin = (TextView)dialogDetail.findViewById(R.id.txtvCardPin); 	
	    	 
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	    	txtvType.setText("نوع کارت شارژ: " + transactionClass.providerISName);
	    	txtvCardSerial.setText("سریال شارژ: " + transactionClass.serialNo);
	    	txtvCardPin.setText("رمز شارژ: " + transactionClass.secretNo);
	    }
        else if (transactionClass.typeIs==Declaration.enmTransactionType.Billpayment.getCode())
	    {
		    // Bill payment shows the exporter name, the payment id and the bill id.
		    dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
	    	dialogDetail.setTitle("جزئیات قبض");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
	    	txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
	    	txtvExporter2 = (TextView)dialogDetail.findViewById(R.id.txtvExporter);
	    	txtvPaymentCode  = (TextView)dialogDetail.findViewById(R.id.txtvPaymentCode);
	    	txtvBillId  = (TextView)dialogDetail.findViewById(R.id.txtvBillId);
	    	
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	    	txtvExporter2.setText("صادرکننده قبض: " + transactionClass.exporterName);
	    	txtvPaymentCode.setText("شناسه پرداخت: " + transactionClass.billPaymentId);
	    	txtvBillId.setText("شناسه قبض: " + transactionClass.billSerailId);
	     }
        
        else if (transactionClass.typeIs==Declaration.enmTransactionType.CharityPayment.getCode())
	    {
		    // Charity shows the third-party name as the institution.
		    dialogDetail.setContentView(R.layout.fragment_transaction_charity_detail);
	    	dialogDetail.setTitle("جزئیات خیریه");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
		    txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
		    txtvCharity  = (TextView)dialogDetail.findViewById(R.id.txtvCharity);
		    	 
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	     	txtvCharity.setText("موسسه خیریه: " + transactionClass.thirdPartyName);
	     
	    }
	    else if (transactionClass.typeIs==Declaration.enmTransactionType.GiftCardPayment.getCode())
	    {
		    // Gift card shows the card request id as the order code.
		    dialogDetail.setContentView(R.layout.fragment_transaction_giftcard_detail);
	    	dialogDetail.setTitle("جزئیات کارت هدیه");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
		    txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
		    txtvCardRequest  = (TextView)dialogDetail.findViewById(R.id.txtvCardRequestID);
		    	 
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	     	txtvCardRequest.setText("کد سفارش: " + transactionClass.CardRequestId);
	     
	    }
        else if (transactionClass.typeIs==Declaration.enmTransactionType.CardToCardPayment.getCode())
	    {
		    dialogDetail.setContentView(R.layout.fragment_transaction_cardtocard_detail);
	    	dialogDetail.setTitle("جزئیات کارت به کارت");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
		    txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
		    txtvCardNoSrc = (TextView)dialogDetail.findViewById(R.id.txtvCardNoSrc);
		    txtvCardNoDes = (TextView)dialogDetail.findViewById(R.id.txtvCardNoDes);
		    txtvCardHolder = (TextView)dialogDetail.findViewById(R.id.txtvCardHolder);
		    txtvCardDes = (TextView)dialogDetail.findViewById(R.id.txtvCardDes);
		    
		    	 
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	     	// The source card number is shown without a prefix label, unlike the other fields in
	     	// this dialog.
	     	txtvCardNoSrc.setText( transactionClass.CipheredCardNoSrc);
	     	txtvCardDes.setText("مقصد: " + transactionClass.BankName);
	     	txtvCardNoDes.setText( "کارت مقصد: " + transactionClass.CipheredCardNoDest);
	     	txtvCardHolder.setText( "بنام: " + transactionClass.CardHolderName);
	     	
	     
	    }
        else if (transactionClass.typeIs==Declaration.enmTransactionType.PayAfine.getCode())
	    {
		    // Fine payment reuses the bill payment layout and the same fields; only the title
		    // differs.
		    dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
	    	dialogDetail.setTitle("جزئیات جریمه");
	    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
	    	txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
	    	txtvExporter2 = (TextView)dialogDetail.findViewById(R.id.txtvExporter);
	    	txtvPaymentCode  = (TextView)dialogDetail.findViewById(R.id.txtvPaymentCode);
	    	txtvBillId  = (TextView)dialogDetail.findViewById(R.id.txtvBillId);
	    	
	    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
	    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
	    	txtvExporter2.setText("صادرکننده قبض: " + transactionClass.exporterName);
	    	txtvPaymentCode.setText("شناسه پرداخت: " + transactionClass.billPaymentId);
	    	txtvBillId.setText("شناسه قبض: " + transactionClass.billSerailId);
	     }
	     else if (transactionClass.typeIs==Declaration.enmTransactionType.TopUpDirect.getCode())
	     {
			    // Direct top-up reuses the charge layout but hides the type, serial and pin views,
			    // so only the two tracking numbers remain.
			    dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
		    	dialogDetail.setTitle("جزئیات شارژ مستقیم");
		    	txtvFollowupNumber  = (TextView)dialogDetail.findViewById(R.id.txtvFollowupNumber);
			    txtvRefrenceNumber = (TextView)dialogDetail.findViewById(R.id.txtvRefrenceNumber);
			    txtvType  = (TextView)dialogDetail.findViewById(R.id.txtvType);
			    txtvCardSerial = (TextView)dialogDetail.findViewById(R.id.txtvCardSerial);
		    	txtvCardPin = (TextView)dialogDetail.findViewById(R.id.txtvCardPin); 	
		    	 
		    	txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
		    	txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
		    	txtvType.setVisibility(View.GONE);
		    	txtvCardSerial.setVisibility(View.GONE);
		    	txtvCardPin.setVisibility(View.GONE);
		    }
	    dialogDetail.show();
	}
}
