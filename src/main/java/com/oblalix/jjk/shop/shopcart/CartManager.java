package com.oblalix.jjk.shop.shopcart;

import com.oblalix.jjk.entity.CouponEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartGroup;
import com.oblalix.jjk.entity.ShopCartPrice;
import com.oblalix.jjk.entity.ShopCartWrapEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 购物车: holds the server cart, and groups and prices the cart rows by the coupon chosen for them.
 */
public class CartManager {

    private static final CartManager instance = new CartManager();

    private List<ShopCartEntity.ShopCartItemEntity> cartItems = new ArrayList<>();

    public static CartManager getInstance() {
        return instance;
    }

    public List<ShopCartEntity.ShopCartItemEntity> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<ShopCartEntity.ShopCartItemEntity> items) {
        cartItems = items == null ? new ArrayList<ShopCartEntity.ShopCartItemEntity>() : items;
        io.rong.eventbus.EventBus.getDefault().post(new CartChangedEvent());
    }

    /** The number of rows in the cart (the older cart badge). */
    public int getItemCount() {
        return cartItems.size();
    }

    /** Posted when the cart changes. */
    public static class CartChangedEvent {
    }

    /**
     * A chosen coupon that is no longer among the coupons offered for its row is dropped.
     */
    public static void prepareItems(ArrayList<ShopCartWrapEntity> items) {
        for (ShopCartWrapEntity item : items) {
            if (item.selectedCoupon != null && !offers(item, item.selectedCoupon)) {
                item.selectedCoupon = null;
            }
        }
    }

    private static boolean offers(ShopCartWrapEntity item, CouponEntity coupon) {
        if (item.hasNoCoupons()) {
            return false;
        }
        for (CouponEntity offered : item.couponList) {
            if (coupon.getId().equals(offered.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows sharing a chosen coupon form one group under that coupon's id; each row with coupons
     * but none chosen is a group of its own (KEY_NO_SEL_COUPON_ + cardId); rows without coupons
     * share the KEY_NO_COUPON_ group. Groups keep the order of their first row.
     */
    public static ArrayList<ShopCartGroup> groupItems(ArrayList<ShopCartWrapEntity> items) {
        LinkedHashMap<String, ShopCartGroup> groups = new LinkedHashMap<>();
        for (ShopCartWrapEntity item : items) {
            String groupId;
            if (item.selectedCoupon != null) {
                groupId = item.selectedCoupon.getId();
            } else if (item.hasNoCoupons()) {
                groupId = ShopCartGroup.KEY_NO_COUPON_;
            } else {
                groupId = ShopCartGroup.KEY_NO_SEL_COUPON_ + item.cardId;
            }
            ShopCartGroup group = groups.get(groupId);
            if (group == null) {
                group = new ShopCartGroup();
                group.groupId = groupId;
                group.coupon = item.selectedCoupon;
                group.cartItemList = new ArrayList<>();
                groups.put(groupId, group);
            }
            group.cartItemList.add(item);
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * Sums the checked rows of every group: the total, the coupon cuts, and the part of the total
     * with no coupon chosen, which an order coupon may still apply to.
     */
    public static ShopCartPrice calculatePrice(ArrayList<ShopCartWrapEntity> items) {
        ShopCartPrice price = new ShopCartPrice();
        for (ShopCartGroup group : groupItems(items)) {
            ShopCartPrice groupPrice = group.getCartGroupPrice();
            price.priceTotal += groupPrice.priceTotal;
            price.priceCut += groupPrice.priceCut;
            if (group.coupon == null) {
                price.priceForOrderCoupon += groupPrice.priceTotal;
            }
        }
        return price;
    }
}
