/*
 * Shows a paged list for the JJNJID held in the static JjnjXcjyActivity.param map, fetched through
 * a shared logic singleton whose reply arrives in handleMsg. Page one replaces the adapter's rows
 * and later pages append to them. Pull-to-refresh restarts at page one, and reaching the last row
 * asks for the next page until a short page marks the end.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.adapter.JjnjXcjySpyjAdapter;
import com.evnora.phone.jjnjsxjy.fragment.logic.JjnjXcjySpyjLogic;
import com.evnora.phone.jjnjsxjy.fragment.model.JjnjXcjySpyjModel;
import com.evnora.phone.jjnjxcjy.activity.JjnjXcjyActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JjnjXcjySpyjFragment extends SuperFragment{
	private Activity mActivity;
	
	public JjnjXcjySpyjLogic logic;
	
	private PullRefreshListView listView;
	private JjnjXcjySpyjAdapter jjnjXcjySpyjAdapter;
	
	/**
	 * Sent as "rows"; a reply whose row count in arg1 is below this value ends paging.
	 */
	private int pageSize = 50;
	/**
	 * One-based; startToLoadMore raises it before each query, and a query with bz 0 resets it to
	 * 1.
	 */
	private int curPage = 1;
	
	/**
	 * Once false, reaching the bottom only shows the finished toast; this class never sets it back
	 * to true.
	 */
	private boolean isMore=true;
	private Map<String, Object> param;
	@Override
	public void onAttach(Activity activity) {
		mActivity=activity;
		super.onAttach(activity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.jjnj_xcjy_cread11,
				container, false);

		// initView builds the adapter, initData fetches the logic and initValue creates param; the
		// first query reads all three, so this order must hold.
		initView(rootView);
		initData();
		initValue();

		return rootView;
	}
	private void initView(View rootView) {
		jjnjXcjySpyjAdapter=new JjnjXcjySpyjAdapter(mActivity);
		listView = (PullRefreshListView) rootView.findViewById(R.id.listView);
		listView.setRefreshable(true);
		listView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The indicators are reset here at once, and again in handleMsg when the reply
				// arrives.
				initQuery(0);
				refreshcomplete();
			}
		});

		listView.setNewScrollerListener(createScroller());
		listView.setAdapter(jjnjXcjySpyjAdapter);
	}
	private void initData() {
		if(JjnjXcjySpyjLogic.getIntance()!=null){
			logic=JjnjXcjySpyjLogic.getIntance();
		}
	}
	private void initValue() {
		param=new HashMap<String, Object>();
		 initQuery(0);
	}
	/**
	 * bz 0 starts afresh, emptying the adapter and returning to page 1; other values, such as the
	 * 2 from startToLoadMore, keep the rows and use curPage. Nothing is sent when the activity's
	 * map is null or empty.
	 */
	public void initQuery(int bz) {
		Map<String, Object> par = JjnjXcjyActivity.param;
		if (par!=null&&!par.isEmpty()) {
			String jjid = (String) par.get("JJNJID");
			
			if (!StringUtils.isEmpty(jjid)) {
			}

			if (bz == 0) {
				List<JjnjXcjySpyjModel> list = jjnjXcjySpyjAdapter
						.getObjList();
				if (list != null && !list.isEmpty()) {
					list.clear();
					jjnjXcjySpyjAdapter.setObjList(list);
				}
				curPage = 1;
			}
			// Registered before sending so that the reply reaches handleMsg.
			logic.setData(fHandler);
			showProcessDialog(dismiss);

			param.clear();
			param.put("JJNJID", jjid);
			param.put("page", curPage);
			param.put("rows", pageSize);
			// Example: after two loads from the bottom, the request carries page 3 and rows 50.
			logic.queryData(param);
		}else{
			return;
		}
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True only while the last row is visible; for example, first row 42 plus 8
				// visible equals a total of 50.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isLoadMoreFile = true;
				} else {
					isLoadMoreFile = false;
				}
			}
		};

		return scroller;
	}
	private void startToLoadMore() {
		if (isMore) {
			listView.showLoading();
			// If initQuery throws, the exception is only printed and the page number stays
			// advanced.
			curPage++;
			try {
				initQuery(2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	public void refreshcomplete() {
		listView.onRefreshComplete();
		listView.showLoadFinish();
	}
	

	@Override
	public void handleMsg(Message msg) {
		// arg1 is taken as the row count. For example, on page 3 a reply of 20, below 50, clears
		// isMore and appends the rows. A null obj changes nothing, but the indicators are still
		// reset.
		switch (msg.what) {

		case RequestId.JJNJ_XCJC_SPYJ_QUERY_DATA_BYJID:
			if (msg.obj != null) {
				if (curPage == 1) {
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					initDataPage();
				} else {
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					updateDataPage();
				}
			}
			break;
		default:
			break;
		}
		refreshcomplete();
		super.handleMsg(msg);
	}
	private void initDataPage() {
		curPage = 1;
		List<JjnjXcjySpyjModel> list = logic.list;
		if (list != null) {
			jjnjXcjySpyjAdapter.setObjList(list);
		}
	}

	private void updateDataPage() {
		List<JjnjXcjySpyjModel> list = logic.list;
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				// Rows are added to the adapter's own list, which is then passed back through
				// setObjList.
				jjnjXcjySpyjAdapter.getObjList().add(list.get(i));
			}
			jjnjXcjySpyjAdapter
					.setObjList(jjnjXcjySpyjAdapter.getObjList());
			refreshcomplete();
		}
	}
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Handed to showProcessDialog; it does nothing on dismiss.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
}
