/*
 * Wraps a response with a result code and a list of chat records keyed by a rongyunUserId string.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class KfChatListBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjkResultCode() {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getJjkResult() {
        return jjk_result;
    }

    /**
     * Only rongyunUserId is exposed, also as the chat's target ids. The id, userId and remark
     * fields have no getters.
     */
    public static class JjkResultBean implements Serializable {

        private long createTime;
        private Object remark3;
        private Object remark2;
        private Object remark1;
        private String rongyunUserId;
        private int id;
        private int userId;

        public String getRongyunUserId() {
            return rongyunUserId;
        }

        /**
         * Wraps the single ID in an immutable one-element list, so adding to the result throws
         * UnsupportedOperationException; a null rongyunUserId yields a list holding null, not an
         * empty list.
         */
        public List<String> getTargetIds() {
            return Collections.singletonList(rongyunUserId);
        }
    }
}
