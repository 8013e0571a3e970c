package com.oblalix.jjk.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.utils.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recommended re-checks: the sale-module link lists them, and the ticked ones go to checkout. */
@RunWith(RobolectricTestRunner.class)
public class SaleModuleTest {

    @Test
    public void saleModuleLinkListsRechecksAndTickedOnesGoToCheckout() throws Exception {
        Start host = Start.logIn("13900000028");
        DeepLinkRouter.openLink(host.screen(), "jjk://salemodule?id=RR1", "");
        host.settle(3);
        assertEquals(MidSaleModuleActivity.class, host.screen().getClass());
        assertShown(host, "#tv_title 心脑血管复查");
        // Tapping the title ticks the row, and 确定 sends the ticked rows to JJKProductPayActivity.
        host.step("tap 心脑血管复查").step("tap 确定");
        assertEquals(JJKProductPayActivity.class, host.screen().getClass());
        assertShown(host, "#tv_product_name 心脑血管复查");
        assertShown(host, "#tv_total_value 899.00");
    }

    private static void assertShown(Start host, String text) {
        // The failure message shows all the texts on the screen.
        assertTrue(text + " not in " + host.texts(), host.texts().contains(text));
    }
}
