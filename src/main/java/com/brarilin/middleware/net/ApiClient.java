/*
 * Wraps the shared JjkApi transport for the older screens' calls. Each public method builds form
 * fields with fields() and hands them to post, or, for the report-list calls, to postVolley or
 * postLoopj. post routes the transport's success to deliver, which reads the reply's envelope and
 * calls the NetCallback hooks by result code, and routes its failure to fail, which calls the
 * error hooks. postVolley and postLoopj reshape the reply for Volley listeners or loopj handlers
 * instead. Several methods only forward to another under a different name, and the paged calls
 * that take an offset turn it into a page number by dividing by the page size.
 */
package com.brarilin.middleware.net;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarilin.entity.AllMemberReportsEntity;
import com.brarilin.entity.PhotoReportsEntity;
import com.brarilin.entity.PushEntity;
import com.brarilin.ui.photo.PhotoReportRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.MainActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older screens' backend calls. Each posts its arguments as form fields to the replacement
 * backend through the program's transport (JjkApi: the user's token in the "token" header, the
 * reply on the main thread) and hands the reply to the callback as JSON text, under the names
 * NetCallback lists. Where the program makes the same call, the same endpoint and field names are
 * used; the older version's own calls (call centre, favorites, accounts with passwords, push
 * registration) have endpoints of their own. The first argument of many calls is the calling
 * screen; it is taken as given and not used.
 */
public class ApiClient {

    /**
     * Created once when the class loads; the class keeps no per-call state, so every screen shares
     * it.
     */
    private static final ApiClient instance = new ApiClient();
    /**
     * Root for the older version's own endpoints, as in BASE + "/account/login"; the other calls
     * use the ready addresses in ApiUrls.
     */
    private static final String BASE = ApiUrls.baseHost + "/api-rest";

    public static ApiClient getInstance() {
        return instance;
    }

