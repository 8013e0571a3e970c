/*
 * Hosts the coupon list fragments and picks the first one from the launch intent's open_intent
 * extra. It registers itself with BaseCouponFragment in onCreate and onResume, and unregisters in
 * onDestroy. While registered, fragments can call back into setTitle and switchFragment.
 * switchFragment hides the current fragment, adds or shows the next one and records a back-stack
 * entry. onBackPressed pops those entries before leaving the activity.
 */
package com.brarilin.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CouponEntity;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.middleware.utils.KeyboardUtils;

public class CouponActivity extends BaseActivity implements BaseCouponFragment.CouponCallback {

    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before the first fragment is created in showInitialFragment.
        BaseCouponFragment.register(this);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        showInitialFragment(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseCouponFragment.register(this);
    }

    @Override
    protected void onDestroy() {
        BaseCouponFragment.unregister(this);
        super.onDestroy();
    }

    private void showInitialFragment(Intent intent) {

        // Three values are recognised: all_coupon, use_coupon_shopcat and use_coupon_order. A
        // missing or unknown value adds no fragment, leaving the container empty.
        String open_value = intent.getStringExtra("open_intent");

        if (open_value != null && open_value.equals("all_coupon")) {
            switchFragment(null, CouponAllListFragment.newInstance());
        } else if (open_value != null && open_value.equals("use_coupon_shopcat")) {
            // The cart selection reads a serialized ShopCartWrapEntity from the intent. The order
            // selection instead reads the order money string and the currently selected coupon.
            ShopCartWrapEntity shopCartWrapEntity = (ShopCartWrapEntity) intent.getSerializableExtra("shop_cart_wrap_entity");
            switchFragment(null, CouponSelectListFragment.newShopCartInstance(shopCartWrapEntity));
        } else if (open_value != null && open_value.equals("use_coupon_order")) {
            String order_money = intent.getStringExtra("order_money");
            CouponEntity couponEntity = (CouponEntity) intent.getSerializableExtra("coupon_select");
            switchFragment(null, CouponSelectListFragment.newOrderInstance(order_money, couponEntity));
        }
    }

    @Override
    public void setTitle(String title) {
        mTilteView.setText(title);
    }

    @Override
    public void switchFragment(BaseCouponFragment current, BaseCouponFragment dest) {
        // The soft keyboard is hidden before every switch, so it doesn't stay over the next
        // fragment.
        KeyboardUtils.hideSoftInput(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // With a current fragment, it is hidden rather than removed, and an entry is added to the
        // back stack, so back brings it back. A dest added earlier is only shown, never added
        // twice.
        if (current != null) {
            if (!dest.isAdded()) {
                fragmentTransaction.hide(current).add(R.id.fragment_container, dest);
            } else {
                fragmentTransaction.hide(current).show(dest);
            }
            fragmentTransaction.addToBackStack((String) null);
        } else {
            // The first fragment is added without a back-stack entry, so pressing back on it
            // leaves the activity.
            if (!dest.isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, dest);
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back first pops fragment transactions that switchFragment recorded. Only when none
            // remain does it fall through to the default behaviour.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {

        }
    }

}
