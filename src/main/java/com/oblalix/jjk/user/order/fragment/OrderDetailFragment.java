/*
 * Shows one order in full and runs the actions available on it. The order arrives in the fragment
 * arguments and is fetched again from the server. Every reply rebinds all views through
 * bindOrderInfo: prices, sub-order rows, address, logistics, remark, invoice, pay type and a
 * bottom action bar chosen by order status. Three fields hold shared state. `order` is replaced by
 * a successful refresh. `bookCodes` fills in later from its own request. `canBuyAgain` is set by
 * the VIP query and again by the pay and rebuy handlers. The fragment registers on the event bus
 * when its view is created and unregisters when the view is destroyed.
 */
package com.oblalix.jjk.user.order.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.event.RefreshEvent3;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.bean.AppointmentCodeEntity;
import com.oblalix.jjk.main.bean.RefundFailReasonBean;
import com.oblalix.jjk.shop.JJKProductPayActivity;
import com.oblalix.jjk.shop.view.OrderProductView;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.user.order.OrderRefundActivity;
import com.oblalix.jjk.user.order.SelectPayActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;
import com.oblalix.jjk.widget.dialog.MessageDialog;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderDetailFragment extends BaseFragment {
    @BindView(R.id.address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.user_name)
    TextView tvAddressName;
    @BindView(R.id.user_phone)
    TextView tvAddressPhone;

    @BindView(R.id.address_layout)
    RelativeLayout rlAddressLayout;
    @BindView(R.id.product_layout)
    LinearLayout llProductLayout;
    @BindView(R.id.note)
    TextView note;
    /**
     * Outer bottom action bar. bindOrderInfo hides it on every run and shows it again only for the
     * statuses listed in its switch.
     */
    @BindView(R.id.bottom_paid_layout)
    LinearLayout rlBottomLayout;

    @BindView(R.id.tv_order_num)
    TextView ivOrderNum;
    @BindView(R.id.tv_order_time)
    TextView ivOrderTime;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_common_coupon_value)
    TextView ivCouponValue;
    @BindView(R.id.tv_freight_value)
    TextView freight_value;
    @BindView(R.id.tv_full_reduction_value)
    TextView fullReduction;
    @BindView(R.id.tv_cash_back_value)
    TextView cashBack;
    @BindView(R.id.tv_paid_price)
    TextView ivPaidPrice;

    @BindView(R.id.layout_freight)
    RelativeLayout layout_freight;

    @BindView(R.id.tv_status_des)
    TextView tvOrderStatus;
    @BindView(R.id.tv_rebuy)
    RelativeLayout rlBottomRebuyLayout;
    /**
     * Whole-order refund button. Both the status switch and the final sub-order status loop in
     * bindOrderInfo decide whether it shows.
     */
    @BindView(R.id.tv_paid_refund)
    TextView tvPaidRefund;
    @BindView(R.id.tv_paid_appoint_detail)
    TextView tvPaidAppoint;
    @BindView(R.id.tv_checkup_book)
    TextView tvCheckupBook;
    @BindView(R.id.tv_Courier_type)
    TextView courierType;
    @BindView(R.id.tv_awb)
    TextView awb;
    @BindView(R.id.tv_immediate_pay)
    RelativeLayout rlBottomUnpaidLayout;
    /**
     * Amount-to-pay label. It is made visible only for the unpaid status text, and bindOrderInfo
     * never hides it again.
     */
    @BindView(R.id.need_pay)
    TextView needpay;
    @BindView(R.id.tv_courier_info)
    LinearLayout courierinfo;
    @BindView(R.id.layout_pay_select_transparent)
    LinearLayout bg;

    @BindView(R.id.edit_layout)
    RelativeLayout edit_layout;

    @BindView(R.id.rl_note)
    RelativeLayout rlNote;
    @BindView(R.id.tv_note_info)
    TextView tvNoteInfo;

    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;

    @BindView(R.id.tv_invoice_info)
    TextView tv_invoice_info;

    /**
     * Invoice detail row. This class only ever hides it, when the order has no invoice string.
     */
    @BindView(R.id.rl_invoice_info)
    RelativeLayout invoice_info;

    @BindView(R.id.rl_paytype)
    RelativeLayout rlPayType;
    @BindView(R.id.tv_paytype)
    TextView tvPayType;

    /**
     * Filled by payOrder and onRebuy from the cached VIP info. loadVipInfo uses local variables of
     * the same names and leaves these fields untouched.
     */
    private String continueBuy;
    private String isHealthMember;
    /**
     * Starts as the copy passed in the arguments. orderCallback replaces it whenever the server
     * reports success.
     */
    private ProductEntity.OrderEntities order;
    /**
     * Stays null until loadBookCodes gets a non-empty list. It decides whether the
     * appointment-code button shows and is passed to OrderBookcodesFragment.
     */
    private List<AppointmentCodeEntity.JjkResultBean> bookCodes;
    /**
     * Created on the first cancel request and reused by later ones.
     */
    private ConfirmDialog cancelDialog;
    private boolean fromOrder = false;
    private Context context;

    /**
     * The order of steps matters. Views are bound before the requests start because their
     * callbacks write to views. The arguments are read before initData because loadOrderDetail and
     * loadBookCodes use order.getOrderId() at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view has exactly one
        // registration.
        EventBus.getDefault().register(this);
        context = getActivity();
        if (getArguments() != null) {
            // The arguments must carry the order under "orderentity". Without it, `order` stays
            // null and initData fails on getOrderId().
            order = (ProductEntity.OrderEntities) getArguments().getSerializable("orderentity");
            fromOrder = getArguments().getBoolean("from_order");
        }
        initData();
        loadVipInfo();
        edit_layout.setVisibility(View.GONE);
        return view;
    }

    /**
     * Handles RefreshEvent3 posts from the bus. Only type 1 triggers a refetch, which rebinds the
     * views through orderCallback. Other types are ignored.
     */
    public void onEventMainThread(RefreshEvent3 event) {
        if (event.getType() == 1) {
            loadOrderDetail();
        }
    }

    /**
     * The two requests start together and may finish in either order, and each can call
     * bindOrderInfo. So binding runs up to twice and must give the same result whenever it
     * repeats.
     */
    private void initData() {
        setTitle(R.string.product_details);
        loadOrderDetail();
        loadBookCodes();
    }

    /**
     * Stores the codes and rebinds only when the result code is "0" and the list is non-empty. An
     * empty list or a failure leaves bookCodes null, so the appointment button stays hidden.
     */
    private void loadBookCodes() {
        JjkApi.getInstance().queryAppointmentCode(order.getOrderId(),this, new ApiCallback<AppointmentCodeEntity>() {

            @Override
            public void onSuccess(AppointmentCodeEntity entity) {
                if (entity.getJjkResultCode().equals("0")) {
                    if (entity.getJjkResult() != null && entity.getJjkResult().size() > 0) {
                        bookCodes = entity.getJjkResult();
                        bindOrderInfo();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * 查询会员状态，判断能否再次购买
     */
    private void loadVipInfo() {
        // After a reply with code "0", canBuyAgain becomes false only for a health member ("1")
        // with continueBuy "0" whose first sub-order has pType 14. Every other combination sets it
        // to true. For example, member "1", continueBuy "0" and pType 12 gives true. A failure or
        // a null result keeps the current value, which starts as false.
        JjkApi.getInstance().queryIsVip(getActivity(), new ApiCallback<IsVipEntity>() {

            @Override
            public void onSuccess(IsVipEntity entity) {
                if (entity.getJjk_result() != null) {
                    if (entity.getJjk_resultCode().equals("0")) {
                        IsVipEntity.JjkResultBean vipInfo = entity.getJjk_result();
                        String continueBuy = vipInfo.getContinueBuy();
                        String isHealthMember = vipInfo.getIsHealthMember();
                        // Requires at least one sub-order and non-null flag strings. Either the
                        // argument copy or the refreshed order may be current at this moment.
                        if (isHealthMember.equals("1") && continueBuy.equals("0") && order.getSubOrders().get(0).getPType() == 14) {
                            canBuyAgain = false;
                        } else if (isHealthMember.equals("1") && continueBuy.equals("1")) {
                            canBuyAgain = true;
                        } else {
                            canBuyAgain = true;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Gates payOrder and onRebuy. It starts false, so both handlers refuse unless loadVipInfo or
     * the cached VIP info has set it to true.
     */
    boolean canBuyAgain =false;

    /**
     * Called from orderCallback and loadBookCodes. It does nothing while order is null, and every
     * visibility it depends on is set again on each run.
     */
    private void bindOrderInfo() {
        edit_layout.setVisibility(View.GONE);

        if (order != null) {
            // 转化字符串
            String str = "\u00A5" + String.format(Locale.US, "%.2f", order.getTotalPrice());
            // 转成SpannableString
            SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
            // The currency sign and integer part are drawn at 16sp, and the decimal point and
            // cents at 14sp. For 128.5, "¥128.50" splits into "¥128" and ".50".
            if (str.contains(".")) {
                // Locale.US guarantees "." as the decimal separator, so indexOf(".") always finds
                // the split point. The two ranges [0, dot) and [dot, length) together cover the
                // whole string with no overlap.
                spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str.indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvTotalPrice.setText(spannableString);

            // Discounts are shown with a leading minus sign. A coupon of 10 gives "-¥10.00", drawn
            // as "-¥10" at 16sp and ".00" at 14sp.
            String str0 = "-\u00A5" + String.format(Locale.US, "%.2f", order.getCouponValue());
            // 转成SpannableString
            SpannableStringBuilder spannableString0 = new SpannableStringBuilder(str0);
            if (str0.contains(".")) {
                spannableString0.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str0.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString0.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str0.indexOf("."), str0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ivCouponValue.setText(spannableString0);

            // The system reduction uses the same format as the coupon line.
            String str7 = "-\u00A5" + String.format(Locale.US, "%.2f", order.getSystemReduceValue());
            //满减金额
            SpannableStringBuilder spannableString7 = new SpannableStringBuilder(str7);
            if (str0.contains(".")) {
                spannableString7.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str7.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString7.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str7.indexOf("."), str7.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            fullReduction.setText(spannableString7);

            // The cash-back value also gets a minus sign and the same two-size split.
            String str8 = "-\u00A5" + String.format(Locale.US, "%.2f", order.getCashBackValue());
            //返现金额
            SpannableStringBuilder spannableString8 = new SpannableStringBuilder(str8);
            if (str0.contains(".")) {
                spannableString8.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str8.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString8.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str8.indexOf("."), str8.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cashBack.setText(spannableString8);

            // getPrice() is the amount actually paid. The same value feeds the amount-to-pay
            // label, the payment screen and refund tracking.
            String str1 = "\u00A5" + String.format(Locale.US, "%.2f", order.getPrice());
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(str1);
            if (str1.contains(".")) {
                spannableString1.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str1.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str1.indexOf("."), str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ivPaidPrice.setText(spannableString1);

            tvOrderStatus.setText(order.getOrderStatusString());
            // Freight is always shown as zero here; no order field is read for it.
            String str2 = "\u00A50.00";
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(str2);
            if (str2.contains(".")) {
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str2.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str2.indexOf("."), str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            freight_value.setText(spannableString2);
            // This check compares the status text with a literal, while the bottom bar below
            // switches on the numeric status.
            if ("未付款".equals(order.getOrderStatusString())) {
                needpay.setVisibility(View.VISIBLE);
                String str3 = "\u00A5" + String.format(Locale.US, "%.2f", order.getPrice());
                SpannableStringBuilder spannableString3 = new SpannableStringBuilder(str3);
                if (str3.contains(".")) {
                    spannableString3.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16)), 0, str3.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString3.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14)), str3.indexOf("."), str3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                needpay.setText(spannableString3);
            }
            // Clearing first is required because bindOrderInfo can run several times. Without it,
            // each refresh would append a second set of rows.
            llProductLayout.removeAllViews();
            final List<ProductEntity.OrderEntities.SubOrdersEntity> subOrders = order.getSubOrders();
            if (subOrders != null && subOrders.size() > 0) {
                for (int i = 0; i < subOrders.size(); i++) {
                    final ProductEntity.OrderEntities.SubOrdersEntity subOrder = subOrders.get(i);
                    OrderProductView productView = new OrderProductView(context);
                    // Refund is enabled on a row only when refundable is exactly "1". A null or
                    // any other value disables it. The third argument is always 2.
                    if (subOrder.getRefundable() != null) {
                        if (subOrder.getRefundable().equals("1")) {
                            productView.bindData(subOrder, true, 2);
                        } else {
                            productView.bindData(subOrder, false, 2);
                        }
                    } else {
                        productView.bindData(subOrder, false, 2);
                    }
                    llProductLayout.addView(productView);
                    // Dividers go only between rows. Three sub-orders give product, divider,
                    // product, divider, product.
                    if (i != subOrders.size() - 1) {
                        llProductLayout.addView(createDividerView(context));
                    }
                    // Each listener captures its own final subOrder, so the refund screen gets
                    // that row's sub-order. onPaidRefund passes null instead, for the whole order.
                    productView.setListenr(new OrderProductView.OnRefundClickListener() {
                        @Override
                        public void onRefundClick() {
                            startRefund(subOrder);
                        }
                    });
                    productView.setOnFailReasonClickListenr(new OrderProductView.OnFailReasonClickListener() {
                        @Override
                        public void onFailReasonClick() {
                            showRefundFailReason(subOrder);
                        }
                    });
                }
            }

            // The address is stored as a JSON string and parsed with Gson into UserAddressEntity.
            // If parsing yields null, the layout is still shown but keeps its earlier texts.
            String addressStr = order.getAddress();
            if (!TextUtils.isEmpty(addressStr)) {
                rlAddressLayout.setVisibility(View.VISIBLE);
                UserAddressEntity address =
                        new Gson().fromJson(addressStr, UserAddressEntity.class);
                if (address != null) {
                    tvAddressName.setText(address.getContactName());
                    tvAddressPhone.setText(address.getContactPhone());
                    tvAddressDetail.setText(address.getFormatAddress());
                }
            } else {
                rlAddressLayout.setVisibility(View.GONE);
            }


            // The logistics block is keyed only on the bill number. The company name is shown even
            // when it is empty.
            if (!TextUtils.isEmpty(order.getLogisticsBillNo())) {
                courierinfo.setVisibility(View.VISIBLE);
                courierType.setText(order.getLogisticsCompanyName());
                awb.setText(order.getLogisticsBillNo());
            } else {
                courierinfo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(order.getRemark())) {
                rlNote.setVisibility(View.VISIBLE);
                tvNoteInfo.setText(order.getRemark());
            } else {
                rlNote.setVisibility(View.GONE);
            }

            // Visibility is keyed on getInvoiceStr(), but the title and content come from separate
            // getters.
            if (!TextUtils.isEmpty(order.getInvoiceStr())) {
                rlInvoice.setVisibility(View.VISIBLE);
                tvInvoiceTitle.setText(order.getInvoiceTitle());
                tv_invoice_info.setText(order.getInvoiceContent());
            } else {
                rlInvoice.setVisibility(View.GONE);
                invoice_info.setVisibility(View.GONE);
            }


            // The literal is the receiver of equalsIgnoreCase, so a null pay type falls through to
            // the hidden branch and "WXPAY" still matches. Each known type sets a fixed label.
            if ("wxpay".equalsIgnoreCase(order.getPayType())) {
                rlPayType.setVisibility(View.VISIBLE);
                tvPayType.setText("微信支付");
            } else if ("alipay".equalsIgnoreCase(order.getPayType())) {
                rlPayType.setVisibility(View.VISIBLE);
                tvPayType.setText("支付宝支付");
            } else {
                rlPayType.setVisibility(View.GONE);
            }


            ivOrderNum.setText(order.getOrderId());
            ivOrderTime.setText(order.getCreatedTimestamp());
            // The bar is hidden first, so statuses without a case (3, 8, 10 and others) end with
            // no bottom bar. Its child views keep whatever visibility they had before.
            rlBottomLayout.setVisibility(View.GONE);
            // Status 1 shows the pay actions. Statuses 2, 9 and 11 may show refund, checkup
            // booking and appointment codes. Statuses 4, 5 and 6 show rebuy. Status 7 hides
            // everything.
            switch (order.getStatus()) {
                case 1:
                    rlBottomLayout.setVisibility(View.VISIBLE);
                    rlBottomUnpaidLayout.setVisibility(View.VISIBLE);
                    tvPaidRefund.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.GONE);
                    tvPaidAppoint.setVisibility(View.GONE);
                    break;
                case 2:
                case 9:
                case 11:
                    rlBottomLayout.setVisibility(View.VISIBLE);
                    rlBottomUnpaidLayout.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.GONE);
                    tvCheckupBook.setVisibility(View.GONE);
                    // Refund starts allowed, and any single sub-order can forbid it with an empty
                    // refundable flag, a flag of "0", or a status above 4. Sub-orders with
                    // statuses 2 and 5 give false because 5 > 4.
                    boolean refundable = true;
                    for (ProductEntity.OrderEntities.SubOrdersEntity subOrdersEntity : order.getSubOrders()) {
                        if (subOrdersEntity.getRefundable()==null || TextUtils.isEmpty(subOrdersEntity.getRefundable())) {
                            refundable = false;
                        }
                        if(subOrdersEntity.getRefundable()!=null &&subOrdersEntity.getRefundable().equals("0")){
                            refundable = false;
                        }
                        if (subOrdersEntity.getSubOrderStatus() > 4) {
                            refundable = false;
                        }
                    }
                    if (refundable) {
                        tvPaidRefund.setVisibility(View.VISIBLE);
                    } else {
                        tvPaidRefund.setVisibility(View.GONE);
                    }

                    // getCheckupBookSuborders() must return a non-null list here.
                    if (order.getCheckupBookSuborders().size() > 0) {
                        tvCheckupBook.setVisibility(View.VISIBLE);
                    }

                    // Depends on loadBookCodes. If the codes arrive after the order, their own
                    // rebind shows this button then.
                    if (bookCodes != null && bookCodes.size() > 0) {
                        tvPaidAppoint.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    rlBottomLayout.setVisibility(View.VISIBLE);
                    rlBottomUnpaidLayout.setVisibility(View.GONE);
                    tvPaidRefund.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.VISIBLE);
                    tvCheckupBook.setVisibility(View.GONE);
                    tvPaidAppoint.setVisibility(View.GONE);
                    break;
                case 5:
                    rlBottomLayout.setVisibility(View.VISIBLE);
                    rlBottomUnpaidLayout.setVisibility(View.GONE);
                    tvPaidRefund.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.VISIBLE);
                    tvCheckupBook.setVisibility(View.GONE);
                    tvPaidAppoint.setVisibility(View.GONE);
                    break;
                case 6:
                    rlBottomLayout.setVisibility(View.VISIBLE);
                    rlBottomUnpaidLayout.setVisibility(View.GONE);
                    tvPaidRefund.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.VISIBLE);
                    tvCheckupBook.setVisibility(View.GONE);
                    tvPaidAppoint.setVisibility(View.GONE);
                    break;
                case 7:
                    rlBottomLayout.setVisibility(View.GONE);
                    rlBottomUnpaidLayout.setVisibility(View.GONE);
                    tvPaidRefund.setVisibility(View.GONE);
                    rlBottomRebuyLayout.setVisibility(View.GONE);
                    tvCheckupBook.setVisibility(View.GONE);
                    tvPaidAppoint.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Final pass that overrides the switch. The refund button survives only if every
            // sub-order has status 2 or 3. With statuses [2, 4], the second one hides it. The
            // return only ends this loop, since nothing follows it. An empty list leaves the
            // button as it was.
            for (ProductEntity.OrderEntities.SubOrdersEntity subOrdersEntity : order.getSubOrders()) {
                if (subOrdersEntity.getSubOrderStatus() == 2 || subOrdersEntity.getSubOrderStatus() == 3) {

                }else {
                    tvPaidRefund.setVisibility(View.GONE);
                    return;
                }
            }
        }
    }

    /**
     * Asks for the failure reason of one sub-order. With code "0" and a non-empty reason, the
     * reason appears in a MessageDialog. Any other code shows the server message as a toast, and a
     * request failure shows nothing.
     */
    private void showRefundFailReason(ProductEntity.OrderEntities.SubOrdersEntity subOrder) {
        JjkApi.getInstance()
                .queryRefundFailReason(order.getOrderId(), subOrder.getSubOrderId(), getActivity(),
                        new ApiCallback<RefundFailReasonBean>() {

                            @Override
                            public void onSuccess(RefundFailReasonBean drugListBaen) {
                                if (drugListBaen.getJjkResultCode().equals("0")) {
                                    if (drugListBaen.getJjkResult() != null && !TextUtils.isEmpty(drugListBaen.getJjkResult().getReason())) {
                                        MessageDialog messageDialog = new MessageDialog(getActivity());
                                        messageDialog.show();
                                        messageDialog.setMessage(drugListBaen.getJjkResult().getReason());
                                    }
                                } else {
                                    ToastUtil.showShortToast(drugListBaen.getJjkResultMsg());
                                }
                            }

                            @Override
                            public void onFailure(String errMsg) {

                            }
                        });
    }

    /**
     * Builds a full-width row 0.5dp high, converted to pixels, and filled with the gray color
     * resource. It is used between product rows.
     */
    private View createDividerView(Context context) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ReportUtil.dpToPx(0.5f)));
        view.setImageResource(R.color.gray_df);
        return view;
    }

    /**
     * Sends nothing by itself; the cancel request goes out only after the user confirms in the
     * dialog.
     */
    @OnClick(R.id.button_cancel_order)
    public void cancelOrder() {
        confirmCancelOrder();
    }

    /**
     * Recomputes canBuyAgain from the VIP info cached by SpConfigManager, using the same rule as
     * loadVipInfo. If no cache exists, or isHealthMember is neither "1" nor "0", the previous
     * value stays. For example, cached member "1", continueBuy "0" and first pType 14 give a toast
     * and no payment screen.
     */
    @OnClick(R.id.button_pay)
    void payOrder() {
        IsVipEntity.JjkResultBean vipInfo = SpConfigManager.getInstance().getVipInfo();
        if (vipInfo!=null){
            isHealthMember = vipInfo.getIsHealthMember();
            continueBuy = vipInfo.getContinueBuy();
            // Needs non-null cached flags and at least one sub-order.
            if (isHealthMember.equals("1") && continueBuy.equals("0") && order.getSubOrders().get(0).getPType() == 14) {
                canBuyAgain= false;
            } else if (isHealthMember.equals("1") && continueBuy.equals("1")) {
                canBuyAgain= true;
            } else if (isHealthMember.equals("0")) {
                canBuyAgain= true;
            }
        }
        if (!canBuyAgain) {
            ToastUtil.showShortToast("您已享用此服务，无需再次购买");
            return;
        }
        // Only the order id, the paid price and the mode key are passed; the payment screen gets
        // no full order object.
        Intent intent = new Intent(context, SelectPayActivity.class);
        intent.putExtra("key_order_entity", order.getOrderId());
        intent.putExtra("key_price", order.getPrice());
        intent.putExtra("key_type", "type_order_detail_pay");
        getActivity().startActivity(intent);
    }

    /**
     * Sets the title again on every hide or show change, so it is right whenever this fragment
     * becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setTitle(R.string.product_details);
    }

    /**
     * Unregistering before super keeps registrations balanced when the view is recreated and
     * onCreateView registers again.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.contact_with_support)
    public void onContactWithSupport() {
        ImSession.getInstance().startCustomerService(context, "3", "");
    }

    /**
     * Reachable only when bookCodes is non-empty, because bindOrderInfo shows this button only in
     * that case.
     */
    @OnClick(R.id.tv_paid_appoint_detail)
    public void onSeeBookCode() {
        changeFragment(OrderBookcodesFragment.newInstance(bookCodes));
    }

    /**
     * Applies the same purchase gate as payOrder. It then rebuilds the order as a cart request:
     * one item per sub-order, with the quantity as a string and source 1. A sub-order with sNum 3
     * becomes productNum "3".
     */
    @OnClick(R.id.tv_rebuy)
    public void onRebuy() {
        IsVipEntity.JjkResultBean vipInfo = SpConfigManager.getInstance().getVipInfo();
        if (vipInfo!=null){
            isHealthMember = vipInfo.getIsHealthMember();
            continueBuy = vipInfo.getContinueBuy();
            if (isHealthMember.equals("1")&& continueBuy.equals("0")&&order.getSubOrders().get(0).getPType()==14) {
               canBuyAgain= false;
            }else if (isHealthMember.equals("1")&& continueBuy.equals("1")){
                canBuyAgain= true;
            }else  if (isHealthMember.equals("0")){
               canBuyAgain= true;
            }
        }
        if (!canBuyAgain){
            ToastUtil.showShortToast("您已享用此服务，无需再次购买");
            return;
        }

        List<ReqHealthSaleItem> reqItems = new ArrayList<>();
        List<ProductEntity.OrderEntities.SubOrdersEntity> subOrders = order.getSubOrders();
        for (int i = 0; i < subOrders.size(); i++) {
            ReqHealthSaleItem healthSaleItem = new ReqHealthSaleItem();
            healthSaleItem.productId = subOrders.get(i).getProductId();
            healthSaleItem.productNum = String.valueOf(subOrders.get(i).getSNum());
            healthSaleItem.source =1;
            reqItems.add(healthSaleItem);
        }
        // Both callbacks hide this loading dialog, so it never stays on screen after the request
        // ends.
        showLoadingDialog();
        JjkApi.getInstance().addHealthSaleItems(reqItems, getActivity(), new ApiCallback<ShopCartEntity>() {

            @Override
            public void onSuccess(ShopCartEntity shopCartEntity) {
                hideLoadingDialog();
                // When the server rejects the request, its message is shown and the payment screen
                // is not opened.
                if (!shopCartEntity.isSuccess()) {
                    ToastUtil.showShortToast(shopCartEntity.jjk_resultMsg);
                    return;
                }
                ArrayList<ShopCartWrapEntity> products = new ArrayList<>();
                if (shopCartEntity.getJjk_result() != null) {
                    // Each returned cart item is converted to a ShopCartWrapEntity, keeping its
                    // order. A null result produces an empty list.
                    for (ShopCartEntity.ShopCartItemEntity temp : shopCartEntity.getJjk_result()) {
                        products.add(ShopCartWrapEntity.convertShopCart(temp));
                    }
                }
                Intent intent = new Intent(getActivity(), JJKProductPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", products);
                bundle.putSerializable("pay_checkinfo", null);
                bundle.putSerializable("pay_from", "type_normal");
                // The list sits inside a Bundle that is stored under the extra key "product". The
                // receiving screen must read the bundle first and then the "product" entry inside
                // it.
                intent.putExtra("product", bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(String errMsg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Opens the booking screen in checkup mode without passing any order data.
     */
    @OnClick(R.id.tv_checkup_book)
    public void onCheckBook() {
        Intent intent = new Intent(getActivity(), BookActivity.class);
        intent.putExtra("open_intent", "book_checkup");
        getActivity().startActivity(intent);
    }

    /**
     * Passing null means no sub-order extra is sent, so the refund screen works on the whole
     * order.
     */
    @OnClick(R.id.tv_paid_refund)
    public void onPaidRefund() {
        startRefund((ProductEntity.OrderEntities.SubOrdersEntity)null);
    }

    /**
     * Orders older than 365 days go to a customer-service dialog instead of a refund. Otherwise,
     * and only when canClick() returns true, the method tracks the refund, tracks one detail per
     * sub-order and opens the refund screen. The full order is always sent under "key_data".
     */
    public void startRefund(ProductEntity.OrderEntities.SubOrdersEntity subordersEntity) {
        if (isOverOneYear()) {
            showCustomerServiceDialog("下单时间已超过一年，请联系客服完成退款流程，给您带来不便请谅解");
            return;
        }
        if (canClick()) {
            String orderId = order.getOrderId();
            double totalPrice = order.getPrice();
            float couponValue = order.getCouponValue();
            // The coupon flag is couponValue != 0, and the invoice flag is a non-null invoice
            // content.
            SensorsTracker.trackRefund(orderId, totalPrice, couponValue == 0 ? false : true, order.getInvoiceContent() == null ? false : true,
                    null, order.getCouponValue(), order.getPayType());
            for (ProductEntity.OrderEntities.SubOrdersEntity subOrder : order.getSubOrders()) {
                // Each line total is unit price times quantity. A unit price of 99.5 with quantity
                // 2 gives 199.0.
                SensorsTracker.trackRefundDetail(order.getOrderId(),
                        order.getPrice(), String.valueOf(subOrder.getPType()), null, subOrder.getProductId(), subOrder.getName(),
                        subOrder.getUnitPrict(), subOrder.getSNum(), subOrder.getSCouponPrice(), order.getPayType(),
                        subOrder.getUnitPrict() * subOrder.getSNum());
            }

            Intent intent = new Intent(context, OrderRefundActivity.class);
            if(subordersEntity != null) {
                intent.putExtra("subordersEntity", subordersEntity);
            }
            intent.putExtra("key_data", order);
            startActivity(intent);
        }
    }

    /**
     * Parses the creation time with the default time zone. If parsing fails for any reason, the
     * fallback is now, so the difference is 0 and the method returns false. 31536000000 ms is 365
     * × 24 × 3600 × 1000, so leap days are not counted.
     */
    private boolean isOverOneYear() {
        long currentTimeMillis = new Date().getTime();
        // Starting from the current time means a failed parse can never mark the order as old.
        long orderTimeMillis = currentTimeMillis;
        try {
            orderTimeMillis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getCreatedTimestamp()).getTime();
        } catch (Exception e) {
            orderTimeMillis = currentTimeMillis;
        }
        // 365 天
        return currentTimeMillis - orderTimeMillis > 31536000000L;
    }

    /**
     * Shows the loading dialog and reuses the shared orderCallback. Callers include initData and
     * the type-1 refresh event.
     */
    private void loadOrderDetail() {
        showLoadingDialog();
        JjkApi.getInstance().queryOrderEntities(order.getOrderId(), orderCallback);
    }

    /**
     * Replaces order only when the server reports success, but rebinds in both cases. On a failed
     * result, the existing order is bound again. On a request failure, only the dialog is hidden.
     */
    private ApiCallback orderCallback = new ApiCallback<ProductEntity.OrderEntitiesResult>() {

        @Override
        public void onSuccess(ProductEntity.OrderEntitiesResult productEntities) {
            hideLoadingDialog();
            if (productEntities.isSuccess()) {
                order = productEntities.getJjk_result();
            }
            bindOrderInfo();
        }

        @Override
        public void onFailure(String errMsg) {
            hideLoadingDialog();
        }
    };

    /**
     * Builds a dialog from a custom layout. The negative button gets the call-service label and
     * calls support. The positive button gets the cancel label and only dismisses. The message is
     * formatted into HTML paragraphs and then rendered with Html.fromHtml.
     */
    private void showCustomerServiceDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.usercenter_dialogue_update, null);
        TextView indicationTxt = (TextView) dialogLayout.findViewById(R.id.indication_txt);
        TextView btnNegative = (TextView) dialogLayout.findViewById(R.id.btn_negative);
        TextView btnPositive = (TextView) dialogLayout.findViewById(R.id.btn_positive);
        indicationTxt.setText(Html.fromHtml(ReportUtil.formatHtmlParagraphs(message)));
        btnNegative.setText(R.string.call_service);
        btnPositive.setText(R.string.usercenter_cancel);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                // Reports the click to the analytics SDK after the dialog is dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                alertDialog.dismiss();
                ReportUtil.callMedicalRecordService(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        alertDialog.show();
        // Called after show(), once the window exists, so the custom layout replaces the default
        // alert content. The width is then fixed at 280dp and the height is kept.
        alertDialog.getWindow().setContentView(dialogLayout);
        alertDialog.getWindow().setLayout(ReportUtil.dpToPx(280), alertDialog.getWindow().getAttributes().height);
    }

    /**
     * The dialog is reused, but the listener is set again on every call. On confirm, the method
     * tracks the submission, tracks one detail per sub-order, shows a toast and sends the cancel
     * request. It leaves the screen only when the result code is "0" and the message equals
     * "success". Other results are silent, and a request failure shows its error message.
     */
    private void confirmCancelOrder() {
        if (cancelDialog == null) {
            cancelDialog = new ConfirmDialog(getActivity());
        }
        cancelDialog.show();
        cancelDialog.setTitleText("");
        cancelDialog.setMessage("订单一旦取消，将无法恢复，您确认要取消订单吗？", "确认", "取消");
        cancelDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                SensorsTracker.trackCancelOrderSubmit(order.getOrderId(),
                        order.getPrice(), order.getCouponValue() == 0 ? false : true, null, order.getCouponValue());
                for (ProductEntity.OrderEntities.SubOrdersEntity subOrder : order.getSubOrders()) {
                    SensorsTracker.trackCancelOrderSubmitDetail(order.getOrderId(),
                            order.getPrice(), String.valueOf(subOrder.getPType()), null, subOrder.getProductId(), subOrder.getName(),
                            subOrder.getUnitPrict(), subOrder.getSNum(), subOrder.getSCouponPrice(), subOrder.getUnitPrict() * subOrder.getSNum());
                }
                // This toast appears as soon as the request is sent, before the server answers.
                ToastUtil.showShortToast("提交成功，正在为您取消订单");
                JjkApi.getInstance().cancelOrderRequest(order.getOrderId(), context,
                        new ApiCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                if (result.getJjk_resultCode().equals("0")) {
                                    if ("success".equals(result.getJjk_resultMsg())) {
                                        SensorsTracker.trackCancelOrderSuccess(order.getOrderId(),
                                                order.getPrice(), order.getCouponValue() == 0 ? false : true, null, order.getCouponValue());
                                        for (ProductEntity.OrderEntities.SubOrdersEntity subOrder : order.getSubOrders()) {
                                            SensorsTracker.trackCancelOrderSuccessDetail(order.getOrderId(),
                                                    order.getPrice(), String.valueOf(subOrder.getPType()), null, subOrder.getProductId(), subOrder.getName(),
                                                    subOrder.getUnitPrict(), subOrder.getSNum(), subOrder.getSCouponPrice(), subOrder.getUnitPrict() * subOrder.getSNum());
                                        }
                                        // After a confirmed cancellation, the method tracks
                                        // success, tracks each sub-order's success, and then goes
                                        // back through the host activity.
                                        getActivity().onBackPressed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errMsg) {
                                ToastUtil.showShortToast(errMsg);
                            }
                        });
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
