/*
 * Maps rows of the Terminal table to TerminalClass objects and back, through one database handle
 * obtained in the constructor and shared by every read and write. Reads go through rawQuery, and
 * GetFullTerminalFromCursor turns each row into an object. Writes go through execSQL. Lookups by
 * _id or TerminalNo return a freshly built, empty TerminalClass rather than null when no row
 * matches. isWebTerminal is stored as the text of its Boolean value and read back by comparing it
 * with "true".
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FactoryTerminal implements IFactory<TerminalClass> {
    Context context;
    SQLiteDatabase db;

    public FactoryTerminal(Context context) {
        this.context = context;
        // The handle is kept for the object's whole lifetime and no method here closes it, so
        // every later call reuses it.
        db = ConnectionWithContext.ConnectionWritable(context);

    }

    public List<TerminalClass> GetAll() {
        Cursor c = db.rawQuery("SELECT * FROM Terminal", null);
        ArrayList<TerminalClass> mList = new ArrayList<TerminalClass>();
        if (c != null) {
            while (c.moveToNext()) {
                TerminalClass task = GetFullTerminalFromCursor(c);
                mList.add(task);
            }
            c.close();
            return mList;
        }

            return mList;
    }


    public TerminalClass GetById(int Id) {
        Cursor c = db.rawQuery("SELECT * FROM Terminal Where _id = " + Id, null);
        TerminalClass terminal = new TerminalClass();
        // If several rows match, each pass overwrites the result, so the last row wins; with no
        // match the default object from the line above comes back with _id 0.
        while (c.moveToNext()) {
            terminal = GetFullTerminalFromCursor(c);
        }
        c.close();

        return terminal;
    }

    public TerminalClass GetByTerminalNo(int TerminalNo) {
        Cursor c = db.rawQuery("SELECT * FROM Terminal Where TerminalNo = " + TerminalNo, null);
        TerminalClass terminal = new TerminalClass();
        // TerminalNo is not assumed unique: as in GetById, the last matching row is returned, or
        // an empty object when none match.
        while (c.moveToNext()) {
            terminal = GetFullTerminalFromCursor(c);
        }
        c.close();

        return terminal;
    }

    @Override
    public void Insert(TerminalClass param) {

        final String query="INSERT INTO Terminal (TerminalNo,isWebTerminal,MerchantNo,MerchantName) VALUES (?,?,?,?)";
        // Non-integer fields are bound as their String.valueOf text, so a true flag is stored as
        // "true", the exact text GetFullTerminalFromCursor compares against when reading it back.
        db.execSQL(query, new Object[]{param.TerminalNo, String.valueOf(param.isWebTerminal), String.valueOf(param.MerchantNo), String.valueOf(param.MerchantName)});
    }

    @Override
    public void Update(TerminalClass param) {
        final String query="Update Terminal SET  TerminalNo=? ,isWebTerminal=? ,MerchantNo=? ,MerchantName=?  where _id = ?";
        // The row is chosen by param._id, the last bound value; all four other columns are
        // overwritten with the object's current values.
        db.execSQL(query, new Object[]{param.TerminalNo, String.valueOf(param.isWebTerminal), String.valueOf(param.MerchantNo), String.valueOf(param.MerchantName), param._id});
    }

    public void Delete(int _id) {
            db.execSQL("DELETE FROM Terminal WHERE Terminal._id = " + _id);
    }

    public void DeleteAll() {
        db.execSQL("DELETE FROM Terminal ");
    }

    public static TerminalClass GetFullTerminalFromCursor(Cursor c) {
        TerminalClass terminal = new TerminalClass();
        terminal._id = c.getInt(c.getColumnIndex("_id"));
        terminal.TerminalNo = c.getInt(c.getColumnIndex("TerminalNo"));
        // Only the exact text "true" yields true; "True", "1" or "false" all give false.
        terminal.isWebTerminal = c.getString(c.getColumnIndex("isWebTerminal")).equals("true");
        terminal.MerchantNo = c.getString(c.getColumnIndex("MerchantNo"));
        terminal.MerchantName = c.getString(c.getColumnIndex("MerchantName"));
        return terminal;
    }
    public int GetTerminalCount(){

        Cursor mCount= db.rawQuery("select count(*) from Terminal", null);
        // count(*) always returns exactly one row, so moveToFirst lands on it; an empty table
        // yields 0.
        mCount.moveToFirst();
        int count= mCount.getInt(0);
        mCount.close();
        return count;
    }
}
