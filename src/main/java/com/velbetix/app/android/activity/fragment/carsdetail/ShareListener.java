/*
 * Receives the result of a social share started by ConfirmClickListener and shows a toast for the
 * outcome.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.velbetix.app.android.tool.ToastUtil;

class ShareListener implements SocializeListeners.SnsPostListener {

    final CarSourceDetailFragment fragment;

    ShareListener(CarSourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        // The whole body runs inside a try that returns quietly on any exception, so this callback
        // never fails the share.
        try {
            this.fragment.socialService.getConfig();
            SHARE_MEDIA platform = SocializeConfig.getSelectedPlatfrom();
            if(!SHARE_MEDIA.WEIXIN.equals(platform) && !SHARE_MEDIA.WEIXIN_CIRCLE.equals(platform))
                SHARE_MEDIA.SINA.equals(platform);
            return;
        }
        catch(Exception ignored) {
            return;
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity socialEntity) {
        try {
            // A status of 200 means success and 40000 means the user cancelled. Any other status,
            // or an exception while showing the toast, shows the failure message.
            if(status == 200)
                ToastUtil.show(this.fragment.context, "分享成功", Toast.LENGTH_SHORT);
            else
            if(status == 40000)
                ToastUtil.show(this.fragment.context, "取消分享", Toast.LENGTH_SHORT);
            else
                ToastUtil.show(this.fragment.context, "分享失败", Toast.LENGTH_SHORT);
        }
        catch(Exception e) {
            ToastUtil.show(this.fragment.context, "分享失败", Toast.LENGTH_SHORT);
        }
    }
}
