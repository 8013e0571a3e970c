/*
 * Lets the user pick one of three refund reasons and submit a refund for an order or one of its
 * sub-orders. The order and an optional sub-order come from the arguments. The reason handlers
 * keep selectedReason and the selected states of the three views in step. The apply button sends
 * the reason code to JjkApi. On success it posts a refresh event and asks a hosting
 * OrderRefundActivity to show the result; otherwise it toasts the message.
 */
package com.oblalix.jjk.user.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.event.RefreshEvent3;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.order.OrderRefundActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;

import io.rong.eventbus.EventBus;

public class OrderRefundApplyFragment extends BaseFragment {
    /**
     * Reason code sent with the refund request: 0, 1 or 2 for the first, second or third reason
     * view.
     */
    private int selectedReason;
    @BindView(R.id.refund_reason1)
    TextView refundReason1;
    @BindView(R.id.refund_reason2)
    TextView refundReason2;
    @BindView(R.id.refund_reason3)
    TextView refundReason3;

    private ProductEntity.OrderEntities orderEntity;
    private ProductEntity.OrderEntities.SubOrdersEntity subOrder;
    private Unbinder unbinder;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refund_apply_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Either entry may be absent; subOrder stays null when no sub-order was passed, and the
        // request then covers the whole order.
        if (getArguments() != null) {
            orderEntity = (ProductEntity.OrderEntities) getArguments().getSerializable("orderentity");
            subOrder = (ProductEntity.OrderEntities.SubOrdersEntity) getArguments().getSerializable("subordersEntity");
        }

        // Must run after binding because it touches the reason views; the first reason starts out
        // selected.
        selectDefaultReason();
        return view;
    }

    private void selectDefaultReason() {
        OnClickSelectReason1();
    }

    @OnClick(R.id.refund_reason1)
    public void OnClickSelectReason1() {
        selectedReason = 0;
        refundReason1.setSelected(true);
        refundReason2.setSelected(false);
        refundReason3.setSelected(false);
        updateReasonViews();
    }

    @OnClick(R.id.refund_reason2)
    public void OnClickSelectReason2() {
        selectedReason = 1;
        refundReason1.setSelected(false);
        refundReason2.setSelected(true);
        refundReason3.setSelected(false);
        updateReasonViews();
    }

    @OnClick(R.id.refund_reason3)
    public void OnClickSelectReason3() {
        selectedReason = 2;
        refundReason1.setSelected(false);
        refundReason2.setSelected(false);
        refundReason3.setSelected(true);
        updateReasonViews();
    }
    
    /**
     * Restyles all three views from their selected flags, so each click handler only has to set
     * the flags before calling this.
     */
    private void updateReasonViews() {
        updateReasonStyle(refundReason1);
        updateReasonStyle(refundReason2);
        updateReasonStyle(refundReason3);
    }

    private void updateReasonStyle(TextView reasonView) {
        // Selected views get the highlight drawable with white text; the others get the card
        // drawable with a fixed ARGB text colour.
        if(reasonView.isSelected()) {
            reasonView.setBackgroundResource(R.drawable.medicalrecord_import_button) ;
            reasonView.setTextColor(getResources().getColor(R.color.white));
        } else {
            reasonView.setBackgroundResource(R.drawable.shape_rect_card_with_circlecorner_bg);
            reasonView.setTextColor(0xcc404040);
        }
    }

    @OnClick(R.id.tv_refund_apply)
    public void onRefundApplyClick() {
        if (!canClick()) {
            return;
        }

        // A sub-order is refunded alone when one was passed, otherwise the whole order.
        JjkApi.getInstance().applyRefund(orderEntity.getOrderId(), subOrder == null ? null : subOrder.getSubOrderId(),
                selectedReason, orderEntity.getOrderType(), getActivity(), new ApiCallback<BaseCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult result) {
                if (result.isSuccess()) {
                    // Broadcasts RefreshEvent3(1) on the EventBus before switching the host to its
                    // result view.
                    EventBus.getDefault().post(new RefreshEvent3(1));
                    OrderRefundApplyFragment.this.refreshRefundActivity();
                } else {
                    ToastUtil.showShortToast(result.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShortToast(msg);
            }
        });
    }

    private void refreshRefundActivity() {
        // The callback can arrive after the fragment has left its activity, so getActivity() is
        // checked. The result mode is 1 for a whole-order refund and 2 for a sub-order refund.
        if (getActivity() != null && getActivity() instanceof OrderRefundActivity) {
            ((OrderRefundActivity)getActivity()).showRefundResult(subOrder == null ? 1 : 2);
        }
    }

    @OnClick(R.id.call_service)
    public void onCallService() {
        if (!canClick()) {
            return;
        }

        //拨打客服
        ReportUtil.callCheckupService(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references after the view hierarchy has been torn down.
        unbinder.unbind();
    }
}
