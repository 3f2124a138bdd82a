/*
 * Stand-in for the umeng feedback SDK (com.umeng.fb), which no registry here serves.
 * Only the members the app calls. It keeps the conversation in this process and "sends" it on sync.
 */
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    public final List<Reply> replies = new ArrayList<Reply>();

    public synchronized void addUserReply(String content) {
        replies.add(new Reply(content));
    }

    /** Marks the unsent replies as sent and answers on the main thread, as the SDK does after a sync. */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        synchronized (this) {
            for (Reply reply : replies) {
                if (!reply.sent) {
                    reply.sent = true;
                    sent.add(reply);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSendUserReply(sent);
                // Unlike the SDK, nothing reaches a server; developer replies stay empty.
                listener.onReceiveDevReply(new ArrayList<Reply>());
            }
        });
    }
}
