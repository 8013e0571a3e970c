/*
 * Groups messages of one push type under a title and an icon. It derives time, unread count,
 * unread list and latest id from messageList instead of from stored fields, so list order decides
 * which message counts as first.
 */
package com.oblalix.jjk.entity;

import java.util.ArrayList;
import java.util.List;

public class MessageItemEntity {
    private int messageIcon;
    private String title;
    private String pushType;
    private long time;
    /**
     * Returns the first message's time, not the time field, or 0 when the list is empty; a first
     * entry with time 42 gives 42. messageList must be non-null.
     */
    public long getTime() {
        return messageList.size() > 0 ? messageList.get(0).getTime() : 0;
    }

    public int getMessageIcon() {
        return messageIcon;
    }

    public void setMessageIcon(int messageIcon) {
        this.messageIcon = messageIcon;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private int unReadMsgNum;
    private List<MessageEntity> messageList = new ArrayList<>();

    public List<MessageEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageEntity> messageList) {
        this.messageList = messageList;
    }

    /**
     * Counts messages whose isRead equals "0", ignoring case; a null isRead throws
     * NullPointerException.
     */
    public int getUnReadMessageNum() {
        int unReadMsgNum = 0;
        for(MessageEntity messageEntity:messageList){
            if(messageEntity.getIsRead().equalsIgnoreCase("0")){
                unReadMsgNum++;
            }
        }
        return unReadMsgNum;
    }

    public List<MessageEntity> getUnReadMessageList() {
        List<MessageEntity> unReadMsgList = new ArrayList<>();
        for(MessageEntity messageEntity:messageList){
            if(messageEntity.getIsRead().equalsIgnoreCase("0")){
                unReadMsgList.add(messageEntity);
            }
        }
        return unReadMsgList;
    }

    /**
     * Handles a null or empty messageList by returning an empty string.
     */
    public String getRecentMsgId() {
        if (messageList != null && messageList.size() > 0) {
            return messageList.get(0).getId();
        }
        return "";
    }
}
