/*
 * Checks the My reports list: the rows per person, the new-report flag, and the page each report
 * kind and status opens. Rows are read from the first shown ReportExpandListView that shownList
 * finds. tap answers with the Intent a row starts, read before the host settles and opens that
 * screen.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.health.binddna.BindGeneIVDActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupReportActivity;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.user.view.ReportExpandListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My reports (checkup, TAP, DNA, partner), and what each report status leads to. */
@RunWith(RobolectricTestRunner.class)
public class MyReportsTest {

    @Test
    public void myReportsListsEveryKindNewestFirstAndOpensTheCheckupReport() throws Exception {
        Start host = Start.logIn("13900000041");
        host.step("tap 查看报告");
        assertEquals(UCenterOwnerReportsActivity.class, host.screen().getClass());
        // Each row is title, a space, then subtitle. An empty subtitle leaves a trailing space, as
        // in 健康风险基因检测 , and a null subtitle reads null, as in 口腔检查报告 null.
        assertEquals(Arrays.asList("健康档案 示例体检中心(东城)", "肠癌早筛 已预约", "幽门螺杆菌检测 报告已出", "健康风险基因检测 ",
                "口腔检查报告 null"), rows(host, "钱七"));
        // The checkup report is flagged 1 before it is opened and reads 0 after coming back, so
        // opening it clears the flag.
        assertEquals("1", report(host, "健康档案").getReportIsNew());
        tap(host, "健康档案");
        host.settle(3);
        assertEquals(CheckupReportActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#doctor_analyse_text 血糖偏高，建议控制饮食并复查。"));
        assertTrue(host.texts().contains("#tv_item_content 1项异常"));
        host.step("back");
        assertEquals("0", report(host, "健康档案").getReportIsNew());
    }

    @Test
    public void eachReportStatusOpensItsOwnPage() throws Exception {
        Start host = Start.logIn("13900000041");
        host.step("tap 查看报告");
        // A booked screening row starts BookActivity rather than a report page.
        assertEquals(BookActivity.class.getName(), tap(host, "肠癌早筛").getComponent().getClassName());
        host.settle(2);
        host.step("back");
        Intent tap = tap(host, "幽门螺杆菌检测");
        // The TAP report opens the common web view with page type 2 and a URL carrying its guide
        // barcode. The DNA report below uses page type 3.
        assertEquals(2, tap.getIntExtra("extra_pagetype", 0));
        assertTrue(tap.getStringExtra("url").endsWith("/web/tap-report.html?guideBarCode=TAP041"));
        host.settle(2);
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        host.step("back");
        Intent dna = tap(host, "健康风险基因检测");
        assertEquals(3, dna.getIntExtra("extra_pagetype", 0));
        assertTrue(dna.getStringExtra("url").endsWith("/web/gene-report.html"));
        host.settle(2);
        host.step("back");
        Intent partner = tap(host, "口腔检查报告");
        // The partner report leaves the app with an ACTION_VIEW intent whose data is the partner's
        // URL.
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("http://127.0.0.1/yikang/YK41", partner.getDataString());
    }

    @Test
    public void myReportsFromTheMyTabAreTheOwnersAfterAFamilyMembersReportsWereOpened() throws Exception {
        Start host = Start.logIn("13800000001");
        host.step("tap #tv_add_number").step("tap 李梅").step("tap 查看报告");
        // Opening a family member's reports first must not leave 我的报告 showing that member's list.
        assertTrue(host.texts().contains("#textView_common_bar_title 李梅的报告"));
        host.step("back").step("tap 我的").step("tap 我的报告");
        assertTrue(host.texts().toString(), host.texts().contains("#textView_common_bar_title 我的报告"));
        assertEquals(Arrays.asList("健康档案 示例体检中心(东城)", "幽门螺杆菌检测 报告已出", "健康风险基因检测 待采集",
                "口腔检查报告 null"), rows(host, "张三"));
    }

    @Test
    public void aDnaKitWaitingForItsSampleOpensTheKitBinding() throws Exception {
        Start host = Start.logIn("13900000044");
        host.step("tap 查看报告");
        assertTrue(rows(host, "吴十").contains("健康风险基因检测 待采集"));
        Intent bind = tap(host, "健康风险基因检测");
        assertEquals(BindGeneIVDActivity.class.getName(), bind.getComponent().getClassName());
        // The kit's gene id travels to the binding screen as the gene_id extra.
        assertEquals("GC44", bind.getStringExtra("gene_id"));
    }

    /** Taps the report row with the title and answers the intent it starts, before the host opens it. */
    private static Intent tap(Start host, String title) {
        ReportExpandListView list = shownList(host.screen().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((HealthRecordEntity) list.getAdapter().getItem(i)).getReportTitle())) {
                // The row view is built afresh by the adapter and clicked, so the row need not be
                // on screen.
                list.getAdapter().getView(i, null, list).performClick();
                // peekNextStartedActivity leaves the intent queued, so the host can still open the
                // screen when the caller settles.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                assertNotNull(started);
                return started;
            }
        }
        // A title with no row fails the test instead of returning null.
        throw new AssertionError("no report " + title);
    }

    private static HealthRecordEntity report(Start host, String title) {
        ReportExpandListView list = shownList(host.screen().getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((HealthRecordEntity) list.getAdapter().getItem(i)).getReportTitle())) {
                return (HealthRecordEntity) list.getAdapter().getItem(i);
            }
        }
        throw new AssertionError("no report " + title);
    }

    /**
     * Title and subtitle of each row of the report list shown that is the person's (screens of earlier tests
     * stay open and post their lists too).
     */
    private static List<String> rows(Start host, String person) {
        ReportExpandListView list = shownList(host.screen().getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            HealthRecordEntity row = (HealthRecordEntity) list.getAdapter().getItem(i);
            if (person.equals(row.getUserName())) {
                rows.add(row.getReportTitle() + " " + row.getSubTitle());
            }
        }
        return rows;
    }

    private static ReportExpandListView shownList(View view) {
        // A depth-first search from the decor view returns the first list that isShown and skips
        // hidden ones. It returns null when none is found, and the callers then fail on the
        // adapter call.
        if (view instanceof ReportExpandListView && view.isShown()) {
            return (ReportExpandListView) view;
        }
        if (view instanceof ViewGroup) {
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
