/*
 * Decides whether a hardware step counter can be used and builds the one-record pedometer upload
 * list. That list is built from the step count and last sync time kept in SpConfigManager, with
 * calories and distance derived from the steps. It also maps the current user's stored source code
 * to a source name.
 */
package com.oblalix.jjk.common.pedometer;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.PedometerVo;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StepUtils {


    private static boolean hasStepCounterFeature() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        PackageManager packageManager = JJKApplication.AppState.getAppContext().getPackageManager();
        // The step counter feature constant exists only from KitKat (API 19), so earlier versions
        // always report false.
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            if (packageManager
                    .hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 返回true代表 可以开启步数监听
     */
    public static boolean isStepSensorAvailable() {
        // Requires both the feature flag and an actual default TYPE_STEP_COUNTER sensor, so a
        // device that declares the feature but returns no sensor still reports false.
        if (StepUtils.hasStepCounterFeature()) {
            SensorManager sensorManager = (SensorManager) JJKApplication.AppState.getAppContext().getSystemService(JJKApplication.AppState.getAppContext().SENSOR_SERVICE);
            if (sensorManager != null) {
                Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                if (detector != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The step count is whatever SpConfigManager returns from getStepCount().
     */
    public static long getStepCount() {
        long stepCount = SpConfigManager.getInstance().getStepCount();
        LogUtils.d("[jdoe] getStepCount() " + stepCount);
        return stepCount;
    }

    public static List<PedometerVo> buildUploadList() {
        List<PedometerVo> pedometerVos = new ArrayList<PedometerVo>();
        PedometerVo pedometerVo = new PedometerVo();

        long lastSyncTime = SpConfigManager.getInstance().getLastSyncTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The Long millis are formatted in the default time zone; a last sync time of 0 yields the
        // epoch date.
        String date = format.format(lastSyncTime);

        String uplaodTime = PedometerVo.generateUploadTime();
        long stepcount = StepUtils.getStepCount();
        pedometerVo.setStepNumber("" + stepcount);
        pedometerVo.setCalorie("" + StepUtils.calculateCalorie(stepcount));
        // Use time and finishing rate are always sent as "0".
        pedometerVo.setUseTime("0");
        pedometerVo.setTotalDistance("" + StepUtils.calculateDistance(stepcount));
        pedometerVo.setFinishingRate("0");
        pedometerVo.setRecordingTime(date);
        pedometerVo.setUploadTime(uplaodTime);
        pedometerVos.add(pedometerVo);
        return pedometerVos;
    }

    public static long calculateCalorie(long stepCount) {
        // Uses 0.05 kcal per step, truncated: 1234 steps give 61.7, returned as 61.
        return (long) (stepCount * 0.05);
    }

    public static float calculateDistance(long stepCount) {
        // Uses 0.57 m per step and keeps two decimals by truncating: 12345 steps give 7036.65 m,
        // then 7.03665 km, then 703.665 truncated to 703, which returns 7.03.
        return  (long)(stepCount * 0.57 / 1000 * 100)/100f  ; //距离 单位:公里
    }

    private static String getSourceName(String code) {
        String sourceName = "";
        // Maps "2" to "mi" and "3" to "phone"; any other code, including null, gives an empty
        // string, because equalsIgnoreCase is called on the literal.
        if ("2".equalsIgnoreCase(code)) {
            sourceName = "mi";
        } else if ("3".equalsIgnoreCase(code)) {
            sourceName = "phone";
        }
        return sourceName;
    }

    public static String getCurrentSource() {
        String sourceCode =SpConfigManager.getInstance().getUserData(UserEntity.getInstance().getUserId());

        return getSourceName(sourceCode);
    }
}
