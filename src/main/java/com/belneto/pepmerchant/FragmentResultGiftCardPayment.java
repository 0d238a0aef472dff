/*
 * Shows the result of a gift card order taken from the static giftCardPaymentClass, which must be
 * set before the view is created. onCreateView binds the layout's text views, colours the message
 * by StatusIs, and fills in the amount, message, date, reference, sequence and order id. It then
 * sets the activity title and checks drawer item 3.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.GiftCardPaymentClass;

public class FragmentResultGiftCardPayment extends Fragment {

	TextView txtvExporter;
	TextView txtvPrice;
	TextView txtvMessage;
	TextView txtvPaymentCode;
	TextView txtvBillId;
	TextView txtvRefrenceNumber;
	TextView txtvTransDate;
	TextView txtvFollowupNumber;
	TextView txtvRequestedId;
	
	/**
	 * Because this is static, any new instance shows the last assigned result; a null value makes
	 * onCreateView fail at the StatusIs read.
	 */
	static GiftCardPaymentClass giftCardPaymentClass;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_result_giftcard, container,
				false);

		txtvExporter = (TextView) v.findViewById(R.id.txtvExporter);
		txtvPrice = (TextView) v.findViewById(R.id.txtvPrice);
		txtvMessage = (TextView) v.findViewById(R.id.txtvMessage);
		txtvBillId = (TextView) v.findViewById(R.id.txtvBillId);
		txtvPaymentCode = (TextView) v.findViewById(R.id.txtvPaymentCode);
		txtvRefrenceNumber = (TextView) v.findViewById(R.id.txtvRefrenceNumber);
		txtvTransDate = (TextView) v.findViewById(R.id.txtvTransDate);
		txtvFollowupNumber = (TextView) v.findViewById(R.id.txtvFollowupNumber);
		// This id is txtRequestedId rather than using the txtv prefix of the other views, so
		// renaming layout ids must keep it in step.
		txtvRequestedId = (TextView) v.findViewById(R.id.txtRequestedId);

		if (giftCardPaymentClass.StatusIs)
			txtvMessage
					.setTextColor(FragmentResultGiftCardPayment.this
							.getResources().getColor(R.color.successColor));
		else
			txtvMessage
					.setTextColor(FragmentResultGiftCardPayment.this
							.getResources().getColor(R.color.errorColor));

		// Unlike the charity result, the amount goes to the view as stored, with no
		// Utility.ToAmountFormat call.
		txtvPrice.setText(giftCardPaymentClass.Amount);
		txtvMessage.setText(giftCardPaymentClass.Message);
		txtvBillId.setText("کد پیگیری تراکنش: "
				+ giftCardPaymentClass.RefrenceNumber);
		txtvTransDate.setText(giftCardPaymentClass.TransDate);
		txtvRefrenceNumber.setText(giftCardPaymentClass.RefrenceNumber);
		txtvFollowupNumber.setText(giftCardPaymentClass.SeqNumber);
		// The order id follows a fixed label, with no space after the colon.
		txtvRequestedId.setText("کد سفارش:"+ giftCardPaymentClass.cardRequestId);

		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		title.setText("نتیجه سفارش کارت هدیه");

		ListView drawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		drawerList.setItemChecked(3, true);

		return v;
	}

}
