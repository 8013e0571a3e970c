/*
 * Shows the health-science screen as a row of tabs over a swiping pager, both built from a server
 * tab list. initViews sets the bar title, shows or hides the back arrow from a static flag in
 * HealthNewHeaderView, starts the tab request and registers a page listener. On success, the
 * callback stores the list in result and attaches the adapter. The adapter and the page listener
 * both index into result, so neither can act until that list has been stored.
 */
package com.oblalix.jjk.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseNewFragment;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.healthscience.SmallClassFragment;
import com.oblalix.jjk.healthscience.TopLineFragment;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.main.bean.ScienceTabBean;
import com.oblalix.jjk.main.view.HealthNewHeaderView;
import com.oblalix.jjk.utils.ToastUtil;

import java.util.List;

public class HealthFragmentNew extends BaseNewFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static, so it is shared by every instance: selecting page 0 sets it to 1 and page 1 sets it
     * to 2. Any other page leaves the previous value in place.
     */
    public static int flag=1;
    /**
     * Stays null until a load returns code "0" with at least one tab.
     */
    private List<ScienceTabBean.JjkResultBean> result;
    private TextView title;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_new;
    }

    @Override
    protected void initViews(ViewFinder finder, View v) {
        tabLayout = finder.findView(R.id.health_tab);
        viewPager = finder.findView(R.id.health_viewpager);
        title = finder.findView(R.id.textView_common_bar_title);
        ImageView back = finder.findView(R.id.imageView_common_bar_back);
        title.setText("健康科普");
        // The flag is read once and then cleared, so a later visit from another entry point hides
        // the back arrow again.
        if (HealthNewHeaderView.fromScience){//从科普的跳转过来的就显示返回
            HealthNewHeaderView.fromScience=false;//重置
            back.setVisibility(View.VISIBLE);
        }else {//其他地方跳转过来的就隐藏起来
            back.setVisibility(View.GONE);
        }
        getTab();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Picks the tracking event by the tab's server id, not its position. For example,
                // if position 3 holds id 5, logScienceTabType5 fires. Ids outside 2 to 8 log
                // nothing.
                int type = result.get(position).getId();
                switch (type){//按标签类型统计数据
                    case 2:
                        SensorsTracker.logScienceTabType2();
                        break;
                    case 3:
                        SensorsTracker.logScienceTabType3();
                        break;
                    case 4:
                        SensorsTracker.logScienceTabType4();
                        break;
                    case 5:
                        SensorsTracker.logScienceTabType5();
                        break;
                    case 6:
                        SensorsTracker.logScienceTabType6();
                        break;
                    case 7:
                        SensorsTracker.logScienceTabType7();
                        break;
                    case 8:
                        SensorsTracker.logScienceTabType8();
                        break;
                        default:
                            break;
                }

                if (position==0){
                    flag=1;
                }else if(position==1){
                    flag=2;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    private void getTab() {
        HealthApi.getInstance().loadScienceTabs(getActivity(), new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // If the fragment has been detached by the time the response arrives, the result
                // is dropped instead of touching the views.
                if (getActivity() == null) return;
                loadTabs((ScienceTabBean) result);
            }

            public void loadTabs(ScienceTabBean scienceTabBean) {
                // Any code other than "0" only shows the server message as a toast. A "0" with an
                // empty list leaves the tabs and the pager empty.
                if (scienceTabBean.getJjkResultCode().equals("0")) {
                    List<ScienceTabBean.JjkResultBean> tabs = scienceTabBean.getJjkResult();
                        if (tabs.size()>0){
                            result = scienceTabBean.getJjkResult();
                            // Fixed mode gives every tab an equal share of the width, with no
                            // scrolling.
                            tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            for (int i = 0; i < result.size(); i++) {
                                tabLayout.addTab(tabLayout.newTab().setText(result.get(i).getColumnName()));
                            }
                            ViewPaperAdaper viewPaperAdaper = new ViewPaperAdaper(getChildFragmentManager());
                            viewPager.setAdapter(viewPaperAdaper);
                            // A limit equal to the tab count keeps every page alive once it has
                            // been created, so switching tabs does not rebuild their fragments.
                            viewPager.setOffscreenPageLimit(result.size());
                            // Links tab taps and page swipes in both directions. The tab labels
                            // then come from the adapter's getPageTitle.
                            tabLayout.setupWithViewPager(viewPager);
                        }

                } else {
                    ToastUtil.showShortToast(scienceTabBean.getJjkResultMsg());
                }
            }

            // A failed request is ignored, so the screen stays without tabs.
            @Override
            public void onFailure(String message) {

            }
        });
    }


   /**
    * Maps each position in result to one page. The count and the titles come straight from that
    * list.
    */
   class ViewPaperAdaper extends FragmentPagerAdapter {

        public ViewPaperAdaper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return result.get(position).getColumnName();
        }

        @Override
        public Fragment getItem(int position) {
            // The column named "头条" gets a TopLineFragment with no arguments. Every other column
            // gets a SmallClassFragment carrying its name as "type" and its uniqueText.
            if ("头条".equals(result.get(position).getColumnName())){
                return new TopLineFragment();
            }
            SmallClassFragment smallClassFragment = new SmallClassFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", result.get(position).getColumnName());
            bundle.putString("uniqueText", result.get(position).getUniqueText());
            smallClassFragment.setArguments(bundle);
            return smallClassFragment;

        }

        @Override
        public int getCount() {
            return result.size();
        }
    }



}
