/*
 * Connects a PopImageDialog to its layout: the dialog's popImg and imageClose fields get their
 * views, and a debounced tap on imageClose calls close. unbind clears both fields and removes the
 * listener, and throws if it is called a second time.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class PopImageDialog_ViewBinding implements Unbinder {
    private PopImageDialog target;
    private View viewImageClose;

    public PopImageDialog_ViewBinding(final PopImageDialog target, View source) {
        this.target = target;
        View view;
        target.popImg = Utils.findRequiredViewAsType(source, R.id.pop_img, "field 'popImg'", ImageView.class);
        // One lookup supplies both the imageClose field and the view that carries the close
        // listener.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'close'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        PopImageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.popImg = null;
        target.imageClose = null;
        // viewImageClose is kept separately because target.imageClose was nulled just above, and
        // the listener still has to come off.
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
