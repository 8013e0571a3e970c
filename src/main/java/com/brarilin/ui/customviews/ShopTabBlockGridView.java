/*
 * Block layout with a title image, a title text and a FixedHighGridView for content;
 * ShopTabBlockGridView$$ViewBinder assigns the three fields and its unbind clears them.
 */
package com.brarilin.ui.customviews;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;
import com.oblalix.jjk.widget.FixedHighGridView;

public class ShopTabBlockGridView extends RelativeLayout {

    @Bind(R.id.iv_title)
    ImageView ivTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_content)
    FixedHighGridView lvContent;

    protected ShopTabBlockGridView() {
        super(null);
    }

}
