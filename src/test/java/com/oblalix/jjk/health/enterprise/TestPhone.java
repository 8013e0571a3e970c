package com.oblalix.jjk.health.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.user.love.com.step.TodayStepService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * What the tests' phone adds to the host: a step counter sensor with the system binding the app to
 * its step service (a fresh phone: nothing counted yet), and taps on the rows of list and grid views.
 */
public final class TestPhone {

    private final SensorManager sensors;

    private TestPhone(SensorManager sensors) {
        this.sensors = sensors;
    }

    /** A phone with a step counter; the app binds the step service when someone logs in. */
    public static TestPhone withStepCounter() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent intent = new Intent(app, TodayStepService.class);
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, TodayStepService.class), service.onBind(intent));
        JJKApplication.AppState.setStepService(null);
        SpConfigManager.getInstance().saveLastSyncTime(0);
        SpConfigManager.getInstance().saveStepCount(0);
        return new TestPhone(sensors);
    }

    /** The step counter reports the steps since the phone booted. */
    public void stepsSinceBoot(int steps) {
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{steps}).build());
    }

    /**
     * Home -> VIP服务 -> 企业活动 -> the device -> 确定, by a user who has not chosen an event device
     * on this phone before.
     */
    public static void openEnterpriseEvent(Start host, String device) throws Exception {
        SpConfigManager.getInstance().saveUserData(UserEntity.getInstance().getUserId(), "");
        host.step("tap VIP服务");
        tapItem(host, "企业活动");
        host.step("tap " + device);
        host.step("tap 确定");
        host.settle(2);
    }

    /** Taps the row of the screen's list or grid that shows the text. */
    public static void tapItem(Start host, String text) throws Exception {
        AdapterView<?> list = find(host.screen().getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                host.settle(3);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static AdapterView<?> find(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
