/*
 * Shows the current user's cached step-challenge summary (avatar, today's steps, rank medal or
 * number, totals) and shares a screenshot of it through ShareHelper.shareToWeixin. onCreate binds
 * the views, reads the user id, fills the content through refreshPersonData and routes both share
 * buttons to onClick. A click hides the share bar and shows the QR block, then after 50 ms
 * captures the whole scroll view into a bitmap. It writes that bitmap to shareImagePath, hands it
 * to ShareHelper and restores the bar.
 */
package com.oblalix.jjk.health.enterprise;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.health.enterprise.fragment.EnterpriseEventPersonalFragment;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.FileUtils;
import com.oblalix.jjk.utils.ShareHelper;
import com.oblalix.jjk.widget.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 活动的分享
 */
public class ActivityShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.share_title_tv)
    TextView shareTitleTv;
    @BindView(R.id.iv_person_head)
    RoundImageView ivPersonHead;
    @BindView(R.id.iv_temp)
    ImageView ivTemp;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_today_temp)
    TextView tvTodayTemp;
    @BindView(R.id.total_step)
    TextView totalStep;
    @BindView(R.id.total_distance)
    TextView totalDistance;
    @BindView(R.id.total_kll)
    TextView totalKll;
    @BindView(R.id.total_ranking)
    TextView totalRanking;
    @BindView(R.id.tv_persion_tips1)
    TextView tvPersionTips1;
    @BindView(R.id.iv_wechat_friends)
    TextView ivWechatFriends;
    @BindView(R.id.iv_wechat_timeline)
    TextView ivWechatTimeline;
    @BindView(R.id.rl_content)
    ScrollView rlContent;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_daynum)
    TextView tvDaynum;

    /**
     * Set once in onCreate and used as the key for the cached person data in SpConfigManager.
     */
    private String userId;
    /**
     * Created during construction of the activity, so delayed tasks posted here run on the main
     * thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Built once per instance, so every share overwrites the same file.
     */
    String shareImagePath = FileUtils.getImageCacheDir() + "/mashare.jpg";

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Binding must happen before any of the annotated fields are read below.
        ButterKnife.bind(this);
        tvTopviewTitle.setText("分享");
        userId = UserEntity.getInstance().getUserId();
        refreshPersonData();
        ivWechatFriends.setOnClickListener(this);
        ivWechatTimeline.setOnClickListener(this);
        // The title comes from a static field of EnterpriseEventPersonalFragment, so it shows
        // whatever value that field holds at this moment.
        shareTitleTv.setText(EnterpriseEventPersonalFragment.activityTitle);
    }

    /**
     * 刷新个人数据
     */
    private void refreshPersonData() {
        // When this yields null, only the avatar is set and every other text keeps its layout
        // value.
        PersonPriseEntity personPriseEntity = SpConfigManager.getInstance().getPersonPrise(userId);
        String userImg = UserEntity.getInstance().getUserImgUrl();
        // The default face is shown first and stays when the user has no image URL; otherwise the
        // loader replaces it.
        ivPersonHead.setImageResource(R.drawable.usercenter_setting_userface);
        if (!TextUtils.isEmpty(userImg)) {
            ImageLoader2.displayImage(userImg, ivPersonHead);
        }
        if (personPriseEntity != null) {
            // The same point name fills both placeholders of the share_person_tip1 format string.
            tvPersionTips1.setText(String.format(getResources().getString(R.string.share_person_tip1), personPriseEntity.getJjk_result().getPointName(), personPriseEntity.getJjk_result().getPointName()));
            PersonPriseEntity.JjkResultBean.TodayUserStepNumberBean todayUserStepNumber = personPriseEntity.getJjk_result().getTodayUserStepNumber();
            PersonPriseEntity.JjkResultBean.UserTotalStepDataBean userTotalStepData = personPriseEntity.getJjk_result().getUserTotalStepData();
            if (todayUserStepNumber != null) {
                int tempInt = todayUserStepNumber.getStepNumber();
                String tempStr = String.valueOf(tempInt);
                // Counts longer than six digits keep the full number and gain a suffix, e.g.
                // 1234567 becomes "1234567+", while 999999 is shown unchanged.
                if (tempStr.length() > 6) {
                    tvTodayTemp.setText(String.valueOf(tempInt) + "+");
                } else {
                    tvTodayTemp.setText(String.valueOf(tempInt));
                }
            }
            if (userTotalStepData != null) {
                tvName.setText(userTotalStepData.getNickName());
                // Ranks 1 to 3 show a medal image and hide the text; any other rank hides the
                // image and shows text, e.g. rank 7 gives "No.7".
                if (1 == (userTotalStepData.getRank())) {
                    tvRank.setVisibility(View.GONE);
                    ivTemp.setVisibility(View.VISIBLE);
                    ivTemp.setImageResource(R.drawable.enterprise_event_score_first);
                } else if (2 == (userTotalStepData.getRank())) {
                    tvRank.setVisibility(View.GONE);
                    ivTemp.setVisibility(View.VISIBLE);
                    ivTemp.setImageResource(R.drawable.enterprise_event_score_second);
                } else if (3 == (userTotalStepData.getRank())) {
                    tvRank.setVisibility(View.GONE);
                    ivTemp.setVisibility(View.VISIBLE);
                    ivTemp.setImageResource(R.drawable.enterprise_event_score_third);
                } else {
                    tvRank.setVisibility(View.VISIBLE);
                    ivTemp.setVisibility(View.GONE);
                    tvRank.setText("No." + userTotalStepData.getRank());
                }

                // The day count is the size of the every-day step list, e.g. 5 entries give
                // "连续5日累计运动数据".
                tvDaynum.setText("连续" + personPriseEntity.getJjk_result().getEveryDayStepList().size() + "日累计运动数据");
                totalStep.setText(String.valueOf(userTotalStepData.getTotalStepNumber()));
                totalDistance.setText("" + userTotalStepData.getTotalDistance());
                // The calorie value is cast to int, so 152.9 becomes "152".
                totalKll.setText("" + (int) userTotalStepData.getTotalCalorie());
                totalRanking.setText(String.valueOf(userTotalStepData.getRank()));
            }

        }
    }

    private void shareScreenshot(final boolean isTimeLine) {
        // Swapping the share bar for the QR block first makes the screenshot contain the QR code
        // instead of the buttons.
        llShare.setVisibility(View.GONE);
        llQrcode.setVisibility(View.VISIBLE);
        if (rlContent == null) {
            return;
        }
        if (rlContent == null) {
            return;
        }
        // The 50 ms delay lets the visibility change be laid out and drawn before the scroll view
        // is captured.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = captureScrollView(rlContent, shareImagePath);
                    if (bitmap == null) {
                        return;
                    }
                    ShareHelper.shareToWeixin(ActivityShareActivity.this, isTimeLine, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                } finally {
                    // The finally block restores the share bar on every path, including the early
                    // return for a null bitmap.
                    llShare.setVisibility(View.VISIBLE);
                    llQrcode.setVisibility(View.GONE);
                }

            }
        }, 50);
    }

    /**
     * Sums the heights of the scroll view's children to get the full content height instead of the
     * visible height, draws the whole view onto a bitmap of that size and writes it to path. The
     * bitmap is returned even when the file cannot be opened or written; failures to flush or
     * close are ignored.
     */
    public static Bitmap captureScrollView(ScrollView scrollView, String path) {

        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (os != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            try {
                os.flush();
            } catch (IOException e) {
            }
            try {
                os.close();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat_friends:
                shareScreenshot(false);
                break;
            case R.id.iv_wechat_timeline:
                shareScreenshot(true);
                break;

        }
        // Every click is reported to the analytics helper, including clicks on views not handled
        // by the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
