/*
 * Shows the current user's department row in an enterprise step event. The view inflates its own
 * layout and binds its widgets. bindData fills them from a MyGroupInfo and remembers the event id,
 * step mode and title. Tapping the group name opens the rank screen for that group. Liking updates
 * the count on screen, sends the like through ApiClient and posts a GroupEvent. While attached to
 * a window the view is registered on the EventBus, so any GroupEvent for the same group id is
 * mirrored here. Clicks and likes do nothing until bindData has supplied a non-null group.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.brarilin.R;
import com.brarilin.event.GroupEvent;
import com.oblalix.jjk.health.enterprise.view.LikeView;
import com.brarilin.entity.enterprise.EnterPriseGroupEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.utils.CalorieFormatter;
import com.oblalix.jjk.health.enterprise.EnterpriseEventRankActivity;

import io.rong.eventbus.EventBus;

/**
 * 我的部门数据
 */
public class TodayMyGroupDataView extends FrameLayout {

    @Bind(R.id.group_rank_tv)
    TextView groupRankTv;

    @Bind(R.id.group_name_tv)
    TextView groupNameTv;

    @Bind(R.id.average_step_tv)
    TextView averageStepTv;

    @Bind(R.id.step_state_tv)
    TextView stepStateTv;

    @Bind(R.id.unit_calorie_tv)
    TextView unitCalorieTv;

    @Bind(R.id.likeView)
    LikeView likeView;

    @Bind(R.id.enterprise_enter_group_total_step_tv)
    TextView enterpriseEnterGroupTotalStepTv;

    @Bind(R.id.enterprise_enter_group_calorie_tv)
    TextView enterpriseEnterGroupCalorieTv;

    @Bind(R.id.enterprise_enter_group_distance_tv)
    TextView enterpriseEnterGroupDistanceTv;

    @Bind(R.id.today_total_step_ll)
    LinearLayout todayTotalStepLl;

    private Context context;
    private EnterPriseGroupEntity.MyGroupInfo groupInfo;
    private String eventId;
    private String stepType;
    private String eventTitle;

    public TodayMyGroupDataView(Context context) {
        this(context, null);
    }

    public TodayMyGroupDataView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TodayMyGroupDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated views under this FrameLayout, which must
        // happen before ButterKnife.bind can find their ids.
        LayoutInflater.from(context).inflate(R.layout.view_enterprise_event_group_data, this);
        ButterKnife.bind(this);
    }


    /**
     * A null groupInfo leaves every widget as it was. It still stores the event fields and
     * replaces the previous group with null, which turns off clicks and likes.
     */
    public void bindData(EnterPriseGroupEntity.MyGroupInfo groupInfo, String eventId, String stepType, String title) {
        this.groupInfo = groupInfo;
        this.eventId = eventId;
        this.stepType = stepType;
        this.eventTitle = title;
        if (groupInfo != null) {
            likeView.setLikeState(groupInfo.getLikeCount(), groupInfo.getIsLiked(), true);
            likeView.setTextColor(context.getResources().getColor(R.color.ccc_color));
            likeView.setOnImageViewClickListener(new LikeClickListener(this));
            groupRankTv.setText("第" + groupInfo.getRank() + "名");
            groupNameTv.setText(groupInfo.getGroupName());
            // Step type "2" ranks by average steps: the headline shows the average and the extra
            // total-steps row is made visible. Any other value, including null, shows the total as
            // the headline and hides that row, which would only repeat it.
            if ("2".equalsIgnoreCase(stepType)) {//按平均步数
                //按平均步数
                stepStateTv.setText(context.getResources().getString(R.string.enterprise_group_by_average_step));
                averageStepTv.setText("" + groupInfo.getAverageStepNumber());
                todayTotalStepLl.setVisibility(VISIBLE);

            } else {//按总步数
                stepStateTv.setText(context.getResources().getString(R.string.enterprise_group_by_total_step));
                averageStepTv.setText("" + groupInfo.getTotalStepNumber());
                todayTotalStepLl.setVisibility(GONE);
            }
            enterpriseEnterGroupCalorieTv.setText(CalorieFormatter.formatCalorie(groupInfo.getTotalCalorie()));
            unitCalorieTv.setText(CalorieFormatter.getCalorieUnit(groupInfo.getTotalCalorie()));
            enterpriseEnterGroupDistanceTv.setText(groupInfo.getTotalDistance());
            enterpriseEnterGroupTotalStepTv.setText(groupInfo.getTotalStepNumber());
        }
    }


    @OnClick(R.id.group_name_tv)
    public void onClick() {
        // Without bound data there is no group id to open, so the tap is ignored.
        if (groupInfo != null) {
            Intent intent = EnterpriseEventRankActivity.newIntent(context, eventId, groupInfo.getGroupId(), groupInfo.getGroupName(), eventTitle);
            context.startActivity(intent);
        }
    }


    final void likeGroup() {
        if (groupInfo != null) {
            // The shown count is the bound count plus one, and the liked flag is set to 1.
            // groupInfo itself is not changed, so a group with 5 likes shows 6 however many times
            // this runs.
            likeView.setLikeState(groupInfo.getLikeCount() + 1, 1, false);
            // The posted event reaches every registered view, including this one, which re-applies
            // the same state on receipt.
            EventBus.getDefault().post(new GroupEvent(groupInfo.getGroupId()));
            // The request is sent after the local update, so the screen changes before any server
            // reply arrives in LikeResultCallback.
            ApiClient.getInstance().sendLike(2, groupInfo.getGroupId(), eventId, eventTitle, new LikeResultCallback(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, so a detached view stops receiving GroupEvents
        // and is no longer referenced by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The EventBus delivers each posted GroupEvent here on the main thread while the view is
     * attached. Group ids are matched without regard to case, and a match shows the bound count
     * plus one, the same state likeGroup sets.
     */
    public void onEventMainThread(GroupEvent likeEvent) {
        if (likeEvent == null || groupInfo == null) {
            return;
        }

        if (likeEvent.groupId.equalsIgnoreCase(groupInfo.getGroupId())) {
            likeView.setLikeState(groupInfo.getLikeCount() + 1, 1, false);
        }

    }

}
