/*
 * Holds app-wide static state that screens read and write directly. On process start it opens one
 * writable SQLite connection and creates an empty list for custom list values. context,
 * ConnectionWriteable and CustomListViewValuesArr stay null until onCreate has run.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.DataBase.TerminalClass;
import com.lansato.DataBaseHelper;
import com.lansato.Declaration;
import com.lansato.General;
import com.lansato.ListViewParam;
import com.lansato.PaymentClass;

import java.util.ArrayList;
import java.util.List;

public class Global extends  Application {

    public static SQLiteDatabase ConnectionWriteable;

    public static Declaration.enmBillType billType;
    public static Fragment LastOpenedFragment;
    public static PaymentClass PaymentClass;
    public static  ArrayList<ListViewParam> CustomListViewValuesArr;
    public static Context context;
    public static int subFolderId=-1;
    public static Activity currentActivity;
    public static Declaration.enmCurrentState pageState;


    public static List<TerminalClass> TerminalNoList;

   /**
    * When true, MainActivity.onBackPressed pops one extra back-stack entry.
    */
   public static  boolean BackState=false;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        ConnectionWriteable = Global.ConnectionWritable();
        CustomListViewValuesArr =new ArrayList<ListViewParam>() ;



    }


    /**
     * Each call gets a helper from General.MakeConnection and returns its writable database.
     * onCreate stores one such result in ConnectionWriteable.
     */
    public static  SQLiteDatabase ConnectionWritable()
    {
        DataBaseHelper myDbHelper= General.MakeConnection();
        return myDbHelper.getWritableDatabase();
    }
}
