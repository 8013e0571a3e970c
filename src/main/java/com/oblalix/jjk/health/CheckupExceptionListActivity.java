/*
 * Shows a list of abnormal checkup items carried in the launching Intent, and opens a web
 * comparison page when an item is tapped. onCreate binds the views, reads the ExceptionEntity
 * extra and then calls setupViews, which fills in the title and the count and attaches an inner
 * adapter over the entity's item list. The adapter reuses row views through ViewHolder tags. Each
 * row's click handler reads the first check-exception service URL from ServiceConfigManager to
 * build the web page Intent.
 */
package com.oblalix.jjk.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常指标列表
 */
public class CheckupExceptionListActivity extends BaseActivity {
    @BindView(R.id.tv_topview_title)
    TextView titleView;

    @BindView(R.id.lv_items)
    ListView lvItem;

    @BindView(R.id.tv_title_total)
    TextView tvTitleTotal;

    /**
     * Set once in onCreate from the "exceptionEntity" extra. setupViews and the adapter
     * dereference it, so the launching Intent must carry this extra.
     */
    private ExceptionEntity exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_exception_list);
        ButterKnife.bind(this);

        exception = (ExceptionEntity) getIntent().getSerializableExtra("exceptionEntity");

        setupViews();
    }

    private void setupViews() {
        titleView.setText(R.string.recent_year_exception_title);
        // Shows the item count followed by 项; for example, three items give "3项".
        tvTitleTotal.setText(exception.getAllItems().size() + "项");

        CheckupExceptionAdapter adapter = new CheckupExceptionAdapter(this, exception);
        // A transparent selector removes the default highlight when a row is pressed.
        lvItem.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        lvItem.setAdapter(adapter);
    }

    /**
     * Holds the bound title view of one row, so a recycled row is refilled without looking up its
     * views again.
     */
    class ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void showItem(ExceptionEntity.AllItemsEntity item) {
            tvTitle.setText(item.getItemName());
        }

    }

    class CheckupExceptionAdapter extends BaseAdapter {

        private ExceptionEntity entity;

        /**
         * The entity's own list, read once in the constructor; getCount, getItem and getView all
         * index into it.
         */
        private List<ExceptionEntity.AllItemsEntity> items;

        private LayoutInflater inflater;

        public CheckupExceptionAdapter(Context context, ExceptionEntity entity) {
            this.entity = entity;
            items = entity.getAllItems();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the positions themselves.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            // reuse viewHolder
            ViewHolder holder;
            // A null view means no row is available for reuse, so a new row is inflated and its
            // holder is stored as the tag; otherwise the tag stored here earlier is read back.
            if (view == null) {
                view = inflater.inflate(R.layout.item_checkup_exception_item, container, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final ExceptionEntity.AllItemsEntity item = items.get(position);

            holder.showItem(item);

            // The listener is replaced on every bind, so a recycled row opens the item it now
            // shows rather than the one it showed before.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a configured check-exception service there is no page URL, so the
                    // tap does nothing.
                    if (ServiceConfigManager.getInstance().getCheckException() == null
                            || ServiceConfigManager.getInstance().getCheckException().size() <= 0) {
                        return;
                    }

                    // The web page receives a one-element list holding only the tapped item, under
                    // extra_check_exception_list, together with the page name and page type
                    // values.
                    ArrayList<ExceptionEntity.AllItemsEntity> items = new ArrayList<ExceptionEntity.AllItemsEntity>();
                    items.add(item);

                    Intent intent = new Intent(CheckupExceptionListActivity.this, CommonWebviewActivity.class);
                    intent.putExtra("url", ServiceConfigManager.getInstance().getCheckException().get(0).getServiceUrl());
                    intent.putExtra("title", item.getItemName());
                    intent.putExtra("extra_page_name", "CheckExceptionCompare");
                    intent.putExtra("extra_pagetype", 21);
                    intent.putExtra("extra_check_exception_list", items);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
