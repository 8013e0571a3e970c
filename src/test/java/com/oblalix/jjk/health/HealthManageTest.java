/*
 * Walks from the home header into the private doctor, health plan and chronic disease modules, and
 * checks which screen each opens and what it shows. tapModule is shared with BloodRecordRulesTest.
 * It finds a module in the health-management grid by the module name of its adapter item, not by
 * position, so the grid's order does not matter.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.library.im.ConversationActivity;
import com.oblalix.jjk.main.bean.VipManageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Private doctor, health plan (per member), chronic disease records: from the home header. */
@RunWith(RobolectricTestRunner.class)
public class HealthManageTest {

    @Test
    public void privateDoctorOpensTheDoctorsPageAndAChatWithHim() throws Exception {
        Start host = Start.logIn("13900000040");
        host.step("tap 私人医生");
        assertEquals(DoctorListActivity.class, host.screen().getClass());
        host.step("tap 赵医生");
        assertEquals(MyDoctorActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_doctor_goodat 心血管疾病"));
        // The chat button opens a conversation whose target id comes from the Intent's data URI,
        // titled with the doctor's name.
        host.step("tap #iv_im");
        assertEquals(ConversationActivity.class, host.screen().getClass());
        assertEquals("d_9001", host.screen().getIntent().getData().getQueryParameter("targetId"));
        assertTrue(host.texts().contains("#tv_topview_title 赵医生"));
    }

    @Test
    public void healthPlanWithNoPlanYetOpensTheQuestionnaire() throws Exception {
        Start host = Start.logIn("13900000040");
        host.step("tap 健康管理");
        // A member with no plan yet gets the questionnaire web page of type 19, titled as the
        // health plan.
        tapModule(host, "健康方案");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        Intent page = host.screen().getIntent();
        assertEquals(19, page.getIntExtra("extra_pagetype", 0));
        assertTrue(page.getStringExtra("url").endsWith("/web/health-question.html"));
        assertTrue(host.texts().contains("#text_title 健康方案"));
    }

    @Test
    public void healthPlanListsTheDoctorsPlanOfTheMemberItWasWrittenForAndItsDoctor() throws Exception {
        Start host = Start.logIn("13800000001").step("tap 健康管理");
        tapModule(host, "健康方案");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        // Two backs return to the home. After switching the home to another member through the
        // family list, the same module opens that member's plan list instead.
        host.step("back").step("back").step("tap #tv_add_number").step("tap 李梅").step("tap 健康管理");
        tapModule(host, "健康方案");
        assertEquals(HealthPlanListActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#title_tv 高血压饮食与运动方案"));
        // The plan row's chat button opens a chat with the plan's doctor.
        host.step("tap #im_tv");
        assertEquals(ConversationActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_topview_title 赵医生"));
    }

    @Test
    public void bloodPressureRecordedInChronicDiseaseShowsInItsHistory() throws Exception {
        Start host = Start.logIn("13800000001");
        host.step("tap 健康管理");
        tapModule(host, "慢病管理");
        assertEquals(ChronicDiseaseActivity.class, host.screen().getClass());
        // Both values are in range and the diastolic is below the systolic. The server accepts the
        // reading, and the screen returns to chronic disease.
        host.step("tap 记录血压").step("type #et_press_high 150").step("type #et_press_low 95").step("tap 提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ChronicDiseaseActivity.class, host.screen().getClass());
        host.step("tap 历史记录");
        // The server's list (with the earlier readings) replaces the one cached on this phone.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#tv_title 150/95", "#tv_title 145/92")));
    }

    /** Taps the module of the health-management grid that has the name. */
    static void tapModule(Start host, String name) throws Exception {
        // Looks the grid up on the current screen, so the health-management screen must be in
        // front.
        GridView grid = host.screen().findViewById(R.id.gridView_home_health_manage);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((VipManageEntity.JjkResultBean) grid.getAdapter().getItem(i)).getModuleName())) {
                // getView builds a fresh item view only to pass to the listener; the position and
                // id are both the index.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                // settle(3) lets the module's screen load before the caller checks it.
                host.settle(3);
                return;
            }
        }
        // Fails the test when no module has that name.
        throw new AssertionError("no module " + name);
    }
}
