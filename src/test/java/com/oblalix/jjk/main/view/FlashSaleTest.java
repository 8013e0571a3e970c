/*
 * Opens the flash sale from the price of the home's hot item and checks the running sale's labels.
 * On the coming tab it then sets and cancels a start reminder, checking each toast and the
 * button's label.
 */
package com.oblalix.jjk.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The flash sale and its start reminders. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleTest {

    @Test
    public void comingSaleTakesAndCancelsAStartReminder() throws Exception {
        Start host = Start.logIn("13900000021").step("tap #textView_hot_item_money");
        assertEquals(FlashsaleActivity.class, host.screen().getClass());
        assertShown(host, "#tv_des 火热抢购中");
        assertShown(host, "#operation_btn 马上抢");
        host.step("tap 即将开始");
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        host.step("tap 开抢提醒");
        assertEquals("设置成功，将在开抢前三分钟提醒您", ShadowToast.getTextOfLatestToast());
        // The button now offers to cancel, and after cancelling it offers the reminder again.
        assertShown(host, "#operation_btn 取消提醒");
        Thread.sleep(2100);
        host.step("tap 取消提醒");
        assertEquals("秒杀提醒已取消，您可能会抢不到呦！", ShadowToast.getTextOfLatestToast());
        assertShown(host, "#operation_btn 开抢提醒");
    }

    private static void assertShown(Start host, String text) {
        // The failure message lists every text shown, so a failure reveals what the screen held
        // instead.
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
