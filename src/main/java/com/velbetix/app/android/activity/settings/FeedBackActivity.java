/*
 * Collects a feedback message and sends it through the Umeng feedback agent, then shows a success
 * dialog and closes. On submit, the text is added to the default conversation, the user's contact
 * info (stored username and phone) is pushed on a background thread, and the conversation is
 * synced. The sync listener posts to handler, whose callback shows the dialog unless exiting is
 * set, and a timer closes the screen two seconds later. A user who is not logged in is sent to
 * login from onCreate, and the screen finishes if the user is still logged out on the next resume.
 */
package com.velbetix.app.android.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;
import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 意见反馈 Activity
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 底部输入框控件
     */
    private EditText feedbackId;

    /**
     * 第一次进入页面
     */
    private boolean firstResume = true;

    /**
     * 是否检查用户已登录
     */
    private boolean needCheckLogin = false;

    /**
     * 加载LoadingView
     */
    private LoadingDialog loadingView;

    /**
     * 返回
     */
    Boolean exiting;

    /**
     * 显示提示对话框
     */
    Dialog dialog;

    /**
     * 友盟反馈
     */
	FeedbackAgent feedbackAgent;
	/**
	 * The agent's default conversation, which receives the user's reply before each sync.
	 */
	private Conversation conversation;
	/**
	 * Built in onCreate, so it is bound to the main thread's looper and the sync result is handled
	 * on the UI thread.
	 */
	Handler handler;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadingView = new LoadingDialog(this);
		// exiting stays false until back dismisses the loading view or the activity is destroyed;
		// while true it suppresses the success dialog.
		exiting = false;
		
		// The loading view is added over the whole screen.
		addContentView(loadingView.createView(""), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		feedbackAgent = new FeedbackAgent(this);
		// A second agent instance supplies the conversation; feedbackAgent is the instance used
		// for user info.
		conversation = new FeedbackAgent(this).getDefaultConversation();
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// 服务电话
		TextView kefuphoneId = (TextView) findViewById(R.id.kefuphoneId);

		// 标题
		tv_title.setText(getString(R.string.text_tv_settings_feedback));

		// 返回按钮
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setVisibility(View.VISIBLE);

		// 底部提交按钮
		Button btn_submit = (Button) findViewById(R.id.btn_submit);

		// 中间输入控件
		feedbackId = (EditText) findViewById(R.id.feedbackId);

		// 添加监听
		iv_left.setOnClickListener(this);
		kefuphoneId.setOnClickListener(this);
		btn_submit.setOnClickListener(this);

		// 初始化提示对话框
		createSuccessDialog();

		// 友盟反馈：消息回调
		handler = new Handler(new FeedBackMessageCallback(this)
				);

		// 检查用户登录
		if (!DensityUtil.isLoggedIn(this)) {
			// needCheckLogin makes the next non-first onResume check the login state again after
			// the login screen returns.
			needCheckLogin = true;
			Intent intent = new Intent(this, StoreLoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 同步用户信息
	 */
	private void syncUserInfo() {
		// Existing contact entries are kept; only the username and phone keys are overwritten.
		UserInfo userInfo = feedbackAgent.getUserInfo();
		if (userInfo == null)
			userInfo = new UserInfo();

		Map<String, String> contact = userInfo.getContact();
		if (contact == null)
			contact = new HashMap<String, String>();

		// 替换新的数据
		contact.put(
				"username",
				PreferenceUtil.get(this,
						AppConstants.usernameKey, ""));
		contact.put("phone", DensityUtil.getPhone(this));
		userInfo.setContact(contact);
		feedbackAgent.setUserInfo(userInfo);

		// updateUserInfo runs off the main thread, in parallel with the conversation sync that
		// starts right after syncUserInfo returns.
		new Thread(
				new FeedBackSyncRunnable(this)
				).start();
	}

	@Override
	public void onBackPressed() {
		// Back while sending only hides the loading view and sets exiting, so a later sync result
		// neither shows the dialog nor closes the screen; the screen stays open.
		if (loadingView.isShowing) {
			loadingView.dismiss();
			exiting = true;
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 退出
	 * 
	 */
	@Override
	protected void onDestroy() {
		exiting = true;
		super.onDestroy();
	}

	//初始化提示框
	private void createSuccessDialog() {
		dialog = new Dialog(this, R.style.myDialogTheme);
		// The key listener consumes every key, so back cannot close the dialog; it is dismissed
		// only by the timer task.
		dialog.setOnKeyListener(new FeedBackKeyListener(this));
		dialog.setCanceledOnTouchOutside(false);
		android.view.View dialogcontent = View.inflate(
				getApplicationContext(), R.layout.dialog_feedback, null);
		LinearLayout dialogbgId = (LinearLayout) dialogcontent
				.findViewById(R.id.dialogbgId);
		dialogbgId
				.setBackgroundResource(R.drawable.public_layout_corner);
		Spanned spanned = Html.fromHtml("<h5>提交成功</h5>欢迎随时吐槽~~");
		TextView textView = (TextView) dialogcontent
				.findViewById(R.id.dialogcontentId);
		textView.setTextColor(Color.BLACK);
		textView.setText(spanned);
		dialog.setContentView(dialogcontent);
	}

	// 显示提交成功并退出本界面
	final void showSuccessAndExit() {
		loadingView.dismiss();
		dialog.show();
        // The task runs on the timer's own thread 2000 ms later, where it dismisses the dialog and
        // finishes the activity.
        new Timer().schedule(new FeedBackCloseTask(this), 2000L);
	}

	//提交反馈
	private void submitFeedback() {
		syncUserInfo();
		conversation.sync(new FeedBackSyncListener(this));
	}

	//界面点击事件触发
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// 返回按钮
		case R.id.iv_left:
			finish();
			break;

		// 提交按钮（反馈内容将发送至友盟后台服务）
		case R.id.btn_submit:
			if (DensityUtil.isNetworkAvailable(this)) {
				loadingView.show();
				String feedbackContent = feedbackId.getText().toString().trim();
				// Reset here so that a submit after an earlier back press can show the success
				// dialog again.
				exiting = false;
				if (!TextUtils.isEmpty(feedbackContent)) {
					// The reply is added before syncUserInfo so that the following sync sends it.
					conversation.addUserReply(feedbackContent);
					submitFeedback();
					break;
				}
				// Empty or whitespace-only text dismisses the loading view that was just shown and
				// asks for content.
				loadingView.dismiss();
				ToastUtil.show(this, getString(R.string.text_toast_feedback),
						Toast.LENGTH_SHORT);
			} else {
				ToastUtil.show(this,
						getString(R.string.network_error), Toast.LENGTH_SHORT);
			}
			break;

		// 服务电话
		case R.id.kefuphoneId:
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse(getString(R.string.cmd_service_phone_call)));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume follows onCreate, where the login screen may just have been started, so
		// the check waits until the user returns from it.
		if (firstResume) {
			firstResume = false;
		} else {
			// 检查用户登录
			if (needCheckLogin) {
				needCheckLogin = false;
				if (!DensityUtil.isLoggedIn(this)) {
					finish();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
