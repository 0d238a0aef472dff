/*
 * Shows the outcome of a charity donation taken from the static charityClass, which a caller must
 * fill before this fragment's view is created. onCreateView inflates the layout, binds the text
 * views, colours the message by the success flag and copies the result fields into the views. It
 * then sets the host activity's title and checks item 3 of its drawer list.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.CharityClass;
import com.lansato.Utility;

public class FragmentResultCharityPayment extends Fragment{

	TextView txtvExporter;
	TextView txtvPrice;
	TextView txtvMessage;
	TextView txtvPaymentCode;
	TextView txtvBillId;
	TextView txtvRefrenceNumber;	
	TextView txtvTransDate;
	TextView txtvFollowupNumber;
	
	/**
	 * Shared by every instance; if it is still null when onCreateView runs, reading StatusIs
	 * throws a NullPointerException.
	 */
	static CharityClass charityClass;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_result_cahrity_payment, container, false);
		

		txtvExporter = (TextView)v.findViewById(R.id.txtvExporter);
		txtvPrice = (TextView)v.findViewById(R.id.txtvPrice);
		txtvMessage= (TextView)v.findViewById(R.id.txtvMessage);
		txtvBillId= (TextView)v.findViewById(R.id.txtvBillId);
		txtvPaymentCode= (TextView)v.findViewById(R.id.txtvPaymentCode);
		txtvRefrenceNumber= (TextView)v.findViewById(R.id.txtvRefrenceNumber);
		txtvTransDate= (TextView)v.findViewById(R.id.txtvTransDate);
		txtvFollowupNumber=(TextView)v.findViewById(R.id.txtvFollowupNumber);
		
		// StatusIs true picks successColor and false picks errorColor, so the message colour
		// matches the outcome.
		if(charityClass.StatusIs)
			txtvMessage.setTextColor(FragmentResultCharityPayment.this.getResources().getColor(R.color.successColor));
		else
			txtvMessage.setTextColor(FragmentResultCharityPayment.this.getResources().getColor(R.color.errorColor));
		
		
		txtvPrice.setText(Utility.ToAmountFormat(charityClass.Amount));
		txtvMessage.setText(charityClass.Message);
		// The reference number is shown twice: here after a fixed label, and bare in
		// txtvRefrenceNumber below.
		txtvBillId.setText("کد پیگیری: "+charityClass.RefrenceNumber);
		txtvTransDate.setText(charityClass.TransDate);
		txtvRefrenceNumber.setText(charityClass.RefrenceNumber);
		txtvFollowupNumber.setText(charityClass.SeqNumber);
		
		// Title and left_drawer are looked up in the activity, not in v, so the fragment must
		// already be attached.
		TextView title = (TextView)getActivity().findViewById(R.id.Title);
		title.setText("نتیجه کمک به خیریه");
		
		ListView drawerList = (ListView)getActivity().findViewById(R.id.left_drawer);
		drawerList.setItemChecked(3, true);
		
		return v;
	}

}
