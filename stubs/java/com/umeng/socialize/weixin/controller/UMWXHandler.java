/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; only the members the app calls.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMWXHandler {
    private boolean toCircle;

    /**
     * Unlike the SDK, ignores appId and appSecret.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    /** Puts WeChat (or WeChat Moments) on the panel. */
    public void addToSocialSDK() {
        SocializeConfig.add(toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }
}
