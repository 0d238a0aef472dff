/*
 * Collects the payer's stored card, PIN2, CVV2 and email, then submits one payment (gift card,
 * top-up, charity, bill or fine) chosen by the static transactionType and the matching static
 * request object. onCreateView fills the labels from that request and builds the card-picker
 * dialog, whose list is loaded by an asynchronous card query. The pay button checks the inputs and
 * hands off to one of four GoPaymentService methods. Each of these builds a service input, saves
 * the form to Global.PaymentClass so onResume can refill it, and runs an asynchronous service. On
 * a completed call it passes a result object through static fields to a result fragment; otherwise
 * it shows a previous-transaction dialog or the returned message.
 */
package com.belneto.pepmerchant;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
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
import com.FensaLio.WebServices.PepService.ChargePaymentInput;
import com.FensaLio.WebServices.PepService.ChargePaymentRow;
import com.FensaLio.WebServices.PepService.PaymentInfoInput;
import com.FensaLio.WebServices.PepService.PaymentRow;
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.ThirdPartyPaymentInput;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.BillClass;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.ChargeClass;
import com.lansato.ChargePaybackgroundResultParam;
import com.lansato.CharityClass;
import com.lansato.CharityPaybackgroundResultParam;
import com.lansato.Declaration.enmCurrentState;
import com.lansato.Declaration.enmTransactionType;
import com.lansato.GiftCardPaybackgroundResultParam;
import com.lansato.GiftCardPaymentClass;
import com.lansato.PaymentClass;
import com.lansato.PaymentServiceBillPay;
import com.lansato.PaymentServiceBillPay.PaymentServiceBillPayDelegate;
import com.lansato.PaymentServiceChargePay;
import com.lansato.PaymentServiceChargePay.PaymentServiceChargePayDelegate;
import com.lansato.PaymentServiceGiftCardPay;
import com.lansato.PaymentServiceGiftCardPay.PaymentServiceGiftCardDelegate;
import com.lansato.PaymentServiceThirdPartyPay;
import com.lansato.PaymentServiceThirdPartyPay.PaymentServiceThirdPartyPayDelegate;
import com.lansato.PaymentbackgroundResultParam;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.PepServiceRegisterCardInfo.RegisterCardInfoDelegate;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewCardSec;
import com.lansato.ViewCardSec.ViewCardSecDelegate;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class FragmentPayment extends Fragment {
	View view;
	private Dialog dialogAddCard;
	/**
	 * The screen that opens this fragment sets these static request objects beforehand.
	 * onCreateView and the pay methods read the one that matches transactionType with no null
	 * check, so that object must be assigned before the view is created.
	 */
	static BillClass billClass;
	static ChargeClass chargeClass;
	static CharityClass charityClass;
	static GiftCardPaymentClass mainCardPaymentClass;
	TransactionClass transactionClass;
	PaymentClass paymentClass;
	/**
	 * Selects the labels, the toolbar title and which payment service the pay button calls.
	 * onCreateView rewrites TopUpDirect to TopUp, so the value can change while the fragment is
	 * showing.
	 */
	static enmTransactionType transactionType;
	ListView lstContent;
	Button btnChoiceCard;
	Dialog dialogCard;
	TextView txtvChargeType, txtvChargePrice;
	EditText txtPin2, txtCvv2, txtEmail, txtCardTitle, txtCardNo1, txtCardNo2, txtCardNo3, txtCardNo4, txtExpireYear,
			txtExpireMonth;
	/**
	 * Shared list adapter. BindListViewCard fills it from the server query, and the add-card
	 * callback inserts newly registered cards at position 0.
	 */
	public ArrayAdapter<CardClass> adapter;
	Dialog dialogDetail;
	TextView txtvFollowupNumber, txtvRefrenceNumber, txtvType, txtvCardSerial, txtvCardPin, txtvCardNoDes,
			txtvCardNoSrc, txtvCardHolder, txtvCardDes, txtvExporter2, txtvPaymentCode, txtvBillId, txtvCardRequest,
			txtvCharity;

	/**
	 * Binds the form, writes the amount and provider text for the current transaction type, and
	 * wires the pay and card-picker buttons. It builds dialogCard before calling BindListViewCard
	 * because the adapter is given that dialog and btnChoiceCard.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_chargepayment, container,
				false);
		this.txtvChargeType = (TextView) view.findViewById(R.id.txtvChargeType);
		this.txtvChargePrice = (TextView) view
				.findViewById(R.id.txtvChargePrice);
		this.txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
		this.txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);
		this.txtEmail = (EditText) view.findViewById(R.id.txtEmail);
		this.txtEmail.setText(SettingsParam.getEmail());
		// The title view belongs to the hosting activity's layout, not to this fragment's view.
		final TextView title = (TextView) getActivity().findViewById(R.id.Title);
		this.txtPin2.requestFocus();
		// The gift-card branch leaves the title unchanged; onResume sets it afterwards.
		if (transactionType == enmTransactionType.GiftCardPayment) {
			this.txtvChargeType.setText("کارت هدیه");
			this.txtvChargePrice.setText("مبلغ قابل پرداخت : "
					+ Utility.ToAmountFormat(mainCardPaymentClass.Amount)
					+ " ریال ");
		} else if (transactionType == enmTransactionType.TopUp
				) {
			this.txtvChargeType.setText("نام سازمان : " + chargeClass.ProviderName );
			this.txtvChargePrice.setText("مبلغ قابل پرداخت : "
					+ Utility.ToAmountFormat(chargeClass.Amount) + " ریال ");
			title.setText("خرید  شارژ");
		} else if (transactionType == enmTransactionType.CharityPayment) {
			this.txtvChargeType.setText("نام موسسه : " + charityClass.ProviderName);
			this.txtvChargePrice.setText("مبلغ قابل پرداخت : "
					+ Utility.ToAmountFormat(charityClass.Amount) + " ریال ");
		} else if (transactionType == enmTransactionType.Billpayment ||
				transactionType == enmTransactionType.PayAfine) {
			// Bill and fine requests keep exporter and price as display strings, so they are shown
			// unchanged instead of being passed through Utility.ToAmountFormat.
			this.txtvChargeType.setText(billClass.exporter);
			this.txtvChargePrice.setText(billClass.price);
		} else if (transactionType == enmTransactionType.TopUpDirect) 
			{
			this.txtvChargeType.setText("شماره موبایل : " + chargeClass.ProviderName);
			this.txtvChargePrice.setText("مبلغ قابل پرداخت : "
					+ Utility.ToAmountFormat(chargeClass.Amount) + " ریال ");
			title.setText("خرید  شارژ");
			// The pay-button handler has no TopUpDirect branch. This rewrite sends direct top-ups
			// through GoPaymentServiceChargePay the same way as ordinary top-ups.
			transactionType = enmTransactionType.TopUp; //Do not delete this line
		}
		Button btnChargePayment = (Button) view
				.findViewById(R.id.btnChargePayment);

		this.btnChoiceCard = (Button) view.findViewById(R.id.btnChoiceCard);
		this.btnChoiceCard.setOnClickListener(OnClickListenerChoiceCard);
		btnChargePayment.setOnClickListener(OnClickListenerChargePayment);
		dialogCard = new Dialog(getActivity());
		dialogCard.setContentView(R.layout.fragment_card_sec_list);
		dialogCard.setTitle("انتخاب کارت");
		lstContent = (ListView) dialogCard.findViewById(R.id.lstCard);
		// Starts the asynchronous card query now, so the list may already be filled by the time
		// the user opens the picker.
		this.BindListViewCard(lstContent);
		Button btnNewCard = (Button) dialogCard.findViewById(R.id.btnNewCard);
		// Register the onClick listener with the implementation above
		btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);
		txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		// Clearing the saved form here stops the next onResume from restoring CVV2, email and card
		// choice from a payment attempted before this view was built.
		Global.PaymentClass = null;

		ListView listView = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		// Marks the drawer row at position 3 as checked while this screen is shown.
		listView.setItemChecked(3, true);
		return view;
	}

	/**
	 * Refills CVV2, email and the chosen card from the copy a pay method stored in
	 * Global.PaymentClass, then clears that copy so it is applied only once. PIN2 is never stored
	 * there, so the user must type it again. It also sets the toolbar title for the current
	 * transaction type.
	 */
	@Override
	public void onResume() {
		if (Global.PaymentClass != null) {
			paymentClass = new PaymentClass();
			// The object just constructed is replaced at once, so paymentClass ends up pointing to
			// the same instance that Global held.
			paymentClass = Global.PaymentClass;
			this.txtCvv2.setText(paymentClass.Cvv2);
			this.txtEmail.setText(paymentClass.Email);
			this.btnChoiceCard.setText(paymentClass.SrcCardNumber);
			// Restoring the tag matters because the pay handler reads the selected card index from
			// the button's tag, not from its text.
			this.btnChoiceCard.setTag(paymentClass.SrcCardNumberTag);
			Global.BackState = false;
			Global.PaymentClass = null;
		}
		TextView title = (TextView) getActivity().findViewById(
				R.id.Title);
		if(transactionType==enmTransactionType.GiftCardPayment)
		{
			title.setText("پرداخت کارت هدیه");
		}else if (transactionType == enmTransactionType.TopUp)
		{
			title.setText("خرید  شارژ");
		} else if(transactionType == enmTransactionType.TopUpDirect)
		{
			title.setText("خرید  شارژ");
		} else if(transactionType == enmTransactionType.CharityPayment)
			{
			title.setText("کمک به خیریه");
		}
		else if(transactionType == enmTransactionType.Billpayment||transactionType == enmTransactionType.PayAfine)
		{
			
		// For bills and fines the title depends on Global.billType, not on transactionType. Any
		// other bill type leaves the title as it was.
		switch (Global.billType) {
		case BillPayment:
			title.setText("پرداخت قبض");
			break;
		case PayAfine:
			title.setText("پرداخت جریمه");
			break;

		default:
			break;
		}
	}
		super.onResume();
	}

	/**
	 * Opens the card picker built in onCreateView. The same dialog is reused on every click.
	 */
	View.OnClickListener OnClickListenerChoiceCard = new View.OnClickListener() {
		public void onClick(View v) {
			CreateDialogCard();
		}
	};
	/**
	 * Checks the inputs in a fixed order: email format first, then card selection, then PIN2 and
	 * CVV2. Only one message is shown per click, and the service is called only if every check
	 * passes.
	 */
	View.OnClickListener OnClickListenerChargePayment = new View.OnClickListener() {
		public void onClick(View v) {
			// The picker stores the chosen card's index as an Integer tag on btnChoiceCard.
			// Without a tag the value stays "0", and the check below treats index 0 as "no card
			// chosen".
			String cardIndex = "0";
			if (btnChoiceCard.getTag() != null) {
				cardIndex = String.valueOf(((Integer) btnChoiceCard.getTag()).intValue());
			}
			String pin2 = txtPin2.getText().toString();
			String cvv2 = txtCvv2.getText().toString();
			String email = txtEmail.getText().toString();

			if (!Utility.isEmailValid(email)) {
				Utility.ShowMessage("", "ایمیل معتبر نیست", getActivity());
			} else if (cardIndex == null || cardIndex.equals("0")
					|| pin2.equals("") || cvv2.equals("")) {
				// Separates a missing card from an empty PIN2 or CVV2 so each case gets its own
				// message.
				if (cardIndex.equals("0")) {
					Utility.ShowMessage("", "کارت را انتخاب کنید", getActivity());
				} else {
					Utility.ShowMessage("", "تمامی موارد باید پر باشد",
							getActivity());
				}
			} else {
				// A transaction type that matches none of these branches sends nothing and shows
				// no message.
				if (transactionType == enmTransactionType.GiftCardPayment) {
					GoPaymentServiceGiftCardPay(cardIndex, pin2, cvv2, email);
				} else if (transactionType == enmTransactionType.TopUp
						) {
					GoPaymentServiceChargePay(cardIndex, pin2, cvv2, email);
				}
				else if (transactionType == enmTransactionType.CharityPayment) {
					GoPaymentServiceThirdPartyPay(cardIndex, pin2,
							cvv2, email);
				} else if (transactionType == enmTransactionType.Billpayment ||
						transactionType == enmTransactionType.PayAfine) {
					GoPaymentServiceBillPay(cardIndex, pin2, cvv2, email);
				}
			}
		}
	};
	View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {
		public void onClick(View v) {
			CreateDialogAdd();
		}
	};
	/**
	 * Closes the add-card dialog without registering anything.
	 */
	View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {
		public void onClick(View v) {
			dialogAddCard.cancel();
		}
	};
	/**
	 * Registers a new card from the add-card dialog. The four 4-character groups are joined into a
	 * 16-character number, and the expiry is sent as year/month. For example, year "12" and month
	 * "7" are padded and joined to "12/07".
	 */
	View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {
		public void onClick(View v) {
			final String cardTitle = txtCardTitle.getText().toString();
			String cardNo1 = txtCardNo1.getText().toString();
			String cardNo2 = txtCardNo2.getText().toString();
			String cardNo3 = txtCardNo3.getText().toString();
			String cardNo4 = txtCardNo4.getText().toString();
			String expireMonth = txtExpireMonth.getText().toString();
			// Zero-padding lets a single-digit month pass the two-character check below. For
			// example, "7" becomes "07".
			if (expireMonth.length() == 1) {
				expireMonth = "0" + expireMonth;
			}
			String expireYear = txtExpireYear.getText().toString();
			String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;
			final String ExpireData = expireYear + "/" + expireMonth;
			// Every group must be exactly four characters after trimming, and year and month
			// exactly two. If any field fails, only the generic message is shown and the dialog
			// stays open.
			if (cardTitle.equals("") || cardNo1.trim().length() != 4
					|| cardNo2.trim().length() != 4
					|| cardNo3.trim().length() != 4
					|| cardNo4.trim().length() != 4
					|| expireYear.trim().length() != 2
					|| expireMonth.trim().length() != 2) {
				Utility.ShowMessage("", "تمامی موارد باید پر باشد",
						getActivity());
			} else {

				PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
						getActivity(), cardTitle, cardNo, ExpireData,
						new RegisterCardInfoDelegate() {

							@Override
							public void taskCompletionResult(String result) {
								// Expects a result of the form message-index, with at least one
								// '-'. A null result does nothing and leaves the dialog open.
								if (result != null) {
									final String[] resultParts = result
											.split("-");
									String resultPart = resultParts[0];
									String resultPartCardIndex = resultParts[1];
									// A 16-character first part is treated as success. Only then
									// is the form cleared and the card added to the list.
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
										// Builds the masked number from the typed groups: the
										// first four digits, the next two, six asterisks, then the
										// last four. For example, groups 1111 2222 3333 4444 give
										// "111122******4444".
										cardrow.cipheredCardNo = cardNo1
												+ cardNo2.substring(0, 2)
												+ "******" + cardNo4;
										cardrow.cardExpireData = ExpireData;
										cardrow.cardIndex = Integer
												.parseInt(resultPartCardIndex);
										// Inserting at index 0 puts the new card at the top of the
										// picker without a new server query.
										adapter.insert(cardrow, 0);
										adapter.notifyDataSetChanged();
									}

									// The message is shown, and the dialog is closed, whether or
									// not the registration succeeded.
									Utility.ShowMessage("", resultPart,
											getActivity());
									dialogAddCard.cancel();
								}
							}
						});
				objRegCardInfo.execute();
			}
		}
	};

	/**
	 * Shows the existing picker dialog. The list contents come from BindListViewCard.
	 */
	public void CreateDialogCard() {
		dialogCard.show();
	}

	/**
	 * Attaches an adapter over an empty list first, then runs the card query, whose callback
	 * appends each returned card and refreshes the adapter. Only index, title and masked number
	 * are copied from each row.
	 */
	private void BindListViewCard(final ListView lstCard) {
		final ArrayList<CardClass> Cards = new ArrayList<CardClass>();
		
		ViewCardSec objCardSec;
		try {
			// The adapter receives dialogCard and btnChoiceCard, so both must be assigned before
			// this method runs.
			adapter = new AdapterCardSec(Cards, getActivity(), dialogCard,
					btnChoiceCard);

			lstContent.setAdapter(adapter);
			ViewCardSecDelegate del = new ViewCardSecDelegate() {
				@Override
				public void ViewCardSecCompletionResult(
						CardbackgroundResultParam result) {
					// A failed query shows the server message. A successful query with a null or
					// empty list shows a "nothing found" toast and leaves the list empty.
					if (result.result == true) {
						if (result.cardInfo.listOfCards != null
								&& !result.cardInfo.listOfCards.isEmpty()) {
							for (CardRow i : result.cardInfo.listOfCards) {
								CardClass card = new CardClass();

								card.cardIndex = i.cardIndex;
								card.cardTitle = i.cardTitle;
								card.cipheredCardNo = i.cipheredCardNo;

								Cards.add(card);
							}
							adapter.notifyDataSetChanged();
						} else {
							final Toast t = Toast.makeText(getActivity(),
									"داده ای جهت نمایش پیدا نشد",
									Toast.LENGTH_SHORT);
							t.show();
						}
					} else {
						final Toast t = Toast.makeText(getActivity(),
								result.Message, Toast.LENGTH_SHORT);
						t.show();
					}
				}
			};
			
			objCardSec = new ViewCardSec(getActivity(), del);
		} catch (Exception e) {
			// If the adapter or task cannot be built, the method returns before execute, so the
			// picker stays empty.
			Log.e("TAG", "there is an error at bind listview!");
			return;
		}
		// Errors thrown when starting the task are swallowed, and the list simply stays empty.
		try
		{
		objCardSec.execute();
		}
		catch (Exception e) {
			
		}
	}

	/**
	 * Removes every row from the gift-card database. The only caller is the gift-card payment
	 * path, after the service reports a completed call.
	 */
	private void deleteAllimage() {
		GiftCardDb giftCardDb = new GiftCardDb(getActivity());
		giftCardDb.DeleteAll();
	}

	/**
	 * Shows the details of the previous transaction held in transactionClass. It picks a layout by
	 * comparing typeIs with each transaction type's code; bill and fine share one layout.
	 * transactionClass must be set first. If typeIs matches none of the codes, an empty dialog is
	 * shown.
	 */
	public void CreateDialog() {
		dialogDetail = new Dialog(getActivity());

		if (transactionClass.typeIs == enmTransactionType.TopUp.getCode()) {
			dialogDetail
					.setContentView(R.layout.fragment_transaction_charge_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			// set up text
			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvType = (TextView) dialogDetail.findViewById(R.id.txtvType);
			txtvCardSerial = (TextView) dialogDetail
					.findViewById(R.id.txtvCardSerial);
			txtvCardPin = (TextView) dialogDetail
					.findViewById(R.id.txtvCardPin);
			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvType.setText("نوع کارت شارژ: " + transactionClass.providerISName);
			txtvCardSerial.setText("سریال شارژ: " + transactionClass.serialNo);
			txtvCardPin.setText("رمز شارژ: " + transactionClass.secretNo);

		} else if (transactionClass.typeIs == enmTransactionType.Billpayment.getCode()) {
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
		} else if (transactionClass.typeIs == enmTransactionType.CharityPayment.getCode()) {
			dialogDetail
					.setContentView(R.layout.fragment_transaction_charity_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvCharity = (TextView) dialogDetail
					.findViewById(R.id.txtvCharity);
			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvCharity.setText("موسسه خیریه: "
					+ transactionClass.thirdPartyName);
		} else if (transactionClass.typeIs == enmTransactionType.GiftCardPayment.getCode()) {
			dialogDetail
					.setContentView(R.layout.fragment_transaction_giftcard_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			// set up text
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
		} else if (transactionClass.typeIs == enmTransactionType.CardToCardPayment.getCode()) {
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
			txtvCardDes = (TextView) dialogDetail
					.findViewById(R.id.txtvCardDes);

			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvCardNoSrc.setText(transactionClass.CipheredCardNoSrc);
			txtvCardDes.setText("مقصد: " + transactionClass.BankName);
			txtvCardNoDes.setText("کارت مقصد: "
					+ transactionClass.CipheredCardNoDest);
			txtvCardHolder.setText("بنام: " + transactionClass.CardHolderName);
		} else if (transactionClass.typeIs == enmTransactionType.PayAfine.getCode()) {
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
		}

		dialogDetail.show();

	}

	/**
	 * Builds a new add-card dialog on every call and rebinds the text-field members to it, so
	 * OnClickListenerCardInfo always reads the dialog most recently opened. The watchers added
	 * below move focus forward as each field fills.
	 */
	public void CreateDialogAdd() {
		dialogAddCard = new Dialog(getActivity());
		dialogAddCard.setContentView(R.layout.fragment_cardinfo);
		Button btnRegisterCardInfo = (Button) dialogAddCard
				.findViewById(R.id.btnRegisterCardInfo);
		// Register the onClick listener with the implementation above
		btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);
		txtCardTitle = (EditText) dialogAddCard
				.findViewById(R.id.txtCardTitle);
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

		// Clears any two-digit month outside 1 to 12; for example "13" and "00" are both cleared.
		// This watcher is registered before the focus-moving one further down, so a cleared month
		// has length 0 when that second watcher checks it, and focus stays on the month.
		txtExpireMonth.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtExpireMonth.getText().toString().length() == 2) {
					if (Integer.parseInt(txtExpireMonth.getText().toString()) < 1
							|| Integer.parseInt(txtExpireMonth.getText()
									.toString()) > 12) {
						txtExpireMonth.setText("");
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// When a group reaches four characters, focus moves to the next group. The last group
		// moves focus to the month.
		txtCardNo1.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo1.getText().toString().length() == 4) {
					txtCardNo2.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		txtCardNo2.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo2.getText().toString().length() == 4) {
					txtCardNo3.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		txtCardNo3.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo3.getText().toString().length() == 4) {
					txtCardNo4.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		txtCardNo4.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtCardNo4.getText().toString().length() == 4) {
					txtExpireMonth.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// A second watcher on the same month field. Once two characters remain after the range
		// check, focus moves on to the year.
		txtExpireMonth.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (txtExpireMonth.getText().toString().length() == 2) {
					txtExpireYear.requestFocus();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Sends a gift-card order payment for mainCardPaymentClass with the chosen card. On a
	 * completed call it clears the gift-card database and opens FragmentPaymentResult. If the
	 * server reports an earlier financial transaction instead, it shows that transaction's
	 * details.
	 */
	private void GoPaymentServiceGiftCardPay(String cardIndex, String pin2,
			String cvv2, String email) {
		CardRequestPaymentInput cardRequestPaymentInput = new CardRequestPaymentInput();
		TransactionInput transactionInput = new TransactionInput();

		cardRequestPaymentInput.cardRequestId = mainCardPaymentClass.cardRequestId;
		cardRequestPaymentInput.price = mainCardPaymentClass.Amount;
		cardRequestPaymentInput.cardIndex = cardIndex;
		cardRequestPaymentInput.pin2 = pin2;
		cardRequestPaymentInput.cvv2 = cvv2;
		cardRequestPaymentInput.mobile = "";
		cardRequestPaymentInput.email = email;

		// Saves CVV2, email and card choice to Global before the call, so onResume can refill the
		// form if this fragment is shown again. The card number is read from the button text and
		// the index from the parsed tag.
		paymentClass = new PaymentClass();
		paymentClass.Cvv2 = cvv2;
		paymentClass.Email = email;
		paymentClass.SrcCardNumber = (String) this.btnChoiceCard.getText();
		paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);
		Global.PaymentClass = paymentClass;

		PaymentServiceGiftCardPay objGiftCardPay = new PaymentServiceGiftCardPay(
				getActivity(), cardRequestPaymentInput, transactionInput,
				new PaymentServiceGiftCardDelegate() {

					@SuppressWarnings("unchecked")
					@Override
					public void taskCompletionResult(
							GiftCardPaybackgroundResultParam result) {
						// backResult means the service call completed. result.result holds the
						// payment outcome, and the result fragment is opened in either case.
						if (result.backResult) {
							deleteAllimage();
							txtPin2.setText("");
							txtCvv2.setText("");
							Global.pageState = enmCurrentState.GiftCardPayment;
							FragmentPaymentResult fragmentResultlPayment = new FragmentPaymentResult();
							FragmentPaymentResult.transactionType = enmTransactionType.GiftCardPayment;

							// The order fields are updated only when the payment succeeded. On
							// failure the result screen receives mainCardPaymentClass unchanged.
							if (result.result) {
								mainCardPaymentClass.Message = result.cardRequestPaymentOutput.message;
								mainCardPaymentClass.RefrenceNumber = "شماره پیگیری: "
										+ result.cardRequestPaymentOutput.seqNumber;
								mainCardPaymentClass.SeqNumber = "شماره مرجع: "
										+ result.cardRequestPaymentOutput.refrenceNumber;
								mainCardPaymentClass.TransDate = "تاریخ و ساعت: "
										+ result.cardRequestPaymentOutput.transDate;
								mainCardPaymentClass.StatusIs = result.result;
							}
							FragmentPaymentResult.giftCardPaymentClass = mainCardPaymentClass;
							((MainActivity) getActivity()).OpenFragment(
									fragmentResultlPayment, 1);
						} else {
							// "FinancialTransaction" is the message that comes with a list of
							// earlier transactions. Every row is copied into one TransactionClass,
							// so the last row's values are the ones shown. With an empty list,
							// trans keeps its initial values.
							if ("FinancialTransaction".equals(result.Message)) {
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
								Utility.ShowMessage("", result.Message,
										getActivity());
							}
						}
					}
				});
		objGiftCardPay.execute();
	}

	/**
	 * Sends a top-up charge payment built from chargeClass and opens FragmentPaymentResult with a
	 * new ChargeClass. It handles an earlier transaction, or an error, the same way as the
	 * gift-card path.
	 */
	private void GoPaymentServiceChargePay(String cardIndex, String pin2,
			String cvv2, String email) {
		ChargePaymentInput chargePaymentInput = new ChargePaymentInput();
		TransactionInput transactionInput = new TransactionInput();

		chargePaymentInput.amount = chargeClass.Amount;
		chargePaymentInput.providerIS = chargeClass.Provider;
		chargePaymentInput.cardIndex = cardIndex;
		chargePaymentInput.pin2 = pin2;
		chargePaymentInput.cvv2 = cvv2;
		// mobile is first set to an empty string and then overwritten a few lines below with
		// chargeClass.MobileNo, which is the value sent.
		chargePaymentInput.mobile = "";
		chargePaymentInput.email = email;
		chargePaymentInput.mobile = chargeClass.MobileNo;
		chargePaymentInput.topUpId = chargeClass.TopUpId;

		paymentClass = new PaymentClass();
		paymentClass.Cvv2 = cvv2;
		paymentClass.Email = email;
		paymentClass.SrcCardNumber = (String) this.btnChoiceCard.getText();
		paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);
		Global.PaymentClass = paymentClass;

		PaymentServiceChargePay objChargePay = new PaymentServiceChargePay(
				getActivity(), chargePaymentInput, transactionInput,
				new PaymentServiceChargePayDelegate() {

					@SuppressWarnings("unchecked")
					@Override
					public void taskCompletionResult(
							ChargePaybackgroundResultParam result) {
						if (result.backResult) {
							txtPin2.setText("");
							txtCvv2.setText("");
							Global.pageState = enmCurrentState.ChargeList;
							FragmentPaymentResult fragmentResultlChargePay = new FragmentPaymentResult();
							FragmentPaymentResult.transactionType = enmTransactionType.TopUp;
							ChargeClass charge = new ChargeClass();
							// The first row decides the layout of the result. A null
							// cardRealAmount fills only reference, sequence, message and date.
							// Otherwise the charge-card fields (amount, serial, PIN) are filled
							// too. The list must hold at least one row.
							if (result.chargePaymentOutput.listOfChargePayments
									.firstElement().cardRealAmount == null) {
								// Each row overwrites the same charge object, so the last row's
								// values reach the result screen.
								for (ChargePaymentRow i : result.chargePaymentOutput.listOfChargePayments) {
									// Reference and sequence numbers need more than one character
									// after trimming; otherwise a dashed placeholder is shown. For
									// example, " 5 " trims to "5" and gets the placeholder.
									if (i.refrenceNumber.trim().length() > 1) {
										charge.RefrenceNumber = "شماره مرجع: "
												+ i.refrenceNumber;
									} else {
										charge.RefrenceNumber = "شماره مرجع: ----------";
									}
									if (i.seqNumber.trim().length() > 1) {
										charge.SeqNumber = "شماره پیگیری: "
												+ i.seqNumber;
									} else {
										charge.SeqNumber = "شماره پیگیری: ----------";
									}
									charge.Message = i.message;
									charge.Result = i.result;
									charge.TransDate = "تاریخ و ساعت: "
											+ i.transDate;
									charge.Provider = chargeClass.Provider;
									charge.ProviderName = chargeClass.ProviderName;
									charge.TopUpId = chargeClass.TopUpId;
									charge.DisplayName = chargeClass.DisplayName;
									charge.MobileNo = chargeClass.MobileNo;
									charge.StatusIs = result.result;

								}
							} else {
								for (ChargePaymentRow i : result.chargePaymentOutput.listOfChargePayments) {

									if (i.cardAmount.trim().length() > 0) {
										charge.DisplayAmount = "مبلغ شارژ: "
												+ Utility
														.ToAmountFormat(i.cardAmount)
												+ " ریال ";
									} else {
										charge.DisplayAmount = "مبلغ شارژ: ----------";
									}
									charge.Amount = chargeClass.Amount;
									// CardPin is set here to the bare value and then overwritten
									// further down with the labelled form, which is the value
									// passed on.
									if (i.cardPin.trim().length() > 0) {
										charge.CardPin = i.cardPin;
									} else {
										charge.CardPin = "----------";
									}
									// The amount fields only need a non-empty value after
									// trimming, unlike the reference and sequence numbers, which
									// need more than one character.
									if (i.cardRealAmount.trim().length() > 0) {
										charge.CardRealAmount = "مبلغ شارژ پس از کسر مالیات: "
												+ Utility
														.ToAmountFormat(i.cardRealAmount)
												+ " ریال ";
									} else {
										charge.CardRealAmount = "مبلغ شارژ پس از کسر مالیات: ----------";
									}
									if (i.cardSerial.trim().length() > 0) {
										charge.CardSerial = "سریال شارژ: "
												+ i.cardSerial;
									} else {
										charge.CardSerial = "سریال شارژ: ----------";
									}
									if (i.cardPin.trim().length() > 0) {
										charge.CardPin = "رمز شارژ: "
												+ i.cardPin;
									} else {
										charge.CardPin = "رمز شارژ: ----------";
									}

									if (i.refrenceNumber.trim().length() > 1) {
										charge.RefrenceNumber = "شماره مرجع: "
												+ i.refrenceNumber;
									} else {
										charge.RefrenceNumber = "شماره مرجع: ----------";
									}
									if (i.seqNumber.trim().length() > 1) {
										charge.SeqNumber = "شماره پیگیری: "
												+ i.seqNumber;
									} else {
										charge.SeqNumber = "شماره پیگیری: ----------";
									}

									charge.Message = i.message;
									charge.Result = i.result;
									charge.TransDate = "تاریخ و ساعت: "
											+ i.transDate;
									charge.Provider = chargeClass.Provider;
									charge.ProviderName = chargeClass.ProviderName;
									charge.TopUpId = chargeClass.TopUpId;
									charge.DisplayName = chargeClass.DisplayName;
									charge.MobileNo = chargeClass.MobileNo;
									charge.StatusIs = result.result;
								}
							}
							FragmentPaymentResult.chargeClass = charge;
							((MainActivity) getActivity()).OpenFragment(
									fragmentResultlChargePay, 1);
						} else {
							// Same earlier-transaction handling as the gift-card path: the last
							// row's fields are copied and shown through CreateDialog.
							if ("FinancialTransaction".equals(result.Message)) {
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
								Utility.ShowMessage("", result.Message,
										getActivity());
							}
						}
					}
				});
		objChargePay.execute();
	}

	/**
	 * Sends a charity payment built from the static charityClass, with the chosen card. On a
	 * completed call it opens FragmentPaymentResult with a new CharityClass.
	 */
	private void GoPaymentServiceThirdPartyPay(String cardIndex, String pin2,
			String cvv2, String email) {
		ThirdPartyPaymentInput thirdPartyPaymentInput = new ThirdPartyPaymentInput();
		TransactionInput transactionInput = new TransactionInput();

		thirdPartyPaymentInput.price = charityClass.Amount;
		thirdPartyPaymentInput.thirdPartyId = charityClass.ThirdPartyId;
		thirdPartyPaymentInput.cardIndex = cardIndex;
		thirdPartyPaymentInput.pin2 = pin2;
		thirdPartyPaymentInput.cvv2 = cvv2;
		thirdPartyPaymentInput.mobile = "";
		thirdPartyPaymentInput.email = email;

		paymentClass = new PaymentClass();
		paymentClass.Cvv2 = cvv2;
		paymentClass.Email = email;
		paymentClass.SrcCardNumber = (String) this.btnChoiceCard.getText();
		paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);
		Global.PaymentClass = paymentClass;

		PaymentServiceThirdPartyPay objThirdPartyPay = new PaymentServiceThirdPartyPay(
				getActivity(), thirdPartyPaymentInput, transactionInput,
				new PaymentServiceThirdPartyPayDelegate() {

					@SuppressWarnings("unchecked")
					@Override
					public void taskCompletionResult(
							CharityPaybackgroundResultParam result) {
						if (result.backResult) {
							txtPin2.setText("");
							txtCvv2.setText("");

							Global.pageState = enmCurrentState.CharityResult;
							FragmentPaymentResult fragmentResultlPayment = new FragmentPaymentResult();
							FragmentPaymentResult.transactionType = enmTransactionType.CharityPayment;
							// This local variable hides the static field of the same name, so the
							// requested amount is read explicitly through
							// FragmentPayment.charityClass.
							CharityClass charityClass = new CharityClass();

							// Only a successful payment fills the result object. A failed one
							// passes an empty CharityClass to the result screen.
							if (result.result) {

								charityClass.ProviderName = result.thirdPartyPaymentOutput.thirdPartyName;
								charityClass.Amount = FragmentPayment.charityClass.Amount;
								charityClass.Message = result.thirdPartyPaymentOutput.message;
								charityClass.RefrenceNumber = "شماره مرجع: "
										+ result.thirdPartyPaymentOutput.refrenceNumber;
								charityClass.SeqNumber = "شماره پیگیری: "
										+ result.thirdPartyPaymentOutput.seqNumber;
								charityClass.TransDate = "تاریخ و ساعت: "
										+ result.thirdPartyPaymentOutput.transDate;
								charityClass.StatusIs = result.result;
							}
							FragmentPaymentResult.charityClass = charityClass;
							((MainActivity) getActivity()).OpenFragment(
									fragmentResultlPayment, 1);
						} else {
							// Same earlier-transaction handling as the other payment paths.
							if ("FinancialTransaction".equals(result.Message)) {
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
								Utility.ShowMessage("", result.Message,
										getActivity());
							}
						}
					}
				});
		objThirdPartyPay.execute();
	}

	/**
	 * Pays a bill or fine identified by the bill id and payment code, sending Global.billType's
	 * code to tell the two apart. On a completed call it opens FragmentResultlPayment rather than
	 * FragmentPaymentResult.
	 */
	private void GoPaymentServiceBillPay(String cardIndex, String pin2,
			String cvv2, String email) {
		PaymentInfoInput paymentInfoInput = new PaymentInfoInput();
		TransactionInput transactionInput = new TransactionInput();

		paymentInfoInput.billId = billClass.BillId;
		paymentInfoInput.paymentCode = billClass.PaymentCode;
		paymentInfoInput.pin2 = pin2;
		paymentInfoInput.cvv2 = cvv2;
		paymentInfoInput.mobile = "";
		paymentInfoInput.email = email;
		paymentInfoInput.cardIndex = cardIndex;
		// No expiration date is sent. The stored card is identified by cardIndex alone.
		paymentInfoInput.expirationDate = "";
		paymentInfoInput.billType = Global.billType.getCode();

		paymentClass = new PaymentClass();
		paymentClass.Cvv2 = cvv2;
		paymentClass.Email = email;
		paymentClass.SrcCardNumber = (String) this.btnChoiceCard.getText();
		paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);
		Global.PaymentClass = paymentClass;

		PaymentServiceBillPay objBillPay = new PaymentServiceBillPay(
				getActivity(), paymentInfoInput, transactionInput,
				new PaymentServiceBillPayDelegate() {

					@SuppressWarnings("unchecked")
					@Override
					public void taskCompletionResult(
							PaymentbackgroundResultParam result) {
						if (result.backResult) {
							txtPin2.setText("");
							txtCvv2.setText("");

							Global.pageState = enmCurrentState.ResultPayment;
							FragmentResultlPayment fragmentResultlPayment = new FragmentResultlPayment();
							BillClass bill = new BillClass();

							// Exporter, price, bill id and payment code are copied from the
							// request. Message, numbers and date come from the response rows, and
							// the last row wins.
							for (PaymentRow i : result.PaymentInfo.listOfPayments) {
								bill.exporter = billClass.exporter;
								bill.price = billClass.price;
								bill.BillId = billClass.BillId;
								bill.PaymentCode = billClass.PaymentCode;
								bill.Message = i.message;
								bill.RefrenceNumber = "شماره مرجع: "
										+ i.refrenceNumber;
								bill.SeqNumber = "شماره پیگیری: "
										+ i.seqNumber;
								bill.TransDate = "تاریخ و ساعت: " + i.transDate;
								bill.StatusIs = result.result;
							}
							FragmentResultlPayment.billClass = bill;
							((MainActivity) getActivity()).OpenFragment(
									fragmentResultlPayment, 1);
						} else {
							// Same earlier-transaction handling as the other payment paths.
							// CreateDialog chooses the bill or fine layout from the returned
							// typeIs.
							if ("FinancialTransaction".equals(result.Message)) {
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
								Utility.ShowMessage("", result.Message,
										getActivity());
							}

						}
					}
				});
		objBillPay.execute();
	}
}
