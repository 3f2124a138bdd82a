/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.p;

public class UMWXHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** setToCircle */
    public void d(boolean toCircle) {
        this.toCircle = toCircle;
    }

    /** addToSocialSDK: puts WeChat (or WeChat Moments) on the panel. */
    public void i() {
        ax.add(toCircle ? p.WEIXIN_CIRCLE : p.WEIXIN);
    }
}
