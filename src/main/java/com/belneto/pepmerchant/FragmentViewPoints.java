/*
 * Lets the user pick a terminal number from locally stored terminals and gateways, then fetch that
 * terminal's per-period points. The button handler reads the chosen number, clears the shared
 * Global.CustomListViewValuesArr and runs a ViewPoint request. Its callback either shows the
 * returned message or passes the result to FillGrid. FillGrid copies each returned row into the
 * shared list and starts DataListView, and onActivityResult empties the list again when that
 * activity returns.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.DataBase.GatewayClass;
import com.DataBase.TerminalClass;
import com.FensaLio.WebServices.PepService.PointRow;
import com.lansato.ListViewParam;
import com.lansato.PointbackgroundResultParam;
import com.lansato.SpinnerClass;
import com.lansato.Utility;
import com.lansato.ViewPoint;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewPoints extends Fragment {
    Context context;
    View view;
    Spinner TerminalNoSpinner;

    ListView mdrawer;
    int terminalNoPosition = 0;

    int intTerminalNo = 0;
    View.OnClickListener btnViewPointsClicked = new View.OnClickListener() {
        public void onClick(View v) {
            Context This = getActivity();

            Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminalNoList);
            // With no stored terminals or gateways the spinner has no selection, so no request is
            // sent.
            if (TerminalNoSpinner.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
                return;
            }
            // The selected entry's text is taken as the terminal number; parseInt throws
            // NumberFormatException for text that is not an integer.
            int TerminalNo = Integer.parseInt(TerminalNoSpinner.getItemAtPosition(TerminalNoSpinner.getSelectedItemPosition()).toString());

            // Replaced before each request so FillGrid's appends start from an empty list instead
            // of adding to rows from an earlier lookup.
            Global.CustomListViewValuesArr = new ArrayList<ListViewParam>();
            ViewPoint objPoint = new ViewPoint(This, TerminalNo, new ViewPoint.ViewPointDelegate() {
                @Override
                public void ViewPointCompletionResult(PointbackgroundResultParam result) {
                    Context This = getActivity();
                    // A false result flag means the lookup failed: its message is shown and
                    // nothing is added to the shared list.
                    if (!result.result) {
                        Utility.ShowMessage("", result.Message, This);
                    } else {
                        FillGrid(result);
                    }
                }
            });

            try {
                objPoint.execute();
            } catch (Exception ex) {

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_view_points, container, false);

        TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminalNoList);
        BindTerminalList();
        // After setAdapter with a non-empty list the spinner selects the first entry, so this
        // reads the first terminal; with no entries it returns null and intTerminalNo stays 0.
        SpinnerClass TTSpinner = (SpinnerClass) TerminalNoSpinner.getSelectedItem();
        if (TTSpinner != null) {
            String terminalNo = TTSpinner.name;
            if (!terminalNo.equals("")) {
                intTerminalNo = Integer.parseInt(terminalNo);
            }
        }

        Button ViewPoints = (Button) view.findViewById(R.id.btnViewPoints);
        ViewPoints.setOnClickListener(btnViewPointsClicked);

        // The drawer lives in the host activity's layout, so the fragment must already be attached
        // here; its first entry is marked checked.
        mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
        mdrawer.setItemChecked(0, true);
        return view;
    }

    @Override
    public void onResume() {

        // Runs on every resume, so the title in the host activity's layout is set again each time
        // this fragment returns to the front.
        TextView Title = (TextView) getActivity().findViewById(R.id.Title);
        Title.setText("امتیازات دوره ای");

        super.onResume();
    }

    /**
     * Fills the spinner from two local tables, all stored terminals first and then each gateway
     * whose TerminalNo is not 0. For example, terminals 1001 and 1002 plus gateways numbered 0 and
     * 2001 give entries 1001, 1002, 2001. Each entry keeps the row's _id as ID and the number as
     * text; on an ID match terminalNoPosition becomes that entry's list index.
     */
    private void BindTerminalList() {
        FactoryTerminal obj = new FactoryTerminal(Global.context);
        List<SpinnerClass> terminalNoList = new ArrayList<SpinnerClass>();

        List<TerminalClass> teNoList = obj.GetAll();
        if (!teNoList.isEmpty()) {
            for (TerminalClass tItem : teNoList) {
                SpinnerClass spC = new SpinnerClass();
                spC.ID = tItem._id;
                spC.name = "" + tItem.TerminalNo;
                terminalNoList.add(spC);
                if (terminalNoPosition == spC.ID)
                    terminalNoPosition = terminalNoList.indexOf(spC);
            }
        }
        FactoryGateway objG = new FactoryGateway(Global.context);
        List<GatewayClass> GNoList = objG.GetAll();
        if (!GNoList.isEmpty()) {
            for (GatewayClass tItem : GNoList) {
                if (tItem.TerminalNo != 0) {
                    SpinnerClass spC = new SpinnerClass();
                    spC.ID = tItem._id;
                    spC.name = "" + tItem.TerminalNo;
                    terminalNoList.add(spC);
                    if (terminalNoPosition == spC.ID)
                        terminalNoPosition = terminalNoList.indexOf(spC);
                }
            }
        }

        ArrayAdapter<SpinnerClass> IxRecAdapter = new ArrayAdapter<SpinnerClass>(Global.context, R.layout.spinner, terminalNoList);
        TerminalNoSpinner.setAdapter(IxRecAdapter);
    }

    /**
     * A null or empty points list only shows a short toast. Otherwise each period becomes one
     * entry flagged IsRank 1, and DataListView is opened with request code 1.
     */
    private void FillGrid(PointbackgroundResultParam result) {

        if (result.terminalPoint.listOfPoints == null || result.terminalPoint.listOfPoints.isEmpty()) {
            Toast t = Toast.makeText(getActivity(), "داده ای جهت نمایش پیدا نشد", Toast.LENGTH_SHORT);
            t.show();
        } else {
            for (PointRow i : result.terminalPoint.listOfPoints) {
                ListViewParam item = new ListViewParam();
                item.IsRank = 1;
                item.PeriodName = i.periodName;
                item.periodId = i.periodId;
                item.Point = i.point;
                Global.CustomListViewValuesArr.add(item);
            }
            Intent dataListViIntent=new Intent(getActivity(), DataListView.class);
            int requestCode=1;
            startActivityForResult(dataListViIntent,requestCode);
        }
    }

    /**
     * Ignores the request code, result code and data, and replaces the shared list with a new
     * empty one once DataListView returns.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data)
    {
        Global.CustomListViewValuesArr = new ArrayList<ListViewParam>();
    }

}
