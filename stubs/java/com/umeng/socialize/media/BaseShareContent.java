/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.p;

/** What one platform shares: title, text, image and link. */
public abstract class BaseShareContent {
    public String title;
    public String text;
    public UMImage image;
    public String targetUrl;

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setShareContent */
    public void d(String text) {
        this.text = text;
    }

    /** setShareImage */
    public void a(UMImage image) {
        this.image = image;
    }

    /** setTargetUrl */
    public void b(String url) {
        this.targetUrl = url;
    }

    public abstract p platform();
}
