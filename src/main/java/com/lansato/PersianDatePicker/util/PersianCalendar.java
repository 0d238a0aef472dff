package com.lansato.PersianDatePicker.util;

import com.lansato.ShamsiConvertor;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also knows its Shamsi (Persian) date. Month numbers of the Persian
 * date run 1 to 12. ShamsiConvertor converts between the two.
 */
public class PersianCalendar extends GregorianCalendar {

	private static final String[] MONTH_NAMES = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر",
			"آبان", "آذر", "دی", "بهمن", "اسفند" };

	private int persianYear;
	private int persianMonth;
	private int persianDay;

	/** Today. */
	public PersianCalendar() {
		super();
		calculatePersianDate();
	}

	/**
	 * month is 1 to 12. The Gregorian date moves to the same day; the time of day is kept.
	 */
	public void setPersianDate(int year, int month, int day) {
		GregorianCalendar gregorian = ShamsiConvertor.ToGregorian(String.valueOf(year), String.valueOf(month),
				String.valueOf(day));
		set(gregorian.get(YEAR), gregorian.get(MONTH), gregorian.get(DAY_OF_MONTH));
		calculatePersianDate();
	}

	/**
	 * date is "yyyy/MM/dd" (or with "-"), e.g. "1403/07/14". Text that does not parse leaves the
	 * date unchanged.
	 */
	public void setPersianDate(String date) {
		if (date == null)
			return;
		String[] parts = date.trim().split("[/\\-]");
		if (parts.length < 3)
			return;
		try {
			setPersianDate(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
					Integer.parseInt(parts[2].trim()));
		} catch (NumberFormatException ignored) {
		}
	}

	public int getPersianYear() {
		return persianYear;
	}

	/** 1 to 12. */
	public int getPersianMonth() {
		return persianMonth;
	}

	public int getPersianDay() {
		return persianDay;
	}

	public String getPersianMonthName() {
		return MONTH_NAMES[persianMonth - 1];
	}

	public static String getPersianMonthName(int month) {
		return MONTH_NAMES[month - 1];
	}

	/** 31 days in months 1-6, 30 in 7-11, and 29 or 30 in month 12. */
	public static int getDaysInMonth(int year, int month) {
		if (month <= 6)
			return 31;
		if (month <= 11)
			return 30;
		return PersianCalendarUtils.isPersianLeapYear(year) ? 30 : 29;
	}

	private void calculatePersianDate() {
		String[] shamsi = ShamsiConvertor.ToShamsi(this);
		persianYear = Integer.parseInt(shamsi[0]);
		persianMonth = Integer.parseInt(shamsi[1]);
		persianDay = Integer.parseInt(shamsi[2]);
	}
}
