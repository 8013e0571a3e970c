package com.oblalix.jjk.health.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone counts the steps and the VIP page's 手机计步 shows them, as stored on the server. */
@RunWith(RobolectricTestRunner.class)
public class HealthyMovesTest {

    @Test
    public void stepsCountedByThePhoneShowInHealthyMoves() throws Exception {
        TestPhone phone = TestPhone.withStepCounter();
        Start host = Start.logIn("13900000051");
        phone.stepsSinceBoot(5000);
        phone.stepsSinceBoot(6234);
        host.settle(1);
        host.step("tap VIP服务");
        TestPhone.tapItem(host, "手机计步");
        assertEquals(HealthyMovesActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#step_num_tv 1234"));
    }
}
