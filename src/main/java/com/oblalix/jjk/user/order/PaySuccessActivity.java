/*
 * Shows the result screen after an order is paid: it reads the order passed under
 * "key_order_detail", shows its price with a larger whole part and smaller decimals, and labels
 * the payment channel. On creation it also asks the server for the VIP status. On a success
 * response it stores that status locally, updates the logged-in user and posts a
 * HealthRefreshEvent so other listeners can refresh. The two buttons either just close the screen
 * or pass the same order to OrderActivity for its detail view.
 */
package com.oblalix.jjk.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.HealthRefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.Locale;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    TextView titleText;
    TextView priceText;
    TextView seeOrderText;
    TextView payTypeText;
    /**
     * Set in initViews from the intent and read again in onClick to forward to OrderActivity, so
     * initViews must run before any click is handled.
     */
    private ProductEntity.OrderEntities order;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initViews();
        loadVipStatus();
    }

    /**
     * 查询VIP状态
     */
    private void loadVipStatus() {
        JjkApi.getInstance().queryIsVip(this, new ApiCallback<IsVipEntity>() {
            @Override public void onSuccess(IsVipEntity data) {
                // The stored VIP data changes only when a result object is present and the result
                // code is "0"; any other code, and any failure, leaves the cached status as it
                // was.
                if (data.getJjk_result() != null && data.getJjk_resultCode().equals("0")) {
                    IsVipEntity.JjkResultBean result = data.getJjk_result();

                    //更新本地缓存的VIP状态
                    SpConfigManager.getInstance().saveVipInfo(result);
                    UserEntity.getInstance().getLoginEntity().setIsHealthMember(result.getIsHealthMember());
                    EventBus.getDefault().post(new HealthRefreshEvent(1));
                }
            }

            @Override public void onFailure(String msg) {

            }
        });
    }
    private void initViews() {
        titleText = (TextView)findViewById(R.id.tv_title);
        priceText = (TextView)findViewById(R.id.textView_pay_success_money);
        seeOrderText = (TextView)findViewById(R.id.tv_see_order);
        payTypeText = (TextView)findViewById(R.id.pay_type);
        seeOrderText.setOnClickListener(this);
        findViewById(R.id.tv_pay_finish).setOnClickListener(this);
        titleText.setText(R.string.buy_success);
        Intent intent = getIntent();
        order = (ProductEntity.OrderEntities)intent.getSerializableExtra("key_order_detail");
        // The price string is parsed and shown with two decimals, e.g. "12.5" becomes "12.50".
        String strPrice = String.format(Locale.US, "%.2f", Double.valueOf(order.getPrice()));
        SpannableStringBuilder builder = new SpannableStringBuilder(strPrice);
        // With Locale.US and "%.2f" the separator is always a dot, so for "12.50" the characters
        // from 0 up to index 2 ("12") get 16sp and ".50" (index 2 to 5) gets 14sp.
        if (strPrice.contains(".")) {
            builder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(16.0F)), 0, strPrice.indexOf("."),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ReportUtil.spToPx(14.0F)), strPrice.indexOf("."),
                strPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceText.setText(builder);
        // Only the exact value "wxpay" gets the WeChat Pay label; every other pay type, null
        // included, gets the Alipay label.
        if ("wxpay".equals(order.getPayType())) {
            payTypeText.setText("微信支付");

        } else {
            payTypeText.setText("支付宝支付");

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons close this screen. The view-order button also logs an event and opens
        // OrderActivity in "order_detail" mode, with the order inside a Bundle stored under
        // "orderentity".
        switch (v.getId()) {
            case R.id.tv_pay_finish:
                finish();
                break;
            case R.id.tv_see_order:
                EventUtil.onEventKeyValue(this, "pay_success", "action", "view_order");
                // finish() only schedules this activity's destruction, so the startActivity call
                // that follows still opens the order screen.
                finish();
                Intent intent = new Intent(this, OrderActivity.class);
                intent.putExtra("open_intent", "order_detail");
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderentity", order);
                bundle.putBoolean("from_order", true);
                intent.putExtra("orderentity", bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Reached for every click, the default branch included, so each click on this listener is
        // reported to the tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
