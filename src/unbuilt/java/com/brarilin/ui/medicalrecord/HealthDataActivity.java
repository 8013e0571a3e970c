/*
 * Shows the health data screen and picks the fragment placed in rl_container: the result fragment
 * when the logged-in user canUserRecommend, the submit fragment otherwise. The activity registers
 * on the default EventBus in onCreate and unregisters in onDestroy. Between those calls, a
 * HealthDataEvent closes it.
 */
package com.brarilin.ui.medicalrecord;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.UserEntity;

import io.rong.eventbus.EventBus;

public class HealthDataActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        initTitle();
        initContent();
    }

    private void initTitle() {
        mTvTitle.setText(getString(R.string.health_data_title));
    }

    private void initContent() {
        if (UserEntity.getInstance().getLoginEntity().canUserRecommend()) {
            showResultFragment();
        } else {
            showSubmitFragment();
        }
    }

    /**
     * Any HealthDataEvent posted on the default bus finishes this activity, delivered on the main
     * thread.
     */
    public void onEventMainThread(HealthDataEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering happen before super.onDestroy, so no event reaches a
        // destroyed activity with null views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showSubmitFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.b(R.id.rl_container, new HealthDataSubmitFragment());
        fragmentTransaction.c();
    }

    public void showResultFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().a();
        fragmentTransaction.b(R.id.rl_container, new HealthDataResultFragment());
        fragmentTransaction.c();
    }

    /**
     * Empty marker whose type alone routes a post to onEventMainThread.
     */
    public static class HealthDataEvent {

    }

}
