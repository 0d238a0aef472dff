/*
 * Lets the user file a support request for one stored terminal along with a free-text description.
 * SetPage fills a spinner whose labels add a web-terminal suffix. Save takes the number before the
 * first space and starts a TaskClass of type enmSupportReq with the description from
 * etDoDescription. The result message comes back through a delegate and is shown in an alert
 * dialog.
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
import android.widget.AdapterView;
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

public class FragmentSupportRegister extends Fragment{
	Context context;
	View view;
	int terminalNoPosition = 1;
	private static final int SELECT_FILE1 = 2;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_support_register, container,
				false);

		// Must follow the inflate, since SetPage looks up the spinner through the view field.
		SetPage();

		Button clickButton = (Button) view.findViewById(R.id.btnSave);
		clickButton.setOnClickListener(btnSaveClicked);

		// Stores the drawer in the field declared below the click listener and checks row 0.
		mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
		mdrawer.setItemChecked(0, true);

		return view;
	}

	View.OnClickListener btnSaveClicked = new View.OnClickListener() {

		public void onClick(View v) {

			Context This = getActivity();
			Spinner TerminalNoSpinner = (Spinner) view
					.findViewById(R.id.spnrTerminal);
			// The number is the text before the web-terminal suffix. An empty list throws here
			// before the task is built.
			int TerminalNo = Integer.parseInt(TerminalNoSpinner
					.getItemAtPosition(
							TerminalNoSpinner.getSelectedItemPosition())
					.toString().split(" ")[0]);
			Declaration.TaskStatus enmTaskType = Declaration.TaskStatus.enmSupportReq;
			EditText DescSpn = (EditText) view
					.findViewById(R.id.etDoDescription);
			// The description is sent exactly as typed; an empty box sends an empty string.
			String Desc = DescSpn.getText().toString();

			// When the task finishes it calls this delegate, which shows result.Message in a
			// dialog whose only button closes it.
			TaskClass obTask = new TaskClass(This, TerminalNo, enmTaskType,
					Desc, new TaskClass.TaskViewDelegate() {
						@Override
						public void TaskCompletionResult(TaskResult result) {
							Context This = getActivity();
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									This);
							alertDialog.create();
							// Setting Dialog Title
							alertDialog.setTitle("نتیجه");
							// Setting Dialog Message
							TextView tv_message = new TextView(This);
							tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
							tv_message.setPadding(0, 0, 20, 0);
							tv_message.setText(result.Message);
							alertDialog.setView(tv_message);

							alertDialog.setPositiveButton("تایید",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
										}
									});
							// Showing Alert Message
							alertDialog.show();
						}
					});
			try {
				// Only failures thrown by execute are reported here; parse errors above are not
				// caught.
				obTask.execute();
			} catch (Exception e) {
				Utility.ShowMessage("خطا", "اجرا با خطا مواجه شد", This);
			}
		}
	};
	ListView mdrawer;

	public void onResume() {
		TextView mTitle = (TextView) getActivity().findViewById(R.id.Title);
		mTitle.setText("درخواست پشتیبانی");
		super.onResume();
	}

	private void SetPage() {
		List<SpinnerClass> TerminalList = new ArrayList<SpinnerClass>();

		// Fill Terminal Spinner
		FactoryTerminal IxObj = new FactoryTerminal(Global.context);
		List<TerminalClass> TL = IxObj.GetAll();
		if (!TL.isEmpty()) {
			for (TerminalClass IxItem : TL) {
				SpinnerClass spC = new SpinnerClass();
				spC.ID = IxItem._id;
				// For terminal 12345 the label is "12345" plus the suffix when it is a web
				// terminal, and "12345" otherwise, so split on a space yields "12345" either way.
				spC.name = new StringBuilder(String.valueOf(String.valueOf(IxItem.TerminalNo))).append(IxItem.isWebTerminal?" (درگاه اینترنتی)":"").toString();
				// The web-terminal flag is kept on the entry alongside the label suffix.
				spC.isTerminalWeb = IxItem.isWebTerminal;
				TerminalList.add(spC);
				if (terminalNoPosition == spC.ID)
					terminalNoPosition = TerminalList.indexOf(spC);
			}
		}
		Context This = getActivity();
		ArrayAdapter<SpinnerClass> terminalListAdapter = new ArrayAdapter<SpinnerClass>(
				This, R.layout.spinner, TerminalList);
		Spinner TerminalNoSpinner = (Spinner) view
				.findViewById(R.id.spnrTerminal);
		TerminalNoSpinner.setAdapter(terminalListAdapter);
		TerminalNoSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parentView,
							View selectedItemView, int position, long id) {
						Object obj = parentView.getItemAtPosition(position);
						SpinnerClass sc = (SpinnerClass)obj;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parentView) {
					}
				});

	}
}
