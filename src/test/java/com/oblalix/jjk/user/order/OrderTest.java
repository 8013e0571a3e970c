/*
 * Checks order management against a test backend: helpers create orders and mark them paid by
 * calling the server directly, as checkout and a payment provider would, and the tests then walk
 * the Me tab's order screens and compare the shown texts with the server's order status. order()
 * adds one item to the cart and checks out the first cart entry, and paid() takes an order through
 * payOrder and the payment notification. tapRow and find pick list rows by their visible text, and
 * status reads the order's status field back from the detail call.
 */
package com.oblalix.jjk.user.order;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.utils.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Managing orders: the list, an order's detail, cancelling, appointment codes. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * The 1280dp height qualifier gives a tall screen, so more of the order list is laid out at
     * once.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    public void orderListOpensDetailsThatCancelAndShowAppointmentCodes() throws Exception {
        Start host = Start.logIn("13900000026");
        String paid = order("P1001");
        paid(paid);
        String unpaid = order("P1003");
        host.step("tap 我的");
        tapRow(host, "订单管理");
        assertShown(host, "#tv_status_des 已付款");
        host.step("tap 未付款").step("tap 取消订单");
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        host.step("tap 确认");
        assertEquals("提交成功，正在为您取消订单", ShadowToast.getTextOfLatestToast());
        // The server is checked as well as the screen: the cancelled order now reports status 6.
        assertEquals(6, status(unpaid));
        assertShown(host, "#tv_status_des 已取消");
        host.step("tap 已付款").step("tap 预约码");
        // The expected appointment code comes from the server as the first entry of the paid
        // order's list, so the assertion does not depend on how codes are made.
        String code = call("/order/v9/appointmentCode", "orderId", paid).getAsJsonArray("jjk_result").get(0)
                .getAsJsonObject().get("code").getAsString();
        assertShown(host, "#tv_bookcode_value " + code);
    }

    @Test
    @Config(qualifiers = "h1280dp")
    public void anOrderListLinkShowsOnlyOrdersOfItsStatus() throws Exception {
        Start host = Start.logIn("13900000026");
        order("P1003");
        paid(order("P1001"));
        // The link is opened straight from the current screen. Both an unpaid and a paid order
        // exist, so each status filter has something to exclude.
        DeepLinkRouter.openLink(host.screen(), "jjk://orderlist?status=1", "");
        host.settle(3);
        assertShown(host, "#tv_status_des 未付款");
        assertFalse(host.texts().contains("#tv_status_des 已付款"));
        DeepLinkRouter.openLink(host.screen(), "jjk://orderlist?status=2", "");
        host.settle(3);
        assertShown(host, "#tv_status_des 已付款");
        assertFalse(host.texts().contains("#tv_status_des 未付款"));
    }

    @Test
    public void oneItemOfAPaidOrderIsRefundedAlone() throws Exception {
        Start host = Start.logIn("13900000026");
        // Two different products go into one order, so a refund of one item can be told apart from
        // the order as a whole.
        call("/cart/v9/add", "productId", "P1001", "productNum", "1", "action", "add");
        call("/cart/v9/add", "productId", "P1002", "productNum", "1", "action", "add");
        JsonArray cart = call("/cart/v9/list").getAsJsonArray("jjk_result");
        // Both cart entries go into a single orderList element, so one order holds two items.
        String orderId = call("/order/v9/create", "request", "{\"orderList\":[{\"cartItemList\":[{\"carId\":\""
                + cart.get(0).getAsJsonObject().get("carId").getAsString() + "\",\"productNum\":\"1\"},{\"carId\":\""
                + cart.get(1).getAsJsonObject().get("carId").getAsString() + "\",\"productNum\":\"1\"}]}]}")
                .getAsJsonObject("jjk_result").get("orderId").getAsString();
        paid(orderId);
        host.step("tap 我的");
        tapRow(host, "订单管理");
        // Tapping the order row's count opens the order, whose paid items each offer 申请退款.
        host.step("tap #tv_total_count");
        assertShown(host, "#tv_paid_refund 申请退款");
        host.step("tap #tv_product_refund").step("tap #tv_refund_apply");
        assertEquals(OrderRefundActivity.class, host.screen().getClass());
        JsonObject order = call("/order/v9/detail", "orderId", orderId).getAsJsonObject("jjk_result");
        // After a refund is applied for on one item, the order as a whole stays at status 2. Only
        // its first sub-order moves to 4, and the second keeps 2.
        assertEquals(2, order.get("status").getAsInt());
        JsonArray subOrders = order.getAsJsonArray("subOrders");
        assertEquals(4, subOrders.get(0).getAsJsonObject().get("subOrderStatus").getAsInt());
        assertEquals(2, subOrders.get(1).getAsJsonObject().get("subOrderStatus").getAsInt());
        host.step("back");
        // Back on the order, the refund button no longer shows once a refund has been applied for.
        assertFalse(host.texts().contains("#tv_paid_refund 申请退款"));
    }

    /** An unpaid order of the product, as checking out makes it; its id. */
    private static String order(String productId) throws Exception {
        // carId is taken from the first cart entry, so the product just added is expected to be
        // the only or first entry.
        call("/cart/v9/add", "productId", productId, "productNum", "1", "action", "add");
        String carId = call("/cart/v9/list").getAsJsonArray("jjk_result").get(0).getAsJsonObject().get("carId").getAsString();
        return call("/order/v9/create", "request", "{\"orderList\":[{\"cartItemList\":[{\"carId\":\"" + carId
                + "\",\"productNum\":\"1\"}]}]}").getAsJsonObject("jjk_result").get("orderId").getAsString();
    }

    /** The payment provider tells the server the order is paid. */
    private static void paid(String orderId) throws Exception {
        // Gets a trade number for an Alipay payment, then posts the provider's notification for
        // it; the order reads as paid only after the notify call.
        String tradeNo = call("/newpayment/v6/payOrder", "orderId", orderId, "payType", "alipay")
                .getAsJsonObject("jjk_result").get("tradeNo").getAsString();
        call("/newpayment/notify", "tradeNo", tradeNo);
    }

    private static int status(String orderId) throws Exception {
        // Reads the server's status number for the order from the detail call's jjk_result.
        return call("/order/v9/detail", "orderId", orderId).getAsJsonObject("jjk_result").get("status").getAsInt();
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(Start host, String text) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), text);
        // Climbs from the found text view to the row that is the AdapterView's direct child, then
        // clicks that row by its position and adapter id.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(3);
    }

    /**
     * Depth-first search for the first TextView whose whole text matches; returns null when
     * nothing matches.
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
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
