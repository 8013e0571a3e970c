/*
 * Shows one booked registration. onCreate inflates the layout, takes the appointment entity from
 * the intent extra "key_entity", binds the view fields and then calls showDetail, which copies the
 * entity's fields into the text views. Date strings pass through
 * DateUtil.formatDateSlashFromString, and the visit window is shown as the formatted start and end
 * joined by a hyphen.
 */
package com.oblalix.jjk.user.registration;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.GuahaoAppointEntity;
import com.oblalix.jjk.utils.DateUtil;

public class GuahaoAppointDetailActivity extends BaseActivity {

    @BindView(R.id.tv_topview_title)
    TextView mTilteView;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.idno_tv)
    TextView idnoTv;
    @BindView(R.id.hospital_tv)
    TextView hospitalTv;
    @BindView(R.id.creat_tv)
    TextView creatTv;
    @BindView(R.id.appoint_date_tv)
    TextView appointDateTv;
    @BindView(R.id.visit_tv)
    TextView visitTv;
    @BindView(R.id.ill_description_tv)
    TextView illDescriptionTv;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    private GuahaoAppointEntity appointEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accurate_appoint_detail);
        appointEntity = (GuahaoAppointEntity) getIntent().getSerializableExtra("key_entity");
        // Binding must follow setContentView, because each annotated id is looked up in the
        // inflated layout; showDetail runs after it and relies on every field being set.
        ButterKnife.bind(this);
        showDetail();
    }

    private void showDetail() {
        mTilteView.setText("挂号详情");
        // With no entity extra, only the title is set and every other view keeps whatever text the
        // layout gives it.
        if (appointEntity != null) {
            tvStatusDesc.setText(appointEntity.getStatusDesc());
            nameTv.setText(appointEntity.getAppUserName());
            phoneTv.setText(appointEntity.getAppPhone());
            idnoTv.setText(appointEntity.getAppIdNo());
            hospitalTv.setText(appointEntity.getHospitalName());
            departmentTv.setText(appointEntity.getDepartmentName());
            // Both ends are formatted separately, so the result reads as start, then "-", then
            // end, for example "<start>-<end>".
            appointDateTv.setText(DateUtil.formatDateSlashFromString(appointEntity.getVisitStartTime()) + "-" + DateUtil.formatDateSlashFromString(appointEntity.getVisitEndTime()));
            visitTv.setText(appointEntity.getAppointmentTimeStr());
            creatTv.setText(DateUtil.formatDateSlashFromString(appointEntity.getAppointmentTime()));
            illDescriptionTv.setText(appointEntity.getDiseaseInfo());
        }

    }
}
