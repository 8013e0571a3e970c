/*
 * Drives the customer-service chat through the Start host: logging in, opening the chat from the
 * home icon, sending text, and reopening chats from the message centre's lists. find walks the
 * view tree to reach the message field and the lists. tapRow clicks a list row by its text, and
 * chatWithService combines log-in, opening and sending. Agent messages are injected through
 * RongIM, and the last test checks the busy notice for an unknown agent or a dropped connection.
 */
package com.oblalix.jjk.library.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.user.UserCenterMyConsultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Chat with customer service, the chat history; the Rong stand-in keeps the messages in memory. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    /**
     * Depth-first search in child order that checks the view itself before its children and
     * returns the first match, or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the list in front whose text contains the given text. */
    private static void tapRow(Start host, String text) throws Exception {
        // Takes the first ListView in the window, so on a screen with several lists only that one
        // is searched.
        ListView list = find(host.screen().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows that are themselves TextViews are matched; a row built from a layout
            // holding a TextView is skipped.
            if (row instanceof TextView && ((TextView) row).getText().toString().contains(text)) {
                // Children cover only the rows on screen, so the adapter position is the first
                // visible position plus the child index: with first visible 4 and child 2 it is 6.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                host.settle(3);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + host.texts());
    }

    private static Start chatWithService(String phone, String text) throws Exception {
        // Opens the chat from the home screen's service icon and types into the first EditText
        // found, which is the message field.
        Start host = Start.logIn(phone).step("tap #kf_iv");
        find(host.screen().getWindow().getDecorView(), EditText.class).setText(text);
        return host.step("tap 发送");
    }

    @Test
    public void homeServiceIconOpensTheChatWithTheAgentAndSendsText() throws Exception {
        Start host = chatWithService("13900000061", "你好，想预约体检");
        assertEquals(ConversationActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_topview_title 健康客服"));
        assertTrue(host.texts().contains("你好，想预约体检"));
        // Tapping one of the agent's preset question rows makes its answer appear in the chat.
        host.step("tap 1、如何预约体检？");
        assertTrue(host.texts().contains("在“我的-体检预约”中选择体检人和机构即可。"));
    }

    @Test
    public void serviceRecordsOfTheMessageCentreListTheChatAndReopenIt() throws Exception {
        // Back leaves the chat, so the message centre is opened from the main screen.
        Start host = chatWithService("13900000061", "体检报告什么时候出？").step("back");
        host.step("tap #fl_message_title_container").step("tap 客服记录");
        assertEquals(UserCenterMyConsultActivity.class, host.screen().getClass());
        // The chat is found in the consult list by its last message and reopens as the same
        // conversation.
        tapRow(host, "体检报告什么时候出？");
        assertEquals(ConversationActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("体检报告什么时候出？"));
    }

    @Test
    public void privateDoctorOfTheMessageCentreListsOnlyTheDoctorsChats() throws Exception {
        // An event participant: the doctor's chat opens as the enterprise ("-b") one, so reopened
        // from the list it gets the day's work-time notice again, a message with no sender.
        Start host = chatWithService("13800000001", "体检套餐怎么选？").step("back");
        // Opens the doctor's chat from the private-doctor entry and sends a message there; the two
        // backs then return to the main screen.
        host.step("tap 私人医生").step("tap #iv_doctor_consult");
        find(host.screen().getWindow().getDecorView(), EditText.class).setText("最近血压偏高");
        host.step("tap 发送").step("back").step("back");
        host.step("tap #fl_message_title_container").step("tap 私人医生");
        assertEquals(UserCenterMyConsultActivity.class, host.screen().getClass());
        assertTrue(host.texts().toString().contains("最近血压偏高"));
        assertFalse(host.texts().toString().contains("体检套餐怎么选？"));
        // The row is titled with the doctor's name the server gave for the chat id, not the user's.
        assertTrue(host.texts().contains("赵医生 最近血压偏高"));
        // Back from the doctor's chat to the list.
        tapRow(host, "最近血压偏高");
        host.step("back");
        assertEquals(UserCenterMyConsultActivity.class, host.screen().getClass());
    }

    @Test
    public void linkSentByTheAgentOpensAsAWebPage() throws Exception {
        Start host = chatWithService("13900000061", "有体检须知吗？");
        // Puts a text message into the agent's conversation as if the agent sent it, because
        // ConversationActivity.targetId is both the target and the sender; the callback ignores
        // the outcome.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, ConversationActivity.targetId,
                ConversationActivity.targetId, new Message.ReceivedStatus(1), TextMessage.obtain("https://example.com/notice"),
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // Lets the chat list show the new message before its row is tapped.
        host.settle(1);
        tapRow(host, "https://example.com/notice");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertEquals(26, host.screen().getIntent().getIntExtra("extra_pagetype", 0));
    }

    @Test
    public void withoutTheChatConnectionOrForAnUnknownAgentTheServiceIsBusy() throws Exception {
        Start host = Start.logIn("13900000061");
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        // Asks for an unknown agent "9", so no chat opens: the main screen stays in front and only
        // the busy toast shows.
        ImSession.getInstance().startCustomerService(host.screen(), "9", "");
        host.settle(2);
        assertEquals("客服很繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.screen().getClass());
        // Clears the first toast so the next assertion can only pass on a new one.
        ShadowToast.reset();
        Thread.sleep(2100);
        // With the chat connection dropped, the home icon gives the same toast instead of opening
        // the chat.
        RongIM.getInstance().disconnect();
        host.step("tap #kf_iv");
        assertEquals("客服很繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, host.screen().getClass());
    }
}
