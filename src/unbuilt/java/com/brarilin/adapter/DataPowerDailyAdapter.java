/*
 * Lists daily data items with title, formatted time and summary, and opens an item's url in
 * CommonWebviewActivity when its row is tapped. getView either reuses a recycled row and its
 * tagged ViewHolder or inflates item_dp_daily. It then binds the entity's text and sets a new
 * click listener for that position. Rows whose entity has an empty or null url ignore taps.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.DataPowerEntity;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.ui.common.CommonWebviewActivity;

import java.util.List;

/**
 * 数据力量
 */
public class DataPowerDailyAdapter extends BaseAdapter {
    private List<DataPowerEntity> entities;
    private LayoutInflater inflater;
    private Context context;

    public DataPowerDailyAdapter(Context context,
                                 List<DataPowerEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_dp_daily, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this position's entity.
        final DataPowerEntity entity = entities.get(position);
        viewHolder.bindEntity(entity);

        // The listener is replaced on every call, so a recycled row opens the url of the entity it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(entity.getUrl())) {
                    // The title goes along with the url to the web view screen.
                    Intent intent = CommonWebviewActivity.createIntent(
                            context, entity.getUrl(),entity.getTitle());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_newest_title)
        TextView tvDPNewestTitle;
        @Bind(R.id.tv_newest_time)
        TextView tvDPNewestTime;
        @Bind(R.id.tv_newest_content)
        TextView tvDPNewestContent;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        public void bindEntity(DataPowerEntity entity){
            tvDPNewestTitle.setText(entity.getTitle());
            // createTime is shown through DateUtils.formatTime rather than as the raw value.
            tvDPNewestTime.setText(DateUtils.formatTime(entity.getCreateTime()));
            tvDPNewestContent.setText(entity.getSummary());
        }
    }
}
