/*
 * Lists the answer options of one quiz question, one row each, with the sort label and the content
 * on one line and a blue or grey mark taken from the entity's checked flag. Rows reuse
 * convertView, and every bind sets both the text and the mark.
 */
package com.oblalix.jjk.health.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.enterprise.EnterPriseQuestionOptionEntity;

import java.util.List;

/**
 * Answer options of one quiz question. The checked mark is read from each option entity, so the
 * host changes it there and calls notifyDataSetChanged.
 */
public class EnterpriseAnswerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Not final, because setData replaces the whole list.
     */
    private List<EnterPriseQuestionOptionEntity> options;

    public EnterpriseAnswerAdapter(Context context, List<EnterPriseQuestionOptionEntity> options) {
        this.inflater = LayoutInflater.from(context);
        this.options = options;
    }

    /**
     * Only swaps the reference; rows change after notifyDataSetChanged is called.
     */
    public void setData(List<EnterPriseQuestionOptionEntity> options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items.
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not handle a null list or an out-of-range position.
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating only when no row can be reused means the steps below must reset everything a
        // previous option set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_enterprise_answer, parent, false);
        }
        EnterPriseQuestionOptionEntity option = options.get(position);
        TextView tvOption = (TextView) convertView.findViewById(R.id.tv_option);
        ImageView ivChecked = (ImageView) convertView.findViewById(R.id.iv_checked);
        // For example, sort "A" and content "Walk" show as "A. Walk".
        tvOption.setText(option.getAnswerSort() + ". " + option.getAnswerContent());
        // Both branches set an image, so a recycled row never keeps the mark of the option it
        // showed before.
        ivChecked.setImageResource(option.isChecked() ? R.drawable.blue_checked_icon : R.drawable.grey_uncheck_icon);
        return convertView;
    }
}
