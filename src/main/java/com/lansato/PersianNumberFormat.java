/*
 * Maps each ASCII digit to the character at the same offset from U+06F0 and copies everything else
 * unchanged.
 */
package com.lansato;

/**
 * Writes ASCII digits as Persian digits.
 */
public class PersianNumberFormat {

	public static String toPersianNumber(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (ch >= '0' && ch <= '9')
				ch = (char) ('\u06F0' + (ch - '0'));
			sb.append(ch);
		}
		return sb.toString();
	}
}
