/*
 * Bundles one push message with the list of targets it is sent to. Each target names a device
 * type, a push token and a user id. The message carries display text, a url, a numeric type and a
 * long time value.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class PushEntity implements Serializable {

    public PushMessage pushMessage;
    public List<PushTarget> pushTarget;

    public static class PushMessage implements Serializable {
        public String id;
        public String title;
        public String content;
        public String description;
        public int pushType;
        public String url;
        public long time;
    }


    public static class PushTarget implements Serializable {
        public String deviceType;
        public String pushToken;
        public String userId;
    }
}
