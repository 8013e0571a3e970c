/*
 * Shows one registration appointment as read-only text. onCreate first sets the layout, then reads
 * the GuahaoAppointEntity passed as a Serializable under "key_entity". It then binds the views
 * through Butter Knife and copies the entity's fields into them. The order matters: binding needs
 * the content view, and populateViews needs the bound fields.
 */
package com.brarilin.ui.registration;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.GuahaoAppointEntity;
import com.brarilin.middleware.utils.DateUtils;

/**
 * Description: 预约挂号--预约挂号--查看详情
 */

public class GuahaoAppointDetailActivity extends BaseActivity {


    /**
     * Null when the starting intent carried no "key_entity" extra.
     */
    private GuahaoAppointEntity appointEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accurate_appoint_detail);
        appointEntity = (GuahaoAppointEntity) getIntent().getSerializableExtra("key_entity");
        // Must run after setContentView and before populateViews; otherwise the @Bind fields are
        // still null when populateViews writes to them.
        ButterKnife.bind(this);
        populateViews();

    }


    /**
     * Package-visible so the generated ViewBinder can assign these fields directly.
     */
    @Bind(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.idno_tv)
    TextView idnoTv;
    @Bind(R.id.hospital_tv)
    TextView hospitalTv;
    @Bind(R.id.department_tv)
    TextView departmentTv;
    @Bind(R.id.creat_tv)
    TextView creatTv;
    @Bind(R.id.appoint_date_tv)
    TextView appointDateTv;
    @Bind(R.id.visit_tv)
    TextView visitTv;
    @Bind(R.id.ill_description_tv)
    TextView illDescriptionTv;


    private void populateViews() {
        mTilteView.setText("挂号详情");
        // Without an entity only the title is set, and the other views keep their layout text.
        if (appointEntity!=null) {
            tvStatusDesc.setText(appointEntity.getStatusDesc());
            nameTv.setText(appointEntity.getAppUserName());
            phoneTv.setText(appointEntity.getAppPhone());
            idnoTv.setText(appointEntity.getAppIdNo());
            hospitalTv.setText(appointEntity.getHospitalName());
            departmentTv.setText(appointEntity.getDepartmentName());
            // Shows the visit window as the formatted start and end joined by "-".
            appointDateTv.setText(DateUtils.formatDate(appointEntity.getVisitStartTime()) + "-" + DateUtils.formatDate(appointEntity.getVisitEndTime()));
            visitTv.setText(appointEntity.getAppointmentTimeStr());
            creatTv.setText(DateUtils.formatDate(appointEntity.getAppointmentTime()));
            illDescriptionTv.setText(appointEntity.getDiseaseInfo());
        }
    }



}
