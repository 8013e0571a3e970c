/*
 * Checks under Robolectric which screen a launch shows with and without a stored log-in, what the
 * home tabs show after Start.logIn, and that the stored log-in code is not in the preferences as
 * plain text.
 */
package com.oblalix.jjk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.common.city.LoginPrefs;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchWithNobodyLoggedInShowsTheLogInScreen() throws Exception {
        assertEquals(UserCenterLoginActivity.class, Start.launchLoggedOut().screen().getClass());
    }

    @Test
    public void logInBySmsCodeOpensTheTabsWithTheUsersHome() throws Exception {
        Start host = Start.logIn("13800000001");
        assertEquals(MainActivity.class, host.screen().getClass());
        // Each entry of texts() pairs a view id with the text it shows, so one check covers both.
        assertTrue(host.texts().contains("#tv_name 张三"));
        assertTrue(host.texts().contains("#tab_text 购物车"));
        // back from the tabs asks for a second press, and stays on them
        assertEquals("再按一次退出", host.toastAfter("back"));
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void launchWithAStoredLogInGoesStraightToTheTabs() throws Exception {
        Start.logIn("13800000001");
        // The log-in made by Start.logIn stays stored, so a new Start launched from the launcher
        // intent finds it.
        assertEquals(MainActivity.class, new Start().launch(Start.launcher()).screen().getClass());
    }

    @Test
    public void theStoredLogInCodeIsKeptOnlyEncrypted() throws Exception {
        Start.logIn("13800000001");
        String code = UserEntity.getInstance().getmFastLoginPwd();
        assertTrue(code.matches("\\d+"));
        // No preference value equals the digit code held in memory, so the stored copy must be in
        // another form.
        assertFalse(LoginPrefs.getInstance().getPreferences().getAll().containsValue(code));
    }
}
