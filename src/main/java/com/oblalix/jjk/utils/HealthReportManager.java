/*
 * Gathers a person's health reports from several server queries and the local report database, and
 * turns them into HealthRecordEntity rows for display. Checkup reports fetched for an ID arrive
 * Base64 and XOR encoded; they are decoded, sorted newest first, written to CheckupReportDao and
 * announced on the EventBus as a ReportEvent. fetchCheckCards and fetchGenesCards refill the
 * shared lists in MainActivity.messageCounts. loadHealthRecords later merges those lists with the
 * stored checkup reports. The static reports and hasReports fields are shared state, set as a side
 * effect of fetching and loading.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.CheckCardResultEntity;
import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.CheckupReportResultEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.GenesCardResultEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.HealthRecordEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.YiKangReportEntity;
import com.oblalix.jjk.event.HealthRecordListEvent;
import com.oblalix.jjk.event.ReportEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.utils.db.CheckupReportDao;
import com.oblalix.jjk.utils.db.ExceptionDao;
import com.google.gson.Gson;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class HealthReportManager {
    /**
     * Holds the list read back from CheckupReportDao after a fetch whose list is non-empty. Each
     * such fetch overwrites it, so when several members are fetched it holds whichever callback
     * ran last.
     */
    public static List<CheckupReportEntity> reports;
    /**
     * loadHealthRecords sets this to true when the DAO returns a non-null list; nothing in this
     * class sets it back to false.
     */
    public static boolean hasReports;

    /**
     * Asks the server for one person's checkup reports and, when postEvent is true, reports the
     * outcome through postReportEvent. Returns at once without a request if idType, idNo or
     * phoneNumber is empty; userName may be empty. These cases post an event with empty set to
     * true and null data: an unsuccessful response, a result code other than "0", an empty list, a
     * parse exception, and a network error.
     */
    public static void fetchCheckupReport(final String idType, final String idNo, final String phoneNumber, final String userName, final boolean postEvent) {
        if (TextUtils.isEmpty(idType) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        JjkApi.getInstance().submitCheckupUser(idType, idNo, phoneNumber, userName,
                new ApiCallback<BaseCommonResult.StringCommonResult>() {
                    @Override
                    public void onSuccess(BaseCommonResult.StringCommonResult entity) {
                        if (entity.isSuccess()) {
                            String result = null;
                            String resultCode = null;
                            try {
                                String jjk_result = entity.getJjk_result();
                                if (jjk_result != null) {
                                    // The payload is decoded only when it is present. A null
                                    // payload leaves result null, which becomes the JSON literal
                                    // null in the wrapper built below.
                                    result = decrypt(jjk_result, "RESPONSE_KEY_PLACEHOLDER");
                                }
                                // If decrypt throws, this assignment is skipped and resultCode
                                // stays null, so the response falls into the failure branch
                                // further down.
                                resultCode = entity.jjk_resultCode;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Wraps the decoded text as the value of a jjk_result field so that
                            // Gson can map it onto CheckupReportResultEntity. Gson's fromJson
                            // reads leniently, so it accepts the unquoted key. For a decoded value
                            // of [{...}] the built string is {jjk_result:[{...}]}.
                            StringBuffer sb = new StringBuffer();
                            sb.append("{");
                            sb.append("jjk_result");
                            sb.append(":");
                            sb.append(result);
                            sb.append("}");

                            CheckupReportResultEntity resultEntity = null;
                            try {
                                resultEntity = new Gson().fromJson(sb.toString(), CheckupReportResultEntity.class);
                                // Only the result code "0" counts as success; null or any other
                                // code takes the failure branch.
                                if ("0".equals(resultCode)) {
                                    final List<CheckupReportEntity> list = resultEntity.getJjk_result();
                                    if (list != null && list.size() != 0) {
                                        //Sort by -registDate;
                                        Collections.sort(list, new Comparator() {
                                            @Override
                                            public int compare(Object v1, Object v2) {
                                                return compareRegistDate((CheckupReportEntity) v1, (CheckupReportEntity) v2);
                                            }

                                            public int compareRegistDate(CheckupReportEntity entity, CheckupReportEntity entity1) {
                                                long date = DateUtil.parseDashDate(entity.getRegistDate());
                                                long date1 = DateUtil.parseDashDate(entity1.getRegistDate());

                                                if (date > date1) {
                                                    return -1;
                                                }
                                                if (date == date1) {
                                                    return 0;
                                                }
                                                return 1;
                                            }
                                        });
                                        // Only the newest report travels in the event. It gets the
                                        // ID fields here, and saveReports sets them again on every
                                        // item.
                                        CheckupReportEntity newReport = list.get(0);
                                        if (!TextUtils.isEmpty(idType) && !TextUtils.isEmpty(idNo)) {
                                            newReport.setIdCardType(idType);
                                            newReport.setIdCard(idNo);
                                        }
                                        // The static list is re-read from the database after
                                        // saving, so it holds what the DAO returns rather than the
                                        // in-memory list. An event is posted only when the insert
                                        // reports success; when it does not, no event is sent.
                                        boolean success = saveReports(list, idType, idNo);
                                        reports = CheckupReportDao.getInstance(JJKApplication.AppState.getAppContext()).getReportsByIdCard(idType, idNo);
                                        if (postEvent && success) {
                                            postReportEvent(false, newReport);
                                        }
                                    } else {
                                        if (postEvent) {
                                            postReportEvent(true, null);  //没有数据
                                        }
                                    }
                                } else {
                                    if (postEvent) {
                                        postReportEvent(true, null);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (postEvent) {
                                    postReportEvent(true, null);
                                }
                            }
                        } else if (postEvent) {
                            postReportEvent(true, null);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network errors are treated like an empty result; the error text itself
                        // is not passed on.
                        if (postEvent) {
                            postReportEvent(true, null);
                        }
                    }
                });
    }

    /***
     * String解密
     */
    public static String decrypt(String inStr, String pwd) throws IOException {
        // Reverses the encoding in three steps: Base64-decode the input, XOR each byte with the
        // key bytes repeated cyclically, then read the bytes as UTF-8. The key bytes come from the
        // platform default charset. Malformed UTF-8 sequences are replaced rather than causing an
        // error.
        byte[] pass = pwd.getBytes();
        byte[] decc = inStr.getBytes();
        decc = Base64.decodeBase64(decc);
        decc = xorBytes(decc, pass);
        return new String(decc, "UTF-8");
    }

    /**
     * The output has the same length as a, and b is reused from its start every b.length bytes.
     * For example, with a of 5 bytes and b of 2, key indexes 0,1,0,1,0 are used. An empty b with a
     * non-empty a throws ArithmeticException from the modulo.
     */
    public static byte[] xorBytes(byte[] a, byte[] b) {
        int len = b.length;
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            int index = i % len;
            if ((len <= index) || (index < 0)) {
                continue;
            }
            out[i] = (byte) (a[i] ^ b[index]);
        }
        return out;
    }

    /**
     * 刷新家庭成员报告信息
     */
    public static void refreshFamilyReports() {
        // Starts a separate fetch for each family member whose role is not "owner" (compared
        // case-insensitively), and each fetch posts its own event. A null member list does
        // nothing.
        List<LoginEntity.MemberEntity> members = UserEntity.getInstance().getFamilyMembers();
        if (members != null) {
            for (LoginEntity.MemberEntity member : members) {
                if (!"owner".equalsIgnoreCase(member.getRole())) {
                    fetchCheckupReport(member.getIdType(), member.getIdNo(), member.getPhoneNumber(), member.getUserName(), true);
                }
            }
        }
    }

    /**
     * Replaces all stored reports for one ID. When both ID parts are non-empty, every entry is
     * stamped with them; then the old rows are deleted and the list is inserted. Returns the DAO's
     * insert result. A null list returns false without touching the database.
     */
    private static boolean saveReports(List<CheckupReportEntity> list, String idType, String idNo) {
        if (list == null) {
            return false;
        }

        for (CheckupReportEntity entity : list) {
            if (!TextUtils.isEmpty(idType) && !TextUtils.isEmpty(idNo)) {
                entity.setIdCardType(idType);
                entity.setIdCard(idNo);
            }
        }

        CheckupReportDao.getInstance(JJKApplication.AppState.getAppContext()).deleteReportsByIdCard(idNo, idType);
        return CheckupReportDao.getInstance(JJKApplication.AppState.getAppContext()).insertAllReports(list);
    }

    /**
     * Builds a ReportEvent of type "report", copies the empty argument into the event's success
     * field, attaches data and posts it on the default EventBus.
     */
    private static ReportEvent postReportEvent(boolean empty, Object data) {
        ReportEvent event = new ReportEvent();
        event.setType("report");
        event.success = empty;
        event.setData(data);
        EventBus.getDefault().post(event);
        return event;
    }

    /**
     * Converts the cached check cards into display rows. It expects the messageCounts check-card
     * list to be non-null, since the list is iterated directly. A card with status 1020 produces
     * no row.
     */
    public static List<HealthRecordEntity> getCheckCardRecords() {
        List<HealthRecordEntity> records = new ArrayList<>();

        // This list is filled by fetchCheckCards; until that has run, it holds whatever
        // messageCounts started with.
        List<CheckCardEntity> cards = MainActivity.messageCounts.getCheckCards();
        for (CheckCardEntity entity : cards) {
            switch (entity.getStatus()) {
                case 1020:
                    break;
                default:
                    HealthRecordEntity record = new HealthRecordEntity();
                    record.setDateStr(entity.getDate());
                    // The title falls back from product to subcom to a fixed default. For example,
                    // an empty product with subcom "X" gives the title "X".
                    if (TextUtils.isEmpty(entity.getProduct())) {
                        if (TextUtils.isEmpty(entity.getSubcom())) {
                            record.setReportTitle("检测产品");
                        } else {
                            record.setReportTitle(entity.getSubcom());
                        }
                    } else {
                        record.setReportTitle(entity.getProduct());
                    }
                    String subtitle = entity.getSubcom();
                    // Statuses 1110, 1111, 1040 and 1030 get a localized status string; any other
                    // status keeps subcom as the subtitle. For example, status 1030 with subcom
                    // "X" gives the appointed string, not "X".
                    switch (entity.getStatus()) {
                        case 1110:
                        case 1111:
                            subtitle = JJKApplication.AppState.getAppContext().getString(R.string.check_report_finshed);
                            break;
                        case 1040:  //未完成
                            subtitle = JJKApplication.AppState.getAppContext().getString(R.string.check_report_nofinshed);
                            break;
                        case 1030:   //已预约
                            subtitle = JJKApplication.AppState.getAppContext().getString(R.string.order_appointcode_appointed);
                            break;
                        default:
                            break;
                    }
                    record.setSubTitle(subtitle);

                    record.setUserName(entity.getName());
                    record.setReportType(HealthRecordEntity.REPORT_TYPE_CHECKED);
                    record.setObject(entity);
                    record.setIdType(entity.getIdType());
                    record.setIdNumber(entity.getIdCard());
                    record.setPhoneNumber(entity.getCheckerPhone());
                    record.setGuideBarCode(entity.getGuideBarCode());
                    records.add(record);
                    break;
            }
        }

        return records;
    }


    //获取我查看的基因报告，如果是owner是我自己显示所有报告，否则仅显示美因报告
    public static List<HealthRecordEntity> getGeneticRecords() {
        UserEntity user = UserEntity.getInstance();
        user.getLoginEntity().getOwnerOrLocalOwnerMenber();
        //获取所有的基因报告
        List<HealthRecordEntity> records = new ArrayList<>();

        List<GeneticCardEntity> cards = null;
        cards = MainActivity.messageCounts.getGeneticCards();
        for (GeneticCardEntity entity : cards) {
            HealthRecordEntity record = new HealthRecordEntity();
            record.setDateStr(entity.getTime());
            if (!TextUtils.isEmpty(entity.getReportType())) {
                record.setReportTitle(entity.getProductName());
            } else {
                record.setReportTitle(entity.getProductName());
            }


            String subtitle = "";
            switch (entity.getStatus()) {
                case GeneticCardEntity.STATUS_COLLECTING:  //信息采集中
                    subtitle = JJKApplication.AppState.getAppContext().getString(R.string.status_collectiong_str);
                    break;
                case GeneticCardEntity.STATUS_SENDING:  //送样中
                    subtitle = JJKApplication.AppState.getAppContext().getString(R.string.status_sending_str);
                    break;
                case GeneticCardEntity.STATUS_TO_CHECK:  //审核中
                    subtitle = JJKApplication.AppState.getAppContext().getString(R.string.status_check_str);
                    break;
                case GeneticCardEntity.STATUS_REPORTED:
                    subtitle = JJKApplication.AppState.getAppContext().getString(R.string.status_reported_str);
                    break;
                case GeneticCardEntity.STATUS_RESENDING:
                    subtitle = JJKApplication.AppState.getAppContext().getString(R.string.status_resending_str);
                    break;
                default:
                    break;
            }
            // These optional fields are copied only when non-empty; otherwise the record keeps its
            // own value.
            if (!TextUtils.isEmpty(entity.getSglCheckModuleId())) {
                record.setSglCheckModuleId(entity.getSglCheckModuleId());
            }
            if (!TextUtils.isEmpty(entity.getSglCheckId())) {
                record.setSglCheckId(entity.getSglCheckId());
            }
            if (!TextUtils.isEmpty(entity.getReportType())) {
                record.setDnaType(entity.getReportType());
            }
            if (!TextUtils.isEmpty(entity.getConsignorName())) {
                record.setConsignorName(entity.getConsignorName());
            }
            record.setSubTitle(subtitle);
            record.setUserName(entity.getUserName());
            record.setReportType(HealthRecordEntity.REPORT_TYPE_GENES);
            record.setObject(entity);
            record.setIdNumber(entity.getIdNumber());
            record.setIdType(entity.getIdType());
            record.setPhoneNumber(entity.getCheckerPhone());

            if (!UCenterOwnerReportsActivity.Companion.isOwner() && "meiyin".equalsIgnoreCase(entity.getReportType())) {
                records.add(record);
            } else if (UCenterOwnerReportsActivity.Companion.isOwner()) {
                records.add(record);
            }

        }
        return records;
    }

    /**
     * Maps stored checkup reports to rows with a fixed title. The subtitle is the registering
     * department, or a default channel string when that is empty. A null list gives null; an empty
     * list gives an empty list.
     */
    public static List<HealthRecordEntity> toHealthRecords(List<CheckupReportEntity> list) {
        if (list == null) {
            return null;
        }
        List<HealthRecordEntity> records = new ArrayList<>();
        for (CheckupReportEntity entity : list) {
            HealthRecordEntity record = new HealthRecordEntity();
            record.setDateStr(entity.getRegistDate());
            record.setReportTitle(JJKApplication.AppState.getAppContext().getString(R.string.record_title));
            if (TextUtils.isEmpty(entity.getRegistDeptName())) {
                record.setSubTitle(JJKApplication.AppState.getAppContext().getString(R.string.health_channel));
            } else {
                record.setSubTitle(entity.getRegistDeptName());
            }
            record.setReportType(HealthRecordEntity.REPORT_TYPE_MEDICALUP);
            record.setUserName(entity.getName());
            record.setObject(entity);
            record.setIdNumber(entity.getIdCard());
            record.setIdType(entity.getIdCardType());
            record.setPhoneNumber(entity.getMobilePhone());
            record.setReportIsNew(entity.getReportIsNew());  //是否是新的
            record.setSglCheckId(entity.getSglCheckId());
            records.add(record);
        }
        return records;
    }


    /**
     * 将所有的报告包括检测卡，基因报告已经体检查询都返回出来
     * @param needGetCard 是不是需要查询检测包
     */
    public static List<HealthRecordEntity> loadHealthRecords(boolean sort, String idType, String idNo,
                                                             boolean needGetCard) {
        // Concatenates rows in this order: check-card rows (only when needGetCard is true),
        // genetic rows, then the stored checkup rows for the given ID. The rows are then
        // optionally sorted newest first. The local reports variable shadows the static field, so
        // the static list is not changed here.
        List<HealthRecordEntity> records = new ArrayList<>();

        if(needGetCard){
            List<HealthRecordEntity> cardRecords = getCheckCardRecords();
            records.addAll(cardRecords);
        }

        List<HealthRecordEntity> geneticRecords = getGeneticRecords();
        records.addAll(geneticRecords);


        List<CheckupReportEntity> reports = CheckupReportDao
                .getInstance(JJKApplication.AppState.getAppContext())
                .getReportsByIdCard(idType, idNo);
        // Any non-null list, even an empty one, sets hasReports to true.
        if (reports != null) {
            hasReports = true;
            List<HealthRecordEntity> healthRecords = toHealthRecords(reports);
            records.addAll(healthRecords);
        }
        if (sort) {
            // A row with an empty date string counts as 0, so after sorting it lands after every
            // row whose parsed date is greater than 0. For example, dates 300 and 0 give -1, which
            // puts the dated row first.
            Collections.sort(records, new Comparator() {
                @Override
                public int compare(Object v1, Object v2) {
                    return compareDates((HealthRecordEntity) v1, (HealthRecordEntity) v2);
                }

                public int compareDates(HealthRecordEntity entity, HealthRecordEntity entity1) {
                    long date = 0L;
                    long date1 = 0L;
                    if (!TextUtils.isEmpty(entity.getDateStr())) {
                        date = DateUtil.parseDashDate(entity.getDateStr());
                    }

                    if (!TextUtils.isEmpty(entity1.getDateStr())) {
                        date1 = DateUtil.parseDashDate(entity1.getDateStr());
                    }

                    if (date > date1) {
                        return -1;
                    }
                    if (date == date1) {
                        return 0;
                    }
                    return 1;
                }
            });
        }

        return records;
    }

    /**
     * Queries exception info for one person. On success it replaces the stored exception data with
     * this response and posts a ReportEvent of type "exception". When a parameter is empty, it
     * logs and makes no request. Server errors and exceptions while saving are swallowed, and no
     * event is posted in those cases.
     */
    public static void fetchExceptionList(final String idCardType, final String idCard, final String mobilePhone) {
        if (TextUtils.isEmpty(idCardType) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(mobilePhone)) {
            LogUtils.e("getExceptionList===== some para is null");
            return;
        }
        JjkApi.getInstance().queryExceptionInfo(idCardType, idCard, mobilePhone, new ApiCallback<ExceptionEntity>() {
            @Override
            public void onSuccess(ExceptionEntity exceptionEntity) {
                try {
                    // deleteAll runs before save, so the store ends up holding only this response;
                    // the save is attempted only if the delete does not throw.
                    ExceptionDao.getInstance().deleteAll();
                    ExceptionDao.getInstance().save(mobilePhone, idCardType, idCard, exceptionEntity);
                    ReportEvent event = new ReportEvent();
                    event.setType("exception");
                    EventBus.getDefault().post(event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    /**
     * 最新查询基因检测报告
     */
    public static void fetchGenesCards(final Context context, final Runnable runable,String userTel) {
        // On a successful, non-null result, replaces the cached genetic cards in messageCounts
        // with the server list and then runs runable. A failed or null result leaves the cache
        // unchanged and skips runable. An error is shown as a short toast.
        JjkApi.getInstance().queryGenesCard(new ApiCallback<GenesCardResultEntity>() {
            @Override
            public void onSuccess(GenesCardResultEntity entity) {
                // The list is cleared and refilled in place, so any code holding a reference to
                // the same list sees the new cards.
                if (entity.isSuccess()) {
                    if (entity.getResult() != null) {
                        MainActivity.messageCounts.getGeneticCards().clear();
                        MainActivity.messageCounts.getGeneticCards().addAll(entity.getResult());
                        if (runable != null) {
                            runable.run();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showShortToast(error);
            }
        }, userTel);
    }

    /***
     * 查询亿康
     */
    public static void fetchYiKangReports() {
        // Posts a HealthRecordListEvent with the rows converted by YiKangReportEntity.cover, but
        // only when the server returns at least one report. An empty result or an error posts
        // nothing.
        JjkApi.getInstance().queryYiKangReport(new ApiCallback<YiKangReportEntity.YiKangReportResult>() {
            @Override
            public void onSuccess(YiKangReportEntity.YiKangReportResult entity) {
                if (entity.getJjk_result() != null
                        && entity.getJjk_result().size() > 0) {
                    List<YiKangReportEntity> list = entity.getJjk_result();
                    List<HealthRecordEntity> records = YiKangReportEntity.cover(list);
                    HealthRecordListEvent event = new HealthRecordListEvent();
                    event.records = records;
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * 最新查询体检包
     */
    public static void fetchCheckCards(Runnable runable) {
        // Follows the same pattern as fetchGenesCards, for check cards. An error code of 0 with
        // non-null data replaces the cached list in place and then runs runable; any other
        // response, and any network error, changes nothing.
        JjkApi.getInstance().queryCheckCard(new ApiCallback<CheckCardResultEntity>() {
            @Override
            public void onSuccess(CheckCardResultEntity entity) {
                if (entity.getErrorCode() == 0) {
                    if (entity.getData() != null) {
                        MainActivity.messageCounts.getCheckCards().clear();
                        MainActivity.messageCounts.getCheckCards().addAll(entity.getData());
                        if (runable != null) {
                            runable.run();
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

}
