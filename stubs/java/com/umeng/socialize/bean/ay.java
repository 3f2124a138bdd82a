/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

/** What was shared, handed to the listener. */
public class ay {
    public final p platform;
    public final BaseShareContent content;

    public ay(p platform, BaseShareContent content) {
        this.platform = platform;
        this.content = content;
    }
}
