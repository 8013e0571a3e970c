/*
 * Shows the sale items suggested after an abnormal checkup and decides what the user can do next
 * from the status in the passed HealthAbnormalSaleData. initData reads the intent extras, wraps
 * each sale module as a ShopCartWrapEntity and picks a layout: selectable priced items with a
 * recheck button, a start-appointment button, or the booked date and place. bindSaleItems rebuilds
 * every row from shopCartItems and shares productMap, checkedIds and expandedIds with the
 * ViewHolder, so each selection tap rerenders the whole list. onConfirm either sends the checked
 * items to the server and opens payment, or opens booking; a FinishEvent posted on the event bus
 * closes the screen.
 */
package com.oblalix.jjk.health;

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
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.ShopCartWrapEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.entity.health.HealthSaleItem;
import com.oblalix.jjk.entity.health.ReqHealthCheckInfo;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.db.CheckupReportDao;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.shop.JJKProductPayActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupReportActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 体检异常
 */
public class HealthAbnormalActivity extends BaseActivity {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are not to be used after that release.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_topview_title)
    TextView tvTitle;
    @BindView(R.id.ll_sale)
    LinearLayout llSale;
    @BindView(R.id.tv_abnormal_content)
    TextView tvAbnormalContent;
    @BindView(R.id.tv_recheck_title)
    TextView tvRecheckTitle;
    @BindView(R.id.tv_recheck_area)
    TextView tvRecheckArea;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_recheck_info)
    RelativeLayout rlRecheckInfo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.ll_report_entry)
    LinearLayout llReportEntry;
    @BindView(R.id.ll_sale_layout)
    LinearLayout llSaleLayout;

    /**
     * Read from the "key_data" extra; initData, onConfirm and both report links read its status
     * and ids, so the screen needs it to be present.
     */
    HealthAbnormalSaleData saleData;

    String userId;
    String familyId;
    /**
     * Controls whether the report links row is shown; it defaults to true when the extra is
     * absent.
     */
    boolean reportEntry;

    LayoutInflater layoutInflater;
    /**
     * One wrapper per sale module, in the order received; the bchecked flags on these entries are
     * the selection state that bindSaleItems draws and submitRecheck sends.
     */
    ArrayList<ShopCartWrapEntity> shopCartItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_abnormal);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        layoutInflater = LayoutInflater.from(this);
        // Runs after bind and after layoutInflater is set, because it writes to the bound views
        // and bindSaleItems inflates rows with that inflater.
        initData();
    }

    /**
     * Set by initData from the status before any rows are bound; true makes each row show prices
     * and selection icons, false gives a plain list.
     */
    boolean isRecheck;

    private void initData() {
        tvTitle.setText(R.string.health_abnormal);

        saleData = (HealthAbnormalSaleData) getIntent().getSerializableExtra("key_data");
        userId = getIntent().getStringExtra("key_userid");
        familyId = getIntent().getStringExtra("key_familyid");
        reportEntry = getIntent().getBooleanExtra("key_reportentry", true);

        // When saleData or its module list is null the list stays empty, and the sale section is
        // hidden just below.
        if (null != saleData && saleData.getSaleModules() != null) {
            for (HealthSaleItem hit : saleData.getSaleModules()) {
                ShopCartWrapEntity item = ShopCartWrapEntity.convertHealthSale(hit, 5, "");
                shopCartItems.add(item);
            }
        }

        // The sale section is shown by default and hidden only when there is nothing to list.
        llSaleLayout.setVisibility(View.VISIBLE);
        if (shopCartItems.size() == 0) {
            llSaleLayout.setVisibility(View.GONE);
        }

        if (reportEntry) {
            llReportEntry.setVisibility(View.VISIBLE);
        } else {
            llReportEntry.setVisibility(View.GONE);
        }

        tvRecheckArea.setVisibility(View.VISIBLE);
        tvRecheckArea.setText(getResources().getString(R.string.health_abnormal_recheck_area, saleData.getCheckCityName()));

        // Statuses -1, 4, 5 and any value not listed give recheck mode; 0 means bought and offers
        // booking; 1, 2 and 3 show the booked date and place with no button. isRecheck is set
        // before each bindSaleItems call because every row reads it.
        if (-1 == saleData.getStatus() ||
                4 == saleData.getStatus() ||
                5 == saleData.getStatus()) {
            //重新复检
            tvRecheckTitle.setText(R.string.health_abnormal_recheck_title);
            isRecheck = true;
            bindSaleItems(shopCartItems);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(R.string.start_recheck);
            rlRecheckInfo.setVisibility(View.GONE);
        } else {
            if (saleData.getStatus() == 0) {
                //开始预约
                tvRecheckTitle.setText(R.string.health_abnormal_buy_success);
                isRecheck = false;
                bindSaleItems(shopCartItems);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText(R.string.start_appoint);
                rlRecheckInfo.setVisibility(View.GONE);
            } else if (1 == saleData.getStatus() ||
                    2 == saleData.getStatus() ||
                    3 == saleData.getStatus()) {
                //显示预约日期和地点
                tvRecheckTitle.setText(R.string.health_abnormal_buy_success);
                isRecheck = false;
                bindSaleItems(shopCartItems);
                tvConfirm.setVisibility(View.GONE);
                tvConfirm.setText("");
                rlRecheckInfo.setVisibility(View.VISIBLE);
                tvDate.setText(saleData.getBookDate());
                tvPlace.setText(saleData.getCheckUnitName());
            } else {
                tvRecheckTitle.setText(R.string.health_abnormal_recheck_title);
                isRecheck = true;
                bindSaleItems(shopCartItems);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText(R.string.start_recheck);
                rlRecheckInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The event bus calls this on the main thread for each FinishEvent posted while this activity
     * is registered, which is from onCreate until onDestroy.
     */
    public void onEventMainThread(HealthAbnormalActivity.FinishEvent event) {
        finish();
    }

    /**
     * Empty marker event; posting it closes this screen.
     */
    public static class FinishEvent {
    }


    /**
     * 列表选中状态
     */

    HashSet<String> expandedIds = new HashSet<>();
    /**
     * Keys are the preProductId values that some item points to, i.e. parent ids; the value is
     * that parent's own entry when it is in the list, or null when it is not. Cleared and refilled
     * on every bindSaleItems.
     */
    HashMap<String, ShopCartWrapEntity> productMap = new HashMap<>();//存储有哪些父项
    /**
     * Parent ids with at least one checked child; a parent row's checked state is derived from
     * this set rather than toggled directly.
     */
    HashSet<String> checkedIds = new HashSet<>();//哪些被选中了

    /**
     * Repeats the status test from initData: -1, 4 and 5 submit the selection, 0 opens booking,
     * and any other status does nothing here.
     */
    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        if (-1 == saleData.getStatus() ||
                4 == saleData.getStatus() ||
                5 == saleData.getStatus()) {
            //重新复检
            submitRecheck();
        } else {
            if (saleData.getStatus() == 0)
                openBookPage();
        }
    }

    /**
     * Rebuilds all rows in three passes: collect parent ids and which parents have a checked
     * child, attach each parent's entry, then inflate and bind one row per item. The first two
     * passes finish before any row is bound because bind reads productMap and checkedIds. Example:
     * child C with preProductId P and bchecked true, and P in the list, gives productMap {P: P's
     * entry} and checkedIds {P}, so P's row renders checked.
     */
    private void bindSaleItems(List<ShopCartWrapEntity> shopItems) {
        llSale.removeAllViews();
        productMap.clear();
        checkedIds.clear();

        if (null != shopItems) {
            for (ShopCartWrapEntity item : shopItems) {
                // Items with no preProductId are not children and add nothing to either
                // collection.
                if (!TextUtils.isEmpty(item.preProductId)) {
                    productMap.put(item.preProductId, null);//添加存储父项
                    if (item.bchecked) {
                        checkedIds.add(item.preProductId);//看父项是否选中
                    }
                }
            }

            // A parent id with no matching item keeps a null value, which bind uses to hide the
            // child's hint.
            for (ShopCartWrapEntity item : shopItems) {
                if (productMap.containsKey(item.productId)) {
                    productMap.put(item.productId, item);//对父项赋值
                }
            }

            // Every call starts from an empty container, so each row gets a fresh view and
            // ViewHolder.
            for (ShopCartWrapEntity item : shopItems) {
                ViewHolder vh = new ViewHolder();
                View view = layoutInflater.inflate(R.layout.item_health_sale, null);
                vh.bindViews(view);
                view.setTag(vh);
                vh.bind(item, isRecheck);
                llSale.addView(view);
            }
        }

    }

    /**
     * Sends every checked item with quantity "1". Parents are included, because bind sets their
     * bchecked from their children. If nothing is checked, it shows a toast and makes no request.
     */
    private void submitRecheck() {
        List<ReqHealthSaleItem> list = new ArrayList<>();
        for (ShopCartWrapEntity item : shopCartItems) {
            if (item.bchecked) {
                ReqHealthSaleItem healthSaleItem = new ReqHealthSaleItem();
                healthSaleItem.productId = item.productId;
                healthSaleItem.productNum = "1";
                healthSaleItem.source = item.source;
                list.add(healthSaleItem);
            }
        }

        if (list.size() == 0) {
            ToastUtil.showShortToast(getString(R.string.no_select_recheck));
        } else {
            showLoadingDialog();
            // The loading dialog is hidden on both success and failure; a failure shows no
            // message, and a null result does nothing more.
            JjkApi.getInstance().addHealthSaleItems(list, this, new ApiCallback<ShopCartEntity>() {
                @Override
                public void onSuccess(ShopCartEntity result) {
                    hideLoadingDialog();
                    if (result != null) {

                        if (!result.isSuccess()) {
                            ToastUtil.showShortToast(result.jjk_resultMsg);
                        } else {
                            // The cart items returned by the server, not the local wrappers,
                            // become the goods passed to payment, together with check info built
                            // from saleData.
                            ArrayList<ShopCartWrapEntity> goods = new ArrayList<>();
                            if (result.getJjk_result() != null) {
                                for (ShopCartEntity.ShopCartItemEntity item : result.getJjk_result()) {
                                    goods.add(ShopCartWrapEntity.convertShopCart(item));
                                }
                            }
                            ReqHealthCheckInfo healthCheckInfo = ReqHealthCheckInfo.convertAbnormal(saleData);

                            Intent intent = new Intent(HealthAbnormalActivity.this, JJKProductPayActivity.class);
                            Bundle bundle = new Bundle();
                            // All three values travel inside one Bundle stored under the "product"
                            // extra, so the payment page reads that bundle first.
                            bundle.putSerializable("product", goods);
                            bundle.putSerializable("pay_checkinfo", healthCheckInfo);
                            bundle.putSerializable("pay_from", "type_recheck");
                            intent.putExtra("product", bundle);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    hideLoadingDialog();
                }
            });
        }
    }

    private void openBookPage() {
        Intent intent = new Intent(this, BookActivity.class);
        intent.putExtra("open_intent", "book_checkup");
        startActivity(intent);
        // This screen closes once booking opens, so back does not return here.
        finish();
    }

    @OnClick(R.id.tv_abnormal_see_summary)
    public void toSeeReportSummary() {
        // The report is looked up locally by the sglcheck id and also stored in
        // AppGlobals.checkupReportEntity, so the report page receives it both as an extra and
        // through that global; key_page 1 opens the summary.
        CheckupReportEntity report = CheckupReportDao.getInstance(this).getReportBySglCheckId(saleData.getSglcheckId());
        AppGlobals.checkupReportEntity = report;
        Intent intent = new Intent(HealthAbnormalActivity.this, CheckupReportActivity.class);
        intent.putExtra("key_data", report);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_familyid", familyId);
        intent.putExtra("key_page", 1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_abnormal_see_abnormal)
    public void toSeeReportAbnormal() {
        // Same lookup as the summary link, but key_page 2 opens the abnormal section.
        CheckupReportEntity report = CheckupReportDao.getInstance(this).getReportBySglCheckId(saleData.getSglcheckId());
        AppGlobals.checkupReportEntity = report;
        Intent intent = new Intent(HealthAbnormalActivity.this, CheckupReportActivity.class);
        intent.putExtra("key_data", report);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_familyid", familyId);
        intent.putExtra("key_page", 2);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Views are unbound and the bus registration dropped before the base class finishes, so no
        // FinishEvent is delivered to a destroyed screen.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one row's views. bindViews looks them up once, and bind fills them and wires the
     * select and expand taps against the activity's shared productMap, checkedIds and expandedIds.
     */
    class ViewHolder {
        ImageView selectIcon;//选中
        ImageView noSelectIcon;//未选中
        ImageView arrowIcon;
        TextView titleView;
        TextView subtitleView;
        TextView descView;
        TextView priceView;
        TextView oriPriceView;
        RelativeLayout descLayout;
        RelativeLayout rootLayout;
        ShopCartWrapEntity entity;

        public void bindViews(View view) {
            selectIcon = (ImageView) view.findViewById(R.id.iv_select);
            noSelectIcon = (ImageView) view.findViewById(R.id.iv_no_select);
            arrowIcon = (ImageView) view.findViewById(R.id.iv_func_arrow);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            oriPriceView = (TextView) view.findViewById(R.id.tv_ori_price);
            descLayout = (RelativeLayout) view.findViewById(R.id.rl_desc);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_sale_root);
        }

        public void bind(final ShopCartWrapEntity item, boolean isRecheck) {
            this.entity = item;
            titleView.setText(item.title);
            descView.setText(item.subTitle);

            if (isRecheck) {
                priceView.setVisibility(View.VISIBLE);
                oriPriceView.setVisibility(View.VISIBLE);

                selectIcon.setVisibility(View.VISIBLE);
                noSelectIcon.setVisibility(View.GONE);
                // Prices are shown as "¥" followed by the value; the original price is struck
                // through over its whole string, e.g. oriPrice "200" shows ¥200 crossed out, and
                // an empty oriPrice shows nothing.
                priceView.setText(String.format("¥%s", "" + item.price));
                if (!TextUtils.isEmpty(item.oriPrice)) {
                    String oStr = String.format("¥%s", "" + item.oriPrice);
                    SpannableString oPrice = new SpannableString(oStr);
                    oPrice.setSpan(new StrikethroughSpan(), 0, oStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    oriPriceView.setText(oPrice);
                } else {
                    oriPriceView.setText("");
                }

                //子项绑定hintTitle
                ShopCartWrapEntity parentItem;
                // A child whose parent is in the list gets a hint naming the parent's title; if
                // the parent is missing, the hint is hidden. Rows without a preProductId leave the
                // hint as the layout sets it.
                if (!TextUtils.isEmpty(item.preProductId) && productMap.containsKey(item.preProductId)) {
                    parentItem = productMap.get(item.preProductId);
                    if (null != parentItem) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("该项需" + parentItem.title);
                    } else {
                        subtitleView.setText("");
                        subtitleView.setVisibility(View.GONE);
                    }
                }

                // A parent's checked flag is recomputed on every bind and is true exactly when
                // some child pointing to it is checked.
                if (productMap.containsKey(item.productId)) {
                    //父项是否被选中
                    item.bchecked = checkedIds.contains(item.productId);
                }

                rootLayout.setTag(item);
                if (item.bchecked) {
                    selectIcon.setImageResource(R.drawable.blue_checked_icon);
                } else {
                    selectIcon.setImageResource(R.drawable.grey_uncheck_icon);
                }
                // The item comes from the root's tag set just above. Taps on a parent only show a
                // toast; taps on any other row flip its bchecked and rebuild the whole list so
                // parents and hints follow the new selection.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShopCartWrapEntity _item = (ShopCartWrapEntity) rootLayout.getTag();
                        if (productMap.containsKey(_item.productId)) {
                            ToastUtil.showShortToast(getString(R.string.no_single_select_recheck));
                        } else {
                            _item.bchecked = !_item.bchecked;
                            bindSaleItems(shopCartItems);
                        }
                    }
                });
            } else {
                // Outside recheck mode rows are not selectable: prices are hidden, the plain icon
                // is shown, and no tap handler is set on the root.
                priceView.setVisibility(View.GONE);
                oriPriceView.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                noSelectIcon.setVisibility(View.VISIBLE);
            }


            // Expansion is kept by product id in expandedIds, which bindSaleItems never clears, so
            // an open description survives the rebuilds that selection taps cause; the arrow's tag
            // mirrors whether this row is open.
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
                    // The tag holds the current state; the tap flips it, updates expandedIds and
                    // writes the tag back so the next tap reads the new state. Only this row
                    // changes; the list is not rebuilt.
                    boolean arrowExpanded = (Boolean) arrowIcon.getTag();
                    if (arrowExpanded) {
                        expandedIds.remove(item.productId);
                        arrowExpanded = false;
                        arrowIcon.setImageResource(R.drawable.grey_down_arrow);
                        descLayout.setVisibility(View.GONE);
                    } else {
                        arrowExpanded = true;
                        expandedIds.add(item.productId);
                        arrowIcon.setImageResource(R.drawable.grey_up_arrow);
                        descLayout.setVisibility(View.VISIBLE);
                    }
                    arrowIcon.setTag(arrowExpanded);
                }
            });
        }
    }
}
