/*
 * Finds one image view and the title and content text views of MealRecomDetailView and stores them
 * in its fields. Every id must exist under the given root, or the constructor throws. unbind nulls
 * the fields and throws if the bindings were already cleared.
 */
package com.oblalix.jjk.health.view;

import android.view.View;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class MealRecomDetailView_ViewBinding implements Unbinder {
    private MealRecomDetailView target;

    public MealRecomDetailView_ViewBinding(final MealRecomDetailView target, View source) {
        this.target = target;
        target.titileIv = Utils.findRequiredViewAsType(source, R.id.titile_iv, "field 'titileIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MealRecomDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titileIv = null;
        target.titleTv = null;
        target.contentTv = null;
    }
}
