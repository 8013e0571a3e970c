/*
 * Grid cell layout holding an image, a title and a subtitle view;
 * ShopTabBlockGridItemView$$ViewBinder.bind assigns these three fields and its unbind clears them.
 */
package com.brarilin.ui.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;

public class ShopTabBlockGridItemView extends RelativeLayout{


    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_subtitle)
    TextView tvSubtitle;

    protected ShopTabBlockGridItemView() {
        super(null);
    }

}
