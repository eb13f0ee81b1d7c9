/*
 * A report menu for performance analysis charts. It has eight buttons, each bound to one fixed
 * PostUrl address. Clicks flow through onClick, which selects the address by view id, into
 * requestWebView, which opens MyWebView with the address under "urlbpm". Like the other report
 * menus, it registers itself with ExitAppUtils so it can be closed with the rest of the app.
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
 * 查询分析-绩效分析图表：每个按钮打开一张报表网页
 */
public class LiabilityActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_liabilitymain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-绩效分析图表");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		// The last three ids end in _sd and _rj, and each maps to its own address in onClick.
		findViewById(R.id.gmzrssck).setOnClickListener(this);
		findViewById(R.id.gmzrssck_sd).setOnClickListener(this);
		findViewById(R.id.gmzrssck_rj).setOnClickListener(this);
		findViewById(R.id.dkjzy).setOnClickListener(this);
		findViewById(R.id.swbzjl).setOnClickListener(this);
		findViewById(R.id.wphj).setOnClickListener(this);
		findViewById(R.id.gh).setOnClickListener(this);
		findViewById(R.id.dzyh).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An unmatched id falls through the switch with no effect.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.gmzrssck://广贸逐日实时存款
			requestWebView(PostUrl.queryanalysisy_liabilities_gmzrssckurl);
			break;
		case R.id.gmzrssck_sd://广贸市场分析
			requestWebView(PostUrl.queryanalysisy_liabilities_gmzrssckurl_sd);
			break;
		case R.id.gmzrssck_rj://广贸市场每日实时分析
			requestWebView(PostUrl.queryanalysisy_liabilities_gmzrssckurl_rj);
			break;
		case R.id.dkjzy://贷款记账员
			requestWebView(PostUrl.queryanalysisy_dkjzy);
			break;
		case R.id.swbzjl://事务部总经理
			requestWebView(PostUrl.queryanalysisy_swbzjl);
			break;
		case R.id.wphj://委派会计
			requestWebView(PostUrl.queryanalysisy_wphj);
			break;
		case R.id.gh://柜员
			requestWebView(PostUrl.queryanalysisy_gh);
			break;
		case R.id.dzyh://电子银行
			requestWebView(PostUrl.queryanalysisy_dzyh);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// The address is passed as-is; this screen adds no query parameters.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
