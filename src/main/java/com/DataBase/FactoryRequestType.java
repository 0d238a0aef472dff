/*
 * Stores request types as IxCode and IxName pairs in the RequestType table, using the connection
 * opened in the constructor. Reads go through GetFullRequestTypeClassFromCursor, and GetById
 * returns a blank object when no row has the id.
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FactoryRequestType implements IFactory<RequestTypeClass> {
	Context context;
	SQLiteDatabase db;

	public FactoryRequestType(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<RequestTypeClass> GetAll() {
		Cursor c = db.rawQuery("SELECT * FROM RequestType", null);
		ArrayList<RequestTypeClass> mList = new ArrayList<RequestTypeClass>();
		if (c != null) {
			while (c.moveToNext()) {

				RequestTypeClass gate = GetFullRequestTypeClassFromCursor(c);
				mList.add(gate);

			}
			c.close();
			return mList;

		} else
			return mList;
	}

	@Override
	public RequestTypeClass GetById(int id) {

		Cursor c = db.rawQuery("SELECT * FROM RequestType Where _id = " + id,
				null);
		RequestTypeClass terminal = new RequestTypeClass();
		while (c.moveToNext()) {
			terminal = GetFullRequestTypeClassFromCursor(c);
		}
		c.close();
		return terminal;
	}

	@Override
	public void Insert(RequestTypeClass param) {
		try {
			// IxCode is placed in the SQL text and IxName is bound. Exceptions are caught and
			// dropped, so a failed insert gives no signal to the caller.
			String query = "INSERT INTO RequestType (IxCode,IxName) VALUES ("
					+ param.IxCode + ",?)";
			db.execSQL(query, new Object[] { String.valueOf(param.IxName) });
		}

		catch (Exception ex) {

		}

	}

	@Override
	public void Update(RequestTypeClass param) {
		// The row is chosen by param._id, so the object must carry the id read from the table;
		// both IxCode and IxName are overwritten.
		String query = "Update RequestType SET  IxCode=" + param.IxCode
				+ ",IxName=?  where _id = " + param._id;
		db.execSQL(query, new Object[] { String.valueOf(param.IxName) });
	}

	@Override
	public void Delete(int id) {
		db.execSQL("DELETE FROM RequestType WHERE _id = " + id);

	}

	public void DeleteAll() {
		db.execSQL("DELETE FROM RequestType ");

	}

	/**
	 * Maps the current row and is shared by GetAll and GetById.
	 */
	public static RequestTypeClass GetFullRequestTypeClassFromCursor(Cursor c) {
		RequestTypeClass RType = new RequestTypeClass();
		RType._id = c.getInt(c.getColumnIndex("_id"));
		RType.IxCode = c.getInt(c.getColumnIndex("IxCode"));
		RType.IxName = c.getString(c.getColumnIndex("IxName"));
		return RType;
	}
}
