/*
 * Keeps push messages in the jjkmessage table and matches them by the message's own id string.
 * saveMessage looks that id up through getMessageById, then either inserts or updates. Both write
 * paths fill the row through toContentValues, which stamps it with the currently logged-in user's
 * id rather than anything carried by the message. Reads return either every row or one user's
 * rows, newest time first, mapped back by cursorToMessage.
 */
package com.oblalix.jjk.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageDao extends BaseDao {

    private static MessageDao instance = null;

    /**
     * Built lazily from the application context, so no caller's context is kept.
     */
    public static MessageDao getInstance() {
        if (instance == null) {
            instance = new MessageDao(JJKApplication.AppState.getAppContext());
        }
        return instance;
    }

    private MessageDao(Context context) {
        super(context);
    }

    /**
     * Every query here requests these columns; cursorToMessage reads by name, and _id and userId
     * are fetched but not copied into the entity.
     */
    public static String[] messageColumns = {
            "_id",
            "id",
            "userId",
            "title",
            "content",
            "url",
            "description",
            "time",
            "push_type",
            "is_read"
    };

    /**
     * Messages of all users, newest first; an exception partway returns those read so far.
     */
    public List<MessageEntity> getAllMessages() {
        Cursor cursor = null;
        List<MessageEntity> messages = new ArrayList<>();
        try {
            ensureReadable();
            cursor = database.query("jjkmessage", messageColumns, null, null, null, null, "time DESC");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    MessageEntity MessageEntity = cursorToMessage(cursor);
                    messages.add(MessageEntity);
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
        return messages;
    }

    /**
     * The messages saved while this user was logged in, newest first; empty on any error.
     */
    public List<MessageEntity> getMessages(String userId) {
        Cursor cursor = null;
        List<MessageEntity> messages = new ArrayList<>();
        try {
            ensureReadable();
            // Matches the userId that toContentValues took from UserEntity at save time.
            cursor = database.query("jjkmessage", messageColumns, "userId=?", new String[]{userId}, null, null, "time DESC");
            // A new cursor starts before the first row, so moveToNext visits every row and stops
            // at once on an empty result.
            while (cursor.moveToNext()) {
                messages.add(cursorToMessage(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Messages with a null or empty id are ignored; otherwise an existing row with that id is
     * updated, or else a new one is inserted.
     */
    public void saveMessage(MessageEntity message) {

        if (!TextUtils.isEmpty(message.getId())) {

            MessageEntity existedMessage = getMessageById(message.getId());
            {
                // A stored row whose id is empty counts as absent, so an insert follows.
                if (existedMessage == null || TextUtils.isEmpty(existedMessage.getId())) {
                    insertMessage(message);
                } else {
                    updateMessage(message);
                }
            }
        }

    }

    /**
     * A SQLiteException from ensureWritable returns false at once; any exception while building or
     * running the update also leaves the result false.
     */
    public boolean updateMessage(MessageEntity message) {
        boolean isSuccess = false;
        try {
            ensureWritable();
        } catch (SQLiteException e) {
            return false;
        }
        try {
            ContentValues values = toContentValues(message);
            String strFilterFriendId = "id=?";
            // Every row with this id is rewritten, including its userId, which becomes the current
            // user's.
            String[] whereArgs = {message.getId()};
            long result = database.update("jjkmessage", values, strFilterFriendId, whereArgs);
            isSuccess = (result != -1);
        } catch (Exception e) {

        }
        return isSuccess;
    }

    public boolean insertMessage(MessageEntity message) {
        boolean isSuccess = false;
        try {
            ensureWritable();
        } catch (SQLiteException e) {
            return false;
        }
        try {
            ContentValues values = toContentValues(message);
            // insert returns the new row id, or -1 when the row could not be written.
            long result = database.insert("jjkmessage", null, values);
            isSuccess = (result != -1);
        } catch (Exception e) {

        }
        return isSuccess;
    }

    /**
     * With no ordering, duplicate ids return whichever row SQLite yields first; the result is null
     * when none match or on SQLiteException, while other exceptions propagate.
     */
    public MessageEntity getMessageById(String id) {
        Cursor cursor = null;
        MessageEntity messageEntity = null;
        try {
            ensureReadable();
            String strFilter = "id =?";
            String[] whereArgs = {id};
            cursor = database.query("jjkmessage", MessageDao.messageColumns, strFilter, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                messageEntity = cursorToMessage(cursor);
            }
        } catch (SQLiteException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageEntity;
    }

    private ContentValues toContentValues(MessageEntity message) {
        ContentValues values = new ContentValues();
        values.put("id", message.getId());
        // Taken from the logged-in user at write time, so saving a message while another user is
        // logged in moves it to that user.
        values.put("userId", UserEntity.getInstance().getUserId());
        values.put("title", message.getTitle());
        values.put("content", message.getContent());
        values.put("url", message.getUrl());
        values.put("description", message.getDescription());
        values.put("time", message.getTime());
        values.put("push_type", message.getPushType());
        values.put("is_read", message.getIsRead());

        return values;
    }

    private MessageEntity cursorToMessage(Cursor cursor) {
        MessageEntity message = new MessageEntity();
        message.setId(cursor.getString(cursor.getColumnIndex("id")));
        message.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        message.setContent(cursor.getString(cursor.getColumnIndex("content")));
        message.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        message.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        // time is kept in a LONG column and read back with getLong; it is the value the time DESC
        // queries sort on.
        message.setTime(cursor.getLong(cursor.getColumnIndex(("time"))));
        message.setPushType(cursor.getString(cursor.getColumnIndex(("push_type"))));
        message.setIsRead(cursor.getString(cursor.getColumnIndex(("is_read"))));

        return message;
    }

}
