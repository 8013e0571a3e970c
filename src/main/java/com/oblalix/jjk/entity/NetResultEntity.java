package com.oblalix.jjk.entity;

/**
 * Replies that carry no jjk_* envelope.
 */
public class NetResultEntity {

    /** The code of a reply read whole (the older product query reads a refused reply's code). */
    private String jjk_resultCode;

    public String getResultCode() {
        return jjk_resultCode;
    }

    /** Upload reply: result "1" on success, message = the stored file's URL. */
    public static class UploadResultEntity {
        public String result;
        public String message;

        @Override
        public String toString() {
            return "UploadResultEntity{result=" + result + ", message=" + message + "}";
        }
    }
}
