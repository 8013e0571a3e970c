/*
 * Shows the shopping cart screen. After inflating the layout and binding views, it sets the title
 * and, on a fresh start only, places a ShopCartFragment in the container. Views are unbound in
 * onDestroy.
 */
package com.brarilin.ui.jjkproduct;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;

public class ShopCartActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        // Must follow setContentView so the title view already exists in the hierarchy.
        ButterKnife.bind(this);
        initView(savedInstanceState);

    }

    private void initView(Bundle savedInstanceState) {
        mTilteView.setText(R.string.shop_cart);
        // On restore the fragment manager brings back the fragment it already holds, so adding
        // another here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fg = getSupportFragmentManager().a();
            fg.a(R.id.container, new ShopCartFragment());
            fg.c();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
