/*
 * Mirrors WebView load progress onto the NeedKnowActivity's progress bar, reading that activity's
 * progressBar field directly.
 */
package com.velbetix.app.android.activity.settings;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NeedKnowWebChromeClient extends WebChromeClient {
    private final NeedKnowActivity activity;

    NeedKnowWebChromeClient(NeedKnowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden. Any lower value reshows a hidden bar and sets its level, so a
        // new page load after completion makes it visible again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
