/*
 * Loads the business card-query layout and registers the activity with ExitAppUtils. initView
 * binds no views, so the screen shows only what its layout declares.
 */
package com.evnora.phone.queryanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;

public class QueryBusinessKpActivity extends BaseActivity implements
		View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_businesskpmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {

	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// Passes the address to MyWebView under the key "urlbpm", the same key JysjfxActivity
		// uses.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
