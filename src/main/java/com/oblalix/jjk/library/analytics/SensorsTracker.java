/*
 * Sends analytics events to a Sensors Analytics server through the SensorsDataAPI singleton.
 * init() must run first: it creates that instance with a server address and debugMode, turns on
 * automatic start, end, page-view and click tracking, and records an install event. Every other
 * method then fetches the instance through the one-argument sharedInstance form. initProfile()
 * uploads the current user's attributes, and login/logout bind or unbind a user id. Each typed
 * track method builds a JSONObject, by hand or through EventProperties, and passes it with a fixed
 * event name to trackEvent. The count/log/track methods at the end send an event with no
 * properties through trackClick.
 */
package com.oblalix.jjk.library.analytics;

import android.content.Context;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.DeviceUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点组件
 */
public class SensorsTracker {
    /**
     * Passed to the SDK only by init(); it is public so other code can read which debug mode the
     * instance was created with. Being final, switching to a debug mode means editing this
     * constant and rebuilding.
     */
    public final static SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;

    /**
     * Must be the first call into this class. Only this method passes a server address to
     * sharedInstance; every later method uses the one-argument form, which carries no address and
     * relies on this instance already existing. Calling it again runs enableAutoTrack and
     * trackInstall again.
     */
    public static void init() {
        // 初始化神策参数
        Context context = JJKApplication.AppState.getAppContext();
        // The collection endpoint, with project and token as query parameters, is a compiled-in
        // literal. Pointing the app at another project or server means editing this string;
        // nothing reads it from configuration.
        String serverUrl = "https://analytics.example:8006/sa?project=production&token=YOUR_SENSORS_TOKEN";
        // 初始化SDK
        SensorsDataAPI.sharedInstance(context, serverUrl, debugMode);
        // Runs after the instance exists, because enableAutoTrack fetches it with the one-argument
        // form. It also runs before trackInstall, so the install event is sent by an instance that
        // already has auto tracking on.
        enableAutoTrack();

        // 记录应用安装事件
        trackInstall(context);
    }

    /**
     * Records the install event with a channel value and a timestamp. Any exception from building
     * the properties or from the SDK call is caught here, so a failure drops the install event but
     * never stops init().
     */
    private static void trackInstall(Context context) {
        // 首次安装激活事件，$utm_source 为必填参数
        try {
            JSONObject mapProperty = new JSONObject();
            // The channel comes from DeviceUtils.getCid(). If it returns null, Android's
            // JSONObject.put removes the key rather than storing null, so the event is sent
            // without $utm_source.
            mapProperty.put("$utm_source", DeviceUtils.getCid());
            // The time is taken when this method runs, so it reflects this init() call and is not
            // read from any saved first-launch record.
            mapProperty.put("FirstUseTime", new Date());
            // The event name "AppInstall" is fixed here; renaming it changes how install data is
            // grouped on the server.
            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", mapProperty);
        } catch (Exception e) {
            // This catches every Exception, not just JSONException, so SDK errors in
            // trackInstallation are printed and swallowed as well.
            e.printStackTrace();
        }
    }

    //设置用户属性
    public static void initProfile() {
        // The context is fetched only for the network-policy call below; uploadProfile fetches its
        // own.
        Context context = JJKApplication.AppState.getAppContext();
        // The profile is uploaded before the flush policy is changed, so this upload is queued
        // under whatever policy was in force before this call.
        uploadProfile();
        // 上传所允许的网络类型位掩码
        SensorsDataAPI.sharedInstance(context).setFlushNetworkPolicy(14);
    }

    /**
     * Reads the UserEntity singleton at call time and sends its fields as user profile properties.
     * It must run after the user data has been filled in, or the getters return whatever the
     * entity holds at that moment. A null value removes its key, so that property is left out of
     * the profile instead of being cleared on the server.
     */
    private static void uploadProfile() {
        Context context = JJKApplication.AppState.getAppContext();
        try {
            JSONObject profile = new JSONObject();
            // Every field below comes from this one instance, so all of them describe the same
            // user as long as nothing changes the entity while this method runs.
            UserEntity userEntity = UserEntity.getInstance();
            profile.put("userId", userEntity.getUserId());
            profile.put("userName", userEntity.getName());
            profile.put("gender", userEntity.getUserSex());
            profile.put("age", userEntity.getUserAge());
            profile.put("nation", userEntity.getUserNation());
            profile.put("phoneNumber", userEntity.getmNumber());
            profile.put("idNo", userEntity.getIdNo());
            profile.put("idType", userEntity.getUserIdtype());
            profile.put("company", "");
            // The creation timestamp is turned into text by DateUtil.formatDateTimeDash before it
            // is stored, so the server receives a formatted string rather than a number.
            profile.put("createTime", (DateUtil.formatDateTimeDash(userEntity.getCreateTimestamp())));
            // A fixed marker that is added to every profile this class uploads.
            profile.put("platformType","Android");

            // The SDK's super properties are cleared before the profile is set, so any common
            // properties registered earlier stop being attached to later events from this point
            // on.
            SensorsDataAPI.sharedInstance(context).clearSuperProperties();  //清空一些公共属性
            SensorsDataAPI.sharedInstance(context).profileSet(profile);  //更新用户属性

        } catch (JSONException e) {
            // Both SDK calls are inside the try, so if any put throws, neither
            // clearSuperProperties nor profileSet runs and the profile is not uploaded at all.
            e.printStackTrace();
        }
    }

