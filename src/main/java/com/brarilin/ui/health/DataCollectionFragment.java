/*
 * Shows the health-data home screen as three result cards: checkup report, TAP score and DNA risk
 * counts. Each card starts in a locked placeholder state and unlocks when its data arrives.
 * onCreateView binds views, registers for EventBus events and draws every card empty through
 * setupViews; loadData then starts two card loads through AsyncUtils and reads the cached checkup
 * report from the local database. The has*Report flags, the stored report and the genetic card are
 * shared between these loaders and the click handlers, which either open a report or fall back to
 * an unlock/demo screen. ReportRefreshEvent2 events later replace the checkup report or recount
 * exception items.
 */
package com.brarilin.ui.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.main.MainActivity;
import com.brarilin.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.db.CheckupReportDao;
import com.oblalix.jjk.utils.db.ExceptionDao;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.util.CallUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.health.view.CheckupBodyView;
import com.brarilin.ui.customviews.TapArcView;
import com.oblalix.jjk.health.medicalrecord.CheckupReportActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupShowDemoActivity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent2;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class DataCollectionFragment extends BaseFragment {

    /**
     * Placeholder shown in the TAP score and in all three DNA risk counts while those cards are
     * locked.
     */
    private final String defaultScore = "00";

    /**
     * Placeholder verdict text in tvResult while no TAP card is shown.
     */
    private final String defaultResult = "?";

    @Bind(R.id.tv_highrisk)
    TextView tvHighrisk;

    @Bind(R.id.tv_normalrisk)
    TextView tvNormalrisk;

    @Bind(R.id.tv_lowrisk)
    TextView tvLowrisk;

    @Bind(R.id.arc_tagresult)
    TapArcView arcTagresult;

    @Bind(R.id.tv_result)
    TextView tvResult;

    @Bind(R.id.tv_value)
    TextView tvValue;

    @Bind(R.id.il_tap)
    LinearLayout ll_tap;

    @Bind(R.id.report_body)
    CheckupBodyView reportBody;

    @Bind(R.id.medical_img_lock)
    ImageView medicalImgLock;

    @Bind(R.id.dna_img_lock)
    ImageView dnaImgLock;

    @Bind(R.id.tap_img_lock)
    ImageView tapImgLock;

    /**
     * Shared by two methods: showCheckupReport hides it when a report exists, and
     * updateExceptionView shows it again when that report has exception items.
     */
    @Bind(R.id.checkup_divider_betweenheader)
    View checkupDividerBetweenheader;

    /**
     * 体检报告解锁控件
     */
    @Bind(R.id.rl_checkup)
    RelativeLayout rlCheckup;

    @Bind(R.id.rl_exception)
    RelativeLayout rlException;

    @Bind(R.id.tv_exception_total)
    TextView tvExceptionTotal;

    @Bind(R.id.dna_divider_betweenheader)
    View dnaDividerBetweenheader;

    /**
     * 基因解锁控件
     */
    @Bind(R.id.rl_dna)
    RelativeLayout rlDna;

    @Bind(R.id.tap_divider_betweenheader)
    View tapDividerBetweenheader;

    /**
     * tap解锁控件
     */
    @Bind(R.id.rl_tap)
    RelativeLayout rlTap;

    @Bind(R.id.tap_name)
    TextView tapName;

    /**
     * Latest checkup report for the current user, or null; openCheckupReport passes it as-is, so
     * opening the report before one loads sends a null extra.
     */
    private CheckupReportEntity checkupReport;

    /**
     * Gates updateExceptionView: exception items are only looked up once a checkup report has been
     * found.
     */
    private boolean hasReport;

    /**
     * Set only after geneticCard is assigned in loadDnaCard, so onStartDnaReport can read
     * geneticCard whenever this is true.
     */
    private boolean hasDnaReport;

    /**
     * Becomes true once loadTapCard finds any valued card with a URL; from then on onStartTap does
     * nothing.
     */
    private boolean hasTapReport;

    private GeneticCardEntity geneticCard;

    /**
     * Taken from the first DNA service config entry when its URL is non-empty; otherwise it stays
     * null and is still passed to the gene report screen.
     */
    private String dnaReportUrl;

    /**
     * Reused buffer: updateExceptionView empties it and lets ExceptionDao fill it for the current
     * user.
     */
    private List<ExceptionEntity.ExceptionResult> exceptionResults = new ArrayList<ExceptionEntity.ExceptionResult>();

    String userId = "";

    String placeholderText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.data_collection_fragment, container, false);
        // Views must be bound before setupViews and loadData touch the fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        setupViews(view);
        loadData();
        return view;
    }

    /**
     * Puts every card into its locked placeholder state by passing null to each show method, so
     * the screen is complete before any data arrives. Clicks on the body diagram go to the same
     * checkup report screen as il_medicalcheckup.
     */
    private void setupViews(View view) {
        reportBody.setBgStyle(1);
        reportBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStartCheckupReport();
            }
        });
        showCheckupReport((CheckupReportEntity) null);
        showTapCard((CheckCardEntity) null);
        showDnaCard((GeneticCardEntity) null);
    }

    @OnClick(R.id.il_medicalcheckup)
    public void onStartCheckupReport() {
        openCheckupReport();
    }

    @OnClick(R.id.rl_checkup)
    public void onUnlockReport() {
        // Reached through the rlCheckup overlay, which showCheckupReport leaves visible only while
        // no report is shown.
        Intent intent = new Intent(getActivity(), MedicalRecordImportActivity.class);
        intent.putExtra("owner_type", 0);

        getActivity().startActivity(intent);
    }

    @OnClick(R.id.rl_exception)
    public void onExceptionEntry() {
        // 点击不做处理
    }

    /**
     * Without a DNA report the tap behaves like the unlock button. Otherwise it opens the gene
     * report web page for geneticCard, using dnaReportUrl, which may be null if no config URL was
     * found.
     */
    @OnClick(R.id.il_dna)
    public void onStartDnaReport() {
        if(!hasDnaReport){
            onUnlockDNA();
        }else{
            EventTracker.track(getActivity(), "homepage_card", "status", "dna_report");
            Intent intent = CommonWebviewActivity.newGenesReportIntent(getActivity(), geneticCard.getId(),geneticCard.getBarCode(),dnaReportUrl,getResources().getString(R.string.gene_report_detail),null,null);
            getActivity().startActivity(intent);
        }

    }

    /**
     * Acts only while the card is locked. Once a card is shown, showTapCard replaces ll_tap's
     * click listener, so this method is no longer called from il_tap.
     */
    @OnClick(R.id.il_tap)
    public void onStartTap() {
        if(!hasTapReport){
            onUnlockTAP();
        }
    }

    /**
     * Runs regardless of hasReport, so with no report loaded the activity receives a null report
     * under key_data.
     */
    public void openCheckupReport(){
        EventTracker.track(getActivity(), "homepage_card", "status", "exam_report");
        Intent intent = new Intent(getActivity(), CheckupReportActivity.class);
        intent.putExtra("key_data", checkupReport);
        intent.putExtra("key_page",0);
        getActivity().startActivity(intent);
    }

    /**
     * Both unlock handlers open the same demo activity and differ only in the type extra and the
     * tracked event name.
     */
    @OnClick(R.id.unlock_dna_data)
    public void onUnlockDNA() {
        EventTracker.track(getActivity(), "homepage_card", "status", "dna_unbind");
        Intent intent = new Intent(getActivity(), CheckupShowDemoActivity.class);
        intent.putExtra("type","dna");
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.unlock_tap)
    public void onUnlockTAP() {
        EventTracker.track(getActivity(), "homepage_card", "status", "tap_unbind");
        Intent intent = new Intent(getActivity(), CheckupShowDemoActivity.class);
        intent.putExtra("type","tap");
        getActivity().startActivity(intent);
    }

    /**
     * Passes the service phone number from the string resource to CallUtil.dial.
     */
    @OnClick(R.id.il_tel)
    public void tel() {
        CallUtil.dial(getActivity(), getString(R.string.medical_record_service_call));
    }

    /**
     * Clears the flags before loading, so a card counts as unlocked only once its loader finds
     * data.
     */
    private void loadData() {
        hasReport = false;
        hasDnaReport = false;
        hasTapReport = false;

        userId = UserEntity.getInstance().getUserId();

        List<ServiceConfigItemEntity> configArray = ServiceConfigManager.getInstance().getDnaUrl();
        if (configArray != null && configArray.size() > 0) {
            // Only the first config entry is consulted; if its URL is empty, dnaReportUrl keeps
            // its previous value.
            ServiceConfigItemEntity item = configArray.get(0);
            if (!TextUtils.isEmpty(item.getServiceUrl())) {
                this.dnaReportUrl = item.getServiceUrl();
            }
        }

        // The TAP and DNA callbacks read MainActivity.messageCounts.getCheckCards() and MainActivity.messageCounts.getGeneticCards(), so
        // they rely on the loads filling those lists before running them.
        loadTapCard();
        loadDnaCard();
        // Unlike the two card loads, this calls the DAO directly and updates the checkup card
        // before loadData returns.
        loadCachedReport();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Registered in onCreateView and unregistered in onDestroyView; ReportRefreshEvent2 is
        // delivered to onEventMainThread.
    }

    /**
     * EventBus delivers ReportRefreshEvent2 here on the main thread, so views can be updated
     * directly. For type report with reload set, the newest stored report is read again. Otherwise
     * the event carries a single report, which is shown only if it belongs to the current user,
     * and is then synced through AsyncUtils.syncReport.
     */
    public void onEventMainThread(ReportRefreshEvent2 event) {
        if ("report".equals(event.type)) {
            if (event.reload) {
                List<CheckupReportEntity> datas = CheckupReportDao.getInstance(getActivity()).getReportsByIdCard(UserEntity.getInstance().getUserIdtype(), UserEntity.getInstance().getIdNo());
                // An empty result leaves the current report and the card unchanged.
                if (datas.size() > 0) {
                    checkupReport = datas.get(0);
                    if (checkupReport != null) {
                        hasReport = true;
                    }

                    showCheckupReport(checkupReport);
                }
            } else if (event.data != null) {
                CheckupReportEntity report = (CheckupReportEntity) event.data;
                // Matches id type and id number ignoring case; a report for another person changes
                // neither hasReport nor the card.
                if (UserEntity.getInstance().getUserIdtype().equalsIgnoreCase(report.getIdCardType()) && UserEntity.getInstance().getIdNo().equalsIgnoreCase(report.getIdCard())) {
                    hasReport = true;
                    checkupReport = (CheckupReportEntity) event.data;
                    showCheckupReport(checkupReport);
                    AsyncUtils.syncReport(UserEntity.getInstance().getmNumber(), UserEntity.getInstance().getUserIdtype(),
                            UserEntity.getInstance().getIdNo());
                }
            }

        }

        // Checked separately from the report branch; an event of type exception only recounts the
        // exception row.
        if ("exception".equals(event.type)) {
            updateExceptionView();
        }
    }

    /**
     * Hides the row first, so it stays hidden when no report exists or when the report has no
     * exception items. It must run after the divider is set in showCheckupReport, because a report
     * with exceptions turns the divider back on here. Example: three exception items show the row
     * with the text 共3项.
     */
    private void updateExceptionView() {
        rlException.setVisibility(View.GONE);
        if (hasReport) {
            // Emptied before ExceptionDao fills it, so the count reflects only this load.
            exceptionResults.clear();
            ExceptionDao.getInstance().loadResults(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), exceptionResults);
            ExceptionEntity exceptionEntity = ExceptionEntity.convertData(exceptionResults);
            if (exceptionEntity != null && exceptionEntity.getAllItems().size() > 0) {
                checkupDividerBetweenheader.setVisibility(View.VISIBLE);
                rlException.setVisibility(View.VISIBLE);
                int exceptionItemSize = exceptionEntity.getAllItems().size();
                tvExceptionTotal.setText("共" + exceptionItemSize + "项");
            } else {
                checkupDividerBetweenheader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy and has already unbound; the binder's unbind only
        // assigns null, so this second call leaves the fields null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
    }


    /**
     * A null card draws the grey arc, the lock icon, the 00 and ? placeholders and the TAP unlock
     * overlay. A real card hides the overlay and maps its score onto the arc in three equal bands:
     * up to 121 is normal (0 to 0.33), up to 225 is low risk (0.33 to 0.66), up to 329 is high
     * risk (0.66 to 0.99), and anything above 329 is pinned at 1.
     */
    private void showTapCard(final CheckCardEntity card) {
        LogUtils.debug("the tap value is++++++++++" + card);
        if (card == null) {
            arcTagresult.setBackgound(R.drawable.tap_arc_grey);
            tapImgLock.setVisibility(View.VISIBLE);
            this.tvValue.setText(defaultScore);
            this.tvResult.setText(defaultResult);
            tapDividerBetweenheader.setVisibility(View.VISIBLE);
            rlTap.setVisibility(View.VISIBLE);
        } else {
            arcTagresult.setBackgound(R.drawable.tap_arc);
            tapImgLock.setVisibility(View.GONE);
            tapDividerBetweenheader.setVisibility(View.GONE);
            rlTap.setVisibility(View.GONE);
            // Example: a score of 173 falls in the second band, so a = (173 - 121) / 104 = 0.5 and
            // the angle is 0.33 + 0.165 = 0.495. Because result is a float, the integer band
            // widths divide without truncation.
            final float result = Float.valueOf(card.getScore());
            float angle = 0;

            if (result <= 121) {
                this.tvResult.setText(R.string.tap_result_normal);

                angle = 0.33f * (result / 121);

            } else if (result <= 225) {
                this.tvResult.setText(R.string.tap_result_lowrisk);

                float a = (result - 121) / (225 - 121);
                angle = 0.33f + (0.33f * a);

            } else if (result <= 329) {
                this.tvResult.setText(R.string.tap_result_highrisk);

                float a = (result - 225) / (329 - 225);
                angle = 0.66f + (0.33f * a);

            } else {
                this.tvResult.setText(R.string.tap_result_highrisk);

                angle = 1f;

            }
            LogUtils.debug("the angle is " + angle);
            arcTagresult.setTapPercent(angle);
            tapName.setText(card.getProduct());
            this.tvValue.setText(card.getScore());
            // Replaces the il_tap listener set at bind time, so once a card is shown a tap opens
            // that card's web report instead of calling onStartTap. The final card is captured, so
            // the listener keeps the card shown at this moment.
            this.ll_tap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    EventTracker.track(getActivity(), "homepage_card", "status", "tap_report");
                    Intent intent = CommonWebviewActivity.newIntent(getActivity(), card.getUrl(), card.getName());
                    getActivity().startActivity(intent);

                }
            });
        }

    }

    /**
     * 体检报告
     */
    private void showCheckupReport(CheckupReportEntity checkupReport) {
        // A null report fills the body view from an empty report entity with blank sex, and shows
        // the lock icon, the unlock overlay and the divider.
        if (checkupReport == null) {
            reportBody.bindData(CheckupReportEntity.getCheckupReportEmptyEntity().getCheckUpBasicInfo(), "", "");
            medicalImgLock.setVisibility(View.VISIBLE);
            rlCheckup.setVisibility(View.VISIBLE);
            checkupDividerBetweenheader.setVisibility(View.VISIBLE);
        } else {
            reportBody.bindData(checkupReport.getCheckUpBasicInfo(), checkupReport.getSex(), "");
            medicalImgLock.setVisibility(View.GONE);
            checkupDividerBetweenheader.setVisibility(View.GONE);
            rlCheckup.setVisibility(View.GONE);
        }
        // Called in both branches so the exception row and the divider are recomputed after the
        // divider was set above.
        updateExceptionView();
    }

    /**
     * 基因检测
     */
    private void showDnaCard(GeneticCardEntity entity) {
        // Locked state: all three counts read 00 on grey backgrounds and the DNA unlock overlay is
        // shown.
        if (entity == null) {
            dnaImgLock.setVisibility(View.VISIBLE);
            tvHighrisk.setText(defaultScore);
            tvLowrisk.setText(defaultScore);
            tvNormalrisk.setText(defaultScore);
            tvNormalrisk.setBackgroundResource(R.drawable.risk_grey);
            tvLowrisk.setBackgroundResource(R.drawable.risk_grey);
            tvHighrisk.setBackgroundResource(R.drawable.risk_grey);
            dnaDividerBetweenheader.setVisibility(View.VISIBLE);
            rlDna.setVisibility(View.VISIBLE);
        } else {
            dnaImgLock.setVisibility(View.GONE);
            dnaDividerBetweenheader.setVisibility(View.GONE);
            rlDna.setVisibility(View.GONE);
            // Appending an empty string passes text to setText; if these getters return int,
            // passing them directly would select the string-resource overload instead of showing
            // the number.
            tvHighrisk.setText(entity.getHighRisk() + "");
            tvLowrisk.setText(entity.getLowRisk() + "");
            tvNormalrisk.setText(entity.getNormalRisk() + "");
            tvNormalrisk.setBackgroundResource(R.drawable.normal_risk);
            tvLowrisk.setBackgroundResource(R.drawable.low_risk);
            tvHighrisk.setBackgroundResource(R.drawable.high_risk);
        }
    }

    /**
     * Shows the first report the DAO returns for the current user's id type and number. With none
     * stored, the card keeps its current state, which on first load is the locked placeholder.
     */
    private void loadCachedReport() {
        List<CheckupReportEntity> datas = CheckupReportDao.getInstance(getActivity()).getReportsByIdCard(UserEntity.getInstance().getUserIdtype(), UserEntity.getInstance().getIdNo());
        if (datas != null && datas.size() > 0) {
            checkupReport = datas.get(0);
            if (checkupReport != null) {
                hasReport = true;
            }

            LogUtils.debug("get the report data from db cache");
            showCheckupReport(checkupReport);

        } else {
            LogUtils.debug("the report db data is null");
        }
    }

    /**
     * Asks AsyncUtils to load the genetic cards for the family id. The callback then scans
     * MainActivity.messageCounts for the first card with status 4, shows it and marks the DNA
     * report as present; with no such card, the DNA card stays locked.
     */
    public void loadDnaCard() {
        AsyncUtils.loadGeneticCards(new Runnable() {
            @Override
            public void run() {

                for (GeneticCardEntity entity : MainActivity.messageCounts.getGeneticCards()) {

                    if (entity.getStatus() == 4) {
                        geneticCard = entity;
                        showDnaCard(entity);

                        // Set after geneticCard so onStartDnaReport never sees the flag without
                        // the card; the return stops the scan at the first match.
                        hasDnaReport = true;

                        return;
                    }
                }

            }
        }, UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
    }

    /**
     * Asks AsyncUtils to load TAP check cards. The callback keeps only cards that are valued and
     * carry a URL, orders them newest first by date and shows the newest; with none, the card
     * stays locked.
     */
    private void loadTapCard() {
        AsyncUtils.loadCheckCards(new Runnable() {
            @Override
            public void run() {

                // 按日期倒序排列，最新的在最前
                TreeMap<String, CheckCardEntity> sortMap = new TreeMap<String, CheckCardEntity>(new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        return compareDates(lhs, rhs);
                    }

                    // Never returns 0, so two cards with the same date are both kept as separate
                    // entries, and for equal dates the card added later sorts after the earlier
                    // one. Example: dates parsing to 2000 and 1000 millis compare as -1, so the
                    // 2000 one sorts first.
                    public int compareDates(String date1, String date2) {
                        long date1_mils = DateUtils.parseToMillis(date1);
                        long date2_mils = DateUtils.parseToMillis(date2);
                        if (date1_mils > date2_mils) {
                            return -1;
                        }
                        return 1;
                    }
                });
                for (CheckCardEntity entity : MainActivity.messageCounts.getCheckCards()) {
                    if (entity.isValuted() && !TextUtils.isEmpty(entity.getUrl())) {
                        sortMap.put(entity.getDate(), entity);
                        hasTapReport = true;
                    }
                }
                // keys holds the map's values in comparator order, so keys[0] is the card with the
                // latest date.
                Object[] keys = sortMap.values().toArray();
                if (keys.length > 0) {
                    showTapCard((CheckCardEntity) keys[0]);
                }
            }

        });
    }
}
