package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A message of the message centre or a push. isRead is "1" once read, "0" before.
 */
public class MessageEntity implements Serializable {
    public String id;
    public String title;
    public String content;
    public String url;
    public String description;
    public String pushType;
    public String isRead;
    public long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The JSON held in description of a consultation or an event message. An event's steps-ranking
     * message also carries the user's picture, stepType ("1": the user's own rank), rank and stepNumber.
     */
    public static class DescEntity implements Serializable {
        public String title;
        public String content;
        public String userLogo;
        public String stepType;
        public String rank;
        public String stepNumber;
    }

    public static class MessageEntityResult extends BaseCommonResult {
        public List<MessageEntity> jjk_result;

        public List<MessageEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
