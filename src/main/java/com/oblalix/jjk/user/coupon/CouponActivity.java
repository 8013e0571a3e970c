/*
 * Hosts the coupon screens in one activity. The "open_intent" extra chooses between the full
 * coupon list and the order's coupon-selection tabs, and the tabs receive the coupon lists and any
 * earlier picks from the intent. Fragments call back through the listener methods to set the title
 * or swap fragments. The activity registers itself with BaseFragment on create and on every
 * resume, and unregisters on destroy.
 */
package com.oblalix.jjk.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.CouponInfo;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.user.coupon.fragment.CouponFragment;
import com.oblalix.jjk.user.coupon.fragment.CouponTabsFragment;
import com.oblalix.jjk.utils.IMEController;

/**
 * 优惠券 主页面
 *
 */
public class CouponActivity extends BaseActivity implements BaseFragment.FragmentListener {
    @BindView(R.id.tv_title)
    protected TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Binding runs before the intent is handled, so mTilteView is assigned before any fragment
        // can call setTitleText.
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseFragment.onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        BaseFragment.onActivityDestory(this);
        super.onDestroy();
    }
    private void handleIntent(Intent intent) {
        // Any other value, or a missing extra, adds no fragment, and the container stays empty.
        String openIntent = intent.getStringExtra("open_intent");
        if (openIntent != null && openIntent.equals("all_coupon")) {
            CouponFragment fragment = new CouponFragment();
            switchFragment(null, fragment);
        } else if (openIntent != null && openIntent.equals("use_coupon_order")) {
            // The three extras go to CouponTabsFragment unchecked; each cast yields null when its
            // extra is absent, for example when no coupon was picked before.
            SelectCoumonBean entity = (SelectCoumonBean) intent.getSerializableExtra("lists");//全部优惠券
            CouponInfo coumon = (CouponInfo) intent.getSerializableExtra("selectedCoupon");//用户选的优惠券
            CouponInfo coumonDJ = (CouponInfo) intent.getSerializableExtra("djSelectedCoupon");//用户选的叠加优惠券
            CouponTabsFragment fragment = CouponTabsFragment.newInstance(entity, coumon, coumonDJ);
            switchFragment(null, fragment);
        }
    }

    @Override
    public void showTitleBar(boolean isShow) {
    }

    @Override
    public void showBackButton(boolean isShow) {

    }

    @Override
    public void showRightButton(boolean isShow) {
    }

    @Override
    public void setTitleText(String title) {
        mTilteView.setText(title);
    }

    @Override
    public void switchFragment(BaseFragment from, BaseFragment toFragment) {
        // No transaction is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // The keyboard is hidden before every switch, so an input field in the outgoing fragment
        // does not leave it open over the new one.
        IMEController.hideKeyboard(this);

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        // With from null nothing calls addToBackStack(null), and an already added toFragment leaves
        // the transaction empty.
        if (from != null) {
            if (!toFragment.isAdded()) {
                beginTransaction.hide(from).add(R.id.fragment_container, toFragment);
            } else {
                beginTransaction.hide(from).show(toFragment);
            }
            // Only switches away from another fragment go on the back stack, so popping one undoes
            // it by hiding toFragment and showing from again.
            beginTransaction.addToBackStack(null);
        } else {
            if (!toFragment.isAdded()) {
                beginTransaction.add(R.id.fragment_container, toFragment);
            }
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, at the
        // price that it may not survive a restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        try {
            // Any exception while handling back is swallowed, so a failed pop or super call leaves
            // the screen as it is.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // 忽略
        }
    }
}
