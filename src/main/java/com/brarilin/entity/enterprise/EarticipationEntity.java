/*
 * Models a participation response: a result code and message beside a list of per-user rows. Each
 * row holds a user id, a name, a logo and an int attendPercent. Only plain accessors exist, with
 * no logic.
 */
package com.brarilin.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class EarticipationEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<JjkResultBean> jjk_result;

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

    public List<JjkResultBean> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<JjkResultBean> jjk_result) {
        this.jjk_result = jjk_result;
    }

    public static class JjkResultBean {
        private int userId;
        private String userName;
        /**
         * An int cannot hold a fractional share, and nothing here checks that the value lies
         * between 0 and 100.
         */
        private int attendPercent;
        private String logo;

        public int getAttendPercent() {
            return attendPercent;
        }

        public void setAttendPercent(int attendPercent) {
            this.attendPercent = attendPercent;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
