/*
 * Binds the activity's title bar, title text and finish button to their views by id, and sends
 * debounced clicks on the finish button to the activity's onFinish. unbind sets the same three
 * fields back to null, so the activity no longer holds those views.
 */
package com.brarilin.ui.usercenterex;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UCenterFamilyDetailAct$$ViewBinder<T extends UCenterFamilyDetailAct> implements ButterKnife.ViewBinder<T> {
    public UCenterFamilyDetailAct$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.tvTopviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
        // This one view backs both the tvFinish field and the click handler, so its description
        // string names both.
        View finishView = (View) finder.findRequiredView(source, R.id.tv_finish, "field \'tvFinish\' and method \'onFinish\'");
        target.tvFinish = (TextView) finder.castView(finishView, R.id.tv_finish, "field \'tvFinish\'");
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinish();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.tvTopviewTitle = null;
        target.tvFinish = null;
    }

}
