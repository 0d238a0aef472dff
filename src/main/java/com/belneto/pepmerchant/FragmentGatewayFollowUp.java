/*
 * Shows support requests for follow-up. onCreateView starts a RequestSt task, and when it reports
 * completion the callback builds an AdapterGatewayRequest and fills it from every SupportRequest
 * in the local store. The title is set both on creation and on resume. onResume also records the
 * host activity globally and refreshes the adapter if one exists. Errors while starting the task
 * or filling the list are shown as a short toast.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.Context;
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
import android.widget.Toast;

import com.DataBase.FactorySupportRequest;
import com.DataBase.SupportRequest;
import com.lansato.RequestSt;
import com.lansato.RequestsStatusResult;

import java.util.ArrayList;
import java.util.List;

public class FragmentGatewayFollowUp extends Fragment {

    RadioButton rbTerminal;
    RadioButton rbTask;
    TextView txtResultMessage;
    Spinner TerminalNoSpinner;
    Spinner TaskIdSpinner;
    ListView lstContent;
    View view;

    /**
     * Captured in onCreateView so the completion callback can show its error toast.
     */
    Context _Context;

    int terminalNoPosition = 0;
    int taskIdPosition = 0;

    public ArrayAdapter<SupportRequest> adapter;


    @Override
    public void onResume() {
        final TextView TitleTxv = ((TextView) getActivity().findViewById(R.id.Title));
        TitleTxv.setText("پیگیری");

        super.onResume();
        Global.currentActivity=getActivity();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gateways_followup, container, false);

        _Context=getActivity();

        //Bind ListView
        lstContent = (ListView) view.findViewById(R.id.lstContent);


        // The list is filled only once the RequestSt callback runs, so it stays empty until then.
        BindListViewGateway(lstContent);
        //تنظیم متن در نوار عنوان
        final TextView TitleTxv1=((TextView)getActivity().findViewById(R.id.Title));
        TitleTxv1.setText("پیگیری");




        ListView lstContent = (ListView) getActivity().findViewById(R.id.left_drawer);
        lstContent.setItemChecked(0, true);

        return view;
    }






    private void BindListViewGateway(final ListView lstContent) {

        RequestSt obTask = new RequestSt(_Context, new RequestSt.RequestStDelegate() {
            @Override
            public void RequestStCompletionResult(RequestsStatusResult result) {
                // Each completion creates a new backing list and adapter, replacing the adapter in
                // the field that onResume refreshes.
                final ArrayList<SupportRequest> re = new ArrayList<>();
                try {
                    adapter = new AdapterGatewayRequest( re,getActivity());
                    lstContent.setAdapter(adapter);

                    FactorySupportRequest FWObj = new FactorySupportRequest(Global.context);

                    List<SupportRequest> taskList =FWObj.GetAll();

                    for (SupportRequest tc: taskList) {
                        re.add(tc);
                    }
                    // The rows are added after the adapter is attached, so this notification is
                    // what makes them appear.
                    adapter.notifyDataSetChanged();
                }
                catch (Exception ex)
                {

                    // Any failure while reading or binding is logged with its exception and
                    // reported to the user by toast.
                    Log.e("TAG", "there is an error at bind listview!", ex);
                    Toast.makeText(_Context,"به روز رسانی وضعیت درخواست ها با خطا مواجه شد",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Catches exceptions thrown while starting the task itself, separately from failures
        // inside the callback.
        try{
            obTask.execute();
        }
        catch (Exception ex)
        {
            Toast t=Toast.makeText(getActivity(),"به روز رسانی وضعیت درخواست ها با خطا مواجه شد",Toast.LENGTH_SHORT);
            t.show();
        }

    }


}
