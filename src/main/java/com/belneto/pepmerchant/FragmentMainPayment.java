/*
 * Lets the user pay a gift-card order, held in the static mainCardPaymentClass, with a saved bank
 * card. onCreateView builds the payment form and a card-picker dialog, and starts loading the
 * saved cards through ViewCardSec right away. The pay handler reads the chosen card index from
 * btnChoiceCard's tag, checks the inputs and sends PaymentServiceGiftCardPay. A completed request
 * fills the shared payment object and opens FragmentResultGiftCardPayment. A
 * "FinancialTransaction" failure instead shows the earlier transaction in a dialog whose layout
 * depends on its type. A nested dialog registers a new card through PepServiceRegisterCardInfo and
 * appends it to the same adapter the picker uses.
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

import com.DataBase.GiftCardDb;
import com.FensaLio.WebServices.PepService.CardRequestPaymentInput;
import com.FensaLio.WebServices.PepService.CardRow;
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.GiftCardPaybackgroundResultParam;
import com.lansato.GiftCardPaymentClass;
import com.lansato.PaymentServiceGiftCardPay;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewCardSec;

import java.util.ArrayList;

public class FragmentMainPayment extends Fragment {
	public FragmentMainPayment() {

	}

	/**
	 * Static and shared with other screens: it must be assigned before this fragment's view is
	 * created, because onCreateView reads its Amount. After a completed payment the same object is
	 * filled with result text and handed to FragmentResultGiftCardPayment.
	 */
	static GiftCardPaymentClass mainCardPaymentClass;
	EditText txtPin2;
	EditText txtCvv2;
	EditText txtEmail;

	EditText txtCardTitle;
	EditText txtCardNo1;
	EditText txtCardNo2;
	EditText txtCardNo3;
	EditText txtCardNo4;
	EditText txtExpireYear;
	EditText txtExpireMonth;

	TextView txtvChargeType;
	TextView txtvChargePrice;
	TextView txtvExporter;
	TextView txtvExporter2;
	TextView txtvRefrenceNumber;
	TextView txtvFollowupNumber;

	TextView txtvPaymentCode;
	TextView txtvBillId;
	TextView txtvCharity;

	TextView txtvType;
	TextView txtvCardSerial;
	TextView txtvCardPin;
	TextView txtvCardRequest;

	TextView txtvCardNoSrc;
	TextView txtvCardNoDes;
	TextView txtvCardHolder;
	TextView txtvCardDes;
	/**
	 * Holds the earlier transaction copied from a failed payment response; CreateDialog reads it,
	 * so it must be set before that call.
	 */
	TransactionClass transactionClass;
	Button btnChoiceCard;
	ListView lstContent;

	Dialog dialogCard;
	Dialog dialogDetail;
	/**
	 * Public adapter over the saved-card list; both the asynchronous load in BindListViewCard and
	 * the add-card callback write into it.
	 */
	public ArrayAdapter<CardClass> adapter;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_chargepayment, container,
				false);
		txtvChargeType = (TextView) view.findViewById(R.id.txtvChargeType);
		txtvChargePrice = (TextView) view.findViewById(R.id.txtvChargePrice);
		txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
		txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);
		txtEmail = (EditText) view.findViewById(R.id.txtEmail);
		txtEmail.setText(SettingsParam.getEmail());
		txtPin2.requestFocus();
		txtvChargeType.setText("کارت هدیه");
		// Reads the static payment object, so a missing mainCardPaymentClass fails here as soon as
		// the view is built.
		txtvChargePrice.setText("مبلغ قابل پرداخت : "
				+ Utility.ToAmountFormat(mainCardPaymentClass.Amount) + " ریال ");
		Button btnChargePayment = (Button) view
				.findViewById(R.id.btnChargePayment);
		btnChoiceCard = (Button) view.findViewById(R.id.btnChoiceCard);
		btnChoiceCard.setOnClickListener(OnClickListenerChoiceCard);
		btnChargePayment.setOnClickListener(OnClickListenerChargePayment);
		// The title view belongs to the host activity's layout, not to this fragment's inflated
		// view.
		TextView txtViewTitle = (TextView) getActivity().findViewById(
				R.id.Title);
		txtViewTitle.setText("پرداخت کارت هدیه");
		// The picker dialog is built once per view creation, and loading its cards starts here
		// rather than when the choose-card button is pressed.
		dialogCard = new Dialog(getActivity());
		dialogCard.setContentView(R.layout.fragment_card_sec_list);
		dialogCard.setTitle("انتخاب کارت");

		// lstContent must be assigned before BindListViewCard, because that method sets the
		// adapter on this field and not on its parameter.
		lstContent = (ListView) dialogCard.findViewById(R.id.lstCard);
		BindListViewCard(lstContent);

		Button btnNewCard = (Button) dialogCard.findViewById(R.id.btnNewCard);
		btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);
		txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));

		ListView listView = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		listView.setItemChecked(3, true);
		return view;
	}

	View.OnClickListener OnClickListenerChoiceCard = new View.OnClickListener() {

		public void onClick(View v) {
			CreateDialogCard();
		}
	};

	public void CreateDialogCard() {
		dialogCard.show();
	}

	/**
	 * Creates an empty list and its adapter first, then starts ViewCardSec; the delegate appends
	 * to that same list and calls notifyDataSetChanged, so rows appear only once the callback
	 * runs. A false result toasts the service message, and a null or empty card list toasts a
	 * no-data notice, leaving the adapter empty. Exceptions from setup are logged and exceptions
	 * from execute are dropped, and both leave the list empty.
	 */
	private void BindListViewCard(ListView lstCard) {

		// Declared final so the anonymous delegate can add to the exact list the adapter wraps.
		final ArrayList<CardClass> cards = new ArrayList<CardClass>();
		ViewCardSec objCardSec;
		try {
			adapter = new AdapterCardSec(cards, getActivity(), dialogCard,
					btnChoiceCard);
			lstContent.setAdapter(adapter);
			ViewCardSec.ViewCardSecDelegate del = new ViewCardSec.ViewCardSecDelegate() {
				@Override
				public void ViewCardSecCompletionResult(
						CardbackgroundResultParam cardbackgroundResultParam) {
					if (cardbackgroundResultParam.result) {
						if (cardbackgroundResultParam.cardInfo.listOfCards == null
								|| cardbackgroundResultParam.cardInfo.listOfCards
										.isEmpty()) {

							Toast t = Toast.makeText(getActivity(),
									"داده ای جهت نمایش پیدا نشد",
									Toast.LENGTH_SHORT);
							t.show();
							return;
						}
						// Only index, title and masked number are copied, so cardExpireData stays
						// unset for cards loaded from the service.
						for (CardRow i : cardbackgroundResultParam.cardInfo.listOfCards) {
							CardClass card = new CardClass();
							card.cardIndex = i.cardIndex;
							card.cardTitle = i.cardTitle;
							card.cipheredCardNo = i.cipheredCardNo;
							cards.add(card);
						}
						adapter.notifyDataSetChanged();
					} else {

						Toast t = Toast.makeText(getActivity(),
								cardbackgroundResultParam.Message,
								Toast.LENGTH_SHORT);
						t.show();
						return;
					}
				}
			};
			objCardSec = new ViewCardSec(getActivity(), del);
		} catch (Exception e) {
			Log.e("TAG", "there is an error at bind listview!");
			return;
		}
		// Kept as a separate try: if setup failed, the method has already returned, so objCardSec
		// is always assigned by this point.
		try {
			objCardSec.execute();
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Removes every row through GiftCardDb; it is called only after a payment response reports
	 * backResult as true.
	 */
	private void deleteAllimage() {
		GiftCardDb tp = new GiftCardDb(getActivity());
		tp.DeleteAll();
	}

	View.OnClickListener OnClickListenerChargePayment = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// "0" stands for no card chosen; any other value comes from an Integer stored as the
			// tag of btnChoiceCard.
			String cardIndex = "0";

			if (btnChoiceCard.getTag() != null) {
				// The cast requires the tag to be an Integer; a tag of any other type throws
				// ClassCastException.
				cardIndex = String.valueOf((Integer) btnChoiceCard.getTag());
			}
			final String pin2 = txtPin2.getText().toString();
			String cvv2 = txtCvv2.getText().toString();
			String email = txtEmail.getText().toString();

			// The email is checked first, so an invalid email is the only message shown even when
			// no card is chosen.
			if (!Utility.isEmailValid(email)) {
				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("ایمیل معتبر نیست");
				alertDialog.show();
				return;
			}
			// Passes only with a chosen card and non-empty PIN2 and CVV2. For example, a tag of 5,
			// PIN2 "1234" and CVV2 "" fail here and reach the all-fields message, because
			// cardIndex is "5" and not "0".
			if (!(cardIndex != null && !cardIndex.equals("0") && !pin2.equals("")
					&& !cvv2.equals(""))) {
				// A missing card takes precedence, so this message also covers empty PIN2 or CVV2.
				if (cardIndex.equals("0")) {
					AlertDialog alertDialog = new AlertDialog.Builder(
							getActivity()).create();
					alertDialog.setMessage("کارت را انتخاب کنید");
					alertDialog.show();
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(
							getActivity()).create();
					alertDialog.setMessage("تمامی موارد باید پر باشد");
					alertDialog.show();
				}
			} else {
				CardRequestPaymentInput cardRequestPaymentInput = new CardRequestPaymentInput();
				// Sent to the payment service with no fields set.
				TransactionInput transactionInput = new TransactionInput();
				cardRequestPaymentInput.cardRequestId = mainCardPaymentClass.cardRequestId;
				cardRequestPaymentInput.price = mainCardPaymentClass.Amount;
				cardRequestPaymentInput.cardIndex = cardIndex;
				cardRequestPaymentInput.pin2 = pin2;
				cardRequestPaymentInput.cvv2 = cvv2;
				// The mobile number is always sent as an empty string; only the email comes from
				// the form.
				cardRequestPaymentInput.mobile = "";
				cardRequestPaymentInput.email = email;

				PaymentServiceGiftCardPay objGiftCardPay = new PaymentServiceGiftCardPay(
						getActivity(),
						cardRequestPaymentInput,
						transactionInput,
						new PaymentServiceGiftCardPay.PaymentServiceGiftCardDelegate() {
							public void taskCompletionResult(
									GiftCardPaybackgroundResultParam paramBack) {
								// When backResult is true the result screen always opens, and the
								// entered PIN2 and CVV2 are cleared. The result fields below are
								// filled only when result is also true; otherwise the shared
								// object keeps whatever values it already had.
								if (paramBack.backResult) {

									deleteAllimage();
									txtPin2.setText("");
									txtCvv2.setText("");
									// Global.pageState must be updated before the result fragment
									// is opened.
									Global.pageState = Declaration.enmCurrentState.GiftCardPayment;
									FragmentResultGiftCardPayment fragmentResultlPayment = new FragmentResultGiftCardPayment();
									if (paramBack.result) {

										mainCardPaymentClass.Message = paramBack.cardRequestPaymentOutput.message;
										// Each stored value already carries its display label, so
										// the result screen can show it as is.
										mainCardPaymentClass.RefrenceNumber = "شماره پیگیری: "
												+ paramBack.cardRequestPaymentOutput.seqNumber;
										mainCardPaymentClass.SeqNumber = "شماره مرجع: "
												+ paramBack.cardRequestPaymentOutput.refrenceNumber;
										mainCardPaymentClass.TransDate = "تاریخ و ساعت: "
												+ paramBack.cardRequestPaymentOutput.transDate;
										mainCardPaymentClass.StatusIs = paramBack.result;
									}
									// FragmentResultGiftCardPayment reads this static field, so it
									// must be assigned before OpenFragment runs.
									FragmentResultGiftCardPayment.giftCardPaymentClass = mainCardPaymentClass;
									((MainActivity) getActivity()).OpenFragment(
											fragmentResultlPayment, 1);
								} else {
									// A previous transaction is pending: show its details instead of an error
									if ("FinancialTransaction".equals(paramBack.Message)) {
										// Every row overwrites the same object, so only the last
										// listed transaction reaches the dialog. An empty list
										// leaves a TransactionClass with default values.
										TransactionClass trans = new TransactionClass();
										for (SearchTransactionRow i : paramBack.transactionInfo.listOfTransactions) {

											trans.amount = i.amount;
											trans.billPaymentId = i.billPaymentId;
											trans.billSerailId = i.billSerailId;
											trans.dateOf = i.dateOf;
											trans.followupNumber = i.followupNumber;
											trans.providerIS = i.providerIS;
											trans.providerISName = i.providerISName;
											// refrenceNumber and, below, cardRequestId are turned
											// into Strings for display; the other fields are
											// copied as they are.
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
										AlertDialog alertDialog = new AlertDialog.Builder(
												getActivity()).create();
										alertDialog.setMessage(paramBack.Message);
										alertDialog.show();
									}
								}
							}
						});
				// Starts the request; the delegate above runs when it completes.
				objGiftCardPay.execute();
			}

		}
	};

	/**
	 * Replaces content_frame with the given fragment and records it in Global.LastOpenedFragment;
	 * position is not used. The payment callback calls MainActivity's OpenFragment instead of this
	 * one.
	 */
	public void OpenFragment(Fragment fragment, int position) {
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment).commit();
		Global.LastOpenedFragment = fragment;
	}

	/**
	 * Builds a new dialog each call and picks a layout by comparing typeIs with five transaction
	 * type codes. Each branch looks up that layout's views into the shared TextView fields and
	 * fills them with labelled values. A code that matches no branch still shows the dialog, with
	 * only its default content.
	 */
	public void CreateDialog() {
		dialogDetail = new Dialog(getActivity());
		if (transactionClass.typeIs == Declaration.enmTransactionType.TopUp.getCode()) {
			dialogDetail
					.setContentView(R.layout.fragment_transaction_charge_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			// These fields are reused by every branch, so after a call they point into the most
			// recently built dialog.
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
			txtvCardSerial.setText("سریال شارژ: " + transactionClass.serialNo);
			txtvCardPin.setText("رمز شارژ: " + transactionClass.secretNo);
		} else if (transactionClass.typeIs == Declaration.enmTransactionType.Billpayment
				.getCode()) {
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
			txtvBillId.setText("شناسه قبض: " + transactionClass.billSerailId);
		} else if (transactionClass.typeIs == Declaration.enmTransactionType.CharityPayment
				.getCode()) {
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
		}
		// Reached for every type code, including codes that matched no branch.
		dialogDetail.show();
	}

	/**
	 * Creates a fresh add-card dialog on each call, clears its inputs, and then attaches watchers
	 * that move focus forward. A card group moves focus on at 4 characters, and the month moves to
	 * the year at 2. The month has two watchers that run in the order they were added. The range
	 * check runs first, so typing "13" is cleared and focus stays on the month, while "07" passes
	 * and focus moves to the year.
	 */
	public void CreateDialogAdd() {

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
		dialogAddCard.show();

		// Clears the month field when a two-digit value is outside 1..12
		txtExpireMonth.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtExpireMonth.getText().toString().length() == 2) {

					// Only a complete two-character entry is checked. For example, "00" gives 0,
					// which is below 1, so it is cleared; "12" is kept.
					if (Integer.parseInt(txtExpireMonth.getText().toString()) < 1
							|| Integer.parseInt(txtExpireMonth.getText()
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

		// Each card-number group hands focus to the next one when it reaches four characters; the
		// last group hands it to the month.
		txtCardNo1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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

			@Override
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

			@Override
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

			@Override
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

		// Registered after the range check, so it sees the text after any clearing, and an empty
		// month does not move focus.
		txtExpireMonth.addTextChangedListener(new TextWatcher() {

			@Override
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

	/**
	 * Created only by CreateDialogAdd; the listeners that read or cancel it assume that method has
	 * already run.
	 */
	private Dialog dialogAddCard;
	View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			CreateDialogAdd();
		}
	};

	/**
	 * Closes the add-card dialog without registering anything.
	 */
	View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dialogAddCard.cancel();
		}
	};

	/**
	 * Reads the four number groups and pads a one-digit month with a leading zero. It joins year
	 * and month as "YY/MM", so year "27" and month "3" become "27/03". The request is sent only if
	 * the title is non-empty, each trimmed group has exactly 4 characters, and both year and month
	 * have exactly 2.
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

			// Padding runs before validation, so a one-digit month such as "3" passes the
			// two-character check as "03".
			if (expireMonth.length() == 1) {
				expireMonth = "0" + expireMonth;
			}

			final String expireYear = txtExpireYear.getText().toString();
			// Joined without separators, so it is 16 characters whenever the four-character group
			// check passes.
			String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;
			final String ExpireData = expireYear + "/" + expireMonth;

			if (cardTitle.equals("") || cardNo1.trim().length() != 4
					|| cardNo2.trim().length() != 4 || cardNo3.trim().length() != 4 || cardNo4.trim().length() != 4
					|| expireYear.trim().length() != 2 || expireMonth.trim().length() != 2) {

				AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setMessage("تمامی موارد باید پر باشد");
				alertDialog.show();
			} else {

				PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
						getActivity(), cardTitle, cardNo, ExpireData,
						new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {
							@Override
							public void taskCompletionResult(String result) {

								// A null result shows nothing and leaves the add-card dialog open.
								if (result != null) {
									// Result has the form "<message>-<cardIndex>"
									String[] resultParts = result.split("-");

									// The first part is the text shown to the user, and the second
									// is parsed as the new card's index.
									String resultPart = resultParts[0];
									String resultPartCardIndex = resultParts[1];

									// A first part of exactly 16 characters counts as success: the
									// form is cleared and a masked row is appended. In every
									// non-null case the message is then shown and the dialog is
									// closed.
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
										// Masks the middle of the number. For example, groups 1234
										// 5678 9012 3456 give "123456******3456": the first group,
										// two digits of the second, six stars, and the last group.
										cardrow.cipheredCardNo = cardNo1 + cardNo2.substring(0, 2) + "******"
												+ cardNo4;
										cardrow.cardExpireData = ExpireData;
										cardrow.cardIndex = Integer.parseInt(resultPartCardIndex);

										// Appends to the same adapter the picker list shows, so
										// the new card can be selected without reloading.
										adapter.add(cardrow);
										adapter.notifyDataSetChanged();
									}

									AlertDialog alertDialog = new AlertDialog.Builder(
											getActivity()).create();
									alertDialog.setMessage(resultPart);
									alertDialog.show();

									dialogAddCard.cancel();
								}
							}
						});
				// Starts registration; the callback above runs when the service answers.
				objRegCardInfo.execute();

			}

		}
	};
}
