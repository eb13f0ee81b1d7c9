/*
 * Shows a paged, pull-to-refresh monthly ranking list, filtered by a name and a yyyyMM month
 * picked from a date dialog. The query button clears the list, sets queryFlag and resets paging,
 * then calls queryMonth, which sends the request through the PerformanceRankMonthLogic singleton.
 * Scrolling to the end calls loadMore, which advances curPage and reuses queryMonth. handleMsg
 * replaces the adapter list on page 1 and appends on later pages. isLoading is set before each
 * request and cleared by any reply or by dismissing the dialog.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceRankAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceRankMonthLogic;
import com.evnora.phone.fullmarketing.model.FullMarketRankModel;
import com.evnora.phone.main.view.SelectBirthday;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class PerformanceRankMonthFragment extends SuperFragment implements
		View.OnClickListener {
	private EditText empnoname;//姓名
	private TextView daytime;//日期
	private TextView tv_daytime;
	private Button queryButton;
	
	private SelectBirthday birth;
	private LinearLayout fragmentroot;
	private PullRefreshListView performanceRankListView;
	private PerformanceRankAdapter performanceRankAdapter;
	private PerformanceRankMonthLogic performanceRankMonthLogic;

	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	/**
	 * Becomes 1 at the first query button press and is never reset, so from then on the
	 * empty-month check also applies to loadMore.
	 */
	private int queryFlag = 0;
	// 停止请求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Cancels the pending request and clears isLoading so that paging is not left blocked.
			performanceRankMonthLogic.stopRequest();
			isLoading = false;
		}
	};

	private Context context;

	public PerformanceRankMonthFragment(Context context) {
		this.context = context;
	}
	public PerformanceRankMonthFragment() {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fullmarkting_performancerank_mian,
				container, false);

		initView(view);
		initData();
		changePicImage();
		return view;
	}
	
	private void initView(View v){
		fragmentroot=(LinearLayout) v.findViewById(R.id.fragmentroot);
		empnoname=(EditText) v.findViewById(R.id.empnoname);
		daytime=(TextView) v.findViewById(R.id.daytime);
		queryButton = (Button) v.findViewById(R.id.queryButton);
		tv_daytime =(TextView) v.findViewById(R.id.tv_daytime);
		tv_daytime.setText("绩效年月：");
		performanceRankListView=(PullRefreshListView) v.findViewById(R.id.performanceRankListView);
		performanceRankAdapter = new PerformanceRankAdapter(getActivity());
		performanceRankListView.setAdapter(performanceRankAdapter);
		performanceRankListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
						@Override
						public void onRefresh() {
							// Pulling down only ends the refresh indicator; it does not re-query.
							refreshcomplete();
						}
					});
		performanceRankListView.setNewScrollerListener(createScroller());
		queryButton.setOnClickListener(this);
		daytime.setOnClickListener(this);
	}
	private void initData(){
		if(PerformanceRankMonthLogic.getInstance()!=null){
			performanceRankMonthLogic=PerformanceRankMonthLogic.getInstance();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			List<FullMarketRankModel> list = performanceRankAdapter.getList();
			// Cleared in place even when it is already empty, so the view redraws empty before the
			// new result arrives.
			if (list != null){
				list.clear();
				performanceRankAdapter.setLists(list);
			}
			queryFlag = 1;
			curPage = 1;
			isMore = true;
			queryMonth();
			break;
		case R.id.backButton:
			getActivity().finish();
			break;
		case R.id.daytime:
			showDate();
			break;
		default:
			break;
		}
	}

	private void showDate() {
		birth = new SelectBirthday(getActivity(), 1);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					String[] month=date.split("-");
					// Joins the first two dash-separated parts, turning YYYY-MM-DD into YYYYMM.
					daytime.setText(month[0]+month[1]+"");
				}
			}
		});
	}
	@SuppressLint("SimpleDateFormat")
	private void queryMonth() {
		String name = empnoname.getText().toString();
		String time = daytime.getText().toString();
		// While queryFlag is still 0, a scroll-triggered load sends the request with whatever the
		// month field holds, even an empty one.
		if (queryFlag == 1)
		{
			time =daytime.getText().toString();
			if (time.length() == 0) {
				showToast("请填写绩效年月");
				// Returns before the dialog is shown and before isLoading is set, so no loading
				// state is left behind.
				return;
			}
		}
		performanceRankMonthLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// Set before the request, so a scroll that happens during it is ignored by loadMore.
		isLoading = true;
		try {
			performanceRankMonthLogic.requestFullMarketRankMonthQuery(
					CreditserviceApp.http, curPage, pageSize, name,
					time.toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Posts an empty message with what -1 so the handler still receives a message even
			// though no request went out.
			fHandler.sendEmptyMessage(-1);
		} catch (JSONException e) {
			e.printStackTrace();
			fHandler.sendEmptyMessage(-1);
		}
	}
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.FULLMARKET_PERFORMANCE_MONTH:
			// Page 1 replaces the list; later pages append, and a reply with fewer rows than
			// pageSize (for example 7 against 20) stops further loads.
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
			showToast("没有数据");
			break;
		default:
			break;
		}
		// Runs for every message, including DATA_NULL and -1, so loading state and indicators
		// always reset.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		// Passes the logic's communityList object itself to the adapter.
		performanceRankAdapter.setLists(performanceRankMonthLogic.communityList);
		refreshcomplete();
	}

	private void updateDataPage() {
		// Copies the newest page from the logic's list onto the end of the adapter's list.
		for (int i = 0; i < performanceRankMonthLogic.communityList.size(); i++) {
			performanceRankAdapter.getList().add(
					performanceRankMonthLogic.communityList.get(i));
		}
		performanceRankAdapter.setLists(performanceRankAdapter.getList());
		refreshcomplete();
	}

	public void refreshcomplete() {
		performanceRankListView.onRefreshComplete();
		performanceRankListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(final AbsListView view,
					final int scrollState) {

				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					loadMore();
				}
			}

			@Override
			public void newScroll(final AbsListView view,
					final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {
				// True when the last row is visible; 10 first plus 10 visible with 20 total
				// qualifies.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	protected void loadMore() {
		if (isLoading) {
			return;
		}
		if (isMore == true) {
			performanceRankListView.showLoading();
			// The page is advanced before queryMonth; if queryMonth returns early on an empty
			// month, curPage stays advanced.
			curPage++;
			queryMonth();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	private void changePicImage(){
		// Applies the current CreditserviceApp.STYLE to the name field, the month field and the
		// query button.
		changePicImage_login(CreditserviceApp.STYLE, empnoname);
		changePicImage_login(CreditserviceApp.STYLE, daytime);
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
	}
}
