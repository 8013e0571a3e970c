/*
 * Abnormal-result follow-up order with its check site, dates, status and the sale modules on
 * offer. All of it is read-only in code, and the nested result class pairs it with the common
 * result fields.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class HealthAbnormalSaleData implements Serializable {
    public static final int STATUS_UNPAID = -1;  // 已提交
    public static final int STATUS_UNAPPOINT = 0;  // 已付款
    public static final int STATUS_APPOINTED = 1;  // 已预约 排队中
    public static final int STATUS_APPOINTED2 = 2;  // 已预约 未排队
    public static final int STATUS_CHECKED = 3;  // 已就诊
    public static final int STATUS_REFUNDING = 4;  // 申请退款
    public static final int STATUS_REFUNDED = 5;  // 已退款

    private String orderType;
    private String abnormalContent;
    private String checkCityId;
    private String checkUnitId;
    private String description;
    private String checkDate;
    private String bookDate;
    private String sglcheckId;
    private String checkUnitName;
    private String checkCityName;
    private String checkUserId;
    private String logo;
    /**
     * An int that defaults to 0 when absent, which equals STATUS_UNAPPOINT, so a missing status
     * reads as that state.
     */
    private int status;
    /**
     * getSaleModules returns this same list reference, not a copy, so changes made by a caller
     * show up in this object. It may be null.
     */
    private List<HealthSaleItem> saleModules;

    /**
     * Wraps one HealthAbnormalSaleData in jjk_result; with no setter, it is filled only
     * reflectively.
     */
    public static class HealthAbnormalSaleDataResult extends BaseCommonResult {

        private HealthAbnormalSaleData jjk_result;

        public HealthAbnormalSaleData getJjk_result() {
            return jjk_result;
        }
    }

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
     * Strings appear quoted, with null shown as 'null'. saleModules appears unquoted through the
     * list's own toString, and status appears as a bare number.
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
}
