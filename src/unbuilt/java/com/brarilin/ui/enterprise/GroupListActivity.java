/*
 * Hosts a two-tab department ranking for one activity, with average steps and participation tabs.
 * Each tab is a fragment built with the activity ID from the launching intent. initTabs creates
 * the fragments and titles in matching order, hands them to GroupPagerAdapter and links the tab
 * bar to the pager. It then widens the tabs on a posted runnable. Tapping the title opens a popup
 * that can switch to the personal ranking.
 */
package com.brarilin.ui.enterprise;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.aa;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 按部门参与度和平均步数
 */
public class GroupListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.group_tab)
    TabLayout groupTab;
    @Bind(R.id.group_vp)
    ViewPager groupVp;
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    /**
     * titles[i] labels fragments[i], and the adapter takes its count from titles, so both lists
     * must keep the same length and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TitlePopup titlePopup;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {
        activityId = getIntent().getStringExtra("activityID");
        fragments.add(GroupListFragment.newInstance(activityId));
        fragments.add(GroupParticipationFragment.newInstance(activityId));
        // Fixed mode spreads the two tabs across the bar instead of letting them scroll.
        groupTab.setTabMode(TabLayout.MODE_FIXED);
        titles.add("平均步数");
        titles.add("参与度");
        groupTab.addTab(groupTab.newTab().a(titles.get(0)));
        groupTab.addTab(groupTab.newTab().a(titles.get(1)));
        groupVp.setAdapter(new GroupPagerAdapter(getSupportFragmentManager()));
        groupTab.setupWithViewPager(groupVp);
        tvTopviewTitle.setText("团队排行榜");
        // Posted so the margin change runs after onCreate returns, when the tab strip holds the
        // tab views created by setupWithViewPager.
        groupTab.post(new Runnable() {
            @Override
            public void run() {
                adjustTabPadding(groupTab, 60, 60);// 重新设置tab间隙
            }
        });
        tvTopviewTitle.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.title_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTopviewTitle.setCompoundDrawables(null, null, drawable, null);
        tvTopviewTitle.setOnClickListener(this);
    }

    /**
     * Reaches the tab strip through the private mTabStrip field by reflection, and returns early
     * if that field does not exist. Each tab's padding is cleared, and the tab gets width 0 with
     * weight 1 so all tabs share the strip equally, plus the given left and right margins.
     */
    public void adjustTabPadding(TabLayout tabLayout, int leftDp, int rightDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics. For example, 60 dp at density 2.0
        // gives 120 px on each side.
        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp, Resources.getSystem().getDisplayMetrics());
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftPx;
            params.rightMargin = rightPx;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_topview_title:
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(GroupListActivity.this);
                }
                View sj = findViewById(R.id.v_view);
                titlePopup.show(sj);
                titlePopup.setPopupListener(new TitlePopup.PopupListener() {
                    @Override
                    public void onPersonalRankClick() {
                        Intent intent = new Intent(GroupListActivity.this, PersonalListActivity.class);
                        intent.putExtra("activityID", activityId);
                        startActivity(intent);
                        // Finishing makes the personal list replace this screen rather than stack
                        // on top of it.
                        finish();
                    }

                    @Override
                    public void onDismissClick() {
                        titlePopup.onDismiss();
                    }
                });
                break;

        }
    }

    /**
     * Serves pages straight from the fragments and titles lists, by position.
     */
    class GroupPagerAdapter extends aa {

        public GroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
