/*
 * Runs a card-to-card transfer screen. The user picks a source card from a dialog list, then
 * either picks a destination card or types a 16-digit one. The user also enters an amount, CVV2
 * and PIN2. Both card lists are filled by a background ViewAllCards request. The continue button
 * validates the form, stores a PaymentClass snapshot in Global.PaymentClass and runs
 * PaymentServiceGetCardInformation. On success it hands a CardInformationClass to
 * FragmentTransferPayment through a static field and opens that fragment; onResume restores the
 * form from the snapshot once. A second dialog registers new source cards, and a strip of bank
 * logos from FactoryBank scrolls across the screen.
 */
package com.belneto.pepmerchant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.FactoryBank;
import com.FensaLio.WebServices.PepService.CardRow;
import com.lansato.AllCardsbackgroundResultParam;
import com.lansato.BankClass;
import com.lansato.CardClass;
import com.lansato.CardInformationClass;
import com.lansato.CardInformationbackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.NumberToLetterConvert;
import com.lansato.PaymentClass;
import com.lansato.PaymentServiceGetCardInformation;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewAllCards;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FragmentMoneyTransfer extends Fragment {
	
	ListView lstContent;
	ListView lstContentDest;
	/**
	 * Backs the source-card dialog list; a newly registered card is inserted at position 0 so it
	 * appears first.
	 */
	public ArrayAdapter<CardClass> adapter;
	public ArrayAdapter<CardClass> adapterdest;

	/**
	 * The four card-number boxes are shared by the add-card dialog and the destination dialog and
	 * are re-bound to whichever dialog last called findViewById, so each handler looks them up
	 * again before reading.
	 */
	EditText txtCardTitle, txtCardNo1, txtCardNo2, txtCardNo3, txtCardNo4,
			txtExpireYear, txtExpireMonth, txtBillId, txtPaymentCode;

	Button btnChoiceCardSrc, btnChoiceCardDest;
	Dialog dialogCard, dialogCardDest, dialogAddCard;
	/**
	 * "0" means no source card has been chosen; the continue handler rejects that value.
	 */
	String cardIndexSrc = "0";
	/**
	 * Holds either a saved destination card index as text or, when the destination button's tag is
	 * 0, the typed 16-digit number.
	 */
	String cardIndexDes = "0";
	/**
	 * Typed destination number, set by the destination dialog's register button or restored in
	 * onResume.
	 */
	String cardNumberDest;
	TextView txtCvv2, txtPin2;
	PaymentClass paymentClass;
	LinearLayout ll;
	/**
	 * Bank logos read from the local database, consumed by addimage to build the scrolling strip.
	 */
	ArrayList<BankClass> contents;
	private static final int RC_BARCODE_CAPTURE = 9001;
	private static final String TAG = "BarcodeMain";

	TextView txtAmountShow,txtvPrice;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_moneytransfer,
				container, false);

		// Both choice buttons also carry a tag that the continue handler reads as the selected
		// card index.
		btnChoiceCardSrc = (Button) view.findViewById(R.id.btnChoiceCardSrc);
		btnChoiceCardSrc.setOnClickListener(OnClickListenerChoiceCardSrc);

		btnChoiceCardDest = (Button) view.findViewById(R.id.btnChoiceCardDest);
		btnChoiceCardDest.setOnClickListener(OnClickListenerChoiceCardDest);

		txtvPrice = (TextView) view.findViewById(R.id.txtPrice);
		
		txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
		txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);

		// The source and destination dialogs are created once per view and reused; their ListViews
		// must exist before BindListViewCard attaches adapters to them.
		dialogCard = new Dialog(getActivity());
		dialogCard.setContentView(R.layout.fragment_card_sec_list);
         
		
		
		dialogCard.setTitle("کارت مبداء");

		lstContent = (ListView) dialogCard.findViewById(R.id.lstCard);
   
		Button btnNewCard = (Button)dialogCard.findViewById(R.id.btnNewCard);
		btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);
		
		dialogCardDest = new Dialog(getActivity());
		dialogCardDest.setContentView(R.layout.fragment_card_sec_dest_list);
		
		
		dialogCardDest.setTitle("کارت مقصد");

		lstContentDest = (ListView) dialogCardDest
				.findViewById(R.id.lstCardDest);
		
		

		// Needs both dialogs and both choice buttons already assigned, because the adapters
		// receive them.
		BindListViewCard();


		Button btnContinuePayment = (Button) view
				.findViewById(R.id.btnContinuePayment);
		btnContinuePayment.setOnClickListener(OnClickListenerContinuePayment);
		
		
		// Looks up the same R.id.txtPrice widget as txtvPrice, so formatting here changes the text
		// the continue handler later reads.
		EditText txtAmount = (EditText)view.findViewById(R.id.txtPrice);
		txtAmountShow=(TextView)view.findViewById(R.id.txtAmountShow);
		txtAmount.addTextChangedListener(new TextWatcher() {
			boolean isEdiging;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				// Strips every non-digit, so "1,250" becomes "1250". A value below 1 such as "0"
				// or "000" clears both the field and the spoken amount. Any other value is shown
				// in words with a currency suffix.
				String amount = txtAmount.getText().toString().replaceAll("[^\\d]", "");
				if (amount.length()>=1 ){
					if (Double.parseDouble(amount)<1){
						txtAmount.setText("");
						txtAmountShow.setText("");
					}else{
					txtAmountShow.setText(NumberToLetterConvert.convert(s.toString().replaceAll("[^\\d]", "")) + " تومان");}}
				else {
					txtAmountShow.setText("");
						
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
			
				// Replacing the text inside afterTextChanged fires the watcher again; the
				// isEdiging flag turns that nested call into a no-op so formatting runs once per
				// edit.
				if(!isEdiging){
		            isEdiging = true; 
				
		        String str = s.toString().replaceAll("[^\\d]", "");
		
		        if (TextUtils.isEmpty(str)) {
		        	isEdiging = false; 
		
		        }else{
		         // The English-locale pattern groups digits by three, so "1234567" becomes
		         // "1,234,567". Only digits reach this point, so no decimal part is produced.
		         double s1 = Double.parseDouble(str);
		         NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
		         ((DecimalFormat) nf2).applyPattern("###,###.###");
		         s.replace(0, s.length(), nf2.format(s1));
		         isEdiging = false; 
		        }
		    	}
		
			}

			
		});
		
		Button btnRegisterCardDest = (Button) dialogCardDest
				.findViewById(R.id.btnRegisterCard);
		btnRegisterCardDest.setOnClickListener(OnClickListenerCardDest);

		txtCvv2.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);

		txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		
		txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		
		// Logos are loaded before addimage runs, and ll must be found first because addimage adds
		// the image views to it.
		FactoryBank fb =new FactoryBank(getActivity());
		contents =(ArrayList<BankClass>) fb.GetAllLogo();
		ll =(LinearLayout)view.findViewById(R.id.linImage);

			addimage();

		((ListView) getActivity().findViewById(R.id.left_drawer))
				.setItemChecked(3, true);

		return view;

	}
	
	

	
	
	
	

	@Override
	public void onResume() {
		TextView tv = (TextView) getActivity().findViewById(R.id.Title);

		tv.setText("کارت به کارت");
		
		// Global.PaymentClass is set by the continue handler before leaving, so coming back
		// restores amount, CVV2 and both card choices. PIN2 is not restored. Clearing the global
		// afterwards makes the restore happen only once.
		if (Global.PaymentClass != null) {
			paymentClass = new PaymentClass();
			paymentClass = Global.PaymentClass;

			txtCvv2.setText(paymentClass.Cvv2);
			
			txtvPrice.setText(paymentClass.Price);

			btnChoiceCardSrc.setText(paymentClass.SrcCardNumber);
			btnChoiceCardSrc.setTag(paymentClass.SrcCardNumberTag);

			btnChoiceCardDest.setText(paymentClass.DestCardNumber);
			btnChoiceCardDest.setTag(paymentClass.DestCardNumberTag);

			// Restoring the typed destination lets a destination tag of 0 resolve to the same
			// number again.
			cardNumberDest = paymentClass.DestCardNumber;

			Global.PaymentClass = null;
			Global.BackState = false;

		}

		super.onResume();
	}

	View.OnClickListener OnClickListenerContinuePayment = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
             // Tag 0 marks a destination typed by hand, so the stored number is used. Any other
             // tag is used as a saved card index, for example tag 5 gives "5".
             int cardIndexTagDes = 0 ;
			
			if (btnChoiceCardDest.getTag() != null) {
				cardIndexTagDes = (Integer) btnChoiceCardDest.getTag();
				if (cardIndexTagDes == 0)
					cardIndexDes = cardNumberDest;
				else
					cardIndexDes = String.valueOf(cardIndexTagDes);
			}
			// The source tag is copied only when present; otherwise cardIndexSrc keeps its
			// previous value, starting at "0".
			if (btnChoiceCardSrc.getTag() != null) {
				int cardIndexTagSrc = (Integer) btnChoiceCardSrc.getTag();
				cardIndexSrc = String.valueOf(cardIndexTagSrc);
			}

			final String pin2 = txtPin2.getText().toString();
			final String cvv2 = txtCvv2.getText().toString();
			
			final String price = txtvPrice.getText().toString();
			// A missing destination, an unchosen source ("0") or an empty PIN2, CVV2 or amount
			// stops here with the fill-all-fields message.
			if (cardIndexDes == null || cardIndexSrc == null
					|| cardIndexSrc.equals("0") || pin2.equals("")
					|| cvv2.equals("")|| price.equals("")) {
				Utility.ShowMessage("",
						"تمامی موارد باید پر باشد",getActivity());
				return;
			} else {
				
				// When the destination is still the initial "0" value, it falls back to the typed
				// number. If no number was typed either, the handler stops with the same message.
				if (cardIndexDes == "0") {
					cardIndexDes = cardNumberDest;

					if (cardIndexDes == null) {
						Utility.ShowMessage("",
								"تمامی موارد باید پر باشد",getActivity());
						return;
					}
				}

				// Separators are removed before comparing. "30,000,001" becomes 30000001 and is
				// rejected, while exactly 30000000 passes.
				if(Double.parseDouble(price.replaceAll("[^\\d]", ""))>30000000){
					Utility.ShowMessage("","حداکثر مبلغ انتقال 30000000 ریال می باشد",getActivity());
				}else
				{   paymentClass = new PaymentClass();
				paymentClass.Cvv2 = cvv2;
				paymentClass.Price = price;
				paymentClass.SrcCardNumber = (String) btnChoiceCardSrc.getText();
				paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndexSrc);
				paymentClass.DestCardNumber = (String) btnChoiceCardDest.getText();
				paymentClass.DestCardNumberTag = cardIndexTagDes;

				Global.PaymentClass = paymentClass;
				// Sends the source index and the destination (index or typed number). The callback
				// runs when the request finishes.
				PaymentServiceGetCardInformation objGetCardInformation = new PaymentServiceGetCardInformation(
						getActivity(), cardIndexSrc, cardIndexDes,
						new PaymentServiceGetCardInformation.PaymentServiceGetCardInformationDelegate() {

							@Override
							public void taskCompletionResult(
									CardInformationbackgroundResultParam result) {
								// On success the bank name, holder name, reference number and
								// destination card from the response are combined with the entered
								// PIN2, CVV2 and amount. The result is passed to
								// FragmentTransferPayment through its static field before that
								// fragment is opened.
								if (result.backResult
										&& result.Message == "success") {
									CardInformationClass cardInformationClass = new CardInformationClass();
									cardInformationClass.BankName = result.BankName;
									cardInformationClass.CardHolderName = result.CardHolderName;
									cardInformationClass.ReferenceNumber = result.ReferenceNumber;
									cardInformationClass.SrcCardNumber = cardIndexSrc;
									cardInformationClass.DestCardNumber = cardIndexDes;
									cardInformationClass.Price =price;
									cardInformationClass.Pin2 = pin2;
									cardInformationClass.Cvv2 = cvv2;
									cardInformationClass.CardNo = result.CardNoDest;

									FragmentTransferPayment.cardInformationClass = cardInformationClass;
									Global.pageState = Declaration.enmCurrentState.TransferPayment;
									FragmentTransferPayment fragmentTransferPayment = new FragmentTransferPayment();
									((MainActivity)getActivity()).OpenFragment(fragmentTransferPayment,1);
				

								} else {
									// Any other outcome shows the returned message and stays on
									// this screen.
									Utility.ShowMessage("", result.Message,getActivity());

								}
								// PIN2 is cleared after every response, successful or not.
								txtPin2.setText("");
							}
						});
				objGetCardInformation.execute();
				
			    }
			}
		}

	};

	/**
	 * Only shows the prebuilt source dialog; its list is filled by BindListViewCard.
	 */
	View.OnClickListener OnClickListenerChoiceCardSrc = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			CreateDialogCard();

		}
	};
	View.OnClickListener OnClickListenerCancelCardSec = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dialogCard.cancel();

		}
	};

	View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CreateDialogAdd();
		}
	};

	/**
	 * Registers a new source card from the add-card dialog. It validates the fields, checks the
	 * card prefix in the local database and then calls the registration service.
	 */
	View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			final String cardTitle = txtCardTitle.getText().toString();
			final String cardNo1 = txtCardNo1.getText().toString();
			final String cardNo2 = txtCardNo2.getText().toString();
			final String cardNo3 = txtCardNo3.getText().toString();
			final String cardNo4 = txtCardNo4.getText().toString();
			String expireMonth = txtExpireMonth.getText().toString();
			// A one-digit month is padded, so month "3" with year "99" gives the expiry "99/03".
			if (expireMonth.length() == 1) {
				expireMonth = "0" + expireMonth;
			}
			final String expireYear = txtExpireYear.getText().toString();

			final String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;

			final String ExpireData = expireYear + "/" + expireMonth;

			// Each box only needs to be non-empty, but the four parts together must make exactly
			// 16 digits.
			if (cardTitle.equals("") || cardNo1.equals("") || cardNo2.equals("")
					|| cardNo3.equals("") || cardNo4.equals("")
					|| expireYear.equals("") || expireMonth.equals("")
					|| cardNo.length() != 16) {
				Utility.ShowMessage("",
						"تمامی موارد باید پر باشد",getActivity());
				return;
			} else {
				// The first six digits are looked up locally. A count of zero rejects the card
				// without any network call.
				String card = cardNo.substring(0, 6);
				final FactoryBank fb = new FactoryBank(getActivity());
				if (fb.GetPreCardCount(card) > 0) {

					PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
							getActivity(), cardTitle, cardNo, ExpireData,
							new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {

								@Override
								public void taskCompletionResult(String result) {

									String cardNo = cardNo1 + cardNo2 + cardNo3
											+ cardNo4;

									// A null result leaves the dialog open with no message.
									if (result != null) {
										// The result is expected in the form message-index. The
										// first part is shown to the user and the second becomes
										// the new card's index.
										String[] resultParts = result
												.split("-");
										String resultPart = resultParts[0];
										String resultPartCardIndex = resultParts[1];

										// A 16-character first part is treated as success. The
										// fields are cleared and the card is added to the source
										// list.
										if (resultPart.length() == 16) {
											txtCardTitle.setText("");
											txtCardNo1.setText("");
											txtCardNo2.setText("");
											txtCardNo3.setText("");
											txtCardNo4.setText("");
											txtExpireMonth.setText("");
											txtExpireYear.setText("");
											txtCardTitle.requestFocus();

											String preCardNo = cardNo.substring(
													0, 6);
											if (fb.GetPreCardCount(preCardNo) > 0) {

												CardClass cardrow = new CardClass();
												cardrow.cardTitle = cardTitle;
												// Masks the number as the first six digits, six
												// asterisks and the last four, so 6037991234567890
												// becomes "603799******7890".
												cardrow.cipheredCardNo = cardNo1
														+ cardNo2.substring(0,
																2)
														+ "******" + cardNo4;
												cardrow.cardExpireData = ExpireData;
												cardrow.cardIndex = Integer
														.parseInt(resultPartCardIndex);
												adapter.insert(cardrow, 0);
												adapter.notifyDataSetChanged();

											}
										}

										// The message is shown and the dialog closed for any
										// non-null result, including one that failed the length
										// check.
										Utility.ShowMessage("", resultPart,getActivity());
										dialogAddCard.cancel();
									}
								}
							});

					objRegCardInfo.execute();
				} else {
					Utility.ShowMessage(
							"",
							"در حال حاضر امکان ثبت این کارت در مبداء وجود ندارد",getActivity());
				}

			}

		}
	};
	/**
	 * Re-binds the shared number boxes to the destination dialog, because CreateDialogAdd may have
	 * pointed them at the add-card dialog. It then adds watchers that move focus to the next box
	 * once four digits are entered.
	 */
	View.OnClickListener OnClickListenerChoiceCardDest = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			txtCardNo1 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo1);
			txtCardNo1.requestFocus();
			txtCardNo2 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo2);
			txtCardNo3 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo3);
			txtCardNo4 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo4);

			txtCardNo1.addTextChangedListener(new TextWatcher() {
		       @Override
		       public void onTextChanged(CharSequence s, int start, int before,
		               int count) {
		    	if(txtCardNo1.getText().toString().length() == 4 ) {
		    		txtCardNo2.requestFocus();
		    		}
		    	
		       }

		       @Override
		       public void beforeTextChanged(CharSequence s, int start, int count,
		               int after) {
		       }

		       @Override
		       public void afterTextChanged(Editable editable) {
		       }
		    }); 
			txtCardNo2.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtCardNo2.getText().toString().length() == 4 ) {
			    		txtCardNo3.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    }); 
			txtCardNo3.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtCardNo3.getText().toString().length() == 4 ) {
			    		   		
			    		txtCardNo4.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    }); 
			dialogCardDest.show();

		};
	};

	/**
	 * Accepts a typed destination only when all four boxes are filled and total 16 digits. It then
	 * shows the number on the button and sets tag 0 so the continue handler uses cardNumberDest.
	 */
	View.OnClickListener OnClickListenerCardDest = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			txtCardNo1 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo1);
			txtCardNo2 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo2);
			txtCardNo3 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo3);
			txtCardNo4 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo4);

			String cardNo1 = txtCardNo1.getText().toString();
			String cardNo2 = txtCardNo2.getText().toString();
			String cardNo3 = txtCardNo3.getText().toString();
			String cardNo4 = txtCardNo4.getText().toString();
			String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;

			if (cardNo1.equals("") || cardNo2.equals("") || cardNo3.equals("")
					|| cardNo4.equals("") || cardNo.length() != 16) {
				Utility.ShowMessage("",
						"تمامی موارد باید پر باشد",getActivity());
				return;
			} else {
				btnChoiceCardDest.setText(cardNo1 + cardNo2 + cardNo3 + cardNo4);
				cardNumberDest = cardNo1 + cardNo2 + cardNo3 + cardNo4;
				btnChoiceCardDest.setTag(0);
				dialogCardDest.cancel();
			}

		}
	};

	public void CreateDialogCard() {
		dialogCard.show();
	}

	/**
	 * Attaches adapters over empty lists right away so both dialogs can open before data arrives.
	 * The ViewAllCards callback later fills the same list objects and notifies the adapters.
	 */
	private void BindListViewCard() {
		final ArrayList<CardClass> cards = new ArrayList<CardClass>();
		final ArrayList<CardClass> cardsDest = new ArrayList<CardClass>();

		ViewAllCards objCardSec = null;
		try {
			adapter = new AdapterCardSec(cards, getActivity(), dialogCard,
					btnChoiceCardSrc);
			lstContent.setAdapter(adapter);
			
			adapterdest = new AdapterCardDest(cardsDest, getActivity(), dialogCardDest,
					btnChoiceCardDest);
			lstContentDest.setAdapter(adapterdest);
			ViewAllCards.ViewAllCardsDelegate del = new ViewAllCards.ViewAllCardsDelegate() {

				@Override
				public void ViewAllCardsCompletionResult(
						AllCardsbackgroundResultParam result) {
					// Source and destination rows are filled independently, and a null or empty
					// list leaves that adapter empty. Only index, title and masked number are
					// copied.
					if (result.result) {
						if (result.cardInfo.listOfCardsSrc
								 != null &&result.cardInfo.listOfCardsSrc.isEmpty() != true) {
							for (CardRow i : result.cardInfo.listOfCardsSrc) {
								CardClass card = new CardClass();

								card.cardIndex = i.cardIndex;
								card.cardTitle = i.cardTitle;
								card.cipheredCardNo = i.cipheredCardNo;
								cards.add(card);
							}

							adapter.notifyDataSetChanged();
						}
						
						if (result.cardInfo.listOfCardsDest
								 != null &&result.cardInfo.listOfCardsDest.isEmpty() != true ) {
							for (CardRow i : result.cardInfo.listOfCardsDest) {
								CardClass card = new CardClass();

								card.cardIndex = i.cardIndex;
								card.cardTitle = i.cardTitle;
								card.cipheredCardNo = i.cipheredCardNo;
								cardsDest.add(card);
							}

							adapterdest.notifyDataSetChanged();
						}
					} else {
						// A failure is shown as a toast only while the fragment is still attached
						// to an activity.
						if (getActivity() != null) {
							Toast t = Toast.makeText(getActivity(),
									result.Message, Toast.LENGTH_SHORT);
							t.show();
						}
					}
				}

			};
			objCardSec = new ViewAllCards(getActivity(), del);

		} catch (Exception e) {
			Log.e("TAG", "there is an error at bind listview!");
			return;
		}

		try {
			objCardSec.execute();
		} catch (Exception ex) {

		}
	}

	// Event for create dialog for add information card
	public void CreateDialogAdd() {

		// A new dialog is built on every call, so the shared card-number and expiry fields then
		// point at this dialog's views.
		dialogAddCard = new Dialog(getActivity());

		dialogAddCard.setContentView(R.layout.fragment_cardinfo);
		Button btnRegisterCardInfo = (Button) dialogAddCard
				.findViewById(R.id.btnRegisterCardInfo);
		// Assign listener to btnRegisterCardInfo

		btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);

		txtCardTitle = (EditText) dialogAddCard.findViewById(R.id.txtCardTitle);
		txtCardTitle.requestFocus();
		txtCardNo1 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo1);
		txtCardNo2 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo2);
		txtCardNo3 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo3);
		txtCardNo4 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo4);

		txtExpireYear = (EditText) dialogAddCard.findViewById(R.id.txtExpireYear);
		txtExpireMonth = (EditText) dialogAddCard.findViewById(R.id.txtExpireMonth);

		dialogAddCard.setTitle("کارت جدید");

		txtCardTitle.setText("");
		txtCardNo1.setText("");
		txtCardNo2.setText("");
		txtCardNo3.setText("");
		txtCardNo4.setText("");
		txtExpireMonth.setText("");
		txtExpireYear.setText("");
		txtCardTitle.requestFocus();

		dialogAddCard.show();
		
		// When two digits are entered, a month outside 1 to 12 is cleared, so "13" and "00" are
		// both removed.
		txtExpireMonth.addTextChangedListener(new TextWatcher() {
		       @Override
		       public void onTextChanged(CharSequence s, int start, int before,
		               int count) {
		    	if(txtExpireMonth.getText().toString().length() == 2 &&
		    			(Integer.parseInt(txtExpireMonth.getText().toString())<1 ||Integer.parseInt(txtExpireMonth.getText().toString())>12 ))
		    		{
		    		txtExpireMonth.setText("");
		    		}
		    	
		       }

		       @Override
		       public void beforeTextChanged(CharSequence s, int start, int count,
		               int after) {
		       }

		       @Override
		       public void afterTextChanged(Editable editable) {
		       }
		    }); 
		// Focus moves from box to box once four digits are entered: card boxes one to four, then
		// the month, then the year after two month digits.
		txtCardNo1.addTextChangedListener(new TextWatcher() {
		       @Override
		       public void onTextChanged(CharSequence s, int start, int before,
		               int count) {
		    	if(txtCardNo1.getText().toString().length() == 4 ) {
		    		txtCardNo2.requestFocus();
		    		}
		    	
		       }

		       @Override
		       public void beforeTextChanged(CharSequence s, int start, int count,
		               int after) {
		       }

		       @Override
		       public void afterTextChanged(Editable editable) {
		       }
		    }); 
	txtCardNo2.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtCardNo2.getText().toString().length() == 4 ) {
			    		txtCardNo3.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    }); 
	txtCardNo3.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtCardNo3.getText().toString().length() == 4 ) {
			    		txtCardNo4.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    }); 
	txtCardNo4.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtCardNo4.getText().toString().length() == 4 ) {
			    		txtExpireMonth.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    }); 
	txtExpireMonth.addTextChangedListener(new TextWatcher() {
			       @Override
			       public void onTextChanged(CharSequence s, int start, int before,
			               int count) {
			    	if(txtExpireMonth.getText().toString().length() == 2 ) {
			    		txtExpireYear.requestFocus();
			    		}
			    	
			       }

			       @Override
			       public void beforeTextChanged(CharSequence s, int start, int count,
			               int after) {
			       }

			       @Override
			       public void afterTextChanged(Editable editable) {
			       }
			    });
	}




