/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; names as the app calls them.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    private final ax config = new ax();
    /** The content set for each platform. */
    public final Map<p, BaseShareContent> contents = new EnumMap<p, BaseShareContent>(p.class);
    /** Everything shared through the panel, in order. */
    public final List<ay> shared = new ArrayList<ay>();
    private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<SocializeListeners.SnsPostListener>();

    /** getConfig */
    public ax c() {
        return config;
    }

    /** setShareMedia */
    public void a(BaseShareContent content) {
        contents.put(content.platform(), content);
    }

    /** registerListener */
    public void a(SocializeListeners.SnsPostListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** openShare: a plain panel of the configured platforms; picking one shares, Cancel cancels. */
    public void a(Activity activity, boolean forceLogin) {
        final List<p> panel = new ArrayList<p>(ax.platforms);
        String[] names = new String[panel.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = panel.get(i).name();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(panel.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(listeners)) {
                            listener.a(null, 40000, null);
                        }
                    }
                })
                .show();
    }

    private void share(p platform) {
        ax.select(platform);
        BaseShareContent content = contents.get(platform);
        ay entity = new ay(platform, content);
        // A platform with nothing set to share fails.
        int status = content == null ? 40002 : 200;
        if (content != null) {
            shared.add(entity);
        }
        for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(listeners)) {
            listener.a();
            listener.a(platform, status, entity);
        }
    }
}
