package com.lansato;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's one SQLite file. onCreate builds the tables the com.DataBase factories read and
 * write, and seeds the DbRegistry rows that are read before anything writes them:
 * FactoryDBRegistry.SetValueByKeyName only updates, so a key without a row would never be stored.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "pepmerchant.db";
	public static final int DB_VERSION = 1;

	/**
	 * Base address of the web services. Service file names are appended with no separator, so it
	 * ends with "/". Settings, tests and runs overwrite it.
	 */
	public static final String DEFAULT_WEB_SERVICE_URL = "http://localhost:8080/";
	/** Milliseconds, handed unconverted to the SOAP transport. */
	public static final String DEFAULT_TIME_OUT = "30000";
	public static final String DEFAULT_APP_FOLDER = "pepmerchant";

	private static final String[] TABLES = {
			"CREATE TABLE DbRegistry (_id INTEGER PRIMARY KEY AUTOINCREMENT, KeyName TEXT, StringValue TEXT, BitValue INTEGER DEFAULT 0)",
			"CREATE TABLE Terminal (_id INTEGER PRIMARY KEY AUTOINCREMENT, TerminalNo INTEGER, isWebTerminal TEXT, MerchantNo TEXT, MerchantName TEXT)",
			"CREATE TABLE Gateway (_id INTEGER PRIMARY KEY AUTOINCREMENT, Domain TEXT, TerminalNo INTEGER, GatewayId INTEGER)",
			"CREATE TABLE RequestType (_id INTEGER PRIMARY KEY AUTOINCREMENT, IxCode INTEGER, IxName TEXT)",
			"CREATE TABLE SupportRequest (_id INTEGER PRIMARY KEY AUTOINCREMENT, RequestId INTEGER, RequestType INTEGER, TerminalNo INTEGER, CreateDate TEXT, Description TEXT, GatewayName TEXT, Status INTEGER DEFAULT 0)",
			"CREATE TABLE Task (_id INTEGER PRIMARY KEY AUTOINCREMENT, TaskId INTEGER, TaskType INTEGER, TerminalNo INTEGER, CreateDate TEXT, TaskDescription TEXT)",
			"CREATE TABLE UnSuccessTransactions (_id INTEGER PRIMARY KEY AUTOINCREMENT, TransactionIndex INTEGER, CreatedDate TEXT)",
			"CREATE TABLE GiftCards (_id INTEGER PRIMARY KEY AUTOINCREMENT, Count INTEGER, Image BLOB)",
			"CREATE TABLE CardRequest (_id INTEGER PRIMARY KEY AUTOINCREMENT, CardRequestId INTEGER, StatusIs INTEGER, DateOf TEXT)",
			"CREATE TABLE ThirdParty (_id INTEGER PRIMARY KEY AUTOINCREMENT, ThirdPartyId INTEGER, ThirdPartyName TEXT, ThirdPartyIcon BLOB)",
			"CREATE TABLE Bank2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, Logo BLOB, PersianName TEXT, EnglishName TEXT)",
			// PanPreNumber is compared with a bound String, so it is kept as text.
			"CREATE TABLE Bank (_id INTEGER PRIMARY KEY AUTOINCREMENT, PanPreNumber TEXT, F_Bank2Id INTEGER)" };

	/**
	 * Seeded DbRegistry rows as {KeyName, StringValue}. None is NULL, since callers dereference the
	 * values.
	 */
	private static final String[][] REGISTRY = {
			{ "WebServiceURL", DEFAULT_WEB_SERVICE_URL },
			{ "TimeOut", DEFAULT_TIME_OUT },
			{ "MobileNumber", "" },
			{ "Password", "" },
			{ "IsActive", "false" },
			{ "Email", "" },
			{ "FirstName", "" },
			{ "LastName", "" },
			{ "NationalNo", "" },
			{ "CharityVersion", "0" },
			{ "BankListVersion", "0" },
			{ "AppFolder", DEFAULT_APP_FOLDER },
			{ "PackageName", "" },
			{ "PackageUrlPath", "" },
			{ "ReadAgreement", "" },
			{ "LastTransactionIndex", "0" },
			{ "IsFirstBack", "false" },
			{ "MapRadius", "5000" },
			{ "PrivateKey", "" } };

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL(table);
		}
		for (String[] row : REGISTRY) {
			ContentValues cv = new ContentValues();
			cv.put("KeyName", row[0]);
			cv.put("StringValue", row[1]);
			cv.put("BitValue", 0);
			db.insert("DbRegistry", null, cv);
		}
		// Read only through its BitValue; 1 shows the developer settings (address and timeout).
		ContentValues cv = new ContentValues();
		cv.put("KeyName", "IsDevelop");
		cv.put("StringValue", "");
		cv.put("BitValue", 0);
		db.insert("DbRegistry", null, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
