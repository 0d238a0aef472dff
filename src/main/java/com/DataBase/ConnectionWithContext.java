package com.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belneto.pepmerchant.Global;
import com.lansato.DataBaseHelper;

/**
 * Hands every factory the one writable connection the app shares, so factories and the static
 * DbRegistry methods see each other's writes and never lock each other out. The context is only
 * used when that connection is not open yet, and only its application context is kept.
 */
public class ConnectionWithContext {

	public static synchronized SQLiteDatabase ConnectionWritable(Context context) {
		SQLiteDatabase db = Global.ConnectionWriteable;
		if (db != null && db.isOpen())
			return db;
		Context appContext = Global.context;
		if (context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		db = new DataBaseHelper(appContext).getWritableDatabase();
		Global.ConnectionWriteable = db;
		return db;
	}
}
