package com.oblalix.jjk.user.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Booking a purchased checkup, and viewing, changing and cancelling the booking. */
@RunWith(RobolectricTestRunner.class)
public class CheckupBookingTest {

    @Test
    public void bookACheckupFromMyPurchasedItems() throws Exception {
        Start host = Start.logIn("13900000030");
        openMyBookings(host);
        host.step("tap 去预约").step("tap 下一步")
                .step("type #name_et 周一").step("type #idcard_et 110101199001011237");
        choose(host, "性别", "男");
        choose(host, "婚姻状况", "已婚");
        choose(host, "体检城市", "#tv_item_city_listview_name"); // 北京, first of all cities (recent ones are a grid above)
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        host.step("tap 下一步").step("wait 2");
        CheckupBookingRulesTest.tapDay(host, tomorrow);
        host.step("tap 确定");
        assertEquals(BookCijiSuccessActivity.class, host.screen().getClass());
        List<String> list = host.step("tap 查看预约").texts();
        assertTrue(list.toString(), list.contains("#status_des_tv 已预约"));
        assertTrue(list.contains("#branch_tv 示例体检中心(东城)"));
        assertTrue(list.contains("#date_tv " + tomorrow));
    }

    @Test
    public void viewChangeAndCancelMyBooking() throws Exception {
        Start host = Start.logIn("13900000031");
        openMyBookings(host);
        List<String> detail = host.step("tap 父母体检套餐").texts();
        assertTrue(detail.toString(), detail.contains("#status_tv 已预约") && detail.contains("#date_tv 2027-03-10"));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        host.step("tap 修改预约").step("tap 是").step("wait 2");
        CheckupBookingRulesTest.tapDay(host, tomorrow);
        host.step("tap 确定");
        assertEquals("修改预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BookActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#date_tv " + tomorrow));
        List<String> list = host.step("tap 取消预约").step("tap 是").texts();
        assertTrue(list.toString(), list.contains("#status_des_tv 未预约") && list.contains("#action_tv 去预约"));
        assertTrue(list.contains("#textView_checkup_code C3101")); // the purchase keeps its code to book again
    }

    /** Me tab, grid item 体检预约 (the grid is an AdapterView: its items are picked, not tapped). */
    private static void openMyBookings(Start host) throws Exception {
        host.step("tap 我的");
        AdapterView<?> grid = host.screen().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.settle(3);
    }

    /** Taps a form row that opens a picker for a result, then taps the choice. */
    private static void choose(Start host, String row, String choice) throws Exception {
        host.step("tap " + row).step("tap " + choice);
    }
}
