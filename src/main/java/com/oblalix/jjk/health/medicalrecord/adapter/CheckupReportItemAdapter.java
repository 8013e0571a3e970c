/*
 * Lays out a checkup report as a flat list of item rows, grouped under unit headers, for a
 * sticky-header list. The constructor flattens each unit's items into rows. Alongside them it
 * fills a units list that holds each row's own unit header at the same index, so getView,
 * getHeaderView and getHeaderId can all work from a single position. Rows show the item name, the
 * result with its unit and a red abnormal marker. Headers show the unit name and, for numeric
 * units, an abnormal count. Tapping a row opens a web page for that item.
 */
package com.oblalix.jjk.health.medicalrecord.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.health.view.StickyHeadersAdapter;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckupReportItemAdapter extends BaseAdapter implements StickyHeadersAdapter {

    /**
     * Colours and tip strings are read from resources once here, so binding a row does no resource
     * lookups.
     */
    private final int redColor;
    private final int greenColor;
    private final int blueColor;
    private final String exceptionTip, someExceptionFormat, noneExceptionTip;
    private final Context context;
    private LayoutInflater inflater;
    private boolean withHeaders;
    private CheckupReportEntity report;

    /**
     * Holds one entry per row, not one per unit. Index i holds the header of rows.get(i), and the
     * same UnitHeader object repeats for every row of a unit.
     */
    private List<UnitHeader> units = new ArrayList<>();
    /**
     * Items from all kept units, in unit order and then in item order within each unit.
     */
    private List<ItemRow> rows = new ArrayList<>();

    /**
     * abnormalCount is incremented only when typeNumber is true, so it stays 0 for non-numeric
     * units.
     */
    class UnitHeader {
        String unitName;
        /**
         * The hashCode of the unit id, used as the sticky header id for every row of the unit.
         */
        long unitHash;
        int abnormalCount = 0;
        boolean typeNumber;
    }

    class ItemRow {
        CheckupReportEntity.CheckupReportUnitItemEntity item;
        String unitId;
        /**
         * Marks the final item of its unit; in grouped mode the bottom divider shows only on such
         * rows.
         */
        boolean last = false;
    }

    public CheckupReportItemAdapter(Context context, ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> datas, boolean withHeaders, CheckupReportEntity report) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.withHeaders = withHeaders;
        this.report = report;

        redColor = context.getResources().getColor(R.color.v6_red_ee);
        greenColor = context.getResources().getColor(R.color.v6_green_5a);
        blueColor = context.getResources().getColor(R.color.v6_blue_63);
        exceptionTip = context.getResources().getString(R.string.exception_tip);
        noneExceptionTip = context.getResources().getString(R.string.none_exception_tip);
        someExceptionFormat = context.getResources().getString(R.string.some_exception_format);

        for (CheckupReportEntity.CheckupReportUnitsEntity unit : datas) {

            //显示分组标题时跳过id为fakeunitid的分类
            if (withHeaders && "fakeunitid".equals(unit.getUnitId())) {
                // Without headers, the fakeunitid unit is not skipped, and its items are listed
                // like any other.
                continue;
            }

            UnitHeader unitHeader = new UnitHeader();
            unitHeader.unitName = unit.getUnitName();
            unitHeader.unitHash = unit.getUnitId().hashCode();
            unitHeader.typeNumber = unit.isTypeNumber();

            // A unit with a null or empty item list adds no rows, so its header never appears.
            if (unit.getCheckUpItems() != null && unit.getCheckUpItems().size() > 0) {
                int size = unit.getCheckUpItems().size();
                for (int i = 0; i < size; i++) {
                    CheckupReportEntity.CheckupReportUnitItemEntity item = unit.getCheckUpItems().get(i);
                    // Counting while rows are still being added works because every row stores the
                    // same header object, so the final count is seen from any index. For example,
                    // items normal, abnormal, abnormal leave abnormalCount at 2 for all three
                    // entries.
                    if (unitHeader.typeNumber && item.isStatusException()) {
                        unitHeader.abnormalCount++;
                    }
                    this.units.add(unitHeader);
                    ItemRow itemRow = new ItemRow();
                    itemRow.item = item;
                    // Copies the report's sex onto each item entity, changing the caller's objects
                    // before they are passed to the detail page.
                    itemRow.item.setSex(report.getSex());
                    itemRow.unitId = unit.getUnitId();
                    // For a unit of 3 items, only i == 2 is marked last.
                    itemRow.last = i == size - 1;
                    this.rows.add(itemRow);
                }
            }
        }

    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_checkup_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // row is final so the listener below captures this position's row. A new listener replaces
        // the old one on every bind, so a recycled view always opens the item it currently shows.
        final ItemRow row = rows.get(i);

        holder.bindRow(row);

        //子条目的点击与所在unit无关，统一使用第一个服务配置跳转
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the check-item detail list is null or empty.
                if (ServiceConfigManager.getInstance().getCheckItemDetail() != null && ServiceConfigManager.getInstance()
                        .getCheckItemDetail().size() > 0) {
                    Intent intent = new Intent(context, CommonWebviewActivity.class);
                    intent.putExtra("url", ServiceConfigManager.getInstance().getCheckItemDetail().get(0).getServiceUrl());
                    intent.putExtra("title", row.item.getItemName());
                    intent.putExtra("extra_pagetype", 10);
                    intent.putExtra("extra_checkupreport_item", row.item);
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public View getHeaderView(int i, View view, final ViewGroup viewGroup) {
        // Without headers, each call creates an invisible, zero-height TextView. getHeaderId then
        // returns one constant id, so all rows share that single empty header.
        if (!withHeaders) {
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setVisibility(View.GONE);
        } else {
            final HeaderViewHolder holder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_checkup_item_title, viewGroup, false);
                holder = new HeaderViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (HeaderViewHolder) view.getTag();
            }
            // The header is looked up by row position, which is why units carries one entry per
            // row.
            final UnitHeader header = units.get(i);

            holder.bindHeader(header);
        }

        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // Rows of one unit share the same hash, so consecutive rows with equal ids form one
        // section under one header.
        return withHeaders ? units.get(i).unitHash : 1;
    }

    class ViewHolder {
        @BindView(R.id.v_top)
        View vTop;
        @BindView(R.id.v_bottom)
        View vBottom;
        @BindView(R.id.v_left)
        View vLeft;
        @BindView(R.id.v_right)
        View vRight;
        @BindView(R.id.iv_item_arrow)
        View vArrow;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_right)
        TextView tvRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindRow(final ItemRow row) {
            // The top divider always shows. The bottom one closes only the last row of a unit, and
            // only in grouped mode.
            if (!withHeaders) {
                vTop.setVisibility(View.VISIBLE);
                vBottom.setVisibility(View.GONE);
            } else {
                vTop.setVisibility(View.VISIBLE);
                if (row.last) {
                    vBottom.setVisibility(View.VISIBLE);
                } else {
                    vBottom.setVisibility(View.GONE);
                }
            }

            final CheckupReportEntity.CheckupReportUnitItemEntity item = row.item;

            tvTitle.setText(item.getItemName());

            // Result and unit are joined with no space: result 5.6 with unit mmol/L shows as
            // 5.6mmol/L. An empty unit leaves the result unchanged.
            String itemResult = item.getItemResult();

            if (!TextUtils.isEmpty(item.getItemUnit())) {
                itemResult += item.getItemUnit();
            }

            tvContent.setText(itemResult);

            // Both branches set the visibility of vArrow, vRight and tvRight and the colour of
            // vLeft, so a recycled view never keeps the other state. Abnormal rows swap the arrow
            // for a red right bar and the tip text.
            if (item.isStatusException()) {
                vArrow.setVisibility(View.GONE);
                vRight.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                vLeft.setBackgroundColor(redColor);
                vRight.setBackgroundColor(redColor);
                tvRight.setText(exceptionTip);
            } else {
                vArrow.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                vLeft.setBackgroundColor(blueColor);
            }
        }

    }

    class HeaderViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_subtitle)
        TextView tvSubTitle;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindHeader(UnitHeader header) {

            tvTitle.setText(header.unitName);

            // The subtitle shows only for numeric units, the only ones whose abnormal count is
            // tallied.
            if (header.typeNumber) {
                tvSubTitle.setVisibility(View.VISIBLE);
                if (header.abnormalCount == 0) {
                    tvSubTitle.setText(R.string.none_exception);
                } else {
                    // The count is formatted as a string, so an abnormalCount of 3 fills the
                    // format with the text 3.
                    tvSubTitle.setText(String.format(someExceptionFormat, header
                            .abnormalCount + ""));
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        }
    }

}
