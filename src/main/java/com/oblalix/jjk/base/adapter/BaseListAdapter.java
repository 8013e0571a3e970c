package com.oblalix.jjk.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblalix.jjk.base.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView / GridView 通用 Adapter <br/>
 * A subclass names its row layout through getLayoutId or getItemLayoutId and fills the row through
 * one of the bind hooks; the hooks it does not override do nothing.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> list;
    private int layoutId;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
    }

    /** With the row layout given here instead of through getLayoutId. */
    public BaseListAdapter(Context context, int layoutId, List<T> list) {
        this(context, list);
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Shows the given list (the list itself is kept, not a copy); null shows an empty list.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    public void replaceData(List<T> list) {
        setList(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            int layoutId = getLayoutId() != 0 ? getLayoutId() : getItemLayoutId();
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        convert(position, holder, item);
        convertItem(position, holder, item);
        convertItem(holder, item);
        bindItem(position, holder, item);
        onBindItemView(position, holder, item);
        return convertView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getItemLayoutId() {
        return 0;
    }

    public void convert(int position, BaseViewHolder holder, T item) {
    }

    public void convertItem(int position, BaseViewHolder holder, T item) {
    }

    protected void convertItem(BaseViewHolder holder, T item) {
    }

    public void bindItem(int position, BaseViewHolder holder, T item) {
    }

    public void onBindItemView(int position, BaseViewHolder holder, T item) {
    }
}
