/*
 * Stand-in for the umeng feedback SDK (com.umeng.fb), which no registry here serves.
 * Only the members the app calls. It keeps the conversation in this process and "sends" it on sync.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private static final Conversation conversation = new Conversation();
    private static UserInfo userInfo;
    private static UserInfo uploadedUserInfo;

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

    /** Blocking upload of the user info; here it is kept as the uploaded copy. */
    public boolean updateUserInfo() {
        // Unlike the SDK, uploads nothing and always returns true.
        uploadedUserInfo = userInfo;
        return true;
    }
}
