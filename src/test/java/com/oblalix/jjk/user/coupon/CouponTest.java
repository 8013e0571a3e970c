/*
 * Drives the coupon screen of a logged-in user by taps and typing on a Start host, then reads the
 * screen back as strings such as "#coupon_lable 现金" to check what it shows. tapRow and find locate
 * list rows by their visible text by walking the view tree, because the Me list rows are
 * AdapterView items that are picked rather than tapped. The third test also calls the backend
 * directly through TestBackend.call, spending the coupon on another order, and then pulls the list
 * to refresh it.
 */
package com.oblalix.jjk.user.coupon;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
        // The pattern's " +" allows one or more spaces between the view id and the title, so
        // padding in the shown title still matches.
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

    @Test
    public void aPullAfterTheCouponIsSpentElsewhereEmptiesTheUnusedList() throws Exception {
        Start host = Start.logIn("13900000081").step("tap 我的");
        tapRow(host, "优惠券");
        host.step("type #et_coupon_exchage jjk2024").step("tap #tv_coupon_exchage");
        assertShown(host, "#coupon_lable 现金");
        // Starts at the 现金 label and climbs parent by parent until it reaches the
        // SmartRefreshLayout that holds the list, which is the view host.pull acts on.
        View list = find(host.screen().getWindow().getDecorView(), "现金");
        while (!(list instanceof SmartRefreshLayout)) {
            list = (View) list.getParent();
        }
        // Meanwhile the coupon pays for an order placed on another phone of the same account.
        String carId = call("/cart/v9/add", "productId", "P1001", "action", "add").getAsJsonArray("jjk_result")
                .get(0).getAsJsonObject().get("carId").getAsString();
        // The order must be accepted (result code "0") before the pull, so a refresh that still
        // shows the coupon cannot be put down to a failed order.
        assertEquals("0", call("/order/v9/create", "request", "{\"commonCouponId\":\"302\",\"orderList\":"
                + "[{\"cartItemList\":[{\"carId\":\"" + carId + "\"}]}]}").get("jjk_resultCode").getAsString());
        host.pull(list);
        assertFalse(host.texts().contains("#coupon_lable 现金"));
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(Start host, String text) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), text);
        // Climbs from the matched text view to the row that is the AdapterView's direct child,
        // which is the view handed to performItemClick.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // Fires the list's item-click listener as a touch on the row would, with the adapter's id
        // for that position; settle(3) then lets the opened screen load.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(3);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; it returns
     * null when none does, and tapRow then fails with a NullPointerException.
     */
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
        // The failure message lists every text on screen, so a failing run shows what was
        // displayed instead.
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
