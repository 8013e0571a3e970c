/*
 * Shows a screen of health recommendations for the logged-in user. On view creation it sends the
 * user's profile, keeps the content invisible behind a loading dialog, and on a successful reply
 * stores the result in recommendData. It then fills three summary texts, a list of top disease
 * risks, a chart of disease trends with a tag legend, and a list of recommended products. Every
 * bind method reads recommendData, so bindRecommend may run only after it is set. The chart lines
 * and legend tags share trendColors by position, the risk rows use riskColors by index, and
 * tapping a product row opens the product screen with that product's id.
 */
package com.oblalix.jjk.health.medicalrecord.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.CheckupDiseaseEntity;
import com.oblalix.jjk.entity.CheckupDiseaseTrendEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.RecommendDataEntity;
import com.oblalix.jjk.entity.RecommendProductEntity;
import com.oblalix.jjk.entity.ReqRecommendData;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.health.view.RecommendTopRiskItemView;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.AnnualAxisControllerEx;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;
import com.oblalix.jjk.widget.FixedHighListView;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;
import com.oblalix.jjk.shop.JJKProductActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Its view fields are filled by ButterKnife in onCreateView, so none of them may be used before
 * that call returns.
 */
public class HealthDataResultFragment extends BaseFragment
{
    @BindView(R.id.tv_recommend_data1)
    TextView tvRecommendData1;
    @BindView(R.id.tv_recommend_data2)
    TextView tvRecommendData2;
    @BindView(R.id.tv_recommend_data3)
    TextView tvRecommendData3;
    /**
     * Root of the content. It stays INVISIBLE from the start of the request until bindRecommend
     * runs, and it stays hidden if the reply is null, is not a success, or fails.
     */
    @BindView(R.id.sv_root)
    ViewGroup svRoot;
    @BindView(R.id.lv_recommend_sale)
    FixedHighListView lvRecommendSale;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_top_risk)
    LinearLayout llTopRisk;
    @BindView(R.id.rl_trend)
    RelativeLayout rlTrend;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.linechart)
    AnnualLineChartViewEx linechart;
    /**
     * Wraps the product list and is shown only when the reply holds at least one product.
     */
    @BindView(R.id.ll_sale)
    ViewGroup llSale;

    /**
     * Built from the host activity and used by both inner adapters to inflate product rows and
     * legend tags.
     */
    private LayoutInflater inflater;

    /**
     * Set only by a successful reply. bindRecommend checks it for null, but the section binders it
     * calls use it without their own check.
     */
    private RecommendDataEntity recommendData;
    private RecommendProductAdapter recommendAdapter;
    private TagAdapter tagAdapter;
    /**
     * The same list object is handed to recommendAdapter, so items added here show up in the list
     * once the adapter is notified.
     */
    ArrayList<ShopCartWrapEntity> shopCartItems = new ArrayList<>();
    /**
     * Axis thickness in dp, passed to the trend chart; being static, it applies to every instance.
     */
    public static int chartGap = 1;
    private Paint linePaint;
    private Paint labelPaint;

    /**
     * Ten colors, one per risk row. bindTopRisk draws at most ten rows, so riskColors[one] stays
     * in range.
     */
    private int[] riskColors = new int[]{R.color.v6_blue_5c, R.color.v6_red_da, R.color.v6_green_5a,
            R.color.v6_yellow_f8, R.color.v6_blue_63, R.color.v6_orange_f6, R.color.v6_green_40,
            R.color.v6_blue_64, R.color.v6_blue_a5, R.color.v6_violet_d7};
    /**
     * Five colors, indexed by trend position for both the chart lines and the legend stripes.
     * bindTrend caps the trend count at five to match.
     */
    private int[] trendColors = new int[]{R.color.v6_violet_95, R.color.v6_blue_46, R.color.v6_red_fa, R.color.v6_yellow_ff, R.color.v6_green_57};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_health_result, container, false);
        // Binding must come before loadRecommendData, which uses svRoot at once.
        ButterKnife.bind(this, layoutView);
        this.inflater = LayoutInflater.from(HealthDataResultFragment.this.getActivity());
        loadRecommendData();
        return layoutView;
    }


    /**
     * Builds the request from the stored login entity and fetches the recommendation
     * asynchronously. The loading dialog is closed in both callbacks, but the content becomes
     * visible only through bindRecommend.
     */
    private void loadRecommendData() {
        ReqRecommendData data = new ReqRecommendData();
        // Requires a login entity to exist; its name, sex, marriage state and birthday are copied
        // into the request.
        LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
        data.userId = "";
        data.name = loginEntity.getUserName();
        data.sex = loginEntity.getSex();
        data.isMarry = loginEntity.getIsMarry();
        data.birthday = loginEntity.getBirthday();
        data.checkCityId = "";
        data.updateFLag = false;
        svRoot.setVisibility(View.INVISIBLE);
        showLoadingDialog();
        JjkApi.getInstance().getRecommendData(data, getActivity(), new ApiCallback<RecommendDataEntity.RecommendDataResultEntity>() {
            @Override
            public void onSuccess(RecommendDataEntity.RecommendDataResultEntity resultEntity) {
                hideLoadingDialog();
                // A null result does nothing more. A result without the success flag shows its
                // message as a short toast and leaves the screen empty.
                if (resultEntity != null) {
                    if (resultEntity.isSuccess()) {
                        recommendData = resultEntity.getJjk_result();
                        bindRecommend();
                    } else {
                        ToastUtil.showShortToast(resultEntity.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is not shown, and the content stays invisible.
                hideLoadingDialog();
            }
        });
    }

    /**
     * Fills the header texts and then the risk, trend and product sections in that order. Each
     * section shows or hides itself depending on whether its list is empty.
     */
    private void bindRecommend() {
        if (recommendData != null) {
            svRoot.setVisibility(View.VISIBLE);
            // The format resources carry HTML markup, so each result goes through Html.fromHtml.
            // recommend_data1 takes the years and the user count; recommend_data2 takes the age
            // range, the sex and the disease text.
            String recommendData1 = String.format(getString(R.string.recommend_data1), recommendData.getYears(), recommendData.getUserCount());
            tvRecommendData1.setText(Html.fromHtml(recommendData1));

            String recommendData2 = String.format(getString(R.string.recommend_data2), recommendData.getAgeRange(), recommendData.getSex(),
                    recommendData.getDiseaseStr());
            tvRecommendData2.setText(Html.fromHtml(recommendData2));

            // Formatted with no arguments, so only the format escapes in the resource are
            // processed before the HTML is parsed.
            String recommendData3 = String.format(getString(R.string.recommend_data3));
            tvRecommendData3.setText(Html.fromHtml(recommendData3));

            String topTitle = String.format(getString(R.string.top_recommend_title_format),
                    recommendData.getAgeRange(), recommendData.getSex());
            tvTopTitle.setText(Html.fromHtml(topTitle));

            bindTopRisk();

            bindTrend();

            // The list is cleared and a new adapter is set on every bind, so products from an
            // earlier bind are not kept.
            shopCartItems.clear();
            recommendAdapter = new RecommendProductAdapter(this.getActivity(), this.shopCartItems);
            lvRecommendSale.setAdapter(recommendAdapter);
            if (recommendData.getProductList() != null && recommendData.getProductList().size() > 0) {
                llSale.setVisibility(View.VISIBLE);
                for (RecommendProductEntity entity : recommendData.getProductList()) {
                    // Each product is converted into the wrapper type the adapter renders and
                    // marked unchecked.
                    ShopCartWrapEntity convertEntity = ShopCartWrapEntity.convertRecommendProduct(entity, 2);
                    convertEntity.bchecked = false;
                    shopCartItems.add(convertEntity);
                    recommendAdapter.notifyDataSetChanged();
                }
            } else {
                llSale.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Turns up to five disease trends into chart lines of yearly percentages, with one legend tag
     * per disease. The x-axis labels are the years of the first trend that has any data.
     */
    private void bindTrend() {
        if (recommendData.getDiseaseTrend() != null && recommendData.getDiseaseTrend().size() > 0) {
            rlTrend.setVisibility(View.VISIBLE);
            initPaints();
            List<List<Float>> valuesList = new ArrayList<>();
            List<String> labelList = new ArrayList<>();
            List<String> tagList = new ArrayList<>();
            List<CheckupDiseaseTrendEntity> trends = recommendData.getDiseaseTrend();
            int trendSize = trends.size();
            // Equal to the length of trendColors, which drawChart and TrendTagAdapter index by
            // trend position.
            final int maxCount = 5;
            if (trendSize > maxCount)
                trendSize = maxCount;
            for (int one = 0; one < trendSize; one++) {
                CheckupDiseaseTrendEntity trendOne = trends.get(one);
                List<CheckupDiseaseEntity> trendEntityList = trendOne.getDiseaseData();
                // Sorts each trend's data in place by ascending year, so both the labels and the
                // values are in year order.
                Collections.sort(trendEntityList, new Comparator<CheckupDiseaseEntity>() {

                    @Override
                    public int compare(CheckupDiseaseEntity lhs,
                                       CheckupDiseaseEntity rhs) {
                        return compareByYear(lhs, rhs);
                    }

                    public int compareByYear(CheckupDiseaseEntity lhs,
                                             CheckupDiseaseEntity rhs) {
                        return lhs.getYear() - rhs.getYear();
                    }

                });
                tagList.add(trendOne.getDiseaseName());
                // Only the first trend with data supplies the labels. Later trends are plotted
                // against those labels by list position, not by matching years.
                if (labelList.size() == 0) {
                    for (CheckupDiseaseEntity subEntity : trendEntityList) {
                        labelList.add("" + subEntity.getYear());
                    }
                }
                List<Float> trendList = new ArrayList<>();
                for (CheckupDiseaseEntity item : trendEntityList) {
                    if (labelList.size() == 0) {
                        labelList.add("" + item.getYear());
                    }
                    // Turns a fraction into a percentage truncated to two decimals: 0.12345 ×
                    // 10000 = 1234.5, cast to 1234, divided by 100 gives 12.34.
                    trendList.add((int) (item.getPercent() * 10000) / 100f);
                }
                valuesList.add(trendList);
            }
            String[] labels = labelList.toArray(new String[labelList.size()]);
            // The y axis runs from 0 to 100 in steps of 20, which matches the percentage scale of
            // the values.
            drawChart(linechart, labels, (int) 0.0f, (int) 100.0f, 20, valuesList);

            tagAdapter = new TrendTagAdapter(tagList);
            // The tags serve only as a legend, so interaction is turned off.
            tagFlowLayout.setEnable(false);
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            rlTrend.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the chart, adds one curved line per value list colored by its index in trendColors,
     * then sets the axes, grid and label format and calls show. valuesList must therefore hold at
     * most five lists.
     */
    private void drawChart(AnnualLineChartViewEx chartView, String[] labels, int leftAxisMin, int leftAxisMax, int axisStep,
                           List<List<Float>> valuesList) {
        chartView.reset();
        int valuesSize = valuesList.size();
        for (int pos = 0; pos < valuesSize; pos++) {
            int lineColor = getResources().getColor(trendColors[pos]);
            List<Float> values = valuesList.get(pos);
            // Sized by the label count, not the value count. A trend with fewer values than labels
            // draws only its own points, and extra values are ignored.
            float[] valueArray = new float[labels.length];
            for (int i = 0; i < Math.min(valueArray.length, values.size()); i++)
                valueArray[i] = values.get(i);
            AnnualLineChartViewEx.LineSet lineSet = new AnnualLineChartViewEx.LineSet();
            lineSet.addPoints(labels, valueArray);
            // The end index stops a line at its last real value. For example, four labels and
            // three values give an end index of 3.
            lineSet.setPointsShown(true).setLineColor(lineColor).setLineWidth((float) ReportUtil.dpToPx(1.5f)).setStartIndex(0)
                    .setEndIndex(Math.min(labels.length, values.size())).setCurved(true);
            chartView.addData(lineSet);
        }
        // 设置点是否可见
        chartView.setDrawPoint(false);
        // 设置画笔
        chartView.setDrawTextPaint(labelPaint);
        // 设置竖线是否可见
        chartView.setFlagDrawVertical(true);
        chartView.setbDrawText(false);
        // The axis thickness is chartGap converted to pixels. The grid uses linePaint, only the x
        // axis is drawn, and the "##" pattern prints the y labels as whole numbers.
        chartView.setAxisThickness((float) ReportUtil.dpToPx(chartGap))
                .setGrid(AnnualChartViewEx.GridType.FULL, linePaint).setXAxis(true).setYAxis(false)
                .setYLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setXLabels(AnnualAxisControllerEx.LabelPosition.OUTSIDE)
                .setAxisBorderValues(leftAxisMin, leftAxisMax, axisStep)
                .setLabelsFormat(new DecimalFormat("##''"))
                .show();
    }

    /**
     * Recreated on every trend bind. drawChart hands these paints to the chart, so this method
     * must run before it.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.transparent));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ReportUtil.dpToPx(1f));
        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(ReportUtil.spToPx(5.0f));
        labelPaint.setColor(getResources().getColor(R.color.transparent));
    }


    /**
     * Renders shopCartItems as product rows, reusing recycled views through a ViewHolder kept in
     * each row's tag.
     */
    private class RecommendProductAdapter extends BaseAdapter {

        private List<ShopCartWrapEntity> items;

        public RecommendProductAdapter(Context context, List<ShopCartWrapEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row brings its holder in the tag, so the views are looked up only once
            // per inflated row.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_recommend_product, parent, false);
                holder.bindViews(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bind(items.get(position));
            return convertView;
        }

        /**
         * Caches one row's views together with the item bound to it.
         */
        private class ViewHolder {
            ImageView ivImg;
            ImageView ivSelect;
            TextView tvTitle;
            TextView tvDesc;
            TextView tvPrice;
            TextView tvOriPrice;
            RelativeLayout rlRoot;
            ShopCartWrapEntity item;

            public void bindViews(View view) {
                ivImg = (ImageView) view.findViewById(R.id.iv_img);
                ivSelect = (ImageView) view.findViewById(R.id.iv_select);
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                tvPrice = (TextView) view.findViewById(R.id.tv_price);
                tvOriPrice = (TextView) view.findViewById(R.id.tv_ori_price);
                rlRoot = (RelativeLayout) view.findViewById(R.id.rl_recommend_root);
            }

            public void bind(ShopCartWrapEntity entity) {
                this.item = entity;
                tvTitle.setText(item.title);
                tvDesc.setText(item.subTitle);
                tvPrice.setVisibility(View.VISIBLE);
                tvOriPrice.setVisibility(View.VISIBLE);
                // On this screen the selection icon is always hidden and both prices are always
                // shown.
                ivSelect.setVisibility(View.GONE);

                // Both prices get a yen-sign prefix. The original price is struck through over its
                // whole text.
                tvPrice.setText(String.format("\u00A5%s", item.price + ""));
                String priceString = String.format("\u00A5%s", item.oriPrice + "");
                SpannableString spanString = new SpannableString(priceString);
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOriPrice.setText(spanString);

                // The click handler reads the product from the tag when the click happens, so a
                // recycled row opens the product it currently shows.
                rlRoot.setTag(item);
                rlRoot.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShopCartWrapEntity entity = (ShopCartWrapEntity) rlRoot.getTag();
                        String productId = entity.productId;
                        // Logs an analytics event keyed by the product id before opening the
                        // product screen.
                        EventUtil.onEventKeyValue(HealthDataResultFragment.this.getActivity(), "home_recommend_product", "link", "view_product_" + productId);
                        Intent intent = new Intent(HealthDataResultFragment.this.getActivity(), JJKProductActivity.class);
                        // These extras tell the product screen to open by product id, with source
                        // value 2.
                        intent.putExtra("open_intent", "introduce_by_id");
                        intent.putExtra("key_product_id", productId);
                        intent.putExtra("key_source", 2);
                        startActivity(intent);
                    }
                });

                // With an empty URL, no image load is started for this row.
                if (!TextUtils.isEmpty(item.imageurl)) {

                    ImageLoader2.displayImage(item.imageurl, ivImg, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // The bitmap is set only when the callback refers to this holder's
                            // image view.
                            if (view == ivImg) {
                                ivImg.setImageBitmap(bitmap);
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Legend tags for the trend chart. Each tag's left stripe uses the trend color at the same
     * position, so there can be at most five tags.
     */
    private class TrendTagAdapter extends TagAdapter<String> {
        public TrendTagAdapter(List<String> tagList) {
            super(tagList);
        }

        @Override
        public View getView(FlowLayout parent, int position, String item) {
            View layoutView = inflater.inflate(R.layout.view_recommend_trend, parent, false);
            TextView tvName = (TextView) layoutView.findViewById(R.id.tv_name);
            View leftView = layoutView.findViewById(R.id.v_left);
            leftView.setBackgroundColor(getResources().getColor(trendColors[position]));
            tvName.setText(item);
            return layoutView;
        }
    }

    /**
     * Adds one row per disease, up to ten, passing each row its percent and the largest percent
     * found. Rows are added to llTopRisk without removing the ones already there.
     */
    private void bindTopRisk() {
        if (recommendData.getDiseaseList() != null && recommendData.getDiseaseList().size() > 0) {
            llTopRisk.setVisibility(View.VISIBLE);
            List<CheckupDiseaseEntity> riskList = recommendData.getDiseaseList();
            int riskSize = riskList.size();
            final int maxCount = 10;
            if (riskSize > maxCount)
                riskSize = maxCount;
            // The maximum is taken over the whole list, not only the rows that are drawn; for
            // example, percents 0.1, 0.3 and 0.2 give 0.3.
            float maxPercent = 0f;
            for (CheckupDiseaseEntity item : riskList)
                maxPercent = maxPercent < item.getPercent() ? item.getPercent() : maxPercent;
            for (int one = 0; one < riskSize; one++) {
                CheckupDiseaseEntity entity = riskList.get(one);
                RecommendTopRiskItemView itemView = new RecommendTopRiskItemView(HealthDataResultFragment.this.getActivity());
                int color = getResources().getColor(riskColors[one]);
                itemView.setData(entity.getDiseaseName(), color, entity.getPercent(), maxPercent);
                llTopRisk.addView(itemView);
            }
        } else {
            llTopRisk.setVisibility(View.GONE);
        }
    }

}
