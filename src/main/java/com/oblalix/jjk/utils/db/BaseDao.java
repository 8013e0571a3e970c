/*
 * Base for the DAOs: it holds the shared database helper and one lazily opened SQLiteDatabase per
 * DAO instance. ensureWritable and ensureReadable open the handle only while it is null, and the
 * same handle is then reused for every later call. queryByUser maps rows to objects through Gson.
 * DeleteHelper wraps row deletion for subclasses.
 */
package com.oblalix.jjk.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BaseDao {
    protected final Context context;
    protected JjkDatabaseHelper helper;

    protected SQLiteDatabase database;
    protected String tableName;

    /**
     * Prefix for change-notification URIs; ExceptionDao appends a table name to it.
     */
    protected String baseUri;
    protected boolean dirty;

    public BaseDao(Context context){
        this.context = context;
        this.helper = JjkDatabaseHelper.getInstance(this.context);
        this.baseUri = "content://com.oblalix.jjk.utils.db.JJKDBProvider/";
        this.tableName = null;
        this.dirty = false;
        this.database = null;
    }

    /**
     * Because the handle is kept once set, if ensureReadable ran first this method keeps that
     * handle and does not fetch a writable one.
     */
    protected synchronized void ensureWritable() throws SQLiteException {
        if(this.database == null){
            try {
                this.database = this.helper.getWritableDatabase();
                // The helper's reference count rises once per DAO instance, on its first
                // successful open.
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

    /**
     * The rows of table stored for userId, newest first, each read into cls by column name; an empty
     * list when the query fails.
     */
    protected <T> List<T> queryByUser(String table, String[] columns, String userId, Class<T> cls) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            this.ensureReadable();
            // Values are read by position, so columns must be listed in the order they should be
            // named in the JSON row.
            cursor = database.query(table, columns, "userId=?", new String[]{userId}, null, null, "createTime DESC");
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < columns.length; i++) {
                    // Every value is read as text. Gson then converts it to the field type, so
                    // "120" fills an int field, and SQL NULL becomes JsonNull.
                    row.addProperty(columns[i], cursor.getString(i));
                }
                // Properties with no matching field in cls, such as _id, are ignored by Gson.
                list.add(new Gson().fromJson(row, cls));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the number of rows removed. Callers catch Exception around it.
     */
    static class DeleteHelper{
        static int delete(SQLiteDatabase db, String table
                ,String whereClause ,String[] whereArgs)throws SQLException{
            return db.delete(table, whereClause, whereArgs);
        }
    }
}
