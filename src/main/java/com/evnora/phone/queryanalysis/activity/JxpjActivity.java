/*
 * A report menu for business-volume evaluation. Each of its nine buttons opens a fixed PostUrl
 * address in the in-app web view screen. The activity listens to its own buttons: onClick picks
 * the address by view id, and requestWebView starts MyWebView with that address in the "urlbpm"
 * extra. No user data is added to any of these addresses.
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
 * 查询分析-业务量考评：每个按钮打开一张报表网页
 */
public class JxpjActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_jxpjmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	/**
	 * Every id registered here needs a matching case in onClick; otherwise its click does nothing.
	 */
	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-业务量考评");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		findViewById(R.id.qdywlfx).setOnClickListener(this);
		findViewById(R.id.yqdywlzb).setOnClickListener(this);
		findViewById(R.id.ywlpm).setOnClickListener(this);
		findViewById(R.id.tdlfx).setOnClickListener(this);
		findViewById(R.id.ywlfx).setOnClickListener(this);
		findViewById(R.id.wphjjx).setOnClickListener(this);
		findViewById(R.id.qhgyywlpm).setOnClickListener(this);
		findViewById(R.id.gyywlmxb).setOnClickListener(this);
		findViewById(R.id.gyywljcb).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button just finishes this screen. Each other case sends its address unchanged.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.qdywlfx://渠道业务量分析
			requestWebView(PostUrl.queryanalysisy_qdywlfx);
			break;
		case R.id.yqdywlzb://月渠道业务量占比
			requestWebView(PostUrl.queryanalysisy_yqdywlzb);
			break;
		case R.id.ywlpm://业务量排名
			requestWebView(PostUrl.queryanalysisy_ywlpm);
			break;
		case R.id.tdlfx://替代率分析
			requestWebView(PostUrl.queryanalysisy_tdlfx);
			break;
		case R.id.ywlfx://业务量分析
			requestWebView(PostUrl.queryanalysisy_ywlfx);
			break;
		case R.id.wphjjx://委派会计绩效
			requestWebView(PostUrl.queryanalysisy_wphjjx);
			break;
		case R.id.qhgyywlpm://全行柜员业务量排名
			requestWebView(PostUrl.queryanalysisy_qhgyywlpm);
			break;
		case R.id.gyywlmxb://柜员业务量明细表
			requestWebView(PostUrl.queryanalysisy_gyywlmxb);
			break;
		case R.id.gyywljcb://柜员业务量基础表
			requestWebView(PostUrl.queryanalysisy_gyywljcb);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// A new web view screen is stacked for every click, so pressing back returns to this menu.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
