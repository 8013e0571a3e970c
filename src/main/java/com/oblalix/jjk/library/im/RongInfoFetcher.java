/*
 * Supplies user and group display info to the Rong SDK. Only ids without a known prefix get an
 * answer straight away: the logged-in user's name and avatar. Ids starting with "d_" go to the
 * doctor-detail API and ids starting with "u_" go to the IM user API, returning null while the
 * request runs. Each callback then writes the result into the SDK cache under the original id;
 * group lookups always take this asynchronous path.
 */
package com.oblalix.jjk.library.im;

import android.net.Uri;
import android.text.TextUtils;

import com.oblalix.jjk.entity.DoctorListEntity;
import com.oblalix.jjk.entity.DoctorListItem;
import com.oblalix.jjk.entity.RongGroupEntity;
import com.oblalix.jjk.entity.RongUserEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongInfoFetcher {

    /**
     * These prefixes are public and not final, so changing them changes how fetchUserInfo routes
     * ids.
     */
    public static String UID_PREFIX = "u_";
    public static String DOCTOR_PREFIX = "d_";

    public UserInfo fetchUserInfo(String id) {
        // A null or empty id returns null without making a request.
        if (!TextUtils.isEmpty(id)) {
            // The doctor prefix is checked first: "d_42" goes to the doctor API, "u_7" to the user
            // API, and "abc" is treated as the current user.
            if (id.startsWith(DOCTOR_PREFIX)) {
                fetchDoctorInfo(id);
            }
           else if (id.startsWith(UID_PREFIX)) {
                fetchUserInfoRemote(id);
            } else {
                return new UserInfo(id, UserEntity.getInstance().getName(), Uri.parse(UserEntity.getInstance().getUserImgUrl()));
            }
        }
        return null;
    }

    /**
     * Always returns null; group info only shows up later, when GroupInfoCallback refreshes the
     * cache.
     */
    public Group fetchGroupInfo(String id) {
        fetchGroupInfoRemote(id);
        return null;
    }

    public void fetchDoctorInfo(String doctorID) {
        JjkApi.getInstance().queryDoctorDetail(doctorID, new DoctorInfoCallback(doctorID));
    }

    public void fetchUserInfoRemote(String userId) {
        JjkApi.getInstance().queryRongUser(userId, new UserInfoCallback(userId));
    }

    public void fetchGroupInfoRemote(String groupId) {
        JjkApi.getInstance().queryRongGroup(groupId, new GroupInfoCallback(groupId));
    }

    private class DoctorInfoCallback implements ApiCallback<DoctorListEntity> {


        private String doctorId;

        public DoctorInfoCallback(String id) {
            this.doctorId = id;
        }

        @Override
        public void onSuccess(DoctorListEntity doctorListEntity) {
            // Only a response with exactly one item is used; zero or several items leave the cache
            // unchanged.
            if (doctorListEntity.getDoctorListItems().size() == 1) {
                DoctorListItem doctorListItem = doctorListEntity.getDoctorListItems().get(0);
                // A missing logo becomes "", so Uri.parse gets an empty string, never null.
                String imageUrl = "";
                if (!TextUtils.isEmpty(doctorListItem.getLogo())) {
                    imageUrl = doctorListItem.getLogo();
                }
                UserInfo userInfo = new UserInfo(doctorId, doctorListItem.getDoctorName(), Uri.parse(imageUrl));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        }

        @Override
        public void onFailure(String s) {
            // On failure a placeholder is cached: the generic doctor label and an empty avatar URI
            // under the same id.
            UserInfo userInfo = new UserInfo(doctorId, "医生", Uri.parse(""));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    private class UserInfoCallback implements ApiCallback<RongUserEntity.RongUserResultEntity> {

        private String userId;

        public UserInfoCallback(String id) {
            this.userId = id;
        }

        @Override
        public void onSuccess(RongUserEntity.RongUserResultEntity rongUserResultEntity) {
            // An unsuccessful response or a null result changes nothing, whereas onFailure caches
            // a placeholder.
            if (rongUserResultEntity.isSuccess()) {
                RongUserEntity userEntity = rongUserResultEntity.getJjk_result();
                if (userEntity != null) {
                    String imageUrl = "";
                    if (!TextUtils.isEmpty(userEntity.getImageUrl())) {
                        imageUrl = userEntity.getImageUrl();
                    }
                    UserInfo userInfo = new UserInfo(userId, userEntity.getUserName(), Uri.parse(imageUrl));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                }
            }
        }

        @Override
        public void onFailure(String s) {
            UserInfo userInfo = new UserInfo(userId, "用户", Uri.parse(""));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }

    private class GroupInfoCallback implements ApiCallback<RongGroupEntity.RongGroupResultEntity> {
        private String groupId;

        public GroupInfoCallback(String id) {
            this.groupId = id;
        }

        @Override
        public void onSuccess(RongGroupEntity.RongGroupResultEntity rongGroupEntity) {
            if (rongGroupEntity.isSuccess()) {
                RongGroupEntity groupEntity = rongGroupEntity.getJjk_result();
                if (groupEntity != null) {
                    String logo = "";
                    if (!TextUtils.isEmpty(groupEntity.getLogo())) {
                        logo = groupEntity.getLogo();
                    }
                    Group group = new Group(groupId, groupEntity.getGroupName(), Uri.parse(logo));
                    RongIM.getInstance().refreshGroupInfoCache(group);
                }
            }
        }

        /**
         * A failed group request caches nothing, unlike the doctor and user callbacks.
         */
        @Override
        public void onFailure(String s) {
        }
    }
}
