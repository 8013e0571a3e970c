package com.oblalix.jjk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.shop.search.SearchActivity;
import com.oblalix.jjk.utils.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall home, finding products. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Test
    public void mallHomeShowsCategoriesFlashSaleAndAClaimedCoupon() throws Exception {
        Start host = Start.logIn("13900000020").step("tap 商城");
        assertShown(host, "#textview 体检");
        assertShown(host, "#product_name 父母体检套餐 含心脑血管筛查");
        assertShown(host, "#textView_hot_item_title 入职体检套餐 全国可约");
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        // The tap comes more than 2 s after any earlier toast, so the claim's toast is the latest
        // one ShadowToast records.
        host.step("tap #textView_shop_coupon_item_money");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Once claimed, the coupon row's use label reads 已 领 取, with the spaces.
        assertShown(host, "#textView_shop_coupon_item_money_use 已 领 取");
    }

    @Test
    public void categoryListFiltersByChipAndSearchFindsByKeyword() throws Exception {
        Start host = Start.logIn("13900000020").step("tap 商城");
        // The category sits in a row of an AdapterView, so tapRow fires the list's item click on
        // the row holding 体检 and the category list opens.
        tapRow(host, "体检");
        assertEquals(ShopListActivity.class, host.screen().getClass());
        assertShown(host, "#textView_hot_item_title 入职体检套餐 全国可约");
        assertFalse(host.texts().contains("#textView_hot_item_title 健康风险基因检测"));
        assertFalse(host.texts().contains("#textView_shop_list_grid 健康风险")); // the chips are the checkups' categories
        // The 父母体检 chip narrows the list to that category, so the entrance checkup drops out and
        // the parents' package stays.
        host.step("tap 父母体检");
        assertFalse(host.texts().contains("#textView_hot_item_title 入职体检套餐 全国可约"));
        assertShown(host, "#textView_hot_item_title 父母体检套餐 含心脑血管筛查");
        host.step("back").step("tap 搜索商品");
        assertEquals(SearchActivity.class, host.screen().getClass());
        // Among these titles, the keyword 基因 matches the gene test but not the entrance checkup;
        // tapping a result opens its product page.
        host.step("type #editText_search 基因").step("tap #textView_search");
        assertShown(host, "#textView_hot_item_title 健康风险基因检测");
        assertFalse(host.texts().contains("#textView_hot_item_title 入职体检套餐 全国可约"));
        host.step("tap #textView_hot_item_title");
        assertEquals(ShopDetailActivity.class, host.screen().getClass());
    }

    @Test
    public void locationLinkListsNearbyBranches() throws Exception {
        Start host = Start.logIn("13900000020");
        // The link carries longitude, latitude and a city; with the city given, the list holds
        // that city's branches, here 东城 and 海淀.
        DeepLinkRouter.openLink(host.screen(), "jjk://location?116.42,39.93,110100", "");
        host.settle(3);
        assertEquals(UnitListActivity.class, host.screen().getClass());
        assertShown(host, "#tv_unit_name 示例体检中心(东城)");
        assertShown(host, "#tv_unit_name 示例体检中心(海淀)");
        host.step("back");
        DeepLinkRouter.openLink(host.screen(), "jjk://location?113.33,23.13", ""); // no city: every branch, nearest first
        host.settle(3);
        assertShown(host, "#tv_unit_name 示例体检中心(天河)");
        // The link's point coincides with the 天河 branch, so that branch's distance prints as
        // 0.0km.
        assertShown(host, "#tv_unit_distance 0.0km");
    }

    @Test
    public void aPullOnTheBranchListKeepsTheNearestBranches() throws Exception {
        Start host = Start.logIn("13900000020");
        DeepLinkRouter.openLink(host.screen(), "jjk://location?116.42,39.93,110100", "");
        host.settle(3);
        View list = host.screen().findViewById(R.id.refresh_unit_list);
        // A pull reloads the list, and the same branches come back, so the reload keeps the link's
        // location and city.
        host.pull(list);
        assertShown(host, "#tv_unit_name 示例体检中心(东城)");
        assertShown(host, "#tv_unit_name 示例体检中心(海淀)");
    }

    @Test
    public void productPageAddsToTheCartAndBuysNow() throws Exception {
        Start host = Start.logIn("13900000022").step("tap 商城").step("tap 入职体检套餐 全国可约");
        assertEquals(ShopDetailActivity.class, host.screen().getClass());
        // The page is reported as loaded before any of its buttons is tapped.
        pageFinished(host);
        Thread.sleep(2100); // ToastUtil drops a toast within 2 s of the last one
        host.step("tap 加入购物车");
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        // The cart badge counts the one item just added.
        assertShown(host, "#textView_shop_detail_cart_num 1");
        host.step("tap 立即购买");
        assertEquals(JJKProductPayActivity.class, host.screen().getClass());
        assertShown(host, "#tv_product_name 入职体检套餐");
        // 立即购买 skips the cart, and checkout holds this one product at 299.00.
        assertShown(host, "#tv_total_value 299.00");
    }

    /** The product page has loaded, as a device's WebView reports it (Robolectric's loads nothing). */
    private static void pageFinished(Start host) throws Exception {
        WebView web = host.screen().findViewById(R.id.wv_introduce);
        // Calls the WebViewClient the activity installed, with the URL the shadow last recorded;
        // settle then lets posted work run.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        host.settle(1);
    }

    /** Taps the row of a list (an AdapterView) that shows the text. */
    private static void tapRow(Start host, String text) throws Exception {
        View view = find(host.screen().getWindow().getDecorView(), text);
        // Climbs from the TextView to the direct child of the AdapterView, which is the row view
        // getPositionForView expects; if find returned null for absent text, this loop throws.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        // performItemClick with the row's position and id calls the list's OnItemClickListener as
        // a real tap would, and settle lets the started screen open.
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle(3);
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose whole text equals the
     * given text, and returns null when none does.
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
        // The failure message lists every text on screen, to show what was there instead.
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
