/*
 * Logs in, goes through 查看报告 to the checkup or DNA report list, and taps the bar's right image to
 * reach an import screen. It reads results from toasts, the current screen's class and rows. rows
 * takes report entities straight from the adapter of the shown ReportExpandListView and keeps
 * those of one owner.
 */
package com.oblalix.jjk.health.medicalrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Importing a checkup report, importing a DNA report, and the checks on what the user types. */
@RunWith(RobolectricTestRunner.class)
public class ReportImportTest {

    @Test
    public void importedCheckupReportShowsInMyReportsAtOnceAndOnTheNextStart() throws Exception {
        Start host = Start.logIn("13900000042");
        // The right image of the list's title bar opens the checkup import screen.
        host.step("tap 查看报告").step("tap 体检报告").step("tap #imageView_common_bar_right");
        assertEquals(MedicalRecordImportActivity.class, host.screen().getClass());
        host.step("type #et_name 孙八").step("type #et_id_num 110101198505050040").step("tap 获取报告");
        // A successful bind shows this toast and returns to the report list.
        assertEquals("报告绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(UCenterOwnerReportsActivity.class, host.screen().getClass());
        assertTrue(rows(host, "孙八").contains("健康档案 示例体检中心(海淀)"));
        // Leaving and reopening the list still shows the imported report.
        host.step("back").step("tap 查看报告");
        assertTrue(rows(host, "孙八").contains("健康档案 示例体检中心(海淀)"));
        // A fresh start from the launcher still shows the report.
        host = new Start().launch(Start.launcher()).step("tap 查看报告");
        assertTrue(rows(host, "孙八").contains("健康档案 示例体检中心(海淀)"));
    }

    @Test
    public void importedDnaReportJoinsMyDnaReports() throws Exception {
        Start host = Start.logIn("13900000043");
        host.step("tap 查看报告").step("tap DNA报告");
        // Before the import, 周九 has no DNA report rows.
        assertEquals(new ArrayList<String>(), rows(host, "周九"));
        host.step("tap #imageView_common_bar_right");
        assertEquals(DnaRecordImporttActivity.class, host.screen().getClass());
        // The DNA import screen shows the logged-in user's name.
        assertTrue(host.texts().contains("#tv_name_desc 周九"));
        // #isread ticks the agreement that 添加报告 needs, and back returns to the report list.
        host.step("tap #isread").step("tap 添加报告").step("back");
        assertEquals(UCenterOwnerReportsActivity.class, host.screen().getClass());
        // The imported row's subtitle is empty, which leaves the trailing space after the title.
        assertEquals("[健康风险基因检测 ]", rows(host, "周九").toString());
    }

    @Test
    public void checkupImportRefusesABadIdNumberAndAnIdWithoutReports() throws Exception {
        Start host = Start.logIn("13900000047");
        host.step("tap 查看报告").step("tap 体检报告").step("tap #imageView_common_bar_right");
        host.step("type #et_name 郑十一").step("type #et_id_num 110101198505050041").step("tap 获取报告");
        // This ID number is refused before any lookup.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // the app shows at most one toast each 2 s
        host.step("type #et_id_num 110101199508080047").step("tap 获取报告");
        // This ID number is accepted, but no checkup report is found for it, so the import screen
        // stays open.
        assertEquals("未查询到该证件的体检报告", ShadowToast.getTextOfLatestToast());
        assertEquals(MedicalRecordImportActivity.class, host.screen().getClass());
    }

    @Test
    public void dnaImportNeedsTheAgreementAndANamedOwner() throws Exception {
        Start host = Start.logIn("13900000047");
        host.step("tap 查看报告").step("tap DNA报告").step("tap #imageView_common_bar_right");
        Thread.sleep(2100);
        // Clears earlier toasts so the count below covers only the next tap.
        ShadowToast.reset();
        host.step("tap 添加报告");
        // Without the agreement ticked, 添加报告 does nothing, not even a toast.
        assertEquals(0, ShadowToast.shownToastCount());
        host.step("tap #isread").step("tap 添加报告");
        // With the agreement ticked, the owner's name is checked next, and the import screen
        // stays.
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        assertEquals(DnaRecordImporttActivity.class, host.screen().getClass());
    }

    /**
     * Title and subtitle of each row of the report list shown that is the person's (screens of earlier tests
     * stay open and post their lists too).
     */
    private static List<String> rows(Start host, String person) {
        // null when no report list is shown, which makes rows return an empty list.
        ReportExpandListView list = shownList(host.screen().getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            HealthRecordEntity row = (HealthRecordEntity) list.getAdapter().getItem(i);
            // Rows of other owners are skipped.
            if (person.equals(row.getUserName())) {
                rows.add(row.getReportTitle() + " " + row.getSubTitle());
            }
        }
        return rows;
    }

    private static ReportExpandListView shownList(View view) {
        // isShown is false when the view or any ancestor is not visible, so lists hidden on the
        // current screen are passed over.
        if (view instanceof ReportExpandListView && view.isShown()) {
            return (ReportExpandListView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search: the first shown list in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReportExpandListView list = shownList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
