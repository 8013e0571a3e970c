package com.brarilin.ui.step.launcher;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.user.love.com.step.TodayStepService;

import com.brarilin.ui.step.StepBlankActivity;
import com.google.gson.Gson;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.common.pedometer.StepUtils;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;

/**
 * The older screens' step counting, handed on to the program's: the step service, the stored
 * count of the day and its upload for the user (the owner's family id).
 */
public class StepActivityLauncher {

    /** True when the device has a step-counter sensor. */
    public static boolean isStepCounterSupported() {
        return StepUtils.isStepSensorAvailable();
    }

    /** True when step counting is switched on for the logged-in user. */
    public static boolean isStepEnabled() {
        return UserEntity.getInstance().needStepService();
    }

    /** Starts the step service. */
    public static void start(Context context) {
        context.startService(new Intent(context, TodayStepService.class));
    }

    /** Starts the step service from a screen, through the blank step screen that closes at once. */
    public static void launch(FragmentActivity activity) {
        start(activity);
        activity.startActivity(new Intent(activity, StepBlankActivity.class));
    }

    public static void saveStepCount(int stepCount) {
        SpConfigManager.getInstance().saveStepCount(stepCount);
    }

    public static long getTodaySteps() {
        return StepUtils.getStepCount();
    }

    /** Uploads the stored steps for the logged-in user. */
    public static void syncSteps() {
        LoginEntity login = UserEntity.getInstance().getLoginEntity();
        LoginEntity.MemberEntity owner = login == null ? null : login.getOwnerOrLocalOwnerMenber();
        String familyUserId = owner != null ? owner.getFamilyUserId() : UserEntity.getInstance().getUserId();
        JjkApi.getInstance().submitPedometerAndroid(familyUserId, new Gson().toJson(StepUtils.buildUploadList()), null,
                new ApiCallback<BaseCommonResult>() {
                    @Override
                    public void onSuccess(BaseCommonResult result) {
                    }
                });
    }
}
