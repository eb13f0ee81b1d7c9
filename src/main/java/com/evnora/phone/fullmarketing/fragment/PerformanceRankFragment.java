/*
 * Shows a paged, pull-to-refresh ranking list with three total fields, filtered by a yyyyMM month
 * and a name text. The query button clears the list, resets paging to page 1 and sends a request
 * through the shared PerformanceQueryYLogic singleton. Scrolling to the bottom asks for the next
 * page. Replies arrive in handleMsg, which fills the totals and then either replaces the adapter's
 * list (page 1) or appends to it. The isLoading and isMore flags are shared between the scroll
 * listener and handleMsg to block overlapping or surplus requests, and dismissing the progress
 * dialog cancels the request in flight.
 */
package com.evnora.phone.fullmarketing.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceQueryYAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceQueryYLogic;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.view.SelectBirthday;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

/**
 * 
 *         类描述：业绩查询
 * 
 * 
 */
@SuppressLint("ValidFragment")
public class PerformanceRankFragment extends SuperFragment implements
		View.OnClickListener {
	// 查询
	private Button btn_query;
	private PullRefreshListView performanceQueryListView;
	private PerformanceQueryYAdapter performanceQueryAdapter;
	private PerformanceQueryYLogic performanceQueryLogic;

	// 每页显示数据数量
	private int pageSize = 20;
	// 当前浏览页面
	private int curPage = 1;
	// 是否存在更多
	private boolean isMore = true;
	// 是否正在加载更多
	private boolean isLoading = false;

	private EditText mc_tv;

	private TextView yxjs_hj;
	private TextView rjje_hj;
	private TextView sjje_hj;
	private SelectBirthday birth;

	private TextView date_tv;

	// 停止请求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Cancelling here and clearing isLoading lets a later scroll to the bottom issue a
			// fresh page request instead of being blocked by the guard in startToLoadMore.
			performanceQueryLogic.stopRequest();
			isLoading = false;
		}
	};
	private RelativeLayout fragmentroot;
	private Context context;
	private LinearLayout head_q;
	private String fragmentBz = "";
	/**
	 * The same flag string goes to the adapter and with every request this fragment sends.
	 */
	private String FALG = "PERFORMANCERANKMONTH";

	public PerformanceRankFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	public PerformanceRankFragment() {
	}

	public PerformanceRankFragment(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fullmarkting_performance_rank_main_fragment,
				container, false);

		initView(view);
		// The logic field is first used when a query or a scroll fires, so assigning it after the
		// views are wired is enough; if getInstance returns null the field stays null.
		initData();
		changePicImage();
		return view;

	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	private void initView(View v) {
		btn_query = (Button) v.findViewById(R.id.btn_query);

		mc_tv = (EditText) v.findViewById(R.id.mc_value);
		date_tv = (TextView) v.findViewById(R.id.date_value);

		yxjs_hj = (TextView) v.findViewById(R.id.yxjs_hj);
		rjje_hj = (TextView) v.findViewById(R.id.rjje_hj);
		sjje_hj = (TextView) v.findViewById(R.id.sjje_hj);

		// 默认显示上个月（Calendar.MONTH 从 0 开始）
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so its raw value already equals last month's 1-based number;
		// only January (0) has to wrap to month 12 of the previous year.
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR);
		if (month == 0) {
			month = 12;
			year = year - 1;
		}
		// Pads single-digit months so the text is always yyyyMM: month 3 gives "03", month 12
		// gives "12".
		String yesterday = (month > -1 && month < 10 ? "0" + month : ""
				+ month);
		yesterday = year + yesterday;
		date_tv.setText(yesterday);

		fragmentroot = (RelativeLayout) v.findViewById(R.id.fragmentroot);
		head_q = (LinearLayout) v.findViewById(R.id.head_q);

		date_tv.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		performanceQueryAdapter = new PerformanceQueryYAdapter(getActivity(),
				FALG);
		performanceQueryListView = (PullRefreshListView) v
				.findViewById(R.id.ListView);
		performanceQueryListView.setAdapter(performanceQueryAdapter);

		// The scroll listener is what drives paging beyond page 1, through startToLoadMore.
		performanceQueryListView.setNewScrollerListener(createScroller());
		performanceQueryListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pulling down does not reload anything; it only ends the refresh
						// indicator.
						refreshcomplete();
					}
				});
		performanceQueryListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						performanceQueryAdapter.setLists(position - 1);
					}
				});

	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.FULLMARKET_PERFORMANCE_MONTH:
			// The totals come from the logic's modelObject_hj and are rewritten on every page
			// reply, not only the first.
			yxjs_hj.setText(performanceQueryLogic.modelObject_hj.getYXJS_HJ()
					+ "");
			rjje_hj.setText(performanceQueryLogic.modelObject_hj.getDYRJYE_HJ()
					+ "");
			sjje_hj.setText(performanceQueryLogic.modelObject_hj.getJE_HJ()
					+ "");
			// curPage 1 means a fresh query, so the list is replaced. Later pages are appended,
			// and a page whose row count (arg1) is below pageSize ends paging; for example 12 rows
			// against 20 sets isMore to false.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			// An empty result blanks the three totals as well as ending the refresh indicators.
			refreshcomplete();
			yxjs_hj.setText("");
			rjje_hj.setText("");
			sjje_hj.setText("");
			showToast("没有数据了！");
			break;
		default:
			break;
		}
		// Cleared after any message, including unmatched ones, so the next scroll to the bottom
		// may load again.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			query();
			break;
		case R.id.date_value:
			showDate();
			break;
		default:
			break;
		}
	}

	/***
	 * 准备查询 刷新加载更多
	 */
	private void query() {
		// The adapter's own list is cleared in place so the view empties before the new result
		// arrives.
		List<PerformanceQueryModel> list = performanceQueryAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			performanceQueryAdapter.setLists(list);
		}
		// Hands this fragment's handler to the shared singleton so its replies come back to this
		// fragment rather than to another user of the logic.
		performanceQueryLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// Paging is reset before the request is built, so the request always asks for page 1.
		curPage = 1;
		isMore = true;

		String date_value = date_tv.getText().toString() + "";
		String xm = mc_tv.getText().toString() + "";
		// On an encoding or JSON failure the trace is only printed; no message is posted, and the
		// progress dialog stays up until it is dismissed.
		try {
			performanceQueryLogic.requestPerformanceRankQueryCustomer(
					CreditserviceApp.http, curPage, pageSize, date_value, xm,FALG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 选择年月
	private void showDate() {
		birth = new SelectBirthday(getActivity(), 1);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					// Takes characters 0–3 as the year and 5–6 as the month, assuming a separator
					// at index 4; a date like YYYY-MM-DD becomes YYYYMM.
					String yearMonth = date.substring(0, 4) + date.substring(5, 7);
					date_tv.setText(yearMonth + "");
				}
			}
		});

	}

	/*****
	 * 下拉加载——上拉——开始加载
	 * 
	 * @return
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads only once scrolling settles or flings while the end is visible, not on
				// every scroll tick.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen; for example first 15 plus 5 visible equals
				// a total of 20.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount == totalItemCount));
			}
		};
		return scroller;
	}

	/****
	 * 要开始加载
	 */
	protected void startToLoadMore() {
		// A page request is already pending, so a second one would fetch the same page twice.
		if (isLoading) {
			return;
		}
		if (isMore == true) {
			performanceQueryListView.showLoading();
			performanceQueryLogic.setData(fHandler);
			// curPage is advanced before the request; if the request call throws, the page stays
			// advanced while isLoading stays false.
			curPage++;
			String date_value = date_tv.getText().toString() + "";
			String xm = mc_tv.getText().toString() + "";
			try {
				performanceQueryLogic.requestPerformanceRankQueryCustomer(
						CreditserviceApp.http, curPage, pageSize, date_value,xm,FALG);
				// Set only after the request call returns without an exception.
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

	/**
	 * 重新赋值 从第1页开始
	 * */
	private void initDataPage() {
		// Hands the logic's list object itself to the adapter, so the adapter and the logic share
		// that list.
		curPage = 1;
		performanceQueryAdapter
				.setLists(performanceQueryLogic.jxcxRankMonthCommunityList);
		refreshcomplete();
	}

	/***
	 * 在之前的页面加载更多内容
	 */
	private void updateDataPage() {
		// Appends the just-received page from the logic's list onto the adapter's list, then
		// re-sets that list so the view redraws.
		for (int i = 0; i < performanceQueryLogic.jxcxRankMonthCommunityList
				.size(); i++) {
			performanceQueryAdapter.getList().add(
					performanceQueryLogic.jxcxRankMonthCommunityList.get(i));
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	/***
	 * 下拉刷新——停止刷新
	 */
	public void refreshcomplete() {
		// Ends both the pull-down header state and the load-more footer state.
		performanceQueryListView.onRefreshComplete();
		performanceQueryListView.showLoadFinish();
	}

	private void initData() {
		if (PerformanceQueryYLogic.getInstance() != null) {
			performanceQueryLogic = PerformanceQueryYLogic.getInstance();
		}
	}

	/**
	 * 切换皮肤方法
	 */
	private void changePicImage() {
	}

}
