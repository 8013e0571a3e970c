/*
 * Shows the user's doctor card and turns taps into navigation. A tap on the single-doctor row
 * opens the first doctor's detail screen, the consult icon starts a private chat with that doctor,
 * and the multi row opens the full doctor list. Each handler does nothing unless loggedIn is true.
 * detail and onConsultClick also return early when doctorList is null or empty. userType is passed
 * on either as a flag from isEnterprise or as the raw string.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.health.DoctorListActivity;
import com.oblalix.jjk.health.MyDoctorActivity;
import com.oblalix.jjk.library.im.RongManager;

import java.util.ArrayList;

public class MyDoctorView extends FrameLayout {

    @Bind(R.id.rl_single) RelativeLayout rlSingle;
    @Bind(R.id.iv_doctor_photo) RoundImageView ivDoctorPhoto;
    @Bind(R.id.tv_doctor_name) TextView tvDoctorName;
    @Bind(R.id.tv_doctor_note) TextView tvDoctorNote;
    @Bind(R.id.rl_multi) RelativeLayout rlMulti;
    @Bind(R.id.tv_multi_title) TextView tvMultiTitle;
    @Bind(R.id.tv_multi_subtitle) TextView tvMultiSubtitle;

    private Context context;
    private boolean loggedIn;
    private ArrayList<DoctorListItem> doctorList;
    private String userId, userType;

    protected MyDoctorView() {
        super(null);
    }

    @OnClick(R.id.rl_single) public void detail() {
        if (loggedIn) {
            AnalyticsTracker.trackEvent("doctor_view");
            EventTracker.track(context, "health_home", "action", "doctor_info");

            // userId is filled from the UserEntity singleton only when it is null or empty, so an
            // id that is already set is kept.
            if (TextUtils.isEmpty(userId)) {
                userId = UserEntity.getInstance().getUserId();
            }

            if (doctorList == null || doctorList.size() == 0) return;
            DoctorListItem doctor = doctorList.get(0);

            Intent intent = new Intent(context, MyDoctorActivity.class);
            intent.putExtra("key_data", doctor);
            intent.putExtra("key_is_enterprise", isEnterprise(userType));
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.iv_doctor_consult) public void onConsultClick() {
        if (loggedIn) {
            // The connectivity check runs before the list check and the tracking calls, so an
            // offline tap only shows a toast and records no events.
            if (!ConnectivityMonitor.getInstance().isConnected()) {
                ToastUtils.show(context, R.string.rc_notice_network_unavailable);
                return;
            }

            if (doctorList == null || doctorList.size() == 0) return;
            DoctorListItem doctor = doctorList.get(0);

            AnalyticsTracker.trackDoctorChat(doctor.getDoctorId(), doctor.getDoctorName());
            EventTracker.track(context, "health_home", "action", "doctor_im");
            // a conversation is only opened while the chat client is in state 8
            if (RongManager.getConnectionStatus() == 8) {
                // The last argument is true only when userType is exactly "1".
                RongManager.startPrivateChat(context, doctor.getDoctorId(), doctor.getDoctorName(),
                        isEnterprise(userType));
            } else {
                ToastUtils.show(context, R.string.usercenter_net_exception);
            }
        }
    }

    @OnClick(R.id.rl_multi) public void toDoctorList() {
        if (loggedIn) {
            AnalyticsTracker.trackEvent("doctor_view");

            Intent intent = new Intent(context, DoctorListActivity.class);
            intent.putExtra("key_doctorList", doctorList);
            // Unlike the other handlers, this one passes userType itself rather than the result of
            // isEnterprise, and it uses a different key.
            intent.putExtra("key_isEnterpriseUser", userType);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only for the exact string "1"; null, "" or " 1" give false.
     */
    private boolean isEnterprise(String userType) {
        return "1".equals(userType);
    }
}
