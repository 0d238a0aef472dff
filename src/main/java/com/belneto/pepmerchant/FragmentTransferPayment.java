/*
 * Lets the user confirm a card-to-card transfer whose details come from the static
 * cardInformationClass, which must be filled before this fragment's view is created. The view
 * shows the destination card, holder, bank and price, and a separate dialog lets the user save the
 * destination card through PepServiceRegisterRelatedCard. The transfer button checks the email and
 * the required card fields, then runs PaymentServiceCardToCardPay. On success the outcome goes to
 * FragmentResultlTransferPayment through its static field; if the service reports an earlier
 * financial transaction instead, CreateDialog shows that transaction in a dialog chosen by its
 * type code.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.PepService.CardToCardPaymentInput;
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.CardInformationClass;
import com.lansato.CardToCardClass;
import com.lansato.CardToCardbackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.PaymentServiceCardToCardPay;
import com.lansato.PepServiceRegisterRelatedCard;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.Utility;

public class FragmentTransferPayment extends Fragment {
	/**
	 * Static input for this screen; onCreateView reads CardHolderName and CardNo from it without
	 * null checks, so it must be set before the fragment is shown.
	 */
	static CardInformationClass cardInformationClass;
	EditText txtCardTitle, txtCardNo1, txtCardNo2, txtCardNo3,
			txtCardNo4;
	TextView txtEmail, txtvCardNumber, txtvCardName, txtvPrice, txtvCardBank;
	Button btnTransferPayment, btnSaveCard;
	Dialog dialogCardDest, dialogDetail;
	/**
	 * Holds the earlier transaction returned by the payment service; CreateDialog reads it, so it
	 * must be set before CreateDialog runs.
	 */
	TransactionClass transactionClass;
	TextView txtvRefrenceNumber, txtvFollowupNumber, txtvType, txtvCardSerial,
			txtvCardPin, txtvExporter2, txtvPaymentCode, txtvBillId,
			txtvCharity, txtvCardRequest, txtvCardNoSrc, txtvCardNoDes,
			txtvCardDes, txtvCardHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container, as Fragment.onCreateView expects; the
		// fragment framework adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_transferpayment,
				container, false);
		txtEmail= (EditText) view.findViewById(R.id.txtEmail);
		txtEmail.setText(SettingsParam.getEmail());
		// The destination-card dialog is built once per view creation, so its fields exist and can
		// be prefilled before the user opens it with btnSaveCard.
		dialogCardDest = new Dialog(getActivity());
		dialogCardDest.setContentView(R.layout.fragment_card_dest_new);
		dialogCardDest.setTitle("کارت مقصد");
		btnSaveCard = (Button) view.findViewById(R.id.btnSaveCard);
		btnSaveCard.setOnClickListener(OnClickListenerSaveCard);
		txtCardTitle = (EditText) dialogCardDest
				.findViewById(R.id.txtCardTitle);
		txtCardTitle.requestFocus();
		txtCardNo1 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo1);
		txtCardNo2 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo2);
		txtCardNo3 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo3);
		txtCardNo4 = (EditText) dialogCardDest.findViewById(R.id.txtCardNo4);
		String s = cardInformationClass.CardHolderName;
		// Caps the prefilled title at 49 characters, so a 60-character holder name shows only its
		// first 49 characters.
		txtCardTitle
				.setText((s.length() > 49) ? s.substring(0, 49) : s);
		String card = cardInformationClass.CardNo;
		// Splits the card number into four groups of four, so CardNo must be at least 16
		// characters or substring throws; for example "6037991234567890" fills the fields with
		// 6037, 9912, 3456 and 7890.
		txtCardNo1.setText(card.substring(0, 4));
		txtCardNo2.setText(card.substring(4, 8));
		txtCardNo3.setText(card.substring(8, 12));
		txtCardNo4.setText(card.substring(12, 16));
		txtvCardNumber = (TextView) view.findViewById(R.id.txtvCardNumber);
		txtvCardName = (TextView) view.findViewById(R.id.txtvCardName);
		txtvPrice = (TextView) view.findViewById(R.id.txtvPrice);
		txtvCardBank = (TextView) view.findViewById(R.id.txtvCardBank);
		txtvCardBank.setText("مقصد : " + cardInformationClass.BankName);
		txtvCardNumber.setText("انتقال وجه به کارت : "
				+ cardInformationClass.CardNo);
		txtvCardName.setText(" بنام : " + cardInformationClass.CardHolderName);
		txtvPrice.setText("مبلغ : " + cardInformationClass.Price + " ریال ");
		// Looks up the same email field a second time; it still points to the field prefilled from
		// SettingsParam above.
		txtEmail = (EditText) view.findViewById(R.id.txtEmail);

		Button btnRegisterCardInfo = (Button) dialogCardDest
				.findViewById(R.id.btnRegisterCard);
		btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);

		btnTransferPayment = (Button) view
				.findViewById(R.id.btnTransferPayment);
		btnTransferPayment.setOnClickListener(OnClickListenerTransferPayment);
		// The drawer is looked up on the host activity, so this fragment only works inside an
		// activity layout that has left_drawer; item 3 is marked checked.
		ListView mDrawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		mDrawerList.setItemChecked(3, true);
		return view;
	}

	@Override
	public void onResume() {
		((TextView) getActivity().findViewById(R.id.Title))
				.setText("کارت به کارت");
		super.onResume();
	}

	/**
	 * Opens the destination-card dialog and registers watchers that move focus forward as each
	 * four-digit group is completed.
	 */
	View.OnClickListener OnClickListenerSaveCard = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dialogCardDest.show();
			// Registered on each click, so opening the dialog several times stacks watchers on the
			// same field; each one only moves focus when the length is exactly 4.
			txtCardNo1.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Checks the field's full text rather than the change count, so pasting four
					// digits at once also moves focus; the last group has no watcher because there
					// is no later field.
					if (txtCardNo1.getText().toString().length() == 4)
						txtCardNo2.requestFocus();
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			txtCardNo2.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (txtCardNo2.getText().toString().length() == 4)
						txtCardNo3.requestFocus();

				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});
			txtCardNo3.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					if (txtCardNo3.getText().toString().length() == 4)
						txtCardNo4.requestFocus();

				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {
				}
			});

		}
	};
	/**
	 * Validates the dialog input and registers the destination card in the background, reporting
	 * the service's reply when it completes.
	 */
	View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String _CardTitle = txtCardTitle.getText().toString();
			String _CardNo_1 = txtCardNo1.getText().toString();
			String _CardNo_2 = txtCardNo2.getText().toString();
			String _CardNo_3 = txtCardNo3.getText().toString();
			String _CardNo_4 = txtCardNo4.getText().toString();
			// Joins the four groups without trimming, while the check below trims each group, so a
			// group with inner or edge spaces can pass the length check yet add those spaces to
			// the number.
			String _cardNo = _CardNo_1 + _CardNo_2 + _CardNo_3
					+ _CardNo_4;

			// Rejects an empty title or any group whose trimmed length is not exactly 4; "123" or
			// "12345" in one group shows the fill-all-fields message and nothing is sent.
			if (_CardTitle.equals("") || _CardNo_1.trim().length() != 4
					|| _CardNo_2.trim().length() != 4
					|| _CardNo_3.trim().length() != 4
					|| _CardNo_4.trim().length() != 4) {
				Utility.ShowMessage("", "تمامی موارد باید پر باشد",
						getActivity());
			} else {
				PepServiceRegisterRelatedCard objRegCardInfo = new PepServiceRegisterRelatedCard(
						getActivity(), _CardTitle, _cardNo,
						new PepServiceRegisterRelatedCard.RegisterRelatedCardDelegate() {
							@Override
							public void taskCompletionResult(String result) {
								// A null result means no reply reached this callback; then nothing
								// is shown and the dialog stays open.
								if (result != null) {

									// The reply is expected as message and card number joined by a
									// hyphen; a reply with no hyphen makes splitresult[1] throw.
									final String[] splitresult = result
											.split("-");
									String message = splitresult[0];
									String cardNumber = splitresult[1];

									// A 16-character message clears the form and returns focus to
									// the title for another entry; any other message leaves the
									// input in place.
									if (message.length() == 16) {
										txtCardTitle.setText("");
										txtCardNo1.setText("");
										txtCardNo2.setText("");
										txtCardNo3.setText("");
										txtCardNo4.setText("");
										txtCardTitle.requestFocus();
									}
									Utility.ShowMessage("", message,
											getActivity());
									// The dialog is closed after every non-null reply, whether or
									// not the fields were cleared.
									dialogCardDest.cancel();

								}
							}

						});
				// Runs the registration task; the callback above fires when it finishes.
				objRegCardInfo.execute();

			}
		}
	};
	/**
	 * Validates input, sends the transfer, and routes the outcome to the result screen, a
	 * previous-transaction dialog or a message.
	 */
	View.OnClickListener OnClickListenerTransferPayment = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Email is checked first, so a bad email is reported even when card fields are also
			// missing.
			if (!Utility.isEmailValid(txtEmail.getText().toString()))
				Utility.ShowMessage("", "ایمیل معتبر نیست", getActivity());
			else if (cardInformationClass.Pin2.equals("")
					|| cardInformationClass.Cvv2.equals("")
					|| cardInformationClass.DestCardNumber.equals("")
					|| cardInformationClass.SrcCardNumber.equals(""))
				Utility.ShowMessage("", "تمامی موارد باید پر باشد",
						getActivity());
			else {
				// Copies every transfer field from cardInformationClass; mobile is always sent
				// empty and email comes from the editable field, not from settings.
				final CardToCardPaymentInput cardToCardPaymentInput = new CardToCardPaymentInput();
				// Passed to the service as built, with none of its fields set here.
				TransactionInput transactionInput = new TransactionInput();
				cardToCardPaymentInput.cardHolderName = cardInformationClass.CardHolderName;
				cardToCardPaymentInput.referenceNumber = cardInformationClass.ReferenceNumber;
				cardToCardPaymentInput.cipheredCardNoSrc = cardInformationClass.SrcCardNumber;
				cardToCardPaymentInput.cipheredCardNoDest = cardInformationClass.DestCardNumber;
				cardToCardPaymentInput.bankName = cardInformationClass.BankName;
				cardToCardPaymentInput.price = cardInformationClass.Price;
				cardToCardPaymentInput.pin2 = cardInformationClass.Pin2;
				cardToCardPaymentInput.cvv2 = cardInformationClass.Cvv2;
				cardToCardPaymentInput.mobile = "";
				cardToCardPaymentInput.email = txtEmail.getText().toString();
				PaymentServiceCardToCardPay objCardToCardPay = new PaymentServiceCardToCardPay(
						getActivity(), cardToCardPaymentInput,
						transactionInput,
						new PaymentServiceCardToCardPay.PaymentServiceCardToCardPayDelegate() {

							@Override
							public void taskCompletionResult(
									CardToCardbackgroundResultParam result) {
								// A true backResult means the transfer went through; the result
								// screen is then built from the local card data plus the reply's
								// CardToCardInfo.
								if (result.backResult) {
									Global.pageState = Declaration.enmCurrentState.ResultTransferPayment;
									FragmentResultlTransferPayment objResultTransferPayment=new FragmentResultlTransferPayment();
									CardToCardClass cardToCardClass=new CardToCardClass();
									cardToCardClass.price=cardInformationClass.Price;
									cardToCardClass.CardNo=cardInformationClass.CardNo;
									cardToCardClass.CardHolderName=cardInformationClass.CardHolderName;
									cardToCardClass.BankName=cardInformationClass.BankName;
									cardToCardClass.Message=result.CardToCardInfo.message;
									// Each value gets its display label here, so the result screen
									// receives ready-to-show strings; a null value from the
									// service shows as the word null after the label.
									cardToCardClass.RefrenceNumber="شماره پیگیری: "+result.CardToCardInfo.seqNumber;
									cardToCardClass.SeqNumber="شماره مرجع: "+result.CardToCardInfo.refrenceNumber;
									cardToCardClass.TransDate="تاریخ و ساعت: "+result.CardToCardInfo.transDate;
									cardToCardClass.StatusIs=result.result;
									// The result fragment reads its data from this static field,
									// so it must be assigned before OpenFragment opens the
									// fragment.
									FragmentResultlTransferPayment.cardToCardClass=cardToCardClass;
									((MainActivity) getActivity())
											.OpenFragment(
													objResultTransferPayment,
													1);
								} else {
									// Compared with the literal first, so a null Message falls
									// through to ShowMessage instead of throwing here.
									if ("FinancialTransaction".equals(result.Message)) {
										final TransactionClass transaction = new TransactionClass();
										// Every row is copied into the same object, so after the
										// loop it holds only the last row; an empty list leaves
										// TransactionClass's defaults and a null list throws.
										for (SearchTransactionRow i : result.transactionInfo.listOfTransactions) {
											transaction.amount = i.amount;
											transaction.dateOf = i.dateOf;
											transaction.followupNumber = i.followupNumber;
											transaction.providerIS = i.providerIS;
											transaction.providerISName = i.providerISName;
											// refrenceNumber and cardRequestId are turned into
											// strings because TransactionClass stores them as text
											// for display.
											transaction.refrenceNumber = String
													.valueOf(i.refrenceNumber);
											transaction.statusIs = i.statusIs;
											transaction.statusIsName = i.statusIsName;
											transaction.typeIs = i.typeIs;
											transaction.typeIsName = i.typeIsName;
											transaction.exporterName = i.exporterName;
											transaction.BankName=i.bankName;
											transaction.CardHolderName=i.cardHolderName;
											transaction.CipheredCardNoSrc=i.cardNumberSrc;
											transaction.CipheredCardNoDest=i.cardNumberDes;
											transaction.CardRequestId=String.valueOf(i.cardRequestId);
											transaction.thirdPartyId=i.thirdPartyId;
											transaction.thirdPartyName=i.thirdPartyName;
										}

										// Stored in the field because CreateDialog takes no
										// arguments and reads transactionClass directly.
										transactionClass = transaction;

										CreateDialog();

									} else
										Utility.ShowMessage("", result.Message,
												getActivity());

								}
							}
						});
				objCardToCardPay.execute();
			}
		}
	};

	/**
	 * Builds and shows a dialog for the earlier transaction in transactionClass, picking the
	 * layout and the filled views from its typeIs code.
	 */
	public void CreateDialog() {
		dialogDetail = new Dialog(getActivity());
		// Type codes are compared through Declaration.enmTransactionType.getCode(); a code
		// matching no branch still reaches show() below, with a dialog that has no content set.
		if (transactionClass.typeIs == Declaration.enmTransactionType.TopUp.getCode()) {
			dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			// Views are looked up after setContentView because findViewById searches only the
			// layout just set.
			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			txtvType = (TextView) dialogDetail.findViewById(R.id.txtvType);
			txtvCardSerial = (TextView) dialogDetail
					.findViewById(R.id.txtvCardSerial);
			txtvCardPin = (TextView) dialogDetail
					.findViewById(R.id.txtvCardPin);
			// The reference-number view gets the follow-up label and the follow-up view gets the
			// reference label, the same cross-over used for the card-to-card result above.
			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			txtvType.setText("نوع کارت شارژ: "
					+ transactionClass.providerISName);
			txtvCardSerial.setText("سریال شارژ: "
					+ transactionClass.serialNo);
			txtvCardPin.setText("رمز شارژ: " + transactionClass.secretNo);
		} else if (transactionClass.typeIs == Declaration.enmTransactionType.Billpayment
				.getCode()) {
			// Bill payments use the same payment-detail layout and fields as the PayAfine branch
			// at the end.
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
			dialogDetail
					.setContentView(R.layout.fragment_transaction_charity_detail);
			dialogDetail.setTitle("نتیجه تراکنش قبلی");
			txtvFollowupNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvFollowupNumber);
			txtvRefrenceNumber = (TextView) dialogDetail
					.findViewById(R.id.txtvRefrenceNumber);
			// Charity transactions show the third-party name as the charity.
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
			// Gift-card transactions show CardRequestId, which the loop above stored as a string.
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
			txtvCardDes = (TextView) dialogDetail
					.findViewById(R.id.txtvCardDes);
			
			txtvFollowupNumber.setText("شماره مرجع: "
					+ transactionClass.refrenceNumber);
			txtvRefrenceNumber.setText("شماره پیگیری: "
					+ transactionClass.followupNumber);
			// The source card is shown bare while the other card-to-card views get labels.
			txtvCardNoSrc.setText(transactionClass.CipheredCardNoSrc);
			txtvCardDes.setText("مقصد: " + transactionClass.BankName);
			txtvCardNoDes.setText("کارت مقصد: " + transactionClass.CipheredCardNoDest);
			txtvCardHolder.setText("بنام: " + transactionClass.CardHolderName);
		} else if (transactionClass.typeIs == Declaration.enmTransactionType.PayAfine
				.getCode()) {
			// Fines reuse the bill-payment layout, exporter, payment id and bill id views, so both
			// types read the same TransactionClass fields.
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
		// Shown from the payment callback, so the fragment must still be attached, since
		// getActivity() supplied the dialog's context when it was built.
		dialogDetail.show();

	}
}