    // 开启四种自动采集事件：启动、退出、浏览页面、点击
    private static void enableAutoTrack() {
        Context context = JJKApplication.AppState.getAppContext();
        // The list is built fresh on each call and handed to the SDK; the order of the adds does
        // not matter to the SDK call.
        List<SensorsDataAPI.AutoTrackEventType> autoTrackEventTypeList = new ArrayList<>();
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        autoTrackEventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        // Only these four event types are enabled. Any automatic event type not in the list stays
        // off unless another call enables it.
        SensorsDataAPI.sharedInstance(context).enableAutoTrack(autoTrackEventTypeList);
    }

    /**
     * Passes loginId straight to the SDK, which ties events sent after this call to that id.
     * Nothing here checks the id for null or empty values.
     */
    public static void login(String loginId) {
        // 绑定用户
        SensorsDataAPI.sharedInstance(JJKApplication.AppState.getAppContext()).login(loginId);
    }

    /**
     * Unbinds the id set by login() in the SDK. It sends no event of its own, unlike trackLogout
     * further down, which only records an event.
     */
    public static void logout() {
        // 注销用户
        SensorsDataAPI.sharedInstance(JJKApplication.AppState.getAppContext()).logout();
    }

    /**
     * Every typed and click method in this class ends here, so this is the single point where
     * events reach the SDK. The instance is fetched again on each call, which needs init() to have
     * run. No null check is done on eventName or json.
     */
    public static void trackEvent(String eventName, JSONObject json) {
        SensorsDataAPI.sharedInstance(JJKApplication.AppState.getAppContext()).track(eventName, json);
    }

    //首页
    public static void trackHealthHome(String prePageSource) {
        // Unlike the hand-built methods below, this one and the next six get their properties from
        // EventProperties, so their keys are defined there and not in this class.
        String eventName = "health_home";
        JSONObject properties = EventProperties.healthHome(prePageSource);
        trackEvent(eventName, properties);
    }
    //IM
    public static void trackIm(String click_source, String im_name) {
        String eventName = "im";
        // The parameter names are passed to EventProperties.im in the same order they are
        // declared; swapping two String arguments at a call site would not be caught by the
        // compiler.
        JSONObject properties = EventProperties.im(click_source, im_name);
        trackEvent(eventName, properties);
    }

    //分享
    public static void trackShare(String prePageSource, String share_type) {
        String eventName = "share";
        JSONObject properties = EventProperties.share(prePageSource, share_type);
        trackEvent(eventName, properties);
    }

    //查看商品详情
    public static void trackViewProduct(String p_class, String coupon_class, String p_source
            , String p_name, String price) {
        String eventName = "view_product";
        // This takes all five product fields as Strings, including price.
        // trackMallReviewProductDetail and trackMallProductDetailPrice report similar data under
        // other event names.
        JSONObject properties = EventProperties.viewProduct(p_class, coupon_class, p_source, p_name, price);
        trackEvent(eventName, properties);
    }

    //活动入口
    public static void trackActivityDevice(String click_source, String banner_name, String app_page) {
        String eventName = "activity_device";
        JSONObject properties = EventProperties.activityDevice(click_source, banner_name, app_page);
        trackEvent(eventName, properties);
    }

    //活动列表
    public static void trackActivityRank(String click_source, String act_name, String act_juhe, String user_name) {
        String eventName = "activity_rank";
        // The event name is fixed here, while the property keys come from
        // EventProperties.activityRank.
        JSONObject properties = EventProperties.activityRank(click_source, act_name, act_juhe, user_name);
        trackEvent(eventName, properties);
    }

    //上传数据
    public static void trackActivityUpload(String click_souce, String act_name, String act_juhe, String daka_value, String point) {
        String eventName = "activity_upload";
        // The first parameter is forwarded to EventProperties.activityUpload under whatever key
        // that method uses; its spelling here has no effect on the sent key.
        JSONObject properties = EventProperties.activityUpload(click_souce, act_name, act_juhe, daka_value, point);
        trackEvent(eventName, properties);
    }

    //消息提醒
    public static void trackViewMessage(String click_source, String message_name, String message_action) {
        String eventName = "view_message";
        JSONObject properties = EventProperties.viewMessage(click_source, message_name, message_action);
        trackEvent(eventName, properties);
    }

    //报告库-查看报告列表
    public static void trackReviewReports(String prePageSource) {
        // Shows the pattern most methods below follow: build a JSONObject, put each argument under
        // a literal key, and send it even if a put failed. With Android's JSONObject, a null
        // String argument removes its key instead of storing null. For example,
        // trackReviewReports(null) sends Report_reviewReports with an empty property object.
        String eventName = "Report_reviewReports";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The send sits outside the try, so the event always goes out, carrying whatever
        // properties were stored before any failure.
        trackEvent(eventName, json);
    }

