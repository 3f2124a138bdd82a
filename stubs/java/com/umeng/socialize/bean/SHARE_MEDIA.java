/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; only the members the app calls.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The SDK's enum lists many more platforms than these four.
     */
    SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
