package com.brarilin.middleware.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a call of the older network layer (ApiClient), delivered on the main thread.
 * The older screens were written against several builds of this callback and override its
 * methods under different names, so each outcome is delivered under all of its names:
 * <ul>
 * <li>success (jjk_resultCode "0"): the jjk_result as JSON text to onSuccess, onComplete,
 * onTaskLoaded and onUploadSuccess (ResponseCallback2 and ResponseCallback get every
 * reply whole there, whatever its code, and read the code themselves);</li>
 * <li>any reply, whatever its code: the reply's text to onResponse and onLoginResponse, and the
 * reply to onResponse(Result) or, for a failure, onFailure(Result);</li>
 * <li>failure (another code; not for those two): the jjk_resultMsg to onFailure,
 * onError(String), onTaskError, onUploadFailure and OnFailure(msg, false);</li>
 * <li>no reply (no connection, an unknown endpoint, an unreadable reply): onFailure(msg) for
 * those two, and for all onError,
 * onException, onNetworkError, onUploadException, onUploadError, OnFailure(msg, true) and
 * onFailure(Result);</li>
 * <li>then, in every case, onFinish and onComplete().</li>
 * </ul>
 */
public interface NetCallback {

    default void onSuccess(String result) {
    }

    default void onComplete(String result) {
    }

    default void onTaskLoaded(String result) {
    }

    default void onUploadSuccess(String result) {
    }

    default void onResponse(String reply) {
    }

    default void onLoginResponse(String reply) {
    }

    default void onResponse(Result result) {
    }

    default void onFailure(String msg) {
    }

    default void onError(String msg) {
    }

    default void onTaskError(String msg) {
    }

    default void onUploadFailure(String msg) {
    }

    default void OnFailure(String msg, boolean timeout) {
    }

    default void onFailure(Result result) {
    }

    default void onError() {
    }

    default void onException() {
    }

    default void onNetworkError() {
    }

    default void onUploadException() {
    }

    default void onUploadError() {
    }

    default void onFinish() {
    }

    default void onComplete() {
    }

    /** A reply of the backend: its envelope as JSON, its code and message. */
    class Result {

        private final JSONObject json;
        private final String message;

        public Result(String reply, String message) {
            JSONObject parsed;
            try {
                parsed = new JSONObject(reply == null ? "{}" : reply);
            } catch (JSONException e) {
                parsed = new JSONObject();
            }
            this.json = parsed;
            this.message = message;
        }

        public JSONObject getJson() {
            return json;
        }

        public String getCode() {
            return json.optString("jjk_resultCode");
        }

        public String getMessage() {
            return message;
        }
    }
}
