/*
 * Lecture record with text, image and audio links, and times kept as unparsed strings. Only some
 * fields have setters, which is enough to build or tag a lecture in code. The nested result class
 * pairs one lecture with the common result fields.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;

public class HealthLecture implements Serializable {
    private String summary;
    private String textContent;
    /**
     * The update, create and publish times are plain strings; no format is checked or enforced
     * here.
     */
    private String updateTime;
    private String createTime;
    private String publishTime;
    private String imgUrl;
    private String audioUrl;
    private String name;
    private String id;
    private String remark3;
    /**
     * Defaults to 0 until setPositon is called, so a stored 0 cannot tell the first entry apart
     * from one never tagged.
     */
    private int positon;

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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /** Play count, as text. */
    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    /** Position in the list the lecture was taken from. */
    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    /**
     * Adds one lecture in jjk_result to the common result fields. With no setter, jjk_result is
     * filled only reflectively and stays null if nothing populates it.
     */
    public static class HealthLectureResult extends BaseCommonResult{
        private HealthLecture jjk_result;

        public HealthLecture getJjk_result() {
            return jjk_result;
        }
    }
}
