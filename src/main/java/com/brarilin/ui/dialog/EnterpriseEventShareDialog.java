/*
 * A DialogFragment that shows a shareable card of either the current user's own step statistics or
 * their team's, taken from EnterpriseDataManager. newInstance stores the type in the arguments,
 * and show records the hosting activity. onCreateView then inflates the layout, binds the views
 * and fills the matching section. Tapping a share icon swaps the share buttons for the QR panel
 * and posts a ShowQrcodeRunnable 50 ms later, with a flag marking timeline or friends. Tapping the
 * root area dismisses the dialog.
 */
package com.brarilin.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseEntity;
import com.brarilin.entity.enterprise.EnterPriseGroupEntity;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.utils.DialogUtils;
import com.brarilin.middleware.utils.EnterpriseDataManager;

import java.util.List;

/**
 * Display enterprise events share data of dialog.
 */

public class EnterpriseEventShareDialog extends DialogFragment {

    /**
     * Used as the fragment tag when show hands this dialog to DialogUtils.
     */
    public static String TAG = "EnterpriseEventShareDialog";
    /**
     * Argument key under which newInstance stores the display type and onCreateView reads it back.
     */
    private static String keyType = "key_type";

    /**
     * Only this value selects the person section; updateLayout treats typeTeam, or any other
     * value, as the team section.
     */
    public static int typePerson = 1;
    public static int typeTeam = 2;

    /**
     * The bound view fields are filled by the generated binder in onCreateView and set back to
     * null in onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.rl_root)
    ViewGroup rl_root;
    @Bind(R.id.rl_content)
    ViewGroup rlContent;
    @Bind(R.id.person_layout)
    ViewGroup personLayout;
    @Bind(R.id.iv_person_head)
    ImageView ivPersonHead;
    @Bind(R.id.tv_persion_rank)
    TextView tvPersionRank;
    @Bind(R.id.tv_persion_step)
    TextView tvPersionStep;
    @Bind(R.id.tv_persion_calorie)
    TextView tvPersionCalorie;
    @Bind(R.id.tv_persion_tips)
    TextView tvPersionTips;
    @Bind(R.id.tv_persion_step_total)
    TextView tvPersionStepTotal;
    @Bind(R.id.tv_persion_distance_total)
    TextView tvPersionDistanceTotal;
    @Bind(R.id.tv_persion_calorie_total)
    TextView tvPersionCalorieTotal;
    @Bind(R.id.tv_persion_tips1)
    TextView tvPersionTips1;
    @Bind(R.id.team_layout)
    ViewGroup teamLayout;

    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_team_rank)
    TextView tvTeamRank;
    @Bind(R.id.tv_team_step_title)
    TextView tvTeamStepTitle;
    @Bind(R.id.tv_team_step)
    TextView tvTeamStep;
    @Bind(R.id.tv_team_step_total)
    TextView tvTeamStepTotal;
    @Bind(R.id.tv_team_distance_total)
    TextView tvTeamDistanceTotal;
    @Bind(R.id.tv_team_calorie_total)
    TextView tvTeamCalorieTotal;

    @Bind(R.id.ll_share)
    ViewGroup llShare;
    @Bind(R.id.ll_qrcode)
    ViewGroup llQrcode;

    private int type;
    private String userId;

    /**
     * Bound to the looper of the thread that creates the dialog; showQrcode uses it to run the QR
     * step after a short delay.
     */
    private Handler handler = new Handler(Looper.myLooper());

    /**
     * Set only by show; if the dialog is displayed another way this stays null and showQrcode
     * never posts its runnable.
     */
    FragmentActivity activity;

    public void show(FragmentActivity activity) {
        this.activity = activity;
        DialogUtils.showDialog(this.activity.getSupportFragmentManager(), this, TAG);
    }

    /**
     * Keeping the type in the fragment arguments instead of a field means onCreateView can read it
     * back, and newInstance is the expected way to build the dialog.
     */
    public static EnterpriseEventShareDialog newInstance(int type) {
        EnterpriseEventShareDialog dialog = new EnterpriseEventShareDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(keyType, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Both dimensions are set to MATCH_PARENT in onCreateView and applied to the dialog window in
     * onResume; before onCreateView they are 0.
     */
    private int layoutWidth;
    private int layoutHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_enterprise_layout, container, false);
        // Falls back to typePerson when the key is absent, but the arguments bundle itself must
        // exist, as newInstance guarantees.
        type = getArguments().getInt(keyType, typePerson);
        userId = UserEntity.getInstance().getUserId();
        // The title feature must be requested before the dialog's content is shown, and the
        // transparent background lets the layout's own root fill the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come after inflating, so the ids resolve, and before updateLayout, which
        // reads the bound fields.
        ButterKnife.bind(this, v);
        layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        updateLayout();
        return v;
    }

    private void updateLayout() {
        // For example, type 2 hides personLayout, shows teamLayout and fills it from the group
        // data.
        if (type != typePerson) {
            personLayout.setVisibility(View.GONE);
            teamLayout.setVisibility(View.VISIBLE);
            bindTeamData();
        } else {
            personLayout.setVisibility(View.VISIBLE);
            teamLayout.setVisibility(View.GONE);
            bindPersonData();
        }
    }

