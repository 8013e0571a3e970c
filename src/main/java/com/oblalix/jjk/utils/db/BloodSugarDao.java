/*
 * Singleton DAO for blood sugar records in the jjkbloodsugar table, which only stores and reads
 * rows. Single inserts go through toValues. insertAll loops over insert, deleteAll clears every
 * user's rows, and queryByUserId reads one user's records newest first through
 * BaseDao.queryByUser.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.BloodSugarEntity;

import java.util.List;

/**
 * @des 血糖DAO类，对血糖进行简单的存储，不做其他逻辑处理
 */
public class BloodSugarDao extends BaseDao {
    private static BloodSugarDao instance;

    /**
     * 获取血糖DAO实例
     */
    public static BloodSugarDao getInstance(){
        if(instance == null){
            instance = new BloodSugarDao(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private BloodSugarDao(Context context) {
        super(context);
    }

    /**
     * Order matters because queryByUser reads columns by position and names JSON properties after
     * these entries for Gson.
     */
    public static String[] columns = {
            "_id","id","userId",
            "val","recordPeriod",
            "description","createTime",
            "updateTime","averageVal"
    };

    /**
     * 保存一条血糖记录
     */
    public boolean insert(BloodSugarEntity bloodSugarEntity){
        // Starts false and becomes true only when the insert returns a row id other than -1.
        boolean ret = false;
        try {
            this.ensureWritable();
        } catch (SQLiteException sqle) {
            return false;
        }
        try{
            ContentValues cv = this.toValues(bloodSugarEntity);
            if(database.insert("jjkbloodsugar",null,cv) != -1){
                ret = true;
            }
        } catch (Exception e){
        }

        return ret;
    }

    /**
     * 保存一组血糖数据记录，逐条循环插入
     */
    public void insertAll(List<BloodSugarEntity> records){
        // Null or empty input returns at once. Per-record results are ignored, so later records
        // are still attempted after a failure.
        if(records == null || records.size() == 0) return;
        for (BloodSugarEntity bloodSugarEntity : records){
            this.insert(bloodSugarEntity);
        }
    }

    /**
     * 删除所有血糖记录
     */
    public int deleteAll(){
        try {
            this.ensureWritable();
            // Both where arguments are null, so the whole table is cleared regardless of user.
            // Returns the row count, or 0 if anything throws.
            return DeleteHelper.delete(database, "jjkbloodsugar",null,null);
        } catch (Exception e){
            return 0;
        }

    }

    /**
     * 查询用户的记录，最新的在前
     */
    public List<BloodSugarEntity> queryByUserId(String userId) {
        return queryByUser("jjkbloodsugar", columns, userId, BloodSugarEntity.class);
    }

    /**
     * _id is not put, so the entity never sets that column.
     */
    private ContentValues toValues(BloodSugarEntity bloodSugarEntity){
        ContentValues values = new ContentValues();
        values.put("id",bloodSugarEntity.getId());
        values.put("userId",bloodSugarEntity.getUserId());
        values.put("val",bloodSugarEntity.getVal());
        values.put("recordPeriod",bloodSugarEntity.getRecordPeriod());
        values.put("description",bloodSugarEntity.getDescription());
        values.put("createTime",bloodSugarEntity.getCreateTime());
        values.put("updateTime",bloodSugarEntity.getUpdateTime());
        values.put("averageVal",bloodSugarEntity.getAverageVal());
        return values;
    }
}
