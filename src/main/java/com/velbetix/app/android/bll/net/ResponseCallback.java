package com.velbetix.app.android.bll.net;

/**
 * 请求结果回调，与 NetworkTask.ResponseCallback 相同
 */
public interface ResponseCallback extends NetworkTask.ResponseCallback {
}
