// Stand-in for Umeng push: a received push message.
package com.umeng.message.entity;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String custom;
}
