/*
 * Hosts the order, booking and order-detail pages in one container and picks the first page from
 * the open_intent extra set by the static start methods. It is registered with BaseFragment as the
 * fragment host from onCreate to onDestroy. It shows each page's title in its top bar and swaps
 * pages through switchFragment, which hides the current page and records a back-stack step. The
 * detail page is chosen by order status, using the same status groups as MyProductFragment.
 */
package com.brarilin.ui.order;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;
import com.brarilin.util.ActivityUtil;
import com.brarilin.ui.BaseActivity2;

/**
 * 功能：我的订单、预约及订单详情Activity
 */
public class OrderMyProductActivity extends BaseActivity2 implements BaseFragment.FragmentHost {

    @Bind(R.id.tv_topview_title)
    protected TextView mTilteView;

    /**
     * Each start method sets open_intent to one of the values handleIntent looks for: order,
     * booking or order_detail.
     */
    public static void startOrderList(Context context) {
        Intent starter = new Intent(context, OrderMyProductActivity.class);
        starter.putExtra("open_intent", "order");
        context.startActivity(starter);
    }

    public static void startBookingList(Context context) {
        Intent starter = new Intent(context, OrderMyProductActivity.class);
        starter.putExtra("open_intent", "booking");
        context.startActivity(starter);
    }

    public static void startOrderDetail(Context context, ProductDetailEntity entity, boolean isFromDetailOrder) {
        Intent starter = new Intent(context, OrderMyProductActivity.class);
        starter.putExtra("open_intent", "order_detail");
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderentity", entity);
        bundle.putBoolean("from_order", isFromDetailOrder);
        // The entity and the flag travel in a Bundle stored under the orderentity extra, which
        // handleIntent unpacks with getBundleExtra.
        starter.putExtra("orderentity", bundle);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.register(this);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // After a restore the fragment manager brings back its pages, so the start page is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onDestroy() {
        BaseFragment.unregister(this);
        super.onDestroy();
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            switchFragment(null, new MyProductMainFragment());
        } else {
            String intentFlag = intent.getStringExtra("open_intent");
            // A null or unknown flag ends in the last branch, which shows the menu page.
            if (intentFlag != null && intentFlag.equals("order")) {
                    switchFragment(null, new MyProductFragment());

            } else if (intentFlag != null && intentFlag.equals("booking")) {
                    switchFragment(null, new MyProductWebFragment());

            } else if (intentFlag != null && intentFlag.equals("order_detail")) {
                // For order_detail the extra must hold the Bundle, or this line throws.
                ProductDetailEntity entity = (ProductDetailEntity) intent.getBundleExtra("orderentity").getSerializable("orderentity");
                openDetail(entity);
            } else {
                switchFragment(null, new MyProductMainFragment());
            }
        }
    }

    private void openDetail(ProductDetailEntity entity) {
        // Uses the same status groups as MyProductFragment.openDetail, but the page is added as
        // the first page with no back-stack entry; other statuses add nothing.
        switch (entity.getStatus()) {
            /**未支付**/
            case 1001:
            case 1002:
            case 2000:
            case 9090:
            case 9070:
                OrderUnpaidFragment orderuppage = new OrderUnpaidFragment();
                Bundle bundleorderun = new Bundle();
                bundleorderun.putInt("orderstatus", entity.getOrderStatus()); //此处是订单的状态
                bundleorderun.putSerializable("orderentity", entity);
                orderuppage.setArguments(bundleorderun);
                switchFragment(null, orderuppage);
                break;

            /**已经支付**/
            case 1003:
            case 9080:
            case 3000:
                ProductDetailFragment orderbopage = new ProductDetailFragment();
                Bundle bundleordeBo = new Bundle();
                bundleordeBo.putInt("orderstatus", entity.getOrderStatus()); //此处是订单的状态
                bundleordeBo.putSerializable("orderentity", entity);
                orderbopage.setArguments(bundleordeBo);
                switchFragment(null, orderbopage);
                break;
        }
    }

    @Override
    public void setTitle(String title) {
        // Pages set their titles through the host, and the titles land in the top bar.
        mTilteView.setText(title);
    }


    @OnClick(R.id.iv_back)
    public void onBackClick() {
        BaseFragment.goBack();
    }


    @Override
    public void switchFragment(BaseFragment cur_frag, final BaseFragment to_frag) {
        ActivityUtil.hideSoftInput(this);
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With a current page, that page is hidden rather than removed. The target is added the
        // first time and only shown after that, and the step goes on the back stack so back shows
        // the hidden page again. Without a current page, the target is just added if it is new,
        // with no back-stack entry.
        if (cur_frag != null) {
            if (!to_frag.isAdded()) {
                ft.hide(cur_frag).add(R.id.fragment_container, to_frag);
            } else {
                ft.hide(cur_frag).show(to_frag).isEmpty();
            }
            ft.addToBackStack((String) null);
        } else {
            if (!to_frag.isAdded()) {
                ft.add(R.id.fragment_container, to_frag);
            }
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // While entries remain, one is popped; only an empty stack lets the activity handle back
        // itself.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
