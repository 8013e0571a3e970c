/*
 * Builds a shareable card of the current user's rank and step totals in an enterprise activity,
 * then shares an image of it. onCreate binds the views and reads the user id. It fills the card
 * through bindData from the PersonPriseEntity held by AppService, then sets the headline from
 * EnterpriseEventPersonalFragment.activityTitle. Tapping either share button calls
 * shareScreenshot, which swaps the buttons for the QR code and waits 50 ms on the activity's
 * Handler. It then renders the ScrollView content to a bitmap, saves it to sharePath and passes it
 * to ShareUtils.
 */
package com.brarilin.ui.enterprise;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.enterprise.PersonPriseEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.middleware.utils.StorageUtils;
import com.brarilin.middleware.widgets.RoundImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 企业活动个人积分排行分享
 */
public class ActivityShareActivity extends BaseActivity implements View.OnClickListener {


  @Bind(R.id.tv_topview_title)
  TextView tvTopviewTitle;
  @Bind(R.id.share_title_tv)
  TextView shareTitleTv;
  @Bind(R.id.iv_person_head)
  RoundImageView ivPersonHead;
  @Bind(R.id.iv_temp)
  ImageView ivTemp;
  @Bind(R.id.tv_name)
  TextView tvName;
  @Bind(R.id.tv_today_temp)
  TextView tvTodayTemp;
  @Bind(R.id.total_step)
  TextView totalStep;
  @Bind(R.id.total_distance)
  TextView totalDistance;
  @Bind(R.id.total_kll)
  TextView totalKll;
  @Bind(R.id.total_ranking)
  TextView totalRanking;
  @Bind(R.id.tv_persion_tips1)
  TextView tvPersionTips1;
  @Bind(R.id.iv_wechat_friends)
  TextView ivWechatFriends;
  @Bind(R.id.iv_wechat_timeline)
  TextView ivWechatTimeline;
  @Bind(R.id.rl_content)
  ScrollView rlContent;
  @Bind(R.id.ll_share)
  LinearLayout llShare;
  @Bind(R.id.ll_qrcode)
  LinearLayout llQrcode;
  @Bind(R.id.tv_rank)
  TextView tvRank;
  @Bind(R.id.tv_daynum)
  TextView tvDaynum;

