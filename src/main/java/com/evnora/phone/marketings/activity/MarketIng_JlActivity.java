/*
 * Shows a paged, filterable list of marketing records and lets the user add or delete one. The
 * filters (start date, end date, card id) and the current page go into a JSON request sent through
 * the shared logic instance, which replies to handleMsg through mHandler. handleMsg then either
 * replaces or extends the adapter list from logic.commit. curPage, isMore and isLoading are shared
 * by the scroll listener, loadMore, queryData and handleMsg: a type 1 query restarts at page 1,
 * and reaching the bottom of the list requests the next page. Adding happens in a separate
 * activity, and an OK result from it triggers a fresh page-1 query.
 */
package com.evnora.phone.marketings.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.adapter.MarketingJlAdapter;
import com.evnora.phone.marketings.logic.MarketingJlLogic;
import com.evnora.phone.marketings.model.MarketingJlModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.common.Const;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营销记录管理页面
 */
public class MarketIng_JlActivity extends SuperActivity{
	/**
	 * Cleared at the start of each query and set to null in clearData; the request itself is built
	 * as a JSONObject.
	 */
	public Map<String, Object> param;
	private RelativeLayout backButton,mHead;
	private TextView mainText;//标题
	private TextView startDate,endDate;
	private Button btn_query,btn_add,btn_del;//查询、增加按钮
	private EditText card_id;
	private LinearLayout fragmentroot;
	private PullRefreshListView marketingjlListView;
	private MarketingJlAdapter marketingJlAdapter;
	private MarketingJlLogic logic;
	/**
	 * pageSize is the row count a reply must reach for more pages to be expected; curPage is the
	 * 1-based page sent in the next request.
	 */
	private int pageSize = 50,curPage=1;
	/**
	 * isMore returns to true only on a type 1 query and is cleared by a reply shorter than
	 * pageSize; isLoading blocks overlapping page loads until handleMsg runs.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;
	/**
	 * Row last tapped in the list; delete() reads its ID and plan ID from it, and it stays null
	 * until a row is tapped.
	 */
	private MarketingJlModel marketingJlModel;
	private SelectBirthday birth;
	@Override
	public void onCreate(Bundle savedInstanceState) {//重写父类的onCreate方法
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_jl);//加载activity_marketing_jl.xml布局文件
		initView();
		initLister();
		// The first load starts at page 1 and uses logic, which initData sets.
		queryData(1);
	}
	private void initView(){//初始化控件
		param = new HashMap<String, Object>();
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销管理_记录管理");
		mHead = (RelativeLayout) findViewById(R.id.head_marketingjl);
		mHead.setFocusable(true);  
		mHead.setClickable(true);  
		mHead.setBackgroundColor(0xff000000); 
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));

		fragmentroot=(LinearLayout)findViewById(R.id.fragmentroot_list_jl);
		startDate=(TextView)findViewById(R.id.start_date_marketingjl);
		endDate=(TextView)findViewById(R.id.end_date_marketingjl);
		card_id=(EditText) findViewById(R.id.card_id_marketingjl);
		btn_query=(Button)findViewById(R.id.btn_query_marketingjl);
		btn_add=(Button)findViewById(R.id.btn_add_marketingjl);
		btn_del=(Button)findViewById(R.id.btn_del_marketingjl);
		marketingjlListView=(PullRefreshListView)findViewById(R.id.marketingjlListView);
		// The adapter also receives the header view, the same one whose horizontal scroll the
		// touch listener drives.
		marketingJlAdapter = new MarketingJlAdapter(this,mHead);
		marketingjlListView.setAdapter(marketingJlAdapter);
		marketingjlListView.setCacheColorHint(0);
		marketingjlListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	}
	private void initLister(){
		backButton.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		btn_del.setOnClickListener(this);
		startDate.setOnClickListener(this);
		endDate.setOnClickListener(this);
		marketingjlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is shifted down by one before indexing, so position 1 selects
				// adapter entry 0.
				int index = position -1;
				marketingJlAdapter.setObjlist(index);
				// If the adapter has no list, the tap is ignored and any earlier selection is
				// kept.
				if (null == marketingJlAdapter.getObjlist()) {
					return;
				}
				marketingJlModel= marketingJlAdapter.getObjlist().get(index);
			}
		});
		//解决listView的滑动监听的问题
		marketingjlListView.setNewScrollerListener(createScroller());
		// Header and list get the same listener type, so a swipe on either one scrolls the
		// header's horizontal view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
		marketingjlListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());  
	}
	@Override
	public void clearData() {
		// Releases the shared logic instance and removes this activity from the exit helper's
		// list.
		logic.clear();
		logic = null;
		param = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
	@Override
	public void initData() {
		// logic is assigned only when the singleton exists; otherwise it keeps its current value.
		if(MarketingJlLogic.getInstance() != null){
			logic = MarketingJlLogic.getInstance();
		}
	}
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// 是否下拉更多数据
			private boolean isLoadMoreFile = false;

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last row, e.g. firstVisibleItem 40 plus 10
				// visible rows equals a total of 50.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// 滑动停止或惯性滑动且已到底部时
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					// 加载更多数据
					try {
						// This runs on every idle or fling stop at the bottom, and each call moves
						// curPage one page further while isMore holds and no page is loading.
						loadMore();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		};

		return scroller;
	}
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		// While a request is in flight, curPage stays unchanged; handleMsg clears this flag on
		// every reply.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			marketingjlListView.showLoading();
			// 页数+1
			curPage += 1;
			// Type 2 keeps the current rows so that handleMsg can append the next page to them.
			queryData(2);
		} else {
			// Shown once a short page has set isMore to false.
			showToast("数据加载完成！");
		}
	}
	// 点击事件处理
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.start_date_marketingjl://开始时间
			showDate((TextView)findViewById(R.id.start_date_marketingjl));
			break;
		case R.id.end_date_marketingjl://结束时间
			showDate((TextView)findViewById(R.id.end_date_marketingjl));
			break;
		case R.id.btn_query_marketingjl:
			queryData(1);
			break;
		case R.id.btn_add_marketingjl:
			add();
			break;
		case R.id.btn_del_marketingjl:
			delete();
			break;
		case R.id.backButton:
			finish();
			break;
		}
	}
	private void detail() {
	}
	private void showDate(final TextView textView) {
		birth = new SelectBirthday(MarketIng_JlActivity.this);
		// Each tap builds a new date picker and pops it up at the bottom of the root layout.
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String date) {
				// pos 1 writes the chosen date into the tapped field; any other value empties the
				// field, which sends an empty date filter on the next query.
				if (pos == 1) {
					
				textView.setText(new StringBuilder(String.valueOf(date)).toString());
				} else {
					textView.setText("");
				}
			}
		});
	}
	private void add() {
		Intent intent = new Intent(MarketIng_JlActivity.this, MarketingJlAddActivity.class);
		// Request code 123 is matched in onActivityResult so the list reloads after a successful
		// add.
		startActivityForResult(intent, 123);
	}
	private void delete() {
		if (null==marketingJlModel) {
			showToast("请选择一行数据");
		}else{
			try {
				JSONObject object=new JSONObject();
				//删除营销计划
				object.put("ID", marketingJlModel.getID());
				object.put("MARKETING_PLAN_ID", marketingJlModel.getMARKETING_PLAN_ID());
				logic.setData(mHandler);
		    	// mHandler is registered on the shared logic before the request, so the reply
		    	// reaches handleMsg as DEL_MARKETING_JL.
		    	showProcessDialog(dismiss);
		    	logic.reqDelData(CreditserviceApp.http,object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Passed to every progress dialog; dismissing a dialog does nothing further.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};
	@Override
	public void handleMsg(Message msg) {
		// Cleared for any message, so a delete reply also unblocks paging.
		isLoading = false;
		switch (msg.what) {
		case RequestId.QUERY_MARKETING_JL: {// 查询
			if (curPage == 1) {
				// 不足一页则没有更多数据
	            if(msg.arg1<pageSize){
	            	isMore=false;
				}
				// 数据初始化
	            initDataPage();
			} else {
				// 没有更多数据就不滚动
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				// 更新数据
				updateDataPage(); 
			}
			
			break;
		}
		case RequestId.DEL_MARKETING_JL: {// 删除
			showToast("删除营销计划成功");
			// After a delete, the list is reloaded from page 1 with the current filters.
			queryData(1);
			break;
		}
		}
		super.handleMsg(msg);
	}
	private void initDataPage() {
		// 页数为第一页
		curPage = 1;
		// Replaces the adapter contents with the rows from the latest reply; a null commit leaves
		// the list as it was.
		if (logic.commit != null) {
			marketingJlAdapter.setObjlist(logic.commit);
		}

	}
	private void updateDataPage() {
		// 增加数据
		List<MarketingJlModel> list = logic.commit;
		if (list != null) {
			int len = list.size();
			for (int i = 0; i < len; i++) {
				// Appends the new rows in reply order after the existing ones, then hands the same
				// list back to the adapter so it refreshes.
				marketingJlAdapter.getObjlist().add(list.get(i));
			}
			marketingJlAdapter.setObjlist(marketingJlAdapter.getObjlist());
		}

	}
	private void DelReturnData(int flag) {
		if (flag > 0) {
			showToast("删除营销计划成功");

		} else {
			showToast("删除营销计划失败");
		}

	}

	private void queryData(int type) {
		param.clear();
		List<MarketingJlModel> list = marketingJlAdapter.getObjlist();
		// Type 1 empties the adapter, returns to page 1 and re-enables paging; any other type
		// keeps the rows and the curPage that loadMore set.
		if (1 == type) {
			if (null != list && !list.isEmpty()) {
				list.clear();
				marketingJlAdapter.setObjlist(list);
			}
			curPage = 1;
			isMore = true;

		}
		String s_startDate = startDate.getText().toString();
		String s_endDate = endDate.getText().toString();
		String s_coardId = card_id.getText().toString();

		try {
			JSONObject jsonObject = new JSONObject();
			// Rows per page come from Const.pageSize, while the end-of-data test in handleMsg
			// compares against the pageSize field.
			jsonObject.put("rows",Const.pageSize);
			jsonObject.put("page", curPage);
			jsonObject.put("sort", "ID");
			// Sorts by newest ID first; empty date or card fields are sent as empty strings.
			jsonObject.put("order", "desc");
			jsonObject.put("START_DATE", s_startDate);
			jsonObject.put("END_DATE", s_endDate);
			jsonObject.put("COARDID", s_coardId);
			jsonObject.put("INPUT_USER_ID", CreditserviceApp.LoignId);
			// The handler must be set before the request so that the reply arrives in handleMsg.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.reqQueryData(CreditserviceApp.http,jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 123:
			// Only a successful add triggers a fresh page-1 query; a cancelled add leaves the list
			// as it is.
			if (resultCode == Activity.RESULT_OK) {
				queryData(1);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {  
    	  
        @Override  
        public boolean onTouch(View v, MotionEvent event) {  
  
            // 当在列头 和 listView控件上touch时，将这个touch的事件分发给 ScrollView  
            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead  
                    .findViewById(R.id.horizontalScrollView1);  
            // Returning false lets the list and the header still handle the same event.
            headScrollView.onTouchEvent(event);  
            return false;  
        }
  
    }
}
