/*
 * Holds a user's id, name and image URL, read only through getters; the nested result type wraps
 * one such user as jjk_result on top of BaseCommonResult.
 */
package com.oblalix.jjk.entity;

public class RongUserEntity {
    private String userId;
    private String userName;
    private String imageUrl;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static class RongUserResultEntity extends BaseCommonResult {
        private RongUserEntity jjk_result;

        public RongUserEntity getJjk_result() {
            return jjk_result;
        }
    }
}
