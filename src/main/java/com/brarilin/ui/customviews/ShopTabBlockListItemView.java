/*
 * List row layout with an image, a title, a price, an original price and a bottom divider;
 * ShopTabBlockListItemView$$ViewBinder.bind sets these five package-visible fields and its unbind
 * clears them.
 */
package com.brarilin.ui.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;

public class ShopTabBlockListItemView extends RelativeLayout {

    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_oriprice)
    TextView tvOriPrice;
    @Bind(R.id.bottom_divider)
    View bottomDivider;

    protected ShopTabBlockListItemView() {
        super(null);
    }

}
