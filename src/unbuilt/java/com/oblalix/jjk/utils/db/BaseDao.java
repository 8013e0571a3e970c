package com.oblalix.jjk.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.sql.SQLException;

public class BaseDao {
    protected final Context context;
    protected JjkDatabaseHelper helper;

    protected SQLiteDatabase database;
    protected String tableName;

    protected String baseUri;
    protected boolean dirty;

    public BaseDao(Context context){
        this.context = context;
        this.helper = JjkDatabaseHelper.getInstance(this.context);
        // Same authority as JJKDBProvider; subclasses append a table name to it for change
        // notifications.
        this.baseUri = "content://com.oblalix.jjk.utils.db.JJKDBProvider/";
        this.tableName = null;
        this.dirty = false;
        this.database = null;
    }

    /**
     * Synchronized so that two first calls cannot both open the database and count it twice. Once
     * database is set, both ensure methods do nothing, so a DAO keeps whichever database it opened
     * first.
     */
    protected synchronized void ensureWritable() throws SQLiteException {
        if(this.database == null){
            try {
                this.database = this.helper.getWritableDatabase();
                // Counted once per DAO, on its first open only.
                JjkDatabaseHelper.incrementRefCount();
            } catch (SQLiteException se){
                throw se;
            }
        }
    }

    protected synchronized void ensureReadable() throws SQLiteException {
        if(this.database == null){
            try {
                this.database = this.helper.getReadableDatabase();
                JjkDatabaseHelper.incrementRefCount();
            } catch (SQLiteException se){
                throw  se;
            }
        }
    }

    static class DeleteHelper{
        /**
         * db.delete reports SQLite errors as unchecked SQLiteException, not as the declared
         * SQLException.
         */
        static int delete(SQLiteDatabase db, String table
                ,String whereClause ,String[] whereArgs)throws SQLException{
            return db.delete(table, whereClause, whereArgs);
        }
    }
}
