/*
 * Turns each backend call into one blocking HTTP request run on a shared cached thread pool, then
 * hands the outcome back to the main thread through a single Handler. Each endpoint method builds
 * an ordered field map with fields() and passes it to post() for parsed JSON or fetch() for raw
 * bytes. Both of those call send(), which adds the current token, form-encodes the fields and
 * rejects any status but 200. post() can also unwrap a jjk_resultCode/jjk_result envelope before
 * parsing. The Gson, executor and Handler are static and shared by all calls, so concurrent
 * requests may finish and call back in any order.
 */
package com.oblalix.jjk.library.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.entity.AccompanyAppointEntity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.health.BloodPressResultEntity;
import com.oblalix.jjk.entity.health.BloodPressListResultEntity;
import com.oblalix.jjk.entity.health.BloodSugarListResultEntity;
import com.oblalix.jjk.entity.DataPowerEntity;
import com.oblalix.jjk.entity.DataPowerNewestEntity;
import com.oblalix.jjk.entity.GeneIDResultEntity;
import com.oblalix.jjk.health.binddna.GeneticExpressEntity;
import com.oblalix.jjk.entity.health.BloodSugarResultEntity;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.entity.BookCheckupItem;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.BookItemOptionEntity;
import com.oblalix.jjk.entity.BookPersonInfoEntity;
import com.oblalix.jjk.entity.CheckCardResultEntity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.entity.DepartmentEntity;
import com.oblalix.jjk.entity.DoctorListEntity;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.GenesCardResultEntity;
import com.oblalix.jjk.entity.GuahaoAppointEntity;
import com.oblalix.jjk.entity.HmReportEntity;
import com.oblalix.jjk.entity.OperationAppointEntity;
import com.oblalix.jjk.entity.ReqRecommendData;
import com.oblalix.jjk.entity.ResultEntity;
import com.oblalix.jjk.entity.TransferEntity;
import com.oblalix.jjk.entity.UserAllAddressEntity;
import com.oblalix.jjk.user.fragment.UCenterFamilyDetailActSickTagFragment;
import com.oblalix.jjk.entity.HospitalCountEntity;
import com.oblalix.jjk.entity.HospitalEntity;
import com.oblalix.jjk.entity.IMtokenEntity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.NetResultEntity;
import com.oblalix.jjk.entity.OrderCreateResultV6Entity;
import com.oblalix.jjk.entity.OrderPayResultV6Entity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.RecommendDataEntity;
import com.oblalix.jjk.entity.ReviewRecommendEntity;
import com.oblalix.jjk.entity.RongGroupEntity;
import com.oblalix.jjk.entity.RongUserEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.entity.ShareEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.UpDataEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.WYGuahaoEntity;
import com.oblalix.jjk.entity.YiKangReportEntity;
import com.oblalix.jjk.entity.ZZAEntity;
import com.oblalix.jjk.entity.enterprise.ActivityGroupIndexEntity;
import com.oblalix.jjk.entity.enterprise.AverageEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseGroupRankEntity;
import com.oblalix.jjk.entity.enterprise.EnterPriseRankEntity;
import com.oblalix.jjk.entity.enterprise.HistoryEntity;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;
import com.oblalix.jjk.entity.enterprise.PersonTotalEntity;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;
import com.oblalix.jjk.entity.health.HealthLecture;
import com.oblalix.jjk.entity.health.HealthLectureList;
import com.oblalix.jjk.entity.health.HealthPlanEntity;
import com.oblalix.jjk.entity.health.ImportDnaReportEntity;
import com.oblalix.jjk.entity.health.ReqHealthSaleItem;
import com.oblalix.jjk.entity.healthscience.HealthScience;
import com.oblalix.jjk.entity.healthscience.ScenceTopEntity;
import com.oblalix.jjk.entity.shop.IndexBannerEntity;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.library.pay.CreateOrderV6Request;
import com.oblalix.jjk.login.bean.SendLoginTextVeri;
import com.oblalix.jjk.main.bean.AdvertisingBean;
import com.oblalix.jjk.main.bean.AppointmentCodeEntity;
import com.oblalix.jjk.main.bean.CheckVerBean;
import com.oblalix.jjk.main.bean.FlashSaleBean;
import com.oblalix.jjk.main.bean.FlashsaleTabBean;
import com.oblalix.jjk.main.bean.HaoDaiFuIndexUrlBean;
import com.oblalix.jjk.main.bean.HaoDoctorShareInfo;
import com.oblalix.jjk.main.bean.HomeSomeDataBean;
import com.oblalix.jjk.main.bean.HomepageFloatWindowEntity;
import com.oblalix.jjk.main.bean.IMAutoReplyBean;
import com.oblalix.jjk.main.bean.ImportTapReportEntity;
import com.oblalix.jjk.main.bean.IsCheckBean;
import com.oblalix.jjk.main.bean.KFBean;
import com.oblalix.jjk.main.bean.KfChatListBean;
import com.oblalix.jjk.main.bean.RefundFailReasonBean;
import com.oblalix.jjk.main.bean.ScienceTabBean;
import com.oblalix.jjk.main.bean.ShareIsHasBean;
import com.oblalix.jjk.main.bean.ShareUrlBean;
import com.oblalix.jjk.main.bean.ShopMainBean;
import com.oblalix.jjk.main.bean.TimingActivityRemindBean;
import com.oblalix.jjk.main.bean.VipManageEntity;
import com.oblalix.jjk.shop.bean.ShopListBean;
import com.oblalix.jjk.shop.bean.ShopListTypeBean;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalBean;
import com.oblalix.jjk.user.book.bean.BookCreateCodeBean;
import com.oblalix.jjk.user.book.bean.BookNumBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend calls. Each posts its arguments as form fields named like them (objects and
 * lists as JSON text) to its ApiUrls endpoint, with the user's token in the "token" header, and
 * hands the parsed reply to the callback on the main thread. The tag argument identifies the
 * caller; it is taken as given and never used as a Context. A reply whose tag is a screen that is
 * gone (ActivityRegistry) is dropped.
 */
public class JjkApi {

    /**
     * Eagerly built singleton. The class has no instance fields, and all state its methods touch
     * is static, so this object carries nothing of its own.
     */
    private static final JjkApi instance = new JjkApi();
    /**
     * One Gson does both jobs: parsing replies on pool threads and turning non-scalar field values
     * into JSON text inside send(). Many worker threads use it at once.
     */
    private static final Gson gson = new Gson();
    /**
     * A cached pool reuses idle threads and starts a new one whenever all are busy, so there is no
     * cap on concurrent requests. Each post or fetch holds one thread for the whole blocking send,
     * including any time spent waiting out the connect and read timeouts.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper rather than the caller's, so callbacks land on the main thread even
     * when post() is invoked from a background thread. Passing the looper explicitly lets this
     * static field be created on whatever thread first loads the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static JjkApi getInstance() {
        return instance;
    }

    // ---------------- transport ----------------

    /** Form fields from name/value pairs. */
    public static Map<String, Object> fields(Object... nameValues) {
        // LinkedHashMap keeps insertion order, so the form body lists fields in the order they
        // were passed. A repeated name keeps its first position but takes the last value.
        Map<String, Object> fields = new LinkedHashMap<>();
        // Arguments are read in name/value pairs. An odd count makes nameValues[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException. With no arguments the loop never runs and an empty map comes back,
        // which send() still turns into a POST with an empty body.
        for (int i = 0; i < nameValues.length; i += 2) {
            fields.put((String) nameValues[i], nameValues[i + 1]);
        }
        return fields;
    }

