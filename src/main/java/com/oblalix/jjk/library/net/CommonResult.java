/*
 * Holds the common reply envelope of the API: a result code, a message and a payload, all as
 * strings that Gson fills by field name. The payload goes through the nested Unparsed adapter. A
 * JSON object or array in it is therefore kept as its raw JSON text for a later, separate parse,
 * instead of failing to bind to a String.
 */
package com.oblalix.jjk.library.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * API返回数据模板
 */
public class CommonResult implements Serializable{
    private String jjk_resultCode;
    private String jjk_resultMsg;
    @JsonAdapter(Unparsed.class)
    private String jjk_result;

    /** A payload that is no string (an object, a list) is kept as its JSON text. */
    static class Unparsed implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // A primitive such as 5 or true gives its plain string form "5" or "true". Anything
            // else gives its serialized JSON text.
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }
    }

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public String getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(String jjk_result) {
        this.jjk_result = jjk_result;
    }
}