    private void bindPersonData() {
        // When the manager has no data for this user, only the avatar is set and every text view
        // keeps its layout default.
        EnterPriseEntity item = EnterpriseDataManager.getInstance().getEnterpriseData(userId);
        String userImgUrl = UserEntity.getInstance().getUserImgUrl();
        // The placeholder face is shown first so it stays visible when the URL is empty or while
        // the image loader is still fetching.
        ivPersonHead.setImageResource(R.drawable.usercenter_setting_userface);

        if (!TextUtils.isEmpty(userImgUrl)) {
            ImageLoader2.displayImage(userImgUrl, ivPersonHead);
        }

        if (item != null) {
            MyMotionEntity todayMyInfoData = item.getTodayMyInfoData();
            if (todayMyInfoData != null) {
                // Numbers are wrapped in fixed text, so a rank of 3 shows as 第3名 and 5000 steps as
                // 5000步.
                tvPersionRank.setText("第" + todayMyInfoData.getRank() + "名");
                tvPersionStep.setText(todayMyInfoData.getStepNumber() + "步");
                tvPersionCalorie.setText(todayMyInfoData.getCalorie() + "卡路里");
            }
            List<?> stepDetailInfo = item.getStepDetailInfo();
            if (stepDetailInfo != null) {
                // The size of the step detail list is passed as a string into the share_person_tip
                // format; a list of 12 entries inserts 12.
                tvPersionTips.setText(getString(R.string.share_person_tip, "" + stepDetailInfo.size()));
            }

            EnterPriseEntity.TotalMyInfoData totalMyInfoData = item.getTotalMyInfoData();
            if (totalMyInfoData != null) {
                tvPersionStepTotal.setText(totalMyInfoData.getStepNumber());
                tvPersionDistanceTotal.setText(totalMyInfoData.getTotalDistance());
                tvPersionCalorieTotal.setText(totalMyInfoData.getCalorie());
            }

            EnterPriseEntity.PointData point = item.getPointData();
            if (point != null) {
                String name = point.getName();
                // The point name fills two placeholders of share_person_tip1.
                tvPersionTips1.setText(getString(R.string.share_person_tip1, name, name));
            }
        }

    }

    private void bindTeamData() {
        EnterPriseGroupEntity item = EnterpriseDataManager.getInstance().getEnterpriseGroupData(userId);

        if (item != null) {
            EnterPriseGroupEntity.MyGroupInfo myGroupInfo = item.getMyGroupInfo();
            if (myGroupInfo != null) {
                tvTeamName.setText(myGroupInfo.getGroupName());
                tvTeamRank.setText("第" + myGroupInfo.getRank() + "名");

                EnterPriseGroupEntity.ActivityInfo activityInfo = item.getActivityInfo();

                // With no activity info the sort type defaults to "1". Only "2", compared ignoring
                // case, switches the headline to average steps; any other value shows total steps.
                String ranktype = activityInfo != null ? activityInfo.getSort_type() : "1";
                if ("2".equalsIgnoreCase(ranktype)) {
                    tvTeamStepTitle.setText(getString(R.string.enterprise_group_by_average_step));
                    tvTeamStep.setText(myGroupInfo.getAverageStepNumber() + "步");
                } else {
                    tvTeamStepTitle.setText(getString(R.string.enterprise_group_by_total_step));
                    tvTeamStep.setText(myGroupInfo.getTotalStepNumber() + "步");
                }

                // The totals row always shows total steps, whichever figure the headline above
                // uses.
                tvTeamStepTotal.setText(myGroupInfo.getTotalStepNumber());
                tvTeamDistanceTotal.setText(myGroupInfo.getTotalDistance());
                tvTeamCalorieTotal.setText(myGroupInfo.getTotalCalorie());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The size and gravity are applied in onResume because the dialog window must exist and be
        // attached by then; MATCH_PARENT on both sides makes the dialog fill the screen.
        Window window = getDialog().getWindow();
        window.setLayout(layoutWidth, layoutHeight);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * share to wechat friends
     */
    @butterknife7.OnClick(R.id.iv_wechat_friends)
    public void sharetoFirends() {
        showQrcode(false);
    }

    /**
     * share to wechat timeline
     */
    @butterknife7.OnClick(R.id.iv_wechat_timeline)
    public void sharetoTimeline() {
        showQrcode(true);
    }

    @butterknife7.OnClick(R.id.rl_root)
    public void rootClick() {
        dismiss();
    }

    /**
     * The panels are swapped before the guard, so without a recorded activity the QR panel still
     * appears, but no runnable is posted.
     */
    private void showQrcode(boolean isSharetoTimeline) {
        llShare.setVisibility(View.GONE);
        llQrcode.setVisibility(View.VISIBLE);

        if (activity == null || rlContent == null)
            return;

        // The runnable gets this dialog and the timeline flag, and runs 50 ms later on the
        // handler's thread.
        handler.postDelayed(new ShowQrcodeRunnable(this, isSharetoTimeline), 50);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, so they must not be used after this
        // point.
        ButterKnife.unbind(this);
    }
}
