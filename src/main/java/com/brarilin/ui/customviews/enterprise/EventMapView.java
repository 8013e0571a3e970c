/*
 * Frame view that keeps an activity record passed in through setData. When its map container is
 * tapped, it opens a web page for that record's app URL through CommonWebviewActivity. The three
 * view fields are filled by the generated binder.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.enterprise.EnterPriseEntity;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

public class EventMapView extends FrameLayout{

    private Context context;
    private EnterPriseEntity.ActivityData activityData;

    @Bind(R.id.enterprise_event_location_tv)
    TextView enterpriseEventLocationTv;
    @Bind(R.id.enterprise_event_map_iv)
    ImageView enterpriseEventMapIv;
    @Bind(R.id.enterprise_event_map_ll)
    LinearLayout enterpriseEventMapLl;

    protected EventMapView() {
        super(null);
    }

    public EventMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * setData must run before the first tap, because onClick reads activityData.getAppUrl() with
     * no null check.
     */
    public void setData(EnterPriseEntity.ActivityData activityData) {
        this.activityData = activityData;
    }

    @OnClick(R.id.enterprise_event_map_ll) 
    public void onClick() {
        // The Context saved by the two-argument constructor builds and starts the intent.
        Intent intent = CommonWebviewActivity.newEnterpriseMapIntent(context,activityData.getAppUrl());
        context.startActivity(intent);
    }
}
