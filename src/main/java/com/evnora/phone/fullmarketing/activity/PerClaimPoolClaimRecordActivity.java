/*
 * Shows a paged list of claim records filtered by customer name and ID number, lets the user pick
 * one row, and opens the whole-family page for the picked record. Queries go through the shared
 * FullMarketYrlLogic singleton, which is given this activity's mHandler, and results come back as
 * messages to handleMsg. curPage, isMore and isLoading carry the paging state between query,
 * startToLoadMore and handleMsg: the query button resets them, scrolling to the end advances the
 * page, and results either replace or extend the adapter's list.
 */
package com.evnora.phone.fullmarketing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerClaimPoolClaimRecordAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketYrlLogic;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

/**
 * @describe 认领人的全员营销认领记录页面
 */
public class PerClaimPoolClaimRecordActivity extends BaseActivity {
	private Button queryBtn;
	private EditText cardIdValue;// 证件号码
	private EditText nameValue;// 客户姓名
	private Button fullFamilyInfoBtn;// 显示全家信息
	
	private RelativeLayout backButton;
	private TextView mainText;// 标题
	
	private PullRefreshListView perClaimPullRefreshListView;// 个人认领记录列表控件
	private PerClaimPoolClaimRecordAdapter claimPoolClaimRecordAdapter;// 个人认领记录列表适配器
	/**
	 * Shared singleton; it is handed mHandler in initView and again before each query, because the
	 * whole-family screen sets its own handler on the same instance.
	 */
	private FullMarketYrlLogic fullMarketYrlLogic = FullMarketYrlLogic.getInstance();;// 预认领逻辑
	/**
	 * Null until a row is tapped; the query button clears it so a selection from an earlier result
	 * set cannot open the family page.
	 */
	private String id;// 选中记录的ID
	
