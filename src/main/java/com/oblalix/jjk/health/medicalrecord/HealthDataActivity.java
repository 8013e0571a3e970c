/*
 * Shows the health-data screen by placing one of two fragments in rl_container: the result
 * fragment when the logged-in user can be recommended to, and the submit fragment otherwise. The
 * activity stays subscribed to EventBus from onCreate to onDestroy and closes itself when a
 * HealthDataFinishEvent is posted, so other screens can end it.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.medicalrecord.fragment.HealthDataResultFragment;
import com.oblalix.jjk.health.medicalrecord.fragment.HealthDataSubmitFragment;

import io.rong.eventbus.EventBus;

public class HealthDataActivity extends BaseActivity{

    @BindView(R.id.tv_topview_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data);
        ButterKnife.bind(this);

        // This registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);

        initTitle();
        initContent();
    }

    private void initTitle() {
        mTvTitle.setText(getString(R.string.health_data_title));
    }

    private void initContent() {
        LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
        if(loginEntity.canUserRecommend()) {
            showResultFragment();
        } else {
            showSubmitFragment();
        }
    }

    /**
     * By EventBus naming, an onEventMainThread handler runs on the main thread, so finish is
     * called there.
     */
    public void onEventMainThread(HealthDataFinishEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * replace removes whichever fragment is showing. commitAllowingStateLoss does not throw if
     * state was already saved, but the change can then be lost on restore.
     */
    public void showSubmitFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HealthDataSubmitFragment fragment = new HealthDataSubmitFragment();
        transaction.replace(R.id.rl_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void showResultFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        HealthDataResultFragment fragment = new HealthDataResultFragment();
        transaction.replace(R.id.rl_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 收到此事件时关闭页面
     */
    public static class HealthDataFinishEvent{
    }
}
