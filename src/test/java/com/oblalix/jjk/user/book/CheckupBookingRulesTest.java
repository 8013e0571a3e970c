/*
 * Checks the checkup booking from the Me tab's 体检预约 item and from the home tab's scanner. It
 * covers each status's label and actions, which calendar days can be booked, the ID form's checks,
 * the ethnic group and barcode rules, and the choice of city and branch. openMyBookings and
 * openCheckupScanner lead to the two starting screens, day and tapDay find and press a calendar
 * cell, and choose taps a form row and then its choice. toastAfter gives the toast text a step
 * raises, which the form tests compare.
 */
package com.oblalix.jjk.user.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.widget.calendar.widget.DayView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The rules the checkup booking rests on: status labels, bookable dates, the form's checks, city and branch. */
@RunWith(RobolectricTestRunner.class)
public class CheckupBookingRulesTest {

    @Test
    public void eachBookingStatusHasItsLabelAndActions() throws Exception {
        Start host = Start.logIn("13900000037");
        openMyBookings(host);
        RecyclerView list = host.screen().findViewById(R.id.listView);
        Set<String> seen = new LinkedHashSet<>();
        // Each position is scrolled to and settled before its texts are added, so the rows get
        // laid out. The set keeps texts of rows already scrolled away and drops duplicates.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle(1);
            seen.addAll(host.texts());
        }
        for (String label : new String[]{"未预约", "已预约", "已体检", "已出报告", "退款中", "已退款", "预约中", "预约失败", "失效"}) {
            assertTrue(label + " in " + seen, seen.contains("#status_des_tv " + label));
        }
        for (String action : new String[]{"去预约", "修改预约", "查看详情", "查看报告", "重新预约"}) {
            assertTrue(action, seen.contains("#action_tv " + action));
        }
        // 取消预约 is looked for in the left action slot, not in #action_tv.
        assertTrue(seen.contains("#action_left_tv 取消预约"));
    }

    @Test
    public void onlyListedDaysFromTomorrowCanBeBookedAndAFullDayCannot() throws Exception {
        Start host = Start.logIn("13900000039");
        openMyBookings(host);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        host.step("tap 修改预约").step("tap 是").step("wait 2");
        // Today is disabled and tomorrow enabled, and confirming with no day picked is refused
        // with 请选择预约日期.
        assertFalse(day(host, LocalDate.now()).isEnabled());
        assertTrue(day(host, tomorrow).isEnabled());
        assertEquals("请选择预约日期", host.toastAfter("tap 确定"));
        tapDay(host, tomorrow);
        assertEquals("修改预约成功", host.toastAfter("tap 确定"));
        // The branch takes one examinee a day: tomorrow is now full for the other booking.
        host.step("tap 父母体检套餐").step("tap 修改预约").step("tap 是").step("wait 2");
        // After the first booking takes tomorrow, the second booking sees that day disabled.
        // Tapping it picks nothing, so confirm is refused as if no day were chosen.
        assertFalse(day(host, tomorrow).isEnabled());
        tapDay(host, tomorrow);
        assertEquals("请选择预约日期", host.toastAfter("tap 确定"));
    }

    @Test
    public void theBookingFormChecksIdAndPhoneAndTakesTheBirthdayFromTheId() throws Exception {
        Start host = Start.logIn("13900000038");
        openMyBookings(host);
        host.step("tap 入职体检套餐").step("tap 下一步")
                .step("type #name_et 冯四").step("type #idcard_et 110101200011110024");
        // This ID number differs from the accepted one below only in its last digit.
        assertEquals("请输入正确的身份证号码", host.toastAfter("tap #sumbit_tv"));
        host.step("type #idcard_et 110101200011110023").step("type #mobile_et 12900000038");
        // The birthday comes from the ID number's characters 7 to 14: 110101 20001111 0023 gives
        // 2000-11-11.
        assertTrue(host.texts().contains("#tv_birthday 2000-11-11"));
        // A phone number starting 129 is refused, while the same digits after 139 pass.
        assertEquals("手机号码格式不正确", host.toastAfter("tap #sumbit_tv"));
        host.step("type #mobile_et 13900000038");
        assertEquals("请选择性别", host.toastAfter("tap #sumbit_tv"));
        assertEquals(BookByIdNumActivity.class, host.screen().getClass());
    }

    @Test
    public void theCheckupInfoFormShowsTheEthnicGroupPicked() throws Exception {
        Start host = openCheckupScanner(Start.logIn("13900000063"));
        host.step("scan 202612010000000001").step("type 姓名 王小二").step("tap 下一步");
        assertEquals(BookCheckupInfoActivity.class, host.screen().getClass());
        choose(host, "民族", "汉族");
        assertTrue(host.texts().toString(), host.texts().contains("#tv_race 汉族"));
    }

    @Test
    public void aBarcodeOfTheWrongLengthShowsTheLengthMessageAfterAFailedLookup() throws Exception {
        Start host = openCheckupScanner(Start.logIn("13900000063")).step("tap 手动输入")
                .step("type #ed_scancode 209912010000000009").step("type 姓名 王小二").step("tap 下一步");
        // An 18-digit code with no examinee gives the not-found message first.
        assertTrue(host.texts().contains("#wrong_txt 未查询到体检人信息"));
        host.step("type #ed_scancode 12345").step("tap 下一步");
        // A 5-digit code then replaces that message with the 18-digit length rule.
        assertTrue(host.texts().toString(), host.texts().contains("#wrong_txt 条形码应为18位，请核对后重新输入"));
    }

    @Test
    public void theCityDecidesTheBranchesOnOfferAndTheBranchCanBeChanged() throws Exception {
        Start host = Start.logIn("13900000038");
        openMyBookings(host);
        host.step("tap 父母体检套餐").step("tap 下一步")
                .step("type #name_et 冯四").step("type #idcard_et 110101200011110023");
        choose(host, "性别", "女");
        choose(host, "婚姻状况", "未婚");
        choose(host, "体检城市", "#tv_item_city_listview_name"); // 北京, first of all cities (recent ones are a grid above)
        host.step("tap 下一步").step("wait 2");
        assertTrue(host.texts().toString(), host.texts().contains("#branch_tv 示例体检中心(东城)"));
        host.step("tap #unit_rl");
        List<String> offered = host.texts();
        assertTrue(offered.toString(), offered.contains("#tv_unit_name 示例体检中心(海淀)"));
        // Only branches of the chosen city are offered, so the 天河 branch is left out.
        assertFalse(offered.contains("#tv_unit_name 示例体检中心(天河)"));
        host.step("tap 示例体检中心(海淀)").step("tap 确定");
        assertTrue(host.texts().contains("#branch_tv 示例体检中心(海淀)"));
    }

    @Test
    public void aCitySearchThatMatchesNothingListsNoCity() throws Exception {
        Start host = Start.logIn("13900000038");
        openMyBookings(host);
        host.step("tap 入职体检套餐").step("tap 下一步").step("tap 体检城市")
                .step("type #et_search 北").step("type #et_search 无此城");
        assertTrue(host.texts().contains("没有找到该城市"));
        // The second search replaces the first, so the result found for 北 must be gone.
        assertFalse(host.texts().toString(), host.texts().contains("#tv_item_result_listview_name 北京"));
    }

    /** Me tab, grid item 体检预约 (the grid is an AdapterView: its items are picked, not tapped). */
    private static void openMyBookings(Start host) throws Exception {
        host.step("tap 我的");
        AdapterView<?> grid = host.screen().findViewById(R.id.gridView);
        // Position 0 of the Me grid is 体检预约, and the child view at 0 is passed with it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.settle(3);
    }

    /** Home tab 在线预约, then 体检预约: the checkup barcode scanner. */
    private static Start openCheckupScanner(Start host) throws Exception {
        return host.step("tap 在线预约").step("tap #layout_appointment_medical_service");
    }

    /**
     * The calendar's cell of the date: a month page starts with the last days (23 on) of the month
     * before and ends with the first days (to 6) of the next, so a day number may stand twice.
     */
    static DayView day(Start host, LocalDate date) {
        // Scans every week row of the page and keeps, for a day of 23 or above, the last cell with
        // that number, and otherwise the first. Example: on a page running 28 29 30 31 1 … 31 1 2,
        // day 30 matches the leading cell and then the month's own, and the later one wins. Day 1
        // matches the month's own cell first, and the trailing 1 is skipped. It returns null when
        // no cell shows the number.
        ViewGroup weeks = host.screen().findViewById(R.id.weeks);
        DayView found = null;
        for (int i = 0; i < weeks.getChildCount(); i++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(i);
            for (int j = 0; j < week.getChildCount(); j++) {
                DayView cell = (DayView) week.getChildAt(j);
                if (cell.getText().toString().equals(String.valueOf(date.getDayOfMonth()))
                        && (found == null || date.getDayOfMonth() >= 23)) {
                    found = cell;
                }
            }
        }
        return found;
    }

    static void tapDay(Start host, LocalDate date) throws Exception {
        // A date missing from the page makes day return null, and this call then throws.
        day(host, date).performClick();
        host.settle(1);
    }

    /** Taps a form row that opens a picker for a result, then taps the choice. */
    private static void choose(Start host, String row, String choice) throws Exception {
        // Row and choice are tapped by shown text or by #id, like any step.
        host.step("tap " + row).step("tap " + choice);
    }
}
