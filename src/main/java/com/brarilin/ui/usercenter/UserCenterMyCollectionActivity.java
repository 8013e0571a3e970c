/*
 * Shows the user's collections as two swipeable pages, doctors and then info, with two tab labels
 * above them. Tab clicks and page swipes both go through selectTab. It moves the pager and marks
 * the matching label selected, so the labels and the page stay in step whichever way the user
 * switches.
 */
package com.brarilin.ui.usercenter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏汇总界面
 *
 */

public class UserCenterMyCollectionActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener, NetCallback {

    public static String TAG = "UserCenterMyCollectionActivity";

    @Bind(R.id.collect_doctor)
    TextView tv_collect_doctor;

    @Bind(R.id.collect_info)
    TextView tv_collect_info;

    @Bind(R.id.collect_vp)
    ViewPager collect_vp;

    PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_my_collection);
        // Must run before the listeners below, since it fills the three view fields.
        ButterKnife.bind(this);

        tv_collect_doctor.setOnClickListener(this);
        tv_collect_info.setOnClickListener(this);

        // The list order fixes the page indexes: 0 is doctors and 1 is info, matching selectTab.
        List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
        DoctorCollectionFragment collectionFragment = new DoctorCollectionFragment();
        InfoCollectionFragment infoCollectionFragment = new InfoCollectionFragment();
        fragments.add(collectionFragment);
        fragments.add(infoCollectionFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        collect_vp.setAdapter(pagerAdapter);
        collect_vp.addOnPageChangeListener(this);

        // Starts on the doctor page with its label marked.
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.collect_doctor:
                selectTab(0);
                break;
            case R.id.collect_info:
                selectTab(1);
                break;
        }
    }

    class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{

        private List<android.support.v4.app.Fragment> fragments;

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm,List<android.support.v4.app.Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // Returns the fragment instances built in onCreate rather than new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void selectTab(int position){
        // Any position other than 0 selects the info page; e.g. 1 moves to page 1 and marks only
        // the info label.
        if(position == 0){
            collect_vp.setCurrentItem(0);
            tv_collect_doctor.setSelected(true);
            tv_collect_info.setSelected(false);
        }else{
            collect_vp.setCurrentItem(1);
            tv_collect_doctor.setSelected(false);
            tv_collect_info.setSelected(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe arrives here and marks the label; setCurrentItem inside selectTab then targets
        // the page already shown.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
