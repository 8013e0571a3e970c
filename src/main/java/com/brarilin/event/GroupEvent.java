package com.brarilin.event;

/**
 * A group of an enterprise event was liked: every view showing that group raises its count.
 */
public class GroupEvent {
    public String groupId;

    public GroupEvent(String groupId) {
        this.groupId = groupId;
    }
}
