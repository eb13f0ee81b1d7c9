/*
 * Shows the whole-family records for the claim record whose id arrives in the launching intent, in
 * a list that pages as the user scrolls. onCreate builds the views, reads the id, then requests
 * page 1 at once, so initData must run before query. It shares the FullMarketYrlLogic singleton
 * with the claim record screen, pointing it at this activity's mHandler before each request, and
 * results come back through handleMsg. curPage, isMore and isLoading drive paging: reaching the
 * list end bumps the page, and results replace or extend the adapter's list.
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
import com.evnora.phone.fullmarketing.adapter.PerClaimPoolClaimRecordWholeFamilyAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketYrlLogic;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

/**
 * @describe 认领人的全员营销认领记录整户信息页面
 */
public class PerClaimPoolClaimRecordWholeFamilyActivity extends BaseActivity {
	private PullRefreshListView wholeFamilyListView;// 整户信息列表
	private PerClaimPoolClaimRecordWholeFamilyAdapter claimRecordWholeFamilyAdapter;// 整户信息列表适配器
	
	private FullMarketYrlLogic fullMarketYrlLogic = FullMarketYrlLogic.getInstance();// 预认领逻辑
	private RelativeLayout backButton;
	private TextView mainText;// 标题
	
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	/**
	 * Read from the "id" extra; stays null if the intent lacks it and is then sent as null with
	 * the query.
	 */
	private String id;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fullmarket_yrl_sqjlzhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		
		initView();
		initData();
		query();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.backButton:// 返回
				finish();
			break;
		
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch(msg.what) {
			// These cases only end the refresh and load-more states before isLoading is cleared
			// below.
			case -1://服务端未连接
				showToast("连接服务发送异常，请退出后重新进入系统！");
				refreshcomplete();
				break;
			case SuperMsgWhat.DATA_NULL:// 没有数据
				showToast("没有数据了！");
				refreshcomplete();
				break;
			// Page 1 replaces the list; on a later page, fewer rows than pageSize, e.g. 7 of 20,
			// stops further paging before the rows are appended.
			case RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_WHOLEFAMILY_QUERY:// 查询成功
				if(curPage == 1) {
					initDataPage();
				} else {
					if(msg.arg1 < pageSize) {
						isMore = false;
					}
					updateDataPage();
				}
				break;
		}
		// Cleared after any message so the next scroll can request again.
		isLoading = false;
		super.handleMsg(msg);
	};
	
	
	/**
	 * @function 初始化控件
	 */
	private void initView(){
		claimRecordWholeFamilyAdapter = new PerClaimPoolClaimRecordWholeFamilyAdapter(this);
		// The handler is set here and again in query, since the claim record screen points the
		// same singleton at its own handler.
		fullMarketYrlLogic.setData(mHandler);
		
		backButton = (RelativeLayout) findViewById(R.id.backButton);//顶部返回
		backButton.setOnClickListener(this);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("预认领客户信息池  > 认领记录   > 整户信息");
		
		wholeFamilyListView = (PullRefreshListView) findViewById(R.id.wholeFamilyListView);
		wholeFamilyListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
			
		});
		wholeFamilyListView.setNewScrollerListener(createScroller());
		wholeFamilyListView.setAdapter(claimRecordWholeFamilyAdapter);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		if(intent!=null){
			id = intent.getStringExtra("id");
		}
	}
	
	/**
	 * @function 整户认领记录查询
	 */
	public void query() {
		// The dismiss listener lets closing the dialog cancel this request.
		showProcessDialog(dismiss);
		fullMarketYrlLogic.setData(mHandler);
		fullMarketYrlLogic.queryClaimRecordWholeFamily(CreditserviceApp.http, curPage, pageSize, id);
	}
	
	/**
	 * 加载框监听
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		// Dismissing the progress dialog stops the pending request and clears isLoading so paging
		// can resume.
		@Override
		public void onDismiss(DialogInterface arg0) {
			fullMarketYrlLogic.stopRequest();
			isLoading = false;
		}
	};
	
	public void refreshcomplete() {
		wholeFamilyListView.onRefreshComplete();
		wholeFamilyListView.showLoadFinish();
	}
	
	private PullRefreshListView.NewScrollerListener createScroller() {// 翻页
		PullRefreshListView.NewScrollerListener listener = new PullRefreshListView.NewScrollerListener() {
			// True when the last visible row is the last row of the list, e.g. 10 first visible
			// plus 10 visible equals 20 total.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView paramAbsListView,
					int scrollState) {
				// Loads the next page once scrolling stops or flings while the list end is
				// visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView paramAbsListView,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return listener;
	}
	
	/**
	 * @function 列表下拉开始翻页
	 */
	protected void startToLoadMore() {// 列表下拉开始翻页
		// Skips while a request is pending so one scroll cannot fire two page loads.
		if(isLoading) {
			return;
		}
		if(isMore) {
			isLoading = true;
			wholeFamilyListView.showLoading();
			// curPage advances before the request goes out.
			curPage++;
			query();
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	/**
	 * @function 数据更新
	 */
	private void updateDataPage() {
		// Appends the new page's rows to the adapter's own list, then passes that same list back
		// to the adapter.
		for (int i = 0; i <  fullMarketYrlLogic.getPerClaimPoolClaimRecordWholeFamilyList().size(); i++) {
			claimRecordWholeFamilyAdapter.getPerClaimPoolClaimRecordWholeFamilyList().add(fullMarketYrlLogic.getPerClaimPoolClaimRecordWholeFamilyList().get(i)); 
		}
		claimRecordWholeFamilyAdapter.setPerClaimPoolClaimRecordWholeFamilyList(claimRecordWholeFamilyAdapter.getPerClaimPoolClaimRecordWholeFamilyList());
		
		refreshcomplete();
	}
	
	private void initDataPage() {
		// Page 1 results replace the adapter's list with the logic object's list.
		curPage = 1;
		claimRecordWholeFamilyAdapter.setPerClaimPoolClaimRecordWholeFamilyList(fullMarketYrlLogic.getPerClaimPoolClaimRecordWholeFamilyList());
	}
}
