/*
 * Shows a paged list of marketing results, filtered by start date, end date and card id, and lets
 * the user delete a selected row or open the add screen. Each request goes through the
 * MarketingCgLogic singleton held in logic, with mHandler registered just before it, and each
 * reply comes back through handleMsg. queryData(1) starts a fresh search from page 1, while
 * reaching the end of the list calls loadMore, which asks for the next page. handleMsg then
 * replaces the adapter's list (page 1) or appends to it (later pages), reading the rows from
 * logic.commit. A row tap stores the chosen model, which delete() then uses.
 */
package com.evnora.phone.marketings.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.adapter.MarketingCgAdapter;
import com.evnora.phone.marketings.logic.MarketingCgLogic;
import com.evnora.phone.marketings.model.MarketingCgModel;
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
 *	营销成果
 * */
public class MarketIng_CgActivity extends SuperActivity {
	
	private LinearLayout fragmentroot;
	private EditText card_id; 
	private Button btn_query,btn_add,btn_del;
	private PullRefreshListView marketingcgListView;
	private MarketingCgAdapter marketingCgAdapter;
	private MarketingCgLogic logic;
	private SelectBirthday birth;
	private RelativeLayout mHead,backButton;
	public Map<String, Object> param;
	/**
	 * A reply whose count (msg.arg1) is below this value marks the last page, e.g. pages of 50 and
	 * then 12 rows clear isMore after the second reply.
	 */
	private int pageSize = 50;
	/**
	 * One-based page number sent as "page". It is reset to 1 by queryData(1) and initDataPage, and
	 * only loadMore advances it.
	 */
	private int curPage = 1;
	/**
	 * handleMsg clears this when a reply holds fewer rows than pageSize. Only a fresh queryData(1)
	 * sets it back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set while a next page is being loaded; loadMore asks for no other until a reply arrives.
	 */
	private boolean isLoading = false;
	private TextView mainText,startDate,endDate;
	/**
	 * Row last tapped in the list; delete() sends its ID. It stays null until a row is tapped.
	 */
	private MarketingCgModel marketingCgModel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_cg);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initLister();
		// Mode 1 empties the list and asks for page 1 with whatever the filter fields hold at
		// start.
		queryData(1);
	}

	private void initView() {
		param = new HashMap<String, Object>();
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销管理_营销成果");
		
		mHead = (RelativeLayout) findViewById(R.id.head_marketingcg);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(0XFF000000);
		// This call replaces the black set just above, so the head ends up with the R.color.whitbe
		// background.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		startDate = (TextView) findViewById(R.id.start_date_marketingcg);
		endDate = (TextView) findViewById(R.id.end_date_marketingcg);
		card_id = (EditText) findViewById(R.id.card_id_marketingcg);
		btn_query = (Button) findViewById(R.id.btn_query_marketingcg);
		btn_add = (Button) findViewById(R.id.btn_add_marketingcg);
		btn_del = (Button) findViewById(R.id.btn_del_marketingcg);
		
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot_list_cg);
		marketingcgListView = (PullRefreshListView) findViewById(R.id.marketingcgListView);
		// The adapter gets mHead, the header row whose HorizontalScrollView is driven by the touch
		// listener set in initLister.
		marketingCgAdapter = new MarketingCgAdapter(this, mHead);
		marketingcgListView.setAdapter(marketingCgAdapter);
		marketingcgListView.setCacheColorHint(0);
		marketingcgListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	private void initLister(){
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		
		marketingcgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position is lowered by one before it indexes the adapter's list, so position
				// 3 selects element 2. The same index goes to setObjlist(int) to mark the row.
				arg2 = arg2 - 1;
				marketingCgAdapter.setObjlist(arg2);
				if(marketingCgAdapter.getObjlist() != null){
					marketingCgModel = marketingCgAdapter.getObjlist()
							.get(arg2);
				}
			}
		});
		marketingcgListView.setNewScrollerListener(createScroller());
		// Touches on both the header and the list are forwarded to the header's scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		marketingcgListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}
	
	/**
	 * Passes each MotionEvent to the header's HorizontalScrollView. It returns false, so the
	 * touched view still handles the event itself.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	};
	
	@Override
	public void clearData() {
		// Clears the logic singleton's data, drops the references and removes this screen from
		// ExitAppUtils.
		logic.clear();
		logic = null;
		param = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		// When getInstance returns null, logic keeps its earlier value.
		if (MarketingCgLogic.getInstance() != null) {
			logic = MarketingCgLogic.getInstance();
		}
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

			// True while the last visible row is the last item of the list.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling settles or flings while the end of the list is in
				// view.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					try {
						loadMore();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: first visible 40, visible 10, total 50 gives 40 + 10 == 50, so the end
				// is reached.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		// Skips the call while a page request is still awaiting its reply; handleMsg clears the
		// flag.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			marketingcgListView.showLoading();
			// The page is raised before the request, so a list showing page 1 asks for page 2.
			// Mode 2 keeps the rows already shown.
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
		case R.id.start_date_marketingcg:
			showDate((TextView) findViewById(R.id.start_date_marketingcg));
			break;
		case R.id.end_date_marketingcg:
			showDate((TextView) findViewById(R.id.end_date_marketingcg));
			break;
		case R.id.btn_query_marketingcg:
			queryData(1);
			break;
		case R.id.btn_add_marketingcg:
			add();
			break;
		case R.id.btn_del_marketingcg:
			delete();
			break;
		case R.id.backButton:
			finish();
			break;	
		}
	}

	private void detail() {
	}

	/**
	 * Opens the date picker popup at the bottom of fragmentroot. On completion, pos 1 writes the
	 * chosen date into the given field and any other pos empties it, so an empty date is then sent
	 * as that filter.
	 */
	private void showDate(final TextView textView) {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					textView.setText(date + "");
				} else {
					textView.setText("");
				}
			}
		});
	}

	private void add() {
		Intent intent = new Intent(this, MarktingCgAddActivity.class);
		startActivity(intent);
	}
	
	private void delete() {
		if(marketingCgModel == null){
			showToast("请选择一行数据.");
		}else{
			try {
				JSONObject jsonObject = new JSONObject();
				// The delete request carries only the selected row's ID.
				jsonObject.put("ID", marketingCgModel.getID());
				// Registers the handler so the reply reaches handleMsg as DEL_MARKETING_CG.
				logic.setData(mHandler);
				showProcessDialog(dismiss);
				logic.reqDelData(CreditserviceApp.http,jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.QUERY_MARKETING_CG:
			// Page 1 replaces the list and later pages append to it. In both cases a short page
			// clears isMore.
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
		case RequestId.DEL_MARKETING_CG:
			DelReturnData(msg.arg1);
			break;
		}
		// Cleared after every reply, whatever its id, so loadMore may ask again.
		isLoading = false;
		super.handleMsg(msg);
	}
	
	private void initDataPage() {
		// 接受返回数据，填充适配器
		curPage = 1;
		// logic.commit holds the rows of the reply just received.
		if (null != logic.commit) {
			marketingCgAdapter.setObjlist(logic.commit);
		}
	}
	
	private void updateDataPage() {
		List<MarketingCgModel> list = logic.commit;
		if (null != list) {
			int listSize = list.size();
			for (int i = 0; i < listSize; i++) {
				// Adds the new rows to the adapter's own list. Passing that same list back to
				// setObjlist makes the adapter show them.
				marketingCgAdapter.getObjlist().add(list.get(i));
			}
			marketingCgAdapter.setObjlist(marketingCgAdapter.getObjlist());
		}
	}
	
	private void DelReturnData(int dateSize){
		// Runs a fresh page-1 query, so the list is rebuilt from the server after the delete.
		showToast("删除营销计划成功");
		queryData(1);
	}

	/**
	 * bz 1 starts a fresh search: it empties the list and resets curPage and isMore. Any other
	 * value (loadMore passes 2) keeps them. The request sorts by ID descending and sends the
	 * current text of both date fields and the card id, which may be empty, plus the login id.
	 */
	private void queryData(int bz) {
		// param is emptied here, but the request is built from the local JSONObject below.
		param.clear();
		List<MarketingCgModel> list = marketingCgAdapter.getObjlist();
		if (1 == bz) {
			if (list != null && !list.isEmpty()) {
				list.clear();
				marketingCgAdapter.setObjlist(list);
			}
			curPage = 1;
			isMore = true;
		}
		String s_startDate = startDate.getText().toString();
		String s_endDate = endDate.getText().toString();
		String s_cardId = card_id.getText().toString(); 
		try {
			JSONObject jsonObject = new JSONObject();
			// The row count sent comes from Const.pageSize, while handleMsg compares replies
			// against the pageSize field.
			jsonObject.put("rows", Const.pageSize);
			jsonObject.put("page", curPage);
			jsonObject.put("sort", "ID");
			jsonObject.put("order", "desc");
			jsonObject.put("START_DATE", s_startDate);
			jsonObject.put("END_DATE", s_endDate);
			jsonObject.put("CARDID", s_cardId);
			jsonObject.put("INPUT_USER_ID", CreditserviceApp.LoignId);
			// The handler is set before every request so that this activity receives the reply.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.reqQueryData(CreditserviceApp.http,jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
