/*
 * Hosts order screens as fragments in fragment_container. The "open_intent" extra picks the first
 * one: "order" opens OrderListFragment filtered by key_status_filter, and "order_detail" opens
 * OrderDetailFragment for an entity in a bundle. Any other value leaves the container empty. The
 * activity registers itself as the static navigator listener of BaseOrderFragment, so fragments
 * change the title and switch screens through updateTitle and switchFragment. It unregisters in
 * onDestroy.
 */
package com.brarilin.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.utils.KeyboardUtils;

public class OrderActivity extends com.brarilin.base.BaseActivity implements BaseOrderFragment.NavigatorListener {

    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before handleIntent creates fragments, so they can reach this activity from
        // the start.
        BaseOrderFragment.addNavigatorListener(this);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on every resume, while onDestroy removes it once.
        BaseOrderFragment.addNavigatorListener(this);
    }

    @Override
    protected void onDestroy() {
        BaseOrderFragment.removeNavigatorListener(this);
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        String openIntent = intent.getStringExtra("open_intent");
        if (openIntent != null && openIntent.equals("order")) {
            String order_status = intent.getStringExtra("key_status_filter");
            OrderListFragment orderListFragment = OrderListFragment.newInstance(order_status);
            switchFragment(null, orderListFragment);
        } else if (openIntent != null && openIntent.equals("order_detail")) {
            // Needs a bundle extra named "orderentity" holding the entity under the same key.
            Bundle bundle = intent.getBundleExtra("orderentity");
            ProductEntity.OrderEntities orderEntity = (ProductEntity.OrderEntities) bundle.getSerializable("orderentity");
            showOrderDetail(orderEntity);
        }
    }

    private void showOrderDetail(ProductEntity.OrderEntities orderEntity) {
        OrderDetailFragment detailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        // The status is passed as its own int argument beside the full entity.
        bundle.putInt("orderstatus", orderEntity.getStatus());
        bundle.putSerializable("orderentity", orderEntity);
        detailFragment.setArguments(bundle);
        switchFragment(null, detailFragment);
    }

    @Override
    public void updateTitle(String title) {
        mTilteView.setText(title);
    }

    /**
     * With from null this is the first screen: it is added with no back-stack entry. Otherwise
     * from is hidden and to is added, or shown if already added, and the step is pushed so back
     * can undo it.
     */
    @Override
    public void switchFragment(BaseOrderFragment from, BaseOrderFragment to) {

        // Hides the keyboard so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.fragment_container, to);
            } else {
                transaction.hide(from).show(to);
            }
            transaction.addToBackStack((String)null);
        } else {
            if (!to.isAdded()) {
                transaction.add(R.id.fragment_container, to);
            }
        }
        // commit schedules the transaction rather than running it at once.
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Any exception during back handling is swallowed, leaving the activity open.
        try {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ignore) {
        }
    }
}
