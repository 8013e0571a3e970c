/*
 * Wraps a Gson JsonObject and reads tradeNo and result from it, reading result either as a string
 * or as an org.json JSONObject.
 */
package com.oblalix.jjk.entity;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayResultV6Entity extends BaseCommonResult {

    private JsonObject jjk_result;

    public JsonObject getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JsonObject jjk_result) {
        this.jjk_result = jjk_result;
    }

    public String getTradeNo() {
        return jjk_result.get("tradeNo").getAsString();
    }

    public JSONObject getResultObj() {
        // Needs result to be an object, while getResultStr needs a plain string; a JSONException
        // prints the trace and returns null.
        JsonObject jsonObject = jjk_result.get("result").getAsJsonObject();
        JSONObject resultObj = null;
        try {
            resultObj = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultObj;
    }

    public String getResultStr() {
        return jjk_result.get("result").getAsString();
    }
}
