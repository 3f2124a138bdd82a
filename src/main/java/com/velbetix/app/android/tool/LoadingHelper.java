/*
 * Inflates one overlay view, starts it hidden, and attaches it either to the given container or
 * over the Activity's content below the title bar. Each show method goes through display, which
 * sets the image, text and click handling and makes the overlay visible. hide makes it gone again.
 * setTip and setImage only store values that showTip uses later.
 */
package com.velbetix.app.android.tool;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;

/**
 * 页面内的状态提示层：无网络、加载出错、空数据。点击 no_networklly 交给传入的监听器
 */
public class LoadingHelper {
	private final Context context;
	private final View view;
	private final ImageView image;
	private final TextView text;
	private final View.OnClickListener listener;
	private String tip = "";
	private boolean tipClickable = true;
	/**
	 * Used by showTip when setTip or setImage were never called: empty text, clickable, and the
	 * no-network image.
	 */
	private int tipImage = R.drawable.no_network;

	/**
	 * @param parent 放置提示层的容器；为 null 时盖在标题栏下方的整个内容区
	 */
	public LoadingHelper(Context context, ViewGroup parent, View.OnClickListener listener) {
		this.context = context;
		this.listener = listener;
		view = LayoutInflater.from(context).inflate(R.layout.public_loading_helper, null);
		image = (ImageView) view.findViewById(R.id.iv_loading_helper);
		text = (TextView) view.findViewById(R.id.tv_loading_helper);
		view.setVisibility(View.GONE);
		if (parent != null) {
			parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// A top margin of the title bar height keeps the overlay off the title bar. This
			// branch casts context to Activity, so a null parent needs an Activity context.
			params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.title_bar_height);
			((Activity) context).addContentView(view, params);
		}
	}

	private void display(int imageRes, String message, boolean clickable) {
		image.setImageResource(imageRes);
		text.setText(message);
		view.setOnClickListener(clickable ? listener : null);
		// The overlay stays clickable even when no listener is set, so it takes every touch and
		// blocks the views beneath it.
		view.setClickable(true);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 无网络时显示无网络提示，有网络时隐藏
	 */
	public void show() {
		if (DensityUtil.isNetworkAvailable(context)) {
			hide();
		} else {
			display(R.drawable.no_network, context.getString(R.string.text_no_network_retry), true);
		}
	}

	/**
	 * 显示加载出错提示，点击重试
	 */
	public void showError() {
		display(R.drawable.no_network, context.getString(R.string.text_load_error_retry), true);
	}

	public void setTip(String message, boolean clickable) {
		tip = message;
		tipClickable = clickable;
	}

	public void setImage(int resId) {
		tipImage = resId;
	}

	/**
	 * 显示 setTip 设置的提示
	 */
	public void showTip() {
		display(tipImage, tip, tipClickable);
	}

	public void hide() {
		view.setVisibility(View.GONE);
	}
}
