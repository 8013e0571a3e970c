/*
 * Holds an enterprise activity's settings for the health home page: the activity and enterprise
 * ids, whether the group entry is shown, and the user's device list. The three device checks look
 * only at that list. isDeviceTypeEmpty is true for a null or empty list. isOnlyMiDevice and
 * isOnlyPhoneDevice are true only when the list holds exactly one entry and that entry's own
 * isMiDevice or isPhoneDevice check passes.
 */
package com.oblalix.jjk.entity.health;

import java.io.Serializable;
import java.util.List;

/**
 * 企业活动数据
 */
public class EnterpriseActivityDataEntity implements Serializable{

    /**
     * 仅测过原有小米设备  -》导入报告页
     */
    public static final String DEVICE_MI_TYPE = "2";
    /**
     * 以前测过手机监测数据（ 暂时无导入报告） -》手机监测数据列表
     */
    public static final String DEVICE_PHONE_TYPE = "3";

    /**
     * 活动编号
     */
    private String activityId;

    /**
     * 企业编号
     */
    private String enterpriseId;

    /**
     * 用户购买设备类型-2:小米;3:体检版(忽略为空)。 只要有数据， 即使set 为false
     */
    private List<HealthDeviceEntity> deviceInfo;
    /***
     * 是否展示分组
     * 	否： 隐藏"分组"入口
     */
    private boolean showGroup;

    public boolean isShowGroup() {
        return showGroup;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public List<HealthDeviceEntity> getDeviceInfo() {
        return deviceInfo;
    }

    /* 设备类型是空的 */
    public boolean isDeviceTypeEmpty(){
        return deviceInfo == null || deviceInfo.size() == 0;
    }

    public boolean isOnlyMiDevice(){
        // A list of two entries gives false even when both are Mi devices, so a user with more
        // than one device fails both "only" checks.
        if (deviceInfo != null && deviceInfo.size()==1){
            return deviceInfo.get(0).isMiDevice();
        }
        return false;
    }

    public boolean isOnlyPhoneDevice(){
        if (deviceInfo != null && deviceInfo.size()==1){
            return deviceInfo.get(0).isPhoneDevice();
        }
        return false;
    }
}
