/*
 * Holds its own result code, message and list of articles instead of extending BaseCommonResult;
 * each article has an id, title, logo URL, channel, two link URLs, read and like counts, a long
 * release time and a list of tags.
 */
package com.oblalix.jjk.entity.healthscience;

import java.util.List;

/**
 * A page of articles (information records) of one column.
 */
public class HealthScience {
    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public List<JjkResultBean> getJjk_result() {
        return jjk_result;
    }

    public static class JjkResultBean {
        private int id;
        private String title;
        private String logourl;
        private String channel;
        /**
         * otherUrl and detailUrl are separate strings; neither is checked or preferred over the
         * other here.
         */
        private String otherUrl;
        private String detailUrl;
        private int readCount;
        private int likeCount;
        /**
         * Kept as a raw long with no unit conversion here.
         */
        private long releaseTime;
        private List<TagListBean> tagList;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getChannel() {
            return channel;
        }

        public String getOtherUrl() {
            return otherUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getReadCount() {
            return readCount;
        }

        /**
         * Read and like counts are the only fields with setters, so they can be changed in place
         * on a loaded article while everything else stays as received.
         */
        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public static class TagListBean {
            /**
             * Each tag is just a name string, read-only.
             */
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
