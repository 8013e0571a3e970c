/*
 * Shows the personal ranking for one activity, identified by the "activityID" intent extra.
 * initViews builds two fragments, for total score and average steps, passes both that id, and
 * pairs them with a fixed-mode TabLayout through a ViewPager. Once the tab layout is posted, the
 * tab indicator spacing is widened by reflection. Clicking the title opens a PopupMenu that either
 * closes itself or swaps this screen for GroupListActivity on the same activity. The title arrow
 * points up while the popup is open.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.enterprise.fragment.PersonAverageListFragment;
import com.oblalix.jjk.health.enterprise.fragment.PersonListFragment;
import com.oblalix.jjk.widget.popup.PopupMenu;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PersonalListActivity extends BaseActivity implements View.OnClickListener {
  /**
   * tabTitles and fragments are filled together in initViews, so index i in one matches index i in
   * the other. getCount uses the size of tabTitles.
   */
  private List<String> tabTitles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  @BindView(R.id.tv_topview_title) TextView tvTopviewTitle;
  @BindView(R.id.person_vp) ViewPager personVp;
  @BindView(R.id.person_tab) TabLayout personTab;
  private String activityId;
  /**
   * Created lazily on the first title click and reused afterwards.
   */
  private PopupMenu popupMenu;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal_list);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    activityId = getIntent().getStringExtra("activityID");
    fragments.add(PersonListFragment.newInstance(activityId));
    fragments.add(PersonAverageListFragment.newInstance(activityId));
    personTab.setTabMode(TabLayout.MODE_FIXED);
    tabTitles.add("总分");
    tabTitles.add("平均步数");
    personTab.addTab(personTab.newTab().setText(tabTitles.get(0)));
    personTab.addTab(personTab.newTab().setText(tabTitles.get(1)));
    // setupWithViewPager rebuilds the tabs from the adapter, so the visible labels come from
    // getPageTitle, which reads tabTitles.
    personVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
    personTab.setupWithViewPager(personVp);
    tvTopviewTitle.setText("个人排行榜");
    // Posting delays the margin change until the tab layout has run, so the strip already holds
    // its tab views.
    personTab.post(new Runnable() {
      @Override public void run() {
        setTabStripPadding(personTab,60,60);
      }
    });
    // Bounds are set because setCompoundDrawables draws with the drawable's own bounds, here its
    // minimum size.
    Drawable drawable = getResources().getDrawable(R.mipmap.title_arrow_down);
    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
    tvTopviewTitle.setCompoundDrawables(null,null,drawable,null);
    tvTopviewTitle.setOnClickListener(this);
    // setOnClickListener makes the title clickable, so this must come after it. When the static
    // showGroup flag is false, the title ignores clicks and the popup cannot open.
    if (!EnterpriseEventActivity.showGroup){
      tvTopviewTitle.setClickable(false);
    }
  }

  @SensorsDataInstrumented @Override public void onClick(View v) {
    if (v.getId() == R.id.tv_topview_title) {
      if (popupMenu == null) {
        popupMenu = new PopupMenu(this);
      }
      // The popup is anchored to the v_view view.
      View viewById = findViewById(R.id.v_view);
      popupMenu.show(viewById);
      // The arrow points up while the popup is open; onPopupDismiss puts back the down arrow.
      Drawable drawable = getResources().getDrawable(R.mipmap.title_arrow_up);
      drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      tvTopviewTitle.setCompoundDrawables(null,null,drawable,null);
      // Choosing personal rank only closes the popup, since this screen is already that list.
      // Choosing group rank opens GroupListActivity with the same activity id and finishes this
      // screen.
      popupMenu.setOnItemListener(new PopupMenu.PopupMenuListener() {
        @Override public void onPersonalRankClick() {
          popupMenu.onDismiss();
        }

        @Override public void onGroupRankClick() {
          Intent intent  = new Intent(PersonalListActivity.this, GroupListActivity.class);
          intent.putExtra("activityID",activityId);
          startActivity(intent);
          finish();
        }

        @Override public void onPopupDismiss() {
          Drawable drawable = getResources().getDrawable(R.mipmap.title_arrow_down);
          drawable.setBounds(0,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          tvTopviewTitle.setCompoundDrawables(null,null,drawable,null);
        }
      });
    }
    // The analytics call runs for every click handled here, not only for the title.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * Pages come from fragments and titles from tabTitles, both built once in initViews.
   */
  class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabTitles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return tabTitles.size();
    }
  }

  /**
   * 重新modify tabLaout 指示器的宽度
   * @param tabs
   * @param leftDip dip
   * @param rightDip dip
   */
  public  void setTabStripPadding(TabLayout tabs, int leftDip, int rightDip) {
    // The indicator strip is a private LinearLayout field of TabLayout. It is named
    // slidingTabIndicator on the Android O and newer branch and mTabStrip otherwise. If the field
    // is not found, the method returns with nothing changed.
    Class<?> tabLayout = tabs.getClass();
    Field tabStrip = null;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
      } else {
        tabStrip = tabLayout.getDeclaredField("mTabStrip");
      }
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }

    if (tabStrip == null) {
      return;
    }

    // setAccessible allows the get below to read the private field.
    tabStrip.setAccessible(true);
    LinearLayout layout = null;
    try {
      layout = (LinearLayout) tabStrip.get(tabs);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Converts dip to pixels with the system display metrics. For example, 60 dip at density 2.0
    // gives 120 px, and the cast drops any fraction.
    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        leftDip, Resources.getSystem().getDisplayMetrics());
    int update_right = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        rightDip, Resources.getSystem().getDisplayMetrics());

    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      // Each tab view gets zero padding, zero width and weight 1. The tabs therefore share the
      // strip width equally, after each gives up its left and right margins.
      child.setPadding(0, 0, 0, 0);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
          ViewGroup.LayoutParams.MATCH_PARENT, 1);
      params.leftMargin = left;
      params.rightMargin = update_right;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }
}
