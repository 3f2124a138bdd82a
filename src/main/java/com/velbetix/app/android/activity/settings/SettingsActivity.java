/*
 * Settings screen that shows the app version, links to the hotline dialer and the feedback and
 * notice screens, and offers logout. The logout button is visible only while the user is logged
 * in. updateViewForLogin decides this on create and again whenever a refreshMallMainData event
 * arrives, which relies on the EventBus registration made in onCreate and removed in onDestroy.
 * Logout clears the local session through AppHelper, sends a server logout, resets the stored
 * username, user id and order flag, posts refresh events and closes the screen.
 */
package com.velbetix.app.android.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqLogOutEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.AppHelper;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 设置 Activity
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题
     */
    private TextView tv_title;

    /**
     * 返回按钮
     */
    private ImageView iv_left;

    /**
     * 当前版本号布局
     */
    private RelativeLayout layout_settings_currentversion;

    /**
     * 当前版本号
     */
    private TextView tv_settings_currentversion;

    /**
     * 拨打热线
     */
    private RelativeLayout layout_settings_servicephone;

    /**
     * 意见反馈
     */
    private RelativeLayout layout_settings_feedback;

    /**
     * 须知信息
     */
    private RelativeLayout layout_settings_needknow;

    /**
     * 退出按钮
     */
    private Button btn_settings_safeexit;

    // 界面注册
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While registered, refreshMallMainData events call updateViewForLogin; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // 标题
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.text_settings_title));

        // 返回按钮
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setImageResource(R.drawable.public_arrowleft);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setOnClickListener(this);

        // 当前版本号布局
        layout_settings_currentversion = (RelativeLayout) findViewById(R.id.layout_settings_currentversion);

        // 设置版本号
        tv_settings_currentversion = (TextView) findViewById(R.id.tv_settings_currentversion);

        // 拨打热线
        layout_settings_servicephone = (RelativeLayout) findViewById(R.id.layout_settings_servicephone);

        // 意见反馈
        layout_settings_feedback = (RelativeLayout) findViewById(R.id.layout_settings_feedback);

        // 须知信息
        layout_settings_needknow = (RelativeLayout) findViewById(R.id.layout_settings_needknow);

        // 退出按钮
        btn_settings_safeexit = (Button) findViewById(R.id.btn_settings_safeexit);

        // 添加监听数据
        layout_settings_servicephone.setOnClickListener(this);
        layout_settings_feedback.setOnClickListener(this);
        layout_settings_needknow.setOnClickListener(this);
        btn_settings_safeexit.setOnClickListener(this);

        // 设置当前版本号
        tv_settings_currentversion.setText("V"
                + DensityUtil.getVersionName(this));

        // 初始化退出登录
        updateViewForLogin("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 拨打热线
            case R.id.layout_settings_servicephone:
                // ACTION_DIAL only pre-fills the number from the string resource in the dialer;
                // the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(getString(R.string.cmd_service_phone_call)));
                startActivity(intent);
                break;

            // 意见反馈
            case R.id.layout_settings_feedback:
                // 跳转至意见反馈Activity
                Intent intent2 = new Intent(this, FeedBackActivity.class);
                startActivity(intent2);
                break;

            // 须知信息
            case R.id.layout_settings_needknow:
                // 跳转至须知Activity
                Intent intent3 = new Intent(this, NeedKnowActivity.class);
                startActivity(intent3);
                break;

            // 退出按钮
            case R.id.btn_settings_safeexit:
                // Order matters: sendLogOutRequest reads the stored user id and device token, so
                // it must run before the user id is reset to 0 below, or the request would carry
                // id 0.
                AppHelper.onLogout(SettingsActivity.this);
                sendLogOutRequest();
                PreferenceUtil.put(this,
                        AppConstants.usernameKey, "");
                PreferenceUtil.put(this,
                        AppConstants.useridKey, 0);
                // 重置订单状态
                PreferenceUtil.put(
                        this,
                        AppConstants.hasOrderKey, false);
                // refreshMallMainData also reaches this activity's own updateViewForLogin while it
                // is registered, which hides the logout button. refreshMallMainCarTracking is the
                // same tag OrderInfoResponseListener posts after creating an order.
                EventBus.getDefault().post("StoreLoginActivity",
                        "refreshMallMainData");
                EventBus.getDefault()
                        .post("SettingsActivity",
                                "refreshMallMainCarTracking");
                // finish() only schedules the close, so the toast shown after it still appears.
                finish();
                ToastUtil.show(this, getString(R.string.logout_success), Toast.LENGTH_SHORT);
                break;

            // 返回按钮
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }

    //Activity退出时候调用此方法
    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event reaches the activity during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds the logout request from the stored user id (default 0) and device token, and passes
     * no response callback to the request manager.
     */
    private void sendLogOutRequest() {
        ReqLogOutEntity reqLogOutEntity = new ReqLogOutEntity();
        reqLogOutEntity.setUserId(PreferenceUtil.get(SettingsActivity.this,
                AppConstants.useridKey, 0));
        reqLogOutEntity.setDeviceToken(PreferenceUtil.get(SettingsActivity.this,
                AppConstants.registrationIdKey, ""));
        RequestManager.getInstance().requestParallel(this,
                AppConstants.logOutUrl, reqLogOutEntity, null);
    }

    /**
     * 初始化登录
     * @param message 消息
     */
    @Subscriber(tag = "refreshMallMainData")
    private void updateViewForLogin(String message) {
        // 检查用户是否登录
        if (DensityUtil.isLoggedIn(this)) {
            // Visible only while logged in; GONE also removes the button's space from the layout.
            btn_settings_safeexit.setVisibility(View.VISIBLE);
        } else {
            btn_settings_safeexit.setVisibility(View.GONE);
        }
    }
}
