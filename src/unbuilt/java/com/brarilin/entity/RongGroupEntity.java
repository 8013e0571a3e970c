/*
 * Read-only group id, name and logo, with a nested result class that extends BaseCommonResult and
 * carries one group in jjk_result.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class RongGroupEntity implements Serializable {

    private String groupId;
    private String groupName;
    private String logo;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLogo() {
        return logo;
    }

    public static class RongGroupResultEntity extends BaseCommonResult {

        private RongGroupEntity jjk_result;

        public RongGroupEntity getJjk_result() {
            return jjk_result;
        }
    }
}
