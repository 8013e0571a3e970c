package com.oblalix.jjk.health.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.TestBackend;
import com.oblalix.jjk.entity.UserEntity;

import backend.EventRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Deque;

/** Taking part in an enterprise event from the VIP page, its rankings and likes, and device syncs. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseEventTest {

    /** Choosing the phone as step source joins the event with today's phone steps. */
    @Test
    public void joiningWithThePhoneShowsTheEventWithMyStepsAndRank() throws Exception {
        TestPhone phone = TestPhone.withStepCounter();
        Start host = Start.logIn("13900000052");
        phone.stepsSinceBoot(1000);
        phone.stepsSinceBoot(1800);
        host.settle(1);
        TestPhone.openEnterpriseEvent(host, "手机计步");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#acvitity_name 秋季健步走活动地图",
                "#today_step 800", "#total_ranking 4", "#name_tv 沈四", "#tv_score 12分")));
        assertEquals("3", EventRecords.participation(TestBackend.server(), "7051", "1390052", "device"));
    }

    /** An event of two: both walkers on its podium, and its map of how far I have walked. */
    @Test
    public void anEventOfTwoShowsBothWalkersAndItsMap() throws Exception {
        TestPhone.withStepCounter();
        Start host = Start.logIn("13800000001");
        host.step("tap VIP服务");
        TestPhone.tapItem(host, "企业活动");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#name_tv 王五", "#second_name_tv 张三")));
        host.step("tap #map_navigation");
        assertTrue(host.screen().getIntent().getStringExtra("url").contains("/web/activity-map.html?activityId=7001&userId=10001"));
    }

    /** The personal ranking lists everyone by score, and a like on another's row is counted. */
    @Test
    public void theRankingListsEveryoneByScoreAndCountsALike() throws Exception {
        TestPhone.withStepCounter();
        Start host = Start.logIn("13900000053");
        TestPhone.openEnterpriseEvent(host, "手机计步");
        host.step("tap #check_more");
        assertEquals(PersonalListActivity.class, host.screen().getClass());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#tv_name 沈四", "#tv_score 12分", "#tv_name 蒋三", "#tv_score 9分")));
        View row = row(host.screen().findViewById(R.id.ryclcer), "沈四");
        row.findViewById(R.id.imageView).performClick();
        host.settle(2);
        assertEquals("1", ((TextView) row(host.screen().findViewById(R.id.ryclcer), "沈四").findViewById(R.id.num_tv)).getText().toString());
    }

    /** The team tab shows the teams ranked by their average steps. */
    @Test
    public void theTeamTabRanksTheTeams() throws Exception {
        TestPhone.withStepCounter();
        Start host = Start.logIn("13900000053");
        TestPhone.openEnterpriseEvent(host, "手机计步");
        host.step("tap 团队");
        assertTrue(host.texts().toString(), host.texts().contains("#name_tv 行政部"));
    }

    /** With the Xiaomi band as device, the event reports the device's sync to the server and stays open. */
    @Test
    public void aBandUserOpeningTheEventSyncsTheDevice() throws Exception {
        Start host = Start.logIn("13900000054");
        ShadowToast.reset();
        TestPhone.openEnterpriseEvent(host, "小米手环");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#acvitity_name 秋季健步走活动地图", "#total_ranking 1")));
        assertEquals("2", EventRecords.participation(TestBackend.server(), "7051", "1390054", "device"));
        assertTrue(EventRecords.participation(TestBackend.server(), "7051", "1390054", "syncTime")
                .startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    /** A Bluetooth pedometer as device: the search lists the pedometer in range, and a tap pairs it and syncs. */
    @Test
    public void aPedometerFoundByTheSearchIsPairedAndSynced() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Start host = Start.logIn("13900000072");
        TestPhone.openEnterpriseEvent(host, "计步器");
        assertEquals(SmallDeviceSearchActivity.class, host.screen().getClass());
        BluetoothDevice pedometer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C8:FD:19:00:00:72");
        shadowOf(pedometer).setName("JJK-P72");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(pedometer, -60, new byte[0]);
        host.settle(1);
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        ShadowToast.reset();
        TestPhone.tapItem(host, "JJK-P72");
        assertNull(ShadowToast.getTextOfLatestToast()); // synced, no failure shown
        assertEquals("C8:FD:19:00:00:72", UserEntity.getInstance().getPedometerAddress());
        assertEquals("JJK-P72", UserEntity.getInstance().getPedometerName());
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        assertEquals("1", EventRecords.participation(TestBackend.server(), "7051", "1390072", "device"));
    }

    /** The user leaves the pedometer search within its ten seconds: back, the search runs again, for ten seconds of its own. */
    @Test
    @SuppressWarnings("unchecked")
    public void thePedometerSearchScansAgainForItsOwnTenSecondsWhenTheUserComesBack() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Start host = Start.logIn("13900000072");
        UserEntity.getInstance().setPedometerAddress(""); // no pedometer paired on this phone yet
        TestPhone.openEnterpriseEvent(host, "计步器");
        ActivityController<?> search = ((Deque<ActivityController<?>>) ReflectionHelpers.getField(host, "screens")).peek();
        search.pause().stop(); // the home key, and back two seconds later
        host.settle(2);
        search.restart().resume();
        host.settle(5);
        host.step("ble JJK-P72 C8:FD:19:00:00:72");
        assertTrue(host.texts().toString(), host.texts().contains("#tv_device_name JJK-P72"));
    }

    /** The row of a ranking list showing the name. */
    static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
