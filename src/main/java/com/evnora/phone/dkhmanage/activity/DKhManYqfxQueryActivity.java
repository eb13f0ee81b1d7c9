/*
 * Lets the user search records by the CERTID and JKR_XM inputs, page through the results, and open
 * DkhManAddYqfxActivity to add a record or change the selected one. initQuery sends a JSON request
 * through the logic singleton with mHandler; it holds rows, page and the two trimmed inputs.
 * handleMsg takes the reply and uses curPage to decide whether logic.commit replaces or extends
 * the adapter's list. Scrolling to the end calls loadMore, which advances curPage while isMore and
 * isLoading allow. A RESULT_OK return from the add or change screen reruns the search from page
 * one.
 */
package com.evnora.phone.dkhmanage.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.adapter.DkhManYqfxQueryAdapter;
import com.evnora.phone.dkhmanage.logic.DkhManYqfxQueryLogic;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DKhManYqfxQueryActivity extends BaseActivity {

	/**
	 * Assigned in initData only when the singleton is non-null; initQuery and the page handlers
	 * use it directly, so it must be set before the first search.
	 */
	public DkhManYqfxQueryLogic logic;
	private RelativeLayout backButton, mHead;
	private TextView mainText;
	private Button btn_query, btn_change,
			       btn_add;
	private DkhManYqfxQueryAdapter adapter;
	private PullRefreshListView creditLoanListView;
	private DkhYqfxModel yqfxModel;
	private EditText JKR_XM,CERTID;
	private JSONObject param;
	/**
	 * A reply whose row count is below this marks the last page: 50 rows keep isMore true, while
	 * 37 set it false.
	 */
	private int pageSize = 50;
	private int curPage = 1;
	/**
	 * isMore stops page requests after a short page; isLoading blocks a second loadMore until
	 * handleMsg clears it.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dkh_man_yqfx_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListenter();
		initValue();
	}

	@Override
	public void initData() {
		if (DkhManYqfxQueryLogic.getInstance() != null) {
			logic = DkhManYqfxQueryLogic.getInstance();
		}
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款管理_逾期分析记录查询");
		CERTID = (EditText) findViewById(R.id.CERTID);
		JKR_XM = (EditText) findViewById(R.id.JKR_XM);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_add = (Button)findViewById(R.id.btn_add);
		btn_change = (Button) findViewById(R.id.btn_change);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter = new DkhManYqfxQueryAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The list position is shifted back by one before indexing the adapter's
						// list, so position 3 selects item 2. The chosen model is what the change
						// button sends.
						int p = position - 1;
						adapter.setObjlist(p);
						if (adapter.getObjlist() != null)
							yqfxModel = adapter.getObjlist().get(p);
					}
				});
	}

	private void initListenter() {
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_change.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading starts only once scrolling goes idle or flings while the end is in view,
				// not on every scroll event.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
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

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalCount) {
				// True only when the last visible row is the last row: first 40 plus 10 visible
				// equals a total of 50.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalCount);
			}
		};
		return scroller;
	}

	/**
	 * curPage is incremented before requesting with mode 2, which keeps the rows already shown;
	 * curPage returns to 1 only on a mode-1 search.
	 */
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {

		if (isMore) {
			if (isLoading) {
				return;
			}
			isLoading = true;
			creditLoanListView.showLoading();
			curPage++;
			initQuery(2);
		} else {
			// After a short page no request is made, and the list footer is put into its finished
			// state instead.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	private void initValue() {

	}

	/**
	 * Mode 1 starts a fresh search: it empties the adapter's list and resets curPage to 1 and
	 * isMore to true. Any other mode keeps both and fetches curPage. The param object is rebuilt
	 * on every call, and any exception is only printed.
	 */
	@SuppressWarnings("static-access")
	private void initQuery(int bz) {
		try {
			if (1 == bz) {
				List<DkhYqfxModel> list = adapter.getObjlist();
				if (list != null && !list.isEmpty()) {
					list.clear();
					adapter.setObjlist(list);
				}
				curPage = 1;
				isMore = true;
			}
			String CERTIDS = CERTID.getText().toString().trim();
			String JKRXM = JKR_XM.getText().toString().trim();
			param = null;
			param = new JSONObject();
			param.put("rows", pageSize);
			param.put("page", curPage);
			param.put("CERTIDS", CERTIDS);
			param.put("JKR_XM", JKRXM);
			showProcessDialog(dismiss);
			logic.setData(mHandler);
			logic.queryYqfxjl(param);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			initQuery(1);
			break;
		case R.id.backButton:
			this.finish();
			break;
			
		case R.id.btn_add:// 添加逾期分析记录
			Intent intent = new Intent(this, DkhManAddYqfxActivity.class);
			intent.putExtra("yqfx", "add");
			startActivityForResult(intent, 123);
			break;
			
		case R.id.btn_change:// 修改逾期分析记录

			// The change screen opens only when a row has been selected and its STATE is not "2";
			// otherwise this click does nothing here.
			if (yqfxModel != null && !("2".equals(yqfxModel.getSTATE()))) {
				Intent intentch = new Intent(this, DkhManAddYqfxActivity.class);
				intentch.putExtra("yqfx", "updata");
				Bundle bun = new Bundle();
				bun.putSerializable("yqfxModel", yqfxModel);
				intentch.putExtras(bun);
				startActivityForResult(intentch, 123);
			}
			break;
		}
		super.onClick(v);
	}

	@Override
	public void handleMsg(Message msg) {
		// Cleared for every message, not only query results, so any reply unblocks loadMore.
		isLoading = false;
		switch (msg.what) {
		case RequestId.DKH_MAN_YQFX_QUERY:// 逾期分析记录查询成功
			// curPage is 1 only after a fresh search, so this branch replaces the list while later
			// pages are appended.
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

		}
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		if (logic.commit != null) {
			adapter.setObjlist(logic.commit);
		}
	}

	/**
	 * Appends every row of logic.commit to the adapter's current list, hands the list back through
	 * setObjlist, and resets the pull footer. A null result leaves both the list and the footer as
	 * they are.
	 */
	private void updateDataPage() {
		List<DkhYqfxModel> list = logic.commit;
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 123 is the request code of both the add and change launches, so a RESULT_OK from either
		// reloads from page one.
		case 123:
			if (resultCode == Activity.RESULT_OK) {
				initQuery(1);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 滑动表头联动列表滚动
	 * */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		/**
		 * Forwards each touch on the header or list to the header's horizontal scroll view. It
		 * returns false so the touched view still handles the event itself.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
}
