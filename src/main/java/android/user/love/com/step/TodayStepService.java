package android.user.love.com.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts today's steps with the phone's step counter sensor. The sensor reports steps since boot,
 * so the first reading of a day is kept as that day's baseline and the count is the difference.
 * Bound clients read the count through IStepService.
 */
public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS = "today_step";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";

    private SensorManager sensorManager;
    private SharedPreferences prefs;
    private boolean counting;

    private final IStepService.Stub binder = new IStepService.Stub() {
        @Override
        public int getStepCount() {
            return todaySteps();
        }

        @Override
        public void setCounting(boolean enabled) {
            if (enabled) {
                startCounting();
            } else {
                stopCounting();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        startCounting();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopCounting();
        super.onDestroy();
    }

    private void startCounting() {
        if (counting || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            counting = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void stopCounting() {
        if (counting) {
            sensorManager.unregisterListener(this);
            counting = false;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A count saved on an earlier day is not today's, so it reads as 0.
     */
    private int todaySteps() {
        return today().equals(prefs.getString(KEY_DAY, "")) ? prefs.getInt(KEY_STEPS, 0) : 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sinceBoot = (int) event.values[0];
        String day = today();
        int base = prefs.getInt(KEY_BASE, -1);
        // A new day, a first reading, or a reboot (the total went down) starts a new baseline,
        // keeping the steps already counted today.
        if (!day.equals(prefs.getString(KEY_DAY, "")) || !prefs.contains(KEY_BASE) || sinceBoot < base + prefs.getInt(KEY_STEPS, 0)) {
            int kept = todaySteps();
            base = sinceBoot - kept;
        }
        prefs.edit().putString(KEY_DAY, day).putInt(KEY_BASE, base).putInt(KEY_STEPS, sinceBoot - base).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
