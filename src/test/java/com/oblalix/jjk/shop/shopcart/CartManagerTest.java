/*
 * Unit tests of CartManager's static methods groupItems, prepareItems and calculatePrice, run on
 * cart rows built in memory. Prices are cents held as strings. A coupon is built from id,
 * category, discount, plena, derate and amount, and categories 1, 2 and 3 act as a discount, a cut
 * per whole threshold and a cash amount. Each row starts checked, with its chosen coupon and the
 * coupons offered to it.
 */
package com.oblalix.jjk.shop.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.ShopCartGroup;
import com.oblalix.jjk.entity.ShopCartPrice;
import com.oblalix.jjk.entity.ShopCartWrapEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The cart's rules: groups by the chosen coupon, and the sums and coupon cuts of the checked rows (cents). */
@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {

    @Test
    public void rowsGroupBySharedCouponOthersAloneAndCouponlessRowsTogether() {
        CouponEntity coupon = coupon("7", "2", 0, 10000, 2000, 0);
        ShopCartWrapEntity a = row("a", 10000, 1, coupon, coupon);
        ShopCartWrapEntity plain1 = row("b", 5000, 1, null);
        ShopCartWrapEntity open = row("c", 5000, 1, null, coupon);
        ShopCartWrapEntity plain2 = row("d", 5000, 1, null);
        ShopCartWrapEntity b = row("e", 20000, 1, coupon, coupon);
        // Rows choosing coupon 7 share its group, and rows offered nothing share KEY_NO_COUPON_.
        // The row offered a coupon but choosing none gets its own group keyed by its cardId.
        // Groups come out in the order their first rows appear.
        ArrayList<ShopCartGroup> groups = CartManager.groupItems(list(a, plain1, open, plain2, b));
        assertEquals(3, groups.size());
        assertEquals("7", groups.get(0).groupId);
        assertEquals(Arrays.asList(a, b), groups.get(0).cartItemList);
        assertEquals(ShopCartGroup.KEY_NO_COUPON_, groups.get(1).groupId);
        assertEquals(Arrays.asList(plain1, plain2), groups.get(1).cartItemList);
        assertEquals(ShopCartGroup.KEY_NO_SEL_COUPON_ + "c", groups.get(2).groupId);
    }

    @Test
    public void aChosenCouponNoLongerOfferedForItsRowIsDropped() {
        CouponEntity kept = coupon("1", "3", 0, 0, 0, 1000);
        ShopCartWrapEntity offered = row("a", 10000, 1, kept, kept);
        ShopCartWrapEntity withdrawn = row("b", 10000, 1, coupon("2", "3", 0, 0, 0, 1000), kept);
        // withdrawn chose coupon 2 while only coupon 1 is offered, so its choice is cleared;
        // offered keeps the very same instance.
        CartManager.prepareItems(list(offered, withdrawn));
        assertSame(kept, offered.selectedCoupon);
        assertNull(withdrawn.selectedCoupon);
    }

    @Test
    public void onlyCheckedRowsCountAndUncoupledGroupsAreLeftForTheOrderCoupon() {
        CouponEntity cash = coupon("9", "3", 0, 0, 0, 1000);
        ShopCartWrapEntity coupled = row("a", 20000, 2, cash, cash);
        ShopCartWrapEntity plain = row("b", 5000, 3, null);
        ShopCartWrapEntity unchecked = row("c", 99900, 1, null);
        unchecked.bchecked = false;
        // The checked total is 20000×2 + 5000×3 = 55000, leaving out the unchecked 99900. The cash
        // coupon cuts 1000, and the 15000 of the couponless checked row is what an order coupon
        // may still apply to.
        ShopCartPrice price = CartManager.calculatePrice(list(coupled, plain, unchecked));
        assertEquals(55000, price.priceTotal, 0.001);
        assertEquals(1000, price.priceCut, 0.001);
        assertEquals(15000, price.priceForOrderCoupon, 0.001);
    }

    @Test
    public void couponCutsForDiscountPerWholeThresholdAndCashAboveItsAmount() {
        // Discount 0.8 on 25000 cuts 25000×(1−0.8) = 5000. The threshold coupon cuts 2000 for each
        // whole 10000, which is twice in 25000 and nothing below 10000. Cash 5000 cuts only when
        // the total is above 5000.
        assertEquals(5000, cut(coupon("1", "1", 0.8, 0, 0, 0), 25000), 0.001);
        assertEquals(4000, cut(coupon("2", "2", 0, 10000, 2000, 0), 25000), 0.001);
        assertEquals(0, cut(coupon("3", "2", 0, 10000, 2000, 0), 9900), 0.001);
        assertEquals(0, cut(coupon("4", "3", 0, 0, 0, 5000), 5000), 0.001);
        assertEquals(5000, cut(coupon("5", "3", 0, 0, 0, 5000), 5001), 0.001);
    }

    private static double cut(CouponEntity coupon, int total) {
        // A one-row cart with quantity 1, whose row both chooses and is offered the coupon.
        return CartManager.calculatePrice(list(row("x", total, 1, coupon, coupon))).priceCut;
    }

    private static CouponEntity coupon(String id, String category, double discount, int plena, int derate, int amount) {
        CouponEntity coupon = new CouponEntity();
        coupon.setId(id);
        coupon.setCategory(category);
        coupon.setDiscount(discount);
        coupon.setPlena(plena);
        coupon.setDerate(derate);
        coupon.setAmount(amount);
        return coupon;
    }

    /**
     * productId is "P" plus cardId, and the offered coupons go into an ArrayList of their own.
     */
    private static ShopCartWrapEntity row(String cardId, int price, int number, CouponEntity chosen, CouponEntity... offered) {
        ShopCartWrapEntity row = new ShopCartWrapEntity();
        row.cardId = cardId;
        row.productId = "P" + cardId;
        row.price = String.valueOf(price);
        row.number = String.valueOf(number);
        row.bchecked = true;
        row.selectedCoupon = chosen;
        row.couponList = new ArrayList<>(Arrays.asList(offered));
        return row;
    }

    private static ArrayList<ShopCartWrapEntity> list(ShopCartWrapEntity... rows) {
        return new ArrayList<>(Arrays.asList(rows));
    }
}
