/*
 * Hosts a single HealthScienceFragment, placed into R.id.container of its layout from onCreate.
 */
package com.oblalix.jjk.main.view;

import android.os.Bundle;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.main.fragment.HealthScienceFragment;

public class HealthScienceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_science);
        HealthScienceFragment newsFragment = new HealthScienceFragment();
        // commitAllowingStateLoss commits even after the state has been saved, at the cost of
        // losing the change if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newsFragment).commitAllowingStateLoss();

    }
}
