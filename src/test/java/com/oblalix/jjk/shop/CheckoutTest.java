/*
 * Walks checkout end to end, choosing address, coupon and invoice on screen. Beforehand,
 * TestBackend.call creates the address, takes the coupon and fills the cart. The created order is
 * then read back and compared with what was shown, and a second test checks that a two-product
 * cart lists both.
 */
package com.oblalix.jjk.shop;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.user.order.SelectPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checking out: address, coupon, invoice, then the order. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Test
    public void checkoutWithAddressCouponAndInvoiceCreatesTheOrder() throws Exception {
        Start host = Start.logIn("13900000070");
        call("/account/address/create", "contactName", "李四", "contactPhone", "13900000070", "province", "北京",
                "city1", "北京", "address", "示例路2号");
        call("/coupon/take", "couponId", "301");
        call("/cart/v9/add", "productId", "P1002", "productNum", "1", "action", "add");
        host.step("tap 购物车").step("tap #tv_balance");
        // Before any coupon, the total is the product's price, 899.00.
        assertShown(host, "#tv_total_value 899.00");
        host.step("tap #rl_address_layout");
        host.step("tap 李四");
        assertShown(host, "#user_name 李四");
        host.step("tap #rl_choice_coupon").step("tap 每满100减20");
        host.step("tap #tv_confirm");
        assertShown(host, "#tv_common_coupon_value -¥160");
        host.step("tap #rl_choice_invoice").step("tap #tv_need_invoice").step("type #et_invoice_name 李四");
        host.step("tap #tv_confirm");
        // Asking for an invoice and typing a name yields a personal invoice.
        assertShown(host, "#tv_invoice_value 个人");
        host.step("tap #tv_confirm");
        assertEquals(SelectPayActivity.class, host.screen().getClass());
        // The coupon takes 160 off, so the pay screen shows 899.00 − 160 = 739.00.
        assertShown(host, "#textView_pay_select_money 739.00");
        // The first order with status "1" is the one just created; its price, invoice title and
        // address must match the choices made on screen.
        JsonObject order = call("/m/order/orderList", "page", "0", "pageSize", "10", "status", "1")
                .getAsJsonArray("jjk_result").get(0).getAsJsonObject();
        assertEquals(739.0, order.get("price").getAsDouble(), 0.001);
        assertEquals("李四", order.get("invoiceTitle").getAsString());
        assertTrue(order.get("address").getAsString().contains("示例路2号"));
    }

    @Test
    public void checkingOutTwoProductsListsBoth() throws Exception {
        Start host = Start.logIn("13900000071");
        // Two products, one of each, are added through the backend before the cart is opened.
        call("/cart/v9/add", "productId", "P1001", "productNum", "1", "action", "add");
        call("/cart/v9/add", "productId", "P1002", "productNum", "1", "action", "add");
        host.step("tap 购物车").step("tap #tv_balance");
        assertShown(host, "#tv_product_name 入职体检套餐");
        assertShown(host, "#tv_product_name 父母体检套餐");
    }

    private static void assertShown(Start host, String text) {
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
