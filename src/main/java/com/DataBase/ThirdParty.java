/*
 * Persists ThirdPartyClass records, each with an id, a name and an icon blob, in the ThirdParty
 * table through one handle obtained in the constructor. Insert and Update write the same three
 * columns through ContentValues, and Update finds its row by param._id. GetAll and GetById read
 * rows and turn each into an object with GetFullTransFromCursor. Delete removes one row by _id and
 * DeleteAll removes every row. GetById returns an empty object, not null, when no row has that
 * _id.
 */
package com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lansato.ThirdPartyClass;

import java.util.ArrayList;
import java.util.List;

public class ThirdParty implements IFactory<ThirdPartyClass> {

    Context context;
    SQLiteDatabase db;


    public ThirdParty(Context context) {
        this.context = context;
        db = ConnectionWithContext.ConnectionWritable(context);

    }

    @Override
    public List<ThirdPartyClass> GetAll() {
        Cursor c = db.rawQuery("SELECT * FROM ThirdParty", null);
        ArrayList<ThirdPartyClass> mList = new ArrayList<ThirdPartyClass>();

        if (c != null) {
            while (c.moveToNext()) {
                ThirdPartyClass task = GetFullTransFromCursor(c);
                mList.add(task);
            }
            c.close();
            return mList;
        } else
            return mList;
    }

    @Override
    public ThirdPartyClass GetById(int Id) {
        Cursor c = db.rawQuery("SELECT * FROM ThirdParty Where _id = " + Id, null);
        ThirdPartyClass terminal = new ThirdPartyClass();
        // If several rows share the _id, the last one is kept.
        while (c.moveToNext()) {
            terminal = GetFullTransFromCursor(c);
        }
        c.close();


        return terminal;
    }

    @Override
    public void Update(ThirdPartyClass param) {

        ContentValues cv = new ContentValues();

        cv.put("ThirdPartyId", param.ThirdPartyId);
        cv.put("ThirdPartyName", param.ThirdPartyName);
        cv.put("ThirdPartyIcon", param.ThirdPartyIcon);

        // Only ThirdPartyId, ThirdPartyName and ThirdPartyIcon change; _id is used only to find
        // the row and is passed as a string argument, and an unmatched _id updates nothing.
        db.update("ThirdParty", cv, "_id=?", new String[]{String.valueOf(param._id)});

    }

    @Override
    public void Delete(int Id) {
        db.execSQL("DELETE FROM ThirdParty WHERE _id = " + Id);
    }

    public void DeleteAll() {
        db.execSQL("DELETE FROM ThirdParty ");
    }

    /**
     * Reads _id, ThirdPartyId, ThirdPartyName and the icon blob.
     */
    public static ThirdPartyClass GetFullTransFromCursor(Cursor c) {
        // The cursor must already sit on a row that has all four columns, as the SELECT * queries
        // here provide; this method never moves it.
        ThirdPartyClass thirdPartyClass = new ThirdPartyClass();

        thirdPartyClass._id = c.getInt(c.getColumnIndex("_id"));
        thirdPartyClass.ThirdPartyId = c.getInt(c.getColumnIndex("ThirdPartyId"));
        thirdPartyClass.ThirdPartyName = c.getString(c.getColumnIndex("ThirdPartyName"));
        thirdPartyClass.ThirdPartyIcon = c.getBlob(c.getColumnIndex("ThirdPartyIcon"));

        return thirdPartyClass;
    }

    @Override
    public void Insert(ThirdPartyClass param) {
        // These are the same three columns that Update writes, so a record inserted here and one
        // updated there hold the same set of values.
        ContentValues cv = new ContentValues();

        cv.put("ThirdPartyId", param.ThirdPartyId);
        cv.put("ThirdPartyName", param.ThirdPartyName);
        cv.put("ThirdPartyIcon", param.ThirdPartyIcon);

        db.insert("ThirdParty", null, cv);

    }
}
