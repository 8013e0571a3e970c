/*
 * Shows a family member's checkup reports: a body summary, the doctor's analysis, a list of report
 * units with abnormal ones first, and a dropdown of report dates. onCreate reads the intent extras
 * and may jump straight to another screen and finish (page 1 opens the doctor summary, page 2 the
 * abnormal-item summary). Otherwise loadMembersThen builds the member list and reportsByFamilyId
 * on a background thread, then fills the views on the main thread. showReport toggles the sections
 * for the current report and hands off to bindReportUnits. loadAbnormalSale stores per-member sale
 * data in AbnormalSaleCache and redraws, and that cache decides whether the doctor-advice entry
 * shows. Event-bus events re-run the member loading or the sale fetch.
 */
package com.brarilin.ui.medicalrecord;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.brarilin.adapter.CheckupReportUnitsAdapter;
import com.brarilin.events.DataEvent;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.ServiceConfigItemEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.health.HealthAbnormalSaleData;
import com.brarilin.middleware.data.CheckupReportStore;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AbnormalSaleCache;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ServiceConfigManager;
import com.brarilin.middleware.widgets.DropDownMenu;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.middleware.widgets.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.customviews.CheckupBodyView;
import com.brarilin.ui.customviews.FloatActionView;
import com.brarilin.ui.customviews.ImageIndexLayout;
import com.brarilin.ui.health.HealthAbnormalActivity;
import com.brarilin.ui.usercenter.FamilyChangedEvent;
import com.brarilin.ui.usercenterex.FamilyMemberAdapter;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckupReportActivity extends BaseActivity {
    /**
     * The key into reportsByFamilyId; it comes from the intent or from resolveFamilyId, and it can
     * stay empty when no member matches userId.
     */
    private String familyId;
    private String userId;
    /**
     * 1 or 2 makes onCreate forward to another screen and finish, but only when the intent also
     * carries a report.
     */
    private int page;
    private LoginEntity.MemberEntity currentMember;
    /**
     * The report on display; showReport replaces it on every call, and the click handlers and the
     * sale-data redraw read it.
     */
    private CheckupReportEntity report;

    private float scaleLarge = 0.82F;
    private float scaleNormal = 1F;
    private float scaleSmall = 0.5F;
    private int margin = LoadingUtils.dp2px(15);
    private List<LoginEntity.MemberEntity> members = new ArrayList<>();
    /**
     * loadMembersThen fills this with one list per member's family id, and puts the owner's list
     * under the key "0" as well.
     */
    private Map<String, List<CheckupReportEntity>> reportsByFamilyId = new HashMap<>();
    /**
     * reports and reportDates are parallel lists with the same order, so a dropdown position
     * indexes both.
     */
    private List<CheckupReportEntity> reports = new ArrayList<>();
    private List<String> reportDates = new ArrayList<>();
    /**
     * Shared backing list for the unit adapter; bindReportUnits clears and refills it on each
     * bind.
     */
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> units = new ArrayList<>();
    private CheckupReportUnitsAdapter unitsAdapter;

    /**
     * Used both as the dropdown width and as the width of each dropdown row, so rows fill the
     * popup.
     */
    private static int popupWidth = LoadingUtils.dp2px(108);
    /**
     * Created in setupReportView; onPopWindow needs that to have run first.
     */
    private DropDownMenu popWindow = null;
    @Bind(R.id.tv_topview_title)
    TextView titleView;
    @Bind(R.id.tv_finish)
    TextView tvTitleRight;
    @Bind(R.id.report_body)
    CheckupBodyView bodyView;
    @Bind(R.id.doctor_analyse_text)
    TextView tvDoctorAnalyse;

    @Bind(R.id.all_item_listview)
    FixedHighListView lvAllItems;
    @Bind(R.id.float_acton_view)
    FloatActionView mActionView;
    @Bind(R.id.rl_report_Layout)
    RelativeLayout rlReportLayout;
    @Bind(R.id.rl_import_Layout)
    RelativeLayout rlImportLayout;
    @Bind(R.id.rl_demo_Layout)
    RelativeLayout rlDemoLayout;
    @Bind(R.id.rl_self_import)
    RelativeLayout rlSelfImportLayout;
    @Bind(R.id.fancyCoverFlow)
    FancyCoverFlow fancyCoverFlow;
    @Bind(R.id.image_index_layout)
    ImageIndexLayout imageIndexLayout;
    @Bind(R.id.rl_doctor_advice)
    RelativeLayout rlDoctorAdvice;//医生建议
    private FamilyMemberAdapter coverFlowAdapter;

    /**
     * Posts the delayed body and list redraws on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * The position in members whose family id matches familyId, computed in the background loader
     * and used as selectMember's default.
     */
    private int selectedIndex = 0;
    /**
     * Lets the report passed in the intent win over the member's first stored report, but only on
     * the first bindMemberReport.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_report);
        ButterKnife.bind(this);
        // Registering before the load starts means a refresh event that arrives while members are
        // still loading is not missed.
        EventBus.getDefault().register(this);
        report = (CheckupReportEntity) getIntent().getSerializableExtra("key_data");
        userId = getIntent().getStringExtra("key_userid");
        familyId = getIntent().getStringExtra("key_familyid");
        page = getIntent().getIntExtra("key_page", 0);

        // With no user id in the intent, the screen falls back to the logged-in user.
        if (TextUtils.isEmpty(userId)) {
            userId = UserEntity.getInstance().getUserId();
        }
        if (TextUtils.isEmpty(familyId)) {
            resolveFamilyId();
        }

        // Both shortcut pages forward using the intent's report and finish at once, so this screen
        // never loads members in those cases.
        if (page == 1 && report != null) {
            analyseEntryClick();
            finish();
        } else if (page == 2 && report != null) {
            openExceptionSummary();
            finish();
        } else {
            // The views are filled only in the callback, after the background load has finished.
            loadMembersThen(new Runnable() {
                @Override
                public void run() {
                    setupReportView();
                    selectCurrentMember();
                }
            });
        }
    }

    /**
     * Rebuilds the member list with the owner first (dropping owner entries from the family list
     * and inserting the owner or local owner at index 0). It then takes the family id of the first
     * member whose family user id matches userId, ignoring case. For example, with the list [owner
     * U1, member U2] and userId "u2", familyId becomes the second member's family id.
     */
    private void resolveFamilyId() {
        List<LoginEntity.MemberEntity> list = UserEntity.getInstance().getFamilyMembers();
        for (Iterator<LoginEntity.MemberEntity> it = list.iterator(); it.hasNext(); ) {
            LoginEntity.MemberEntity member = it.next();
            if (member.isOwner()) {
                it.remove();
            }
        }
        list.add(0, UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber());

        for (LoginEntity.MemberEntity member : list) {
            if (userId.equalsIgnoreCase(member.getFamilyUserId())) {
                familyId = member.getFamilyId();
                break;
            }
        }
    }

    /**
     * Gathers every item marked as an exception across all units of the intent report into one
     * made-up unit under the exception-summary title. That unit is passed as a one-element list,
     * together with the full report. The family and user id extras are sent empty.
     */
    private void openExceptionSummary() {
        CheckupReportEntity.CheckupReportUnitsEntity entity = new CheckupReportEntity.CheckupReportUnitsEntity();
        List<CheckupReportEntity.CheckupReportUnitItemEntity> items = new ArrayList<>();
        for (CheckupReportEntity.CheckupReportUnitsEntity item : report.getCheckUpUnits()) {
            if (item.getCheckUpItems() != null && item.getCheckUpItems().size() > 0) {
                for (CheckupReportEntity.CheckupReportUnitItemEntity subItem : item.getCheckUpItems()) {
                    if (subItem.isStatusException()) {
                        items.add(subItem);
                    }
                }
            }
        }
        entity.setUnitId("fakeunitid");
        entity.setUnitName(getString(R.string.exception_summary_item_title));
        entity.setCheckUpItems(items);
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> list = new ArrayList<>();
        list.add(entity);
        Intent intent = new Intent(this, CheckupReportDetailListActivity.class);
        intent.putExtra("key_list_data", list);
        intent.putExtra("key_all_data", report);
        intent.putExtra("key_familyid", "");
        intent.putExtra("key_userid", "");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The fields are released before the event bus unregister, so nothing here touches views
        // afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills reports and reportDates for familyId and shows the intent report without delay. It
     * then creates a new dropdown whose adapter shares reportDates, so later refills in
     * bindMemberReport show up in it.
     */
    private void setupReportView() {
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText(R.string.checkup_report_title);

        List<CheckupReportEntity> temp = reportsByFamilyId.get(familyId);
        reports.clear();
        reportDates.clear();
        if (temp != null && temp.size() > 0) {
            reports.addAll(temp);
            for (CheckupReportEntity entity : temp) {
                reportDates.add(formatDate(entity.getRegistDate()));
            }
        }
        showReport(report, false);

        popWindow = new DropDownMenu(this);
        popWindow.setWidth(popupWidth);
        popWindow.setAdapter(new CheckupReportAdapter(this, reportDates));
        popWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a date relies on reports and reportDates being in the same order at this
                // position.
                report = reports.get(position);
                showReport(report, false);
                tvTitleRight.setText(reportDates.get(position));
            }
        });

        // This first setup uses the intent's ids; bindMemberReport sets it up again with the
        // current member's ids.
        mActionView.setup(0, userId, familyId);
    }

    /**
     * doInBackground rebuilds members and reportsByFamilyId off the main thread. onPostExecute
     * dismisses the loading dialog and runs the callback on the main thread, so callers touch
     * views only from there. The resulting order is the owner first, then the other members, then
     * an add placeholder last. For example, two non-owner members A and B give [owner, A, B,
     * placeholder].
     */
    private void loadMembersThen(final Runnable callback) {
        LoadingUtils.show(this, "获取数据...");
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                members.clear();
                members.addAll(UserEntity.getInstance().getFamilyMembers());
                for (Iterator<LoginEntity.MemberEntity> iterator = members.iterator(); iterator.hasNext(); ) {
                    LoginEntity.MemberEntity member = iterator.next();
                    if (member.isOwner()) {
                        iterator.remove();
                    }
                }
                //add owner
                LoginEntity.MemberEntity owner = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
                members.add(0, owner);
                //add placeholder
                if (members.size() > 0) {
                    LoginEntity.MemberEntity addHolder = new LoginEntity.MemberEntity();
                    addHolder.setFamilyId(LoginEntity.MemberEntity.ID_ADD_HOLDER);
                    addHolder.setFamilyUserId(LoginEntity.MemberEntity.ID_ADD_HOLDER);
                    members.add(addHolder);
                }
                for (int i = 0; i < members.size(); i++) {
                    LoginEntity.MemberEntity member = members.get(i);

                    // The placeholder is queried too, so it also gets an entry under its
                    // placeholder id.
                    List<CheckupReportEntity> temp = CheckupReportStore.getInstance(CheckupReportActivity.this).queryByIdNo(member.getIdType(), member.getIdNo());
                    reportsByFamilyId.put(member.getFamilyId(), temp);
                    if (member.isOwnerLocal() || member.isOwner()) {
                        //owner reports are also kept under the key "0"
                        reportsByFamilyId.put("0", temp);
                    }

                    // If several members match, the last one wins; a null familyId never matches,
                    // because equalsIgnoreCase(null) is false.
                    if (member.getFamilyId().equalsIgnoreCase(familyId)) {
                        selectedIndex = i;
                    }
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                LoadingUtils.dismiss();
                callback.run();
            }
        }.execute();
    }

    /**
     * Unlike the loader, this match is case-sensitive. The tag set on the list and the body view
     * is the member's family user id, and the delayed runnables in bindReportUnits compare against
     * it to skip stale redraws.
     */
    private void selectCurrentMember() {
        for (LoginEntity.MemberEntity member : members) {
            if (!TextUtils.isEmpty(familyId) && familyId.equals(member.getFamilyId())) {
                currentMember = member;
                break;
            }
        }

        // If no member has this familyId, currentMember keeps its earlier value, and nothing is
        // bound when that value is null.
        if (currentMember != null) {
            lvAllItems.setTag(currentMember.getFamilyUserId());
            bodyView.setTag(currentMember.getFamilyUserId());
            bindMemberReport();
        }
    }

    @OnClick(R.id.tv_finish)
    public void onPopWindow() {
        popWindow.show(tvTitleRight);
    }

    /**
     * The add placeholder hides every report section. Any other member gets its reports reloaded
     * and a sale-data fetch that redraws later when it completes. The member then sees the intent
     * report on the first pass, otherwise the first stored report, or the demo and self-import
     * prompts when it has no reports.
     */
    private void bindMemberReport() {
        if (currentMember.isFamilyAddHolder()) {
            rlReportLayout.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
            tvTitleRight.setText("");
            bodyView.setVisibility(View.GONE);
            rlImportLayout.setVisibility(View.GONE);
            mActionView.setVisibility(View.GONE);
            rlDemoLayout.setVisibility(View.GONE);
            rlSelfImportLayout.setVisibility(View.GONE);
        } else {
            List<CheckupReportEntity> temp = reportsByFamilyId.get(currentMember.getFamilyId());
            mActionView.setup(0, currentMember.getFamilyUserId(), currentMember.getFamilyId());
            reports.clear();
            reportDates.clear();
            if (temp != null && temp.size() > 0) {
                reports.addAll(temp);
                for (CheckupReportEntity entity : temp) {
                    reportDates.add(formatDate(entity.getRegistDate()));
                }
            }

            //1.调用接口加载成员报告异常销售信息
            loadAbnormalSale(currentMember.getFamilyId(), currentMember.getUserId());

            if (reports.size() > 0) {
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
    }

    /**
     * Any data event refreshes only the sale data, and only once a member has been chosen.
     */
    public void onEventMainThread(DataEvent event) {
        if (currentMember == null) {
            return;
        }
        loadAbnormalSale(currentMember.getFamilyId(), currentMember.getUserId());
    }

    /**
     * A non-empty response is parsed with Gson, and the result's jjk_result is cached only when
     * the result reports success; otherwise null is cached. The redraw then uses whatever report
     * is current at that moment. An empty success response caches null without redrawing. Failure
     * and cancel cache null and redraw, which hides the advice entry.
     */
    private void loadAbnormalSale(final String familyId, final String userId) {
        ApiClient.getInstance().queryHealthAbnormalSale(userId, familyId, new ResponseCallback2() {
            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data)) {
                    AbnormalSaleCache.getInstance().put(familyId, userId, null);
                } else {
                    HealthAbnormalSaleData.HealthAbnormalSaleDataResult result = new Gson().fromJson(data, HealthAbnormalSaleData.HealthAbnormalSaleDataResult.class);
                    HealthAbnormalSaleData saleData = null;
                    if (result.isSuccess()) {
                        saleData = result.getJjk_result();
                    }
                    AbnormalSaleCache.getInstance().put(familyId, userId, saleData);
                    showReport(report, true);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                AbnormalSaleCache.getInstance().put(familyId, userId, null);
                showReport(report, true);
            }

            @Override
            public void onCancel() {
                AbnormalSaleCache.getInstance().put(familyId, userId, null);
                showReport(report, true);
            }
        });
    }

    /**
     * The advice entry shows only when the member's cached sale data names the report on display.
     * For example, cached id "A1" with report id "A1" shows it; report id "B2" hides it. With no
     * current member the visibility is left as it was.
     */
    private void updateDoctorAdviceVisibility() {
        if (currentMember != null) {
            String familyId = currentMember.getFamilyId();
            String loginId = currentMember.getUserId();
            HealthAbnormalSaleData saleData = AbnormalSaleCache.getInstance().get(familyId, loginId);
            if (saleData != null && isSaleDataForReport(saleData, report)) {
                rlDoctorAdvice.setVisibility(View.VISIBLE);
            } else {
                rlDoctorAdvice.setVisibility(View.GONE);
            }
        }
    }

    private boolean isSaleDataForReport(HealthAbnormalSaleData saleData, CheckupReportEntity report) {
        return (saleData != null && !TextUtils.isEmpty(saleData.getSglcheckId()))
                && (report != null && saleData.getSglcheckId().equals(report.getSglCheckId()));
    }

    /**
     * The field is assigned first, so updateDoctorAdviceVisibility and later sale redraws see the
     * new report. The import layout is hidden in both branches. A null report shows the demo and
     * self-import layouts instead of the report.
     */
    private void showReport(CheckupReportEntity report, boolean refreshImmediate) {
        this.report = report;
        if (this.report != null) {
            rlReportLayout.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(formatDate(this.report.getRegistDate()));
            bodyView.setVisibility(View.VISIBLE);
            rlImportLayout.setVisibility(View.GONE);
            rlDemoLayout.setVisibility(View.GONE);
            rlSelfImportLayout.setVisibility(View.GONE);
            mActionView.setVisibility(View.VISIBLE);

            bindReportUnits(this.report, refreshImmediate);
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
     * Reloads members and moves the cover flow to the changed member; setupReportView is not run
     * here.
     */
    public void onEventMainThread(final FamilyChangedEvent event) {
        loadMembersThen(new Runnable() {
            @Override
            public void run() {
                selectMember(event.getMember());
            }
        });
    }

    public void onEventMainThread(final ReportRefreshEvent2 event) {
        // A full reload happens only for the "report" type, when the event is not yet handled and
        // carries data.
        if ("report".equals(event.type)) {
            if (!event.handled && event.data != null) {
                loadMembersThen(new Runnable() {
                    @Override
                    public void run() {
                        setupReportView();
                        selectCurrentMember();
                    }
                });
            }
        }
    }

    /**
     * Starts from the loader's selectedIndex, and overrides it with the last member whose family
     * id matches ignoring case. It then rebuilds the cover flow adapter, selects that position and
     * sets currentMember. Any exception, such as an index outside members, is printed and ignored.
     */
    private void selectMember(LoginEntity.MemberEntity member) {
        try {
            int selectedIndex = this.selectedIndex;
            if (member != null && !TextUtils.isEmpty(member.getFamilyId())) {
                int index = 0;
                String familyId = member.getFamilyId();
                for (LoginEntity.MemberEntity item : members) {
                    if (!TextUtils.isEmpty(familyId) && member.getFamilyId().equalsIgnoreCase(item.getFamilyId())) {
                        selectedIndex = index;
                    }
                    index++;
                }
            }

            coverFlowAdapter = new FamilyMemberAdapter(this, members);
            fancyCoverFlow.setAdapter(coverFlowAdapter);
            fancyCoverFlow.setSelection(selectedIndex);

            if (members.size() > 0) {
                currentMember = members.get(selectedIndex);
                imageIndexLayout.setTotalCount(members.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.import_button)
    public void onImportReport() {
        Intent intent = new Intent(this, MedicalRecordImportActivity.class);
        intent.putExtra("owner_type", 1);
        intent.putExtra("entity_data", currentMember);
        startActivity(intent);
    }

    @OnClick(R.id.self_import_button)
    public void onSelfImportReport() {
        Intent intent = new Intent(this, MedicalRecordImportActivity.class);
        // The owner or local owner imports as owner_type 0 with no member extra; anyone else,
        // including a null member, goes as type 1 with the member attached.
        if (currentMember != null && (currentMember.isOwnerLocal() || currentMember.isOwner())) {
            intent.putExtra("owner_type", 0);
        } else {
            intent.putExtra("owner_type", 1);
            intent.putExtra("entity_data", currentMember);
        }
        startActivity(intent);
    }

    /**
     * Keeps the text before the first run of spaces, so "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd".
     * Empty or null input gives a single space. Input with a leading space gives an empty string,
     * because split keeps the leading empty piece. If splitting throws, the input is returned
     * unchanged.
     */
    private String formatDate(String registDate) {
        if (TextUtils.isEmpty(registDate)) {
            return " ";
        } else {
            try {
                return registDate.split("\\ +")[0];
            } catch (Exception e) {
            }
            return registDate;
        }
    }

    @OnClick(R.id.see_body_system_layout)
    void bodySystemClick() {
        if (ServiceConfigManager.getInstance().getServiceConfigs() != null && ServiceConfigManager.getInstance().getServiceConfigs().size() > 0) {
            EventTracker.track(CheckupReportActivity.this, "checkup_page", "action", "body_system");
            startActivity(CommonWebviewActivity.newCheckUpSystemIntent(this, ((ServiceConfigItemEntity) ServiceConfigManager.getInstance().getServiceConfigs().get(0)).getServiceUrl(), getString(R.string.body_system), report, userId));
        }
    }

    @OnClick(R.id.all_checkup_item_title)
    void allItemTitleClick() {
        if (report != null) {
            EventTracker.track(CheckupReportActivity.this, "checkup_page", "action", "items");
            Intent intent = new Intent(this, CheckupReportAllDetailListActivity.class);
            intent.putExtra("key_list_data", report.getCheckUpUnits());
            intent.putExtra("key_all_data", report);
            startActivity(intent);
        }
    }

    @OnClick({R.id.rl_doctor_analyse_entry, R.id.doctor_analyse_text})
    void analyseEntryClick() {
        if (report != null) {
            EventTracker.track(CheckupReportActivity.this, "checkup_page", "action", "doctor_summary");
            Intent intent = new Intent(this, CheckupReportDetailSummaryActivity.class);
            intent.putExtra("key_data", report.getCheckUpAnalyze());
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_doctor_advice)
    void doctorAdviceClick() {
        String familyId = currentMember.getFamilyId();
        String userId = currentMember.getUserId();
        HealthAbnormalSaleData saleData = AbnormalSaleCache.getInstance().get(familyId, userId);
        if (saleData != null) {
            EventTracker.track(CheckupReportActivity.this, "checkup_page", "action", "report_advice");
            Intent intent = new Intent(this, HealthAbnormalActivity.class);
            intent.putExtra("key_data", saleData);
            intent.putExtra("key_userid", userId);
            intent.putExtra("key_familyid", familyId);
            intent.putExtra("key_reportentry", false);
            startActivity(intent);
        }
    }

    /* Binding */
    private void bindReportUnits(final CheckupReportEntity report, boolean refreshImmediate) {
        // With refreshImmediate, the body data is set after 400 ms and the list adapter after 800
        // ms, each only if the view's tag still equals the current member's family user id; a
        // member switch in between therefore drops the older redraw, and errors are swallowed.
        // Without it, both are set at once. The analysis text changes only when there is advice,
        // so otherwise the previous text stays. Units are shown abnormal first, with a summary
        // unit at index 0 when any item is abnormal; for example [Blood (number, 2 exceptions),
        // Eye (text), Liver (number, 0)] plus two abnormal items gives [summary, Blood, Eye,
        // Liver].
        if (report != null) {
            final String date = report.getRegistDate();
            if (refreshImmediate) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (bodyView.getTag() instanceof String && ((String) bodyView.getTag()).equalsIgnoreCase(currentMember.getFamilyUserId())) {
                                bodyView.setData(report.getCheckUpBasicInfo(), report.getSex(), date);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            } else {
                bodyView.setData(report.getCheckUpBasicInfo(), report.getSex(), date);
            }
            if (report.getCheckUpAnalyze() != null && !TextUtils.isEmpty(report.getCheckUpAnalyze().getAnalyzeAdvice())) {
                tvDoctorAnalyse.setText(Html.fromHtml(report.getCheckUpAnalyze().getAnalyzeAdvice()));
            }
            if (report.getCheckUpUnits() != null && report.getCheckUpUnits().size() > 0) {
                units.clear();
                units.addAll(sortUnitsByException(report.getCheckUpUnits()));
                //add exception summary item;
                CheckupReportEntity.CheckupReportUnitsEntity entity = new CheckupReportEntity.CheckupReportUnitsEntity();
                List<CheckupReportEntity.CheckupReportUnitItemEntity> items = new ArrayList<>();
                for (CheckupReportEntity.CheckupReportUnitsEntity item : report.getCheckUpUnits()) {
                    if (item.getCheckUpItems() != null && item.getCheckUpItems().size() > 0) {
                        for (CheckupReportEntity.CheckupReportUnitItemEntity subItem : item.getCheckUpItems()) {
                            if (subItem.isStatusException()) {
                                items.add(subItem);
                            }
                        }
                    }
                }
                if (items.size() > 0) {
                    entity.setUnitId("fakeunitid");
                    entity.setUnitName(getString(R.string.exception_summary_item_title));
                    entity.setCheckUpItems(items);
                    units.add(0, entity);
                }

                // The sale data is read from the cache now, at bind time, so the delayed adapter
                // uses this snapshot rather than a later fetch.
                final String familyId = currentMember != null ? currentMember.getFamilyId() : "";
                final String userId = currentMember != null ? currentMember.getUserId() : "";
                final HealthAbnormalSaleData saleData = AbnormalSaleCache.getInstance().get(familyId, userId);
                if (refreshImmediate) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                //此处有延迟，两次switch会引起异步
                                unitsAdapter = new CheckupReportUnitsAdapter(CheckupReportActivity.this, units, report, saleData, familyId, userId);
                                if (lvAllItems.getTag() instanceof String && ((String) lvAllItems.getTag()).equalsIgnoreCase(currentMember.getFamilyUserId())) {
                                    lvAllItems.setAdapter(unitsAdapter);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }, 800);
                } else {
                    unitsAdapter = new CheckupReportUnitsAdapter(this, units, report, saleData, familyId, userId);
                    lvAllItems.setAdapter(unitsAdapter);
                }
            }
        }
    }

    /**
     * A stable split of the units: number-type units with at least one exception come first in
     * their original order, and every other unit follows in its original order.
     */
    private ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> sortUnitsByException(ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> source) {
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> target = new ArrayList<>();
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> errors = new ArrayList<>();
        ArrayList<CheckupReportEntity.CheckupReportUnitsEntity> duplicates = new ArrayList<>();
        for (CheckupReportEntity.CheckupReportUnitsEntity unit : source) {
            if (unit.isTypeNumber() && unit.getExceptionCount() > 0) {
                errors.add(unit);
            } else {
                duplicates.add(unit);
            }
        }
        target.addAll(errors);
        target.addAll(duplicates);
        return target;
    }

    /**
     * Lists the report dates in the dropdown. It keeps the list it is given rather than a copy,
     * and getCount reads that list live.
     */
    public static class CheckupReportAdapter extends BaseAdapter {
        List<String> dates = new ArrayList<>();
        private LayoutInflater inflater;

        public CheckupReportAdapter(Context context, List<String> data) {
            initInflater(context);
            this.dates = data;
        }

        private void initInflater(Context context) {
            // Uses the inflater service from the context passed in.
            this.inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_pop_item_layout, null);
                holder = new ViewHolder();
                holder.container = (LinearLayout) convertView.findViewById(R.id.pop_ll);
                holder.icon = (ImageView) convertView.findViewById(R.id.pop_iv);
                holder.label = (TextView) convertView.findViewById(R.id.pop_tv);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String date = dates.get(position);
            holder.container.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
            lp.width = popupWidth;
            holder.container.setLayoutParams(lp);
            holder.label.setText(date);
            holder.icon.setImageDrawable(null);
            holder.icon.setVisibility(View.GONE);

            return convertView;
        }

        class ViewHolder {
            LinearLayout container;
            ImageView icon;
            TextView label;
        }
    }
}
