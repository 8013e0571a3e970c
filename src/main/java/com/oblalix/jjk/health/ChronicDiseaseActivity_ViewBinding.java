/*
 * Binds four title-bar views of a ChronicDiseaseActivity from its view tree and clears them again.
 * The constructor looks up each id under source and stores the typed view in the matching field of
 * the activity. unbind nulls the same fields and may run only once.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ChronicDiseaseActivity_ViewBinding implements Unbinder {
    private ChronicDiseaseActivity target;

    public ChronicDiseaseActivity_ViewBinding(final ChronicDiseaseActivity target, View source) {
        this.target = target;
        target.llTitleEx = Utils.findRequiredViewAsType(source, R.id.img_tv_ll, "field 'llTitleEx'", LinearLayout.class);
        target.mImgMoreView = Utils.findRequiredViewAsType(source, R.id.img_title_indication, "field 'mImgMoreView'", ImageView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'mTitleView'", TextView.class);
        target.mTitleViewEx = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title_ex, "field 'mTitleViewEx'", TextView.class);
    }

    @Override
    public void unbind() {
        ChronicDiseaseActivity target = this.target;
        // A second unbind finds target already null and throws, so each construction must be
        // paired with exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llTitleEx = null;
        target.mImgMoreView = null;
        target.mTitleView = null;
        target.mTitleViewEx = null;
    }
}
