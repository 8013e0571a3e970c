/*
 * Connects GalleryActivity's view fields and its delete and finish click handlers to views in the
 * given source layout, and unbind later detaches them all. Each lookup is required, so a layout
 * lacking any of these ids fails when this object is constructed.
 */
package com.oblalix.jjk.health.medicalrecord.photo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;
    private View deleteView;
    private View finishView;


    public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'mTitleView'", TextView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.fl_empty, "field 'mEmptyView'");
        this.deleteView = Utils.findRequiredView(source, R.id.iv_delete, "method 'onDeleteClick'");
        // The debouncing listener collapses rapid repeated taps so the handler is not run twice in
        // a row for one burst of clicks.
        this.deleteView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onDeleteClick();
            }
        });
        this.finishView = Utils.findRequiredView(source, R.id.tv_album_finish, "method 'onFinishedClick'");
        this.finishView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onFinishedClick();
            }
        });
    }

    /**
     * Clears the activity's fields and both listeners so the views no longer reach the activity; a
     * second call throws because target is already null.
     */
    public void unbind() {
        GalleryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewPager = null;
            target.mTitleView = null;
            target.mEmptyView = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.finishView.setOnClickListener(null);
            this.finishView = null;
        }
    }
}
