/*
 * Shows the personal ranking for one event as two swipeable tabs, total score and average steps,
 * each a fragment built from the event ID in the launching intent. The pager adapter serves the
 * prebuilt fragments in list order and takes the tab labels from titles. After layout, the tab
 * indicator margins are widened through reflection. Tapping the title opens a popup that can
 * switch to the group ranking, but only while EnterpriseEventActivity.showGroup is true.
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

//个人排行榜
public class PersonalListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    private TitlePopup titlePopup;
    @Bind(R.id.person_vp)
    ViewPager personVp;
    @Bind(R.id.person_tab)
    TabLayout personTab;
    /**
     * Kept parallel with fragments: index 0 is the total-score tab and index 1 the average-steps
     * tab. The page count comes from this list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Read under the key "activityID" and passed to both fragments and to the group list
        // screen.
        activityId = getIntent().getStringExtra("activityID");

        fragments.add(PersonListFragment.newInstance(activityId));
        fragments.add(PersonAverageListFragment.newInstance(activityId));
        personTab.setTabMode(TabLayout.MODE_FIXED);
        titles.add("总分");
        titles.add("平均步数");
        personTab.addTab(personTab.newTab().a(titles.get(0))); //添加tab
        personTab.addTab(personTab.newTab().a(titles.get(1)));
        personVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, that is, from
        // titles.
        personTab.setupWithViewPager(personVp);

        tvTopviewTitle.setText("个人排行榜");
        // Posted so it runs after the tab bar has been laid out with its tabs in place.
        personTab.post(new Runnable() {
            @Override
            public void run() {
                setTabIndicatorMargins(personTab, 60, 60);
            }
        });
        tvTopviewTitle.setTextColor(getResources().getColor(R.color.white));
        Drawable leftDrawable = getResources().getDrawable(R.drawable.title_arrow_down);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        tvTopviewTitle.setCompoundDrawables(null, null, leftDrawable, null);
        tvTopviewTitle.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable; with showGroup false,
        // the popup cannot open.
        if (!EnterpriseEventActivity.showGroup){
            tvTopviewTitle.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_topview_title:
                // Created on the first tap and reused after that; its listener is set again on
                // each tap.
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(this);
                }
                View viewById = findViewById(R.id.v_view);
                titlePopup.show(viewById);
                titlePopup.setPopupListener(new TitlePopup.PopupListener() {
                    @Override
                    public void onPersonListClick() {
                        titlePopup.onDismiss();

                    }

                    @Override
                    public void onGroupListClick() {
                        Intent intent = new Intent(PersonalListActivity.this, GroupListActivity.class);
                        intent.putExtra("activityID", activityId);
                        startActivity(intent);
                        // Finishes, so the group list replaces this screen instead of opening on
                        // top of it.
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt fragments by position, one page per title.
     */
    class TabPagerAdapter extends aa {

        public TabPagerAdapter(FragmentManager fm) {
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

    /**
     * 设置tablayout下划线宽度
     */
    public void setTabIndicatorMargins(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private field mTabStrip, the LinearLayout holding the tab views.
        // getDeclaredField searches only the exact class of tabs, so this relies on that class
        // declaring the field.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converted from dip with the system display metrics; for example, 60 dip at density 2.0
        // gives 120 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Each tab gets zero padding, width 0 and weight 1, so all tabs share the width
            // equally, and then the margins narrow each one from both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
