/*
 * Parses the reply into a PedometerListEntity and indexes its records by MM/dd day label. It then
 * walks the last N calendar days, ending today, to fill the activity's parallel month arrays,
 * copies their tail into the week arrays and redraws the selected measurement. N is the month
 * arrays' length, and the week arrays must not be longer.
 */
package com.brarilin.ui.healthhouse;

import android.text.TextUtils;

import com.brarilin.entity.PedometerListEntity;
import com.brarilin.entity.PedometerListItem;
import com.brarilin.middleware.net.NetCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The pedometer's last 30 days: each day's steps, calories and distance (0 for a day without a
 * record) fill the month's slots, oldest first, and the last 7 fill the week's; then the list and
 * the chart of the chosen measurement are drawn.
 */
class StatisticCallback implements NetCallback {

    private final HHPedometerHistoryActivity activity;

    StatisticCallback(HHPedometerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply or a closing screen returns without touching the arrays.
        if (TextUtils.isEmpty(result) || activity.isFinishing()) {
            return;
        }
        PedometerListEntity data;
        try {
            data = new Gson().fromJson(result, PedometerListEntity.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (data == null || data.getSteps() == null) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");
        // Keys carry no year, so if two records fall on the same day label, the later one in the
        // list replaces the earlier.
        Map<String, PedometerListItem> byDay = new HashMap<>();
        for (PedometerListItem item : data.getSteps()) {
            try {
                // Timestamps are milliseconds as text; a timestamp that does not parse skips only
                // that record.
                byDay.put(dayFormat.format(new Date(Long.parseLong(item.getTimestamp()))), item);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Calendar day = Calendar.getInstance();
        // Starting N days back and adding one day before each label makes the slots run oldest
        // first and end on today; with N = 30 and today 03/31, slot 0 is 03/02 and slot 29 is
        // 03/31.
        day.add(Calendar.DAY_OF_MONTH, -activity.monthLabels.length);
        for (int i = 0; i < activity.monthLabels.length; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String label = dayFormat.format(day.getTime());
            PedometerListItem item = byDay.get(label);
            activity.monthLabels[i] = label;
            activity.monthSteps[i] = item == null ? 0 : parse(item.getStep());
            activity.monthCalories[i] = item == null ? 0 : parse(item.getCalorie());
            activity.monthDistances[i] = item == null ? 0 : parse(item.getTotalDistance());
        }
        // The week is the month's last slots; with lengths 30 and 7 the offset is 23, so week
        // slots 0 to 6 copy month slots 23 to 29.
        int offset = activity.monthLabels.length - activity.weekLabels.length;
        for (int i = 0; i < activity.weekLabels.length; i++) {
            activity.weekLabels[i] = activity.monthLabels[offset + i];
            activity.weekSteps[i] = activity.monthSteps[offset + i];
            activity.weekCalories[i] = activity.monthCalories[offset + i];
            activity.weekDistances[i] = activity.monthDistances[offset + i];
        }
        activity.pedometerData = data;
        activity.updateTitle(activity.selectedItem);
        activity.buildEntries(activity.selectedItem);
        activity.drawChart(activity.selectedItem);
    }

    /**
     * Null, empty or non-numeric values read as 0, so a bad field leaves a 0 in its slot instead
     * of stopping the fill.
     */
    private static float parse(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
