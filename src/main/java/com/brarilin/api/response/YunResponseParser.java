package com.brarilin.api.response;

import org.json.JSONObject;

/**
 * Reads a reply's envelope (jjk_resultCode, jjk_resultMsg); an unreadable reply has code "-1".
 */
public class YunResponseParser {

    public static YunResponse parse(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            return new YunResponse(json.optString("jjk_resultCode", "-1"), json.optString("jjk_resultMsg"));
        } catch (Exception e) {
            return new YunResponse("-1", e.getMessage());
        }
    }
}
