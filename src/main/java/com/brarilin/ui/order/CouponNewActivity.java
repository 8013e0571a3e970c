/*
 * Shows the user's coupons in a pull-to-refresh list and, when opened with a product id, lets the
 * user pick one to hand back to the caller. onCreate reads the extras, sets up the list in
 * initViews and starts a refresh. loadData asks ApiClient for either the usable coupons of that
 * product or a 10-item page of all coupons. CouponListCallback merges the parsed reply into the
 * shared coupons list, the selection fields and the paging state. A separate exchange path sends a
 * typed code through ExchangeResultCallback, which reloads the list on success; the helper classes
 * at the end reach into the activity's package-private fields.
 */
package com.brarilin.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.entity.CouponNewEntity;
import com.brarilin.util.ActivityUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户优惠券
 */
public class CouponNewActivity extends BaseActivity implements XListView.XListViewListener {
    /**
     * Keys of the intent extras; EXTRA_RESULT carries the chosen coupon back in the result intent.
     */
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_PRODUCT_TYPE = "product_type";
    public static final String EXTRA_COUPON_ID = "coupon_id";
    public static final String EXTRA_RESULT = "result_choice_coupon";
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.et_coupon_exchage)
    EditText mEtExchange;
    @Bind(R.id.tv_coupon_exchage)
    TextView mTvExchange;
    @Bind(R.id.rl_coupon_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.lv_coupon_list)
    protected XListView mLvCouponList;
    // 优惠券
    private List<CouponNewEntity> coupons = new ArrayList<>();
    /**
     * Number of coupons received since the last refresh, used as the offset of the next page
     * request in list-all mode.
     */
    private int pageOffset;
    /**
     * Set true when the last reply held exactly 10 entries, meaning another page may follow.
     */
    private boolean hasMore;
    /**
     * True from sending an exchange request until its callback reports success or failure, so a
     * second request is not sent meanwhile.
     */
    private boolean exchanging;
    CouponsNewAdapter adapter;
    // 产品id
    String productId;
    private String productType;
    // 已经选中的优惠券id
    String couponId;
    /**
     * The coupon that confirm returns; it is filled from list replies whose id matches couponId,
     * or from a tap on an available row.
     */
    CouponNewEntity selectedEntity;

    /**
     * 跳转页面
     */
    public static Intent createIntent(Context context) {
        // All three extras are null, so the activity opens in list-only mode with no confirm
        // button.
        return createIntent(context, null, null, null);
    }

    /**
     * 跳转页面
     *
     * @param productId   产品id
     * @param productType 产品类型
     * @param couponId    已经选择的优惠券的id
     */
    public static Intent createIntent(Context context, String productId, String productType, String couponId) {
        Intent intent = new Intent(context, CouponNewActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_PRODUCT_TYPE, productType);
        intent.putExtra(EXTRA_COUPON_ID, couponId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_new);
        // Must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);

        // The extras are read before initViews because the title, the confirm button and the
        // adapter's preselected id all depend on productId and couponId.
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
            productType = intent.getStringExtra(EXTRA_PRODUCT_TYPE);
            couponId = intent.getStringExtra(EXTRA_COUPON_ID);
        }
        initViews();
        // Loads the first page straight away instead of waiting for a pull.
        onRefresh();
    }

    private void initViews() {
        // A non-empty productId means select mode, which shows the confirm button; otherwise the
        // screen only lists coupons.
        if (!TextUtils.isEmpty(productId)) {
            mTilteView.setText(R.string.coupon_select);
            mTvConfirm.setVisibility(View.VISIBLE);
        } else {
            mTilteView.setText(R.string.coupon_mine);
            mTvConfirm.setVisibility(View.GONE);
        }
        mLvCouponList.setDivider(new ColorDrawable(getResources().getColor(R.color.common_bg)));
        mLvCouponList.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.gap_divider_width));
        // Loading more stays off here; loadData(true) turns it on when the refresh starts.
        mLvCouponList.setPullLoadEnable(false);
        mLvCouponList.setPullRefreshEnable(true);
        mLvCouponList.setXListViewListener(this);
        adapter = new CouponsNewAdapter(this, coupons, couponId);
        mLvCouponList.setAdapter(adapter);
        // The empty view is shown in place of the list while the adapter has no rows.
        mLvCouponList.setEmptyView(mRlEmpty);

        // Stays disabled until ExchangeTextWatcher sees a non-blank code.
        mTvExchange.setEnabled(false);
        mEtExchange.addTextChangedListener(new ExchangeTextWatcher(this));
        mLvCouponList.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @OnClick(R.id.tv_confirm)
    public void tvConfirmClick() {
        // selectedEntity is still null when no coupon was available or tapped, in which case
        // returnResult finishes without setting a result.
        returnResult(selectedEntity);
    }

    private void returnResult(CouponNewEntity choiceCoupon) {
        Intent data = new Intent();
        // Without a coupon no result is set, so the caller receives the default canceled result
        // with no data.
        if (choiceCoupon != null) {
            data.putExtra(EXTRA_RESULT, choiceCoupon);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * 兑换按钮事件
     */
    @OnClick(R.id.tv_coupon_exchage)
    public void couponExchangeClick() {
        ActivityUtil.hideSoftInput(CouponNewActivity.this);
        // A tap while a request is in flight does nothing; the flag is cleared again in
        // onExchangeSuccess or onExchangeFailed.
        if (!exchanging) {
            ToastUtil.showLoading(this, getString(R.string.coupon_exchange_wait));
            exchanging = true;
            // The raw field text is sent untrimmed, even though the button's enabled check trims
            // it.
            ApiClient.getInstance().exchangeCoupon(mEtExchange.getText(), new ExchangeResultCallback(this));
        }
    }

    /**
     * 兑换成功
     */
    final void onExchangeSuccess() {
        ToastUtil.dismissLoading();
        exchanging = false;
        Toast.makeText(CouponNewActivity.this, R.string.coupon_exchange_success, Toast.LENGTH_SHORT).show();
        // Clearing the field makes ExchangeTextWatcher disable the exchange button again.
        mEtExchange.setText("");
    }

    /**
     * 兑换失败
     */
    final void onExchangeFailed(String message) {
        exchanging = false;
        ToastUtil.dismissLoading();
        // An empty or null server message falls back to the generic failure text.
        if (TextUtils.isEmpty(message)) {
            Toast.makeText(CouponNewActivity.this, R.string.coupon_exchange_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(CouponNewActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean refresh) {
        // A refresh resets paging to offset 0 and turns loading more back on, in case an earlier
        // short page turned it off.
        if (refresh) {
            pageOffset = 0;
            hasMore = true;
            mLvCouponList.setPullLoadEnable(true);
        }
        // Select mode fetches the product's usable coupons in one request and turns loading more
        // off right after, so only list-all mode pages. Example: after two full pages pageOffset
        // is 20, and the next call is getCoupons(20, 10, ...).
        if (!TextUtils.isEmpty(productId)) {
            ApiClient.getInstance().getUsableCoupons(productId, new CouponListCallback(refresh));
            mLvCouponList.setPullLoadEnable(false);
        } else {
            ApiClient.getInstance().getCoupons(pageOffset, 10, new CouponListCallback(refresh));
        }
    }

    /**
     * 结束此次加载
     */
    private void finishLoading(boolean refresh) {
        // Both spinners are stopped, whichever kind of load has just ended.
        mLvCouponList.stopRefresh();
        mLvCouponList.stopLoadMore();
        if (refresh) {
            // A refresh that finishes at 14:05 shows "14:05" as the last refresh time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            mLvCouponList.setRefreshTime(dateFormat.format(new Date()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Remembers whether its request was a refresh, so the reply replaces the list instead of being
     * appended to it.
     */
    class CouponListCallback implements NetCallback {
        boolean refresh;

        CouponListCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(String url) {
            // The spinners stop before the reply is examined, so an empty reply still ends the
            // load.
            finishLoading(refresh);
            // The string argument is parsed as a JSON array of CouponNewEntity; an empty string
            // leaves the list and the paging state as they were.
            if (!TextUtils.isEmpty(url)) {
                com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                List<CouponNewEntity> result = (List<CouponNewEntity>) jsonMapper.fromJson(url,
                        new CouponListTypeToken(this).getType());
                if (result != null) {
                    // Null entries are skipped, and the rest are gathered in a local list before
                    // the shared list is touched.
                    List<CouponNewEntity> coupons = new ArrayList<>();
                    for (CouponNewEntity couponEntity : result) {
                        if (couponEntity != null) {
                            // Once the first available coupon of a refresh sets couponId, the
                            // check fails for every later entry, so it is not overridden. Example:
                            // availability 0, 1, 1 selects the second coupon.
                            if (!TextUtils.isEmpty(productId) && TextUtils.isEmpty(couponId)) {
                                // 如果是选择优惠券状态下，并且未选择优惠券，默认选中可用的第一项
                                if (refresh && couponEntity.getIsAvailable() == 1) {
                                    couponId = couponEntity.getId();
                                    adapter.setSelectedId(couponId);
                                }
                            }
                            // Matches the chosen id, whether it came from the extra or was just
                            // picked, so confirm can return the full entity.
                            if (couponEntity.getId().equals(couponId)) {
                                selectedEntity = couponEntity;
                            }
                            coupons.add(couponEntity);
                        }
                    }
                    // The shared list is cleared only after a reply has been parsed, so a failed
                    // refresh keeps the old rows.
                    if (refresh) {
                        CouponNewActivity.this.coupons.clear();
                    }
                    // Example: 10 entries give hasMore true; 7 give false, and loading more is
                    // then turned off. The count includes null entries that were skipped.
                    if (result.size() == 10) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    CouponNewActivity.this.coupons.addAll(coupons);
                    pageOffset += result.size();
                    adapter.notifyDataSetChanged();
                    if (!hasMore) {
                        mLvCouponList.setPullLoadEnable(false);
                    }
                }
            }
        }

        @Override
        public void onFailure(String msg) {
            // Failure and finish both stop the spinners without updating the refresh time.
            finishLoading(false);
        }

        @Override
        public void onFinish() {
            finishLoading(false);
        }
    }
}

/** Turns the exchange button on while a code is typed. */
final class ExchangeTextWatcher implements android.text.TextWatcher {
    private final CouponNewActivity activity;

    ExchangeTextWatcher(CouponNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        // Trimming means a code made only of spaces keeps the button disabled.
        activity.mTvExchange.setEnabled(s.toString().trim().length() > 0);
    }
}

/** In select mode, a tap on an available coupon selects it. */
final class CouponItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final CouponNewActivity activity;

    CouponItemClickListener(CouponNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter mapping, so a row that is not a coupon fails
        // the instanceof check below.
        Object item = parent.getItemAtPosition(position);
        // Taps do nothing in list-all mode, where productId is empty.
        if (TextUtils.isEmpty(activity.productId) || !(item instanceof CouponNewEntity)) {
            return;
        }
        CouponNewEntity coupon = (CouponNewEntity) item;
        // Unavailable coupons cannot be picked; picking an available one updates the id, the
        // entity and the adapter's highlight together.
        if (coupon.getIsAvailable() == 1) {
            activity.couponId = coupon.getId();
            activity.selectedEntity = coupon;
            activity.adapter.setSelectedId(coupon.getId());
            activity.adapter.notifyDataSetChanged();
        }
    }
}

/** The answer to an exchange: the coupon list is loaded again after a success. */
final class ExchangeResultCallback implements NetCallback {
    private final CouponNewActivity activity;

    ExchangeResultCallback(CouponNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The server rejects a code with result false and says why in message.
        try {
            org.json.JSONObject json = new org.json.JSONObject(result);
            // optBoolean gives false when "result" is missing, so such a reply counts as a
            // rejection; optString gives "" when "message" is missing, which onExchangeFailed
            // turns into the generic text.
            if (json.optBoolean("result")) {
                activity.onExchangeSuccess();
                // Reloads from the first page so the newly exchanged coupon appears.
                activity.onRefresh();
            } else {
                activity.onExchangeFailed(json.optString("message"));
            }
        } catch (org.json.JSONException e) {
            // A reply that is not a JSON object is reported with the generic failure text.
            activity.onExchangeFailed(null);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.onExchangeFailed(msg);
    }

    @Override
    public void onError() {
        activity.onExchangeFailed(null);
    }
}

/** The type of a list of coupons, for Gson. */
final class CouponListTypeToken extends com.google.gson.reflect.TypeToken<List<CouponNewEntity>> {
    /**
     * The subclass keeps List<CouponNewEntity> as its type argument, which Gson reads through
     * getType to build the element objects; the constructor argument is not stored.
     */
    CouponListTypeToken(Object owner) {
    }
}
