/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

/** The share platform as the listener receives it. */
public enum p {
    SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE
}
