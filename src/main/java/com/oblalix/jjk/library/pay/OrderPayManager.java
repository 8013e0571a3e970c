/*
 * Runs a purchase in three steps against JjkApi. createOrder reports the new order. payOrder
 * fetches payment data and hands it to the Alipay or WeChat handler, and the payment outcome
 * starts a poll of the order status. Every step reports to the single PayFlowListener by code: 200
 * success, 210 pending, 401 a failed request or unusable reply, 402 a refusal or missing data, 403
 * a failed or unconfirmed payment, 404 canceled. The poll shares retryCount and lastRequestTime
 * across calls, and retries are posted on the main looper.
 */
package com.oblalix.jjk.library.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.OrderCreateResultV6Entity;
import com.oblalix.jjk.entity.OrderPayResultV6Entity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;

/**
 * Creates orders, starts payment and polls the order status.
 */
public class OrderPayManager {

    private boolean inProgress = false;
    /**
     * queryOrder resets this count to 0, and each query increments it before sending, so the first
     * request runs with 1.
     */
    private int retryCount;//轮询次数
    /**
     * Time of the latest query. notifyOrderStatus measures the retry delay from it.
     */
    private long lastRequestTime;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private PayFlowListener listener;

    public OrderPayManager(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PayFlowListener listener) {
        this.listener = listener;
    }

