/*
 * Performance query screen with two list modes held in the static flag queryflg: 0 for paged
 * performance rows filtered by the date in jxdate, 1 for a customer-condition list. query empties
 * the adapter and requests page 1 through the shared PerformanceQueryLogic, whose results reach
 * handleMsg. The message id picks the mode and whether the logic's communityList replaces or
 * extends the adapter's rows. Scrolling to the bottom fetches the next page only in mode 0,
 * tracked by isMore and isLoading.
 */
package com.evnora.phone.fullmarketing.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceQueryAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceQueryLogic;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class PerformanceActivity extends BaseActivity implements
View.OnClickListener {

	private RelativeLayout backBt;// 返回按钮
	private long firstClick, secondClick;
	private TextView mainText;
	private TextView jxdate;// 绩效日期
	private Button queryButton;// 查询按钮
	private LinearLayout fragmentroot, liner1;
	private PullRefreshListView performanceListView;// 绩效维护列表查询
	private PerformanceQueryAdapter performanceQueryAdapter;// 绩效维护列表查询
	private PerformanceQueryLogic performanceQueryLogic;// 绩效维护列表查询

	private String YGH = null;
	private int pageSize = 20;// 每页大小
	private int curPage_query = 1;// 当前页数
	private boolean isMore = true;
	/**
	 * True while a next-page request is outstanding; loadMore returns early while it is set, and
	 * any handled message or a dialog dismissal clears it.
	 */
	private boolean isLoading = false;
	private SelectBirthday birth;
	/**
	 * Static, so the value is shared by every instance of this screen and outlives it; 1 means the
	 * customer-condition list is showing.
	 */
	public static int queryflg = 0;// 是否处于客户情况列表
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarket_performancemaintain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		changePicImage();
	}

	private void changePicImage() {
		changePicImage_login(queryButton);
	}

	/** 初始化页面显示 */
	private void initView() {
		fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("绩效查询");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		liner1 = (LinearLayout) findViewById(R.id.liner1);
		jxdate = (TextView) findViewById(R.id.jxdate);
		queryButton = (Button) findViewById(R.id.queryButton);
		performanceListView = (PullRefreshListView) findViewById(R.id.performanceListView);
		// Pulling down only ends the refresh state; no request is sent.
		performanceListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshcomplete();
					}

				});
		performanceQueryAdapter = new PerformanceQueryAdapter(this);
		performanceListView.setAdapter(performanceQueryAdapter);
		performanceListView.setNewScrollerListener(createScroller());
		
		performanceListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

					}
				});
		backBt.setOnClickListener(this);
		jxdate.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	/** 初始化数据 */
	public void initData() {
		if (PerformanceQueryLogic.getInstance() != null) {
			performanceQueryLogic = PerformanceQueryLogic.getInstance();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.backButton:
			// In mode 1 the back button restores the query form (filter row shown, title reset,
			// rows cleared) and returns to mode 0; only from mode 0 does it finish the activity.
			if (queryflg == 1) {
				liner1.setVisibility(View.VISIBLE);
				mainText.setText("绩效查询");
				List<PerformanceQueryModel> list = performanceQueryAdapter
						.getList();
				if (list != null) {
					if (list.size() > 0) {
						list.clear();
						performanceQueryAdapter.setLists(list);
					}
				}
				queryflg = 0;// 由于从新初始化页面所以查询标识位设置成0
			} else {
				finish();
			}
			break;

		case R.id.jxdate:
			showDate();
			break;
		default:
			break;
		}
	}

	private void showDate() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String date) {
				// Only pos 1 writes the picked date; any other value leaves the earlier date in
				// place.
				if (pos == 1) {
					jxdate.setText(date + "");
				}
			}
		});

	}

	/**
	 * 查询方法调用
	 * 
	 */
	public void query() {
		// Emptying the adapter first keeps old rows out of the new result; resetting isMore and
		// the page counter makes the next scroll ask for page 2.
		List<PerformanceQueryModel> list = performanceQueryAdapter.getList();
		if (list != null) {
			list.clear();
			performanceQueryAdapter.setLists(list);
		}
		isMore = true;
		curPage_query = 1;
		performanceQueryLogic.setData(mHandler);
		showProcessDialog(dismiss);
		String jxrq = jxdate.getText().toString();
		performanceQueryLogic.requestPerformanceQuery(CreditserviceApp.http, 1,
				pageSize, jxrq);
	}

	/**
	 * Dismissing the progress dialog stops the logic's current request and clears isLoading so a
	 * later scroll can request again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			performanceQueryLogic.stopRequest();
			isLoading = false;
		}
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.FULLMARKET_PERFORMANCE_QUERY:// 绩效查询结果
			// A performance result always puts the screen back in mode 0 before its rows are
			// applied.
			queryflg = 0;
			if (curPage_query == 1) {
				initDataPage();
			} else {
				// e.g. pageSize 20 and arg1 12: the page is short, so loadMore will not ask for
				// another.
				if (msg.arg1 < pageSize) {// 判断查询结果小于pagesize
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case RequestId.FULLMARKET_PERFORMANCE_DOUBLEQUERY:// 客户情况列表
			queryflg = 1;
			initDataPage();
			break;
		default:
			break;
		}
		// Cleared after every message, whichever case ran, including DATA_NULL and unknown ids.
		isLoading = false;
		super.handleMsg(msg);
	}

	/**
	 * 更多数据
	 * */
	private void updateDataPage() {
		for (int i = 0; i < performanceQueryLogic.communityList.size(); i++) {
			performanceQueryAdapter.getList().add(
					performanceQueryLogic.communityList.get(i));
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		// Mode 1 retitles the screen and hides the filter row; the page counter is reset only in
		// mode 0, so the customer list leaves paging state alone.
		if (PerformanceActivity.queryflg == 1) {
			mainText.setText("客户情况");
			liner1.setVisibility(View.GONE);
		}
		if (queryflg == 0) {
			curPage_query = 1;
		}
		performanceQueryAdapter
				.setLists(performanceQueryLogic.communityList);
	}

	/** 刷新完成 */
	public void refreshcomplete() {
		performanceListView.onRefreshComplete();
		performanceListView.showLoadFinish();
	}

	/** 上拉加载更多 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					loadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = false;
				// 滚动到列表底部时
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isLoadMoreFile = true;
				}
			}
		};
		return scroller;
	}

	protected void loadMore() {
		if (isLoading) {
			return;
		}
		// The counter advances before the request, so the reply (curPage_query above 1) is
		// appended rather than replacing the list.
		if (isMore && queryflg == 0) {
			performanceListView.showLoading();
			curPage_query++;
			String jxrq = jxdate.getText().toString();
			isLoading = true;
			performanceQueryLogic.requestPerformanceQuery(CreditserviceApp.http,
					curPage_query, pageSize, jxrq);
		} else {
			// In mode 1 or after a short page, reaching the bottom only reports completion and
			// closes the footer.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

}
