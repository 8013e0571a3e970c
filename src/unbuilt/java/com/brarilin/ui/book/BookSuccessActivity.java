/*
 * Shows the booking-success screen: it reads a checkup option and booking info from the launching
 * intent, shows a risk header, up to ten disease risk rows that slide in, and a list of add-on
 * sale items the user can check, expand and order. The sale items live in shopCartItems; every
 * selection change re-inflates all rows through renderSaleItems and recomputes the total with
 * refreshPriceAndCheckState. expandedProductIds keeps which rows are open across those rebuilds.
 * Ordering sends the checked items to the shop-cart API and, on a non-empty answer, opens
 * JJKProductPayActivity. If the option has no sale module, the screen forwards to
 * ParentRecommendActivity and closes.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.CheckupDiseaseEntity;
import com.brarilin.entity.CheckupOptionEntity;
import com.brarilin.entity.ShopCartEntity;
import com.brarilin.entity.ShopCartWrapEntity;
import com.brarilin.entity.health.HealthSaleItem;
import com.brarilin.entity.health.ReqHealthCheckInfo;
import com.brarilin.entity.health.ReqHealthSaleItem;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PriceFormatter;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.RiskItemView;
import com.brarilin.ui.jjkproduct.JJKProductPayActivity;
import com.sensorsdata.analytics.android.sdk.aop.ViewOnClickListenerAspectj;

import io.rong.eventbus.EventBus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 预约成功
 */

