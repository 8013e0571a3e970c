/*
 * A FrameLayout that shows one shop column: a title, a "more" link, and tabs over a pager with one
 * HotShopFragment for each sub-column. The constructor only inflates the layout and finds the
 * views. bindColumn must then be called with the hosting activity to set the pager id and fill in
 * the content. The tabs take their titles from the sub-column names, and "more" opens
 * ShopListActivity with the column's type and name.
 */
package com.oblalix.jjk.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.bean.ShopMainColumnBean;
import com.oblalix.jjk.main.fragment.HotShopFragment;
import com.oblalix.jjk.shop.ShopListActivity;
import com.oblalix.jjk.widget.ShopViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShopIndexColumn extends FrameLayout {

    /**
     * Context from the constructor, used both to inflate the layout and to start ShopListActivity.
     */
    private Context context;
    private TextView titleView;
    private TextView moreView;
    private TabLayout tabLayout;
    private ShopViewPager viewPager;
    /**
     * Rebuilt on every populate. The pager adapter reads it by position, so it must stay in the
     * same order and size as the sub-column list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ShopMainColumnBean column;

    public ShopIndexColumn(Context context) {
        this(context, null);
    }

    public ShopIndexColumn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopIndexColumn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews, because initViews inflates with it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated content to this FrameLayout and returns
        // this, so the lookups search this layout.
        View v = View.inflate(context, R.layout.shop_index_tablayout_viewpager, this);
        titleView = (TextView) v.findViewById(R.id.tv_equipment);
        moreView = (TextView) v.findViewById(R.id.equipment_more);
        tabLayout = (TabLayout) v.findViewById(R.id.tb_equipment);
        viewPager = (ShopViewPager) v.findViewById(R.id.vp_equipment);
    }


    /**
     * Gives each of the first three columns on a page its own pager id so they don't share one in
     * the same activity's fragment manager. An index of 3 or more gets a generated unique id.
     */
    public void bindColumn(ShopMainColumnBean column, FragmentActivity activity,int index) {
        // Stored before populate reads it; the "more" click reads it again at click time.
        this.column = column;
        if (index == 0){
            viewPager.setId(R.id.viewpager1);
        }else if (index ==1){
            viewPager.setId(R.id.viewpager2);
        }else if (index == 2){
            viewPager.setId(R.id.viewpager3);
        }else {
            // generateViewId returns an id that does not clash with the resource ids.
            viewPager.setId(View.generateViewId());
        }
        populate(activity);
    }

    private void populate(FragmentActivity activity) {
        titleView.setText(column.getNavigationName());
        List<ShopMainColumnBean.ColumnListBean> columns = column.getColumnList();
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //点击更多按钮，跳转到商品列表
                Intent intent = new Intent(context, ShopListActivity.class);
                // Reads the column field when tapped, so a later bindColumn changes the target of
                // the link.
                intent.putExtra("product_type", column.getPType());
                intent.putExtra("shopName", column.getNavigationName());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Clearing prevents a second bind from appending to the fragments of an earlier column.
        fragments.clear();
        for (int i = 0; i < columns.size(); i++) {
            HotShopFragment hotShopFragment = new HotShopFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its sub-column's id under "columnId".
            bundle.putInt("columnId", columns.get(i).getColumnId());
            hotShopFragment.setArguments(bundle);
            fragments.add(hotShopFragment);
        }

        // The adapter uses the activity's support fragment manager, not a child manager.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(activity.getSupportFragmentManager(), columns);
        viewPager.setAdapter(adapter);

        // More than 5 tabs scroll, and 5 or fewer share the width. For example, 6 sub-columns
        // scroll and 5 stay fixed.
        if (columns.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Called after setAdapter so the tabs are built from getPageTitle and kept in step with
        // the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * An inner class rather than a static one, so getItem can read the outer fragments list.
     */
    class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        private List<ShopMainColumnBean.ColumnListBean> columns;

        public ColumnPagerAdapter(FragmentManager fm, List<ShopMainColumnBean.ColumnListBean> columns) {
            super(fm);
            this.columns = columns;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getColumnName();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in populate rather than creating a new one. Position p
            // maps to fragments.get(p).
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from columns, and populate built exactly one fragment for each
            // entry, so the sizes match.
            return columns.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to FragmentStatePagerAdapter, which removes the fragment and keeps
            // its saved state.
            super.destroyItem(container, position, object);
        }
    }
}
