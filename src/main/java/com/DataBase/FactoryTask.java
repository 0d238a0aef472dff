/*
 * Stores tasks in the Task table (task id, type code, terminal, creation date, description), using
 * the connection opened in the constructor. Reads map rows through GetFullTaskFromCursor, which
 * turns blank descriptions into "-" and reformats CreateDate with Utility.ShamsiFormatYYYYMMDD.
 * GetByTaskId returns an open cursor that the caller must close.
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

public class FactoryTask implements IFactory<TaskClass> {
	Context context;
	SQLiteDatabase db;

	public FactoryTask(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<TaskClass> GetAll() {
		Cursor c = db.rawQuery("SELECT * FROM Task", null);
		ArrayList<TaskClass> mList = new ArrayList<TaskClass>();
		if (c != null) {
			while (c.moveToNext()) {

				TaskClass task = GetFullTaskFromCursor(c);
				mList.add(task);

			}
			c.close();
			return mList;

		} else
			return mList;
	}

	@Override
	public TaskClass GetById(int id) {
		Cursor c = db.rawQuery("SELECT * FROM Task Where _id = " + id, null);
		// Returns a blank TaskClass when no row has this id.
		TaskClass task = new TaskClass();
		while (c.moveToNext()) {
			task = GetFullTaskFromCursor(c);
		}
		c.close();
		return task;
	}

	@Override
	public void Insert(TaskClass param) {
		String query = "INSERT INTO Task (TaskId, TaskType, TerminalNo,  CreateDate,  TaskDescription) VALUES ("
				+ param.TaskId
				+ ","
				+ param.TaskTypeCode
				+ ","
				+ param.TerminalNo
				+ ", ?,?);";
		// Insert prefixes the description with a space. An empty description is saved as " " and
		// read back as " " rather than "-", and a null one is saved and read back as " null".
		db.execSQL(query, new Object[] { String.valueOf(param.CreationDate),
				" " + param.TaskDescription });

	}

	@Override
	public void Update(TaskClass param) {
		try {
			// The row is chosen by the local Id. TaskType is left unchanged, and the description
			// is bound without the leading space that Insert adds.
			String query = "Update Task SET  TaskId="
					+ param.TaskId
					+ ",TerminalNo="
					+ param.TerminalNo
					+ " ,CreateDate=?"
					+ " ,TaskDescription=?"
					+ "  where _id = "
					+ param.Id;
			db.execSQL(query, new Object[] { String.valueOf(param.CreationDate),
					String.valueOf(param.TaskDescription) });
		}
		catch(SQLException e)
		{
			Log.e("TAG", "an error accourded at Update Task");
		}
	}

	@Override
	public void Delete(int id) {
		db.execSQL("DELETE FROM Task WHERE Task._id = " + id);

	}

	public static TaskClass GetFullTaskFromCursor(Cursor c) {
		TaskClass task = new TaskClass();
		task.Id = c.getInt(c.getColumnIndex("_id"));
		task.TaskId = c.getInt(c.getColumnIndex("TaskId"));
		task.TaskTypeCode = c.getInt(c.getColumnIndex("TaskType"));
		task.TaskDescription = GetvalueOfString(c.getString(c
				.getColumnIndex("TaskDescription")));
		task.TerminalNo = c.getInt(c.getColumnIndex("TerminalNo"));
		String CreationDate = c.getString(c.getColumnIndex("CreateDate"));
		// toString is called on CreateDate, so every Task row needs a non-null CreateDate.
		task.CreationDate = Utility.ShamsiFormatYYYYMMDD(CreationDate
				.toString());
		return task;
	}

	public static String GetvalueOfString(String str) {
		if (str == null || "".equals(str) || "null".equals(str)) {
			return "-";
		} else {
			return str;
		}

	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor GetByTaskId(int f_TaskId) {
		Cursor c = db.rawQuery("select * from task where TaskId = " + f_TaskId,
				null);
		return c;

	}
}
