// Stand-in for RongCloud IMKit: context holder; this stand-in has no conversation-list click listener set.
package io.rong.imkit;

public class RongContext {

    private static final RongContext instance = new RongContext();

    public static RongContext getInstance() {
        return instance;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return null;
    }
}
