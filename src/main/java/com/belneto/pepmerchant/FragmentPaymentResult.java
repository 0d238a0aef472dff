/*
 * Shows the outcome of a finished payment in one of three layouts: gift card, charity or top-up.
 * Before the fragment creates its view, the caller sets the static transactionType and the
 * matching static result object. onCreateView uses transactionType to pick a layout and an init
 * method. Each init method copies that result's fields into the views, colours the message by
 * StatusIs, sets the activity title, sets Global.BackState on success and checks drawer item 3.
 * For top-ups, a button copies the card PIN to the clipboard.
 */
package com.belneto.pepmerchant;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansato.ChargeClass;
import com.lansato.CharityClass;
import com.lansato.Declaration;
import com.lansato.GiftCardPaymentClass;
import com.lansato.Utility;

public class FragmentPaymentResult extends Fragment {
    /**
     * The view fields are bound by whichever init method runs, so one layout's ids fill them;
     * ChargeInit leaves several unbound because its layout uses local views.
     */
    TextView txtvExporter;
    TextView txtvPrice;
    TextView txtvMessage;
    TextView txtvRequestedId;

    TextView txtvBillId;
    TextView txtvPaymentCode;
    TextView txtvRefrenceNumber;
    TextView txtvTransDate;
    TextView txtvFollowupNumber;
    /**
     * Static result holders shared by every instance; the one matching transactionType must be set
     * and non-null before onCreateView, because the init methods read its fields directly.
     */
    static CharityClass charityClass;
    static GiftCardPaymentClass giftCardPaymentClass;
    static ChargeClass chargeClass;
    /**
     * Chooses both the layout and init method in onCreateView and the title text in onResume.
     */
    static Declaration.enmTransactionType transactionType;

