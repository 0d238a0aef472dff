/*
 * Keeps card requests in the CardRequest table through one writable SQLite connection, opened in
 * the constructor and shared by every method.
 */
package com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lansato.RequestCardClass;

import java.util.List;

/**
 * Card requests live in the CardRequest table. Insert is the only method here that adds rows.
 */
public class CardRequestDb  implements IFactory< RequestCardClass>{

	Context context;
	SQLiteDatabase db;
	
	public CardRequestDb(Context context)
	{
		this.context = context;
		// The connection is fetched once here and reused by every later call, so the object needs
		// a valid Context before any method runs.
		db = ConnectionWithContext.ConnectionWritable(context);
	}
	

	@Override
	public List<RequestCardClass> GetAll() {
		return null;
	}

	@Override
	public RequestCardClass GetById(int id) {
		
		db.rawQuery("SELECT * FROM CardRequest Where _id = " + id, null).close();
		RequestCardClass terminal =new  RequestCardClass();
		return terminal;
	}

	@Override
	public void Insert(RequestCardClass param) {
		ContentValues cv = new ContentValues();
		cv.put("CardRequestId", param.CardRequestId);
		cv.put("StatusIs", param.StatusIs);
		cv.put("DateOf", param.DateOf);
		// insert returns the new row id, or -1 on error, instead of throwing.
		db.insert("CardRequest", null, cv);

	}

	@Override
	public void Update(RequestCardClass param) {

	}

	@Override
	public void Delete(int id) {

	}
	
	

	/**
	 * Removes every CardRequest row; any exception is caught and dropped, so the caller cannot
	 * tell whether the delete ran.
	 */
	public void DeleteAll() {
		try {
			String query = "DELETE FROM CardRequest ";
			db.execSQL(query);

		}

		catch (Exception ex) {

		}

	}
}
