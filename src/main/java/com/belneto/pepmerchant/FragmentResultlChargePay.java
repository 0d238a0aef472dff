/*
 * Shows the result of a charge purchase held in the static chargeClass, including the card serial
 * and PIN. onCreateView binds the views, colours the message by StatusIs, copies the result
 * fields, sets the activity title and checks drawer item 3. OpenFragment swaps another fragment
 * into content_frame and records it in Global.LastOpenedFragment.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.ChargeClass;

public class FragmentResultlChargePay extends Fragment {

	TextView txtvRefrenceNumber;
	TextView txtvMessage;
	TextView txtvCardAmount;
	TextView txtvCardRealAmount;
	TextView txtvFollowupNumber;
	TextView txtvTransDate;
	TextView txtvCardSerial;
	TextView txtvCardPin;

	
	/**
	 * Must be assigned before this fragment's view is created; because it is static, it holds one
	 * result shared by all instances.
	 */
	static ChargeClass chargeClass;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_resultchargepay, container,
				false);

		txtvRefrenceNumber = (TextView) v.findViewById(R.id.txtvRefrenceNumber);
		txtvMessage = (TextView) v.findViewById(R.id.txtvMessage);
		txtvCardAmount = (TextView) v.findViewById(R.id.txtvCardAmount);
		txtvCardRealAmount = (TextView) v.findViewById(R.id.txtvCardRealAmount);
		txtvFollowupNumber = (TextView) v.findViewById(R.id.txtvFollowupNumber);

		if (chargeClass.StatusIs)
			txtvMessage
					.setTextColor(FragmentResultlChargePay.this.getResources()
							.getColor(R.color.successColor));
		else
			txtvMessage
					.setTextColor(FragmentResultlChargePay.this.getResources()
							.getColor(R.color.errorColor));
		
		// These lookups come after the colour choice; the order is harmless as long as they run
		// before the setText calls below.
		txtvTransDate=(TextView)v.findViewById(R.id.txtvTransDate);
		txtvCardSerial=(TextView)v.findViewById(R.id.txtvCardSerial);
		txtvCardPin=(TextView)v.findViewById(R.id.txtvCardPin);
		
		// Display them
		txtvMessage.setText(chargeClass.Message);
		// DisplayAmount and CardRealAmount are separate fields, and each is shown as stored, with
		// no formatting here.
		txtvCardAmount.setText(chargeClass.DisplayAmount);
		txtvCardRealAmount.setText(chargeClass.CardRealAmount);
		txtvFollowupNumber.setText(chargeClass.SeqNumber);
		txtvTransDate.setText(chargeClass.TransDate);
		txtvCardSerial.setText(chargeClass.CardSerial);
		txtvCardPin.setText(chargeClass.CardPin);
		
		txtvRefrenceNumber.setText(chargeClass.RefrenceNumber);

		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		title.setText("نتیجه پرداخت شارژ");

		// Mark the drawer item as selected
		ListView drawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);
		drawerList.setItemChecked(3, true);

		return v;
	}

	/**
	 * Replaces whatever fills content_frame with f and commits the transaction straight away; the
	 * recorded fragment lets other code see what is showing.
	 */
	public void OpenFragment(Fragment f, int position) {
		FragmentManager fragmentManager = getFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, f).commit();

		Global.LastOpenedFragment = f;
	}
}
