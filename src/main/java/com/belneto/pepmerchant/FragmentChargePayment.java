/*
 * Runs a charge (top-up) purchase screen. onCreateView shows the provider and amount from the
 * static chargeClass, builds a card-choice dialog and starts loading saved cards into it. The pay
 * button checks the email, the chosen card, PIN2 and CVV2, then runs PaymentServiceChargePay. Its
 * callback opens FragmentResultlChargePay with a ChargeClass built from the reply, or shows an
 * earlier transaction through CreateDialog, or shows the server message. CreateDialogAdd collects
 * a new card's number and expiry and registers it through PepServiceRegisterCardInfo, adding the
 * masked card to the shared adapter when registration succeeds.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.CardRow;
import com.FensaLio.WebServices.PepService.ChargePaymentInput;
import com.FensaLio.WebServices.PepService.ChargePaymentRow;
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.ChargeClass;
import com.lansato.ChargePaybackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.PaymentServiceChargePay;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewCardSec;

import java.util.ArrayList;

public class FragmentChargePayment extends Fragment{
	  EditText txtPin2,txtCvv2
	  			,txtEmail
	  			;
	  
	  View view;
	  TextView txtvChargeType
				,txtvChargePrice
				;
	  Button btnChoiceCard;
	  ListView lstContent;
	  /**
	   * Must be assigned before the view is created, because onCreateView reads ProviderName and
	   * Amount from it and a null value throws there. Being static, it is shared by every instance
	   * of this fragment, and its Amount, Provider, ProviderName, TopUpId and DisplayName are
	   * copied into both the request and the result.
	   */
	  static ChargeClass chargeClass;
	  
	  /**
	   * Built once per onCreateView and reused by CreateDialogCard, so its list keeps the cards
	   * loaded by BindListViewCard across openings.
	   */
	  Dialog dialogCard;
	  /**
	   * Replaced by a new Dialog on every CreateDialogAdd call; the register callback and the
	   * cancel listener act on whichever instance is current when they run.
	   */
	  private Dialog dialogAddCard;
	  
	  /**
	   * Written by the payment callback just before CreateDialog, which reads typeIs and the
	   * display fields from it.
	   */
	  TransactionClass transactionClass;
 		Dialog dialogDetail;
 		/**
 		 * Detail-dialog widgets that CreateDialog looks up again for each dialog it builds; each
 		 * layout assigns only the subset it shows, so the others keep stale references or null.
 		 */
 		TextView txtvFollowupNumber
 		,txtvRefrenceNumber
 		,txtvType
 		,txtvCardSerial
 		,txtvCardPin
 		,txtvExporter
 		,txtvExporter2
 		,txtvCharity
 		,txtvPaymentCode
 		,txtvBillId
 		,txtvCardRequest
 		,txtvCardNoSrc
 		,txtvCardNoDes
 		,txtvCardDes
 		,txtvCardHolder;
 		
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		  View view=inflater.inflate(R.layout.fragment_chargepayment, container, false);
		  
	        txtvChargeType = (TextView)  view.findViewById(R.id.txtvChargeType);
	        txtvChargePrice  = (TextView)  view.findViewById(R.id.txtvChargePrice);
	        
	        txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
	        txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);
	        txtEmail = (EditText) view.findViewById(R.id.txtEmail);
	        
	        // The email is prefilled from settings but is still validated on every payment
	        // attempt.
	        txtEmail.setText(SettingsParam.getEmail());
	        txtPin2.requestFocus();
	        
	        txtvChargeType.setText("نام سازمان : "+chargeClass.ProviderName);
	        txtvChargePrice.setText("مبلغ قابل پرداخت : "+Utility.ToAmountFormat(chargeClass.Amount)+" ریال ");
	        
		  	Button btnChargePayment =  (Button)view.findViewById(R.id.btnChargePayment);
		  	btnChoiceCard =  (Button)view.findViewById(R.id.btnChoiceCard);
		  	
		  	btnChoiceCard.setOnClickListener(OnClickListenerChoiceCard);
			btnChargePayment.setOnClickListener(OnClickListenerChargePayment);
			
			// The title view belongs to the activity layout, so this lookup needs the fragment to
			// be attached to its activity.
			TextView txtvTitle  = (TextView)  getActivity().findViewById(R.id.Title);
			txtvTitle.setText("خرید  شارژ");
			
		  	// btnChoiceCard is assigned above before this point because BindListViewCard passes
		  	// both dialogCard and btnChoiceCard to the adapter, which needs them to record the
		  	// chosen card.
		  	dialogCard = new Dialog(getActivity());
		  	dialogCard.setContentView(R.layout.fragment_card_sec_list);
		  	dialogCard.setTitle("انتخاب کارت");
		  	lstContent = (ListView)dialogCard.findViewById(R.id.lstCard);
		  	// Binding starts an asynchronous fetch, so the list may still be empty when the user
		  	// first opens the dialog.
		  	BindListViewCard(lstContent);
			Button btnNewCard = (Button)dialogCard.findViewById(R.id.btnNewCard);
		  	btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);
		  	ListView listView = (ListView) getActivity().findViewById(R.id.left_drawer);
	        listView.setItemChecked(3, true);
	        
	        txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
	        txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
			return view;
	  }
	  
	  View.OnClickListener OnClickListenerChoiceCard = new View.OnClickListener() {
		    public void onClick(View v) {
		    	CreateDialogCard();
		    }
		  };
		  
	  
	  public void CreateDialogCard(){
		  dialogCard.show();
	  }


		View.OnClickListener OnClickListenerChargePayment = new View.OnClickListener() {
		    public void onClick(View v) {

		    	// The button's tag is expected to hold the chosen card index as an Integer, and
		    	// the cast unboxes it, so a tag of any other type throws ClassCastException. With
		    	// no tag the index stays "0", which the checks below treat as no card chosen.
		    	String cardIndex = "0";
		    	if (btnChoiceCard.getTag()!=null){
		    		cardIndex=String.valueOf((int)btnChoiceCard.getTag());
		    	}
		    	final String pin2 = txtPin2.getText().toString();
		    	final String cvv2 = txtCvv2.getText().toString();
		    	final String email =  txtEmail .getText().toString();

		    	
		    	// The checks run in this order: email first, then card, then PIN2 and CVV2. For
		    	// example, an invalid email together with no chosen card shows only the email
		    	// alert.
		    	if (!Utility.isEmailValid(email)){
					AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	  			   alertDialog.setMessage("ایمیل معتبر نیست");
	  			   alertDialog.show();
					
				}else if (cardIndex==null||cardIndex.equals("0")||pin2.equals("")||cvv2.equals(""))
		    	{
		    		// Inside this branch a "0" index takes priority: with no card chosen and an
		    		// empty PIN2, the select-card alert is shown rather than the fill-all-fields
		    		// alert.
		    		if (cardIndex.equals("0")){
		    			AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		  			   alertDialog.setMessage("کارت را انتخاب کنید");
		  			   alertDialog.show();
		    		}else{
		    			AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    			   alertDialog.setMessage("تمامی موارد باید پر باشد");
		    			   alertDialog.show();
		    		}
		    	}
				else{
					// mobile is always sent empty, and transactionInput is passed with no fields
					// set here.
					ChargePaymentInput chargePaymentInput = new  ChargePaymentInput ();
					TransactionInput  transactionInput = new  TransactionInput ();
					chargePaymentInput.amount=chargeClass.Amount;
					chargePaymentInput.providerIS=chargeClass.Provider;
					chargePaymentInput.cardIndex=cardIndex;
					chargePaymentInput.pin2=pin2;
					chargePaymentInput.cvv2=cvv2;
					chargePaymentInput.mobile="";
					chargePaymentInput.email=email;
					chargePaymentInput.topUpId=chargeClass.TopUpId;
					// The delegate runs when the asynchronous task completes; it touches the
					// fragment's views and getActivity(), so it relies on the fragment still being
					// attached at that time.
					PaymentServiceChargePay objChargePay = new PaymentServiceChargePay(getActivity() ,chargePaymentInput  ,transactionInput   ,  new PaymentServiceChargePay.PaymentServiceChargePayDelegate() {
						@Override
						public void taskCompletionResult(ChargePaybackgroundResultParam result) {
							// On success the PIN2 and CVV2 fields are cleared so the same secrets
							// are not resubmitted if the user returns to this screen.
							if (result.backResult){
								txtPin2.setText("");
								txtCvv2.setText("");
								
								// The page state is recorded before the result fragment opens,
								// presumably so navigation can tell which screen is showing.
								Global.pageState = Declaration.enmCurrentState.ChargeList;
								FragmentResultlChargePay fragmentResultlChargePay = new FragmentResultlChargePay();
								// One ChargeClass is reused for every row, so each row overwrites
								// the previous values and the last row decides what is shown. With
								// an empty list, the fragment still opens with a ChargeClass whose
								// fields were never set.
								ChargeClass charge = new ChargeClass();
								for ( ChargePaymentRow  i :result.chargePaymentOutput.listOfChargePayments){
									if (i.cardAmount.trim().length()>0) charge.DisplayAmount = "مبلغ شارژ: "+ Utility.ToAmountFormat(  i.cardAmount) +" ریال ";
									else charge.DisplayAmount = "مبلغ شارژ: "+"----------";
									
									charge.Amount  = chargeClass.Amount;
									// This assignment is replaced further down by the prefixed
									// value, which is the one that remains.
									if (i.cardPin.trim().length()>0) charge.CardPin = i.cardPin;
									else charge.CardPin  = "----------";
									
									if (i.cardRealAmount.trim().length()>0) charge.CardRealAmount = "مبلغ شارژ پس از کسر مالیات: "+ Utility.ToAmountFormat( i.cardRealAmount) +" ریال ";
									else charge.CardRealAmount = "مبلغ شارژ پس از کسر مالیات: ----------";
									
									if (i.cardSerial.trim().length()>0) charge.CardSerial = "سریال شارژ: "+i.cardSerial;
									else charge.CardSerial = "سریال شارژ: "+"----------";
									
									if (i.cardPin.trim().length()>0) charge.CardPin = "رمز شارژ: "+i.cardPin;
									else charge.CardPin  = "رمز شارژ: "+"----------";
									
									// Reference and sequence numbers need more than one character,
									// while the other fields need only one. For example, a
									// reference number of "7" displays as dashes.
									if (i.refrenceNumber.trim().length()>1)   charge.RefrenceNumber =  "شماره مرجع: "+ i.refrenceNumber;
									else  charge.RefrenceNumber = "شماره مرجع: "+"----------";
									
									if (i.seqNumber.trim().length()>1)   charge.SeqNumber =  "شماره پیگیری: "+ i.seqNumber;
									else  charge.SeqNumber = "شماره پیگیری: "+"----------";
							
									charge.Message = i.message;
									charge.Result = i.result;
									
									charge.TransDate =  "تاریخ و ساعت: "+i.transDate;
									charge.Provider=chargeClass.Provider;
									charge.ProviderName=chargeClass.ProviderName;
									charge.TopUpId=chargeClass.TopUpId;
									charge.DisplayName=chargeClass.DisplayName;
									// StatusIs takes the overall result flag of the reply, not a
									// per-row value.
									charge.StatusIs = result.result;
								}																					    			
								
								// The result is opened through MainActivity.OpenFragment with
								// position 1, not through this class's own OpenFragment.
								fragmentResultlChargePay.chargeClass = charge;
								((MainActivity)getActivity()).OpenFragment(fragmentResultlChargePay , 1);
								
							}else 								if ("FinancialTransaction".equals(result.Message)) {
								// This branch runs when the service reports an earlier financial
								// transaction instead of charging. As with the charge rows, every
								// row overwrites the same TransactionClass, so only the last row
								// reaches the dialog.
								TransactionClass trans = new TransactionClass();
								for (SearchTransactionRow i  : result.transactionInfo.listOfTransactions){
									trans.amount = i.amount;
									trans.billPaymentId = i.billPaymentId;
									trans.billSerailId = i.billSerailId;
									trans.dateOf = i.dateOf;

									trans.followupNumber = i.followupNumber;
									trans.providerIS = i.providerIS;
									trans.providerISName = i.providerISName;
									// The number is converted to a String because the dialog
									// concatenates it into label text.
									trans.refrenceNumber =  String .valueOf( i.refrenceNumber);
									trans.secretNo = i.secretNo;
									trans.serialNo = i.serialNo;
									trans.statusIs= i.statusIs;
									trans.statusIsName =  i.statusIsName;
									 trans.typeIs = i.typeIs;
									trans.typeIsName = i.typeIsName;									
									trans.exporterName = i.exporterName;		
									trans.BankName = i.bankName;
									trans.CardHolderName = i.cardHolderName;
									trans.CipheredCardNoSrc  = i.cardNumberSrc;
									trans.CipheredCardNoDest = i.cardNumberDes;
									trans.CardRequestId = String.valueOf(i.cardRequestId);
									trans.thirdPartyId = i.thirdPartyId;
									trans.thirdPartyName = i.thirdPartyName;
								}
								
								// CreateDialog reads this field, so it must be assigned before the
								// dialog is built.
								transactionClass = trans;
								CreateDialog();
					    		
							}
							
							else{
								// Any other failure shows the server's message unchanged.
								AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
					 			   alertDialog.setMessage(result.Message);
					 			   alertDialog.show();
							}
							
						}
					});
			        // execute only starts the task; the callback above handles the reply later.
			        objChargePay.execute();
				}	    	
		    }
		  };
		  

		View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {
		    public void onClick(View v) {
		    	CreateDialogAdd();
		    }
		  };
			
             

		  /**
		   * Creates the adapter over an empty list, then fills that same list when ViewCardSec
		   * returns. It sets the adapter on the lstContent field, which onCreateView has just
		   * assigned to the list passed in.
		   */
		  private void BindListViewCard(ListView lstCard)
           {
               ArrayList<CardClass> cards = new ArrayList<CardClass>();
               
               ViewCardSec objCardSec;

               try
               {
                   // The adapter holds this same cards list, so adding to cards in the callback
                   // followed by notifyDataSetChanged updates what the dialog shows.
                   adapter = new AdapterCardSec(cards, getActivity() , dialogCard , btnChoiceCard);
                   lstContent.setAdapter(adapter);

                   // get up-to-date cards
                   ViewCardSec.ViewCardSecDelegate del = new ViewCardSec.ViewCardSecDelegate() {
           			
           			@Override
           			public void ViewCardSecCompletionResult(CardbackgroundResultParam result) {   				
        				// A failed fetch shows the service message as a toast, and a successful
        				// fetch with no cards shows a no-data toast. In both cases the list stays
        				// empty.
        				if (result.result) {
        					if (result.cardInfo.listOfCards != null && !result.cardInfo.listOfCards.isEmpty()) {
                                for (CardRow i : result.cardInfo.listOfCards){
                                    CardClass card = new CardClass();
                                    card.cardIndex= i.cardIndex ;
                                    card.cardTitle = i.cardTitle;
                                    card.cipheredCardNo = i.cipheredCardNo;                                 
                                    cards.add(card);
                                }
                                // This notification runs only after all rows are added, so the
                                // list redraws once per fetch.
                                adapter.notifyDataSetChanged();
                            }else{
                            	   Toast t = Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
                                   t.show();
                            }
        				}else{
        					 Toast t = Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
                            t.show();
        				}
                        

           				
           			}
           		};
                   objCardSec= new ViewCardSec(getActivity() ,  del); 
                  
               }
               catch (Exception ex)
               {
                   // If building the adapter or task throws, binding stops here and the card list
                   // stays without data.
                   Log.e("TAG", "there is an error at bind listview!");
                   return;
               }

               try
               {
            	   // Any exception from execute is caught and ignored, which leaves the list empty
            	   // with no message.
            	   objCardSec.execute();
               }
               catch (Exception ex)
               {
               }
           }
		  /**
		   * Replaces the content frame with the given fragment and records it in
		   * Global.LastOpenedFragment; the position argument is not used in the body.
		   */
		  public void OpenFragment(Fragment fragment, int position) {
			// update the main content by replacing fragments
				FragmentManager fragmentManager = getFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
				
				Global.LastOpenedFragment = fragment;
			}
		  /**
		   * Builds a new dialog each time and picks its layout from typeIs, then fills only the
		   * widgets that layout contains. If typeIs matches none of the codes, the dialog is shown
		   * with no content view set.
		   */
		  public void CreateDialog(){
			  dialogDetail = new Dialog(getActivity());
				
				 // Each branch compares typeIs with the code of one enmTransactionType, and the
				 // checks stop at the first match.
				 if (transactionClass.typeIs == Declaration.enmTransactionType.TopUp.getCode()) {
					 dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
				        dialogDetail.setTitle("نتیجه تراکنش قبلی");
				        
				        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
				        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
				        txtvType= (TextView) dialogDetail.findViewById(R.id.txtvType);
				        txtvCardSerial = (TextView) dialogDetail.findViewById(R.id.txtvCardSerial);
				        txtvCardPin = (TextView) dialogDetail.findViewById(R.id.txtvCardPin);
				        
				        txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
				        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);
				        txtvType.setText("نوع کارت شارژ: "+transactionClass.providerISName);
				        txtvCardSerial.setText("سریال شارژ: "+transactionClass.serialNo);
				        txtvCardPin.setText("رمز شارژ: "+transactionClass.secretNo);        
				 }else if (transactionClass.typeIs ==Declaration.enmTransactionType.Billpayment.getCode()) {
					 dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
				        dialogDetail.setTitle("نتیجه تراکنش قبلی");
				        
				        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
				        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
				        txtvExporter2 = (TextView) dialogDetail.findViewById(R.id.txtvExporter);
				        txtvPaymentCode= (TextView) dialogDetail.findViewById(R.id.txtvPaymentCode);
				        txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);
				        
				        txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
				        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);
				        txtvExporter2.setText("صادرکننده قبض: "+transactionClass.exporterName);
				        txtvPaymentCode.setText("شناسه پرداخت: "+transactionClass.billPaymentId);
				        txtvBillId.setText("شناسه قبض: "+transactionClass.billSerailId);
				 }else if (transactionClass.typeIs == Declaration.enmTransactionType.CharityPayment.getCode()) {
					 dialogDetail.setContentView(R.layout.fragment_transaction_charity_detail);
				        dialogDetail.setTitle("نتیجه تراکنش قبلی");
				        
				        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
				        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
				      txtvCharity= (TextView) dialogDetail.findViewById(R.id.txtvCharity);
				        
				        txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
				        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);			        
				        txtvCharity.setText("موسسه خیریه: "+transactionClass.thirdPartyName);
					 	 }else if (transactionClass.typeIs == Declaration.enmTransactionType.GiftCardPayment.getCode()) {						 
						 dialogDetail.setContentView(R.layout.fragment_transaction_giftcard_detail);
					        dialogDetail.setTitle("نتیجه تراکنش قبلی");
					        
					        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
					        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
					      txtvCardRequest= (TextView) dialogDetail.findViewById(R.id.txtvCardRequestID);
					        
					        txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
					        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);			        
					        txtvCardRequest.setText("کد سفارش: "+transactionClass.CardRequestId);
						 }
				 else if (transactionClass.typeIs == Declaration.enmTransactionType.CardToCardPayment.getCode()) {
					 dialogDetail.setContentView(R.layout.fragment_transaction_cardtocard_detail);
				        dialogDetail.setTitle("نتیجه تراکنش قبلی");
				        
				        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
				        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
				        txtvCardNoSrc = (TextView) dialogDetail.findViewById(R.id.txtvCardNoSrc);
				        txtvCardNoDes= (TextView) dialogDetail.findViewById(R.id.txtvCardNoDes);
				        txtvCardHolder = (TextView) dialogDetail.findViewById(R.id.txtvCardHolder);
				        txtvCardDes= (TextView) dialogDetail.findViewById(R.id.txtvCardDes);
				        
					    txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
				        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);			        
				        txtvCardNoSrc.setText("کارت مبداء: "+transactionClass.CipheredCardNoSrc);
				        txtvCardDes.setText("مقصد: "+transactionClass.BankName);
				        txtvCardNoDes.setText("کارت مقصد: "+transactionClass.CipheredCardNoDest);
				        txtvCardHolder.setText("بنام: "+transactionClass.CardHolderName);
				 }else if (transactionClass.typeIs ==Declaration.enmTransactionType.PayAfine.getCode()) {
					 // Fines reuse the bill-payment layout and its fields, so the two cases
					 // display identically.
					 dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
				        dialogDetail.setTitle("نتیجه تراکنش قبلی");
				     
				        txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
				        txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
				        txtvExporter2 = (TextView) dialogDetail.findViewById(R.id.txtvExporter);
				        txtvPaymentCode= (TextView) dialogDetail.findViewById(R.id.txtvPaymentCode);
				        txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);
				        
				        txtvFollowupNumber.setText("شماره مرجع: "+transactionClass.refrenceNumber);
				        txtvRefrenceNumber.setText("شماره پیگیری: "+transactionClass.followupNumber);
				        txtvExporter2.setText("صادرکننده قبض: "+transactionClass.exporterName);
				        txtvPaymentCode.setText("شناسه پرداخت: "+transactionClass.billPaymentId);
				        txtvBillId.setText("شناسه قبض: "+transactionClass.billSerailId);
				 }
				 
			// The dialog is shown in every case, including when no branch matched.
			dialogDetail.show();
			 
		  }
		  /**
		   * Add-card widgets, looked up again on each CreateDialogAdd call and read by
		   * OnClickListenerCardInfo.
		   */
		  EditText txtCardTitle,txtCardNo1,txtCardNo2
			,txtCardNo3,txtCardNo4,txtExpireYear,txtExpireMonth;

		/**
		 * Shared between BindListViewCard, which creates it, and the register callback, which
		 * appends newly registered cards to it.
		 */
		public ArrayAdapter<CardClass> adapter;
		  /**
		   * Each call builds a new dialog and attaches new watchers. The fields are cleared before
		   * any watcher is added, so clearing them does not trigger focus moves or month checks.
		   */
		  public void CreateDialogAdd(){
				 dialogAddCard = new Dialog(getActivity());
				 dialogAddCard.setContentView(R.layout.fragment_cardinfo);

				Button btnRegisterCardInfo = (Button)dialogAddCard.findViewById(R.id.btnRegisterCardInfo);
				 btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);
				 
				 	txtCardTitle=  (EditText)dialogAddCard.findViewById(R.id.txtCardTitle);
					txtCardTitle.requestFocus();
					txtCardNo1=  (EditText)dialogAddCard.findViewById(R.id.txtCardNo1);
					txtCardNo2=  (EditText)dialogAddCard.findViewById(R.id.txtCardNo2);
					txtCardNo3=  (EditText)dialogAddCard.findViewById(R.id.txtCardNo3);
					txtCardNo4=  (EditText)dialogAddCard.findViewById(R.id.txtCardNo4);
					txtExpireYear=  (EditText)dialogAddCard.findViewById(R.id.txtExpireYear);
					txtExpireMonth=  (EditText)dialogAddCard.findViewById(R.id.txtExpireMonth);
				
				 
				 dialogAddCard.setTitle("کارت جدید");	
				 txtCardTitle.setText("");
					txtCardNo1.setText("");
					txtCardNo2.setText("");
					txtCardNo3.setText("");
					txtCardNo4.setText("");
					txtExpireMonth.setText("");
					txtExpireYear.setText("")	;
					txtCardTitle.requestFocus();
				dialogAddCard.show();
				 
				 // Registered before the focus watcher below, so it runs first on each change. For
				 // "13" the value is above 12 and is cleared, and the nested change sees an empty
				 // field, so focus stays put. For "07" the value is kept and focus moves to the
				 // year field. Integer.parseInt throws if the two characters are not digits.
				 txtExpireMonth.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtExpireMonth.getText().toString().length() == 2) {

					           if (Integer.parseInt(txtExpireMonth.getText().toString()) < 1 || Integer.parseInt(txtExpireMonth.getText()
					        		   .toString()) > 12 ) {
					        	   txtExpireMonth.setText(""); 
					        	}							        
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
				 
				 // Each four-digit group moves focus to the next group once it holds four
				 // characters, and the last group moves focus to the expiry month.
				 txtCardNo1.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtCardNo1.getText().toString().length() == 4) {
					            txtCardNo2.requestFocus();
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
				 
				 txtCardNo2.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtCardNo2.getText().toString().length() == 4) {
					            txtCardNo3.requestFocus();
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
				 
				 
				 
				 txtCardNo3.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtCardNo3.getText().toString().length() == 4) {
					            txtCardNo4.requestFocus();
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
				 
				 txtCardNo4.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtCardNo4.getText().toString().length() == 4) {
					            txtExpireMonth.requestFocus();
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
				 
				 
				 // Moves focus to the year once the month holds two characters. This runs after
				 // the range check above, so a cleared month has length 0 and does not move focus.
				 txtExpireMonth.addTextChangedListener(new TextWatcher() {
					    @Override
					    public void onTextChanged(CharSequence s, int start, int before, int count) {
					        if (txtExpireMonth.getText().toString().length() == 2) {
					            txtExpireYear.requestFocus();
					        }
					    }

					    @Override
					    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

					    @Override
					    public void afterTextChanged(Editable s) { }
					});
			 }
		  
		  /**
		   * Cancels the current add-card dialog; it is not attached to any button in the code
		   * shown here.
		   */
		  View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {
			    public void onClick(View v) {
			    	dialogAddCard.cancel();
			    }
			  };
				
		/**
		 * Validates the new card, then sends the joined 16-digit number and the year/month expiry
		 * to PepServiceRegisterCardInfo. The dialog closes only when a non-null reply arrives.
		 */
		View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {
		    public void onClick(View v) {
		    	final String cardTitle = txtCardTitle.getText().toString();
		    	final String cardNo1 = txtCardNo1.getText().toString();
		    	final String cardNo2 = txtCardNo2.getText().toString();
		    	final String cardNo3 = txtCardNo3.getText().toString();
		    	final String cardNo4 = txtCardNo4.getText().toString();
		    	String expireMonth = txtExpireMonth.getText().toString();
		    	// A one-digit month is padded, so year "03" and month "7" give the expiry "03/07".
		    	if (expireMonth.length()==1)  expireMonth="0"+expireMonth;
		    	final String expireYear = txtExpireYear.getText().toString();
		    	String cardNo = cardNo1+cardNo2+cardNo3+cardNo4;
		    	final String ExpireData = expireYear+"/"+expireMonth;
	    	
		    	// Every field must be filled and the four groups must total 16 characters. For
		    	// example, groups of 4, 4, 4 and 3 characters show the fill-all-fields alert.
		    	if (cardTitle.equals("")||cardNo1.equals("")||cardNo2.equals("")||cardNo3.equals("")||cardNo4.equals("")||expireYear.equals("")||expireMonth.equals("")||cardNo.length()!=16)
		    		{
		    		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    			   alertDialog.setMessage("تمامی موارد باید پر باشد");
		    			   alertDialog.show();
		    		}else{
		    			
		    			
		    			PepServiceRegisterCardInfo.RegisterCardInfoDelegate del =    new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {
							
							@Override
							public void taskCompletionResult(String result) {   			
								if (result != null) {
			    					  // The reply is split on "-": the first part is shown to the
			    					  // user, and the second part is the card index when one is
			    					  // present.
			    					  final  String resultParts[] = result.split("-");
			    					  final String resultPart = resultParts[0];
			    					  // messages without a card index carry no "-" part
			    					  final String resultPartCardIndex = resultParts.length > 1 ? resultParts[1] : "";
			    					  // A first part exactly 16 characters long counts as success.
			    					  // Only then are the fields cleared and the card added to the
			    					  // list.
			    					  if (resultPart.length() == 16) {
			    						   txtCardTitle.setText("");
			 					    		txtCardNo1.setText("");
			 					    		txtCardNo2.setText("");
			 					    		txtCardNo3.setText("");
			 					    		txtCardNo4.setText("");				 					    		
			 					    		txtExpireMonth.setText("");
			 					    		txtExpireYear.setText("");				 					    		
			 					    		
			 					    		txtCardTitle. requestFocus();
			    						
			    						CardClass cardrow = new CardClass();

										cardrow.cardTitle = cardTitle;

										// The card is masked for display as the first group, the
										// first two digits of the second group, six asterisks and
										// the last group. For example, 1234 5678 9012 3456 becomes
										// 123456******3456.
										cardrow.cipheredCardNo = cardNo1+cardNo2.substring(0, 2)+"******"+cardNo4;
										
										cardrow.cardExpireData = ExpireData;
										// This expects a numeric second part; an empty or
										// non-numeric part makes parseInt throw before the card is
										// added.
										cardrow.cardIndex =Integer.parseInt(resultPartCardIndex);
										adapter.add(cardrow);
									    adapter.notifyDataSetChanged();
			    						
			    					  }

			    		        		// The alert appears for every non-null reply, success or
			    		        		// not, and the add dialog is then cancelled. A null reply
			    		        		// changes nothing and leaves the dialog open.
			    		        		AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			    		        		alertDialog.setMessage(resultPart);
			    		    		alertDialog.show();
			    		    			dialogAddCard.cancel();
		    					}
							}
						};   
										    			
						// The unmasked 16-digit number is what is sent; only the copy kept in the
						// list is masked.
						PepServiceRegisterCardInfo  objRegCardInfo= new PepServiceRegisterCardInfo(getActivity() , cardTitle,cardNo,ExpireData, del);
		    			 objRegCardInfo.execute();
			            		    			 
		    			 
		    		}		    	
		    }
		  };
}
