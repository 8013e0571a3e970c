/*
 * Checks how today's step count is derived from raw counter readings across a change of day and a
 * counter reset. One test drives TodayStepService directly through its AIDL binding. The others go
 * through a logged-in host and SpConfigManager's stored last-sync time and step count.
 */
package com.oblalix.jjk.health.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.user.love.com.step.IStepService;
import android.user.love.com.step.TodayStepService;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Step counting across days: the step service counts from each day's first reading, and the app
 * files the last count of a day under that day before it starts counting the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    /**
     * One day in milliseconds, 86,400,000. It is used to move dates and sync times back to
     * yesterday.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void aNewDayCountsFromItsFirstReadingAndARebootKeepsTheDaysSteps() throws Exception {
        // The app is started, logged out, before the phone's step counter is set up.
        Start.launchLoggedOut();
        TestPhone phone = TestPhone.withStepCounter();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - DAY));
        // Seeds the service's stored state as a day that is already over: yesterday, with a base
        // reading of 1000 and 4000 steps.
        RuntimeEnvironment.getApplication().getSharedPreferences("today_step", Context.MODE_PRIVATE).edit()
                .putString("day", yesterday).putInt("base", 1000).putInt("steps", 4000).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayStepService.class);
        // Binds the service directly and talks to it through the IStepService interface.
        IStepService steps = IStepService.Stub.asInterface(
                Robolectric.buildService(TodayStepService.class, intent).create().get().onBind(intent));
        // The stored day is not today, so yesterday's 4000 steps are not reported.
        assertEquals(0, steps.getStepCount());
        phone.stepsSinceBoot(9000);
        phone.stepsSinceBoot(9500);
        // The day's first reading, 9000, becomes the base, so 9500 counts as 500.
        assertEquals(500, steps.getStepCount());
        phone.stepsSinceBoot(200);
        phone.stepsSinceBoot(300);
        // The counter drops to 200, as after a reboot. The 500 already counted stays, and 200 to
        // 300 adds 100, giving 600.
        assertEquals(600, steps.getStepCount());
        phone.stepsSinceBoot(50);
        phone.stepsSinceBoot(120);
        // A second drop works the same way: 50 to 120 adds 70, so 600 becomes 670.
        assertEquals(670, steps.getStepCount());
    }

    @Test
    public void theFirstSyncOfANewDayFilesYesterdaysCountUnderYesterday() throws Exception {
        TestPhone phone = TestPhone.withStepCounter();
        Start host = Start.logIn("13900000059");
        SpConfigManager prefs = SpConfigManager.getInstance();
        // The last sync is put at this time yesterday, with 3000 steps stored for that day.
        prefs.saveLastSyncTime(System.currentTimeMillis() - DAY);
        prefs.saveStepCount(3000);
        phone.stepsSinceBoot(7000);
        phone.stepsSinceBoot(7100);
        host.settle(1);
        // Today's readings must not overwrite the stored count before yesterday's 3000 is filed.
        assertEquals(3000, prefs.getStepCount());
        host.step("tap VIP服务");
        TestPhone.tapItem(host, "手机计步");
        // The page shows the 3000 filed for yesterday.
        assertTrue(host.texts().contains("#step_num_tv 3000"));
        // The sync moves the last-sync time to today.
        assertTrue(DateUtil.isToday(prefs.getLastSyncTime()));
        phone.stepsSinceBoot(7150);
        host.settle(1);
        // Counting now starts from today's first reading, 7000, so 7150 gives 150.
        assertEquals(150, prefs.getStepCount());
    }

    @Test
    public void aPhoneWithoutAStepCounterIsToldSoInTheVipPage() throws Exception {
        // No TestPhone is set up here, so the phone reports no step counter feature.
        Start host = Start.logIn("13900000058");
        host.step("tap VIP服务");
        TestPhone.tapItem(host, "手机计步");
        assertEquals("您的手机暂不支持手机计步", ShadowToast.getTextOfLatestToast());
        // The toast is shown and the VIP page stays open.
        assertEquals(com.oblalix.jjk.main.HomeVIPActivity.class, host.screen().getClass());
    }
}
