package com.oblalix.jjk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.utils.js.JJKWebBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The appointment code of a paid service opens the partner's booking page, which gets the code.
 * The page itself is an outside web service: only its address and the code handed to it are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentCodeBookingTest {

    @Test
    public void theCodeOfAPaidServiceOpensItsBookingPage() throws Exception {
        Start host = Start.logIn("13900000032");
        host.step("tap 我的");
        AdapterView<?> grid = host.screen().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        host.settle(3);
        host.step("tap 入职体检套餐").step("tap 预约码");
        assertTrue(host.texts().contains("#tv_bookcode_status 未预约"));
        host.step("tap 去预约");
        assertEquals(JJKProductActivity.class, host.screen().getClass());
        WebView page = host.screen().findViewById(R.id.wv_booking);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().matches(".*/web/book.html\\?token=\\w+&requestFlag=app&verifaCode=A3201"));
        assertEquals("A3201", ((JJKWebBus) shadowOf(page).getJavascriptInterface(JJKWebBus.JJK_INTERFACE)).getAppointCode());
    }
}
