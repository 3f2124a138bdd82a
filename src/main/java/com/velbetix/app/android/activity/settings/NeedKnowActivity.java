/*
 * Shows the help page from AppConstants.helpUrl in a WebView with JavaScript enabled, along with a
 * chrome client built around this activity. loadPage always shows the loading helper but loads the
 * URL only when the network is up; a click on the no-network view calls loadPage again. Back steps
 * through the WebView's history before it leaves the screen.
 */
package com.velbetix.app.android.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;

/**
 * 须知 Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class NeedKnowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题
     */
    private TextView tv_title;

    /**
     * 网页加载
     */
    WebView webView;

    /**
     * 加载的网页
     */
    private String url = AppConstants.helpUrl;

    /**
     * 返回按钮
     */
    private ImageView iv_left;

    /**
     * 加载帮助类
     */
    private LoadingHelper loadingHelper;

    /**
     * 进度条
     */
    ProgressBar progressBar;

    // 初始化控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_title = (TextView) findViewById(R.id.tv_title);
        // 标题
        tv_title.setText(getString(R.string.text_tv_settings_needknown));

        // 返回按钮
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);

        // This activity is also passed to the helper as its click listener; onClick handles the
        // no_networklly id that triggers a reload.
        loadingHelper = new LoadingHelper(this, null, this);

        // 加载网页
        webView = (WebView) findViewById(R.id.webViewId);

        // 获取进度条
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // 配置网页
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new NeedKnowWebChromeClient(this)
                );

        // 加载网页
        loadPage();
    }

    // 加载页面
    private void loadPage() {
        // 网络判断
        if (DensityUtil.isNetworkAvailable(this)) {
            loadingHelper.show();
            // 加载网页
            webView.loadUrl(url);
        } else {
            // Offline, the helper is shown but no page is requested, so nothing loads until a
            // later retry calls loadPage.
            loadingHelper.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 获得当前Activity布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_needknow;
    }

    // 页面点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 请求网络
            case R.id.no_networklly:
                loadPage();
                break;

            // 返回按钮
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }

    // 返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // E.g. after opening two links from the help page, two back presses return to the first
        // link and then the help page, and the third reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