    /**
     * Posts the fields to url and hands the reply, parsed as type, to callback. With unwrap the
     * reply's jjk_result is parsed as type instead, and a reply whose code is not "0" goes to
     * onFailure with the reply's text. Type String hands over the reply's text as it is.
     */
    @SuppressWarnings("unchecked")
    public <T> void post(final String url, final Map<String, Object> fields, final Object tag, final Type type,
                         final boolean unwrap, final ApiCallback<T> callback) {
        // Connecting, reading and parsing all run on a pool thread. post() itself returns at once,
        // and the caller learns the outcome only through the callback.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                String failure = null;
                try {
                    // The body is always decoded as UTF-8, whatever charset the server declares in
                    // its headers.
                    String body = new String(send(url, fields), "UTF-8");
                    if (unwrap) {
                        // A body that is not a JSON object, such as an array, plain text or an
                        // HTML error page, makes parse or getAsJsonObject throw. That lands in the
                        // catch below and becomes a failure.
                        JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
                        // Example: {"jjk_resultCode":"0","jjk_result":{...}} passes this test,
                        // while code "1" makes the whole body text the failure message. A reply
                        // with no jjk_resultCode makes get() return null and getAsString() throw
                        // NullPointerException, so it fails through the catch instead.
                        if (!"0".equals(reply.get("jjk_resultCode").getAsString())) {
                            failure = body;
                        }
                        // jjk_result is parsed even when the code has already marked a failure; if
                        // this parse throws, the catch replaces the body text with the exception
                        // message. With code "0" and no jjk_result, the callback receives null
                        // through onSuccess, because Gson returns null for a null element.
                        result = gson.fromJson(reply.get("jjk_result"), type);
                    } else {
                        // String.class skips Gson so callers can take the raw text unchanged. Any
                        // other type is parsed from the whole body, and an empty body parses to
                        // null rather than throwing.
                        result = type == String.class ? body : gson.fromJson(body, type);
                    }
                } catch (IOException | RuntimeException e) {
                    // RuntimeException covers Gson's JsonSyntaxException, the missing-field
                    // NullPointerException and the getAs* errors above. No parse failure therefore
                    // escapes to the pool thread uncaught.
                    result = null;
                    // String.valueOf turns a null message, usual for NullPointerException, into
                    // the text "null". Without it failure would stay null, and the callback would
                    // get onSuccess with a null result instead of onFailure.
                    failure = String.valueOf(e.getMessage());
                }
                // Copied into finals because the anonymous Runnable below can only capture
                // effectively final locals, while result and failure are assigned in several
                // branches.
                final Object parsed = result;
                final String failed = failure;
                // The hop to the main thread is made for failures too, so whatever post() ends
                // with reaches the callback on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The tag is checked at delivery time, not when the request is queued. A
                        // screen that closes while its request is in flight therefore receives
                        // neither onSuccess nor onFailure.
                        if (ActivityRegistry.isGone(tag)) {
                            return;
                        }
                        // Failure takes precedence over a parsed result: an unwrapped reply with a
                        // non-"0" code has a parsed result, but it still goes to onFailure with
                        // the body text.
                        if (failed != null) {
                            callback.onFailure(failed);
                        } else {
                            // Unchecked cast: erasure makes it a no-op here, so a type argument
                            // that does not match T surfaces as a ClassCastException inside the
                            // callback on the main thread.
                            callback.onSuccess((T) parsed);
                        }
                    }
                });
            }
        });
    }

    /** Fetches the bytes at url: posted with the fields, or a GET when fields is null. */
    public void fetch(final String url, final Map<String, Object> fields, final Object tag, final ByteArrayCallback callback) {
        // Same threading and delivery as post(), but the bytes are passed on untouched, with no
        // text decoding, JSON parsing or envelope check.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = null;
                String failure = null;
                try {
                    // A null fields map makes send() skip the body, so the request stays a GET. An
                    // empty map would still turn it into a POST.
                    data = send(url, fields);
                } catch (IOException | RuntimeException e) {
                    // As in post(), String.valueOf keeps failure non-null, so an exception without
                    // a message still reaches onFailure rather than onSuccess with null data.
                    failure = String.valueOf(e.getMessage());
                }
                final byte[] fetched = data;
                final String failed = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same delivery-time tag check as in post().
                        if (ActivityRegistry.isGone(tag)) {
                            return;
                        }
                        if (failed != null) {
                            callback.onFailure(failed);
                        } else {
                            // A 200 reply with an empty body arrives here as a zero-length array,
                            // never as null.
                            callback.onSuccess(fetched);
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocking request shared by post() and fetch(). It must run off the main thread, where
     * Android throws NetworkOnMainThreadException.
     */
    private static byte[] send(String url, Map<String, Object> fields) throws IOException {
        // openConnection does not connect yet, so every setting below has to be made before the
        // output stream or the response is first touched.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts come from ApiUrls. Running out of either throws
            // SocketTimeoutException, an IOException, which the callers report through onFailure.
            connection.setConnectTimeout(ApiUrls.connectTimeout);
            connection.setReadTimeout(ApiUrls.readTimeout);
            // The token is read on every request, so a log-in or log-out takes effect on the next
            // call. With no token the header is left out rather than sent empty.
            String token = UserEntity.getInstance().getmToken();
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("token", token);
            }
            // A null map means a GET with no body, as queryRawUrl uses. Any map, even an empty
            // one, produces a POST.
            if (fields != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    Object value = field.getValue();
                    // Null values are dropped entirely, so the server sees no such field rather
                    // than an empty one. For example, importReport's null familyId is never sent.
                    if (value == null) {
                        continue;
                    }
                    // Scalars are sent as their text: int 2 becomes "2" and true becomes "true".
                    // Anything else, such as a request bean or a List<ReqHealthSaleItem>, is sent
                    // as Gson JSON text in a single field.
                    String text = value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                            ? value.toString() : gson.toJson(value);
                    // Example: fields("page", 1, "status", "0,1") becomes page=1&status=0%2C1.
                    // Only values are URL-encoded, so field names must already be form-safe.
                    form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                            .append(URLEncoder.encode(text, "UTF-8"));
                }
                // setDoOutput(true) is what switches HttpURLConnection from its default GET to
                // POST, and it must come before getOutputStream.
                connection.setDoOutput(true);
                // The declared charset matches the bytes written below, which are UTF-8, as is the
                // percent-encoding URLEncoder produced.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Opening the output stream makes the connection, so an unreachable host or a
                // connect timeout throws here.
                OutputStream out = connection.getOutputStream();
                out.write(form.toString().getBytes("UTF-8"));
                out.close();
            }
            // Only 200 counts as success. Any other status, other 2xx codes included, throws with
            // the code and URL as the text that reaches onFailure, e.g. "HTTP 500 " followed by
            // the URL. The second getResponseCode call returns the already-read code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            // The body is read in full before the finally block disconnects, because the stream
            // cannot be read after disconnect.
            InputStream in = connection.getInputStream();
            byte[] data = readAll(in);
            in.close();
            return data;
        } finally {
            // Runs on success and on every exception, including the status check's, so the
            // connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * Reads until end of stream. read() returns -1 there and does not return 0 for a non-empty
     * buffer, so the > 0 test stops only at the end. Also used for the local image files below.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Chunks of 8192 bytes; the size affects only speed, not the result.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------- log-in ----------------

    public void checkVersion(Object tag, ApiCallback<CheckVerBean> callback) {
        // Empty field map, so this is a POST with an empty body, still carrying the token header
        // when one is set.
        post(ApiUrls.versionCheckUrl, fields(), tag, CheckVerBean.class, false, callback);
    }

    /** Silent log-in with the phone and the code that last logged it in. */
    public void fastLogin(String phone, String fastLoginPwd, Object tag, ApiCallback<LoginEntity> callback) {
        // Unwrapped, so a log-in the server rejects arrives in onFailure with the raw reply text.
        // The endpoint and field names are the same as loginByVcode's; only the meaning of the
        // second argument differs.
        post(ApiUrls.fastLoginUrl, fields("phoneNumber", phone, "vcode", fastLoginPwd), tag, LoginEntity.class, true, callback);
    }

    public void loginByVcode(String phoneNumber, String vcode, Object tag, ApiCallback<LoginEntity> callback) {
        // Identical request to fastLogin: same URL, same field names, same unwrap.
        post(ApiUrls.fastLoginUrl, fields("phoneNumber", phoneNumber, "vcode", vcode), tag, LoginEntity.class, true, callback);
    }

    /** Sends an SMS code (type "text" or "voice") once the captcha is passed. */
    public void sendLoginTextVeri(String captchaToken, String phoneNumber, String scene, String type, Object tag,
                                  ApiCallback<SendLoginTextVeri> callback) {
        // Not unwrapped, so a refused send still reaches onSuccess, and the caller must read the
        // outcome from the parsed bean.
        post(ApiUrls.vcodeUrl, fields("captchaToken", captchaToken, "phoneNumber", phoneNumber, "scene", scene, "type", type),
                tag, SendLoginTextVeri.class, false, callback);
    }

    public void sendVerifyCode(String captchaToken, String phoneNumber, String scene, String type, Object tag,
                               ApiCallback<SendLoginTextVeri> callback) {
        // Alias of sendLoginTextVeri; both names produce the same request.
        sendLoginTextVeri(captchaToken, phoneNumber, scene, type, tag, callback);
    }

    public void submitVCode(String phoneNumber, String vcode, Object tag, ApiCallback<CommonResult> callback) {
        // The CommonResult carries the verdict, since the envelope is not unwrapped here.
        post(ApiUrls.reportImportVcodeVerifyUrl, fields("phoneNumber", phoneNumber, "vcode", vcode), tag, CommonResult.class, false, callback);
    }

    // ---------------- account and family ----------------

    /** Removes the family member (the member's data identifies it). */
    public void addFamilyMember(String familyId, String idNo, String idType, String phoneNumber, String sex, String userName,
                                Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.identityUnbindUrl, fields("familyId", familyId, "idNo", idNo, "idType", idType, "phoneNumber", phoneNumber,
                "sex", sex, "userName", userName), tag, CommonResult.class, false, callback);
    }

    public void updateFamilyMember(String familyId, String userId, String userName, String idType, String idNo, String phoneNumber,
                                   String sex, String age, String nation, Object tag, ApiCallback<UpDataEntity> callback) {
        // All nine values go as text fields in argument order. Any argument left null is omitted
        // from the form rather than sent empty.
        post(ApiUrls.changeUserInfoUrl, fields("familyId", familyId, "userId", userId, "userName", userName, "idType", idType,
                "idNo", idNo, "phoneNumber", phoneNumber, "sex", sex, "age", age, "nation", nation), tag, UpDataEntity.class, false, callback);
    }

    public void deleteAddress(String id, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.addressDeleteUrl, fields("id", id), tag, BaseCommonResult.class, false, callback);
    }

    public void queryIsVip(Object tag, ApiCallback<IsVipEntity> callback) {
        post(ApiUrls.userRoleUrl, fields(), tag, IsVipEntity.class, false, callback);
    }

    public void queryVipManage(String moduleType, Object tag, ApiCallback<VipManageEntity> callback) {
        post(ApiUrls.doctorSubModuleUrl, fields("moduleType", moduleType), tag, VipManageEntity.class, false, callback);
    }

    /** Uploads the image file at path as the user's head image. */
    public void uploadImageFile(String path, ApiCallback<NetResultEntity.UploadResultEntity> callback) {
        // The file is read and Base64-encoded on the calling thread before the request is queued,
        // so a large image holds up the caller; only the upload runs on the pool.
        String file;
        try {
            InputStream in = new FileInputStream(path);
            // NO_WRAP keeps the Base64 text on one line, so no newlines end up inside the form
            // value before URL encoding.
            file = Base64.encodeToString(readAll(in), Base64.NO_WRAP);
            in.close();
        } catch (IOException e) {
            // This failure is reported synchronously on the calling thread, not through the
            // main-thread Handler and without any tag check. A caller on a background thread
            // receives onFailure there.
            callback.onFailure(e.getMessage());
            return;
        }
        // The file name is sent separately from the content, taken from the last path element:
        // /sdcard/a/head.jpg gives head.jpg.
        post(ApiUrls.uploadHeadImgUrl, fields("file", file, "fileName", new File(path).getName()), null,
                NetResultEntity.UploadResultEntity.class, false, callback);
    }

    public void queryUserCommon(String familyUserId, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.userPropertyUrl, fields("familyUserId", familyUserId), tag, CommonResult.class, false, callback);
    }

    // ---------------- home ----------------

    public void getFloatWindow(String type, Object tag, ApiCallback<HomepageFloatWindowEntity> callback) {
        post(ApiUrls.floatWindowByTypeUrl, fields("type", type), tag, HomepageFloatWindowEntity.class, false, callback);
    }

    public void queryHomepageFloatWindow(String type, Object tag, ApiCallback<HomepageFloatWindowEntity> callback) {
        // Alias of getFloatWindow; both names produce the same request.
        getFloatWindow(type, tag, callback);
    }

    public void loadOpenAdvertising(Object tag, ApiCallback<AdvertisingBean> callback) {
        post(ApiUrls.openAppInfoUrl, fields(), tag, AdvertisingBean.class, false, callback);
    }

    public void queryHaoDaiFuIndex(Object tag, ApiCallback<HaoDaiFuIndexUrlBean> callback) {
        post(ApiUrls.haodfHomePageUrl, fields(), tag, HaoDaiFuIndexUrlBean.class, false, callback);
    }

    public void queryHomeSomeData(String familyId, Object tag, ApiCallback<HomeSomeDataBean> callback) {
        post(ApiUrls.doctorIndexV72Url, fields("familyId", familyId), tag, HomeSomeDataBean.class, false, callback);
    }

    public void queryIndexBanners(Object tag, ApiCallback<IndexBannerEntity> callback) {
        post(ApiUrls.carouselFigureUrl, fields(), tag, IndexBannerEntity.class, false, callback);
    }

    public void queryServiceConfig(ApiCallback<ServiceConfigItemEntity[]> callback) {
        // Unwrapped and parsed as an array type, so the callback receives the elements of
        // jjk_result's JSON array directly. No tag is passed for this call.
        post(ApiUrls.allServiceUrl, fields(), null, ServiceConfigItemEntity[].class, true, callback);
    }

    /** The member's health home page; jjk_result is encrypted. */
    public void requestSignedUserInfo(String userId, String familyId, Object tag,
                                      ApiCallback<BaseCommonResult.StringCommonResult> callback) {
        // The reply stays a StringCommonResult; nothing here decodes its encrypted payload.
        post(ApiUrls.doctorIndexUrl, fields("userId", userId, "familyId", familyId), tag,
                BaseCommonResult.StringCommonResult.class, false, callback);
    }

    // ---------------- chat ----------------

    public void queryDoctorDetail(String doctorId, ApiCallback<DoctorListEntity> callback) {
        post(ApiUrls.doctorListUrl, fields("doctorId", doctorId), null, DoctorListEntity.class, false, callback);
    }

    public void queryIMAutoReply(String kfId, String uniqueKey, Object tag, ApiCallback<IMAutoReplyBean> callback) {
        post(ApiUrls.customServiceAutoReplyUrl, fields("kfId", kfId, "uniqueKey", uniqueKey), tag, IMAutoReplyBean.class, false, callback);
    }

    public void queryImToken(String userType, String channel, String idCard, ApiCallback<IMtokenEntity> callback) {
        // Unwrapped: a non-"0" code goes to onFailure with the whole reply text, even though a
        // token object was parsed.
        post(ApiUrls.imTokenUrl, fields("userType", userType, "channel", channel, "idCard", idCard), null, IMtokenEntity.class, true, callback);
    }

    public void queryKfInfo(String kfId, String uniqueKey, Object tag, ApiCallback<KFBean> callback) {
        post(ApiUrls.customerServiceImTokenUrl, fields("kfId", kfId, "uniqueKey", uniqueKey), tag, KFBean.class, false, callback);
    }

    public void queryKfChatList(Object tag, ApiCallback<KfChatListBean> callback) {
        post(ApiUrls.customerServiceChatListUrl, fields(), tag, KfChatListBean.class, false, callback);
    }

    public void queryRongGroup(String groupId, ApiCallback<RongGroupEntity.RongGroupResultEntity> callback) {
        post(ApiUrls.rongyunGroupUrl, fields("groupId", groupId), null, RongGroupEntity.RongGroupResultEntity.class, false, callback);
    }

    public void queryRongUser(String rongyunId, ApiCallback<RongUserEntity.RongUserResultEntity> callback) {
        post(ApiUrls.rongyunIdLookupUrl, fields("rongyunId", rongyunId), null, RongUserEntity.RongUserResultEntity.class, false, callback);
    }

    // ---------------- messages ----------------

    public void queryMessageList(String pushType, int page, int pageSize, Object tag,
                                 ApiCallback<MessageEntity.MessageEntityResult> callback) {
        post(ApiUrls.messageCenterUrl, fields("pushType", pushType, "page", page, "pageSize", pageSize), tag,
                MessageEntity.MessageEntityResult.class, false, callback);
    }

    public void getMessageList(String pushType, int page, int pageSize, Object tag,
                               ApiCallback<MessageEntity.MessageEntityResult> callback) {
        // Alias of queryMessageList; both names produce the same request.
        queryMessageList(pushType, page, pageSize, tag, callback);
    }

    // ---------------- checkup booking ----------------

    public void queryBookCity(String userId, Object tag, ApiCallback<BookCityEntity.BookCityResult> callback) {
        post(ApiUrls.bookCityListUrl, fields("userId", userId), tag, BookCityEntity.BookCityResult.class, false, callback);
    }

    public void queryBookCheckupItems(String userId, Object tag, ApiCallback<BookCheckupItem.BookCheckupItemResult> callback) {
        post(ApiUrls.bookListUrl, fields("userId", userId), tag, BookCheckupItem.BookCheckupItemResult.class, false, callback);
    }

    public void queryBookCheckup(String userId, String bookId, Object tag, ApiCallback<BookCheckupEntity.BookCheckupResult> callback) {
        post(ApiUrls.bookDetailUrl, fields("userId", userId, "bookId", bookId), tag, BookCheckupEntity.BookCheckupResult.class, false, callback);
    }

    public void getRecommendData(Object tag, ApiCallback<RecommendDataEntity.RecommendDataResultEntity> callback) {
        post(ApiUrls.bookParentsRecommendUrl, fields(), tag, RecommendDataEntity.RecommendDataResultEntity.class, false, callback);
    }

    /** The examinee of a check id (scanned) and name. */
    public void queryBookPersonInfo(String userId, String sglcheckId, String checkUserName, Object tag,
                                    ApiCallback<BookPersonInfoEntity.BookPersonInfoResult> callback) {
        post(ApiUrls.bookPersonBySglcheckUrl, fields("userId", userId, "sglcheckId", sglcheckId, "checkUserName", checkUserName), tag,
                BookPersonInfoEntity.BookPersonInfoResult.class, false, callback);
    }

    /** The examinee of an id card and phone. */
    public void submitBookPersonInfo(String userId, String idType, String userName, String idCard, String cityId, String checkUserName,
                                     String mobile, Object tag, ApiCallback<BookPersonInfoEntity.BookPersonInfoResult> callback) {
        post(ApiUrls.bookPersonByPhoneUrl, fields("userId", userId, "idType", idType, "userName", userName, "idCard", idCard,
                "cityId", cityId, "checkUserName", checkUserName, "mobile", mobile), tag,
                BookPersonInfoEntity.BookPersonInfoResult.class, false, callback);
    }

    public void submitBookItemOrder(String userId, String orderType, String orderCode, String sglcheckId, String checkUserName,
                                    String checkUserIdType, String checkUserIdNo, String sex, String birthDate, String isMarry,
                                    String checkUserMobile, String checkCityId, String ethnic, Object tag,
                                    ApiCallback<BookItemOptionEntity.BookItemOptionResult> callback) {
        // All thirteen values go as separate text fields in argument order, and any left null are
        // dropped from the form.
        post(ApiUrls.bookWritePersonUrl, fields("userId", userId, "orderType", orderType, "orderCode", orderCode, "sglcheckId", sglcheckId,
                "checkUserName", checkUserName, "checkUserIdType", checkUserIdType, "checkUserIdNo", checkUserIdNo, "sex", sex,
                "birthDate", birthDate, "isMarry", isMarry, "checkUserMobile", checkUserMobile, "checkCityId", checkCityId,
                "ethnic", ethnic), tag, BookItemOptionEntity.BookItemOptionResult.class, false, callback);
    }

    /** The check units for the chosen group (the BookWriteGroupEntity is sent whole). */
    public void queryCheckUnitItems(Object group, Object tag, ApiCallback<CheckUnitEntity.CheckUnitItemResult> callback) {
        // group is typed Object, so send() serialises a bean into one JSON field. A String passed
        // here would instead be sent as its raw text.
        post(ApiUrls.bookWriteGroupUrl, fields("group", group), tag, CheckUnitEntity.CheckUnitItemResult.class, false, callback);
    }

    public void queryCheckUnitsNearby(String longitude, String latitude, String cityId, int page, int pageSize, Object tag,
                                      ApiCallback<CheckUnitEntity.CheckUnitItemResult> callback) {
        // The coordinates are strings and go exactly as the caller formatted them. page and
        // pageSize are ints and go as decimal text.
        post(ApiUrls.bookDeptByDistanceUrl, fields("longitude", longitude, "latitude", latitude, "cityId", cityId, "page", page,
                "pageSize", pageSize), tag, CheckUnitEntity.CheckUnitItemResult.class, false, callback);
    }

    public void queryBookCheckHospital(String cityCode, Object tag, ApiCallback<BookCheckHospitalBean> callback) {
        post(ApiUrls.registrationCheckHospitalUrl, fields("cityCode", cityCode), tag, BookCheckHospitalBean.class, false, callback);
    }

    public void queryBookNum(String hospitalCode, Object tag, ApiCallback<BookNumBean> callback) {
        post(ApiUrls.registrationBookNumUrl, fields("hospitalCode", hospitalCode), tag, BookNumBean.class, false, callback);
    }

    public void createBookCode(String userName, String idType, String idNumber, String mobile, String cityName, String cityCode,
                               String raceCode, String birthday, String sex, String marriage, String jjkBookCode, String recordId,
                               Object tag, ApiCallback<BookCreateCodeBean> callback) {
        post(ApiUrls.registrationCreateCodeUrl, fields("userName", userName, "idType", idType, "idNumber", idNumber, "mobile", mobile,
                "cityName", cityName, "cityCode", cityCode, "raceCode", raceCode, "birthday", birthday, "sex", sex,
                "marriage", marriage, "jjkBookCode", jjkBookCode, "recordId", recordId), tag, BookCreateCodeBean.class, false, callback);
    }

    /** Books the unit on bookDate (yyyyMMddHHmmss). */
    public void submitBookHospitalOrder(String hospitalOrderId, String jjkBookCode, String bookDate, String medicalPackage,
                                        String unitId, String unitName, String recordId, Object tag,
                                        ApiCallback<BaseCommonResult> callback) {
        // bookDate is sent unchanged; nothing here checks its format.
        post(ApiUrls.registrationBookServerUrl, fields("hospitalOrderId", hospitalOrderId, "jjkBookCode", jjkBookCode,
                "bookDate", bookDate, "medicalPackage", medicalPackage, "unitId", unitId, "unitName", unitName, "recordId", recordId),
                tag, BaseCommonResult.class, false, callback);
    }

    public void updateBookAppointment(String jjkBookCode, String bookDate, String recordId, Object tag,
                                      ApiCallback<BaseCommonResult> callback) {
        // Reschedules using the same bookDate text format as submitBookHospitalOrder, keyed by
        // jjkBookCode and recordId.
        post(ApiUrls.registrationUpdateBookTimeUrl, fields("jjkBookCode", jjkBookCode, "bookDate", bookDate, "recordId", recordId),
                tag, BaseCommonResult.class, false, callback);
    }

    public void cancelBookCheckup(String jjkBookCode, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.registrationCancelBookUrl, fields("jjkBookCode", jjkBookCode), tag, BaseCommonResult.class, false, callback);
    }

    public void queryBookCodeStatus(String jjkBookCode, Object tag, ApiCallback<BaseCommonResult> callback) {
        cancelBookCheckup(jjkBookCode, tag, callback);
    }

    public void queryIsCheck(Object tag, ApiCallback<IsCheckBean> callback) {
        post(ApiUrls.commonUrl, fields(), tag, IsCheckBean.class, false, callback);
    }

    public void queryZzaServers(String serviceKey, Object tag, ApiCallback<ZZAEntity.ZZAServerEntity[]> callback) {
        // Unwrapped array type, as in queryServiceConfig: the callback gets jjk_result's elements.
        post(ApiUrls.getServiceUrl, fields("serviceKey", serviceKey), tag, ZZAEntity.ZZAServerEntity[].class, true, callback);
    }

    // ---------------- hospital registration ----------------

    public void queryHospitalCount(String provinceId, Object tag, ApiCallback<HospitalCountEntity.HospitalCountResult> callback) {
        post(ApiUrls.hospitalCityListUrl, fields("provinceId", provinceId), tag, HospitalCountEntity.HospitalCountResult.class, false, callback);
    }

    public void queryHospitals(String provinceId, String cityId, int page, int pageSize, Object tag,
                               ApiCallback<HospitalEntity.HospitalItemResult> callback) {
        // The two ids narrow the list, and a null id is simply left out of the form. Paging ints
        // go as decimal text.
        post(ApiUrls.hospitalListUrl, fields("provinceId", provinceId, "cityId", cityId, "page", page, "pageSize", pageSize), tag,
                HospitalEntity.HospitalItemResult.class, false, callback);
    }

    public void searchHospitals(String keyword, int page, int pageSize, Object tag, ApiCallback<HospitalEntity.HospitalItemResult> callback) {
        post(ApiUrls.hospitalOrDeptListUrl, fields("keyword", keyword, "page", page, "pageSize", pageSize), tag,
                HospitalEntity.HospitalItemResult.class, false, callback);
    }

    public void queryDepartments(String hospitalId, Object tag, ApiCallback<DepartmentEntity.DepartmentItemResult> callback) {
        post(ApiUrls.hospitalDepartmentListUrl, fields("hospitalId", hospitalId), tag, DepartmentEntity.DepartmentItemResult.class, false, callback);
    }

    public void queryWyGuahao(String familyUserId, String userName, String phoneNumber, String idNo, String type, Object tag,
                              ApiCallback<WYGuahaoEntity> callback) {
        post(ApiUrls.weiyiHospitalUrl, fields("familyUserId", familyUserId, "userName", userName, "phoneNumber", phoneNumber,
                "idNo", idNo, "type", type), tag, WYGuahaoEntity.class, false, callback);
    }

    public void submitAccompanyAppoint(AccompanyAppointEntity appointment, Object tag, ApiCallback<BaseCommonResult> callback) {
        // The appointment entity is serialised whole by Gson into one JSON field named
        // appointment.
        post(ApiUrls.companionDiagnosticsAddUrl, fields("appointment", appointment), tag, BaseCommonResult.class, false, callback);
    }

    public void queryAccompanyAppoints(int page, int pageSize, Object tag,
                                       ApiCallback<AccompanyAppointEntity.AccompanyAppointItemResult> callback) {
        post(ApiUrls.companionDiagnosticsListUrl, fields("page", page, "pageSize", pageSize), tag,
                AccompanyAppointEntity.AccompanyAppointItemResult.class, false, callback);
    }

    // ---------------- reports and records ----------------

    /** The checkup reports of an examinee; jjk_result is encrypted. */
    public void submitCheckupUser(String idType, String idNo, String phoneNumber, String userName,
                                  ApiCallback<BaseCommonResult.StringCommonResult> callback) {
        // The reply stays a StringCommonResult; nothing here decodes jjk_result.
        post(ApiUrls.reportsWithTimeUrl, fields("idType", idType, "idNo", idNo, "phoneNumber", phoneNumber, "userName", userName), null,
                BaseCommonResult.StringCommonResult.class, false, callback);
    }

    public void queryPostIsNewReport(String sglCheckId, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.reportsUpdateNewFlagUrl, fields("sglCheckId", sglCheckId), tag, CommonResult.class, false, callback);
    }

    public void queryExceptionInfo(String idType, String idNo, String phoneNumber, ApiCallback<ExceptionEntity> callback) {
        // Unwrapped: ExceptionEntity is parsed from jjk_result, and a non-"0" code gives onFailure
        // with the reply text.
        post(ApiUrls.userAbnormalItemUrl, fields("idType", idType, "idNo", idNo, "phoneNumber", phoneNumber), null,
                ExceptionEntity.class, true, callback);
    }

    public void queryHealthAbnormalSale(String userId, String familyId, Object tag,
                                        ApiCallback<HealthAbnormalSaleData.HealthAbnormalSaleDataResult> callback) {
        post(ApiUrls.abnormalityTracedUrl, fields("userId", userId, "familyId", familyId), tag,
                HealthAbnormalSaleData.HealthAbnormalSaleDataResult.class, false, callback);
    }

    public void queryGenesCard(ApiCallback<GenesCardResultEntity> callback, String userTel) {
        // Argument order differs from most calls here: the callback comes first, then the phone
        // number.
        post(ApiUrls.userGensUrl, fields("userTel", userTel), null, GenesCardResultEntity.class, false, callback);
    }

    public void queryCheckCard(ApiCallback<CheckCardResultEntity> callback) {
        // Built from secondaryHost plus a fixed path instead of a full ApiUrls constant, so it
        // follows whichever host secondaryHost names.
        post(ApiUrls.secondaryHost + "/api-rest/checkCard/list", fields(), null, CheckCardResultEntity.class, false, callback);
    }

    public void queryYiKangReport(ApiCallback<YiKangReportEntity.YiKangReportResult> callback) {
        // Sends an empty form. queryReports posts to the same endpoint with the examinee's
        // identity fields.
        post(ApiUrls.yikangReportListUrl, fields(), null, YiKangReportEntity.YiKangReportResult.class, false, callback);
    }

    public void queryTapReportPdf(String guideBarCode, Object tag, ApiCallback<ImportTapReportEntity> callback) {
        post(ApiUrls.tapGetUrl, fields("guideBarCode", guideBarCode), tag, ImportTapReportEntity.class, false, callback);
    }

    /** The bytes at an address given by an earlier reply. */
    public void queryRawUrl(String url, Object tag, ByteArrayCallback callback) {
        // Null fields make this a GET. The address is used exactly as given, so it must be
        // absolute and already encoded.
        fetch(url, null, tag, callback);
    }

    /** The report as a PDF; sign authenticates the request. */
    public void submitReportSign(String sglCheckId, String time, String sign, Object tag, ByteArrayCallback callback) {
        // The three fields are POSTed, but the reply comes back as raw bytes through fetch(), with
        // no JSON parsing or envelope check.
        fetch(ApiUrls.reportExportUrl, fields("sglCheckId", sglCheckId, "time", time, "sign", sign), tag, callback);
    }

    public void importDnaReport(String familyName, String phoneNumber, String vcode, String familyId, Object tag,
                                ApiCallback<ImportDnaReportEntity> callback) {
        post(ApiUrls.meiyinImportReportUrl, fields("familyName", familyName, "phoneNumber", phoneNumber, "vcode", vcode,
                "familyId", familyId), tag, ImportDnaReportEntity.class, false, callback);
    }

    public void getHealthPlanList(String userId, String familyId, Object tag, ApiCallback<HealthPlanEntity.HealthPlanEntityResult> callback) {
        post(ApiUrls.healthPlanListUrl, fields("userId", userId, "familyId", familyId), tag,
                HealthPlanEntity.HealthPlanEntityResult.class, false, callback);
    }

    public void submitBloodPressure(String userId, String hVal, String lVal, Object tag, ApiCallback<BloodPressResultEntity> callback) {
        // The readings are strings and are sent as typed, with systolic and diastolic in separate
        // fields.
        post(ApiUrls.bloodPressureAddUrl, fields("userId", userId, "hVal", hVal, "lVal", lVal), tag, BloodPressResultEntity.class, false, callback);
    }

    public void submitBloodSugar(String userId, String val, String recordPeriod, Object tag, ApiCallback<BloodSugarResultEntity> callback) {
        post(ApiUrls.bloodSugarAddUrl, fields("userId", userId, "val", val, "recordPeriod", recordPeriod), tag,
                BloodSugarResultEntity.class, false, callback);
    }

    /** The user's blood pressure records taken between two times (ms as text), newest first. */
    public void getBloodPressList(String userId, String startTime, String endTime, Object tag, ApiCallback<BloodPressListResultEntity> callback) {
        // This overload and the paged one share the endpoint. Java picks between them by argument
        // types, two Strings here against two ints, and they send different fields:
        // startTime/endTime against offset/pageSize.
        post(ApiUrls.bloodPressureAllUrl, fields("userId", userId, "startTime", startTime, "endTime", endTime), tag,
                BloodPressListResultEntity.class, false, callback);
    }

    /** One page of the user's blood pressure records, newest first. */
    public void getBloodPressList(String userId, int offset, int pageSize, Object tag, ApiCallback<BloodPressListResultEntity> callback) {
        // Sends offset and pageSize as decimal text, with no time-range fields.
        post(ApiUrls.bloodPressureAllUrl, fields("userId", userId, "offset", offset, "pageSize", pageSize), tag,
                BloodPressListResultEntity.class, false, callback);
    }

    public void getBloodSugarList(String userId, String startTime, String endTime, Object tag, ApiCallback<BloodSugarListResultEntity> callback) {
        // Same overload split as getBloodPressList: a time range here, offset and pageSize in the
        // int overload.
        post(ApiUrls.bloodSugarAllUrl, fields("userId", userId, "startTime", startTime, "endTime", endTime), tag,
                BloodSugarListResultEntity.class, false, callback);
    }

    public void getBloodSugarList(String userId, int offset, int pageSize, Object tag, ApiCallback<BloodSugarListResultEntity> callback) {
        // Paged form of getBloodSugarList, sharing its endpoint.
        post(ApiUrls.bloodSugarAllUrl, fields("userId", userId, "offset", offset, "pageSize", pageSize), tag,
                BloodSugarListResultEntity.class, false, callback);
    }

    /** The latest data analysis of an item type (DataPowerEntity.ITEM_TYPE_*). */
    public void getDataPowerNewest(String itemType, Object tag, ApiCallback<DataPowerNewestEntity.DataPowerNewestResultEntity> callback) {
        post(ApiUrls.dataPowerNewestUrl, fields("itemType", itemType), tag, DataPowerNewestEntity.DataPowerNewestResultEntity.class, false, callback);
    }

    /** One page (from 1) of the data analyses of a time type and an item type. */
    public void getDataPowerList(String timeType, String itemType, int page, int pageSize, Object tag,
                                 ApiCallback<DataPowerEntity.DataPowerListResultEntity> callback) {
        post(ApiUrls.dataPowerListUrl, fields("timeType", timeType, "itemType", itemType, "page", page, "pageSize", pageSize), tag,
                DataPowerEntity.DataPowerListResultEntity.class, false, callback);
    }

    // ---------------- gene sample kits ----------------

    /** Whether a sample kit code can be bound. */
    public void checkGeneCode(String gensCode, Object tag, ApiCallback<BaseCommonResult> callback) {
        // Not unwrapped; the verdict is read from the BaseCommonResult.
        post(ApiUrls.gensVerifyCodeUrl, fields("gensCode", gensCode), tag, BaseCommonResult.class, false, callback);
    }

    /** The binding of a kit (by its binding or card id). */
    public void getGeneBindInfo(String id, Object tag, ApiCallback<GeneIDResultEntity> callback) {
        post(ApiUrls.gensBindInfoUrl, fields("id", id), tag, GeneIDResultEntity.class, false, callback);
    }

    /**
     * Binds a kit to a person (id empty for a new binding), and, with a courier and its waybill
     * number, records the sample as sent back. isOwner is 1 when the account holder binds for himself.
     */
    public void bindGeneInfo(String id, String userName, int userSex, String userNation, String userAge, String idType,
                             String idNo, String phoneNumber, String gensCode, String expressNo, String expressId, int isOwner,
                             Object tag, ApiCallback<? super GeneIDResultEntity> callback) {
        // userSex and isOwner are ints and go as decimal text. The courier fields are dropped when
        // null, so a binding without a return shipment sends neither. The callback may be typed
        // for any supertype of GeneIDResultEntity.
        post(ApiUrls.gensConfirmBindUrl, fields("id", id, "userName", userName, "userSex", userSex, "userNation", userNation,
                "userAge", userAge, "idType", idType, "idNo", idNo, "phoneNumber", phoneNumber, "gensCode", gensCode,
                "expressNo", expressNo, "expressId", expressId, "isOwner", isOwner), tag, GeneIDResultEntity.class, false, callback);
    }

    /** Records that the sample of a binding is collected. */
    public void updateBindStep(String id, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.gensUpdateStatusUrl, fields("id", id), tag, BaseCommonResult.class, false, callback);
    }

    /** The couriers a sample can be sent back with. */
    public void getExpressList(Object tag, ApiCallback<List<GeneticExpressEntity>> callback) {
        // A TypeToken subclass carries List<GeneticExpressEntity> to Gson, which a class literal
        // cannot express. With unwrap, the list is read from jjk_result.
        post(ApiUrls.logisticsListUrl, fields(), tag, new TypeToken<List<GeneticExpressEntity>>() {
        }.getType(), true, callback);
    }

    // ---------------- steps and enterprise activities ----------------

    /** Uploads the pedometer data (a JSON list of PedometerVo). */
    public void submitPedometerAndroid(String familyUserId, String pedometer, Object tag, ApiCallback<BaseCommonResult> callback) {
        // pedometer is already JSON text. Being a String, it is sent as is and not serialised
        // again by Gson.
        post(ApiUrls.dataUploadUrl, fields("familyUserId", familyUserId, "pedometer", pedometer), tag, BaseCommonResult.class, false, callback);
    }

    public void queryMyMotion(String familyUserId, Object tag, ApiCallback<MyMotionEntity> callback) {
        post(ApiUrls.personStepUrl, fields("familyUserId", familyUserId), tag, MyMotionEntity.class, false, callback);
    }

    public void getPersonRankList(String activityId, String type, String page, String pageSize, Object tag,
                                  ApiCallback<PersonTotalEntity> callback) {
        // page and pageSize are Strings here, unlike most paged calls, but they reach the form as
        // the same text either way.
        post(ApiUrls.personalRankListUrl, fields("activityId", activityId, "type", type, "page", page, "pageSize", pageSize), tag,
                PersonTotalEntity.class, false, callback);
    }

    public void likePerson(String activityId, String likedUserId, String type, String joinType, Object tag,
                           ApiCallback<CommonResult> callback) {
        post(ApiUrls.activityLikeUrl, fields("activityId", activityId, "likedUserId", likedUserId, "type", type, "joinType", joinType),
                tag, CommonResult.class, false, callback);
    }

    public void queryEnterpriseGroupRank(String activityId, int page, int pageSize, Object tag,
                                         ApiCallback<EnterPriseGroupRankEntity.EnterPriseGroupRankResult> callback) {
        post(ApiUrls.groupRankingListUrl, fields("activityId", activityId, "page", page, "pageSize", pageSize), tag,
                EnterPriseGroupRankEntity.EnterPriseGroupRankResult.class, false, callback);
    }

    public void queryEnterpriseRank(String activityId, String groupId, int page, int pageSize, Object tag,
                                    ApiCallback<EnterPriseRankEntity.EnterPriseRankResult> callback) {
        post(ApiUrls.groupMemberRankUrl, fields("activityId", activityId, "groupId", groupId, "page", page, "pageSize", pageSize), tag,
                EnterPriseRankEntity.EnterPriseRankResult.class, false, callback);
    }

    public void queryGroupAverageSteps(String activityId, String groupId, String page, String pageSize, Object tag,
                                       ApiCallback<AverageEntity> callback) {
        // Same fields as queryGroupParticipation; only the endpoint differs.
        post(ApiUrls.avgStepNumberListUrl, fields("activityId", activityId, "groupId", groupId, "page", page, "pageSize", pageSize), tag,
                AverageEntity.class, false, callback);
    }

    public void queryGroupParticipation(String activityId, String groupId, String page, String pageSize, Object tag,
                                        ApiCallback<AverageEntity> callback) {
        // Same fields as queryGroupAverageSteps, posted to the participation endpoint.
        post(ApiUrls.attendPercentListUrl, fields("activityId", activityId, "groupId", groupId, "page", page, "pageSize", pageSize), tag,
                AverageEntity.class, false, callback);
    }

    public void queryHistory(String page, String pageSize, Object tag, ApiCallback<HistoryEntity> callback) {
        post(ApiUrls.activityListUrl, fields("page", page, "pageSize", pageSize), tag, HistoryEntity.class, false, callback);
    }

    /** Chooses the activity's step source: "2" Mi band, "3" phone. */
    public void setActivitySwitch(String activityId, String device, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.switchDeviceUrl, fields("activityId", activityId, "device", device), tag, CommonResult.class, false, callback);
    }

    /** The Mi account authorisation page, if the user has not authorised it. */
    public void queryUserRecord(String userId, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.xiaomiAuthCheckUrl, fields("userId", userId), tag, CommonResult.class, false, callback);
    }

    /** Unbinds the Mi band. */
    public void queryUserBase(String userId, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.xiaomiUnbindUrl, fields("userId", userId), tag, BaseCommonResult.class, false, callback);
    }

    // ---------------- mall and cart ----------------

    public void getShopMainData(Object tag, ApiCallback<ShopMainBean> callback) {
        post(ApiUrls.productIndexV721Url, fields(), tag, ShopMainBean.class, false, callback);
    }

    public void queryShopProducts(String productType, String categoryId, String regionId, String sortId, String keyword, int page,
                                  int pageSize, String tagId, Object tag, ApiCallback<ShopListBean> callback) {
        // Eight filters go as separate fields, and any null filter is left out of the form. page
        // and pageSize are ints.
        post(ApiUrls.productListUrl, fields("productType", productType, "categoryId", categoryId, "regionId", regionId, "sortId", sortId,
                "keyword", keyword, "page", page, "pageSize", pageSize, "tagId", tagId), tag, ShopListBean.class, false, callback);
    }

    public void getShopList(String productType, String categoryId, String regionId, String sortId, String keyword, int page,
                            int pageSize, String tagId, Object tag, ApiCallback<ShopListBean> callback) {
        // Alias of queryShopProducts; both names produce the same request.
        queryShopProducts(productType, categoryId, regionId, sortId, keyword, page, pageSize, tagId, tag, callback);
    }

    public void queryShopListType(String productType, Object tag, ApiCallback<ShopListTypeBean> callback) {
        post(ApiUrls.productSearchConditionUrl, fields("productType", productType), tag, ShopListTypeBean.class, false, callback);
    }

    public void getShopTypeList(String productType, Object tag, ApiCallback<ShopListTypeBean> callback) {
        // Alias of queryShopListType; both names produce the same request.
        queryShopListType(productType, tag, callback);
    }

    public void queryShopListByColumn(int columnId, Object tag, ApiCallback<ShopListBean> callback) {
        post(ApiUrls.columnProductUrl, fields("columnId", columnId), tag, ShopListBean.class, false, callback);
    }

    public void queryProductDetail(String productId, Object tag, ApiCallback<ProductEntity.ProductListItemResultEntity> callback) {
        post(ApiUrls.productV9OneUrl, fields("productId", productId), tag, ProductEntity.ProductListItemResultEntity.class, false, callback);
    }

    public void queryReviewRecommend(String keyId, Object tag, ApiCallback<ReviewRecommendEntity.ReviewRecommendResultEntity> callback) {
        post(ApiUrls.reviewRecommendUrl, fields("keyId", keyId), tag, ReviewRecommendEntity.ReviewRecommendResultEntity.class, false, callback);
    }

    public void queryFlashsaleTab(Object tag, ApiCallback<FlashsaleTabBean> callback) {
        post(ApiUrls.timingActivityListUrl, fields(), tag, FlashsaleTabBean.class, false, callback);
    }

    public void queryFlashSale(int page, int timingActivityId, Object tag, ApiCallback<FlashSaleBean> callback) {
        post(ApiUrls.timingActivityProductUrl, fields("page", page, "timingActivityId", timingActivityId), tag, FlashSaleBean.class, false, callback);
    }

    public void setTimingRemind(String userId, int activityId, String productId, Object tag, ApiCallback<TimingActivityRemindBean> callback) {
        post(ApiUrls.timingActivityRemindAddUrl, fields("userId", userId, "activityId", activityId, "productId", productId), tag,
                TimingActivityRemindBean.class, false, callback);
    }

    public void cancelTimingRemind(String userId, int activityId, String productId, Object tag, ApiCallback<TimingActivityRemindBean> callback) {
        // Same fields as setTimingRemind; only the endpoint differs.
        post(ApiUrls.timingActivityRemindDeleteUrl, fields("userId", userId, "activityId", activityId, "productId", productId), tag,
                TimingActivityRemindBean.class, false, callback);
    }

    public void getShopCart(Object tag, ApiCallback<ShopCartEntity> callback) {
        post(ApiUrls.cartListUrl, fields(), tag, ShopCartEntity.class, false, callback);
    }

    /** Adds ("add") or takes away ("del") a quantity of a product in the cart. */
    public void addShopCart(String productId, String productNum, String action, int source, Object tag, ApiCallback<ShopCartEntity> callback) {
        // source is an int and goes as decimal text. productNum is a String, so the quantity is
        // sent exactly as typed.
        post(ApiUrls.cartAddUrl, fields("productId", productId, "productNum", productNum, "action", action, "source", source), tag,
                ShopCartEntity.class, false, callback);
    }

    public void updateShopCart(String productId, String productNum, String action, int source, Object tag, ApiCallback<ShopCartEntity> callback) {
        // Alias of addShopCart; the action argument alone decides between adding and removing.
        addShopCart(productId, productNum, action, source, tag, callback);
    }

    public void addHealthSaleItems(List<ReqHealthSaleItem> items, Object tag, ApiCallback<ShopCartEntity> callback) {
        // The whole list becomes one JSON array text in the items field, so the cart gets several
        // products in a single request.
        post(ApiUrls.cartAddPatchUrl, fields("items", items), tag, ShopCartEntity.class, false, callback);
    }

    /** Removes products (ids separated by commas) from the cart. */
    public void deleteShopCartItems(String productIds, Object tag, ApiCallback<ShopCartEntity> callback) {
        // The comma list is URL-encoded on the way out: "12,34" is sent as 12%2C34.
        post(ApiUrls.cartDeleteUrl, fields("productIds", productIds), tag, ShopCartEntity.class, false, callback);
    }

    /** Whether count of the product is in stock. */
    public void checkProductCount(String productId, int count, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.productCountCheckUrl, fields("productId", productId, "count", count), tag, CommonResult.class, false, callback);
    }

    public void updateProductCount(String productId, int count, Object tag, ApiCallback<CommonResult> callback) {
        checkProductCount(productId, count, tag, callback);
    }

    // ---------------- orders and payment ----------------

    public void createOrder(CreateOrderV6Request request, ApiCallback<OrderCreateResultV6Entity> callback) {
        // The CreateOrderV6Request is sent as one JSON field built by Gson. No tag is passed.
        post(ApiUrls.orderCreateUrl, fields("request", request), null, OrderCreateResultV6Entity.class, false, callback);
    }

    /** The payment parameters of an unpaid order; it stays unpaid until the payment is made. */
    public void payOrder(String orderId, String payType, ApiCallback<OrderPayResultV6Entity> callback) {
        post(ApiUrls.payOrderUrl, fields("orderId", orderId, "payType", payType), null, OrderPayResultV6Entity.class, false, callback);
    }

    public void queryOrderEntities(String orderId, ApiCallback<ProductEntity.OrderEntitiesResult> callback) {
        post(ApiUrls.orderDetailUrl, fields("orderId", orderId), null, ProductEntity.OrderEntitiesResult.class, false, callback);
    }

    /** A page (from 0) of the orders whose status is in the comma list (all when empty). */
    public void queryOrderList(int page, int pageSize, String status, Object tag, ApiCallback<ProductEntity.OrderEntitiesListResult> callback) {
        // An empty status string is still sent, as status=, while a null one is dropped by send().
        post(ApiUrls.orderListUrl, fields("page", page, "pageSize", pageSize, "status", status), tag,
                ProductEntity.OrderEntitiesListResult.class, false, callback);
    }

    public void cancelOrderRequest(String orderId, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.orderCancelUrl, fields("orderId", orderId), tag, CommonResult.class, false, callback);
    }

    public void queryRefundFailReason(String orderId, String subOrderId, Object tag, ApiCallback<RefundFailReasonBean> callback) {
        post(ApiUrls.refundFailReasonUrl, fields("orderId", orderId, "subOrderId", subOrderId), tag, RefundFailReasonBean.class, false, callback);
    }

    public void queryAppointmentCode(String orderId, Object tag, ApiCallback<AppointmentCodeEntity> callback) {
        post(ApiUrls.appointmentCodeUrl, fields("orderId", orderId), tag, AppointmentCodeEntity.class, false, callback);
    }

    public void receiveCoupon(String couponId, Object tag, ApiCallback<CommonResult> callback) {
        post(ApiUrls.couponTakeUrl, fields("couponId", couponId), tag, CommonResult.class, false, callback);
    }

    // ---------------- articles, lectures and sharing ----------------

    public void queryScienceTab(Object tag, ApiCallback<ScienceTabBean> callback) {
        post(ApiUrls.informationColumnUrl, fields(), tag, ScienceTabBean.class, false, callback);
    }

    public void queryHealthScience(String uniqueText, int page, int pageSize, Object tag, ApiCallback<HealthScience> callback) {
        post(ApiUrls.informationRecordListUrl, fields("uniqueText", uniqueText, "page", page, "pageSize", pageSize), tag,
                HealthScience.class, false, callback);
    }

    public void getTopLineList(int page, int pageSize, Object tag, ApiCallback<ScenceTopEntity> callback) {
        post(ApiUrls.toplineListUrl, fields("page", page, "pageSize", pageSize), tag, ScenceTopEntity.class, false, callback);
    }

    public void queryHaoDoctorShare(String id, Object tag, ApiCallback<HaoDoctorShareInfo> callback) {
        post(ApiUrls.informationDetailUrl, fields("id", id), tag, HaoDoctorShareInfo.class, false, callback);
    }

    public void queryHealthLectures(int page, Object tag, ApiCallback<HealthLectureList.HealthLectureListResult> callback) {
        // Only the page is sent; no page size goes with it.
        post(ApiUrls.healthLectureListUrl, fields("page", page), tag, HealthLectureList.HealthLectureListResult.class, false, callback);
    }

    public void queryHealthLecture(String id, Object tag, ApiCallback<HealthLecture.HealthLectureResult> callback) {
        post(ApiUrls.healthLectureUrl, fields("id", id), tag, HealthLecture.HealthLectureResult.class, false, callback);
    }

    public void queryShareInfo(String itemId, String type, String title, ApiCallback<ShareEntity> callback) {
        // Unwrapped: ShareEntity is read from jjk_result, and a non-"0" code gives onFailure.
        post(ApiUrls.getShareUrl, fields("itemId", itemId, "type", type, "title", title), null, ShareEntity.class, true, callback);
    }

    public void queryShareIsHas(String type, String id, ApiCallback<ShareIsHasBean> callback) {
        post(ApiUrls.commonExistUrl, fields("type", type, "id", id), null, ShareIsHasBean.class, false, callback);
    }

    public void queryShareUrl(String type, String id, String userId, ApiCallback<ShareUrlBean> callback) {
        post(ApiUrls.shareLinkUrl, fields("type", type, "id", id, "userId", userId), null, ShareUrlBean.class, false, callback);
    }

    // ---------------- addresses, family members, registrations and imports ----------------

    public void queryAddressList(Object tag, ApiCallback<UserAllAddressEntity> callback) {
        post(ApiUrls.addressGetUrl, fields(), tag, UserAllAddressEntity.class, false, callback);
    }

    public void addAddress(String contactName, String contactPhone, String province, String city1, String address, int isDefault,
                           Object tag, ApiCallback<BaseCommonResult> callback) {
        // isDefault is an int and goes as decimal text. city1 is the field name as sent in the
        // form.
        post(ApiUrls.addressCreateUrl, fields("contactName", contactName, "contactPhone", contactPhone, "province", province,
                "city1", city1, "address", address, "isDefault", isDefault), tag, BaseCommonResult.class, false, callback);
    }

    public void updateAddress(String id, String contactName, String contactPhone, String province, String city1, String address,
                              int isDefault, Object tag, ApiCallback<BaseCommonResult> callback) {
        // Same fields as addAddress, preceded by the id of the address to change.
        post(ApiUrls.addressUpdateUrl, fields("id", id, "contactName", contactName, "contactPhone", contactPhone, "province", province,
                "city1", city1, "address", address, "isDefault", isDefault), tag, BaseCommonResult.class, false, callback);
    }

    /**
     * Adds a family member (empty familyId; the SMS code sent to its phone proves it) or changes
     * one; the head image file at headImgPath goes with it when given.
     */
    public void saveFamilyMember(String familyId, String idNo, String idType, String phoneNumber, String vcode, int sex, String age,
                                 String userName, String headImgPath, String diseaseHistory, String nation, Object tag,
                                 ApiCallback<UpDataEntity> callback) {
        // Stays null when no image path is given, and send() then leaves headImg out of the form.
        String headImg = null;
        if (headImgPath != null) {
            try {
                // Read and encoded on the calling thread before queuing, as in uploadImageFile. A
                // read failure is reported synchronously on that thread, without the Handler or
                // the tag check.
                InputStream in = new FileInputStream(headImgPath);
                headImg = Base64.encodeToString(readAll(in), Base64.NO_WRAP);
                in.close();
            } catch (IOException e) {
                callback.onFailure(e.getMessage());
                return;
            }
        }
        // sex is an int and goes as decimal text. An empty familyId is still sent, while a null
        // one is dropped.
        post(ApiUrls.identityBindUrl, fields("familyId", familyId, "idNo", idNo, "idType", idType, "phoneNumber", phoneNumber,
                "vcode", vcode, "sex", sex, "age", age, "userName", userName, "headImg", headImg, "diseaseHistory", diseaseHistory,
                "nation", nation), tag, UpDataEntity.class, false, callback);
    }

    /** The disease tags of a type. */
    public void queryTags(int type, Object tag, ApiCallback<UCenterFamilyDetailActSickTagFragment.SickResultEntity[]> callback) {
        // Unwrapped into an array of the fragment's SickResultEntity. type is an int sent as
        // decimal text.
        post(ApiUrls.tagGetUrl, fields("type", type), tag, UCenterFamilyDetailActSickTagFragment.SickResultEntity[].class, true, callback);
    }

    /** Links the reports of an id to the account's owner. */
    public void importReport(String idType, String idNo, String phoneNumber, String userName, Object tag,
                             ApiCallback<ResultEntity.MemberEntityEx> callback) {
        // Passes a null familyId, which send() drops, so this form differs from
        // importFamilyReport's only by lacking that field.
        importFamilyReport(null, idType, idNo, phoneNumber, userName, tag, callback);
    }

    /** Links the reports of an id to a family member. */
    public void importFamilyReport(String familyId, String idType, String idNo, String phoneNumber, String userName, Object tag,
                                   ApiCallback<ResultEntity.MemberEntityEx> callback) {
        post(ApiUrls.importFlagUrl, fields("familyId", familyId, "idType", idType, "idNo", idNo, "phoneNumber", phoneNumber,
                "userName", userName), tag, ResultEntity.MemberEntityEx.class, false, callback);
    }

    /** The reports an examinee has at partner clinics. */
    public void queryReports(String idType, String idNo, String phoneNumber, String userName, Object tag,
                             ApiCallback<YiKangReportEntity.YiKangReportResult> callback) {
        // Same endpoint as queryYiKangReport, but this call sends the examinee's identity fields.
        post(ApiUrls.yikangReportListUrl, fields("idType", idType, "idNo", idNo, "phoneNumber", phoneNumber, "userName", userName), tag,
                YiKangReportEntity.YiKangReportResult.class, false, callback);
    }

    public void getReportByEmail(String barCode, String email, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.reportByEmailUrl, fields("barCode", barCode, "email", email), tag, BaseCommonResult.class, false, callback);
    }

    /** A sign that lets the phone's owner look up reports of partner organizations. */
    public void requestHmSign(String phoneNumber, String type, Object tag, ApiCallback<BaseCommonResult.StringCommonResult> callback) {
        // Built from secondaryHost plus a fixed path, as in queryCheckCard.
        post(ApiUrls.secondaryHost + "/api-rest/hm/sign", fields("phoneNumber", phoneNumber, "type", type), tag,
                BaseCommonResult.StringCommonResult.class, false, callback);
    }

    public void queryHmReport(String sign, String organization, String account, String password, Object tag,
                              ApiCallback<HmReportEntity> callback) {
        // account and password go as ordinary form fields in the POST body, URL-encoded like every
        // other value.
        post(ApiUrls.secondaryHost + "/api-rest/hm/report", fields("sign", sign, "organization", organization, "account", account,
                "password", password), tag, HmReportEntity.class, false, callback);
    }

    public void submitRecommendData(ReqRecommendData data, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.bookUserRecommendUrl, fields("data", data), tag, BaseCommonResult.class, false, callback);
    }

    public void getRecommendData(ReqRecommendData data, Object tag, ApiCallback<RecommendDataEntity.RecommendDataResultEntity> callback) {
        // Overload of the no-argument getRecommendData: same endpoint, with data added as one JSON
        // field.
        post(ApiUrls.bookParentsRecommendUrl, fields("data", data), tag, RecommendDataEntity.RecommendDataResultEntity.class, false, callback);
    }

    public void submitGuahaoAppoint(GuahaoAppointEntity appointment, Object tag, ApiCallback<BaseCommonResult> callback) {
        post(ApiUrls.hospitalRegistSaveUrl, fields("appointment", appointment), tag, BaseCommonResult.class, false, callback);
    }

    public void queryGuahaoAppoints(int page, int pageSize, Object tag, ApiCallback<GuahaoAppointEntity.GuahaoAppointResult> callback) {
        post(ApiUrls.hospitalRegistersUrl, fields("page", page, "pageSize", pageSize), tag, GuahaoAppointEntity.GuahaoAppointResult.class,
                false, callback);
    }

    public void queryTransfers(int page, int pageSize, Object tag, ApiCallback<TransferEntity.TransferItemResult> callback) {
        post(ApiUrls.transformDiagnosticsListUrl, fields("page", page, "pageSize", pageSize), tag, TransferEntity.TransferItemResult.class,
                false, callback);
    }

    public void queryOperationAppoints(int page, int pageSize, Object tag,
                                       ApiCallback<OperationAppointEntity.OperationAppointItemResult> callback) {
        post(ApiUrls.surgicalAppointmentListUrl, fields("page", page, "pageSize", pageSize), tag,
                OperationAppointEntity.OperationAppointItemResult.class, false, callback);
    }

    /** Asks for a refund of a paid order, or of one sub-order (reason: index of the chosen reason). */
    public void applyRefund(String orderId, String subOrderId, int reason, String orderType, Object tag,
                            ApiCallback<BaseCommonResult> callback) {
        // reason is an int and goes as decimal text. A null subOrderId is dropped from the form,
        // so only the order id identifies what is refunded.
        post(ApiUrls.orderRefundV2Url, fields("orderId", orderId, "subOrderId", subOrderId, "reason", reason, "orderType", orderType),
                tag, BaseCommonResult.class, false, callback);
    }

    /** An enterprise activity's group page: the group ranking and the daily steps of the user's group. */
    public void requestActivityGroupIndex(String activityId, String enterpriseId, Object tag, ApiCallback<ActivityGroupIndexEntity> callback) {
        post(ApiUrls.homePageGroupUrl, fields("activityId", activityId, "enterpriseId", enterpriseId), tag, ActivityGroupIndexEntity.class,
                false, callback);
    }

    /** Tells the activity that the user's step device has synchronised. */
    public void reportDeviceSync(String userId, String activityId, Object tag, ApiCallback<BaseCommonResult> callback) {
        // secondaryHost plus a fixed path, as in requestHmSign.
        post(ApiUrls.secondaryHost + "/api-rest/service/deviceSync", fields("userId", userId, "activityId", activityId), tag,
                BaseCommonResult.class, false, callback);
    }

    /** An enterprise activity's personal page: the user's steps, score and the ranking. */
    public void requestEnterpriseEvent(String activityId, String enterpriseId, Object tag, ApiCallback<PersonPriseEntity> callback) {
        post(ApiUrls.activityHomePageUrl, fields("activityId", activityId, "enterpriseId", enterpriseId), tag, PersonPriseEntity.class,
                false, callback);
    }

    /** The groups of an activity ranked by participation (type "1") or average steps ("2"), with the user's group. */
    public void getGroupRank(String activityId, String type, String page, String pageSize, Object tag,
                             ApiCallback<EnterPriseGroupEntity> callback) {
        // type, page and pageSize are Strings and are passed through unchanged.
        post(ApiUrls.groupAverageStepRankUrl, fields("activityId", activityId, "type", type, "page", page, "pageSize", pageSize), tag,
                EnterPriseGroupEntity.class, false, callback);
    }
}
