/*
 * Lists marketing plans page by page, filters them by start and end date, card number and
 * validity, and deletes the selected plan. Each request goes through the MarketingPlayLogic set up
 * in initData, with mHandler as the receiver. Replies arrive in handleMsg, which replaces or
 * extends the adapter's list and clears the loading flag. When the screen is opened with one of
 * two marker extras, it acts as a picker: a tapped row is returned to the caller as the result and
 * the screen closes.
 */
package com.evnora.phone.marketings.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.adapter.MarketingPlayAdapter;
import com.evnora.phone.marketings.logic.MarketingPlayLogic;
import com.evnora.phone.marketings.model.MarketingPlayModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.common.Const;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 营销计划
 */
public class MarkeTing_PlayActivity extends SuperActivity {

	private RelativeLayout backButton, mHead; // 返回按钮 ，头部
	private TextView mainText, startDate, endDate; // 标题文本、开始日期、结束日期
	private EditText card_id;// 营销卡号
	private Button btn_query, btn_add, btn_del;// 查询、新增、删除按钮
	private Spinner sf;// 是否有效下拉菜单
	private LinearLayout fragmentroot;
	private PullRefreshListView marketingplayListView;// 列表对象
	private SelectBirthday birth;
	private MarketingPlayAdapter marketingPlayAdapter;
	public Map<String, Object> param;
	private MarketingPlayLogic logic;
	// 营销计划模型
	private MarketingPlayModel marketingPlayModel;
	private int pageSize = 50;
	private int curPage = 1;
	/**
	 * isMore stays true until a reply reports fewer rows than pageSize; isLoading blocks a second
	 * page request while one is pending.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;// 是否正在加载下一页
	/**
	 * 0 for normal browsing, 1 when started with the MarketingJlAddActivity extra, 2 with the
	 * MarktingCgAddActivity extra; any value above 0 turns a row tap into pick-and-return.
	 */
	private int flag = 0;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_marketing_play);
		// 将此activity添加至activity线程队列
		ExitAppUtils.getInstance().addActivity(this);

		initView();
		initLister();
		// Runs before the intent is read and uses logic, so initData must already have set it.
		queryData(1);
		Intent intent = getIntent();
		if (intent != null) {
			String jlAddMarker = intent.getStringExtra("MarketingJlAddActivity");
			String cgAddMarker = intent.getStringExtra("MarktingCgAddActivity");
			if (jlAddMarker != null) {
				// In the first picking mode, the validity spinner is disabled so the state filter
				// cannot be changed.
				flag = 1;
				sf.setEnabled(false);
			} else if (cgAddMarker != null) {
				flag = 2;

			}
		}
	}

	private void initView() {
		param = new HashMap<String, Object>();

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销管理_营销计划");

		mHead = (RelativeLayout) findViewById(R.id.head_marketingplay);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot_play);

		startDate = (TextView) findViewById(R.id.start_date_marketingplay);
		endDate = (TextView) findViewById(R.id.end_date_marketingplay);
		card_id = (EditText) findViewById(R.id.card_id_marketingplay);
		btn_query = (Button) findViewById(R.id.btn_query_marketingplay);
		btn_add = (Button) findViewById(R.id.btn_add_marketingplay);
		btn_del = (Button) findViewById(R.id.btn_del_marketingplay);
		// 将适配器数据加载到listview中
		marketingplayListView = (PullRefreshListView) findViewById(R.id.marketingplayListView);
		marketingPlayAdapter = new MarketingPlayAdapter(this, mHead);
		marketingplayListView.setAdapter(marketingPlayAdapter);
		marketingplayListView.setCacheColorHint(0); // 去除黑色背景
		marketingplayListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		sf = (Spinner) findViewById(R.id.sf);
		sf.setId(0);

	}

	private void initLister() {
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);

		marketingplayListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// The clicked position is turned into an index one lower before the
						// adapter's list is read.
						int p = position - 1;
						marketingPlayAdapter.setObjlist(p);

						if (marketingPlayAdapter.getObjlist() != null) {
							marketingPlayModel = marketingPlayAdapter
									.getObjlist().get(p);
						}
						if (flag > 0) {
							Intent intent;
							// Flag 2 builds the result intent for MarktingCgAddActivity and locks
							// the spinner to its first entry; flag 1 builds it for
							// MarketingJlAddActivity. The intent is handed back through setResult,
							// not started, and carries the chosen model under
							// "MarketingPlayModel".
							if (flag > 1) {
								intent = new Intent(
										MarkeTing_PlayActivity.this,
										MarktingCgAddActivity.class);
								sf.setClickable(false);
								sf.setSelected(false);
								sf.setEnabled(false);
								sf.setSelection(0);
							} else {
								intent = new Intent(
										MarkeTing_PlayActivity.this,
										MarketingJlAddActivity.class);
							}
							Bundle bundle = new Bundle();
							bundle.putSerializable("MarketingPlayModel",
									marketingPlayModel);
							intent.putExtras(bundle);
							MarkeTing_PlayActivity.this.setResult(RESULT_OK,
									intent);
							MarkeTing_PlayActivity.this.finish();
						}

					}

				});

		marketingplayListView.setNewScrollerListener(createScroller());

		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		marketingplayListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	@Override
	public void clearData() {
		// Releases the logic and the parameter map and removes this activity from ExitAppUtils;
		// nothing that uses logic may run afterwards.
		logic.clear();
		logic = null;
		param = null;
		// 将此activity清除
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (MarketingPlayLogic.getInstance() != null) {
			logic = MarketingPlayLogic.getInstance();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	/**
	 * 监听列表滚动事件，实现滚动加载
	 * 
	 * @return
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A page is loaded only when scrolling stops or flings while the last row is
				// visible.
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

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen: with the first visible row at 40, 10 rows
				// visible and 50 in total, 40 + 10 == 50.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	/**
	 * 滚动加载更多数据
	 * 
	 * @throws UnsupportedEncodingException
	 * @throws JSONException
	 */
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		// Ignored while a page request is pending; otherwise the page number is advanced before
		// queryData(2) sends it, and once isMore is false only a toast is shown.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			marketingplayListView.showLoading();
			curPage++;
			queryData(2);
		} else {
			showToast("数据加载完成！");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.start_date_marketingplay:
			showDate((TextView) findViewById(R.id.start_date_marketingplay));
			break;
		case R.id.end_date_marketingplay:
			showDate((TextView) findViewById(R.id.end_date_marketingplay));
			break;
		case R.id.btn_query_marketingplay:
			queryData(1);
			break;
		case R.id.btn_add_marketingplay:
			add();
			break;
		case R.id.btn_del_marketingplay:
			delete();
			break;
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	private void detail() {

	}

	private void add() {
		Intent intent = new Intent(this, MarketingPlayAddActivity.class);
		startActivity(intent);
	}

	private void delete() {
		// A row must have been tapped first, since marketingPlayModel is only set by a row click;
		// the request carries only the plan's ID.
		if (marketingPlayModel == null) {
			showToast("请选择一行数据");
		} else {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("ID", marketingPlayModel.getID());
				logic.setData(mHandler);
				showProcessDialog(dismiss);
				logic.reqDelData(CreditserviceApp.http, jsonObject);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	private void showDate(final TextView textView) {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String date) {
				// pos 1 writes the chosen date into the field; any other pos clears it, which
				// drops that date from the next query.
				if (pos == 1) {
					textView.setText(new StringBuilder().append(date));
				} else {
					textView.setText("");
				}

			}
		});

	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// 请求接口成功
		case RequestId.QUERY_MARKETING_PLAY:
			// A first-page reply replaces the adapter list and a later page is appended; in both
			// cases a reply with msg.arg1 below pageSize, such as 30 against 50, stops further
			// paging.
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
		case RequestId.DEL_MARKETING_PLAY:
			showToast("删除营销计划成功.");
			// After a delete, the list is reloaded from page one, so paging restarts from the top.
			queryData(1);// 删除成功后查询第一页,更新当前页面
			break;
		default:
			break;
		}
		// Cleared for every message, including ones not handled above, so the next scroll can
		// request a page.
		isLoading = false;
		super.handleMsg(msg);
	}

	private void initDataPage() {
		// curPage is reset here as well as in queryData(1).
		curPage = 1;
		if (logic.commit != null) {
			marketingPlayAdapter.setObjlist(logic.commit);
		}
	}

	private void updateDataPage() {
		List<MarketingPlayModel> list = logic.commit;
		if (list != null) {

			int size = list.size();

			for (int i = 0; i < size; i++) {
				// New rows are added to the adapter's existing list, then that same list is handed
				// back to the adapter.
				marketingPlayAdapter.getObjlist().add(list.get(i));
			}
			marketingPlayAdapter.setObjlist(marketingPlayAdapter.getObjlist());
		}
	}

	/**
	 * 查询营销计划数据
	 * 
	 * @param bz
	 *            --为1，重新查询，为2，滚动查询
	 */
	private void queryData(int bz) {
		param.clear();
		List<MarketingPlayModel> list = marketingPlayAdapter.getObjlist();
		// bz 1 empties the current list and restarts at page 1 with paging enabled; bz 2 keeps the
		// list and sends the curPage already advanced by loadMore.
		if (1 == bz) {
			if (list != null && !list.isEmpty()) {
				list.clear();
				marketingPlayAdapter.setObjlist(list);
			}
			curPage = 1;
			isMore = true;
		}

		String s_startDate = startDate.getText().toString();
		String s_endDate = endDate.getText().toString();
		String s_coardId = card_id.getText().toString();

		try {
			JSONObject jsonObject = new JSONObject();

			// The filter values are sent as entered, so empty date or card fields go out as empty
			// strings; STATE is the spinner's selected item id.
			jsonObject.put("rows", Const.pageSize);
			jsonObject.put("page", curPage);
			jsonObject.put("sort", "ID");
			jsonObject.put("order", "desc");

			jsonObject.put("START_DATE", s_startDate);
			jsonObject.put("END_DATE", s_endDate);
			jsonObject.put("COARDID", s_coardId);
			jsonObject.put("STATE", sf.getSelectedItemId());

			logic.setData(mHandler);
			showProcessDialog(dismiss);

			logic.reqQueryData(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// 当在列头 和 listView控件上touch时，将这个touch的事件分发给 HorizontalScrollView
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			// Returning false lets the touched view handle the same event as well, so the list
			// keeps its own handling while the header scroller also receives it.
			return false;
		}

	}

}
