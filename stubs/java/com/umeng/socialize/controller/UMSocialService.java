/*
 * Stand-in for the umeng social (share) SDK, which no registry here serves; only the members the app calls.
 * It keeps what it is asked to share, shows a plain platform panel and answers through the listener.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    /** The content set for each platform. */
    public final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    /** Everything shared through the panel, in order. */
    public final List<SocializeEntity> shared = new ArrayList<SocializeEntity>();
    private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<SocializeListeners.SnsPostListener>();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        contents.put(content.platform(), content);
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** A plain panel of the configured platforms; picking one shares, Cancel cancels. */
    public void openShare(Activity activity, boolean forceLogin) {
        // Unlike the SDK's share board, this is a plain dialog, forceLogin is ignored, and nothing
        // is posted to any platform.
        final List<SHARE_MEDIA> panel = new ArrayList<SHARE_MEDIA>(SocializeConfig.platforms);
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
                            listener.onComplete(null, 40000, null);
                        }
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        SocializeConfig.select(platform);
        BaseShareContent content = contents.get(platform);
        SocializeEntity entity = new SocializeEntity(platform, content);
        // A platform with nothing set to share fails.
        int status = content == null ? 40002 : 200;
        if (content != null) {
            shared.add(entity);
        }
        for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(listeners)) {
            listener.onStart();
            listener.onComplete(platform, status, entity);
        }
    }
}
