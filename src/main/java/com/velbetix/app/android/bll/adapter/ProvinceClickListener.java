/*
 * Listener that ProvinceAdapter creates on each bind for the letter view. It keeps that adapter,
 * but its onClick body is empty.
 */
package com.velbetix.app.android.bll.adapter;

import android.view.View;

/**
 * 城选切换列表字母索引的点击监听，不做处理
 * 
 */
class ProvinceClickListener implements android.view.View.OnClickListener{

	final ProvinceAdapter adapter;
	
	ProvinceClickListener(ProvinceAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
	}

}
