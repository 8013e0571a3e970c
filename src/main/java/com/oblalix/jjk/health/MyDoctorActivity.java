/*
 * Shows the profile of the doctor passed in the intent and offers a chat icon that opens a private
 * IM conversation with that doctor when the IM connection is up.
 */
package com.oblalix.jjk.health;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.im.RongManager;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RoundImageView;

public class MyDoctorActivity extends BaseActivity {
  @BindView(R.id.title_layout) RelativeLayout titleLayout;
  @BindView(R.id.iv_im) ImageView ivIm;
  @BindView(R.id.iv_doctor_photo) RoundImageView ivDoctorPhoto;
  @BindView(R.id.tv_doctor_name) TextView tvDoctorName;
  @BindView(R.id.tv_doctor_work_time) TextView tvDoctorWorkTime;
  @BindView(R.id.tv_doctor_note) TextView tvDoctorNote;
  @BindView(R.id.tv_doctor_goodat) TextView tvDoctorGoodat;
  @BindView(R.id.tv_doctor_experience) TextView tvDoctorExperience;
  @BindView(R.id.tv_doctor_profile) TextView tvDoctorProfile;

  private DoctorListItem doctor;
  private boolean isEnterprise;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_doctor);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    doctor = (DoctorListItem) getIntent().getSerializableExtra("key_data");
    // Defaults to false; passed through unchanged to RongManager.startPrivateChat.
    isEnterprise = getIntent().getBooleanExtra("key_is_enterprise", false);
    fillDoctorInfo();
    // The chat icon is shown and given its image here for every launch, even when no doctor was
    // passed.
    ivIm.setVisibility(View.VISIBLE);
    ivIm.setImageResource(R.mipmap.float_view_consult);
  }

  private void fillDoctorInfo() {
    // With no doctor in the intent, every field keeps the text it was inflated with.
    if (doctor != null) {
      ImageLoader2.loadImage(doctor.getLogo(), ivDoctorPhoto);
      tvDoctorName.setText(doctor.getDoctorName());
      tvDoctorNote.setText(doctor.getGrade());
      tvDoctorWorkTime.setText(doctor.getWorkTime());

      // These three fields may hold markup, so they go through Html.fromHtml; an empty value
      // leaves the inflated text in place.
      if (!TextUtils.isEmpty(doctor.getSpecialty())) {
        tvDoctorGoodat.setText(Html.fromHtml(doctor.getSpecialty()));
      }

      if (!TextUtils.isEmpty(doctor.getWorkExpence())) {
        tvDoctorExperience.setText(Html.fromHtml(doctor.getWorkExpence()));
      }

      if (!TextUtils.isEmpty(doctor.getRemarkApp())) {
        tvDoctorProfile.setText(Html.fromHtml(doctor.getRemarkApp()));
      }
    }
  }

  @OnClick(R.id.iv_im)
  protected void onImClick() {
    // 8: the IM connection status reported when connected
    if (doctor != null && RongManager.getConnectionStatus() == 8) {
      // Both tracking calls run before the chat opens, and only on the connected path.
      SensorsTracker.trackIm(doctor.getDoctorId(), doctor.getDoctorName());
      SensorsTracker.trackDoctorChat("医生详情页", doctor.getDoctorName());
      RongManager.startPrivateChat(this, doctor.getDoctorId(), doctor.getDoctorName(), isEnterprise);
    } else {
      ToastUtil.showShortToastById(R.string.usercenter_net_exception);
    }
  }
}
