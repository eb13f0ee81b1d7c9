/*
 * Account-manager evaluation menu with twenty-one buttons, each opening one report page, such as
 * daily performance, deposit or loan rankings, and customer lists. onCreate sets the layout,
 * registers the screen with ExitAppUtils and calls initView. initView attaches this activity as
 * click listener to the back button and every report button. onClick turns the clicked id into a
 * PostUrl address, and requestWebView starts MyWebView with it.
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
 * 查询分析-客户经理考评：每个按钮打开一张报表网页
 */
public class QueryKhjlkpActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate has to run first, because Android throws if an activity's onCreate skips
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_khjlkpmain);
		ExitAppUtils.getInstance().addActivity(this);
		// initView relies on this layout holding every id it looks up. A missing id makes
		// findViewById return null, and the setOnClickListener call on it throws.
		initView();
	}

	private void initView() {
		// The casts require mainText to be a TextView and backButton a RelativeLayout in the
		// layout. Any other view type throws ClassCastException at start-up.
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-客户经理考评");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		// Each registered id needs a case in onClick, or tapping it does nothing. When adding a
		// report, keep this list and the switch in step.
		findViewById(R.id.khjlmtjx).setOnClickListener(this);
		findViewById(R.id.khjlkhrbb).setOnClickListener(this);
		findViewById(R.id.khjlwcqkpm).setOnClickListener(this);
		findViewById(R.id.khjlkhrb).setOnClickListener(this);
		findViewById(R.id.qyyxdkjx).setOnClickListener(this);
		findViewById(R.id.qyyxckmxb).setOnClickListener(this);
		findViewById(R.id.qyyxdkmxb).setOnClickListener(this);
		findViewById(R.id.khjlcdkjx).setOnClickListener(this);
		findViewById(R.id.khjlcdkhxpm).setOnClickListener(this);
		findViewById(R.id.khjlcdkjxnc).setOnClickListener(this);
		findViewById(R.id.khjlcdkjxcq).setOnClickListener(this);
		findViewById(R.id.khjlckjx).setOnClickListener(this);
		findViewById(R.id.khjlckjxmx).setOnClickListener(this);
		findViewById(R.id.khjlckjxpm).setOnClickListener(this);
		findViewById(R.id.khjlckkhqd).setOnClickListener(this);
		findViewById(R.id.khjldkjx).setOnClickListener(this);
		findViewById(R.id.khjldkjxpm).setOnClickListener(this);
		findViewById(R.id.khjlckrb).setOnClickListener(this);
		findViewById(R.id.khjldkrb).setOnClickListener(this);
		findViewById(R.id.zdkhyxsj).setOnClickListener(this);
		findViewById(R.id.cqyxzxbb).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// Back only finishes this screen, which returns the user to whatever started it.
			finish();
			break;
		case R.id.khjlmtjx://客户经理每天绩效
			requestWebView(PostUrl.queryanalysisy_khjlmtjx);
			break;
		case R.id.khjlkhrbb://客户经理考核日报表
			requestWebView(PostUrl.queryanalysisy_khjlkhrbb);
			break;
		case R.id.khjlwcqkpm://客户经理完成情况排名
			requestWebView(PostUrl.khjlwcqkpm);
			break;
		case R.id.khjlkhrb://客户经理考核日报
			requestWebView(PostUrl.queryanalysisy_khjlkhrb);
			break;
		case R.id.qyyxdkjx://全员营销贷款绩效
			requestWebView(PostUrl.queryanalysisy_qyyxdkjx);
			break;
		case R.id.qyyxckmxb://全员营销存款明细表
			requestWebView(PostUrl.queryanalysisy_qyyxckmxb);
			break;
		case R.id.qyyxdkmxb://全员营销贷款明细表
			requestWebView(PostUrl.queryanalysisy_qyyxdkmxb);
			break;
		case R.id.khjlcdkjx://客户经理存贷款绩效
			requestWebView(PostUrl.queryanalysisy_khjlcdkjx);
			break;
		case R.id.khjlcdkhxpm://客户经理存贷款排名
			requestWebView(PostUrl.queryanalysisy_khjlcdkhxpm);
			break;
		case R.id.khjlcdkjxnc://客户经理存贷款绩效(农村)
			requestWebView(PostUrl.queryanalysisy_khjlcdkjxnc);
			break;
		case R.id.khjlcdkjxcq://客户经理存贷款绩效(城区)
			requestWebView(PostUrl.queryanalysisy_khjlcdkjxcq);
			break;
		case R.id.khjlckjx://客户经理存款绩效
			requestWebView(PostUrl.queryanalysisy_khjlckjx);
			break;
		case R.id.khjlckjxmx://客户经理存款绩效明细
			requestWebView(PostUrl.queryanalysisy_khjlckjxmx);
			break;
		case R.id.khjlckjxpm://客户经理存款绩效排名
			requestWebView(PostUrl.queryanalysisy_khjlckjxpm);
			break;
		case R.id.khjlckkhqd://客户经理存款客户清单
			requestWebView(PostUrl.queryanalysisy_khjlckkhqd);
			break;
		case R.id.khjldkjx://客户经理贷款绩效
			requestWebView(PostUrl.queryanalysisy_khjldkjx);
			break;
		case R.id.khjldkjxpm://客户经理贷款绩效排名
			requestWebView(PostUrl.queryanalysisy_khjldkjxpm);
			break;
		case R.id.khjlckrb://客户经理存款日报
			requestWebView(PostUrl.queryanalysisy_khjlckrb);
			break;
		case R.id.khjldkrb://客户经理贷款日报
			requestWebView(PostUrl.queryanalysisy_khjldkrb);
			break;
		case R.id.zdkhyxsj://重点客户营销数据
			requestWebView(PostUrl.queryanalysisy_zdkhyxsj);
			break;
		case R.id.cqyxzxbb://城区营销专项报表
			requestWebView(PostUrl.queryanalysisy_cqyxzxbb);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// A fresh explicit intent is built on every tap. The URL is the only data passed, under
		// the extra key "urlbpm", which the receiving screen must read by the same key.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		// With no flags set, this menu stays on the back stack, so leaving the report returns
		// here.
		startActivity(intent);
	}
}
