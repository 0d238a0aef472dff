/*
 * Stores and reads rows of the UnSuccessTransactions table as UnSuccessTransactionsClass objects,
 * using one database handle obtained in the constructor for every call. Insert and Update build
 * their SQL by joining field values into the statement text, with CreatedDate written inside
 * quotes in its string form. Reads map rows with GetFullTransFromCursor, which fills only _Id and
 * TransactionIndex, so objects read back carry no CreatedDate.
 */
package com.DataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FactoryUnSuccessTransactions implements IFactory<UnSuccessTransactionsClass> {
    Context context;
    SQLiteDatabase db;

    public FactoryUnSuccessTransactions(Context context) {
        this.context = context;
        db = ConnectionWithContext.ConnectionWritable(context);
    }

    @Override
    public void Insert(UnSuccessTransactionsClass param) {
        // CreatedDate goes in as the Date's toString text between single quotes, so the column
        // holds that text form rather than a number.
        final String query="INSERT INTO UnSuccessTransactions (TransactionIndex,CreatedDate) VALUES ("+param.TransactionIndex+",'"+param.CreatedDate +"')" ;
        db.execSQL(query);
    }

    @Override
    public List<UnSuccessTransactionsClass> GetAll() {
        Cursor c = db.rawQuery("SELECT * FROM UnSuccessTransactions", null);
        ArrayList<UnSuccessTransactionsClass> mList = new ArrayList<UnSuccessTransactionsClass>();

        if (c != null) {
            while (c.moveToNext()) {
                UnSuccessTransactionsClass task = GetFullTransFromCursor(c);
                mList.add(task);
            }
            c.close();
            return mList;
        }
        else
            return mList;
    }


    @Override
    public UnSuccessTransactionsClass GetById(int Id) {
        Cursor c = db.rawQuery("SELECT * FROM UnSuccessTransactions Where _id = " + Id, null);
        UnSuccessTransactionsClass terminal = new UnSuccessTransactionsClass();
        // The last matching row wins; with no match the new object is returned with _Id 0 and
        // TransactionIndex 0.
        while (c.moveToNext()) {
            terminal = GetFullTransFromCursor(c);
        }
        c.close();


        return terminal;
    }


    @Override
    public void Update(UnSuccessTransactionsClass param) {

        // The row is picked by param._Id, and both TransactionIndex and CreatedDate are replaced.
        final String query="Update UnSuccessTransactions SET  TransactionIndex=" + param.TransactionIndex +",CreatedDate='"+param.CreatedDate +  "'  where _id = "+param._Id;
        db.execSQL(query);
    }

    @Override
    public void Delete(int Id) {
        db.execSQL("DELETE FROM UnSuccessTransactions WHERE _id = " + Id);
    }

    public void DeleteAll() {
        db.execSQL("DELETE FROM UnSuccessTransactions ");
    }

    public static UnSuccessTransactionsClass GetFullTransFromCursor(Cursor c) {
        UnSuccessTransactionsClass unSuccessTransactionsClass = new UnSuccessTransactionsClass();
        // Only these two columns are read, so CreatedDate stays at its default of null.
        unSuccessTransactionsClass._Id = c.getInt(c.getColumnIndex("_id"));
        unSuccessTransactionsClass.TransactionIndex = c.getInt(c.getColumnIndex("TransactionIndex"));

        return unSuccessTransactionsClass;
    }
}
