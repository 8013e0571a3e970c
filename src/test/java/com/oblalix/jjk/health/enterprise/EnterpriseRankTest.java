/*
 * Reaches the personal ranking the way a phone-step participant does, then either switches to the
 * team ranking through the title's popup menu or likes rows and reads their counts. row, like and
 * count all work on the ryclcer list through EnterpriseEventTest.row. like waits two seconds so
 * the row is redrawn before count or a visibility check reads it.
 */
package com.oblalix.jjk.health.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The rankings of an enterprise event: their order, and the rules of likes (on a tall screen showing every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EnterpriseRankTest {

    @Test
    public void theTeamRankingOrdersTeamsByTheirAverageSteps() throws Exception {
        Start host = ranking("13900000053");
        host.step("tap #tv_topview_title");
        // Tapping the title opens a PopupWindow rather than a screen, so the menu is taken from
        // Robolectric's record of the latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_group_rank).performClick();
        host.settle(3);
        assertEquals(GroupListActivity.class, host.screen().getClass());
        List<String> texts = host.texts();
        // Both indexOf checks are needed: a missing 行政部 gives -1, which would otherwise pass the
        // order test.
        assertTrue(texts.indexOf("#tv_name 行政部") >= 0 && texts.indexOf("#tv_name 行政部") < texts.indexOf("#tv_name 财务部"));
    }

    @Test
    public void theTeamParticipationIsTheShareOfMembersWhoWalked() throws Exception {
        Start host = ranking("13900000053");
        // step returns the host, so the taps chain: title menu, then 团队排行, then the 参与度 tab.
        host.step("tap #tv_topview_title").step("tap 团队排行").step("tap 参与度");
        int shares = 0;
        for (String text : host.texts()) {
            // Only #tv_temp texts that are a whole number followed by % count as shares.
            if (text.matches("#tv_temp \\d+%")) {
                shares++;
                // Stripping non-digits turns "#tv_temp 75%" into 75, which must not pass 100.
                assertTrue(text, Integer.parseInt(text.replaceAll("\\D", "")) <= 100);
            }
        }
        // At least one share must be seen, so the loop cannot pass by finding none.
        assertTrue(host.texts().toString(), shares > 0);
    }

    @Test
    public void aSecondLikeTakesTheLikeBack() throws Exception {
        Start host = ranking("13900000056");
        like(host, "蒋三");
        assertEquals("1", count(host, "蒋三"));
        // The second like on the same row undoes the first.
        like(host, "蒋三");
        // A count of zero is not shown as 0: num_tv is hidden.
        assertEquals(View.GONE, row(host, "蒋三").findViewById(R.id.num_tv).getVisibility());
    }

    @Test
    public void myOwnRowTakesNoLikeAndTheRowsFollowTheScores() throws Exception {
        Start host = ranking("13900000056");
        like(host, "杨六");
        // A tap on 杨六's row leaves its count hidden.
        assertEquals(View.GONE, row(host, "杨六").findViewById(R.id.num_tv).getVisibility());
        List<String> texts = host.texts();
        // Rows follow descending score: 12分 before 9分 before 6分.
        assertTrue(texts.indexOf("#tv_score 12分") < texts.indexOf("#tv_score 9分") && texts.indexOf("#tv_score 9分") < texts.indexOf("#tv_score 6分"));
        // The 6分 row comes before the row whose rank text reads 4.
        assertTrue(texts.indexOf("#tv_score 6分") < texts.indexOf("#tv_rank 4"));
    }

    /** The personal ranking of the event, as EnterpriseEventTest reaches it. */
    private static Start ranking(String phone) throws Exception {
        TestPhone.withStepCounter();
        Start host = Start.logIn(phone);
        TestPhone.openEnterpriseEvent(host, "手机计步");
        host.step("tap #check_more");
        return host;
    }

    private static View row(Start host, String name) {
        // The ranking list is taken from the current screen on every call, so a redraw after a
        // like is picked up.
        return EnterpriseEventTest.row((ViewGroup) host.screen().findViewById(R.id.ryclcer), name);
    }

    private static void like(Start host, String name) throws Exception {
        row(host, name).findViewById(R.id.imageView).performClick();
        host.settle(2);
    }

    private static String count(Start host, String name) {
        return ((TextView) row(host, name).findViewById(R.id.num_tv)).getText().toString();
    }
}
