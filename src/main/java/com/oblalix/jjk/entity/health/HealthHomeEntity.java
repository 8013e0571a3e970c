/*
 * Gathers the data for the health plan home page: the enterprise activity settings, the
 * abnormal-data or product offer, the abnormal summary and the doctor info. It also holds page URL
 * strings for the escort coupon notes, check-up booking notes, the surgery coupon page, referral,
 * the insurance pages and the quick-medicine pages. Every field has a plain getter and setter with
 * no checks, so any of them may be null. The nested HealthHomeResultEntity wraps one instance in a
 * BaseCommonResult. toString prints all twelve fields and hands the nested objects to their own
 * toString.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.DoctorInfoResultEntity;
import com.oblalix.jjk.entity.ExceptionEntity;

import java.io.Serializable;

/**
 * Describe：健康计划首页数据
 */

public class HealthHomeEntity implements Serializable{


    /**
     * 企业活动配置信息
     */
    private EnterpriseActivityDataEntity activityData;

    /**
     *异常数据&产品包信息
     */
    private HealthAbnormalSaleData abnormalTracking;

    /**
     * 异常统计数据
     */
    private ExceptionEntity abnormalSummary;

    private DoctorInfoResultEntity doctorInfo;

    /**
     * 陪诊领取优惠券  说明文字地址
     */
    private String peizhenReadmeUrl;

    /**
     * 预约体检  使用说明地址
     */
    private String tijianReadmeUrl;

    /**
     * 安排咨询医生手术 获取优惠券链接
     */
    private String shoushuPageUrl;


    /**
     * 申请转诊
     */
    private String zhuanzhenPageUrl;

    /**
     * 保险首页
     */
    private String insureHealthInsurePageUrl;

    /**
     * 我的保险页
     */
    private String insureMyHealthPageUrl;

    /**
     * 快药首页
     */

    private String kyHomePageUrl;

    /**
     * 快药订单列表
     */
    private String kyOrderPageUrl;

    public String getKyHomePageUrl() {
        return kyHomePageUrl;
    }

    public String getKyOrderPageUrl() {
        return kyOrderPageUrl;
    }

    public DoctorInfoResultEntity getDoctorInfo() {
        return doctorInfo;
    }

    public EnterpriseActivityDataEntity getActivityData() {
        return activityData;
    }

    public HealthAbnormalSaleData getAbnormalTracking() {
        return abnormalTracking;
    }

    public ExceptionEntity getAbnormalSummary() {
        return abnormalSummary;
    }

    public String getPeizhenReadmeUrl() {
        return peizhenReadmeUrl;
    }

    public String getTijianReadmeUrl() {
        return tijianReadmeUrl;
    }

    public String getShoushuPageUrl() {
        return shoushuPageUrl;
    }

    public String getZhuanzhenPageUrl() {
        return zhuanzhenPageUrl;
    }

    public String getInsureHealthInsurePageUrl() {
        return insureHealthInsurePageUrl;
    }

    public String getInsureMyHealthPageUrl() {
        return insureMyHealthPageUrl;
    }

    /**
     * Setters keep the reference they are given, so changing the passed object later also changes
     * what this entity holds.
     */
    public void setActivityData(EnterpriseActivityDataEntity activityData) {
        this.activityData = activityData;
    }

    public void setAbnormalTracking(HealthAbnormalSaleData abnormalTracking) {
        this.abnormalTracking = abnormalTracking;
    }

    public void setAbnormalSummary(ExceptionEntity abnormalSummary) {
        this.abnormalSummary = abnormalSummary;
    }

    public void setDoctorInfo(DoctorInfoResultEntity doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    /**
     * URL fields are plain strings with no format check; a value that is never set stays null, and
     * callers must allow for that.
     */
    public void setPeizhenReadmeUrl(String peizhenReadmeUrl) {
        this.peizhenReadmeUrl = peizhenReadmeUrl;
    }

    public void setTijianReadmeUrl(String tijianReadmeUrl) {
        this.tijianReadmeUrl = tijianReadmeUrl;
    }

    public void setShoushuPageUrl(String shoushuPageUrl) {
        this.shoushuPageUrl = shoushuPageUrl;
    }

    public void setZhuanzhenPageUrl(String zhuanzhenPageUrl) {
        this.zhuanzhenPageUrl = zhuanzhenPageUrl;
    }

    public void setInsureHealthInsurePageUrl(String insureHealthInsurePageUrl) {
        this.insureHealthInsurePageUrl = insureHealthInsurePageUrl;
    }

    public void setInsureMyHealthPageUrl(String insureMyHealthPageUrl) {
        this.insureMyHealthPageUrl = insureMyHealthPageUrl;
    }

    public void setKyHomePageUrl(String kyHomePageUrl) {
        this.kyHomePageUrl = kyHomePageUrl;
    }

    public void setKyOrderPageUrl(String kyOrderPageUrl) {
        this.kyOrderPageUrl = kyOrderPageUrl;
    }

    /**
     * Response wrapper for the home data: BaseCommonResult plus one HealthHomeEntity, which can be
     * read but has no setter.
     */
    public static class HealthHomeResultEntity extends BaseCommonResult {
        private HealthHomeEntity jjk_result;

        public HealthHomeEntity getJjk_result() {
            return jjk_result;
        }
    }

    /**
     * abnormalTracking prints through HealthAbnormalSaleData.toString, so the output spells out
     * all of its fields, including the saleModules list.
     */
    @Override
    public String toString() {
        return "HealthHomeEntity{" +
                "activityData=" + activityData +
                ", abnormalTracking=" + abnormalTracking +
                ", abnormalSummary=" + abnormalSummary +
                ", doctorInfo=" + doctorInfo +
                ", peizhenReadmeUrl='" + peizhenReadmeUrl + '\'' +
                ", tijianReadmeUrl='" + tijianReadmeUrl + '\'' +
                ", shoushuPageUrl='" + shoushuPageUrl + '\'' +
                ", zhuanzhenPageUrl='" + zhuanzhenPageUrl + '\'' +
                ", insureHealthInsurePageUrl='" + insureHealthInsurePageUrl + '\'' +
                ", insureMyHealthPageUrl='" + insureMyHealthPageUrl + '\'' +
                ", kyHomePageUrl='" + kyHomePageUrl + '\'' +
                ", kyOrderPageUrl='" + kyOrderPageUrl + '\'' +
                '}';
    }
}
