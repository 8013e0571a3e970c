/*
 * Standalone response holding a result code, message and list of headline items, each with an id,
 * title, image and audio URLs, play, read and like counts, a long time value, a channel, two link
 * URLs and tags.
 */
package com.oblalix.jjk.entity.healthscience;

import java.util.List;

/**
 * A page of the headline list: articles and audio lectures.
 */
public class ScenceTopEntity {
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
        private String image_url;
        private String audio_url;
        /**
         * play_count is a string while read_count and like_count are ints, so any arithmetic on
         * plays needs parsing first.
         */
        private String play_count;
        private int read_count;
        private int like_count;
        /**
         * Raw long time value, not converted here.
         */
        private long time;
        private String channel;
        private String otherUrl;
        private String detailUrl;
        private List<TagListBean> tagList;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getPlay_count() {
            return play_count;
        }

        /**
         * Only the three counters have setters, so an item's play, read and like figures can be
         * changed in place; all other fields keep their loaded values.
         */
        public void setPlay_count(String play_count) {
            this.play_count = play_count;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public long getTime() {
            return time;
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

        public List<TagListBean> getTagList() {
            return tagList;
        }

        /**
         * Tags are plain read-only name strings, in a nested type of their own inside this item.
         */
        public static class TagListBean {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
