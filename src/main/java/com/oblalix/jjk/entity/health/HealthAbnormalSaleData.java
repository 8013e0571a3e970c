/*
 * Carries either an abnormal-data message or a product package offer for the health plan, and
 * orderType tells them apart. Per the field comments, '3' uses abnormalContent, '0' adds the check
 * city and hospital, and '0' to '2' carry saleModules. It also holds dates, display names, a logo
 * and an int status that is compared with the STATUS_ constants. Values are exposed only through
 * getters. The nested HealthAbnormalSaleDataResult wraps one instance in a BaseCommonResult.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：异常数据&产品包消息  --心康计划
 */
public class HealthAbnormalSaleData implements Serializable {

    // 订单类型[0：体检 1：治疗 2：手术 3：异常数据]
    private String orderType;
    // 异常内容[orderType 为 '3']
    private String abnormalContent;

    // 体检城市ID[orderType 为 '0']
    private String checkCityId;

    // 体检医院[orderType 为 '0']
    private String checkUnitId;

    // 体检信息[orderType 为 '0'、'1'、'2']
    private List<HealthSaleItem> saleModules;

    // 描述
    private String description;

    // 体检日期
    private String checkDate;

    // 预约日期
    private String bookDate;

    /**
     * sglcheckId, checkUserId, orderType, checkCityId and checkCityName are the five values that
     * ReqHealthCheckInfo.convertAbnormal copies into a check request.
     */
    private String sglcheckId;

    private String checkUnitName;

    private String checkCityName;

    private String checkUserId;

    // logo
    private String logo;


    /**
     * 待支付、已付款、预约中、已预约、已结束、退款中、已退款
     */
    public static final int STATUS_UNPAID = -1;
    public static final int STATUS_UNAPPOINT = 0;
    public static final int STATUS_APPOINTED = 1;
    public static final int STATUS_APPOINTED2 = 2;
    public static final int STATUS_CHECKED = 3;
    public static final int STATUS_REFUNDING = 4;
    public static final int STATUS_REFUNDED = 5;
    /**
     * If status is never set it stays 0, which equals STATUS_UNAPPOINT, so a missing status reads
     * as that state rather than as no status.
     */
    private int status;

    public String getOrderType() {
        return orderType;
    }

    public String getAbnormalContent() {
        return abnormalContent;
    }

    public String getCheckCityId() {
        return checkCityId;
    }

    public String getCheckUnitId() {
        return checkUnitId;
    }

    public List<HealthSaleItem> getSaleModules() {
        return saleModules;
    }

    public String getDescription() {
        return description;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getSglcheckId() {
        return sglcheckId;
    }

    public String getCheckUnitName() {
        return checkUnitName;
    }

    public String getCheckCityName() {
        return checkCityName;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getLogo() {
        return logo;
    }

    public int getStatus() {
        return status;
    }

    public String getBookDate() {
        return bookDate;
    }

    /**
     * Prints every field; saleModules goes through the list's own toString, and null strings
     * appear as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "HealthAbnormalSaleData{" +
                "orderType='" + orderType + '\'' +
                ", abnormalContent='" + abnormalContent + '\'' +
                ", checkCityId='" + checkCityId + '\'' +
                ", checkUnitId='" + checkUnitId + '\'' +
                ", saleModules=" + saleModules +
                ", description='" + description + '\'' +
                ", checkDate='" + checkDate + '\'' +
                ", bookDate='" + bookDate + '\'' +
                ", sglcheckId='" + sglcheckId + '\'' +
                ", checkUnitName='" + checkUnitName + '\'' +
                ", checkCityName='" + checkCityName + '\'' +
                ", checkUserId='" + checkUserId + '\'' +
                ", logo='" + logo + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Response wrapper for this offer: BaseCommonResult plus one instance, which can be read but
     * has no setter.
     */
    public static class HealthAbnormalSaleDataResult extends BaseCommonResult{
        private HealthAbnormalSaleData jjk_result;

        public HealthAbnormalSaleData getJjk_result() {
            return jjk_result;
        }
    }
}
