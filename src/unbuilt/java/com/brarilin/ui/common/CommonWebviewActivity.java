/*
 * Hosts one JJKWebView for many different web pages, each chosen by a pageType number and page
 * name that the static factories put into the launching Intent. onCreate reads those extras, binds
 * views and the report date menu, hands the token and page data to the WebView through
 * configureParams, then loads the URL, in that order because each step reads fields the one before
 * fills. A progress client swaps the loading spinner for the page and, for report types, shows the
 * floating action view. Event bus messages toggle the gene filter button, close the screen,
 * disable web back navigation or open registration lists. The back key and the title back button
 * share one rule: step back in WebView history while allowed, otherwise fall to onBackPressed,
 * which asks for confirmation on types 15 and 16.
 */
package com.brarilin.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.AppointListEvent;
import com.brarilin.event.TransferListEvent;
import com.brarilin.event.WebBackDisabledEvent;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.entity.ExceptionEntity;
import com.brarilin.entity.GeneticCardEntity;
import com.brarilin.entity.ServiceConfigItemEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.js.CloseEvent;
import com.brarilin.middleware.js.GenesFilterEvent;
import com.brarilin.middleware.js.JJKWebView;
import com.brarilin.middleware.js.JsBridge;
import com.brarilin.middleware.js.WebParams;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ServiceConfigManager;
import com.brarilin.middleware.utils.ShareUtils;
import com.brarilin.middleware.widgets.DropDownMenu;
import com.brarilin.ui.customviews.FloatActionView;
import com.brarilin.ui.dialog.PopTipsDialog;
import com.brarilin.ui.enterprise.EnterpriseEventPersonalFragment;
import com.brarilin.ui.medicalrecord.CheckupReportActivity;
import com.brarilin.ui.registration.RegistrationOperationAppointListActivity;
import com.brarilin.ui.registration.RegistrationTransferListActivity;
import com.brarilin.ui.usercenterex.UCenterOwnerReportsActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * State is filled once from the Intent; when the user picks another genetic card from the
 * drop-down, geneticCard, sid and barcode are replaced and the page reloads.
 */
public class CommonWebviewActivity extends BaseActivity {

    private String url;
    private String title;
    private String pageName;
    private String sid;
    private String barcode;
    private CheckupReportEntity checkupReport;
    private CheckupReportEntity.CheckupReportUnitItemEntity checkupReportItem;
    private ArrayList<ExceptionEntity.AllItemsEntity> exceptionList;
    /**
     * Selects the params, WebView source, share button, float view mode and back confirmation; it
     * is 0 when the Intent has no extra_pagetype, and 0 matches no branch anywhere.
     */
    private int pageType;
    private ImageView shareButton;
    /**
     * Read only by the type 29 share button; when it is empty, tapping share does nothing.
     */
    private String shareId;
    /**
     * Created only when url is non-empty; onBackPressed shows it for types 15 and 16.
     */
    private PopTipsDialog tipsDialog;

    private RelativeLayout backButton;
    private JJKWebView webView;
    private TextView titleView;

    private ImageView genesFilterButton;

    private FloatActionView floatActionView;

    private FrameLayout loadingLayout;

    private TextView finishButton;

    /**
     * Non-null only when a launch passes "entity"; its presence turns on the date drop-down, and
     * each drop-down pick replaces it with the chosen card.
     */
    private GeneticCardEntity geneticCard;
    /**
     * Refers to the same list object as JJKActivity.geneticCards, so sorting it here reorders that
     * shared list too.
     */
    private ArrayList<GeneticCardEntity> geneticCards;

    private RelativeLayout titleBar;

    /** 是否允许WebView处理返回键 */
    private boolean webBackEnabled = true;

    /**
     * Taken from extra_userid, or the logged-in user's id when that extra is empty; passed to the
     * floating action view once the page has loaded.
     */
    private String userId;

