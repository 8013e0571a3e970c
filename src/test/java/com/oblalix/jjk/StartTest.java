package com.oblalix.jjk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Forgets any login, as after logging out, then launches. */
    static Start launchLoggedOut() throws Exception {
        UserEntity.getInstance().clearLoginInfo();
        return new Start().launch(launcher());
    }

    /** Logs in from the launcher by the SMS code the server sends, as a user would. */
    static Start logIn(String phone) throws Exception {
        return launchLoggedOut()
                .step("type #et_fast_login_phone " + phone)
                .step("tap 获取验证码")
                .step("tap #captcha_view")
                .step("type #et_fast_login_vcode @sms")
                .step("tap #imageView_login_select")
                .step("tap 登录");
    }

    @Test
    public void launchWithNobodyLoggedInShowsTheLogInScreen() throws Exception {
        assertEquals(UserCenterLoginActivity.class, launchLoggedOut().screen().getClass());
    }

    @Test
    public void logInBySmsCodeOpensTheTabsWithTheUsersHome() throws Exception {
        Start host = logIn("13800000001");
        assertEquals(MainActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_name 张三"));
        assertTrue(host.texts().contains("#tab_text 购物车"));
    }

    @Test
    public void launchWithAStoredLogInGoesStraightToTheTabs() throws Exception {
        logIn("13800000001");
        assertEquals(MainActivity.class, new Start().launch(launcher()).screen().getClass());
    }
}
