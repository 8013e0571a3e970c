/*
 * Checks the message centre opened by the home header's bell: the groups it lists, their unread
 * counts, group contents, and how reading a push or chat clears counts and times. tapRow clicks a
 * row by adapter position. findViewHolderForAdapterPosition returns null for a row not laid out,
 * so only visible rows can be tapped.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.user.UserCenterMessageGroupActivity;
import com.oblalix.jjk.utils.MessageCountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The message centre, reached by the bell of the home header. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    private static void tapRow(Start host, int position) throws Exception {
        RecyclerView list = host.screen().findViewById(R.id.message_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        host.settle(3);
    }

    @Test
    public void bellListsPushGroupsWithUnreadCountsAndAGroupShowsItsMessages() throws Exception {
        Start host = Start.logIn("13900000062");
        // A push with no time is saved through MessageCountManager before the bell is opened, so
        // it shows as its own group with one unread.
        MessageEntity push = new MessageEntity();
        push.setId("P62-1");
        push.setPushType("7");
        push.setTitle("体检套餐限时优惠");
        MessageCountManager.getInstance().save(push);
        host.step("tap #fl_message_title_container");
        assertEquals(UserCenterMessageActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("#tv_title 私人医生", "#tv_title 客服记录",
                "#tv_title 体检套餐限时优惠", "#tv_num 1")));
        // The push came without a time: its row shows when it arrived, today's time of day.
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("#tv_time \\d{2}:\\d{2}")));
        // Position 2 is expected to be the push's group, which opens its group screen.
        tapRow(host, 2);
        assertEquals(UserCenterMessageGroupActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("#tv_title 父母体检季", "#tv_content 入职体检套餐立减100元。")));
        host.step("back");
        // Back in the list, the group's unread count is gone once it was opened.
        assertFalse(host.texts().contains("#tv_num 1"));
    }

    @Test
    public void aHeartPushWithoutDescriptionOpensTheActivityMessagesShowingItsText() throws Exception {
        Start host = Start.logIn("13800000001");
        host.step("push {\"msg_id\":\"H1\",\"body\":{\"title\":\"有人为你点赞\",\"text\":\"王五为你点了赞\","
                + "\"custom\":{\"url\":\"jjk://activityHeart/\",\"pushType\":\"6\",\"description\":\"\"}}}");
        host.settle(5);
        assertEquals(UserCenterMessageGroupActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(Arrays.asList("#desc_tv 王五为你点了赞", "#tv_title 春季健步走")));
    }

    @Test
    public void aServiceChatOnceReadLeavesNoCountOnTheBellAndNoTimeOnThePrivateDoctorRow() throws Exception {
        // Opening the service chat and leaving marks it read: the home shows no count, and the
        // message list shows no time.
        Start host = Start.logIn("13900000074").step("tap #kf_iv").step("back");
        assertTrue(host.texts().stream().noneMatch(text -> text.startsWith("#tv_title_num")));
        host.step("tap #fl_message_title_container");
        assertTrue(host.texts().stream().noneMatch(text -> text.startsWith("#tv_time")));
    }
}
