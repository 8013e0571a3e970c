/*
 * Checks what saving my profile refuses, and that a passport is saved with the sex and age picked
 * by hand. The refusal test pauses between saves for the toast rule noted beside it.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What saving my profile refuses, and what it takes from other ID types. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    @Test
    public void aNameOfDigitsAndAnIdCardNumberWithAWrongCheckDigitAreRefused() throws Exception {
        Start host = Start.logIn("13900000010").step("tap 我的").step("tap #rl_userinfor").step("tap 编辑")
                .step("tap #tv_idtype_sel");
        host.step("tap 身份证");
        // The name field is left as loaded for this account, so the first refusal concerns the
        // name before the ID number is checked.
        host.step("type #tv_user_idcard 440305197901010049").step("tap 保存信息");
        assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2000); // ToastUtil drops a toast within 2 s of the last one
        // The two ID numbers in this test differ only in the last digit, and this one is refused.
        host.step("type #tv_user_name 吴九").step("type #tv_user_idcard 440305197901010048").step("tap 保存信息");
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // The button still reads 保存信息, so a refused save keeps the form in edit mode.
        assertTrue(host.texts().contains("#tv_user_quit 保存信息"));
    }

    @Test
    public void aPassportNumberIsTakenAsTypedWithTheChosenSexAndAge() throws Exception {
        Start host = Start.logIn("13900000018").step("tap 我的").step("tap #rl_userinfor").step("tap 编辑")
                .step("type #tv_user_name 王十").step("tap #tv_idtype_sel");
        host.step("tap 护照");
        // With a passport the age is typed in, and the assertions below read it back as 30.
        host.step("type #tv_user_idcard E12345678").step("type #tv_user_age 30").step("tap #tv_sex");
        host.step("tap 男");
        host.step("tap 保存信息");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        host.step("back").step("tap #rl_userinfor");
        List<String> shown = host.texts();
        assertTrue(shown.contains("#tv_user_idtype 护照"));
        // For E12345678 the first character stays, three stars follow and the last five characters
        // stay.
        assertTrue(shown.contains("#tv_user_idcard E***45678"));
        assertTrue(shown.contains("#tv_user_sex 男"));
        assertTrue(shown.contains("#tv_user_age 30"));
    }
}
