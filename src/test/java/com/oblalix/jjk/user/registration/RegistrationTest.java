package com.oblalix.jjk.user.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.main.HomeAppointmentActivity;
import com.oblalix.jjk.main.bean.VipManageEntity;
import com.oblalix.jjk.utils.js.JJKWebBus;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Hospital registration, accompanied visit, referral and surgery appointments. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registerAtAHospitalFromTheHomeHeader() throws Exception {
        Start host = Start.logIn("13900000033");
        // 初诊 is picked and the description is long enough for the form's checks, so the submit
        // reaches the server.
        host.step("tap 在线预约").step("tap 门诊预约挂号").step("wait 2").step("tap 示例第一医院").step("tap 心血管内科")
                .step("type #accurate_guahao_desc_et 胸闷气短两周，活动后加重").step("tap 初诊").step("tap 提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RegistrationGuahoaAppointListActivity.class, host.screen().getClass());
        List<String> list = host.texts();
        assertTrue(list.toString(), list.contains("#tv_title 示例第一医院 心血管内科") && list.contains("#tv_name 卫七"));
        // Only the start of the time text is fixed, tomorrow followed by 至, because the end date
        // depends on the weekday.
        assertTrue(list.stream().anyMatch(t -> t.startsWith("#tv_time " + LocalDate.now().plusDays(1) + " 至 ")));
    }

    @Test
    public void bookAnAccompaniedVisitForAFamilyMember() throws Exception {
        Start host = Start.logIn("13900000034");
        host.step("tap VIP服务").step("wait 2");
        vipModule(host, "陪诊须知");
        WebView page = host.screen().findViewById(R.id.webview);
        // The page's booking link goes straight to its WebViewClient, which opens
        // RegistrationAccompanyActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jjk://operation/book");
        host.settle(3);
        assertEquals(RegistrationAccompanyActivity.class, host.screen().getClass());
        // Choosing 沈九 in the family picker fills the phone field with that member's number, which
        // is checked next.
        host.step("tap #imageView").step("tap 沈九").step("tap #hospital_tv").step("tap 示例第一医院").step("tap 内分泌科");
        assertTrue(host.texts().contains("#phone_tv 13900000134"));
        host.step("tap 提交");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<String> list = host.texts();
        assertTrue(list.toString(), list.contains("#title_tv 我的陪诊") && list.contains("#tv_title 示例第一医院"));
        assertTrue(list.contains("#tv_name 沈九") && list.contains("#tv_time " + LocalDate.now().plusDays(1)));
    }

    @Test
    public void referralAndSurgeryFormsLeadToTheirLists() throws Exception {
        Start host = Start.logIn("13900000035");
        host.step("tap VIP服务").step("wait 2");
        vipModule(host, "转诊预约");
        WebView page = host.screen().findViewById(R.id.webview);
        // The referral page loads zhuanzhen.html. Calling finishTransform on its JJKWebBus with an
        // empty JSON object then does what the page's script does after a submit, which leads to
        // the referral list.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/zhuanzhen.html"));
        ((JJKWebBus) shadowOf(page).getJavascriptInterface(JJKWebBus.JJK_INTERFACE)).finishTransform("{}");
        host.settle(3);
        assertTrue(host.texts().toString(), host.texts().contains("#tv_title 示例东方医院 钱医生"));
        // Two backs return to the home screen before the surgery page is opened from 在线预约.
        host.step("back").step("back").step("tap 在线预约").step("tap 手术预约");
        page = host.screen().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/shoushu.html"));
        ((JJKWebBus) shadowOf(page).getJavascriptInterface(JJKWebBus.JJK_INTERFACE)).finishSurgical("{}");
        // finishSurgical, called with an empty JSON object as the surgery page's script would call
        // it, leads to RegistrationOperationAppointListActivity.
        host.settle(3);
        assertEquals(RegistrationOperationAppointListActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_title 示例东方医院 骨科"));
    }

    @Test
    public void surgeryAppointmentTappedBeforeTheHomeDataHasLoadedDoesNotCrash() throws Exception {
        Start host = Start.logIn("13900000035");
        // As the home header's 在线预约 sends it while the home data is still loading: no home data.
        host.open(new Intent(RuntimeEnvironment.getApplication(), HomeAppointmentActivity.class)
                .putExtra("KEY_MEMBER", UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber()));
        host.settle(1);
        host.step("tap 手术预约");
        // The screen stays open with its title shown, rather than the tap failing for lack of home
        // data.
        assertEquals(HomeAppointmentActivity.class, host.screen().getClass());
        assertTrue(host.texts().toString(), host.texts().contains("#textView_common_bar_title 在线预约"));
    }

    /** Picks a module of the VIP grid by its name. */
    private static void vipModule(Start host, String name) throws Exception {
        // Clicks each grid item whose module name matches, passing the child view at the same
        // index and the index as its id. The grid's first child must be position 0 for that view
        // to match.
        AdapterView<?> grid = host.screen().findViewById(R.id.gridView_home_vip);
        for (int i = 0; i < grid.getCount(); i++) {
            if (name.equals(((VipManageEntity.JjkResultBean) grid.getItemAtPosition(i)).getModuleName())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        // Settles so that the module's page has loaded before the caller looks for its WebView.
        host.settle(3);
    }
}
