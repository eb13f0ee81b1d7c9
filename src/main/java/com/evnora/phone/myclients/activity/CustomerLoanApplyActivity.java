/*
 * Lists loan applications page by page and lets the user pick one to see its progress. Requests go
 * through the shared CustomerLoanApplyLogic instance, which reports back through mHandler into
 * handleMsg. The first page replaces the adapter contents, and later pages are appended when the
 * list is scrolled to its end. curPage, isMore and isLoading coordinate paging: isLoading blocks a
 * second next-page request, and it is cleared after each message and when the progress dialog is
 * dismissed. A tapped row's PROID drives the progress query, whose result opens
 * CustomerLoadApplyProcessActivity.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerLoanApplyAdapter;
import com.evnora.phone.myclients.logic.CustomerLoanApplyLogic;
import com.evnora.phone.myclients.model.CustomerLoanApplyModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

public class CustomerLoanApplyActivity extends BaseActivity {

	private RelativeLayout back;
	private TextView mainText;
	private Button queryButton; 
	private Button addButton; 
	private Button processButton; 
	private PullRefreshListView customerListView;
	private int pageSize=20;
	private int curPage=1;
	/**
	 * Becomes false when a later page brings fewer than pageSize rows. queryLoadApply sets it back
	 * to true.
	 */
	private boolean isMore=true;
	private boolean isLoading=false;//是否正在加载下一页
	
	private CustomerLoanApplyLogic customerLogic;
	
	private CustomerLoanApplyAdapter loanApplyAdapter;
	/** 头部 */
	private RelativeLayout mHead;
	
	private String PROID;

	/**
	 * Dismissing the progress dialog stops the pending request and clears isLoading, so a later
	 * scroll to the end can request again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			customerLogic.stopRequest();
		}
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myclients_maintain_loan_apply_main1);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
		initListenter();
		// initData must come before initValue, because queryLoadApply immediately uses
		// customerLogic.
		initData();
		initValue();
		changePicImage();
    }
	
	private void changePicImage() {
		changePicImage_login(queryButton);
		changePicImage_login(addButton);
	}
	
	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款申请");
		queryButton = (Button) findViewById(R.id.queryButton);
		addButton = (Button) findViewById(R.id.addButton);
		processButton = (Button) findViewById(R.id.processButton);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// The header and the list share this listener. Touches on either are fed to the header's
		// horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		loanApplyAdapter = new CustomerLoanApplyAdapter(this,mHead);
		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		customerListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// 设置没有背景
		customerListView.setCacheColorHint(0);
		//设置下拉刷新可用
		customerListView.setRefreshable(true);
		//下拉刷新监听
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			//下拉刷新
			public void onRefresh(){
				// Pull-to-refresh here only hides the refresh and load indicators; it sends no new
				// request.
				refreshcomplete();
			}
			
		});
		customerListView.setAdapter(loanApplyAdapter);
		customerListView.setNewScrollerListener(createScroller());
		//设置item可选
		customerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		//设置item监听 获取申请编号
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			//刷新ListView item的选取效果
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				//获取申请编号
				PROID = loanApplyAdapter.getObjlist().get(position-1).getPROID();
				//让选中的item有选取效果
				loanApplyAdapter.setLists(position-1);
			}
			
		});
	}
	
	private void initListenter() {
		back.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		processButton.setOnClickListener(this);
	}
	
	private void initValue() {
		//获取申请列表
		queryLoadApply();
	}
	
	/**
	 * 刷新ListView
	 */
	private void refreshcomplete(){
		//下拉刷新停止,隐藏进度条
		customerListView.onRefreshComplete();
		//上拉刷新停止,隐藏提示
		customerListView.showLoadFinish();
	}
	//滚动到底部时加载更多
	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener(){
			private boolean isLoadMoreFile = false;

			/** 滚动状态改变时调用 */
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading more starts only when scrolling goes idle or flings while the last row
				// is visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}
			public void newScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
				// Example: firstVisibleItem 0, visibleItemCount 20, totalItemCount 20 gives 0+20
				// == 20, so the end is reached.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);//判断是否滚动到尾部
			}
		};
		return scroller;
	}
	//开始加载更多
	private void startToLoadMore() {
		// A page request is already in flight; the dismiss listener or handleMsg clears this flag.
		if (isLoading) {
			return;
		}
		//数据没有加载完
		if (isMore) {
			customerListView.showLoading();
			//加载下一页
			curPage = curPage + 1;
			//请求下一页贷款申请列表
			try {
				customerLogic.requestQueryLoadApply(CreditserviceApp.http, curPage, pageSize);
				// The flag is set only after the request call returns without throwing.
				isLoading = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			//数据已经加载完
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	//获取申请列表
	private void queryLoadApply() {
		List<CustomerLoanApplyModel> list = loanApplyAdapter.getObjlist();
		// Empties the adapter's existing list in place so the reloaded first page starts from
		// nothing.
		if (list != null && list.size()>0) {
			list.clear();
			loanApplyAdapter.setLists(list);
		}
		isMore = true;
		// The logic is pointed at this activity's handler before each request, so replies arrive
		// in handleMsg.
		customerLogic.setData(mHandler);
        //显示加载应用请求进度框
		showProcessDialog(dismiss);
		// Setting page 1 makes handleMsg treat the reply as a first page, which replaces the list
		// instead of appending to it.
		curPage=1;
		//第一次刷新贷款申请列表
		try {
			customerLogic.requestQueryLoadApply(CreditserviceApp.http, curPage, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public void initData() {
		if (CustomerLoanApplyLogic.getInstance()!=null) {
			customerLogic = CustomerLoanApplyLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;
		case RequestId.MYKH_LOAD_APPLY_QUERY_ID:
			// Page 1 replaces the adapter list with communityList. For later pages, arg1 is
			// compared with pageSize: with pageSize 20 and arg1 12, isMore turns false and the
			// next scroll to the end shows a toast instead of requesting.
			if (curPage == 1) {
				initDataPage();
			} else{
				if (msg.arg1<pageSize) {
					isMore=false;
				}
				updateDataPage();
			}
			break;
		case RequestId.MYKH_LOAD_APPLY_QUERY_PROCESS_ID:
			//显示贷款申请进度列表ListView
			Bundle bundle = new Bundle();
			// The progress rows come from the logic's customerLoadApplyProcessLists field and go
			// under "LIST", the key the progress screen reads.
			bundle.putSerializable("LIST",(Serializable)customerLogic.customerLoadApplyProcessLists);
			Intent intent = new  Intent(CustomerLoanApplyActivity.this,CustomerLoadApplyProcessActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case RequestId.PROCESSDATANULL:
			//此申请无进度
			showToast("该申请无进度！");
			break;
		default:
			break;
		}
		// This runs for every message type, including DATA_NULL and unknown ones, so the loading
		// flag and the indicators are always reset.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	private void initDataPage() {
		curPage=1;
		List<CustomerLoanApplyModel> communityList = customerLogic.communityList;
		loanApplyAdapter.setLists(communityList);
	}
	/**
	 * 装载应用后更新显示
	 */
	private void updateDataPage() {
		// New rows are appended to the adapter's own list. setLists is then called with that same
		// list so the view redraws with old and new rows.
		for (int i = 0; i < customerLogic.communityList.size(); i++) {
			loanApplyAdapter.getObjlist().add(customerLogic.communityList.get(i));
		}
		loanApplyAdapter.setLists(loanApplyAdapter.getObjlist());
		//停止刷新
		refreshcomplete();
	}
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.queryButton://刷新列表
			queryLoadApply();
			break;
		case R.id.backButton: //返回
			finish();
			break;
		case R.id.addButton: //新增申请
			startActivityForResult(new Intent(this, CustomerLoadApplyAddActivity.class), 111);
			break;
		case R.id.processButton: //申请进度
			//判断用户是否选择了一条申请记录
			if (StringUtils.isNotEmpty(PROID)) {
				customerLogic.setData(mHandler);
				//显示加载应用请求进度框
				showProcessDialog(dismiss);
				//申请进度查询
				try {
					customerLogic.loadApplyProcessQuery(CreditserviceApp.http, PROID);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast("请选择一条申请记录再查询！");
			}
			break;
		default :
			break;		
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 111 is the request code used by the add button. Only result code 1 from that screen
		// triggers a reload.
		if(requestCode == 111 && resultCode == 1){
			// The reload goes through myHandler after 500 ms. myHandler resets curPage and calls
			// queryLoadApply for message 12306.
			myHandler.sendEmptyMessageDelayed(12306, 500);
		}
	}
	
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		public boolean onTouch(View view, MotionEvent event) {
			// The header's scroll view is looked up on each touch. onTouch returns false so the
			// touched view still handles the event itself.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
	
	private Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 12306:
                curPage = 1;
                queryLoadApply();
                break;
            }
            super.handleMessage(msg);
        }
    };

}
