/*
 * Builds a vertical layout of three side-by-side NumberPicker wheels above a TextView, and keeps
 * them consistent through one shared change listener. Any wheel change first limits the day wheel
 * to the picked month's length, then rewrites the description. Showing a date always goes year
 * range, year, month, day limit, day, so each value lands inside a range that already fits it.
 * Year bounds come from minYear and maxYear when they are non-zero, and otherwise from yearRange
 * around a centre year.
 */
package com.lansato.PersianDatePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lansato.PersianDatePicker.util.PersianCalendar;

import java.util.Date;

/**
 * Picks a Shamsi date with three wheels (year, month, day). It opens on today; the year wheel
 * spans SetYearRange years on each side of the shown year unless SetMinYear / SetMaxYear fix
 * its ends. The description line under the wheels spells the picked date.
 */
public class PersianDatePicker extends LinearLayout {

	private NumberPicker yearPicker;
	private NumberPicker monthPicker;
	private NumberPicker dayPicker;
	private TextView descriptionView;

	private int yearRange = 10;
	/**
	 * 0 means unset; the year wheel's end is then derived from yearRange instead.
	 */
	private int minYear;
	private int maxYear;
	private boolean displayMonthName = true;

	public PersianDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(HORIZONTAL);
		wheels.setGravity(Gravity.CENTER);
		yearPicker = new NumberPicker(context);
		monthPicker = new NumberPicker(context);
		dayPicker = new NumberPicker(context);
		LayoutParams wheelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
		wheels.addView(yearPicker, wheelParams);
		wheels.addView(monthPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		wheels.addView(dayPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		addView(wheels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		descriptionView = new TextView(context);
		descriptionView.setGravity(Gravity.CENTER);
		addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// applyMonthNames relies on this range holding exactly 12 values; updateDays cuts the day
		// maximum to the length of each month.
		monthPicker.setMaxValue(12);
		monthPicker.setMinValue(1);
		dayPicker.setMaxValue(31);
		dayPicker.setMinValue(1);
		NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateDays();
				updateDescription();
			}
		};
		yearPicker.setOnValueChangedListener(listener);
		monthPicker.setOnValueChangedListener(listener);
		dayPicker.setOnValueChangedListener(listener);

		PersianCalendar today = new PersianCalendar();
		showDate(today.getPersianYear(), today.getPersianMonth(), today.getPersianDay());
		applyMonthNames();
	}

	//-----------------------------------------------------------
	/** Years shown on each side of the current year when no min / max year is set. */
	public void SetYearRange(int range) {
		// A range of zero or less falls back to 10, and the wheel re-centres on the year currently
		// picked.
		yearRange = range > 0 ? range : 10;
		updateYears(yearPicker.getValue());
	}

	public void SetMinYear(int year) {
		minYear = year;
		updateYears(yearPicker.getValue());
	}

	public void SetMaxYear(int year) {
		maxYear = year;
		updateYears(yearPicker.getValue());
	}

	/** Month names ("فروردین") instead of month numbers. */
	public void DisplayMonthName(boolean display) {
		displayMonthName = display;
		applyMonthNames();
		updateDescription();
	}

	public void ShowDescription(boolean show) {
		descriptionView.setVisibility(show ? VISIBLE : GONE);
	}

	public void setDisplayPersianDate(PersianCalendar date) {
		if (date == null)
			return;
		showDate(date.getPersianYear(), date.getPersianMonth(), date.getPersianDay());
	}

	/** The picked date as a Gregorian Date (time of day: now). */
	public Date getDisplayDate() {
		PersianCalendar calendar = new PersianCalendar();
		calendar.setPersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
		return calendar.getTime();
	}

	//-----------------------------------------------------------
	private void showDate(int year, int month, int day) {
		// Years are re-ranged before setValue so the year lies inside the wheel. Days are limited
		// after the month is set, so day 31 shown in month 7 becomes 30.
		updateYears(year);
		yearPicker.setValue(year);
		monthPicker.setValue(month);
		updateDays();
		dayPicker.setValue(Math.min(day, dayPicker.getMaxValue()));
		updateDescription();
	}

	private void updateYears(int centerYear) {
		// With no bounds set, centre 1403 and range 10 give 1393 to 1413.
		int from = minYear != 0 ? minYear : centerYear - yearRange;
		int to = maxYear != 0 ? maxYear : centerYear + yearRange;
		if (from < 0)
			from = 0;
		if (to < from)
			to = from;
		int value = yearPicker.getValue();
		// The minimum is lowered first, so the range is never empty while it moves.
		yearPicker.setMinValue(0);
		yearPicker.setMaxValue(to);
		yearPicker.setMinValue(from);
		// The wheel's value is 0 before any year has been set, so the first call takes centerYear.
		// Later calls keep the picked year, clamped into from..to.
		yearPicker.setValue(Math.max(from, Math.min(to, value == 0 ? centerYear : value)));
	}

	private void updateDays() {
		int days = PersianCalendar.getDaysInMonth(yearPicker.getValue(), monthPicker.getValue());
		int value = dayPicker.getValue();
		dayPicker.setMaxValue(days);
		// If day 31 is picked and then month 8 is chosen, the maximum becomes 30 and the day
		// becomes 30; month 12 in a non-leap year gives 29.
		dayPicker.setValue(Math.max(1, Math.min(days, value)));
	}

	private void applyMonthNames() {
		if (displayMonthName) {
			String[] names = new String[12];
			for (int i = 0; i < 12; i++) {
				names[i] = PersianCalendar.getPersianMonthName(i + 1);
			}
			// The array needs an entry for each of the wheel's 12 values, months 1 to 12; null
			// brings back plain numbers.
			monthPicker.setDisplayedValues(names);
		} else {
			monthPicker.setDisplayedValues(null);
		}
	}

	private void updateDescription() {
		int month = monthPicker.getValue();
		String monthText = displayMonthName ? PersianCalendar.getPersianMonthName(month) : String.valueOf(month);
		// The order is day, month, year, for example "14 مهر 1403" with names on or "14 7 1403"
		// with them off.
		descriptionView.setText(dayPicker.getValue() + " " + monthText + " " + yearPicker.getValue());
	}
}
