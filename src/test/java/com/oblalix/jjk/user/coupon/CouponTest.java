package com.oblalix.jjk.user.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblalix.jjk.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons: redeeming a code puts the coupon among the unused ones. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void redeemingACodeListsTheCouponAsUnused() throws Exception {
        Start host = Start.logIn("13900000027").step("tap 我的");
        tapRow(host, "优惠券");
        assertEquals(CouponActivity.class, host.screen().getClass());
        host.step("type #et_coupon_exchage jjk2024");
        assertEquals("兑换成功", host.toastAfter("tap #tv_coupon_exchage"));
        assertShown(host, "#coupon_lable 现金");
        assertTrue(host.texts().stream().anyMatch(text -> text.matches("#textView_window_coupon_item_title +体检代金券10元")));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheCodeStaysForCorrection() throws Exception {
        Start host = Start.logIn("13900000027").step("tap 我的");
        tapRow(host, "优惠券");
        host.step("type #et_coupon_exchage NOPE");
        assertEquals("兑换码无效", host.toastAfter("tap #tv_coupon_exchage"));
        assertShown(host, "#et_coupon_exchage NOPE");
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(Start host, String text) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(3);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertShown(Start host, String text) {
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
