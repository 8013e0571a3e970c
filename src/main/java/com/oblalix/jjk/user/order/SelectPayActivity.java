/*
 * Lets the user pick WeChat Pay or Alipay for an order that already exists, then starts payment
 * through OrderPayManager. initData reads the order id, amount, order type and analytics values
 * from intent extras. The chosen channel is kept in payType, which starts as "wxpay". After the
 * outside payment flow, a PayResultEvent arrives over EventBus and triggers an order query. The
 * manager answers through onOrderStatus; on status 200 the activity records analytics and moves on
 * through navigateAfterPay. The back key opens a confirm dialog instead of closing, and the
 * EventBus registration made in onCreate is removed in onDestroy.
 */
package com.oblalix.jjk.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.OrderPayResultV6Entity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.event.AbnormalSaleUpdatedEvent;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.pay.OrderPayManager;
import com.oblalix.jjk.library.pay.PayResultEvent;
import com.oblalix.jjk.library.pay.WeixinHandler;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.user.book.ParentRecommendActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class SelectPayActivity extends BaseActivity implements OrderPayManager.PayFlowListener {
    @BindView(R.id.tv_title)
    TextView mTilteView;
    @BindView(R.id.textView_pay_select_money)
    protected TextView mTvPrice;
    //ali pay
    @BindView(R.id.layout_pay_select_ali)
    RelativeLayout layoutAli;
    //wei pay
    @BindView(R.id.layout_pay_select_wei)
    RelativeLayout layoutWei;
    @BindView(R.id.checkBox_pay_item_select_wei)
    ImageView checkBoxWei;
    @BindView(R.id.checkBox_pay_item_select_ali)
    ImageView checkBoxAli;
    @BindView(R.id.layout_pay_select_transparent)
    LinearLayout bg;
    private OrderPayManager payManager;
    /**
     * Always "wxpay" or "alipay". selectWei and selectAli set it, and it is passed unchanged to
     * the pay manager and to the analytics calls.
     */
    private String payType = "wxpay";
    private String orderType;
    private String orderEntity;
    /**
     * Falls back to 0 when the "key_price" extra is missing. It is used both for the price shown
     * and for the amount fields sent in tracking.
     */
    private double price;
    private ConfirmDialog abandonDialog;
    private String source;
    private boolean isBill;
    private boolean isCoupon;
    private String couponName;
    private double couponValue;
    private ArrayList<ShopCartWrapEntity> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    private void doPay(String orderEntity, String payType) {
        payManager.payOrder(orderEntity, payType);
    }

    private void initData() {
        source = getIntent().getStringExtra("source");
        orderEntity = getIntent().getStringExtra("key_order_entity");
        price = getIntent().getDoubleExtra("key_price", 0);
        isBill = getIntent().getBooleanExtra("isBill", false);
        isCoupon = getIntent().getBooleanExtra("isCoupon", false);
        couponName = getIntent().getStringExtra("couponName");
        couponValue = getIntent().getDoubleExtra("couponValue", 0);
        // When the "productList" extra is missing an empty list is used, so the per-product
        // tracking loop in onOrderStatus simply runs zero times.
        productList = getIntent().hasExtra("productList") ? (ArrayList<ShopCartWrapEntity>)getIntent().getSerializableExtra("productList") : new ArrayList<ShopCartWrapEntity>();
        orderType = getIntent().getStringExtra("key_type");
        // The manager reports back to this activity through the listener set here. onPayClick and
        // onEventMainThread both use payManager, so it must exist before either runs.
        payManager = new OrderPayManager(this);
        payManager.setListener(this);
        mTilteView.setText(R.string.select_pay_method);
        // Same formatting as the success screen: a price of 99 becomes "99.00", where "99" is
        // drawn at 16sp and ".00" at 14sp.
        String strPrice = String.format(Locale.US, "%.2f", price);
        SpannableStringBuilder builder = new SpannableStringBuilder(strPrice);
        if (strPrice.contains(".")) {
            builder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16.0F)), 0, strPrice.indexOf("."),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14.0F)), strPrice.indexOf("."), strPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvPrice.setText(builder);
        // Matches the "wxpay" default of payType, so the check mark and the stored choice agree
        // before the user taps anything.
        checkBoxWei.setSelected(true);

    }

    @OnClick({R.id.layout_pay_select_wei, R.id.checkBox_pay_item_select_wei})
    @SuppressWarnings("unused")
    public void selectWei() {
        checkBoxWei.setSelected(true);
        checkBoxAli.setSelected(false);
        payType = "wxpay";
    }

    @OnClick({R.id.layout_pay_select_ali, R.id.checkBox_pay_item_select_ali})
    @SuppressWarnings("unused")
    public void selectAli() {
        checkBoxWei.setSelected(false);
        checkBoxAli.setSelected(true);
        payType = "alipay";
    }

    @OnClick(R.id.textView_pay_select_submit)
    @SuppressWarnings("unused")
    public void onPayClick() {
        // Each branch logs which channel was chosen. If that channel's app is not installed, it
        // shows a toast and returns, so payment only starts when the matching client is present.
        if (payType.equalsIgnoreCase("alipay")) {
            EventUtil.onEventKeyValue(this, "pay_options", "action", "pay_ali");
            if (!ReportUtil.isAliPayInstalled(this)) {
                ToastUtil.showShortToast(getString(R.string.no_cancer_not_install_pay));
                return;
            }
        } else if (payType.equalsIgnoreCase("wxpay")) {
            EventUtil.onEventKeyValue(this, "pay_options", "action", "pay_wx");
            if (!WeixinHandler.getInstance().isWxInstalled()) {
                ToastUtil.showShortToast(getString(R.string.weixin_no_client));
                return;
            }
        }
        doPay(orderEntity, payType);
    }


    /**
     * EventBus calls this on the main thread for each PayResultEvent. The raw result goes to
     * queryOrder, and the order state then comes back through onOrderStatus instead of being taken
     * from the event.
     */
    public void onEventMainThread(PayResultEvent event) {
        payManager.queryOrder(event.result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreateResult(int reqStatus, ProductEntity.OrderCreateEntity result) {
    }

    @Override
    public void onPayResult(int reqStatus, OrderPayResultV6Entity result) {
    }

    @Override
    public void onOrderStatus(int status, ProductEntity.OrderEntities orderEntities) {
        hideLoadingDialog();
        // Only status 200 leads to tracking and navigation. Any other status just hides the
        // loading dialog and leaves the user on this screen.
        if (status == 200) {
            SensorsTracker.trackPayOrderSuccess(source, orderEntity, price, isBill, isCoupon, couponName, couponValue, payType, price);
            for (ShopCartWrapEntity shop : productList) {
                // Each item's total is its price times its count; for example price "12.5" and
                // number "2" give 25.0. Both strings must parse as numbers, or parseDouble or
                // parseInt throws NumberFormatException.
                SensorsTracker.trackPayOrderSuccessDetail(source, orderEntity, price, String.valueOf(shop.getpType()), null, shop.productId, shop.title, Double
                        .parseDouble(shop.price), Integer.parseInt(shop.number), 0.0, payType, Double.parseDouble(shop.price) * Integer.parseInt(shop.number), 0.0);
            }
            navigateAfterPay(orderEntities, status);
        }
    }

    /**
     * The dialog is built once and reused. The bg overlay is shown while it is open, and either
     * button hides the overlay again.
     */
    private void showAbandonDialog() {
        if (abandonDialog == null) {
            abandonDialog = new ConfirmDialog(this);
        }
        abandonDialog.show();
        bg.setVisibility(View.VISIBLE);
        abandonDialog.setTitleText("确定要放弃支付吗？");
        abandonDialog.setMessage("超时订单支付时效后，订单将被取消，请尽快完成支付", "继续支付", "放弃支付");
        abandonDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Only hides the overlay, so the user stays on this screen; leaving happens only
                // in onCancel.
                bg.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                bg.setVisibility(View.GONE);
                // For "type_order_detail_pay" the screen simply closes. Any other type first opens
                // OrderActivity in "order" mode with an empty "key_status_filter", then closes.
                if (orderType.equals("type_order_detail_pay")) {
                    finish();
                } else {
                    Intent intent = new Intent(SelectPayActivity.this, OrderActivity.class);
                    intent.putExtra("open_intent", "order");
                    intent.putExtra("key_status_filter", "");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * super is not called, so the back key never closes the screen directly; leaving goes through
     * the abandon dialog.
     */
    @Override public void onBackPressed() {
        showAbandonDialog();
    }

    /**
     * A "type_recheck" order posts the member and sale refresh events even when order is null.
     * Navigation happens only for a non-null order: "type_checkup_option" opens
     * ParentRecommendActivity with key_type 2, and any other type opens PaySuccessActivity with
     * the order under "key_order_detail", the key that screen reads.
     */
    private void navigateAfterPay(ProductEntity.OrderEntities order, int status) {
        if ("type_recheck".equals(orderType)) {
            EventBus.getDefault().post(new HomeFragment.MemberChangeEvent());
            EventBus.getDefault().post(new AbnormalSaleUpdatedEvent("", ""));
        }
        if (order != null) {
            if ("type_checkup_option".equals(orderType)) {
                Intent intent = new Intent(this, ParentRecommendActivity.class);
                intent.putExtra("key_type", 2);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, PaySuccessActivity.class);
                intent.putExtra("key_order_detail", order);
                intent.putExtra("key_status", status);
                startActivity(intent);
                finish();
            }
        }
    }
}
