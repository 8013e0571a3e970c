/*
 * Builds the JSON property objects that go with analytics events. Each static factory covers one
 * event and passes its arguments to of as alternating names and values.
 */
package com.oblalix.jjk.library.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点事件属性：属性名与 SensorsTracker 的参数名一致
 */
public class EventProperties {

    /**
     * Pairs are read two at a time, and a trailing name without a value is dropped: of("a", "1",
     * "b") gives {"a":"1"}. With Android's org.json, a null value leaves its name out rather than
     * storing null. A JSONException stops the loop and returns the pairs put so far.
     */
    private static JSONObject of(String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject healthHome(String prePageSource) {
        return of("prePageSource", prePageSource);
    }

    public static JSONObject im(String click_source, String im_name) {
        return of("click_source", click_source, "im_name", im_name);
    }

    public static JSONObject share(String prePageSource, String share_type) {
        return of("prePageSource", prePageSource, "share_type", share_type);
    }

    /**
     * Every value, the price included, is stored as a string.
     */
    public static JSONObject viewProduct(String p_class, String coupon_class, String p_source, String p_name, String price) {
        return of("p_class", p_class, "coupon_class", coupon_class, "p_source", p_source, "p_name", p_name, "price", price);
    }

    public static JSONObject activityDevice(String click_source, String banner_name, String app_page) {
        return of("click_source", click_source, "banner_name", banner_name, "app_page", app_page);
    }

    public static JSONObject activityRank(String click_source, String act_name, String act_juhe, String user_name) {
        return of("click_source", click_source, "act_name", act_name, "act_juhe", act_juhe, "user_name", user_name);
    }

    public static JSONObject activityUpload(String click_source, String act_name, String act_juhe, String daka_value, String point) {
        return of("click_source", click_source, "act_name", act_name, "act_juhe", act_juhe, "daka_value", daka_value, "point", point);
    }

    public static JSONObject viewMessage(String click_source, String message_name, String message_action) {
        return of("click_source", click_source, "message_name", message_name, "message_action", message_action);
    }
}
