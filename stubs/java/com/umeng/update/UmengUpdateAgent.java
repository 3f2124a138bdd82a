/*
 * Stand-in for the umeng update SDK's update check (UmengUpdateAgent.update).
 * The SDK is not served by any registry here; this one offers no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    /**
     * Unlike the SDK, never checks for or offers an update.
     */
    public static void update(Context context) {
    }
}
