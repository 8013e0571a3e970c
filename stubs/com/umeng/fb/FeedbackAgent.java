// Stand-in for Umeng Feedback (FeedbackAgent): one feedback conversation and the user's contact,
// kept in memory for the app's run; nothing is sent anywhere, so no developer reply ever comes.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static final Conversation conversation = new Conversation();
    private static UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return conversation;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** Sends the contact to the feedback service; here it is only kept, and that succeeds. */
    public boolean updateUserInfo() {
        return true;
    }
}
