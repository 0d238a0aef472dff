/*
 * Lists the charge cards of one provider, chosen by the ProviderIS code the caller sets before the
 * fragment is attached; the code is kept across recreation in the saved instance state.
 * onCreateView picks an adapter for the code and starts a ViewCharge background request. Its
 * delegate turns each ChargeRow into a ChargeClass, appends it to the list the adapter wraps and
 * then notifies the adapter.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.ChargeRow;
import com.lansato.ChargeClass;
import com.lansato.ChargebackgroundResultParam;
import com.lansato.ViewCharge;

import java.util.ArrayList;

public class FragmentChargeList extends Fragment {

	ListView lstContent;
	public ArrayAdapter<ChargeClass> adapter;
	View view;
	/**
	 * Provider code "1" to "4"; any other value matches no case in BindListViewCharge, so no
	 * adapter is created there.
	 */
	String ProviderIS;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_charge_list, container, false);

		lstContent = (ListView) view.findViewById(R.id.lstCharge);
		// A new instance gets the code from its creator; only after recreation, when the field is
		// null, is it read back from the bundle.
		if (ProviderIS == null && savedInstanceState != null) {
			ProviderIS = savedInstanceState.getString("ProviderIS");
		}

		BindListViewCharge(lstContent);
		((ListView) getActivity().findViewById(R.id.left_drawer)).setItemChecked(0, true);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("ProviderIS", ProviderIS);
	}

	@Override
	public void onResume() {
		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		// The title view belongs to the activity and other screens change it, so it is set again
		// on every resume.
		switch (ProviderIS) {
		case "1":
			title.setText("کارت شارژ همراه اول");
			break;
		case "2":
			title.setText("کارت شارژ ایرانسل");
			break;
		case "3":
			title.setText("کارت شارژ رایتل");
			break;
		case "4":
			title.setText("کارت شارژ تالیا");
			break;
		default:
			break;
		}

		super.onResume();

		Global.currentActivity = getActivity();
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}

	}

	private void BindListViewCharge(final ListView lstCharge) {

		// The adapter wraps this list, so the delegate fills it in place and only calls
		// notifyDataSetChanged instead of building a new adapter.
		final ArrayList<ChargeClass> charges = new ArrayList<ChargeClass>();

		ViewCharge objCharge;
		TextView title = (TextView) getActivity().findViewById(R.id.Title);

		try {
			switch (ProviderIS) {
			case "1":
				adapter = new AdapterChargeMci(charges, getActivity());
				title.setText("کارت شارژ همراه اول");
				break;
			case "2":
				adapter = new AdapterChargeIrancell(charges, getActivity());
				title.setText("کارت شارژ ایرانسل");
				break;
			case "3":
				adapter = new AdapterChargeRightel(charges, getActivity());
				title.setText("کارت شارژ رایتل");
				break;
			case "4":
				adapter = new AdapterChargeTaliya(charges, getActivity());
				title.setText("کارت شارژ تالیا");
				break;
			default:
				break;
			}
			lstContent.setAdapter(adapter);

			ViewCharge.ViewChargeDelegate del = new ViewCharge.ViewChargeDelegate() {

				@Override
				public void ViewChargeCompletionResult(ChargebackgroundResultParam result) {
					// The result arrives asynchronously; if the fragment has been detached by
					// then, there is no activity for toasts and the result is dropped.
					if (getActivity() == null) {
						return;
					}
					if (result.result) {
						// A successful result with a null or empty list shows a no-data toast and
						// leaves the adapter empty.
						if (result.chargeInfo.listOfCharges == null || result.chargeInfo.listOfCharges.isEmpty()) {

							Toast t = Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
							t.show();
						} else {
							ChargeClass charge;
							for (ChargeRow i : result.chargeInfo.listOfCharges) {

								charge = new ChargeClass();
								charge.Amount = i.amount.toString();
								charge.DisplayName = i.displayName;
								charge.Provider = i.providerIS.toString();
								charge.TopUpId = i.topUpId;
								charges.add(charge);

							}
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast t = Toast.makeText(getActivity(), result.Message, Toast.LENGTH_SHORT);
						t.show();
					}
				}
			};
			objCharge = new ViewCharge(getActivity(), ProviderIS, del);

		} catch (Exception e) {
			// Any exception while choosing the adapter or building the request, such as a null
			// code reaching the switch, is logged, and the method returns before the request is
			// started.
			Log.e("TAG", "there is an error at bind listview!");
			return;
		}

		// Exceptions from starting the request are caught and ignored, so on failure the list
		// simply stays empty.
		try {
			objCharge.execute();
		} catch (Exception e) {
		}

	}
}
