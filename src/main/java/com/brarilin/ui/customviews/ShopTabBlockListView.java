/*
 * Block layout with a title image, a title text and a LinearLayout content container;
 * ShopTabBlockListView$$ViewBinder sets and clears these three fields.
 */
package com.brarilin.ui.customviews;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;

public class ShopTabBlockListView extends RelativeLayout {

    @Bind(R.id.iv_title)
    ImageView ivTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_content)
    LinearLayout lvContent;

    protected ShopTabBlockListView() {
        super(null);
    }

}
