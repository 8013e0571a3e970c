/*
 * ContentProvider that exposes the jjkreport, jjktemplate, jjkcolor and jjkmessage tables. Each
 * table path maps to a code from 1 to 4, and every operation switches on that code to pick the
 * table, throwing IllegalArgumentException for anything else. insert, update and delete notify
 * observers of the request URI. query returns a cursor, or null after an SQLiteException.
 * bulkInsert feeds each row through insert inside one transaction.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.oblalix.jjk.utils.LogUtils;

/**
 * @des 报告、模板、颜色和消息表的ContentProvider
 */
public class JJKDBProvider extends ContentProvider {
    private JjkDatabaseHelper dbHelper;

    /**
     * Maps paths to codes: a URI ending in jjkcolor matches 3. A path with an extra segment, such
     * as an appended id, matches nothing and is rejected.
     */
    private static final UriMatcher uriMatcher;

    static {
        // 建立一个uri字段来标识URL
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // uri关联
        uriMatcher.addURI("com.oblalix.jjk.utils.db.JJKDBProvider", "jjkreport", 1);
        uriMatcher.addURI("com.oblalix.jjk.utils.db.JJKDBProvider", "jjktemplate", 2);
        uriMatcher.addURI("com.oblalix.jjk.utils.db.JJKDBProvider", "jjkcolor", 3);
        uriMatcher.addURI("com.oblalix.jjk.utils.db.JJKDBProvider", "jjkmessage", 4);
    }

    @Override
    public boolean onCreate() {
        // The helper comes from the same getInstance accessor BaseDao uses, so the provider and
        // the DAOs reach one shared helper.
        dbHelper = JjkDatabaseHelper.getInstance(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = null;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case 1:
                queryBuilder.setTables("jjkreport");
                break;
            case 2:
                queryBuilder.setTables("jjktemplate");
                break;
            case 3:
                queryBuilder.setTables("jjkcolor");
                break;
            case 4:
                queryBuilder.setTables("jjkmessage");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri + "Match=" + match);
        }
        try {
            // Selection and sort pass straight to SQLite; grouping and having are not used.
            c = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            LogUtils.e("+++ queryBuilder.query count=" + c.getCount());
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        }
        // Callers must handle a null cursor when the query failed.
        return c;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Each row goes through insert, which asks the same helper for its database.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // 开始事务
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                // 在事务内执行插入
                insert(uri, value);
            }
            // 事务已经被成功设置
            db.setTransactionSuccessful();

        } finally {
            // 事务是被设置不成功的，它将在endTransaction的时候回滚
            db.endTransaction();
        }
        // 并返回已插入的数据量
        return values.length;
    }

    @Override
    public String getType(Uri arg0) {
        // Returns null for every URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtils.e("+++ insert +++");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        String tableName = null;
        switch (match) {
            case 1:
                tableName = "jjkreport";
                break;
            case 2:
                tableName = "jjktemplate";
                break;
            case 3:
                tableName = "jjkcolor";
                break;
            case 4:
                tableName = "jjkmessage";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri + "Match=" + match);
        }
        // The result of db.insert is not checked. The URI returned is the one passed in, not one
        // for the new row.
        db.insert(tableName, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogUtils.e("+++delete +++");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        String tableName = null;
        switch (match) {
            case 1:
                tableName = "jjkreport";
                break;
            case 2:
                tableName = "jjktemplate";
                break;
            case 3:
                tableName = "jjkcolor";
                break;
            case 4:
                tableName = "jjkmessage";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri + "Match=" + match);
        }
        // A null selection removes every row of the chosen table. The count of deleted rows is
        // returned.
        int retrun = db.delete(tableName, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return retrun;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        LogUtils.e("+++++ update +++++");
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final int match = uriMatcher.match(uri);
        String tableName = null;
        switch (match) {
            case 1:
                tableName = "jjkreport";
                break;
            case 2:
                tableName = "jjktemplate";
                break;
            case 3:
                tableName = "jjkcolor";
                break;
            case 4:
                tableName = "jjkmessage";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri + "Match=" + match);
        }
        LogUtils.e("+++ update into table = " + tableName);
        // Returns the number of rows the update changed.
        int retrun = db.update(tableName, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return retrun;
    }
}
