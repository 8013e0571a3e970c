package com.brarilin.ui.medicalrecord;

import android.content.Context;

import com.brarilin.entity.MedicalRecordItem;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.ReportEvent;
import com.oblalix.jjk.utils.db.CheckupReportDao;

import java.util.ArrayList;
import java.util.List;

import io.rong.eventbus.EventBus;

/**
 * The older medical record's import and opening of reports. A person's checkup reports are
 * downloaded by the program's report download (which stores them and announces them with a
 * "report" event); they then become the stored records and the callback is told, with the whole
 * record to open when an import was started. Opening a stored report makes it the current one.
 */
public class MedicalRecordHelper {

    private final Context context;
    private RecordCallback callback;
    private boolean importing;
    private boolean waiting;
    private String idType;
    private String idNo;

    public MedicalRecordHelper(Context context) {
        this.context = context;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        setCallback(callback);
    }

    /** Makes the user's stored reports the records. */
    public void init() {
        String type = UserEntity.getInstance().getUserIdtype();
        String number = UserEntity.getInstance().getIdNo();
        if (type != null && number != null) {
            storeReports(CheckupReportDao.getInstance(context).getReportsByIdCard(type, number), number);
        }
    }

    /** The next download ends the import: the whole record is then opened. */
    public void startImport() {
        importing = true;
    }

    /** Downloads the checkup reports of the person. */
    public void fetchReport(String phone, String idType, String idNo) {
        this.idType = idType;
        this.idNo = idNo;
        UserEntity.getInstance().setIdTempNo(idNo);
        if (!waiting) {
            waiting = true;
            EventBus.getDefault().register(this);
        }
        AsyncUtils.syncReport(phone, idType, idNo);
    }

    public void onEventMainThread(ReportEvent event) {
        if (!"report".equals(event.type)) {
            return;
        }
        waiting = false;
        EventBus.getDefault().unregister(this);
        // the download's "success" flag tells that nothing was found
        if (event.isSuccess()) {
            importing = false;
            ToastUtil.dismissLoading();
            if (callback != null) {
                callback.onNoData();
            }
            return;
        }
        storeReports(CheckupReportDao.getInstance(context).getReportsByIdCard(idType, idNo), idNo);
        if (callback != null) {
            callback.onDataChanged(event.data, event);
            if (importing) {
                importing = false;
                callback.openWholeRecord();
            }
        }
    }

    /** Makes the stored report with this id the one the report pages show. */
    public void openReport(long reportId, boolean reload) {
        UserEntity.getInstance().setCurrentReportId(reportId);
        ToastUtil.dismissLoading();
        if (callback != null) {
            callback.onRecordSelected(ExceptionRecordService.getInstance().getRecordItem(reportId), reportId);
        }
    }

    private void storeReports(List<CheckupReportEntity> reports, String number) {
        if (reports == null) {
            return;
        }
        List<MedicalRecordItem> items = new ArrayList<>();
        for (CheckupReportEntity report : reports) {
            MedicalRecordItem item = new MedicalRecordItem();
            try {
                item.setReportId(Long.parseLong(report.getSglCheckId()));
            } catch (NumberFormatException e) {
                item.setReportId(items.size());
            }
            item.setIdNo(number);
            item.setCheckFormatTime(report.getRegistDate());
            item.setSubCom(report.getRegistDeptName());
            items.add(item);
        }
        ExceptionRecordService.getInstance().clearAndAddReports(items);
    }
}
