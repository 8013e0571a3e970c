/*
 * Base RecyclerView adapter that holds one list of items and delegates row creation and filling to
 * overridable hooks. onCreateViewHolder asks the four view hooks in turn and wraps the first
 * non-null view in a BaseViewHolder. onBindViewHolder then runs all six bind hooks on that holder
 * with the item at that position. The many set and refresh names all lead to setData or
 * notifyDataSetChanged, and an optional click listener is attached while binding.
 */
package com.oblalix.jjk.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblalix.jjk.base.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用 Adapter <br/>
 * A subclass gives the row view through one of the create hooks (createView, createItemView,
 * onCreateItemView, onCreateView, or a whole holder through onCreateItemHolder) and fills it
 * through one of the bind hooks; the hooks it does not override do nothing.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before any data is set.
     */
    protected List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter() {
    }

    /**
     * The no-argument constructor leaves context and inflater null until setContext and
     * setInflater are called.
     */
    public BaseRecyclerAdapter(Context context) {
        setContext(context);
        setInflater(LayoutInflater.from(context));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, BaseViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public List<T> getItems() {
        return dataList;
    }

    public List<T> getList() {
        return dataList;
    }

    /**
     * Shows the given list (the list itself is kept, not a copy); null shows an empty list.
     */
    public void setData(List<T> list) {
        // Keeps the caller's list, so addItems and clearItems later change that same list object.
        dataList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        setData(list);
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    public void setList(List<T> list) {
        setData(list);
    }

    public void updateItems(List<T> list) {
        setData(list);
    }

    public void updateData(List<T> list) {
        setData(list);
    }

    public void refreshData(List<T> list) {
        setData(list);
    }

    public void refreshList(List<T> list) {
        setData(list);
    }

    /**
     * A null list adds nothing but still triggers a full redraw; every change here redraws all
     * rows rather than notifying an inserted range.
     */
    public void addItems(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so a subclass that sets dataList to null shows no rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    /**
     * The first hook returning a non-null view wins. If all four return null, the holder gets a
     * null item view, which RecyclerView.ViewHolder refuses by throwing, so a subclass must
     * override one of them or this method.
     */
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = createView(parent, viewType);
        if (view == null) {
            view = createItemView(parent, viewType);
        }
        if (view == null) {
            view = onCreateItemView(parent, viewType);
        }
        if (view == null) {
            view = onCreateView(parent, viewType);
        }
        return new BaseViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because holders come from onCreateItemHolder, unless a subclass makes
        // onCreateViewHolder return another holder type.
        final BaseViewHolder holder = (BaseViewHolder) viewHolder;
        T item = dataList.get(position);
        // All six hooks run on every bind, in this order, so a subclass that overrides several of
        // them sees each one called.
        bindView(holder, item, position);
        bindItem(holder, item, position);
        onBindItem(holder, item, position);
        onBindItemView(holder, item, position);
        bindItemView(holder, item, position);
        convert(holder, item, position);
        // The listener is only attached when it is set at bind time, so rows bound before
        // setOnItemClickListener get no click handling until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it follows moves made after
                        // binding; it is RecyclerView.NO_POSITION (-1) once the item has left the
                        // adapter.
                        onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    public View createView(ViewGroup parent, int viewType) {
        return null;
    }

    public View createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    public View onCreateItemView(ViewGroup parent, int viewType) {
        return null;
    }

    public View onCreateView(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindView(BaseViewHolder holder, T item, int position) {
    }

    public void bindItem(BaseViewHolder holder, T item, int position) {
    }

    public void onBindItem(BaseViewHolder holder, T item, int position) {
    }

    public void onBindItemView(BaseViewHolder holder, T item, int position) {
    }

    public void bindItemView(BaseViewHolder holder, T item, int position) {
    }

    public void convert(BaseViewHolder holder, T item, int position) {
    }
}
