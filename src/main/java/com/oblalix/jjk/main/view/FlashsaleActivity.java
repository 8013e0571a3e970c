/*
 * Shows the flash-sale screen as a scrollable tab strip over a ViewPager, with one
 * FlashSaleFragment page for each tab bean the API returns. loadTabs fetches the tabs and rebuilds
 * the adapter and the custom tab views. It runs once in onCreate and again on each LimitBuyEvent
 * posted on EventBus. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. tabGeneration is shared with the adapter so that each reload produces fresh page ids.
 */
package com.oblalix.jjk.main.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.event.LimitBuyEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.FlashsaleTabBean;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.widget.CustomTblayout;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class FlashsaleActivity extends BaseActivity {

    private CustomTblayout tabLayout;
    private ViewPager viewPager;
    private List<FlashsaleTabBean.JjkResultBean> tabBeans;
    /**
     * Incremented on every successful load; it forms the high 32 bits of the page ids.
     */
    private int tabGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashsale);
        EventBus.getDefault().register(this);
        tabLayout = (CustomTblayout) findViewById(R.id.custom_tablayout);
        viewPager = (ViewPager) findViewById(R.id.id_view_pager);
        ((TextView) findViewById(R.id.title_tv)).setText("限时秒杀");
        loadTabs();
    }

    private void loadTabs() {
        showLoadingDialog();
        JjkApi.getInstance().queryFlashsaleTab(FlashsaleActivity.this, new ApiCallback<FlashsaleTabBean>() {
            @Override
            public void onSuccess(FlashsaleTabBean tabBean) {
                hideLoadingDialog();
                // Tabs are replaced only when the result code is "0" and the list is non-empty;
                // any other reply leaves the current pages in place.
                if (tabBean.getJjkResultCode().equals("0") && tabBean.getJjkResult() != null && tabBean.getJjkResult().size() > 0) {
                    tabBeans = tabBean.getJjkResult();
                    // Bumped before the new adapter exists, so every id it returns differs from
                    // those of the previous load.
                    tabGeneration++;
                    FlashsalePagerAdapter mAdapter = new FlashsalePagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(mAdapter);
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setupWithViewPager(viewPager);
                    // Custom views are set after setupWithViewPager because that call rebuilds the
                    // tabs from the adapter's titles and would drop views set earlier.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(mAdapter.createTabView(i));
                            if (i == 0) {
                                //设置第一次进来的时候颜色
                                TextView tv_time = ((TextView) tab.getCustomView().findViewById(R.id.tv_time));
                                // Only the first tab gets the selected look here; the other tabs
                                // keep the default styling of the inflated layout.
                                tab.getCustomView().setSelected(true);
                                tv_time.setTextColor(Color.WHITE);
                                tv_time.setBackgroundResource(R.drawable.custom_tab_shape);
                                ((TextView) tab.getCustomView().findViewById(R.id.tv_des)).setTextColor(mContext.getResources().getColor(R.color.green_35));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the loading dialog is hidden and any tabs from an earlier load
                // remain.
                hideLoadingDialog();
            }
        });
    }

    /**
     * 收到限时抢购事件后重新加载标签
     */
    public void onEventMainThread(LimitBuyEvent event) {
        // A null event triggers no reload.
        if (event != null) {
            loadTabs();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and starting loads against
        // its views.
        EventBus.getDefault().unregister(this);
    }

    private class FlashsalePagerAdapter extends FragmentPagerAdapter {

        public FlashsalePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            // Ids differ per load, so pages from an earlier load are not reused.
            return ((long) tabGeneration << 32) + position;
        }

        @Override
        public Fragment getItem(int position) {
            FlashSaleFragment flashSaleFragment = new FlashSaleFragment();
            Bundle bundle = new Bundle();
            // The bean is passed as a Serializable extra, so it must implement Serializable or
            // this cast throws.
            bundle.putSerializable("bean", (Serializable) tabBeans.get(position));
            flashSaleFragment.setArguments(bundle);
            return flashSaleFragment;
        }

        @Override
        public int getCount() {
            // tabBeans is assigned before any adapter is created, so it is non-null here.
            return tabBeans.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the bean's isActive value. The custom tab views set above are what is
            // shown.
            return tabBeans.get(position).getIsActive();
        }

        /**
         * Builds one tab from its bean: the start time formatted as hour and minute, and a status
         * line. An isActive of "1" shows the in-progress text and any other value shows the
         * coming-soon text.
         */
        public View createTabView(int pos) {
            // Inflated without a parent; the tab adopts the view when it is set as its custom
            // view.
            View tab_view = LayoutInflater.from(FlashsaleActivity.this).inflate(R.layout.custom_tablayout_tab, null);
            ((TextView) tab_view.findViewById(R.id.tv_time)).setText(DateUtil.formatHourMinute(tabBeans.get(pos).getStartTime()));
            ((TextView) tab_view.findViewById(R.id.tv_des)).setText(tabBeans.get(pos).getIsActive().equals("1") ? "火热抢购中" : "即将开始");
            return tab_view;
        }
    }
}
