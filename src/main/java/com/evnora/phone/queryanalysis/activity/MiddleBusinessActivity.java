/*
 * A report menu for intermediate business. Its thirteen buttons each open one report page in the
 * in-app web view screen. onClick maps the clicked view's id to a PostUrl address, and
 * requestWebView hands that address to MyWebView through the "urlbpm" extra. The first ten
 * addresses come from the middlebusiness group of constants and the last three from the zjywbb
 * group, but all are handled the same way.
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
 * 查询分析-中间业务：每个按钮打开一张报表网页
 */
public class MiddleBusinessActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_middlebusinessmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-中间业务");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		// The order of these listeners does not matter. What matters is that each id also has a
		// case in onClick.
		findViewById(R.id.atmkhzz).setOnClickListener(this);
		findViewById(R.id.huaxtsy).setOnClickListener(this);
		findViewById(R.id.zhtdl).setOnClickListener(this);
		findViewById(R.id.huaxtmtjy).setOnClickListener(this);
		findViewById(R.id.huaxtfy).setOnClickListener(this);
		findViewById(R.id.dzyhwxh).setOnClickListener(this);
		findViewById(R.id.dzyhyx).setOnClickListener(this);
		findViewById(R.id.dzyhgryx).setOnClickListener(this);
		findViewById(R.id.zjywydkh).setOnClickListener(this);
		findViewById(R.id.zjywxsrwkh).setOnClickListener(this);
		findViewById(R.id.yhkrb).setOnClickListener(this);
		findViewById(R.id.atmrb).setOnClickListener(this);
		findViewById(R.id.dzyhyxqjfxyb).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back button closes this screen. Every other id leads to one fixed address with no
		// per-user data added.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.atmkhzz://ATM跨行转账
			requestWebView(PostUrl.queryanalysisy_middlebusiness_atmkhzzurl);
			break;
		case R.id.huaxtsy://花乡通使用情况
			requestWebView(PostUrl.queryanalysisy_middlebusiness_huaxtsyurl);
			break;
		case R.id.zhtdl://综合替代率
			requestWebView(PostUrl.queryanalysisy_middlebusiness_zhtdlurl);
			break;
		case R.id.huaxtmtjy://花乡通每天交易
			requestWebView(PostUrl.queryanalysisy_middlebusiness_huaxtmtjyurl);
			break;
		case R.id.huaxtfy://花乡通费用
			requestWebView(PostUrl.queryanalysisy_middlebusiness_huaxtfyurl);
			break;
		case R.id.dzyhwxh://电子银行微信号
			requestWebView(PostUrl.queryanalysisy_middlebusiness_dzyhwxhurl);
			break;
		case R.id.dzyhyx://电子银行营销
			requestWebView(PostUrl.queryanalysisy_middlebusiness_dzyhyxurl);
			break;
		case R.id.dzyhgryx://电子银行个人营销
			requestWebView(PostUrl.queryanalysisy_middlebusiness_dzyhgryxurl);
			break;
		case R.id.zjywydkh://中间业务有贷客户
			requestWebView(PostUrl.queryanalysisy_middlebusiness_zjywydkhurl);
			break;
		case R.id.zjywxsrwkh://中间业务销售任务考核
			requestWebView(PostUrl.queryanalysisy_middlebusiness_zjywxsrwkhurl);
			break;
		case R.id.yhkrb://银行卡日报
			// These three reports use addresses from a separate group of constants, but the click
			// path is the same as for the others.
			requestWebView(PostUrl.zjywbb_yhkrb);
			break;
		case R.id.atmrb://ATM日报
			requestWebView(PostUrl.zjywbb_atmrb);
			break;
		case R.id.dzyhyxqjfxyb://电子银行营销情况分析月报
			requestWebView(PostUrl.zjywbb_dzyhyxqjfxyb);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// Each click stacks a new web view screen above this menu, which stays open underneath.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
