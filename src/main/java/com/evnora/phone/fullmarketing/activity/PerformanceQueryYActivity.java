/*
 * Performance query screen where the user picks a date, loads paged results and opens customer
 * details for one selected row. query resets the list and asks the shared PerformanceQueryYLogic
 * for page 1 with the date text; handleMsg then replaces the adapter's rows or appends the logic's
 * jxcxCommunityList. Tapping a row stores its YGH and JXRQ, and the detail button needs both
 * before it starts CustomerConditionYActivity with them as extras. Scroll-driven paging is guarded
 * by isLoading and isMore, and dismissing the progress dialog stops the request.
 */
package com.evnora.phone.fullmarketing.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.evnora.phone.fullmarketing.adapter.PerformanceQueryYAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceQueryYLogic;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.logic.TargetClientLogic;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * 绩效查询
 * */
public class PerformanceQueryYActivity extends BaseActivity implements
		View.OnClickListener {


	private RelativeLayout backButton;
	private TextView mainText, tv_daytime, sjtime;
	private Button btn_query, btn_khqk;
	private SelectBirthday birth;
	private PullRefreshListView performanceQueryListView;// 绩效查询列表
	private PerformanceQueryYAdapter performanceQueryAdapter;// 绩效查询列表适配器
	private PerformanceQueryYLogic performanceQueryLogic;// 绩效查询控制器
	private LinearLayout fragmentroot, xqLinearLayout;// 详情按钮
	private RelativeLayout sjrq;// 查看时间

	private String YGH = null, JXRQ = null;
	private int pageSize = 20;// 每页大小
	private int curPage = 1;// 当前页数
	private boolean isMore = true;
	private boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarkting_performance_query_main);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		changePicImage();

	}

	/** 初始化页面显示内容 */
	private void initLayout() {
		fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("绩效查询");
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_khqk = (Button) findViewById(R.id.btn_khqk);
		tv_daytime = (TextView) findViewById(R.id.daytime);
		sjrq = (RelativeLayout) findViewById(R.id.sjrq);
		sjtime = (TextView) findViewById(R.id.sjtime);

		// INVISIBLE rather than GONE, so the date row is hidden but still takes its space in the
		// layout.
		sjrq.setVisibility(View.INVISIBLE);
		xqLinearLayout = (LinearLayout) findViewById(R.id.bottom_layout1);

		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_khqk.setOnClickListener(this);
		tv_daytime.setOnClickListener(this);

		performanceQueryListView = (PullRefreshListView) findViewById(R.id.ListView);
		performanceQueryAdapter = new PerformanceQueryYAdapter(this,
				"JXCX");
		performanceQueryListView.setAdapter(performanceQueryAdapter);
		performanceQueryListView.setNewScrollerListener(createScroller());
		// 下拉刷新
		performanceQueryListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshcomplete();
					}
				});
		// 绩效查询--客户信息列表展示
		performanceQueryListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The click position is one ahead of the adapter index, so position 1
						// reads item 0; the same index goes to the adapter to mark the selection.
						YGH = performanceQueryAdapter.getList().get(position - 1)
								.getYGH();
						JXRQ = performanceQueryAdapter.getList().get(position - 1)
								.getJXRQ();
						performanceQueryAdapter.setLists(position - 1);
					}
				});
	}

	// 换肤
	private void changePicImage() {
		changePicImage_login(btn_query);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// An empty reply only closes the refresh state and shows a toast; isMore is not changed
		// here.
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.PERFORMANCEQUERY:
			if (curPage == 1) {// 第一页初始化列表内容
				initDataPage();
			} else {// 其它页
				if (msg.arg1 < pageSize) {// 数据小于每页大小
					// e.g. 15 rows against pageSize 20 ends paging.
					isMore = false;
				}
				updateDataPage();
			}
			break;
		default:
			break;
		}
		// Reset for every message, so a later scroll can request again even after an empty or
		// unknown reply.
		isLoading = false;
		super.handleMsg(msg);
	}

	/** 更多 */
	private void updateDataPage() {
		// Appends the logic's latest page to the adapter's own list, then sets that list back on
		// the adapter.
		for (int i = 0; i < performanceQueryLogic.jxcxCommunityList.size(); i++) {
			performanceQueryAdapter.getList().add(
					performanceQueryLogic.jxcxCommunityList.get(i));
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	/** 初始化数据 */
	private void initDataPage() {
		// Page 1 replaces the adapter's rows with the logic's list instead of appending.
		curPage = 1;
		performanceQueryAdapter
				.setLists(performanceQueryLogic.jxcxCommunityList);
	}

	@Override
	public void initData() {
		// performanceQueryLogic is assigned only here, yet query, startToLoadMore and the dismiss
		// listener all call through it.
		if (TargetClientLogic.getInstance() != null) {
			performanceQueryLogic = PerformanceQueryYLogic.getInstance();
		}
	}

	/** 上拉加载更多 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener ns = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = false;
				// e.g. first 5 plus 15 visible equals 20 items, so the last row is on screen.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isLoadMoreFile = true;
				}
			}
		};
		return ns;
	}

	/** 进入加载更多 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			performanceQueryListView.showLoading();
			// The counter advances before the request, so the reply is treated as a later page and
			// appended.
			curPage++;
			try {
				performanceQueryLogic
						.requestJxQuery(CreditserviceApp.http, curPage,
								pageSize, tv_daytime.getText().toString());
				// Set only after the request call returns without an exception, so a failed send
				// does not block later scrolls.
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Once a short page has cleared isMore, reaching the bottom only reports that
			// everything is loaded.
			showToast("数据都已经加载完！");
			refreshcomplete();
			isMore = false;
		}

	}

	/** 刷新完成 */
	public void refreshcomplete() {
		performanceQueryListView.onRefreshComplete();
		performanceQueryListView.showLoadFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 查询 */
		case R.id.btn_query:
			query();
			break;
		/** 客户详细信息查询 */
		case R.id.btn_khqk:
			// 客户详细信息查询
			if (null != YGH && null != JXRQ && !YGH.equals("")
					&& !JXRQ.equals("")) {
				// Both values must be non-null and non-empty, and only a row tap in the list
				// assigns them.
				khqk();
			} else {
				showToast("请选择一条信息再查看");
			}
			break;
		/** 返回按钮 */
		case R.id.backButton:
			finish();
			break;

		case R.id.daytime:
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
				// Pos 1 writes the picked date; any other choice clears the field, so the next
				// query sends an empty date.
				if (pos == 1) {
					tv_daytime.setText(date + "");
				} else {
					tv_daytime.setText("");
				}
			}
		});
	}

	/**
	 * 客户详细列表
	 * */
	private void khqk() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("YGH", YGH);
		bundle.putString("JXRQ", JXRQ);
		intent.putExtras(bundle);
		// The details screen gets YGH and JXRQ from the bundle under those same keys.
		intent.setClass(PerformanceQueryYActivity.this,
				CustomerConditionYActivity.class);
		startActivity(intent);

	}

	/**
	 * 查询方法调用
	 * 
	 */
	private void query() {
		// Clearing the adapter's list and resetting isMore and curPage makes the reply take the
		// page-1 replace branch in handleMsg.
		List<PerformanceQueryModel> list = performanceQueryAdapter.getList();
		if (list != null) {
			list.clear();
			performanceQueryAdapter.setLists(list);
		}
		isMore = true;
		curPage = 1;
		performanceQueryLogic.setData(mHandler);
		showProcessDialog(dismiss);

		try {
			performanceQueryLogic.requestJxQuery(CreditserviceApp.http,
					curPage, pageSize, tv_daytime.getText().toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			// Stops the logic's request and clears isLoading, so closing the dialog cancels a load
			// without blocking later ones.
			performanceQueryLogic.stopRequest();
			isLoading = false;
		}
	};
}