    /**
     * A refusal or a missing order toasts and reports 402. A failed request reports 401 with no
     * toast.
     */
    public void createOrder(CreateOrderV6Request request) {
        ApiCallback<OrderCreateResultV6Entity> callback = new ApiCallback<OrderCreateResultV6Entity>() {
            @Override
            public void onSuccess(OrderCreateResultV6Entity entity) {
                if (!entity.isSuccess()) {
                    ToastUtil.showShortToast(entity.jjk_resultMsg);
                    notifyCreateResult(402, null);
                } else if (entity.getJjk_result() == null) {
                    ToastUtil.showShortToast("未生成订单");
                    notifyCreateResult(402, null);
                } else {
                    notifyCreateResult(200, entity.getJjk_result());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                notifyCreateResult(401, null);
            }

        };

        JjkApi.getInstance().createOrder(request, callback);
    }

    /**
     * 200 goes to the listener before the payment app is launched. The final outcome arrives later
     * through onOrderStatus.
     */
    public void payOrder(String orderId, String payType) {
        ApiCallback<OrderPayResultV6Entity> callback = new ApiCallback<OrderPayResultV6Entity>() {
            @Override
            public void onSuccess(OrderPayResultV6Entity entity) {
                if (!entity.isSuccess()) {
                    ToastUtil.showShortToast(entity.jjk_resultMsg);
                    notifyPayResult(402, null);
                } else if (entity.getJjk_result() == null) {
                    ToastUtil.showShortToast("未生成支付签名");
                    notifyPayResult(402, null);
                } else {
                    notifyPayResult(200, entity);
                    dispatchPayment(payType, entity, orderId);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showShortToastById(R.string.usercenter_net_exception);
                notifyPayResult(401, null);
            }

        };

        JjkApi.getInstance().payOrder(orderId, payType, callback);
    }

    /**
     * 轮训查询一次订单
     *
     * @param orderId 订单id
     */
    public void queryOrder(final String orderId) {
        // Passing true starts a fresh count, so an earlier poll cannot shorten this one.
        queryOrderStatus(true, orderId);
    }

    /**
     * Status 1 counts as pending and 2 as paid; any other status ends the poll with 403. Pending
     * is reported as 210 only while retryCount is below 3. Counts 1 and 2 therefore retry, and a
     * third pending reply becomes 403.
     */
    public void queryOrderStatus(boolean init, final String orderId) {
        if (init) {
            retryCount = 0;
        }
        retryCount++;
        lastRequestTime = System.currentTimeMillis();

        ApiCallback<ProductEntity.OrderEntitiesResult> callback = new ApiCallback<ProductEntity.OrderEntitiesResult>() {

            @Override
            public void onSuccess(ProductEntity.OrderEntitiesResult entity) {
                if (entity == null || !entity.isSuccess() || entity.getJjk_result() == null) {
                    notifyOrderStatus(401, null);
                    return;
                }
                ProductEntity.OrderEntities order = entity.getJjk_result();
                switch (order.getStatus()) {
                    case 1:
                        //check retry count
                        if (retryCount < 3) {
                            notifyOrderStatus(210, order);
                        } else {
                            notifyOrderStatus(403, null);
                        }
                        break;
                    case 2:
                        notifyOrderStatus(200, order);
                        break;
                    default:
                        notifyOrderStatus(403, null);
                        break;
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                notifyOrderStatus(401, null);
            }
        };

        JjkApi.getInstance().queryOrderEntities(orderId, callback);
    }

    //==============wx===============

    public void handleWxCallback(Intent intent) {
        // onResp of the shared WeixinHandler fires the callback set in payWithWeixin only once
        // this intent is passed in.
        WeixinHandler.getInstance().handleIntent2(intent);
    }

    //==============private===============

    private static class PendingPay {
        public final OrderPayResultV6Entity payResult;
        public final String tradeNo;

        PendingPay(OrderPayResultV6Entity result, String tradeNo) {
            this.payResult = result;
            this.tradeNo = tradeNo;
        }
    }

    /**
     * Any type other than these three makes dispatchPayment return without paying.
     */
    private boolean isSupportedPayType(String type) {
        switch (type) {
            case "alipay":
            case "unionpay":
            case "wxpay":
                return true;
        }
        return false;
    }

    private void dispatchPayment(String type, OrderPayResultV6Entity result, final String orderId) {
        if (!isSupportedPayType(type)) {
            return;
        }
        PendingPay pendingPay = new PendingPay(result, result.getTradeNo());
        switch (type) {
            case "alipay":
                payWithAlipay(pendingPay, orderId);
                break;
            case "wxpay":
                payWithWeixin(pendingPay, orderId);
                break;
            case "unionpay":
                break;
        }
    }


    /**
     * Uses a new AlipayHandler per payment, and its callback clears itself after one result.
     * SUCCESS and ONGOING both start a poll, so the order's server status decides the final code.
     */
    private void payWithAlipay(PendingPay pendingPay, final String orderId) {
        AlipayHandler.AlipayPayRequest request = new AlipayHandler.AlipayPayRequest();
        request.tradeNo = pendingPay.tradeNo;
        request.orderInfo = pendingPay.payResult.getResultStr();
        final AlipayHandler handler = new AlipayHandler(activity);
        handler.setCallback(new AlipayHandler.AlipayPayCallback() {
            @Override
            public void onPayResult(AlipayHandler.PayStatus result, String info) {
                switch (result) {
                    case SUCCESS:
                        queryOrder(orderId);
                        break;
                    case ONGOING:
                        queryOrder(orderId);
                        break;
                    case CANCELED:
                        notifyOrderStatus(404, null);
                        break;
                    case NETWORK_ERROR:
                        notifyOrderStatus(401, null);
                        break;
                    default:
                        notifyOrderStatus(403, null);
                        break;
                }
                handler.setCallback(null);
            }
        });

        handler.pay2(request);
    }

    /**
     * Sets the callback on the shared instance, replacing any callback set earlier. The callback
     * removes itself after the first result.
     */
    private void payWithWeixin(PendingPay pendingPay, final String orderId) {
        WeixinHandler.WeixinPayRequest request = new WeixinHandler.WeixinPayRequest();
        request.tradeNo = pendingPay.tradeNo;
        request.payInfo = pendingPay.payResult.getResultObj();
        WeixinHandler.getInstance().setCallback(new WeixinHandler.WeixinPayCallback() {
            @Override
            public void onPayResult(WeixinHandler.PayStatus result) {
                switch (result) {
                    case SUCCESS:
                        queryOrder(orderId);
                        break;
                    case CANCELED:
                        notifyOrderStatus(404, null);
                        break;
                    case NETWORK_ERROR:
                        notifyOrderStatus(401, null);
                        break;
                    default:
                        notifyOrderStatus(403, null);
                        break;
                }
                WeixinHandler.getInstance().setCallback(null);
            }
        });
        WeixinHandler.getInstance().pay(request);
    }

    private void notifyCreateResult(int code, ProductEntity.OrderCreateEntity order) {
        if (listener != null) {
            listener.onCreateResult(code, order);
        }
    }

    private void notifyPayResult(int code, OrderPayResultV6Entity result) {
        if (code != 200) inProgress = false;
        if (listener != null) {
            listener.onPayResult(code, result);
        }

    }

    /**
     * Schedules the next query instead of informing the listener when the code is 210 and
     * retryCount is below 3. The delay is lastRequestTime + 2^retryCount ms minus now, floored at
     * 0. For example, count 2 and a reply 1 ms after the request gives 3 ms. A 401 below that
     * count has no order, so it is reported at once. With no listener set, no retry is scheduled
     * either.
     */
    private void notifyOrderStatus(int code, ProductEntity.OrderEntities order) {
        inProgress = false;
        if (listener != null) {
            if ((code == 210 || code == 401) && retryCount < 3) {
                long delay = lastRequestTime + (long) Math.pow(2, retryCount) - System.currentTimeMillis();
                if (delay <= 0) delay = 0;
                if (order != null) {//轮询重试
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passing false keeps the count running toward 3.
                            OrderPayManager.this.queryOrderStatus(false, order.getOrderId() + "");
                        }
                    }, delay);
                } else {
                    OrderPayManager.this.listener.onOrderStatus(code, null);
                }
            } else {
                listener.onOrderStatus(code, order);
            }
        }

    }

    /**
     * onPayResult and onCreateResult get 200 with data, or 401 or 402 with null. onOrderStatus
     * gets only the poll's final code.
     */
    public interface PayFlowListener {

        void onPayResult(int code, OrderPayResultV6Entity data);

        void onOrderStatus(int code, ProductEntity.OrderEntities data);

        void onCreateResult(int code, ProductEntity.OrderCreateEntity order);

    }

}