    private DropDownMenu dropDownMenu;
    /**
     * Cards offered in the drop-down, kept index-aligned with the local times list so one clicked
     * position picks both the label and the card.
     */
    private List<GeneticCardEntity> pendingCards;

    /**
     * 跳转到查看WEB检查报告页面
     * @param context
     * @param url       访问资源的URL
     * @param title     webview在标题栏显示的名称
     * @return
     */
    public static Intent newCheckReportIntent(Context context, String url, String title, String userId) {
        // Check reports use type 2 and carry a user id, so the float view receives that user
        // instead of the logged-in one.
        Intent intent = buildIntent(context, url, title, "CheckReport", 2);
        intent.putExtra("extra_userid", userId);
        return intent;
    }

    /**
     * 跳转到访问基因报告页
     * @param context
     * @param sid
     * @param url
     * @param title
     * @return
     */
    public static Intent newGenesReportIntent(Context context, String sid, String barcode, String url, String title, String userId, GeneticCardEntity geneticCard) {
        // Type 3; a non-null geneticCard under "entity" makes bindViews build the report date
        // drop-down, and configureParams sends params only when barcode is non-empty.
        Intent intent = buildIntent(context, url, title, "GenesReport", 3);
        intent.putExtra("extra_sid", sid);
        intent.putExtra("extra_barcode", barcode);
        intent.putExtra("extra_userid", userId);
        intent.putExtra("entity", geneticCard);
        return intent;
    }

    /**
     * 跳转到访问挂号
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newWyGuahaoIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "WyGuahao", 34);
    }

    /**
     * 跳转到访问挂号详情
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newWyGuahaoXqIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "WyGuahaoXQ", 36);
    }
    /**
     * 跳转到访问问诊
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newWyWenzhenIntent(Context context, String url, String title) {
        // Shares pageType 28 with newWenZhenIntent; only the page name differs.
        return buildIntent(context, url, title, "WyWenzhen", 28);
    }

    /**
     * 跳转到 我的问诊
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newMyWenzhenIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "MyWenzhen", 35);
    }

    /**
     * 跳转到首页广告的Webview
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newHomePageBannerIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "HomePageBannerWebview", 4);
    }

    /**
     * 跳转到检测步骤问答的Webview
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newGensBindStepQaIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "GensBindStepQA", 5);
    }

    /**
     * 跳转到访问检测进度页面
     * @param context
     * @param url
     * @param sid
     * @return
     */
    public static Intent newGensExpressIntent(Context context, String url, String sid, String title) {
        Intent intent = buildIntent(context, url, title, "GensExpress", 7);
        intent.putExtra("extra_sid", sid);
        return intent;
    }

    /**
     * 跳转到 登录界面 关于
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newLoginAboutIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "LoginAboutWebview", 8);
    }

    /**
     * 跳转到 检测协议Webview
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newGeneAgreementIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "GeneAgreementWebview", 9);
    }
    /**
     * 检查单项详情界面
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newCheckItemDetailIntent(Context context, String url, String title, CheckupReportEntity.CheckupReportUnitItemEntity checkupReportItem, String userId) {
        // Type 10 sends this item to the page as JSON in WebParams.data.
        Intent intent = buildIntent(context, url, title, "CheckItemDetailWebview", 10);
        intent.putExtra("extra_checkupreport_item", checkupReportItem);
        intent.putExtra("extra_userid", userId);

        return intent;
    }

    public static Intent newCheckUpSystemIntent(Context context, String url, String title, CheckupReportEntity checkupReport, String userId) {
        // Type 13 sends the whole report as JSON in WebParams.data.
        Intent intent = buildIntent(context, url, title, "CheckUpSystemWebview", 13);
        intent.putExtra("extra_checkupreport", checkupReport);
        intent.putExtra("extra_userid", userId);

        return intent;
    }

    /**
     * 启动开发模式界面
     * @param context
     * @param url
     * @return
     */
    public static Intent newDebugModeIntent(Context context, String url) {
        // The title comes from a string resource, not from the caller.
        return buildIntent(context, url, context.getString(R.string.debug_view), "DebugModeWebView", 18);
    }

