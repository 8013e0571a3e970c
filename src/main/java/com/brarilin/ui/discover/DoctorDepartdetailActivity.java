/*
 * Shows one doctor department passed in by start as a serializable extra, then requests that
 * department's doctors and lets the user open the call center for it. onCreate binds views, reads
 * the extra and fills the text views. Only then does it call fetchDoctors with a DetailCallback
 * holding this activity. Loading and the submit click both do nothing when the extra is absent.
 */
package com.brarilin.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.adapter.DataManager;
import com.brarilin.entity.DiscoverResultEntity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.callcenter.CallCenterActivity;
import com.brarilin.ui.photo.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**医生科室详情界面*/
public class DoctorDepartdetailActivity extends BaseActivity {
    List<DoctorListItem> doctorItems = new ArrayList<DoctorListItem>();
    DataManager dataManager;
    
    @Bind(R.id.tv_topview_title) TextView tvTopviewTitle;
    @Bind(R.id.doctor_listview) HorizontalListView doctorListview;
    @Bind(R.id.depart_subtitle) TextView departSubtitle;
    @Bind(R.id.depart_descrip) TextView departDescrip;
    @Bind(R.id.depart_clientnumber) TextView departClientnumber;
    @Bind(R.id.depart_doctorinfo) TextView departDoctorinfo;
    @Bind(R.id.submit_request) TextView submitRequest;
    
    private DiscoverResultEntity.DoctorDepartmentEntity department;
    
    public static void start(Context context, DiscoverResultEntity.DoctorDepartmentEntity department) {
        Intent intent = new Intent();
        intent.setClass(context, DoctorDepartdetailActivity.class);
        // Read back under the same key with getSerializableExtra in onCreate, so both sides must
        // agree on "departEntity".
        intent.putExtra("departEntity", department);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_group_detail);
        ButterKnife.bind(this);
        // A present intent without the extra still leaves department null, which showDepartment,
        // loadDoctors and the submit handler each check.
        if (getIntent() != null) {
            department = (DiscoverResultEntity.DoctorDepartmentEntity) getIntent().getSerializableExtra("departEntity");
        }
        showDepartment();
        loadDoctors();
    }
    
    private void loadDoctors() {
        if (department == null) {
            return;
        }
        ApiClient.getInstance().fetchDoctors(department.getId(), new DetailCallback(this));
    }

    private void showDepartment() {
        if(department != null) {
            tvTopviewTitle.setText(department.getTitle());
            departSubtitle.setText(department.getTitle());
            departDescrip.setText(department.getSubTitle());
            // The consult total is joined with a resource suffix by string concatenation. For
            // example, a total of 12 shows as 12 followed by the suffix text.
            departClientnumber.setText(department.getConsultTotal() + getString(R.string.discover_department_clientinfor));
            // The doctor text is first passed through ToastUtil.formatHtml and then rendered as
            // styled text by Html.fromHtml.
            departDoctorinfo.setText(Html.fromHtml(ToastUtil.formatHtml(department.getDoctorIntelligence())));
        }
    }

    @OnClick(R.id.submit_request) public void OnClickSubmitRequest() {
        if (department == null) {
            return;
        }
        CallCenterActivity.start(this, department.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