    //医疗报告-查看报告详情
    public static void trackReviewReport(String report_name, String report_createTime) {
        String eventName = "Report_reviewReport";
        JSONObject json = new JSONObject();
        try {
            json.put("report_name", report_name);
            // Both values are sent as given; the creation time is not parsed or reformatted, so
            // its text format is set by the caller.
            json.put("report_createTime", report_createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //添加报告-选择报告类型
    public static void trackSelectType(String report_type) {
        String eventName = "Report_selectType";
        JSONObject json = new JSONObject();
        try {
            json.put("report_type", report_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //添加报告
    public static void trackReportAdd(String report_add, String report_type) {
        // The key report_type is also used by trackSelectType, trackReportImport and
        // trackReviewReportType, so the server can group these events by the same property.
        String eventName = "Report_add";
        JSONObject json = new JSONObject();
        try {
            json.put("report_add", report_add);
            json.put("report_type", report_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //导入报告
    public static void trackReportImport(String report_type, String report_organization, String credentials_type, String report_isImport) {
        // This sends four independent String properties. report_isImport is a String here, while
        // similar completion flags elsewhere are booleans.
        String eventName = "Report_import";
        JSONObject json = new JSONObject();
        try {
            json.put("report_type", report_type);
            json.put("report_organization", report_organization);
            json.put("credentials_type", credentials_type);
            json.put("report_isImport", report_isImport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择就医科室
    public static void trackSelectCode(String prePageSource) {
        // This sends the same single prePageSource property as trackReviewReports, but under a
        // different event name.
        String eventName = "Appointment_selectCode";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //预约挂号-选择就诊人
    public static void trackSelectOther(String appointment_operation) {
        String eventName = "Appointment_selectOther";
        JSONObject json = new JSONObject();
        try {
            json.put("appointment_operation", appointment_operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //挂号成功
    public static void trackAppointmentSuccess(String appointment_operation, String appointment_operation_type, boolean appointment_operation_completed) {
        // Like trackPeiZhenAppointSuccess, this pairs operation details with a boolean completed
        // flag.
        String eventName = "Appointment_success";
        JSONObject json = new JSONObject();
        try {
            json.put("appointment_operation", appointment_operation);
            json.put("appointment_operation_type", appointment_operation_type);
            // put(String, boolean) cannot fail, so the boolean is always present in the event.
            json.put("appointment_operation_completed", appointment_operation_completed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //提交挂号
    public static void trackAppointmentSubmit(String appointment_submit_address) {
        String eventName = "Appointment_submit";
        JSONObject json = new JSONObject();
        try {
            json.put("appointment_submit_address", appointment_submit_address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //私人医生-医生列表
    public static void trackDoctorList(String prePageSource, String privateDoctor_count, List<String> privateDoctor_list) {
        // The doctor count is a String that the caller supplies; it is not derived from the list
        // size, so the two can disagree.
        String eventName = "PrivateDoctor_doctorList";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("privateDoctor_count", privateDoctor_count);
            // Gson turns the list into JSON text, so the server receives one string property
            // rather than an array. For example, a list of "a" and "b" is sent as the text
            // ["a","b"]. A null list becomes the text null through Gson, so unlike null Strings
            // this key is still sent.
            json.put("privateDoctor_list", new Gson().toJson(privateDoctor_list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //私人医生-查看医生详情
    public static void trackDoctorDetail(String prePageSource, String doctor_name) {
        String eventName = "PrivateDoctor_doctorDetail";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("doctor_name", doctor_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //私人医生-选择医生发起聊天
    public static void trackDoctorChat(String module, String privateDoctor_firstName) {
        // The key module is shared with the PeiZhen family, HealthLecture text/share and science
        // share events.
        String eventName = "PrivateDoctor_doctorChat";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("privateDoctor_firstName", privateDoctor_firstName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //查看健康计划
    public static void trackHealthPlanReview(String healthPlan_review_type) {
        // This sends a single property; an empty or null type still sends the event, with the
        // property empty or missing.
        String eventName = "HealthPlan_review";
        JSONObject json = new JSONObject();
        try {
            json.put("healthPlan_review_type", healthPlan_review_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择记录类型
    public static void trackSelectRecord(String chronicDisease_record) {
        String eventName = "ChronicDisease_selectRecord";
        JSONObject json = new JSONObject();
        try {
            json.put("chronicDisease_record", chronicDisease_record);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择记录时间
    public static void trackSelectRecordTime(String chronicDisease_record, String chronicDisease_recordTime) {
        // The record type key matches trackSelectRecord, so the two events can be joined on
        // chronicDisease_record.
        String eventName = "ChronicDisease_selectRecordTime";
        JSONObject json = new JSONObject();
        try {
            json.put("chronicDisease_record", chronicDisease_record);
            json.put("chronicDisease_recordTime", chronicDisease_recordTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择体重、血压、血糖记录提交
    public static void trackSubmitRecord(String chronicDisease_submit_date, String chronicDisease_submit_time, String chronicDisease_pressure_systolic, String chronicDisease_pressure_diastolic) {
        // All four values are Strings, so date, time and both pressure readings are sent as text
        // exactly as the caller formatted them; no numeric range is checked.
        String eventName = "ChronicDisease_submit";
        JSONObject json = new JSONObject();
        try {
            json.put("chronicDisease_submit_date", chronicDisease_submit_date);
            json.put("chronicDisease_submit_time", chronicDisease_submit_time);
            json.put("chronicDisease_pressure_systolic", chronicDisease_pressure_systolic);
            json.put("chronicDisease_pressure_diastolic", chronicDisease_pressure_diastolic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择血压仪
    public static void trackOpenBloodPressure(String button_name) {
        // This records one button label; any meaning of the label is set by the caller.
        String eventName = "ChronicDisease_openBloodPressure";
        JSONObject json = new JSONObject();
        try {
            json.put("button_name", button_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //查看报告类型
    public static void trackReviewReportType(String report_type) {
        String eventName = "ChronicDisease_reviewReportType";
        JSONObject json = new JSONObject();
        try {
            json.put("report_type", report_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择饮食日程vooc
    public static void trackReviewXiYou(String chronicDisease_xiyou_type, String chronicDisease_content_name) {
        // This sends two independent properties under the event name ChronicDisease_reviewXiYou.
        String eventName = "ChronicDisease_reviewXiYou";
        JSONObject json = new JSONObject();
        try {
            json.put("chronicDisease_xiyou_type", chronicDisease_xiyou_type);
            json.put("chronicDisease_content_name", chronicDisease_content_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择运动日程vooc
    public static void trackReviewSport(String operate_name, String chronicDisease_reviewSport_record_top, String chronicDisease_reviewSport_date) {
        // The operate_name key is shared with the HealthLecture play-operation and HealthHot share
        // events.
        String eventName = "ChronicDisease_reviewSport";
        JSONObject json = new JSONObject();
        try {
            json.put("operate_name", operate_name);
            json.put("chronicDisease_reviewSport_record_top", chronicDisease_reviewSport_record_top);
            json.put("chronicDisease_reviewSport_date", chronicDisease_reviewSport_date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //陪诊预约提交
    public static void trackPeiZhenSubmit(String PeiZhen_user, String PeiZhen_hospital, String PeiZhen_office, String PeiZhen_time) {
        // PeiZhen_submit and PeiZhen_appointSuccess carry the same four String fields, and the
        // success event adds a completed flag, so the two can be matched on user, hospital, office
        // and time.
        String eventName = "PeiZhen_submit";
        JSONObject json = new JSONObject();
        try {
            json.put("PeiZhen_user", PeiZhen_user); // 用户字段
            json.put("PeiZhen_hospital", PeiZhen_hospital);
            json.put("PeiZhen_office", PeiZhen_office);
            json.put("PeiZhen_time", PeiZhen_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //陪诊预约成功
    public static void trackPeiZhenAppointSuccess(String PeiZhen_user, String PeiZhen_hospital, String PeiZhen_office, String PeiZhen_time, boolean PeiZhen_completed) {
        String eventName = "PeiZhen_appointSuccess";
        JSONObject json = new JSONObject();
        try {
            json.put("PeiZhen_user", PeiZhen_user);
            json.put("PeiZhen_hospital", PeiZhen_hospital);
            json.put("PeiZhen_office", PeiZhen_office);
            json.put("PeiZhen_time", PeiZhen_time);
            // Always present, because put(String, boolean) cannot throw.
            json.put("PeiZhen_completed", PeiZhen_completed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //陪诊就诊人管理——查看就诊人列表
    public static void trackPeiZhenFamilyList(String module) {
        // trackPeiZhenFamilyList and trackPeiZhenAddFamily send the identical module property and
        // differ only in event name.
        String eventName = "PeiZhen_familyList";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //陪诊就诊人管理——添加就诊人操作
    public static void trackPeiZhenAddFamily(String module) {
        String eventName = "PeiZhen_addFamily";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //陪诊就诊人管理——保存就诊人
    public static void trackPeiZhenSaveFamily(String module, String credentials_type, boolean PeiZhen_family_completed) {
        // The credentials_type key matches trackReportImport, and the boolean flag is always
        // present.
        String eventName = "PeiZhen_saveFamily";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("credentials_type", credentials_type);
            json.put("PeiZhen_family_completed", PeiZhen_family_completed);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //健康讲堂-查看课程详情
    public static void trackHealthLectureDetail(String healthLecture_name) {
        // This sends one property, healthLecture_name, which the play, play-operation, text and
        // share events also use as their content key.
        String eventName = "HealthLecture_detail";
        JSONObject json = new JSONObject();
        try {
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //视频播放
    public static void trackHealthLecturePlay(String prePageSource, String healthLecture_name) {
        // This adds prePageSource to the lecture name, unlike HealthLecture_detail, which sends
        // the name alone.
        String eventName = "HealthLecture_play";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择视频播放操作
    public static void trackHealthLecturePlayOperation(String operate_name, String healthLecture_name) {
        // This records a play-control action named by operate_name together with the lecture it
        // applied to.
        String eventName = "HealthLecture_playOperation";
        JSONObject json = new JSONObject();
        try {
            json.put("operate_name", operate_name);
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //查看文章详情
    public static void trackHealthLectureText(String module, String healthLecture_name) {
        // HealthLecture_text and HealthLecture_shareText send identical module and name
        // properties; only the event name tells them apart.
        String eventName = "HealthLecture_text";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择文章分享
    public static void trackHealthLectureShareText(String module, String healthLecture_name) {
        String eventName = "HealthLecture_shareText";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点击/share_type/分享
    public static void trackHealthLectureShareType(String module, String healthLecture_name, String share_type) {
        // This is the second step of the lecture share flow. It adds share_type to the module and
        // name that the share-text event sent.
        String eventName = "HealthLecture_shareType";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("healthLecture_name", healthLecture_name);
            json.put("share_type", share_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //分享完成/healthLecture_name/
    public static void trackHealthLectureShareCompleted(String share_type, String healthLecture_name) {
        // The parameter order here is share_type then name, the reverse of the key order in
        // trackHealthLectureShareType, so call sites must pass arguments in this method's order.
        String eventName = "HealthLecture_shareCompleted";
        JSONObject json = new JSONObject();
        try {
            json.put("share_type", share_type);
            json.put("healthLecture_name", healthLecture_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择健康热点
    public static void trackHealthHotSelect(String healthhot_name) {
        // HealthHot methods mirror the HealthLecture share flow but key content by healthhot_name.
        String eventName = "HealthHot_select";
        JSONObject json = new JSONObject();
        try {
            json.put("healthhot_name", healthhot_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //分享/healthhot_name/
    public static void trackHealthHotShare(String healthhot_name, String operate_name) {
        String eventName = "HealthHot_share";
        JSONObject json = new JSONObject();
        try {
            json.put("healthhot_name", healthhot_name);
            json.put("operate_name", operate_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点击/share_type/分享
    public static void trackHealthHotShareType(String healthhot_name, String share_type) {
        // The argument order is name then share_type; the completed event below takes them the
        // other way round.
        String eventName = "HealthHot_shareType";
        JSONObject json = new JSONObject();
        try {
            json.put("healthhot_name", healthhot_name);
            json.put("share_type", share_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //分享完成/healthhot_name/
    public static void trackHealthHotShareCompleted(String share_type, String healthhot_name) {
        // This finishes the HealthHot share flow and reuses the share_type key with the other
        // share events.
        String eventName = "HealthHot_shareCompleted";
        JSONObject json = new JSONObject();
        try {
            json.put("share_type", share_type);
            json.put("healthhot_name", healthhot_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //浏览商城
    public static void trackMallReview(String prePageSource) {
        // Mall_review and Mall_productList both send only prePageSource and differ only in event
        // name.
        String eventName = "Mall_review";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //进入商品选购
    public static void trackMallProductList(String prePageSource) {
        String eventName = "Mall_productList";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择商品品类和人群/mall_user/
    public static void trackMallSelectUserType(String mall_product_type, String mall_user) {
        // This records the category and user-group choices as two separate String properties.
        String eventName = "Mall_selectUserType";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_product_type", mall_product_type);
            json.put("mall_user", mall_user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //查看商品详情
    public static void trackMallReviewProductDetail(String prePageSource, String mall_ower_product_type, String mall_user_type, String mall_product_name, String mall_product_price) {
        // The price and quantity fields here are Strings, while the CJ_Mall order events further
        // down send them as numbers. The two sets of events therefore store the same keys with
        // different value types.
        String eventName = "Mall_reviewProductDetail";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //加入购物车
    public static void trackMallAddToCart(String mall_ower_product_type, String mall_user_type, String mall_product_name, String mall_product_price, String mall_product_num) {
        // Mall_addShoppingCart and Mall_buy send the same five properties, so only the event name
        // separates cart additions from direct purchases.
        String eventName = "Mall_addShoppingCart";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择商品去结算
    public static void trackMallGoBalance(String mall_product_num, String mall_product_accountPrice) {
        // This sends the item count and total as caller-formatted Strings, without computing them
        // from any cart data.
        String eventName = "Mall_goBalance";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_accountPrice", mall_product_accountPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择商品购买
    public static void trackMallBuy(String mall_ower_product_type, String mall_user_type, String mall_product_name, String mall_product_price, String mall_product_num) {
        String eventName = "Mall_buy";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //分享
    public static void trackMallShare(String mall_ower_product_type, String mall_user_type, String mall_product_name, String mall_product_price) {
        // This sends the product fields without share_type; the type is sent by the next event,
        // Mall_shareType.
        String eventName = "Mall_share";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择分享类型
    public static void trackMallShareType(String mall_product_name, String share_type) {
        // Mall_shareType and Mall_shareCompleted carry identical properties; only the event name
        // marks whether the share finished.
        String eventName = "Mall_shareType";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_product_name", mall_product_name);
            json.put("share_type", share_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //分享完成
    public static void trackMallShareCompleted(String mall_product_name, String share_type) {
        String eventName = "Mall_shareCompleted";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_product_name", mall_product_name);
            json.put("share_type", share_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //进入购物车
    public static void trackShoppingCart(String prePageSource) {
        // This sends the page source on entry to the cart, the same single property as
        // Mall_review.
        String eventName = "ShoppingCart";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点击推送
    public static void trackPushClick(String push_content, String push_type) {
        // This records the text and type of a tapped push message as two Strings.
        String eventName = "CJ_pushClick";
        JSONObject json = new JSONObject();
        try {
            json.put("push_content", push_content);
            json.put("push_type", push_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点开banner
    public static void trackBanner(String tabTitle, String banner_name, String banner_id) {
        // banner_id is sent as a String, so ids keep whatever text form the caller passes in.
        String eventName = "CJ_banner";
        JSONObject json = new JSONObject();
        try {
            json.put("tabTitle", tabTitle);
            json.put("banner_name", banner_name);
            json.put("banner_id", banner_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点击我的消息-新报告-查看报告单
    public static void trackNewReportReview(String report_name, String report_createTime) {
        // This uses the same report_name and report_createTime keys as trackReviewReport, so
        // report views opened from a message can be compared with the others.
        String eventName = "CJ_Message_newreport__reviewreport";
        JSONObject json = new JSONObject();
        try {
            json.put("report_name", report_name);
            json.put("report_createTime", report_createTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //点击进入项目
    public static void trackSportClickGo(String content_type) {
        // This sends a single content_type property when the user enters a sport item.
        String eventName = "CJ_Sport_clickgo";
        JSONObject json = new JSONObject();
        try {
            json.put("content_type", content_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //进入列表
    public static void trackScienceHeadlineView(String list_name, String article_name, String article_id) {
        // The article id is passed as text together with the list and article names.
        String eventName = "CJ_Science_headline_viewscreen";
        JSONObject json = new JSONObject();
        try {
            json.put("list_name", list_name);
            json.put("article_name", article_name);
            json.put("article_id", article_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //选择分享类型
    public static void trackScienceShareType(String module, String article_name, String article_id, String share_type) {
        // This adds share_type and module to the article fields sent by the headline-view event.
        String eventName = "CJ_Science_shareType";
        JSONObject json = new JSONObject();
        try {
            json.put("module", module);
            json.put("article_name", article_name);
            json.put("article_id", article_id);
            json.put("share_type", share_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //搜索关键词
    public static void trackMallSearchKeywords(String search_keyword, boolean search_ishistorywordused, boolean search_isrecommendwordused) {
        // Both booleans are always present, so each search event states whether a history word and
        // whether a recommended word were used.
        String eventName = "CJ_Mall_search_keywords";
        JSONObject json = new JSONObject();
        try {
            json.put("search_keyword", search_keyword);
            json.put("search_ishistorywordused", search_ishistorywordused);
            json.put("search_isrecommendwordused", search_isrecommendwordused);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //搜索结果
    public static void trackMallSearchResult(String search_keyword, String mall_product_id, String mall_product_name) {
        // This links a search keyword to the product the user picked from the results, by id and
        // name.
        String eventName = "CJ_Mall_search_result";
        JSONObject json = new JSONObject();
        try {
            json.put("search_keyword", search_keyword);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //查看商品详情
    public static void trackMallProductDetailPrice(String prePageSource, String mall_ower_product_type, String mall_user_type,
                                                   String mall_product_id, String mall_product_name, double mall_product_price) {
        // The price is a double, and put(String, double) throws on NaN or infinity. A NaN price
        // throws at the price put after the first five puts, the error is printed, and the event
        // is still sent without mall_product_price.
        String eventName = "CJ_Mall_reviewProductDetail";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //支付订单界面
    public static void trackPayOrderSuccess(String prePageSource, String mall_order_id, double mall_order_price, boolean mall_order_isBill, boolean mall_order_isCoupon,
                                            String mall_coupon_name, double mall_coupon_price, String mall_pay_type, double mall_pay_price) {
        // This is the order-level payment event. Per-product details go in the separate
        // CJ_Mall_payOrderSuccessDetail events, and the only link between them is the shared
        // mall_order_id value.
        String eventName = "CJ_Mall_payOrderSuccess";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("mall_order_id", mall_order_id);
            // The first double put. From here on, a non-finite amount stops the remaining puts, so
            // later keys such as mall_pay_type are missing from that event.
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isBill", mall_order_isBill);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_pay_price", mall_pay_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //支付订单界面-商品信息
    public static void trackPayOrderSuccessDetail(String prePageSource, String mall_order_id,
                                                  double mall_order_price, String mall_ower_product_type,
                                                  String mall_user_type, String mall_product_id,
                                                  String mall_product_name, double mall_product_price,
                                                  int mall_product_num, double mall_product_couponPrice,
                                                  String mall_pay_type, double mall_product_totalPrice,
                                                  double mall_pay_price_total) {
        // One call sends one product line of a paid order. An order with several products needs
        // one call per product, each repeating the order id and order price.
        String eventName = "CJ_Mall_payOrderSuccessDetail";
        JSONObject json = new JSONObject();
        try {
            json.put("prePageSource", prePageSource);
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            // The quantity is an int, so this put always succeeds and the count is sent as a
            // number.
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
            json.put("mall_pay_price_total", mall_pay_price_total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //订单取消
    public static void trackCancelOrderSubmit(String mall_order_id, double mall_order_price,
                                              boolean mall_order_isCoupon, String mall_coupon_name,
                                              double mall_coupon_price) {
        // The order-level cancel-submit event. Its per-product partner is
        // trackCancelOrderSubmitDetail, which sends the same mall_order_id.
        String eventName = "CJ_Mall_cancelOrder_submit";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //订单取消-商品信息
    public static void trackCancelOrderSubmitDetail(String mall_order_id, double mall_order_price,
                                                    String mall_ower_product_type, String mall_user_type,
                                                    String mall_product_id, String mall_product_name,
                                                    double mall_product_price, int mall_product_num,
                                                    double mall_product_couponPrice, double mall_product_totalPrice) {
        // This sends the per-product fields without any payment type, unlike the refund detail
        // events.
        String eventName = "CJ_Mall_cancelOrder_submit_detail";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //订单取消成功
    public static void trackCancelOrderSuccess(String mall_order_id, double mall_order_price,
                                                boolean mall_order_isCoupon, String mall_coupon_name,
                                                double mall_coupon_price) {
        // This carries the same fields as the cancel-submit event, so the submit and success
        // events can be compared field by field.
        String eventName = "CJ_Mall_cancelOrder_success";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //订单取消成功-商品信息
    public static void trackCancelOrderSuccessDetail(String mall_order_id, double mall_order_price,
                                                     String mall_ower_product_type, String mall_user_type,
                                                     String mall_product_id, String mall_product_name,
                                                     double mall_product_price, int mall_product_num,
                                                     double mall_product_couponPrice, double mall_product_totalPrice) {
        // The event name string here is the only one sent for successful cancellation details, so
        // server queries must use it exactly as written.
        String eventName = "CJ_Mall_cancelOrder_success_detai";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //退款
    public static void trackRefund(String mall_order_id, double mall_order_price, boolean mall_order_isBill,
                                   boolean mall_order_isCoupon, String mall_coupon_name, double mall_coupon_price,
                                   String mall_pay_type) {
        // This is the order-level refund event with invoice and coupon flags; it has no refund
        // cause, unlike the submit and success events below.
        String eventName = "CJ_Mall_Refund";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isBill", mall_order_isBill);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
            json.put("mall_pay_type", mall_pay_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //退款-商品信息
    public static void trackRefundDetail(String mall_order_id, double mall_order_price,
                                         String mall_ower_product_type, String mall_user_type,
                                         String mall_product_id, String mall_product_name,
                                         double mall_product_price, int mall_product_num,
                                         double mall_product_couponPrice, String mall_pay_type,
                                         double mall_product_totalPrice) {
        // The refund detail adds mall_pay_type to the cancel-detail fields, and the key order
        // follows the parameter order.
        String eventName = "CJ_Mall_Refund_detail";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //申请退款
    public static void trackRefundSubmit(String mall_order_id, double mall_order_price, boolean mall_order_isBill,
                                         boolean mall_order_isCoupon, String mall_coupon_name, double mall_coupon_price,
                                         String mall_pay_type, String mall_order_Refundcause) {
        // The refund cause is the last put, so a non-finite price or coupon amount earlier in the
        // list also drops the cause from the event.
        String eventName = "CJ_Mall_Refund_submit";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isBill", mall_order_isBill);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_order_Refundcause", mall_order_Refundcause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //申请退款-商品信息
    public static void trackRefundSubmitDetail(String mall_order_id, double mall_order_price,
                                               String mall_ower_product_type, String mall_user_type,
                                               String mall_product_id, String mall_product_name,
                                               double mall_product_price, int mall_product_num,
                                               double mall_product_couponPrice, String mall_pay_type,
                                               double mall_product_totalPrice, String mall_order_Refundcause) {
        // This matches trackRefundDetail but adds the refund cause, which is sent as the caller's
        // text.
        String eventName = "CJ_Mall_Refund_submit_detail";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
            json.put("mall_order_Refundcause", mall_order_Refundcause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //退款成功
    public static void trackRefundSuccess(String mall_order_id, double mall_order_price, boolean mall_order_isBill,
                                          boolean mall_order_isCoupon, String mall_coupon_name, double mall_coupon_price,
                                          String mall_pay_type, String mall_order_Refundcause) {
        // This sends the same eight properties as trackRefundSubmit, so a request and its success
        // can be matched on mall_order_id.
        String eventName = "CJ_Mall_Refund_success";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_order_isBill", mall_order_isBill);
            json.put("mall_order_isCoupon", mall_order_isCoupon);
            json.put("mall_coupon_name", mall_coupon_name);
            json.put("mall_coupon_price", mall_coupon_price);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_order_Refundcause", mall_order_Refundcause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //退款成功-商品信息
    public static void trackRefundSuccessDetail(String mall_order_id, double mall_order_price,
                                                String mall_ower_product_type, String mall_user_type,
                                                String mall_product_id, String mall_product_name,
                                                double mall_product_price, int mall_product_num,
                                                double mall_product_couponPrice, String mall_pay_type,
                                                double mall_product_totalPrice, String mall_order_Refundcause) {
        // This is the last per-product refund event. It has the same twelve parameters as
        // trackRefundSubmitDetail and differs only in event name.
        String eventName = "CJ_Mall_Refund_success_detail";
        JSONObject json = new JSONObject();
        try {
            json.put("mall_order_id", mall_order_id);
            json.put("mall_order_price", mall_order_price);
            json.put("mall_ower_product_type", mall_ower_product_type);
            json.put("mall_user_type", mall_user_type);
            json.put("mall_product_id", mall_product_id);
            json.put("mall_product_name", mall_product_name);
            json.put("mall_product_price", mall_product_price);
            json.put("mall_product_num", mall_product_num);
            json.put("mall_product_couponPrice", mall_product_couponPrice);
            json.put("mall_pay_type", mall_pay_type);
            json.put("mall_product_totalPrice", mall_product_totalPrice);
            json.put("mall_order_Refundcause", mall_order_Refundcause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent(eventName, json);
    }

    //页面与按钮点击：事件名即方法名，不带属性
    private static void trackClick(String eventName) {
        // A new empty object is sent on each call, so these events carry no custom properties.
        // Because each wrapper below passes its own method name as a literal, renaming a method
        // does not change the event unless its string is changed too.
        trackEvent(eventName, new JSONObject());
    }

    /**
     * From here to the end, each method is a one-line wrapper whose event name equals its method
     * name; to add one, copy the pattern and keep the name and the string the same.
     */
    public static void countAppointClick() { trackClick("countAppointClick"); }
    public static void countGuahaoClick() { trackClick("countGuahaoClick"); }
    public static void countStepClick() { trackClick("countStepClick"); }
    public static void countSurgeryClick() { trackClick("countSurgeryClick"); }
    public static void logAccompanyOpen() { trackClick("logAccompanyOpen"); }
    public static void logAccompanyPage() { trackClick("logAccompanyPage"); }
    public static void logAddDnaReport() { trackClick("logAddDnaReport"); }
    public static void logAddMedicalReport() { trackClick("logAddMedicalReport"); }
    public static void logAddReportClick() { trackClick("logAddReportClick"); }
    public static void logAppointClick() { trackClick("logAppointClick"); }
    public static void logBannerClick() { trackClick("logBannerClick"); }
    public static void logChronicDiseaseOpen() { trackClick("logChronicDiseaseOpen"); }
    public static void logChronicDiseasePage() { trackClick("logChronicDiseasePage"); }
    /**
     * The Open/Close and Open/Page pairs send separate events with no shared property, so the
     * server can only pair them by time and user.
     */
    public static void logDoctorClose() { trackClick("logDoctorClose"); }
    public static void logDoctorOpen() { trackClick("logDoctorOpen"); }
    public static void logEmptyCartJump() { trackClick("logEmptyCartJump"); }
    public static void logFamilyClose() { trackClick("logFamilyClose"); }
    public static void logFamilyOpen() { trackClick("logFamilyOpen"); }
    public static void logFastDeliveryOpen() { trackClick("logFastDeliveryOpen"); }
    public static void logFastDeliveryPage() { trackClick("logFastDeliveryPage"); }
    public static void logGuahaoClick() { trackClick("logGuahaoClick"); }
    public static void logHealthManage() { trackClick("logHealthManage"); }
    public static void logHealthMovesOpen() { trackClick("logHealthMovesOpen"); }
    public static void logHealthMovesPage() { trackClick("logHealthMovesPage"); }
    public static void logHealthPlanOpen() { trackClick("logHealthPlanOpen"); }
    public static void logHealthPlanPage() { trackClick("logHealthPlanPage"); }
    public static void logInsuranceClose() { trackClick("logInsuranceClose"); }
    public static void logInsuranceOpen() { trackClick("logInsuranceOpen"); }
    public static void logMedicalServiceAction() { trackClick("logMedicalServiceAction"); }
    public static void logMedicalServiceEvent() { trackClick("logMedicalServiceEvent"); }
    public static void logMessageClose() { trackClick("logMessageClose"); }
    public static void logMessageOpen() { trackClick("logMessageOpen"); }
    public static void logOutpatientAction() { trackClick("logOutpatientAction"); }
    public static void logOutpatientEvent() { trackClick("logOutpatientEvent"); }
    public static void logReportClose() { trackClick("logReportClose"); }
    public static void logReportOpen() { trackClick("logReportOpen"); }
    /**
     * The numbered science-tab methods send distinct event names, one per tab number. Nothing maps
     * a runtime tab index to these, so each caller must pick the matching method.
     */
    public static void logScienceTabType2() { trackClick("logScienceTabType2"); }
    public static void logScienceTabType3() { trackClick("logScienceTabType3"); }
    public static void logScienceTabType4() { trackClick("logScienceTabType4"); }
    public static void logScienceTabType5() { trackClick("logScienceTabType5"); }
    public static void logScienceTabType6() { trackClick("logScienceTabType6"); }
    public static void logScienceTabType7() { trackClick("logScienceTabType7"); }
    public static void logScienceTabType8() { trackClick("logScienceTabType8"); }
    public static void logStepClick() { trackClick("logStepClick"); }
    public static void logSurgeryAction() { trackClick("logSurgeryAction"); }
    public static void logSurgeryClick() { trackClick("logSurgeryClick"); }
    public static void logSurgeryEvent() { trackClick("logSurgeryEvent"); }
    public static void logTransferOpen() { trackClick("logTransferOpen"); }
    public static void logTransferPage() { trackClick("logTransferPage"); }
    public static void logUserAgreementClick() { trackClick("logUserAgreementClick"); }
    public static void logVipOpen() { trackClick("logVipOpen"); }
    public static void logWyGuahaoOpen() { trackClick("logWyGuahaoOpen"); }
    public static void logWyGuahaoPage() { trackClick("logWyGuahaoPage"); }
    public static void onAddFamilyClick() { trackClick("onAddFamilyClick"); }
    /**
     * Methods with the track prefix from here on are still property-free click events sent through
     * trackClick; they are not the typed track methods above.
     */
    public static void trackAbnormalSummaryClick() { trackClick("trackAbnormalSummaryClick"); }
    public static void trackAccompanyClick() { trackClick("trackAccompanyClick"); }
    public static void trackAddressClick() { trackClick("trackAddressClick"); }
    public static void trackBookCheckupClick() { trackClick("trackBookCheckupClick"); }
    public static void trackCouponClick() { trackClick("trackCouponClick"); }
    public static void trackFamilyClick() { trackClick("trackFamilyClick"); }
    public static void trackFastDeliveryClick() { trackClick("trackFastDeliveryClick"); }
    public static void trackGuahaoClick() { trackClick("trackGuahaoClick"); }
    public static void trackHealthReportMessageClick() { trackClick("trackHealthReportMessageClick"); }
    public static void trackInsureClick() { trackClick("trackInsureClick"); }
    /**
     * This only records a click event named trackLogout; it does not call the SDK's logout, so the
     * user stays bound until logout() runs.
     */
    public static void trackLogout() { trackClick("trackLogout"); }
    public static void trackMyReportClick() { trackClick("trackMyReportClick"); }
    public static void trackMyWenZhenClick() { trackClick("trackMyWenZhenClick"); }
    public static void trackOperationClick() { trackClick("trackOperationClick"); }
    public static void trackOrderClick() { trackClick("trackOrderClick"); }
    public static void trackOrderMessageClick() { trackClick("trackOrderMessageClick"); }
    public static void trackOtherPushTypeClick() { trackClick("trackOtherPushTypeClick"); }
    public static void trackPersonalDoctorClick() { trackClick("trackPersonalDoctorClick"); }
    /**
     * Each push type has its own event name; trackOtherPushTypeClick records any type without a
     * dedicated method here.
     */
    public static void trackPushType10Click() { trackClick("trackPushType10Click"); }
    public static void trackPushType11Click() { trackClick("trackPushType11Click"); }
    public static void trackPushType6Click() { trackClick("trackPushType6Click"); }
    public static void trackPushType7Click() { trackClick("trackPushType7Click"); }
    public static void trackPushType8Click() { trackClick("trackPushType8Click"); }
    public static void trackPushType9Click() { trackClick("trackPushType9Click"); }
    public static void trackServiceRecordClick() { trackClick("trackServiceRecordClick"); }
    public static void trackSettingClick() { trackClick("trackSettingClick"); }
    /**
     * The shop-section clicks carry no section id, so each section is told apart only by its event
     * name.
     */
    public static void trackShopExamPackage() { trackClick("trackShopExamPackage"); }
    public static void trackShopHealthManagement() { trackClick("trackShopHealthManagement"); }
    public static void trackShopHighEndMedical() { trackClick("trackShopHighEndMedical"); }
    public static void trackShopRecommend() { trackClick("trackShopRecommend"); }
    public static void trackShopSearch() { trackClick("trackShopSearch"); }
    public static void trackTransferClick() { trackClick("trackTransferClick"); }
    /**
     * This is the last wrapper; like the others, it sends an empty property object through
     * trackClick and trackEvent.
     */
    public static void trackUserInfoClick() { trackClick("trackUserInfoClick"); }
}
