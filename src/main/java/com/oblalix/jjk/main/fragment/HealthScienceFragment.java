/*
 * Shows a tabbed health-science screen. Once the content view is ready, it asks the server for the
 * tab list, builds one TabLayout tab and one pager page per returned column, and links the tabs to
 * the pager so swiping and tapping stay in step. The adapter and the page-change listener both
 * read the tabBeans list fetched in loadTabs, so both only work after a successful response has
 * filled it. Selecting a page logs an analytics event keyed by the column id and writes the
 * position into the static selectedTab field.
 */
package com.oblalix.jjk.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment2;
import com.oblalix.jjk.base.ViewFinder;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.ScienceTabBean;
import com.oblalix.jjk.smallclass.SmallClassFragment;
import com.oblalix.jjk.smallclass.TopLineFragment;
import com.oblalix.jjk.utils.ToastUtil;

import java.util.List;

public class HealthScienceFragment extends BaseFragment2 {

    /**
     * Static, so the value outlives this instance and other classes can read it; it starts at 1
     * and changes only when page 0 or 1 is selected, to 1 or 2.
     */
    public static int selectedTab = 1;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Only a successful tab response with entries fills this list; pager positions index straight
     * into it, so its order sets the page order.
     */
    private List<ScienceTabBean.JjkResultBean> tabBeans;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onContentViewReady(ViewFinder viewFinder, View contentView) {
        tabLayout = viewFinder.findView(R.id.health_tab);
        viewPager = viewFinder.findView(R.id.health_viewpager);
        titleText = viewFinder.findView(R.id.title_center_tv);
        ImageView hideIcon = viewFinder.findView(R.id.title_right_icon1);

        titleText.setText("健康科普");
        hideIcon.setVisibility(View.GONE);

        // The request is asynchronous, so the listener below is attached before any adapter exists
        // and can only fire once the callback has set one.
        loadTabs();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Events are keyed by the server column id, not by position: ids 2 to 8 each log
                // their own event, and any other id logs nothing.
                switch (tabBeans.get(position).getId()) {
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

                }
                // For example, selecting position 1 stores 2, while selecting position 3 keeps
                // whatever value was stored last.
                if (position == 0) {
                    selectedTab = 1;
                } else if (position == 1) {
                    selectedTab = 2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadTabs() {
        JjkApi.getInstance().queryScienceTab(getActivity(), new ApiCallback<ScienceTabBean>() {
            @Override
            public void onSuccess(ScienceTabBean result) {
                // The response can arrive after the fragment has left its activity, and then the
                // views and child fragment manager must not be touched.
                if (getActivity() == null) return;
                // A code of "0" means success, and any other code shows the server message as a
                // short toast; a success with an empty list builds no tabs and no adapter.
                if (result.getJjkResultCode().equals("0")) {
                    if (result.getJjkResult().size() > 0) {
                        tabBeans = result.getJjkResult();
                        // setupWithViewPager below rebuilds the tab strip from the adapter's page
                        // titles, which return the same column names added here.
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                        for (int i = 0; i < tabBeans.size(); i++) {
                            tabLayout.addTab(tabLayout.newTab().setText(tabBeans.get(i).getColumnName()));
                        }
                        // The child fragment manager ties the page fragments to this fragment
                        // rather than to the activity.
                        SciencePagerAdapter adapter = new SciencePagerAdapter(getChildFragmentManager());
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                    }

                } else {
                    ToastUtil.showShortToast(result.getJjkResultMsg());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_new;
    }

    /**
     * Pages map one to one onto tabBeans, so getCount and every position lookup expect the list to
     * be set before the adapter is attached.
     */
    class SciencePagerAdapter extends FragmentPagerAdapter {

        public SciencePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabBeans.get(position).getColumnName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Fragment getItem(int position) {
            // The column whose name equals this literal gets a TopLineFragment with no arguments;
            // every other column gets a SmallClassFragment whose arguments carry its name under
            // "type" and its unique text under "uniqueText".
            if ("头条".equals(tabBeans.get(position).getColumnName())) {
                return new TopLineFragment();
            } else {
                SmallClassFragment smallClassFragment = new SmallClassFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", tabBeans.get(position).getColumnName());
                bundle.putString("uniqueText", tabBeans.get(position).getUniqueText());
                smallClassFragment.setArguments(bundle);
                return smallClassFragment;
            }
        }

        @Override
        public int getCount() {
            return tabBeans.size();
        }
    }

}
