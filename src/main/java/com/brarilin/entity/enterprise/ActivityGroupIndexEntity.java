/*
 * Models an activity group index response as a tree of mutable beans. The top level holds a result
 * code and message beside one JjkResultBean. That bean holds a group ranking block and a per-day
 * list of group statistics. The ranking block pairs a single UserBelongGroupBean with a list of
 * ListBean entries that have the same eight fields. Every class here implements Serializable, and
 * every field is private behind a plain getter and setter. Nothing is computed or checked, so
 * readers walk down from getJjk_result() and must expect null at each level until it has been set.
 */
package com.brarilin.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class ActivityGroupIndexEntity implements Serializable {

    /**
     * The code is a String, so a check against an expected value needs equals() rather than ==;
     * both code and message stay null until their setters run.
     */
    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * A single object here, unlike the list payloads in AverageEntity and EarticipationEntity;
     * when it is null, callers must check it before calling getGroupRankingList or
     * getEveryDayGroupList.
     */
    private JjkResultBean jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * Its two parts are set independently, so either one may be null while the other is filled.
     */
    public static class JjkResultBean implements Serializable {

        private GroupRankingListBean groupRankingList;
        /**
         * Entries keep whatever order the list had when it was set; nothing here sorts them by
         * date or ranking.
         */
        private List<EveryDayGroupListBean> everyDayGroupList;

        public GroupRankingListBean getGroupRankingList() {
            return groupRankingList;
        }

        public void setGroupRankingList(GroupRankingListBean groupRankingList) {
            this.groupRankingList = groupRankingList;
        }

        public List<EveryDayGroupListBean> getEveryDayGroupList() {
            return everyDayGroupList;
        }

        public void setEveryDayGroupList(List<EveryDayGroupListBean> everyDayGroupList) {
            this.everyDayGroupList = everyDayGroupList;
        }

        /**
         * Keeps one UserBelongGroupBean apart from the ranked list entries instead of inside the
         * list.
         */
        public static class GroupRankingListBean implements Serializable {

            /**
             * The only link between this bean and a list entry is an equal groupId, and nothing
             * here enforces that such an entry exists.
             */
            private UserBelongGroupBean userBelongGroup;
            private List<ListBean> list;

            public UserBelongGroupBean getUserBelongGroup() {
                return userBelongGroup;
            }

            public void setUserBelongGroup(UserBelongGroupBean userBelongGroup) {
                this.userBelongGroup = userBelongGroup;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Has the same eight fields and accessors as ListBean but no common supertype, so
             * neither type can be passed where the other is expected; moving data between them
             * means copying each field in turn.
             */
            public static class UserBelongGroupBean implements Serializable {
                private int groupId;
                /**
                 * Rank defaults to 0 when unset, the same value an explicit 0 would give.
                 */
                private int rank;
                private String groupName;
                /**
                 * An int total tops out at 2147483647; a sum computed in int before being set
                 * wraps to a negative number past that point.
                 */
                private int totalStepNumber;
                /**
                 * Calorie and distance are doubles and keep fractions, while averageStepNumber is
                 * an int and holds whole steps only.
                 */
                private double totalCalorie;
                private double totalDistance;
                private int averageStepNumber;
                /**
                 * Free-form text; nothing here limits which values it may take.
                 */
                private String compareResult;

                public int getGroupId() {
                    return groupId;
                }

                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public int getTotalStepNumber() {
                    return totalStepNumber;
                }

                public void setTotalStepNumber(int totalStepNumber) {
                    this.totalStepNumber = totalStepNumber;
                }

                public double getTotalCalorie() {
                    return totalCalorie;
                }

                public void setTotalCalorie(double totalCalorie) {
                    this.totalCalorie = totalCalorie;
                }

                public double getTotalDistance() {
                    return totalDistance;
                }

                public void setTotalDistance(double totalDistance) {
                    this.totalDistance = totalDistance;
                }

                public int getAverageStepNumber() {
                    return averageStepNumber;
                }

                public void setAverageStepNumber(int averageStepNumber) {
                    this.averageStepNumber = averageStepNumber;
                }

                public String getCompareResult() {
                    return compareResult;
                }

                public void setCompareResult(String compareResult) {
                    this.compareResult = compareResult;
                }
            }

            /**
             * Element type of GroupRankingListBean.list; it mirrors UserBelongGroupBean field for
             * field, so a field added to one must also be added to the other to keep copying
             * between them complete.
             */
            public static class ListBean implements Serializable {
                private int groupId;
                private int rank;
                private String groupName;
                private int totalStepNumber;
                private double totalCalorie;
                private double totalDistance;
                private int averageStepNumber;
                private String compareResult;

                public int getGroupId() {
                    return groupId;
                }

                public void setGroupId(int groupId) {
                    this.groupId = groupId;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public int getTotalStepNumber() {
                    return totalStepNumber;
                }

                public void setTotalStepNumber(int totalStepNumber) {
                    this.totalStepNumber = totalStepNumber;
                }

                public double getTotalCalorie() {
                    return totalCalorie;
                }

                public void setTotalCalorie(double totalCalorie) {
                    this.totalCalorie = totalCalorie;
                }

                public double getTotalDistance() {
                    return totalDistance;
                }

                public void setTotalDistance(double totalDistance) {
                    this.totalDistance = totalDistance;
                }

                public int getAverageStepNumber() {
                    return averageStepNumber;
                }

                public void setAverageStepNumber(int averageStepNumber) {
                    this.averageStepNumber = averageStepNumber;
                }

                public String getCompareResult() {
                    return compareResult;
                }

                public void setCompareResult(String compareResult) {
                    this.compareResult = compareResult;
                }
            }
        }

        /**
         * Per-day statistics row carrying its own id together with an activityId and a groupId.
         * Unlike the ranking beans, it calls its position ranking rather than rank, and it adds
         * per-day averages for distance and calorie.
         */
        public static class EveryDayGroupListBean implements Serializable {

            private int id;
            private int activityId;
            private int groupId;
            /**
             * belongDate is a String while createDate is a long, so the two cannot be compared
             * without first parsing belongDate.
             */
            private String belongDate;
            /**
             * Held as plain text; nothing here uses it to order everyDayGroupList.
             */
            private String sortType;
            private int ranking;
            private long createDate;
            private int totalStepNumber;
            private double totalCalorie;
            private double totalDistance;
            /**
             * Only the step average is an int; averageDistance and averageCalorie are doubles, so
             * those two keep fractions.
             */
            private int averageStepNumber;
            private double averageDistance;
            private double averageCalorie;

            public double getAverageDistance() {
                return averageDistance;
            }

            public void setAverageDistance(double averageDistance) {
                this.averageDistance = averageDistance;
            }

            public double getAverageCalorie() {
                return averageCalorie;
            }

            public void setAverageCalorie(double averageCalorie) {
                this.averageCalorie = averageCalorie;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getBelongDate() {
                return belongDate;
            }

            public void setBelongDate(String belongDate) {
                this.belongDate = belongDate;
            }

            public String getSortType() {
                return sortType;
            }

            public void setSortType(String sortType) {
                this.sortType = sortType;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getTotalStepNumber() {
                return totalStepNumber;
            }

            public void setTotalStepNumber(int totalStepNumber) {
                this.totalStepNumber = totalStepNumber;
            }

            public double getTotalCalorie() {
                return totalCalorie;
            }

            public void setTotalCalorie(double totalCalorie) {
                this.totalCalorie = totalCalorie;
            }

            public double getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(double totalDistance) {
                this.totalDistance = totalDistance;
            }

            public int getAverageStepNumber() {
                return averageStepNumber;
            }

            public void setAverageStepNumber(int averageStepNumber) {
                this.averageStepNumber = averageStepNumber;
            }
        }
    }
}
