/*
 * Fragment for the health house pedometer page. onCreateView inflates the layout, binds the five
 * value TextViews through ButterKnife and sets the title; onDestroy unbinds them. onResume and
 * onPause only call the base class.
 */
package com.brarilin.ui.healthhouse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseFragment;

public class HHPedometerFragment extends BaseFragment {
    private View rootView;
    @Bind(R.id.pd_cnt_value) protected TextView mDistance;
    @Bind(R.id.pd_step_value) protected TextView mStep;
    @Bind(R.id.pedo_calore_number) protected TextView mCalories;
    @Bind(R.id.pd_complete_value) protected TextView mComplete;
    @Bind(R.id.pedo_times) protected TextView mTime;
    private NetCallback netListener = new PedometerNetCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot false, container supplies only layout parameters; the returned view is
        // added by the fragment machinery.
        rootView = inflater.inflate(R.layout.health_house_pedometer, container, false);
        ButterKnife.bind(this, rootView);
        setTitle("绑定设备");

        return rootView;
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        // Unbinding before super.onDestroy nulls the bound TextViews, so the fragment stops
        // referencing them.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
