/*
 * Keeps an in-memory map of HealthAbnormalSaleData records, keyed by an order appoint code and a
 * health check code joined with a dash. One instance is created eagerly and holds the map for the
 * life of the process; nothing is written to storage.
 */
package com.oblalix.jjk.utils;

import android.content.Context;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.health.HealthAbnormalSaleData;

import java.util.HashMap;

public class AbnormalTraceManager {
    public static String traceName = "AbnormalTraceManager";

    private static AbnormalTraceManager instance = new AbnormalTraceManager();
    /**
     * Saving under a key that already exists replaces the earlier record. Getting a key that was
     * never saved returns null.
     */
    private HashMap<String,HealthAbnormalSaleData> saleDataMap = new HashMap<String,HealthAbnormalSaleData>();
    private Context context;

    private AbnormalTraceManager(){
        context = JJKApplication.AppState.getAppContext();
    }

    public static AbnormalTraceManager getInstance(){
        return instance;
    }

    /**
     * 新增异常追溯包记录
     */
    public void saveSaleData(String orderAppointCode,String healthCheckCode,HealthAbnormalSaleData saleData) {
        String key = buildKey(orderAppointCode,healthCheckCode);
        saleDataMap.put(key, saleData);
    }

    /**
     * 获取异常追溯包记录
     */
    public HealthAbnormalSaleData getSaleData(String orderAppointCode,String healthCheckCode){
        String key = buildKey(orderAppointCode,healthCheckCode);
        return saleDataMap.get(key);
    }

    /**
     * String concatenation turns a null code into the text "null", so ("A", null) gives the key
     * "A-null".
     */
    private String buildKey(String orderAppointCode,String healthCheckCode){
        return orderAppointCode + "-" +healthCheckCode;
    }
}
