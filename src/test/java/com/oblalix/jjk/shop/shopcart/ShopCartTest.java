/*
 * Drives the cart screen after seeding it through TestBackend.call. It changes a count, deletes a
 * row in edit mode after a confirm dialog, and settles the ticked rows at checkout. It also checks
 * that a quantity added on the product page shows back in the cart. Prices are checked as the
 * cart's shown total.
 */
package com.oblalix.jjk.shop.shopcart;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.shop.JJKProductPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartTest {

    @Test
    public void cartChangesQuantityDeletesAfterConfirmingAndSettles() throws Exception {
        Start host = Start.logIn("13900000023");
        call("/cart/v9/add", "productId", "P1001", "productNum", "1", "action", "add");
        call("/cart/v9/add", "productId", "P1003", "productNum", "1", "action", "add");
        host.step("tap 购物车");
        assertShown(host, "#tv_title 入职体检套餐");
        // Both rows are ticked, so 299 for the entrance checkup plus 999 for the gene test gives
        // 1298.00; one more of the first makes 1597.00.
        assertShown(host, "#tv_price 1298.00");
        assertFalse(host.texts().contains("#tv_coupon_more 更多")); // no coupon rows: the coupon screen has no cart mode
        host.step("tap #img_plus");
        assertShown(host, "#tv_number 2");
        assertShown(host, "#tv_price 1597.00");
        // In edit mode, tapping 基因检测 and then 删除 opens a confirm dialog that counts one kind of
        // product.
        host.step("tap 编辑").step("tap 基因检测").step("tap 删除");
        assertShown(host, "#tv_dialog_message 确定要删除这1种商品吗？");
        host.step("tap 确定");
        assertFalse(host.texts().contains("#tv_title 入职体检套餐"));
        // The delete reached the server, which has one row left.
        assertEquals(1, call("/cart/v9/list").getAsJsonArray("jjk_result").size());
        host.step("tap 完成").step("tap 基因检测").step("tap #tv_balance");
        assertEquals(JJKProductPayActivity.class, host.screen().getClass());
        // Only the gene test goes to checkout, at 999.00.
        assertShown(host, "#tv_total_value 999.00");
    }

    @Test
    public void aQuantityAddedOnTheProductPageShowsBackInTheCart() throws Exception {
        Start host = Start.logIn("13900000082");
        call("/cart/v9/add", "productId", "P1001", "productNum", "1", "action", "add");
        host.step("tap 购物车");
        assertShown(host, "#tv_number 1");
        host.step("tap 商城").step("tap 入职体检套餐 全国可约");
        WebView web = host.screen().findViewById(R.id.wv_introduce);
        // The page is reported as loaded before 加入购物车 is tapped.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        host.step("tap 加入购物车").step("back").step("tap 购物车");
        assertShown(host, "#tv_number 2");
        // The product page adds to the same row, so the total is 2 × 299.00 = 598.00.
        assertShown(host, "#tv_price 598.00");
    }

    private static void assertShown(Start host, String text) {
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
