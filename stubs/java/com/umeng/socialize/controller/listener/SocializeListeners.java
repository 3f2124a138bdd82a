/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;

public class SocializeListeners {
    public interface SnsPostListener {
        /** onStart */
        void a();

        /** onComplete */
        void a(p platform, int status, ay entity);
    }
}
