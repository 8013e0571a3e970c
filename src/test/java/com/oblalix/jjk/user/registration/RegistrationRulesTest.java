package com.oblalix.jjk.user.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.main.bean.VipManageEntity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules registration rests on: hospitals by province and search, the forms' checks and their dates. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRulesTest {

    @Test
    public void hospitalsFollowTheChosenProvinceAndSearchFindsThemByDepartment() throws Exception {
        Start host = Start.logIn("13900000033");
        host.step("tap 在线预约").step("tap 门诊预约挂号").step("wait 2");
        List<String> start = host.texts();
        // Before any province is chosen, the list holds the two sample hospitals but not the
        // Shanghai one found later.
        assertTrue(start.toString(), start.contains("#tv_name 示例第一医院") && start.contains("#tv_name 示例中医医院"));
        assertFalse(start.contains("#tv_name 示例东方医院"));
        host.step("tap 选择城市");
        RecyclerView provinces = host.screen().findViewById(R.id.lv_province);
        // RecyclerView rows far down the list are not laid out until scrolled to, so the list is
        // scrolled and settled before 上海 can be tapped.
        provinces.scrollToPosition(24);
        host.settle(1);
        host.step("tap 上海").step("tap 全上海");
        assertEquals(GuhaoIndexActivity.class, host.screen().getClass());
        List<String> shanghai = host.texts();
        assertTrue(shanghai.toString(), shanghai.contains("#tv_name 示例东方医院") && !shanghai.contains("#tv_name 示例第一医院"));
        // Searching 针灸 matches a department rather than a hospital name; it finds 示例中医医院 and drops
        // the Shanghai hospital.
        host.step("type #et_search 针灸").step("tap 搜索");
        List<String> found = host.texts();
        assertTrue(found.toString(), found.contains("#tv_name 示例中医医院") && !found.contains("#tv_name 示例东方医院"));
    }

    @Test
    public void aSearchThatFindsNoHospitalClearsTheListAndShowsTheEmptyTip() throws Exception {
        Start host = Start.logIn("13900000033");
        host.step("tap 在线预约").step("tap 门诊预约挂号").step("wait 2");
        host.step("type #et_search 示例第一医院").step("tap 搜索");
        assertTrue(host.texts().toString(), host.texts().contains("#tv_name 示例第一医院"));
        // A second search replaces the earlier result, so the list must clear rather than keep the
        // hospital found before.
        host.step("type #et_search 没有这家医院").step("tap 搜索");
        List<String> none = host.texts();
        assertFalse(none.toString(), none.contains("#tv_name 示例第一医院"));
        assertTrue(none.toString(), none.contains("#empty_tips 暂无结果，请重新输入或查看城市位置是否正确！"));
    }

    @Test
    public void theRegistrationFormStartsTomorrowAndWantsTenCharacters() throws Exception {
        Start host = Start.logIn("13900000033");
        host.step("tap 在线预约").step("tap 门诊预约挂号").step("wait 2").step("tap 示例第一医院").step("tap 心血管内科");
        LocalDate from = LocalDate.now().plusDays(1);
        // Indexed by Joda's day of week (1 Monday to 7 Sunday; index 0 unused), it gives how many
        // days after the start the form's end date falls. If tomorrow is a Friday (5), date_tv2
        // reads tomorrow plus 10 days; if a Sunday (7), plus 9.
        int[] span = {0, 8, 8, 8, 8, 10, 10, 9};
        assertTrue(host.texts().contains("#date_tv1 " + from));
        assertTrue(host.texts().contains("#date_tv2 " + from.plusDays(span[from.getDayOfWeek()])));
        // Submitting with an empty description, then with a four-character one, gives the two
        // toasts in turn and keeps the form open.
        assertEquals("请填写病情描述", host.toastAfter("tap 提交"));
        host.step("type #accurate_guahao_desc_et 头痛三天");
        assertEquals("病情描述不能少于10字", host.toastAfter("tap 提交"));
        assertEquals(RegistrationGuahaoAppointActivity.class, host.screen().getClass());
    }

    @Test
    public void theAccompanyFormWantsNamePhoneAndHospitalAndStartsTomorrow() throws Exception {
        Start host = Start.logIn("13900000034");
        host.step("tap VIP服务").step("wait 2");
        AdapterView<?> modules = host.screen().findViewById(R.id.gridView_home_vip);
        // Clicks every module named 陪诊须知, passing the child at the same index, which needs the
        // grid's first child to be position 0.
        for (int i = 0; i < modules.getCount(); i++) {
            if ("陪诊须知".equals(((VipManageEntity.JjkResultBean) modules.getItemAtPosition(i)).getModuleName())) {
                modules.performItemClick(modules.getChildAt(i), i, i);
            }
        }
        host.settle(3);
        WebView page = host.screen().findViewById(R.id.webview);
        // Hands the page's WebViewClient the link that the 陪诊须知 page follows to open the booking
        // form.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jjk://operation/book");
        host.settle(3);
        assertTrue(host.texts().contains("#date_tv " + LocalDate.now().plusDays(1)));
        // Typing an empty value clears the field, so the checks are met one at a time: name, then
        // phone, then hospital.
        host.step("type #name_tv ");
        assertEquals("请填写陪护人", host.toastAfter("tap 提交"));
        host.step("type #name_tv 蒋八").step("type #phone_tv ");
        assertEquals("请填写手机号", host.toastAfter("tap 提交"));
        host.step("type #phone_tv 13900000034");
        assertEquals("请选择要预约的医院", host.toastAfter("tap 提交"));
        assertEquals(RegistrationAccompanyActivity.class, host.screen().getClass());
    }

}
