/*
 * Stand-in for the umeng update SDK's update check (UmengUpdateAgent.update, named c.c in the app's build).
 * The SDK is not served by any registry here; this one offers no update.
 */
package com.umeng.update;

import android.content.Context;

public class c {
    public static void c(Context context) {
    }
}
