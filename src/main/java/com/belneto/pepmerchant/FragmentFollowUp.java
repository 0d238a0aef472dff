/*
 * Lists locally stored tasks for follow-up. BindListViewTask attaches an AdapterTask to the
 * content list, then loads every task from FactoryTask into the backing list and notifies the
 * adapter. onResume records the host activity globally and refreshes the adapter so the rows
 * redraw when the screen returns.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.DataBase.FactoryTask;
import com.DataBase.TaskClass;

import java.util.ArrayList;
import java.util.List;

public class FragmentFollowUp extends Fragment {
    RadioButton rbTerminal;
    RadioButton rbTask;
    TextView txtResultMessage;
    Spinner TerminalNoSpinner;
    Spinner TaskIdSpinner;
    ListView lstContent;
    View view;


    int terminalNoPosition = 0;
    int taskIdPosition = 0;

    public ArrayAdapter<TaskClass> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_followup, container, false);



        //Bind ListView
        lstContent = (ListView) view.findViewById(R.id.lstContent);
        // Here lstContent is the field, found inside this fragment's own layout.
        BindListViewTask(lstContent);






        // This local variable shadows the field and refers to the activity's navigation drawer,
        // whose entry 0 is then checked.
        ListView lstContent = (ListView) getActivity().findViewById(R.id.left_drawer);
        lstContent.setItemChecked(0, true);

        return view;
    }


    @Override
    public void onResume() {
        final TextView TitleTxv = ((TextView) getActivity().findViewById(R.id.Title));
        TitleTxv.setText("پیگیری");

        super.onResume();
        // Stores the hosting activity in Global.currentActivity each time the screen resumes.
        Global.currentActivity=getActivity();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void BindListViewTask(final ListView lstContent) {
        final ArrayList<TaskClass> tasks = new ArrayList<TaskClass>();

        // A failure while reading tasks is only logged, leaving the adapter attached with whatever
        // was added so far.
        try {
            adapter = new AdapterTask( tasks);


            lstContent.setAdapter(adapter);

            FactoryTask FWObj = new FactoryTask(Global.context);

            List<TaskClass> taskList =FWObj.GetAll();

            for (TaskClass tc: taskList) {
                tasks.add(tc);
            }
            // Needed because the tasks were added after setAdapter; without this call the list may
            // not redraw.
            adapter.notifyDataSetChanged();

        }
        catch (Exception ex)
        {

            Log.e("TAG", "there is an error at bind listview!");
        }
    }



}
