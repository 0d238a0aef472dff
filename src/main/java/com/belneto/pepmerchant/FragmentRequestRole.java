/*
 * Lets the user submit a request task tied to one stored terminal and a count from 1 to 6. SetPage
 * loads every terminal from FactoryTerminal into a spinner, and tapping the count text opens a
 * NumberPicker dialog that writes the chosen number back into that text. Save parses the selected
 * terminal's label as an integer and starts a TaskClass of type enmRolReq, passing the count text
 * as its description. The task reports back through a delegate that shows the result message in an
 * alert dialog.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ListView;
import android.widget.NumberPicker;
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

public class FragmentRequestRole extends Fragment {
	Context context;
	View view;
	NumberPicker np;
	TextView tvCount;
	/**
	 * Recreated on every tap of the count text; the picker's OK handler closes it through this
	 * field.
	 */
	protected Dialog dialogDetail;
	int terminalNoPosition = 0;
	/**
	 * Initial value handed to the picker; this class never reassigns it, so each dialog starts
	 * from the same value.
	 */
	protected int count = 1;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_request_role, container, false);

		// Must run after the inflate above, because SetPage finds the spinner through the view
		// field.
		SetPage();

		Button clickButton = (Button) view.findViewById(R.id.btnSave);
		clickButton.setOnClickListener(btnSaveClicked);

		ListView mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
		// Marks drawer row 0 as the current entry while this screen is shown.
		mdrawer.setItemChecked(0, true);

		tvCount = (TextView) view.findViewById(R.id.txtCount);
		tvCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createCountDioalog();
				
			}
		});
		return view;
	}

	View.OnClickListener btnSaveClicked = new View.OnClickListener() {

		public void onClick(View v) {

			Context This = getActivity();
			Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminal);
			// With an empty list there is no selected item
			Object selectedTerminal = TerminalNoSpinner.getItemAtPosition(TerminalNoSpinner.getSelectedItemPosition());
			String sTerminalNo = selectedTerminal != null ? selectedTerminal.toString() : null;
			// Both a missing item and an empty label lead to the "empty list" message instead of a
			// task.
			if(sTerminalNo != null && !sTerminalNo.isEmpty())
			{
				// The label must be all digits; parseInt throws before the try block below is
				// reached otherwise.
				int TerminalNo = Integer.parseInt(TerminalNoSpinner.getItemAtPosition(TerminalNoSpinner.getSelectedItemPosition()).toString());
				Declaration.TaskStatus enmTaskType = Declaration.TaskStatus.enmRolReq;
				TextView DescSpn = (TextView) view.findViewById(R.id.txtCount);
				// The description sent with the task is the count text, for example "3" after
				// picking 3 in the dialog.
				String Desc = DescSpn.getText().toString();

				// The task calls this delegate once it finishes, and the delegate shows
				// result.Message in a dialog with a single button that only closes it.
				TaskClass obTask = new TaskClass(This, TerminalNo, enmTaskType, Desc,
						new TaskClass.TaskViewDelegate() {
							@Override
							public void TaskCompletionResult(TaskResult result) {
								Context This = getActivity();
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(This);
								alertDialog.create();
								// Setting Dialog Title
								alertDialog.setTitle("نتیجه");
								// Setting Dialog Message
								TextView tv_message = new TextView(This);
								tv_message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								tv_message.setPadding(0, 0, 20, 0);
								tv_message.setText(result.Message);
								alertDialog.setView(tv_message);

								alertDialog.setPositiveButton("تایید",new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) {
											}
										});
								// Showing Alert Message
								alertDialog.show();
							}
						});
				try {
					// Only exceptions thrown by execute itself are caught here; the outcome
					// arrives later through the delegate above.
					obTask.execute();
				} catch (Exception e) {
					Utility.ShowMessage("خطا", "اجرا با خطا مواجه شد", This);
				}
			}
			else
			{
				Utility.ShowMessage("خطا", "لیست ترمینالها خالی است", This);
			}
		}
	};

	/**
	 * Sets the activity's shared title view each time this screen comes back to the foreground.
	 */
	public void onResume() {
		TextView mTitle = (TextView) getActivity().findViewById(R.id.Title);
		mTitle.setText("درخواست رول کاغذ");
		super.onResume();
	}
	
	protected void createCountDioalog() {
		dialogDetail = new Dialog(getActivity());
		dialogDetail.setContentView(R.layout.fragment_giftcard_countdialog);
		dialogDetail.setTitle("تعداد");

		np = (NumberPicker) dialogDetail.findViewById(R.id.npCount);
		np.setValue(count);
		// Limits the count to 1 through 6; with wrapping on, scrolling past 6 returns to 1.
		np.setMinValue(1);
		np.setMaxValue(6);
		np.setWrapSelectorWheel(true);
		Button btnOK = (Button) dialogDetail.findViewById(R.id.btnCountOk);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the picked value into the text that Save reads as the description, then
				// closes the dialog.
				tvCount.setText(Integer.toString(np.getValue()));
				dialogDetail.cancel();
			}
		});
		dialogDetail.show();
	}

	private void SetPage() {
		List<SpinnerClass> TerminalList = new ArrayList<SpinnerClass>();

		// Fill Terminal Spinner
		FactoryTerminal IxObj = new FactoryTerminal(Global.context);
		// Each stored terminal becomes one spinner entry, with ID taken from its row id and name
		// set to its terminal number as text, for example 12345 becomes "12345".
		List<TerminalClass> TL = IxObj.GetAll();
		if (!TL.isEmpty()) {
			for (TerminalClass IxItem : TL) {
				SpinnerClass spC = new SpinnerClass();
				spC.ID = IxItem._id;
				spC.name = String.valueOf(IxItem.TerminalNo);
				TerminalList.add(spC);
				if (terminalNoPosition == spC.ID)
					terminalNoPosition = TerminalList.indexOf(spC);
			}
		}
		Context This = getActivity();
		ArrayAdapter<SpinnerClass> terminalListAdapter = new ArrayAdapter<SpinnerClass>(
				This, R.layout.spinner, TerminalList);
		Spinner TerminalNoSpinner = (Spinner) view.findViewById(R.id.spnrTerminal);
		TerminalNoSpinner.setAdapter(terminalListAdapter);
	}

}
