/*
 * Shows the id of the order passed in the "orderentity" argument, after a fixed label, in a bound
 * text view.
 */
package com.oblalix.jjk.user.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.ProductEntity;

public class OrderRefundDetailFragment extends BaseFragment {
    private ProductEntity.OrderEntities orderEntity;
    @BindView(R.id.tv_orderId)
    TextView orderId;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refund_detail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any exception while reading or casting the argument is printed, and the inflated view is
        // still returned with the text left unset.
        try {
            if (getArguments() != null) {
                orderEntity = (ProductEntity.OrderEntities) getArguments().getSerializable("orderentity");
                if (orderEntity != null) {
                    orderId.setText("订单" + orderEntity.getOrderId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here matches the bind in onCreateView, so each recreated view gets a fresh
        // binding.
        unbinder.unbind();
    }

}
