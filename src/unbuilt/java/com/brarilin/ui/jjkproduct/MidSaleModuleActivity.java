/*
 * Lists recommended recheck products for a key id, lets the user pick some, and adds the picks to
 * the shopping cart before opening the payment screen. onCreate binds views, registers with
 * EventBus, reads the intent extras in initData and then calls loadRecommendations, whose response
 * fills wrapEntities and the recheck-area label. renderSaleItems rebuilds every row from
 * wrapEntities, first deriving productMap and checkedIds from the items' preProductId links, so a
 * product that others depend on is checked exactly when some checked item depends on it. Row taps
 * change bchecked and re-render; onConfirm submits every checked item.
 */
package com.brarilin.ui.jjkproduct;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.ReviewRecommendEntity;
import com.brarilin.entity.ShopCartEntity;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.entity.health.HealthSaleItem;
import com.brarilin.entity.health.ReqHealthCheckInfo;
import com.brarilin.entity.health.ReqHealthSaleItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MidSaleModuleActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView tvTitle;

    @Bind(R.id.ll_sale)
    LinearLayout llSale;

    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Bind(R.id.tv_recheck_area)
    TextView tvRecheckArea;

    /**
     * Read from the "key_id" extra; sent with the recommendation request and passed to each
     * converted item as its source string.
     */
    String keyId;

    /**
     * Read from the "key_source" extra with a default of 1, and passed to each converted item
     * alongside keyId.
     */
    int source;

    //所有商品的list
    ArrayList<ShopCartWrapEntity> wrapEntities = new ArrayList<>();
    //记录哪些productId被展开显示详情
    HashSet<String> expandedIds = new HashSet<>();

    //记录被购物车其他商品依赖的商品信息
    HashMap<String, ShopCartWrapEntity> productMap = new HashMap<>();

    //记录应选中的被依赖商品，用productId区分
    HashSet<String> checkedIds = new HashSet<>();

    /**
     * 服务器返回的支付地区信息
     */
    private ReqHealthCheckInfo checkInfo = null;

    /**
     * Created once in onCreate and reused for every row that renderSaleItems inflates.
     */
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_sale_module);
        // Binding has to come before initData, which writes into tvTitle.
        ButterKnife.bind(this);
        // Registered so a posted FinishEvent reaches onEventMainThread; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(this);
        // initData has to run first because it sets keyId, which loadRecommendations sends with
        // its request.
        initData();
        loadRecommendations();
    }

    private void loadRecommendations() {
        // 显示等待框
        LoadingUtils.showLoading(this, getString(R.string.jjk_dialogue_loading_str));
        ApiClient.getInstance().getRecheckRecommend(keyId, new ResponseCallback2() {
            @Override
            public void onSuccess(String jsonStr) {
                LoadingUtils.hideLoading();
                // ButterKnife.unbind in onDestroy sets these fields to null, so a response
                // arriving after the activity is gone returns here without touching views; the
                // dialog is hidden before this check in any case.
                if (llSale == null || tvRecheckArea == null) {
                    return;
                }
                if (!TextUtils.isEmpty(jsonStr)) {
                    ReviewRecommendEntity.ReviewRecommendResultEntity resultEntity = new Gson().fromJson(jsonStr, ReviewRecommendEntity.ReviewRecommendResultEntity.class);
                    if (resultEntity != null) {
                        // A failed result only shows its message; a null body or product list
                        // leaves the current rows and area label as they were.
                        if (!resultEntity.isSuccess()) {
                            ToastUtils.showToast(getApplicationContext(), resultEntity.jjk_resultMsg);
                        } else {
                            ReviewRecommendEntity body = resultEntity.getJjk_result();
                            if(body != null && body.getProducts() != null) {
                                List<HealthSaleItem> saleItems = body.getProducts();
                                // The previous list is replaced rather than appended to, so a
                                // repeated load does not duplicate rows.
                                wrapEntities.clear();
                                String source = keyId;
                                for (HealthSaleItem entity : saleItems) {
                                    // The local named source holds keyId and shadows the int
                                    // field, so the field is reached through
                                    // MidSaleModuleActivity.this.source.
                                    ShopCartWrapEntity cartWrapEntity = ShopCartWrapEntity.convertHealthSale(entity, MidSaleModuleActivity.this.source, source);
                                    wrapEntities.add(cartWrapEntity);
                                }
                                renderSaleItems(wrapEntities);
                                showRecheckArea(body);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingUtils.hideLoading();
            }

            @Override
            public void onTimeout() {
                LoadingUtils.hideLoading();
            }
        });
    }

    private void initData() {
        tvTitle.setText(getString(R.string.mid_sale_module_title));
        keyId = getIntent().getStringExtra("key_id");
        source = getIntent().getIntExtra("key_source", 1);
        // Renders the still-empty list, which clears llSale before the request returns.
        renderSaleItems(wrapEntities);
    }

    /**
     * Called by EventBus on the main thread whenever a FinishEvent is posted, closing this screen.
     */
    public void onEventMainThread(FinishEvent event) {
        this.finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        submitSelected();
    }

    private void showRecheckArea(ReviewRecommendEntity entity) {
        // Without check info the label is hidden and checkInfo keeps its earlier value, which is
        // null on the first load.
        if (entity == null || entity.getCheckInfo() == null) {
            tvRecheckArea.setVisibility(View.GONE);
        } else {
            // Saved so submitSelected can pass it to the payment screen as "pay_checkinfo".
            checkInfo = entity.getCheckInfo();
            tvRecheckArea.setVisibility(View.VISIBLE);
            tvRecheckArea.setText(getResources().getString(R.string.health_abnormal_recheck_area, entity.getCheckInfo().checkCityName));
        }
    }

    /**
     * 渲染推荐加购项目
     */
    private void renderSaleItems(List<ShopCartWrapEntity> items) {
        // Every call discards all old rows and holders and builds new ones; state that must
        // survive a redraw lives on the entities (bchecked) and in expandedIds.
        llSale.removeAllViews();
        productMap.clear();
        // Both lookups are rebuilt from the items on each call, so they always follow the current
        // bchecked values.
        checkedIds.clear();
        if(items != null) {
            //预处理：将被依赖商品的productId加入到productMap中
            for(ShopCartWrapEntity entity : items) {
                //如果有依赖商品，就将其productMap中存储为null
                if (!TextUtils.isEmpty(entity.preProductId)) {
                    // Example: item B has productId b, preProductId a and is checked; item A has
                    // productId a. After this loop productMap is {a: null} and checkedIds is {a};
                    // the next loop makes it {a: A}. A dependency id that matches no item stays
                    // mapped to null.
                    productMap.put(entity.preProductId, null);
                    //根据服务器返回来初始化，不一定全部都勾选
                    if(entity.bchecked) {
                        checkedIds.add(entity.preProductId);
                    }
                }
            }
            //再次遍历，将那些被依赖的商品赋值真正的值到productMap中
            for(ShopCartWrapEntity cartWrapEntity : items) {
                if(productMap.containsKey(cartWrapEntity.productId)) {
                    productMap.put(cartWrapEntity.productId, cartWrapEntity);
                }
            }
            // bindData reads productMap and checkedIds, so both loops above have to finish before
            // any row is bound; rows appear in list order.
            for(ShopCartWrapEntity cartWrapEntity : items) {
                ViewHolder holder = new ViewHolder();
                View rootView = inflater.inflate(R.layout.item_health_sale, null);
                holder.bindViews(rootView);
                rootView.setTag(holder);
                holder.bindData(cartWrapEntity);
                llSale.addView(rootView);
            }
        }
    }

    private void submitSelected() {
        // Builds one request item per checked entity, each with a quantity of "1"; checked
        // depended-on products are sent like any other.
        List<ReqHealthSaleItem> items = new ArrayList<>();
        for(ShopCartWrapEntity entity  : wrapEntities) {
            if(entity.bchecked) {
                ReqHealthSaleItem healthSaleItem = new ReqHealthSaleItem();
                healthSaleItem.productId = entity.productId;
                healthSaleItem.productNum = "1";
                healthSaleItem.source = entity.source;
                healthSaleItem.recommendId = entity.recommendId;
                items.add(healthSaleItem);
            }
        }
        // With nothing checked the user is told to choose, and no request is made.
        if(items.size() == 0) {
            ToastUtils.showToast(this, getString(R.string.no_select_recheck));
            return;
        }
        LoadingUtils.showLoading(this, getString(R.string.jjk_dialogue_loading_str));
        ApiClient.getInstance().addToShopCart(items, new ResponseCallback2() {
            @Override
            public void onSuccess(String jsonStr) {
                LoadingUtils.hideLoading();
                if (!TextUtils.isEmpty(jsonStr)) {
                    ShopCartEntity resultEntity = new Gson().fromJson(jsonStr, ShopCartEntity.class);
                    if (!resultEntity.isSuccess()) {
                        ToastUtils.showToast(MidSaleModuleActivity.this, resultEntity.jjk_resultMsg);
                    } else {
                        // A new local list that shadows the field; it holds the cart returned by
                        // the server, not the recommendations.
                        List<ShopCartWrapEntity> wrapEntities = new ArrayList<>();
                        if (resultEntity.getJjk_result() != null) {
                            for (ShopCartEntity.ShopCartItemEntity cartItemEntity : resultEntity.getJjk_result()) {
                                ShopCartWrapEntity cartWrapEntity = ShopCartWrapEntity.convertShopCart(cartItemEntity);
                                wrapEntities.add(cartWrapEntity);
                            }
                        }
                        Intent intent = new Intent(MidSaleModuleActivity.this, JJKProductPayActivity.class);
                        Bundle bundle = new Bundle();
                        // The cast is needed because putSerializable takes a Serializable, which
                        // ArrayList is and the List interface is not.
                        bundle.putSerializable("product", (ArrayList<ShopCartWrapEntity>) wrapEntities);
                        // May be null when the recommendation response carried no check info.
                        bundle.putSerializable("pay_checkinfo", checkInfo);
                        bundle.putSerializable("pay_from", "type_recheck");
                        // All three values travel nested in this one bundle under the "product"
                        // extra.
                        intent.putExtra("product", bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingUtils.hideLoading();
            }

            @Override
            public void onTimeout() {
                LoadingUtils.hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields the pending callbacks check, and unregistering stops
        // FinishEvent delivery to a destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds the views of one product row and binds one ShopCartWrapEntity to them; a new holder is
     * made for every row on every render and stored as the row view's tag.
     */
    class ViewHolder {
        RelativeLayout rootLayout;
        ImageView selectIcon;
        ImageView unselectIcon;
        ImageView arrowIcon;
        TextView titleView;
        TextView subtitleView;
        TextView descView;
        TextView priceView;
        TextView oriPriceView;
        RelativeLayout descLayout;

        ShopCartWrapEntity entity;

        public void bindViews(View rootView) {
            selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
            unselectIcon = (ImageView) rootView.findViewById(R.id.iv_no_select);
            arrowIcon = (ImageView) rootView.findViewById(R.id.iv_func_arrow);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            subtitleView = (TextView) rootView.findViewById(R.id.tv_subtitle);
            descView = (TextView) rootView.findViewById(R.id.tv_desc);
            priceView = (TextView) rootView.findViewById(R.id.tv_price);
            oriPriceView = (TextView) rootView.findViewById(R.id.tv_ori_price);
            descLayout = (RelativeLayout) rootView.findViewById(R.id.rl_desc);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sale_root);
        }

        public void bindData(final ShopCartWrapEntity wrapEntity) {
            entity = wrapEntity;
            titleView.setText(entity.title);
            descView.setText(entity.subTitle);
            // Each bind resets these states: price, original price and select icon shown,
            // unselected icon hidden.
            priceView.setVisibility(View.VISIBLE);
            oriPriceView.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.VISIBLE);
            unselectIcon.setVisibility(View.GONE);
            // Example: a price of 128 is shown as ¥128.
            priceView.setText(String.format("¥%s", entity.price + ""));
            if (!TextUtils.isEmpty(entity.oriPrice)) {
                String oriPrice = String.format("¥%s", entity.oriPrice + "");
                //给原价添加删除线
                SpannableString spannableString = new SpannableString(oriPrice);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strike-through spans the whole text, currency sign included.
                spannableString.setSpan(span, 0, oriPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                oriPriceView.setText(spannableString);
            } else {
                oriPriceView.setText("");
            }
            //有依赖商品时显示依赖提示
            if(!TextUtils.isEmpty(entity.preProductId)) {
                // The subtitle names the product this item needs; when that product is not in the
                // list its map value is null and the subtitle is hidden.
                if (productMap.containsKey(entity.preProductId)) {
                    ShopCartWrapEntity preCartItem = productMap.get(ViewHolder.this.entity.preProductId);
                    if (preCartItem != null) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("该项需" + preCartItem.title);
                    } else {
                        subtitleView.setText("");
                        subtitleView.setVisibility(View.GONE);
                    }
                }
            }
            //被依赖的商品根据依赖它的商品是否选中来更新自己的选中状态
            if (productMap.containsKey(ViewHolder.this.entity.productId)) {
                // A depended-on product does not keep its own choice: its bchecked is overwritten
                // before the icon is drawn. In the example above, unchecking B re-renders with
                // checkedIds empty, so A becomes unchecked too.
                ViewHolder.this.entity.bchecked = checkedIds.contains(ViewHolder.this.entity.productId);
            }
            // The click handler reads the entity back from this tag.
            rootLayout.setTag(entity);
            //根据选择状态，更新图标
            if(entity.bchecked) {
                selectIcon.setImageResource(R.drawable.blue_checked_icon);
            } else {
                selectIcon.setImageResource(R.drawable.grey_uncheck_icon);
            }
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopCartWrapEntity entity = (ShopCartWrapEntity) rootLayout.getTag();
                    // Taps on a depended-on product only show a hint, since its state is derived
                    // from the items that need it.
                    if(productMap.containsKey(entity.productId)) {
                        //被其他产品依赖，则不允许选择，单独点击无效
                        ToastUtils.showToast(MidSaleModuleActivity.this, getString(R.string.no_single_select_recheck));
                    } else {
                        // Toggles the entity, which is the same object held in wrapEntities, then
                        // redraws all rows so dependency states follow.
                        entity.bchecked = !entity.bchecked;
                        //切换状态后，刷新view
                        renderSaleItems(wrapEntities);
                    }
                }
            });
            //根据展开列表更新箭头状态以及展开图标
            if(expandedIds.contains(wrapEntity.productId)) {
                // expandedIds outlives re-renders, so an opened description stays open after any
                // row is toggled.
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
                public void onClick(View v) {
                    // The tag always holds the Boolean set just above, so this unboxing cast does
                    // not meet null.
                    boolean isExpand = (boolean) arrowIcon.getTag();
                    if (isExpand) {
                        expandedIds.remove(wrapEntity.productId);
                        isExpand = false;
                        arrowIcon.setImageResource(R.drawable.grey_down_arrow);
                        descLayout.setVisibility(View.GONE);
                    } else {
                        expandedIds.add(wrapEntity.productId);
                        isExpand = true;
                        arrowIcon.setImageResource(R.drawable.grey_up_arrow);
                        descLayout.setVisibility(View.VISIBLE);
                    }
                    // Only this row is updated here; no re-render is needed because expandedIds
                    // already records the new state.
                    arrowIcon.setTag(isExpand);
                }
            });
        }
    }

    /**
     * Posting an instance closes this activity through onEventMainThread.
     */
    public static class FinishEvent { }
}
