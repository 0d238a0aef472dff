/*
 * Plain holder for a bank's two names and its logo bytes.
 */
package com.lansato;

public class BankClass {
	public String persianName;
	public byte[] logo;
	public String englishName;
}
