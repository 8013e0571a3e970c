/*
 * Collects a call-center report: a contact phone number and an illness description. When the view
 * is created it sets the status image, fills the phone field from UserEntity's shared instance and
 * empties the illness field. A submit that canClick allows sends both texts and
 * CallCenterActivity.departId to the server, with this fragment as the callback. A response whose
 * "result" is true switches to CallCenterWaitDoctorFg, and every callback hides the progress
 * indicator.
 */
package com.brarilin.ui.callcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.google.gson.JsonSyntaxException;
import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CallCenterSelReportFg extends BaseFragment implements NetCallback {

    @Bind(R.id.callcenter_status)
    ImageView callcenterStatus;
    @Bind(R.id.phone_ll)
    LinearLayout phoneLl;
    @Bind(R.id.ednumber_ll)
    LinearLayout ednumberLl;
    @Bind(R.id.sick_ll)
    LinearLayout sickLl;
    @Bind(R.id.ed_sick)
    EditText edSick;
    @Bind(R.id.submit_select)
    TextView submitSelect;
    @Bind(R.id.user_phonenumber)
    EditText userPhonenumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.callcenter_selreport_layout, container, false);
        ButterKnife.bind(this, v);
        setTitle(R.string.callcenter_title_select);
        // populateView writes into bound fields, so it must come after ButterKnife.bind.
        populateView();
        return v;
    }

    private void populateView() {
        if (CallCenterActivity.isFollowUpSection()) {
            callcenterStatus.setImageResource(R.drawable.callcenter_select_pay);
        } else {
            callcenterStatus.setImageResource(R.drawable.callcenter_select);
        }
        userPhonenumber.setText(UserEntity.getInstance().getmNumber());
        // Moves the cursor to the end of the prefilled number; for an 11-digit number the cursor
        // lands at position 11.
        userPhonenumber.setSelection(userPhonenumber.getText().length());
        // The illness text starts empty each time the view is created.
        edSick.setText("");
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

    @OnClick(R.id.submit_select)
    public void OnClickSubmit() {
        // Progress is shown and the request sent only when canClick() returns true; otherwise the
        // tap does nothing.
        if (canClick()){
            ToastUtil.showProgress(getActivity(), getString(R.string.callcenter_submitrequest));
            // Both texts are sent exactly as typed, and departId is read from the static field on
            // CallCenterActivity at the time of the tap.
            ApiClient.getInstance().submitReport(JJKApplication.getAppContext(), userPhonenumber.getText().toString(), edSick.getText().toString(), CallCenterActivity.departId, this);
        }
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.hideProgress();
        CallCenterWaitDoctorFg callCenterWaitDoctorFg;
        // A null result only hides the progress, leaving the user on the report screen.
        if (result!=null){
            try {
                JSONObject jsonObject = new JSONObject(result);
                // If "result" is missing or not a boolean, a JSONException is raised, caught and
                // logged. Like a false value, it keeps the current screen.
                Boolean success = jsonObject.getBoolean("result");
                if (success){
                    callCenterWaitDoctorFg = new CallCenterWaitDoctorFg();
                    switchFragment(callCenterWaitDoctorFg);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // Failure only hides the progress and shows no message, so the user can edit the fields
        // and submit again.
        ToastUtil.hideProgress();
    }

    @Override
    public void onError() {
        ToastUtil.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the phone and illness fields are null, so OnClickSubmit must not run after
        // the view is destroyed.
        ButterKnife.unbind(this);
    }
}
