/*
 * Stores the signed-in user's addresses in the jjkaddress table, with reads and user-wide deletes
 * scoped by the user id that UserEntity's singleton holds at call time. Rows become entities
 * through fromCursor, and entities become rows through toValues. The shared database handle is
 * opened lazily by BaseDao's ensureWritable or ensureReadable. saveAll replaces the user's list by
 * deleting and then inserting. setDefault reads every row, marks the matching id 1 and all others
 * 0, and writes them back through saveOrUpdate. Failures are swallowed and reported as false, 0,
 * null or an empty list.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressDao extends BaseDao {

    /**
     * Created on the first getInstance call with the application context, then reused.
     */
    private static AddressDao instance;

    /**
     * @return 返回DAO实例
     */
    public static AddressDao getInstance() {
        if (instance == null) {
            instance = new AddressDao(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private AddressDao(Context context) {
        super(context);
    }

    /**
     * 已存在的地址更新，否则插入
     */
    private void saveOrUpdate(final List<UserAddressEntity> userList) {
        // Entries with an empty id are skipped. findById is scoped to the current user, so an id
        // stored under another user counts as missing and is inserted.
        for (final UserAddressEntity entity : userList) {
            if (!TextUtils.isEmpty(entity.getId())) {
                UserAddressEntity duplicated = this.findById(entity.getId());
                // A row whose aid reads back empty is treated as absent.
                if (duplicated == null || TextUtils.isEmpty(duplicated.getId())) {
                    this.insert(entity);
                } else {
                    this.update(entity);
                }
            }
        }
    }

    /**
     * Each insert runs on its own, so a failed row is dropped silently while the rest are still
     * written. An empty list leaves the user with no addresses. The userId written is the entity's
     * own, not checked against the current user.
     */
    public void saveAll(final List<UserAddressEntity> userList) {
        /* 用新的地址列表覆盖当前用户原有的地址列表*/
        this.deleteAllForUser();
        for (UserAddressEntity dbo : userList) {
            if (!TextUtils.isEmpty(dbo.getId())) {
                this.insert(dbo);
            }
        }
    }

    /**
     * @param address 需要插入的地址
     */
    public boolean insert(UserAddressEntity address) {
        // True only when SQLite returns a row id other than -1. Any exception from toValues or the
        // insert also yields false.
        boolean ret = false;
        try {
            this.ensureWritable();
        } catch (SQLiteException e) {
            return false;
        }
        try {
            ContentValues cv = this.toValues(address);
            if (database.insert("jjkaddress", null, cv) != -1) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * @param address 需要更新地址
     */
    public boolean update(UserAddressEntity address) {
        boolean ret = false;
        try {
            this.ensureWritable();
        } catch (SQLiteException sqle) {
            return false;
        }
        try {
            ContentValues values = this.toValues(address);
            String[] whereArgs = {address.getId()};
            // Matches by aid alone, not userId. update returns the affected row count, so a count
            // of 0 still gives true here.
            if (database.update("jjkaddress", values, "aid=?", whereArgs) != -1) ret = true;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * @param id address 的id 用作查询条件
     */
    public int deleteById(String id) {
        try {
            this.ensureWritable();
            // String.valueOf turns a null id into the text "null", which is then matched
            // literally. The delete is not limited to the current user. It returns the number of
            // rows deleted, or 0 on any exception.
            return DeleteHelper.delete(database, "jjkaddress",
                    "aid = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            return 0;
        }
    }

    public int deleteAllForUser() {
        try {
            this.ensureWritable();
            // Removes every address of whichever user UserEntity holds now and returns the count.
            return DeleteHelper.delete(database, "jjkaddress",
                    "userId = ?", new String[]{String.valueOf(UserEntity.getInstance().getUserId())});
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * @param id address id
     */
    public UserAddressEntity findById(String id) {
        Cursor cursor = null;
        UserAddressEntity result = null;
        try {
            this.ensureReadable();
            String whereStmt = "aid =? and userId =?";
            String[] whereArgs = {id, UserEntity.getInstance().getUserId()};
            // If several rows share the aid for this user, only the first one the cursor yields is
            // returned.
            cursor = database.query("jjkaddress", columns, whereStmt, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                result = this.fromCursor(cursor);
            }
        } catch (SQLiteException sqle) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the first row for the current user with isDefault 1. If none matches or the open or
     * query fails, it returns null.
     */
    public UserAddressEntity findDefault() {
        Cursor cursor = null;
        UserAddressEntity result = null;
        try {
            this.ensureReadable();
            String whereStmt = "isDefault =? and userId =?";
            String[] whereArgs = {"1", UserEntity.getInstance().getUserId()};
            cursor = database.query("jjkaddress", columns, whereStmt, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                result = this.fromCursor(cursor);
            }
        } catch (SQLiteException sqle) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Example: rows A(1) and B(0) with setDefault("B") become A(0) and B(1), and both are written
     * back by update because findById finds them. With a null or empty id the flags stay as read
     * and the rows are rewritten unchanged.
     */
    public void setDefault(String defaultId) {
        List<UserAddressEntity> addressList = this.findAll();
        if (!TextUtils.isEmpty(defaultId)) {
            for (UserAddressEntity address : addressList) {
                if (defaultId.equals(address.getId())) {
                    address.setIsDefault(1);
                } else {
                    address.setIsDefault(0);
                }
            }
        }
        this.saveOrUpdate(addressList);
    }

    public List<UserAddressEntity> findAll() {
        Cursor cursor = null;
        List<UserAddressEntity> mUserAddressList = new ArrayList<>();
        try {
            this.ensureReadable();
            String whereStmt = "userId =?";
            String[] whereArgs = {UserEntity.getInstance().getUserId()};
            cursor = database.query("jjkaddress", columns, whereStmt, whereArgs, null, null, null);
            // Any exception, including one from a null cursor, is printed, and whatever rows were
            // read up to then are returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                UserAddressEntity userAddressEntity;
                while (!cursor.isAfterLast()) {
                    userAddressEntity = this.fromCursor(cursor);
                    mUserAddressList.add(userAddressEntity);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mUserAddressList;
    }

    /**
     * Looks up each column by name, so every name read here must be in the columns projection,
     * while its position there does not matter. _id is not copied.
     */
    private UserAddressEntity fromCursor(final Cursor cursor) {
        UserAddressEntity address = new UserAddressEntity();
        address.setId(cursor.getString(cursor.getColumnIndex("aid")));
        address.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        address.setContactName(cursor.getString(cursor.getColumnIndex("contactName")));
        address.setContactPhone(cursor.getString(cursor.getColumnIndex("contactPhone")));
        address.setProvince(cursor.getString(cursor.getColumnIndex("province")));
        address.setCity1(cursor.getString(cursor.getColumnIndex("city1")));
        address.setCity2(cursor.getString(cursor.getColumnIndex("city2")));
        address.setAddress(cursor.getString(cursor.getColumnIndex("address")));
        address.setIsDefault(cursor.getInt(cursor.getColumnIndex("isDefault")));
        address.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return address;
    }

    /**
     * _id is not written, so inserts and updates never set it from the entity.
     */
    private ContentValues toValues(final UserAddressEntity address) {
        ContentValues values = new ContentValues();
        values.put("aid", address.getId());
        values.put("userId", address.getUserId());
        values.put("contactName", address.getContactName());
        values.put("contactPhone", address.getContactPhone());
        values.put("province", address.getProvince());
        values.put("city1", address.getCity1());
        values.put("city2", address.getCity2());
        values.put("address", address.getAddress());
        values.put("isDefault", address.getIsDefault());
        values.put("status", address.getStatus());
        return values;
    }

    /**
     * Projection shared by findById, findDefault and findAll.
     */
    public static String[] columns = new String[]{
            "_id", "aid", "userId", "contactName",
            "contactPhone", "province", "city1",
            "city2", "address", "isDefault",
            "status"
    };
}
