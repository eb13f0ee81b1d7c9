/*
 * Shows a paged list of visit records searched by the CERTID and HM text fields, loading further
 * pages as the user scrolls. initQuery sends rows, page, ZJHM and HM to the shared logic object,
 * which answers through mHandler. handleMsg then either replaces the adapter rows with
 * logic.commit or appends them, depending on curPage. The fields curPage, isMore and isLoading
 * carry the paging state between the query button, the scroll listener and the reply handler.
 * initData must set logic before any query runs.
 */
package com.evnora.phone.dkhmanage.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.DkhManHfjlQueryAdapter;
import com.evnora.phone.dkhmanage.logic.DkhManHfjlQueryLogic;
import com.evnora.phone.dkhmanage.model.DkhHfjlModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款管理_客户管理_回访记录查询
 * 
 */
public class DkhManHfjlQueryActivity extends BaseActivity {
	
	/** 返回 **/
	private RelativeLayout backButton;
	/** 列表查询开关 **/
	private Button btn_query;
	/** 标题 **/
	private TextView mainText;
	/** 身份证号 **/
	private EditText CERTID;
	/** 借款人姓名 **/
	private EditText HM;
	
	/** head布局 **/
	private RelativeLayout mHead;

	/** 列表对象 **/
	private PullRefreshListView creditLoanListView;

	/** 列表适配器 **/
	private DkhManHfjlQueryAdapter adapter;

	/** 每页数据 **/
	private int pageSize = 50;
	/** 当前页码 **/
	private int curPage = 1;
	/** 是否加载更多 **/
	private boolean isMore = true;
	/**
	 * Set in loadMore and cleared in handleMsg, so only one next-page request is pending at a
	 * time.
	 */
	private boolean isLoading = false;

	/** 业务逻辑对象 **/
	public DkhManHfjlQueryLogic logic;

	/** 参数 **/
	private JSONObject param;
	
	/** 实体类 **/
	private DkhHfjlModel hfjlModel;
	
	@Override
	public void clearData() {
		// Removes the entry added to ExitAppUtils in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dkh_man_hfjl_main);
		ExitAppUtils.getInstance().addActivity(DkhManHfjlQueryActivity.this);
		initView();
		initListenter();
		initValue();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款管理_回访记录查询");
		CERTID = (EditText) findViewById(R.id.CERTID);
		HM = (EditText) findViewById(R.id.HM);
		btn_query = (Button) findViewById(R.id.btn_query);
		
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(this.getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		// 设置适配器
		adapter = new DkhManHfjlQueryAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		creditLoanListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						// The adapter list is read at the clicked position minus one, so position
						// 1 maps to index 0.
						final int p = position - 1;
						adapter.setObjlist(p);
						if(adapter.getObjlist() != null){
							hfjlModel = adapter.getObjlist().get(p);
						}
					}
				});
	}

	/**
	 * 初始化监听
	 */
	private void initListenter() {
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		// Touches on either the header or the list are forwarded to the header's horizontal
		// scroller.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	private void initValue() {
	}

	/**
	 * 列表查询
	 * 
	 * @param bz
	 *            1为重新查询，其他为加载下一页
	 */
	private void initQuery(int bz) {
		try {
			// A new search clears the existing rows in place and resets curPage and isMore, so the
			// reply is handled as page one.
			if (1 == bz) {
				List<DkhHfjlModel> list = adapter.getObjlist();
				if (null != list && !list.isEmpty()) {
					list.clear();
					adapter.setObjlist(list);
				}
				curPage = 1;
				isMore = true;
			}
			String CERTIDS = CERTID.getText().toString();
			String HMS = HM.getText().toString();
			param = null;
			param = new JSONObject();
			param.put("rows", pageSize);
			param.put("page", curPage);
			// The CERTID text is sent under the key ZJHM, not CERTID.
			param.put("ZJHM", CERTIDS);
			param.put("HM", HMS);
			showProcessDialog(dismiss);
			// The reply arrives through mHandler in handleMsg. Any exception is only printed, and
			// the progress dialog may already be showing.
			logic.setData(mHandler);
			logic.queryHfjl(param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上下滑动加载自定义监听事件类
	 * 
	 * @return PullRefreshListView.NewScrollerListener
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					// Loads only when the final row was visible at the last scroll and scrolling
					// is idle or flinging.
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
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first 45 plus 5 visible equals 50 total, so the end has been
				// reached.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/** 加载更多 **/
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		if (isMore) {
			// Skips the request while an earlier one is still waiting for its reply.
			if (isLoading) {
				return;
			}
			isLoading = true;
			creditLoanListView.showLoading();
			// curPage is raised before initQuery(2), which does not reset it, so page 2 follows
			// page 1.
			curPage++;
			initQuery(2);
		} else {
			// With no more pages, a toast is shown and the list's loading and refresh indicators
			// are closed.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	/** 刷新完成 **/
	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	/**
	 * Handed to showProcessDialog; closing the dialog has no extra effect.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};

	@Override
	public void initData() {
		if (null != DkhManHfjlQueryLogic.getInstance()) {
			// Until this runs logic is null, and initQuery calls it without a check.
			this.logic = DkhManHfjlQueryLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// Reset for any message so that loadMore can run again.
		isLoading = false;
		switch (msg.what) {
		case RequestId.DKH_MAN_HFJL_QUERY:
			if (1 == curPage) {
				// Fewer rows in arg1 than pageSize ends paging, e.g. 12 against 50 sets isMore
				// false.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				// 表示首次查询
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				// 重新定义分页获取时候的逻辑操作
				updateDataPage();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	/** 设置数据 **/
	private void initDataPage() {
		curPage = 1;
		// A null reply keeps the current rows.
		if (null != logic.commit) {
			adapter.setObjlist(logic.commit);
		}
	}

	/** 数据分页更新操作 **/
	private void updateDataPage() {
		List<DkhHfjlModel> list = logic.commit;
		// Adds the reply's rows to the end of the current list and closes the indicators only when
		// the reply is not null.
		if (null != list) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}

	@Override
	public void onClick(View v) {
		// Only btn_query is handled here; other ids, including backButton, go only to
		// super.onClick.
		switch (v.getId()) {
		case R.id.btn_query:
			initQuery(1);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 自定义 onTouch实现联动
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			// Returning false lets the touched view still process the event.
			return false;
		}
	}
}