    public FragmentPaymentResult() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Only one branch runs; for a type outside these three, view stays null and null is
        // returned, so the fragment shows no layout.
        if(transactionType == Declaration.enmTransactionType.GiftCardPayment) {
            view = inflater.inflate(R.layout.fragment_result_giftcard, container, false);
            GiftCardInit(view);
        } else if (transactionType == Declaration.enmTransactionType.CharityPayment) {
            view = inflater.inflate(R.layout.fragment_result_cahrity_payment, container, false);
            CharityInit(view);
        } else if (transactionType == Declaration.enmTransactionType.TopUp) {
            view = inflater.inflate(R.layout.fragment_resultchargepay, container, false);
            ChargeInit(view);
        }
        return view;

    }
    @Override
    public void onResume() {
        // The Title view belongs to the activity and FragmentProfile also writes it, so the title
        // is set again on every resume with the same branch choice as onCreateView.
        TextView Title = (TextView) getActivity().findViewById(R.id.Title);
        if(transactionType == Declaration.enmTransactionType.GiftCardPayment) {
            Title.setText("نتیجه سفارش کارت هدیه");
        } else if (transactionType == Declaration.enmTransactionType.CharityPayment) {
            Title.setText("نتیجه کمک به خیریه");
        }else if (transactionType == Declaration.enmTransactionType.TopUp) {
            Title.setText("نتیجه پرداخت شارژ");
        }
        super.onResume();
    }

    private void GiftCardInit(View v){
        txtvExporter = (TextView)v.findViewById(R.id.txtvExporter);
        txtvPrice = (TextView)v.findViewById(R.id.txtvPrice);
        txtvMessage = (TextView)v.findViewById(R.id.txtvMessage);
        txtvBillId = (TextView)v.findViewById(R.id.txtvBillId);
        txtvPaymentCode = (TextView)v.findViewById(R.id.txtvPaymentCode);
        txtvRefrenceNumber = (TextView)v.findViewById(R.id.txtvRefrenceNumber);
        txtvTransDate = (TextView)v.findViewById(R.id.txtvTransDate);
        txtvFollowupNumber = (TextView)v.findViewById(R.id.txtvFollowupNumber);
        txtvRequestedId = (TextView)v.findViewById(R.id.txtRequestedId);
        // The message is coloured with successColor when StatusIs is true and errorColor
        // otherwise; the same rule is repeated in all three init methods.
        if (giftCardPaymentClass.StatusIs)
            txtvMessage.setTextColor(getResources().getColor(R.color.successColor));
        else
            txtvMessage.setTextColor(getResources().getColor(R.color.errorColor));
        // The gift-card amount is shown as received, while the charity amount goes through
        // Utility.ToAmountFormat.
        txtvPrice.setText(giftCardPaymentClass.Amount);
        txtvMessage.setText(giftCardPaymentClass.Message);
        // The reference number is shown twice: with a label prefix in the bill-id view and on its
        // own in txtvRefrenceNumber.
        txtvBillId.setText("کد پیگیری تراکنش: " + giftCardPaymentClass.RefrenceNumber);
        txtvTransDate.setText(giftCardPaymentClass.TransDate);
        txtvRefrenceNumber.setText(giftCardPaymentClass.RefrenceNumber);
        txtvFollowupNumber.setText(giftCardPaymentClass.SeqNumber);
        txtvRequestedId.setText("کد سفارش:" + giftCardPaymentClass.cardRequestId);
        TextView Title = (TextView) this.getActivity().findViewById(R.id.Title);
        Title.setText("نتیجه سفارش کارت هدیه");
        // BackState is set only on success; on failure it keeps whatever value it had before, such
        // as the false that FragmentProfile writes.
        if(giftCardPaymentClass.StatusIs)
            Global.BackState = true;
        ListView listview = (ListView) getActivity().findViewById(R.id.left_drawer);
        // All three init methods mark drawer position 3 as the checked item.
        listview.setItemChecked(3, true);
    }
    private void CharityInit(View v) {
        // In the charity layout txtvExporter is bound to the organisation-name view and shows
        // ProviderName.
        txtvExporter = (TextView)v.findViewById(R.id.txtOrganizionName);
        txtvPrice = (TextView)v.findViewById(R.id.txtvPrice);
        txtvMessage = (TextView)v.findViewById(R.id.txtvMessage);
        txtvBillId = (TextView)v.findViewById(R.id.txtvBillId);
        txtvPaymentCode = (TextView)v.findViewById(R.id.txtvPaymentCode);
        txtvRefrenceNumber = (TextView)v.findViewById(R.id.txtvRefrenceNumber);
        txtvTransDate = (TextView)v.findViewById(R.id.txtvTransDate);
        txtvFollowupNumber = (TextView)v.findViewById(R.id.txtvFollowupNumber);
        if (charityClass.StatusIs)
            txtvMessage.setTextColor(getResources().getColor(R.color.successColor));
        else
            txtvMessage.setTextColor(getResources().getColor(R.color.errorColor));
        txtvExporter.setText(charityClass.ProviderName);
        txtvPrice.setText(Utility.ToAmountFormat(charityClass.Amount));
        txtvMessage.setText(charityClass.Message);
        txtvBillId.setText("کد پیگیری: " + charityClass.RefrenceNumber);
        txtvTransDate.setText(charityClass.TransDate);
        txtvRefrenceNumber.setText(charityClass.RefrenceNumber);
        txtvFollowupNumber.setText(charityClass.SeqNumber);
        TextView Title = (TextView) this.getActivity().findViewById(R.id.Title);
        Title.setText("نتیجه کمک به خیریه");
        if(charityClass.StatusIs)
            Global.BackState = true;
        ListView listview = (ListView) getActivity().findViewById(R.id.left_drawer);
        listview.setItemChecked(3, true);
    }

    /**
     * Binds the top-up layout; the two amount views, the serial view and the PIN view are locals
     * because only this layout has them.
     */
    private void ChargeInit(View v) {


        txtvRefrenceNumber = (TextView)v.findViewById(R.id.txtvRefrenceNumber);
        txtvMessage = (TextView)v.findViewById(R.id.txtvMessage);
        TextView txtvCardAmount = (TextView)v.findViewById(R.id.txtvCardAmount);
        TextView txtvCardRealAmount = (TextView)v.findViewById(R.id.txtvCardRealAmount);
        txtvFollowupNumber = (TextView)v.findViewById(R.id.txtvFollowupNumber);
        if (chargeClass.StatusIs)
            txtvMessage.setTextColor(getResources().getColor(R.color.successColor));
        else
            txtvMessage.setTextColor(getResources().getColor(R.color.errorColor));
        txtvTransDate = (TextView)v.findViewById(R.id.txtvTransDate);
        TextView txtvCardSerial = (TextView)v.findViewById(R.id.txtvCardSerial);
        TextView txtvCardPin = (TextView)v.findViewById(R.id.txtvCardPin);
        txtvMessage.setText(chargeClass.Message);
        txtvCardAmount.setText(chargeClass.DisplayAmount);
        txtvCardRealAmount.setText(chargeClass.CardRealAmount);

        // Emptiness is tested on the text already set, so a field that was null or empty leaves
        // the view blank and it is hidden.
        if(TextUtils.isEmpty(txtvCardAmount.getText().toString()))
            txtvCardAmount.setVisibility(View.GONE);
        if(TextUtils.isEmpty(txtvCardRealAmount.getText().toString()))
            txtvCardRealAmount.setVisibility(View.GONE);

        txtvFollowupNumber.setText(chargeClass.SeqNumber);
        txtvTransDate.setText(chargeClass.TransDate);
        txtvCardSerial.setText(chargeClass.CardSerial);
        txtvCardPin.setText(chargeClass.CardPin);
        txtvRefrenceNumber.setText(chargeClass.RefrenceNumber);
        Button btnClipboard = (Button) v.findViewById(R.id.btnClipboard);
        btnClipboard.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
            // Removes the label prefix that CardPin carries, so only the PIN itself is copied; a
            // label followed by 1234 becomes 1234.
            String CardPin = chargeClass.CardPin.replace("رمز شارژ: ","");
            setClipboard(getActivity(), CardPin);
            Toast t = Toast.makeText(getActivity(), "رمز شارژ در حافظه کپی شد", Toast.LENGTH_SHORT);
            t.show();
            }
        });
        // When a mobile number is present, the serial and PIN views are hidden even though their
        // text was set above.
        if(!TextUtils.isEmpty(chargeClass.MobileNo))
        {
            txtvCardSerial.setVisibility(View.GONE);
            txtvCardPin.setVisibility(View.GONE);

        }
        // The copy button is shown only when CardPin has text; the listener above reads
        // chargeClass.CardPin again at click time.
        if ( TextUtils.isEmpty(chargeClass.CardPin)) {
            btnClipboard.setVisibility(View.GONE);
        } else {
            btnClipboard.setVisibility(View.VISIBLE);
        }
        TextView Title = (TextView) this.getActivity().findViewById(R.id.Title);
        Title.setText("نتیجه پرداخت شارژ");
        if(chargeClass.StatusIs)
            Global.BackState = true;
        ListView listview = (ListView) getActivity().findViewById(R.id.left_drawer);
        listview.setItemChecked(3, true);

    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setClipboard(Context context, String text) {
        // Devices below Honeycomb use the older android.text.ClipboardManager and its setText;
        // newer ones use android.content.ClipboardManager with a plain-text ClipData labelled
        // "Copied Text".
        if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
