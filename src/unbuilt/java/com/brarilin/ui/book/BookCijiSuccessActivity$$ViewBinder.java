/*
 * Wires BookCijiSuccessActivity's views for ButterKnife: bind looks up the title TextView and the
 * two buttons in the given source object, stores the title in the target's field and sends
 * debounced clicks to moreGoodsClick and gohomeClick.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookCijiSuccessActivity$$ViewBinder<T extends BookCijiSuccessActivity>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // needs all three ids.
        target.mTilteView = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_topview_title, "field 'mTilteView'"), R.id.tv_topview_title, "field 'mTilteView'");
        ((View)finder.findRequiredView(obj, R.id.tv_see_book, "method 'moreGoodsClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.moreGoodsClick();
            }
        });
        ((View)finder.findRequiredView(obj, R.id.tv_gohome, "method 'gohomeClick'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.gohomeClick();
            }
        });
    }

    /**
     * Only the field is cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T bookcijisuccessactivity)
    {
        bookcijisuccessactivity.mTilteView = null;
    }
}
