/*
 * Shows a promotion text passed in the intent extra "sales_info", under a fixed title and with a
 * back button that finishes the screen. Semicolons in the text become line breaks before display;
 * with no extra, the text view keeps its layout content.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;

/**
 * 商家优惠信息 Activity
 */
public class SalesInfoActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * 获得当前Activity布局
	 * 
	 * @return 当前Activity布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_salesinfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//初始化控件
		initView();
	}

	/** 
	 * 初始化控件
	 */
	private void initView(){
		//表标题
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		
		//返回按钮
		ImageView backButton = (ImageView) findViewById(R.id.iv_left);
		
		//优惠信息
		TextView salesInfoText = (TextView) findViewById(R.id.tv_salesinfo_info);
		
		//获取所有页面传来的值
		Intent intent = this.getIntent();
		
		titleView.setText("促销活动");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		//相关赋值操作
		String salesInfo = intent.getStringExtra("sales_info");
		if(null != salesInfo){
			// E.g. "A;B" is shown as two lines, "A" and "B".
			salesInfo = salesInfo.replace(";", "\n");
			salesInfoText.setText(salesInfo);
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button has this activity as its listener, so any other id falls to
		// default.
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_left:
			finish();
			break;

		default:
			break;
		}			
	}
	
}
