/*
 * Shows the profile of one doctor passed in through the intent and lets the user open a chat with
 * that doctor. onCreate inflates the layout and binds the annotated views. It then calls initView,
 * which reads the DoctorListItem under "key_data" and the "key_is_enterprise" flag, and
 * fillDoctorInfo copies the doctor's fields into the bound views. The consult icon calls
 * onImClick, which uses the same doctorItem and isEnterprise either to start a chat or to show a
 * network-error toast. The bound views are released in onDestroy.
 */
package com.brarilin.ui.health;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.DoctorListItem;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.middleware.widgets.RoundImageView;
import com.brarilin.ui.im.ChatHelper;

public class MyDoctorActivity extends BaseActivity{

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.iv_more_infor)
    ImageView ivIm;

    @Bind(R.id.iv_doctor_photo)
    RoundImageView ivDoctorPhoto;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tv_doctor_work_time)
    TextView tvDoctorWorkTime;
    @Bind(R.id.tv_doctor_note)
    TextView tvDoctorNote;
    @Bind(R.id.tv_doctor_goodat)
    TextView tvDoctorGoodat;
    @Bind(R.id.tv_doctor_experience)
    TextView tvDoctorExperience;
    @Bind(R.id.tv_doctor_profile)
    TextView tvDoctorProfile;

    /**
     * Read once in initView. It is null when the intent has no "key_data" extra; then the page
     * keeps its layout defaults and the consult icon only shows the error toast.
     */
    private DoctorListItem doctorItem;
    /**
     * Defaults to false when the extra is absent, and is used only when passed on to
     * ChatHelper.startChat.
     */
    private boolean isEnterprise;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        doctorItem  = (DoctorListItem) getIntent().getSerializableExtra("key_data");
        isEnterprise = getIntent().getBooleanExtra("key_is_enterprise", false);
        fillDoctorInfo();
        // The bound image view is made visible with the consult icon and acts as the button that
        // opens a chat.
        ivIm.setVisibility(View.VISIBLE);
        ivIm.setImageResource(R.drawable.float_view_consult);
    }

    private void fillDoctorInfo() {
        if(doctorItem!=null){
            ImageLoader.displayImage(doctorItem.getLogo(), ivDoctorPhoto);
            tvDoctorName.setText(doctorItem.getDoctorName());
            tvDoctorNote.setText(doctorItem.getGrade());
            tvDoctorWorkTime.setText(doctorItem.getWorkTime());
            // Specialty, experience and profile are rendered as HTML; a null or empty value skips
            // the setText, so the layout's own text stays in place.
            if (!TextUtils.isEmpty(doctorItem.getSpecialty())) {
                tvDoctorGoodat.setText(Html.fromHtml(doctorItem.getSpecialty()));
            }
            if (!TextUtils.isEmpty(doctorItem.getWorkExpence())) {
                tvDoctorExperience.setText(Html.fromHtml(doctorItem.getWorkExpence()));
            }
            if (!TextUtils.isEmpty(doctorItem.getRemarkApp())) {
                tvDoctorProfile.setText(Html.fromHtml(doctorItem.getRemarkApp()));
            }
        }
    }

    @OnClick(R.id.iv_more_infor)
    protected void  onImClick(){
        // a chat is only opened while the chat connection is in state 8
        if (doctorItem != null && ChatHelper.getConnectionState() == 8) {
            // The consult is tracked only on the branch that actually opens the chat.
            AnalyticsTracker.trackConsult(doctorItem.getDoctorId(),doctorItem.getDoctorName());
            ChatHelper.startChat(this, doctorItem.getDoctorId(),
                    doctorItem.getDoctorName(), isEnterprise);
        } else {
            // Shown when no doctor was passed as well as when the connection is in any state other
            // than 8.
            ToastUtils.showToast(MyDoctorActivity.this, R.string.usercenter_net_exception);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
