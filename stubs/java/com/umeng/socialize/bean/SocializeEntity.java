/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; only the members the app calls.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

/** What was shared, handed to the listener. */
public class SocializeEntity {
    public final SHARE_MEDIA platform;
    public final BaseShareContent content;

    public SocializeEntity(SHARE_MEDIA platform, BaseShareContent content) {
        this.platform = platform;
        this.content = content;
    }
}
