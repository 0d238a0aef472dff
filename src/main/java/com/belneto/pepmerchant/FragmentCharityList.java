/*
 * Collects a charity donation from a list of charities loaded from the local ThirdParty store, an
 * amount field formatted as the user types, and a pay button. Tapping a row stores that charity's
 * id and name, read from the row's own text views. The pay handler validates the amount and the
 * selection, fills a CharityClass, passes it to FragmentPayment through static fields and opens
 * that fragment. The screen is locked to portrait while resumed and set back to full-sensor
 * rotation on pause.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DataBase.ThirdParty;
import com.lansato.ChargeClass;
import com.lansato.CharityClass;
import com.lansato.Declaration;
import com.lansato.NumberToLetterConvert;
import com.lansato.Utility;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FragmentCharityList extends Fragment {

    public ArrayAdapter<ChargeClass> adapter;
    View view;
    EditText txtAmount;
    TextView txtAmountShow;
    /**
     * Stays 0 until a row is tapped; the pay handler treats any value of 0 or less as no charity
     * selected.
     */
    int selectedCharityId;
    String selectedCharityName;
    ListView lvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setupList finds the list through it, so it must be assigned
        // before setupList runs.
        view = inflater.inflate(R.layout.fragment_charity_list, container, false);

        setupList();

        txtAmount = (EditText) view.findViewById(R.id.txtAmount);
        txtAmountShow = (TextView) view.findViewById(R.id.txtAmountShow);
        txtAmount.addTextChangedListener(new TextWatcher() {

            boolean isEdiging;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires both for the user's edit and for the reformatting replace, so
                // separators are stripped before converting the amount to words.
                FragmentCharityList.this.txtAmountShow.setText(NumberToLetterConvert.convert(s
                        .toString().replaceAll("[^\\d]", ""))
                        + " تومان");

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reformat with thousands separators, guarding against re-entry
                if (!isEdiging) {
                    isEdiging = true;

                    // Separators from the last formatting are stripped before reparsing; typing 5
                    // after "1,234" gives "1,2345", which yields the digits 12345 and is shown as
                    // "12,345".
                    String str = s.toString().replaceAll("[^\\d]", "");
                    if (TextUtils.isEmpty(str)) {
                        isEdiging = false;
                        return;
                    }
                    double s1 = Double.parseDouble(str);

                    NumberFormat nf2 = NumberFormat.getInstance(Locale.ENGLISH);
                    ((DecimalFormat)nf2).applyPattern("###,###.###");
                    // Replacing the whole text calls this watcher again; the flag set above makes
                    // that nested call skip.
                    s.replace(0, s.length(), nf2.format(s1));
                    isEdiging = false;
                }
            }
        });
        ((ListView) getActivity().findViewById(R.id.left_drawer)).setItemChecked(0, true);

        Button btnPay = (Button) view.findViewById(R.id.btnPayment);
        btnPay.setOnClickListener(OnClickListenerNewCardInfo);

        return view;
    }

    @Override
    public void onPause() {
        // Undoes the portrait lock from onResume so the requested orientation follows the sensor
        // again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Locks the activity to portrait while this screen is visible; onPause releases the lock.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView title = (TextView) getActivity().findViewById(R.id.Title);
        title.setText("کمک به خیریه");

        super.onResume();

        Global.currentActivity = getActivity();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

    }

    View.OnClickListener OnClickListenerNewCardInfo = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            CharityClass item = new CharityClass();
            Activity activity = FragmentCharityList.this.getActivity();

            // The name may still be null here; it is copied before the selection check, and that
            // check rejects the same case.
            item.ProviderName = selectedCharityName;
            item.Amount = FragmentCharityList.this.txtAmount.getText().toString().replaceAll("[^\\d]", "");
            // The checks run in order: empty amount, missing charity, then the range 1000 to
            // 500000000 inclusive, stopping at the first failure. For example, 999 fails the
            // minimum, 1000 and 500000000 pass, and 500000001 fails the maximum.
            if (TextUtils.isEmpty(item.Amount)) {
                Utility.ShowMessage("", "لطفا مبلغ وارد نمایید", FragmentCharityList.this.getActivity());
                return;
            }
            if (selectedCharityId <= 0) {
                Utility.ShowMessage("", "لطفا یک موسسه را انتخاب نمایید", FragmentCharityList.this.getActivity());
                return;
            }
            // Parsed as a long, so amounts beyond the int range still reach the maximum check.
            if (Long.valueOf(item.Amount) < 1000) {
                Utility.ShowMessage("", "حداقل مبلغ 1000 ریال می باشد", FragmentCharityList.this.getActivity());
                return;
            }
            if (Long.valueOf(item.Amount) > 500000000) {
                Utility.ShowMessage("", "حداکثر مبلغ 500000000 ریال می باشد", FragmentCharityList.this.getActivity());
                return;
            }
            item.ThirdPartyId = selectedCharityId;
            Global.pageState = Declaration.enmCurrentState.CharityPayment;
            Fragment fragmentMainPayment = new FragmentPayment();

            // The item and the transaction type go to FragmentPayment through its static fields
            // and are set before the fragment is opened.
            FragmentPayment.charityClass = item;
            FragmentPayment.transactionType = Declaration.enmTransactionType.CharityPayment;

            ((MainActivity) activity).OpenFragment(fragmentMainPayment, 1);

        }

    };

    private void setupList() {
        lvContent = (ListView) view.findViewById(R.id.lstCharity);
        lvContent.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long rowId) {

                        // The id and name are read from the tapped row's views, so the row layout
                        // has to show both; parseInt throws if the id view holds anything but an
                        // integer.
                        String id = ((TextView)itemView.findViewById(R.id.text_view_id)).getText().toString();
                        selectedCharityId = Integer.parseInt(id);
                        selectedCharityName = ((TextView)itemView.findViewById(R.id.text_view_ThirdPartyName)).getText().toString();
                    }
                }
        );
        // Loads every charity from the ThirdParty store on the calling thread when the view is
        // created and binds the list through a local ThirdPartyAdapter.
        ThirdParty tp = new ThirdParty(getActivity());
        ThirdPartyAdapter adapter  = new ThirdPartyAdapter(view.getContext(),
                (ArrayList) tp.GetAll());
        lvContent.setAdapter(adapter);
    }
}
