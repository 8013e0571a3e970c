/*
 * A TabLayout whose constructors each register one selection listener that restyles a tab's custom
 * view as it is selected and unselected. A custom view must contain the tv_time and tv_des
 * TextViews, since both handlers look them up and restyle them without a null check. The stored
 * context supplies the colour resources inside the anonymous listener.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CustomTblayout extends TabLayout {
    /**
     * Kept so the anonymous listener can resolve colour resources.
     */
    private Context context;
    public CustomTblayout(Context context) {
        super(context);
        this.context = context;
        initTabListener();
    }

    public CustomTblayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTabListener();
    }

    public CustomTblayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTabListener();
    }
    /**
     * Added once per instance. Tabs without a custom view keep whatever styling they already had.
     */
    private void initTabListener() {
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // onTabSelected styles the tab as selected: white time text on custom_tab_shape and a green_35
            // description. The tracking call runs even when the tab has no custom view.
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(Tab tab) {
                Log.d("tabx","回调了+onTabSelected");
                if(tab != null && tab.getCustomView() != null){
                    TextView tabTab = tab.getCustomView().findViewById(R.id.tv_time);
                    // Marking the custom view selected also passes the selected state to its
                    // children, so selector drawables there can react.
                    tab.getCustomView().setSelected(true);
                    tabTab.setTextColor(Color.WHITE);
                    tabTab.setBackgroundResource(R.drawable.custom_tab_shape);

                    TextView desTab = tab.getCustomView().findViewById(R.id.tv_des);
                    desTab.setTextColor(context.getResources().getColor(R.color.green_35));
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            // onTabUnselected reverses onTabSelected: both texts go back to black_33 and the time background is removed.
            @Override
            public void onTabUnselected(Tab tab) {
                Log.d("tabx","回调了+onTabUnselected");
                if(tab != null && tab.getCustomView() != null){
                    View v = tab.getCustomView();
                    TextView tabTab = v.findViewById(R.id.tv_time);
                    v.setSelected(false);
                    tabTab.setTextColor(context.getResources().getColor(R.color.black_33));
                    // Resource id 0 removes the background set on selection.
                    tabTab.setBackgroundResource(0);

                    TextView desTab = tab.getCustomView().findViewById(R.id.tv_des);
                    desTab.setTextColor(context.getResources().getColor(R.color.black_33));
                }
            }

            // Reselecting changes nothing, so the selected style stays as it is.
            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }
}
