/*
 * Singleton DAO for blood pressure records in the jjkbloodpress table, which only stores and reads
 * rows. insert writes one entity through toValues. insertAll repeats insert for each entity,
 * deleteAll empties the whole table, and queryByUserId reads one user's rows newest first through
 * BaseDao.queryByUser.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.BloodPressEntity;

import java.util.List;

/**
 * @des 血压DAO类，对血压进行简单的存储，不做其他逻辑处理
 */
public class BloodPressDao extends BaseDao {
    private static BloodPressDao instance;

    /**
     * 获取血压DAO实例
     */
    public static BloodPressDao getInstance() {
        if (instance == null) {
            instance = new BloodPressDao(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private BloodPressDao(Context context) {
        super(context);
    }

    /**
     * queryByUser reads values by position and names JSON properties after these entries, so each
     * value lands only in the entity field Gson maps to that name.
     */
    public static String[] columns = {
            "_id", "id", "userId",
            "hVal", "lVal",
            "description", "createTime",
            "updateTime", "averageValH", "averageValL"
    };

    /**
     * 保存一条血压记录
     */
    public boolean insert(BloodPressEntity bloodPressEntity) {
        // True only when SQLite returns a row id other than -1. Open failures and exceptions both
        // give false.
        boolean ret = false;
        try {
            this.ensureWritable();
        } catch (SQLiteException sqle) {
            return false;
        }
        try {
            ContentValues cv = this.toValues(bloodPressEntity);
            if (database.insert("jjkbloodpress", null, cv) != -1) {
                ret = true;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * 保存一组血压数据记录，逐条循环插入
     */
    public void insertAll(List<BloodPressEntity> records) {
        // A null or empty list does nothing. Each insert result is discarded, so one failed record
        // does not stop the rest.
        if (records == null || records.size() == 0) return;
        for (BloodPressEntity bloodPressEntity : records) {
            this.insert(bloodPressEntity);
        }
    }

    /**
     * 删除所有血压记录
     */
    public int deleteAll() {
        try {
            this.ensureWritable();
            // A null where clause removes every row for every user. The count is returned, or 0 on
            // any exception.
            return DeleteHelper.delete(database, "jjkbloodpress", null, null);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 查询用户的记录，最新的在前
     */
    public List<BloodPressEntity> queryByUserId(String userId) {
        return queryByUser("jjkbloodpress", columns, userId, BloodPressEntity.class);
    }

    /**
     * _id is left out, so the entity never sets it.
     */
    private ContentValues toValues(BloodPressEntity bloodPressEntity) {
        ContentValues values = new ContentValues();
        values.put("id", bloodPressEntity.getId());
        values.put("userId", bloodPressEntity.getUserId());
        values.put("hVal", bloodPressEntity.gethVal());
        values.put("lVal", bloodPressEntity.getlVal());
        values.put("description", bloodPressEntity.getDescription());
        values.put("createTime", bloodPressEntity.getCreateTime());
        values.put("updateTime", bloodPressEntity.getUpdateTime());
        values.put("averageValH", bloodPressEntity.getAverageValH());
        values.put("averageValL", bloodPressEntity.getAverageValL());
        return values;
    }

}
