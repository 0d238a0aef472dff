/*
 * Converts Gregorian dates to Shamsi year, month and day strings, and converts them back. Every
 * ToShamsi overload turns its input into a 1-based Gregorian year, month and day and hands it to
 * ToShamsiMethod. That method counts days since 1 January and measures them from day 79, using
 * 31-day and then 30-day months. The ShamsiFormat helpers parse date strings along that path and
 * join the zero-padded parts with "/". ToGregorianMethod goes the other way by walking a
 * month-length table that starts after March, and no method keeps any state.
 */
package com.lansato;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ShamsiConvertor {
	/**
	 * Returns the Shamsi "MM/DD" for text that starts with yyyy-MM-dd or yyyy/MM/dd, and returns
	 * "-" for null, empty, "null" or text that does not parse.
	 */
	public static String ShamsiFormatMMDD(String strDate) {
		String newStrDate;
		if (strDate != null && !"".equals(strDate) && !"null".equals(strDate)) {
			strDate = strDate.replace("/", "-");
			// Keeps the first 10 characters, which drops any time part; a string shorter than 10
			// throws StringIndexOutOfBoundsException.
			strDate = strDate.substring(0, 10);
			SimpleDateFormat shamsiDate = new SimpleDateFormat("yyyy-MM-dd");
			newStrDate = "-";
			java.util.Date utilDate;
			try {
				utilDate = shamsiDate.parse(strDate);
			} catch (ParseException e) {
				return newStrDate; 
			}
			// The calendar and SimpleDateFormat both use the default time zone, so the parsed day
			// stays the same.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(utilDate);
			String[] convDate = ToShamsi(calendar);
			newStrDate = strFormat(convDate[1], 2) + "/" + strFormat(convDate[2], 2);
		} else {
			newStrDate = "-";
		}

		return newStrDate;
	}
	/**
	 * Works like ShamsiFormatMMDD but returns the full "yyyy/MM/dd".
	 */
	public static String ShamsiFormatYYYYMMDD(String strDate) {
		String newStrDate;
		if (strDate != null && !"".equals(strDate) && !"null".equals(strDate)) {
			strDate = strDate.replace("/", "-");
			strDate = strDate.substring(0, 10);
			SimpleDateFormat shamsiDate = new SimpleDateFormat("yyyy-MM-dd");
			newStrDate = "-";
			java.util.Date utilDate;
			try {
				utilDate = shamsiDate.parse(strDate);
			} catch (ParseException e) {
				return newStrDate; 
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(utilDate);
			String[] convDate = ToShamsi(calendar);
			newStrDate = strFormat(convDate[0],4) + "/" + strFormat(convDate[1], 2) + "/" + strFormat(convDate[2], 2);
		} else {
			newStrDate = "-";
		}

		return newStrDate;
	}
	public static String ShamsiFormatYYYYMMDD(GregorianCalendar greDate) {
		String[] convDate = ToShamsi(greDate);
		String strDate = strFormat(convDate[0],4) + "/" + strFormat(convDate[1], 2) + "/" + strFormat(convDate[2], 2);
		return strDate;
	}
	static public String[] ToShamsi(Date dateGre) {
		// Date.getYear counts from 1900 and getMonth is zero-based, hence the two adjustments.
		int yearGre = dateGre.getYear() + 1900;
		int monthGre = dateGre.getMonth() + 1;
		int dayGre = dateGre.getDate();
		return ToShamsiMethod(yearGre, monthGre, dayGre);
	}
	static public String[] ToShamsi(int yearGre, int monthGre, int dayGre) {
		return ToShamsiMethod(yearGre, monthGre, dayGre);
	}
	static public String[] ToShamsi(Calendar GreDate) {
		// Calendar.MONTH is zero-based, so 1 is added to match ToShamsiMethod's 1-based month.
		return ToShamsiMethod(GreDate.get(Calendar.YEAR), GreDate.get(Calendar.MONTH) + 1, GreDate.get(Calendar.DAY_OF_MONTH));
	}
	static public String[] ToShamsi(String yearGre, String monthGre, String dayGre) {
		return ToShamsiMethod(Integer.parseInt(yearGre), Integer.parseInt(monthGre), Integer.parseInt(dayGre));
	}
	static public GregorianCalendar ToGregorian(String strDate) {
		// Reads fixed positions, so any single-character separator works, as in "1402/07/15".
		String ShamsiYear = strDate.substring(0, 4);
		String ShamsiMonth = strDate.substring(5, 7);
		String ShamsiDay = strDate.substring(8, 10);
		GregorianCalendar gre = ToGregorian(ShamsiYear, ShamsiMonth, ShamsiDay);
		return gre;
	}
	static public GregorianCalendar ToGregorian(String ShamsiYear, String ShamsiMonth, String ShamsiDay) {
		return ToGregorianMethod(Integer.parseInt(ShamsiYear), Integer.parseInt(ShamsiMonth), Integer.parseInt(ShamsiDay));
	}

	static private GregorianCalendar ToGregorianMethod(int ShamsiYear, int ShamsiMonth, int ShamsiDay) {
		// Month lengths run from April to March, because the walk starts after March; index 10 is
		// February.
		int[] GreMonthLength = { 30, 31, 30, 31, 31, 30, 31, 30, 31, 31, 28, 31 };
		String GreYear, GreMonth, GreDay;
		int dayCount, marchDayDiff;

		// A Shamsi year begins in March of Gregorian year Shamsi+621.
		GreYear = String.valueOf(ShamsiYear + 621);
		if (isLeapYear(GreYear)) {
			// marchDayDiff is the count of March days from Shamsi day 1: it is 12 (20 to 31 March)
			// when that Gregorian year is leap and 11 (21 to 31 March) otherwise.
			marchDayDiff = 12;

		} else {
			marchDayDiff = 11;
		}
		if (isLeapYear(String.valueOf(Integer.parseInt(GreYear) + 1))) {
			GreMonthLength[10]++;
		}
		if (ShamsiMonth >= 1 && ShamsiMonth <= 6) {
			// dayCount is the 1-based day of the Shamsi year; 186 is six 31-day months.
			dayCount = ((ShamsiMonth - 1) * 31) + ShamsiDay;
		} else {
			dayCount = ((ShamsiMonth - 7) * 30) + 186 + ShamsiDay;
		}
		if (dayCount > marchDayDiff) {
			int remainDay;
			int i = 0;
			remainDay = dayCount - marchDayDiff;
			// For example, Shamsi 7/01 in a non-leap year gives dayCount 187 and remainDay 176,
			// which stops at i=5 with 23 left, so the result is 23 September.
			while (remainDay > GreMonthLength[i]) {
				remainDay -= GreMonthLength[i];
				i++;
			}
			GreDay = String.valueOf(remainDay);
			// Index 9 onward is January to March of the next Gregorian year, so i-8 gives the
			// month and the year is incremented.
			if (i > 8) {
				GreMonth = String.valueOf(i - 8);
				GreYear = String.valueOf(Integer.parseInt(GreYear) + 1);
			} else {
				GreMonth = String.valueOf(i + 4);
			}
		} else {
			// A day that falls inside March, so with marchDayDiff 11, Shamsi day 1 becomes 21
			// March.
			GreDay = String.valueOf(31 - marchDayDiff + dayCount);
			GreMonth = "03";
		}
		GregorianCalendar greCal = new GregorianCalendar(Integer.parseInt(GreYear), Integer.parseInt(GreMonth) - 1, Integer.parseInt(GreDay));
		return greCal;
	}

	static private String[] ToShamsiMethod(int yearGre, int monthGre, int dayGre) {
		String yearShamsi, monthShamsi, dayShamsi;
		int dayDiff;
		long diffInMillies = 0;
		try {
			// GregorianCalendar is lenient, so an out-of-range day rolls over instead of failing;
			// if it did throw, diffInMillies would stay 0, which means 1 January.
			GregorianCalendar dateNow = new GregorianCalendar(yearGre, monthGre - 1, dayGre);
			GregorianCalendar dateFirstDay = new GregorianCalendar(yearGre, 0, 1);

			long miliseconds1 = dateNow.getTimeInMillis();
			long miliseconds2 = dateFirstDay.getTimeInMillis();
			diffInMillies = miliseconds1 - miliseconds2;
		} catch (Exception e) {
		}
		// Rounding absorbs daylight-saving hour shifts, so days is the 0-based day of the year,
		// where 1 January is 0.
		int days = (int) Math.round(diffInMillies / (1000.0 * 60 * 60 * 24));
		boolean isInFirstHalfOfYear;

		// Day 79 is 21 March in a non-leap year and starts Shamsi month 1.
		if (days >= 79) {
			yearShamsi = strFormat(String.valueOf(yearGre - 621), 4);
			// Offset 186 still gives 07/01 here, because 186/31+1 is 7 and 186%31+1 is 1.
			if (days - 79 <= 186) {
				isInFirstHalfOfYear = true;
			} else {
				isInFirstHalfOfYear = false;
			}
			if (isInFirstHalfOfYear) {
				monthShamsi = strFormat(String.valueOf(((days - 79) / 31) + 1), 2);
				dayShamsi = strFormat(String.valueOf(((days - 79) % 31) + 1), 2);
			} else {
				// 265 is 79+186, so day 266 gives month 7, day 2.
				monthShamsi = strFormat(String.valueOf(((days - 265) / 30) + 7), 2);
				dayShamsi = strFormat(String.valueOf(((days - 265) % 30) + 1), 2);
			}
		} else {
			// Days before 79 belong to the previous Shamsi year; for example, 1 January after a
			// non-leap year gives (0+10)/30+10 = month 10 and day 11.
			yearShamsi = strFormat(String.valueOf(yearGre - 622), 4);
			if (isLeapYear(String.valueOf(yearGre - 1))) {
				dayDiff = 11;
			} else {
				dayDiff = 10;
			}
			monthShamsi = strFormat(String.valueOf((days + dayDiff) / 30 + 10), 2);
			dayShamsi = strFormat(String.valueOf((days + dayDiff) % 30 + 1), 2);
		}

		// The order is year, month, day, all as zero-padded strings.
		String[] stDate = { yearShamsi, monthShamsi, dayShamsi };
		return stDate;
	}

	/**
	 * Prepends zeros while the counter stays at most trueLength minus the current, growing length;
	 * "5" with 2 becomes "05" and "123" with 4 becomes "0123". Longer strings are returned
	 * unchanged.
	 */
	static private String strFormat(String st, int trueLength) {
		int i;
		if (st.length() < trueLength) {
			for (i = 0; i <= trueLength - st.length(); i++) {
				st = "0" + st;
			}
			return st;
		} else {
			return st;
		}
	}
	/**
	 * Gregorian rule: a year divisible by 4 is leap, except centuries that are not divisible by
	 * 400.
	 */
	static private boolean isLeapYear(String year) {
		boolean isLeapYear;
		int yearInt = Integer.parseInt(year);
		if (yearInt % 4 == 0) {
			if (yearInt % 100 == 0) {
				if (yearInt % 400 == 0) {
					isLeapYear = true;
				} else {
					isLeapYear = false;
				}
			} else {
				isLeapYear = true;
			}
		} else {
			isLeapYear = false;
		}
		return isLeapYear;
	}
	/**
	 * Offsets the year by 38 and 39 (39 and 40 if negative), scales each modulo 2820, and keeps
	 * three fractional digits. It returns true when the first is at most Y and the second exceeds
	 * it; year 0 gives false.
	 */
	static public boolean isLeapYearShamsi(String yearShamsi) {
		int year = Integer.parseInt(yearShamsi);
		int year1, year2;
		double x, x1;
		double Y = 266;
		double A = 0.025;
		double y1, y2;
		if (year > 0) {
			year1 = year2 = year;
			year1 = year1 + 38;
			year2 = year2 + 39;
			x = (year1) % 2820 * 0.24219;
			x1 = (year2) % 2820 * 0.24219;
			y1 = x + A;
			y2 = x1 + A;
		} else if (year < 0) {
			year1 = year2 = year;
			year1 = year1 + 39;
			year2 = year2 + 40;
			x = (year1) % 2820 * 0.24219;
			x1 = (year2) % 2820 * 0.24219;
			y1 = x + A;
			y2 = x1 + A;
		} else {
			return false;
		}
		y1 = (int) ((y1 - (int) y1) * 1000);
		y2 = (int) ((y2 - (int) y2) * 1000);

		if (y1 <= Y && y2 > Y) {
			return true;
		} else {
			return false;
		}
	}

}
