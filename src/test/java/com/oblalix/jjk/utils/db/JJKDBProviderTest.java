/*
 * Uses the app's content provider only through a ContentResolver. The first test inserts a message
 * row for the logged-in user, checks the change notice and the stored title, then opens the
 * message centre to find the row there. The second test checks the row counts that update and
 * delete return, and that a path naming no table is rejected with IllegalArgumentException.
 */
package com.oblalix.jjk.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.UserCenterMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The program's local data provider, used through a ContentResolver as its callers do. */
@RunWith(RobolectricTestRunner.class)
public class JJKDBProviderTest {

    /**
     * Content URI of the message table: the provider's authority, then the table name as the only
     * path segment.
     */
    private static final Uri messages = Uri.parse("content://com.oblalix.jjk.utils.db.JJKDBProvider/jjkmessage");

    @Test
    public void messageWrittenThroughTheProviderReachesTheMessageCentre() throws Exception {
        Start host = Start.logIn("13900000063");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        final List<Uri> changed = new ArrayList<>();
        // The observer runs on the main looper, so its onChange calls are seen only once the
        // looper runs, here inside settle.
        resolver.registerContentObserver(messages, false, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });
        ContentValues row = new ContentValues();
        row.put("id", "CP63-1");
        row.put("userId", UserEntity.getInstance().getUserId());
        row.put("title", "体检报告已出");
        row.put("push_type", "8");
        row.put("is_read", "0");
        row.put("time", System.currentTimeMillis());
        // insert returns the table URI itself, with no row id appended.
        assertEquals(messages, resolver.insert(messages, row));
        host.settle(1);
        // The change notice names the same table URI.
        assertEquals(messages, changed.get(0));
        // The selection uses a ? placeholder filled from the argument array, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = resolver.query(messages, new String[]{"title"}, "id=?", new String[]{"CP63-1"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("体检报告已出", cursor.getString(0));
        }
        // Tapping the message title area opens the message list, which is expected to show the
        // inserted title.
        host.step("tap #fl_message_title_container");
        assertEquals(UserCenterMessageActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_title 体检报告已出"));
    }

    @Test
    public void updateAndDeleteCountRowsAndAnUnknownTableIsRefused() throws Exception {
        Start.logIn("13900000063");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues row = new ContentValues();
        row.put("id", "CP63-2");
        row.put("userId", UserEntity.getInstance().getUserId());
        row.put("is_read", "0");
        resolver.insert(messages, row);
        ContentValues read = new ContentValues();
        read.put("is_read", "1");
        // update and delete return the number of rows the selection matched: 1 for the row just
        // inserted, then 0 on a second delete once it is gone.
        assertEquals(1, resolver.update(messages, read, "id=?", new String[]{"CP63-2"}));
        assertEquals(1, resolver.delete(messages, "id=?", new String[]{"CP63-2"}));
        assertEquals(0, resolver.delete(messages, "id=?", new String[]{"CP63-2"}));
        // A path that is not a known table fails at query time with IllegalArgumentException
        // instead of returning an empty cursor.
        try {
            resolver.query(Uri.parse("content://com.oblalix.jjk.utils.db.JJKDBProvider/nosuch"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
