/*
 * Shows each unit of a checkup report as a list row with an icon and a short abnormal-item
 * summary, and opens the detail list screen for a unit when its row is tapped. Units are told
 * apart by their name: the one equal to the exception summary title is drawn red with its item
 * count, and its tap also passes the abnormal-sale data and the family and user ids. Rows are
 * recycled, with a ViewHolder kept in each row's tag.
 */
package com.oblalix.jjk.health.medicalrecord.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.health.medicalrecord.CheckupReportDetailListActivity;

import java.util.ArrayList;

public class CheckupUnitAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> units;
    private CheckupReportEntity report;
    private HealthAbnormalSaleData abnormalSale;
    /**
     * Resolved once in the constructor, so getView does no resource lookups per row.
     */
    private int redColor, greyColor;
    /**
     * exceptionTitle is the name of the summary unit; both the row drawing and the click handling
     * compare unit names against it.
     */
    private String exceptionFormat, familyId, userId, exceptionTitle;

    public CheckupUnitAdapter(Context context, ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> list, CheckupReportEntity report, HealthAbnormalSaleData abnormalSale, String familyId, String userId) {
        this.context = context;
        units = list;
        this.report = report;
        this.abnormalSale = abnormalSale;
        this.familyId = familyId;
        this.userId = userId;
        redColor = context.getResources().getColor(R.color.v6_red_ee);
        greyColor = context.getResources().getColor(R.color.v6_font_grey_63);
        exceptionFormat = context.getString(R.string.some_exception_format);
        exceptionTitle = context.getString(R.string.exception_summary_item_title);
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int i) {
        return units.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; its holder goes into the tag, so
        // a reused view skips the ButterKnife binding.
        if (view == null) {
            view = View.inflate(context, R.layout.item_checkup_report_units, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Final so the click listener below can read the unit of this position.
        final CheckupReportEntity.CheckupReportUnitsEntity unit = units.get(i);

        holder.bindUnit(unit);

        // A listener is set on every bind, replacing the one a recycled row carried, so a tap
        // always opens the unit the row now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 添加打点
                EventUtil.onEventKeyValue(context, "checkup_page", "action", "items");
                // 添加数据
                ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> detailList = new ArrayList<CheckupReportEntity.CheckupReportUnitsEntity>();
                // The detail screen gets a one-element list holding only the tapped unit, plus the
                // whole report under key_all_data.
                detailList.add(unit);
                Intent intent;
                // For the summary unit, abnormalSale and the real family and user ids are passed;
                // any other unit gets empty ids and no abnormal-sale extra.
                if(exceptionTitle.equals(unit.getUnitName())) {
                     intent = new Intent(context, CheckupReportDetailListActivity.class);
                    intent.putExtra("key_list_data", detailList);
                    intent.putExtra("key_all_data", report);
                    intent.putExtra("key_abnormal_sale", abnormalSale);
                    intent.putExtra("key_familyid", familyId);
                    intent.putExtra("key_userid", userId);
                } else {
                    intent = new Intent(context, CheckupReportDetailListActivity.class);
                    intent.putExtra("key_list_data", detailList);
                    intent.putExtra("key_all_data", report);
                    intent.putExtra("key_familyid", "");
                    intent.putExtra("key_userid", "");
                }
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        @BindView(R.id.iv_item_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_item_icon_num)
        TextView tvIconNum;
        @BindView(R.id.tv_item_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindUnit(CheckupReportEntity.CheckupReportUnitsEntity unit) {
            // For the summary unit, the count shown is the size of its checkup item list: with 4
            // items the content is exceptionFormat filled with "4", and the icon number stays
            // blank.
            if (exceptionTitle.equals(unit.getUnitName())) {
                tvTitle.setText(unit.getUnitName());

                ivIcon.setImageResource(R.drawable.checkup_body_item_exception_mark);
                ivIcon.setBackgroundResource(R.drawable.circle_red_bg);
                // A recycled holder still carries the last row's text, so each branch sets the
                // texts it uses again.
                tvIconNum.setText("");
                tvContent.setTextColor(redColor);
                tvContent.setText(String.format(exceptionFormat, unit.getCheckUpItems().size() + ""));
            } else {
                tvTitle.setText(unit.getUnitName());
                ivIcon.setImageResource(R.drawable.circle_green_bg);
                // Only number-type units carry an exception count; other units get the blue normal
                // mark and blank texts.
                if (unit.isTypeNumber()) {

                    int count = unit.getExceptionCount();

                    // With a count of 0 the row shows the good mark in grey with no text; with a
                    // count of 3 it shows a red circle with "3" and the content is exceptionFormat
                    // filled with "3".
                    if (count == 0) {
                        ivIcon.setImageResource(R.drawable.checkup_body_item_good);
                        ivIcon.setBackgroundResource(R.drawable.circle_green_bg);
                        tvContent.setText("");
                        tvContent.setTextColor(greyColor);
                        tvIconNum.setText("");
                    } else {
                        ivIcon.setImageResource(R.drawable.circle_red_bg);
                        ivIcon.setBackgroundResource(R.drawable.circle_red_bg);
                        tvContent.setText(String.format(exceptionFormat, count + ""));
                        tvContent.setTextColor(redColor);
                        tvIconNum.setText(count + "");
                    }
                } else {
                    tvContent.setText("");
                    ivIcon.setImageResource(R.drawable.checkup_body_item_normal);
                    ivIcon.setBackgroundResource(R.drawable.circle_blue_bg);
                    tvIconNum.setText("");

                }
            }
        }
    }

 }
