/*
 * Lets the user search customer information maintenance records by name, ID number and maintenance
 * stage. It pages through the results in a pull-to-refresh list, opens the details of a selected
 * row, and starts a maintenance application. Queries and the detail request go through a shared
 * CustomerInfoMaintainLogic instance, with a progress dialog whose dismissal stops the request.
 * Responses reach handleMsg, which either replaces or appends to the adapter's list, or packs the
 * detail lists into a Bundle for the viewing screen. Paging state lives in curPage and isMore, and
 * the selected row in chooseFlg, pro_id, khmc and zjh.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerInfomaintainAdapter;
import com.evnora.phone.myclients.logic.CustomerInfoMaintainLogic;
import com.evnora.phone.myclients.model.CustomerInfoMaintainModel;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerPhotoMaintainModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户信息维护
 */
@SuppressLint("ValidFragment")
public class CustomerInfoMaintainActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backBt;
	private LinearLayout fragmentroot;
	private TextView mainText;
	private EditText maintain_name;//姓名
	private EditText maintain_id;//身份证
	private TextView maintain_status;//维护阶段
	private Button maintain_query;//查询
	private Button maintain_details;//详情
	private Button maintain_apply;//维护申请
	private PullRefreshListView customerMaintainListView;// 列表
	private CustomerInfomaintainAdapter customerInfomaintainAdapter;// 列表适配器
	private CustomerInfoMaintainLogic customerInfoMaintainLogic;
	private SpinerPopWindow mSpinerPopWindow;
	private List<String> statusList = new ArrayList<String>();
	/**
	 * Rows requested per page; handleMsg compares a later page's row count in msg.arg1 against it
	 * to decide whether more pages exist.
	 */
	private int pageSize = 20;
	/**
	 * One-based page number; reset to 1 by a new search and by initDataPage, and raised by one on
	 * each scroll-triggered load.
	 */
	private int curPage = 1;
	/**
	 * Cleared when a page after the first comes back with fewer than pageSize rows, e.g. 7 of 20;
	 * only initDataPage sets it true again.
	 */
	private boolean isMore = true;
	private String pro_id;
	private String zjh;
	private String khmc;
	/**
	 * Set to 1 by a list row click and back to 0 by every query, so Details needs a row chosen
	 * since the last search or page load.
	 */
	private int chooseFlg = 0;
	/**
	 * Given to the progress dialog so that closing it stops the pending request on the logic
	 * object.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			customerInfoMaintainLogic.stopRequest();
		}
	};
	
	/**
	 * Separate from mHandler, which the logic object receives; this one handles only message code
	 * 12306, posted from onActivityResult.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 12306:
				showToast("维护申请成功");
				curPage = 1;
				query();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_customerinfomaintain_main);
		// 添加界面到列表中
		ExitAppUtils.getInstance().addActivity(this);
		// 页面实例化
		initView();
		// 程序初始化,逻辑层序次化
		initData();
		// 监听事件
		initListen();
		// 条件。下拉框
		initStatus();
		
		changePicImage();
	}
	
	private void changePicImage() {
		changePicImage_login(maintain_query);
		changePicImage_login(maintain_details);
		changePicImage_login(maintain_apply);
	}

	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户信息维护");
		maintain_name = (EditText) findViewById(R.id.maintain_name);
		maintain_id = (EditText) findViewById(R.id.maintain_id);
		maintain_status = (TextView) findViewById(R.id.maintain_status);
		maintain_query = (Button) findViewById(R.id.maintain_query);
		maintain_details = (Button) findViewById(R.id.maintain_details);
		maintain_apply = (Button) findViewById(R.id.maintain_apply);
		customerMaintainListView = (PullRefreshListView) findViewById(R.id.customerMaintainListView);
		// 刷新数据
		customerMaintainListView
		.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		customerInfomaintainAdapter = new CustomerInfomaintainAdapter(this);// 列表初始化
		customerMaintainListView.setAdapter(customerInfomaintainAdapter);// 列表例化
		customerMaintainListView
		.setNewScrollerListener(createScroller());

	}

	@Override
	public void initData() {
		if (CustomerInfoMaintainLogic.getInstance() != null) {
			customerInfoMaintainLogic = CustomerInfoMaintainLogic.getInstance();
		}
	}

	private void initListen() {
		customerMaintainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {// 列表点击事件
				// Adapter indices here are one less than the list view's click position, so row
				// arg2 is read as item arg2 - 1; the chosen customer's id, name and ID number are
				// kept for the detail request and the detail screen.
				customerInfomaintainAdapter.setLists(arg2 - 1);
				pro_id = ((CustomerInfoMaintainModel) customerInfomaintainAdapter.getItem(arg2 - 1)).getSp_id();
				khmc = ((CustomerInfoMaintainModel) customerInfomaintainAdapter.getItem(arg2 - 1)).getMaintain_name();//客户名称
				chooseFlg = 1;
				zjh = ((CustomerInfoMaintainModel) customerInfomaintainAdapter.getItem(arg2 - 1)).getMaintain_id();
			}
		});
		backBt.setOnClickListener(this);
		maintain_query.setOnClickListener(this);
		maintain_details.setOnClickListener(this);
		maintain_apply.setOnClickListener(this);
		maintain_status.setOnClickListener(this);
	}

	/**
	 * Fills the stage dropdown from the maintainStatus string array; picking an entry copies its
	 * text into maintain_status, which query later converts to a stage code.
	 */
	private void initStatus() {
		// 维护状态
		String[] statusStr = getResources().getStringArray(R.array.maintainStatus);
		for (int i = 0; i < statusStr.length; i++) {
			statusList.add(statusStr[i]);
		}
		// 维护阶段
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(statusList, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= statusList.size()) {
							String value = statusList.get(pos);
							maintain_status.setText(value);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.maintain_status:
			showSpinWindow();
			break;
		case R.id.maintain_query:
			curPage = 1;
			query();
			break;
		case R.id.maintain_details:
			if(chooseFlg == 1){
				details();
			}else{
				showToast("请先选择客户");
			}
			break;
		case R.id.maintain_apply:
			apply();
			break;
		default:
			break;
		}
	}

	// 维护阶段下拉框
	private void showSpinWindow() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow.setWidth(maintain_status.getWidth());
		mSpinerPopWindow.showAsDropDown(maintain_status);
	}

	// 查询客户
	public void query() {
		// 查询前清空上次的列表
		List<CustomerInfoMaintainModel> list = customerInfomaintainAdapter.getList();
		// Only a fresh search (page 1) empties the current rows; later pages keep them so
		// updateDataPage can append.
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			customerInfomaintainAdapter.setLists(list);
		}
		String khxm = maintain_name.getText().toString();
		String zjh = maintain_id.getText().toString();
		String wbzt = maintain_status.getText().toString();
		// Maps the displayed stage text to the code sent to the server: rejected becomes 2, not
		// yet approved 0, approved 1, and any other text, including an empty field, -1.
		if(wbzt.equals("审批不通过")){
			wbzt = "2";
		}else if(wbzt.equals("未审批")){
			wbzt = "0";
		}else if(wbzt.equals("审批通过")){
			wbzt = "1";
		}else{
			wbzt = "-1";
		}
		customerInfoMaintainLogic.setData(mHandler);
		showProcessDialog(dismiss);
		customerInfoMaintainLogic.customerInfoMaintainQuery(CreditserviceApp.http,curPage,pageSize,khxm,zjh,wbzt);
		// Clearing the selection here means a new search or page load requires picking a row again
		// before Details works.
		chooseFlg = 0;
	}
	
	/**
	 * Sends the stored pro_id of the selected row; the reply is handled under
	 * MYCLIENT_CUSTOMERMAINTAIN_DETAIL in handleMsg.
	 */
	private void details(){
		customerInfoMaintainLogic.setData(mHandler);
		showProcessDialog(dismiss);
		customerInfoMaintainLogic.customerInfoMaintainDetails(CreditserviceApp.http,pro_id);
	}

	private void apply(){
		Intent it = new Intent(this, CustomerMaintainApplyActivity.class);
		// Request code 1230 is checked in onActivityResult, where result code 2 triggers a reload.
		startActivityForResult(it, 1230);
	}
	
	@Override
	public void handleMsg(Message msg) {
		  switch (msg.what) {
			case SuperMsgWhat.DATA_NULL:
				refreshcomplete();
				showToast("没有数据");
				break;
			case RequestId.MYCLIENT_CUSTOMERMAINTAIN_QUERY:// 请求成功
				// 初始化更新
				if (curPage == 1) {
					initDataPage();
				} else {
					if(msg.arg1<pageSize){
						isMore = false;
					}
					updateDataPage();
				}
				break;
			case RequestId.MYCLIENT_CUSTOMERMAINTAIN_DETAIL://客户信息详情
				// When arg1 is 1, the three lists from the logic object and the selected
				// customer's id, name and ID number go into a Bundle stored under WHLIST, and the
				// viewing screen opens.
				if(msg.arg1 == 1){
					List<CustomerMaintainModel> whq_list = customerInfoMaintainLogic.whqList;
					List<CustomerMaintainModel> whh_list = customerInfoMaintainLogic.whhList;
					List<CustomerPhotoMaintainModel> image_list = customerInfoMaintainLogic.imageList;
					Bundle bundle = new Bundle();
					bundle.putSerializable("WHQLIST", (Serializable)whq_list);
					bundle.putSerializable("WHHLIST", (Serializable)whh_list);
					bundle.putSerializable("IMAGELIST", (Serializable)image_list);
					bundle.putString("PRO_ID", pro_id);
					bundle.putString("ZJH", zjh);
					bundle.putString("KHMC", khmc);
					Intent intent = new Intent(this, CustomerMaintainSeeActivity.class);
					intent.putExtra("WHLIST", bundle);
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		  super.handleMsg(msg);
	}

	// ================================ 数据显示分页

	/** 更新页面显示数据 */
	private void updateDataPage() {
		// Copies each row of the newly fetched page onto the end of the adapter's own list, then
		// hands that list back so the view redraws.
		for (int i = 0; i < customerInfoMaintainLogic.communityList.size(); i++) {
			customerInfomaintainAdapter.getList().add(customerInfoMaintainLogic.communityList.get(i));
		}
		customerInfomaintainAdapter.setLists(customerInfomaintainAdapter.getList());
		refreshcomplete();
	}

	/** 初始化页面显示数据 */
	private void initDataPage() {
		curPage = 1;
		isMore = true;
		customerInfomaintainAdapter.setLists(customerInfoMaintainLogic.communityList);
	}

	/***
	 * 返回刷新
	 */
	public void refreshcomplete() {
		customerMaintainListView.onRefreshComplete();
		customerMaintainListView.showLoadFinish();
	}

	/***
	 * 滚动加载
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		// Loads more when the last row is visible and scrolling stops or flings: newScroll sets
		// the flag, e.g. first 10 + visible 10 == total 20, and newScrollChanged acts on
		// AbsListView states 0 (idle) and 2 (fling).
		PullRefreshListView.NewScrollerListener listener = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == 0 || scrollState == 2) && isLoadMoreFile) {
					loadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isLoadMoreFile = true;
				} else {
					isLoadMoreFile = false;
				}

			}
		};
		return listener;
	}

	/** 滑动加载 */
	protected void loadMore() {
		// While more pages are expected, advances curPage and reruns query with the current search
		// fields; otherwise tells the user loading is complete and ends the refresh and loading
		// state.
		if (isMore) {
			customerMaintainListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a return with result code 2 from the application screen, posts 12306 with a 500 ms
		// delay; myHandler then shows the success toast and reloads page one.
		if (requestCode == 1230 && resultCode == 2) {
			myHandler.sendEmptyMessageDelayed(12306, 500);
		}
	}
}
