/*
 * Runs one network request off the main thread and hands its outcome to a ResponseCallback.
 * performRequest encodes the request object with RequestEncoder and sends it through
 * HttpConnector, or through FileUploader when a file list was set. handleResult then runs on the
 * main thread: the timeout code becomes onError(resultCode10002), a reply that parses as a JSON
 * object goes to onSuccess, unparsable text becomes onError(resultCode10000) and a null result
 * becomes onError(resultCode10001). setFiles must be called before the task is executed, because
 * the background step reads the list.
 */
package com.velbetix.app.android.bll.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.AppLogger;
import com.velbetix.app.android.tool.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务线程
 */
public class NetworkTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private AppLogger logger;
    private ResponseCallback callback = null;
    private Object requestObject;
    private Handler handler;
    private Gson gson;
    private String url;
    private RequestEncoder encoder;
    private HttpConnector connector;
    /**
     * Null means a plain form POST; a list switches performRequest to FileUploader.
     */
    private ArrayList<File> files = null;

    /**
     * 构造函数
     *
     * @param url           请求URL
     * @param requestObject 请求对象
     * @param callback      结果回调函数
     */
    public NetworkTask(Context context, String url, Object requestObject,
                       ResponseCallback callback) {
        this.url = url;
        this.requestObject = requestObject;
        this.callback = callback;
        this.context = context;
        encoder = new RequestEncoder(context);
        gson = new Gson();
        connector = new HttpConnector(this.context);
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    @Override
    protected String doInBackground(String... params) {
        // The execute arguments are passed on but not read; the URL and body come from the
        // constructor.
        return performRequest(params);
    }

    protected String performRequest(String... params) {
        String result = null;
        try {
            // With no request object an empty-bodied POST is sent.
            if (requestObject == null) {
                result = connector.send(url, AppConstants.httpPostMethod, null);
            } else {
                String queryString = encoder.toQueryString(requestObject); // 关键方法
                AppLogger.e("Request_jsonStr", queryString);
                // If encoding fails or yields an empty string nothing is sent, result stays null
                // and the callback gets resultCode10001.
                if (!TextUtils.isEmpty(queryString)) {
                    if (files != null) {
                        // For uploads the encoded string is split back into name/value pairs to go
                        // with the files.
                        Map<String, String> map = DensityUtil.parseParams(queryString);
                        result = FileUploader.upload(url, map, files, context);
                    } else {
                        result = connector.send(url, AppConstants.httpPostMethod, queryString);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown above leaves result null, which is reported as resultCode10001.
        AppLogger.e("jsonarr----", result);
        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        handleProgress(values);
    }

    /**
     * Overridable hook; the default only forwards to AsyncTask.
     */
    protected void handleProgress(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    /**
     * 处理返回结果
     *
     * @param result 返回结果
     */
    protected void handleResult(String result) {
        super.onPostExecute(result);
        // Without a callback the result is dropped.
        if (callback != null) {
            if (result != null) {
                // Checked before JSON parsing because the timeout code is not JSON and would
                // otherwise be reported as resultCode10000.
                if (result.equals(AppConstants.resultCode10002)) {
                    callback.onError(AppConstants.resultCode10002);
                } else {
                    try {
                        // Only a top-level JSON object is accepted; a JSON array or plain text
                        // throws and becomes resultCode10000.
                        JSONObject json = new JSONObject(result);
                        callback.onSuccess(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(AppConstants.resultCode10000);
                    }
                }
            } else {
                callback.onError(AppConstants.resultCode10001);
            }
        }
    }

    /**
     * 响应回调接口
     */
    public static interface ResponseCallback {
        /**
         * Both callbacks run on the main thread because they are called from onPostExecute.
         */
        public abstract void onSuccess(JSONObject response);

        public abstract void onError(String msg);
    }
}