    /** 健康规划*/
    public static Intent newHealthPlanIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "HealthPlanWebview", 19);
    }

    // 企业-活动页面地图
    public static Intent newEnterpriseMapIntent(Context context, String url) {
        return buildIntent(context, url, "所在位置", "EnteroriseEventMapWebview", 24);
    }

    public static Intent newPushMessageIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "PushMessageWebview", 25);
    }

    /**
     * 查看检测结果对比
     * url:需要访问的url地址
     * title:显示的标题
     * exceptionList:近两次或者多次的检测结果 明细
     * @return
     */
    public static Intent newCheckExceptionCompareIntent(Context context, String url, String title, ArrayList<ExceptionEntity.AllItemsEntity> exceptionList) {
        // Type 21; configureParams serializes this list to JSON for the page.
        Intent intent = buildIntent(context, url, title, "CheckExceptionCompare", 21);
        intent.putExtra("extra_check_exception_list", exceptionList);
        return intent;
    }

    public static Intent newImMessageIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "ImMessageWebview", 26);
    }

    /**
     * 启动 数据互换的界面
     * @param context
     * @param url
     * @return
     */
    public static Intent newDataPowerIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "DataPowerWebview", 27);
    }

    public static Intent newCommonWebIntent(Context context, String url, String title) {
        // Type 1000 matches no special branch, so the page loads without WebParams or a source and
        // without share, float view or back confirmation.
        return buildIntent(context, url, title, "CommonWebview", 1000);
    }

    /**
     * 问诊
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newWenZhenIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "WenZhen",28);
    }

    /**
     * 信息记录
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newInfoRecordIntent(Context context, String url,String shareId, String title) {
        // Type 29 is the only type that gets a share button, and that button shares this shareId.
        Intent intent=buildIntent(context, url, title, "INFO_RECORD",29);
        intent.putExtra("shareId", shareId);
        return intent;
    }

    /**
     * 互助陪检
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newAccompanyIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "ACCOMPANY",30);
    }

    /**
     * 手机转诊的界面
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newTransferIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "TRANSFER",31);
    }

    public static Intent newInsureIntent(Context context, String url, String title) {
        // Uses pageType 31 like the transfer factories, so it behaves the same apart from its page
        // name.
        return buildIntent(context, url, title, "INSURE",31);
    }
    /**
     * 手机转诊的界面
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newTransferIntentAlt(Context context, String url, String title) {
        return buildIntent(context, url, title, "TRANSFER",31);
    }

    /**
     * 快递寄样
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newFastDeliveryIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "FASTDELIVERY",33);
    }

    /**
     * 活动地图
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newActivityMapIntent(Context context, String url, String title) {
        // Type 38 turns the right title button into a score record link that opens
        // newRecordIntent.
        return buildIntent(context, url, title, "ACTIVITYMAP",38);
    }

    public static Intent newRecordIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "Record",39);
    }

    /**
     * 横幅广告
     * @param context
     * @param url
     * @param title
     * @return
     */
    public static Intent newBannerTypeIntent(Context context, String url, String title) {
        return buildIntent(context, url, title, "TYPE_BANNER",37);
    }

    /**
     * @param context
     * @param url
     * @param title
     * @return
     */
    private static Intent buildIntent(Context context, String url, String title, String pageName, int pageType) {
        // Every factory ends here; the four extras written below are the keys loadIntentExtras
        // reads back, so their names must stay in step with that method.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, CommonWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("extra_page_name", pageName);
        intent.putExtra("extra_pagetype", pageType);
        return intent;
    }

    @Override
    protected String getTitleText() {
        // A non-empty page name overrides the base class title text.
        if(!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        return super.getTitleText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so web form fields stay
        // visible; STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_common_webview);

        // Registered first so the onEventMainThread handlers can receive events as soon as the
        // page runs; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Must come before bindViews and configureParams, which read geneticCard, pageType, url,
        // title, sid, barcode and the report extras.
        loadIntentExtras();

        bindViews();

        // Params are set before loadPage so the very first load already has them.
        configureParams(pageType);

        // Still runs when bindViews has called finish() for an empty url, because finish() only
        // schedules the close.
        loadPage(url);

    }

    /**
     * 解析Intent Extra
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        pageName = intent.getStringExtra("extra_page_name");
        pageType = intent.getIntExtra("extra_pagetype", 0);
        // getSerializableExtra returns null for absent keys, so these fields stay null for types
        // whose factories don't pass them.
        geneticCard = (GeneticCardEntity) intent.getSerializableExtra("entity");
        sid = intent.getStringExtra("extra_sid");
        barcode=intent.getStringExtra("extra_barcode");
        checkupReport = (CheckupReportEntity) intent.getSerializableExtra("extra_checkupreport");
        checkupReportItem=(CheckupReportEntity.CheckupReportUnitItemEntity) intent.getSerializableExtra("extra_checkupreport_item");

        exceptionList = (ArrayList<ExceptionEntity.AllItemsEntity>) intent.getSerializableExtra("extra_check_exception_list");

        shareId=intent.getStringExtra("shareId");

        userId = intent.getStringExtra("extra_userid");
        if(TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
    }

    private void bindViews() {
        backButton=(RelativeLayout)findViewById(R.id.iv_back);
        webView = (JJKWebView) findViewById(R.id.webview);
        titleView=(TextView)findViewById(R.id.tv_topview_title);
        genesFilterButton=(ImageView)findViewById(R.id.iv_genes_filter);
        floatActionView=(FloatActionView)findViewById(R.id.float_acton_view);

        loadingLayout=(FrameLayout)findViewById(R.id.spinner);

        finishButton=(TextView)findViewById(R.id.tv_finish);

        titleBar=(RelativeLayout)findViewById(R.id.title_bar);

        // 根据页面类型来进行判断是否显示分享图表
        shareButton = (ImageView) findViewById(R.id.iv_share_button);

        // A genetic card marks a gene report launch: the back button gets a listener that finishes
        // the screen directly, and the right title button becomes a report date picker.
        if(geneticCard != null){
            backButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 下拉菜单宽度
            int x = LoadingUtils.dp(108.0F);

            finishButton.setVisibility(View.VISIBLE);
            finishButton.setText(geneticCard.getTime());
            Drawable drawable = getResources().getDrawable(R.drawable.title_arrow_down);
            // setCompoundDrawables draws a drawable only within its bounds, so they are set to the
            // drawable's own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            finishButton.setCompoundDrawables(null, null, drawable, null);

            //对报告进行排序
            geneticCards = JJKActivity.geneticCards;
            // Newest first: a later time yields -1, e.g. parsed times 200 and 100 give -1, so the
            // 200 card comes before the 100 card.
            Collections.sort(geneticCards, new Comparator() {

                @Override
                public int compare(Object object1, Object object2) {//实现接口中的方法
                    GeneticCardEntity n1=(GeneticCardEntity) object1;
                    GeneticCardEntity n2=(GeneticCardEntity) object2;
                    return compareByTime(n1, n2);
                }

                public int compareByTime(GeneticCardEntity n1, GeneticCardEntity n2) {
                    long t1 = DateUtils.parseTime(n1.getTime());
                    long t2 = DateUtils.parseTime(n2.getTime());
                    return t1 > t2 ? -1 : (t1 == t2 ? 0 : 1);
                }

            });

            List<String> times=new ArrayList<String>();
            pendingCards = new ArrayList<GeneticCardEntity>();

            // Owner members see cards with status 4 or 0, others only status 0; times and
            // pendingCards receive the same cards in the same order.
            for (int i = 0; i < geneticCards.size(); i++) {
                if (UCenterOwnerReportsActivity.isOwnerMember) {
                    if (geneticCards.get(i).getStatus() ==4 || geneticCards.get(i).getStatus()==0) {
                        times.add(geneticCards.get(i).getTime());
                        pendingCards.add(geneticCards.get(i));
                    }
                } else {
                    if (geneticCards.get(i).getStatus() ==0 ) {
                        times.add(geneticCards.get(i).getTime());
                        pendingCards.add(geneticCards.get(i));
                    }
                }

            }
            dropDownMenu=new DropDownMenu(this);
            dropDownMenu.setWidth(x);
            // The adapter lists the time strings, so menu positions match indexes in pendingCards.
            CheckupReportActivity.CheckupReportAdapter adapter=new CheckupReportActivity.CheckupReportAdapter(this, times);
            dropDownMenu.setAdapter(adapter);
            dropDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // position indexes pendingCards because the adapter was built from times,
                    // which holds the same cards' times in the same order.
                    geneticCard=pendingCards.get(position);

                    List<ServiceConfigItemEntity> serviceConfigItemEntityList = null;
                    String strurl = null;
                    // Cards with a report type use the first report service item and get their ids
                    // appended, e.g. item URL U with check id 12 and module id 5 gives
                    // U?sqlCheckId=12&sqlCheckModuleId=5; without a report type the first general
                    // service URL is used as is. strurl stays null when the list is empty or the
                    // first URL is empty.
                    if(!TextUtils.isEmpty(geneticCard.getReportType())){
                        serviceConfigItemEntityList = ServiceConfigManager.getInstance().getReportServiceItems();
                    }else{
                        serviceConfigItemEntityList = ServiceConfigManager.getInstance().getServiceItems();
                    }

                    if(serviceConfigItemEntityList != null && serviceConfigItemEntityList.size() > 0) {
                        ServiceConfigItemEntity item = serviceConfigItemEntityList.get(0);
                        if (!TextUtils.isEmpty(item.getServiceUrl())) {

                            if(!TextUtils.isEmpty(geneticCard.getReportType())){
                                strurl = item.getServiceUrl()+"?sqlCheckId="+ geneticCard.getSglCheckId()+"&sqlCheckModuleId="+ geneticCard.getSglCheckModuleId();
                            }else{
                                strurl = item.getServiceUrl();
                            }
                        }
                    }

                    // Re-applies params for the current type and the chosen card before loading
                    // its report.
                    sid = geneticCard.getId();
                    barcode = geneticCard.getBarCode();
                    // For type 3 this replaces the params only when the new barcode is non-empty;
                    // otherwise the WebView keeps the previous card's params.
                    configureParams(pageType);
                    loadPage(strurl);
                    // Shows the chosen card's time on the title button.
                    finishButton.setText(times.get(position));
                }
            });

            finishButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // Opens the menu anchored to the date button.
                    dropDownMenu.show(finishButton);
                }
            });
        }
        // Type 38 reuses the same button as a score record link; if a genetic card was also
        // passed, this later setup replaces its text and listener.
        if(38 == pageType){
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setText("得分记录");
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(newRecordIntent(CommonWebviewActivity.this, EnterpriseEventPersonalFragment.scoreRecordListUrl, "得分记录"));
                }
            });
        }

        // An empty url closes the screen with a toast; title, share button and the confirm dialog
        // are set up only for a usable url.
        if(TextUtils.isEmpty(url)) {
            Toast.makeText(getApplicationContext(), "无效url地址", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            setupShareButton(pageType);

            tipsDialog = PopTipsDialog.newConfirmInstance();
            // Confirming the dialog shown by onBackPressed finishes the activity.
            tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }
    }



    /**
     * 初始化 Webview 参数
     */
    private void configureParams(int pageType) {
        // Each branch builds WebParams with the user's token plus the data its type needs and sets
        // them only when that data is present; otherwise the WebView keeps whatever params it had.
        // Types 7 and 3 test for empty strings, types 11 and 14 only for null.
        if(pageType == 7 ) {
            if(!TextUtils.isEmpty(sid)) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                params.sid = sid;
                webView.setParams(params);
            }
        }else if (pageType == 3) {
            if(!TextUtils.isEmpty(barcode)) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                params.sid = sid;
                params.barcode=barcode;
                webView.setParams(params);
            }
        }else if(pageType == 13) {
            if(checkupReport != null) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                // The report goes to the page as a Gson JSON string.
                params.data = new Gson().toJson(checkupReport);

                webView.setParams(params);
            }
        }else if(pageType == 10) {
            if(checkupReportItem != null) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                params.data = new Gson().toJson(checkupReportItem);

                webView.setParams(params);
            }
        }
        else if(pageType == 11) {
            if(sid != null) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                params.sid = sid;
                params.barcode = barcode;

                webView.setParams(params);
            }
        } else if(pageType == 14) {
                if(sid != null) {
                    LogUtils.debug("sid: "+sid);
                    WebParams params = new WebParams();
                    params.token = UserEntity.getInstance().getmToken();
                    params.sid = sid;

                    webView.setParams(params);
                }
        }

        else if (pageType == 19) {		//健康规划
            // Type 19 always gets params, with the token only.
            WebParams params = new WebParams();
            params.token = UserEntity.getInstance().getmToken();

            webView.setParams(params);
        } else if(pageType == 21) {
            if(exceptionList != null) {
                WebParams params = new WebParams();
                params.token = UserEntity.getInstance().getmToken();
                params.data = new Gson().toJson(exceptionList);

                webView.setParams(params);
            }
        }

        // A separate if outside the chain above; type 18 always gets token-only params.
        if(pageType == 18 ) {		//开发模式
            WebParams params = new WebParams();
            params.token = UserEntity.getInstance().getmToken();
            webView.setParams(params);
        }

        // The source is chosen independently of the params; only types 4, 26 and 25 set one.
        if(pageType == 4) {		// 轮播广告, 首页
            webView.setSource(8);
        } else if(pageType == 26){	//	会话页面ImMessageWebview
            webView.setSource(4);
        } else if(pageType == 25){	//PushMessageWebview
            webView.setSource(6);
        }
    }

    /**
     * 设置分享按钮
     * @param pageType
     */
    private void setupShareButton(int pageType) {
        // Only type 29 gets a visible share button; other types leave it as the layout defines it.
        switch (pageType) {
            case 29:
                shareButton.setVisibility(View.VISIBLE);
                shareButton.setImageResource(R.drawable.share);
                shareButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty shareId makes the tap do nothing.
                        if(!TextUtils.isEmpty(shareId)){
                            ShareUtils.share(CommonWebviewActivity.this, shareId);
                        }

                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy(), and the field is cleared so
        // genesFilter, goBack and onKeyDown skip it afterwards.
        if(webView != null) {
            ViewGroup parentView = (ViewGroup)webView.getParent();
            parentView.removeView(webView);

            webView.removeAllViews();

            webView.destroy();
            webView = null;

        }
        ButterKnife.unbind(this);
        // Matches the register call in onCreate so no more events reach this finished screen.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * 控制基因筛查按钮的显示
     * @param event
     */
    public void onEventMainThread(GenesFilterEvent event) {
        // Only key genes_filter is handled; value "1" shows the button, and any other value, null
        // included, hides it.
        if("genes_filter".equals(event.key)) {
            if(genesFilterButton != null) {
                if("1".equals(event.value)) {
                    genesFilterButton.setVisibility(View.VISIBLE);
                } else {
                    genesFilterButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 关闭窗口事件
     * @param event
     */
    public void onEventMainThread(CloseEvent event) {
        // Any CloseEvent closes this screen, whatever its contents.
        finish();
    }

    /**
     * 设置Webview不能再执行goBack操作
     * @param event
     */
    public void onEventMainThread(WebBackDisabledEvent event) {
        // Nothing in this class sets it back to true, so from now on both the back key and the
        // back button always go to onBackPressed.
        webBackEnabled = false;
    }

    /**
     * 转诊申请
     * @param event
     */
    public void onEventMainThread(TransferListEvent event) {
        // Opens the transfer list and finishes this screen so back does not return to the web
        // page.
        Intent intent=new Intent(this, RegistrationTransferListActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * 预约手术列表
     * @param event
     */
    public void onEventMainThread(AppointListEvent event) {
        // Opens the operation appointment list and finishes this screen, as for transfers.
        Intent intent=new Intent(this, RegistrationOperationAppointListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 点击基因筛查按钮，通知Webview页面进行相应处理
     */
    @OnClick(R.id.iv_genes_filter)
    protected void genesFilter() {
        // Calls the page's genesFilter JavaScript method with an empty argument; skipped once
        // onDestroy has cleared webView.
        if(webView != null) {
            JsBridge.callMethod(webView, "genesFilter", "");
        }
    }


    @Override
    public void goBack(View view) {
        // Same rule as onKeyDown: step back in web history while there is history and it is
        // allowed, otherwise leave through onBackPressed.
        if (webView != null && webView.canGoBack() && webBackEnabled) {
            try {
                // Exceptions from goBack are printed and swallowed so the screen stays open.
                webView.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * 页面类型为15或16时, 返回前先询问是否退出
     */
    @Override
    public void onBackPressed() {
        // Types 15 and 16 ask for confirmation first; the dialog's confirm listener finishes the
        // activity.
        if(pageType == 15 || pageType == 16) {
            tipsDialog.setMessage(getResources().getString(R.string.health_queston_quit_tips));
            tipsDialog.show(this);
        } else {
            super.onBackPressed();
        }
    }

    private void loadPage(String url) {
        // A fresh progress client is attached on every load, including each card switch from the
        // drop-down.
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.loadUrl(url);
    }


    /**
     * 监控WebView加载的进度
     */
    class ProgressWebChromeClient extends WebChromeClient {

        /**
         * Above 80 percent the page counts as shown: the spinner hides and the WebView appears. At
         * 50 the spinner stays visible; at 81 or 100 the page shows. Any exception here is printed
         * and ignored, leaving the views as they were.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try{
                if(newProgress > 80) {

                    webView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);

                    // Each report type picks its own float view mode and passes userId; other
                    // types never show the float view here.
                    if(pageType == 13 || pageType == 10) {   	// 系统报告
                        floatActionView.setVisibility(View.VISIBLE);
                        floatActionView.setTypeAndUserId(0, userId);
                    }else if(pageType == 11) {                  // 基因检测
                        floatActionView.setVisibility(View.VISIBLE);
                        floatActionView.setTypeAndUserId(1, userId);
                    } else if(pageType == 2) {			        // 系统检查
                        floatActionView.setVisibility(View.VISIBLE);
                        floatActionView.setTypeAndUserId(3, userId);
                    } else if(pageType == 3) {			        // 基因检查
                        // Gene reports without a report type always show the float view; with a
                        // report type, showIm "off" hides it, otherwise it is shown and the static
                        // useV7Consult flag is set true, which nothing in this class resets.
                        if(TextUtils.isEmpty(geneticCard.getReportType())){
                            floatActionView.setVisibility(View.VISIBLE);
                            floatActionView.setTypeAndUserId(2, userId);
                        }else{
                            if("off".equals(geneticCard.getShowIm())){
                                floatActionView.setVisibility(View.GONE);
                            }else{
                                floatActionView.setVisibility(View.VISIBLE);
                                floatActionView.setTypeAndUserId(2, userId);
                                FloatActionView.useV7Consult =true;
                            }
                        }

                    }
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

            }catch (Exception e){
                e.printStackTrace();

            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as goBack(View); returning true consumes it so the
        // base class does not also act on it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack() && webBackEnabled) {
                try {
                    webView.goBack();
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
}
