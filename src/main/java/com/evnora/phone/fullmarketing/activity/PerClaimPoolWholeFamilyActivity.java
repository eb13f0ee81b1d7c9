/*
 * Shows the whole-household customer list for one business application from the pre-claim
 * information pool. onCreate reads the application key ID_SQ from the launching Intent and asks
 * the shared FullMarketYrlLogic for page 1; replies come back as Messages in handleMsg. A result
 * message either replaces the adapter's rows (curPage 1) or appends the logic's latest page. Error
 * and empty-data messages show a toast and close the list's refresh state.
 */
package com.evnora.phone.fullmarketing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerClaimPoolWholeFamilyAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketYrlLogic;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

/**
 * @desc : 预认领信息池，整户信息
 * */
public class PerClaimPoolWholeFamilyActivity extends BaseActivity{

	/**
	 * Shared logic object that sends the household query and holds the latest page, which the
	 * adapter reads after each result message.
	 */
	private FullMarketYrlLogic fullMarketYrlLogic = FullMarketYrlLogic.getInstance();
	private RelativeLayout backButton;
	private TextView mainText;
	private PerClaimPoolWholeFamilyAdapter claimPoolWholeFamilyAdapter;
	//业务申请主键Id
	private String ID_SQ;
	private PullRefreshListView wholeFamilyListView;
	/**
	 * Sent with each request and compared with msg.arg1 to spot the last page: a reply of 7 rows
	 * against 20 means no more pages.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	
	/**
	 * Passed to the progress dialog; dismissing the dialog cancels nothing here.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarket_yrlzhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run before query, since it builds the adapter and list view that the
		// result handler writes into.
		initView();
		//接收信息池传过来的业务申请主键Id
		initData();
		//查整户信息池客户
		query();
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

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case -1:
			showToast("连接服务发送异常，请退出后重新进入系统！");
			refreshcomplete();
			break;
			
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			isMore = false;
			refreshcomplete();
			break;
			
		case RequestId.FULLMARKET_PERCLAIM_WHOLEFAMILY_QUERY:
			// Page 1 replaces the rows; a later page is appended, and one shorter than pageSize
			// clears isMore.
			if (curPage == 1) {
				initDataPage();
			}else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;

		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	private void initView(){
		claimPoolWholeFamilyAdapter = new PerClaimPoolWholeFamilyAdapter(this);
		fullMarketYrlLogic.setData(mHandler);
		backButton = (RelativeLayout)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("预认领客户信息池  > 整户信息");
		wholeFamilyListView = (PullRefreshListView)findViewById(R.id.wdkhListView);
		wholeFamilyListView.setNewScrollerListener(createScroller());
		wholeFamilyListView.setAdapter(claimPoolWholeFamilyAdapter);
	}
	
	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent!=null) {
			ID_SQ = intent.getStringExtra("ID_SQ");
		}
	}

	public void query() {
		showProcessDialog(dismiss);
		fullMarketYrlLogic.setData(mHandler);
		fullMarketYrlLogic.queryWholeFamily(CreditserviceApp.http,curPage,pageSize,ID_SQ);
	}
	
	/** 页面刷新完成 */
	public void refreshcomplete() {
		wholeFamilyListView.onRefreshComplete();
		wholeFamilyListView.showLoadFinish();
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			// Runs the end-of-list action when scrolling goes idle or flings while newScroll has
			// seen the last row on screen.
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = false;
				// True when the last visible position reaches the item count, e.g. first 10 plus
				// 10 visible equals 20 items; an empty list (0 + 0 == 0) also counts.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isLoadMoreFile = true;
				}
			}
		};
		return scroller;
	}

	/**
	 * Reached from the scroll listener at the list's end; it sends no request and only reports
	 * that all rows are loaded.
	 */
	protected void startToLoadMore() {
		showToast("数据都已经加载完！");
		refreshcomplete();
	}
	
	/** 添加更多数据 */
	private void updateDataPage() {
		// Copies each row of the logic's latest page onto the end of the adapter's own list, then
		// sets that same list back on the adapter.
		for (int i = 0; i < fullMarketYrlLogic.getPerClaimPoolWholeFamilyList().size(); i++) {
			claimPoolWholeFamilyAdapter.getPerClaimPoolList().add(fullMarketYrlLogic.getPerClaimPoolWholeFamilyList().get(i));
		}
		claimPoolWholeFamilyAdapter.setPerClaimPoolList(claimPoolWholeFamilyAdapter.getPerClaimPoolList());
		refreshcomplete();
	}

	/** 初始化数据源 */
	private void initDataPage() {
		curPage = 1;
		claimPoolWholeFamilyAdapter.setPerClaimPoolList( fullMarketYrlLogic.getPerClaimPoolWholeFamilyList());
	}

}
