/*
 * Shows an order that has not been paid and lets the user pay it. onCreateView reads the order
 * from the "orderentity" argument and fills the views from its status, pay type, phone and price.
 * onBuy either sends a PayRequest through PayPresenter or, for statuses 9090 and 9070, opens
 * JJKProductPayActivity. The presenter answers in onPayResult, which for codes 200 and 210 asks
 * for the order again, and in onOrderDetailResult, which on 200 replaces this screen with
 * ProductDetailFragment. The paying field guards against repeat requests across these callbacks,
 * and a PaymentEvent makes the next onResume pop this screen.
 */
package com.brarilin.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.pay.PayPresenter;
import com.brarilin.pay.PayRequest;
import com.oblalix.jjk.library.pay.PayResultEvent;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.oblalix.jjk.entity.ProductEntity.ProductDetailEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.DateFormatUtil;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.shop.JJKProductPayActivity;

/**
 * 订单未支付页面
 */
public class OrderUnpaidFragment extends BaseFragment implements PayPresenter.PayCallback {
    /**
     * Views filled by the generated ViewBinder in ButterKnife.bind and nulled by
     * ButterKnife.unbind; they are only valid between those calls.
     */
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.nocancderorderId)
    TextView nocancderorderId;
    @Bind(R.id.order_status)
    TextView orderStatus;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_payType)
    TextView orderPayType;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.product_status_ll)
    LinearLayout productStatusLl;
    @Bind(R.id.submit_pay)
    TextView submitPay;
    /**
     * Static, so every instance of this fragment shares it: a PaymentEvent sets it and onResume
     * then leaves the screen, while each onCreateView clears it again.
     */
    private static boolean paid = false;

    /**
     * Order shown and paid for; set only from the arguments in onCreateView, and read by
     * bindOrderData, updateStatusViews and onBuy.
     */
    private ProductDetailEntity productDetail;

    /**
     * Created in onAttach with this fragment as its callback, so the presenter reports back
     * through onPayResult and onOrderDetailResult.
     */
    private PayPresenter payPresenter;

    /**
     * Blocks repeat payment attempts from onBuy. It is set just before a request goes out and
     * cleared when the request throws or ends with a code other than 200 and 210. Codes 200 and
     * 210 keep it set while the order is re-queried.
     */
    private boolean paying;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        View rootView;
        rootView = inflater.inflate(R.layout.product_unpaid_fragment, container, false);
        // Views must be bound before bindOrderData writes to them below.
        ButterKnife.bind(this, rootView);
        // onAttach has already registered this instance, and registering the same subscriber twice
        // makes EventBus throw, so the check skips a second registration.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
        setTitle(R.string.product_details);
        try {
            // Clears the shared flag so a payment seen by an earlier screen does not pop this one
            // on its first resume.
            paid = false;
            if (getArguments() != null) {
                // Uses the same key that showProductDetail writes for the fragment it opens.
                productDetail = (ProductDetailEntity) getArguments().getSerializable("orderentity");
            }
            bindOrderData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Fills the order views from productDetail: status views first, then id, creation time, pay
     * type, phone and price. An exception stops filling at that point and is logged, leaving the
     * later views with their layout text.
     */
    private void bindOrderData() {
        updateStatusViews();
        try {
            if (productDetail != null) {
                nocancderorderId.setText(productDetail.getOrderId());
                orderTime.setText(DateFormatUtil.formatTime(productDetail.getCreatedTimestamp()));
                // Only "wxpay" and "alipay" get a label, compared ignoring case; any other type
                // leaves the pay type view unchanged.
                if (productDetail.getPayType().equalsIgnoreCase("wxpay")) {
                    orderPayType.setText(getActivity().getString(R.string.nocancer_wxpay));
                } else if (productDetail.getPayType().equalsIgnoreCase("alipay")) {
                    orderPayType.setText(getActivity().getString(R.string.nocancer_alipay));
                }
                // A missing or empty phone on the order falls back to the logged-in user's number,
                // shown masked; the order's own phone is shown unchanged.
                if (productDetail.getPhoneNo() == null || "".equalsIgnoreCase(productDetail.getPhoneNo())) {
                    String number = UserEntity.getInstance().getmNumber();
                    if (number != null && !"".equals(number)) {
                        // Masks the five characters at indices 3 to 7, e.g. "13812345678" becomes
                        // "138*****678". Only those positions are replaced. A
                        // number shorter than 8 characters throws here, so the price line is
                        // skipped and the catch below logs it.
                        number = number.substring(0, 3) + "*****" + number.substring(8);
                        orderNumber.setText(number);
                    }
                } else {
                    orderNumber.setText(productDetail.getPhoneNo());

                }
                // The price is shown with a yuan sign in front, e.g. a price of 99 shows as "¥99".
                orderPrice.setText("¥" + productDetail.getPrice());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the order status to the text and colour of the status view and the pay button: 2000,
     * 1001 and 1002 read as unpaid with the pay label, 9090 as unpaid with the pay-again label,
     * and 9070 as refunded in green with the pay-again label. Any other status leaves both views
     * as the layout set them.
     */
    private void updateStatusViews() {
        if (productDetail.getStatus() == 2000 || productDetail.getStatus() == 1001 || productDetail.getStatus() == 1002) {
            submitPay.setText(getActivity().getString(R.string.immediate_pay));
            orderStatus.setText(getActivity().getString(R.string.order_status_unpaid));
            orderStatus.setTextColor(getResources().getColor(R.color.red_f3));
        } else if (productDetail.getStatus() == 9090) {
            orderStatus.setText(getActivity().getString(R.string.order_status_unpaid));
            orderStatus.setTextColor(getResources().getColor(R.color.red_f3));
            submitPay.setText(getActivity().getString(R.string.immediate_pay_again));
        } else if (productDetail.getStatus() == 9070) {
            submitPay.setText(getActivity().getString(R.string.immediate_pay_again));
            orderStatus.setText(R.string.refund_done);
            orderStatus.setTextColor(getResources().getColor(R.color.title_green));
        }
    }

    /**
     * Releases the EventBus subscription and the view bindings when the fragment itself is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread; it only records the payment, and the screen is left
     * in onResume once the user is back on it.
     */
    public void onEventMainThread(PaymentEvent event) {
        paid = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pops through the activity's fragment manager so the unpaid screen goes away after a
        // payment.
        if (paid) {
            getActivity().getFragmentManager().popBackStack();
        }
    }

    /** 显示订单详情 */
    private void showProductDetail(ProductDetailEntity entity) {
        // Removes this screen from the back stack first, so the detail fragment takes its place.
        getFragmentManager().popBackStack();
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderentity", entity);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        de.greenrobot.event.EventBus.getDefault().register(this);
        // The presenter gets the activity as context and this fragment as its callback, replacing
        // any presenter from an earlier attach.
        payPresenter = new PayPresenter(activity);
        payPresenter.setCallback(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here keeps events from reaching the fragment once its views are gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Passes the result carried by the event to the presenter to handle.
     */
    public void onEventMainThread(PayResultEvent event) {
        payPresenter.handlePayResult(event.result);
    }

    @OnClick(R.id.submit_pay)
    public void onBuy() {
        try {
            // A null pay type throws here and the outer catch logs it, so nothing is paid.
            String payWay = productDetail.getPayType();
            // Only alipay and wxpay are checked for an installed client; any other pay type goes
            // straight on.
            if (payWay.equalsIgnoreCase("alipay")) {
                if (!ToastUtil.isAlipayInstalled(getActivity())) {
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.no_cancer_not_install_pay));
                    // 没有安装支付宝
                    return;
                }
            } else if (payWay.equalsIgnoreCase("wxpay")) {
                if (!WeixinHandler.getInstance().isWxInstalled()) {
                    ToastUtil.showToast(getActivity(), getActivity().getString(R.string.weixin_no_client));
                    // 没有安装微信
                    return;
                }
            }
            // Set while a request is outstanding, so a second tap during payment returns here.
            if (paying) {
                return;
            }
            try {
                // These are the statuses that updateStatusViews shows with the pay label; they pay
                // the existing order through the presenter.
                if (productDetail.getStatus() == 2000 || productDetail.getStatus() == 1001 || productDetail.getStatus() == 1002) {
                    PayRequest request = new PayRequest();
                    request.setPayType(payWay);
                    request.setProductId(productDetail.getProductId());
                    request.setProductNum(productDetail.getProductNum());
                    request.setOrderId(productDetail.getOrderId());
                    // Set before pay, so an exception from pay or the progress dialog reaches the
                    // inner catch, which clears it again.
                    paying = true;
                    payPresenter.pay(request);
                    ToastUtil.showProgress(getActivity(), getResources().getString(R.string.jjk_loading_doctor));
                } else if (productDetail.getStatus() == 9090 || productDetail.getStatus() == 9070) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("backstatus", true);
                    bundle.putInt("productid", productDetail.getProductId());
                    getActivity().startActivity(new Intent(getActivity(), JJKProductPayActivity.class).putExtra("product", bundle));
                }
            } catch (Exception e) {
                paying = false;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayResult(int i, int retCode) {
        ToastUtil.dismissProgress();
        // Codes 200 and 210 confirm through queryOrderDetail, whose answer arrives in
        // onOrderDetailResult. Codes not listed dismiss the progress and allow paying again.
        switch (i) {
            case 200:
            case 210:
                ToastUtil.showProgress(getActivity(), getActivity().getString(R.string.nocancer_pay_confirm));
                payPresenter.queryOrderDetail();
                break;
            case 403:
            case 404:
                paying = false;
                break;
            case 401:
            case 402:
                paying = false;
                break;
            default:
                paying = false;
                break;
        }

    }

    @Override
    public void onOrderDetailResult(int i, ProductDetailEntity entity) {
        ToastUtil.dismissProgress();
        switch (i) {
            case 200:
                showProductDetail(entity);
                break;
            case 403:
            case 404:
                paying = false;
                break;
            case 401:
            case 402:
                paying = false;
                break;
        }
    }

}
