/*
 * Shows recommended recheck products for the id passed in "key_id", lets the user pick them, and
 * sends the picks to the shopping cart before opening the payment screen. Recommendations load
 * asynchronously into `items`, and every change redraws the whole list from scratch through
 * renderSaleItems. An item can name a prerequisite product. A prerequisite cannot be picked
 * directly: its checked state is recomputed on each redraw from whether any item that needs it is
 * checked. The activity also closes when a CloseEvent arrives on the EventBus.
 */
package com.oblalix.jjk.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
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
import com.oblalix.jjk.entity.ReviewRecommendEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.health.HealthSaleItem;
import com.oblalix.jjk.entity.health.ReqHealthCheckInfo;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MidSaleModuleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_recheck_area)
    TextView tvRecheckArea;
    LayoutInflater inflater;
    /**
     * Backing list for the rows. Each row's bchecked flag decides what submitRecheck sends.
     */
    ArrayList<ShopCartWrapEntity> items = new ArrayList<>();
    /**
     * Ids whose descriptions are expanded. This set is not cleared by renderSaleItems, so
     * expansion survives a redraw.
     */
    HashSet<String> expandedIds = new HashSet<>();
    /**
     * Keys are the product ids that some item names as a prerequisite. Each value is the listed
     * item with that id, or null if none is listed.
     */
    HashMap<String, ShopCartWrapEntity> productMap = new HashMap<>();
    /**
     * Prerequisite ids needed by at least one checked item, rebuilt on every redraw.
     */
    HashSet<String> checkedIds = new HashSet<>();
    String keyId;
    int source;
    /**
     * Filled only when a recommendation response carries check info, and then sent to the payment
     * screen.
     */
    private ReqHealthCheckInfo checkInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_sale_module);
        ButterKnife.bind(this);
        // Needed so that onEventMainThread receives CloseEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        inflater = LayoutInflater.from(this);
        // Must run before loadRecommendations, because it reads keyId and source from the intent.
        initViews();
        loadRecommendations();
    }

    private void loadRecommendations() {
        showLoadingDialog();

        JjkApi.getInstance().queryReviewRecommend(keyId, this,
                new ApiCallback<ReviewRecommendEntity.ReviewRecommendResultEntity>() {

                    @Override
                    public void onFailure(String str) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(ReviewRecommendEntity.ReviewRecommendResultEntity item) {
                        hideLoadingDialog();
                        // A null response, or one with no result or products, returns silently and
                        // leaves the current list in place.
                        if (item == null) {
                            return;
                        }
                        if (!item.isSuccess()) {
                            ToastUtil.showShortToast(item.jjk_resultMsg);
                            return;
                        }
                        ReviewRecommendEntity recommendEntity = item.getJjk_result();
                        if (recommendEntity == null || recommendEntity.getProducts() == null) {
                            return;
                        }

                        List<HealthSaleItem> saleItems = recommendEntity.getProducts();
                        // The list is replaced, not appended, so reloading cannot duplicate rows.
                        items.clear();
                        String preId = keyId;
                        for (HealthSaleItem saleItem : saleItems) {
                            // Each product is wrapped together with the screen's source and keyId.
                            items.add(ShopCartWrapEntity.convertHealthSale(saleItem, source, preId));
                        }
                        renderSaleItems(items);
                        showRecheckArea(recommendEntity);
                    }

                });
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.mid_sale_module_title));
        keyId = getIntent().getStringExtra("key_id");
        source = getIntent().getIntExtra("key_source", 1);
        // The first render has an empty list, so it only clears the container until data arrives.
        renderSaleItems(items);
    }

    /**
     * Finishes this screen whenever a CloseEvent is posted on the default bus.
     */
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        submitRecheck();
    }

    private void showRecheckArea(ReviewRecommendEntity recommendEntity) {
        // Without check info the area is hidden, and any checkInfo already stored is kept.
        if (recommendEntity != null && recommendEntity.getCheckInfo() != null) {
            checkInfo = recommendEntity.getCheckInfo();
            tvRecheckArea.setVisibility(View.VISIBLE);
            tvRecheckArea.setText(getResources().getString(R.string.health_abnormal_recheck_area,
                    recommendEntity.getCheckInfo().checkCityName));
        } else {
            tvRecheckArea.setVisibility(View.GONE);
        }
    }

    private void renderSaleItems(List<ShopCartWrapEntity> saleItems) {
        // Every call rebuilds all rows and both derived collections, so rows keep no state of
        // their own.
        llSale.removeAllViews();
        productMap.clear();
        checkedIds.clear();
        if (saleItems == null) {
            return;
        }
        // Collect prerequisite products; one counts as checked when an item that needs it is checked
        for (ShopCartWrapEntity saleItem : saleItems) {
            if (!TextUtils.isEmpty(saleItem.preProductId)) {
                // A null placeholder marks this id as a prerequisite even if no listed item has
                // it.
                productMap.put(saleItem.preProductId, null);
                if (saleItem.bchecked) {
                    // Example: if B has preProductId "a" and is checked, "a" goes into checkedIds,
                    // so A with productId "a" is drawn as checked.
                    checkedIds.add(saleItem.preProductId);
                }
            }
        }
        // Second pass, run after every prerequisite id is known, so item order in the list does
        // not matter.
        for (ShopCartWrapEntity saleItem : saleItems) {
            if (productMap.containsKey(saleItem.productId)) {
                productMap.put(saleItem.productId, saleItem);
            }
        }
        for (ShopCartWrapEntity saleItem : saleItems) {
            ItemHolder holder = new ItemHolder();
            // Each row is inflated fresh; its holder is kept as the view's tag.
            View item = inflater.inflate(R.layout.item_health_sale, null);
            holder.bindViews(item);
            item.setTag(holder);
            holder.bind(saleItem);
            llSale.addView(item);
        }
    }

    private void submitRecheck() {
        List<ReqHealthSaleItem> saleItems = new ArrayList<>();
        // Checked prerequisites are included, because bind sets their bchecked flag from
        // checkedIds.
        for (ShopCartWrapEntity item : items) {
            if (item.bchecked) {
                ReqHealthSaleItem saleItem = new ReqHealthSaleItem();
                saleItem.productId = item.productId;
                // The quantity is always "1" for each picked product.
                saleItem.productNum = "1";
                saleItem.source = item.source;
                saleItem.recommendId = item.recommendId;
                saleItems.add(saleItem);
            }
        }
        // An empty selection shows a toast and sends no request.
        if (saleItems.size() == 0) {
            ToastUtil.showShortToast(getString(R.string.no_select_recheck));
            return;
        }
        showLoadingDialog();

        JjkApi.getInstance().addHealthSaleItems(saleItems, this, new ApiCallback<ShopCartEntity>() {
            @Override
            public void onFailure(String str) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(ShopCartEntity t) {
                hideLoadingDialog();
                if (!t.isSuccess()) {
                    ToastUtil.showShortToast(t.jjk_resultMsg);
                    return;
                }
                ArrayList<ShopCartWrapEntity> rechecks = new ArrayList<>();
                if (t.getJjk_result() != null) {
                    for (ShopCartEntity.ShopCartItemEntity item : t.getJjk_result()) {
                        // The cart items returned by the server, not the local picks, are what go
                        // to payment.
                        rechecks.add(ShopCartWrapEntity.convertShopCart(item));
                    }
                }
                Intent intent = new Intent(MidSaleModuleActivity.this, JJKProductPayActivity.class);
                Bundle bundle = new Bundle();
                // The bundle goes to JJKProductPayActivity, which passes it on to its payment
                // fragment's arguments.
                bundle.putSerializable("product", rechecks);
                bundle.putSerializable("pay_checkinfo",checkInfo);
                bundle.putSerializable("pay_from","type_recheck");
                intent.putExtra("product", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super matches the register call in onCreate, so the bus keeps no
        // reference to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one row's views and binds a ShopCartWrapEntity to them, using the activity's
     * productMap, checkedIds and expandedIds.
     */
    class ItemHolder {
        ImageView selectIcon;
        ImageView unselectIcon;
        ImageView arrowIcon;
        TextView titleView;
        TextView subtitleView;
        TextView descView;
        TextView priceView;
        TextView oriPriceView;
        RelativeLayout descLayout;
        RelativeLayout rootLayout;

        ShopCartWrapEntity item;

        public void bindViews(View itemView) {
            selectIcon = itemView.findViewById(R.id.iv_select);
            unselectIcon = itemView.findViewById(R.id.iv_no_select);
            arrowIcon = itemView.findViewById(R.id.iv_func_arrow);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            descView = itemView.findViewById(R.id.tv_desc);
            priceView = itemView.findViewById(R.id.tv_price);
            oriPriceView = itemView.findViewById(R.id.tv_ori_price);
            descLayout = itemView.findViewById(R.id.rl_desc);
            rootLayout = itemView.findViewById(R.id.rl_sale_root);
        }

        public void bind(final ShopCartWrapEntity item) {
            this.item = item;

            // 基本信息展示
            titleView.setText(this.item.title);
            descView.setText(this.item.subTitle);

            oriPriceView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.VISIBLE);
            unselectIcon.setVisibility(View.GONE);

            // A price of 99 gives "¥99". Any price value is written through string concatenation.
            priceView.setText(String.format("¥%s", item.price + ""));
            if (!TextUtils.isEmpty(item.oriPrice)) {
                String origin = String.format("¥%s", item.oriPrice + "");
                SpannableString spanStr = new SpannableString(origin);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough covers the whole original-price text, from index 0 to its
                // length.
                spanStr.setSpan(span, 0, origin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                oriPriceView.setText(spanStr);
            } else {
                oriPriceView.setText("");
            }

            // When an item has no prerequisite, the subtitle keeps whatever the layout sets.
            if (!TextUtils.isEmpty(item.preProductId) && productMap.containsKey(item.preProductId)) {
                ShopCartWrapEntity preItem = productMap.get(item.preProductId);
                if (preItem != null) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText("该项需" + preItem.title);
                } else {
                    subtitleView.setText("");
                    subtitleView.setVisibility(View.GONE);
                }
            }
            if (productMap.containsKey(item.productId)) {
                // A prerequisite's checked flag is overwritten here with the value derived from
                // its dependents.
                item.bchecked = checkedIds.contains(item.productId);
            }
            // The click handler reads the item back from this tag.
            rootLayout.setTag(item);
            if (this.item.bchecked) {
                selectIcon.setImageResource(R.drawable.blue_checked_icon);
            } else {
                selectIcon.setImageResource(R.drawable.grey_uncheck_icon);
            }
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ShopCartWrapEntity selectItem = (ShopCartWrapEntity) rootLayout.getTag();
                    // Tapping a prerequisite only shows a toast, because its state follows its
                    // dependents.
                    if (productMap.containsKey(selectItem.productId)) {
                        ToastUtil.showShortToast(getString(R.string.no_single_select_recheck));
                    } else {
                        selectItem.bchecked = !selectItem.bchecked;
                        // A full redraw recomputes productMap and checkedIds, so prerequisites
                        // follow the toggle at once.
                        renderSaleItems(items);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (expandedIds.contains(item.productId)) {
                arrowIcon.setTag(true);
                arrowIcon.setImageResource(R.drawable.grey_up_arrow);
                descLayout.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setTag(false);
                arrowIcon.setImageResource(R.drawable.grey_down_arrow);
                descLayout.setVisibility(View.GONE);
            }
            arrowIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The tag holds the current expanded state. Toggling updates expandedIds and
                    // this row in place, without a redraw.
                    if ((boolean) arrowIcon.getTag()) {
                        expandedIds.remove(item.productId);
                        arrowIcon.setImageResource(R.drawable.grey_down_arrow);
                        descLayout.setVisibility(View.GONE);
                        arrowIcon.setTag(false);
                    } else {
                        expandedIds.add(item.productId);
                        arrowIcon.setImageResource(R.drawable.grey_up_arrow);
                        descLayout.setVisibility(View.VISIBLE);
                        arrowIcon.setTag(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Carries no data; posting it to the default EventBus closes this screen.
     */
    public static class CloseEvent {

    }
}
