/*
 * Searches for customers by name and ID number and shows the results in a paged list. Tapping a
 * row records that customer's ID number, name and ID_SQ, which the family-info and
 * customer-analysis buttons then need. Other buttons open the claim-record and customer-claim
 * screens. A query resets paging and the selection, sends page 1 through the shared logic
 * singleton, and handleMsg fills or extends the adapter's list. Scrolling to the end of the list
 * requests further pages while curPage, isMore and isLoading allow it.
 */
package com.evnora.phone.fullmarketing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.activity.FullMarketKhrlActivity;
import com.evnora.phone.fullmarketing.activity.PerClaimPoolClaimRecordActivity;
import com.evnora.phone.fullmarketing.activity.PerClaimPoolWholeFamilyActivity;
import com.evnora.phone.fullmarketing.adapter.FullMarketYrltAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketYrlLogic;
import com.evnora.phone.main.activity.MyWebView;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

@SuppressLint("ValidFragment")
public class FullMarketYrlFragment extends SuperFragment implements View.OnClickListener{
	private EditText cardIdValue;
	private EditText nameValue;
	private Button queryBtn;
	private Button customerAnalysisBtn;
	/**
	 * The logic singleton is fetched when the fragment is constructed, and every query goes
	 * through it.
	 */
	private FullMarketYrlLogic fullMarketYrlLogic = FullMarketYrlLogic.getInstance();
	private Activity mActivity;
	private PullRefreshListView perClaimPullRefreshListView;
	private FullMarketYrltAdapter fullmarketYrltAdapter;
	/**
	 * Each request asks for pageSize rows. curPage is the page last requested, isMore turns false
	 * on a short later page or an empty reply, and isLoading blocks overlapping load-more calls.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;
	private Button fullFamilyInfoBtn;
	private TextView dataDate;
	private Button claimRecordBtn;
	private Context context;
	
	@SuppressLint("ValidFragment")
	public FullMarketYrlFragment() {
		super();
		
	}

	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}
	
	private Button customersClaimBtn;
	private LinearLayout allItem;
	private LinearLayout litterItem;
	@SuppressLint("ValidFragment")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fullmarketyrlfragment, container,false);
        // initView must run first, because changePicImage styles the widgets that initView looks
        // up.
        initView(view);
        changePicImage();
        return view; 
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {

		case RequestId.FULLMARKET_PERCLAIM_QUERY:
			// With pageSize 20, if page 2 returns msg.arg1 = 12, isMore becomes false and the 12
			// rows are appended. A page-1 reply instead replaces the list and shows the data date.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {// 如果刷出来的数据少于查询数量说明没有更多数据了，也就不用继续刷新了
					isMore = false;
				}
				updateDataPage();
			}
			break;
			
		case SuperMsgWhat.DATA_NULL:// 数据更新完了 没有数据了
			showToast("没有数据了！");
			isMore = false;
			refreshcomplete();
			break;
		// A what value of -1 produces the connection-failure toast.
		case -1:
			showToast("连接服务发送异常，请退出后重新进入系统！");
			refreshcomplete();
			break;

		}
		// isLoading is cleared for every message, so a later scroll to the end can request a page
		// again.
		isLoading = false;
		super.handleMsg(msg);
	}
	/**
	 * 当前客户ID，在点击 全家信息时会给 PerClaimPoolWholeFamilyActivity 传送参数
	 */
	private String ID_SQ;
	
	
	/**
	 * Holds the ID number of the tapped row. It is null until a row is selected and is cleared by
	 * each new query.
	 */
	private String cardId;

	/**
	 * 当前客户名称，在点击 客户分析 时用于替换URL中的NAME，然后显示 MyWebView ，并给其传送URL参数
	 */
	
	private String name;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 查询
		case R.id.queryBtn:
			/**
			 * 先清空 cardId ， name ，ID_SQ ，避免重新查询后点击 客户分析 或者 全家信息 时仍按查询前选中的客户处理。
			 */
			cardId = null;
			name = null;
			ID_SQ = null;
			// Paging restarts, so the reply to this query will be handled as page 1.
			curPage = 1;
			isMore = true;
			/**清空列表数据*/
			fullmarketYrltAdapter.setPerClaimPoolList(null);
			query();
			break;
			
