/*
 * Stand-in for the umeng feedback SDK (com.umeng.fb), which no registry here serves.
 * Only the members the app calls. It keeps the conversation in this process and "sends" it on sync.
 */
package com.umeng.fb.model;

public class Reply {
    public final String content;
    public boolean sent;

    public Reply(String content) {
        this.content = content;
    }
}
