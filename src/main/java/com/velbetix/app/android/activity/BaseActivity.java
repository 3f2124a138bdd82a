/*
 * Base for the app's screens: onCreate runs the superclass setup first, then sets the layout id
 * each subclass returns from getLayoutId; subclasses change activeFlag through setActiveFlag.
 */
package com.velbetix.app.android.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有页面的基类：创建时设置 getLayoutId 给出的布局
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * 为 false 时表示正离开去往应用内的另一个页面
	 */
	protected boolean activeFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	protected abstract int getLayoutId();

	protected void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}
}
