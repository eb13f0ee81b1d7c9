/*
 * Loads a paged list for the ZJHM in KehuManageDeatilActivity.param through the shared
 * KehuDkMxLogic instance, 50 rows per request. initQuery(1) empties the adapter and restarts at
 * page 1. Reaching the end of the list in an idle or fling state triggers loadMore, which moves
 * curPage on and calls initQuery(2). When the reply arrives, handleMsg replaces the rows for page
 * 1 or appends logic.commit for later pages. A page shorter than pageSize ends paging. isLoading
 * blocks overlapping page requests until the reply is handled.
 */
package com.evnora.phone.kemanage.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.KehuManageDeatilActivity;
import com.evnora.phone.kemanage.activity.fragment.adapter.KehuDkMxAdapter;
import com.evnora.phone.kemanage.activity.fragment.logic.KehuDkMxLogic;
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KehuDkMxFragment extends SuperFragment {

	private Context context;
	private Activity mActivity;
	private PullRefreshListView creditLoanListView;
	private JSONObject param;
	/**
	 * Polled by the activity before reloading; it remains null until onCreateView's initData finds
	 * a non-null getInstance.
	 */
	public KehuDkMxLogic logic;
	private int pageSize = 50;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	private RelativeLayout mHead;
	private KehuDkMxAdapter adapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kehu_man_dkmx, container, false);
		initView(view);
		initData();
		initInstenter();
		return view;
	}

	private void initView(View view) {
		mHead = (RelativeLayout) view.findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) view.findViewById(R.id.creditLoanListView);
		adapter = new KehuDkMxAdapter(mActivity, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reduced by one before it reaches the adapter, so the row at list position 1
				// becomes index 0.
				int p = position - 1;
				adapter.setObjlist1(p);
			}
		});
	}

	private void initData() {
		if (KehuDkMxLogic.getInstance() != null) {
			logic = KehuDkMxLogic.getInstance();
		}
	}

	private void initInstenter() {
		creditLoanListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						try {
							loadMore();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Marks the list bottom as reached when first plus visible equals total, as with
				// 40 + 10 == 50.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount) == totalItemCount;
			}
		};
		return scroller;
	}

	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		// A request already in flight makes further scroll triggers do nothing.
		if (isLoading) {
			return;
		}
		if (isMore) {
			creditLoanListView.showLoading();
			curPage++;
			initQuery(2);

		} else {
			showToast("数据加载完成！");/* 全部加载完毕不能再加载 */
			refreshcomplete();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * Any bz other than 1 continues paging with the current rows and the curPage that loadMore has
	 * already set. With no param map no request is made, and any exception is only printed.
	 */
	public void initQuery(int bz) {
		try {
			if (1 == bz) {
				List<KehuDkxxModel> list = adapter.getObjlist();
				if (list != null) {
					list.clear();
					adapter.setObjlist(list);
				}
				isMore = true;
				curPage = 1;
			}
			Map<String, Object> map = KehuManageDeatilActivity.param;
			if (map != null) {
				param = null;
				param = new JSONObject();
				param.put("ZJHM", map.get("ZJHM"));
				param.put("page", curPage);
				param.put("rows", pageSize);
				logic.setData(fHandler);
				this.showProcessDialog(dismiss);
				// Raised before the request starts, so a scroll that happens during it cannot
				// start another page.
				isLoading = true;
				logic.initQueryDkmx(param);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.YX_GL_KEHU_QUERY_DKMX:
			// arg1 acts as the row count of this reply. Against a pageSize of 50, 50 rows leave
			// isMore true, while 7 rows set it false, so the next scroll to the end only shows the
			// toast.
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
			break;
		default:
			break;
		}
		// Reset for any message, including ones other than the query reply, before the list's
		// loading indicators are closed.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 初始化数据(第一次加载)
	 */
	private void initDataPage() {
		curPage = 1;
		if (logic.commit != null) {
			adapter.setObjlist(logic.commit);
		}
	}

	/**
	 * 追加数据(加载更多)
	 */
	private void updateDataPage() {
		List<KehuDkxxModel> list = logic.commit;
		if (list != null) {
			int count = list.size();
			for (int i = 0; i < count; i++) {
				// New rows go into the adapter's existing list, which is then handed back so the
				// display is refreshed.
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}

	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	/**
	 * listview与head的左右滑动同步
	 * 
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// The header's horizontal scroll view gets each touch too and keeps its columns in
			// line with the list; returning false still lets the touched view handle the event.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(motionEvent);
			return false;
		}
	}

	@Override
	public void onClick(View v) {
	}

}
