/*
 * Renders one sub-order row and relays taps on its refund and fail-reason links to listeners the
 * owner sets. bindData fills the texts and decides which links show. The click handlers only
 * forward to the matching listener, so a tap before a listener is set is ignored.
 */
package com.oblalix.jjk.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.ProductEntity;

/**
 * One product of an order: name, unit price and number, with the refund entry of the order
 * detail (from 2) and the refund-fail reason link.
 */
public class OrderProductView extends RelativeLayout {
    /**
     * Sub-order status of a refund the server turned down.
     */
    private static final int STATUS_REFUND_FAILED = 5;

    private Context context;

    @BindView(R.id.product_photo)
    ImageView ivProductPhoto;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_product_refund)
    TextView tvProductRefund;
    @BindView(R.id.tv_product_fail_reason)
    TextView tvProductFailReason;

    /**
     * Both listeners are optional and can be replaced at any time; a null one silences its link.
     */
    private OnRefundClickListener refundListener;
    private OnFailReasonClickListener failReasonListener;

    public OrderProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_order_product, this);
        ButterKnife.bind(this);
    }

    /**
     * from 1 is the order list, 2 the order detail; only the detail offers a refund.
     */
    public void bindData(ProductEntity.OrderEntities.SubOrdersEntity subOrder, boolean refundable, int from) {
        // A null sub-order leaves every text and visibility as it was, so a reused row keeps its
        // previous content.
        if (subOrder != null) {
            tvProductName.setText(subOrder.getName());
            // Price and count are shown in their plain string form, with no formatting added.
            tvProductPrice.setText(subOrder.getUnitPrict() + "");
            tvProductCount.setText(subOrder.getSNum() + "");
            // Both conditions are needed, so a refundable product in the list (from 1) still hides
            // the link.
            tvProductRefund.setVisibility(refundable && from == 2 ? VISIBLE : GONE);
            // The fail-reason link depends only on the status, not on from or refundable.
            tvProductFailReason.setVisibility(subOrder.getSubOrderStatus() == STATUS_REFUND_FAILED ? VISIBLE : GONE);
        }
    }

    public void setListenr(OnRefundClickListener listener) {
        this.refundListener = listener;
    }

    public void setOnFailReasonClickListenr(OnFailReasonClickListener listener) {
        this.failReasonListener = listener;
    }

    @OnClick(R.id.tv_product_refund)
    void onRefundClick() {
        if (refundListener != null) {
            refundListener.onRefundClick();
        }
    }

    @OnClick(R.id.tv_product_fail_reason)
    void onFailReasonClick() {
        if (failReasonListener != null) {
            failReasonListener.onFailReasonClick();
        }
    }

    public interface OnRefundClickListener {
        void onRefundClick();
    }

    public interface OnFailReasonClickListener {
        void onFailReasonClick();
    }
}
