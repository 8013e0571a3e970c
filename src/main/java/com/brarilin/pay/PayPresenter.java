package com.brarilin.pay;

import android.app.Activity;

import com.oblalix.jjk.entity.OrderPayResultV6Entity;
import com.oblalix.jjk.entity.OrderProductEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.pay.CreateOrderV6Request;
import com.oblalix.jjk.library.pay.OrderPayManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Orders and payment of the older product pages, handed on to the program's OrderPayManager,
 * with its codes: 200 done, 210 still pending, 401 a request failed, 402 the server refused,
 * 403 failed or given up, 404 cancelled by the user. A new order is bought at once (the product
 * goes into a checkout row of its own, then the order is created from it); paying it goes through
 * WeChat or Alipay, and the order's state is then read back from the server.
 */
public class PayPresenter implements OrderPayManager.PayFlowListener {

    /** The older status of an order that is waiting for its payment. */
    public static final int STATUS_UNPAID = 2000;

    private final OrderPayManager manager;
    private PayCallback callback;
    private PayRequest request;
    private String orderId;
    private boolean confirming;

    public PayPresenter(Activity activity) {
        manager = new OrderPayManager(activity);
        manager.setListener(this);
        if (activity instanceof PayCallback) {
            callback = (PayCallback) activity;
        }
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /** Creates an order of the request's product; the answer comes to onOrderCreated. */
    public void createOrder(final PayRequest request) {
        this.request = request;
        ReqHealthSaleItem item = new ReqHealthSaleItem();
        item.productId = String.valueOf(request.getProductId());
        item.productNum = String.valueOf(request.getQuantity());
        JjkApi.getInstance().addHealthSaleItems(Collections.singletonList(item), null, new ApiCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity result) {
                if (result == null || !result.isSuccess() || result.getJjk_result() == null || result.getJjk_result().isEmpty()) {
                    onCreateResult(402, null);
                    return;
                }
                OrderProductEntity.OrderProduct product = new OrderProductEntity.OrderProduct();
                product.carId = result.getJjk_result().get(0).carId;
                product.productNum = String.valueOf(request.getQuantity());
                OrderProductEntity group = new OrderProductEntity();
                group.couponId = request.getCouponId() == null ? OrderProductEntity.COUPON_NULL : request.getCouponId();
                group.cartItemList = Collections.singletonList(product);
                CreateOrderV6Request order = new CreateOrderV6Request();
                order.setOrderList(new ArrayList<>(Collections.singletonList(group)));
                manager.createOrder(order);
            }

            @Override
            public void onFailure(String msg) {
                onCreateResult(401, null);
            }
        });
    }

    /** Pays the request's order with its payment way; the answer comes to onPayResult. */
    public void pay(PayRequest request) {
        this.request = request;
        this.orderId = request.getOrderId();
        confirming = false;
        manager.payOrder(orderId, request.getPayType());
    }

    /** A payment app's result (the order id to read back): reads the order's state. */
    public void handlePayResult(String result) {
        confirming = false;
        manager.queryOrder(result != null ? result : orderId);
    }

    /** Reads the paid order back; the answer comes to onOrderDetailResult. */
    public void queryOrderDetail() {
        confirming = true;
        manager.queryOrder(orderId);
    }

    public void confirmPayResult() {
        queryOrderDetail();
    }

    @Override
    public void onCreateResult(int code, ProductEntity.OrderCreateEntity order) {
        if (order != null) {
            orderId = order.getOrderId();
        }
        if (callback != null) {
            callback.onOrderCreated(code, order == null ? null : new ProductEntity.ProductDetailEntity(order.getOrderId(),
                    STATUS_UNPAID, request.getProductId(), request.getQuantity(), request.getPayType(), String.valueOf(order.getPrice())));
        }
    }

    @Override
    public void onPayResult(int code, OrderPayResultV6Entity data) {
        // 200 only means the payment app was started; its outcome comes through onOrderStatus.
        if (code != 200 && callback != null) {
            callback.onPayResult(code, 0);
        }
    }

    @Override
    public void onOrderStatus(int code, ProductEntity.OrderEntities order) {
        if (callback == null) {
            return;
        }
        if (confirming) {
            callback.onOrderDetailResult(code, order == null ? null : new ProductEntity.ProductDetailEntity(order.getOrderId(),
                    order.getStatus(), request.getProductId(), order.getProductNum(), order.getPayType(), String.valueOf(order.getPrice())));
        } else {
            callback.onPayResult(code, 0);
        }
    }

    /** Told of each step: the order created, the payment's outcome, the paid order read back. */
    public interface PayCallback {

        void onPayResult(int status, int showType);

        default void onOrderCreated(int status, ProductEntity.ProductDetailEntity order) {
        }

        /** Screens that ask for no order detail leave this out. */
        default void onOrderDetailResult(int status, ProductEntity.ProductDetailEntity order) {
        }
    }
}
