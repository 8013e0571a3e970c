/*
 * Pairs one audio item's identity and source (id, name, URL, cover, originating lecture) with its
 * playback figures. The player updates duration, position and buffered amount through the setters
 * while it plays. A model built with the plain constructor leaves every field at its default.
 */
package com.oblalix.jjk.common.media.model;

import com.oblalix.jjk.entity.health.HealthLecture;

import java.io.Serializable;

/**
 * 播放列表中的一条音频及其播放进度
 */
public class MusicModel implements Serializable {

    private String id;
    private String name;
    private String url;
    private String coverUrl;
    private HealthLecture lecture;
    /**
     * The row of the list page the audio belongs to; -1 when it has none.
     */
    private int position = -1;
    private long duration;
    private long currentPosition;
    private long buffered;

    /**
     * Copies the lecture's id, name, audio URL, cover and row position, and keeps the lecture
     * itself. Duration and progress start at 0. A null lecture throws NullPointerException.
     */
    public static MusicModel fromLecture(HealthLecture lecture) {
        MusicModel model = new MusicModel();
        model.id = lecture.getId();
        model.name = lecture.getName();
        model.url = lecture.getAudioUrl();
        model.coverUrl = lecture.getImgUrl();
        // A lecture with no list row should carry -1 here, matching the field's default.
        model.position = lecture.getPositon();
        model.lecture = lecture;
        return model;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public HealthLecture getLecture() {
        return lecture;
    }

    public int getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Playback position in ms.
     */
    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * How far the audio is buffered, in ms.
     */
    public long getBuffered() {
        return buffered;
    }

    public void setBuffered(long buffered) {
        this.buffered = buffered;
    }
}
