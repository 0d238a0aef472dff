package com.lansato;

/**
 * A rial amount's toman value in Persian words (a toman is ten rials), e.g. "15000" gives
 * "یک هزار و پانصد".
 */
public class NumberToLetterConvert {

	private static final String[] ONES = { "", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه" };
	private static final String[] TEENS = { "ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده",
			"هجده", "نوزده" };
	private static final String[] TENS = { "", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود" };
	private static final String[] HUNDREDS = { "", "صد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد",
			"نهصد" };
	private static final String[] SCALES = { "", "هزار", "میلیون", "میلیارد", "تریلیون", "تریلیارد" };

	/**
	 * digits holds only the digits 0-9 of a rial amount (callers strip everything else); its last
	 * digit is dropped. "" gives "", and a toman value too long to name (over 18 digits) is
	 * returned as it is.
	 */
	public static String convert(String digits) {
		if (digits == null)
			return "";
		String number = digits.trim();
		if (number.equals("") || !number.matches("\\d+"))
			return "";
		number = number.substring(0, number.length() - 1).replaceFirst("^0+", "");
		if (number.equals(""))
			return "صفر";
		int groupCount = (number.length() + 2) / 3;
		if (groupCount > SCALES.length)
			return digits;
		// Left-pad to whole groups of three.
		while (number.length() < groupCount * 3) {
			number = "0" + number;
		}
		StringBuilder sb = new StringBuilder();
		for (int g = 0; g < groupCount; g++) {
			int value = Integer.parseInt(number.substring(g * 3, g * 3 + 3));
			if (value == 0)
				continue;
			if (sb.length() > 0)
				sb.append(" و ");
			sb.append(threeDigits(value));
			String scale = SCALES[groupCount - 1 - g];
			if (!scale.equals(""))
				sb.append(" ").append(scale);
		}
		return sb.toString();
	}

	private static String threeDigits(int value) {
		StringBuilder sb = new StringBuilder();
		int hundreds = value / 100;
		int rest = value % 100;
		if (hundreds > 0)
			sb.append(HUNDREDS[hundreds]);
		if (rest > 0) {
			if (sb.length() > 0)
				sb.append(" و ");
			if (rest < 10) {
				sb.append(ONES[rest]);
			} else if (rest < 20) {
				sb.append(TEENS[rest - 10]);
			} else {
				sb.append(TENS[rest / 10]);
				if (rest % 10 > 0)
					sb.append(" و ").append(ONES[rest % 10]);
			}
		}
		return sb.toString();
	}
}
