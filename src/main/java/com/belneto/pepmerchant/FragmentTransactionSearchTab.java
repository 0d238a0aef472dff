/*
 * Collects search criteria, namely a transaction type from a spinner, start and end dates from
 * date pickers, and an optional follow-up number. On search it writes them into
 * FragmentTransactionListTab's static fields, sets that tab's SearchValid flag and asks
 * ActivityTransactionMain to switch to the list. Reset clears the dates and the follow-up field
 * only.
 */
package com.belneto.pepmerchant;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lansato.PersianDatePicker.PickDateControl;
import com.lansato.SpinnerClass;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransactionSearchTab extends Fragment {
	Button btnSearch;
	Button btnSearchReset;
	Spinner spnrType;
	PickDateControl dpStartDateSearch;
	PickDateControl dpEndDateSearch;
	EditText txtFollowup;
	 View view;
	 int transactionPosition = 0;
	 
	 
	@Override 
	 public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_transaction_search_tab, container, false);

        btnSearch = (Button)view.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(OnClickListenerSearch);
        
        btnSearchReset = (Button)view.findViewById(R.id.btnSearchReset);
        btnSearchReset.setOnClickListener(OnClickListenerSearchReset);
        
        spnrType = (Spinner)view.findViewById(R.id.spnrType);
    	BindSpinner();

        dpStartDateSearch = (PickDateControl)view.findViewById(R.id.dpStartDateSearch);
        dpEndDateSearch = (PickDateControl)view.findViewById(R.id.dpEndDateSearch);
        txtFollowup = (EditText)view.findViewById(R.id.txtFollowup);
    	return view;
    }
	
	/**
	 * Hides the soft keyboard attached to the given window token and does nothing when the token
	 * is null, for example when the view is not attached to a window.
	 */
	public static void closeKeyboard(Context c, IBinder windowToken) {
	    InputMethodManager mgr = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (windowToken!=null)
	    	mgr.hideSoftInputFromWindow(windowToken, 0); 
	}
	View.OnClickListener OnClickListenerSearch = new View.OnClickListener() {
		public void onClick(View view) { 
			closeKeyboard(getActivity(), txtFollowup.getWindowToken());
			
			String strStartDateSearch = dpStartDateSearch.DP_GetDateString();
			String strEndDateSearch = dpEndDateSearch.DP_GetDateString();
			SpinnerClass TTSpinner = (SpinnerClass)  spnrType.getSelectedItem();
			// Spinner IDs are the position plus one, as set in BindSpinner, so picking the third
			// title sends typeIs 3; the value 0 comes only from the list tab's reset.
			FragmentTransactionListTab.typeIs = TTSpinner.ID;
			FragmentTransactionListTab.startDate = strStartDateSearch;
			FragmentTransactionListTab.endDate = strEndDateSearch;
			
			
			// An empty field maps to 0. Any other text goes through Integer.parseInt, which throws
			// NumberFormatException for non-digits or values beyond the int range, such as eleven
			// digits.
			if (txtFollowup.getText().toString().equals("")) 
				FragmentTransactionListTab.followupNumber = 0;
			else	
				FragmentTransactionListTab.followupNumber = Integer.parseInt(txtFollowup.getText().toString());
			// The flag is set only after every filter is written, so the list tab never binds a
			// half-updated search.
			FragmentTransactionListTab.SearchValid = true;
			 
			 ((ActivityTransactionMain)getActivity()).switchToFragmentList();
		}
	};
	View.OnClickListener OnClickListenerSearchReset = new View.OnClickListener() {
		public void onClick(View view) { 
			// The spinner and the list tab's static fields are left as they are, so the old type
			// stays selected for the next search.
			dpStartDateSearch.DP_Clear();
			dpEndDateSearch.DP_Clear();
			txtFollowup.setText("");
		}
	};
	
	/**
	 * Builds one SpinnerClass per title in R.array.TransactionType_Array, giving title i the ID
	 * i+1. For example, the first title gets ID 1.
	 */
	private void BindSpinner()
    { 
         String[] transactionTypeTitles = getResources().getStringArray(R.array.TransactionType_Array);

         List<SpinnerClass> transactionTypeList = new ArrayList<SpinnerClass>();
         for (int i = 0, index =-1;  i < transactionTypeTitles.length && index == -1; i++)
         {
             SpinnerClass spC = new SpinnerClass();
             spC.ID = i+1;
             spC.name = transactionTypeTitles[i];
             
             transactionTypeList.add(spC);
             if (transactionPosition == spC.ID)
             {
                 transactionPosition = transactionTypeList.indexOf(spC);

             }
             
         }
     
         ArrayAdapter<SpinnerClass> fbAdapter = new ArrayAdapter<SpinnerClass>(Global.context, R.layout.spinner, transactionTypeList);
         spnrType.setAdapter(fbAdapter);
     }
 
	
}
