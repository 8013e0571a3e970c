/*
 * Shows a grid of products for one shop column. On view creation it reads the column id from the
 * arguments, attaches an adapter over shopList and requests that column's products. A successful,
 * non-empty response replaces the adapter's data. Each cell sizes its image to half the usable
 * screen width, formats prices given in cents, strikes through a differing original price, and
 * opens the product detail screen on tap. The remaining lifecycle overrides call the framework
 * method first, then forward the event to the analytics helper.
 */
package com.oblalix.jjk.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.shop.bean.ShopListBean;
import com.oblalix.jjk.shop.bean.ShopListDataBean;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.widget.FixedHighGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description 爆款好物列表
 */
public class HotShopFragment extends Fragment {
    private FixedHighGridView gridView;
    private HotShopAdapter adapter;
    /**
     * Starts empty so the adapter built in initViews has a list before the request returns; the
     * field is later repointed at the response list.
     */
    private List<ShopListDataBean> shopList = new ArrayList<>();
    /**
     * Screen width in pixels, read once in initViews and used by every bound cell to size its
     * image.
     */
    private int screenWidth;

    /**
     * Column to query; stays 0 when the fragment has no arguments or they lack "columnId", since
     * Bundle.getInt defaults to 0.
     */
    private int columnId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkhealth_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // 获得屏幕宽度
        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        // Must be set before the adapter binds any cell, because bindItem derives the image size
        // from it.
        screenWidth = wm.getDefaultDisplay().getWidth();

        gridView = (FixedHighGridView) view.findViewById(R.id.gridView_shop);
        adapter = new HotShopAdapter(getActivity(), shopList);
        gridView.setAdapter(adapter);

        if(getArguments()!=null) {
            columnId = getArguments().getInt("columnId");
        }

        // Called last so the adapter and columnId are ready when the response arrives.
        loadShopList();
    }

    private void loadShopList() {
        JjkApi.getInstance().queryShopListByColumn(columnId,this,new ApiCallback<ShopListBean>() {
            @Override
            public void onSuccess(ShopListBean bean) {
                // Only a code of "0" with at least one item changes the grid; error codes, empty
                // lists and failed calls keep whatever is already shown.
                if(bean.getCode().equals("0") && bean.getData()!=null && bean.getData().size()>0) {
                    // Empties the list the field held, then the field is pointed at the response
                    // data, which is handed to the adapter.
                    shopList.clear();
                    shopList = bean.getData();
                    adapter.replaceData(shopList);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private class HotShopAdapter extends BaseListAdapter<ShopListDataBean> {

        public HotShopAdapter(Context context, List<ShopListDataBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_grid_shop_hot_buy;
        }

        @Override
        public void bindItem(int position, BaseViewHolder holder, final ShopListDataBean model) {
            ImageView imageView = (ImageView) holder.getView(R.id.imageView_hot_item);
            TextView tvTitle = (TextView) holder.getView(R.id.textView_hot_item_title);
            TextView tvMoney = (TextView) holder.getView(R.id.textView_hot_item_money);
            TextView tvOldMoney = (TextView) holder.getView(R.id.textView_hot_item_old_money);
            // Cell image width is the screen width minus 25dp of spacing, halved for two columns.
            // Example: on a 1080px screen where 25dp is 75px, 1005 / 2 gives a 502px image.
            int width = screenWidth - ReportUtil.dipToPx(getActivity(), 25.0F);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = width / 2;
            // Height copies width, so the image is always square.
            params.height = params.width;
            imageView.setLayoutParams(params);
            ImageLoader2.loadRoundedImage(model.getImageUrl(),ReportUtil.dpToPx(5.0F),3,R.mipmap.icon_shop_main_common,imageView);
            tvTitle.setText(model.getTitle());
            // 价格
            String price = String.format(Locale.US, "%.2f",(double)model.getPrice()/100);
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            if(price.indexOf(".")!=-1){
                AbsoluteSizeSpan intSpan = new AbsoluteSizeSpan(ReportUtil.spToPx(16.0F));
                // The integer part ("19") is drawn at 16sp and the rest (".90") at 14sp.
                builder.setSpan(intSpan,0,price.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan intSpan1 = new AbsoluteSizeSpan(ReportUtil.spToPx(14.0F));
                builder.setSpan(intSpan1,price.indexOf("."),price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvMoney.setText(builder);
            //原价

            if(model.getPrice() == model.getOriginalPrice()){
                tvOldMoney.setVisibility(View.GONE);
            }else{
                tvOldMoney.setVisibility(View.VISIBLE);
            // Example: 2500 becomes "¥25.00"; the span up to the period covers "¥25" at 12sp, and
            // ".00" is drawn at 10sp.
            String oPrice = "¥" + String.format(Locale.US, "%.2f",(double)model.getOriginalPrice()/100);
            SpannableStringBuilder builder1 = new SpannableStringBuilder(oPrice);
                if(oPrice.indexOf(".")!=-1){
                    AbsoluteSizeSpan intSpan = new AbsoluteSizeSpan(ReportUtil.spToPx(12.0F));
                    builder1.setSpan(intSpan,0,oPrice.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan intSpan1 = new AbsoluteSizeSpan(ReportUtil.spToPx(10.0F));
                    builder1.setSpan(intSpan1,oPrice.indexOf("."),oPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            tvOldMoney.setText(builder1);
            // Sets the paint flags to strike-through plus anti-aliasing, replacing any other flags
            // on this paint.
            tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
            }
            // The listener is set again on every bind, so a recycled cell opens the product it
            // currently shows.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(HotShopAdapter.this.getContext(),ShopDetailActivity.class);
                    // The detail screen receives the product id and a source label naming the shop
                    // home page.
                    intent.putExtra("key_product_id",model.getProductId());
                    intent.putExtra("source","商城首页");
                    HotShopFragment.this.startActivity(intent);
                    // Reports the click to analytics after the detail screen has been started.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }
}
