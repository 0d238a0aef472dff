/*
 * Keeps key/value settings in the DbRegistry table. Instance methods work by row id through the
 * connection opened in the constructor, and they map rows through GetDbRegistryFromCursor, which
 * turns empty, null or the text "null" into "-". Static methods work by KeyName through
 * Global.ConnectionWriteable instead, so that connection must be open before they are called.
 * InsertOrUpdateValueByKeyName looks a key up first, then updates or inserts it.
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belneto.pepmerchant.Global;

import java.util.ArrayList;
import java.util.List;

public class FactoryDBRegistry implements IFactory<DbRegistryClass> {

	Context context;
	SQLiteDatabase db;

	public FactoryDBRegistry(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<DbRegistryClass> GetAll() {

		// Only _id, KeyName and StringValue are selected, so BitValue stays null in the returned
		// objects.
		Cursor c = db
				.rawQuery(
						"SELECT _id, KeyName, StringValue FROM DbRegistry",
						null);
		ArrayList<DbRegistryClass> mList = new ArrayList<DbRegistryClass>();
		if (c != null) {
			while (c.moveToNext()) {

				DbRegistryClass dbRegistry = GetDbRegistryFromCursor(c);
				mList.add(dbRegistry);

			}
			c.close();
			return mList;
		} else {
			return mList;
		}
	}

	@Override
	public DbRegistryClass GetById(int id) {
		Cursor c = db
				.rawQuery(
						"SELECT _id, KeyName, StringValue FROM DbRegistry Where _id = "
								+ id, null);
		DbRegistryClass dbRegistry = new DbRegistryClass();
		// If no row matches, a blank DbRegistryClass with _id 0 is returned rather than null.
		while (c.moveToNext()) {
			dbRegistry = GetDbRegistryFromCursor(c);
		}
		c.close();
		return dbRegistry;
	}

	@Override
	public void Insert(DbRegistryClass param) {

		String query = "INSERT INTO DbRegistry (KeyName, StringValue) VALUES (? , ?);";
		// String.valueOf turns a null field into the text "null", which GetvalueOfString later
		// reads back as "-".
		db.execSQL(query, new Object[] { String.valueOf(param.KeyName),
				String.valueOf(param.StringValue) });

	}

	@Override
	public void Update(DbRegistryClass param) {
		String query = "Update DbRegistry SET  KeyName=?"
				+ ", StringValue=?"
				+ "  where _id = " + param._id;
		db.execSQL(query, new Object[] { String.valueOf(param.KeyName),
				String.valueOf(param.StringValue) });

	}

	@Override
	public void Delete(int id) {
		db.execSQL("DELETE FROM DbRegistry WHERE DbRegistry._id = " + id);

	}

	/**
	 * Returns "" when the key is absent; with duplicate keys, the first row returned is used.
	 */
	public static String GetByKeyName(String keyName) {
		String result = "";
		SQLiteDatabase db = Global.ConnectionWriteable;
		Cursor c = db.rawQuery(
				"SELECT * FROM DbRegistry WHERE KeyName=?",
				new String[] { String.valueOf(keyName) });
		if (c.moveToFirst()) {
			result = c.getString(c.getColumnIndex("StringValue"));
		}

		c.close();
		return result;
	}

	public static boolean GetByKeyNameBitValue(String keyName) {
		boolean result = false;
		SQLiteDatabase db = Global.ConnectionWriteable;
		Cursor c = db.rawQuery(
				"SELECT * FROM DbRegistry WHERE KeyName=?",
				new String[] { String.valueOf(keyName) });
		if (c.moveToFirst()) {
			// BitValue is read as an int, so any nonzero stored value counts as true; a missing
			// key also yields false.
			if (c.getInt(c.getColumnIndex("BitValue")) != 0) {
				result = true;
			} else
				result = false;
		}

		c.close();
		return result;
	}

	public static void SetValueByKeyName(String keyName, String value) {

		SQLiteDatabase db = Global.ConnectionWriteable;
		// The UPDATE goes through rawQuery, and moving to the first row makes the statement
		// execute before the cursor is closed. An absent key changes no row.
		Cursor cu = db.rawQuery("UPDATE DbRegistry SET  StringValue=?"
				+ " WHERE KeyName=?", new String[] { String.valueOf(value),
				String.valueOf(keyName) });
		cu.moveToFirst();
		cu.close();

	}

	public static void InsertOrUpdateValueByKeyName(String keyName, String value) {
		// Null or empty values return at once, so this method cannot clear an existing setting.
		if (value == null || value.equals(""))
			return;
		SQLiteDatabase db = Global.ConnectionWriteable;

		Cursor c = db.rawQuery(
				"SELECT * FROM DbRegistry WHERE KeyName=?",
				new String[] { String.valueOf(keyName) });
		// When the key exists, every row with that key gets the new value; otherwise a single new
		// row is inserted.
		if (c.moveToFirst()) {
			c.close();

			Cursor cu = db.rawQuery("UPDATE DbRegistry SET  StringValue=?"
					+ " WHERE KeyName=?", new String[] { value,
					String.valueOf(keyName) });
			cu.moveToFirst();
			cu.close();

		} else {

			c.close();

			String query = "INSERT INTO DbRegistry (KeyName, StringValue) VALUES (? , ?);";
			db.execSQL(query, new Object[] { String.valueOf(keyName), value });
		}

	}

	private DbRegistryClass GetDbRegistryFromCursor(Cursor c) {

		DbRegistryClass dbRegistry = new DbRegistryClass();

		dbRegistry._id = c.getInt(c.getColumnIndex("_id"));
		dbRegistry.KeyName = GetvalueOfString(c.getString(c
				.getColumnIndex("KeyName")));
		dbRegistry.StringValue = GetvalueOfString(c.getString(c
				.getColumnIndex("StringValue")));

		return dbRegistry;

	}

	private String GetvalueOfString(String str) {
		// null, "" and "null" all become "-", while "abc" is returned unchanged.
		if (str == null || "".equals(str) || "null".equals(str)) {
			return "-";
		} else {
			return str;
		}

	}

}