	/**
	 * curPage is 1-based; isMore turns false once a short or empty page arrives, and isLoading
	 * blocks a second page request while one is pending.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
 
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.fullmarket_yrl_rljl_mian);
		ExitAppUtils.getInstance().addActivity(this);
		
		initView();
		changePicImage();
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.backButton:// 返回
				finish();
				break;
			case R.id.queryBtn:
				// A new search starts from page 1 with paging re-enabled and an empty list, so its
				// result lands through initDataPage instead of being appended.
				id = null;
				curPage = 1;
				isMore = true;
				claimPoolClaimRecordAdapter.setClaimPoolClaimRecordModelList(null);
				query();
				break;
			case R.id.fullFamilyInfoBtn:// 显示全户信息
				// A null or empty id means no row has been chosen yet.
				if(StringUtils.isEmpty(id)){
					showToast("请选择一个客户！");
				}else{
					Intent intent = new Intent();
					// The whole-family screen reads this value under the same key "id" in its
					// initData.
					intent.putExtra("id", id);
					intent.setClass(this, PerClaimPoolClaimRecordWholeFamilyActivity.class);
					startActivity(intent);
					break;
				}
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch(msg.what) {
			// -1 is handled as a failed connection; the failed page is undone by stepping curPage
			// back, e.g. from 3 to 2, so the next scroll asks for page 3 again.
			case -1://服务端未连接
				showToast("连接服务发送异常，请退出后重新进入系统！");
				if(curPage > 1) {
					curPage--;
				}
				refreshcomplete();
				break;
			// An empty page ends paging: isMore is cleared after curPage steps back to the last
			// page that had rows.
			case SuperMsgWhat.DATA_NULL:// 没有数据
				showToast("没有数据了！");
				if(curPage > 1) {
					curPage--;
				}
				isMore = false;
				refreshcomplete();
				break;
			case RequestId.FULLMARKET_PERCLAIM_CLAIMRECORD_QUERY:// 查询成功
				// Page 1 replaces the list and later pages append to it. A page of 12 rows
				// against a pageSize of 20 ends paging.
				if(msg.arg1 < pageSize) {
					isMore = false;
				}
				if(curPage == 1) {
					initDataPage();
				} else {
					updateDataPage();
				}
				break;
		}
		// Cleared for every message, including unmatched ones, so a later scroll can request
		// again.
		isLoading = false;
		super.handleMsg(msg);
	};

	
	/**
	 * @function 初始化控件
	 */
	private void initView(){
		claimPoolClaimRecordAdapter = new PerClaimPoolClaimRecordAdapter(this);
		fullMarketYrlLogic.setData(mHandler);
		
		backButton = (RelativeLayout) findViewById(R.id.backButton);//顶部返回
		backButton.setOnClickListener(this);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("预认领客户信息池  > 认领记录");
		
		cardIdValue = (EditText) findViewById(R.id.cardIdValue);
		nameValue = (EditText) findViewById(R.id.nameValue);
		queryBtn = (Button) findViewById(R.id.queryBtn);
		fullFamilyInfoBtn = (Button) findViewById(R.id.fullFamilyInfoBtn);
		queryBtn.setOnClickListener(this);
		fullFamilyInfoBtn.setOnClickListener(this);
		
		perClaimPullRefreshListView = (PullRefreshListView) findViewById(R.id.claimRecordListView);
		// Pulling down only ends the refresh animation; it does not reload data.
		perClaimPullRefreshListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener(){

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
			
		});
		perClaimPullRefreshListView.setNewScrollerListener(createScroller());
		perClaimPullRefreshListView.setAdapter(claimPoolClaimRecordAdapter);
		perClaimPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// Click positions are offset by one from the adapter's list, so position 1
					// maps to the first record at index 0.
					PerClaimPoolClaimRecordActivity.this.id = claimPoolClaimRecordAdapter.getClaimPoolClaimRecordModelList().get(position - 1).getID();
					claimPoolClaimRecordAdapter.setSelect(position - 1);
				}
		});
		perClaimPullRefreshListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);// 只能单选
	}

	/**
	 * @function 认领记录查询
	 */
	public void query() {
		showProcessDialog(dismiss);
		fullMarketYrlLogic.setData(mHandler);
		// Concatenating with "" turns the Editable text into a String.
		String KHXM = "" + nameValue.getText();
		String ZJH = "" + cardIdValue.getText();
		fullMarketYrlLogic.queryClaimRecord(CreditserviceApp.http, curPage, pageSize, KHXM, ZJH);
	}
	
	/**
	 * 加载框监听
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			fullMarketYrlLogic.stopRequest();
			isLoading = false;
		}
	};
	
	/**
	 * Ends both the pull-refresh header state and the load-more footer state, whichever is
	 * showing.
	 */
	public void refreshcomplete() {
		perClaimPullRefreshListView.onRefreshComplete();
		perClaimPullRefreshListView.showLoadFinish();
	}
	
	private PullRefreshListView.NewScrollerListener createScroller() {// 翻页
		PullRefreshListView.NewScrollerListener listener = new PullRefreshListView.NewScrollerListener() {
			// True when the last visible row is the last row of the list; updated on every scroll
			// and read when the scroll state changes.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView paramAbsListView,
					int scrollState) {
				// Requests the next page when scrolling stops or flings while the list end is
				// visible, e.g. first visible 15 plus 5 visible equals 20 total.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView paramAbsListView,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return listener;
	}
	
	/**
	 * @function 列表下拉开始翻页
	 */
	protected void startToLoadMore() {// 列表下拉开始翻页
		// A request is already out, so repeated scroll events cannot skip pages.
		if(isLoading) {
			return;
		}
		if(isMore) {
			isLoading = true;
			perClaimPullRefreshListView.showLoading();
			// curPage advances before the request; handleMsg steps it back if that page fails or
			// comes back empty.
			curPage++;
			query();
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	/**
	 * @function数据更新
	 */
	private void updateDataPage() {
		// Appends the new page's records to the adapter's own list, then passes that same list
		// back to the adapter.
		for (int i = 0; i <  fullMarketYrlLogic.getPerClaimPoolClaimRecordList().size(); i++) {
			claimPoolClaimRecordAdapter.getClaimPoolClaimRecordModelList().add(fullMarketYrlLogic.getPerClaimPoolClaimRecordList().get(i)); 
		}
		claimPoolClaimRecordAdapter.setClaimPoolClaimRecordModelList(claimPoolClaimRecordAdapter.getClaimPoolClaimRecordModelList());
		
		refreshcomplete();
	}
	
	private void initDataPage() {
		// Page 1 results replace the adapter's list with the logic object's list.
		curPage = 1;
		claimPoolClaimRecordAdapter.setClaimPoolClaimRecordModelList(fullMarketYrlLogic.getPerClaimPoolClaimRecordList());
	}
	
	private void changePicImage() {
		changePicImage_login(cardIdValue);
		changePicImage_login(nameValue);
		changePicImage_login(queryBtn);
		changePicImage_login(fullFamilyInfoBtn);
	}
}
