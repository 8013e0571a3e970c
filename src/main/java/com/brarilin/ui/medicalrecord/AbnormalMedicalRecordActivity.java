/*
 * Shows one row per abnormal result item for the logged-in account, or an empty-state panel when
 * there are none. onCreate gets the exception record service, then initView sets the title and
 * calls loadExceptions. Only after that does it choose between the list and the empty panel, based
 * on the size of exceptions. loadExceptions asks the service to fill a local list for the user's
 * id number and id type, then copies it into exceptions, keeping the first record of each item
 * code.
 */
package com.brarilin.ui.medicalrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordExceptionActivity;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.adapter.ExceptionListAdapter;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AbnormalMedicalRecordActivity extends BaseActivity {

    protected String tag = getClass().getSimpleName();

    private ListView listView;
    /**
     * Filled by loadExceptions and handed as is to the adapter.
     */
    private List<ExceptionEntity.ExceptionResult> exceptions = new ArrayList<ExceptionEntity.ExceptionResult>();
    private ExceptionListAdapter adapter;
    private ExceptionRecordService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abnormal_medical_record_layout);
        service = ExceptionRecordService.getInstance();
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText("异常汇总");

        // Must run before the size check below, which reads the list it fills.
        loadExceptions();

        listView = (ListView) findViewById(R.id.abnormal_record_lv);
        // With no rows the adapter is never created and the list view stays hidden.
        if (exceptions.size() <= 0) {
            listView.setVisibility(View.GONE);
            findViewById(R.id.abnormal_nothing_rl).setVisibility(View.VISIBLE);
        } else {
            adapter = new ExceptionListAdapter(this, exceptions);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 加载已登录账号异常数据
     */
    private void loadExceptions() {
        // Item codes already taken; a later record whose code is here is skipped.
        List<String> itemCodes = new ArrayList<String>();
        itemCodes.clear();
        List<ExceptionEntity.ExceptionResult> results = new ArrayList<ExceptionEntity.ExceptionResult>();
        results.clear();
        // The service fills results in place rather than returning a list.
        service.queryExceptions(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), results);
        exceptions.clear();
        // For example codes A, ITEM_CODE_BLOOD_PRESSURE, B, ITEM_CODE_BLOOD_PRESSURE_ALT, A in
        // that order yield rows A, ITEM_CODE_BLOOD_PRESSURE, B: the repeated A and the second
        // pressure code are dropped.
        for (int i = 0; i < results.size(); i++) {
            String itemCode = results.get(i).getItemCode();
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE) || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
                // the two paired codes are listed only once together
                if (!itemCodes.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
                        && !itemCodes.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
                    itemCodes.add(itemCode);
                    exceptions.add(results.get(i));
                }
            } else {
                if (!itemCodes.contains(itemCode)) {
                    itemCodes.add(itemCode);
                    exceptions.add(results.get(i));
                }
            }
        }
    }
}
