/*
 * Keeps a Gson JsonObject under jjk_result and reads its tradeNo and result members. The result is
 * offered either as an org.json JSONObject or as a plain string.
 */
package com.brarilin.entity;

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
        JsonObject jsonObj = jjk_result.get("result").getAsJsonObject();
        JSONObject jsonObject = null;//转换得到JSONObject
        try {
            // Converts between the two JSON libraries by serializing the Gson tree to text and
            // reparsing it. On a parse failure the stack trace is printed and null is returned.
            jsonObject = new JSONObject(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getResultStr() {
        // Works only when result is a primitive; if result is an object, Gson's getAsString
        // throws, so callers must know which form is stored.
        return jjk_result.get("result").getAsString();
    }


}
