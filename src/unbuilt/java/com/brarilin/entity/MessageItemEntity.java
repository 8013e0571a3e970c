/*
 * Groups the messages of one push type under an icon and a title. Summary values are derived from
 * the list on each call: the latest time and the recent id come from the first entry, and the
 * unread count and unread list come from scanning for isRead equal to "0". Nothing is cached, so
 * results follow the list's current contents and order.
 */
package com.brarilin.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息独立模块升级消息索引实体
 */
public class MessageItemEntity {

    private int messageIcon; //消息图标
    private String pushType; //消息类型
    private String title; // 标题
    private List<MessageEntity> messageList = new ArrayList<>(); //消息实体列表
    private int unReadMsgNum; //未读消息数目
    private long time; //最近一条消息的时间戳
    /**
     * Reads the first message, so the list is expected to be ordered newest first. An empty list
     * gives 0, and a null list set through setMessageList throws NullPointerException.
     */
    public long getTime(){
        if (messageList.size()>0){
            return  messageList.get(0).getTime();
        }
        return 0;
    }
    public MessageItemEntity() {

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

    public List<MessageEntity> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageEntity> messageList) {
        this.messageList = messageList;
    }

    /**
     * A message with a null isRead makes this throw NullPointerException. For messages whose
     * isRead values are "0", "1" and "0", the result is 2.
     */
    public int getUnReadMessageNum() {
        int unReadNum = 0;
        for (MessageEntity msgEntity : messageList) {
            if (msgEntity.getIsRead().equalsIgnoreCase("0")) {
                unReadNum++;
            }
        }
        return unReadNum;
    }

    public List<MessageEntity> getUnReadMessageList() {
        List<MessageEntity> unReadList = new ArrayList<>();
        for (MessageEntity msgEntity : messageList) {
            if (msgEntity.getIsRead().equalsIgnoreCase("0")) {
                unReadList.add(msgEntity);
            }
        }
        return unReadList;
    }
    /**
     * Unlike getTime, this tolerates a null list, and it returns an empty string for a null or
     * empty list.
     */
    public String getRecentMsgId(){
        if (messageList!=null && messageList.size()>0){
            return messageList.get(0).getId();
        }
        return "";
    }
}
