/*
 * Holds a reply with a result code, a message and a nested object that carries one url. All three
 * have getters.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class WenZhenUrlResultBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private JjkResultBean jjk_result;

    public String getResultCode() {
        return jjk_resultCode;
    }

    public String getResultMsg() {
        return jjk_resultMsg;
    }

    /**
     * The field is null until set, so check it before calling getUrl.
     */
    public JjkResultBean getResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
