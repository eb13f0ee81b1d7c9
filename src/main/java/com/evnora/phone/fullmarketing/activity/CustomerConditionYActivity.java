/*
 * Shows a customer-situation list in a pull-to-refresh view, fetched page by page from
 * PerformanceQueryYLogic using the YGH and JXRQ values carried by the launching intent. query()
 * asks for page 1 behind a progress dialog. Results come back through handleMsg, which replaces
 * the adapter's rows for page 1 and appends them for later pages. Scrolling to the bottom calls
 * startToLoadMore(), and the isLoading and isMore flags decide whether another page is requested.
 */
package com.evnora.phone.fullmarketing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceQueryYAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceQueryYLogic;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.logic.TargetClientLogic;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/** 
 * 客户情况Y
 */
public class CustomerConditionYActivity extends BaseActivity implements View.OnClickListener{

	private PullRefreshListView performanceQueryListView;
	private PerformanceQueryYAdapter performanceQueryAdapter;
	private PerformanceQueryYLogic performanceQueryLogic;
	private TextView mainText;
	
	private String YGH;
	private String JXRQ;
	
	/**
	 * Rows per request. When a later page answers with fewer rows than this (for example msg.arg1
	 * = 7 < 20), paging ends because isMore is cleared.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	/**
	 * Cleared only after a short later page; query() sets it back to true when the list reloads.
	 */
	private boolean isMore = true;
	/**
	 * True from a successful load-more request until handleMsg or the progress dialog's dismissal
	 * resets it, so repeated scroll events at the bottom don't request further pages in the
	 * meantime.
	 */
	private boolean isLoading = false;
	
	private RelativeLayout backButton;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarkting_performance_query_khqk_main);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		changePicImage();
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户情况");
		
		
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		performanceQueryListView = (PullRefreshListView) this.findViewById(R.id.ListView);
		performanceQueryAdapter = new PerformanceQueryYAdapter(this, "KHQK");
		performanceQueryListView.setAdapter(performanceQueryAdapter);
		// 为listView添加滚动侦听器
		performanceQueryListView.setNewScrollerListener(createScroller());
		// 设置下拉刷新监听器
		performanceQueryListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pulling down only closes the refresh and loading indicators; it does not
						// request data again.
						refreshcomplete();
					}
				});
		performanceQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
			}
			
		});
		query();
	}
	
	private void changePicImage() {
		
	}

	/**
	 * 消息处理
	 * 
	 * @param msg
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			break;
		case RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY:
			// curPage is 1 only for the first answer, because query() asks for page 1 and
			// startToLoadMore() raises curPage before each later request. So the first page
			// replaces the rows and later pages are added after them.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		}
		// Cleared for every message, including DATA_NULL, so an empty answer does not block later
		// loads.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Copies the logic's latest page into the adapter's own list, then hands that list back
		// through setLists so the view shows the added rows.
		for (int i = 0; i < performanceQueryLogic.KhqkCommunityList.size(); i++) {
			performanceQueryAdapter.getList().add(performanceQueryLogic.KhqkCommunityList.get(i));
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	public void refreshcomplete() {
		performanceQueryListView.onRefreshComplete();
		performanceQueryListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false; // 是否应该加载更多数据
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// 停止或快速滑动时
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {// 判断滚动到达底部
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row, e.g. firstVisibleItem 10 +
				// visibleItemCount 10 == totalItemCount 20. The state callback then starts a load
				// once scrolling goes idle or flings.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			performanceQueryListView.showLoading();
			// The page number rises before the request is sent, so handleMsg sees curPage > 1 and
			// appends the answer instead of replacing the rows.
			curPage += 1;
			try {
				performanceQueryLogic.requestKhqkQuery(CreditserviceApp.http, curPage, pageSize, YGH, JXRQ);
				// Set only when the request call returns without throwing.
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
			isMore = false;
		}
	}
	
	private void initDataPage() {
		curPage = 1;
		performanceQueryAdapter.setLists(performanceQueryLogic.KhqkCommunityList);
	}
	
	@Override
	public void initData() {
		if (TargetClientLogic.getInstance() != null) {
			performanceQueryLogic = PerformanceQueryYLogic.getInstance();
		}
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
	
	/**
	 * 进度框消失时
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Closing the progress dialog cancels the pending request and frees the load guard.
			performanceQueryLogic.stopRequest();
			isLoading = false;
		}
	};

	/**
	 * Reloads from page 1. It takes YGH and JXRQ from the intent, empties the adapter's rows and
	 * re-enables paging. It also registers mHandler with the logic so the answer reaches handleMsg
	 * before the request is sent.
	 */
	private void query(){
		Intent intent = getIntent();
		if(this.getIntent() != null){ 
			
			YGH = intent.getStringExtra("YGH");
			JXRQ = intent.getStringExtra("JXRQ");
		}
		
		List<PerformanceQueryModel> list = performanceQueryAdapter.getList();
		if(list != null){
			list.clear();
			performanceQueryAdapter.setLists(list);
		}
		isMore = true;
		performanceQueryLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			performanceQueryLogic.requestKhqkQuery(CreditserviceApp.http, 1, pageSize, YGH, JXRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
