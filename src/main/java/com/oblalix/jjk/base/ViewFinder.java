/*
 * Inflates one layout without attaching it, then finds child views of that layout by id and casts
 * them to the type the caller expects.
 */
package com.oblalix.jjk.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面布局的 View 查找器：加载布局并按 id 查找子 View
 */
public class ViewFinder {

    public final View contentView;

    public ViewFinder(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // False keeps the view detached; the container only supplies layout params.
        contentView = inflater.inflate(layoutId, container, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public View getRootView() {
        return contentView;
    }
}
