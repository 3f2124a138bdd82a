/*
 * Stand-in for the umeng feedback SDK (com.umeng.fb), which no registry here serves.
 * Only the members the app calls. It keeps the conversation in this process and "sends" it on sync.
 */
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> replies);

    void onSendUserReply(List<Reply> replies);
}
