/*
 * Hosts the order screens in a single fragment container. The open_intent extra chooses between an
 * order list and the detail of one order. Fragments then move between screens through
 * switchFragment, which this activity supplies as the BaseFragment listener. BaseFragment is told
 * about the activity in onCreate and again in onResume, and told about its end in onDestroy, and
 * titles set by fragments go to the title view.
 */
package com.oblalix.jjk.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.user.order.fragment.OrderDetailFragment;
import com.oblalix.jjk.user.order.fragment.OrderListFragmentNew;
import com.oblalix.jjk.utils.IMEController;

public class OrderActivity extends BaseActivity implements BaseFragment.FragmentListener {



    @BindView(R.id.tv_title)
    protected TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment.onActivityCreate(this);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        handleIntent(getIntent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        BaseFragment.onActivityCreate(this);
    }

    @Override
    protected void onDestroy() {
        BaseFragment.onActivityDestory(this);
        super.onDestroy();
    }

   private void handleIntent(Intent intent) {

       // "order" opens the list and "order_detail" opens the detail of the order stored in the
       // orderentity bundle. Any other value, or no extra at all, leaves the container empty.
       String type = intent.getStringExtra("open_intent");
       if (type!= null && type.equals("order")) {
            OrderListFragmentNew fragment = new OrderListFragmentNew();
            switchFragment(null, fragment);
        } else if (type!=null && type.equals("order_detail")) {
            // For order_detail the bundle extra must be present, or getSerializable is called on
            // null.
            Bundle bundle =  intent.getBundleExtra("orderentity");
            ProductEntity.OrderEntities orderEntity= (ProductEntity.OrderEntities) bundle
                    .getSerializable("orderentity");
           showOrderDetail(orderEntity);
        }
    }
    /**
     * The order's status is passed as orderstatus next to the whole order.
     */
    private void showOrderDetail(ProductEntity.OrderEntities orderEntity) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderstatus", orderEntity.getStatus());
        bundle.putSerializable("orderentity", orderEntity);
        fragment.setArguments(bundle);
        switchFragment(null, fragment);
    }
    @Override
    public void switchFragment(BaseFragment fromFragment, BaseFragment toFragment) {
        if (!isFinishing()) {
            IMEController.hideKeyboard(this);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            if(fromFragment != null) {
                if (!toFragment.isAdded()) {
                    trans.hide(fromFragment).add(R.id.fragment_container, toFragment);
                } else {
                    trans.hide(fromFragment).show(toFragment);
                }
                trans.addToBackStack(null);
            } else {
                if(!toFragment.isAdded()) {
                    trans.add(R.id.fragment_container, toFragment);
                }
            }
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Pops one entry when there is one; otherwise back closes the activity as usual.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setTitleText(String title) {
        mTilteView.setText(title);
    }

    @Override
    public void setCancelVisible(boolean visible) {

    }

    @Override
    public void setBackVisible(boolean visible) {

    }

    @Override
    public void setRightVisible(boolean visible) {

    }


}
