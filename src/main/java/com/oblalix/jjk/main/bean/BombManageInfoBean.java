/*
 * Wraps a response holding a result code and a list of entries; callers read each entry's image
 * URL and background URL.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

public class BombManageInfoBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjkResultCode() {
        return jjk_resultCode;
    }

    /**
     * Returns the list as stored, which is null when the field was never set, so check before
     * iterating.
     */
    public List<JjkResultBean> getJjkResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {

        private String imgUrl;
        private int id;
        private int bombId;

        private String sorting;
        private int bombMode;
        private String backgroundUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }
    }
}
