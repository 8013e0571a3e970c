/*
 * Tests the pay screen for an unpaid order. The Alipay and WeChat apps are made to appear
 * installed through Robolectric's package manager, the pay buttons are tapped, and the WeChat
 * result is delivered back to the app the way WeChat's SDK sends it. Server state is checked
 * through TestBackend.call: the unpaid order reads status 1, and it reads 2 once the backend has
 * been notified of payment. Orders are made by adding one product to the cart and checking out the
 * first cart entry, and list rows are picked by their visible text.
 */
package com.oblalix.jjk.user.order;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order: Alipay (answers unpaid here) and WeChat Pay, whose result returns through WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void alipayLeavesTheOrderUnpaidAndWeChatPayEndsOnTheSuccessScreen() throws Exception {
        Start host = Start.logIn("13900000025");
        String orderId = order("P1003");
        // Installing both payment apps lets either pay option start; the second test leaves WeChat
        // out at first to see the refusal.
        install("com.eg.android.AlipayGphone");
        install("com.tencent.mm");
        host.step("tap 我的");
        tapRow(host, "订单管理");
        host.step("tap #tv_total_count").step("tap #button_pay");
        assertEquals(SelectPayActivity.class, host.screen().getClass());
        // The pay screen shows the order amount, here 999.00 for P1003.
        assertShown(host, "#textView_pay_select_money 999.00");
        // The wait gives the Alipay attempt time to come back. Staying on SelectPayActivity with
        // status 1 shows that no payment went through.
        host.step("tap #layout_pay_select_ali").step("tap #textView_pay_select_submit").step("wait 2");
        assertEquals(SelectPayActivity.class, host.screen().getClass());
        assertEquals(1, status(orderId));
        // WeChat is then chosen on the same screen. The server is notified before the result
        // reaches the app, so the success screen finds a paid order.
        host.step("tap #layout_pay_select_wei").step("tap #textView_pay_select_submit");
        // WeChat's server tells the backend the order is paid, then WeChat hands the result back to the app.
        String tradeNo = call("/newpayment/v6/payOrder", "orderId", orderId, "payType", "wxpay")
                .getAsJsonObject("jjk_result").get("tradeNo").getAsString();
        call("/newpayment/notify", "tradeNo", tradeNo);
        // errCode 0 is WeChat's success code. The result goes to WXPayEntryActivity, and the test
        // then expects PaySuccessActivity showing 微信支付.
        weChatAnswers(0);
        host.settle(3);
        assertEquals(PaySuccessActivity.class, host.screen().getClass());
        assertShown(host, "#pay_type 微信支付");
        assertEquals(2, status(orderId));
    }

    @Test
    public void withoutWeChatNothingStartsAndACancelledPaymentLeavesTheOrderUnpaid() throws Exception {
        Start host = Start.logIn("13900000025");
        String orderId = order("P1001");
        host.step("tap 我的");
        tapRow(host, "订单管理");
        host.step("tap #tv_total_count").step("tap #button_pay");
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        // No WeChat package is installed yet, so submitting on the default choice ends in the
        // not-installed toast.
        host.step("tap #textView_pay_select_submit");
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Once the package appears installed, the same submit goes through to WeChat.
        install("com.tencent.mm");
        host.step("tap #textView_pay_select_submit");
        // errCode -2 is WeChat's user-cancel code. The app stays on the pay screen and the order
        // keeps status 1.
        weChatAnswers(-2);
        host.settle(3);
        assertEquals(SelectPayActivity.class, host.screen().getClass());
        assertEquals(1, status(orderId));
        // Leaving the pay screen brings up a dialog. 继续支付 returns to choosing a payment, shown by
        // 支付宝支付, and a second back shows the dialog's timeout warning.
        host.step("back").step("tap 继续支付");
        assertShown(host, "支付宝支付");
        host.step("back");
        assertShown(host, "#tv_dialog_message 超时订单支付时效后，订单将被取消，请尽快完成支付");
        // Giving up lands on the order list with the order still shown as unpaid.
        host.step("tap 放弃支付");
        assertEquals(OrderActivity.class, host.screen().getClass());
        assertShown(host, "#tv_status_des 未付款");
    }

    /** WeChat returns a payment result to the app, as it does through MMessageActV2 to the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        // The PayResp fields go into the bundle first, followed by the token and platform-id
        // entries that WeChat's messages carry.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_PLATFORMID_KEY, ConstantsAPI.Token.WX_TOKEN_PLATFORMID_VALUE);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is the app's own package and its .wxapi.WXPayEntryActivity, the class name to
        // which WeChat's SDK sends payment results.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        // Sending starts that activity with the bundle, as if WeChat had returned.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    private static void install(String packageName) {
        // A PackageInfo with just the package name is enough for the shadow package manager to
        // list the app as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** An unpaid order of the product, as checking out makes it; its id. */
    private static String order(String productId) throws Exception {
        call("/cart/v9/add", "productId", productId, "productNum", "1", "action", "add");
        // carId comes from the first cart entry, so the product just added is expected to be the
        // only or first one.
        String carId = call("/cart/v9/list").getAsJsonArray("jjk_result").get(0).getAsJsonObject().get("carId").getAsString();
        return call("/order/v9/create", "request", "{\"orderList\":[{\"cartItemList\":[{\"carId\":\"" + carId
                + "\",\"productNum\":\"1\"}]}]}").getAsJsonObject("jjk_result").get("orderId").getAsString();
    }

    private static int status(String orderId) throws Exception {
        // Reads the server's status number for the order from the detail call.
        return call("/order/v9/detail", "orderId", orderId).getAsJsonObject("jjk_result").get("status").getAsInt();
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(Start host, String text) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), text);
        // Climbs to the AdapterView's direct child and clicks it by its position and adapter id,
        // then settles so the next screen loads. If the text is not shown, find returns null and
        // this loop throws.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(3);
    }

    /**
     * Depth-first search of the view tree for the first TextView with exactly this text, or null
     * if there is none.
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
