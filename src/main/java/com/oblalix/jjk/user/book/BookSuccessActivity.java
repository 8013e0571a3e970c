/*
 * Shows the booking-success screen: a disease-risk summary plus a list of add-on sale items the
 * user can tick and pay for. onCreate binds views, registers with EventBus and calls
 * bindCheckupData, which reads the checkup option and booking info from the intent. When the
 * option has no sale module, bindCheckupData opens ParentRecommendActivity and finishes instead.
 * saleList holds the selection state: row taps and select-all change bchecked on its entries, then
 * refreshSaleList rebuilds every row and updateTotalPrice recomputes the total and the select-all
 * icon. expandedIds keeps description panels open across those rebuilds, and a posted CloseEvent
 * finishes the screen.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.CheckupDiseaseEntity;
import com.oblalix.jjk.entity.CheckupOptionEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.health.HealthSaleItem;
import com.oblalix.jjk.entity.health.ReqHealthCheckInfo;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.shop.JJKProductPayActivity;
import com.oblalix.jjk.user.book.view.RiskItemView;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.MathUtils;
import com.oblalix.jjk.utils.ToastUtil;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BookSuccessActivity extends BaseActivity {
    // product ids whose description is expanded
    HashSet<String> expandedIds = new HashSet<>();
    /**
     * Created in onCreate before bindCheckupData, which needs it through refreshSaleList.
     */
    LayoutInflater inflater;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.iv_top_risk)
    ImageView ivRisk;
    @BindView(R.id.tv_top_risk_content)
    TextView tvTopRiskContent;
    @BindView(R.id.tv_top_risk_title)
    TextView tvTopRiskTitle;
    @BindView(R.id.tv_title_title)
    TextView mTilteView;
    @BindView(R.id.ll_risk_left)
    LinearLayout llRiskLeft;
    @BindView(R.id.ll_risk_right)
    LinearLayout llRiskRight;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_selectall)
    ImageView ivSelectall;
    @BindView(R.id.tv_cut_desc)
    TextView tvCutDesc;
    private CheckupOptionEntity checkupOption;
    private BookInfoEntity bookInfo;
    /**
     * Filled by buildSaleList; each entry's bchecked flag is the only record of whether that item
     * is selected.
     */
    ArrayList<ShopCartWrapEntity> saleList = new ArrayList<ShopCartWrapEntity>();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_success);
        ButterKnife.bind(this);
        // Registered before bindCheckupData, so even the early-finish path gets unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        handler = new Handler();
        inflater = LayoutInflater.from(this);
        bindCheckupData();
    }

    private void bindCheckupData() {
        mTilteView.setText(R.string.book_success);
        checkupOption = (CheckupOptionEntity) getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("key_bookinfo");
        // A missing option, or one without a sale module, takes the else branch and leaves this
        // screen.
        if (checkupOption != null && checkupOption.hasSaleModule()) {
            // Both format strings take the age range and sex, and the content one also takes the
            // disease text; Html.fromHtml renders any markup in the resources.
            String title = String.format(getString(R.string.top_risk_title_format),
                    checkupOption.getAgeRange(), checkupOption.getSex());
            tvTopRiskTitle.setText(Html.fromHtml(title));
            String desc = String.format(getString(R.string.top_risk_content_format),
                    checkupOption.getAgeRange(), checkupOption.getSex(), checkupOption.getDiseaseStr());
            tvTopRiskContent.setText(Html.fromHtml(desc));

            // The list must be built before it is drawn and priced, since both read saleList.
            buildSaleList();
            refreshSaleList(saleList);
            updateTotalPrice();

            // Clearing the columns first keeps them from stacking rows if this runs again.
            llRiskLeft.removeAllViews();
            llRiskRight.removeAllViews();
            // Diseases fill the left column up to five and the right column with the sixth to
            // tenth; any past the tenth are not shown. For example, 12 diseases give 5 left and 5
            // right, 7 give 5 and 2, and 3 give 3 left and an empty right.
            if (checkupOption.getDiseaseList() != null && checkupOption.getDiseaseList().size() > 0) {
                int diseaseCount = checkupOption.getDiseaseList().size();
                int leftCount = 5;
                if (diseaseCount < 5) {
                    for (int i = 0; i < diseaseCount; i++) {
                        CheckupDiseaseEntity itemEntity = checkupOption.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(BookSuccessActivity.this);
                        // The fraction is scaled by 100 and truncated to int, so a percent of
                        // 0.256 shows as 25%.
                        riskItemView.setContent(true, itemEntity.getDiseaseName(), (int) (itemEntity.getPercent() * 100) + "%");
                        llRiskLeft.addView(riskItemView);
                    }
                } else {
                    // Exactly five diseases land in this branch too: five go left and the
                    // right-column loop adds none.
                    for (int i = 0; i < leftCount; i++) {
                        CheckupDiseaseEntity itemEntity = checkupOption.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(BookSuccessActivity.this);
                        riskItemView.setContent(true, itemEntity.getDiseaseName(), (int) (itemEntity.getPercent() * 100) + "%");
                        llRiskLeft.addView(riskItemView);
                    }
                    if (diseaseCount > 10) {
                        for (int i = 5; i < 10; i++) {
                            CheckupDiseaseEntity itemEntity = checkupOption.getDiseaseList().get(i);
                            RiskItemView riskItemView = new RiskItemView(BookSuccessActivity.this);
                            riskItemView.setContent(false, itemEntity.getDiseaseName(), (int) (itemEntity.getPercent() * 100) + "%");
                            llRiskRight.addView(riskItemView);
                        }
                    } else {
                        for (int i = 5; i < diseaseCount; i++) {
                            CheckupDiseaseEntity itemEntity = checkupOption.getDiseaseList().get(i);
                            RiskItemView riskItemView = new RiskItemView(BookSuccessActivity.this);
                            riskItemView.setContent(false, itemEntity.getDiseaseName(), (int) (itemEntity.getPercent() * 100) + "%");
                            llRiskRight.addView(riskItemView);
                        }
                    }
                }
            }
            // Plays even when the disease list is empty.
            playRiskAnimation();
        } else {
            Intent intent = new Intent(BookSuccessActivity.this, ParentRecommendActivity.class);
            // key_type 1 is passed to the next screen, and finish removes this one from the back
            // stack.
            intent.putExtra("key_type", 1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Appends to saleList without clearing it, passing the fixed arguments 7 and "" for every
     * item.
     */
    private void buildSaleList() {
        for (HealthSaleItem healthSaleItem : checkupOption.getSaleModuleList()) {
            saleList.add(ShopCartWrapEntity.convertHealthSale(healthSaleItem, 7, ""));
        }
    }

    private void playRiskAnimation() {
        // The risk icon fades from 20% to full opacity over 1.5 s. The left column slides in from
        // one parent width to the left and the right column from one width to the right, each over
        // 1 s.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(1500);
        ivRisk.startAnimation(alphaAnimation);
        TranslateAnimation leftAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        leftAnimation.setDuration(1000);
        llRiskLeft.startAnimation(leftAnimation);
        TranslateAnimation rightAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        rightAnimation.setDuration(1000);
        llRiskRight.startAnimation(rightAnimation);
    }

    /**
     * Sums price times number over checked items only, parsing price as a float and number as an
     * int. For example, checked items at "19.9" x "2" and "5" x "1" give about 44.8 before
     * MathUtils.round with 2 digits. Non-numeric strings throw NumberFormatException.
     */
    private void updateTotalPrice() {
        double totalPrice = 0f;
        int totalCount = 0;
        int selCount = 0;
        for (ShopCartWrapEntity saleItem : saleList) {
            totalCount++;
            if (saleItem.bchecked) {
                selCount++;
                totalPrice = MathUtils.add(totalPrice, Float.valueOf(saleItem.price) * Integer.valueOf(saleItem.number));
            }
        }
        totalPrice = MathUtils.round(totalPrice, 2);
        tvPrice.setText(totalPrice + "元");
        // The select-all icon is checked only when every item is; an empty saleList counts as all
        // selected, since 0 equals 0.
        if (selCount == totalCount) {
            ivSelectall.setImageResource(R.drawable.blue_checked_icon);
        } else {
            ivSelectall.setImageResource(R.drawable.grey_uncheck_icon);
        }
    }

    @OnClick(R.id.tv_checkup_intro)
    public void onCheckupIntro() {
        startActivity(new Intent(BookSuccessActivity.this, CheckupIntroActivity.class));
    }

    @OnClick(R.id.tv_balance)
    public void onCreateOrder() {
        // Each checked item is sent with productNum "1" and its own productId and source.
        ArrayList<ReqHealthSaleItem> healthSelectList = new ArrayList<ReqHealthSaleItem>();
        for (ShopCartWrapEntity saleItem : saleList) {
            if (saleItem.bchecked) {
                ReqHealthSaleItem healthItem = new ReqHealthSaleItem();
                healthItem.productId = saleItem.productId;
                healthItem.productNum = "1";
                healthItem.source = saleItem.source;
                healthSelectList.add(healthItem);
            }
        }
        // With nothing checked, a toast is shown and no request or analytics event is sent.
        if (healthSelectList.size() == 0) {
            ToastUtil.showShortToast("请选择加项产品");
            return;
        }
        EventUtil.onEventKeyValue(this,"test_reserve_step_selectCjOption","state","success");
        showLoadingDialog();
        JjkApi.getInstance().addHealthSaleItems(healthSelectList, this, new ApiCallback<ShopCartEntity>() {
            @Override
            public void onSuccess(ShopCartEntity entity) {
                hideLoadingDialog();
                ArrayList<ShopCartWrapEntity> shopCartList = new ArrayList<ShopCartWrapEntity>();
                // A null result still opens the pay screen, with an empty product list.
                if (entity.getJjk_result() != null) {
                    for (ShopCartEntity.ShopCartItemEntity itemEntity : entity.getJjk_result()) {
                        shopCartList.add(ShopCartWrapEntity.convertShopCart(itemEntity));
                    }
                }
                // Uses the bookInfo and checkupOption read in bindCheckupData; this screen stays
                // open behind the pay screen.
                ReqHealthCheckInfo checkInfo = ReqHealthCheckInfo.convertBookinfo(bookInfo, checkupOption.getOrderType());
                Intent intent = new Intent(BookSuccessActivity.this, JJKProductPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product", shopCartList);
                bundle.putSerializable("pay_checkinfo", checkInfo);
                bundle.putSerializable("pay_from", "type_checkup_option");
                // The extras travel as one Bundle stored under the "product" key, and that bundle
                // holds the product list under the same name.
                intent.putExtra("product", bundle);
                startActivity(intent);
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Only sets every item checked and never clears them; both the text and the icon trigger it.
     */
    @OnClick({R.id.tv_selectall, R.id.iv_selectall})
    public void onSelectAll() {
        for (ShopCartWrapEntity saleItem : saleList) {
            saleItem.bchecked = true;
        }
        refreshSaleList(saleList);
        updateTotalPrice();
    }

    private void refreshSaleList(List<ShopCartWrapEntity> dataList) {
        // Rows are rebuilt from scratch on every call, so no view holds state that must survive; a
        // null list leaves the container empty.
        llSale.removeAllViews();
        if (dataList == null) return;
        for (ShopCartWrapEntity saleItem : dataList) {
            SaleItemHolder holder = new SaleItemHolder();
            // Inflating with a null parent means the row root's layout_ attributes are ignored and
            // llSale's default layout params apply.
            View rootView = inflater.inflate(R.layout.item_health_sale, null);
            holder.bindViews(rootView);
            rootView.setTag(holder);

            holder.bind(saleItem);

            llSale.addView(rootView);
        }
    }

    /**
     * EventBus calls this on the main thread, because of the onEventMainThread name, whenever a
     * CloseEvent is posted while this activity is registered.
     */
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so no event reaches a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one row's views. As an inner class, its listeners reach the enclosing activity's
     * saleList, expandedIds, refreshSaleList and updateTotalPrice.
     */
    class SaleItemHolder {
        ImageView selectIcon;
        ImageView noSelectIcon;
        ImageView arrowIcon;
        TextView titleView;
        TextView descView;
        TextView priceView;
        TextView oriPriceView;
        RelativeLayout rootLayout;
        RelativeLayout descLayout;
        ShopCartWrapEntity entity;

        public void bindViews(View rootView) {
            selectIcon = (ImageView) rootView.findViewById(R.id.iv_select);
            noSelectIcon = (ImageView) rootView.findViewById(R.id.iv_no_select);
            arrowIcon = (ImageView) rootView.findViewById(R.id.iv_func_arrow);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            descView = (TextView) rootView.findViewById(R.id.tv_desc);
            priceView = (TextView) rootView.findViewById(R.id.tv_price);
            oriPriceView = (TextView) rootView.findViewById(R.id.tv_ori_price);
            descLayout = (RelativeLayout) rootView.findViewById(R.id.rl_desc);
            rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sale_root);
        }

        public void bind(final ShopCartWrapEntity item) {
            entity = item;
            titleView.setText(entity.title);
            descView.setText(entity.subTitle);
            // Price, original price and the select icon are always shown and the no-select icon
            // always hidden, whatever the item.
            priceView.setVisibility(View.VISIBLE);
            oriPriceView.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.VISIBLE);
            noSelectIcon.setVisibility(View.GONE);

            priceView.setText(String.format("¥%s", "" + entity.price));
            String strOriPrice = String.format("¥%s", "" + entity.oriPrice);
            SpannableString spanOriPrice = new SpannableString(strOriPrice);
            // The strike covers the whole string, currency sign included.
            spanOriPrice.setSpan(new StrikethroughSpan(), 0, strOriPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            oriPriceView.setText(spanOriPrice);
            // The entity rides on rootLayout's tag, so the click handler reads back the same
            // object it toggles.
            rootLayout.setTag(entity);

            if (entity.bchecked) {
                selectIcon.setImageResource(R.drawable.blue_checked_icon);
            } else {
                selectIcon.setImageResource(R.drawable.grey_uncheck_icon);
            }
            // A tap flips bchecked on the shared entity, then redraws every row and the total;
            // this holder is discarded by the redraw.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopCartWrapEntity selItem = (ShopCartWrapEntity) rootLayout.getTag();
                    selItem.bchecked = !selItem.bchecked;
                    refreshSaleList(saleList);
                    updateTotalPrice();
                }
            });

            // Expanded state comes from expandedIds because redraws make new rows; the arrow's tag
            // mirrors it for the toggle below.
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
                public void onClick(View v) {
                    // The tag always holds the Boolean set just above in bind, so the unboxing
                    // cast does not see null.
                    boolean isExpand = (Boolean) arrowIcon.getTag();
                    if (isExpand) {
                        expandedIds.remove(item.productId);
                        arrowIcon.setImageResource(R.drawable.grey_down_arrow);
                        descLayout.setVisibility(View.GONE);
                        isExpand = false;
                    } else {
                        expandedIds.add(item.productId);
                        arrowIcon.setImageResource(R.drawable.grey_up_arrow);
                        descLayout.setVisibility(View.VISIBLE);
                        isExpand = true;
                    }
                    arrowIcon.setTag(isExpand);
                }
            });
        }
    }

    /**
     * Carries no data; posting one closes any registered BookSuccessActivity.
     */
    public static class CloseEvent {
    }
}
