package com.lansato.PersianDatePicker.util;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also knows its Shamsi (Persian) date. Month numbers of the Persian
 * date run 1 to 12. The conversion goes through the Julian day number with PersianCalendarUtils.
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
		long julianDay = PersianCalendarUtils.persianToJulian(year, month - 1, day);
		int[] gregorian = julianDayToGregorian(julianDay);
		set(gregorian[0], gregorian[1] - 1, gregorian[2]);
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
		long julianDay = gregorianToJulianDay(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
		long packed = PersianCalendarUtils.julianToPersian(julianDay);
		persianYear = (int) (packed >> 16);
		persianMonth = (int) ((packed >> 8) & 0xFF) + 1;
		persianDay = (int) (packed & 0xFF);
	}

	/** month is 1 to 12. */
	private static long gregorianToJulianDay(int year, int month, int day) {
		int a = (14 - month) / 12;
		long y = year + 4800 - a;
		long m = month + 12 * a - 3;
		return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
	}

	/** Answers {year, month 1-12, day}. */
	private static int[] julianDayToGregorian(long julianDay) {
		long a = julianDay + 32044;
		long b = (4 * a + 3) / 146097;
		long c = a - 146097 * b / 4;
		long d = (4 * c + 3) / 1461;
		long e = c - 1461 * d / 4;
		long m = (5 * e + 2) / 153;
		int day = (int) (e - (153 * m + 2) / 5 + 1);
		int month = (int) (m + 3 - 12 * (m / 10));
		int year = (int) (100 * b + d - 4800 + m / 10);
		return new int[] { year, month, day };
	}
}
