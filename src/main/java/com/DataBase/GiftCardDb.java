/*
 * Keeps gift card rows, each holding a count and an image blob, in the GiftCards table through one
 * handle obtained in the constructor. Insert uses ContentValues, Delete uses a bound argument, and
 * GetAll maps each row with GetFullTransFromCursor. isExist reads only the _id column, through
 * GetIdTransFromCursor, to tell whether any row is present.
 */
package com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lansato.GiftCardClass;

import java.util.ArrayList;
import java.util.List;

public class GiftCardDb implements IFactory<GiftCardClass> {
    Context context;
    SQLiteDatabase db;


    public GiftCardDb(Context context) {
        this.context = context;
        db = ConnectionWithContext.ConnectionWritable(context);
    }

    @Override
    public List<GiftCardClass> GetAll() {
        Cursor c = db.rawQuery("SELECT * FROM GiftCards", null);
        ArrayList<GiftCardClass> mList = new ArrayList<GiftCardClass>();

        if (c != null) {
            while (c.moveToNext()) {
                GiftCardClass task = GetFullTransFromCursor(c);
                mList.add(task);
            }
            c.close();
            return mList;
        } else
            return mList;
    }

    public static GiftCardClass GetFullTransFromCursor(Cursor c) {
        GiftCardClass giftCardClass = new GiftCardClass();

        giftCardClass._id = c.getInt(c.getColumnIndex("_id"));
        giftCardClass.Count = c.getInt(c.getColumnIndex("Count"));
        giftCardClass.Image = c.getBlob(c.getColumnIndex("Image"));
        return giftCardClass;
    }


    /**
     * Builds an object with only _id set and leaves Count and Image at their defaults, which is
     * enough where only the presence of a row matters.
     */
    public static GiftCardClass GetIdTransFromCursor(Cursor c) {
        GiftCardClass giftCardClass = new GiftCardClass();

        giftCardClass._id = c.getInt(c.getColumnIndex("_id"));

        return giftCardClass;
    }



    @Override
    public void Insert(GiftCardClass param) {

        ContentValues cv = new ContentValues();
        cv.put("Count", param.Count);
        cv.put("Image", param.Image);

        db.insert("GiftCards", null, cv);

    }

    @Override
    public GiftCardClass GetById(int Id) {
        return null;
    }


    @Override
    public void Update(GiftCardClass param) {

    }

    @Override
    public void Delete(int Id) {

        // The id is passed as a string for the "_id=?" placeholder; an id with no row deletes
        // nothing.
        db.delete("GiftCards", "_id=?", new String[]{String.valueOf(Id)});



    }

    public Boolean isExist() {

        // Every _id is loaded into a list and the list is counted: one stored card gives true, and
        // an empty table gives false.
        Cursor c = db.rawQuery("SELECT _id FROM GiftCards", null);
        ArrayList<GiftCardClass> mList = new ArrayList<GiftCardClass>();

        if (c != null) {
            while (c.moveToNext()) {
                GiftCardClass task = GetIdTransFromCursor(c);
                mList.add(task);
            }
            c.close();
        }

        return mList.size() > 0 ? true : false;
    }

    public void DeleteAll() {
        db.execSQL("DELETE FROM GiftCards ");
    }
}
