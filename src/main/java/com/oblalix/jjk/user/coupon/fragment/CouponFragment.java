/*
 * Shows the user's coupons as three fixed tabs, each page a UseredConponFragment that receives its
 * tab title as the "type" argument. The titles array drives the tab text, the page titles and the
 * page count, so its order and length decide what each page loads. setupTabs sets the pager
 * adapter first and only then links the tab bar to the pager.
 */
package com.oblalix.jjk.user.coupon.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;

/**
 * 所有优惠券  页面
 *
 */
public class CouponFragment extends BaseFragment{

    @BindView(R.id.coupon_tab)
    TabLayout couponTab;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;
    private String[] titles = { "未使用", "已使用", "已过期"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.couponfragment, container, false);
        ButterKnife.bind(this, view);
        setupTabs();
        return view;
    }

    private void setupTabs() {
        setTitle("我的优惠券");
        couponTab.setTabMode(TabLayout.MODE_FIXED);
        for (int i =0 ;i<titles.length;i++){
            TabLayout.Tab tab = couponTab.newTab().setText(titles[i]);
            couponTab.addTab(tab);
        }

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        CouponPagerAdapter orderPagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        couponViewpager.setAdapter(orderPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the tabs added
        // by the loop above are replaced by tabs with the same text.
        couponTab.setupWithViewPager(couponViewpager);
    }

    class CouponPagerAdapter extends FragmentPagerAdapter {
        public CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        @Override
        public Fragment getItem(int position) {
            // A new fragment is created for each position the pager asks for, carrying that
            // position's title as its type.
            UseredConponFragment fragment = new UseredConponFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", titles[position]);
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Skipping the superclass call keeps each page fragment attached when it leaves the
         * pager's range, so a page keeps its state and is not rebuilt when the user swipes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 页面不销毁
        }
    }
}
