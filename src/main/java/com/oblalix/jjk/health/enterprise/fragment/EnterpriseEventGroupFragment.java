/*
 * Shows an enterprise activity's group ranking: the top three groups with their average steps and
 * a trend arrow, plus a chart of daily group averages. newInstance stores the ids in a Bundle, and
 * onCreateView binds the views and reads the ids back. When the host activity is created,
 * refreshData shows a loading dialog and requests the group index, passing this fragment as the
 * callback. onSuccess stores the ranking, converts the daily group rows into the per-person step
 * beans the chart accepts, fills the views and logs a rank event. onFailure only hides the dialog
 * and shows a network toast, and the check-more link opens the full group list.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.entity.enterprise.ActivityGroupIndexEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.health.enterprise.GroupListActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.health.enterprise.view.RightMotionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and as the callback for the group index request, so results come
 * back to onSuccess or onFailure on this instance.
 */
public class EnterpriseEventGroupFragment extends BaseFragment implements View.OnClickListener, ApiCallback<ActivityGroupIndexEntity> {
    private Unbinder unbinder;
    private String userId;
    /**
     * Bound views are assigned by the binder in onCreateView and are null again once onDestroyView
     * unbinds them.
     */
    @BindView(R.id.check_more)
    TextView checkMore;

    @BindView(R.id.first_iv)
    ImageView firstIv;
    @BindView(R.id.header_iv)
    RoundImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.up_or_down)
    ImageView upOrDown;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.second_iv)
    ImageView secondIv;
    @BindView(R.id.second_header_iv)
    RoundImageView secondHeaderIv;
    @BindView(R.id.second_name_tv)
    TextView secondNameTv;
    @BindView(R.id.second_up_or_down)
    ImageView secondUpOrDown;
    @BindView(R.id.second_tv_score)
    TextView secondTvScore;
    @BindView(R.id.third_iv)
    ImageView thirdIv;
    @BindView(R.id.third_header_iv)
    RoundImageView thirdHeaderIv;
    @BindView(R.id.third_name_tv)
    TextView thirdNameTv;
    @BindView(R.id.third_up_or_down)
    ImageView thirdUpOrDown;
    @BindView(R.id.third_tv_score)
    TextView thirdTvScore;
    @BindView(R.id.enterprise_event_right_motion_view)
    RightMotionView enterpriseEventRightMotionView;
    private String type;
    private String activityId;
    private String enterpriseId;
    /**
     * Ranking from the latest successful response; it stays null until then, so updateTopThree
     * leaves the three slots as laid out.
     */
    private ActivityGroupIndexEntity.JjkResultBean.GroupRankingListBean rankingList;
    /**
     * Reused across responses: convertDailySteps clears and refills it, and this same list is
     * handed to the chart.
     */
    private List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> dailySteps = new ArrayList<>();

    /**
     * These argument keys must match the ones read in onCreateView; enterpriseId uses a camel-case
     * key while the others use snake case.
     */
    public static EnterpriseEventGroupFragment newInstance(String userId, String type, String activityId, String enterpriseId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("type", type);
        args.putString("activity_id", activityId);
        args.putString("enterpriseId", enterpriseId);
        EnterpriseEventGroupFragment fragment = new EnterpriseEventGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_event_group, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The ids are read here, so they are set before onActivityCreated issues the request that
        // uses them.
        userId = getArguments().getString("user_id");
        type = getArguments().getString("type");
        activityId = getArguments().getString("activity_id");
        enterpriseId = getArguments().getString("enterpriseId");
        bindListeners();
        return view;
    }

    private void bindListeners() {
        checkMore.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only after onCreateView has run, so the bound views exist when the response fills
        // them.
        refreshData();
    }

    /**
     * Fills at most three slots: index 0 goes to the first slot, 1 to the second and 2 to the
     * third. A list of two groups updates the first two slots and leaves the third as it was. The
     * chart is redrawn only when dailySteps has entries, so an empty day list keeps the previous
     * chart.
     */
    private void updateTopThree() {
        //判空集合
        if (rankingList != null && rankingList.getList().size() > 0) {
            for (int i = 0; i < 3 && i < rankingList.getList().size(); i++) {
                if (i == 0) {
                    nameTv.setText(rankingList.getList().get(i).getGroupName());
                    // Average step count with the 步 (steps) suffix, so 8500 is shown as "8500步".
                    tvScore.setText(rankingList.getList().get(i).getAverageStepNumber() + "步");
                    String compareResult = rankingList.getList().get(i).getCompareResult();
                    upOrDown.setVisibility(View.VISIBLE);
                    // An empty keyType hides the arrow, and the branches below only change its
                    // image or hide it, so it stays hidden.
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        upOrDown.setVisibility(View.INVISIBLE);
                    }
                    // A result other than up, down or equal hides the arrow even when keyType is
                    // set.
                    if (compareResult.equals("up")) {
                        upOrDown.setImageResource(R.drawable.rank_up);
                    } else if ("down".equals(compareResult)) {
                        upOrDown.setImageResource(R.drawable.rank_down);
                    } else if ("equal".equals(compareResult)) {
                        upOrDown.setImageResource(R.drawable.rank_nomal);
                    } else {
                        upOrDown.setVisibility(View.INVISIBLE);
                    }

                } else if (i == 1) {
                    secondNameTv.setText(rankingList.getList().get(i).getGroupName());
                    secondTvScore.setText(rankingList.getList().get(i).getAverageStepNumber() + "步");
                    String compareResult = rankingList.getList().get(i).getCompareResult();
                    secondUpOrDown.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        secondUpOrDown.setVisibility(View.INVISIBLE);
                    }
                    if (compareResult.equals("up")) {
                        secondUpOrDown.setImageResource(R.drawable.rank_up);
                    } else if ("down".equals(compareResult)) {
                        secondUpOrDown.setImageResource(R.drawable.rank_down);
                    } else if ("equal".equals(compareResult)) {
                        secondUpOrDown.setImageResource(R.drawable.rank_nomal);
                    } else {
                        secondUpOrDown.setVisibility(View.INVISIBLE);
                    }
                } else if (i == 2) {
                    thirdNameTv.setText(rankingList.getList().get(i).getGroupName());
                    thirdTvScore.setText(rankingList.getList().get(i).getAverageStepNumber() + "步");
                    String compareResult = rankingList.getList().get(i).getCompareResult();
                    thirdUpOrDown.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(EnterpriseEventActivity.keyType)) {
                        thirdUpOrDown.setVisibility(View.INVISIBLE);
                    }
                    if (compareResult.equals("up")) {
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
        }

        if (dailySteps != null && dailySteps.size() > 0) {
            enterpriseEventRightMotionView.setPriseData(dailySteps);
        }
    }

    /**
     * Can be called again to reload; onSuccess and onFailure both hide the dialog shown here.
     */
    public void refreshData() {
        showLoadingDialog();
        JjkApi.getInstance().requestActivityGroupIndex(activityId, enterpriseId, getActivity(), this);
    }

    @Override
    public void onSuccess(ActivityGroupIndexEntity index) {
        hideLoadingDialog();
        if (index != null) {
            // A result code of "0" with a non-null body is the only case here that updates the
            // views.
            if (index.getJjk_resultCode().equals("0") && index.getJjk_result() != null) {
                rankingList = index.getJjk_result().getGroupRankingList();
                //将排行榜的list转换成详情list
                convertDailySteps(index.getJjk_result().getEveryDayGroupList());
                //刷新斜线图和top3
                updateTopThree();
                // Logged only after the views are updated, using the id from UserEntity rather
                // than the userId argument.
                SensorsTracker.trackActivityRank("group", activityId, enterpriseId, UserEntity.getInstance().getUserId());
            }
        }
    }

    /**
     * Copies each day's group averages into the per-person step bean, so setPriseData can draw
     * groups with the same chart. A group has no answer score, so it is set to 0. New beans
     * replace the previous contents of dailySteps.
     */
    private void convertDailySteps(List<ActivityGroupIndexEntity.JjkResultBean.EveryDayGroupListBean> listBeenId) {
        // Clearing first makes a refresh replace the days rather than append them; three days in
        // the response give exactly three beans.
        dailySteps.clear();
        for (int i = 0; i < listBeenId.size(); i++) {
            PersonPriseEntity.JjkResultBean.EveryDayStepListBean bean = new PersonPriseEntity.JjkResultBean.EveryDayStepListBean();
            bean.setAnswerScore(0);
            bean.setCalorie(listBeenId.get(i).getAverageCalorie());
            bean.setCreateDate(listBeenId.get(i).getBelongDate());
            // activityId and enterpriseId must be decimal integer strings, or Integer.parseInt
            // throws NumberFormatException.
            bean.setEnterpriseActivityId(Integer.parseInt(activityId));
            bean.setEnterpriseId(Integer.parseInt(enterpriseId));
            bean.setRank(listBeenId.get(i).getRanking());
            bean.setStepNumber(listBeenId.get(i).getAverageStepNumber());
            bean.setTotalDistance(listBeenId.get(i).getAverageDistance());
            dailySteps.add(bean);
        }

    }

    @Override
    public void onFailure(String error) {
        hideLoadingDialog();
        // Only the dialog and a toast change; the earlier ranking and chart stay on screen.
        ToastUtil.showShortToastById(R.string.usercenter_net_exception);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields until onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_more:
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                // The list screen gets the id under the key activityID, spelled differently from
                // the argument key activity_id.
                intent.putExtra("activityID", activityId);
                startActivity(intent);
                break;

        }
    }
}
