/*
 * Holds one pedometer record as text fields with plain getters and setters, plus a helper that
 * stamps the current time for the upload field. Step count, calorie, distance and rate are all
 * strings, so callers do their own formatting and parsing.
 */
package com.oblalix.jjk.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 计步实体 VO
 */
public class PedometerVo {
    /**
     * 总步数
     */
    private String stepNumber;
    /**
     * 消耗卡路里
     */
    private String calorie;
    /**
     * 运动时间
     */
    private String useTime;
    /**
     * 行走距离
     */
    private String totalDistance;
    /**
     * 完成率
     */
    private String finishingRate;
    /**
     * 计步时间
     */
    private String recordingTime;
    /**
     * 上传时间
     */
    private String uploadTime;

    public String getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(String stepNumber) {
        this.stepNumber = stepNumber;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getFinishingRate() {
        return finishingRate;
    }

    public void setFinishingRate(String finishingRate) {
        this.finishingRate = finishingRate;
    }

    public String getRecordingTime() {
        return recordingTime;
    }

    public void setRecordingTime(String recordingTime) {
        this.recordingTime = recordingTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    /**
     * Formats the current moment in the default time zone as "yyyy-MM-dd HH:mm:ss", using a
     * 24-hour clock. A new formatter is built on each call, so no SimpleDateFormat is shared
     * between threads, since that class is not built for concurrent use.
     */
    public static String generateUploadTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
