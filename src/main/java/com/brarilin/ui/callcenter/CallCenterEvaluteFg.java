/*
 * Shows the rating step of a call-center consultation: the doctor taken from the host activity's
 * task, five star images that set a rating from 1 to 5, and a submit button. onCreateView binds
 * the views, caches the host as a CallCenterActivity and fills in the screen, which selects four
 * stars by default. Each star handler repaints the stars and updates starLevel and the text shown
 * under them. OnClickSubmit sends the consult id, starLevel and doctor id with this fragment as
 * the callback. A response whose "result" is true opens CallCenterEvaluteDoneFg, and every
 * callback first hides the progress indicator.
 */
package com.brarilin.ui.callcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CallCenterEvaluteFg extends BaseFragment implements NetCallback {

    private CallCenterActivity activity;
    @Bind(R.id.callcenter_status)
    ImageView callcenterStatus;
    @Bind(R.id.doctor_img)
    ImageView doctorImg;
    @Bind(R.id.doctor_info)
    TextView doctorInfo;
    @Bind(R.id.hospital_info)
    TextView hospitalInfo;
    @Bind(R.id.doctor_ll)
    LinearLayout doctorLl;
    @Bind(R.id.star_1)
    ImageView star1;
    @Bind(R.id.star_2)
    ImageView star2;
    @Bind(R.id.star_3)
    ImageView star3;
    @Bind(R.id.star_4)
    ImageView star4;
    @Bind(R.id.star_5)
    ImageView star5;
    @Bind(R.id.doctor_star)
    LinearLayout doctorStar;
    @Bind(R.id.evalute_txt)
    TextView evaluteTxt;
    @Bind(R.id.submit_evalute)
    TextView submitEvalute;
    /**
     * The rating that is sent on submit and passed to the next screen. It starts at 0, but
     * refreshView runs OnClickStar4, so it is 4 once the view exists.
     */
    private int starLevel;
    private String consultId;
    private String doctorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.callcenter_evalute_layout, container, false);
        ButterKnife.bind(this, v);
        setTitle(R.string.callcenter_title_evalute);
        // The host must be a CallCenterActivity or this cast throws. It has to run before
        // refreshView, because refreshView reads activity.task.
        activity = (CallCenterActivity) getActivity();
        refreshView();
        return v;
    }

    private void refreshView() {
        // The status image depends only on the static follow-up flag of CallCenterActivity, so
        // both this screen and the report screen pick their image the same way.
        if (CallCenterActivity.isFollowUpSection()) {
            callcenterStatus.setImageResource(R.drawable.callcenter_evalute_pay);
        } else {
            callcenterStatus.setImageResource(R.drawable.callcenter_evalute);
        }
        // Preselects four stars, so the screen opens with starLevel 4 and its matching text
        // without any tap.
        OnClickStar4();
        // If there is no task, or the task has no doctor, the doctor image and text views keep
        // whatever the layout set.
        if (activity.task != null) {
            DoctorListItem doctorListItem = activity.task.getDoctorInfo();
            if (doctorListItem != null) {
                ImageLoader2.display(doctorListItem.getLogo(), doctorImg);
                // Joins name and grade with a single space; a name "Li" and grade "Chief" display
                // as "Li Chief".
                doctorInfo.setText(doctorListItem.getDoctorName() + " " + doctorListItem.getGrade());
                hospitalInfo.setText(doctorListItem.getColleges());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setShowTitleBar(false);
        setFinishVisible(false);
        setBackVisible(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * All five handlers use one rule: stars 1 to N get callcenter_star2 and the rest get
     * callcenter_star. Tapping star 3, for example, lights stars 1 to 3, clears 4 and 5, and sets
     * starLevel to 3.
     */
    @OnClick(R.id.star_1)
    public void OnClickStar1() {
        star5.setImageResource(R.drawable.callcenter_star);
        star4.setImageResource(R.drawable.callcenter_star);
        star3.setImageResource(R.drawable.callcenter_star);
        star2.setImageResource(R.drawable.callcenter_star);
        star1.setImageResource(R.drawable.callcenter_star2);
        starLevel = 1;
        // The text under the stars comes from getEvaluteText for the new level, so it changes with
        // every tap.
        evaluteTxt.setText(getEvaluteText(starLevel));
    }
    @OnClick(R.id.star_2)
    public void OnClickStar2() {
        star5.setImageResource(R.drawable.callcenter_star);
        star4.setImageResource(R.drawable.callcenter_star);
        star3.setImageResource(R.drawable.callcenter_star);
        star2.setImageResource(R.drawable.callcenter_star2);
        star1.setImageResource(R.drawable.callcenter_star2);
        starLevel = 2;
        evaluteTxt.setText(getEvaluteText(starLevel));
    }
    @OnClick(R.id.star_3)
    public void OnClickStar3() {
        star5.setImageResource(R.drawable.callcenter_star);
        star4.setImageResource(R.drawable.callcenter_star);
        star3.setImageResource(R.drawable.callcenter_star2);
        star2.setImageResource(R.drawable.callcenter_star2);
        star1.setImageResource(R.drawable.callcenter_star2);
        starLevel = 3;
        evaluteTxt.setText(getEvaluteText(starLevel));
    }
    @OnClick(R.id.star_4)
    public void OnClickStar4() {
        star5.setImageResource(R.drawable.callcenter_star);
        star4.setImageResource(R.drawable.callcenter_star2);
        star3.setImageResource(R.drawable.callcenter_star2);
        star2.setImageResource(R.drawable.callcenter_star2);
        star1.setImageResource(R.drawable.callcenter_star2);
        starLevel = 4;
        evaluteTxt.setText(getEvaluteText(starLevel));
    }
    @OnClick(R.id.star_5)
    public void OnClickStar5() {
        star5.setImageResource(R.drawable.callcenter_star2);
        star4.setImageResource(R.drawable.callcenter_star2);
        star3.setImageResource(R.drawable.callcenter_star2);
        star2.setImageResource(R.drawable.callcenter_star2);
        star1.setImageResource(R.drawable.callcenter_star2);
        starLevel = 5;
        evaluteTxt.setText(getEvaluteText(starLevel));
    }

    @OnClick(R.id.submit_evalute)
    public void OnClickSubmit() {
        // Without a task there is nothing to rate, so the tap shows no progress and sends nothing.
        if (activity.task == null) {
            return;
        }
        ToastUtil.showProgress(getActivity(), getString(R.string.callcenter_submitappraise));
        // The ids are read from the task at the moment of the tap, not when the screen was
        // created.
        consultId = activity.task.getId();
        doctorId = activity.task.getDoctorId();
        // The server's answer comes back through onSuccess, onFailure or onError below, each of
        // which closes the progress shown above.
        ApiClient.getInstance().submitEvalute(getActivity(), consultId, starLevel, doctorId, this);
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.hideProgress();
        // A null result only hides the progress, and the user stays on this screen.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getBoolean throws JSONException if "result" is missing or not a boolean. That
                // exception is caught and logged, and a false value also leaves the screen
                // unchanged.
                Boolean flag = jsonObject.getBoolean("result");
                if (flag) {
                    CallCenterEvaluteDoneFg fg = new CallCenterEvaluteDoneFg();
                    Bundle args = new Bundle();
                    // The next fragment receives the rating under the key "evalute_key".
                    args.putInt("evalute_key", starLevel);
                    fg.setArguments(args);
                    switchFragment(fg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Failure only removes the progress indicator, so the user remains here and can submit
        // again.
        ToastUtil.hideProgress();
    }

    @Override
    public void onError() {
        ToastUtil.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound field is null, so star handlers and refreshView must not
        // run once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
