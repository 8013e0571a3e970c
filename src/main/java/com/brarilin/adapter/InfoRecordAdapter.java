/*
 * Binds information records to info_record_item rows: the logo goes through the image loader,
 * followed by the title and the tags joined by two spaces. setData swaps in the caller's list by
 * reference, and getCount treats a null list as empty. A tap on a row opens the record's URL with
 * its title in the app's web view, and does nothing when the URL is empty.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.entity.shop.InfoRecordEntity;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the health page's information records: logo, title and tags; a tap opens the record's
 * page.
 */
public class InfoRecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts as an empty list, so getCount returns zero before setData is first called.
     */
    private List<InfoRecordEntity> records = new ArrayList<>();

    public InfoRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list without copying it; a null list shows as no rows.
     */
    public void setData(List<InfoRecordEntity> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.info_record_item, parent, false);
        }
        // Final, so the click listener opens the record of this bind even on a reused row. Tags
        // ["a", "b"] show as "a  b", and a null tag list shows as empty text.
        final InfoRecordEntity record = records.get(position);
        ImageLoader2.displayImage(record.getLogourl(), (ImageView) convertView.findViewById(R.id.iv_product));
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(record.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_tags)).setText(
                record.getTagList() == null ? "" : TextUtils.join("  ", record.getTagList()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(record.getUrl())) {
                    context.startActivity(CommonWebviewActivity.newIntent(context, record.getUrl(), record.getTitle()));
                }
            }
        });
        return convertView;
    }
}
