/*
 * Carries the event, the user's group and the group ranking as one Serializable object with
 * getters only. The nested types are Serializable too, because Java serialization of the outer
 * object writes out its fields and fails on any field whose class is not serializable. The totals
 * and the rank are held as strings, so a caller parses them before doing arithmetic.
 */
package com.brarilin.entity.enterprise;

import com.oblalix.jjk.entity.enterprise.EnterPriseGroupRankEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The older enterprise event's group data: the event, the user's own group and the groups'
 * ranking.
 */
public class EnterPriseGroupEntity implements Serializable {

    private ActivityInfo activityInfo;
    private MyGroupInfo myGroupInfo;
    private List<EnterPriseGroupRankEntity> groupRankList;

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public MyGroupInfo getMyGroupInfo() {
        return myGroupInfo;
    }

    public List<EnterPriseGroupRankEntity> getGroupRankList() {
        return groupRankList;
    }

    /** The event: its ids, logo, ranking order (sort_type) and detail page. */
    public static class ActivityInfo implements Serializable {
        private String id;
        private String enterprise_id;
        /**
         * Kept as the raw string; this class does not interpret the ranking order.
         */
        private String sort_type;
        private String logo;
        private String detail_url;

        public String getId() {
            return id;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getSort_type() {
            return sort_type;
        }

        public String getLogo() {
            return logo;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }

    /** The user's group: its totals, rank and likes (isLiked 1 once the user liked it). */
    public static class MyGroupInfo implements Serializable {
        private String groupId;
        private String groupName;
        /**
         * The step, calorie and distance figures are text, not numbers, so comparing them as
         * strings would not give numeric order.
         */
        private String averageStepNumber;
        private String totalStepNumber;
        private String totalCalorie;
        private String totalDistance;
        private String rank;
        /**
         * The like data are ints that read 0 when unset, so an unset isLiked looks the same as not
         * liked.
         */
        private int likeCount;
        private int isLiked;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getAverageStepNumber() {
            return averageStepNumber;
        }

        public String getTotalStepNumber() {
            return totalStepNumber;
        }

        public String getTotalCalorie() {
            return totalCalorie;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getRank() {
            return rank;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getIsLiked() {
            return isLiked;
        }
    }
}
