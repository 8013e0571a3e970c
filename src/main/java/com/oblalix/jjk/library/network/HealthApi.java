/*
 * Serves the older screens' backend calls through one shared instance, mostly by handing the
 * caller's arguments, tag and callback straight to JjkApi or ApiManager. Two calls wrap the reply:
 * the image-code fetch turns the returned bytes into a Bitmap for an ImageCallback, and the
 * SMS-code request turns a success reply into null or the refusal. The raw ApiCallback type lets
 * one callback receive whatever bean the delegate returns.
 */
package com.oblalix.jjk.library.network;

import android.graphics.BitmapFactory;

import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.entity.ProductAvailableCoumonEntity;
import com.oblalix.jjk.entity.SelectCoumonBean;
import com.oblalix.jjk.entity.healthscience.ScenceTopEntity;
import com.oblalix.jjk.library.api.ApiManager;
import com.oblalix.jjk.library.api.ByteArrayCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;

/**
 * The backend calls of the older screens (health science, home header, log-in with an image
 * code). Most are the JjkApi calls under other names; the callback gets the same reply beans.
 */
@SuppressWarnings("unchecked")
public class HealthApi {

    /**
     * Created when the class loads; the class holds no other state, so this one instance serves
     * every caller.
     */
    private static final HealthApi instance = new HealthApi();

    public static HealthApi getInstance() {
        return instance;
    }

    /**
     * Log-in with the phone number and its SMS code, passed to JjkApi unchanged.
     */
    public void fastLogin(String phone, String vcode, Object tag, ApiCallback callback) {
        JjkApi.getInstance().loginByVcode(phone, vcode, tag, callback);
    }

    /** The image code for key, as a picture. */
    public void loadJCodeImage(String key, Object tag, final ImageCallback callback) {
        // The key is appended to the query string as given, not URL-encoded.
        JjkApi.getInstance().fetch(ApiUrls.captchaCreateUrl + "?key=" + key, null, tag, new ByteArrayCallback() {
            @Override
            public void onSuccess(byte[] data) {
                // decodeByteArray returns null when the bytes are not an image, so onSuccess can
                // receive a null bitmap.
                callback.onSuccess(BitmapFactory.decodeByteArray(data, 0, data.length));
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * Sends an SMS code once the image code jCode of jCodeKey is right. The callback gets null when
     * the code is sent, else the refusal (code "-1": wrong image code).
     */
    public void requestVcode(String phoneNumber, String scene, String jCode, String jCodeKey, Object tag, final ApiCallback callback) {
        // Besides the caller's values, every request sends type set to "text".
        JjkApi.getInstance().post(ApiUrls.vcodeUrl, JjkApi.fields("phoneNumber", phoneNumber, "scene", scene, "type", "text", "jCode", jCode,
                "jCodeKey", jCodeKey), tag, CommonResult.class, false, new ApiCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // Result code "0" means sent, so the callback gets null; any other code, such as
                // "-1", passes the whole CommonResult so the caller can read the refusal.
                callback.onSuccess("0".equals(result.getJjk_resultCode()) ? null : result);
            }

            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    public void getIndexBanner(Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryIndexBanners(tag, callback);
    }

    public void getHaoDaiFuIndexUrl(Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryHaoDaiFuIndex(tag, callback);
    }

    public void getGuahaoType(String familyUserId, Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryUserCommon(familyUserId, tag, callback);
    }

    public void getWyGuahaoUrl(String familyUserId, String userName, String phoneNumber, String idNo, String type, Object tag,
                               ApiCallback callback) {
        JjkApi.getInstance().queryWyGuahao(familyUserId, userName, phoneNumber, idNo, type, tag, callback);
    }

    public void loadScienceTabs(Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryScienceTab(tag, callback);
    }

    public void getCategoryArticles(String uniqueText, int page, int pageSize, Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryHealthScience(uniqueText, page, pageSize, tag, callback);
    }

    /**
     * Unlike most calls here, the callback is typed, to ScenceTopEntity.
     */
    public void getTopLineList(int page, int pageSize, Object tag, ApiCallback<ScenceTopEntity> callback) {
        JjkApi.getInstance().getTopLineList(page, pageSize, tag, callback);
    }

    public void getHealthLectures(int page, Object tag, ApiCallback callback) {
        JjkApi.getInstance().queryHealthLectures(page, tag, callback);
    }

    public void queryCoupons(SelectCoumonBean bean, Object tag, ApiCallback<ProductAvailableCoumonEntity> callback) {
        // This call goes to ApiManager rather than JjkApi.
        ApiManager.getInstance().queryAvailableCoupons(bean, tag, callback);
    }

    /** Saves the answers (ids joined) to an activity quiz; jjk_result is the score. */
    public void submitAnswers(String eventId, String eventType, String sourceId, String channelId, String answerIds, Object tag,
                              ApiCallback callback) {
        // The callback receives the CommonResult as it is, with no check of its result code,
        // unlike requestVcode.
        JjkApi.getInstance().post(ApiUrls.activityQuestionSaveUrl, JjkApi.fields("eventId", eventId, "eventType", eventType,
                "sourceId", sourceId, "channelId", channelId, "answerIds", answerIds), tag, CommonResult.class, false, callback);
    }
}
