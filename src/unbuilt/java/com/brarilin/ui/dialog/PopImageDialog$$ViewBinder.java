/*
 * Wires the PopImageDialog in this package to its image view and close icon. bind finds each view
 * by id, casts it into the field, and makes a debounced click on the icon call close; unbind
 * clears both fields.
 */
package com.brarilin.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class PopImageDialog$$ViewBinder<T extends com.brarilin.ui.dialog.PopImageDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with the description text instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.pop_img, "field 'popImg'");
        target.popImg = finder.castView(view, R.id.pop_img, "field 'popImg'");
        view = finder.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'close'");
        target.imageClose = finder.castView(view, R.id.image_close, "field 'imageClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.popImg = null;
        target.imageClose = null;

    }
}
