/*
 * Binds the nine child views of a CheckupBodyView by id into the target's fields. The target's
 * root, images, weight and height texts, item list container and date text are all filled through
 * a required lookup followed by a cast, and unbind clears the same nine fields. Because every
 * lookup is required, one missing id makes bind fail with a message naming that field, and the
 * lookups after it are not run.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupBodyView$$ViewBinder<T extends CheckupBodyView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // rlRoot is the view whose background the style switch replaces, so it must be of a type
        // the cast accepts.
        view = finder.findRequiredView(source, R.id.checkup_body_rl, "field 'rlRoot'");
        target.rlRoot = finder.castView(view, R.id.checkup_body_rl, "field 'rlRoot'");
        view = finder.findRequiredView(source, R.id.img_weight_hook, "field 'imgWeightHook'");
        target.imgWeightHook = finder.castView(view, R.id.img_weight_hook, "field 'imgWeightHook'");
        view = finder.findRequiredView(source, R.id.img_weight, "field 'imgWeight'");
        target.imgWeight = finder.castView(view, R.id.img_weight, "field 'imgWeight'");
        view = finder.findRequiredView(source, R.id.img_height, "field 'imgHeight'");
        target.imgHeight = finder.castView(view, R.id.img_height, "field 'imgHeight'");
        view = finder.findRequiredView(source, R.id.iv_checkup_body, "field 'ivCheckupBody'");
        target.ivCheckupBody = finder.castView(view, R.id.iv_checkup_body, "field 'ivCheckupBody'");
        view = finder.findRequiredView(source, R.id.tv_checkup_body_weight, "field 'tvBodyWeight'");
        target.tvBodyWeight = finder.castView(view, R.id.tv_checkup_body_weight, "field 'tvBodyWeight'");
        view = finder.findRequiredView(source, R.id.tv_checkup_body_height, "field 'tvBodyHeight'");
        target.tvBodyHeight = finder.castView(view, R.id.tv_checkup_body_height, "field 'tvBodyHeight'");
        // llItems is the container that item rows are added to and removed from, so its id must
        // point to a LinearLayout for the cast to succeed.
        view = finder.findRequiredView(source, R.id.ll_items, "field 'llItems'");
        target.llItems = finder.castView(view, R.id.ll_items, "field 'llItems'");
        view = finder.findRequiredView(source, R.id.tv_regisdate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_regisdate, "field 'tvDate'");
    }

    /**
     * Once these fields are null, any later call on the target that restyles or refills the panel
     * would hit null views until bind runs again.
     */
    @Override public void unbind(T target) {
        target.rlRoot = null;
        target.imgWeightHook = null;
        target.imgWeight = null;
        target.imgHeight = null;
        target.ivCheckupBody = null;
        target.tvBodyWeight = null;
        target.tvBodyHeight = null;
        target.llItems = null;
        target.tvDate = null;
    }
}
