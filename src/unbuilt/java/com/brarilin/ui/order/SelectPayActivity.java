/*
 * Shows an order's total price and a list of two payment channels, and starts payment through
 * OrderPresenter when the user taps one. A row tap goes through selectPayment, which checks that
 * the matching client app is installed before handing the order string and channel to the
 * presenter. The payment outcome arrives later as a PayEvent on the EventBus and is passed back to
 * the presenter. Results come back through the OrderView callbacks, where onOrderPaid picks the
 * next screen. Back presses are caught by a confirmation dialog rather than closing the screen.
 */
package com.brarilin.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.DataEvent;
import com.brarilin.entity.OrderPayResultV6Entity;
import com.brarilin.entity.ProductEntity;
import com.brarilin.middleware.pay.OrderPresenter;
import com.brarilin.middleware.pay.PayEvent;
import com.brarilin.middleware.pay.WeixinHandler;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PriceFormatter;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.ui.book.ParentRecommendActivity;
import com.brarilin.ui.navifragment.HealthFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectPayActivity extends BaseActivity implements OrderPresenter.OrderView {
    @Bind(R.id.tv_topview_title) TextView mTilteView;
    @Bind(R.id.lv_payments) protected FixedHighListView mPaymentList;
    @Bind(R.id.tv_total_price) protected TextView mTvPrice;
    private PaymentAdapter paymentAdapter;
    private OrderPresenter payPresenter;
    private String orderEntity;
    private float price;
    private String type;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_select);
        ButterKnife.bind(this);
        // Without this registration onEventMainThread would never receive PayEvent; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Only reached from selectPayment, after that method's installed-client check has passed.
     */
    private void startPay(String order, String payMethod) {
        payPresenter.pay(order, payMethod);
    }

    /**
     * Must run after ButterKnife.bind, because it writes to mTilteView and mTvPrice. A missing
     * key_price extra gives 0.0f, so the label still shows a formatted zero. The presenter is
     * created and attached here, before any row can be tapped.
     */
    private void initData() {
        orderEntity = getIntent().getStringExtra("key_order_entity");
        price = getIntent().getFloatExtra("key_price", 0.0f);
        type = getIntent().getStringExtra("key_type");
        payPresenter = new OrderPresenter(this);
        payPresenter.attachView(this);
        mTilteView.setText(R.string.select_pay_method);
        // The label is this currency sign followed by whatever PriceFormatter returns for the
        // price.
        String priceTag = String.valueOf('\u00a5');
        mTvPrice.setText(priceTag + PriceFormatter.format(price));
        paymentAdapter = new PaymentAdapter(this);
        List<PayOption> items = new ArrayList<PayOption>();
        // WeChat Pay is added first, so it is the top row, matching the adapter's initial
        // selectedType of "wxpay".
        PayOption wxPayOption =
                new PayOption("wxpay", R.drawable.ic_pay_wx, R.string.nocancer_wxpay, true);
        PayOption aliPayOption =
                new PayOption("alipay", R.drawable.ic_pay_ali, R.string.nocancer_alipay, false);
        items.add(wxPayOption);
        items.add(aliPayOption);
        paymentAdapter.setItems(items);
        mPaymentList.setAdapter(paymentAdapter);
    }

    /**
     * Matching ignores case, so "AliPay" takes the Alipay branch. A type matching neither channel
     * skips both checks and goes straight to startPay. type must be non-null, since
     * equalsIgnoreCase is called on it.
     */
    public void selectPayment(String type) {
        if (type.equalsIgnoreCase("alipay")) {
            EventTracker.track(this, "pay_options", "action", "pay_ali");
            // If the check fails, a toast is shown and no payment starts. The tracking event above
            // has already been sent either way.
            if (!LoadingUtils.isAppInstalled(this)) {
                ToastUtils.showToast(this, getString(R.string.no_cancer_not_install_pay));
                return;
            }
        } else if (type.equalsIgnoreCase("wxpay")) {
            EventTracker.track(this, "pay_options", "action", "pay_wx");
            if (!WeixinHandler.getInstance().isClientInstalled()) {
                ToastUtils.showToast(this, getString(R.string.weixin_no_client));
                return;
            }
        }

        startPay(orderEntity, type);
    }

    /**
     * EventBus delivers this on the main thread, so the presenter and any UI work it triggers run
     * there.
     */
    public void onEventMainThread(PayEvent event) {
        payPresenter.handleResult(event.result);
    }

    @Override
    public void onOrderCreated(int tid, ProductEntity.OrderCreateEntity data) {
        // do nothing
    }

    /**
     * The loading indicator is hidden before the code is examined, so it disappears on every path.
     * tid 200 leads to showPaySuccess. 404 leaves the user on this screen. Any other value goes to
     * showOrderDetail, which does nothing when data is null.
     */
    @Override
    public void onOrderPaid(int tid, ProductEntity.OrderEntities data) {
        LoadingUtils.hideLoading();
        switch (tid) {
            case 200: {
                showPaySuccess(data, tid);
                break;
            }
            case 404: {
                break;
            }
            default: {
                showOrderDetail(data, tid);
                break;
            }
        }
    }

    @Override
    public void onPayResult(int tid, OrderPayResultV6Entity payResult) {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The type string is what selectPayment compares, and the two resource ids feed the row's text
     * and icon.
     */
    private class PayOption {
        private final String payType;
        private final int iconRes;
        private final int titleRes;
        private boolean enabled;

        public PayOption(String payType, int iconRes, int titleRes, boolean enabled) {
            this.payType = payType;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.enabled = enabled;
        }
    }

    /**
     * setItems ignores null, so items is never null and getCount cannot throw.
     */
    private class PaymentAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<PayOption> items = new ArrayList<PayOption>();
        private String selectedType;

        public PaymentAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            selectedType = "wxpay";
        }

        public void setItems(List<PayOption> items) {
            if (items != null) {
                this.items = items;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled row reuses the ViewHolder stored in its tag. The click listener is replaced
         * on every call because a recycled view may previously have shown a different position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_item, null);
                holder = new ViewHolder();
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData(items.get(position));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's type is recorded, and the same check-then-pay path as a direct
                    // selectPayment call is started.
                    selectedType = items.get(position).payType;
                    selectPayment(selectedType);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView titleView;
            ImageView iconView;

            public void bindViews(View itemView) {
                titleView = (TextView) itemView.findViewById(R.id.tv_paytype);
                iconView = (ImageView) itemView.findViewById(R.id.ic_icon);
            }

            public void bindData(PayOption options) {
                titleView.setText(options.titleRes);
                iconView.setImageResource(options.iconRes);
            }
        }
    }

    /**
     * Builds a custom confirmation dialog. The negative button only dismisses it; the positive
     * button dismisses it and finishes the activity. The dialog is kept in a field so the click
     * listeners can reach it.
     */
    private void showExitDialog() {
        View v = LayoutInflater.from(SelectPayActivity.this).inflate(R.layout.usercenter_dialogue_update, null);
        TextView tvTipContent = (TextView)v.findViewById(R.id.indication_txt);
        tvTipContent.setTextColor(0xff404040);
        tvTipContent.setText(R.string.bug_fail_desc);
        TextView tvNo = (TextView)v.findViewById(R.id.btn_negative);
        tvNo.setTextColor(0xff404040);
        tvNo.setText(R.string.bug_fail_btleft);
        TextView tvYes = (TextView)v.findViewById(R.id.btn_positive);
        tvYes.setTextColor(0xff808080);
        tvYes.setText(R.string.bug_fail_btright);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog = new AlertDialog.Builder(SelectPayActivity.this)
                .create();
        // The custom view is set on the window after show(), so it replaces the content the
        // AlertDialog installs when first shown. The width is then fixed at 280dp converted to
        // pixels, and the window's current height is kept.
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.getWindow().setLayout(LoadingUtils.dpToPx(280.0f), dialog.getWindow().getAttributes().height);
    }
    /**
     * Back never leaves directly; the activity only closes through the dialog's positive button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * With null data nothing happens and the user stays on this screen. Otherwise the screen
     * closes, and OrderActivity opens with "order_detail" as open_intent. The order entity and a
     * from_order flag are wrapped in a Bundle under the "orderentity" extra.
     */
    private void showOrderDetail(ProductEntity.OrderEntities data, int tid) {
        if (data != null) {
            finish();
            Intent intent = new Intent(SelectPayActivity.this, OrderActivity.class);
            intent.putExtra("open_intent", "order_detail");
            Bundle b = new Bundle();
            b.putSerializable("orderentity", data);
            b.putBoolean("from_order", true);
            intent.putExtra("orderentity", b);
            startActivity(intent);
        }
    }

    /**
     * For "type_recheck" the two events are posted even when data is null. With non-null data,
     * "type_checkup_option" opens ParentRecommendActivity with key_type 2. Every other type opens
     * PaySuccessActivity with the order and tid. With null data the activity stays open.
     */
    private void showPaySuccess(ProductEntity.OrderEntities data, int tid) {
        if ("type_recheck".equals(type)) {
            EventBus.getDefault().post(new HealthFragment.MemberEvent());
            EventBus.getDefault().post(new DataEvent("", ""));
        }
        if (data != null) {
            if ("type_checkup_option".equals(type)) {
                Intent intent = new Intent(SelectPayActivity.this, ParentRecommendActivity.class);
                intent.putExtra("key_type", 2);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(SelectPayActivity.this, PaySuccessActivity.class);
                intent.putExtra("key_order_detail", data);
                intent.putExtra("key_status", tid);
                startActivity(intent);
                finish();
            }
        }
    }
}
