/*
 * Lists the whole-household records handed in through the FULLMARKETMYCLIENTSMODEL extra and
 * offers only a back button. No request is made here, and a pull to refresh just ends the refresh
 * animation, leaving the list as it was passed in.
 */
package com.evnora.phone.fullmarketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.adapter.FullMarketZhqkAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketClientLogic;
import com.evnora.phone.fullmarketing.model.FullMarketMyClientsModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FullMarketWholeFamily extends BaseActivity {

	// 标题栏
	private RelativeLayout backButton;
	private TextView mainText;

	// 控件
	private PullRefreshListView wdkhListView;
	private FullMarketZhqkAdapter fullMarketZhqkAdapter;
	private List<FullMarketMyClientsModel> lists = new ArrayList<FullMarketMyClientsModel>();
	private FullMarketClientLogic fullMarketClientLogic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarket_myclientzhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		initValue();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("我的客户 > 整户信息");

		wdkhListView = (PullRefreshListView) findViewById(R.id.wdkhListView);
		wdkhListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Nothing is reloaded; the pull completes at once.
				refreshcomplete();
			}
		});
		fullMarketZhqkAdapter = new FullMarketZhqkAdapter(this);
		wdkhListView.setAdapter(fullMarketZhqkAdapter);

		backButton.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		if (FullMarketClientLogic.getInstance() != null) {
			fullMarketClientLogic = FullMarketClientLogic.getInstance();

		}
	}

	/**
	 * 初始化value
	 */

	private void initValue() {
		Intent intent = getIntent();
		if (intent != null) {
			// The extra is cast to a list without a type check, and whatever it holds goes to the
			// adapter as it is.
			lists = (List<FullMarketMyClientsModel>) intent
					.getSerializableExtra("FULLMARKETMYCLIENTSMODEL");
			fullMarketZhqkAdapter.setLists(lists);

		}
	}

	/**
	 * 刷新控件
	 */
	public void refreshcomplete() {
		// Ends both the refresh state and the load indicator so the list returns to its idle look.
		wdkhListView.onRefreshComplete();
		wdkhListView.showLoadFinish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.backButton:

			finish();
			break;

		default:
			break;
		}
	}
}
