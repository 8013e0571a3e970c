/*
 * Holds a group's id, name and logo behind getters only; RongGroupResultEntity wraps one of these
 * as jjk_result in a BaseCommonResult response.
 */
package com.oblalix.jjk.entity;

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
