/*
 * Shows one family member's checkup report: a body figure, the doctor's summary, a list of checkup
 * units with a group of abnormal items in front, and a date popup for switching among that
 * member's reports. onCreate either forwards straight to a summary screen and finishes (page types
 * 1 and 2 with a preloaded report), or runs loadFamilyThen, which reads members and their stored
 * reports on a background thread and then calls initReportView and selectCurrentMember on the main
 * thread. showReport switches between the report layout and the empty-state import layout, then
 * calls bindReport and updateDoctorAdviceVisibility. Sale data fetched per member is cached in
 * AbnormalTraceManager and read back when binding, and EventBus events reload the members or
 * refetch that data.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.AppGlobals;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.CheckupReportEntity.CheckupReportUnitItemEntity;
import com.oblalix.jjk.entity.CheckupReportEntity.CheckupReportUnitsEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.LoginEntity.MemberEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.event.AbnormalSaleUpdatedEvent;
import com.oblalix.jjk.event.FamilyDeletedEvent;
import com.oblalix.jjk.event.ReportEvent;
import com.oblalix.jjk.health.HealthAbnormalActivity;
import com.oblalix.jjk.health.medicalrecord.adapter.CheckupUnitAdapter;
import com.oblalix.jjk.health.medicalrecord.adapter.ReportDateAdapter;
import com.oblalix.jjk.health.view.CheckupBodyView;
import com.oblalix.jjk.library.api.ByteArrayCallback;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.adapter.FamilyGalleryAdapter;
import com.oblalix.jjk.utils.AbnormalTraceManager;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.FileUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.utils.StatusBarUtils;
import com.oblalix.jjk.utils.StringUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.utils.db.CheckupReportDao;
import com.oblalix.jjk.widget.FixedHighListView;
import com.oblalix.jjk.widget.FloatActionView;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.oblalix.jjk.widget.dialog.ReportSavedDialog;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;
import com.oblalix.jjk.widget.popup.PopMenu;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckupReportActivity extends BaseActivity {
    /**
     * Computed once when the class loads: 108 dp converted to pixels for the date popup.
     */
    private static int popupWidth = ReportUtil.dpToPx(108.0f);
    @BindView(R.id.report_body)
    CheckupBodyView bodyView;
    @BindView(R.id.tv_title_right) TextView tvTitleRight;
    @BindView(R.id.doctor_analyse_text) TextView tvDoctorAnalyse;
    @BindView(R.id.all_item_listview) FixedHighListView lvAllItems;
    @BindView(R.id.fancyCoverFlow) FancyCoverFlow fancyCoverFlow;
    @BindView(R.id.imageIndexLayout) ImageIndexLayout imageIndexLayout;
    @BindView(R.id.float_acton_view) FloatActionView mActionView;
    @BindView(R.id.rl_demo_Layout) RelativeLayout rlDemoLayout;
    @BindView(R.id.rl_report_Layout) RelativeLayout rlReportLayout;
    @BindView(R.id.rl_import_Layout) RelativeLayout rlImportLayout;
    @BindView(R.id.rl_self_import) RelativeLayout rlSelfImportLayout;
    @BindView(R.id.rl_doctor_advice) RelativeLayout rlDoctorAdvice;
    @BindView(R.id.tv_title)
    TextView titleView ;
    @BindView(R.id.report_out_btn)
    TextView  report_out_btn;

    private FamilyGalleryAdapter memberAdapter;
    private LoginEntity.MemberEntity selectedMember;
    private CheckupUnitAdapter itemAdapter;
    /**
     * Folder under the external storage root where downloaded report PDFs are written; it is read
     * only when a download succeeds.
     */
    public String reportSavePath = Environment.getExternalStorageDirectory().getAbsolutePath()
        + "/示例应用/查看报告";

    private float itemScale = 0.82f, centerScale = 1.0f, sideScale = 0.5f;
    private int spacing = ReportUtil.dpToPx(15.0f);
    private List<LoginEntity.MemberEntity> familyMembers = new ArrayList<>();
    /**
     * Keyed by family id and filled only through putAll, so entries from an earlier load stay
     * until a later load overwrites the same key; the owner's list is also stored under "0".
     */
    private Map<String, List<CheckupReportEntity>> reportsByFamilyId = new HashMap<>();
    /**
     * reports and reportDates are parallel: reportDates.get(i) is the formatted date of
     * reports.get(i), because both are filled in the same loop, and the date popup's click handler
     * depends on that.
     */
    private List<CheckupReportEntity> reports = new ArrayList<>();
    private List<String> reportDates = new ArrayList<>();
    /**
     * Shared list handed to CheckupUnitAdapter; bindReport clears and refills it in place.
     */
    private ArrayList<CheckupReportUnitsEntity> reportUnits = new ArrayList<>();
    /**
     * Starts as the report preloaded in AppGlobals and is replaced by every showReport call,
     * including with null.
     */
    private CheckupReportEntity report;// 体检报告详情
    private String userId;
    private String familyId;
    /**
     * Stays null until initReportView runs, and onPopWindow dereferences it.
     */
    private PopMenu datePopup = null;
    private Handler handler = new Handler();
    /**
     * Index into familyMembers; loadFamilyThen changes it only when it finds the member whose
     * family id matches familyId.
     */
    private int selectedIndex = 0;
    /**
     * Lets the preloaded report win exactly once in showMemberReports; afterwards that method
     * shows the member's first stored report.
     */
    private boolean firstLoad = true;
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report);
        StatusBarUtils.setStatusBarColor(this, true, R.color.green_7c);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // May be null, in which case page types 1 and 2 fall through to the normal load below.
        report = AppGlobals.checkupReportEntity;
        userId = getIntent().getStringExtra("key_userid");
        familyId = getIntent().getStringExtra("key_familyid");
        pageType = getIntent().getIntExtra("key_page", 0);

        // Defaults to the logged-in user when the caller passes no user id.
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        // findFamilyIdForUser reads userId, so it must run after the fallback above; if no member
        // matches, familyId stays empty.
        if (TextUtils.isEmpty(familyId)) {
            findFamilyIdForUser();
        }

        // Both shortcut branches need a preloaded report and call finish, so this screen is not
        // left on the back stack under the summary.
        if (pageType == 1 && report != null) {
            // go to doctor summary
            this.analyseEntryClick();
            finish();
        } else if (pageType == 2 && report != null) {
            // go to exception summary
            this.openExceptionSummary();
            finish();
        } else {
            // The Runnable runs only after onPostExecute has copied the members and reports into
            // the fields that initReportView and selectCurrentMember read.
            loadFamilyThen(new Runnable() {
                @Override
                public void run() {
                    initReportView();
                    selectCurrentMember();
                }
            });
        }
    }

    /**
     * Builds the member order used elsewhere (owner entries removed, the owner added at index 0)
     * on the list returned by getFamilyMembers, then takes the family id of the first member whose
     * family user id matches userId, ignoring case.
     */
    private void findFamilyIdForUser() {
        List<MemberEntity> members = UserEntity.getInstance().getFamilyMembers();
        for (Iterator<MemberEntity> iterator = members.iterator(); iterator.hasNext(); ) {
            MemberEntity m = iterator.next();

            if (m.isOwner()) {
                iterator.remove();
            }
        }

        members.add(0, UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber());
        for (MemberEntity member : members) {
            if (userId.equalsIgnoreCase(member.getFamilyUserId())) {
                familyId = member.getFamilyId();
                break;
            }
        }
    }

    /**
     * Collects every item flagged as an exception across all units into one synthetic unit and
     * opens the detail list with it alone, passing empty family and user ids; getCheckUpUnits is
     * not null-checked here.
     */
    private void openExceptionSummary() {
        CheckupReportUnitsEntity unit = new CheckupReportUnitsEntity();
        List<CheckupReportUnitItemEntity> items = new ArrayList<>();

        for (CheckupReportUnitsEntity entity : report.getCheckUpUnits()) {
            if (entity.getCheckUpItems() != null && entity.getCheckUpItems().size() > 0) {
                for (CheckupReportUnitItemEntity eunit : entity.getCheckUpItems()) {
                    if (eunit.isStatusException()) {
                        items.add(eunit);
                    }
                }
            }
        }

        // Uses the same synthetic unit id and title as the abnormal group that bindReport puts in
        // front of the list.
        unit.setUnitId("fakeunitid");
        unit.setUnitName(getString(R.string.exception_summary_item_title));
        unit.setCheckUpItems(items);

        final ArrayList<CheckupReportUnitsEntity> reportUnits = new ArrayList<>();
        reportUnits.add(unit);

        Intent intent = new Intent(CheckupReportActivity.this, CheckupReportDetailListActivity.class);
        intent.putExtra("key_list_data", reportUnits);
        intent.putExtra("key_all_data", report);
        intent.putExtra("key_familyid", "");
        intent.putExtra("key_userid", "");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills reports and reportDates for the current familyId, shows the current report without
     * delay, builds a new date popup over reportDates, and binds the action view;
     * selectCurrentMember may then replace what is shown here.
     */
    private void initReportView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.checkup_report_title);

        List<CheckupReportEntity> list = reportsByFamilyId.get(familyId);

        reports.clear();
        reportDates.clear();
        if (list != null && list.size() > 0) {
            reports.addAll(list);

            for (CheckupReportEntity entity : list) {
                reportDates.add(formatDate(entity.getRegistDate()));
            }
        }
        // The preloaded report is shown first, even if it is null, which switches to the
        // empty-state layout until a member is selected.
        showReport(report, false);

        datePopup = new PopMenu(this);
        datePopup.setWidth(popupWidth);
        ReportDateAdapter adapter = new ReportDateAdapter(CheckupReportActivity.this, reportDates);
        datePopup.setAdapter(adapter);
        // Selecting a date shows that report immediately, without the delayed binding used when
        // switching members.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseViewHolder holder, int position) {
                datePopup.dismiss();
                report = reports.get(position);
                showReport(report, false);
                tvTitleRight.setText(reportDates.get(position));
            }
        });

        // Binds to the ids resolved in onCreate; showMemberReports later rebinds with the selected
        // member's ids.
        mActionView.bind(0, userId, familyId);
    }

    /**
     * Each run works on its own lists, so several loads can overlap; whichever finishes last
     * writes the fields last.
     */
    private void loadFamilyThen(final Runnable action) {
        new AsyncTask<Void, Void, String>() {
            private final List<LoginEntity.MemberEntity> members = new ArrayList<>();
            private final Map<String, List<CheckupReportEntity>> byFamilyId = new HashMap<>();
            private int index = -1;

            @Override
            protected String doInBackground(Void... params) {
                // This runs on a background thread and fills local copies. onPostExecute copies
                // them into familyMembers, reportsByFamilyId and selectedIndex before the caller's
                // Runnable runs.
                members.addAll(UserEntity.getInstance().getFamilyMembers());

                for (Iterator<MemberEntity> iterator = members.iterator(); iterator.hasNext(); ) {
                    MemberEntity member = iterator.next();
                    if (member.isOwner()) {
                        iterator.remove();
                    }
                }
                // 添加自己
                members.add(0, UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber());

                // After the owner is inserted the size is at least one, so the add placeholder
                // member is appended at the end on every load.
                if (members.size() > 0) {
                    // 如果有家人，则有添加按钮
                    MemberEntity m = new MemberEntity();
                    m.setFamilyId(MemberEntity.ID_ADD_HOLDER);
                    m.setFamilyUserId(MemberEntity.ID_ADD_HOLDER);
                    members.add(m);
                }

                for (int i = 0; i < members.size(); i++) {
                    MemberEntity member = members.get(i);

                    // Reports are looked up by id type and number, the placeholder included; the
                    // result may be null, and every reader checks for that.
                    List<CheckupReportEntity> list = CheckupReportDao.getInstance(CheckupReportActivity.this)
                        .getReportsByIdCard(member.getIdType(), member.getIdNo());
                    byFamilyId.put(member.getFamilyId(), list);

                    if (member.isOwnerLocal() || member.isOwner()) {
                        // The owner's reports are also stored under "0", so a family id of "0"
                        // resolves to the owner.
                        byFamilyId.put("0", list);
                    }

                    // Example: familyId "f2" with members [owner, f1, f2, placeholder] gives index
                    // 2; a null familyId never matches, because equalsIgnoreCase returns false for
                    // null.
                    if (member.getFamilyId().equalsIgnoreCase(familyId)) {
                        index = i;
                    }
                }

                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                familyMembers.clear();
                familyMembers.addAll(members);
                reportsByFamilyId.putAll(byFamilyId);
                // Index -1 means no member matched, so the previous selection is kept.
                if (index >= 0) {
                    selectedIndex = index;
                }
                onLoaded(s);
            }

            // Receives the empty string from doInBackground and ignores it; it only runs the
            // caller's action.
            protected void onLoaded(String dftFamilyId) {
                action.run();
            }
        }.execute();
    }

    /**
     * Matches familyId exactly, unlike the case-insensitive checks elsewhere; when nothing
     * matches, selectedMember stays as it was, and nothing is shown if it is null.
     */
    private void selectCurrentMember() {
        for (MemberEntity member : familyMembers) {
            if (!TextUtils.isEmpty(familyId) && familyId.equals(member.getFamilyId())) {
                selectedMember = member;
                break;
            }
        }

        if (selectedMember != null) {
            // Tags both views with the member's family user id; bindReport's delayed tasks compare
            // against these tags and drop their result if another member has been selected since.
            lvAllItems.setTag(selectedMember.getFamilyUserId());
            bodyView.setTag(selectedMember.getFamilyUserId());

            showMemberReports();
        }
    }

    // 显示日期选择列表
    @OnClick(R.id.tv_title_right)
    public void onPopWindow() {
        datePopup.showBelow(tvTitleRight);
    }

    // 下载报告 PDF 并保存到本地
    @OnClick(R.id.report_out_btn)
    public void report_out() {
        // The check id is required because both the signature and the request are built from it.
        if (TextUtils.isEmpty(report.getSglCheckId())){
            ToastUtil.showShortToast("未知错误，请返回重试");
            return;
        }

        Date date = new Date(System.currentTimeMillis());
        // 14-digit local timestamp, year through second, which goes into the signature and is sent
        // with the request.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = format.format(date);

        StringBuilder sb = new StringBuilder();
        sb.append(report.getSglCheckId());
        sb.append(time);
        // The signature is the SHA-1 hex of check id plus timestamp plus a fixed suffix; it is
        // sent together with the same id and timestamp.
        sb.append("SIGN_SALT_PLACEHOLDER");
        StringUtils.sha1Hex(sb.toString());
        String sign = StringUtils.sha1Hex(sb.toString());
        final String reportName = report.getName();
        JjkApi.getInstance().submitReportSign(report.getSglCheckId(),time,sign,this,new ByteArrayCallback() {
            @Override
            public void onSuccess(byte[] data) {

                // An empty body is ignored silently, and so is a failed request, because onFailure
                // is empty.
                if (data.length > 0) {
                    Date date = new Date(System.currentTimeMillis());
                    SimpleDateFormat format = new SimpleDateFormat("yy年MM月dd日HH时mm分ss秒");
                    String time = format.format(date);
                    try {
                        // The report name is taken when the download starts, so the file name
                        // uses the requested report. The file-name timestamp has a different
                        // format from the signed one.
                        FileUtils.saveBytes(data, reportSavePath + "/体检报告-" + reportName + "-" + time + ".pdf");
                        ReportSavedDialog dialog = new ReportSavedDialog(CheckupReportActivity.this);
                        dialog.show();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * The add placeholder hides every report view and stops there; for a real member this rebuilds
     * the report and date lists, rebinds the action view, starts a sale-data fetch and shows one
     * report.
     */
    private void showMemberReports() {
        if (selectedMember.isFamilyAddHolder()) {
            rlReportLayout.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
            tvTitleRight.setText("");
            bodyView.setVisibility(View.GONE);
            rlImportLayout.setVisibility(View.GONE);
            mActionView.setVisibility(View.GONE);
            rlDemoLayout.setVisibility(View.GONE);
            rlSelfImportLayout.setVisibility(View.GONE);
            return;
        }

        List<CheckupReportEntity> list = reportsByFamilyId.
            get(selectedMember.getFamilyId());
        mActionView.bind(0, selectedMember.getFamilyUserId(), selectedMember.getFamilyId());

        reports.clear();
        reportDates.clear();
        if (list != null && list.size() > 0) {
            reports.addAll(list);

            for (CheckupReportEntity entity : list) {
                reportDates.add(formatDate(entity.getRegistDate()));
            }
        }

        // The fetch callback calls showReport again, so the chosen report is bound twice: once
        // below and again when the sale data arrives.
        fetchAbnormalSales(selectedMember.getFamilyId(), selectedMember.getUserId());

        if (reports.size() > 0) {
            // On the first pass the preloaded report is used, provided this member has at least
            // one stored report; after that the first report in the list is shown.
            if (firstLoad && report != null) {
                firstLoad = false;
                showReport(report, true);
            } else {
                showReport(reports.get(0), true);
            }
        } else {
            showReport(null, true);
        }
    }

    /**
     * Refetches sale data for the member shown now; nothing is fetched while no member is
     * selected.
     */
    public void onEventMainThread(AbnormalSaleUpdatedEvent event) {
        if (selectedMember == null) {
            return;
        }
        fetchAbnormalSales(selectedMember.getFamilyId(), selectedMember.getUserId());
    }

    /**
     * The parameters shadow the fields of the same names. Null is cached when the request fails or
     * the result is not successful, so stale data for the member is replaced; both paths then
     * re-render the current report so the advice row and the list adapter pick up the new data.
     */
    private void fetchAbnormalSales(final String familyId, final String userId) {
        JjkApi.getInstance().queryHealthAbnormalSale(userId, familyId, this, new ApiCallback<HealthAbnormalSaleData.HealthAbnormalSaleDataResult>() {
            @Override
            public void onSuccess(HealthAbnormalSaleData.HealthAbnormalSaleDataResult result) {
                HealthAbnormalSaleData data = result.isSuccess() ? result.getJjk_result() : null;
                AbnormalTraceManager.getInstance().saveSaleData(familyId, userId, data);

                showReport(report, true);
            }

            @Override
            public void onFailure(String data) {
                AbnormalTraceManager.getInstance().saveSaleData(familyId, userId, null);
                showReport(report, true);
            }
        });
    }

    /**
     * The advice row is shown only when the cached sale data belongs to the report now displayed.
     */
    private void updateDoctorAdviceVisibility() {
        if (selectedMember == null) {
            return;
        }

        String familyId = selectedMember.getFamilyId();
        String userId = selectedMember.getUserId();
        HealthAbnormalSaleData data = AbnormalTraceManager.getInstance().getSaleData(familyId, userId);
        if (data == null || !isAdviceForReport(data, report)) {
            rlDoctorAdvice.setVisibility(View.GONE);
        } else {
            rlDoctorAdvice.setVisibility(View.VISIBLE);
        }
    }

    private boolean isAdviceForReport(HealthAbnormalSaleData data, CheckupReportEntity rt) {
        // Example: sale check id "A" with report check id "A" gives true, while report id "B", an
        // empty sale id or no report gives false.
        if (data == null || TextUtils.isEmpty(data.getSglcheckId()) || rt == null) {
            return false;
        }

        return data.getSglcheckId().equals(rt.getSglCheckId());
    }

    /**
     * report is assigned first because updateDoctorAdviceVisibility and the click handlers read
     * the field; a null report shows the demo and self-import layouts instead of the report.
     */
    private void showReport(CheckupReportEntity rt, boolean delayed) {
        report = rt;
        if (report != null) {
            rlReportLayout.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(formatDate(report.getRegistDate()));
            bodyView.setVisibility(View.VISIBLE);
            rlImportLayout.setVisibility(View.GONE);
            rlDemoLayout.setVisibility(View.GONE);
            rlSelfImportLayout.setVisibility(View.GONE);
            mActionView.setVisibility(View.VISIBLE);
            bindReport(report, delayed);
        } else {
            rlReportLayout.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
            tvTitleRight.setText("");
            bodyView.setVisibility(View.GONE);
            mActionView.setVisibility(View.GONE);
            rlImportLayout.setVisibility(View.GONE);
            rlDemoLayout.setVisibility(View.VISIBLE);
            rlSelfImportLayout.setVisibility(View.VISIBLE);
        }

        updateDoctorAdviceVisibility();
    }

    /**
     * After a member is deleted, the members are reloaded and the cover flow is rebuilt around the
     * member carried by the event.
     */
    public void onEventMainThread(final FamilyDeletedEvent event) {
        loadFamilyThen(new Runnable() {
            @Override
            public void run() {
                setupMemberCoverFlow(event.getMember());
            }
        });
    }

    /**
     * Only non-deleted report events with data trigger a reload; the reload reruns initReportView,
     * which builds a new date popup, and then selects the member again.
     */
    public void onEventMainThread(ReportEvent event) {
        if ("report".equals(event.type) && !event.deleted && event.data != null) {
            loadFamilyThen(new Runnable() {
                @Override
                public void run() {
                    initReportView();
                    selectCurrentMember();
                }
            });
        }
    }

    /**
     * The parameter shadows the field. The loop does not break, so the last member with a matching
     * family id, ignoring case, sets the index. The index is clamped into range before
     * selectedMember is assigned: with 3 members and index 5, min(5, 2) picks index 2. Any
     * exception is only printed.
     */
    private void setupMemberCoverFlow(LoginEntity.MemberEntity selectedMember) {
        try {
            int selectedIndex = this.selectedIndex;
            if (selectedMember != null && !TextUtils.isEmpty(selectedMember.getFamilyId())) {
                String familyId = selectedMember.getFamilyId();

                int index = 0;
                for (MemberEntity member : familyMembers) {
                    if (!TextUtils.isEmpty(familyId) && selectedMember.getFamilyId().equalsIgnoreCase(member.getFamilyId())) {
                        selectedIndex = index;
                    }
                    index++;
                }
            }

            memberAdapter = new FamilyGalleryAdapter(this, familyMembers);
            fancyCoverFlow.setAdapter(memberAdapter);
            fancyCoverFlow.setSelection(selectedIndex);

            if (familyMembers.size() > 0) {
                this.selectedMember = familyMembers.get(Math.min(selectedIndex, familyMembers.size() - 1));
                imageIndexLayout.setTotalCount(familyMembers.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_import)
    public void onImportReport() {
        // Always imports for the selected member as owner type 1.
        Intent intent = new Intent(this,MedicalRecordImportActivity.class);
        intent.putExtra("owner_type",1);
        intent.putExtra("entity_data", selectedMember);
        startActivity(intent);
    }

    @OnClick(R.id.rl_self_import)
    public void onSelfImportReport(){
        Intent intent = new Intent(this,MedicalRecordImportActivity.class);
        // The owner or local owner imports as type 0 with no member attached; anyone else imports
        // as type 1 with the member, which may be null.
        if(selectedMember != null && (selectedMember.isOwnerLocal() || selectedMember.isOwner())) {
            intent.putExtra("owner_type",0);
        }else{
            intent.putExtra("owner_type",1);
            intent.putExtra("entity_data", selectedMember);
        }
        startActivity(intent);
    }

    /**
     * An empty date gives a single space. Otherwise only the text before the first run of spaces
     * is kept, so "x y" gives "x"; a leading space gives an empty string.
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return " ";
        }

        try {
            date = date.split("\\ +")[0];
        } catch (Exception e) {
        }

        return date;
    }

    // 身体系统
    @OnClick(R.id.rl_body_viewpager)
    void bodySystemClick() {
        // Opens only the first configured body-system service; nothing happens when the list is
        // null or empty.
        if (ServiceConfigManager.getInstance().getCheckUpSystem() != null && ServiceConfigManager.getInstance().getCheckUpSystem().size() > 0) {
            EventUtil.onEventKeyValue(this, "checkup_page", "action", "body_system");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClass(this, CommonWebviewActivity.class);
            intent.putExtra("url", ServiceConfigManager.getInstance().getCheckUpSystem().get(0).getServiceUrl());
            intent.putExtra("title", getString(R.string.body_system));
            intent.putExtra("extra_page_name", "CheckUpSystemWebview");
            intent.putExtra("extra_pagetype", 13);
            intent.putExtra("extra_checkupreport", report);
            intent.putExtra("extra_userid", userId);
            startActivity(intent);
        }
    }

    // 所有指标
    @OnClick(R.id.all_checkup_item_title)
    void allItemTitleClick() {
        if (report == null) {
            return;
        }

        EventUtil.onEventKeyValue(this, "checkup_page", "action", "items");
        Intent intent = new Intent(this, CheckupReportAllDetailListActivity.class);
        intent.putExtra("key_list_data", report.getCheckUpUnits());
        intent.putExtra("key_all_data", report);
        startActivity(intent);
    }

    // 医师小结详情
    @OnClick({R.id.rl_doctor_analyse_entry, R.id.doctor_analyse_text})
    void analyseEntryClick() {
        if (report == null) {
            return;
        }

        EventUtil.onEventKeyValue(this, "checkup_page", "action", "doctor_summary");

        Intent intent = new Intent(this, CheckupReportDetailSummaryActivity.class);
        intent.putExtra("key_data", report.getCheckUpAnalyze());

        startActivity(intent);
    }

    // 医师建议详情
    @OnClick(R.id.rl_doctor_advice)
    void doctorAdviceClick() {
        // Ids fall back to empty strings without a member; the screen opens whenever cached sale
        // data exists, without checking that it matches the report.
        String familyId = selectedMember != null ? selectedMember.getFamilyId() : "";
        String userId = selectedMember != null ? selectedMember.getUserId() : "";
        HealthAbnormalSaleData data = AbnormalTraceManager.getInstance().getSaleData(familyId, userId);

        if (data == null) {
            return;
        }

        EventUtil.onEventKeyValue(this, "checkup_page", "action", "report_advice");
        Intent intent = new Intent(this, HealthAbnormalActivity.class);
        intent.putExtra("key_data", data);
        intent.putExtra("key_userid", userId);
        intent.putExtra("key_familyid", familyId);
        intent.putExtra("key_reportentry", false);
        startActivity(intent);
    }

    /**
     * With delayed set, the body figure is bound after 400 ms and the unit list after 800 ms. Each
     * task runs only if its view's tag still equals the selected member's family user id, so
     * switching members in between drops the stale binding; exceptions in these tasks are
     * swallowed.
     */
    private void bindReport(final CheckupReportEntity report, boolean delayed) {
        if (report == null) {
            return;
        }

        // Captured before posting so the delayed task uses this report's date.
        final String date = report.getRegistDate();
        if (delayed) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (bodyView.getTag() instanceof String &&
                            ((String) bodyView.getTag()).equalsIgnoreCase(selectedMember.getFamilyUserId())) {

                            bodyView.showBodyInfo(report.getCheckUpBasicInfo(), report.getSex(), date);
                        }
                    } catch (Exception e) {
                    }
                }
            }, 400);
        } else {
            bodyView.showBodyInfo(report.getCheckUpBasicInfo(), report.getSex(), date);
        }

        // The advice text is rendered as HTML, and empty or missing advice clears the view.
        if (report.getCheckUpAnalyze() != null && !TextUtils.isEmpty(report.getCheckUpAnalyze().getAnalyzeAdvice())) {
            tvDoctorAnalyse.setText(Html.fromHtml(report.getCheckUpAnalyze().getAnalyzeAdvice()));
        } else {
            tvDoctorAnalyse.setText("");
        }

        if (report.getCheckUpUnits() != null && report.getCheckUpUnits().size() > 0) {
            reportUnits.clear();
            // Units follow sortUnits order; the synthetic abnormal group is inserted at index 0
            // only when at least one item is flagged as an exception.
            reportUnits.addAll(sortUnits(report.getCheckUpUnits()));

            // 先放一个模拟项, 作为异常汇总
            CheckupReportUnitsEntity unit = new CheckupReportUnitsEntity();
            List<CheckupReportUnitItemEntity> items = new ArrayList<>();

            for (CheckupReportUnitsEntity entity : report.getCheckUpUnits()) {
                if (entity.getCheckUpItems() != null && entity.getCheckUpItems().size() > 0) {
                    for (CheckupReportUnitItemEntity eunit : entity.getCheckUpItems()) {
                        if (eunit.isStatusException()) {
                            items.add(eunit);
                        }
                    }
                }
            }

            if (items.size() > 0) {
                unit.setUnitId("fakeunitid");
                unit.setUnitName(getString(R.string.exception_summary_item_title));
                unit.setCheckUpItems(items);
                reportUnits.add(0, unit);
            }

            // Sale data is read once at bind time, and the delayed task below uses this snapshot
            // rather than rereading the cache.
            final String familyId = selectedMember != null ? selectedMember.getFamilyId() : "";
            final String userId = selectedMember != null ? selectedMember.getUserId() : "";
            final HealthAbnormalSaleData data =
                AbnormalTraceManager.getInstance().getSaleData(familyId, userId);

            if (delayed) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The adapter is always created, but it is attached only while the
                            // list still belongs to the selected member.
                            itemAdapter = new CheckupUnitAdapter(CheckupReportActivity.this, reportUnits, report, data, familyId, userId);
                            if (lvAllItems.getTag() instanceof String &&
                                ((String) lvAllItems.getTag()).equalsIgnoreCase(selectedMember.getFamilyUserId())) {

                                lvAllItems.setAdapter(itemAdapter);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 800);
            } else {
                itemAdapter = new CheckupUnitAdapter(this, reportUnits, report, data, familyId, userId);
                lvAllItems.setAdapter(itemAdapter);
            }
        } else {
            // A report without units leaves the list empty and detaches its adapter.
            reportUnits.clear();
            lvAllItems.setAdapter(null);
        }
    }

    /**
     * Stable partition: numeric units with at least one exception come first, then all others,
     * each group in its original order. Example: [A numeric 0, B numeric 2, C text 1] gives [B, A,
     * C].
     */
    private ArrayList<CheckupReportUnitsEntity> sortUnits(ArrayList<CheckupReportUnitsEntity> units) {
        ArrayList<CheckupReportUnitsEntity> allUnits = new ArrayList<>();
        ArrayList<CheckupReportUnitsEntity> typeNumberUnits = new ArrayList<>();
        ArrayList<CheckupReportUnitsEntity> others = new ArrayList<>();

        for (CheckupReportUnitsEntity unit : units) {
            if (unit.isTypeNumber() && unit.getExceptionCount() > 0) {
                typeNumberUnits.add(unit);
            } else {
                others.add(unit);
            }
        }

        allUnits.addAll(typeNumberUnits);
        allUnits.addAll(others);

        return allUnits;
    }
}
