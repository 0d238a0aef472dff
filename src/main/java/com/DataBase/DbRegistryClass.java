/*
 * Holds one DbRegistry row: id, key name, string value and bit flag.
 */
package com.DataBase;

public class DbRegistryClass {

	public int _id;
	public String KeyName;
	public String StringValue;
	public Boolean BitValue;
	
}
