/*
 * Keeps abnormal check-item results in the jjkexception table, read back by idNumber and idType.
 * save flattens an ExceptionEntity into rows that share the person fields and each item's
 * interpretation text. It writes one row for each info-group entry that has a bar code, updating
 * when a row with the same barCode and itemCode exists and inserting otherwise. A save that ends
 * with a true result notifies observers of baseUri plus the table name. loadResults appends
 * matching rows to the caller's list in check-date order, and deleteAll empties the table.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.ExceptionEntity;

import java.util.List;

/**
 * @des 异常项DAO类，对异常项简单封装，只保存在本地，不做其他逻辑处理
 */
public class ExceptionDao extends BaseDao {
    private static ExceptionDao instance;

    /**
     * 获取异常项DAO实例
     */
    public static ExceptionDao getInstance() {
        if (instance == null) {
            instance = new ExceptionDao(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private ExceptionDao(Context context) {
        super(context);
    }

    /**
     * Projection for the existence check and loadResults. Names are used exactly as the table
     * defines them.
     */
    public static String[] columns = {
            "_id", "idType", "phoneNumbe", "userName", "itemName", "idNumber", "itemCode", "definition",
            "result", "unit", "ranges", "maxRange", "minRange", "barCode", "checkDate", "solution", "factor", "sense", "level"
    };

    public boolean save(String phoneNumbe, String idType, String idNumber, ExceptionEntity exceptionEntity)
            throws Exception {
        boolean result = false;
        try {
            this.ensureWritable();
        } catch (SQLiteException e) {
            return false;
        }
        // One ContentValues is reused for every row. Every column is put again before each write,
        // so no value carries over from an earlier row.
        ContentValues values = new ContentValues();
        try {
            values.clear();
            values.put("idType", idType);
            values.put("phoneNumbe", phoneNumbe);
            values.put("idNumber", idNumber);
            values.put("userName", exceptionEntity.getUserName());
            // Set before the items check. With no items the method returns false without
            // notifying. If items exist but no entry has a bar code, nothing is written yet the
            // result stays true.
            result = true;
            if (exceptionEntity.getAllItems() == null || exceptionEntity.getAllItems().size() <= 0) {
                return false;
            }
            for (int i = 0; i < exceptionEntity.getAllItems().size(); i++) {
                ExceptionEntity.AllItemsEntity item = exceptionEntity.getAllItems().get(i);
                values.put("itemName", item.getItemName());
                values.put("itemCode", item.getItemCode());
                values.put("definition", item.getDefinition());
                // Items with a null or empty info group write no rows.
                if (item.getOneItemInfoGroup() != null && item.getOneItemInfoGroup().size() > 0) {
                    // First pass: for each interpretation field, the first non-empty value across
                    // the group wins. Example: solutions null, "a", "b" give "a".
                    String solution = "";
                    String factor = "";
                    String sense = "";
                    String level = "";
                    for (int j = 0; j < item.getOneItemInfoGroup().size(); j++) {
                        ExceptionEntity.AllItemsEntity.OneItemInfoGroupEntity oneItemInfoGroupEntity =
                                item.getOneItemInfoGroup().get(j);
                        if (oneItemInfoGroupEntity.getInterpretation() != null) {
                            if (TextUtils.isEmpty(solution) && !TextUtils.isEmpty(oneItemInfoGroupEntity
                                    .getInterpretation().getSolution())) {
                                solution = oneItemInfoGroupEntity.getInterpretation().getSolution();
                            }
                            if (TextUtils.isEmpty(factor) && !TextUtils.isEmpty(oneItemInfoGroupEntity
                                    .getInterpretation().getFactor())) {
                                factor = oneItemInfoGroupEntity.getInterpretation().getFactor();
                            }
                            if (TextUtils.isEmpty(sense) && !TextUtils.isEmpty(oneItemInfoGroupEntity
                                    .getInterpretation().getSense())) {
                                sense = oneItemInfoGroupEntity.getInterpretation().getSense();
                            }

                            if (TextUtils.isEmpty(level) && !TextUtils.isEmpty(oneItemInfoGroupEntity
                                    .getInterpretation().getLevel())) {
                                level = oneItemInfoGroupEntity.getInterpretation().getLevel();
                            }

                        }
                    }
                    // Second pass: one row per entry, each carrying that entry's measurements and
                    // the item's shared interpretation values.
                    for (int j = 0; j < item.getOneItemInfoGroup().size(); j++) {
                        ExceptionEntity.AllItemsEntity.OneItemInfoGroupEntity oneItemInfoGroupEntity =
                                item.getOneItemInfoGroup().get(j);
                        values.put("result", oneItemInfoGroupEntity.getResult());
                        values.put("unit", oneItemInfoGroupEntity.getUnit());
                        values.put("ranges", oneItemInfoGroupEntity.getRanges());
                        values.put("maxRange", oneItemInfoGroupEntity.getMaxRange());
                        values.put("barCode", oneItemInfoGroupEntity.getBarCode());
                        values.put("minRange", oneItemInfoGroupEntity.getMinRange());
                        values.put("checkDate", oneItemInfoGroupEntity.getCheckDate());
                        values.put("solution", solution);
                        values.put("factor", factor);
                        values.put("sense", sense);
                        values.put("level", level);
                        // Entries with no bar code are skipped entirely.
                        if (!TextUtils.isEmpty(oneItemInfoGroupEntity.getBarCode())) {
                            String whereStr = "barCode = ? AND itemCode= ? ";
                            String[] whereArgs = {String.valueOf(oneItemInfoGroupEntity.getBarCode()), String.valueOf(item.getItemCode())};
                            // The lookup keys on barCode and itemCode only, so a matching row
                            // stored under another idNumber is updated in place.
                            Cursor cursor = database.query("jjkexception", ExceptionDao.columns, whereStr, whereArgs,
                                    null, null, null);
                            boolean exists = cursor != null && cursor.getCount() > 0;
                            if (cursor != null) {
                                cursor.close();
                            }
                            if (exists) {//若存在相同的条形码和检查项，则更新
                                if (database.update("jjkexception", values, "barCode=? AND itemCode=?", new String[]{String.valueOf(oneItemInfoGroupEntity.getBarCode()), String.valueOf(item.getItemCode())}) == -1) {
                                    result = false;
                                }
                            } else {
                                // insert returns -1 on failure, which marks the whole save false,
                                // while the remaining rows are still attempted.
                                if (database.insert("jjkexception", null, values) == -1) {
                                    result = false;
                                }
                            }

                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception marks the save false, including a null pointer from a missing entry.
            // Rows written before it stay, since no transaction wraps the loop.
            result = false;
        }

        if (result) {
            // Observers are told only when every write reported success.
            context.getContentResolver().notifyChange(Uri.parse(this.baseUri + "jjkexception"), null);
        }
        return result;
    }

    /**
     * 查询异常项检测结果
     *
     * @param idNumber
     * @param idType
     * @param exceptionResultItems
     */
    public void loadResults(String idNumber, String idType, List<ExceptionEntity.ExceptionResult> exceptionResultItems) {
        Cursor cursor = null;
        try {
            this.ensureReadable();
            String whereStr = "idNumber = ? AND idType= ? ";
            // Both keys match as save stored them. A null idNumber or idType throws
            // IllegalArgumentException here, and that is not caught below.
            String[] whereArgs = {idNumber, idType};
            cursor = database.query("jjkexception", ExceptionDao.columns, whereStr, whereArgs, null, null,
                    "checkDate ASC");
        } catch (SQLiteException e) {
            // If the open or query fails, the caller's list is left unchanged.
            return;
        }
        try {
            // Rows are appended without clearing the list, so repeated calls add duplicates.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ExceptionEntity.ExceptionResult item;
                // Walks exactly getCount rows, advancing the cursor once per pass.
                for (int i = 0; i < cursor.getCount(); i++) {
                    item = new ExceptionEntity.ExceptionResult();
                    // getColumnIndexOrThrow raises IllegalArgumentException for a missing column,
                    // and it reaches the caller after the cursor is closed.
                    item.setBarCode(cursor.getString(cursor.getColumnIndexOrThrow("barCode")));
                    item.setCheckDate(cursor.getString(cursor.getColumnIndexOrThrow("checkDate")));
                    item.setDefinition(cursor.getString(cursor.getColumnIndexOrThrow("definition")));
                    item.setFactor(cursor.getString(cursor.getColumnIndexOrThrow("factor")));
                    item.setIdNumber(cursor.getString(cursor.getColumnIndexOrThrow("idNumber")));
                    item.setIdType(cursor.getString(cursor.getColumnIndexOrThrow("idType")));
                    item.setItemCode(cursor.getString(cursor.getColumnIndexOrThrow("itemCode")));
                    item.setItemName(cursor.getString(cursor.getColumnIndexOrThrow("itemName")));
                    item.setMaxRange(cursor.getString(cursor.getColumnIndexOrThrow("maxRange")));
                    item.setMinRange(cursor.getString(cursor.getColumnIndexOrThrow("minRange")));
                    item.setRanges(cursor.getString(cursor.getColumnIndexOrThrow("ranges")));
                    item.setResult(cursor.getString(cursor.getColumnIndexOrThrow("result")));
                    item.setUnit(cursor.getString(cursor.getColumnIndexOrThrow("unit")));
                    item.setSense(cursor.getString(cursor.getColumnIndexOrThrow("sense")));
                    item.setSolution(cursor.getString(cursor.getColumnIndexOrThrow("solution")));
                    item.setLevel(cursor.getString(cursor.getColumnIndexOrThrow("level")));
                    exceptionResultItems.add(item);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /*
     * 删除异常项结果表中的所有记录
     * @return 删除的记录数
     */
    public int deleteAll() throws Exception {
        // A failed open returns 0, but a failed delete propagates. No change notification is sent.
        try {
            this.ensureWritable();
        } catch (SQLiteException e) {
            return 0;
        }
        try {
            return BaseDao.DeleteHelper.delete(database, "jjkexception", null, null);
        } catch (Exception e) {
            throw e;
        }
    }

}
