/*
 * Response type that adds a jjk_result object to BaseCommonResult; that object groups five
 * sections: a list of topline items, today's steps, activity figures, an operation link with
 * image, and a single image URL under haodaifuData.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.util.List;

public class HealthIndex extends BaseCommonResult {
    private JjkResultBean jjk_result;

    /**
     * Reads the result code inherited from BaseCommonResult, which must therefore be visible to
     * subclasses in this package.
     */
    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public static class JjkResultBean {
        private List<ToplineBean> topline;
        private TodayStepBean todayStep;
        private ActivityData activityData;
        private OperationDataBean operationData;
        private HaodaifuDataBean haodaifuData;

        public List<ToplineBean> getTopline() {
            return topline;
        }

        public TodayStepBean getTodayStep() {
            return todayStep;
        }

        public ActivityData getActivityData() {
            return activityData;
        }

        public OperationDataBean getOperationData() {
            return operationData;
        }

        public HaodaifuDataBean getHaodaifuData() {
            return haodaifuData;
        }

        public static class ToplineBean {
            private String type;
            private String title;

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Has no fields, so todayStep holds no data beyond whether it is null.
         */
        public static class TodayStepBean {
        }

        public static class ActivityData {
            /**
             * startedDays and ranking are plain ints, 0 until set, with no range checks in this
             * class.
             */
            private int startedDays;
            private int ranking;

            public int getStartedDays() {
                return startedDays;
            }

            public int getRanking() {
                return ranking;
            }
        }

        /**
         * Name, image URL and target URL as strings, read-only like every bean in this response.
         */
        public static class OperationDataBean {
            private String name;
            private String imgUrl;
            private String url;

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class HaodaifuDataBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
