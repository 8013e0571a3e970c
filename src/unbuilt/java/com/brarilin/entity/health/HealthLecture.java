package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;

import java.io.Serializable;

/**
 * Lecture item with text and an audio URL. Times are kept as raw strings and never parsed here.
 */
public class HealthLecture implements Serializable {
    private String summary;
    private String textContent;
    private String updateTime;
    private String createTime;
    private String publishTime;
    private String imgUrl;
    private String audioUrl;
    private String name;
    private String id;

    public String getSummary() {
        return summary;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Single-lecture response wrapper. The payload is null until it is populated.
     */
    public static class HealthLectureResult extends BaseCommonResult{
        private HealthLecture jjk_result;

        public HealthLecture getJjk_result() {
            return jjk_result;
        }
    }
}