/**
 * Builds one image per bank logo, sized from the screen, and scrolls each image horizontally
 * across the logo strip.
 */
public void addimage(){
	DisplayMetrics dm = new DisplayMetrics();
	getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
	int width = dm.widthPixels;
	int height = dm.heightPixels;
	// Screen width and height are converted to inches from the display's dpi values.
	double wi=(double)width/(double)dm.xdpi;
	double hi=(double)height/(double)dm.ydpi;
	double x = Math.pow(wi,2);
	double y = Math.pow(hi,2);
	Math.sqrt(x+y);
	// The start offset grows with the number of logos. With a 1080-pixel width and 5 logos, v is
	// 73 and startx is 788.4, so each logo starts that far left of its position.
	double v =14.6 *(contents.toArray().length);
	final double   startx= width*v/100 ;
	
    for (BankClass bankClass:contents) {
		ImageView imageView = new ImageView(getActivity());
		Bitmap bm = BitmapFactory.decodeByteArray(bankClass.logo, 0, bankClass.logo.length);
		imageView.setImageBitmap(bm);
		// Each logo takes 16.6% of the width and 9.3% of the height. On 1080x1920 that gives 179
		// by 178 pixels.
		int w = (int) ((((dm.widthPixels) * 16.6 )/ 100));
		int h= (int) ((((dm.heightPixels) * 9.3 )/ 100));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h );
		imageView.setLayoutParams(layoutParams);
	 
		// Moves horizontally only, from -startx to the full screen width. Each logo receives the
		// same 18000 ms animation.
		Animation an = new TranslateAnimation(
                (float) -startx, width,
                0.0f,
                0.0f);
       // Set the duration of the animation
        an.setDuration(18000);
        an.setStartOffset(0);
 
        // Set the Animation listener
        an.setAnimationListener(new Animation.AnimationListener() {
 
			@Override
            public void onAnimationEnd(Animation arg0) {
 
            	Animation an1 = new TranslateAnimation(
                        (float) -startx, width,
                        0.0f,
                        0.0f);
                an1.setDuration(18000);
                an1.setAnimationListener(this);
                // Restart the finished animation so the logo keeps scrolling
                imageView.startAnimation(arg0);
            }
 
            @Override
            public void onAnimationRepeat(Animation animation) {
 
            }
 
            @Override
            public void onAnimationStart(Animation animation) {
 
            }
        });
 
        // Assign the Animation to ImageView
        imageView.startAnimation(an);
		// Each view is added after its animation starts, so the logos appear in database order
		// inside ll.
		ll.addView(imageView);
    }
	
	
	
}
/**
 * The runnable empties the logo strip and posts itself again every 8800 ms through the handler.
 */
public void slidShow(){
	final Handler handler = new Handler();
	final Runnable runnable = new Runnable() {

		@Override
		public void run() {
			ll.removeAllViews();
			handler.postDelayed(this, 8800);
		}
	};
	new Thread(runnable).start();	

}

/**
 * Applies an animation loaded from resources to the whole logo container instead of to individual
 * logos.
 */
public void myslideshow() {
    Animation inFromRight = AnimationUtils.loadAnimation(getActivity(), R.drawable.animate);

        ll.startAnimation(inFromRight);
}


}//End main class
