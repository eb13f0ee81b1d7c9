/*
 * Shows the performance-approval menu and opens one report web page per button. initView makes
 * this activity the click listener of the back button and both report buttons. onClick maps the
 * clicked id to a PostUrl address, and requestWebView hands that address to MyWebView.
 */
package com.evnora.phone.queryanalysis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;

/**
 * 查询分析-绩效审批：每个按钮打开一张报表网页
 */
public class QueryJxspActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById returns null until it is.
		setContentView(R.layout.queryanalysis_jxspmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-绩效审批");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		findViewById(R.id.jxsh).setOnClickListener(this);
		findViewById(R.id.jxcx).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.jxsh://绩效审核
			requestWebView(PostUrl.queryanalypsl_jxsh);
			break;
		case R.id.jxcx://绩效查询
			requestWebView(PostUrl.queryanalypsl_jxcx);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		Intent intent = new Intent();
		// The address travels as the string extra "urlbpm", and the receiving screen has to read
		// it under that same key.
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
