package com.brarilin.ui.medicalrecord;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.CheckupReportItemAdapter;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.middleware.widgets.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 展示全部结果
 */
public class CheckupReportAllDetailListActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView titleView;

    @Bind(R.id.lv_header_items)
    StickyListHeadersListView lvHeaderItem;

    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> units = new ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>();
    private CheckupReportItemAdapter itemAdapter;
    private CheckupReportEntity reportEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_all_detail_list);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, nulling the bound fields.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initData() {
    }

    private void initViews() {

        Intent intent = getIntent();
        // This local list shadows the units field and is read through an unchecked cast.
        ArrayList units = (ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>) intent
                .getSerializableExtra("key_list_data");
        reportEntity = (CheckupReportEntity) intent
                .getSerializableExtra("key_all_data");

        titleView.setText(R.string.all_checkup_item);


        // A missing or empty extra leaves the list empty, and the adapter is still attached.
        if (units != null && units.size() > 0) {
            this.units.clear();
            this.units.addAll(units);
        }

        // The adapter is given the field list itself, so it sees what was copied into it above.
        itemAdapter = new CheckupReportItemAdapter(this, this.units, true,reportEntity);
        lvHeaderItem.setVerticalScrollBarEnabled(false);
        lvHeaderItem.setDividerHeight(0);
        lvHeaderItem.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvHeaderItem.setVisibility(View.VISIBLE);
        lvHeaderItem.setAdapter(itemAdapter);

    }

}
