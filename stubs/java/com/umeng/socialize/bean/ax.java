/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.List;

/** Share configuration: the platforms on the panel and the one last chosen. */
public class ax {
    public static final List<p> platforms = new ArrayList<p>();
    static p selected;

    static {
        platforms.add(p.SINA);
        platforms.add(p.TENCENT);
    }

    /** Removes platforms from the panel. */
    public void b(SHARE_MEDIA[] media) {
        for (SHARE_MEDIA m : media) {
            platforms.remove(p.valueOf(m.name()));
        }
    }

    /** The platform chosen last. */
    public static p o() {
        return selected;
    }

    public static void select(p platform) {
        selected = platform;
    }

    public static void add(p platform) {
        if (!platforms.contains(platform)) {
            platforms.add(platform);
        }
    }
}
