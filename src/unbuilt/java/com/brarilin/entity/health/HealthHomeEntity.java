/*
 * Aggregates the health home payload: activity data, abnormal tracking, an abnormal summary,
 * doctor info and a set of page link strings. Each part is nullable and set independently through
 * its own setter. The nested result class pairs the aggregate with the common result fields, and
 * toString renders each nested entity through that entity's own toString.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.DoctorInfoResultEntity;
import com.brarilin.entity.ExceptionEntity;

import java.io.Serializable;

/**
 * Every field defaults to null, and each getter returns the stored reference as is, so callers
 * must check a section before using it.
 */
public class HealthHomeEntity implements Serializable {
    /**
     * 体验团数据信息
     */
    private EnterpriseActivityDataEntity activityData;
    /**
     * 梯队异常跟踪
     */
    private HealthAbnormalSaleData abnormalTracking;
    /**
     * 异常排除数量
     */
    private ExceptionEntity abnormalSummary;
    /**
     * 医生信息
     */
    private DoctorInfoResultEntity doctorInfo;

    /**
     * 陪诊阅读配置
     */
    private String peizhenReadmeUrl;
    /**
     * 体检阅读配置
     */
    private String tijianReadmeUrl;
    /**
     * 保大保小页面
     */
    private String shoushuPageUrl;
    /**
     * 专家转诊页
     */
    private String zhuanzhenPageUrl;

    /**
     * 保健保险
     */
    private String insureHealthInsurePageUrl;
    /**
     * 我的保健
     */
    private String insureMyHealthPageUrl;

    /**
     * Two more page link strings, handled like the ones above, each with its own getter and
     * setter.
     */
    private String kyHomePageUrl;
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
     * Wraps one HealthHomeEntity in jjk_result; with no setter, it is filled only reflectively and
     * stays null otherwise.
     */
    public static class HealthHomeResultEntity extends BaseCommonResult {
        private HealthHomeEntity jjk_result;

        public HealthHomeEntity getJjk_result() {
            return jjk_result;
        }
    }

    /**
     * The setters allow the aggregate to be assembled in code. None of them validates, copies or
     * rejects its argument, and passing null clears the section.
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
     * Nested entities print through their own toString, so abnormalTracking prints every field it
     * holds. Link strings are quoted, with null shown as 'null'.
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
