/*
 * Feeds push notifications into the program the way a tap would: Umeng's click handler receives a
 * UMessage, or MipushTestActivity receives the vendor channel's JSON. openStarted then drives the
 * main looper until screens are started and opens them in the host, and kept looks the message up
 * in MessageCountManager. When taskInFront reports the program in front, the tap goes through
 * SplashActivity and MainActivity to the target; without it, the target opens straight away. A
 * custom part that is not JSON opens nothing and keeps no message.
 */
package com.oblalix.jjk.umengpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.SplashActivity;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.utils.MessageCountManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A tapped push notification (Umeng's click handler, the vendor channel's click screen) opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * The Robolectric application, used for system services, intents and Umeng's PushAgent.
     */
    private static final Context app = RuntimeEnvironment.getApplication();

    /** The system reports the task in front: the given screen of the program, or none of it. */
    private static void taskInFront(Start host) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = host.screen().getComponentName();
        // Replaces the shadow's task list with one running task whose top activity is the host's
        // current screen.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The user taps a notification whose custom part is the given JSON. */
    private static void tapNotification(String id, String title, String custom) {
        UMessage message = new UMessage();
        message.msg_id = id;
        message.title = title;
        message.text = title + "，点击查看";
        message.custom = custom;
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);
    }

    /**
     * Lets time run until the program starts screens and opens them in the order it started them (the
     * host opens screens started together newest first); the intents opened.
     */
    private static List<Intent> openStarted(Start host, int seconds) throws Exception {
        List<Intent> started = new ArrayList<>();
        // Each round sleeps 20 ms of real time and advances the main looper 100 ms, for up to
        // seconds×10 rounds, stopping after the first round that started anything; 3 seconds
        // allows 30 rounds.
        for (int i = 0; i < seconds * 10 && started.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Drains every intent started so far, and adding each at the front reverses the order
            // they were reported in.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
        }
        for (Intent intent : started) {
            host.open(intent);
        }
        return started;
    }

    /** The message of that id the program keeps for the user logged in, or null. */
    private static MessageEntity kept(String id) {
        // Searches only the messages kept for the current user id.
        for (MessageEntity message : MessageCountManager.getInstance().getMessages(UserEntity.getInstance().getUserId())) {
            if (id.equals(message.getId())) {
                return message;
            }
        }
        return null;
    }

    @Test
    public void tappedPushOpensTheAppThenItsTargetAndIsKeptAsRead() throws Exception {
        Start host = Start.logIn("13900000065");
        taskInFront(host);
        tapNotification("U65", "订单已发货", "{\"url\":\"jjk://orderlist?status=3\",\"pushType\":\"3\"}");
        // The first round's start is the splash screen.
        assertEquals(SplashActivity.class.getName(), openStarted(host, 3).get(0).getComponent().getClassName());
        List<Intent> next = openStarted(host, 8);
        // A later round starts MainActivity, and the link's status=3 reaches OrderActivity as
        // key_status_filter.
        assertEquals(MainActivity.class.getName(), next.get(0).getComponent().getClassName());
        assertEquals(OrderActivity.class, host.screen().getClass());
        assertEquals("3", host.screen().getIntent().getStringExtra("key_status_filter"));
        MessageEntity kept = kept("U65");
        assertEquals("订单已发货", kept.getTitle());
        // The message is kept with its title and marked as read.
        assertEquals("1", kept.getIsRead());
    }

    @Test
    public void pushTappedWhileTheAppIsInTheBackgroundOpensItsTargetDirectly() throws Exception {
        Start host = Start.logIn("13900000065");
        // No task is set as in front, so the link opens its target without the splash, as a single
        // intent.
        tapNotification("U66", "订单已发货", "{\"url\":\"jjk://orderlist\",\"pushType\":\"3\"}");
        List<Intent> started = openStarted(host, 3);
        assertEquals(1, started.size());
        assertEquals(OrderActivity.class, host.screen().getClass());
    }

    @Test
    public void pushWhoseCustomPartIsNoJsonOpensNothing() throws Exception {
        Start host = Start.logIn("13900000065");
        taskInFront(host);
        tapNotification("U67", "活动", "not json");
        // Nothing starts within 2 s, and no message is kept.
        assertEquals(0, openStarted(host, 2).size());
        assertNull(kept("U67"));
    }

    @Test
    public void vendorChannelClickTurnsThePushJsonIntoTheMessageForTheLauncher() throws Exception {
        Start host = Start.logIn("13900000065");
        host.open(new Intent(app, MipushTestActivity.class).putExtra("body", "{\"msg_id\":\"X9\",\"body\":{\"title\":\"体检提醒\","
                + "\"text\":\"明天体检请空腹\",\"custom\":{\"url\":\"https://example.com/n\",\"pushType\":\"12\"}}}"));
        Intent splash = openStarted(host, 3).get(0);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash intent carries a MessageEntity built from the JSON: msg_id becomes the id,
        // the body's text becomes the content, and custom's url and pushType are copied over.
        MessageEntity message = (MessageEntity) splash.getSerializableExtra("key_jpush_message");
        assertEquals("X9", message.getId());
        assertEquals("体检提醒", message.getTitle());
        assertEquals("明天体检请空腹", message.getContent());
        assertEquals("12", message.getPushType());
        assertEquals("https://example.com/n", message.getUrl());
    }
}
