package com.brarilin.middleware.net;

/**
 * Result codes of the backend's reply envelope (jjk_resultCode).
 */
public class NetCodes {

    public static final String SUCCESS = "0";
    public static final String BAD_INPUT = "1";
    /** The backend answers one code for a token it does not know, whether expired or wrong. */
    public static final String TOKEN_INVALID = "2";
    public static final String TOKEN_WRONG = "2";
}
