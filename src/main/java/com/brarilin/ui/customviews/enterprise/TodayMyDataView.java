/*
 * A card showing the current user's figures for the day plus a line about the top entry.
 * Construction inflates the layout into this frame and binds its child views. showData then fills
 * them from two independent inputs, the user's own motion record and the top entry, and skips
 * either one when it is null. Both avatars first show a local default picture and are then loaded
 * from a URL through the shared image loader.
 */
package com.brarilin.ui.customviews.enterprise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilin.R;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseEntity;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.CalorieFormatter;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.health.enterprise.view.LikeView;

public class TodayMyDataView extends FrameLayout {

    /**
     * Kept from the constructor, because initView and showData need it for inflating, string and
     * colour resources.
     */
    private Context context;

    @Bind({R.id.header_iv})
    RoundImageView headerIv;
    @Bind({R.id.my_rank_tv})
    TextView myRankTv;
    @Bind({R.id.likeView})
    LikeView likeView;
    @Bind({R.id.step_tv})
    TextView stepTv;
    @Bind({R.id.first_desc_tv})
    TextView firstDescTv;
    @Bind({R.id.first_header_iv})
    RoundImageView firstHeaderIv;
    @Bind({R.id.first_rl})
    RelativeLayout firstRl;
    @Bind({R.id.enterprise_enter_user_distance_tv})
    TextView enterpriseEnterUserDistanceTv;
    @Bind({R.id.enterprise_enter_user_calorie_tv})
    TextView enterpriseEnterUserCalorieTv;
    @Bind({R.id.enterprise_enter_user_score_tv})
    TextView enterpriseEnterUserScoreTv;
    @Bind({R.id.unit_calorie_tv})
    TextView unitCalorieTv;

    public TodayMyDataView(Context context) {
        this(context, null);
    }

    public TodayMyDataView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The other two constructors delegate here, so each instance inflates and binds exactly once.
     * The context is stored before initView because initView reads it.
     */
    public TodayMyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children to this frame. That is why
        // ButterKnife.bind(this) on the next line can find them, and binding before inflating
        // would fail the lookups.
        LayoutInflater.from(context).inflate(R.layout.view_enterprise_event_personal_data, this);
        ButterKnife.bind(this);
    }

    /**
     * Either argument may be null. Views tied to a null argument keep their earlier text or image,
     * so a call with null does not clear previous data.
     */
    public void showData(MyMotionEntity entity, EnterPriseEntity.TodayTopInfoData topInfoData) {
        if (entity != null) {
            // The rank is wrapped in fixed text on both sides; a rank of 3 becomes 第3名.
            myRankTv.setText("第" + entity.getRank() + "名");
            enterpriseEnterUserScoreTv.setText(entity.getScore());
            stepTv.setText(entity.getStepNumber() + "");
            // Value and unit come from the same formatter and the same calorie input, so the
            // number and its unit label stay consistent.
            enterpriseEnterUserCalorieTv.setText(CalorieFormatter.getValueText(entity.getCalorie()));
            unitCalorieTv.setText(CalorieFormatter.getUnitText(entity.getCalorie()));
            enterpriseEnterUserDistanceTv.setText(entity.getTotalDistance());
            // The default picture is set before the asynchronous load below, so an earlier avatar
            // is not left showing while that load is pending.
            headerIv.setImageResource(R.drawable.usercenter_setting_userface);
            // The like count is passed for both count arguments.
            likeView.setLikeState(entity.getLikeCount(), entity.getLikeCount(), false);
            likeView.setTextColor(context.getResources().getColor(R.color.ccc_color));
            DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
            // The avatar URL comes from the UserEntity singleton, not from entity, with the same
            // default picture set in the options.
            ImageLoader.getInstance().displayImage(UserEntity.getInstance().getUserImgUrl(), headerIv, options);
        }
        if (topInfoData != null) {
            // The format string receives nickname, score and step number in that order, so its
            // placeholders must follow that order.
            firstDescTv.setText(String.format(context.getString(R.string.enterprise_event_first_desc), topInfoData.getNickName(),
                    topInfoData.getScore(), topInfoData.getStepNumber()));
            firstHeaderIv.setImageResource(R.drawable.usercenter_setting_userface);

            DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
            // The top entry's picture is loaded from getLogo over the same default image.
            ImageLoader.getInstance().displayImage(topInfoData.getLogo(), firstHeaderIv, options);
        }
    }


}
