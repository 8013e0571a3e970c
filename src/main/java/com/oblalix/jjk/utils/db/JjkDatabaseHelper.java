/*
 * Opens and maintains the SQLite file jjk.db at schema version 15 through one shared helper from
 * getInstance. On first open, onCreate builds eight tables in one transaction. When the version
 * rises, onUpgrade drops the tables whose layout changed since the old version and then calls the
 * same createTables to add whatever is missing. When the version falls, every known table is
 * dropped and rebuilt. Because every CREATE uses IF NOT EXISTS, a table that survives an upgrade
 * keeps both its rows and its old layout.
 */
package com.oblalix.jjk.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.oblalix.jjk.utils.LogUtils;

import java.io.File;

public class JjkDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Evaluated when the class loads, so it depends on external storage. The static block below
     * creates this directory only if that storage is mounted then, without waiting for it.
     */
    public static final String dbDirectory = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "JJKDB" + File.separator
            + JjkDatabaseHelper.class.getPackage().getName();
    /**
     * A bare file name, which SQLiteOpenHelper resolves through the context's database path.
     */
    public static final String dbFileName = "jjk.db";

    private final String primaryKeyType = "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL";
    private final String booleanType = "BOOLEAN";
    private final String integerType = "INTEGER";
    private final String varcharType = "VARCHAR(20)";
    private final String longType = "LONG";
    private final String blobType = "BLOB";
    private final String textType = "TEXT";

    private static JjkDatabaseHelper instance = null;
    /**
     * Changed only through the synchronized incrementRefCount, so concurrent increments are not
     * lost.
     */
    private static int openCount = 0;

    static {
        // Never blocks the thread that loads this class: without mounted external storage the
        // directory is simply not created.
        File dbdir = new File(dbDirectory);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !dbdir.exists()) {
            dbdir.mkdirs();
        }
    }

    /**
     * Synchronized so that threads racing here share one helper; the first caller's context is the
     * one kept.
     */
    public static synchronized JjkDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new JjkDatabaseHelper(context);
        }
        return instance;
    }

    public static synchronized void incrementRefCount() {
        openCount++;
    }

    public JjkDatabaseHelper(Context context) {
        // 15 is the schema version; raising it makes the platform call onUpgrade with the stored
        // version as oldVersion, so upgradeTables needs a matching oldVersion branch for any table
        // whose CREATE statement changes.
        super(context, dbFileName, null, 15);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.e("Create database " + dbFileName);
        // Runs only for a database that has no schema version yet, i.e. a freshly created file.
        createTables(db);
    }

    /**
     * Shared by onCreate, upgradeTables and onDowngrade; IF NOT EXISTS lets it run over a partly
     * dropped database without failing on the tables that remain.
     */
    private void createTables(SQLiteDatabase db) {
        db.beginTransaction();

        // Create table (report)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkreport (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,report_id LONG,user_id text,version text,phonenumber text,name text,id_type text,id_no TEXT,check_date LONG,channel text,channel_reportid TEXT,media_type text,url text,password text,filepath text,bound text,checkType text,encryptType text,templateId INTEGER,createdtimestamp LONG,subCom text,updatedTimestamp LONG,cache_jason text,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkreport) Has been created.");

        // Create table (message)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkmessage (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,id TEXT,userId TEXT,title TEXT,content TEXT,url TEXT,description TEXT,time LONG,push_type TEXT,is_read TEXT,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkmessage) Has been created.");

        // Create table (exception)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkexception (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,idType TEXT,phoneNumbe TEXT,userName TEXT,itemName TEXT,idNumber TEXT,itemCode TEXT,definition TEXT,result TEXT,unit TEXT,ranges TEXT,maxRange TEXT,minRange TEXT,barCode TEXT,checkDate TEXT,solution TEXT,factor TEXT,sense TEXT,level TEXT,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkexception) Has been created.");

        // Create table (address)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkaddress (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,aid TEXT,userId TEXT,contactName TEXT,contactPhone TEXT,province TEXT,city1 TEXT,city2 TEXT,address TEXT,isDefault INTEGER,status INTEGER,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkaddress) Has been created.");

        // Create table (checkup report)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkreportdata (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,sglCheckId TEXT,name TEXT,idCardType TEXT,idCard TEXT,sex TEXT,mobilePhone TEXT,homePhone TEXT,officePhone TEXT,age TEXT,registDate TEXT,operateDate TEXT,registDept TEXT,registDeptName TEXT,checkStatus TEXT,reportIsNew TEXT,details TEXT,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkreportdata) Has been created.");

        // Create table (blood press)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkbloodpress (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,id TEXT,userId TEXT,hVal TEXT,lVal TEXT,description TEXT,createTime TEXT,updateTime TEXT,averageValH TEXT,averageValL TEXT,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkbloodpress) Has been created.");

        // Create table (blood sugar)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkbloodsugar (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,id TEXT,userId TEXT,val TEXT,recordPeriod TEXT,description TEXT,createTime TEXT,updateTime TEXT,averageVal TEXT,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkbloodsugar) Has been created.");

        // Create table (banner)
        db.execSQL("CREATE TABLE IF NOT EXISTS jjkbanner (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT,subtitle TEXT,imgUrl TEXT,url TEXT,type INTEGER,UNIQUE(_id));");
        LogUtils.e("DB TABLE(jjkbanner) Has been created.");

        // Marking success before endTransaction makes all eight CREATE statements commit together.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.log("Upgrading database from version " + oldVersion + " to " + newVersion);
        upgradeTables(db, oldVersion, newVersion);
    }
    private static final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS";
    /**
     * Rebuilds changed tables by dropping them, so their rows are lost, and then recreating
     * everything missing. For example, 12 to 15 drops jjkmessage, jjkbanner and jjkreportdata.
     */
    private void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {

        // This group is dropped only when upgrading from a version before 6.
        if (oldVersion < 6) {
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkreport");
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjktemplate");
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkcolor");
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkfamily");
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkexception");
        }

        if (oldVersion < 13) {
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkmessage");
        }

        if (oldVersion < 14) {
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkbanner");
        }

        // Upgrading from 14 drops only this table, so every stored check-up report is lost while
        // the other tables keep their rows.
        if (oldVersion < 15) {
            db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkreportdata");
        }

        // Recreates only the tables listed in createTables, so jjktemplate, jjkcolor and jjkfamily
        // stay gone; jjkaddress, jjkbloodpress and jjkbloodsugar are never dropped above, so a new
        // layout for them reaches existing installs only through a new drop branch.
        createTables(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws; here every table, including the three
        // createTables no longer builds, is dropped, so a downgrade loses all stored data instead
        // of failing.
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkreport");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjktemplate");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkcolor");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkmessage");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkfamily");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkexception");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkaddress");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkreportdata");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkbloodpress");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkbloodsugar");
        db.execSQL(DROP_TABLE_IF_EXISTS + " " + "jjkbanner");
        createTables(db);
    }

}
