/*
 * Builds a complaint-registration screen. On creation, SetPage fills the terminal spinner from the
 * local terminal store. The save button then reads the chosen terminal number and the description
 * text and runs a TaskClass complaint request. When that task reports back, its message appears in
 * a result dialog, but only if the fragment is still attached to an activity. The view field is
 * set in onCreateView and must exist before SetPage and the click handler look up their widgets.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.DataBase.FactoryTerminal;
import com.DataBase.TerminalClass;
import com.lansato.Declaration;
import com.lansato.SpinnerClass;
import com.lansato.TaskClass;
import com.lansato.TaskResult;
import com.lansato.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragmentComplaintRegister extends Fragment {
    View view;
    Context context;


    /**
     * Starts at 0; SetPage replaces it with a list index when a terminal's _id equals its current
     * value.
     */
    int terminalNoPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_complaint_register, container, false);


        // Runs after inflation because it looks up the spinner inside view.
        SetPage();



         Button clickButton = (Button) view.findViewById(R.id.btnSave);
        clickButton.setOnClickListener(btnSaveClicked);
        // Looks up the navigation drawer in the host activity, not in this fragment's layout, and
        // marks entry 0 as checked.
        ListView lstContent = (ListView) getActivity().findViewById(R.id.left_drawer);
        lstContent.setItemChecked(0, true);

        return view;
    }

    @Override
    public void onResume() {
        final TextView TitleTxv = ((TextView) getActivity().findViewById(R.id.Title));
        TitleTxv.setText("ثبت شکایت");
        super.onResume();
    }





    View.OnClickListener btnSaveClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Context This = getActivity();

            Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminal);
            // The selected item's string form is parsed as an integer, so a non-numeric entry
            // makes parseInt throw NumberFormatException before any task is created.
            int TerminalNo = Integer.parseInt(TerminalNoSpinner.getItemAtPosition(TerminalNoSpinner.getSelectedItemPosition()).toString());

            Declaration.TaskStatus enmTaskType = Declaration.TaskStatus.enmComplaintReq;

            EditText DescSpn = (EditText) view.findViewById(R.id.etDoDescription);
            String Desc = DescSpn.getText().toString();


            TaskClass obTask = new TaskClass(This, TerminalNo, enmTaskType,Desc, new TaskClass.TaskViewDelegate() {
                @Override
                public void TaskCompletionResult(TaskResult result) {
                    // The callback can arrive after the user has left this screen; getActivity()
                    // then returns null and the result is dropped instead of building a dialog on
                    // a missing context.
                    final Context This = getActivity();
                    if (This == null)
                        return;
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(This);

                    alertDialog.create();
                    alertDialog.setTitle("نتیجه");

                    TextView tv_message = new TextView(This);
                    tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tv_message.setPadding(0, 0, 20, 0);
                    tv_message.setText(result.Message);
                    alertDialog.setView(tv_message);


                    // The button's handler is empty, so clicking it only closes the dialog, which
                    // AlertDialog buttons do by default.
                    alertDialog.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

                    alertDialog.show();
                }
            });
            // Any exception thrown while starting the task becomes an error message shown to the
            // user.
            try {
                obTask.execute();
            } catch (Exception e) {
                Utility.ShowMessage("خطا", "اجرا با خطا مواجه شد", This);
            }
        }
    };


    private void SetPage()
    {

        //Bind terminal number spinner

        List<SpinnerClass> TerminalList = new ArrayList<SpinnerClass>();
        // The terminal store is opened with the application-wide Global.context, while the adapter
        // below uses the hosting activity.
        FactoryTerminal IxObj = new FactoryTerminal(Global.context);
        List<TerminalClass> TL = IxObj.GetAll();

        if (!TL.isEmpty()) {

            // Each terminal becomes one spinner entry whose ID is the terminal's _id and whose
            // name is its terminal number as text; with an empty store the adapter gets an empty
            // list.
            for (TerminalClass IxItem : TL) {
                SpinnerClass spC = new SpinnerClass();
                spC.ID = IxItem._id;
                spC.name = String.valueOf(IxItem.TerminalNo);

                TerminalList.add(spC);

                // Example: if terminalNoPosition is 0 and the first terminal has _id 0, it becomes
                // that entry's index 0; a terminal with _id 5 changes it only if it already held
                // 5.
                if (terminalNoPosition == spC.ID)
                    terminalNoPosition = TerminalList.indexOf(spC);

            }
        }

        final Context This=getActivity();

        ArrayAdapter<SpinnerClass> terminalListAdapter = new ArrayAdapter<SpinnerClass>(This, R.layout.spinner, TerminalList);
        Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminal);
        TerminalNoSpinner.setAdapter(terminalListAdapter);

    }


}
