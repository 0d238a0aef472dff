/*
 * Offers two ways to buy mobile credit. Tapping one of four provider tiles opens a
 * FragmentChargeList for that provider code, and the top-up button opens a dialog for a direct
 * top-up to a typed number. As the user types, the dialog's two text watchers update shared state:
 * the number watcher sets isValidOparator from the number's prefix and shows a matching icon,
 * while the amount watcher writes the amount in words and regroups its digits with commas. The
 * dialog's payment button checks that state, fills a ChargeClass, hands it to FragmentPayment
 * through static fields and opens that fragment.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lansato.ChargeClass;
import com.lansato.Declaration;
import com.lansato.NumberToLetterConvert;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FragmentCharge extends Fragment {

	/**
	 * These two fields and txtTopupAmountShow are bound each time CreateTopupDialog builds a
	 * dialog, so they stay null until the top-up button is first pressed.
	 */
	EditText txtTopupMobileNo;
	EditText txtTopupAmount;
	TextView txtTopupAmountShow;
	/**
	 * Written by the number watcher on every text change and read by the payment handler; it keeps
	 * the result of the last change.
	 */
	boolean isValidOparator;
	RadioGroup radioGroup;
	RadioButton rbChargeType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_charge, container, false);
		LinearLayout llMtn = (LinearLayout) view.findViewById(R.id.llMtn);
		llMtn.setOnClickListener(llMtnClick);
		LinearLayout llMci = (LinearLayout) view.findViewById(R.id.llMci);
		llMci.setOnClickListener(llMciClick);
		LinearLayout llRightel = (LinearLayout) view.findViewById(R.id.llRightel);
		llRightel.setOnClickListener(llRightelClick);
		LinearLayout llTaliya = (LinearLayout) view.findViewById(R.id.llTaliya);
		llTaliya.setOnClickListener(llTaliyaClick);
		Button btnPay = (Button) view.findViewById(R.id.btnTopUp);
		btnPay.setOnClickListener(OnClickListenerTopup);

		((ListView) getActivity().findViewById(R.id.left_drawer)).setItemChecked(3, true);

		return view;
	}

	@Override
	public void onResume() {
		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		title.setText("شارژ موبایل");

		super.onResume();

	}

	View.OnClickListener llMtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The provider code is set before the fragment is opened because its onCreateView
			// reads the code to pick an adapter and start the request; this tile passes code "2".
			Global.pageState = Declaration.enmCurrentState.ChargeList;
			Fragment fragmentIrancellList = new FragmentChargeList();
			((FragmentChargeList) fragmentIrancellList).ProviderIS = "2";
			((MainActivity) getActivity()).OpenFragment(fragmentIrancellList, 1);

		}
	};
	View.OnClickListener llMciClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same pattern as the tile above, with provider code "1".
			Global.pageState = Declaration.enmCurrentState.ChargeList;
			Fragment fragmentIrancellList = new FragmentChargeList();
			((FragmentChargeList) fragmentIrancellList).ProviderIS = "1";
			((MainActivity) getActivity()).OpenFragment(fragmentIrancellList, 1);

		}
	};
	View.OnClickListener llRightelClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same pattern, with provider code "3".
			Global.pageState = Declaration.enmCurrentState.ChargeList;
			Fragment fragmentIrancellList = new FragmentChargeList();
			((FragmentChargeList) fragmentIrancellList).ProviderIS = "3";
			((MainActivity) getActivity()).OpenFragment(fragmentIrancellList, 1);
		}
	};
	View.OnClickListener llTaliyaClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Same pattern, with provider code "4".
			Global.pageState = Declaration.enmCurrentState.ChargeList;
			Fragment fragmentIrancellList = new FragmentChargeList();
			((FragmentChargeList) fragmentIrancellList).ProviderIS = "4";
			((MainActivity) getActivity()).OpenFragment(fragmentIrancellList, 1);
		}
	};

	/**
	 * Replaced by each CreateTopupDialog call; the payment handler cancels whichever dialog was
	 * built last.
	 */
	Dialog dialogDetail;

	View.OnClickListener OnClickListenerTopup = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CreateTopupDialog();

		}
	};

	View.OnClickListener OnClickListenerTopupPayment = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// This runs before the empty check, so an empty number (length 0) is rejected here
			// with the unsupported-number toast and the later empty test only catches a missing
			// amount. Example: "0912345678" has 10 digits and is rejected even though its prefix
			// is recognised.
			if ((txtTopupMobileNo.length() != 11) || !isValidOparator) {
				Toast t = Toast.makeText(getActivity(), "این شماره موبایل برای شارژ پشتیبانی نمیشود", Toast.LENGTH_SHORT);
				t.show();
				return;
			}
			if (TextUtils.isEmpty(txtTopupMobileNo.getText()) || TextUtils.isEmpty(txtTopupAmount.getText())) {
				Toast t = Toast.makeText(getActivity(), "لطفا موارد را پر نمایید ...", Toast.LENGTH_SHORT);
				t.show();
			} else {
				// Commas added by the amount watcher are stripped before parsing; the limit
				// applies to the raw digits, so "9,500" becomes 9500 and is rejected, while
				// "10,000" passes.
				if (Integer.valueOf(txtTopupAmount.getText().toString().replaceAll("[^\\d]", "")) < 10000) { 
					Toast t = Toast.makeText(getActivity(), "مبلغ شارژ باید بالاتر از 1000 تومان باشد", Toast.LENGTH_SHORT);
					t.show();
				} else {
					ChargeClass item = new ChargeClass();
					Global.pageState = Declaration.enmCurrentState.ChargeList;
					Fragment fragmentMainPayment = new FragmentPayment();
					// ProviderName receives the mobile number text, the same value as MobileNo.
					item.ProviderName = txtTopupMobileNo.getText().toString();
					item.MobileNo = txtTopupMobileNo.getText().toString();
					item.Amount = txtTopupAmount.getText().toString().replaceAll("[^\\d]", "");
					// The item and the transaction type reach FragmentPayment through its static
					// fields, not through arguments, and both are set before the fragment is
					// opened.
					FragmentPayment.chargeClass = item;
					FragmentPayment.transactionType = Declaration.enmTransactionType.TopUpDirect;

					((MainActivity) getActivity()).OpenFragment(fragmentMainPayment, 1);
					// The dialog closes only on this success path; every failed check leaves it
					// open for correction.
					dialogDetail.cancel();
				}
			}
		}

	};

	/**
	 * Builds a fresh dialog on every call, rebinding the three dialog fields and adding new
	 * watchers, so the handlers always work on the views of the latest dialog.
	 */
	public void CreateTopupDialog() {

		dialogDetail = new Dialog(getActivity());
		dialogDetail.setContentView(R.layout.fragment_topup_preview);
		dialogDetail.setTitle("شارژ مستقیم");
		Button btnPayment = (Button) dialogDetail.findViewById(R.id.btnPayment);
		btnPayment.setOnClickListener(OnClickListenerTopupPayment);
		txtTopupAmount = ((EditText) dialogDetail.findViewById(R.id.txtTopupAmount));
		txtTopupAmountShow = ((TextView) dialogDetail.findViewById(R.id.txtTopupAmountShow));
		txtTopupMobileNo = (EditText) dialogDetail.findViewById(R.id.txtTopupMobileNo);
		txtTopupMobileNo.addTextChangedListener(new TextWatcher() {

			boolean isEdiging;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Pick the operator icon from the number prefix
				if (s.toString().startsWith("0910") || s.toString().startsWith("0911") || s.toString().startsWith("0912") || s.toString().startsWith("0913") || s.toString().startsWith("0914") || s.toString().startsWith("0915")
						|| s.toString().startsWith("0916") || s.toString().startsWith("0917") || s.toString().startsWith("0918") || s.toString().startsWith("0990") || s.toString().startsWith("0919")) {
					// For each recognised prefix group the icon is given 60x60 bounds, which
					// setCompoundDrawables needs in order to draw it, and the operator is marked
					// valid.
					Drawable img = getResources().getDrawable(R.drawable.mci);
					img.setBounds(0, 0, 60, 60);
					txtTopupMobileNo.setCompoundDrawables(img, null, null, null);
					isValidOparator = true;
				} else if (s.toString().startsWith("0930") || s.toString().startsWith("0933") || s.toString().startsWith("0935") || s.toString().startsWith("0936") || s.toString().startsWith("0937")
						|| s.toString().startsWith("0938") || s.toString().startsWith("0905") || s.toString().startsWith("0939")) {
					Drawable img = getResources().getDrawable(R.drawable.mtn);
					img.setBounds(0, 0, 60, 60);
					txtTopupMobileNo.setCompoundDrawables(img, null, null, null);
					isValidOparator = true;
				}else if(s.toString().startsWith("0920") || s.toString().startsWith("0921")){
					Drawable img = getResources().getDrawable(R.drawable.rightel);
					img.setBounds(0, 0, 60, 60);
					txtTopupMobileNo.setCompoundDrawables(img, null, null, null);
					isValidOparator = true;
				}else if(s.toString().startsWith("0932")){
					txtTopupMobileNo.setCompoundDrawables(null, null, null, null);
					isValidOparator = false;
				} else {
					txtTopupMobileNo.setCompoundDrawables(null, null, null, null);
					isValidOparator = false;
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		txtTopupAmount.addTextChangedListener(new TextWatcher() {

			boolean isEdiging;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This fires both for the user's edit and again for the reformatting replace, so
				// separators are stripped first; "12,500" becomes "12500" for the word conversion.
				txtTopupAmountShow.setText(NumberToLetterConvert.convert(s.toString().replaceAll("[^\\d]", "")) + " تومان");

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Reformat with thousands separators, guarding against re-entry
				if (!isEdiging) {
					// s.replace below calls this watcher again before returning; with the flag
					// set, that nested call does nothing, so formatting runs once per edit.
					isEdiging = true;

					String str = s.toString().replaceAll("[^\\d]", "");
					// Clearing the field leaves no digits, so the flag is reset and the method
					// returns before parseDouble would run.
					if (TextUtils.isEmpty(str)) {
						isEdiging = false;
						return;
					}
					double s1 = Double.parseDouble(str);

					// The English locale makes the grouping separator a comma, so 1234567 is shown
					// as "1,234,567"; a whole number gets no decimal part from the pattern.
					NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
					((DecimalFormat) nf2).applyPattern("###,###.###");
					s.replace(0, s.length(), nf2.format(s1));
					isEdiging = false;
				}
			}
		});
		dialogDetail.show();
	}
}
