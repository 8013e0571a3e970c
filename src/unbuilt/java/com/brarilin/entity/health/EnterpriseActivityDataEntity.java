/*
 * Activity data with the devices bound to it. Helper checks classify the device list as either
 * empty or holding exactly one device of a given kind, and each delegates the kind test to the
 * device entry itself.
 */
package com.brarilin.entity.health;

import java.io.Serializable;
import java.util.List;

public class EnterpriseActivityDataEntity implements Serializable {
    private String activityId;
    private String enterpriseId;
    private List<HealthDeviceEntity> deviceInfo;
    private boolean showGroup; // 控制进入体验团详情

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

    public static final String DEVICE_CIJI_TYPE = "1";
    public static final String DEVICE_MI_TYPE = "2";
    public static final String DEVICE_PHONE_TYPE = "3";

    /**
     * Treats a null list and an empty list alike, so callers need no separate null check.
     */
    public boolean isDeviceTypeEmpty() {
        return deviceInfo == null || deviceInfo.size() == 0;
    }

    /**
     * Requires exactly one entry. A list holding only the id "2" device passes, but a list of the
     * "2" and "1" devices fails because its size is 2.
     */
    public boolean isOnlyMiDevice() {
        return deviceInfo != null && deviceInfo.size() == 1 && deviceInfo.get(0).isMiDevice();
    }

    public boolean isOnlyCijiDevice() {
        return deviceInfo != null && deviceInfo.size() == 1 && deviceInfo.get(0).isCijiDevice();
    }

    public boolean isOnlyPhoneDevice() {
        return deviceInfo != null && deviceInfo.size() == 1 && deviceInfo.get(0).isPhoneDevice();
    }
}
