/*
 * Unlike the result types built on BaseCommonResult, this one declares its own result code,
 * message and jjk_result fields; the result is a list of year groups, each holding a string year
 * and a list of activity entries.
 */
package com.oblalix.jjk.entity.enterprise;

import java.util.Date;
import java.util.List;

/**
 * The enterprise activities the user took part in, grouped by year.
 */
public class HistoryEntity {
    private String jjk_resultCode;
    /**
     * The message field has no getter, so only the code and the result list are readable from
     * outside.
     */
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getJjk_result() {
        return jjk_result;
    }

    public static class JjkResultBean {
        private String year;
        private List<ListBean> list;

        public String getYear() {
            return year;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One activity: numeric id and enterprise id, theme, logo, and start and end times as Date
         * objects, all read-only through getters.
         */
        public static class ListBean {
            private int id;
            private int enterpriseId;
            private String theme;
            private String logo;
            private Date startTime;
            private Date endTime;

            public int getId() {
                return id;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public String getTheme() {
                return theme;
            }

            public String getLogo() {
                return logo;
            }

            public Date getStartTime() {
                return startTime;
            }

            public Date getEndTime() {
                return endTime;
            }
        }
    }
}
