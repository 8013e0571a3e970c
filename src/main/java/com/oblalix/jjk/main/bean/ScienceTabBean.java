/*
 * Models a response listing channel tabs under a result code and message. Each tab holds an ID, a
 * column name, a unique text, a status, a sort number and two timestamps. Each tab exposes its ID,
 * unique text and column name through getters.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：健康频道-left tabs
 */
public class ScienceTabBean implements Serializable {
    /**
     * jjk_result : [{"status":"1","columnName":"全部","createTime":1476871936000,"sortNo":0,"updateTime":1476871936000,"id":6}]
     * jjk_resultCode : 1
     * jjk_resultMsg : 数据请求成功
     */

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjkResultCode()
    {
        return jjk_resultCode;
    }

    public String getJjkResultMsg()
    {
        return jjk_resultMsg;
    }

    public List<JjkResultBean> getJjkResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable
    {
        /**
         *  status : 1 健康频道状态，1：可用，0:停用',
         * columnName : 全部 频道名称',
         * createTime : 1476871936000 创建时间',
         * sortNo : 0 排序',
         * updateTime : 1476871936000 创建时间',
         * id : 6
         * uniqueText;//uniqueText': '', 唯一标示
         */

        private String status;
        /**
         * createTime and updateTime are longs because values such as 1476871936000 from the sample
         * exceed int range.
         */
        private long createTime;
        private String columnName;
        private int sortNo;
        private long updateTime;
        private int id;
        private String uniqueText;
        private Object remark1;
        private Object remark2;
        private Object remark3;

        public int getId() {
            return id;
        }

        public String getUniqueText() {
            return uniqueText;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
