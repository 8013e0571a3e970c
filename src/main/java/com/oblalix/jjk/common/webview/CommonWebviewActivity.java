/*
 * Hosts a JJKWebView page chosen by intent extras and tailors it by an integer page type. onCreate
 * reads the extras into fields, builds the views, pushes page-type-specific JavaScript parameters
 * into the web view and then loads the URL, while the static factories build those intents by
 * pairing a page name with a page type. The pageType field is read again later by the title bar
 * setup, by the chrome client's progress handler (loading spinner, floating chat button, report
 * export) and by the three back paths: goBack, onKeyDown and onBackPressed. When a genetic report
 * entity is passed in, a date popup lets the user switch reports and reloads the page in place.
 * EventBus events posted from the page can toggle a filter icon, close the screen or redirect to
 * registration lists.
 */
package com.oblalix.jjk.common.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.HealthPlanRefreshEvent;
import com.oblalix.jjk.event.RegistrationAppointEvent;
import com.oblalix.jjk.event.RegistrationTransferEvent;
import com.oblalix.jjk.health.enterprise.fragment.EnterpriseEventPersonalFragment;
import com.oblalix.jjk.health.medicalrecord.adapter.ReportDateAdapter;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.ByteArrayCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.bean.HaoDoctorShareInfo;
import com.oblalix.jjk.main.bean.ImportTapReportEntity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.registration.RegistrationOperationAppointListActivity;
import com.oblalix.jjk.user.registration.RegistrationTransferListActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.FileUtils;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.utils.ShareDoctorDialog;
import com.oblalix.jjk.utils.ShareHelper;
import com.oblalix.jjk.utils.StatusBarUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.js.JJKJsMethod;
import com.oblalix.jjk.utils.js.JJKJsParams;
import com.oblalix.jjk.utils.js.JJKWebButtonEvent;
import com.oblalix.jjk.utils.js.JJKWebFinishPageEvent;
import com.oblalix.jjk.utils.js.JJKWebView;
import com.oblalix.jjk.widget.FloatActionView;
import com.oblalix.jjk.widget.popup.PopMenu;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.oblalix.jjk.widget.dialog.ReportSavedDialog;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

//WebView网页显示
public class CommonWebviewActivity extends BaseActivity {

