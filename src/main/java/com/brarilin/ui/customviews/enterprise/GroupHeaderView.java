/*
 * Header view for an enterprise group event. It inflates its own layout and binds its child views
 * in the constructor. bindData then hands the event info to an entry image and to two child views,
 * one for today's group data and one for the group motion ranking. The group passed to bindData is
 * stored so a later tap on the entry image can open a web page for the event. A tap before any
 * usable data is bound does nothing.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.entity.enterprise.EnterPriseGroupEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

public class GroupHeaderView extends FrameLayout {

    @Bind(R.id.enterprise_enter_iv)
    ImageView enterpriseEnterIv;
    @Bind(R.id.enterprise_event_today_group_data_view)
    TodayMyGroupDataView enterpriseEventTodayGroupDataView;
    @Bind(R.id.enterprise_event_group_motion_rank_view)
    GroupMotionRankView enterpriseEventGroupMotionRankView;
    private Context context;
    private EnterPriseGroupEntity enterpriseGroup;

    public GroupHeaderView(Context context) {
        this(context, null);
    }

    public GroupHeaderView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle, which the three-argument constructor forwards unchanged to
        // FrameLayout.
        this(context, attrs, -1);
    }

    public GroupHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up child ids inside the
     * layout just attached to this view.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_group_header, this);
        ButterKnife.bind(this);
    }

    public void bindData(EnterPriseGroupEntity enterpriseGroup, String activityId, String sortType) {
        this.enterpriseGroup = enterpriseGroup;
        // If the group or its activity info is null, nothing on screen is refreshed. The stored
        // group is still replaced, though, so later clicks become no-ops.
        if (null != enterpriseGroup) {
            EnterPriseGroupEntity.ActivityInfo activityInfo = enterpriseGroup.getActivityInfo();
            if (null != activityInfo) {
                if (!TextUtils.isEmpty(activityInfo.getLogo()) && null != enterpriseEnterIv) {
                    // The default banner is set before the loader call. That call receives the
                    // logo, a 4dp value converted to pixels, and the same drawable.
                    enterpriseEnterIv.setImageResource(R.drawable.homepage_bannar_default);
                    ImageLoader2.loadRoundedImage(activityInfo.getLogo(), LoadingUtils.dpToPx(4.0F), 12, R.drawable.homepage_bannar_default, enterpriseEnterIv);
                }
                // Both child views receive the activity id and sort type; only the today view also
                // gets the enterprise id.
                enterpriseEventTodayGroupDataView.bindData(enterpriseGroup.getMyGroupInfo(), activityInfo.getId(), activityInfo.getSort_type(), activityInfo.getEnterprise_id());
                enterpriseEventGroupMotionRankView.bindData(enterpriseGroup.getGroupRankList(), enterpriseGroup.getActivityInfo().getId(), activityInfo.getSort_type());
            }
        }

    }

    /**
     * The URL is the detail address plus a query: detail_url "/event" with id "7" gives
     * "/event?activityId=7".
     */
    @OnClick(R.id.enterprise_enter_iv)
    public void onClick() {
        if (null != enterpriseGroup && null != enterpriseGroup.getActivityInfo()) {
            Intent intent = CommonWebviewActivity.newIntent(context, enterpriseGroup.getActivityInfo().getDetail_url() + "?activityId=" + enterpriseGroup.getActivityInfo().getId());
            context.startActivity(intent);
        }
    }
}
