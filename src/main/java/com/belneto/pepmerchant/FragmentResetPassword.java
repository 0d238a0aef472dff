/*
 * Lets the user choose a stored terminal and start a password reset for it. BindTerminalList fills
 * the spinner from FactoryTerminal, and the reset button turns the selected entry's name into an
 * int. It then runs PepServiceResetPass, whose delegate shows any non-null result string. Zero
 * stands for "no terminal chosen" and produces a prompt instead of a request.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.DataBase.FactoryTerminal;
import com.DataBase.TerminalClass;
import com.lansato.PepServiceResetPass;
import com.lansato.SpinnerClass;
import com.lansato.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragmentResetPassword  extends Fragment {

	int terminalNoPosition = 0;
	Spinner TerminalNoSpinner;
	TextView txtResultMessage;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View view =inflater.inflate(R.layout.fragment_reset_password, container, false);
    	Button btnResetPass = (Button) view.findViewById(R.id.btnResetPass);
    	// The spinner field has to be set before BindTerminalList, which attaches the adapter to
    	// it.
    	TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminalNoListForResetPass);
    	txtResultMessage = (TextView) view.findViewById(R.id.txtResultMessage);
    	BindTerminalList();
    	ListView Mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
        Mdrawer.setItemChecked(0, true);
        btnResetPass.setOnClickListener(ResetPassClickListener);
		return view;
        
    }    
    public void onResume() 
	{    	
		TextView mTitle = (TextView) getActivity().findViewById(R.id.Title);
		mTitle.setText("بازنشانی رمز");
		super.onResume();	
	}
    
    View.OnClickListener ResetPassClickListener = new View.OnClickListener() {

        public void onClick(View v) {
        	
        	// This is null when the terminal list is empty, so intTerminalNo keeps its 0.
        	SpinnerClass TTSpinner = (SpinnerClass)TerminalNoSpinner.getSelectedItem();
        	String terminalNo;
        	// Zero means "none selected", so a terminal whose number is 0 is also rejected below.
        	int intTerminalNo = 0;
        	if(TTSpinner !=null)
        	{
        		terminalNo = TTSpinner.name;
        		// An empty name leaves the value at 0; a name that is not numeric throws from
        		// parseInt.
        		if(! terminalNo.equals(""))
        		intTerminalNo = Integer.parseInt(terminalNo);
        	}
        	if(intTerminalNo != 0){
        	PepServiceResetPass objResetPass = new PepServiceResetPass(getActivity(),intTerminalNo, new PepServiceResetPass.ResetPassDelegate(){
				@Override
				public void taskCompletionResult(String result) {
					// A null result shows no message at all.
					if(result != null)
    					Utility.ShowMessage("", result, getActivity());
					
				}
            });
        	objResetPass.execute();
        	}else
        		Utility.ShowMessage("", "شماره ترمینال باید انتخاب شود", getActivity());
        	
        }
    };
    
    private void BindTerminalList()       
    {	
    	FactoryTerminal obj = new FactoryTerminal(Global.context);
    	List<SpinnerClass> terminalNoList = new ArrayList<SpinnerClass>();
        List<TerminalClass> teNoList =obj.GetAll();
        if (!teNoList.isEmpty()) {
        	for (TerminalClass tItem : teNoList) {
        		SpinnerClass spC = new SpinnerClass();
    			spC.ID = tItem._id;
    			// The name is the terminal number in decimal, for example 4021 becomes "4021", and
    			// the click handler parses it back.
    			spC.name = new StringBuilder(String.valueOf(tItem.TerminalNo)).toString();
    			terminalNoList.add(spC);
    			if (terminalNoPosition == spC.ID)
    				terminalNoPosition = terminalNoList.indexOf(spC);
        	}
        }
          ArrayAdapter<SpinnerClass> IxRecAdapter = new ArrayAdapter<SpinnerClass>(
        		 Global.context, R.layout.spinner, terminalNoList);
          TerminalNoSpinner.setAdapter(IxRecAdapter);
    }
}
