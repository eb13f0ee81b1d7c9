/*
 * Menu screen for assessment-score reports, where each of ten report buttons opens a web page.
 * initView sets the title and makes this activity the click listener of the back button and every
 * report button. onClick switches on the view id: it finishes on back, or passes the matching
 * PostUrl address to requestWebView, which starts MyWebView with it. No state is kept apart from
 * the two view fields.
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
 * 查询分析-考核得分：每个按钮打开一张报表网页
 */
public class QueryKhdfActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_khdfmain);
		// This registration with the shared ExitAppUtils instance runs on every creation,
		// including recreation after a configuration change.
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		// The title is set in code and replaces any text the layout gives this view.
		mainText.setText("查询分析-考核得分");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		// A button left out of this list never reaches onClick. A listed id that has no case in
		// the switch is silently ignored there.
		findViewById(R.id.wphjdf).setOnClickListener(this);
		findViewById(R.id.zhtkhzbpm).setOnClickListener(this);
		findViewById(R.id.khjlkhzbpm).setOnClickListener(this);
		findViewById(R.id.zhzkhzbpm).setOnClickListener(this);
		findViewById(R.id.dkjzyjc).setOnClickListener(this);
		findViewById(R.id.dkjzyjxjczb).setOnClickListener(this);
		findViewById(R.id.zhtryjxjchzb).setOnClickListener(this);
		findViewById(R.id.zhtrydfb).setOnClickListener(this);
		findViewById(R.id.ztjc).setOnClickListener(this);
		findViewById(R.id.ztdf).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Switching on R.id values compiles only because the ids are compile-time constants.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.wphjdf://委派会计得分
			requestWebView(PostUrl.queryanalysisy_wphjdf);
			break;
		case R.id.zhtkhzbpm://中后台考核指标排名
			requestWebView(PostUrl.queryanalysisy_zhtkhzbpm);
			break;
		case R.id.khjlkhzbpm://客户经理考核指标排名
			requestWebView(PostUrl.queryanalysisy_khjlkhzbpm);
			break;
		case R.id.zhzkhzbpm://支行长考核指标排名
			requestWebView(PostUrl.queryanalysisy_zhzkhzbpm);
			break;
		case R.id.dkjzyjc://贷款记账员基础
			requestWebView(PostUrl.queryanalysisy_dkjzyjc);
			break;
		case R.id.dkjzyjxjczb://贷款记账员绩效基础指标
			requestWebView(PostUrl.queryanalysisy_dkjzyjxjczb);
			break;
		case R.id.zhtryjxjchzb://中后台人员绩效基础汇总表
			requestWebView(PostUrl.queryanalysisy_zhtryjxjchzb);
			break;
		case R.id.zhtrydfb://中后台人员得分表
			requestWebView(PostUrl.queryanalysisy_zhtrydfb);
			break;
		case R.id.ztjc://中台基础
			requestWebView(PostUrl.queryanalysisy_ztjc);
			break;
		case R.id.ztdf://中台得分
			requestWebView(PostUrl.queryanalysisy_ztdf);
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
		// The address is the only data passed, as the "urlbpm" string extra of a new explicit
		// intent.
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
