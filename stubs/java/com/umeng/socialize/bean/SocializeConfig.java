/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; only the members the app calls.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

/** Share configuration: the platforms on the panel and the one last chosen. */
public class SocializeConfig {
    public static final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
    static SHARE_MEDIA selected;

    static {
        platforms.add(SHARE_MEDIA.SINA);
        platforms.add(SHARE_MEDIA.TENCENT);
    }

    /** Removes platforms from the panel. */
    public void removePlatform(SHARE_MEDIA... media) {
        for (SHARE_MEDIA m : media) {
            platforms.remove(m);
        }
    }

    /** The platform chosen last. */
    public static SHARE_MEDIA getSelectedPlatfrom() {
        return selected;
    }

    public static void select(SHARE_MEDIA platform) {
        selected = platform;
    }

    public static void add(SHARE_MEDIA platform) {
        if (!platforms.contains(platform)) {
            platforms.add(platform);
        }
    }
}
