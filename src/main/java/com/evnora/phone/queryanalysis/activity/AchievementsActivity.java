/*
 * A menu screen whose buttons each open one report page in the in-app web view screen. initView
 * sets this activity as click listener on the back button and on every report button. onClick maps
 * the view id to a PostUrl address, and requestWebView passes that address under the extra key
 * "urlbpm". The activity also registers itself with ExitAppUtils when created.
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
import com.evnora.phone.main.activity.LoginActivity;
import com.evnora.phone.main.activity.MyWebView;

/**
 * 查询分析-全员营销考评：每个按钮打开一张报表网页
 */
public class AchievementsActivity extends BaseActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryanalysis_achievementsmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查询分析-全员营销考评");

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);

		findViewById(R.id.gyywl).setOnClickListener(this);
		findViewById(R.id.gyjx).setOnClickListener(this);
		findViewById(R.id.jgywl).setOnClickListener(this);
		findViewById(R.id.ckjxcx).setOnClickListener(this);
		findViewById(R.id.khjljxpm).setOnClickListener(this);
		findViewById(R.id.cdkmx).setOnClickListener(this);
		findViewById(R.id.yxck).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids without a case are ignored, so a new button needs both a listener in initView and a
		// case here.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.gyywl://柜员业务量
			// Only this report appends the logged-in user's id to its address. The id is read from
			// the static LoginId at click time.
			requestWebView(PostUrl.queryanalysisy_achievements_gyywlurl + LoginActivity.LoginId);
			break;
		case R.id.gyjx://柜员绩效
			requestWebView(PostUrl.queryanalysisy_achievements_gyjxurl);
			break;
		case R.id.jgywl://机构业务量
			requestWebView(PostUrl.queryanalysisy_achievements_jgywlurl);
			break;
		case R.id.ckjxcx://绩效查询
			requestWebView(PostUrl.queryanalysisy_ckjxcxurl);
			break;
		case R.id.khjljxpm://每天绩效排名
			requestWebView(PostUrl.queryanalysisy_khjljxpm);
			break;
		case R.id.cdkmx://月绩效查询
			requestWebView(PostUrl.queryanalysisy_cdkmx);
			break;
		case R.id.yxck://绩效情况
			requestWebView(PostUrl.queryanalysisy_yxck);
			break;
		}
	}

	/**
	 * 请求网页
	 * 
	 * @param url
	 */
	private void requestWebView(String url) {
		// Each click starts a new web view screen on top of this one. The extra key must stay
		// "urlbpm" to match the other report menus.
		Intent intent = new Intent();
		intent.putExtra("urlbpm", url);
		intent.setClass(this, MyWebView.class);
		startActivity(intent);
	}
}
