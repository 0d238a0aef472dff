/*
 * Stores support requests in the SupportRequest table, each with a request id, type, terminal,
 * creation date, description, gateway name and status. Rows are read back through
 * GetFullSupportRequestFromCursor, which replaces blank text with "-" and reformats CreateDate
 * through Utility.ShamsiFormatYYYYMMDD. GetByStatus joins the RequestId values of rows in a set of
 * statuses into one comma-separated string. UpdateStatus matches by RequestId rather than _id, and
 * GetByRequestd hands an open cursor to the caller.
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lansato.Utility;

import java.util.ArrayList;
import java.util.List;

public class FactorySupportRequest implements IFactory<SupportRequest> {
	Context context;
	SQLiteDatabase db;

	public FactorySupportRequest(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<SupportRequest> GetAll() {
		Cursor c = db.rawQuery("SELECT * FROM SupportRequest", null);
		ArrayList<SupportRequest> mList = new ArrayList<SupportRequest>();
		if (c != null) {
			while (c.moveToNext()) {

				SupportRequest task = GetFullSupportRequestFromCursor(c);
				mList.add(task);

			}
			c.close();
			return mList;

		} else
			return mList;
	}

	@Override
	public SupportRequest GetById(int id) {
		Cursor c = db.rawQuery("SELECT * FROM SupportRequest Where _id = " + id,
				null);
		SupportRequest task = new SupportRequest();
		while (c.moveToNext()) {
			task = GetFullSupportRequestFromCursor(c);
		}
		c.close();
		return task;
	}
	
	public  String  GetByStatus(String  status) {
		// status goes as-is inside IN (...), so the caller passes a list such as "1,3". Matching
		// rows with RequestId 7 and 9 give "7,9", and no match gives "".
		Cursor c = db.rawQuery("SELECT * FROM SupportRequest Where Status in " + " " + " ("+status+")",
				null);
		String re="";
		while (c.moveToNext()) {
			if(re=="")
				re=GetRequestForStatus(c)+"";
			else
				re=re+","+GetRequestForStatus(c);	
		}
		c.close();
		return re;
	}

	@Override
	public void Insert(SupportRequest param) {
		String query = "INSERT INTO SupportRequest (RequestId, RequestType, TerminalNo,  CreateDate,  Description,GatewayName,Status) VALUES ("
				+ param.RequestId
				+ ","
				+ param.RequestType
				+ ","
				+ param.TerminalNo
				+ ", ?,?,? , " + param.Status + ");";
		// Bound values follow column order: CreateDate, Description, GatewayName. A null
		// Description or GatewayName becomes the text "null", which is read back as "-".
		db.execSQL(query, new Object[] { String.valueOf(param.CreationDate),
				String.valueOf(param.Description), String.valueOf(param.GatewayName) });

	}

	@Override
	public void Update(SupportRequest param) {
		try {
			// The row is chosen by the local Id, and RequestType is left unchanged. An
			// SQLException is only logged.
			String query = "Update SupportRequest SET  RequestId="
					+ param.RequestId + ",TerminalNo=" + param.TerminalNo
					+ " ,CreateDate=? ,Description=?,GatewayName=?, Status=" + param.Status
					+ "  where _id = " + param.Id;
			db.execSQL(query, new Object[] { String.valueOf(param.CreationDate),
					String.valueOf(param.Description), String.valueOf(param.GatewayName) });
		} catch (SQLException e) {
			Log.e("TAG", "an error accourded at Update Task");
		}
	}
	
	public void UpdateStatus(int id,int status) {
		try {
			// Matches by RequestId, so every row sharing that request id gets the new status.
			String query = "Update SupportRequest SET  Status="+ status+"  where RequestId= " + id;
			db.execSQL(query);
		} catch (SQLException e) {
			Log.e("TAG", "an error accourded at Update Task");
		}
	}

	@Override
	public void Delete(int id) {
		db.execSQL("DELETE FROM SupportRequest WHERE SupportRequest._id = " + id);

	}

	public static SupportRequest GetFullSupportRequestFromCursor(Cursor c) {
		SupportRequest re = new SupportRequest();
		re.Id = c.getInt(c.getColumnIndex("_id"));
		re.RequestId = c.getInt(c.getColumnIndex("RequestId"));
		re.RequestType = c.getInt(c.getColumnIndex("RequestType"));
		re.Description = GetvalueOfString(c.getString(c
				.getColumnIndex("Description")));
		re.TerminalNo = c.getInt(c.getColumnIndex("TerminalNo"));
		String CreationDate = c.getString(c.getColumnIndex("CreateDate"));
		// toString is called on CreateDate, so a row with a null CreateDate throws here.
		re.CreationDate = Utility.ShamsiFormatYYYYMMDD(CreationDate.toString());
		re.GatewayName=GetvalueOfString(c.getString(c.getColumnIndex("GatewayName")));
		re.Status=c.getInt(c.getColumnIndex("Status"));

		return re;
	}
	
	public static int GetRequestForStatus(Cursor c) {
		return c.getInt(c.getColumnIndex("RequestId"));
	}

	public static String GetvalueOfString(String str) {
		if (str == null || "".equals(str) || "null".equals(str)) {
			return "-";
		} else {
			return str;
		}

	}

	/**
	 * Returns the open cursor; the caller must close it.
	 */
	public Cursor GetByRequestd(int f_TaskId) {
		Cursor c = db.rawQuery("select * from SupportRequest where RequestId = "
				+ f_TaskId, null);
		return c;

	}
}
