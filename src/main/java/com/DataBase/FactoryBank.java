/*
 * Stores each bank as one Bank2 row holding logo bytes and Persian and English names, plus one
 * Bank row per card-number prefix linked back through F_Bank2Id. Insert writes both tables in a
 * single transaction and uses the new Bank2 row id as that link. GetAllLogo reads Bank2 back into
 * BankClass objects, and GetPreCardCount and GetAllCount count Bank rows. DeleteAll empties both
 * tables together. Every method uses the writable connection opened in the constructor.
 */
package com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.FensaLio.WebServices.PackageManager.BankRow;
import com.FensaLio.WebServices.PackageManager.PANPreNumberRow;
import com.lansato.BankClass;

import java.util.ArrayList;
import java.util.List;

public class FactoryBank  implements IFactory<BankRow> {

	 SQLiteDatabase db;
	 Context context;

	public FactoryBank(Context context) {
		this.context = context;
		db = ConnectionWithContext.ConnectionWritable(context);
	}

	@Override
	public List<BankRow> GetAll() {
		
		return null;
	}

	@Override
	public BankRow GetById(int id) {
		return null;
	}

	@Override
	public void Insert(BankRow param) {
		// The Bank2 row and its Bank rows share one transaction, so an exception part way through
		// makes endTransaction roll all of them back.
		db.beginTransaction();
		
		try {
String query = "INSERT INTO Bank2 (Logo,PersianName,EnglishName) VALUES ("+param.logo.toBytes()+"','"+param.persianName+"','" + param.englishName + ")";
byte[] bArray=param.logo.toBytes();


ContentValues cv = new ContentValues();
		cv.put("Logo", bArray);
		cv.put("PersianName", param.persianName);
		cv.put("EnglishName", param.englishName);
		
		db.insert("Bank2", null, cv);
		
		Cursor cur1 =db.rawQuery("select count(*) from bank2 ", null);
		 cur1.moveToFirst();
	       int countBank2 = cur1.getInt(0);
	       cur1.close();
		
		// last_insert_rowid() gives the id of the Bank2 row just inserted on this connection, and
		// it is read before the Bank inserts run.
		Cursor cur =db.rawQuery("select last_insert_rowid() ", null);
		 cur.moveToFirst();
		 int  ID = cur.getInt(0);
		 cur.close();
		 
		 

			
			
			// Each prefix becomes its own Bank row pointing at the new Bank2 id: two prefixes give
			// one Bank2 row and two Bank rows with the same F_Bank2Id.
			for (PANPreNumberRow PANPreNumbersTmp : param.listOfPANPreNumbers) {
				

				
				ContentValues cvv = new ContentValues();
				
				cvv.put("PanPreNumber", PANPreNumbersTmp.pANPreNumber);
				cvv.put("F_Bank2Id", ID);
				
				db.insert("Bank", null, cvv);
				
				
			}
			
			
			Cursor cur11 =db.rawQuery("select count(*) from bank ", null);
			 cur11.moveToFirst();
		       int countBank = cur11.getInt(0);
		       cur11.close();
		       
		       
		       
		       

			// This is reached only when no exception was thrown; without it, endTransaction rolls
			// back every insert above.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}

	@Override
	public void Update(BankRow param) {

	}

	@Override
	public void Delete(int id) {

	}
	
	/**
	 * Reads the current row by column name, so the cursor must include PersianName, EnglishName
	 * and Logo; no id is copied.
	 */
	public static BankClass GetFullTransFromCursor(Cursor c) {
		BankClass bankRow = new BankClass();
		bankRow.persianName = c.getString(c.getColumnIndex("PersianName"));
		bankRow.englishName = c.getString(c.getColumnIndex("EnglishName"));
		bankRow.logo = c.getBlob(c.getColumnIndex("Logo"));
		return bankRow;
	}
	
	
	/**
	 * Returns an empty list, not null, when Bank2 has no rows.
	 */
	public List<BankClass> GetAllLogo() {
		Cursor c = db.rawQuery("SELECT * FROM Bank2", null);
		ArrayList<BankClass> mList = new ArrayList<BankClass>();
		if (c != null) {
			while (c.moveToNext()) {
				BankClass task = GetFullTransFromCursor(c);
				mList.add(task);
			}
			c.close();
			return mList;

		} else
			return mList;

	}
	
	/**
	 * Counts Bank rows whose prefix equals pre exactly, with pre bound as a parameter. A count
	 * query returns exactly one row, so moveToFirst needs no check.
	 */
	public int GetPreCardCount(String pre) {

		Cursor mCount = db.rawQuery("select count(*) from bank where PanPreNumber= ?",
				new String[] { String.valueOf(pre) });
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();
		return count;

	}
	
	public int GetAllCount() {

		Cursor mCount = db.rawQuery("select count(*) from bank",null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();
		return count;

	}

	/**
	 * Both deletes run in one transaction, with Bank cleared before Bank2.
	 */
	public void DeleteAll() {
		db.beginTransaction();
		db.execSQL("DELETE FROM Bank");
		db.execSQL("DELETE FROM Bank2");
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}
	
	
     public void gett(){
    	 
    	 Cursor cur1 =db.rawQuery("select count(*) from bank2 ", null);
		 cur1.moveToFirst();
	       int countBank2 = cur1.getInt(0);
	       cur1.close();
    	 
    	 Cursor cur11 =db.rawQuery("select count(*) from bank ", null);
		 cur11.moveToFirst();
	       int countBank = cur11.getInt(0);
	       cur11.close();
    	 
     }

}
