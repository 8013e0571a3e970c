/*
 * Checks the mall's refusals through the UI and the test backend. A health plan already in the
 * cart blocks adding, buying and raising its count, and a member who already has the service
 * cannot buy it. The cart refuses a count above the stock, and search refuses a blank keyword.
 * Each refusal is read as the newest toast after assertToast, while TestBackend.call reads or
 * changes the cart on the server directly.
 */
package com.oblalix.jjk.shop;

import static com.oblalix.jjk.TestBackend.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.utils.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall's limits: one health plan (type 14) per cart and per member, the stock, and search input. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Test
    public void aHealthPlanInTheCartBlocksAddingBuyingAndRaisingItsCount() throws Exception {
        Start host = Start.logIn("13900000021");
        // The plan goes into the cart on the server before the cart screen opens, so the product
        // page finds it there.
        call("/cart/v9/add", "productId", "P1004", "productNum", "1", "action", "add");
        host.step("tap 购物车");
        // The product link uses the lower-case id p1004, and the page still treats it as the plan
        // already in the cart.
        openProduct(host, "p1004");
        assertToast(host, "tap 加入购物车", "该商品是健管套餐，购物车中已有该商品，请勿重复添加！");
        assertToast(host, "tap 立即购买", "健管套餐已加入购物车，请前往购物车购买！");
        host.step("back");
        // Back in the cart, the plus button is refused, and the server's list below still holds a
        // count of 1.
        assertToast(host, "tap #img_plus", "此商品限购1件");
        assertEquals("1", call("/cart/v9/list").getAsJsonArray("jjk_result").get(0).getAsJsonObject().get("productNum").getAsString());
    }

    @Test
    public void aMemberWhoHasTheServiceCannotBuyTheHealthPlanAgain() throws Exception {
        Start host = Start.logIn("13900000029");
        openProduct(host, "p1004");
        assertToast(host, "tap 加入购物车", "您已享用此服务，无需再次购买");
        assertToast(host, "tap 立即购买", "您已享用此服务，无需再次购买");
        // Neither button put anything in this member's cart.
        assertEquals(0, call("/cart/v9/list").getAsJsonArray("jjk_result").size());
    }

    @Test
    public void theCartRefusesMoreThanTheStock() throws Exception {
        Start host = Start.logIn("13900000020");
        call("/cart/v9/add", "productId", "P1004", "productNum", "100", "action", "add");
        host.step("tap 购物车");
        // With 100 already in the cart, plus is refused and the shown count stays at 100.
        assertToast(host, "tap #img_plus", "库存不足");
        assertShown(host, "#tv_number 100");
    }

    @Test
    public void searchRefusesABlankKeywordShowsNoResultsAndRepeatsAHistoryTag() throws Exception {
        Start host = Start.logIn("13900000020").step("tap 商城").step("tap 搜索商品");
        // The keyword is a single space, which counts as blank.
        host.step("type #editText_search  ");
        assertToast(host, "tap #textView_search", "搜索内容不能为空");
        host.step("type #editText_search 不存在的商品").step("tap #textView_search");
        // Checking the whole text list as one string catches any result title at all.
        assertFalse(host.texts().toString().contains("#textView_hot_item_title"));
        host.step("type #editText_search 体检").step("tap #textView_search");
        assertShown(host, "#textView_hot_item_title 父母体检套餐 含心脑血管筛查");
        host.step("back").step("tap 搜索商品");
        // The last search, 体检, appears as a history tag, and tapping it runs that search again.
        assertShown(host, "#textView_item_shop_search 体检");
        host.step("tap #textView_item_shop_search");
        assertShown(host, "#textView_hot_item_title 入职体检套餐 全国可约");
    }

    /** Opens a product page by its link, as a banner or page would, and lets the page load. */
    private static void openProduct(Start host, String id) throws Exception {
        DeepLinkRouter.openLink(host.screen(), "jjk://product/" + id, "");
        // Lets the started screen open before checking it.
        host.settle(3);
        assertEquals(ShopDetailActivity.class, host.screen().getClass());
        WebView web = host.screen().findViewById(R.id.wv_introduce);
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand with
        // the last recorded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        host.settle(1);
    }

    private static void assertToast(Start host, String step, String toast) throws Exception {
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        // Clearing the recorded toasts means a step that shows none fails with null instead of
        // matching an older text.
        ShadowToast.reset();
        host.step(step);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void assertShown(Start host, String text) {
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
