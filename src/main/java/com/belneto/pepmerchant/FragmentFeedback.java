/*
 * Shows a feedback form. BindSpinner fills the type spinner from the Feedback_Array string
 * resource, and the register button sends the typed text and the chosen type through
 * PepServiceRegisterFeedback. The isRegisterd flag lets each fragment instance submit only once;
 * later taps and empty messages get a notice instead. Any non-null result from the service is
 * shown as a message.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansato.PepServiceRegisterFeedback;
import com.lansato.SpinnerClass;
import com.lansato.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedback extends Fragment {
    EditText txtFeedbackMessage;


    Spinner feedbackSpinner;
    int feedbackPosition = 0;

    /**
     * Set to true as soon as the request starts, not when it succeeds, so a failed send still
     * blocks a second attempt on this instance.
     */
    Boolean isRegisterd = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        // Clears the global back-state flag each time this screen is created.
        Global.BackState = false;
        txtFeedbackMessage = (EditText) view.findViewById(R.id.txtFeedbackMessage);
        Button btnRegisterFeedback = (Button) view.findViewById(R.id.btnRegisterFeedback);
        feedbackSpinner = (Spinner) view.findViewById(R.id.spnrFeedbackTypeIs);
        BindSpinner();
        btnRegisterFeedback.setOnClickListener(OnClickListenerFeedback);
        ListView lstContent = (ListView) getActivity().findViewById(R.id.left_drawer);
        // Marks entry 3 of the activity's navigation drawer as checked.
        lstContent.setItemChecked(3, true);
        return view;
    }

    @Override
    public void onResume() {
        final TextView TitleTxv = ((TextView) getActivity().findViewById(R.id.Title));
        TitleTxv.setText("بازخورد");
        super.onResume();
    }

    View.OnClickListener OnClickListenerFeedback = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            String msgFeedback = txtFeedbackMessage.getText().toString();
            // Stays 0 when the spinner has no selected item.
            int feedbackType=0;
            SpinnerClass TTSpinner = (SpinnerClass) feedbackSpinner.getSelectedItem();
            if(TTSpinner!=null)
            {
                feedbackType=TTSpinner.ID;
            }



            // A non-empty message that has not been sent is sent; otherwise the already-sent
            // notice takes precedence over the empty-text notice.
            if (!msgFeedback.equals("") && !isRegisterd) {

                final PepServiceRegisterFeedback objRegFeedback = new PepServiceRegisterFeedback(getActivity(), msgFeedback,feedbackType, new PepServiceRegisterFeedback.RegisterFeedbackDelegate() {
                    @Override
                    public void taskCompletionResult(String result) {

                        // A null result is ignored without any message.
                        if (result != null) {
                            Utility.ShowMessage("", result, getActivity());
                        }


                    }
                });
                objRegFeedback.execute();
                isRegisterd = true;
            }

            else if(isRegisterd)
            {
                Utility.ShowMessage("","بازخورد شما قبلا ثبت شده است",getActivity());
            }
            else
            {
                Utility.ShowMessage("","متن پیام نمیتواند خالی باشد",getActivity());
            }

        }

    };

   private void BindSpinner()
   {
       String[] feedbackTypeTitles = getResources().getStringArray(R.array.Feedback_Array);
       List<SpinnerClass> feedbackTypeList = new ArrayList<SpinnerClass>();

       int index = -1;

       // index is never changed, so the loop visits every title; each entry's ID is its array
       // index, so the third title gets ID 2.
       for (int i = 0; i < feedbackTypeTitles.length && index == -1; i++) {
           SpinnerClass spC = new SpinnerClass();
           spC.ID = i;
           spC.name = feedbackTypeTitles[i];
           feedbackTypeList.add(spC);

           // With feedbackPosition at 0, it matches the first entry and becomes that entry's
           // indexOf, which is 0.
           if (feedbackPosition == spC.ID)
               feedbackPosition = feedbackTypeList.indexOf(spC);
       }

       ArrayAdapter<SpinnerClass> fbAdapter = new ArrayAdapter<SpinnerClass>(Global.context, R.layout.spinner, feedbackTypeList);
       feedbackSpinner.setAdapter(fbAdapter);

   }


}
