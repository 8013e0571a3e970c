package com.brarilin.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

/**
 * Lets the user pick one of three refund reasons and submit a refund request for the order passed
 * under "orderentity".
 */
public class OrderRefundApplyFragment extends BaseFragment {
    /**
     * The chosen reason index, 0 to 2, is sent to applyRefund as it stands. Each click handler
     * sets it together with the matching selected view, so the two stay in step.
     */
    private int selectedReason;
    @Bind(R.id.refund_reason1)
    TextView refundReason1;
    @Bind(R.id.refund_reason2)
    TextView refundReason2;
    @Bind(R.id.refund_reason3)
    TextView refundReason3;

    private ProductEntity.OrderEntities orderEntity;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refund_apply_fragment, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each register is paired with one
        // unregister.
        EventBus.getDefault().register(this);

        if (getArguments() != null) {
            orderEntity = (ProductEntity.OrderEntities) getArguments().getSerializable("orderentity");
        }

        // This must run after binding because it touches the reason views. It leaves reason 0
        // selected, so submitting without a tap sends 0.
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
        // Restyle only after all three selected flags are set, because updateReasonStyle reads
        // isSelected on each view.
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
    
    private void updateReasonViews() {
        updateReasonStyle(refundReason1);
        updateReasonStyle(refundReason2);
        updateReasonStyle(refundReason3);
    }

    private void updateReasonStyle(TextView reasonView) {
        if(reasonView.isSelected()) {
            reasonView.setBackgroundResource(R.drawable.medicalrecord_import_button) ;
            reasonView.setTextColor(getResources().getColor(R.color.white));
        } else {
            reasonView.setBackgroundResource(R.drawable.shape_rect_card_with_circlecorner_bg);
            reasonView.setTextColor(0xcc404040);
        }
    }

    // EventBus subscriber; no handling needed here
    public void onEventMainThread(OrderRefreshEvent event) {
    }

    @OnClick(R.id.tv_refund_apply)
    public void onRefundApplyClick() {
        // A click after detach is dropped, because the request needs getActivity() as its context.
        if (!isAttached()) {
            return;
        }

        ApiClient.getInstance().applyRefund(getActivity(), orderEntity.getOrderId(), selectedReason, 0, orderEntity.getOrderType(), new ResponseCallback() {
            @Override
            public void onResult(String response) {
                if (response != null) {
                    try {
                        Gson gson = new Gson();
                        BaseCommonResult result = gson.fromJson(response, BaseCommonResult.class);
                        if (result.isSuccess()) {
                            // Subscribers receive the refresh event before this screen switches to
                            // the result view.
                            EventBus.getDefault().post(new OrderRefreshEvent(1));
                            // The outer instance is named here because this code runs inside the
                            // anonymous callback.
                            OrderRefundApplyFragment.this.refreshRefundActivity();
                        } else {
                            ToastUtils.showToast(getActivity(), result.jjk_resultMsg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void refreshRefundActivity() {
        // The screen changes on success only when the host is OrderRefundActivity. Under any other
        // host nothing further happens.
        if (getActivity() != null && getActivity() instanceof OrderRefundActivity) {
            ((OrderRefundActivity)getActivity()).showRefundResult(orderEntity);
        }
    }

    @OnClick(R.id.call_service)
    public void onCallService() {
        if (!isAttached()) {
            return;
        }

        //拨打客服
        LoadingUtils.callService(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
