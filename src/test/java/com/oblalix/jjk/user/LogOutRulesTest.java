/*
 * Checks the two ways a session ends. Logging out from personal info makes a fresh launch start on
 * the log-in screen, and the chat client reporting a log-in on another device also leads to the
 * log-in screen.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.login.UserCenterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** Two ways out: logging out is remembered, and a log-in elsewhere sends the user back to log in. */
@RunWith(RobolectricTestRunner.class)
public class LogOutRulesTest {

    @Test
    public void afterLoggingOutTheNextLaunchAsksToLogInAgain() throws Exception {
        Start.logIn("13900000010").step("tap 我的").step("tap #rl_userinfor").step("tap 退出登录");
        // A new Start launched from the launcher stands for the next start of the app, so only
        // stored state can carry the log-out.
        assertEquals(UserCenterLoginActivity.class, new Start().launch(Start.launcher()).screen().getClass());
    }

    @Test
    public void chatKickedOfflineByAnotherDeviceShowsTheLogInScreen() throws Exception {
        Start host = Start.logIn("13900000010");
        // The listener the app registered with RongIM is read from its static field and called
        // directly with the kicked-offline status.
        ConnectionStatusListener listener = ReflectionHelpers.getStaticField(RongIM.class, "connectionStatusListener");
        listener.onChanged(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        host.settle(2);
        assertEquals(UserCenterLoginActivity.class, host.screen().getClass());
    }
}
