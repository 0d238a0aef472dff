/*
 * Shows the order-completion screen with a payment button and a next button. In onCreateView, the
 * payment button is wired to start GiftCardActivity through an explicit Intent. The next button
 * gets a listener with an empty body, so tapping it changes nothing. Each resume sets the shared
 * title view that belongs to the host activity.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.GiftCardClass;

import java.util.ArrayList;

public class FragmentGiftCardGettinginformation extends Fragment{
	
    EditText txtAmount;
    TextView txtAmountShow;
    
	View view;

	@Override
	public void onResume() {
		((TextView) getActivity().findViewById(R.id.Title)).setText("تکمیل سفارش");
		super.onResume();
		
	}
	
	GiftCardsAdapter adapter;
	Dialog dialogDetail;
	GiftCardClass giftCardClass;
	
	
	ArrayList<GiftCardClass> list;
	View.OnClickListener OnClickListenerNewGiftCard=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// An explicit Intent starts GiftCardActivity on top of the current activity, which
			// keeps this fragment in place underneath.
			Intent intentSetting = new Intent(getActivity(), GiftCardActivity.class);
			startActivity(intentSetting);
		}
	}; 
	
	View.OnClickListener OnClickListenerNext=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	}; 
		
	ListView lvContent;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R .layout.fragment_giftcard_gettinginformation, container, false);
		
		Button btnPay = (Button) view.findViewById(R.id.btnPayment);
		Button btnNext = (Button) view.findViewById(R.id.btnNext);
		
		btnPay.setOnClickListener(OnClickListenerNewGiftCard);
		btnNext.setOnClickListener(OnClickListenerNext);
		
		return view;
	}
	
}