    /**
     * URL loaded at start; initViews toasts and finishes when it is null or empty.
     */
    private String url;
    private ImageView backButton;
    private JJKWebView webView;
    private TextView titleText;
    private ImageView genesFilterView;
    private FloatActionView floatActionView;
    private FrameLayout loadingSpinner;
    private String title;
    private TextView dateText;
    private String pageName;
    /**
     * Serialized to JSON for page type 21 only; when null, applyPageParams sets no parameters for
     * that type.
     */
    private ArrayList<ExceptionEntity.AllItemsEntity> exceptionItems;
    /**
     * Launch intent cached in onCreate; loadIntentData reads every extra from it, so it must be
     * set before that call.
     */
    Intent intent;
    /**
     * Genetic report currently shown; being non-null at start turns on the date picker in
     * initViews, and each date pick replaces it.
     */
    private GeneticCardEntity selectedReport;
    private RelativeLayout headerLayout;
    /**
     * Sorted newest first in initViews and used only to build filteredReports.
     */
    private ArrayList<GeneticCardEntity> reportList;
    /**
     * Reports offered in the date popup; index i here matches row i of the popup's date strings,
     * so a clicked position selects both.
     */
    private List<GeneticCardEntity> filteredReports;
    private PopMenu reportPopup;
    /**
     * Read from the extras with 0 as default; 0 matches none of the type branches below, so such a
     * page gets no extra setup.
     */
    private int pageType;
    private ImageView shareButton;
    /**
     * shareId and channel drive the share button of page type 29: channel "2" takes the
     * server-backed dialog path, any other value the plain record share.
     */
    private String shareId;
    private String channel;
    private String userId;
    private RelativeLayout titleView;
    private RelativeLayout contentLayout;
    /**
     * Barcode used by the page type 2 export button; when empty the button does nothing.
     */
    private String guideBarCode;
    /**
     * sid and barcode are handed to the page as JS params; a date pick overwrites both from the
     * chosen report before params are rebuilt.
     */
    private String sid;
    private String barcode;
    /**
     * Its confirm listener finishes the activity; shown by onBackPressed for page types 15 and 16.
     */
    private PopTipsDialog tipsDialog;
    private TextView reportOutButton;
    /**
     * Folder under the external storage root where exported PDF reports are written; computed once
     * when the activity object is created.
     */
    public String reportDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/记健康APP/查看报告";
    private CheckupReportEntity checkupReport;
    private CheckupReportEntity.CheckupReportUnitItemEntity checkupReportItem;
    /**
     * Set false for the rest of this screen's life by a HealthPlanRefreshEvent; after that, back
     * no longer walks web history and goes straight to onBackPressed.
     */
    private boolean backNavigationEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        pageType = intent.getIntExtra("extra_pagetype", 0);
        // Page type 31 (set by createAppointIntent and newInsureIntent) resizes the layout when
        // the keyboard opens; every other type pans instead and starts with the keyboard hidden.
        // The mode is set before setContentView.
        if (pageType == 31) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        setContentView(R.layout.activity_common_webview);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        // The order matters: initViews needs the fields read from the intent (url, title,
        // selectedReport), applyPageParams needs the web view found by initViews, and parameters
        // are set on the web view before loadPage starts loading.
        loadIntentData();
        initViews();
        applyPageParams(pageType);
        loadPage(url);
    }

    /** The intent that opens the page at url under the given title. */
    public static Intent newIntent(Context context, String url, String title) {
        // Puts no page name or page type, so the screen runs with page type 0 and none of the
        // type-specific branches.
        return new Intent(context, CommonWebviewActivity.class).putExtra("url", url).putExtra("title", title);
    }

    // Intent factories of the older (com.brarilin) views: page name and page type as the older copy set them.
    public static Intent newIntent(Context context, String url) {
        // A null title leaves the title text as laid out, since initViews only sets non-empty
        // titles.
        return newIntent(context, url, null);
    }

    public static Intent createAppointIntent(Context context, String url, String title) {
        // Shares page type 31 with newInsureIntent, so both get the resize keyboard mode and
        // differ only by page name.
        return newPageIntent(context, url, title, "TRANSFER", 31);
    }

    public static Intent createDeliveryIntent(Context context, String url, String title) {
        // Page type 33 changes back handling: the screen closes once the history index is 1 or
        // less instead of stepping back further.
        return newPageIntent(context, url, title, "FASTDELIVERY", 33);
    }

    public static Intent createHealthPlanIntent(Context context, String url, String title) {
        // Page type 19 sends only the user token to the page.
        return newPageIntent(context, url, title, "HealthPlanWebview", 19);
    }

    public static Intent createPeizhenIntent(Context context, String url, String title) {
        return newPageIntent(context, url, title, "ACCOMPANY", 30);
    }

    public static Intent createWenzhenIntent(Context context, String url, String title) {
        return newPageIntent(context, url, title, "WenZhen", 28);
    }

    public static Intent newInsureIntent(Context context, String url, String title) {
        return newPageIntent(context, url, title, "INSURE", 31);
    }

    public static Intent newEnterpriseMapIntent(Context context, String url) {
        // Fixed title text with page type 24, which has no branch of its own in this class.
        return newPageIntent(context, url, "所在位置", "EnteroriseEventMapWebview", 24);
    }

    public static Intent newGenesReportIntent(Context context, String sid, String barcode, String url, String title, String userId, GeneticCardEntity geneticCard) {
        // Page type 3 with report ids and the report entity; the entity turns on the date picker,
        // and sid/barcode become the page's JS params when barcode is non-empty.
        return newPageIntent(context, url, title, "GenesReport", 3).putExtra("extra_sid", sid).putExtra("extra_barcode", barcode)
                .putExtra("extra_userid", userId).putExtra("entity", geneticCard);
    }

    public static Intent newDebugModeIntent(Context context, String url) {
        // Page type 18 sends only the user token; the title comes from a string resource.
        return newPageIntent(context, url, context.getString(R.string.debug_view), "DebugModeWebView", 18);
    }

    private static Intent newPageIntent(Context context, String url, String title, String pageName, int pageType) {
        // The explicit class, not the ACTION_VIEW action, decides which activity opens.
        return new Intent(Intent.ACTION_VIEW).setClass(context, CommonWebviewActivity.class).putExtra("url", url)
                .putExtra("title", title).putExtra("extra_page_name", pageName).putExtra("extra_pagetype", pageType);
    }

    private void loadIntentData() {
        // Each missing extra yields null, and the serializable casts pass that null through
        // unchanged.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        pageName = intent.getStringExtra("extra_page_name");
        selectedReport = (GeneticCardEntity) intent.getSerializableExtra("entity");
        sid = intent.getStringExtra("extra_sid");
        barcode = intent.getStringExtra("extra_barcode");
        checkupReport = (CheckupReportEntity) intent.getSerializableExtra("extra_checkupreport");
        checkupReportItem = (CheckupReportEntity.CheckupReportUnitItemEntity) intent.getSerializableExtra("extra_checkupreport_item");
        exceptionItems = (ArrayList<ExceptionEntity.AllItemsEntity>) intent.getSerializableExtra("extra_check_exception_list");
        shareId = intent.getStringExtra("shareId");
        channel = intent.getStringExtra("channel");
        userId = intent.getStringExtra("extra_userid");
        guideBarCode = intent.getStringExtra("guideBarCode");
        // Falls back to the logged-in user's id when no user id extra was given; this id goes to
        // the floating chat button.
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
    }

    private void initViews() {
        // Views are looked up by id directly; the ButterKnife binding is used for the filter icon
        // click.
        backButton = (ImageView) findViewById(R.id.back_button);
        webView = (JJKWebView) findViewById(R.id.webview);
        titleText = (TextView) findViewById(R.id.text_title);
        genesFilterView = (ImageView) findViewById(R.id.iv_genes_filter);
        floatActionView = (FloatActionView) findViewById(R.id.float_acton_view);
        loadingSpinner = (FrameLayout) findViewById(R.id.spinner);
        dateText = (TextView) findViewById(R.id.rp_date_text);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        shareButton = (ImageView) findViewById(R.id.share_button);
        titleView = (RelativeLayout) findViewById(R.id.title_view);
        contentLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        reportOutButton = (TextView) findViewById(R.id.report_out_btn);

        // The report date picker is only built when a genetic report entity arrived in the intent.
        if (selectedReport != null) {
            // With a report shown, the back button gets its own listener that just finishes the
            // activity.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Popup width of 108 dp converted to pixels.
            int popWidth = ReportUtil.dpToPx(108.0F);
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(selectedReport.getTime());
            // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is
            // sized to its natural width and height first.
            Drawable arrowDrawable = getResources().getDrawable(R.drawable.title_arrow_down);
            arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
            dateText.setCompoundDrawables(null, null, arrowDrawable, null);
            reportList = MainActivity.messageCounts.getGeneticCards();
            // Sorts newest first: compareByTime returns -1 when the first parsed time is larger,
            // e.g. parsed values 200 and 100 give -1, so 200 comes first; equal values give 0.
            Collections.sort(reportList, new Comparator() {
                public int compare(Object lhs, Object rhs) {
                    return compareByTime((GeneticCardEntity) lhs, (GeneticCardEntity) rhs);
                }
                public int compareByTime(GeneticCardEntity report1, GeneticCardEntity report2) {
                    long date1 = DateUtil.parseDashDate(report1.getTime());
                    long date2 = DateUtil.parseDashDate(report2.getTime());
                    if (date1 > date2) {
                        return -1;
                    } else if (date1 == date2) {
                        return 0;
                    }

                    return 1;
                }
            });
            filteredReports = new ArrayList<>();
            final List<String> reportDates = new ArrayList<>();
            // Owners see reports with status STATUS_REPORTED or 0, everyone else only status 0.
            // Dates and reports are added in lockstep so a popup position indexes both lists.
            for (int i = 0; i < reportList.size(); i++) {
                if (UCenterOwnerReportsActivity.Companion.isOwner()) {
                    if (reportList.get(i).getStatus() == GeneticCardEntity.STATUS_REPORTED || reportList.get(i).getStatus() == 0) {
                        reportDates.add(reportList.get(i).getTime());
                        filteredReports.add(reportList.get(i));
                    }
                } else {
                    if (reportList.get(i).getStatus() == 0) {
                        reportDates.add(reportList.get(i).getTime());
                        filteredReports.add(reportList.get(i));
                    }
                }
            }
            reportPopup = new PopMenu(this);
            reportPopup.setWidth(popWidth);
            ReportDateAdapter data = new ReportDateAdapter(this, reportDates);
            reportPopup.setAdapter(data);
            // On a pick, the clicked report becomes current, its URL is built from service config,
            // and sid/barcode and the JS params are refreshed before the page reloads.
            data.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, BaseViewHolder holder, int position) {
                    reportPopup.dismiss();
                    selectedReport = filteredReports.get(position);
                    List<ServiceConfigItemEntity> configItems = null;
                    // Reports with a report type take their base URL from one service config list,
                    // those without from the other.
                    if (!TextUtils.isEmpty(selectedReport.getReportType())) {
                        configItems = ServiceConfigManager.getInstance().getMeiyinGeneUrl();
                    } else {
                        configItems = ServiceConfigManager.getInstance().getGensReport();
                    }
                    String reportSrc = null;
                    ServiceConfigItemEntity configItem;
                    // Only the first config entry is used; a null or empty list, or an empty
                    // service URL, leaves reportSrc null.
                    if (configItems != null && configItems.size() > 0 && !TextUtils.isEmpty((configItem = configItems.get(0)).getServiceUrl())) {
                        if (!TextUtils.isEmpty(selectedReport.getReportType())) {
                            // Reports with a type get the two check ids as query parameters, e.g.
                            // base?sqlCheckId=A&sqlCheckModuleId=B; others load the base URL as
                            // is.
                            reportSrc = configItem.getServiceUrl() + "?sqlCheckId=" + selectedReport.getSglCheckId() + "&sqlCheckModuleId=" + selectedReport.getSglCheckModuleId();
                        } else {
                            reportSrc = configItem.getServiceUrl();
                        }
                    }
                    // No usable URL means a toast and no reload; the popup is already dismissed.
                    if (TextUtils.isEmpty(reportSrc)) {
                        ToastUtil.showShortToast("无效url地址");
                        return;
                    }
                    // sid and barcode change before applyPageParams so the rebuilt params carry
                    // the new report.
                    sid = selectedReport.getId();
                    barcode = selectedReport.getBarCode();
                    applyPageParams(pageType);
                    loadPage(reportSrc);
                    // The date label follows the pick only once the new page has started loading.
                    dateText.setText(reportDates.get(position));
                }
            });
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportPopup.showBelow(dateText);
                }
            });
        }
        // Checked after the picker setup; an empty or null URL toasts and closes, skipping the
        // title and dialog setup below.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast("无效url地址");
            finish();
            return;
        }
        // Page type 41 takes its title from the loaded page instead.
        if (!TextUtils.isEmpty(title) && pageType != 41) {
            titleText.setText(title);
        }
        setupTitleBar(pageType);
        tipsDialog = PopTipsDialog.newInstance();
        tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    /**
     * 由pageType设置请求的page要传输到webview里面的参数
     */
    private void applyPageParams(int pageType) {
        // Each branch builds a fresh JJKJsParams holding the user token and hands it to setParams;
        // a type whose data is missing sets nothing. Types 7 and 3 test strings for emptiness,
        // while 11 and 14 only test sid for null.
        if (pageType == 7) {
            if (!TextUtils.isEmpty(sid)) {
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                jsParams.sid = sid;
                webView.setParams(jsParams);
            }
        } else if (pageType == 3) {
            // Page type 3 is gated on the barcode, not on sid.
            if (!TextUtils.isEmpty(barcode)) {
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                jsParams.sid = sid;
                jsParams.sBarcode = barcode;
                webView.setParams(jsParams);
            }
        } else if (pageType == 13) {
            // Page type 13 sends the whole checkup report as JSON, type 10 below sends a single
            // report item.
            if (checkupReport != null) {
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                Gson gson = new Gson();
                jsParams.sdata = gson.toJson(checkupReport);
                webView.setParams(jsParams);
            }
        } else if (pageType == 10) {
            if (checkupReportItem != null) {
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                Gson gson = new Gson();
                jsParams.sdata = gson.toJson(checkupReportItem);
                webView.setParams(jsParams);
            }
        } else if (pageType == 11) {
            if (sid != null) {
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                jsParams.sid = sid;
                jsParams.sBarcode = barcode;
                webView.setParams(jsParams);
            }
        }  else if (pageType == 14) {
            if (sid != null) {
                LogUtils.e("sid: " + sid);
                JJKJsParams jsParams = new JJKJsParams();
                jsParams.token = UserEntity.getInstance().getmToken();
                jsParams.sid = sid;
                webView.setParams(jsParams);
            }
        }else if (pageType == 19) {
            JJKJsParams jsParams = new JJKJsParams();
            jsParams.token = UserEntity.getInstance().getmToken();
            webView.setParams(jsParams);
        }   else if (pageType == 21 && exceptionItems != null) {
            JJKJsParams jsParams = new JJKJsParams();
            jsParams.token = UserEntity.getInstance().getmToken();
            Gson gson = new Gson();
            jsParams.sdata = gson.toJson(exceptionItems);
            webView.setParams(jsParams);
        }
        // A separate check outside the chain above: type 18 also sends only the token.
        if (pageType == 18) {
            JJKJsParams jsParams = new JJKJsParams();
            jsParams.token = UserEntity.getInstance().getmToken();
            webView.setParams(jsParams);
        }
        // A third, independent chain maps page types 4, 26 and 25 to source values 8, 4 and 6;
        // other types set no source.
        if (pageType == 4) {
            webView.setSource(8);
        } else if (pageType == 26) {
            webView.setSource(4);
        } else if (pageType == 25) {
            webView.setSource(6);
        }
    }

    /**
     * 可以给titleBar设置右侧按钮的类型
     */
    private void setupTitleBar(int pageType) {
        // Only page types 40, 29, 13, 38 and 41 change the title bar; all others leave it as laid
        // out.
        switch (pageType) {
            case 40:
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.mipmap.icon_share);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the share event, then shares the activity page identified by
                        // shareId.
                        SensorsTracker.trackShare("分享", "活动专题页");
                        ShareHelper.shareActivityPage(CommonWebviewActivity.this, shareId);
                    }
                });
                break;
            case 29:
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.mipmap.icon_share);
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Channel "2" fetches share info from the server and opens the share
                        // dialog only when the result code is "0" and a result is present,
                        // otherwise nothing shows; failures show a toast. Other channels log the
                        // event with the channel as label and share the record.
                        if (channel != null && channel.equals("2")) {
                            JjkApi.getInstance().queryHaoDoctorShare(shareId, CommonWebviewActivity.this, new ApiCallback<HaoDoctorShareInfo>() {
                                @Override
                                public void onSuccess(HaoDoctorShareInfo haoDoctorShareBean) {
                                    if (haoDoctorShareBean.getJjkResultCode().equals("0")
                                            && haoDoctorShareBean.getJjkResult() != null) {
                                        HaoDoctorShareInfo.JjkResultBean jjkResultBean = haoDoctorShareBean.getJjkResult();
                                        ShareDoctorDialog shareDoctorDialog = new ShareDoctorDialog(CommonWebviewActivity.this, CommonWebviewActivity.this, jjkResultBean);
                                        shareDoctorDialog.show();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    ToastUtil.showShortToast(errorMsg);
                                }
                            });
                        } else {
                            SensorsTracker.trackShare("分享", channel);
                            ShareHelper.shareInformationRecord(CommonWebviewActivity.this, shareId);
                        }
                    }
                });
                break;
            case 13:
                // Page type 13 gets a green title bar, a white back icon and a matching status bar
                // colour.
                titleView.setBackgroundResource(R.color.green_7c);
                backButton.setImageResource(R.mipmap.icon_white_back);
                StatusBarUtils.setStatusBarColor(this, true, R.color.green_7c);
                break;
            case 38:
                dateText.setVisibility(View.VISIBLE);
                dateText.setText("得分记录");
                dateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens another instance of this activity on the score record list with
                        // page type 39 and its own title and page name.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setClass(CommonWebviewActivity.this, CommonWebviewActivity.class);
                        intent.putExtra("url", EnterpriseEventPersonalFragment.scoreRecordListUrl); //设置url
                        intent.putExtra("title", "得分记录"); //设置title
                        intent.putExtra("extra_page_name", "Record"); //设置页面名称
                        intent.putExtra("extra_pagetype", 39);
                        CommonWebviewActivity.this.startActivity(intent); //开始跳转
                    }
                });
                break;
            case 41: {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText("返回首页");
                dateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Acts only when MainActivity is in the activity stack: it switches that
                        // activity to page 2 and closes every other activity; otherwise the tap
                        // does nothing.
                        MainActivity mainActivity = (MainActivity) ActivityStackUtil.getActivity(MainActivity.class);
                        if (mainActivity != null) {
                            mainActivity.switchToPage(2);
                            ActivityStackUtil.finishAllExcept(MainActivity.class);
                        }
                    }
                });

                // 页面加载完成后刷新title
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);

                        String title = view.getTitle();
                        if(!TextUtils.isEmpty(title)) {
                            titleText.setText(title);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before being destroyed, and the field is
        // cleared so the null checks elsewhere skip it afterwards.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only "genes_filter" events are handled: checked "1" shows the filter icon, any other value
     * hides it.
     */
    public void onEventMainThread(JJKWebButtonEvent message) {
        if ("genes_filter".equals(message.type) && genesFilterView != null) {
            if ("1".equals(message.checked)) {
                genesFilterView.setVisibility(View.VISIBLE);
            } else {
                genesFilterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The page asks to close this screen.
     */
    public void onEventMainThread(JJKWebFinishPageEvent message) {
        finish();
    }

    /**
     * Back presses stop walking web history from now on.
     */
    public void onEventMainThread(HealthPlanRefreshEvent event) {
        backNavigationEnabled = false;
    }

    /**
     * Opens the transfer list and closes this screen so back does not return here.
     */
    public void onEventMainThread(RegistrationTransferEvent event) {
        Intent intent = new Intent(this, RegistrationTransferListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the appointment list and closes this screen so back does not return here.
     */
    public void onEventMainThread(RegistrationAppointEvent event) {
        Intent intent = new Intent(this, RegistrationOperationAppointListActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Calls the page's genesFilter JavaScript function with an empty argument; skipped once the
     * web view is destroyed.
     */
    @OnClick(R.id.iv_genes_filter)
    protected void genesFilter() {
        if (webView != null) {
            JJKJsMethod.callJavaScript(webView, "genesFilter", "");
        }
    }

    /**
     * Same logic as the back key in onKeyDown. For page type 33 the history index decides: index 2
     * steps back to 1, while index 1 finishes even though canGoBack is still true because entry 0
     * exists.
     */
    @Override
    public void goBack(View view) {
        if (webView != null && webView.canGoBack() && backNavigationEnabled) {
            try {
                if (pageType == 33) {
                    if (webView.copyBackForwardList().getCurrentIndex() > 1) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    webView.goBack();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached when there is no history, no web view, or back navigation was disabled by a
            // HealthPlanRefreshEvent.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        //健康问卷 提示用户不完成问卷就直接退出
        if (pageType == 15 || pageType == 16) {
            tipsDialog.setMessage(getResources().getString(R.string.health_queston_quit_tips));
            tipsDialog.show(this);
        } else if (pageType == 33) {
            if (webView.copyBackForwardList().getCurrentIndex() > 1) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * A new chrome client is set on every load, so a report switch also starts with no custom view
     * recorded.
     */
    private void loadPage(String url) {
        webView.setWebChromeClient(new CommonWebviewChromeClient());
        webView.loadUrl(url);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes full screen and portrait clears it; other orientations leave the flags
        // unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (returns true), so the base class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack() && backNavigationEnabled) {
                try {
                    if (pageType == 33) {
                        if (webView.copyBackForwardList().getCurrentIndex() > 1) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        webView.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracks at most one full-screen custom view, such as a video the page asks to show full
     * screen.
     */
    class CommonWebviewChromeClient extends WebChromeClient {
        private View customView;
        private CustomViewCallback customViewCallback;


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only page type 41 copies page titles into the title bar; empty titles are ignored.
            if (pageType == 41) {
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // A second request while one view is already shown is refused at once through its
            // callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The custom view is shown inside the content layout while the web view is hidden, and
            // the screen is forced into landscape.
            customView = view;
            contentLayout.addView(customView);
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The web view is made visible again even when no custom view is recorded.
            webView.setVisibility(View.VISIBLE);
            if (customView == null) return;
            customView.setVisibility(View.GONE);
            contentLayout.removeView(customView);
            // The callback is told the view is gone before the field is cleared and portrait is
            // restored.
            customViewCallback.onCustomViewHidden();
            customView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                // Progress above 80 counts as loaded: the spinner hides and the web view shows.
                // This block runs again for each later progress step, e.g. at 85, 95 and 100, so
                // the chat button and export listener are set up each time.
                if (newProgress > 80) {
                    webView.setVisibility(View.VISIBLE);
                    loadingSpinner.setVisibility(View.GONE);
                    // Page types 13 and 10 keep the chat button hidden but still set chat type 0;
                    // type 11 shows it with chat type 1, type 2 with chat type 3 plus the export
                    // button, type 3 with chat type 2.
                    if (pageType == 13 || pageType == 10) {
                        floatActionView.setVisibility(View.GONE);
                        floatActionView.setChatType(0, userId);
                    } else if (pageType == 11) {
                        floatActionView.setVisibility(View.VISIBLE);
                        floatActionView.setChatType(1, userId);
                    } else if (pageType == 2) {
                        floatActionView.setVisibility(View.VISIBLE);
                        floatActionView.setChatType(3, userId);
                        reportOutButton.setVisibility(View.VISIBLE);
                        reportOutButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Export works in two steps: ask for the report by barcode, and on
                                // code "success" treat msg as the address whose raw bytes are
                                // fetched and saved.
                                if(!TextUtils.isEmpty(guideBarCode)) {
                                    JjkApi.getInstance().queryTapReportPdf(guideBarCode, this, new ApiCallback<ImportTapReportEntity>() {
                                        @Override
                                        public void onSuccess(ImportTapReportEntity importTapReportEntity) {
                                            if(importTapReportEntity.getCode().equals("success")){
                                                JjkApi.getInstance().queryRawUrl(importTapReportEntity.getMsg(), this, new ByteArrayCallback() {
                                                    @Override
                                                    public void onSuccess(byte[] rawData) {
                                                        // An empty download is ignored without a message.
                                                        if(rawData.length > 0) {
                                                            Date date = new Date(System.currentTimeMillis());
                                                            // Timestamp in the file name runs from a two-digit
                                                            // year to seconds, giving names of the form
                                                            // tap-<title>-<timestamp>.pdf in reportDirectory.
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy年MM月dd日HH时mm分ss秒");
                                                            String dataString = simpleDateFormat.format(date);
                                                            try {
                                                                FileUtils.saveBytes(rawData, reportDirectory + "/tap-" + title + "-"+dataString+".pdf");
                                                                new ReportSavedDialog(CommonWebviewActivity.this).show();
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                                ToastUtil.showShortToast("保存失败");
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMsg) {
                                                        ToastUtil.showShortToast(errorMsg);
                                                    }
                                                });
                                            }else{
                                                // Any other code shows msg as the error text.
                                                ToastUtil.showShortToast(importTapReportEntity.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(String s) {
                                            ToastUtil.showShortToast(s);
                                        }
                                    });
                                }
                            }

                        });
                    } else if (pageType == 3) {
                        // With a report type, showIm "off" hides the chat button; otherwise it
                        // shows with chat type 2 and sets the static fromGeneReport flag, which
                        // the branch without a report type leaves untouched.
                        if (!TextUtils.isEmpty(selectedReport.getReportType())) {
                            if ("off".equals(selectedReport.getShowIm())) {
                                floatActionView.setVisibility(View.GONE);
                            } else {
                                floatActionView.setVisibility(View.VISIBLE);
                                floatActionView.setChatType(2, userId);
                                FloatActionView.fromGeneReport = true;
                            }
                        } else {
                            floatActionView.setVisibility(View.VISIBLE);
                            floatActionView.setChatType(2, userId);
                        }
                    }
                } else {
                    // At 80 or below the spinner stays visible.
                    loadingSpinner.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
