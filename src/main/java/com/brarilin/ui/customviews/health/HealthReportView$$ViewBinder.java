/*
 * Binds the views of a HealthReportView to its fields and wires three click handlers, then clears
 * those fields again on unbind. bind looks up each view by resource id inside the source, casts it
 * to the field's type and assigns it. For the checkup row, the exception row and the root
 * container, it also attaches a listener that forwards clicks to the matching handler on the
 * target. unbind nulls the six view fields.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.oblalix.jjk.health.view.CheckupBodyView;

public class HealthReportView$$ViewBinder<T extends com.brarilin.ui.customviews.health.HealthReportView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.vReportBody = (CheckupBodyView) finder.castView((View) finder.findRequiredView(source, R.id.report_body, "field 'vReportBody'"), R.id.report_body, "field 'vReportBody'");
        target.medicalImgLock = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.medical_img_lock, "field 'medicalImgLock'"), R.id.medical_img_lock, "field 'medicalImgLock'");
        target.checkupDividerBetweenheader = (View) finder.findRequiredView(source, R.id.checkup_divider_betweenheader, "field 'checkupDividerBetweenheader'");
        View view;
        // One looked-up view both fills rlCheckup and takes the click listener, so its description
        // names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.rl_checkup, "field 'rlCheckup' and method 'onUnlockReport'");
        target.rlCheckup = (RelativeLayout) finder.castView(view, R.id.rl_checkup, "field 'rlCheckup'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so the
        // handler runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnlockReport();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.rl_exception, "field 'rlException' and method 'onExceptionEntry'");
        target.rlException = (RelativeLayout) finder.castView(view, R.id.rl_exception, "field 'rlException'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExceptionEntry();
            }
        });
        target.tvExceptionTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exception_total, "field 'tvExceptionTotal'"), R.id.tv_exception_total, "field 'tvExceptionTotal'");
        // The root container is looked up only for its click; no field holds it, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_checkup_root, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to their views.
        target.vReportBody = null;
        target.medicalImgLock = null;
        target.checkupDividerBetweenheader = null;
        target.rlCheckup = null;
        target.rlException = null;
        target.tvExceptionTotal = null;
    }
}
