/*
 * Shows the health home screen: a list of at most five recent reports merged from three sources, a
 * list of at most three abnormal results, and a menu for importing or uploading reports. The
 * network requests started in init only trigger refreshes. Each success, or a failure of both,
 * posts a "report" ReportEvent. The main-thread handler then rebuilds reportItems from the local
 * record service and from the check cards and photo reports held statically by MainActivity, sorts
 * them newest first and shows the top entries. Views are bound in onCreateView and cleared in
 * onDestroyView, while the EventBus registration lasts from onCreate to onDestroy, which is why
 * the ReportEvent handler checks for an unbound view first.
 */
package com.brarilin.ui.navifragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.JJKApplication;
import com.brarilin.adapter.PopupMenuAdapter;
import com.brarilin.entity.AllMemberReportsEntity;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.brarilin.entity.MedicalRecordItem;
import com.brarilin.entity.PhotoReportResult;
import com.brarilin.entity.PhotoReportsEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.adapter.CommonAdapter;
import com.brarilin.middleware.adapter.CommonViewHolder;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.widgets.ActionPopupWindow;
import com.oblalix.jjk.widget.FixedHighListView;
import com.brarilin.ui.BaseFragment;
import com.brarilin.ui.callcenter.CallCenterActivity;
import com.brarilin.ui.medicalrecord.AbnormalMedicalRecordActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordActivity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordExceptionActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordHelper;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordRefreshEvent;
import com.brarilin.ui.medicalrecord.RecordCallback;
import com.oblalix.jjk.event.ReportEvent;
import com.brarilin.ui.medicalrecord.WholeMedicalRecordActivity;
import com.brarilin.ui.photo.PhotoActivity;
import com.brarilin.util.AppLog;
import com.brarilin.util.DateFormatUtil;
import com.brarilin.middleware.utils.DateUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HealthPageFragment extends BaseFragment implements RecordCallback {
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.iv_import)
    ImageView ivImport;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.report_list)
    FixedHighListView reportList;
    @Bind(R.id.exception_list)
    FixedHighListView exceptionList;
    @Bind(R.id.reportlist_ll)
    LinearLayout reportlistLl;
    @Bind(R.id.noreport_ll)
    LinearLayout noreportLl;
    @Bind(R.id.excepthealth_ll)
    LinearLayout excepthealthLl;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.health_except_more)
    ImageView healthExceptMore;
    final String tag = getClass().getSimpleName();
    private ExceptionAdapter exceptionAdapter;
    private ReportAdapter reportAdapter;
    private ActionPopupWindow popupWindow = null;
    ArrayList<ExceptionEntity.ExceptionResult> exceptionResults = new ArrayList<>();
    /**
     * Every report from all sources, rebuilt by refreshReports and sorted by the ReportEvent
     * handler; only the first maxReportCount entries are copied to displayedReports.
     */
    private ArrayList<ReportItem> reportItems = new ArrayList<>();
    /**
     * Backing list handed to ReportAdapter; it is cleared and refilled on each render rather than
     * replaced.
     */
    ArrayList<ReportItem> displayedReports = new ArrayList<>();
    ExceptionRecordService recordManager;
    /**
     * menuTitles and menuIcons are parallel lists. The entry at each index supplies one pop-up
     * row, and that same index is what the item click handler dispatches on.
     */
    private ArrayList<String> menuTitles = new ArrayList<>();
    private ArrayList<Integer> menuIcons = new ArrayList<>();
    /**
     * Set from recordManager in refreshReports. Until then it is the empty list, so an early
     * refreshExceptions with no abnormal results shows the no-report text.
     */
    ArrayList<MedicalRecordItem> medicalRecords = new ArrayList<>();
    MedicalRecordHelper presenter = null;
    /**
     * Copy of MainActivity.photoReports taken on each refreshReports, so later changes to that
     * static list appear only after the next refresh.
     */
    List<PhotoReportResult> photoReports = new ArrayList<>();
    private final int maxReportCount = 5;
    private final int maxExceptionCount = 3;
    /**
     * Failure flags for the two report requests. Each request resets its own flag before starting,
     * and notifyReportsLoadFailed posts a refresh only when both are set.
     */
    boolean otherReportFailed = false;
    boolean memberReportFailed = false;
    private List<ExceptionEntity.ExceptionResult> exceptionCache = new ArrayList<>();

    /**
     * Adapter for the abnormal-results list; each row shows the item name. Tapping the row area
     * opens the abnormal-results screen with no code selected, unlike the list's item click in
     * refreshExceptions, which passes the item code.
     */
    class ExceptionAdapter extends CommonAdapter<ExceptionEntity.ExceptionResult> {
        public ExceptionAdapter(Context context, int itemLayoutId, List<ExceptionEntity.ExceptionResult> datas) {
            super(context, itemLayoutId, datas);
        }

        @Override
        protected void convert(CommonViewHolder holder, final ExceptionEntity.ExceptionResult item) {
            holder.setText(R.id.abnormal_first_name_tv, item.getItemName());
            holder.setOnClickListener(R.id.exception_rl_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HealthPageFragment.this.startActivity(new Intent(HealthPageFragment.this.getActivity(), MedicalRecordExceptionActivity.class));
                }
            });
        }
    }

    /**
     * Order matters here: views are bound and recordManager is fetched before init. init ends in
     * refreshExceptions, which queries recordManager and sets visibility on the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_fragment, container, false);
        ButterKnife.bind(this, view);
        recordManager = ExceptionRecordService.getInstance();
        init();
        initPopupWindow();
        return view;
    }

    /**
     * Builds the helper with the application context and registers this fragment as its callback,
     * then starts both report requests. Their responses only post events, so the report list is
     * rendered later by the ReportEvent handler, while the exception list is filled synchronously
     * here.
     */
    private void init() {
        presenter = new MedicalRecordHelper(JJKApplication.getAppContext());
        presenter.setCallback(this);
        requestAllMemberReports();
        requestOtherReports();
        refreshExceptions();
    }

    /**
     * The menu lists are cleared first because they are fields that survive view recreation;
     * without that, a second onCreateView would append duplicate rows.
     */
    private void initPopupWindow() {
        Drawable drawable = getResources().getDrawable(R.drawable.healthrecord_pop_bg);
        popupWindow = new ActionPopupWindow(getActivity());
        popupWindow.setBackgroundDrawable(drawable);
        menuIcons.clear();
        menuTitles.clear();
        menuTitles.add(getResources().getString(R.string.medical_guide_btn_tv));
        menuTitles.add(getResources().getString(R.string.health_upload_report));
        menuIcons.add(R.drawable.health_import_report);
        menuIcons.add(R.drawable.health_upload_report);
        PopupMenuAdapter adapter = new PopupMenuAdapter(getActivity());
        adapter.setItems(menuTitles, menuIcons, 0);
        adapter.setItemLayout(R.layout.healthfg_spiner_item_layout);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth((int) getResources().getDimension(R.dimen.health_popwindow_width));
        popupWindow.setOnItemClickListener(new ActionPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dismisses the window before dispatching. Position 0 is the first title added and
                // position 1 the upload entry, matching the order of menuTitles; both handlers
                // still check login themselves.
                popupWindow.dismiss();
                if (position == 0) {
                    startImportReport();
                } else if (position == 1) {
                    startUploadReport();
                }
            }
        });
    }

    public void onEventMainThread(MedicalRecordRefreshEvent event) {
        AppLog.debug(tag, "kbg, onEventMainThread---EditPhotoReportEvent");
        // A record refresh only re-requests the other-report list; the screen is redrawn once that
        // request posts its ReportEvent.
        requestOtherReports();
    }

    public void onEventMainThread(ReportEvent event) {
        // Events keep arriving between onDestroyView and onDestroy, after unbind has nulled the
        // views, so the handler stops when the layout is gone.
        if (reportlistLl == null) {
            return;
        }
        // "report" and "otherreport" both rebuild the reports, which also refreshes exceptions;
        // "exception" refreshes only the exception list. "checkedreport" and unknown types change
        // no data but still fall through to the sort and redraw below.
        switch (event.type) {
            case "report":
                refreshReports();
                break;
            case "exception":
                refreshExceptions();
                break;
            case "otherreport":
                refreshReports();
                break;
            case "checkedreport":
            default:
                break;
        }
        // Sorts newest first, with unparseable or missing times last. Example: if lhs parses to an
        // earlier date than rhs, rightTime.compareTo(leftTime) is positive and rhs comes first. If
        // lhs has a date and rhs has none, the result is -1 and lhs stays ahead. Two missing dates
        // compare equal.
        Collections.sort(reportItems, new Comparator<ReportItem>() {
            @Override
            public int compare(ReportItem lhs, ReportItem rhs) {
                Date leftTime = DateFormatUtil.parseDate(lhs.time);
                Date rightTime = DateFormatUtil.parseDate(rhs.time);
                if (leftTime != null) {
                    if (rightTime == null) {
                        return -1;
                    }
                    return rightTime.compareTo(leftTime);
                }
                return rightTime == null ? 0 : 1;
            }
        });
        if (reportItems.size() > 0) {
            reportlistLl.setVisibility(View.VISIBLE);
            noreportLl.setVisibility(View.GONE);
            displayedReports.clear();
            // Shows at most maxReportCount entries: with 8 items, subList(0, 5) keeps the five
            // newest; with 3 items, all are shown.
            if (reportItems.size() > maxReportCount) {
                displayedReports.addAll(reportItems.subList(0, maxReportCount));
            } else {
                displayedReports.addAll(reportItems);
            }
            // A new adapter is created on every redraw over the same displayedReports list.
            reportAdapter = new ReportAdapter(getActivity(), R.layout.healthrecord_report_listitem, displayedReports);
            reportList.setAdapter(reportAdapter);
            reportList.setFocusable(false);
        } else {
            reportlistLl.setVisibility(View.GONE);
            noreportLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds reportItems from scratch in source order (local medical records, then qualifying
     * check cards, then photo reports) without sorting; ordering happens in the ReportEvent
     * handler that calls this. Exceptions are refreshed last so that they see the medicalRecords
     * just loaded.
     */
    private void refreshReports() {
        medicalRecords = recordManager.getMedicalRecords();
        reportItems.clear();
        photoReports.clear();
        photoReports.addAll(MainActivity.photoReports);
        addMedicalRecords(medicalRecords);
        addCheckCardReports();
        addPhotoReports();
        refreshExceptions();
    }

    /**
     * Each click handler below acts only when isLoggedIn() returns true; otherwise a tap does
     * nothing here.
     */
    @OnClick(R.id.iv_import)
    public void startPopWindow() {
        if (isLoggedIn()) {
            showPopupWindow();
        }
    }

    @OnClick(R.id.health_callcenter)
    public void startCallcenter() {
        if (isLoggedIn()) {
            startActivity(CallCenterActivity.createIntent(getActivity()));
        }
    }

    @OnClick(R.id.getreportlist_ll)
    public void startImportReport() {
        if (isLoggedIn()) {
            startActivity(new Intent(getActivity(), MedicalRecordImportActivity.class));
        }
    }

    @OnClick(R.id.uploadreport_tv)
    public void startUploadReport() {
        if (isLoggedIn()) {
            startActivity(new Intent(getActivity(), PhotoActivity.class));
        }
    }

    @OnClick(R.id.health_except_more)
    public void startException() {
        if (isLoggedIn()) {
            startActivity(new Intent(getActivity(), AbnormalMedicalRecordActivity.class));
        }
    }

    /**
     * Opens the whole-record screen with the extra wholemedical_tab_x set to 1. Taps on check-card
     * and photo report rows also land here.
     */
    @OnClick(R.id.check_more)
    public void checkAllReports() {
        if (isLoggedIn()) {
            Intent intent = new Intent(getActivity(), WholeMedicalRecordActivity.class);
            intent.putExtra("wholemedical_tab_x", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.report_container)
    public void checkAllHistory() {
        checkAllReports();
    }

    /**
     * Each row shows time and title, and shows the subtitle and check-name views only when their
     * text is non-empty, hiding them otherwise.
     */
    class ReportAdapter extends CommonAdapter<ReportItem> {
        public ReportAdapter(Context context, int itemLayoutId, ArrayList<ReportItem> datas) {
            super(context, itemLayoutId, datas);
        }

        @Override
        protected void convert(CommonViewHolder holder, final ReportItem item) {
            holder.setText(R.id.report_time, item.time);
            holder.setText(R.id.report_type, item.title);
            if (TextUtils.isEmpty(item.subtitle)) {
                holder.setVisible(R.id.subtitle, false);
            } else {
                holder.setVisible(R.id.subtitle, true);
                holder.setText(R.id.subtitle, item.subtitle);
            }
            if (!TextUtils.isEmpty(item.checkName)) {
                holder.setVisible(R.id.check_name, true);
                holder.setText(R.id.check_name, item.checkName);
            } else {
                holder.setVisible(R.id.check_name, false);
            }
            // The new-report label is set to empty text rather than hidden. When
            // DateUtils.isRecent accepts the parsed time, it gets the label string with two
            // leading spaces.
            if (!DateUtils.isRecent(DateFormatUtil.parseDate(item.time))) {
                holder.setText(R.id.newreport_tv, "");
            } else {
                holder.setText(R.id.newreport_tv, "  " + HealthPageFragment.this.getResources().getString(R.string.health_record_newreport));
            }
            holder.setOnClickListener(R.id.record_ll, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 0 rows carry a MedicalRecordItem, which the cast relies on;
                    // check-card and photo rows open the whole-record list instead.
                    if (item.type == 0) {
                        Intent intent = new Intent(HealthPageFragment.this.getActivity(), MedicalRecordActivity.class);
                        intent.putExtra("medicalrecord", (MedicalRecordItem) item.data);
                        HealthPageFragment.this.startActivity(intent);
                    } else {
                        checkAllReports();
                    }
                }
            });
        }
    }

    public class ReportItem {
        /**
         * Display string that is also parsed by DateFormatUtil for sorting and for the new-report
         * label.
         */
        public String time;
        public String title;
        public String subtitle;
        public String checkName;
        // 0: medical record, 1: check card, 2: photo report
        public int type;
        /**
         * Source object for the row: a MedicalRecordItem, CheckCardEntity or PhotoReportResult,
         * according to type.
         */
        public Object data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the whole fragment lifetime, which is longer than the view binding
        // that ends in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showPopupWindow() {
        // The showAsDropDown overload taking a gravity argument exists only from API 19, so older
        // devices use the plain overload and its default alignment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.popupWindow.showAsDropDown(ivImport);
        } else {
            this.popupWindow.showAsDropDown(ivImport, 0, 0, 0x35);
        }
    }

    /**
     * Turns each local record into a type 0 row with a fixed title. The subtitle comes from
     * getSubCom; when that is empty and the channel matches the literal case-insensitively, a
     * fixed channel string is used instead. A null list adds nothing.
     */
    private void addMedicalRecords(ArrayList<MedicalRecordItem> reporList) {
        if (reporList != null) {
            for (MedicalRecordItem item : reporList) {
                ReportItem reportItem = new ReportItem();
                reportItem.time = item.getCheckFormatTime();
                reportItem.title = getString(R.string.record_title);
                reportItem.subtitle = item.getSubCom();
                if (!TextUtils.isEmpty(item.getSubCom())) {
                    reportItem.subtitle = item.getSubCom();
                } else if ("CiMing".equalsIgnoreCase(item.getChannel())) {
                    reportItem.subtitle = getString(R.string.health_channel);
                }
                reportItem.type = 0;
                reportItem.data = item;
                reportItems.add(reportItem);
            }
        }
    }

    /**
     * Adds a type 1 row for each check card from MainActivity.messageCounts whose status is one of
     * the two listed codes; other cards are skipped. Title, subtitle and check name come straight
     * from the card.
     */
    private void addCheckCardReports() {
        for (CheckCardEntity checkCardEntity : MainActivity.messageCounts.getCheckCards()) {
            if (checkCardEntity.getStatus() == 1111 || checkCardEntity.getStatus() == 1110) {
                ReportItem reportItem = new ReportItem();
                reportItem.time = checkCardEntity.getDate();
                reportItem.title = checkCardEntity.getProduct();
                reportItem.subtitle = checkCardEntity.getSubcom();
                reportItem.checkName = checkCardEntity.getName();
                reportItem.type = 1;
                reportItem.data = checkCardEntity;
                reportItems.add(reportItem);
            }
        }
    }

    /**
     * Type 2 rows take their title from the report_types array at index type - 1. Type 1 maps to
     * the first entry, so every photo report type must lie between 1 and the array length.
     */
    private void addPhotoReports() {
        for (PhotoReportResult photoReportResult : photoReports) {
            ReportItem reportItem = new ReportItem();
            reportItem.time = photoReportResult.getCheckFormatTime();
            reportItem.title = getResources().getStringArray(R.array.report_types)[photoReportResult.type - 1];
            reportItem.type = 2;
            reportItem.data = photoReportResult;
            reportItems.add(reportItem);
        }
    }

    /**
     * Fetches this user's abnormal results through the service, keeps at most maxExceptionCount
     * distinct item codes, then shows either those rows or the empty panel.
     */
    private void refreshExceptions() {
        List<String> categories = new ArrayList<>();
        categories.clear();
        List<ExceptionEntity.ExceptionResult> exceptions = new ArrayList<>();
        exceptions.clear();
        // The query fills the passed list in place and is keyed by the user's ID number and ID
        // type.
        recordManager.queryExceptionResults(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), exceptions);
        exceptionResults.clear();
        // Keeps the first result of each item code in query order, stopping once 3 are collected.
        // Example: codes A, ITEM_CODE_BLOOD_PRESSURE, A, ITEM_CODE_BLOOD_PRESSURE_ALT, B give rows A,
        // ITEM_CODE_BLOOD_PRESSURE, B.
        for (int i = 0, length = exceptions.size(); i < length && exceptionResults.size() < maxExceptionCount; i++) {
            String itemCode = exceptions.get(i).getItemCode();
            // the two paired codes are shown only once together
            if (itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE)
                    || itemCode.equals(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
                // If either of the paired codes is already collected, both are blocked, so the
                // pair appears at most once.
                if (!categories.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE) && !categories.contains(MedicalRecordExceptionActivity.ITEM_CODE_BLOOD_PRESSURE_ALT)) {
                    categories.add(itemCode);
                    exceptionResults.add(exceptions.get(i));
                }
            } else if (!categories.contains(itemCode)) {
                categories.add(itemCode);
                exceptionResults.add(exceptions.get(i));
            }
        }
        if (exceptionResults.size() > 0) {
            healthExceptMore.setVisibility(View.VISIBLE);
            excepthealthLl.setVisibility(View.GONE);
            exceptionList.setVisibility(View.VISIBLE);
            exceptionAdapter = new ExceptionAdapter(getActivity(), R.layout.healthrecord_exception_listitem, exceptionResults);
            exceptionList.setAdapter(exceptionAdapter);
            exceptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), MedicalRecordExceptionActivity.class);
                    // Passes the code of the tapped row, read from exceptionResults, so the detail
                    // screen opens on that item.
                    intent.putExtra("selected_code", exceptionResults.get(position).getItemCode());
                    startActivity(intent);
                }
            });
            exceptionList.setFocusable(false);
        } else {
            healthExceptMore.setVisibility(View.GONE);
            excepthealthLl.setVisibility(View.VISIBLE);
            exceptionList.setVisibility(View.GONE);
            // With no abnormal results, the text separates having no records at all from having
            // records with nothing abnormal; in the second case the status line is shown.
            if (medicalRecords.size() == 0) {
                tvTitle.setText(R.string.health_exception_noreport);
                tvStatus.setVisibility(View.GONE);
            } else {
                tvTitle.setText(getString(R.string.exception_result_good_part1));
                tvStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The response body is not read; success only posts a "report" event, so the main-thread
     * handler rebuilds from local sources. A failure, whether reported by Volley or thrown while
     * issuing the request, marks this request failed and asks notifyReportsLoadFailed whether to
     * refresh anyway.
     */
    public synchronized void requestAllMemberReports() {
        AppLog.debug(tag, "kbg, getAllMemberReportList");
        try {
            memberReportFailed = false;
            ApiClient.getInstance().getAllMemberReportList(getActivity(),
                    UserEntity.getInstance().getmToken(),
                    new Response.Listener<AllMemberReportsEntity>() {
                        @Override
                        public void onResponse(AllMemberReportsEntity response) {
                            ReportEvent event = new ReportEvent();
                            event.setType("report");
                            EventBus.getDefault().post(event);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            memberReportFailed = true;
                            notifyReportsLoadFailed();
                        }
                    });
        } catch (Exception e) {
            memberReportFailed = true;
            notifyReportsLoadFailed();
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as requestAllMemberReports for the other-report list, with 0 and 5
     * passed through to ApiClient unchanged.
     */
    public synchronized void requestOtherReports() {
        AppLog.debug(tag, "kbg, getOtherReportList");
        try {
            otherReportFailed = false;
            ApiClient.getInstance().getOtherReportList(getActivity(),
                    UserEntity.getInstance().getmToken(), 0, 5,
                    new Response.Listener<PhotoReportsEntity>() {
                        @Override
                        public void onResponse(PhotoReportsEntity response) {
                            ReportEvent event = new ReportEvent();
                            event.setType("report");
                            EventBus.getDefault().post(event);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            otherReportFailed = true;
                            notifyReportsLoadFailed();
                        }
                    });
        } catch (Exception e) {
            otherReportFailed = true;
            notifyReportsLoadFailed();
            e.printStackTrace();
        }
    }

    /**
     * Posts a refresh only when both requests have failed, so the screen still redraws from
     * whatever local data exists instead of waiting. Example: if the member request fails while
     * otherReportFailed is false, nothing is posted; when the other request fails too, both flags
     * are true and one event goes out. When one request fails and the other succeeds, the redraw
     * comes from the success event.
     */
    final void notifyReportsLoadFailed() {
        if (otherReportFailed && memberReportFailed) {
            ReportEvent event = new ReportEvent();
            event.setType("report");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onRecordSelected(Object record, Object index) {
        AppLog.info(tag, "kbg, enterDetailCheckup");
        startActivity(new Intent(getActivity(), MedicalRecordActivity.class));
    }

    @Override
    public void onRecordsChanged() {
    }
}
