/*
 * A searchable, paged list of marketing plans, from which the user can add, view or delete an
 * entry. queryData builds the filter JSON from the title box, the yes/no/all state picker and two
 * date fields, then asks VillageOfficeLogic for one page of 50 rows. Results come back through
 * handleMsg, which either replaces the list on page 1 or appends to it on later pages. Scrolling
 * to the bottom calls loadMore to fetch the next page. The isLoading and isMore flags stop
 * overlapping or needless fetches. The row tapped last is kept in villageOfficeModel and used by
 * the view and delete buttons.
 */
package com.evnora.phone.villageoffice.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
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
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.villageoffice.adapter.VillageOfficeAdapter;
import com.evnora.phone.villageoffice.logic.VillageOfficeLogic;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销宣传
 */
public class VillageOfficeActivity extends SuperActivity {

	private PullRefreshListView creditLoanListView;
	private VillageOfficeAdapter adapter;
	private RelativeLayout mHead, backButton;
	private EditText titleInput;
	private TextView state, start, end, mainText;
	private Button btn_query, btn_add, btn_lok, btn_del;
	private VillageOfficeLogic logic;
	private JSONObject paramJs;
	/**
	 * Rows asked for per page; a reply with fewer rows than this marks the last page.
	 */
	private int pageSize = 50;
	private int curPage = 1;
	private boolean isMore = true;// 能否加载更多
	private boolean isLoading = false;// 是否正在加载下一页
	/**
	 * Cleared on every fresh query and after a delete, so the view and delete buttons cannot act
	 * on a row that is no longer listed.
	 */
	private VillageOfficeModel villageOfficeModel;// 点击列表返回参数
	/**
	 * Maps the label shown in the state picker to the STATE value sent to the server; "全部" maps to
	 * an empty string.
	 */
	private Map<String, String> satmp = null;// 状态
	private SimpleDateFormat sdf;// 计划日期格式
	private LinearLayout rootLayout;
	private SpinerPopWindow mSpinerPopWindow1;
	private SelectBirthday birth;

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_office_main);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first because initInstenter attaches listeners to the views it finds,
		// and initValue must run before queryData because the query reads satmp and the state
		// label.
		initView();
		initInstenter();
		initValue();
		queryData(1);
	}

	@SuppressLint("NewApi")
	private void setbgPic(View v, int drawableId) {
		v.setBackground(PictureUtils.getDrawbale(this, drawableId));

	}

	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	private void showDate(final TextView view) {
		SelectBirthday datePicker = new SelectBirthday(this);

		datePicker.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
		datePicker.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				// The picker reports pos 1 when a date is confirmed; any other pos clears the
				// field, which removes that date from the filter.
				if (pos == 1) {
					view.setText(new StringBuilder(String.valueOf(ages)).toString());
				} else {
					view.setText("");
				}
			}
		});
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销宣传");

		rootLayout = (LinearLayout) findViewById(R.id.ll1);
		titleInput = (EditText) findViewById(R.id.HM);
		state = (TextView) findViewById(R.id.state);
		start = (TextView) findViewById(R.id.start);
		end = (TextView) findViewById(R.id.end);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_del = (Button) findViewById(R.id.btn_del);
		btn_lok = (Button) findViewById(R.id.btn_lok);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(0xFF000000);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
		adapter = new VillageOfficeAdapter(this, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position is reduced by one before it indexes the adapter's list, so position
				// 1 selects the model at index 0.
				int p = arg2 - 1;
				adapter.setObjlist(p);
				if (adapter.getObjlist() != null) {
					villageOfficeModel = adapter
							.getObjlist().get(p);
				}
			}

		});
		// Applies the dropdown drawable to the state field so it looks like a picker.
		setbgPic(state, R.drawable.dropdown);
	}

	private void initInstenter() {
		state.setOnClickListener(this);
		start.setOnClickListener(this);
		end.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_lok.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		backButton.setOnClickListener(this);
		creditLoanListView.setNewScrollerListener(createScroller());
		// The same touch listener is set on both the header and the list so that the header's
		// horizontal scroll view receives every gesture.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	private void initValue() {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		List<String> list = new ArrayList<String>();
		list.add("全部");
		list.add("是");
		list.add("否");

		satmp = new HashMap<String, String>();
		satmp.put("全部", "");
		satmp.put("是", "1");
		satmp.put("否", "0");
		// Fills the state picker with the three labels; choosing one writes that label into the
		// state field, and queryData later maps it back through satmp.
		setXlValue(mSpinerPopWindow1, state, list, "");

	}

	@Override
	public void initData() {
		if (VillageOfficeLogic.getInstance() != null) {
			logic = VillageOfficeLogic.getInstance();

		}
	}

	/**
	 * scrollerlistenner
	 * 
	 * @return
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// true: 可以加载更多，false：不可以加载更多
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {

				// A page is fetched only once scrolling settles or flings while the last row is
				// visible, not on every scroll event.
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

				// True when the last row is on screen; for example, rows 40 to 49 visible out of
				// 50 gives 40 + 10 == 50.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isLoadMoreFile = true;
				} else {
					isLoadMoreFile = false;
				}
			}

		};
		return scroller;
	}

	/**
	 * loadmorefunc
	 * 
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		// Ignores further scroll triggers until handleMsg clears isLoading, so the same page is
		// never requested twice.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			creditLoanListView.showLoading();
			// The page number is advanced before the request, so the query built in queryData(2)
			// asks for the next page.
			curPage++;
			queryData(2);

		} else {
			showToast("数据加载完成！"); // isMore=false 已经加载所有数据了，不需要加载更多了，可以给提示
			this.refreshcomplete();
		}
	}

	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<String> list, String s) {
		if (null != list) {
			// Each picked item writes its own label into the field; an empty list installs no
			// listener.
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						@Override
						public void onItemClick(int pos) {
							if (list.size() > 0) {
								// 定义名称
								tv.setText(String.valueOf((Object) list.get(pos)));
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_query:// 查询
			queryData(1);
			break;
		case R.id.backButton:
			this.finish();
			break;
		case R.id.btn_add:
			this.add();
			break;
		case R.id.state:
			showSpinWindow(mSpinerPopWindow1, state);
			break;
		case R.id.btn_del:
			// Returning here also skips the super.onClick call at the end of the method.
			if (villageOfficeModel == null) {
				showToast("请选择要删除的客户信息");
				return;
			} else {

				deleteObj();
			}
			break;
		case R.id.start:
			showDate(start);
			break;
		case R.id.end:
			showDate(end);
			break;
		case R.id.btn_lok:
			if (villageOfficeModel == null) {
				showToast("请选择要查看的客户信息");
				return;
			} else {
				lookInfo();
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 新增
	 */
	private void add() {
		Intent intent = new Intent(this, VillageOfiiceAddActivity.class);
		// "I" in the IDU extra is what this screen sends to the add screen; request code 123
		// brings a successful result back to onActivityResult.
		intent.putExtra("IDU", "I");
		startActivityForResult(intent, 123);
	}

	/**
	 * 查询
	 */
	private void queryData(int bz) {
		try {
			// bz 1 starts a new search: it empties the current list, goes back to page 1,
			// re-enables paging and clears the selection. bz 2 keeps the current state and only
			// requests curPage.
			if (bz == 1) {
				List<VillageOfficeModel> list = adapter.getObjlist();
				if (list != null) {
					if (!list.isEmpty()) {
						list.clear();
						adapter.setObjlist(list);
					}
				}
				curPage = 1;
				isMore = true;
				adapter.select = -1;
				villageOfficeModel = null;
			}

			String title = titleInput.getText().toString();
			String stateLabel = state.getText().toString();
			String beginTime = start.getText().toString();
			String endTime = end.getText().toString();

			paramJs = null;
			paramJs = new JSONObject();
			paramJs.put("rows", pageSize);
			paramJs.put("page", curPage);
			// If the state label is not a key of satmp, get returns null and JSONObject.put drops
			// STATE from the request, so no state filter is sent.
			paramJs.put("STATE", satmp.get(stateLabel));
			paramJs.put("TITLE", title);
			paramJs.put("BEGIN_TIME", beginTime);
			paramJs.put("END_TIME", endTime);
			paramJs.put("UPDATEUSERID", CreditserviceApp.LoignId);
			// The logic is given this activity's handler before each request so that the reply
			// reaches handleMsg.
			logic.setData(mHandler);
			this.showProcessDialog(dismiss);
			logic.queryData(CreditserviceApp.http, paramJs);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	/**
	 * 删除
	 */
	private void deleteObj() {
		try {

			// Today is formatted and then parsed again to drop the time of day, so compareTo
			// compares whole days only. A plan dated yesterday gives -1 and is refused, while one
			// dated today gives 0 and may be deleted. A plan with STATE "1" is refused whatever
			// its date.
			Date date = sdf.parse(villageOfficeModel.getPLAN_DATE());
			Date today = sdf.parse(sdf.format(new Date()));
			int flag = date.compareTo(today);

			// flag>=0 可编辑及删除
			if (flag < 0 || "1".equals(villageOfficeModel.getSTATE())) {
				showToast("该计划信息无法删除！");
				return;
			}
		} catch (ParseException e1) {
		}

		// 确定跳出对话框
		new CustomDialog.Builder(VillageOfficeActivity.this).setTitle("提示")
				.setMessage("确认要删除吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							dialog.dismiss();
							// The selection is checked again because it may have changed while the
							// dialog was open.
							if (villageOfficeModel != null) {
								paramJs = null;
								paramJs = new JSONObject();
								paramJs.put("TO_THE_VILLAGE_OFFICE_ID",
										villageOfficeModel.getID());
								logic.setData(mHandler);
								showProcessDialog(dismiss);
								logic.delete(CreditserviceApp.http, paramJs);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create()
				.show();

	}

	/**
	 * 
	 * 计划查看
	 */
	private void lookInfo() {
		Intent intent = new Intent(this, VillageOfficePlanInfoActivity.class);
		Bundle bundle = new Bundle();
		// The selected model travels under the key "villageOfficeModel", which
		// VillageOfficePlanInfoActivity reads back when no "mytask" flag is present.
		bundle.putSerializable("villageOfficeModel", villageOfficeModel);
		intent.putExtras(bundle);
		startActivityForResult(intent, 123);

	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {

		case RequestId.QUERY_VILLAGE_OFFICE_JL:// 营销推广列表查询
			if (curPage == 1) {
				// msg.arg1 is compared with pageSize; for example, an arg1 of 30 is below 50, so
				// no later page is requested.
				if (msg.arg1 < pageSize)
					isMore = false;

				initDataPage();
			} else {
				if (msg.arg1 < pageSize)
					isMore = false;

				updateDataPage();
			}

			break;
		case RequestId.DELETE_VILLAGE_OFFICE_PL:// 删除
			showToast("删除成功!");
			// After a delete the selection is cleared and the list is reloaded from page 1, so the
			// removed row disappears.
			villageOfficeModel = null;
			queryData(1);
			break;
		}
		// These run for every message, including errors, so the loading guard and the pull-refresh
		// indicator are always released.
		isLoading = false;
		this.refreshcomplete();
		super.handleMsg(msg);
	}

	@SuppressWarnings("unchecked")
	private void initDataPage() {
		curPage = 1;// 初始页为1

		// On page 1 the adapter list is replaced with the rows the logic last stored in commit.
		if (logic.commit != null) {
			adapter.setObjlist(logic.commit);

		}
	}

	@SuppressWarnings("unchecked")
	private void updateDataPage() {
		List<VillageOfficeModel> list = new ArrayList<VillageOfficeModel>();

		if (logic.commit != null) {
			// The new rows are appended to the adapter's existing list, and that list is then set
			// again so the adapter refreshes with the combined rows.
			list = (List) logic.commit;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				adapter.getObjlist().add(list.get(i));
			}

			adapter.setObjlist(adapter.getObjlist());
			this.refreshcomplete();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 123:
			if (resultCode == RESULT_OK) {
				// Both the add screen and the detail screen use request code 123; when either
				// returns RESULT_OK, the search restarts from page 1.
				queryData(1);
			}
			break;

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			// Returning false lets the touched view go on handling the event after the header has
			// scrolled.
			return false;
		}
	}

}
