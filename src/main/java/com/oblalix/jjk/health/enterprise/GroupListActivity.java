/*
 * Shows an event's team ranking as two tabs, average steps and participation, each backed by a
 * fragment built from the intent's activity id. initViews fills the fragment list and the title
 * list in matching order, attaches a pager adapter that serves them by position, and links the
 * tabs to the pager. After layout, it reaches into the tab strip by reflection to give every tab
 * an equal width and fixed side margins. The title opens the same ranking-switch menu as the group
 * details screen.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.enterprise.fragment.GroupListFragment;
import com.oblalix.jjk.health.enterprise.fragment.GroupParticipationFragment;
import com.oblalix.jjk.widget.popup.PopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.group_tab)
    TabLayout groupTab;
    @BindView(R.id.group_vp)
    ViewPager groupVp;

    /**
     * tabTitles and fragments are read at the same position: index 0 is the average tab and index
     * 1 is the participation tab. The adapter's page count comes from tabTitles.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private PopupMenu titlePopup;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        activityId = getIntent().getStringExtra("activityID");
        fragments.add(GroupListFragment.newInstance(activityId));
        fragments.add(GroupParticipationFragment.newInstance(activityId));
        groupTab.setTabMode(TabLayout.MODE_FIXED);
        tabTitles.add("平均步数");
        tabTitles.add("参与度");
        // setupWithViewPager, called below, rebuilds the tabs from the adapter's page titles, so
        // it replaces the tabs added here.
        groupTab.addTab(groupTab.newTab().setText(tabTitles.get(0)));
        groupTab.addTab(groupTab.newTab().setText(tabTitles.get(1)));
        groupVp.setAdapter(new GroupListPagerAdapter(getSupportFragmentManager()));
        groupTab.setupWithViewPager(groupVp);
        tvTopviewTitle.setText("团队排行榜");
        // Posted so that it runs after the tab strip has laid out its children; each tab gets 60
        // dp on both sides.
        groupTab.post(new Runnable() {
            @Override
            public void run() {
                setTabSpacing(groupTab, 60, 60);
            }
        });
        Drawable drawable = getResources().getDrawable(R.mipmap.title_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTopviewTitle.setCompoundDrawables(null, null, drawable, null);
        tvTopviewTitle.setOnClickListener(this);
    }

    /**
     * Finds the tab strip, a private LinearLayout inside TabLayout, by reflection. Each tab child
     * then gets zero width, weight 1 and the given margins, so all tabs share the width equally.
     * Dip values are turned into pixels with the system display metrics; at density 2.0, 60 dp
     * becomes 120 px.
     */
    public void setTabSpacing(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // The field name depends on the design library version. The API level only picks which
            // name is tried first, and the other name is tried if that one is missing.
            if (Build.VERSION.SDK_INT >= 26){
                tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");//8.0以上
            }else {
                tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");//8.0以下
            }

        } catch (NoSuchFieldException e) {
            try {
                tabStrip = tabLayoutClass.getDeclaredField(Build.VERSION.SDK_INT >= 26 ? "mTabStrip" : "slidingTabIndicator");
            } catch (NoSuchFieldException e2) {
                // If neither field name exists, tabStrip stays null and the spacing is left
                // unchanged.
                e2.printStackTrace();
            }
        }

        if (tabStrip != null) {
            // The field is private, so access has to be opened before it can be read.
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;
            try {
                llTab = (LinearLayout) tabStrip.get(tabLayout);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                // Clearing the tab's own padding leaves the margins alone to set the gap between
                // tabs.
                child.setPadding(0, 0, 0, 0);
                // A width of 0 with weight 1 gives each tab an equal share of the space left after
                // the margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_topview_title) {
            // Same menu flow as the details screen: the menu is built once, the arrow points up
            // while it is open, and choosing the personal ranking replaces this screen.
            if (null == titlePopup) {
                titlePopup = new PopupMenu(this);
            }
            View view = findViewById(R.id.v_view);
            titlePopup.show(view);
            Drawable drawableTop = getResources().getDrawable(R.mipmap.title_arrow_up);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvTopviewTitle.setCompoundDrawables(null, null, drawableTop, null);

            titlePopup.setOnItemListener(new PopupMenu.PopupMenuListener() {
                @Override
                public void onPersonalRankClick() {
                    Intent intent = new Intent(GroupListActivity.this, PersonalListActivity.class);
                    intent.putExtra("activityID", activityId);
                    GroupListActivity.this.startActivity(intent);
                    GroupListActivity.this.finish();
                }

                @Override
                public void onGroupRankClick() {
                    // The group ranking is this screen, so choosing it only closes the menu.
                    titlePopup.onDismiss();
                }

                @Override
                public void onPopupDismiss() {
                    Drawable drawableBottom = GroupListActivity.this.getResources().getDrawable(R.mipmap.title_arrow_down);
                    drawableBottom.setBounds(0, 0, drawableBottom.getMinimumWidth(), drawableBottom.getMinimumHeight());
                    tvTopviewTitle.setCompoundDrawables(null, null, drawableBottom, null);
                }
            });
        }
    }

    /**
     * FragmentPagerAdapter over the two prepared fragments; getItem returns the stored instances
     * and does not build new ones.
     */
    class GroupListPagerAdapter extends FragmentPagerAdapter {

        public GroupListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

}
