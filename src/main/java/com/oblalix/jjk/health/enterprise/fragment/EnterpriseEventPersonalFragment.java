/*
 * Shows one user's standing in an enterprise step activity: a podium of the top three, today's
 * score and steps, running totals for steps, distance, calories and rank, and a daily step chart.
 * Data comes either from a per-user cache in SpConfigManager or from JjkApi. A reply lands in
 * onSuccess, is written back to that cache and is drawn by fillViews. Whether onActivityCreated
 * asks the server or only draws the cache depends on the static EnterpriseEventActivity.keyType. A
 * DeviceSyncEvent on the EventBus can reload the data or close the host activity. A successful
 * reply also publishes the activity title and links through static fields and an event.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.entity.enterprise.AcitiityTitlte;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.enterprise.DeviceSyncEvent;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.health.enterprise.PersonalListActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * Acts as its own click listener for the check-more view and as the callback for the request
 * started in requestData.
 */
public class EnterpriseEventPersonalFragment extends BaseFragment implements View.OnClickListener, ApiCallback<PersonPriseEntity> {
    private Unbinder unbinder;

    @BindView(R.id.header_iv)
    RoundImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.up_or_down)
    ImageView upOrDown;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.second_header_iv)
    RoundImageView secondHeaderIv;
    @BindView(R.id.second_up_or_down)
    ImageView secondUpOrDown;
    @BindView(R.id.second_name_tv)
    TextView secondNameTv;
    @BindView(R.id.second_tv_score)
    TextView secondTvScore;
    @BindView(R.id.third_header_iv)
    RoundImageView thirdHeaderIv;
    @BindView(R.id.third_up_or_down)
    ImageView thirdUpOrDown;
    @BindView(R.id.third_name_tv)
    TextView thirdNameTv;
    @BindView(R.id.third_tv_score)
    TextView thirdTvScore;
    @BindView(R.id.today_score)
    TextView todayScore;
    @BindView(R.id.today_step)
    TextView todayStep;
    @BindView(R.id.total_step)
    TextView totalStep;
    @BindView(R.id.total_distance)
    TextView totalDistance;
    @BindView(R.id.total_kll)
    TextView totalKll;
    @BindView(R.id.total_ranking)
    TextView totalRanking;
    @BindView(R.id.enterprise_event_right_motion_view)
    RightMotionView enterpriseEventRightMotionView;
    @BindView(R.id.check_more)
    TextView checkMore;

    @BindView(R.id.liner_n)
    LinearLayout linerN;
    @BindView(R.id.liner_yes)
    LinearLayout linerYes;

    @BindView(R.id.linear_n)
    LinearLayout linearN;
    @BindView(R.id.linear_y)
    LinearLayout linearY;

    private String userId;
    private String activityId;
    private String personalType;
    private String enterpriseId;
    /**
     * These three statics hold values from the last successful reply of any instance. They are
     * shared by every instance and stay set after this fragment is destroyed.
     */
    public static String activityTitle;
    public static String scoreRecordListUrl;
    public static String activityMapUrl;

    /**
     * Last known data, from the cache in onActivityCreated or from a reply in onSuccess. fillViews
     * reads it and needs both it and its result to be non-null.
     */
    private PersonPriseEntity personEntity;

    /**
     * Set only in onSuccess, so a fill from the cache in a new fragment shows no dialog.
     */
    private PersonPriseEntity.JjkResultBean.WeeklyNewBean weeklyNew;

    /**
     * Kept so that a later fill can dismiss the dialog it showed before it creates another.
     */
    private Custom customDialog;

    /**
     * The framework recreates fragments through this no-argument constructor, so state comes in
     * through the arguments set by newInstance rather than through constructor parameters.
     */
    public EnterpriseEventPersonalFragment() {

    }

    /**
     * The keys written here are the ones onCreateView reads back, so a renamed key must change in
     * both places.
     */
    public static EnterpriseEventPersonalFragment newInstance(String userId, String type, String activityID, String enterpriseId) {

        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("type", type);
        args.putString("activity_id", activityID);
        args.putString("enterpriseId", enterpriseId);
        EnterpriseEventPersonalFragment fragment = new EnterpriseEventPersonalFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_enterprise_event_personal, container, false);
        // Views are bound before bindClickListeners runs, because that method needs checkMore to
        // be set. The EventBus registration here is undone in onDestroyView, so events reach the
        // fragment only while its views exist.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // userId keys the cache read and write. activityId and enterpriseId go into the request.
        userId = getArguments().getString("user_id");
        personalType = getArguments().getString("type");
        activityId = getArguments().getString("activity_id");
        enterpriseId = getArguments().getString("enterpriseId");
        bindClickListeners();
        return rootView;
    }

    private void bindClickListeners() {
        checkMore.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //获取缓存数据
        personEntity = SpConfigManager.getInstance().getPersonPrise(userId);
        // The request is sent only when EnterpriseEventActivity.keyType is empty. Otherwise
        // personEntity holds just the cached value until a PageActionEvent with action 1 calls
        // requestData.
        if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
            requestData();
        } else if (personEntity != null && personEntity.getJjk_result() != null) {
            // With a type set, the cached data is drawn only if a cache entry with a result
            // exists. Otherwise the views stay as inflated.
            fillViews();
        }
    }

    /**
     * Draws personEntity into the bound views, so callers must first check that it and its result
     * are non-null, as both callers do. Each section below is set from the result, and long values
     * are capped with a fixed text.
     */
    private void fillViews() {
        if (weeklyNew != null) {
            // A previous dialog is closed first, so repeated fills, such as a reload from
            // DeviceSyncEvent, leave at most one dialog from this fragment open.
            if (customDialog != null) {
                customDialog.dismiss();
            }
            customDialog = new Custom(getActivity());
            customDialog.show();
            // Without a company and department, the dialog gets an empty first text and only the
            // content.
            if (!TextUtils.isEmpty(weeklyNew.getCompanyAndDepartment())) {
                customDialog.setContent(weeklyNew.getCompanyAndDepartment(), weeklyNew.getContent());
            } else {
                customDialog.setContent("", weeklyNew.getContent());
            }
            customDialog.setCancelListener(new Custom.CancelListener() {
                @Override
                public void onCancel() {
                    customDialog.dismiss();
                }
            });
        }
        // With no total step data, the linearN block replaces linearY and the podium, totals and
        // chart are left as they were.
        if (personEntity.getJjk_result().getUserTotalStepData() == null) {
            linearY.setVisibility(View.GONE);
            linearN.setVisibility(View.VISIBLE);
        } else {
            linearN.setVisibility(View.GONE);
            linearY.setVisibility(View.VISIBLE);
            // Fills the three podium slots from rank list entries 0 to 2, as many as the list holds.
            for (int i = 0; i < Math.min(3, personEntity.getJjk_result().getRankList().size()); i++) {
                if (i == 0) {
                    // The default face is set before the load, so the slot does not keep an
                    // earlier picture. The same drawable also goes into the options passed to the
                    // loader.
                    headerIv.setImageResource(R.drawable.usercenter_setting_userface);
                    DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
                    ImageLoader.getInstance().displayImage(personEntity.getJjk_result().getRankList().get(i).getLogo(), headerIv, options);
                    nameTv.setText(personEntity.getJjk_result().getRankList().get(i).getNickName());
                    // Scores show with the 分 suffix, so a score whose text is 120 shows as 120分.
                    tvScore.setText(String.valueOf(personEntity.getJjk_result().getRankList().get(i).getTotalScore()) + "分");
                    String compareResult = personEntity.getJjk_result().getRankList().get(i).getCompareResult();
                    // Each fill first shows the arrow. With no event type, the arrow is hidden,
                    // and setting its image below does not show it again.
                    upOrDown.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        upOrDown.setVisibility(View.INVISIBLE);
                    }
                    // Only up, down and equal pick an arrow image. Any other value, including
                    // null, hides the arrow.
                    if ("up".equals(compareResult)) {
                        upOrDown.setImageResource(R.drawable.rank_up);
                    } else if ("down".equals(compareResult)) {
                        upOrDown.setImageResource(R.drawable.rank_down);
                    } else if ("equal".equals(compareResult)) {
                        upOrDown.setImageResource(R.drawable.rank_nomal);
                    } else {
                        upOrDown.setVisibility(View.INVISIBLE);
                    }

                } else if (i == 1) {
                    // Slots two and three repeat the steps of the first slot with their own views.
                    secondHeaderIv.setImageResource(R.drawable.usercenter_setting_userface);
                    DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
                    ImageLoader.getInstance().displayImage(personEntity.getJjk_result().getRankList().get(i).getLogo(), secondHeaderIv, options);
                    secondNameTv.setText(personEntity.getJjk_result().getRankList().get(i).getNickName());
                    secondTvScore.setText(String.valueOf(personEntity.getJjk_result().getRankList().get(i).getTotalScore()) + "分");
                    String compareResult = personEntity.getJjk_result().getRankList().get(i).getCompareResult();
                    secondUpOrDown.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        secondUpOrDown.setVisibility(View.INVISIBLE);
                    }
                    if ("up".equals(compareResult)) {
                        secondUpOrDown.setImageResource(R.drawable.rank_up);
                    } else if ("down".equals(compareResult)) {
                        secondUpOrDown.setImageResource(R.drawable.rank_down);
                    } else if ("equal".equals(compareResult)) {
                        secondUpOrDown.setImageResource(R.drawable.rank_nomal);
                    } else {
                        secondUpOrDown.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 2) {
                    thirdHeaderIv.setImageResource(R.drawable.usercenter_setting_userface);
                    DisplayImageOptions options = ImageLoader2.createOptions(true, R.drawable.usercenter_setting_userface);
                    ImageLoader.getInstance().displayImage(personEntity.getJjk_result().getRankList().get(i).getLogo(), thirdHeaderIv, options);
                    thirdNameTv.setText(personEntity.getJjk_result().getRankList().get(i).getNickName());
                    thirdTvScore.setText(String.valueOf(personEntity.getJjk_result().getRankList().get(i).getTotalScore()) + "分");
                    String compareResult = personEntity.getJjk_result().getRankList().get(i).getCompareResult();
                    thirdUpOrDown.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        thirdUpOrDown.setVisibility(View.INVISIBLE);
                    }
                    if ("up".equals(compareResult)) {
                        thirdUpOrDown.setImageResource(R.drawable.rank_up);
                    } else if ("down".equals(compareResult)) {
                        thirdUpOrDown.setImageResource(R.drawable.rank_down);
                    } else if ("equal".equals(compareResult)) {
                        thirdUpOrDown.setImageResource(R.drawable.rank_nomal);
                    } else {
                        thirdUpOrDown.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // The today block is left as it was when the reply has no today record.
            if (personEntity.getJjk_result().getTodayUserStepNumber() != null) {
                //今日已获得总收益   数值转换
                String todayTotalGetPoint = String.valueOf(personEntity.getJjk_result().getTodayUserStepNumber().getStepScore() +
                        personEntity.getJjk_result().getTodayUserStepNumber().getAnswerScore() +
                        personEntity.getJjk_result().getTodayUserStepNumber().getGiftScore());
                // The sum is capped by the length of its text. A sum whose text is 12345 has five
                // characters and shows as 9999+, while 9999 shows as it is.
                if (todayTotalGetPoint.length() > 4) {
                    todayScore.setText("9999+");
                } else {
                    todayScore.setText(todayTotalGetPoint);
                }

                //今日步数   数值转换
                String todayStepSize = String.valueOf(personEntity.getJjk_result().getTodayUserStepNumber().getStepNumber());
                // Steps use the same kind of cap at six characters, so 1234567 shows as 999999+.
                if (todayStepSize.length() > 6) {
                    todayStep.setText("999999+");
                } else {
                    todayStep.setText(todayStepSize);
                }
            }

            //累积步数   数值转换
            String totalStepNumber = null;
            // One formatter serves both the step total and the distance. The pattern gives exactly
            // one decimal place.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            int totalStepNum = personEntity.getJjk_result().getUserTotalStepData().getTotalStepNumber();
            // Totals of 100000 and more switch to units of ten thousand. For example, 123456
            // becomes 12.3456 and is formatted as 12.3(万), while 99999 shows in full.
            if (totalStepNum < 100000) {
                totalStep.setText(String.valueOf(totalStepNum));
            } else {
                totalStepNumber = decimalFormat.format(totalStepNum / 10000.0) + "(万)";
                totalStep.setText(totalStepNumber);
            }

            //累积行程(Km)   数值转换
            String totalDistanceMiles = decimalFormat.format(personEntity.getJjk_result().getUserTotalStepData().getTotalDistance());
            // The cap checks the length of the one-decimal text that is displayed.
            if (totalDistanceMiles.length() > 6) {
                // 12345.6 formats to seven characters and shows as 9999+, while 9999.9 has six
                // characters and shows as it is.
                totalDistance.setText("9999+");
            } else {
                totalDistance.setText(totalDistanceMiles);
            }

            //累积卡路里(kca)   数值转换
            String totalCalorie = "" + (int) personEntity.getJjk_result().getUserTotalStepData().getTotalCalorie();
            // The cast drops the fractional part, so 1234.9 shows as "1234". The cap checks
            // the length of that whole-number text.
            if (totalCalorie.length() > 7) {
                // 12345678 has eight digits and shows as 9999999+.
                totalKll.setText("9999999+");
            } else {
                totalKll.setText(totalCalorie);
            }

            //我的排名   数值转换
            String rank = String.valueOf(personEntity.getJjk_result().getUserTotalStepData().getRank());
            // Rank 1000 has four characters and shows as 999+, while 999 shows as it is.
            if (rank.length() > 3) {
                totalRanking.setText("999+");
            } else {
                totalRanking.setText(rank);
            }

            // The chart gets the daily step list straight from the result.
            enterpriseEventRightMotionView.setPriseData(personEntity.getJjk_result().getEveryDayStepList());
        }
    }

    /**
     * Shows the loading dialog and starts the request. The reply comes back through onSuccess or
     * onFailure on this fragment. It is called at first display when keyType is empty, and on a
     * DeviceSyncEvent with action 1.
     */
    public void requestData() {
        showLoadingDialog();
        JjkApi.getInstance().requestEnterpriseEvent(activityId, enterpriseId, getActivity(), this);
    }

    @Override
    public void onSuccess(PersonPriseEntity entity) {
        if (entity != null) {
            hideLoadingDialog();
            // Only a reply with result code 0 and a result is cached and drawn. Any other non-null
            // reply closes the loading dialog and changes nothing else.
            if (entity.getJjk_resultCode().equals("0") && entity.getJjk_result() != null) {
                // Saving under userId lets a later onActivityCreated draw this reply from the
                // cache without a request.
                SpConfigManager.getInstance().savePersonPrise(userId, entity);
                personEntity = entity;

                weeklyNew = personEntity.getJjk_result().getWeeklyNew();
                activityMapUrl = personEntity.getJjk_result().getActivityMapUrl();
                activityTitle = personEntity.getJjk_result().getActivityTitle();
                scoreRecordListUrl = personEntity.getJjk_result().getScoreRecordListUrl();

                // The title goes out on the EventBus as an AcitiityTitlte. It and the three
                // statics change only on a successful reply.
                EventBus.getDefault().post(new AcitiityTitlte(activityTitle));

                fillViews();


                // If the reply has no today record, the call below throws and the catch keeps eid
                // empty. The tracking still runs.
                String eid = "";
                if (personEntity.getJjk_resultCode().equals("0") && personEntity.getJjk_result() != null) {
                    try {
                        eid = String.valueOf(personEntity.getJjk_result().getTodayUserStepNumber().getEnterpriseId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sent only after the views are filled. The user id comes from
                // UserEntity, not from this fragment's arguments.
                SensorsTracker.trackActivityRank("personal", activityId, eid, UserEntity.getInstance().getUserId());

            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure, whatever data was drawn before stays on screen, and only a toast is shown.
        hideLoadingDialog();
        ToastUtil.showShortToastById(R.string.usercenter_net_exception);
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null. Unregistering here keeps onEventMainThread from
        // running against them.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // action 2 closes the page, action 1 reloads the data
    public void onEventMainThread(DeviceSyncEvent event) {
        if (event != null) {
            if (2 == event.action) {
                getActivity().finish();
            } else if (1 == event.action) {
                requestData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_more:
                // The list screen gets the id under the extra key activityID, which differs from
                // the argument key activity_id used by newInstance.
                Intent intent = new Intent(getActivity(), PersonalListActivity.class);
                intent.putExtra("activityID", activityId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
