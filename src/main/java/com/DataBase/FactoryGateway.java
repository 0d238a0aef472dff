/*
 * Stores gateways (Domain, TerminalNo, GatewayId) in the Gateway table through the connection
 * opened in the constructor. Every read maps rows through GetFullGatewayFromCursor. The single-row
 * lookups by _id, TerminalNo or GatewayId return a blank GatewayClass when nothing matches.
 * GetTerminalCount counts all rows.
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FactoryGateway implements IFactory<GatewayClass> {
	Context context;
	SQLiteDatabase db;

	public FactoryGateway(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<GatewayClass> GetAll() {
		Cursor c = db.rawQuery("SELECT * FROM Gateway", null);
		ArrayList<GatewayClass> mList = new ArrayList<GatewayClass>();
		if (c != null) {
			while (c.moveToNext()) {

				GatewayClass gate = GetFullGatewayFromCursor(c);
				mList.add(gate);

			}
			c.close();
			return mList;

		} else
			return mList;
	}

	@Override
	public GatewayClass GetById(int id) {

		Cursor c = db.rawQuery("SELECT * FROM Gateway Where _id = " + id, null);
		GatewayClass terminal = new GatewayClass();
		// Each matching row overwrites terminal, so with several matches the last row read is
		// returned; no match leaves the blank object with zero fields.
		while (c.moveToNext()) {
			terminal = GetFullGatewayFromCursor(c);
		}
		c.close();
		return terminal;
	}

	public GatewayClass GetByTerminalNo(int TerminalNo) {

		Cursor c = db.rawQuery("SELECT * FROM Gateway Where TerminalNo = "
				+ TerminalNo, null);
		GatewayClass terminal = new GatewayClass();
		while (c.moveToNext()) {
			terminal = GetFullGatewayFromCursor(c);
		}
		c.close();
		return terminal;
	}
	public GatewayClass GetByGatewayId(int gId) {

		Cursor c = db.rawQuery("SELECT * FROM Gateway Where GatewayId = "
				+ gId, null);
		GatewayClass terminal = new GatewayClass();
		while (c.moveToNext()) {
			terminal = GetFullGatewayFromCursor(c);
		}
		c.close();
		return terminal;
	}

	@Override
	public void Insert(GatewayClass param) {
		try {
			// Only Domain is bound as a parameter, and the two numbers are written into the SQL
			// text. Any exception is caught and dropped, so a failed insert leaves the table
			// unchanged without telling the caller.
			String query = "INSERT INTO Gateway (Domain,TerminalNo,GatewayId) VALUES (?,"
					+ param.TerminalNo
					+ ","
					+ param.GatewayId
					+ ")";
			db.execSQL(query, new Object[] { String.valueOf(param.Domain) });

		}

		catch (Exception ex) {

		}

	}

	@Override
	public void Update(GatewayClass param) {
		String query = "Update Gateway SET  Domain=?"
				+ ",TerminalNo ="
				+ param.TerminalNo
				+ ""
				+ ", GatewayId="
				+ param.GatewayId
				+ "  where _id = " + param._id;
		// The row is chosen by param._id and all three columns are overwritten; a null Domain is
		// stored as the text "null".
		db.execSQL(query, new Object[] { String.valueOf(param.Domain) });
	}

	@Override
	public void Delete(int id) {
		db.execSQL("DELETE FROM Gateway WHERE Gateway._id = " + id);

	}

	public void DeleteAll() {
		db.execSQL("DELETE FROM Gateway ");

	}

	/**
	 * Needs a cursor positioned on a row that includes all four columns, as SELECT * supplies.
	 */
	public static GatewayClass GetFullGatewayFromCursor(Cursor c) {
		GatewayClass terminal = new GatewayClass();
		terminal._id = c.getInt(c.getColumnIndex("_id"));
		terminal.TerminalNo = c.getInt(c.getColumnIndex("TerminalNo"));
		terminal.Domain = c.getString(c.getColumnIndex("Domain"));
		terminal.GatewayId = c.getInt(c.getColumnIndex("GatewayId"));
		return terminal;
	}

	public int GetTerminalCount() {

		// count(*) yields exactly one row, so moveToFirst always finds it; an empty table gives 0.
		Cursor mCount = db.rawQuery("select count(*) from Gateway", null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();
		return count;
	}
}
