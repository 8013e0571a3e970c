package com.brarilin.api.response;

/**
 * The result of a reply of the backend: its code ("0" is success) and message.
 */
public class YunResponse {

    public static final String CODE_SUCCESS = "0";

    private final String code;
    private final String message;

    public YunResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
