/*
 * Checks checkout rules through the Start host, setting up the cart, addresses and coupons
 * directly on the backend with TestBackend.call. Orders are read back with the same call, so a
 * test can prove what was or was not created, not only what the screen showed.
 */
package com.oblalix.jjk.shop;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.user.order.SelectPayActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout's rules: an address is needed, one coupon per group, no coupons for re-checks, and the order costs what was shown. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    @Test
    public void anOrderIsRefusedWithoutAnAddress() throws Exception {
        Start host = Start.logIn("13900000028");
        // The cart gets one product but no address is created, so confirming must stop.
        call("/cart/v9/add", "productId", "P1003", "productNum", "1", "action", "add");
        host.step("tap 购物车").step("tap #tv_balance");
        assertEquals("请选择收货地址", host.toastAfter("tap #tv_confirm"));
        assertEquals(JJKProductPayActivity.class, host.screen().getClass());
        // The order list with an empty status filter holds nothing, so the refusal created no
        // order.
        assertEquals(0, call("/m/order/orderList", "page", "0", "pageSize", "10", "status", "").getAsJsonArray("jjk_result").size());
    }

    @Test
    public void recheckCheckoutOffersNoCoupons() throws Exception {
        Start host = Start.logIn("13900000028");
        // The deep link opens sale module RR1 directly, which is the way to the re-check product.
        DeepLinkRouter.openLink(host.screen(), "jjk://salemodule?id=RR1", "");
        host.settle(3);
        host.step("tap 心脑血管复查").step("tap #tv_confirm");
        assertEquals("暂无优惠券可用", host.toastAfter("tap #rl_choice_coupon"));
        assertEquals(JJKProductPayActivity.class, host.screen().getClass());
    }

    @Test
    public void oneCouponPerGroupAndTheOrderCostsTheShownTotal() throws Exception {
        Start host = Start.logIn("13900000024");
        call("/account/address/create", "contactName", "李四", "contactPhone", "13900000024", "province", "北京",
                "city1", "北京", "address", "示例路2号");
        // Takes coupon 303 and adds another by its code, so two coupons of one group are on hand.
        call("/coupon/take", "couponId", "303");
        call("/coupon/v9/create", "code", "JJK2024");
        call("/cart/v9/add", "productId", "P1002", "productNum", "1", "action", "add");
        host.step("tap 购物车").step("tap #tv_balance").step("tap #rl_address_layout");
        host.step("tap 李四");
        host.step("tap #rl_choice_coupon").step("tap 体检代金券10元");
        // Picking a second coupon while one of its group is ticked is refused with a toast.
        assertEquals("请先取消已勾选优惠券再进行选择", host.toastAfter("tap 每满200减30"));
        host.step("tap #tv_confirm");
        assertShown(host, "#tv_common_coupon_value -¥10");
        // 899.00 minus the ¥10 coupon gives 889.00, and the stored order must carry the same
        // price.
        assertShown(host, "#tv_total_value 889.00");
        host.step("tap #tv_confirm");
        assertEquals(SelectPayActivity.class, host.screen().getClass());
        JsonObject order = call("/m/order/orderList", "page", "0", "pageSize", "10", "status", "1")
                .getAsJsonArray("jjk_result").get(0).getAsJsonObject();
        assertEquals(889.0, order.get("price").getAsDouble(), 0.001);
    }

    private static void assertShown(Start host, String text) {
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