		case R.id.fullFamilyInfoBtn:
			// The family screen opens only after a row has been tapped, because ID_SQ is set only
			// by a row click.
			if(StringUtils.isEmpty(ID_SQ)){
				showToast("请选择一个客户！");
				break;
			}
			intent.putExtra("ID_SQ", ID_SQ);
			intent.setClass(mActivity, PerClaimPoolWholeFamilyActivity.class);
			startActivity(intent);
			break;
		case R.id.customerAnalysisBtn:
			// 此处为跳到客户分析界面
			if(StringUtils.isEmpty(cardId)){
				showToast("请选择一个客户！");
				break;
			}
			// The CARDID and NAME placeholders in the configured path are replaced with the
			// selected customer's values. Both are set in the same row click, so a non-empty
			// cardId means name was set from that row too.
			String url = PostUrl.url + PostUrl.fullMarket_perClaim_clientsanalyse.replaceAll("CARDID", cardId).replaceAll("NAME", name);
			intent.putExtra("urlbpm", url);
			intent.setClass(mActivity, MyWebView.class);
			startActivity(intent);
			break;
		case R.id.claimRecordBtn:
			intent.setClass(mActivity, PerClaimPoolClaimRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.customersClaimBtn:
			Intent intent1 = new Intent(mActivity, FullMarketKhrlActivity.class);
			startActivity(intent1);
			break; 
			
		}
	}
	/***
	 * 一些初始化操作
	 * 
	 * 
	 * @param view
	 */
	private void initView(View view){
		fullmarketYrltAdapter = new FullMarketYrltAdapter(mActivity);
		
		// The reply handler is bound here and again on every query, so results always come back to
		// handleMsg.
		fullMarketYrlLogic.setData(fHandler);
		cardIdValue = (EditText) view.findViewById(R.id.cardIdValue);
		nameValue = (EditText) view.findViewById(R.id.nameValue);
		allItem = (LinearLayout) view.findViewById(R.id.allItem);
		litterItem = (LinearLayout) view.findViewById(R.id.litterItem);
		queryBtn = (Button) view.findViewById(R.id.queryBtn);
		customerAnalysisBtn = (Button) view.findViewById(R.id.customerAnalysisBtn);
		/**
		 *  IS_DTJL 时隐藏 客户分析 按钮和 allItem，否则隐藏 litterItem。
		 */
		if(CreditserviceApp.IS_DTJL){
			customerAnalysisBtn.setVisibility(View.GONE);
			allItem.setVisibility(View.GONE);
		}else{
			litterItem.setVisibility(View.GONE);
		}
		fullFamilyInfoBtn = (Button) view.findViewById(R.id.fullFamilyInfoBtn);
		claimRecordBtn = (Button) view.findViewById(R.id.claimRecordBtn);
		customersClaimBtn=(Button)view.findViewById(R.id.customersClaimBtn);
		dataDate = (TextView) view.findViewById(R.id.dataDate);
		// 点击事件监听加入
		queryBtn.setOnClickListener(this);
		customerAnalysisBtn.setOnClickListener(this);
		fullFamilyInfoBtn.setOnClickListener(this);
		claimRecordBtn.setOnClickListener(this);
		customersClaimBtn.setOnClickListener(this);
		perClaimPullRefreshListView = (PullRefreshListView)view.findViewById(R.id.yrlClientListView);
		perClaimPullRefreshListView.setAdapter(fullmarketYrltAdapter);
		perClaimPullRefreshListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener(){
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		perClaimPullRefreshListView.setNewScrollerListener(createScroller());
		perClaimPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's position minus one is the index into the adapter's list. The ID
				// number, name and ID_SQ all come from that one entry before it is highlighted.
				cardId=fullmarketYrltAdapter.getPerClaimPoolList().get(position-1).getZJH();
				name=fullmarketYrltAdapter.getPerClaimPoolList().get(position-1).getMC();
				ID_SQ = fullmarketYrltAdapter.getPerClaimPoolList().get(position-1).getID_SQ();
				fullmarketYrltAdapter.setLists(position-1);
			}
		});
		// Single-choice mode lets the list mark one row at a time as selected.
		perClaimPullRefreshListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	}
	
	/**
	 * Load-more is skipped while a request is in flight. It then either asks for the next page or,
	 * once isMore is false, shows the "all loaded" toast.
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore == true) {
			// isLoading is set before the query, so scroll events that arrive while it runs return
			// at the guard above.
			isLoading = true;
			perClaimPullRefreshListView.showLoading();
			curPage = curPage + 1;
			query();
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
		}
	};
	
	/***
	 *  查询具体
	 * 
	 */
	private void query(){
		showProcessDialog(dismiss);
		// The handler is bound again before each request so the reply is delivered here.
		fullMarketYrlLogic.setData(fHandler);
		// Appending an empty string turns each field's text into a String. The fields are re-read
		// for every page, so text changed after the first query alters the criteria for later
		// pages.
		String KHXM = nameValue.getText()+"";
		String ZJH = cardIdValue.getText()+"";
		fullMarketYrlLogic.query(CreditserviceApp.http, curPage, pageSize,KHXM ,ZJH);
	}
	
	private void updateDataPage(){
		// Each row of the new page is added to the end of the adapter's own list, which is then
		// passed back so the view redraws.
		for (int i = 0; i < fullMarketYrlLogic.getPerClaimPoolList().size(); i++) {
			fullmarketYrltAdapter.getPerClaimPoolList().add(fullMarketYrlLogic.getPerClaimPoolList().get(i));
		}
		fullmarketYrltAdapter.setPerClaimPoolList(fullmarketYrltAdapter.getPerClaimPoolList());
		refreshcomplete();
	}
	
	private void initDataPage(){
		curPage = 1;
		// The data date comes from the logic object and is shown only once a page-1 reply arrives.
		dataDate.setText("数据日期:"+fullMarketYrlLogic.datadate);
		dataDate.setVisibility(View.VISIBLE);
		fullmarketYrltAdapter.setPerClaimPoolList(fullMarketYrlLogic.getPerClaimPoolList());
	}
	
	private void refreshcomplete(){
		perClaimPullRefreshListView.onRefreshComplete();
		perClaimPullRefreshListView.showLoadFinish();
	}
	
	/**
	 * The listener records whether the last item is visible. When scrolling goes idle or flings in
	 * that state, it calls startToLoadMore.
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener mNewScrollerListener = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return mNewScrollerListener;
	}
	
	/**
	 * Each input field and button is restyled according to the app's current style setting.
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, cardIdValue);
		changePicImage_login(CreditserviceApp.STYLE, nameValue);
		changePicImage_login(CreditserviceApp.STYLE, queryBtn);
		changePicImage_login(CreditserviceApp.STYLE, customerAnalysisBtn);
		changePicImage_login(CreditserviceApp.STYLE, fullFamilyInfoBtn);
		changePicImage_login(CreditserviceApp.STYLE, claimRecordBtn);
		changePicImage_login(CreditserviceApp.STYLE, customersClaimBtn);
	}
}
