/*
 * Shows a family member's health records as a scrolling list. Each row is bound to a
 * HealthRecordEntity and styled by its report type: 0 for a checkup, 1 for a check card, 3 for a
 * genetic card and 5 for a YiKang report. A row click opens the screen that fits that type and
 * status. Call setFamilyId and setUserId before setRecords, because setRecords uses familyId to
 * load the stored health-home data and the click handlers read userId when they build intents. The
 * abnormal-tracking and abnormal-summary links are shown only on the entry flagged as first, and
 * only when health-home data exists.
 */
package com.oblalix.jjk.user.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.adapter.BaseListAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.YiKangReportEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.entity.health.HealthHomeEntity;
import com.oblalix.jjk.health.CheckupExceptionListActivity;
import com.oblalix.jjk.health.HealthAbnormalActivity;
import com.oblalix.jjk.health.binddna.BindGeneIVDActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupReportActivity;
import com.oblalix.jjk.health.medicalrecord.ReportDownloadActivity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.view.HealthHeaderView;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.widget.FloatActionView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ReportExpandListView extends ListView {
    private static final String TAG = "ReportExpandListView";
    /**
     * This list instance is created once and handed to the adapter in initView; setRecords refills
     * it in place and never replaces it.
     */
    private ArrayList<HealthRecordEntity> records = new ArrayList<>();
    private ReportAdapter adapter;
    private Context context;
    private String serviceUrl;
    private String userId;
    private String familyId;
    /**
     * Set only by setRecords, and only when health-home data is found; otherwise it keeps its
     * earlier value.
     */
    private HealthAbnormalSaleData abnormalTracking;
    private ExceptionEntity abnormalSummary;
    /**
     * Row binding checks this for null to decide whether the abnormal links can appear at all.
     */
    private HealthHomeEntity healthHome;


    public ReportExpandListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ReportExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ReportExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    /**
     * Called by every constructor, so the adapter exists before any setter runs; the first
     * setRecords call needs it to be there.
     */
    private void initView() {
        // Mode 0 is ListView's TRANSCRIPT_MODE_DISABLED, so the list does not scroll to the bottom
        // on its own when data changes.
        setTranscriptMode(0);
        setSelector(R.color.transparent);//去除list的点击item选中状态
        // At construction the records list is still empty, so this loop has nothing to reset yet.
        clearExpandFlags();
        adapter = new ReportAdapter(context, records);
        setAdapter(adapter);
    }

    /**
     * 跳转一康report页面
     */
    private void openReportUrl(HealthRecordEntity healthRecordEntity) {
        // Works only for type-5 records, whose payload is a YiKangReportEntity. The URL is sent as
        // an ACTION_VIEW intent with no target class, so the system picks any app that can open
        // it.
        YiKangReportEntity entity = (YiKangReportEntity) healthRecordEntity.getObject();
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(Uri.parse(entity.getUrl()));
        context.startActivity(it);
    }

    /**
     * Sets the expand flag to false on every record held now; the null check guards the field, not
     * its elements.
     */
    private void clearExpandFlags() {
        if (records != null) {
            for (HealthRecordEntity entity : records) {
                entity.setExpand(false);
            }
        }
    }

    /**
     * 设置userid
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    /**
     * A null list is ignored and the current rows stay as they are. An empty list clears the rows.
     */
    public void setRecords(ArrayList<HealthRecordEntity> records) {
        if (context == null) {
            return;
        }
        if (records == null) {
            return;
        }
        // The list is copied into the existing instance so the adapter's reference to this.records
        // stays valid.
        this.records.clear();
        this.records.addAll(records);
        // The health-home lookup is keyed by familyId, so setFamilyId must run first; if it has
        // not, the lookup uses a null key.
        healthHome = SpConfigManager.getInstance().getHealthHome(familyId);
        if (healthHome != null) {
            abnormalTracking = healthHome.getAbnormalTracking();
            abnormalSummary = healthHome.getAbnormalSummary();
        }
        // The caller's list is passed to the adapter here, while this.records holds a copy of the
        // same entries.
        adapter.setList(records);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a tap on a type-1 record, whose payload must be a CheckCardEntity.
     */
    private void handleCheckCardClick(HealthRecordEntity healthRecordEntity) {
        CheckCardEntity entity = (CheckCardEntity) healthRecordEntity.getObject();
        // For status 1030 the booking screen opens, and for 1110 or 1111 the report opens in the
        // web view. Status 1040 and any other status do nothing.
        switch (entity.getStatus()) {
            case 1030:
                // 去预约
                EventUtil.onEventKeyValue(context, "myreport", "link", "tap_reservation");
                Intent intent = new Intent(context, BookActivity.class);
                intent.putExtra("open_intent", "booking");
                context.startActivity(intent);
                break;
            case 1040:
                break;
            case 1110:
            case 1111:
                // 查看报告
                Intent intentR = new Intent(Intent.ACTION_VIEW);
                intentR.setClass(context, CommonWebviewActivity.class);
                intentR.putExtra("url", entity.getUrl());
                intentR.putExtra("title", entity.getName());
                intentR.putExtra("extra_page_name", "CheckReport");
                intentR.putExtra("guideBarCode", entity.getGuideBarCode());
                // The page type sent with each web view intent differs: 2 here, 3 for the DNA
                // report and 7 for logistics.
                intentR.putExtra("extra_pagetype", 2);
                intentR.putExtra("extra_userid", userId);
                context.startActivity(intentR);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a tap on a type-3 record. The branch depends on the card status: 0 or 4 open the
     * report page, 1 opens gene binding, 2 opens logistics, and any other status does nothing.
     */
    private void handleGeneticCardClick(HealthRecordEntity healthRecordEntity) {
        GeneticCardEntity geneticCardEntity = (GeneticCardEntity) healthRecordEntity.getObject();
        switch (geneticCardEntity.getStatus()) {
            case 0:
            case 4:
                List<ServiceConfigItemEntity> items;
                // A non-empty dnaType selects the Meiyin gene config list; otherwise the gene
                // report list is used. The same test decides below whether query parameters are
                // added.
                if (!TextUtils.isEmpty(healthRecordEntity.getDnaType())) {
                    items = ServiceConfigManager.getInstance().getMeiyinGeneUrl();
                } else {
                    items = ServiceConfigManager.getInstance().getGensReport();
                }
                // serviceUrl is a field, so it is cleared here; without this, a URL from an
                // earlier tap could open when no config entry is found now.
                serviceUrl = null;
                // Only the first config item is used. If the list is null or empty, or the first
                // item has an empty URL, serviceUrl stays null and the web view still opens with a
                // null url extra.
                if (items != null && items.size() > 0) {
                    ServiceConfigItemEntity item = items.get(0);
                    if (!TextUtils.isEmpty(item.getServiceUrl())) {
                        if (!TextUtils.isEmpty(healthRecordEntity.getDnaType())) {
                            // With a base URL U, sglCheckId 12 and sglCheckModuleId 7, this builds
                            // U?sqlCheckId=12&sqlCheckModuleId=7.
                            serviceUrl = item.getServiceUrl() + "?sqlCheckId=" + healthRecordEntity.getSglCheckId() + "&sqlCheckModuleId=" + healthRecordEntity.getSglCheckModuleId();
                        } else {
                            serviceUrl = item.getServiceUrl();
                        }
                    }
                }
                EventUtil.onEventKeyValue(context, "myreport", "link", "dna_report");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClass(context, CommonWebviewActivity.class);
                intent.putExtra("url", serviceUrl);
                intent.putExtra("title", "DNA\u62a5\u544a");
                intent.putExtra("extra_page_name", "GenesReport");
                intent.putExtra("extra_pagetype", 3);

                intent.putExtra("extra_sid", geneticCardEntity.getId());
                intent.putExtra("extra_barcode", geneticCardEntity.getBarCode());
                intent.putExtra("extra_userid", userId);
                intent.putExtra("entity", geneticCardEntity);
                context.startActivity(intent);

                break;
            case 1:
                // Status 1 opens the binding screen and passes the card id as gene_id.
                Intent intent1 = new Intent(context, BindGeneIVDActivity.class);
                intent1.putExtra("gene_id", geneticCardEntity.getId());
                context.startActivity(intent1);
                break;
            case 2:
                // For status 2 nothing opens unless the logistics config has a first entry with a
                // non-empty URL, and no event is logged in that case either.
                List<ServiceConfigItemEntity> logisticsInfos = ServiceConfigManager.getInstance().getLogisticsInfo();
                if (logisticsInfos != null && logisticsInfos.size() > 0) {
                    ServiceConfigItemEntity logisticsInfo = logisticsInfos.get(0);
                    if (!TextUtils.isEmpty(logisticsInfo.getServiceUrl())) {
                        EventUtil.onEventKeyValue(context, "myreport", "link", "dna_logistics");
                        String url = logisticsInfo.getServiceUrl();
                        Intent intent2 = new Intent(Intent.ACTION_VIEW);
                        intent2.setClass(context, CommonWebviewActivity.class);
                        intent2.putExtra("url", url);
                        intent2.putExtra("title", context.getString(R.string.gene_express_title));
                        intent2.putExtra("extra_page_name", "GensExpress");
                        intent2.putExtra("extra_pagetype", 7);
                        intent2.putExtra("extra_sid",
                                geneticCardEntity.getId());
                        context.startActivity(intent2);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Inner class, so row binding can read the outer view's context, userId, familyId and
     * health-home fields.
     */
    public class ReportAdapter extends BaseListAdapter<HealthRecordEntity> {
        public ReportAdapter(Context context, ArrayList<HealthRecordEntity> list) {
            super(context, list);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ucenter_family_list_item;
        }

        /**
         * Rows are recycled, so each visual property is set in both branches of every condition.
         * This stops one row's state from leaking into the next row that reuses the view.
         */
        @Override
        public void convert(int position, BaseViewHolder helper, final HealthRecordEntity entity) {
            final TextView statusTv = (TextView) helper.getView(R.id.tv_action_right);//报告状态 时间上虚线
            final TextView reportTypeTv = (TextView) helper.getView(R.id.report_type); //报告标题
            final TextView subTitleTv = (TextView) helper.getView(R.id.subtitle);//副标题 时间下虚线处
            TextView reportTimeTv = (TextView) helper.getView(R.id.report_time);//时间
            final TextView historicalComparti = (TextView) helper.getView(R.id.historical_comparison);//历史对比
            final TextView abnormaTracking = (TextView) helper.getView(R.id.abnormal_tracking);//异常健康跟踪
            // This local shares its name with the outer field, so the code below refers to the
            // cached data as ReportExpandListView.this.abnormalSummary.
            final TextView abnormalSummary = (TextView) helper.getView(R.id.abnormal_summary);
            final LinearLayout reportTab = (LinearLayout) helper.getView(R.id.report_tab);//dna 下载报告
            final TextView reportBg = (TextView) helper.getView(R.id.report_bg);
            View shopCartView = helper.getView(R.id.view_item_shop_cart);
            View shopCartTopView = helper.getView(R.id.view_shop_cart_top);
            final ImageView isNewIcon = (ImageView) helper.getView(R.id.isnew_icon);

            // The first row gets a 10 dp top spacer and every other row gets 5 dp.
            if (position == 0) {
                ViewGroup.LayoutParams params = shopCartTopView.getLayoutParams();
                params.height = ReportUtil.dpToPx(10.0F);
                shopCartTopView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = shopCartTopView.getLayoutParams();
                params.height = ReportUtil.dpToPx(5.0F);
                shopCartTopView.setLayoutParams(params);
            }
            // Only the last row shows the 70 dp bottom view. With three items, position 2 equals 3
            // − 1, so that row shows it and positions 0 and 1 hide it.
            if (position == this.getList().size() - 1) {
                ViewGroup.LayoutParams params = shopCartView.getLayoutParams();
                params.height = ReportUtil.dpToPx(70.0F);
                shopCartView.setLayoutParams(params);
                shopCartView.setVisibility(View.VISIBLE);
            } else {
                shopCartView.setVisibility(View.GONE);
            }

            // The new-report badge shows only when the flag is exactly "1"; null or any other
            // value hides it.
            isNewIcon.setVisibility("1".equals(entity.getReportIsNew()) ? View.VISIBLE : View.GONE);
            reportTimeTv.setText(entity.getDateStr());
            reportTypeTv.setText(entity.getReportTitle());
            if (TextUtils.isEmpty(entity.getSubTitle())) {
                subTitleTv.setVisibility(View.GONE);
            } else {
                subTitleTv.setVisibility(View.VISIBLE);
                subTitleTv.setText(entity.getSubTitle());
            }
            // A non-empty consignor name replaces the subtitle text and makes the subtitle visible
            // even when the subtitle itself is empty.
            if (!TextUtils.isEmpty(entity.getConsignorName())) {
                subTitleTv.setVisibility(View.VISIBLE);
                subTitleTv.setText(entity.getConsignorName());
            }
            //异常健康跟踪
            abnormalSummary.setVisibility(View.INVISIBLE);
            // Both abnormal links are reset to INVISIBLE, not GONE, so they keep their space in
            // the layout while hidden.
            abnormaTracking.setVisibility(View.INVISIBLE);

            // Only the entry whose isFirst is true can show the abnormal links, and only after
            // setRecords has found health-home data.
            if (null != healthHome && entity.isFirst()) {
                abnormaTracking.setVisibility(abnormalTracking == null ? View.INVISIBLE : View.VISIBLE);
                //异常项目 健康管家可见
                if (null != ReportExpandListView.this.abnormalSummary && null != ReportExpandListView.this.abnormalSummary.getAllItems() && ReportExpandListView.this.abnormalSummary.getAllItems().size() != 0) {
                    // The summary link needs two things: at least one abnormal item, and a
                    // logged-in user whose health-member flag equals "1".
                    if (UserEntity.getInstance().getLoginEntity() != null &&
                            UserEntity.getInstance().getLoginEntity().getIsHealthMember().equals("1")) {
                        abnormalSummary.setVisibility(View.VISIBLE);
                    } else {
                        abnormalSummary.setVisibility(View.INVISIBLE);
                    }
                }

                abnormaTracking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click is still passed to the analytics helper before the early
                        // return, so each tap is tracked whether or not a screen opens.
                        if (null == abnormalTracking) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        Intent intent = new Intent(context, HealthAbnormalActivity.class);
                        intent.putExtra("key_data", abnormalTracking);
                        // The user and family ids here come from the static member entity on
                        // HealthHeaderView, not from this view's userId or familyId.
                        intent.putExtra("key_userid", HealthHeaderView.memberEntity.getFamilyUserId());
                        intent.putExtra("key_familyid", HealthHeaderView.memberEntity.getFamilyId());
                        intent.putExtra("key_reportentry", true);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
 //异常项目展示
                abnormalSummary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The cached summary is read when the tap happens, so a later setRecords
                        // changes what this listener sends.
                        if (ReportExpandListView.this.abnormalSummary != null) {
                            SensorsTracker.trackAbnormalSummaryClick();
                            Intent intent = new Intent(context, CheckupExceptionListActivity.class);
                            intent.putExtra("exceptionEntity", ReportExpandListView.this.abnormalSummary);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // The report-background view is passed as the first argument and the right-side action
            // text as the second, so inside the helpers statusTv is the background and actionTv is
            // the action text.
            switch (entity.getReportType()) {
                case 0:
                    setCheckupStatus(reportBg, statusTv, entity);
                    break;
                case 1:
                    setCheckCardStatus(reportBg, statusTv, entity);
                    break;
                case 3:
                    setGeneticStatus(reportBg, statusTv, reportTab, entity);
                    break;
                case 5:
                    setYiKangStatus(reportBg, statusTv, entity);
                    break;

                default:
                    break;
            }

            // The listener is set on the whole row view and captures this binding's entity and
            // badge view.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Every row tap sets this static flag to false before any type-specific
                    // handling runs.
                    FloatActionView.shouldShow = false;
                    SensorsTracker.trackReviewReport(entity.getReportTitle(), entity.getDateStr());

                    switch (entity.getReportType()) {
                        case 0:
                            // 新报告点击上报
                            if ("1".equals(entity.getReportIsNew())) {
                                SensorsTracker.trackNewReportReview(entity.getReportTitle(), entity.getDateStr());
                            }

                            // Each checkup tap sends this request. Only on success is the local
                            // flag set to "0" and the badge hidden; a failure leaves the badge as
                            // it was.
                            JjkApi.getInstance().queryPostIsNewReport(entity.getSglCheckId(), context, new ApiCallback<CommonResult>() {
                                @Override
                                public void onSuccess(CommonResult result) {
                                    entity.setReportIsNew("0");
                                    isNewIcon.setVisibility("1".equals(entity.getReportIsNew()) ? View.VISIBLE : View.GONE);
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                            // The checkup payload is stored in this static field, not sent as an
                            // intent extra, and it must be set before the activity starts.
                            AppGlobals.checkupReportEntity = (CheckupReportEntity) entity.getObject();
                            EventUtil.onEventKeyValue(context, "myreport", "link", "exam_report");
                            Intent intent = new Intent(context, CheckupReportActivity.class);
                            intent.putExtra("key_userid", userId);
                            intent.putExtra("key_familyid", familyId);
                            intent.putExtra("key_page", 0);
                            context.startActivity(intent);
                            break;
                        case 1:
                            handleCheckCardClick(entity);
                            break;
                        case 3:
                            handleGeneticCardClick(entity);
                            break;
                        case 5:
                            openReportUrl(entity);
                            break;

                        default:
                            break;
                    }
                    // This runs after the switch, so analytics records the tap for every report
                    // type, including types with no handler.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * 基因报告
         */
        private void setGeneticStatus(TextView statusTv, TextView actionTv, final LinearLayout reportTab, final HealthRecordEntity abstractRecordEntity) {
            // Background colours by status: 0 and 4 are blue, and 1, 2, 3 and 5 are yellow. Every
            // listed status hides the action text except 4.
            final GeneticCardEntity entity = (GeneticCardEntity) abstractRecordEntity.getObject();
            switch (entity.getStatus()) {
                case 0:
                    statusTv.setBackgroundResource(R.color.blue_fd);
                    actionTv.setVisibility(View.GONE);
                    // Only statuses 0 and 4 touch the download tab: 0 shows it and 4 hides it.
                    // Other statuses leave it as the recycled view had it.
                    reportTab.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    statusTv.setBackgroundResource(R.color.yellow_32);
                    actionTv.setVisibility(View.GONE);
                    break;
                case 2:
                    statusTv.setBackgroundResource(R.color.yellow_32);
                    actionTv.setVisibility(View.GONE);
                    break;
                case 3:
                case 5:
                    statusTv.setBackgroundResource(R.color.yellow_32);
                    actionTv.setVisibility(View.GONE);
                    break;
                case 4:
                    statusTv.setBackgroundResource(R.color.blue_fd);
                    actionTv.setVisibility(View.VISIBLE);
                    reportTab.setVisibility(View.GONE);
                    // This listener is attached only for status 4, when the action text is
                    // visible, and it captures this row's card.
                    actionTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            EventUtil.onEventKeyValue(context, "myreport", "link", "dna_download");
                            String barCode = entity.getBarCode();
                            Intent intent = new Intent(context, ReportDownloadActivity.class);
                            // The bar code extra is left out when the code is null, so the
                            // download screen gets no key_bar_code in that case.
                            if (barCode != null) {
                                intent.putExtra("key_bar_code", barCode);
                            }
                            context.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * Statuses 1030 and 1040 give yellow, and 1110 and 1111 give blue; each hides the action
         * text. Other statuses change neither view.
         */
        private void setCheckCardStatus(TextView statusTv, TextView actionTv, HealthRecordEntity abstractRecordEntity) {
            CheckCardEntity entity = (CheckCardEntity) abstractRecordEntity.getObject();
            switch (entity.getStatus()) {
                case 1030:
                    statusTv.setBackgroundResource(R.color.yellow_32);
                    actionTv.setVisibility(View.GONE);
                    break;
                case 1040:
                    statusTv.setBackgroundResource(R.color.yellow_32);
                    actionTv.setVisibility(View.GONE);
                    break;
                case 1110:
                case 1111:
                    statusTv.setBackgroundResource(R.color.blue_fd);
                    actionTv.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }
        }

        /**
         * Checkup rows always get the blue background and a hidden action text, whatever their
         * report data holds.
         */
        private void setCheckupStatus(TextView statusTv, TextView actionTv, HealthRecordEntity abstractRecordEntity) {
            CheckupReportEntity entity = (CheckupReportEntity) abstractRecordEntity.getObject();
            statusTv.setBackgroundResource(R.color.blue_fd);
            actionTv.setVisibility(View.GONE);

        }

        /**
         * YiKang rows are styled the same way as checkup rows: blue background with the action
         * text hidden.
         */
        private void setYiKangStatus(TextView statusTv, TextView actionTv, HealthRecordEntity abstractRecordEntity) {

            YiKangReportEntity report = (YiKangReportEntity) abstractRecordEntity.getObject();
            statusTv.setBackgroundResource(R.color.blue_fd);
            actionTv.setVisibility(View.GONE);

        }
    }
}
