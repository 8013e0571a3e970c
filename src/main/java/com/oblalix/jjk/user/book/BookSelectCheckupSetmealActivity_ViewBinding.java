/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the exit
 * label, the group row and the confirm button to the activity's `onClick`. The constructor looks
 * up each required id in `source` and assigns it with the expected type. The three clickable views
 * are also kept in this object so that `unbind` can detach their listeners after clearing the
 * activity's fields. `unbind` works once; a second call throws.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class BookSelectCheckupSetmealActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by `unbind`, which doubles as the marker that the bindings were already cleared.
     */
    private BookSelectCheckupSetmealActivity target;

    /**
     * Held here as well, because `unbind` nulls the activity's copies before the listeners are
     * removed.
     */
    private View finishView;
    private View confirmView;
    private View groupView;

    public BookSelectCheckupSetmealActivity_ViewBinding(final BookSelectCheckupSetmealActivity target, View source) {
        this.target = target;

        View view;
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        // The untyped lookup comes first so the same view can be both cast into the field and
        // given a click listener. ButterKnife uses the description string in the error it raises
        // when the id is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
        target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
        finishView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a fast double tap reaches `onClick` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'll_group' and method 'onClick'");
        target.ll_group = Utils.castView(view, R.id.ll_group, "field 'll_group'", LinearLayout.class);
        groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_group_title = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tv_group_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onClick'");
        target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.arrow_iv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrow_iv'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
    }

    @Override
    public void unbind() {
        BookSelectCheckupSetmealActivity target = this.target;
        // Guards against a second call, after which the views held here would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopviewTitle = null;
        target.tv_finish = null;
        target.ll_group = null;
        target.tv_group_title = null;
        target.confirm_tv = null;
        target.arrow_iv = null;
        target.mRecyclerView = null;

        // Removing the listeners drops the anonymous click handlers, which keep a reference to the
        // activity.
        finishView.setOnClickListener(null);
        finishView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        groupView.setOnClickListener(null);
        groupView = null;
    }
}
