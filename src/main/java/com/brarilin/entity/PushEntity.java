/*
 * Serializable push notification payload: one message and the list of targets it goes to, each
 * target naming a user, a device type and a push token.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class PushEntity implements Serializable {
    public PushMessage pushMessage;
    public List<PushTarget> pushTarget;

    public static class PushMessage {
        public String id;
        public String title;
        public String description;
        public String content;
        public long time;
        public String url;
        public int pushType;
    }
    public static class PushTarget {
        public String userId;
        public String deviceType;
        public String pushToken;
    }
}