    /** Posts the fields to url and hands the reply to callback (see NetCallback). */
    void post(String url, Map<String, Object> fields, final NetCallback callback) {
        // Asks for the reply as a plain String, so deliver, not the transport, decides how it is
        // split into code, message and data.
        JjkApi.getInstance().post(url, fields, null, String.class, false, new ApiCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                deliver(reply, callback);
            }

            @Override
            public void onFailure(String msg) {
                fail(msg, callback);
            }
        });
    }

    /**
     * Splits a reply into the envelope fields jjk_resultCode, jjk_resultMsg and jjk_result, and
     * calls the callback's hooks in a fixed order: the raw-reply hooks first, then the success or
     * failure hooks, then onFinish and onComplete last.
     */
    static void deliver(String reply, NetCallback callback) {
        // A null callback, as sendPush passes, means the reply is dropped without being parsed.
        if (callback == null) {
            return;
        }
        JsonObject envelope;
        // A reply that is not a JSON object (an array, plain text or malformed JSON) goes down
        // fail's path, just as a failed request does.
        try {
            envelope = new JsonParser().parse(reply).getAsJsonObject();
        } catch (RuntimeException e) {
            fail(e.getMessage(), callback);
            return;
        }
        // A reply without a result code counts as success, so a bare object such as {"a":1}
        // reaches the success hooks whole.
        String code = envelope.has("jjk_resultCode") ? envelope.get("jjk_resultCode").getAsString() : NetCodes.SUCCESS;
        String msg = envelope.has("jjk_resultMsg") ? envelope.get("jjk_resultMsg").getAsString() : "";
        // These two hooks get the raw text of every parsed reply before the code is looked at,
        // whatever that code says.
        callback.onResponse(reply);
        callback.onLoginResponse(reply);
        // Result pairs the raw reply with the envelope's message; it goes to onResponse on success
        // or to onFailure on error.
        NetCallback.Result result = new NetCallback.Result(reply, msg);
        // These callbacks also skip onResponse(Result) and every failure hook below, so a
        // non-success code reaches them only inside the reply text.
        if (callback instanceof ResponseCallback2 || callback instanceof ResponseCallback) {
            // these callbacks take every reply whole and read its code themselves
            callback.onSuccess(reply);
            callback.onComplete(reply);
            callback.onUploadSuccess(reply);
        } else if (NetCodes.SUCCESS.equals(code)) {
            // Success passes on only the payload: {"jjk_resultCode":..., "jjk_result":{"n":2}}
            // gives {"n":2}; with no jjk_result, the whole envelope is passed.
            JsonElement data = envelope.has("jjk_result") ? envelope.get("jjk_result") : envelope;
            // toString keeps objects and arrays as JSON text, while getAsString drops the quotes
            // of a string payload ("ok" becomes ok) and gives a number as its text.
            String text = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            callback.onResponse(result);
            // The same payload text goes to each text-taking success hook, in this order.
            callback.onSuccess(text);
            callback.onComplete(text);
            callback.onTaskLoaded(text);
            callback.onUploadSuccess(text);
        } else {
            // Any code other than NetCodes.SUCCESS fires every failure hook with the envelope's
            // message. OnFailure gets false here, where fail passes true, so the callee can tell a
            // reply carrying an error code from a request that produced no reply.
            callback.onFailure(result);
            callback.onFailure(msg);
            callback.onError(msg);
            callback.onTaskError(msg);
            callback.onUploadFailure(msg);
            callback.OnFailure(msg, false);
        }
        // These two run after either branch, so they come last for each parsed reply.
        callback.onFinish();
        callback.onComplete();
    }

    /**
     * Reports a request that produced no usable reply: a transport failure, an unparsable reply or
     * an unreadable upload file. Result then carries a null reply.
     */
    static void fail(String msg, NetCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onFailure(new NetCallback.Result(null, msg));
        // Only these two callback types get onFailure(String) here; the others learn of the
        // failure through onFailure(Result) and the no-argument hooks.
        if (callback instanceof ResponseCallback2 || callback instanceof ResponseCallback) {
            callback.onFailure(msg);
        }
        callback.onError();
        callback.onException();
        callback.onNetworkError();
        callback.onUploadException();
        callback.onUploadError();
        // true marks that no server reply was read; deliver passes false. onFinish and onComplete
        // follow, so the closing hooks fire last on this path too.
        callback.OnFailure(msg, true);
        callback.onFinish();
        callback.onComplete();
    }

    /**
     * Takes alternating names and values, as in fields("page", 0, "pageSize", 1).
     */
    private static Map<String, Object> fields(Object... nameValues) {
        return JjkApi.fields(nameValues);
    }

    // ---------------- account ----------------

    /** Sends an SMS code of the given kind (Register, FindPassword, BindPhone, ...). */
    public void requestVerifyCode(Object tag, String phone, String type, NetCallback callback) {
        // "type" is always "text" here; the kind of code goes under "scene".
        post(ApiUrls.vcodeUrl, fields("phoneNumber", phone, "scene", type, "type", "text"), callback);
    }

    /**
     * Same request as requestVerifyCode; requestNewPhoneVerifyCode below differs only in the type
     * its caller passes.
     */
    public void sendVerifyCode(Object tag, String phone, String type, NetCallback callback) {
        requestVerifyCode(tag, phone, type, callback);
    }

    public void requestNewPhoneVerifyCode(Object tag, String phone, String type, NetCallback callback) {
        requestVerifyCode(tag, phone, type, callback);
    }

    public void loginWithVerifyCode(Object tag, String phone, String password, String vcode, NetCallback callback) {
        // The password and the SMS code go together in one request to the fast-login address.
        post(ApiUrls.fastLoginUrl, fields("phoneNumber", phone, "password", password, "vcode", vcode), callback);
    }

    /** Log-in of an enterprise user by identity card (or account) and password. */
    public void loginByType(Object tag, String loginType, String account, String password, NetCallback callback) {
        // Posted to the older version's own endpoint under BASE, not to an ApiUrls address.
        post(BASE + "/account/login", fields("loginType", loginType, "account", account, "password", password), callback);
    }

    public void register(Object tag, String phone, String password, String vcode, NetCallback callback) {
        // The code from a requestVerifyCode of the Register kind goes in vcode.
        post(BASE + "/account/register", fields("phoneNumber", phone, "password", password, "vcode", vcode), callback);
    }

    public void resetPassword(Object tag, String phone, String vcode, String newPassword, NetCallback callback) {
        post(BASE + "/account/password/reset", fields("phoneNumber", phone, "vcode", vcode, "password", newPassword), callback);
    }

    /**
     * Identifies the account by userId rather than by phone, unlike resetPassword.
     */
    public void modifyPassword(Object tag, String userId, String vcode, String newPassword, NetCallback callback) {
        post(BASE + "/account/password/modify", fields("userId", userId, "vcode", vcode, "password", newPassword), callback);
    }

    public void changePhone(Object tag, String phone, String vcode, String password, NetCallback callback) {
        post(BASE + "/account/phone/change", fields("phoneNumber", phone, "vcode", vcode, "password", password), callback);
    }

    /**
     * Binds the phone together with the person's identity (idNo, idType) in one request.
     */
    public void bindPhone(Object tag, String phone, String vcode, String idNo, String idType, NetCallback callback) {
        post(BASE + "/account/phone/bind", fields("phoneNumber", phone, "vcode", vcode, "idNo", idNo, "idType", idType), callback);
    }

    public void bindWeixinPhone(Object tag, String phone, String vcode, NetCallback callback) {
        post(BASE + "/account/weixin/bindPhone", fields("phoneNumber", phone, "vcode", vcode), callback);
    }

    public void updateNickname(String nickname, NetCallback callback) {
        post(ApiUrls.changeUserInfoUrl, fields("nickName", nickname), callback);
    }

    /** Adds (familyId null) or updates a family member; headImage is the picked image file's path. */
    public void saveFamilyMember(String familyId, String idNo, String idType, String phone, Object sex, String userName,
                                 Object headImage, String vcode, String sickTags, NetCallback callback) {
        // Only headImage's text is sent, not the image's bytes. sex is posted as whatever type the
        // caller holds, and a null familyId or headImage goes on as null.
        post(ApiUrls.identityBindUrl, fields("familyId", familyId, "idNo", idNo, "idType", idType, "phoneNumber", phone,
                "sex", sex, "userName", userName, "headImage", headImage == null ? null : headImage.toString(),
                "vcode", vcode, "sickTags", sickTags), callback);
    }

    public void deleteAddress(String id, NetCallback callback) {
        // Only the address id is sent; the user comes from the token header.
        post(ApiUrls.addressDeleteUrl, fields("id", id), callback);
    }

    // ---------------- push ----------------

    public void uploadRegistrationId(String registrationId, NetCallback callback) {
        // A separate endpoint from uploadChannelId; each sends its single id field.
        post(BASE + "/push/registrationId", fields("registrationId", registrationId), callback);
    }

    public void uploadChannelId(String channelId, NetCallback callback) {
        post(BASE + "/push/channelId", fields("channelId", channelId), callback);
    }

    /** The debug screen's test push: the backend sends it back to this device. */
    public void sendPush(PushEntity push) {
        // No callback is passed, so deliver and fail return at once and the reply is dropped.
        post(BASE + "/push/send", fields("push", push), null);
    }

    // ---------------- messages ----------------

    public void getUnreadCount(NetCallback callback) {
        // Asks the message centre for page 0 with a single item, the smallest page the call can
        // request.
        post(ApiUrls.messageCenterUrl, fields("page", 0, "pageSize", 1), callback);
    }

    // ---------------- doctors and call centre ----------------

    public void requestDoctors(int offset, int pageSize, int type, NetCallback callback) {
        // The offset becomes a page number: offset 40 with pageSize 20 gives page 2. Math.max
        // keeps a pageSize of 0 from dividing by zero (the page is then the offset), while the
        // pageSize field still carries 0.
        post(ApiUrls.doctorListUrl, fields("page", offset / Math.max(pageSize, 1), "pageSize", pageSize, "type", type), callback);
    }

    public void fetchDepartments(NetCallback callback) {
        // No fields; the transport still adds the token header.
        post(ApiUrls.hospitalDepartmentListUrl, fields(), callback);
    }

    public void fetchDoctors(Object departmentId, NetCallback callback) {
        // Uses the doctor-list address with only departmentId set.
        post(ApiUrls.doctorListUrl, fields("departmentId", departmentId), callback);
    }

    public void getDoctorDetail(Object doctorId, NetCallback callback) {
        // Also the doctor-list address, with only doctorId set rather than a separate detail
        // endpoint.
        post(ApiUrls.doctorListUrl, fields("doctorId", doctorId), callback);
    }

    public void getConsultedDoctors(int page, NetCallback callback, int pageSize) {
        // The callback comes before pageSize in this signature, unlike the offset-based calls;
        // page is posted as given.
        post(ApiUrls.accountDoctorsUrl, fields("page", page, "pageSize", pageSize), callback);
    }

    public void requestCallCenterStatus(NetCallback callback) {
        post(BASE + "/callcenter/status", fields(), callback);
    }

    public void requestStatus(NetCallback callback) {
        // Same request as requestCallCenterStatus.
        requestCallCenterStatus(callback);
    }

    public void submitReport(Object tag, String phone, String sickness, Object departmentId, NetCallback callback) {
        post(BASE + "/callcenter/submit", fields("phoneNumber", phone, "sickness", sickness, "departmentId", departmentId), callback);
    }

    public void cancelTask(Object taskId, NetCallback callback) {
        post(BASE + "/callcenter/cancel", fields("taskId", taskId), callback);
    }

    public void requestPayInfo(NetCallback callback) {
        post(BASE + "/callcenter/payInfo", fields(), callback);
    }

    /**
     * The callback comes first here, the task id last.
     */
    public void requestPay(NetCallback callback, Object taskId) {
        post(BASE + "/callcenter/pay", fields("taskId", taskId), callback);
    }

    public void submitEvalute(Object tag, Object consultId, Object starLevel, Object doctorId, NetCallback callback) {
        post(BASE + "/callcenter/evaluate", fields("consultId", consultId, "starLevel", starLevel, "doctorId", doctorId), callback);
    }

    // ---------------- favorites ----------------

    public void addFavorite(Object id, NetCallback callback) {
        post(BASE + "/favorite/add", fields("id", id), callback);
    }

    public void cancelFavorite(Object id, NetCallback callback) {
        // A single id goes under "ids", the same field cancelFavorites fills with a joined list,
        // so one endpoint serves both.
        post(BASE + "/favorite/cancel", fields("ids", id), callback);
    }

    public void cancelFavorites(String[] ids, NetCallback callback) {
        // {"3","7"} becomes "3,7"; an empty array sends an empty string.
        post(BASE + "/favorite/cancel", fields("ids", TextUtils.join(",", ids)), callback);
    }

    /** The user's favorites of one kind ("doctor" or "information"). */
    public void getFavoriteList(String kind, NetCallback callback) {
        // kind is posted under the field name "type".
        post(BASE + "/favorite/list", fields("type", kind), callback);
    }

    public void checkFavorite(Object id, NetCallback callback) {
        post(BASE + "/favorite/check", fields("id", id), callback);
    }

    public void loadFavoriteDetail(Object id, NetCallback callback) {
        // A favorite's detail comes from the information-detail address, not from a favorite
        // endpoint.
        post(ApiUrls.informationDetailUrl, fields("id", id), callback);
    }

    // ---------------- information and lectures ----------------

    public void getInformationList(int offset, int pageSize, NetCallback callback) {
        // Same offset-to-page rule as requestDoctors; any offset below pageSize asks for page 0.
        post(ApiUrls.informationRecordListUrl, fields("page", offset / Math.max(pageSize, 1), "pageSize", pageSize), callback);
    }

    public void loadInformationList(int offset, int pageSize, NetCallback callback) {
        // Same request as getInformationList.
        getInformationList(offset, pageSize, callback);
    }

    public void getHealthLectures(NetCallback callback) {
        // Only the first page is asked for; no page size is sent.
        post(ApiUrls.healthLectureListUrl, fields("page", 0), callback);
    }

    public void requestHealthBanner(NetCallback callback) {
        post(ApiUrls.carouselFigureUrl, fields(), callback);
    }

    // ---------------- health, records, devices ----------------

    public void getHealthHome(String familyUserId, String familyId, NetCallback callback) {
        // familyUserId and familyId choose whose home page data is returned.
        post(ApiUrls.doctorIndexV72Url, fields("familyUserId", familyUserId, "familyId", familyId), callback);
    }

    public void getRecords(String familyUserId, String idType, String idNo, String phone, int page, int pageSize,
                           NetCallback callback) {
        // page is given directly here, unlike getMyRecords, which derives it from an offset.
        post(ApiUrls.reportsWithTimeUrl, fields("familyUserId", familyUserId, "idType", idType, "idNo", idNo,
                "phoneNumber", phone, "page", page, "pageSize", pageSize), callback);
    }

    public void getMyRecords(int offset, int pageSize, NetCallback callback) {
        // Sends only paging fields, unlike getRecords; the offset becomes a page as in
        // requestDoctors.
        post(ApiUrls.reportsWithTimeUrl, fields("page", offset / Math.max(pageSize, 1), "pageSize", pageSize), callback);
    }

    public void getReportDetail(Object tag, String token, Object reportId, NetCallback callback) {
        // The token goes as a form field here, besides the header the transport adds.
        post(ApiUrls.definedReportGetUrl, fields("token", token, "id", reportId), callback);
    }

    /** Deletes pictures of the user's report photos. */
    /** The checkup reports of all the family's members, to a Volley listener (JSON reply). */
    public void getAllMemberReports(Object tag, String token, final Response.Listener<JSONObject> listener,
                                    final Response.ErrorListener errorListener) {
        // Goes through postVolley, so the envelope is not split: the listener gets the whole reply
        // as a JSONObject.
        postVolley(ApiUrls.allFamilyReportsUrl, fields("token", token), JSONObject.class, listener, errorListener);
    }

    /** The checkup reports of all the family's members, to a Volley listener (parsed). */
    public void getAllMemberReportList(Object tag, String token, Response.Listener<AllMemberReportsEntity> listener,
                                       Response.ErrorListener errorListener) {
        // Same request as getAllMemberReports, but Gson fills an AllMemberReportsEntity from the
        // whole reply.
        postVolley(ApiUrls.allFamilyReportsUrl, fields("token", token), AllMemberReportsEntity.class, listener, errorListener);
    }

    /** A page of the user's own (photographed) reports, to a Volley listener. */
    public void getOtherReportList(Object tag, String token, int offset, int pageSize,
                                   final Response.Listener<PhotoReportsEntity> listener, Response.ErrorListener errorListener) {
        // Unlike the other paged calls, offset and pageSize are posted as they are, not turned
        // into a page.
        postVolley(ApiUrls.definedReportGetUrl, fields("token", token, "offset", offset, "pageSize", pageSize),
                PhotoReportsEntity.class, new Response.Listener<PhotoReportsEntity>() {
                    @Override
                    public void onResponse(PhotoReportsEntity response) {
                        // kept where the older health page reads them
                        MainActivity.photoReports.clear();
                        // Cleared before adding, so the shared list holds only the latest page:
                        // after page 2 loads, page 1's items are gone. A null reply or result list
                        // leaves it empty.
                        if (response != null && response.getResults() != null) {
                            MainActivity.photoReports.addAll(response.getResults());
                        }
                        // The listener runs after the shared list is updated, so it can already
                        // read the new items there.
                        if (listener != null) {
                            listener.onResponse(response);
                        }
                    }
                }, errorListener);
    }

    /** A page of the user's own (photographed) reports, to a loopj handler (the reply's bytes). */
    public void getOtherReportList(Object tag, String token, int offset, int pageSize,
                                   AsyncHttpResponseHandler handler, Object extra) {
        // extra is not used; the handler gets the bytes of the whole reply, envelope included.
        postLoopj(ApiUrls.definedReportGetUrl, fields("token", token, "offset", offset, "pageSize", pageSize), handler);
    }

    /** Deletes the user's own reports with these ids (comma separated), to a loopj handler. */
    public void deleteOtherReports(Object tag, String token, String ids, AsyncHttpResponseHandler handler) {
        // Same address as deletePics, but with the token as a field and the reply going to a loopj
        // handler.
        postLoopj(ApiUrls.reportPicDeleteUrl, fields("token", token, "ids", ids), handler);
    }

    /** Posts and hands the whole reply, as type (JSONObject or a Gson bean), to a Volley listener. */
    private <T> void postVolley(String url, Map<String, Object> fields, final Class<T> type,
                                final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        JjkApi.getInstance().post(url, fields, null, String.class, false, new ApiCallback<String>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(String reply) {
                T value;
                try {
                    // A JSONObject is built from the text directly; any other type is filled by
                    // Gson from the whole reply, envelope included.
                    value = type == JSONObject.class ? (T) new JSONObject(reply) : new Gson().fromJson(reply, type);
                } catch (Exception e) {
                    // Calls this callback's own onFailure, so a reply that cannot be parsed
                    // reaches errorListener as a VolleyError carrying the parser's message, like a
                    // transport failure.
                    onFailure(e.getMessage());
                    return;
                }
                if (listener != null) {
                    // A null listener drops the parsed value.
                    listener.onResponse(value);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(msg));
                }
            }
        });
    }

    /** Posts and hands the whole reply's bytes to a loopj handler (status 200), or the failure. */
    private void postLoopj(String url, Map<String, Object> fields, final AsyncHttpResponseHandler handler) {
        // Like post, but the reply skips deliver and goes straight to the loopj handler.
        JjkApi.getInstance().post(url, fields, null, String.class, false, new ApiCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                if (handler != null) {
                    // Status 200 with no headers, since only the body comes back from the
                    // transport; the text is turned back into bytes with the platform's default
                    // charset.
                    handler.onSuccess(200, new Header[0], reply.getBytes());
                }
            }

            @Override
            public void onFailure(String msg) {
                if (handler != null) {
                    // Status 0 and a null body mark a failure with no reply; the message is
                    // wrapped in an IOException for the handler.
                    handler.onFailure(0, new Header[0], null, new IOException(msg));
                }
            }
        });
    }

    public void deletePics(Object tag, List<String> picIds, NetCallback callback) {
        // The ids are joined as "a,b"; no token field is sent, unlike deleteOtherReports.
        post(ApiUrls.reportPicDeleteUrl, fields("ids", TextUtils.join(",", picIds)), callback);
    }

    /**
     * Adds or updates one of the user's own report photos: id, type, title, content and the new
     * picture files (Base64, a JSON list under "files").
     */
    public void uploadReport(PhotoReportRequest request, NetCallback callback) {
        // Every file is read and encoded before any request is made.
        List<String> files = new ArrayList<>();
        try {
            // A null file array counts as no files, so an update with only text fields posts an
            // empty list.
            for (File file : request.getFiles() == null ? new File[0] : request.getFiles()) {
                InputStream in = new FileInputStream(file);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the file.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // NO_WRAP keeps each encoded file as one string with no line breaks.
                files.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            }
        } catch (IOException e) {
            // One unreadable file stops the whole upload: nothing is posted, and the callback
            // hears of it through fail, with OnFailure's flag true.
            fail(e.getMessage(), callback);
            return;
        }
        // files holds the Base64 strings in the same order as request.getFiles().
        post(ApiUrls.definedReportAddUrl, fields("id", request.getId(), "type", request.getType(),
                "title", request.getTitle(), "content", request.getContent(), "files", files), callback);
    }

    public void importMedicalRecord(Object tag, String idType, String idNo, String phone, NetCallback callback) {
        // The person's identity and phone go together in one request.
        post(ApiUrls.importFlagUrl, fields("idType", idType, "idNo", idNo, "phoneNumber", phone), callback);
    }

    public void getWYServiceUrl(String familyUserId, String userName, String phone, String idNo, String type,
                                NetCallback callback) {
        // Sends the person's name, phone and id number with familyUserId; type is posted
        // unchanged.
        post(ApiUrls.weiyiHospitalUrl, fields("familyUserId", familyUserId, "userName", userName, "phoneNumber", phone,
                "idNo", idNo, "type", type), callback);
    }

    public void queryGuahaoType(String familyUserId, NetCallback callback) {
        // Posts only familyUserId, to the user-property address.
        post(ApiUrls.userPropertyUrl, fields("familyUserId", familyUserId), callback);
    }

    public void queryDevices(String idType, String idNo, NetCallback callback) {
        // The device list is asked for by the person's identity (idType, idNo).
        post(BASE + "/device/list", fields("idType", idType, "idNo", idNo), callback);
    }

    public void queryStatistics(String token, String startTime, String endTime, NetCallback callback) {
        // The token is sent as a form field here, along with the time range.
        post(BASE + "/device/statistics", fields("token", token, "startTime", startTime, "endTime", endTime), callback);
    }

    /** The health-house measurements of the given type between two times, by day. */
    public void queryHealthRecords(String type, String startTime, String endTime, NetCallback callback) {
        // Same address as queryStatistics, but with a measurement type in place of a token field.
        post(BASE + "/device/statistics", fields("type", type, "startTime", startTime, "endTime", endTime), callback);
    }

    public void uploadPedometer(String userId, String activityId, String pedometer, NetCallback callback) {
        // userId is sent as familyUserId, and pedometer as the text given.
        post(ApiUrls.dataUploadUrl, fields("familyUserId", userId, "activityId", activityId, "pedometer", pedometer), callback);
    }

    public void queryProductReport(String idType, String idNo, String vcode, String phone, String productId,
                                   NetCallback callback) {
        // Sends the person's identity, phone and code together with the product id.
        post(BASE + "/product/report", fields("idType", idType, "idNo", idNo, "vcode", vcode, "phoneNumber", phone,
                "productId", productId), callback);
    }

    // ---------------- enterprise events ----------------

    public void sendLike(int type, Object groupId, Object activityId, String title, NetCallback callback) {
        // groupId goes under likedUserId.
        post(ApiUrls.activityLikeUrl, fields("type", type, "likedUserId", groupId, "activityId", activityId, "title", title), callback);
    }

    public void receiveGift(Object enterpriseId, Object activityId, Object sessionId, String deviceName, Object questionId,
                            NetCallback callback) {
        // All five ids and the device name go in one request to the question-save address.
        post(ApiUrls.activityQuestionSaveUrl, fields("enterpriseId", enterpriseId, "activityId", activityId, "sessionId", sessionId,
                "deviceName", deviceName, "questionId", questionId), callback);
    }

    // ---------------- shop, orders, coupons ----------------

    public void requestShopHome(Object tag, NetCallback callback) {
        // No fields; the transport still adds the token header.
        post(ApiUrls.productIndexV721Url, fields(), callback);
    }

    public void getProductSubjects(NetCallback callback) {
        post(ApiUrls.productSearchConditionUrl, fields(), callback);
    }

    public void getProductList(String productType, String productSubType, String filterValue, int page, int pageSize,
                               String couponId, NetCallback callback) {
        // productSubType is sent as categoryId and filterValue as filter.
        post(ApiUrls.productListUrl, fields("productType", productType, "categoryId", productSubType, "filter", filterValue,
                "page", page, "pageSize", pageSize, "couponId", couponId), callback);
    }

    /** A page of the user's ordered products (the older "my products"). */
    public void fetchProductList(Object tag, int page, NetCallback callback) {
        // The page size is fixed at 10; page is posted as given.
        post(ApiUrls.orderListUrl, fields("page", page, "pageSize", 10), callback);
    }

    /** The address of a booking web page of the given kind (for example "zzaBookDetail"). */
    public void requestBookingDetail(String kind, NetCallback callback) {
        // kind is sent under serviceKey.
        post(ApiUrls.getServiceUrl, fields("serviceKey", kind), callback);
    }

    public void getServiceCityList(Object productId, NetCallback callback) {
        // One of the older version's own endpoints under BASE, asked by product id.
        post(BASE + "/product/serviceCity", fields("productId", productId), callback);
    }

    public void getOrderDetail(Object orderId, NetCallback callback) {
        post(ApiUrls.orderDetailUrl, fields("orderId", orderId), callback);
    }

    public void getCouponList(NetCallback callback, int page, int pageSize) {
        // Differs from getPassDateCouponList only in the status value: 0 here, 2 there.
        post(ApiUrls.couponListUrl, fields("status", 0, "page", page, "pageSize", pageSize), callback);
    }

    public void getPassDateCouponList(NetCallback callback, int page, int pageSize) {
        post(ApiUrls.couponListUrl, fields("status", 2, "page", page, "pageSize", pageSize), callback);
    }

    public void getCoupons(int offset, int pageSize, NetCallback callback) {
        // No status field here, unlike the two calls above; the offset becomes a page as in
        // requestDoctors.
        post(ApiUrls.couponListUrl, fields("page", offset / Math.max(pageSize, 1), "pageSize", pageSize), callback);
    }

    public void requestCoupons(int offset, int pageSize, NetCallback callback) {
        // Same request as getCoupons.
        getCoupons(offset, pageSize, callback);
    }

    public void requestUsableCoupons(int page, Object status, NetCallback callback) {
        // The page size is fixed at 10, and status is posted as given.
        post(ApiUrls.couponListUrl, fields("status", status, "page", page, "pageSize", 10), callback);
    }

    /** The coupons usable for an order of the given amount (or for the given product). */
    public void getUsableCoupons(String orderMoneyOrProductId, NetCallback callback) {
        // The one argument goes under both orderMoney and productId, so the backend receives the
        // same text in each field.
        post(ApiUrls.couponAvailableSelectedUrl, fields("orderMoney", orderMoneyOrProductId, "productId", orderMoneyOrProductId), callback);
    }

    public void exchangeCoupon(CharSequence code, NetCallback callback) {
        // A CharSequence such as an edit field's text is posted as its String; null stays null.
        post(ApiUrls.couponTakeUrl, fields("couponCode", code == null ? null : code.toString()), callback);
    }
}
