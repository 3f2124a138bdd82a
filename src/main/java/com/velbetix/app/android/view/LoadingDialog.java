/*
 * Provides a loading overlay that lives inside an existing layout rather than in its own window.
 * createView inflates a view for the caller to add to its own hierarchy, and the other methods
 * switch its visibility and a rotation animation on the spinner image. createView must run first;
 * until then show, showDirectly, dismiss, setTip and setDialogColor do nothing. The public
 * isShowing flag records whether the spinner animation was last started or cancelled.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.tool.DensityUtil;

public class LoadingDialog {

	private View dialogView;

	private Context context;

	private ImageView loadingImage;

	private TextView tipText;

	/**
	 * Set to true by both show methods; dismiss clears it only when the spinner still has an
	 * animation attached.
	 */
	public Boolean isShowing = false;

	private Animation rotateAnimation;

	public LoadingDialog(Context mContext) {
		context = mContext;
	}

	public void setTip(String msg) {
		if (tipText != null)
			tipText.setText(msg);
	}

	public void setDialogColor(int color) {
		if (dialogView != null) {
			LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
			dialogLayout.setBackgroundColor(color);
		}
	}

	/** 返回进度条显示的View */
	public View createView(String msg) {
		
		dialogView = LayoutInflater.from(context).inflate(R.layout.public_loading_dialog, null);
		loadingImage = (ImageView) dialogView.findViewById(R.id.img);
		tipText=(TextView) dialogView.findViewById(R.id.tipTextView);
		tipText.setText(msg);
		LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
		dialogLayout.setBackgroundColor(context.getResources().getColor(R.color.loading_color));
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.public_dialog_animation);
		// Starts hidden; show or showDirectly makes it visible.
		dialogView.setVisibility(View.GONE);
		dialogView.setOnTouchListener(new ConsumeTouchListener(this)); //防止点击穿透

		return dialogView;
	}
	
	/**
	 * Does nothing when DensityUtil.isNetworkAvailable reports false for the context.
	 */
	public void show() {
		if (!DensityUtil.isNetworkAvailable(context)) {
			return;
		}
		
		if (dialogView != null  && loadingImage != null) {
			dialogView.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.startAnimation(rotateAnimation);
			isShowing = true;
		}
	}

	/**
	 * Same as show but skips the network check, so the overlay appears even while DensityUtil
	 * reports no network.
	 */
	public void showDirectly() {
		if (dialogView != null  && loadingImage != null) {
			dialogView.setVisibility(View.VISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.startAnimation(rotateAnimation);
			isShowing = true;
		}
	}

	/** 隐藏进度条 */
	public void dismiss() {
		if (dialogView != null  && loadingImage != null) {
			// The image, the animation and isShowing are reset only while an animation is
			// attached; the overlay itself is hidden in either case.
			if (loadingImage.getAnimation() != null) {
				loadingImage.setVisibility(View.GONE);
				loadingImage.getAnimation().cancel();
				loadingImage.clearAnimation();
				isShowing = false;
			}
			dialogView.setVisibility(View.GONE);
		}
	}

}
