/*
 * Shows the result page after a booking or purchase: the title depends on the key_type extra, then
 * risk items and recommended products are fetched and drawn. onCreate binds views, registers on
 * the default EventBus and calls initViews, which sets up the list and starts loadRecommendData;
 * on success showRiskItems fills two columns of risk rows and refills productList, the list the
 * adapter reads. Tapping a product opens its detail page, and a FinishEvent on the bus closes this
 * screen. Registration in onCreate is paired with unregister in onDestroy.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CheckupDiseaseEntity;
import com.oblalix.jjk.entity.RecommendDataEntity;
import com.oblalix.jjk.entity.RecommendProductEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.shop.JJKProductActivity;
import com.oblalix.jjk.user.book.adapter.RecommendProductAdapter;
import com.oblalix.jjk.user.book.view.RiskItemView;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;
import com.oblalix.jjk.widget.recyclerview.RecyclerSetHeightLinearLayoutManager;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 预约/购买成功页
 */
public class ParentRecommendActivity extends BaseActivity {

    private RecommendProductAdapter adapter;
    /**
     * 1 means booking; any other value, including the default 2 when the extra is missing, shows
     * the purchase texts.
     */
    private int recommendType;

    /**
     * Marker type received through EventBus by onEventMainThread; it carries no data.
     */
    public static class FinishEvent {
    }

    private RecommendDataEntity recommendData;
    /**
     * The adapter is given this same list, so showRiskItems changes it in place instead of
     * replacing it.
     */
    ArrayList<ShopCartWrapEntity> productList = new ArrayList<>();

    @BindView(R.id.tv_title_title)
    TextView mTilteView;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_risk_left)
    LinearLayout llRiskLeft;
    @BindView(R.id.ll_risk_right)
    LinearLayout llRiskRight;
    @BindView(R.id.lv_checkupOption)
    RecyclerViewForEmpty mRecyclerView;

    @BindView(R.id.tv_recommend_desc)
    TextView tvRecommendDesc;

    @BindView(R.id.tv_checkup_intro)
    TextView tvCheckupIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_recommend);
        // Binding has to happen before initViews, which uses the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        recommendType = getIntent().getIntExtra("key_type", 2);
        if (recommendType == 1) {
            mTilteView.setText(R.string.book_success);
            tvTopTitle.setText(R.string.congratulate_book_success);
            tvCheckupIntro.setVisibility(View.VISIBLE);
        } else {
            mTilteView.setText(R.string.buy_success);
            tvTopTitle.setText(R.string.congratulate_buy_success);
            tvCheckupIntro.setVisibility(View.VISIBLE);
        }
        String recommendDesc = String.format(getString(R.string.buy_recommend_desc));
        tvRecommendDesc.setText(Html.fromHtml(recommendDesc));

        // Items are stacked vertically with a gray divider drawable between rows.
        RecyclerSetHeightLinearLayoutManager manager = new RecyclerSetHeightLinearLayoutManager(this);
        manager.setOrientation(RecyclerSetHeightLinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(mRecyclerView.getContext(), manager.getOrientation());
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_gray_e8));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RecommendProductAdapter(this, productList);
        mRecyclerView.setAdapter(adapter);
        // position indexes productList directly, so it is valid only while that list matches what
        // the adapter shows.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, BaseViewHolder vh, int position) {
                ShopCartWrapEntity item = productList.get(position);
                String productId = item.productId;
                Intent intent = new Intent(ParentRecommendActivity.this,
                        JJKProductActivity.class);
                intent.putExtra("open_intent",
                        "introduce_by_id");
                intent.putExtra("key_product_id", productId);
                // Source code 3 matches the 3 passed to convertRecommendProduct in showRiskItems.
                intent.putExtra("key_source", 3);
                startActivity(intent);
            }
        });

        loadRecommendData();
    }

    private void loadRecommendData() {
        // The dialog is hidden in both the success and the failure callback.
        showLoadingDialog();
        JjkApi.getInstance().getRecommendData(this, new ApiCallback<RecommendDataEntity.RecommendDataResultEntity>() {
            @Override
            public void onSuccess(RecommendDataEntity.RecommendDataResultEntity result) {
                hideLoadingDialog();
                // A failed result shows the server message as a toast; a successful one with no
                // payload leaves the page as it is.
                if (result.isSuccess()) {
                    if (result.getJjk_result() != null) {
                        recommendData = result.getJjk_result();
                        showRiskItems(result.getJjk_result());
                    }
                } else {
                    ToastUtil.showShortToast(result.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures only close the dialog; the page keeps its empty lists.
                hideLoadingDialog();
            }
        });
    }

    @OnClick(R.id.tv_checkup_intro)
    public void onCheckupIntro() {
        Intent intent = new Intent(this, CheckupIntroActivity.class);
        startActivity(intent);
    }

    /**
     * Rows go to the left column first, up to five, then the next up to five go to the right, so
     * at most ten are shown. With 7 diseases, indexes 0 to 4 fill the left and 5 to 6 the right;
     * with 12, indexes 10 and 11 are not shown. Both columns are emptied first, so a repeated load
     * does not stack rows.
     */
    private void showRiskItems(RecommendDataEntity data) {
        llRiskLeft.removeAllViews();
        llRiskRight.removeAllViews();
        if (data.getDiseaseList() != null && data.getDiseaseList().size() > 0) {
            int size = data.getDiseaseList().size();
            if (size < 5) {
                for (int i = 0; i < size; i++) {
                    CheckupDiseaseEntity entity = data.getDiseaseList().get(i);
                    RiskItemView itemView = new RiskItemView(this);
                    // The percent is scaled and truncated: 0.456 becomes (int) 45.6 = 45, shown as
                    // "45%".
                    itemView.setContent(false, entity.getDiseaseName(), (int) (entity.getPercent() * 100) + "%");
                    llRiskLeft.addView(itemView);
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    CheckupDiseaseEntity entity = data.getDiseaseList().get(i);
                    RiskItemView itemView = new RiskItemView(this);
                    itemView.setContent(false, entity.getDiseaseName(), (int) (entity.getPercent() * 100) + "%");
                    llRiskLeft.addView(itemView);
                }
                if (size > 10) {
                    for (int i = 5; i < 10; i++) {
                        CheckupDiseaseEntity entity = data.getDiseaseList().get(i);
                        RiskItemView itemView = new RiskItemView(this);
                        itemView.setContent(false, entity.getDiseaseName(), (int) (entity.getPercent() * 100) + "%");
                        llRiskRight.addView(itemView);
                    }
                } else {
                    for (int i = 5; i < size; i++) {
                        CheckupDiseaseEntity entity = data.getDiseaseList().get(i);
                        RiskItemView itemView = new RiskItemView(this);
                        itemView.setContent(false, entity.getDiseaseName(), (int) (entity.getPercent() * 100) + "%");
                        llRiskRight.addView(itemView);
                    }
                }
            }
        }

        // The product list is rebuilt from scratch on each load, and every item starts unchecked.
        productList.clear();
        for (RecommendProductEntity rpe : data.getProductList()) {
            ShopCartWrapEntity entity = ShopCartWrapEntity.convertRecommendProduct(rpe, 3);
            entity.bchecked = false;
            productList.add(entity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by EventBus on the main thread for each FinishEvent while this activity is
     * registered.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
