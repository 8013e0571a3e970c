/*
 * Shows a screen whose top bar title is set from a string resource and puts a new
 * DataCollectionFragment into its container. Views are bound with ButterKnife after the layout is
 * set and unbound when the activity is destroyed.
 */
package com.brarilin.ui.health;

import android.os.Bundle;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.base.BaseActivity;

public class DataCollectionActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    protected TextView mTopTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_collection);
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        mTopTitle.setText(R.string.health_main);
        DataCollectionFragment df = new DataCollectionFragment();
        // commitAllowingStateLoss lets the replace go through even after state was saved, but then
        // the change may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, df).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
