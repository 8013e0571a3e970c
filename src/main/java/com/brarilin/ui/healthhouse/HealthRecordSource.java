package com.brarilin.ui.healthhouse;

import android.text.TextUtils;

import com.brarilin.entity.JKXW_Root_T6;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The health house's measurements of a period, one record a day keyed by its date (yyyy-MM-dd).
 * The last records read are kept for the statistics screen; a query tells its listeners when its
 * records are in.
 */
public class HealthRecordSource {

    /** Told when the records of a query are in. */
    public interface Listener {

        void onDataLoaded();

        void openPeriodStatistic();
    }

    private static Map<String, JKXW_Root_T6> cache;

    private final List<Listener> listeners = new ArrayList<>();

    /** The records last read, or null before any query succeeded or when the last one read none. */
    public static Map<String, JKXW_Root_T6> getCache() {
        return cache;
    }

    /** The records last read as (date, record) pairs, or null as getCache is. */
    public static List<Map.Entry<String, JKXW_Root_T6>> getRecords() {
        return cache == null ? null : new ArrayList<>(cache.entrySet());
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Reads the records of the type between the two times (milliseconds, as text). */
    public void query(String type, String startTime, String endTime) {
        ApiClient.getInstance().queryHealthRecords(type, startTime, endTime, new NetCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.dismissLoading();
                try {
                    Map<String, JKXW_Root_T6> records = TextUtils.isEmpty(result) ? null : new Gson().<Map<String, JKXW_Root_T6>>fromJson(result,
                            new TypeToken<LinkedHashMap<String, JKXW_Root_T6>>() { }.getType());
                    cache = records;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                for (Listener listener : listeners) {
                    listener.onDataLoaded();
                    if (cache != null) {
                        listener.openPeriodStatistic();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.dismissLoading();
                for (Listener listener : listeners) {
                    listener.onDataLoaded();
                }
            }

            @Override
            public void onNetworkError() {
                onFailure((String) null);
            }
        });
    }
}
