/*
 * Credit-process evaluation menu with five report buttons. initView wires them and the back button
 * to this activity, onClick maps each id to its PostUrl address, and requestWebView opens that
 * address in MyWebView.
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
 * 查询分析-授信流程考评：每个按钮打开一张报表网页
 */
public class QuerySxlckpActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_sxlckpmain);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must follow setContentView, because its lookups only find views of a layout
		// that is already set.
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-授信流程考评");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		// These five ids must exist in the queryanalysis_sxlckpmain layout. A missing one returns
		// null, and the call on it throws NullPointerException.
		findViewById(R.id.sxjldctj).setOnClickListener(this);
		findViewById(R.id.sqjgsxtj).setOnClickListener(this);
		findViewById(R.id.sxjgsxtj).setOnClickListener(this);
		findViewById(R.id.sxpsgdf).setOnClickListener(this);
		findViewById(R.id.sxjlclfhzb).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// finish closes only this screen; the activities below it stay.
			finish();
			break;
		case R.id.sxjldctj://授信经理调查统计
			requestWebView(PostUrl.queryanalypsl_sxjldctj);
			break;
		case R.id.sqjgsxtj://申请机构授信统计
			requestWebView(PostUrl.queryanalypsl_sqjgsxtj);
			break;
		case R.id.sxjgsxtj://授信机构授信统计
			requestWebView(PostUrl.queryanalypsl_sxjgsxtj);
			break;
		case R.id.sxpsgdf://授信评审岗得分
			requestWebView(PostUrl.queryanalypsl_sxpsgdf);
			break;
		case R.id.sxjlclfhzb://授信经理差旅费汇总表
			requestWebView(PostUrl.queryanalypsl_sxjlclfhzb);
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
		// Only the address is passed, as the "urlbpm" string extra.
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
