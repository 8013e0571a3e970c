/*
 * Stores medical check-up reports in the jjkreportdata table and reads them back as
 * CheckupReportEntity objects. Writes go through toContentValues, which copies the flat fields
 * into columns and also serializes the whole entity into the details column. Reads go through
 * cursorToReport, which rebuilds the flat fields from the columns and takes only the nested
 * check-up parts from that JSON. ID numbers are lower-cased both when stored and when used as a
 * filter, so lookups ignore letter case in the number. SQLiteExceptions are caught, and each
 * method reports them through its return value instead of throwing.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CheckupReportDao extends BaseDao {

    /**
     * Shared instance handed out by getInstance; it is created on the first call with that
     * caller's context, and later contexts are ignored.
     */
    private static CheckupReportDao instance = null;
    public CheckupReportDao(Context context) {
        super(context);
    }

    public static CheckupReportDao getInstance(Context context) {
        if (instance == null) {
            instance = new CheckupReportDao(context);
        }
        return instance;
    }

    /**
     * Columns requested by every query here; cursorToReport looks values up by name, so their
     * order does not matter, but each name must exist in the jjkreportdata schema that
     * JjkDatabaseHelper creates.
     */
    public static String[] reportColumns = {
            "_id",
            "sglCheckId",
            "name",
            "idCardType",
            "idCard",
            "sex",
            "mobilePhone",
            "homePhone",
            "officePhone",

            "age",
            "registDate",
            "operateDate",
            "registDept",

            "registDeptName",
            "checkStatus",
            "details",
            "reportIsNew",
    };

    /**
     * Inserts each report separately and keeps going after a failure, so rows already written
     * stay; the result is true only if every insert succeeded, e.g. 3 of 4 gives false, and an
     * empty list gives true because 0 equals 0.
     */
    public boolean insertAllReports(List<CheckupReportEntity> reports) {
        boolean success = false;
        int successCount = 0;
        for (CheckupReportEntity entity : reports) {
            if (insertReport(entity)) {
                successCount++;
            }
        }
        success = (reports.size() == successCount);
        return success;
    }

    public boolean insertReport(CheckupReportEntity report) {
        boolean isSuccess = false;
        try {
            ensureWritable();
            ContentValues values = toContentValues(report);
            // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
            // written; _id is not among the values, so the autoincrement key is assigned here.
            long result = database.insert("jjkreportdata", null, values);
            isSuccess = (result != -1);
            if (!isSuccess) {
                LogUtils.e("failed to insert the report data into the db");
            }
        } catch (SQLiteException e) {
        }
        return isSuccess;
    }

    /**
     * Takes the ID number first and its type second, the reverse of getReportsByIdCard; returns
     * the number of deleted rows, or -1 when a SQLiteException was caught.
     */
    public int deleteReportsByIdCard(String idcard, String idCardType) {
        int success = -1;
        try {
            ensureWritable();
            String selection = "idCard =? and idCardType =?";
            // Lower-cased to match the form toContentValues stored, e.g. a number ending in X is
            // stored and matched ending in x; the type is compared exactly.
            String[] selectionArgs = new String[]{idcard.toLowerCase(), idCardType};
            success = database.delete("jjkreportdata",
                    selection,
                    selectionArgs
            );
            LogUtils.e("+++++deleteAllReportData+++++result is " + success);
        } catch (SQLiteException e) {

        }
        return success;
    }

    /**
     * Returns null, not an empty list, when either argument is empty; otherwise it returns the
     * matching reports, latest registDate first.
     */
    public List<CheckupReportEntity> getReportsByIdCard(String type, String idCard) {
        Cursor cursor = null;
        List<CheckupReportEntity> reports = new ArrayList<>();
        try {
            ensureReadable();

            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(idCard)) {
                return null;
            }
            String strFilter = "idCard = ? AND idCardType= ? ";
            String[] filterArgs = {idCard.toLowerCase(), type};
            // registDate is a TEXT column, so DESC orders by string comparison, not by a parsed
            // date.
            cursor = database.query("jjkreportdata", reportColumns, strFilter, filterArgs, null, null, "registDate DESC");
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CheckupReportEntity report = cursorToReport(cursor);
                    reports.add(report);
                    cursor.moveToNext();
                }
            }

        } catch (SQLiteException e) {
            LogUtils.d(e.getMessage());
            // A failure partway returns the reports read so far; the finally block still closes
            // the cursor.
            return reports;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return reports;
    }

    public CheckupReportEntity getReportBySglCheckId(String checkId) {
        Cursor cursor = null;
        CheckupReportEntity report = null;
        try {
            ensureReadable();

            if (TextUtils.isEmpty(checkId)) {
                return null;
            }

            String strFilter = "sglCheckId= ?";
            String[] filterArgs = {checkId};
            // If several rows share the id, the one with the greatest registDate is returned; the
            // result is null when none match, the id is empty or a SQLiteException occurs.
            cursor = database.query("jjkreportdata", reportColumns, strFilter, filterArgs, null, null, "registDate DESC");
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                report = cursorToReport(cursor);
            }

        } catch (SQLiteException e) {
            LogUtils.d(e.getMessage());
            return report;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return report;
    }

    public List<CheckupReportEntity> getAllReports() {

        Cursor cursor = null;
        List<CheckupReportEntity> reports = new ArrayList<>();
        try {
            ensureReadable();
            // No filter, so this returns reports for every ID number, newest registDate first.
            cursor = database.query("jjkreportdata", reportColumns, null, null, null, null, "registDate DESC");
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CheckupReportEntity report = cursorToReport(cursor);
                    reports.add(report);
                    cursor.moveToNext();
                }
            }

        } catch (SQLiteException e) {
            LogUtils.d(e.getMessage());
            return reports;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return reports;
    }

    /**
     * Builds the row for insertReport; the entity's idCard must be non-null because it is
     * lower-cased here.
     */
    private ContentValues toContentValues(CheckupReportEntity entity) {
        ContentValues values = new ContentValues();
        values.put("sglCheckId", entity.getSglCheckId());
        values.put("name", entity.getName());
        values.put("idCardType", entity.getIdCardType());
        values.put("idCard", entity.getIdCard().toLowerCase());
        values.put("sex", entity.getSex());
        values.put("mobilePhone", entity.getMobilePhone());
        values.put("homePhone", entity.getHomePhone());
        values.put("officePhone", entity.getOfficePhone());
        values.put("age", entity.getAge());
        values.put("registDate", entity.getRegistDate());
        values.put("operateDate", entity.getOperateDate());
        values.put("registDept", entity.getRegistDept());
        values.put("registDeptName", entity.getRegistDeptName());
        values.put("checkStatus", entity.getCheckStatus());
        values.put("reportIsNew", entity.getReportIsNew());

        // the whole entity is kept as JSON so the nested check-up data can be restored
        String jsonStr = new Gson().toJson(entity);
        // The flat fields are therefore stored twice, once in their own columns and once inside
        // details.
        values.put("details", jsonStr);
        return values;
    }

    /**
     * The flat fields come from the columns, so idCard comes back lower-cased; only the four
     * nested parts are taken from the JSON, and any other field in it is ignored.
     */
    private CheckupReportEntity cursorToReport(Cursor cursor) {

        CheckupReportEntity report = new CheckupReportEntity();
        report.setSglCheckId(cursor.getString(cursor.getColumnIndex("sglCheckId")));
        report.setName(cursor.getString(cursor.getColumnIndex("name")));
        report.setIdCard(cursor.getString(cursor.getColumnIndex("idCard")));
        report.setIdCardType(cursor.getString(cursor.getColumnIndex("idCardType")));
        report.setSex(cursor.getString(cursor.getColumnIndex("sex")));
        report.setMobilePhone(cursor.getString(cursor.getColumnIndex("mobilePhone")));
        report.setHomePhone(cursor.getString(cursor.getColumnIndex("homePhone")));
        report.setOfficePhone(cursor.getString(cursor.getColumnIndex("officePhone")));
        report.setAge(cursor.getString(cursor.getColumnIndex("age")));
        report.setRegistDate(cursor.getString(cursor.getColumnIndex("registDate")));
        report.setOperateDate(cursor.getString(cursor.getColumnIndex("operateDate")));
        report.setRegistDept(cursor.getString(cursor.getColumnIndex("registDept")));
        report.setRegistDeptName(cursor.getString(cursor.getColumnIndex("registDeptName")));
        report.setCheckStatus(cursor.getString(cursor.getColumnIndex("checkStatus")));
        report.setReportIsNew(cursor.getString(cursor.getColumnIndex("reportIsNew")));

        String jsStr = cursor.getString(cursor.getColumnIndex("details"));
        // With null or empty details, the nested parts keep whatever a new CheckupReportEntity
        // holds.
        if (!TextUtils.isEmpty(jsStr)) {
            CheckupReportEntity entity = new Gson().fromJson(jsStr, CheckupReportEntity.class);
            report.setCheckUpBasicInfo(entity.getCheckUpBasicInfo());
            report.setCheckUpSystems(entity.getCheckUpSystems());
            report.setCheckUpAnalyze(entity.getCheckUpAnalyze());
            report.setCheckUpUnits(entity.getCheckUpUnits());
        }
        return report;
    }
}
