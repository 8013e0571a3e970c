/*
 * Post-purchase or post-booking screen that fetches recommendation data. It shows disease risks in
 * two columns plus a list of recommended products. onCreate binds views, registers with the event
 * bus and calls setupViews, which picks the title texts from the key_type extra, attaches the
 * adapter to productList and starts the request. A successful reply goes to showRecommendData,
 * which rebuilds both risk columns and refills productList. Tapping a product opens the product
 * screen by id, a CloseEvent on the bus finishes this screen, and onDestroy unbinds and
 * unregisters.
 */
package com.brarilin.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.CheckupDiseaseEntity;
import com.brarilin.entity.RecommendDataEntity;
import com.brarilin.entity.RecommendProductEntity;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.ui.customviews.RiskItemView;
import com.brarilin.ui.jjkproduct.JJKProductActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ParentRecommendActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_top_title)
    TextView tvTopTitle;

    @Bind(R.id.ll_risk_left)
    LinearLayout llRiskLeft;
    @Bind(R.id.ll_risk_right)
    LinearLayout llRiskRight;

    @Bind(R.id.lv_checkupOption)
    FixedHighListView lvCheckupOption;
    /**
     * Holds productList by reference, so refilling that list and notifying is how new products
     * reach the list view.
     */
    private RecommendProductAdapter adapter;
    private int recommendType;
    private RecommendDataEntity recommendData;

    @Bind(R.id.tv_recommend_desc)
    TextView tvRecommendDesc;
    @Bind(R.id.tv_checkup_intro)
    TextView tvCheckupIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_recommend);
        ButterKnife.bind(this);

        // Registering here and unregistering in onDestroy lets onEventMainThread close the screen
        // at any point in its lifetime.
        EventBus.getDefault().register(this);
        setupViews();
    }

    private void setupViews(){

        // A missing extra yields 2, which takes the buy-success branch; only the value 1 selects
        // the booking texts.
        recommendType = getIntent().getIntExtra("key_type",2);
        if(recommendType==1){
            mTilteView.setText(R.string.book_success);
            tvTopTitle.setText(R.string.congratulate_book_success);
            tvCheckupIntro.setVisibility(View.VISIBLE);
        }else{
            mTilteView.setText(R.string.buy_success);
            tvTopTitle.setText(R.string.congratulate_buy_success);
            tvCheckupIntro.setVisibility(View.VISIBLE);
        }

        // String.format with no arguments still parses % sequences, so a literal percent sign in
        // this resource must be written as %%. The result is then rendered as HTML.
        String recommendDesc = String.format(getString(R.string.buy_recommend_desc));
        tvRecommendDesc.setText(Html.fromHtml(recommendDesc));

        // productList is a field initialised with the instance, so it is non-null here even though
        // it is declared further down.
        adapter = new RecommendProductAdapter(this, productList);
        lvCheckupOption.setAdapter(adapter);

        loadRecommendData();

    }


    private void loadRecommendData() {

        LoadingUtils.show(ParentRecommendActivity.this, getString(R.string.jjk_dialogue_loading_str));
        ApiClient.getInstance().fetchRecommendData(callback);

    }

    /**
     * The dialog is closed in onSuccess, onError and onFinish, so it goes away whichever of them
     * the client calls.
     */
    private ResponseCallback2 callback = new ResponseCallback2() {

        @Override
        public void onSuccess(String data) {

            LoadingUtils.dismiss();

            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                RecommendDataEntity.RecommendDataResultEntity result = gson.fromJson(data, RecommendDataEntity.RecommendDataResultEntity.class);
                // A reply that parses but reports failure shows the server's message as a toast
                // and leaves the screen unchanged.
                if (!result.isSuccess()) {

                    ToastUtils.show(getApplicationContext(), result.jjk_resultMsg);

                } else {

                    if (result.getJjk_result() != null) {

                        recommendData = result.getJjk_result();
                        showRecommendData(result.getJjk_result());
                    }
                }
            }
        }

        @Override
        public void onError(String errorMsg) {

            LoadingUtils.dismiss();

        }

        @Override
        public void onFinish() {

            LoadingUtils.dismiss();
        }
    };

    /**
     * Rebuilds the risk columns from scratch on each call. The first five diseases go to the left
     * column and the sixth to tenth to the right; anything past ten is not shown. For example, 7
     * diseases give 5 left and 2 right, while 12 give 5 left and 5 right and drop the last 2. It
     * then replaces productList's contents with the converted products.
     */
    private void showRecommendData(RecommendDataEntity data) {

        llRiskLeft.removeAllViews();
        llRiskRight.removeAllViews();

        if (data.getDiseaseList() != null && data.getDiseaseList().size() > 0) {

            int size = data.getDiseaseList().size();

            // Fewer than five diseases all fit in the left column, leaving the right one empty.
            if(size<5){//no need show the next 5

                for (int i = 0; i < size; i++) {
                    CheckupDiseaseEntity disease = data.getDiseaseList().get(i);
                    RiskItemView riskItemView = new RiskItemView(this);
                    // The percent is multiplied by 100 and truncated, so 0.256 is shown as 25% and
                    // 0.999 as 99%.
                    riskItemView.setRiskData(false, disease.getDiseaseName(), ((int) (disease.getPercent() * 100)) + "%");
                    llRiskLeft.addView(riskItemView);
                }

            }else {

                for (int i = 0; i < 5; i++) {
                    CheckupDiseaseEntity disease = data.getDiseaseList().get(i);
                    RiskItemView riskItemView = new RiskItemView(this);
                    riskItemView.setRiskData(false, disease.getDiseaseName(), ((int) (disease.getPercent() * 100)) + "%");
                    llRiskLeft.addView(riskItemView);
                }

                // Exactly ten diseases fall to the else branch, whose loop up to size also stops
                // at index 9.
                if(size>10){
                    for (int i = 5; i < 10; i++) {
                        CheckupDiseaseEntity disease = data.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(this);
                        riskItemView.setRiskData(false, disease.getDiseaseName(), ((int) (disease.getPercent() * 100)) + "%");
                        llRiskRight.addView(riskItemView);
                    }
                }else {

                    for (int i = 5; i < size; i++) {
                        CheckupDiseaseEntity disease = data.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(this);
                        riskItemView.setRiskData(false, disease.getDiseaseName(), ((int) (disease.getPercent() * 100)) + "%");
                        llRiskRight.addView(riskItemView);
                    }
                }

            }

        }

        // The list is cleared in place rather than replaced, because the adapter holds this same
        // list object.
        productList.clear();

        for (RecommendProductEntity entity : data.getProductList()) {

            // Each recommended product is converted into the cart wrapper with the value 3 and
            // shown unchecked.
            ShopCartWrapEntity product = ShopCartWrapEntity.convertRecommendProduct(entity, 3);
            product.bchecked = false;
            productList.add(product);
            adapter.notifyDataSetChanged();
        }

    }

    ArrayList<ShopCartWrapEntity> productList = new ArrayList<ShopCartWrapEntity>();

    @OnClick(R.id.tv_checkup_intro)
    public void onCheckupIntro() {

        Intent intent = new Intent(this, CheckupIntroActivity.class);
        startActivity(intent);
    }

    /**
     * The name follows the bus's main-thread delivery convention, so any CloseEvent posted while
     * this screen is registered finishes it on the UI thread.
     */
    public void onEventMainThread(ParentRecommendActivity.CloseEvent event) {


        finish();
    }

    @Override
    protected void onDestroy() {

        // Unbinding nulls the view fields, and unregistering stops further CloseEvent deliveries
        // to a destroyed screen.
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Carries no data; posting an instance is itself the signal to close.
     */
    public static class CloseEvent {


        public CloseEvent() {

        }

    }


    /**
     * List adapter over the caller's list. It uses the position as the item id and recycles rows
     * through a ViewHolder stored in the view tag.
     */
    private class RecommendProductAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<ShopCartWrapEntity> items;

        public RecommendProductAdapter(Context context, List<ShopCartWrapEntity> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {

            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Otherwise the holder
            // saved in its tag is reused and rebound below.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_recommend_product, viewGroup, false);
                holder.bindViews(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.bindProduct(items.get(i));
            return view;
        }

        private class ViewHolder {
            ShopCartWrapEntity product;
            ImageView productImage;
            ImageView selectIcon;
            TextView titleView;
            TextView descView;
            TextView priceView;
            TextView oriPriceView;
            RelativeLayout rootLayout;

            public void bindViews(View v) {

                productImage = (ImageView) v.findViewById(R.id.iv_img);
                selectIcon = (ImageView) v.findViewById(R.id.iv_select);
                titleView = (TextView) v.findViewById(R.id.tv_title);
                descView = (TextView) v.findViewById(R.id.tv_desc);
                priceView = (TextView) v.findViewById(R.id.tv_price);
                oriPriceView = (TextView) v.findViewById(R.id.tv_ori_price);
                rootLayout = (RelativeLayout) v.findViewById(R.id.rl_recommend_root);

            }

            /**
             * Resets every view of the row, including visibility, because a recycled row may still
             * show the previous product.
             */
            public void bindProduct(ShopCartWrapEntity entity) {
                this.product = entity;

                titleView.setText(product.title);
                descView.setText(product.subTitle);
                priceView.setVisibility(View.VISIBLE);
                oriPriceView.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);

                priceView.setText(String.format("¥%s", "" + product.price));
                String oriTextStr = String.format("¥%s", "" + product.oriPrice);
                SpannableString ss = new SpannableString(oriTextStr);
                StrikethroughSpan span = new StrikethroughSpan();
                // The strikethrough covers the whole string from 0 to its length, e.g. 0 to 4 for
                // "¥199".
                ss.setSpan(span, 0, oriTextStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                oriPriceView.setText(ss);

                rootLayout.setTag(product);
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the product back from the row's tag, which this bind has just set,
                        // so the click opens the product the recycled row now shows.
                        ShopCartWrapEntity product = (ShopCartWrapEntity) rootLayout.getTag();
                        String productId = product.productId;
                        Intent intent = new Intent(ParentRecommendActivity.this, JJKProductActivity.class);
                        // The product screen is opened in its by-id mode with source value 3, the
                        // same value used when converting the products.
                        intent.putExtra("open_intent", "introduce_by_id");
                        intent.putExtra("key_product_id", productId);
                        intent.putExtra("key_source", 3);
                        startActivity(intent);
                    }
                });

                if (!TextUtils.isEmpty(entity.imageurl)) {

                    ImageLoader.loadImage(entity.imageurl, productImage, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            // only apply when the holder still shows this image view
                            if (view == productImage) {
                                productImage.setImageBitmap(bitmap);
                            }
                        }
                    });
                } else {
                    // Clearing the image keeps a recycled row from showing the previous product's
                    // picture when this one has no image URL.
                    productImage.setImageDrawable(null);
                }

            }

        }
    }
}
