package com.velbetix.app.android.bll.net;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

public class RequestManager {
    /**
     * Lazily created without locking, so calls to getInstance should stay on one thread.
     */
    public static RequestManager instance = null;

    /**
     * 获取RequestManager单例
     *
     * @return RequestManager对象
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * 并行执行网络请求
     *
     * @param context
     * @param url           请求URL
     * @param requestObject 请求参数类
     * @param callback      请求结果监听器
     * @return Http请求线程
     */
    public NetworkTask requestParallel(Context context, String url, Object requestObject,
                                       NetworkTask.ResponseCallback callback) {
        NetworkTask connection = new NetworkTask(context, url, requestObject, callback);
        // Runs on the shared thread pool, so it does not wait behind other tasks started with
        // execute().
        connection.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return connection;
    }

    /**
     * 串行执行网络请求
     *
     * @param context
     * @param url           请求URL
     * @param requestObject 请求参数类
     * @param callback      请求结果监听器
     * @return Http请求线程
     */
    public NetworkTask request(Context context, String url, Object requestObject,
                               NetworkTask.ResponseCallback callback) {
        // 串行执行
        NetworkTask connection = new NetworkTask(context, url, requestObject, callback);
        // execute() runs tasks one at a time on the serial executor, in submission order.
        connection.execute();
        return connection;
    }

    /**
     * 并行执行该请求
     *
     * @param context
     * @param url           请求URL
     * @param requestObject 请求参数类
     * @param callback      请求结果监听器
     * @param files         '上传的文件列表'
     * @return Http请求线程
     */
    public NetworkTask requestWithFiles(Context context, String url, Object requestObject,
                                        NetworkTask.ResponseCallback callback, ArrayList<File> files) {
        NetworkTask connection = new NetworkTask(context, url, requestObject, callback);
        // Files must be set before execution, because performRequest reads them on the worker
        // thread.
        connection.setFiles(files);
        connection.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return connection;
    }
}
