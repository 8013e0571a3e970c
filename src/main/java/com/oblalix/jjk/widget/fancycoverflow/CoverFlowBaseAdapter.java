/*
 * Adapter base that routes getView to getCoverFlowItem; getView is final, so subclasses can supply
 * covers only through that method.
 */
package com.oblalix.jjk.widget.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: subclasses build each cover in getCoverFlowItem.
 */
public abstract class CoverFlowBaseAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View convertView, ViewGroup parent);
}
