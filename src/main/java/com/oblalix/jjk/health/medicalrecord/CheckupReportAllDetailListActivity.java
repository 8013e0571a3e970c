/*
 * Shows every checkup item of a report in a list with sticky section headers. onCreate binds the
 * views, then initViews copies the unit list and the full report from the launching Intent into
 * fields and hands both to a CheckupReportItemAdapter. onDestroy releases the view bindings before
 * the activity is torn down.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.health.medicalrecord.adapter.CheckupReportItemAdapter;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.health.view.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 展示全部结果
 */
public class CheckupReportAllDetailListActivity extends BaseActivity {
    /**
     * Kept from ButterKnife.bind so that onDestroy can clear the bound view references.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_topview_title)
    TextView titleView;

    @BindView(R.id.lv_header_items)
    StickyListHeadersListView lvHeaderItem;

    /**
     * Owned by this activity and passed to the adapter; it stays empty when the Intent carries no
     * units.
     */
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> units = new ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>();
    private CheckupReportItemAdapter itemAdapter;
    private CheckupReportEntity reportEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report_all_detail_list);
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    private void initData() {
    }

    private void initViews() {

        Intent intent = getIntent();
        // This local variable shadows the field of the same name, so the copy below must go
        // through this.units.
        ArrayList units = (ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>) intent
                .getSerializableExtra("key_list_data");
        reportEntity = (CheckupReportEntity) intent
                .getSerializableExtra("key_all_data");

        titleView.setText(R.string.all_checkup_item);


        // A null or empty extra leaves the field list empty, so the adapter is still built, just
        // with no rows.
        if (units != null && units.size() > 0) {
            this.units.clear();
            this.units.addAll(units);
        }

        // The true flag and the whole report entity are passed along with the units; the adapter
        // keeps a reference to this.units.
        itemAdapter = new CheckupReportItemAdapter(this, this.units, true,reportEntity);
        lvHeaderItem.setVerticalScrollBarEnabled(false);
        lvHeaderItem.setDividerHeight(0);
        lvHeaderItem.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvHeaderItem.setVisibility(View.VISIBLE);
        lvHeaderItem.setAdapter(itemAdapter);

    }

}
