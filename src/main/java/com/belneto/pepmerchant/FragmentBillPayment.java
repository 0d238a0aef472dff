/*
 * Runs the bill or fine payment screen. It shows the bill held in the static billClass, lets the
 * user pick a saved card from a dialog list or register a new one, and sends the payment through
 * PaymentServiceBillPay. onCreateView must run first, because it binds the views, builds the card
 * dialog and starts loading cards into the adapter that the later handlers use. A successful
 * payment passes a filled BillClass to FragmentResultlPayment and opens it. A failure tagged
 * FinancialTransaction shows the earlier transaction in a detail dialog chosen by its type. The
 * entered CVV2, email and card choice are kept in Global.PaymentClass so that coming back with
 * Global.BackState set refills them.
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
import com.FensaLio.WebServices.PepService.PaymentInfoInput;
import com.FensaLio.WebServices.PepService.PaymentRow;
import com.FensaLio.WebServices.PepService.SearchTransactionRow;
import com.FensaLio.WebServices.PepService.TransactionInput;
import com.lansato.BillClass;
import com.lansato.CardClass;
import com.lansato.CardbackgroundResultParam;
import com.lansato.Declaration;
import com.lansato.PaymentClass;
import com.lansato.PaymentServiceBillPay;
import com.lansato.PaymentbackgroundResultParam;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.SettingsParam;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;
import com.lansato.ViewCardSec;

import java.util.ArrayList;

/**
 * A plain android.app.Fragment whose state lives in fields set by onCreateView and the dialog
 * builders, plus a few values shared through Global and the static billClass.
 */
public class FragmentBillPayment extends Fragment {

    //<editor-fold defaultstate="collapsed" desc="Fields">
    //----------------------------------------------------------------------------------------------
    View view;

    /**
     * Read-only labels for the bill's exporter and price, filled once from billClass in
     * onCreateView.
     */
    TextView txtvExporter;
    TextView txtvPrice;

    /**
     * Opens the card list dialog. Its text shows the chosen card and its tag holds the chosen card
     * index as an Integer; the payment handler treats a null tag as index "0", meaning no card
     * chosen.
     */
    Button btnChoiceCard;

    /**
     * Declared as TextView but bound to EditText views, so the casts in onCreateView succeed and
     * getText() returns what the user typed.
     */
    TextView txtPin2;
    TextView txtCvv2;
    TextView txtEmail;

    /**
     * Static, so it is shared by every instance. It must be assigned before this fragment's view
     * is created, because onCreateView reads its exporter and price, and the payment handler reads
     * BillId and PaymentCode.
     */
    static BillClass billClass;

    /**
     * Snapshot of the entered payment data. The payment handler stores it in Global.PaymentClass,
     * and onCreateView reads it back when Global.BackState is set.
     */
    PaymentClass paymentClass;

    /**
     * Rebuilt on every call to CreateDialogAdd and cancelled by its cancel listener or after a
     * registration reply arrives.
     */
    private Dialog dialogAddCard;

    /**
     * Built fresh by each call to CreateDialog to show the transaction returned with a
     * FinancialTransaction failure.
     */
    Dialog dialogDetail;
    ListView lstContent;
    /**
     * Shared between BindListViewCard, which fills its backing list from the service, and the card
     * registration callback, which adds the newly registered card.
     */
    public ArrayAdapter<CardClass> adapter;
    /**
     * Created once in onCreateView before BindListViewCard runs, because the adapter is
     * constructed with this dialog.
     */
    Dialog dialogCard;

    /**
     * Set by the payment callback just before CreateDialog is called; CreateDialog reads it
     * without checking for null.
     */
    TransactionClass transactionClass;

    /**
     * Detail dialog labels. They are looked up again inside whichever layout CreateDialog picks,
     * so they only point at views of the most recent detail dialog.
     */
    TextView txtvFollowupNumber;
    TextView txtvRefrenceNumber;
    TextView txtvType;
    TextView txtvCardSerial;
    TextView txtvCardPin;
    TextView txtvExporter2;
    TextView txtvPaymentCode;
    TextView txtvBillId;
    TextView txtvCharity;
    TextView txtvCardRequest;
    TextView txtvCardNoSrc;
    TextView txtvCardNoDes;
    TextView txtvCardHolder;
    TextView txtvCardDes;