public class BookSuccessActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_top_risk_title)
    TextView tvTopRiskTitle;
    @Bind(R.id.tv_top_risk_content)
    TextView tvTopRiskContent;
    @Bind(R.id.iv_top_risk)
    ImageView ivRisk;
    @Bind(R.id.ll_risk_left)
    LinearLayout llRiskLeft;
    @Bind(R.id.ll_risk_right)
    LinearLayout llRiskRight;
    @Bind(R.id.ll_sale)
    LinearLayout llSale;
    @Bind(R.id.tv_cut_desc)
    TextView tvCutDesc;
    @Bind(R.id.iv_selectall)
    ImageView ivSelectall;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * Read from the intent in bindContent; null or without a sale module sends the user away
     * before any sale UI is built.
     */
    private CheckupOptionEntity checkupOption;
    /**
     * Passed on, through ReqHealthCheckInfo, to the pay screen when an order succeeds.
     */
    private BookInfoEntity bookInfo;

    /**
     * Holds the product ids whose description is open, so the open state survives renderSaleItems,
     * which throws away and recreates every row.
     */
    HashSet<String> expandedProductIds = new HashSet<String>();

    /**
     * The single source of selection state: rows, total price and the order request all read
     * bchecked from these entries.
     */
    ArrayList<ShopCartWrapEntity> shopCartItems = new ArrayList<ShopCartWrapEntity>();

    private Handler handler;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_success);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(BookSuccessActivity.this);
        // Registration lets a FinishEvent posted elsewhere close this screen; it is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        handler = new Handler();
        inflater = LayoutInflater.from(this);

        // Runs last, because it needs the bound views and the inflater created above.
        bindContent();
    }

    private void bindContent() {
        mTilteView.setText(R.string.book_success);

        checkupOption = (CheckupOptionEntity) getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("key_bookinfo");

        // A null option takes the else branch as well, so every later use of checkupOption here
        // can assume it is non-null.
        if (checkupOption != null && checkupOption.hasSaleModule()) {
            String titleStr = String.format(getString(R.string.top_risk_title_format), checkupOption.getAgeRange(), checkupOption.getSex());
            tvTopRiskTitle.setText(Html.fromHtml(titleStr));

            String contentStr = String.format(getString(R.string.top_risk_content_format), checkupOption.getAgeRange(), checkupOption.getSex(), checkupOption.getDiseaseStr());
            tvTopRiskContent.setText(Html.fromHtml(contentStr));

            // Conversion must come first: the render and the price refresh both read
            // shopCartItems, which is empty until this fills it.
            convertSaleItems();
            renderSaleItems(shopCartItems);

            refreshPriceAndCheckState();

            // The columns are cleared before filling so a second call does not add duplicate rows.
            llRiskLeft.removeAllViews();
            llRiskRight.removeAllViews();
            // Diseases fill two columns of at most five each. With 3 diseases all go left; with 7,
            // indices 0-4 go left and 5-6 go right; with exactly 10, 5 go to each side; with 12, 5
            // go to each side and indices 10 and 11 are not shown.
            if(checkupOption.getDiseaseList()!=null && checkupOption.getDiseaseList().size()>0) {
                final int diseaseSize = checkupOption.getDiseaseList().size();
                if(diseaseSize < 5) {
                    for(int i=0;i<diseaseSize;i++) {
                        CheckupDiseaseEntity entity = checkupOption.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(this);
                        // The percent is truncated, not rounded: 0.356 becomes (int) 35.6 = 35 and
                        // shows as "35%".
                        riskItemView.setData(true, entity.getDiseaseName(), ((int)( entity.getPercent() * 100 )) + "%");
                        llRiskLeft.addView(riskItemView);
                    }
                }
                else {
                    for(int i=0;i< 5; i++) {
                        CheckupDiseaseEntity entity = checkupOption.getDiseaseList().get(i);
                        RiskItemView riskItemView = new RiskItemView(this);
                        riskItemView.setData(true, entity.getDiseaseName(), ((int)( entity.getPercent() * 100 )) + "%");
                        llRiskLeft.addView(riskItemView);
                    }

                    // Above ten entries, the loop stops at index 9 so the right column never holds
                    // more than five rows.
                    if(diseaseSize > 10) {
                        for(int i=5;i< 10; i++) {
                            CheckupDiseaseEntity entity = checkupOption.getDiseaseList().get(i);
                            RiskItemView riskItemView = new RiskItemView(this);
                            riskItemView.setData(false, entity.getDiseaseName(), ((int)( entity.getPercent() * 100 )) + "%");
                            llRiskRight.addView(riskItemView);
                        }
                    }
                    else {
                        for(int i=5;i< diseaseSize; i++) {
                            CheckupDiseaseEntity entity = checkupOption.getDiseaseList().get(i);
                            RiskItemView riskItemView = new RiskItemView(this);
                            riskItemView.setData(false, entity.getDiseaseName(), ((int)( entity.getPercent() * 100 )) + "%");
                            llRiskRight.addView(riskItemView);
                        }
                    }
                }
            }

            // Starts only after both columns are filled, so the rows are already present when they
            // slide in.
            playRiskAnimation();
        }
        else {
            // 此处不存在healthSale,不能跳转到checkout页面
            Intent intent = new Intent(BookSuccessActivity.this, ParentRecommendActivity.class);
            intent.putExtra("key_type", 1);
            startActivity(intent);
            // Closing here keeps this screen out of the back stack, since it has nothing to show
            // without sale items.
            finish();
        }

    }

    // 将数据转换为shopCartWrapEntity
    private void convertSaleItems() {
        // Each sale item is wrapped once with the fixed arguments shown; calling this twice would
        // append the items a second time, because the list is never cleared.
        for(HealthSaleItem saleItem : checkupOption.getSaleModuleList()) {
            shopCartItems.add(ShopCartWrapEntity.convertHealthSale(saleItem, 7, ""));
        }
    }

    /**
     * The risk icon fades from 0.2 to full opacity over 1.5 s, while the left column slides in
     * from one parent width to the left and the right column from one parent width to the right,
     * both over 1 s.
     */
    private void playRiskAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        alphaAnimation.setDuration(1500);
        ivRisk.startAnimation(alphaAnimation);

        TranslateAnimation translateAnimation_left = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation_left.setDuration(1000);
        llRiskLeft.startAnimation(translateAnimation_left);

        TranslateAnimation translateAnimation_right = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        translateAnimation_right.setDuration(1000);
        llRiskRight.startAnimation(translateAnimation_right);
    }

    /**
     * Sums price times number over checked entries only and counts all entries, then sets the
     * select-all icon to checked only when every entry is checked. Example: checked entries at
     * 12.5 x 2 and 3 x 1 give 25 + 3 = 28, shown as "28.0元". An empty list gives 0 of 0, so the
     * icon shows as checked.
     */
    private void refreshPriceAndCheckState() {
        int productCnt = 0;
        double totalPrice = 0;
        int checkCnt = 0;
        for(ShopCartWrapEntity shopCartWrapEntity : shopCartItems) {
            if(shopCartWrapEntity.bchecked) {
                checkCnt += 1;
                float price = Float.valueOf(shopCartWrapEntity.price);
                // Accumulation goes through PriceFormatter.add rather than +, and the sum is then
                // passed to PriceFormatter.round with 2 before display.
                totalPrice = PriceFormatter.add(totalPrice, price * Integer.valueOf(shopCartWrapEntity.number));
            }
            productCnt += 1;
        }
        totalPrice = PriceFormatter.round(totalPrice, 2);
        tvPrice.setText(totalPrice+"元");
        if(checkCnt == productCnt) {
            ivSelectall.setImageResource(R.drawable.blue_checked_icon);
        } else {
            ivSelectall.setImageResource(R.drawable.grey_uncheck_icon);
        }
    }

    @OnClick(R.id.tv_checkup_intro)
    public void onCheckupIntro() {
        try {
            // The join point is built before the body and handed to the tracking aspect in
            // finally, so the click is reported even when the body throws.
            JoinPoint joinPoint = Factory.makeJP(checkupIntroJoinPoint, this, this);
            try {
                startActivity(new Intent(this, CheckupIntroActivity.class));
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged; the method has no throws clause, so
            // sneakyThrow is what lets a checked throwable from the aspect pass through.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 点击跳转至JJKProductPay页面
     */
    @OnClick(R.id.tv_balance)
    public void onCreateOrder() {
        try {
            JoinPoint joinPoint = Factory.makeJP(createOrderJoinPoint, this, this);
            try {
                final List<ReqHealthSaleItem> reqHelathSale = new ArrayList<ReqHealthSaleItem>();

                // Each checked entry becomes one request item with its productId and source, and
                // productNum fixed to "1".
                for(ShopCartWrapEntity shopCartWrapEntity : shopCartItems) {
                    if(shopCartWrapEntity.bchecked) {
                        ReqHealthSaleItem healthSaleItem = new ReqHealthSaleItem();
                        healthSaleItem.productId = shopCartWrapEntity.productId;
                        healthSaleItem.productNum = "1";
                        healthSaleItem.source = shopCartWrapEntity.source;
                        reqHelathSale.add(healthSaleItem);
                    }
                }
                // With nothing checked, only a toast is shown; no loading dialog opens and no
                // request is sent.
                if( reqHelathSale.size() == 0) {
                    ToastUtils.showToast(this, "请选择加项产品");
                }else {
                    EventTracker.track(this, "test_reserve_step_selectCjOption", "state", "success");
                    LoadingUtils.showLoading(this,getString(R.string.jjk_dialogue_loading_str));
                    // The loading dialog opened just above is dismissed on all three callbacks, so
                    // every outcome of the request closes it.
                    ApiClient.getInstance().queryShopCart(reqHelathSale, new ResponseCallback2() {
                        @Override
                        public void onSuccess(String responseString) {
                            LoadingUtils.dismissLoading();
                            // An empty response only closes the loading dialog; the user stays on
                            // this screen with no message.
                            if (!TextUtils.isEmpty(responseString)) {
                                ShopCartEntity shopCartEntity = new Gson().fromJson(responseString, ShopCartEntity.class);
                                final ArrayList<ShopCartWrapEntity> productList = new ArrayList<ShopCartWrapEntity>();
                                // A response with a null result list still opens the pay screen,
                                // with an empty product list.
                                if(shopCartEntity.getJjk_result()!=null) {
                                    for (ShopCartEntity.ShopCartItemEntity itemEntity : shopCartEntity.getJjk_result()) {
                                        productList.add(ShopCartWrapEntity.convertShopCart(itemEntity));
                                    }
                                }

                                // The pay screen receives the products, the check info built from
                                // bookInfo and the order type, and a source tag, all packed in one
                                // bundle stored under the "product" extra.
                                ReqHealthCheckInfo reqHealthCheckInfo = ReqHealthCheckInfo.convertBookinfo(bookInfo, checkupOption.getOrderType());
                                Intent intent = new Intent(BookSuccessActivity.this, JJKProductPayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", productList);
                                bundle.putSerializable("pay_checkinfo", reqHealthCheckInfo);
                                bundle.putSerializable("pay_from", "type_checkup_option");
                                intent.putExtra("product", bundle);
                                startActivity(intent);
                            }
                        }
                        @Override
                        public void onFailure(String error) {
                            LoadingUtils.dismissLoading();
                            // The server's error text is shown when present; otherwise a generic
                            // network message is shown.
                            ToastUtils.showToast(BookSuccessActivity.this, TextUtils.isEmpty(error) ? "网络异常，请稍后重试" : error);
                        }

                        @Override
                        public void onError() {
                            LoadingUtils.dismissLoading();
                            ToastUtils.showToast(BookSuccessActivity.this, "网络异常，请稍后重试");
                        }
                    });
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Selecting all only ever sets entries to checked; unchecking happens per row in ViewHolder.
     */
    @OnClick({R.id.iv_selectall, R.id.tv_selectall})
    public void onSelectAll() {
        try {
            JoinPoint joinPoint = Factory.makeJP(selectAllJoinPoint, this, this);
            try {
                for(ShopCartWrapEntity shopCartWrapEntity : shopCartItems) {
                    shopCartWrapEntity.bchecked = true;
                }
                // Rows are rebuilt before the total is refreshed, so both show the same selection.
                renderSaleItems(shopCartItems);
                refreshPriceAndCheckState();
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Every call drops all rows and inflates a fresh one per entry, so no row view or holder
     * outlives a call; state that must persist lives in the entries and in expandedProductIds.
     */
    private void renderSaleItems(List<ShopCartWrapEntity> healthSaleItems) {
        llSale.removeAllViews();
        if(healthSaleItems != null) {
            for(ShopCartWrapEntity shopCartWrapEntity : healthSaleItems) {
                BookSuccessActivity.ViewHolder holder = new BookSuccessActivity.ViewHolder();
                // Inflating with a null parent leaves the row without parent layout params until
                // addView below gives it ones from llSale.
                View convertView = inflater.inflate(R.layout.item_health_sale, null);
                holder.bindViews(convertView);
                convertView.setTag(holder);
                holder.bindData(shopCartWrapEntity);
                llSale.addView(convertView);
            }
        }
    }

    /**
     * Holds one inflated sale row and wires its clicks; the row's entity is kept both in entity
     * and as the tag of rootLayout, which the click handler reads back.
     */
    class ViewHolder {
        RelativeLayout rootLayout;
        ImageView selectIcon;
        ImageView noSelectIcon;
        ImageView funcArrow;
        TextView titleView;
        TextView descView;
        TextView priceView;
        TextView oriPriceView;
        RelativeLayout descLayout;

        ShopCartWrapEntity entity;

        public void bindViews(View view) {
            selectIcon = (ImageView)view.findViewById(R.id.iv_select);
            noSelectIcon = (ImageView)view.findViewById(R.id.iv_no_select);
            funcArrow = (ImageView)view.findViewById(R.id.iv_func_arrow);
            titleView = (TextView)view.findViewById(R.id.tv_title);
            descView = (TextView)view.findViewById(R.id.tv_desc);
            priceView = (TextView)view.findViewById(R.id.tv_price);
            oriPriceView = (TextView)view.findViewById(R.id.tv_ori_price);

            descLayout = (RelativeLayout)view.findViewById(R.id.rl_desc);
            rootLayout = (RelativeLayout)view.findViewById(R.id.rl_sale_root);
        }

        public void bindData(final ShopCartWrapEntity wrapEntity) {
            entity = wrapEntity;
            titleView.setText(entity.title);
            descView.setText(entity.subTitle);
            // Both prices and the selection icon are made visible on every bind, and the no-select
            // icon is always hidden, so the checked state shows only through the image of
            // selectIcon.
            priceView.setVisibility(View.VISIBLE);
            oriPriceView.setVisibility(View.VISIBLE);

            selectIcon.setVisibility(View.VISIBLE);
            noSelectIcon.setVisibility(View.GONE);

            priceView.setText(String.format("¥%s", entity.price + ""));

            // The original price is formatted like the current price, then struck through across
            // its full length, e.g. "¥199" drawn with a line through it.
            String oriPriceStr = String.format("¥%s", entity.oriPrice + "");
            SpannableString sp = new SpannableString(oriPriceStr);
            sp.setSpan(new StrikethroughSpan(), 0, oriPriceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置中间横线
            oriPriceView.setText(sp);

            rootLayout.setTag(entity);

            if(entity.bchecked) {
                selectIcon.setImageResource(R.drawable.blue_checked_icon);
            } else {
                selectIcon.setImageResource(R.drawable.grey_uncheck_icon);
            }

            // A row tap flips bchecked on its entry and then rebuilds every row, which replaces
            // the views this holder points to; the new rows show the flipped state.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Inside the anonymous listener, this is the listener, not the activity,
                        // so the join point's this and target refer to it.
                        JoinPoint joinPoint = Factory.makeJP(saleItemClickJoinPoint, this, this, v);
                        try {
                            ShopCartWrapEntity data = (ShopCartWrapEntity) rootLayout.getTag();
                            data.bchecked = !data.bchecked;
                            renderSaleItems(shopCartItems);
                            refreshPriceAndCheckState();
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }
            });

            // Open state comes from expandedProductIds rather than from the old row, since the old
            // row is gone after every rebuild. The arrow's tag mirrors that state as a Boolean for
            // the click handler.
            if(expandedProductIds.contains(wrapEntity.productId)) {
                funcArrow.setTag(true);
                funcArrow.setImageResource(R.drawable.grey_up_arrow);
                descLayout.setVisibility(View.VISIBLE);
            } else {
                funcArrow.setTag(false);
                funcArrow.setImageResource(R.drawable.grey_down_arrow);
                descLayout.setVisibility(View.GONE);
            }


            // An arrow tap toggles the description in place without rebuilding the rows, and
            // updates expandedProductIds so the next rebuild keeps the new state.
            funcArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JoinPoint joinPoint = Factory.makeJP(arrowClickJoinPoint, this, this, v);
                        try {
                            // The tag is always set to a Boolean just above, before this listener
                            // can run, so the cast and unboxing cannot see null.
                            if((Boolean)funcArrow.getTag()) {
                                expandedProductIds.remove(wrapEntity.productId);
                                funcArrow.setTag(false);
                                funcArrow.setImageResource(R.drawable.grey_down_arrow);
                                descLayout.setVisibility(View.GONE);
                            }else {
                                expandedProductIds.add(wrapEntity.productId);
                                funcArrow.setTag(true);
                                funcArrow.setImageResource(R.drawable.grey_up_arrow);
                                descLayout.setVisibility(View.VISIBLE);
                            }
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable throwable) {
                        throw sneakyThrow(throwable);
                    }
                }
            });
        }
    }

    /**
     * Empty marker type; posting it to the default EventBus closes any registered instance of this
     * screen.
     */
    public static class FinishEvent {}

    /**
     * EventBus calls this handler on the main thread, so finish runs on the UI thread wherever the
     * event was posted.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding and unregistering come before super.onDestroy so nothing reaches the views or
        // this activity once teardown finishes.
        ButterKnife.unbind(BookSuccessActivity.this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // rethrows any throwable from the click tracking without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown as is,
        // without wrapping. The RuntimeException return type exists only so callers can write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    // join points for click tracking
    static {
        // The static block runs before the field declarations below, so those fields must keep
        // having no initializer; an "= null" there would run afterwards and erase the values set
        // here.
        initJoinPoints();
    }

    private static JoinPoint.StaticPart checkupIntroJoinPoint;
    private static JoinPoint.StaticPart createOrderJoinPoint;
    private static JoinPoint.StaticPart selectAllJoinPoint;
    private static JoinPoint.StaticPart saleItemClickJoinPoint;
    private static JoinPoint.StaticPart arrowClickJoinPoint;

    private static void initJoinPoints() {
        // The three activity click handlers get their static parts from a factory for the activity
        // class.
        Factory factory = new Factory("BookSuccessActivity.java", BookSuccessActivity.class);
        checkupIntroJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckupIntro", "com.brarilin.ui.book.BookSuccessActivity", "", "", "", "void"), 214);
        createOrderJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateOrder", "com.brarilin.ui.book.BookSuccessActivity", "", "", "", "void"), 219);
        selectAllJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSelectAll", "com.brarilin.ui.book.BookSuccessActivity", "", "", "", "void"), 283);

        // A separate factory for ViewHolder builds the static parts for its two anonymous
        // listeners, the row click and the arrow click.
        Factory holderFactory = new Factory("BookSuccessActivity.java", ViewHolder.class);
        saleItemClickJoinPoint = holderFactory.makeSJP("method-execution", holderFactory.makeMethodSig("1", "onClick", "com.brarilin.ui.book.BookSuccessActivity$ViewHolder$1", "android.view.View", "v", "", "void"), 352);
        arrowClickJoinPoint = holderFactory.makeSJP("method-execution", holderFactory.makeMethodSig("1", "onClick", "com.brarilin.ui.book.BookSuccessActivity$ViewHolder$2", "android.view.View", "v", "", "void"), 372);
    }
}
