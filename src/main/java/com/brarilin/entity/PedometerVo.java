/*
 * Holds one pedometer record as strings (steps, calories, time used, distance, completion rate,
 * record and upload times) with plain getters and setters, plus a static helper that stamps the
 * current moment as an upload-time string. A caller can pass generateUploadTime() to
 * setUploadTime; nothing here parses or checks the stored values.
 */
package com.brarilin.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PedometerVo {
    private String stepNumber; //步数
    private String calorie;//卡路里
    private String useTime;//累计用时
    private String totalDistance;//累计步伐
    private String finishingRate;//完成率
    private String recordingTime;//记录时间
    private String uploadTime;//上传时间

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
     * Formats the current system time in the default time zone as year-month-day with 24-hour
     * hours:minutes:seconds. A new SimpleDateFormat is built on each call, so no formatter
     * instance is shared between threads.
     */
    public static  String   generateUploadTime(){
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        return  sdf.format( new Date() );
    }
}