    /**
     * Card registration form fields. They are bound in CreateDialogAdd and stay null until it has
     * run once, so OnClickListenerCardInfo depends on that dialog having been built.
     */
    EditText txtCardTitle;
    EditText txtCardNo1;
    EditText txtCardNo2;
    EditText txtCardNo3;
    EditText txtCardNo4;
    EditText txtExpireYear;
    EditText txtExpireMonth;
    //----------------------------------------------------------------------------------------------
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Override Methods">
    //----------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_billpayment,
                container, false);
        // The local view declared above shadows the field of the same name, so these lookups and
        // the returned view use the newly inflated layout and the field is never assigned here.
        txtvExporter = (TextView) view.findViewById(R.id.txtvExporter);
        txtvPrice = (TextView) view.findViewById(R.id.txtvPrice);

        txtPin2 = (EditText) view.findViewById(R.id.txtPin2);
        txtCvv2 = (EditText) view.findViewById(R.id.txtCvv2);
        txtEmail = (EditText) view.findViewById(R.id.txtEmail);


        //------------------------------------------------------------
        txtEmail.setText(SettingsParam.getEmail());
        //------------------------------------------------------------

        txtvExporter.setText(billClass.exporter);
        // A null billClass makes these calls throw, so callers must set
        // FragmentBillPayment.billClass before opening this fragment.
        txtvPrice.setText(billClass.price);

        Button btnBillPayment = (Button) view.findViewById(R.id.btnBillPayment);

        // Must be bound before BindListViewCard runs, because the card adapter receives this
        // button so that picking a row can update its text and tag.
        btnChoiceCard = (Button) view.findViewById(R.id.btnChoiceCard);
        btnChoiceCard.setOnClickListener(OnClickListenerChoiceCard);

        txtPin2.requestFocus();


        // Sets the activity's title view from Global.billType; any bill type other than the two
        // handled cases leaves the title unchanged.
        btnBillPayment.setOnClickListener(OnClickListenerBillPayment);
        TextView title = (TextView) getActivity().findViewById(R.id.Title);
        Declaration.enmBillType enumvalue = Global.billType;
        switch (enumvalue) {

            case BillPayment:
                title.setText("پرداخت قبض");
                break;
            case PayAfine:
                title.setText("پرداخت جریمه");
                break;
            default:
                break;
        }

        // The card dialog is built once per view creation and reused by CreateDialogCard; its list
        // is filled asynchronously by BindListViewCard.
        dialogCard = new Dialog(getActivity());
        dialogCard.setContentView(R.layout.fragment_card_sec_list);
        dialogCard.setTitle("انتخاب کارت");
        lstContent = (ListView) dialogCard.findViewById(R.id.lstCard);
        BindListViewCard(lstContent);

        Button btnNewCard = (Button) dialogCard.findViewById(R.id.btnNewCard);
        btnNewCard.setOnClickListener(OnClickListenerNewCardInfo);


        // CVV2 and PIN2 use the typeface supplied by TypefaceUtil for the current activity.
        txtCvv2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
        txtPin2.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));


        // Restore the previously entered payment data when coming back
        if (Global.BackState) {
            // Restores the fields from the last payment attempt. PIN2 is not part of PaymentClass,
            // so it stays empty. The flag is cleared so the restore happens only once per return.
            paymentClass = new PaymentClass();

            paymentClass = Global.PaymentClass;

            // Restoring the tag as well as the text matters because the payment handler reads the
            // card index from the tag, not from the visible text.
            txtCvv2.setText(paymentClass.Cvv2);
            txtEmail.setText(paymentClass.Email);
            btnChoiceCard.setText(paymentClass.SrcCardNumber);
            btnChoiceCard.setTag(paymentClass.SrcCardNumberTag);


            Global.BackState = false;
        }

        ((ListView) getActivity().findViewById(R.id.left_drawer)).setItemChecked(3, true);

        // Marks position 3 of the activity's left drawer list as checked while this screen is
        // shown.
        return view;
    }

    //----------------------------------------------------------------------------------------------
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Events">
    //----------------------------------------------------------------------------------------------

    View.OnClickListener OnClickListenerChoiceCard = new View.OnClickListener() {
        // Only shows the card dialog built in onCreateView; the list content comes from the
        // earlier asynchronous load plus any cards added since.
        public void onClick(View v) {
            CreateDialogCard();
        }
    };

    /**
     * Validates the form, then starts the asynchronous bill payment. The email is checked first;
     * then a missing card (index "0") or an empty PIN2 or CVV2 stops the request with one alert.
     * Example: with no card chosen and an empty PIN2, the card alert is shown, not the all-fields
     * alert.
     */
    View.OnClickListener OnClickListenerBillPayment = new View.OnClickListener() {
        public void onClick(View v) {
            String billId = billClass.BillId;
            String paymentCode = billClass.PaymentCode;
            String cardIndex = "0";
            if (btnChoiceCard.getTag() != null)
                cardIndex = String.valueOf((Integer) btnChoiceCard.getTag());
            String pin2 = txtPin2.getText().toString();
            String cvv2 = txtCvv2.getText().toString();
            String email = txtEmail.getText().toString();

            if (!Utility.isEmailValid(email)) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage("ایمیل معتبر نیست");
                alertDialog.show();
            } else if (cardIndex == null || cardIndex.equals("0") || pin2.equals("") || cvv2.equals("")) {

                if (cardIndex.equals("0")) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setMessage("کارت را انتخاب کنید");
                    alertDialog.show();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setMessage("تمامی موارد باید پر باشد");
                    alertDialog.show();
                }
            } else {
                // Mobile and expiration date are sent empty; the bill type code comes from
                // Global.billType, so the same request serves bills and fines.
                PaymentInfoInput paymentInfoInput = new PaymentInfoInput();
                TransactionInput transactionInput = new TransactionInput();

                paymentInfoInput.billId = billId;
                paymentInfoInput.paymentCode = paymentCode;
                paymentInfoInput.pin2 = pin2;
                paymentInfoInput.cvv2 = cvv2;
                paymentInfoInput.mobile = "";
                paymentInfoInput.email = email;

                paymentInfoInput.cardIndex = cardIndex;
                paymentInfoInput.expirationDate = "";

                paymentInfoInput.billType = Global.billType.getCode();
                //----------------------------------------------------------------------------------
                paymentClass = new PaymentClass();

                paymentClass.Cvv2 = cvv2;
                paymentClass.Email = email;

                paymentClass.SrcCardNumber = (String) btnChoiceCard.getText();
                paymentClass.SrcCardNumberTag = Integer.parseInt(cardIndex);

                Global.PaymentClass = paymentClass;
                //----------------------------------------------------------------------------------
                //Create object form class
                PaymentServiceBillPay objBillPay = new PaymentServiceBillPay(getActivity(),
                        paymentInfoInput, transactionInput, new PaymentServiceBillPay.PaymentServiceBillPayDelegate() {
                    @Override
                    public void taskCompletionResult(PaymentbackgroundResultParam result) {
                        // On success the secret fields are cleared before leaving, and the result
                        // screen receives its BillClass through the static
                        // FragmentResultlPayment.billClass.
                        if (result.backResult) {

                            txtPin2.setText("");
                            txtCvv2.setText("");

                            Global.pageState = Declaration.enmCurrentState.ResultPayment;
                            FragmentResultlPayment fragmentResultlPayment = new FragmentResultlPayment();
                            BillClass bill = new BillClass();


                            // Every row writes into the same bill object, so after the loop it
                            // carries the message and numbers of the last row in listOfPayments.
                            for (PaymentRow i : result.PaymentInfo.listOfPayments) {
                                bill.exporter = billClass.exporter;
                                bill.price = billClass.price;
                                bill.BillId = billClass.BillId;
                                bill.PaymentCode = billClass.PaymentCode;
                                bill.Message = i.message;
                                bill.RefrenceNumber = "شماره مرجع: " + i.refrenceNumber;
                                bill.SeqNumber = "شماره پیگیری: " + i.seqNumber;
                                bill.TransDate = "تاریخ و ساعت: " + i.transDate;
                                bill.StatusIs = result.result;
                            }
                            // The static field is set before OpenFragment, so the result fragment
                            // can read it when its view is created.
                            FragmentResultlPayment.billClass = bill;

                            ((MainActivity) getActivity()).OpenFragment(fragmentResultlPayment, 1);

                        } else {
                            // Only the exact message FinancialTransaction leads to the detail
                            // dialog; any other failure message is shown as it is in an alert.
                            if ("FinancialTransaction".equals(result.Message)) {

                                TransactionClass trans = new TransactionClass();

                                // As with the payment rows, each row overwrites the same
                                // TransactionClass, so the last listed transaction is the one
                                // shown.
                                for (SearchTransactionRow i : result.transactionInfo.listOfTransactions) {
                                    trans.amount = i.amount;
                                    trans.billPaymentId = i.billPaymentId;
                                    trans.billSerailId = i.billSerailId;
                                    trans.dateOf = i.dateOf;
                                    trans.followupNumber = i.followupNumber;
                                    trans.providerIS = i.providerIS;
                                    trans.providerISName = i.providerISName;
                                    trans.refrenceNumber = String.valueOf(i.refrenceNumber);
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
                                    trans.CardRequestId = String.valueOf(i.cardRequestId);
                                    trans.thirdPartyId = i.thirdPartyId;
                                    trans.thirdPartyName = i.thirdPartyName;
                                }
                                // Assigned before CreateDialog because that method chooses its
                                // layout from transactionClass.typeIs.
                                transactionClass = trans;

                                CreateDialog();
                            } else {
                                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                alertDialog.setMessage(result.Message);
                                alertDialog.show();
                            }
                        }
                    }
                });

                //Execute function
                objBillPay.execute();
            }
        }
    };

    /**
     * Closes the transaction detail dialog; it relies on dialogDetail having been built by
     * CreateDialog.
     */
    View.OnClickListener OnClickListenerbtnCancelDetail = new View.OnClickListener() {
        public void onClick(View v) {
            dialogDetail.cancel();
        }
    };

    /**
     * Builds a new registration dialog each time, so the form fields are fresh and empty.
     */
    View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {
        public void onClick(View v) {
            CreateDialogAdd();
        }
    };

    /**
     * Cancels whichever registration dialog was built last by CreateDialogAdd.
     */
    View.OnClickListener OnClickListenerCarrdCancel = new View.OnClickListener() {
        public void onClick(View v) {
            dialogAddCard.cancel();
        }
    };

    /**
     * Validates and registers a new card. All four card number groups need exactly 4 characters,
     * the year 2, and the month 2 after padding, so a month of "3" becomes "03". The expiry is
     * sent as year, slash, month, in the form YY/MM.
     */
    View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {
        public void onClick(View v) {
            String cardTitle = txtCardTitle.getText().toString();
            String cardNo1 = txtCardNo1.getText().toString();
            String cardNo2 = txtCardNo2.getText().toString();
            String cardNo3 = txtCardNo3.getText().toString();
            String cardNo4 = txtCardNo4.getText().toString();
            String expireMonth = txtExpireMonth.getText().toString();
            if (expireMonth.length() == 1)
                expireMonth = "0" + expireMonth;
            String expireYear = txtExpireYear.getText().toString();

            // The four groups are joined without separators, giving 16 characters when validation
            // passes.
            String cardNo = cardNo1 + cardNo2 + cardNo3 + cardNo4;
            String ExpireData = expireYear + "/" + expireMonth;


            if (cardTitle.equals("") || cardNo1.trim().length() != 4 || cardNo2.trim().length() != 4
                    || cardNo3.trim().length() != 4 || cardNo4.trim().length() != 4 || expireYear.trim().length() != 2
                    || expireMonth.trim().length() != 2) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setMessage("تمامی موارد باید پر باشد");
                alertDialog.show();

            } else {
                PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
                        getActivity(), cardTitle, cardNo, ExpireData,
                        new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {
                            @Override
                            public void taskCompletionResult(String result) {
                                // A null result produces no alert and leaves the dialog open.
                                // Otherwise the reply is split on "-": the first part is always
                                // shown to the user, and the second is read as the new card index.
                                if (result != null) {
                                    String[] resultParts = result.split("-");
                                    String resultPart = resultParts[0];
                                    String resultPartCardIndex = resultParts[1];
                                    // Only a first part of exactly 16 characters counts as a
                                    // successful registration that clears the form and adds the
                                    // card to the list.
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
                                        // Builds a masked number from the first six and last four
                                        // digits. For example, 1234 5678 9012 3456 gives
                                        // "123456******3456".
                                        cardrow.cipheredCardNo = cardNo1 + cardNo2.substring(0, 2) + "******" + cardNo4;
                                        cardrow.cardExpireData = ExpireData;
                                        cardrow.cardIndex = Integer.parseInt(resultPartCardIndex);

                                        // Adding to the adapter and notifying makes the new card
                                        // appear in the card dialog without reloading from the
                                        // service.
                                        adapter.add(cardrow);

                                        adapter.notifyDataSetChanged();
                                    }

                                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                                    alertDialog.setMessage(resultPart);
                                    alertDialog.show();
                                    // The registration dialog is closed after every non-null
                                    // reply, whether or not the card was added.
                                    dialogAddCard.cancel();
                                }
                            }
                        });
                //Execute function
                objRegCardInfo.execute();
            }
        }
    };

    //----------------------------------------------------------------------------------------------
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Methods">
    //----------------------------------------------------------------------------------------------

    public void CreateDialogCard() {
        // dialogCard is created in onCreateView, so this must not be called before the view
        // exists.
        dialogCard.show();
    }


    /**
     * The list passed in is not used; the adapter is set on the lstContent field, which
     * onCreateView has already pointed at the same list. The cards list starts empty and is filled
     * by the ViewCardSec callback, which then notifies the adapter so the dialog shows the rows.
     */
    private void BindListViewCard(ListView lstCard) {
        final ArrayList<CardClass> cards = new ArrayList<CardClass>();

        try {

            adapter = new AdapterCardSec(cards, getActivity(), dialogCard, btnChoiceCard);
            lstContent.setAdapter(adapter);

            ViewCardSec.ViewCardSecDelegate del = new ViewCardSec.ViewCardSecDelegate() {
                @Override
                public void ViewCardSecCompletionResult(
                        CardbackgroundResultParam result) {

                    // no cards returned
                    if (result.cardInfo.listOfCards == null || result.cardInfo.listOfCards.isEmpty()) {

                        Toast t = Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
                        t.show();
                    } else {

                        for (CardRow i : result.cardInfo.listOfCards) {

                            // Only the index, title and masked number are copied; the expiry field
                            // of these rows stays unset.
                            CardClass card = new CardClass();
                            card.cardIndex = i.cardIndex;
                            card.cardTitle = i.cardTitle;
                            card.cipheredCardNo = i.cipheredCardNo;

                            cards.add(card);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            };
            ViewCardSec objCardInfo = new ViewCardSec(getActivity(), del);
            // Errors thrown by starting the task are caught here and ignored, and errors while
            // setting up the adapter are only logged.
            try {
                objCardInfo.execute();
            } catch (Exception e) {
            }

        } catch (Exception e) {
            Log.e("TAG", "there is an error at bind listview!");
        }
    }

    /**
     * Replaces the content_frame container with the given fragment and records it in
     * Global.LastOpenedFragment. The position argument is not read.
     */
    public void OpenFragment(Fragment fragment, int position) {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();

        Global.LastOpenedFragment = fragment;
    }

    /**
     * Chooses the detail layout from transactionClass.typeIs and fills only the labels that layout
     * has. A fine payment reuses the bill payment layout and labels. A type matching none of the
     * codes shows the dialog with no content set.
     */
    public void CreateDialog() {
        dialogDetail = new Dialog(getActivity());
        //تراکنش شارژ
        if (transactionClass.typeIs == Declaration.enmTransactionType.TopUp.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_charge_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            // Views are looked up inside dialogDetail after setContentView, so the label fields
            // point at the views of the layout just set.
            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvType = (TextView) dialogDetail.findViewById(R.id.txtvType);
            txtvCardSerial = (TextView) dialogDetail.findViewById(R.id.txtvCardSerial);
            txtvCardPin = (TextView) dialogDetail.findViewById(R.id.txtvCardPin);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvType.setText("نوع کارت شارژ: " + transactionClass.providerISName);
            txtvCardSerial.setText("سریال شارژ: " + transactionClass.serialNo);
            txtvCardPin.setText("رمز شارژ: " + transactionClass.secretNo);

        } else if (transactionClass.typeIs == Declaration.enmTransactionType.Billpayment.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvExporter2 = (TextView) dialogDetail.findViewById(R.id.txtvExporter);
            txtvPaymentCode = (TextView) dialogDetail.findViewById(R.id.txtvPaymentCode);
            txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvExporter2.setText("صادرکننده قبض: " + transactionClass.exporterName);
            txtvPaymentCode.setText("شناسه پرداخت: " + transactionClass.billPaymentId);
            txtvBillId.setText("شناسه قبض: " + transactionClass.billSerailId);

        } else if (transactionClass.typeIs == Declaration.enmTransactionType.CharityPayment.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_charity_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvCharity = (TextView) dialogDetail.findViewById(R.id.txtvCharity);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvCharity.setText("موسسه خیریه: " + transactionClass.thirdPartyName);


        } else if (transactionClass.typeIs == Declaration.enmTransactionType.GiftCardPayment.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_giftcard_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvCardRequest = (TextView) dialogDetail.findViewById(R.id.txtvCardRequestID);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvCardRequest.setText("کد سفارش: " + transactionClass.CardRequestId);

        } else if (transactionClass.typeIs == Declaration.enmTransactionType.CardToCardPayment.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_cardtocard_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvCardNoSrc = (TextView) dialogDetail.findViewById(R.id.txtvCardNoSrc);
            txtvCardNoDes = (TextView) dialogDetail.findViewById(R.id.txtvCardNoDes);
            txtvCardHolder = (TextView) dialogDetail.findViewById(R.id.txtvCardHolder);
            txtvCardDes = (TextView) dialogDetail.findViewById(R.id.txtvCardDes);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvCardNoSrc.setText("کارت مبداء: " + transactionClass.CipheredCardNoSrc);
            txtvCardDes.setText("مقصد: " + transactionClass.BankName);
            txtvCardNoDes.setText("کارت مقصد: " + transactionClass.CipheredCardNoDest);
            txtvCardHolder.setText("بنام: " + transactionClass.CardHolderName);

        } else if (transactionClass.typeIs == Declaration.enmTransactionType.PayAfine.getCode()) {
            dialogDetail.setContentView(R.layout.fragment_transaction_payment_detail);
            dialogDetail.setTitle("نتیجه تراکنش قبلی");

            txtvFollowupNumber = (TextView) dialogDetail.findViewById(R.id.txtvFollowupNumber);
            txtvRefrenceNumber = (TextView) dialogDetail.findViewById(R.id.txtvRefrenceNumber);
            txtvExporter2 = (TextView) dialogDetail.findViewById(R.id.txtvExporter);
            txtvPaymentCode = (TextView) dialogDetail.findViewById(R.id.txtvPaymentCode);
            txtvBillId = (TextView) dialogDetail.findViewById(R.id.txtvBillId);

            txtvFollowupNumber.setText("شماره مرجع: " + transactionClass.refrenceNumber);
            txtvRefrenceNumber.setText("شماره پیگیری: " + transactionClass.followupNumber);
            txtvExporter2.setText("صادرکننده قبض: " + transactionClass.exporterName);
            txtvPaymentCode.setText("شناسه پرداخت: " + transactionClass.billPaymentId);
            txtvBillId.setText("شناسه قبض: " + transactionClass.billSerailId);
        }

        dialogDetail.show();
    }

    /**
     * Builds the registration dialog, binds the form fields to it, clears them, shows it, and then
     * wires the text watchers. These watchers clear an out-of-range month and move focus forward
     * once each field is full: four digits per number group and two for the month.
     */
    public void CreateDialogAdd() {
        dialogAddCard = new Dialog(getActivity());
        dialogAddCard.setContentView(R.layout.fragment_cardinfo);
        Button btnRegisterCardInfo = (Button) dialogAddCard.findViewById(R.id.btnRegisterCardInfo);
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


        // Clear an out-of-range month
        txtExpireMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (txtExpireMonth.getText().toString().length() == 2) {
                    if (Integer.parseInt(txtExpireMonth.getText().toString()) < 1 || Integer.parseInt(txtExpireMonth.getText()
                            .toString()) > 12) {
                        txtExpireMonth.setText("");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Focus moves on when the group reaches exactly 4 characters. For example, typing the
        // fourth digit in the first group moves the cursor to the second group, and the fourth
        // group moves it to the month.
        TextWatcher watcherCardNo1 = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtCardNo1.getText().toString().length() == 4) {
                    txtCardNo2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtCardNo1.addTextChangedListener(watcherCardNo1);

        TextWatcher watcherCardNo2 = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtCardNo2.getText().toString().length() == 4) {
                    txtCardNo3.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtCardNo2.addTextChangedListener(watcherCardNo2);

        TextWatcher watcherCardNo3 = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtCardNo3.getText().toString().length() == 4) {
                    txtCardNo4.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtCardNo3.addTextChangedListener(watcherCardNo3);

        TextWatcher watcherCardNo4 = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtCardNo4.getText().toString().length() == 4) {
                    txtExpireMonth.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtCardNo4.addTextChangedListener(watcherCardNo4);

        // A valid two-digit month moves focus to the year field, completing the chain of automatic
        // focus moves through the form.
        TextWatcher watcherExpireMonth = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtExpireMonth.getText().toString().length() == 2) {
                    txtExpireYear.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        txtExpireMonth.addTextChangedListener(watcherExpireMonth);


    }

    //----------------------------------------------------------------------------------------------
    //</editor-fold>
}
