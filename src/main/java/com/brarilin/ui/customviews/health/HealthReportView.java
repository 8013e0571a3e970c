/*
 * Shows a health checkup report summary and an exception-count row for the signed-in user or a
 * chosen family member. While attached to a window, it listens on EventBus for
 * ReportRefreshEvent2. A "report" event either reloads the report from CheckupReportDao or takes a
 * downloaded one from the event, renders it through showReport and triggers an upload. An
 * "exception" event reruns refreshExceptions, which shows the row only after a report has been
 * loaded. The identity used comes from the member set through setMemberEntity when present,
 * otherwise from UserEntity.
 */
package com.brarilin.ui.customviews.health;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.brarilin.R;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.db.CheckupReportDao;
import com.oblalix.jjk.utils.db.ExceptionDao;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.oblalix.jjk.health.view.CheckupBodyView;
import com.brarilin.ui.health.DataCollectionActivity;
import com.oblalix.jjk.health.medicalrecord.CheckupReportActivity;
import com.oblalix.jjk.health.medicalrecord.MedicalRecordImportActivity;
import com.brarilin.ui.medicalrecord.ReportRefreshEvent2;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HealthReportView extends FrameLayout {
    @Bind(R.id.report_body)
    CheckupBodyView vReportBody;
    @Bind(R.id.medical_img_lock)
    ImageView medicalImgLock;
    @Bind(R.id.checkup_divider_betweenheader)
    View checkupDividerBetweenheader;
    @Bind(R.id.rl_checkup)
    RelativeLayout rlCheckup;
    @Bind(R.id.rl_exception)
    RelativeLayout rlException;
    @Bind(R.id.tv_exception_total)
    TextView tvExceptionTotal;

    private Context context;
    /**
     * Reused buffer: refreshExceptions clears it and lets ExceptionDao fill it before converting
     * it.
     */
    private List<ExceptionEntity.ExceptionResult> exceptionResults = new ArrayList<>();
    /**
     * Gates refreshExceptions; it becomes true once a report is shown and false when showReport
     * receives null.
     */
    private boolean reportLoaded = false;
    /**
     * Optional; when null, identity falls back to UserEntity and onClick does nothing.
     */
    private LoginEntity.MemberEntity member;

    protected HealthReportView() {
        super(null);
    }

    public HealthReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setMemberEntity(LoginEntity.MemberEntity member) {
        this.member = member;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with attach and detach, so events reach the view only while it is
        // in a window, and the bus drops its reference once the view is detached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this method on the main thread, so it may update views directly; the
     * identity is resolved once before branching.
     */
    public void onEventMainThread(ReportRefreshEvent2 event) {
        String idType = getIdType();
        String idNo = getIdNo();
        if ("report".equals(event.type)) {
            if (event.reload) {  //更新
                List<CheckupReportEntity> checkupReportEntities = CheckupReportDao.getInstance(context).getReportsByIdCard(idType, idNo);
                // An empty list leaves the current display and reportLoaded unchanged.
                if (checkupReportEntities.size() > 0) {
                    CheckupReportEntity report = checkupReportEntities.get(0);
                    if (report != null) {
                        reportLoaded = true;
                    }
                    showReport(report);
                    uploadReport(member.getPhoneNumber(), idType, idNo);
                }

            } else {    //下载报告
                if (event.data != null) {
                    CheckupReportEntity report = (CheckupReportEntity) event.data;
                    // A downloaded report applies only when its id type and number match this
                    // view's, ignoring case; "ID"/"x1" matches "id"/"X1". Reports for another
                    // person are dropped.
                    if (idType.equalsIgnoreCase(report.getIdCardType()) && idNo.equalsIgnoreCase(report.getIdCard())) {
                        reportLoaded = true;
                        showReport((CheckupReportEntity) event.data);
                        uploadReport(member.getPhoneNumber(), idType, idNo);
                    }
                }
            }
        }
        // This is a separate check, not an else branch, and a "report" event does not refresh the
        // exception row by itself.
        if ("exception".equals(event.type)) {
            refreshExceptions();
        }
    }

    /**
     * 检查报告更新后上传
     */
    private void uploadReport(String phoneNumber, String idType, String idNo) {
        AsyncUtils.uploadReport(phoneNumber, idType, idNo);
    }

    /**
     * 显示报告UI
     */
    private void showReport(CheckupReportEntity report) {
        // A null report shows the empty entity plus the lock, the unlock row and the divider,
        // which prompt an import.
        if (report == null) {
            reportLoaded = false;
            vReportBody.bindData(CheckupReportEntity.getCheckupReportEmptyEntity().getCheckUpBasicInfo(), "", "");
            medicalImgLock.setVisibility(VISIBLE);
            rlCheckup.setVisibility(VISIBLE);
            checkupDividerBetweenheader.setVisibility(VISIBLE);
        } else {
            reportLoaded = true;
            vReportBody.bindData(report.getCheckUpBasicInfo(), report.getSex(), "");
            medicalImgLock.setVisibility(GONE);
            checkupDividerBetweenheader.setVisibility(GONE);
            rlCheckup.setVisibility(GONE);
        }
    }

    /**
     * 刷新异常数据
     */
    private void refreshExceptions() {
        // The row is hidden first, so it stays hidden when no report is loaded or no exception
        // items exist.
        rlException.setVisibility(GONE);
        if (!reportLoaded) {
            return;
        }
        exceptionResults.clear();
        String idType = UserEntity.getInstance().getUserIdtype();
        String idNo = UserEntity.getInstance().getIdNo();

        // Here the member's values replace the user's even when they are empty, unlike getIdType
        // and getIdNo.
        if (member != null) {
            idType = member.getIdType();
            idNo = member.getIdNo();
        }


        ExceptionDao.getInstance().loadResults(idNo, idType, exceptionResults);
        ExceptionEntity entry = ExceptionEntity.convertData(exceptionResults);
        // With 3 items the row shows "共3项" and the divider appears; a null entry or zero items
        // hides the divider.
        if (entry != null && entry.getAllItems().size() > 0) {
            checkupDividerBetweenheader.setVisibility(VISIBLE);
            rlException.setVisibility(VISIBLE);
            tvExceptionTotal.setText("共" + entry.getAllItems().size() + "项");
        } else {
            checkupDividerBetweenheader.setVisibility(GONE);
        }
    }

    @OnClick(R.id.rl_exception)
    public void onExceptionEntry() {
        String idType = UserEntity.getInstance().getUserIdtype();
        String idNo = UserEntity.getInstance().getIdNo();
        if (member != null) {
            idType = member.getIdType();
            idNo = member.getIdNo();
        }
    }

    @OnClick(R.id.rl_checkup)
    public void onUnlockReport() {
        Intent intent = new Intent(context, MedicalRecordImportActivity.class);
        intent.putExtra("owner_type", 0);
        context.startActivity(intent);
    }

    @OnClick(R.id.ll_checkup_root)
    public void onClick() {
        // Without a member, the click has no effect.
        if (member != null) {
            AnalyticsTracker.trackEvent("view_report");
            // Family members, meaning those with neither owner flag set, get the report screen
            // with the first stored report, which stays null when none is stored; owners go to
            // data collection.
            if (!member.isOwner() && !member.isOwnerLocal()) {
                String userid = member.getFamilyUserId();
                String familyid = member.getFamilyId();

                List<CheckupReportEntity> reports = CheckupReportDao.getInstance(context).getReportsByIdCard(member.getIdType(), member.getIdNo());
                CheckupReportEntity familyCheckupReport = null;
                if (reports != null && reports.size() > 0) {
                    familyCheckupReport = reports.get(0);
                }

                Intent intent = new Intent(context, CheckupReportActivity.class);
                intent.putExtra("key_data", familyCheckupReport);
                intent.putExtra("key_userid", userid);
                intent.putExtra("key_familyid", familyid);
                intent.putExtra("key_page", 0);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, DataCollectionActivity.class);
                context.startActivity(intent);
            }
        }
    }

    private String getIdType() {
        String userType = UserEntity.getInstance().getUserIdtype();
        // The member's id type overrides the user's only when it is non-empty.
        if (member != null && !TextUtils.isEmpty(member.getIdType())) {
            userType = member.getIdType();
        }

        return userType;
    }

    private String getIdNo() {
        String userNo = UserEntity.getInstance().getIdNo();
        // Same fallback rule as getIdType, applied to the id number.
        if (member != null && !TextUtils.isEmpty(member.getIdNo())) {
            userNo = member.getIdNo();
        }

        return userNo;
    }
}
