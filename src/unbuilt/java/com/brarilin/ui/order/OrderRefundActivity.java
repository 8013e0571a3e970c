/*
 * Hosts the refund flow in one container. On creation it reads the order from the intent and shows
 * the apply fragment; showRefundResult later swaps in the detail fragment for a given order. Each
 * step also updates the title, and both fragments receive the order under the "orderentity"
 * argument key.
 */
package com.brarilin.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ProductEntity.OrderEntities;
import com.brarilin.middleware.utils.KeyboardUtils;

public class OrderRefundActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    private OrderEntities orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund);
        // Binding must come before initData, which sets the title through mTilteView.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initData() {

        // Null if the intent carries no "key_data" extra; the value is passed to the fragment as
        // is.
        orderEntity = (OrderEntities) getIntent().getSerializableExtra("key_data");
        setTitleText(getString(R.string.order_refund_reason_title));
        OrderRefundApplyFragment fragment = new OrderRefundApplyFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", orderEntity);
        fragment.setArguments(args);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // The keyboard is hidden before the container's fragment is replaced, so it does not stay
        // open over the next screen.
        KeyboardUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public void showRefundResult(OrderEntities orderEntity) {
        setTitleText(getString(R.string.refund_result));
        OrderRefundDetailFragment fragment = new OrderRefundDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderentity", orderEntity);
        fragment.setArguments(args);
        showFragment(fragment);
    }

    private void setTitleText(String title) {
        mTilteView.setText(title);
    }
}
