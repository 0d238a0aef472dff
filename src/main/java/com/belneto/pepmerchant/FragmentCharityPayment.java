/*
 * Runs the charity donation screen: it shows the charity name and amount from the static
 * charityClass and lets the user pick a saved card from a dialog whose list ViewCardSec fills in
 * the background. It also collects PIN2, CVV2 and an email. The pay button validates these inputs,
 * saves the entered values in Global.PaymentClass and sends a ThirdPartyPaymentInput through
 * PaymentServiceThirdPartyPay. That delegate either opens FragmentResultCharityPayment, shows the
 * details of an earlier transaction, or shows an error. A second dialog registers a new card
 * through PepServiceRegisterCardInfo and adds the masked card to the same adapter. charityClass
 * must be set before the view is created.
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
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.ThirdPartyPaymentInput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.CharityClass;
import com.lansato.CharityPaybackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.PaymentClass;
import com.lansato.PaymentServiceThirdPartyPay;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewCardSec;

import java.util.ArrayList;

public class FragmentCharityPayment extends Fragment {

	View view;
	/**
	 * Static, so it is shared by every instance and must be assigned before onCreateView runs.
	 * onCreateView reads ProviderName and Amount from it, and the pay handler reads Amount and
	 * ThirdPartyId.
	 */
	static CharityClass charityClass;
	/**
	 * Earlier transaction that CreateDialog renders; the pay delegate fills it just before calling
	 * CreateDialog.
	 */
	TransactionClass transactionClass;
	TextView txtvChargeType;
	TextView txtvChargePrice;
	EditText txtPin2;
	EditText txtCvv2;
	EditText txtEmail;

	Button btnChoiceCard;
	/**
	 * Built once per onCreateView together with its card list, so the saved cards are fetched once
	 * per view creation and CreateDialogCard only shows the existing dialog again.
	 */
	Dialog dialogCard;
	/**
	 * The card list load and the card registration delegate both add to this adapter, so a newly
	 * registered card appears next to the fetched ones without reloading.
	 */
	public ArrayAdapter<CardClass> adapter;
	ListView lstContent;
	EditText txtCardTitle;
	EditText txtCardNo1;
	EditText txtCardNo2;
	EditText txtCardNo3;
	EditText txtCardNo4;
	EditText txtExpireYear;
	EditText txtExpireMonth;
	/**
	 * Snapshot of the form taken before each payment request and published as Global.PaymentClass,
	 * so a later return with Global.BackState set can refill the form.
	 */
	PaymentClass paymentClass;
	Dialog dialogDetail;
	TextView txtvFollowupNumber;
	TextView txtvRefrenceNumber;
	TextView txtvType;
	TextView txtvCardSerial;
	TextView txtvCardPin;
	TextView txtvExporter;
	TextView txtvExporter2;
	TextView txtvPaymentCode;
	TextView txtvBillId;
	TextView txtvCharity;
	TextView txtvCardRequest;
	TextView txtvCardNoSrc;
	TextView txtvCardNoDes;
	TextView txtvCardHolder;
	TextView txtvCardDes;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chargepayment,
				container, false);

		txtvChargeType = (TextView) view.findViewById(R.id.txtvChargeType);
		txtvChargePrice = (TextView) view.findViewById(R.id.txtvChargePrice);
		txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
		txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);
		txtEmail = (EditText) view.findViewById(R.id.txtEmail);
		// Prefills the email from settings; the BackState restore below overwrites it with the
		// email typed before.
		txtEmail.setText(SettingsParam.getEmail());
		txtPin2.requestFocus();

		// Reads the static charityClass directly, which is why it must be set before this
		// fragment's view is inflated.
		txtvChargeType.setText("نام موسسه : "
				+ charityClass.ProviderName);
		txtvChargePrice.setText("مبلغ قابل پرداخت : "
				+ Utility.ToAmountFormat(charityClass.Amount) + " ریال ");

		Button btnChargePayment = (Button) view
				.findViewById(R.id.btnChargePayment);
		btnChoiceCard = (Button) view.findViewById(R.id.btnChoiceCard);
		btnChoiceCard.setOnClickListener(OnClickListenerChoiceCard);

		btnChargePayment.setOnClickListener(OnClickListenerChargePayment);
		TextView textView = (TextView) getActivity().findViewById(R.id.Title);
		textView.setText("کمک به خیریه");

		// The card chooser dialog is created and its list bound here, before any click, so the
		// background card fetch starts as soon as the screen opens.
		dialogCard = new Dialog(getActivity());
		dialogCard.setContentView(R.layout.fragment_card_sec_list);
		dialogCard.setTitle("انتخاب کارت");

		// get the listview
		lstContent = (ListView) dialogCard.findViewById(R.id.lstCard);

		// call the function for binding data to list
		BindListViewCard(lstContent);

		Button btnNewCard = (Button) dialogCard.findViewById(R.id.btnNewCard);
		btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);
		txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));		
		txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		// Refills CVV2, email, and the chosen card's label and tag from the saved PaymentClass.
		// PIN2 is not part of PaymentClass, so the user must type it again. Clearing the flag
		// limits the restore to the first view creation after it was set.
		if (Global.BackState) {
			paymentClass = new PaymentClass();
			paymentClass = Global.PaymentClass;		
			txtCvv2.setText(paymentClass.Cvv2);
			txtEmail.setText(paymentClass.Email);
			btnChoiceCard.setText(paymentClass.SrcCardNumber);
			btnChoiceCard.setTag(paymentClass.SrcCardNumberTag);
			Global.BackState = false;
		}

		ListView lvDrawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		lvDrawerList.setItemChecked(3, true);
		return view;
	}

	private Dialog dialogAddCard;

	View.OnClickListener OnClickListenerChoiceCard = new View.OnClickListener() {
		public void onClick(View v) {
			CreateDialogCard();
		}
	};

	/**
	 * Binds an empty list to the adapter first, then starts ViewCardSec. Its delegate appends one
	 * CardClass per returned CardRow to that same list and notifies the adapter, so the rows
	 * appear when the fetch completes. The lstCard parameter is not read; the lstContent field is
	 * used.
	 */
	private void BindListViewCard(ListView lstCard) {

		final ArrayList<CardClass> cards = new ArrayList<CardClass>();

		ViewCardSec objCardSec;
		try {
			adapter = new AdapterCardSec(cards, getActivity(), dialogCard,
					btnChoiceCard);
			lstContent.setAdapter(adapter);

			ViewCardSec.ViewCardSecDelegate del = new ViewCardSec.ViewCardSecDelegate() {

				@Override
				public void ViewCardSecCompletionResult(
						CardbackgroundResultParam result) {

					// Three outcomes: a failed result shows the service message, a successful
					// result with no cards shows a no-data toast, and otherwise the cards are
					// copied into the list.
					if (result.result) {
						if (result.cardInfo.listOfCards != null
								&& !result.cardInfo.listOfCards.isEmpty()) {

							for (CardRow i : result.cardInfo.listOfCards) {

								CardClass card = new CardClass();
								card.cardIndex = i.cardIndex;
								card.cardTitle = i.cardTitle;
								card.cipheredCardNo = i.cipheredCardNo;
								cards.add(card);
							}

							adapter.notifyDataSetChanged();
						} else {
							Toast t = Toast.makeText(getActivity(),
									"داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
							t.show();
						}
					} else {
						Toast t = Toast.makeText(getActivity(), result.Message,
								Toast.LENGTH_SHORT);
						t.show();
					}
				}

			};
			// If building the adapter or the task throws, the error is logged and the method
			// returns before execute is reached, leaving the list empty.
			objCardSec = new ViewCardSec(getActivity(), del);
		} catch (Exception ex) {
			Log.e("TAG", "there is an error at bind listview!");
			return;
		}
		// Exceptions thrown while starting the task are swallowed, so the list simply stays empty.
		try {

			objCardSec.execute();

		} catch (Exception ex) {

		}

	}

	/**
	 * Swaps the given fragment into content_frame and records it in Global.LastOpenedFragment. The
	 * position argument is not used.
	 */
	public void OpenFragment(Fragment fragment, int position) {
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		Global.LastOpenedFragment = fragment;
	}

	public void CreateDialogCard() {
		dialogCard.show();
	}

	View.OnClickListener OnClickListenerChargePayment = new View.OnClickListener() {
		public void onClick(View v) {
			// "0" stands for no card chosen. Otherwise the button tag holds the card index as an
			// Integer, so a tag of 3 becomes "3".
			String cardIndex = "0";
			if (btnChoiceCard.getTag() != null) {
				cardIndex = String.valueOf((Integer) (btnChoiceCard.getTag()));
			}
			String pin2 = txtPin2.getText().toString();
			String cvv2 = txtCvv2.getText().toString();
			String email = txtEmail.getText().toString();

			// Checks run in this order: a bad email is reported first; then a chosen card with
			// non-empty PIN2 and CVV2 goes to the service; then a missing card is reported; and
			// anything else means PIN2 or CVV2 is empty.
			if (!Utility.isEmailValid(email)) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("ایمیل معتبر نیست");
				alertDialog.show();
			} else if (cardIndex != null && !cardIndex.equals("0")
					&& !pin2.equals("") && !cvv2.equals("")) {

				ThirdPartyPaymentInput thirdPartyPaymentInput = new ThirdPartyPaymentInput();
				TransactionInput transactionInput = new TransactionInput();

				thirdPartyPaymentInput.price = charityClass.Amount;
				thirdPartyPaymentInput.thirdPartyId = charityClass.ThirdPartyId;
				thirdPartyPaymentInput.cardIndex = cardIndex;
				thirdPartyPaymentInput.pin2 = pin2;
				thirdPartyPaymentInput.cvv2 = cvv2;
				// The mobile field is always sent empty from this screen.
				thirdPartyPaymentInput.mobile = "";
				thirdPartyPaymentInput.email = email;

				// Saved before the request is sent, so the values are available for a later
				// BackState restore whatever the result is.
				paymentClass = new PaymentClass();
				paymentClass.Cvv2 = cvv2;
				paymentClass.Email = email;
				paymentClass.SrcCardNumber = (String) btnChoiceCard.getText();
				// The parse cannot fail here, because cardIndex came either from an Integer tag or
				// from the literal "0", which this branch excludes.
				paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);
				Global.PaymentClass = paymentClass;
				PaymentServiceThirdPartyPay.PaymentServiceThirdPartyPayDelegate del = new PaymentServiceThirdPartyPay.PaymentServiceThirdPartyPayDelegate() {

					@Override
					public void taskCompletionResult(
							CharityPaybackgroundResultParam result) {

						// backResult is the transport-level outcome. When it is true, PIN2 and
						// CVV2 are cleared and the result screen always opens, even if the payment
						// itself failed.
						if (result.backResult) {
							txtPin2.setText("");
							txtCvv2.setText("");

							Global.pageState = Declaration.enmCurrentState.CharityResult;
							FragmentResultCharityPayment fragmentResultlPayment = new FragmentResultCharityPayment();
							// Filled only when result.result is true; on a failed payment an empty
							// CharityClass reaches the result screen.
							CharityClass chargeClass = new CharityClass();

							if (result.result) {

								chargeClass.ProviderName = result.thirdPartyPaymentOutput.thirdPartyName;
								chargeClass.Amount = charityClass.Amount;
								chargeClass.Message = result.thirdPartyPaymentOutput.message;
								chargeClass.RefrenceNumber = "شماره مرجع: "+result.thirdPartyPaymentOutput.refrenceNumber;
								chargeClass.SeqNumber = "شماره پیگیری: "+result.thirdPartyPaymentOutput.seqNumber;
								chargeClass.TransDate = "تاریخ و ساعت: "+result.thirdPartyPaymentOutput.transDate;
							
								chargeClass.StatusIs = result.result;

							}

							// The result fragment's static field is assigned before the fragment
							// is opened through MainActivity.
							FragmentResultCharityPayment.charityClass = chargeClass;
							MainActivity frmactivity = (MainActivity) getActivity();
							frmactivity.OpenFragment(fragmentResultlPayment, 1);

						} else {
							// a previous transaction is pending: show its details
							if (result.Message == "FinancialTransaction") {
								// A single TransactionClass is reused inside the loop, so each row
								// overwrites the previous values and the last row in
								// listOfTransactions is what CreateDialog shows.
								TransactionClass trans = new TransactionClass();

								for (SearchTransactionRow i : result.transactionInfo.listOfTransactions) {
									trans.amount = i.amount;
									trans.billPaymentId = i.billPaymentId;
									trans.billSerailId = i.billSerailId;
									trans.dateOf = i.dateOf;
									trans.followupNumber = i.followupNumber;
									trans.providerIS = i.providerIS;
									trans.providerISName = i.providerISName;
									trans.refrenceNumber = String
											.valueOf(i.refrenceNumber);
									trans.secretNo = i.secretNo;
									trans.serialNo = i.serialNo;
									trans.statusIs = i.statusIs;
									trans.statusIsName = i.statusIsName;
									trans.typeIs = i.typeIs;
									trans.typeIsName = i.typeIsName;
									trans.exporterName = i.exporterName;
									trans.BankName = i.bankName;
									trans.CardHolderName = i.cardHolderName;
									trans.CipheredCardNoSrc = i.cardNumberSrc;
									trans.CipheredCardNoDest = i.cardNumberDes;
									trans.CardRequestId = String
											.valueOf(i.cardRequestId);
									trans.thirdPartyId = i.thirdPartyId;
									trans.thirdPartyName = i.thirdPartyName;
								}

								transactionClass = trans;
								CreateDialog();
							} else {
								// Any other failure message from the service is shown as-is in an
								// alert.
								AlertDialog alertDialog = new AlertDialog.Builder(
										getActivity()).create();
								alertDialog.setMessage(result.Message);
								alertDialog.show();
							}
						}

					}

				};

				// The TransactionInput is passed empty. The delegate above runs when the service
				// task completes.
				PaymentServiceThirdPartyPay objThirdPartyPay = new PaymentServiceThirdPartyPay(
						getActivity(), thirdPartyPaymentInput, transactionInput, del);
				objThirdPartyPay.execute();
			} else if (cardIndex.equals("0")) {
				// Reached only when the email is valid but no card has been chosen.
				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("کارت را انتخاب کنید");
				alertDialog.show();
			} else {
				// Reached when a card is chosen but PIN2 or CVV2 is empty.
				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("تمامی موارد باید پر باشد");
				alertDialog.show();
			}

		}
	};

	View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {
		public void onClick(View v) {
			CreateDialogAdd();
		}
	};

	/**
	 * Builds a new detail dialog each call and picks its layout by comparing
	 * transactionClass.typeIs with the code of each enmTransactionType value. Each branch looks up
	 * its own TextViews in that layout and fills them from transactionClass. If no code matches,
	 * the dialog is still shown, but without a content view.
	 */
	public void CreateDialog() {
		dialogDetail = new Dialog(getActivity());

		// Top-up transactions show the provider name, the serial number and the secret number.
		if (transactionClass.typeIs == Declaration.enmTransactionType.TopUp.getCode()) {

			dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvType = (TextView) dialogDetail.findViewById(R.id.txtvType);
			txtvCardSerial = (TextView) dialogDetail
					.findViewById(R.id.txtvCardSerial);
			txtvCardPin = (TextView) dialogDetail.findViewById(R.id.txtvCardPin);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvType.setText("نوع کارت شارژ: "
					+ transactionClass.providerISName);
			txtvCardSerial.setText("سریال شارژ: "
					+ transactionClass.serialNo);
			txtvCardPin.setText("رمز شارژ: "
					+ transactionClass.secretNo);

		} else if (transactionClass.typeIs == Declaration.enmTransactionType.Billpayment
				.getCode()) {
			// Bill payments show the exporter, the payment id and the bill id.
			dialogDetail
					.setContentView(R.layout.fragment_transaction_payment_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvExporter2 = (TextView) dialogDetail
					.findViewById(R.id.txtvExporter);
			txtvPaymentCode = (TextView) dialogDetail
					.findViewById(R.id.txtvPaymentCode);
			txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvExporter2.setText("صادرکننده قبض: "
					+ transactionClass.exporterName);
			txtvPaymentCode.setText("شناسه پرداخت: "
					+ transactionClass.billPaymentId);
			txtvBillId.setText("شناسه قبض: "
					+ transactionClass.billSerailId);

		} else if (transactionClass.typeIs == Declaration.enmTransactionType.CharityPayment
				.getCode()) {
			// Charity transactions show only the third-party name besides the two numbers.
			dialogDetail
					.setContentView(R.layout.fragment_transaction_charity_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvCharity = (TextView) dialogDetail.findViewById(R.id.txtvCharity);
		
			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvCharity.setText("موسسه خیریه: "
					+ transactionClass.thirdPartyName);
		
		} else if (transactionClass.typeIs == Declaration.enmTransactionType.GiftCardPayment
				.getCode()) {
			// Gift card transactions show the card request id, which was converted to a string
			// when the row was copied.
			dialogDetail
					.setContentView(R.layout.fragment_transaction_giftcard_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvCardRequest = (TextView) dialogDetail
					.findViewById(R.id.txtvCardRequestID);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvCardRequest.setText("کد سفارش: "
					+ transactionClass.CardRequestId);

		} else if (transactionClass.typeIs == Declaration.enmTransactionType.CardToCardPayment
				.getCode()) {
			// Card-to-card transactions show the source and destination card numbers as the
			// service returned them, plus the bank and the holder name.
			dialogDetail
					.setContentView(R.layout.fragment_transaction_cardtocard_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvCardNoSrc = (TextView) dialogDetail
					.findViewById(R.id.txtvCardNoSrc);
			txtvCardNoDes = (TextView) dialogDetail
					.findViewById(R.id.txtvCardNoDes);
			txtvCardHolder = (TextView) dialogDetail
					.findViewById(R.id.txtvCardHolder);
			txtvCardDes = (TextView) dialogDetail.findViewById(R.id.txtvCardDes);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvCardNoSrc.setText("کارت مبداء: "
					+ transactionClass.CipheredCardNoSrc);
			txtvCardDes.setText("مقصد: " + transactionClass.BankName);
			txtvCardNoDes.setText("کارت مقصد: "
					+ transactionClass.CipheredCardNoDest);
			txtvCardHolder.setText("بنام: "
					+ transactionClass.CardHolderName);

		} else if (transactionClass.typeIs == Declaration.enmTransactionType.PayAfine
				.getCode()) {
			// Fine payments reuse the bill payment layout and fields.
			dialogDetail
					.setContentView(R.layout.fragment_transaction_payment_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");

			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvExporter2 = (TextView) dialogDetail
					.findViewById(R.id.txtvExporter);
			txtvPaymentCode = (TextView) dialogDetail
					.findViewById(R.id.txtvPaymentCode);
			txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvExporter2.setText("صادرکننده قبض: "
					+ transactionClass.exporterName);
			txtvPaymentCode.setText("شناسه پرداخت: "
					+ transactionClass.billPaymentId);
			txtvBillId.setText("شناسه قبض: "
					+ transactionClass.billSerailId);

		}

		dialogDetail.show();

	}

	public void CreateDialogAdd() {

		// A fresh dialog is built on every call, so the fields below point at new views and the
		// watchers are registered on those new views only.
		dialogAddCard = new Dialog(getActivity());

		dialogAddCard.setContentView(R.layout.fragment_cardinfo);

		Button btnRegisterCardInfo = (Button) dialogAddCard
				.findViewById(R.id.btnRegisterCardInfo);
		btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);

		txtCardTitle = (EditText) dialogAddCard.findViewById(R.id.txtCardTitle);
		txtCardTitle.requestFocus();
		txtCardNo1 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo1);
		txtCardNo2 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo2);
		txtCardNo3 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo3);
		txtCardNo4 = (EditText) dialogAddCard.findViewById(R.id.txtCardNo4);
		txtExpireYear = (EditText) dialogAddCard
				.findViewById(R.id.txtExpireYear);
		txtExpireMonth = (EditText) dialogAddCard
				.findViewById(R.id.txtExpireMonth);
		dialogAddCard.setTitle("کارت جدید");

		txtCardTitle.setText("");
		txtCardNo1.setText("");
		txtCardNo2.setText("");
		txtCardNo3.setText("");
		txtCardNo4.setText("");
		txtExpireMonth.setText("");
		txtExpireYear.setText("");
		txtCardTitle.requestFocus();
		// The dialog is shown before the watchers are attached; this works because the fields were
		// just cleared and no typing can happen in between.
		dialogAddCard.show();

		// clear an out-of-range month
		txtExpireMonth.addTextChangedListener(new TextWatcher() {
			// Runs only once two characters are present, so "1" stays in place while "13" or "00"
			// is cleared.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (txtExpireMonth.getText().toString().length() == 2) {
					if (Integer.parseInt(txtExpireMonth.getText().toString()) < 1
							|| Integer
									.parseInt(txtExpireMonth.getText()
											.toString()) > 12) {
						txtExpireMonth.setText("");

					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// move focus to the next field once a part is complete
		txtCardNo1.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Each of the four card number parts is four digits long, and the watchers move
				// focus through them in order: part 1, 2, 3, 4, then the month.
				if (txtCardNo1.getText().toString().length() == 4) {
					txtCardNo2.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		txtCardNo2.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo2.getText().toString().length() == 4) {
					txtCardNo3.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		txtCardNo3.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo3.getText().toString().length() == 4) {
					txtCardNo4.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		txtCardNo4.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo4.getText().toString().length() == 4) {
					txtExpireMonth.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});

		txtExpireMonth.addTextChangedListener(new TextWatcher() {

			// Registered after the range check watcher, which runs first. An invalid month is
			// therefore already cleared when this reads the text, and focus stays on the month
			// field.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtExpireMonth.getText().toString().length() == 2) {
					txtExpireYear.requestFocus();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
	}

	View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {
		public void onClick(View v) {
			dialogAddCard.cancel();
		}
	};

	/**
	 * Validates the new card form, then sends the title, the 16-digit number and the expiry to
	 * PepServiceRegisterCardInfo. The delegate parses the reply and adds a masked row to the
	 * shared adapter.
	 */
	View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {
		public void onClick(View v) {
			String cardTitle = txtCardTitle.getText().toString();
			String cardNo1 = txtCardNo1.getText().toString();
			String cardNo2 = txtCardNo2.getText().toString();
			String cardNo3 = txtCardNo3.getText().toString();
			String cardNo4 = txtCardNo4.getText().toString();
			String expireMonth = txtExpireMonth.getText().toString();
			// Padding happens before validation, so a month typed as "7" becomes "07" and passes
			// the two-character check.
			if (expireMonth.length() == 1) {
				expireMonth = "0" + expireMonth;
			}
			String expireYear = txtExpireYear.getText().toString();

			// Joins the four parts into a single 16-digit number, e.g. 1234, 5678, 9012 and 3456
			// give "1234567890123456".
			String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;
			// Expiry is sent as year, slash, month; a month "07" with a two-digit year YY gives
			// "YY/07".
			String ExpireData = expireYear + "/" + expireMonth;
			// Every field must be filled: a non-empty title, four characters in each number part
			// after trimming, and two characters each for year and month.
			if (cardTitle.equals("") || cardNo1.trim().length() != 4
					|| cardNo2.trim().length() != 4
					|| cardNo3.trim().length() != 4
					|| cardNo4.trim().length() != 4
					|| expireYear.trim().length() != 2
					|| expireMonth.trim().length() != 2) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("تمامی موارد باید پر باشد");
				alertDialog.show();
			} else {

				PepServiceRegisterCardInfo.RegisterCardInfoDelegate del = new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {

					@Override
					public void taskCompletionResult(String result) {

						// The reply is split on "-". The first part is the message shown to the
						// user and the second is the new card index. A null reply does nothing and
						// leaves the dialog open.
						if (result != null) {
							String[] resultParts = result.split("-");
							String resultPart = resultParts[0];
							String resultPartCardIndex = resultParts[1];
							// A first part of exactly 16 characters counts as success: the form is
							// cleared and the card is added to the list. Any other length is
							// treated as an error message.
							if (resultPart.length() == 16) {
								txtCardTitle.setText("");
								txtCardNo1.setText("");
								txtCardNo2.setText("");
								txtCardNo3.setText("");
								txtCardNo4.setText("");
								txtExpireMonth.setText("");
								txtExpireYear.setText("");
								txtCardTitle.requestFocus();

								CardClass cardrow = new CardClass();
								cardrow.cardTitle = cardTitle;
								// Keeps the first six digits and the last four, e.g. 1234 5678
								// 9012 3456 becomes "123456******3456".
								cardrow.cipheredCardNo = cardNo1
										+ cardNo2.substring(0, 2) + "******"
										+ cardNo4;
								cardrow.cardExpireData = ExpireData;
								cardrow.cardIndex = Integer
										.parseInt(resultPartCardIndex);
								adapter.add(cardrow);
								adapter.notifyDataSetChanged();
							}

							// Runs for both success and failure: the first part of the reply is
							// shown and the add card dialog closes.
							AlertDialog alertDialog = new AlertDialog.Builder(
									getActivity()).create();
							alertDialog.setMessage(resultPart);
							alertDialog.show();
							dialogAddCard.cancel();
						}

					}

				};

				PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
						getActivity(), cardTitle, cardNo, ExpireData, del);
				objRegCardInfo.execute();
			}

		}
	};

}
