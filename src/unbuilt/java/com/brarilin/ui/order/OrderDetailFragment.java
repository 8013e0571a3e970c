/*
 * Shows a single order: its status, purchased products, amounts, delivery address, invoice,
 * payment type, order number and time, plus bottom action buttons chosen by the order status. The
 * fragment first draws the order passed in its arguments, then asks the server for a fresh copy
 * and redraws when the reply arrives; an OrderRefreshEvent of type 1 triggers the same reload. All
 * drawing goes through refreshOrderView(), which reads the shared orderEntity field, so every
 * action reads whichever version of the order was loaded last. The refund flow sends orders placed
 * more than a year ago to a call-support dialog instead of the refund screen.
 */
package com.brarilin.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.ProductEntity;
import com.brarilin.entity.UserAddressEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.ui.book.BookActivity;
import com.brarilin.ui.customviews.OrderProductView;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderDetailFragment extends BaseOrderFragment {
    @Bind(R.id.tv_status_des)
    TextView tvOrderStatus;
    //地址布局
    @Bind(R.id.address_layout)
    RelativeLayout rlAddressLayout;
    @Bind(R.id.user_name)
    TextView tvAddressName;
    @Bind(R.id.user_phone)
    TextView tvAddressPhone;
    @Bind(R.id.address_detail)
    TextView tvAddressDetail;
    //产品布局
    @Bind(R.id.product_layout)
    LinearLayout llProductLayout;
    //支付类型
    @Bind(R.id.rl_paytype)
    RelativeLayout rlPayType;
    @Bind(R.id.tv_paytype)
    TextView tvPayType;
    //订单金额布局
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;//总计金额
    @Bind(R.id.tv_common_coupon_value)
    TextView ivCouponValue;//优惠券金额
    @Bind(R.id.tv_paid_price)
    TextView ivPaidPrice;//实付金额
    //订单号和时间
    @Bind(R.id.tv_order_num)
    TextView ivOrderNum;//订单号
    @Bind(R.id.tv_order_time)
    TextView ivOrderTime;//下单时间
    //底部布局
    @Bind(R.id.bottom_layout)
    RelativeLayout rlBottomLayout;
    @Bind(R.id.bottom_unpaid_layout)
    RelativeLayout rlBottomUnpaidLayout;
    @Bind(R.id.bottom_paid_layout)
    LinearLayout rlBottomPaidLayout;
    @Bind(R.id.bottom_rebuy_layout)
    RelativeLayout rlBottomRebuyLayout;

    @Bind(R.id.tv_paid_refund)
    TextView tvPaidRefund;
    @Bind(R.id.tv_paid_appoint_detail)
    TextView tvPaidAppoint;
    @Bind(R.id.tv_checkup_book)
    TextView tvCheckupBook;
    //预约提示
    @Bind(R.id.apoint_indicaton_ll)
    LinearLayout apointIndicatonLl;
    //发票
    @Bind(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;

    private boolean fromOrder = false;
    private Context context;

    /**
     * The order currently on screen. It starts as the "orderentity" argument and is replaced by
     * the server copy when a detail request succeeds. Loading and the action handlers dereference
     * it, so the argument must be present.
     */
    private ProductEntity.OrderEntities orderEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        // Views are bound before initViews(), because the first refresh writes into them straight
        // away.
        ButterKnife.bind(this, rootView);
        // Registration here is paired with unregister in onDestroyView(), so events only reach a
        // fragment whose views exist.
        EventBus.getDefault().register(this);

        context = getActivity();
        if (getArguments() != null) {
            orderEntity = (ProductEntity.OrderEntities) (getArguments().getSerializable("orderentity"));
            fromOrder = getArguments().getBoolean("from_order");
        }

        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only type 1 reloads. The reload runs without the loading dialog and redraws through the
     * shared orderCallback.
     */
    public void onEventMainThread(OrderRefreshEvent event) {
        if (event.getType() == 1) {
            loadOrderDetail(false);
        }
    }

    private void initViews() {
        setTitle(R.string.product_details);

        // The request is started first, but the reply arrives later, so the next line draws the
        // argument's data at once and the reply redraws over it.
        loadOrderDetail(true);
        refreshOrderView();
    }

    private void refreshOrderView() {
        // Any exception while drawing is logged and stops the rest of the redraw, leaving the
        // views already updated as they are.
        try {
            if (null != orderEntity) {
                //订单状态
                tvOrderStatus.setText(orderEntity.getOrderStatusString());
                //购买的产品列表
                llProductLayout.removeAllViews();
                List<ProductEntity.OrderEntities.SubOrdersEntity> products = orderEntity.getSubOrders();
                if (null != products && products.size() > 0) {
                    // A divider goes after every product except the last. With 3 products the
                    // layout gets product, divider, product, divider, product.
                    for (int i = 0; i < products.size(); i++) {
                        ProductEntity.OrderEntities.SubOrdersEntity product = products.get(i);
                        OrderProductView orderView = new OrderProductView(context);
                        orderView.setData(product);
                        llProductLayout.addView(orderView);
                        if (i != products.size() - 1) {
                            llProductLayout.addView(createDividerView(context));
                        }
                    }
                }
                //订单金额
                tvTotalPrice.setText("" + (orderEntity.getPrice() + orderEntity.getCouponValue()));
                ivCouponValue.setText("-" + orderEntity.getCouponValue());
                ivPaidPrice.setText("" + orderEntity.getPrice());

                //地址
                String addressInfo = orderEntity.getAddress();
                // The address is held as a JSON string and parsed into UserAddressEntity. An empty
                // string hides the whole address block.
                if (!TextUtils.isEmpty(addressInfo)) {
                    rlAddressLayout.setVisibility(View.VISIBLE);
                    UserAddressEntity addressEntity = new Gson().fromJson(addressInfo, UserAddressEntity.class);
                    if (null != addressEntity) {
                        tvAddressName.setText(addressEntity.getContactName());
                        tvAddressPhone.setText(addressEntity.getContactPhone());
                        tvAddressDetail.setText(addressEntity.getFormatAddress());
                    }
                } else
                    rlAddressLayout.setVisibility(View.GONE);

                //发票
                if (orderEntity.hasInvoice()) {
                    rlInvoice.setVisibility(View.VISIBLE);
                    tvInvoiceTitle.setText(orderEntity.getInvoiceStr());
                } else
                    rlInvoice.setVisibility(View.GONE);
                //支付类型
                if ("wxpay".equalsIgnoreCase(orderEntity.getPayType())) {
                    tvPayType.setText(getActivity().getString(R.string.nocancer_wxpay));
                }else if("alipay".equalsIgnoreCase(orderEntity.getPayType())){
                    tvPayType.setText(getActivity().getString(R.string.nocancer_alipay));
                }
               //订单号和下单时间
                ivOrderNum.setText(orderEntity.getOrderId());
                ivOrderTime.setText(orderEntity.getCreatedTimestamp());
                //底部布局
                rlBottomLayout.setVisibility(View.GONE);
                switch (orderEntity.getStatus()) {
                    case 1://未付款
                        rlBottomLayout.setVisibility(View.VISIBLE);
                        rlBottomUnpaidLayout.setVisibility(View.VISIBLE);
                        rlBottomPaidLayout.setVisibility(View.GONE);
                        rlBottomRebuyLayout.setVisibility(View.GONE);
                        break;
                    case 2://已付款
                        rlBottomLayout.setVisibility(View.VISIBLE);
                        rlBottomUnpaidLayout.setVisibility(View.GONE);
                        rlBottomPaidLayout.setVisibility(View.VISIBLE);
                        rlBottomRebuyLayout.setVisibility(View.GONE);

                        // In the paid state, both optional buttons are reset to hidden before the
                        // sub-order checks. A redraw after the lists empty therefore hides them
                        // again.
                        tvPaidAppoint.setVisibility(View.GONE);
                        tvCheckupBook.setVisibility(View.GONE);
                        tvPaidRefund.setVisibility(View.VISIBLE);

                        //有对应的子订单时显示预约和检测码按钮
                        if (orderEntity.getCheckupBookSuborders().size() > 0) {
                            tvCheckupBook.setVisibility(View.VISIBLE);
                        }
                        if (orderEntity.getBarcodesSuborders().size() > 0) {
                            tvPaidAppoint.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private View createDividerView(Context context) {
        ImageView view = new ImageView(context);
        // The divider spans the full width and is half a dp tall, converted to pixels.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LoadingUtils.dp2px(0.5f)));
        view.setImageResource(R.color.v6_primary_divider);
        return view;
    }

    /**
     * 立即支付
     **/
    @OnClick(R.id.tv_immediate_pay)
    void payOrder() {
        Intent intent = new Intent(context, SelectPayActivity.class);
        // Despite its key name, only the order id is sent, together with the price and a fixed
        // type string.
        intent.putExtra("key_order_entity", orderEntity.getOrderId());
        intent.putExtra("key_price", orderEntity.getPrice());
        intent.putExtra("key_type", "type_normal");
        getActivity().startActivity(intent);
        // The pay screen is started before this page finishes, so the user continues on the
        // payment screen.
        finishPage();
    }

    private void hideLoading() {

    }

    /**
     * A single callback object is shared by every detail request, so both the first load and
     * event-driven reloads end in refreshOrderView().
     */
    private ResponseCallback2 orderCallback = new ResponseCallback2() {
        @Override
        public void onSuccess(String json) {

            hideLoading();

            LoadingUtils.dismissLoading();
            if (!TextUtils.isEmpty(json)) {
                ProductEntity.OrderEntitiesResult orderEntityResult = new Gson().fromJson(
                        json, ProductEntity.OrderEntitiesResult.class);
                // On a reply whose isSuccess() is false, the current order is kept and the screen
                // is still redrawn with it.
                if (orderEntityResult.isSuccess()) {
                    orderEntity = orderEntityResult.getJjk_result();
                }

                refreshOrderView();
            }

        }

        @Override
        public void onFailure(String json) {

            LoadingUtils.dismissLoading();
        }

        @Override
        public void onError() {


            LoadingUtils.dismissLoading();
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is set again whenever the hidden state changes, since a fragment shown above
        // this one may have changed it.
        setTitle(R.string.product_details);
    }

    /**
     * 平台电话
     */

    @OnClick(R.id.rl_contact_phone)
    public void onContactWithSupport() {
        LoadingUtils.callService(getActivity());
    }

    /**
     * 查看检测码
     */
    @OnClick(R.id.tv_paid_appoint_detail)
    public void onSeeBookCode() {
        addFragment(OrderBookcodesFragment.newInstance(orderEntity));
    }

    /**
     * 再次购买
     */
    @OnClick(R.id.tv_rebuy)
    public void onRebuy() {

    }

    /**
     * 打开体检预约
     */
    @OnClick(R.id.tv_checkup_book)
    public void onCheckBook() {
        Intent intent = new Intent(getActivity(), BookActivity.class);
        intent.putExtra("open_intent", "book_checkup");
        getActivity().startActivity(intent);
    }

    /**
     * 申请退款
     */
    @OnClick(R.id.tv_paid_refund)
    public void onPaidRefund() {
        requestRefund();
    }

    /**
     * 退货退款的流程，下单超过一年时提示联系客服
     */
    public void requestRefund() {
        // Orders older than one year go to the support dialog instead of the refund screen.
        if (isOrderOverOneYear()) {
            showCallServiceDialog("下单时间已超过一年，请联系客服完成退款流程，给您带来不便请谅解");
        } else
            startRefund();
    }

    public void startRefund() {
        // The refund screen opens only when checkAvailable() returns true. It receives the whole
        // order under "key_data".
        if (checkAvailable()) {
            Intent intent = new Intent(context, OrderRefundActivity.class);
            intent.putExtra("key_data", orderEntity);
            startActivity(intent);

        }
    }

    private boolean isOrderOverOneYear() {
        long nowDate = new Date().getTime();
        long orderDate;
        try {
            // The creation time must match "yyyy-MM-dd HH:mm:ss". On any parse failure the order
            // date is taken as now, which gives a zero age and allows the refund.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            orderDate = sdf.parse(orderEntity.getCreatedTimestamp()).getTime();
        } catch (Exception e) {
            orderDate = nowDate;
        }
        // The age limit is 365 × 24 × 60 × 60 × 1000 = 31,536,000,000 ms. An order created 366
        // days ago is over it; one created exactly 365 days ago is not, because the check is
        // strictly greater.
        long withNow = (nowDate - orderDate);
        // 365 天的毫秒数
        return withNow > 31536000000L;
    }

    private void loadOrderDetail(boolean isShowloading) {
        if (isShowloading)
            LoadingUtils.showLoading(getActivity(), "正在获取当前订单数据");

        // The request uses the current order's id, so orderEntity must already be set when this
        // runs.
        ApiClient.getInstance().getOrderDetail(orderEntity.getOrderId(), orderCallback);
    }

    private void showCallServiceDialog(String indication) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.usercenter_dialogue_update, null);
        TextView indication_txt = (TextView) dialogView.findViewById(R.id.indication_txt);
        TextView btn_negative = (TextView) dialogView.findViewById(R.id.btn_negative);
        TextView btn_positive = (TextView) dialogView.findViewById(R.id.btn_positive);

        indication_txt.setText(Html.fromHtml(LoadingUtils.formatHtml(indication)));
        // The negative button carries the call-support action and the positive button carries
        // cancel; both dismiss the dialog first.
        btn_negative.setText(R.string.call_service);
        btn_positive.setText(R.string.usercenter_cancel);

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LoadingUtils.callService(getActivity());
            }
        });

        dialog.show();
        // The custom view and the 280 dp width are applied only after show(), replacing the window
        // content the dialog set up when shown. The height is kept as the window already has it.
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().setLayout(LoadingUtils.dp2px(280.0f), dialog.getWindow().getAttributes().height);
    }

}
