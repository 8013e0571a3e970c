/*
 * Serializable description of a health micro class lecture, with its start and end times,
 * lecturer, subject, poster image and associated group. The fields have getters only, so the class
 * itself never assigns them.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class HealthMicroClassEntity implements Serializable {

    private long startTime; //开课时间
    private long endTime;  //结课时间
    private String doctorName; //讲座医生
    private String subject;  //讲座主题
    private String imageUrl; //讲座海报
    private String groupId;
    private ClassGroupInfo groupInfo;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getSubject() {
        return subject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public ClassGroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Group details held as public fields: id, image, groupRongId and groupRongName.
     */
    public static class ClassGroupInfo {
        public String id;
        public String imageUrl;
        public String groupRongId;
        public String groupRongName;
    }
}
