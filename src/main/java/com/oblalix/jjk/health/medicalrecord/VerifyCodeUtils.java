/*
 * Fetches a sign from JjkApi for the logged-in number and caches it in SpConfigManager under
 * "hm_sign_" plus that number, where getSign reads it back. The request is asynchronous, so
 * callers learn of a new sign only through the posted RefreshEvent.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.content.Context;
import android.text.TextUtils;

import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;

import io.rong.eventbus.EventBus;

/**
 * Keeps the sign that the partner report query needs, one per login number. A fetched sign is
 * stored and announced with a RefreshEvent.
 */
public class VerifyCodeUtils {

    private static VerifyCodeUtils instance;
    private final Context context;

    private VerifyCodeUtils(Context context) {
        // Keeps only the application context, so the shared instance does not hold on to an
        // activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the instance; context arguments in later calls are
     * ignored.
     */
    public static VerifyCodeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VerifyCodeUtils(context);
        }
        return instance;
    }

    public String getSign(String phoneNumber) {
        return SpConfigManager.getInstance().getRawValue("hm_sign_" + phoneNumber);
    }

    public void requestSign(int type) {
        // The number is read once and captured, so the sign is saved under the number the request
        // was made for.
        final String phoneNumber = UserEntity.getInstance().getmNumber();
        JjkApi.getInstance().requestHmSign(phoneNumber, String.valueOf(type), context, new ApiCallback<BaseCommonResult.StringCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult.StringCommonResult result) {
                if (result != null && result.isSuccess() && !TextUtils.isEmpty(result.getJjk_result())) {
                    SpConfigManager.getInstance().saveRawValue("hm_sign_" + phoneNumber, result.getJjk_result());
                    EventBus.getDefault().post(new RefreshEvent(false));
                }
            }

            // A failed request leaves any stored sign unchanged and posts no event.
            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}