  /**
   * Created on the thread that constructs the activity, so posted tasks run on the UI thread and
   * may touch views.
   */
  private Handler handler = new Handler();
  /**
   * A fixed file name, so each capture overwrites the previous image.
   */
  String sharePath = StorageUtils.getStoragePath() + "/mashare.jpg";
  private String userId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);
    ButterKnife.bind(this);
    tvTopviewTitle.setText("分享");
    // userId must be set before bindData, which looks up the entity by it.
    userId = UserEntity.getInstance().getUserId();
    bindData();
    ivWechatFriends.setOnClickListener(this);
    ivWechatTimeline.setOnClickListener(this);
    // Read from a static field of EnterpriseEventPersonalFragment, so the headline is whatever
    // that fragment last stored.
    shareTitleTv.setText(EnterpriseEventPersonalFragment.activityTitle);

  }

  private void bindData() {
    PersonPriseEntity personPriseEntity = AppService.getInstance().getPersonPriseEntity(userId);
    String userImgUrl = UserEntity.getInstance().getUserImgUrl();
    // The default avatar is set first, so it stays when the stored URL is empty or null.
    ivPersonHead.setImageResource(R.drawable.usercenter_setting_userface);
    if (!TextUtils.isEmpty(userImgUrl)){
      ImageLoader.displayImage(userImgUrl,ivPersonHead);
    }

    // With a null entity, none of the card's texts are changed.
    if (personPriseEntity != null) {
      tvPersionTips1.setText(String.format(getResources().getString(R.string.share_person_tip1),personPriseEntity.getJjk_result().getPointName(),
          personPriseEntity.getJjk_result().getPointName()));
      PersonPriseEntity.JjkResultBean.TodayUserStepNumberBean todayUserStepNumber = personPriseEntity.getJjk_result().getTodayUserStepNumber();
      PersonPriseEntity.JjkResultBean.UserTotalStepDataBean userTotalStepData = personPriseEntity.getJjk_result().getUserTotalStepData();

      if (todayUserStepNumber!=null){
        int stepNumber = todayUserStepNumber.getStepNumber();
        // Counts digits. For example, 1234567 has seven digits and shows as "1234567+", while
        // 999999 shows as it is.
        if (String.valueOf(stepNumber).length()>6){
          tvTodayTemp.setText(String.valueOf(stepNumber)+"+");
        }else {
          tvTodayTemp.setText(String.valueOf(stepNumber));
        }

      }
      if (userTotalStepData != null) {
        tvName.setText(userTotalStepData.getNickName());
        // Ranks 1 to 3 replace the number with a medal image. Any other rank, including 0, hides
        // the image and shows text such as "No.7".
        if (1==userTotalStepData.getRank()){
          tvRank.setVisibility(View.GONE);
          ivTemp.setVisibility(View.VISIBLE);
          ivTemp.setImageResource(R.drawable.enterprise_event_score_first);
        }else if (2==userTotalStepData.getRank()){
          tvRank.setVisibility(View.GONE);
          ivTemp.setVisibility(View.VISIBLE);
          ivTemp.setImageResource(R.drawable.enterprise_event_score_second);
        }else if (3==userTotalStepData.getRank()) {
          tvRank.setVisibility(View.GONE);
          ivTemp.setVisibility(View.VISIBLE);
          ivTemp.setImageResource(R.drawable.enterprise_event_score_third);
        }else {
          tvRank.setVisibility(View.VISIBLE);
          ivTemp.setVisibility(View.GONE);
          tvRank.setText("No."+userTotalStepData.getRank());
        }
        // The day count is the size of the every-day step list, so 5 entries put 5 into the label.
        tvDaynum.setText("连续"+personPriseEntity.getJjk_result().getEveryDayStepList().size()+"日累计运动数据");
        totalStep.setText(String.valueOf(userTotalStepData.getTotalStepNumber()));
        totalDistance.setText(userTotalStepData.getTotalDistance()+"");
        // The int cast truncates rather than rounds, so 123.9 calories show as 123.
        totalKll.setText((int) userTotalStepData.getTotalCalorie()+"");
        totalRanking.setText(String.valueOf(userTotalStepData.getRank()));
      }
    }
  }

  /**
   * Swaps the share buttons for the QR code so the captured image holds the code instead of the
   * buttons. The 50 ms delay lets the layout redraw before capture. The swap is reversed once the
   * capture is taken.
   */
  private void shareScreenshot(boolean isTimeLine) {
    llShare.setVisibility(View.GONE);
    llQrcode.setVisibility(View.VISIBLE);
    if (rlContent != null && rlContent != null) {
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          try {
            ScrollView v = rlContent;
            // The capture happens before the buttons are restored, so the image shows the QR code.
            // The restore runs even when the capture returns null.
            Bitmap screenshot = captureScrollView(v, sharePath);
            llShare.setVisibility(View.VISIBLE);
            llQrcode.setVisibility(View.GONE);
            if (screenshot != null) {
              // isTimeLine is true for the timeline button and false for the friends button, as
              // set in onClick.
              ShareUtils.shareImage(ActivityShareActivity.this, isTimeLine, screenshot);
            }
          } catch (Exception ignored) {

          }
        }
      }, 50);
    }

  }

  /**
   * The height is the sum of the children's heights, not the ScrollView's own height, so content
   * scrolled out of view is included. For example, a 2400 px child in a 1200 px view gives a 2400
   * px tall bitmap. A view not yet laid out has zero size, which createBitmap rejects.
   */
  public static Bitmap captureScrollView(ScrollView scrollView, String path) {
    int h = 0;
    Bitmap bitmap;
    for (int i = 0; i < scrollView.getChildCount(); i++) {
      h += scrollView.getChildAt(i).getHeight();
    }
    bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
    scrollView.draw(new Canvas(bitmap));

    // If the file cannot be opened, only saving is skipped. The bitmap is still returned for
    // sharing.
    FileOutputStream outputStream;
    try {
      outputStream = new FileOutputStream(path);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      outputStream = null;
    }
    if (outputStream != null) {
      try {
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.flush();
      } catch (IOException ignored) {
      } finally {
        try {
          // Closed in finally, so the stream is released even if compress or flush fails.
          outputStream.close();
        } catch (IOException ignored) {
        }
      }
    }
    return bitmap;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Bound views are released only after super.onDestroy has run.
    ButterKnife.unbind(this);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_wechat_friends://分享到微信好友
        shareScreenshot(false);
        break;
      case R.id.iv_wechat_timeline://分享到朋友圈
        shareScreenshot(true);
        break;
      default:
    }
  }
}
