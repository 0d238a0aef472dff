/*
 * A compound date field that shows a date in a TextView and lets the user pick it from a dialog
 * holding a PersianDatePicker. The constructor inflates the layout and reads the styled
 * attributes, then builds one dialog that both the text view and the calendar button open through
 * ClickOnCalendar. The OK button stores the picked date in getGreDate and setGreDate, writes text
 * formatted by ShamsiConvertor, and notifies the listener. The DP_ setter methods and DP_Clear
 * update the same two fields and the text without opening the dialog.
 */
package com.lansato.PersianDatePicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansato.PersianDatePicker.util.PersianCalendar;
import com.lansato.ShamsiConvertor;
import com.lansato.UserControls.ResizableButton;
import com.belneto.pepmerchant.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class PickDateControl extends LinearLayout {
	/**
	 * Called only from the dialog's OK button, not from DP_SetDate, DP_SetDateString or DP_Clear;
	 * when null, no one is notified.
	 */
	OnChangeListener mListener;
	//--------------------------------
	public void setOnChangeListener(OnChangeListener eventListener) {
		mListener = eventListener;
	}
	//--------------------------------
	private GregorianCalendar getGreDate;
	/**
	 * setGreDate presets the picker each time the dialog opens, and getGreDate is what callers
	 * read back; every setter, OK and DP_Clear assign both together.
	 */
	private GregorianCalendar setGreDate;
	/**
	 * Dialog title; while null, a built-in default title is used.
	 */
	private String HeaderText;

	public PickDateControl(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.sl_pick_date_control, this);
		// The layout editor gets only the inflated layout, with no attributes read and no click
		// handling.
		if (isInEditMode()) {
			// nothing to set up in the layout editor
		} else {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickDateControl);

			// Attributes are read by their index in the PickDateControl styleable, so reordering
			// that styleable changes which value lands where.
			if (a.getString(0)!= null)
				HeaderText = a.getString(0);
			boolean IsActive= a.getBoolean(1, true);
			final boolean displayMonthName= a.getBoolean(2, true);
			final boolean DisplayDescription= a.getBoolean(3, true);
			// A color of 0 counts as unset, so the layout's own colors stay unless a non-zero
			// color is given.
			int textColor = a.getColor(7, 0);
			int backgroundColor = a.getColor(8, 0);
			// yearsRange defaults to 10, and a min or max year of 0 leaves that bound unset on the
			// picker.
			final int yearsRange = a.getInteger(6, 10);
			int mYear = a.getInteger(4, 0);
			int xYear = a.getInteger(5, 0);
			DP_SetActivate(IsActive);
			a.recycle();
			final TextView tvDate = (TextView) findViewById(R.id.tvDate);
			//---------------------- assign color to control ----------------
			if (backgroundColor != 0){
				tvDate.setBackgroundColor(backgroundColor);
			}
			if (textColor != 0){
				tvDate.setTextColor(textColor);
			}
			//---------------------------------------------------------------
			final Dialog dialog = new Dialog(context);
			dialog.setContentView(R.layout.dialog_datepicker);
			dialog.setTitle(HeaderText == null ? "انتخاب تاریخ . . ." : HeaderText);
			final PersianDatePicker persianDP = (PersianDatePicker) dialog.findViewById(R.id.persianDP);
			persianDP.SetYearRange(yearsRange);
			final PersianCalendar persianCalendar = new PersianCalendar();
			persianDP.DisplayMonthName(displayMonthName);
			persianDP.ShowDescription(DisplayDescription);
			if (mYear != 0)
				persianDP.SetMinYear(mYear);
			if (xYear != 0)
				persianDP.SetMaxYear(xYear);

			// The text view and the button share this listener, so tapping either opens the same
			// dialog.
			OnClickListener listener = new OnClickListener() {
				public void onClick(View view) {
					ClickOnCalendar(persianDP, persianCalendar, dialog, tvDate);
				}
			};
			//---------------------
		    tvDate.setOnClickListener(listener);
			ResizableButton btn = (ResizableButton) findViewById(R.id.btnSelectDate);
			btn.setOnClickListener(listener);

		}// end else
	}

	/**
	 * Presets the picker only when setGreDate is non-null, then rebinds the three dialog buttons;
	 * each setOnClickListener call replaces the handler from the previous open.
	 */
	private void ClickOnCalendar(final PersianDatePicker persianDP, final PersianCalendar persianCalendar,
			final Dialog dialog, final TextView tvDate) {
		if (setGreDate != null) {
			final String ShamsiDate = ShamsiConvertor
					.ShamsiFormatYYYYMMDD(setGreDate);
			persianCalendar.setPersianDate(ShamsiDate);
			persianDP.setDisplayPersianDate(persianCalendar);
		}

		final ImageButton dialogButtonOk = (ImageButton) dialog
				.findViewById(R.id.btnOK);
		final ImageButton dialogButtonClear = (ImageButton) dialog
				.findViewById(R.id.btnClear);
		final ImageButton dialogButtonCancel = (ImageButton) dialog
				.findViewById(R.id.btnCancel);
		// If Set Ok Click
		dialogButtonOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Date selectedDate = persianDP.getDisplayDate();
				//---------------------------------------------------------
				final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				String ShamsiDate = df.format(selectedDate);
				final Calendar cal = Calendar.getInstance();
				ShamsiDate=ShamsiConvertor
						.ShamsiFormatYYYYMMDD(ShamsiDate);
				tvDate.setText(ShamsiDate);
				getGreDate = new GregorianCalendar();
				getGreDate.setTime(selectedDate);
				// Both fields now point to the same calendar, so reopening the dialog presets it
				// to this selection.
				setGreDate = getGreDate;
				//---------------------
				if (mListener != null) {
					mListener.AfterDateChanged(getGreDate);
				}

			}
		});
		//--------------Clear Date---------------------------
		dialogButtonClear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clearing does not call the change listener.
				PickDateControl.this.DP_Clear();
				dialog.dismiss();
			}
		});
		//---------------------------------------------------
		// If Close Click
		dialogButtonCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The title is set again on each open so a later DP_SetHeaderText takes effect.
		dialog.setTitle(HeaderText == null ? "انتخاب تاریخ . . ." : HeaderText);
		dialog.show();
	}

	//---------------------------------------
	public void DP_SetActivate(boolean isActive) {
		// Only the button is toggled; the text view keeps its click listener.
		ResizableButton btn= (ResizableButton) findViewById(R.id.btnSelectDate);
		if (isActive){
			btn.setBackgroundResource(R.drawable.ic_cal_icon);
			btn.setEnabled(true);	
		}
		else {
			btn.setBackgroundResource(R.drawable.ic_cal_disable_icon);
			btn.setEnabled(false);
		}
	}
	//---------------------------------------------------------------
	public void DP_SetDate(GregorianCalendar date) {
		// The caller's calendar instance is kept as is, with no copy, and shared by both fields.
		setGreDate = date;
		final TextView tvDate = (TextView) findViewById(R.id.tvDate);
		final String ShamsiDate = ShamsiConvertor.ShamsiFormatYYYYMMDD(setGreDate);
		tvDate.setText(ShamsiDate);
		getGreDate=date;
	}
	//--------------------------------------------
	public void DP_SetDateString(String strdate) {
		// Expects a Gregorian date such as "2020-03-05"; on a ParseException the control is
		// cleared.
		final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = df.parse(strdate);
		} catch (ParseException ignored) {
			// An empty or malformed date leaves the control with no date set.
			DP_Clear();
			return;
		}
		final GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		setGreDate = cal;
		final TextView tvDate = (TextView) findViewById(R.id.tvDate);
		final String ShamsiDate = ShamsiConvertor.ShamsiFormatYYYYMMDD(setGreDate);
		tvDate.setText(ShamsiDate);
		getGreDate=cal;
	}
	//-------------------------------------
	public void DP_SetHeaderText(String text){
		HeaderText= text;
	}
	//-------------------------------------
	public GregorianCalendar DP_GetDate() {
		return getGreDate;
	}

	//--------------------------------------------
	public String DP_GetDateString() {
		// Builds the Gregorian date as yyyy-MM-dd from getGreDate's fields, or returns "" when no
		// date is set.
		String s;
		if (getGreDate == null)
			s="";
		else
		{
			final String year = strFormat(String.valueOf(getGreDate.get(Calendar.YEAR)), 4);
			// Calendar.MONTH is zero-based, so March (2) becomes "03".
			final String month = strFormat(String.valueOf(getGreDate.get(Calendar.MONTH) + 1), 2);
			final String day = strFormat(String.valueOf(getGreDate.get(Calendar.DAY_OF_MONTH)), 2);
			s = year + "-" + month + "-" + day;
		}

		return s;
	}

	//---------------------------------------------------------------
	public void DP_Clear() {
		getGreDate = null;
		setGreDate = null;
		final TextView tvDate = (TextView) findViewById(R.id.tvDate);
		tvDate.setText(null);
	}
	
	//----------------------------
	private static String strFormat(String st,int trueLength) {
		if (st.length() < trueLength) {
			for (int i = 0; i <= trueLength - st.length(); i++) {
				st = "0" + st;
			}
			return st;
		} else {
			return st;
		}
	}

	public interface OnChangeListener {
		void AfterDateChanged(GregorianCalendar gCalendar);
	}

}
