/*
 * Shows a paged ranking of performance rows for one day, with three totals above the list. The day
 * defaults to yesterday, and a bottom picker can change it. A query resets paging and asks the
 * shared logic object for page 1. Scrolling to the end of the list asks for the next page. Results
 * come back through handleMsg, which fills the totals and either replaces or extends the adapter's
 * list. The curPage, isMore and isLoading fields carry the paging state between the query, scroll
 * and message callbacks.
 */
package com.evnora.phone.fullmarketing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class DayPerformanceRankFragment extends SuperFragment implements View.OnClickListener { 
	private Button btn_query;
	private TextView mc_tv;//名称
	private TextView date_tv;//日期
	private TextView yxjs_hj;//营销集市--合计
	private TextView rjje_hj;//日均金额--合计
	private Activity mActivity;
	private PerformanceQueryYLogic performanceQueryLogic;
	private Context context;
	/**
	 * Each request asks for pageSize rows. curPage is the page last requested. isMore stays true
	 * until a later page returns fewer than pageSize rows. isLoading makes a second scroll trigger
	 * return early while a load-more request is in flight.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	
	private SelectBirthday birth;
	private String fragmentBz = "";
	/**
	 * The same FLAG string is given to the adapter and to every ranking request.
	 */
	private String FLAG = "PERFORMANCERANKDAY";
	private PullRefreshListView performanceQueryListView;
	private TextView sjje_hj;// 实际金额 -- 合计
	private PerformanceQueryYAdapter performanceQueryAdapter;
	private RelativeLayout fragmentroot;
	private LinearLayout head_q;

	public DayPerformanceRankFragment(String fragmentBz) {
		super();
		this.fragmentBz = fragmentBz;
	}

	public DayPerformanceRankFragment() {

	}
	
	public DayPerformanceRankFragment(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView runs before initData, so the logic object is still unassigned while the widgets
		// are wired. Query and load-more only work once initData has set it.
		View rootView = inflater.inflate(R.layout.fullmarkting_performance_rank_main_fragment, container, false);
		initView(rootView);
		initData();
		changePicImage();
		return rootView;
	}

	private void initView(View rootView) {
		
		btn_query = (Button) rootView.findViewById(R.id.btn_query);
		mc_tv = (TextView) rootView.findViewById(R.id.mc_value);
		date_tv = (TextView) rootView.findViewById(R.id.date_value);
		yxjs_hj = (TextView) rootView.findViewById(R.id.yxjs_hj);//营销集市  合计
		rjje_hj = (TextView) rootView.findViewById(R.id.rjje_hj);//日均金额  合计
		sjje_hj = (TextView) rootView.findViewById(R.id.sjje_hj);//实际金额  合计

		// 86400000 ms is 24 × 60 × 60 × 1000, so the default date is 24 hours before now,
		// formatted as year-month-day.
		Date d = new Date(System.currentTimeMillis()-86400000L); 
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");  							
		String yesterday = sp.format(d); 	
		 date_tv.setText(yesterday);//日期默认选择为前一天
		 
		 fragmentroot =  (RelativeLayout) rootView.findViewById(R.id.fragmentroot);
		 head_q =  (LinearLayout) rootView.findViewById(R.id.head_q);

		date_tv.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		
		// The adapter is built with the activity that onAttach stored, which is set before
		// onCreateView runs.
		performanceQueryAdapter = new PerformanceQueryYAdapter(mActivity, FLAG);
		performanceQueryListView= (PullRefreshListView) rootView.findViewById(R.id.ListView);
		
		performanceQueryListView.setAdapter(performanceQueryAdapter);
		// The scroll listener built below is what triggers paging; nothing else calls
		// startToLoadMore.
		performanceQueryListView.setNewScrollerListener(createScroller());

		performanceQueryListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		
		performanceQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter index is the list position minus one, so the row at position 1
				// highlights adapter item 0.
				performanceQueryAdapter.setLists(position-1);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query: // 点击查询按钮
			query();
			break;
		case R.id.date_value: // 根据日期查询
			showDate();
			break;
		default:
			break;
		}
		
	}

 
	private void showDate() {
		// 日期选择
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				// The date text changes only when the picker reports pos 1. Any other pos leaves
				// the current date unchanged.
				if (pos == 1){
					String date1 = (new StringBuilder().append(date)).toString();
					String date2 = (new StringBuilder().append(date1)).toString();
					date_tv.setText(new StringBuilder().append(date2).toString());
				}
			}
		});
	}

	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {

		}
	};

	private void query() {
		@SuppressWarnings("unchecked")
		List<PerformanceQueryModel> list = performanceQueryAdapter.getList();
		if(list != null){
			list.clear();
			performanceQueryAdapter.setLists(list);
		}
			
		// The handler is bound again before each request, so the reply reaches this fragment's
		// handleMsg.
		performanceQueryLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// Paging restarts on every query, so handleMsg will treat the next reply as page 1 and
		// replace the list rather than append to it.
		curPage = 1;//页码
		isMore = true;
		String date_value = (new StringBuilder().append(date_tv.getText().toString())).toString();
		String xm = (new StringBuilder().append(mc_tv.getText().toString())).toString();

		try {
			// An encoding or JSON error is only printed, and no request is sent in that case.
			performanceQueryLogic.requestPerformanceRankQueryCustomer(CreditserviceApp.http, curPage, pageSize,
					date_value,xm,FLAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.FULLMARKET_PERFORMANCE_DAY:// 查询排名完成
			// The totals come from the logic's total object and are rewritten on every successful
			// page, not only on page 1.
			yxjs_hj.setText(performanceQueryLogic.modelObject_hj.getYXJS_HJ()+""); //营销集市  合计
			rjje_hj.setText(performanceQueryLogic.modelObject_hj.getDYRJYE_HJ()+""); //日均金额  合计
			sjje_hj.setText(performanceQueryLogic.modelObject_hj.getJE_HJ()+""); 
			// With pageSize 20, suppose page 3 returns msg.arg1 = 7. Then 7 < 20, so isMore
			// becomes false, the 7 rows are appended, and the next scroll to the end shows the
			// "all loaded" toast instead of requesting page 4.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {// 如果刷出来的数据少于查询数量说明没有更多数据了，也就不用继续刷新了
					isMore = false;
				}
				updateDataPage();
			}
			break;

		case SuperMsgWhat.DATA_NULL:// 数据更新完了 没有数据了
			refreshcomplete();
			yxjs_hj.setText(""); //营销集市  合计
			rjje_hj.setText(""); //日均金额  合计
			sjje_hj.setText("");  //实际金额  合计
			showToast("没有数据了！");
			break;
		}
		// This runs after every message, whatever its kind, so a finished or empty reply always
		// re-enables load-more and stops the list's refresh and loading indicators.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		// Page 1 hands the logic's list straight to the adapter.
		performanceQueryAdapter.setLists(performanceQueryLogic.jxcxRankDayCommunityList);
		refreshcomplete();
	}

	private void updateDataPage() {
		// Later pages copy each new row onto the end of the adapter's existing list, then pass
		// that same list back so the view redraws.
		for (int i = 0; i < performanceQueryLogic.jxcxRankDayCommunityList.size(); i++) {
			performanceQueryAdapter.getList().add(performanceQueryLogic.jxcxRankDayCommunityList.get(i));//更新集合 (动态变换集合)
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	public void refreshcomplete() {
		performanceQueryListView.onRefreshComplete();
		performanceQueryListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener mNewScrollerListener = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A load starts only when scrolling stops or flings while the last item is
				// visible.
				if ( (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The flag is true when the last visible item is the last item of the list. For
				// example, first 10 plus visible 10 equals a total of 20.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return mNewScrollerListener;
	}

	/**
	 * Load-more returns early if a load is already running. Otherwise it requests the next page
	 * with the current date and name, or shows the "all loaded" toast once isMore is false.
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore == true) {
			performanceQueryListView.showLoading();
			performanceQueryLogic.setData(fHandler);
			// curPage advances before the request, so handleMsg sees a value above 1 and appends
			// rather than replaces.
			curPage = curPage + 1;
			String date_value = (new StringBuilder().append(date_tv.getText().toString())).toString();
			String xm = (new StringBuilder().append(mc_tv.getText().toString())).toString();
			try {
				performanceQueryLogic.requestPerformanceRankQueryCustomer(CreditserviceApp.http, curPage, pageSize,
						date_value, xm, FLAG);
				// isLoading is set only after the request call returns without an exception.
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

	private void initData() {
		// The logic object is taken only when the singleton exists; otherwise the field keeps its
		// previous value.
		if (PerformanceQueryYLogic.getInstance() != null) {
			performanceQueryLogic = PerformanceQueryYLogic.getInstance();
		}
	}

	
	private void changePicImage() {
	}

}
