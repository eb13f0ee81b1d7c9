/*
 * Lists customers from a paged remote query, filtered by name, ID card and status, and lets the
 * user open a reason form or a cash-flow screen for one chosen row. The query button resets paging
 * and calls query, which maps the status text to a code and starts the request on FundAscInfoLogic
 * with mHandler as the receiver. Replies come back to handleMsg, which either replaces the
 * adapter's rows (page 1) or appends them (later pages). Scrolling to the bottom calls loadMore
 * for the next page. The reason and cash-flow actions both need a row tapped since the last query.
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
import com.evnora.phone.myclients.adapter.FundDescCusDayAdapter;
import com.evnora.phone.myclients.logic.FundAscInfoLogic;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FundDescCusDayActivity extends BaseActivity implements View.OnClickListener
{
	private LinearLayout fragmentroot;
	//基础项目
		private RelativeLayout backBt;
		private TextView mainText;
	
	//控件
		private EditText fund_name;
		private EditText fund_idcard;
		private TextView fund_status;
		private Button fundquery;
		private Button fundreason;
		private Button fundaly;
		private PullRefreshListView fundascinfoListView;
		private FundDescCusDayAdapter  fundDescCusDayAdapter;
		
		
		private List<String> statusList = new ArrayList<String>();
		private SpinerPopWindow mSpinerPopWindow;
		
		private FundAscInfoLogic fundAscInfoLogic;
		
		/**
		 * chooseLine is the adapter index of the tapped row. chooseflg gates the reason and
		 * cash-flow buttons. query resets chooseflg to 0, so an index from an earlier result list
		 * is not reused.
		 */
		private int chooseLine = 0;
		private int chooseflg = 0; //0 未选择，1选择
		
		//控制分页
		private int pageSize = 20;
		private int curPage = 1;
		private boolean isMore = true;
		/**
		 * loadMore sets isLoading. It is cleared by handleMsg and by the progress dialog's dismiss
		 * listener, so scroll events in between do not start overlapping page requests.
		 */
		private boolean isLoading = false;// 是否正在加载下一页
		
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.myclients_comyes_fundasc_main); 
			ExitAppUtils.getInstance().addActivity(this);
			initView();
			initData();
			setupViews();
			changePicImage();
		}
		
		
		private void changePicImage() {
			changePicImage_login(fundquery);
			changePicImage_login(fundreason);
			changePicImage_login(fundaly);
		}


		private void initView() 
		{
			fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
			backBt = (RelativeLayout) findViewById(R.id.backButton);
			mainText = (TextView) findViewById(R.id.mainText);
			mainText.setText("存款下降客户(比昨日)");
			
			fund_name = (EditText) findViewById(R.id.fund_name);
			fund_idcard = (EditText) findViewById(R.id.fund_idcard);
			fund_status = (TextView) findViewById(R.id.fund_status);
			fundquery = (Button) findViewById(R.id.fundquery);
			fundreason = (Button) findViewById(R.id.fundreason);
			fundaly = (Button) findViewById(R.id.fundaly);
			
			fundascinfoListView = (PullRefreshListView) findViewById(R.id.fundascinfoListView);
			fundascinfoListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

				@Override
				public void onRefresh() {
					// Pull-to-refresh only ends the refresh indicator; it does not send a new
					// query.
					refreshcomplete();
				}
			});
			fundDescCusDayAdapter = new FundDescCusDayAdapter(this);
			fundascinfoListView.setAdapter(fundDescCusDayAdapter);
			
			fundascinfoListView.setNewScrollerListener(createScroller());
			
			
			fundascinfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					// The clicked position is reduced by one before it is used as the adapter
					// index, so position 1 selects list entry 0.
					fundDescCusDayAdapter.setLists(arg2-1);
					chooseLine = arg2-1;
					chooseflg = 1;
				}
			});
			backBt.setOnClickListener(this);
			fundquery.setOnClickListener(this);
			fund_status.setOnClickListener(this);
			fundreason.setOnClickListener(this);
			fundaly.setOnClickListener(this);
		}

		@Override
		public void initData() {
			if (FundAscInfoLogic.getInstance()!= null) {
					fundAscInfoLogic = FundAscInfoLogic.getInstance();
			}
		}

		
		private void setupViews()
		{
			// The status choices come from a string array resource. The initial text "未处理" makes a
			// first query send status code "1".
			String[] stringArray = getResources().getStringArray(R.array.dxfundStatus);
			for(int i=0; i<stringArray.length; i++)
			{
				statusList.add(stringArray[i]);
			}
			fund_status.setText("未处理");
			
			mSpinerPopWindow = new SpinerPopWindow(this);			
			
			mSpinerPopWindow.refreshData(statusList, 0);
			mSpinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							if (pos >= 0 && pos <= statusList.size()) {
								String value = statusList.get(pos);
								fund_status.setText(value);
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
			case R.id.fund_status:
				showSpinWindow();
				break;
			case R.id.fundquery:
				// A new search always restarts at page 1 with isMore set again, so query clears
				// the old rows before fetching.
				curPage=1;
				isMore = true;
				query();
				break;
			case R.id.fundreason:
				if (checkChooseLine()) {
					fillReason();
				}
				break;
			case R.id.fundaly:
				if (checkChooseLine()) {
					cashFlow();
				}
				break;
			default:
				break;
			}
		}
		
		private void showSpinWindow() {
			Log.e("1", "showSpinWindow");
			mSpinerPopWindow.setWidth(fund_status.getWidth());
			mSpinerPopWindow.showAsDropDown(fund_status);
		}
		

		
		public void query() {
			List<FundDescCustomerModel> list = fundDescCusDayAdapter
					.getList();
			// Only on page 1 are the shown rows cleared before the request; later pages keep them
			// so the results can be appended.
			if(curPage==1 && list!=null && list.size()>0){
				list.clear();
				fundDescCusDayAdapter.setLists(list);
			}	
			String name = fund_name.getText().toString();
			String id = fund_idcard.getText().toString();
			String status = fund_status.getText().toString();
			// The status label becomes the request code: "全部" sends an empty string, "未处理" sends
			// "1", and any other label sends "3".
			if(status.equals("全部")){
				status="";
			}else if (status.equals("未处理")) {
				status = "1";
			}else{
				status = "3";
			}
			// The handler must be registered before the request starts so that the reply reaches
			// this activity's handleMsg.
			fundAscInfoLogic.setData(mHandler);
			// The dismiss listener passed here cancels the request if the progress dialog closes.
			showProcessDialog(dismiss);
			fundAscInfoLogic.fundAscInfoQuery(CreditserviceApp.http, curPage, pageSize, name,id,status);
			chooseflg = 0;
		}
		
		private boolean checkChooseLine(){
			boolean flg = true;
			if (chooseflg==0) {
				showToast("请选择具体客户");
				flg = false;
			}
			return flg;
		}
		
		private void fillReason() {
			if (fundDescCusDayAdapter.getList()!=null) {
				// Rows whose ZT is "已处理" are refused. Otherwise ZT is mapped "未处理"→1, "待提交"→2,
				// anything else→3 and passed with the row's CODE. Request code 111 is matched in
				// onActivityResult.
				if("已处理".equals(fundDescCusDayAdapter.getList().get(chooseLine).getZT())){
					showToast("该客户存款下降已经处理过，请选择未处理客户！");
				} else {
					String code = fundDescCusDayAdapter.getList().get(chooseLine).getCODE().toString();
					String zt = fundDescCusDayAdapter.getList().get(chooseLine).getZT().toString();
					if(zt.equals("未处理")){
						zt = "1";
					}else if (zt.equals("待提交")) {
						zt = "2";
					}else {
						zt = "3";
					}
					Bundle bundle = new Bundle();
					bundle.putString("REASONCODE", code);
					bundle.putString("REASONZT", zt);
					bundle.putString("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");
					Intent	intent = new Intent(this, FundFillReasonActivity.class);
					intent.putExtra("BUNDLE", bundle);
					startActivityForResult(intent, 111);
				}
			}
		}
		
		private void cashFlow() {
			if (chooseflg==1) {
				Bundle bundle = new Bundle();
				// The row's HKBH, KHJL and RQ are passed under the keys IDCARD, KHJL and RQ. This
				// screen is started without waiting for a result.
				bundle.putString("IDCARD", fundDescCusDayAdapter.getList().get(chooseLine).getHKBH());
				bundle.putString("KHJL", fundDescCusDayAdapter.getList().get(chooseLine).getKHJL());
				bundle.putString("RQ", fundDescCusDayAdapter.getList().get(chooseLine).getRQ());
				bundle.putString("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");
				Intent intent = new Intent(this, FundCashFlowActivity.class);
				intent.putExtra("CASHFLOWBUND", bundle);
				startActivity(intent);
			}else {
				showToast("请选择具体客户");
			}
		}
		
	@Override
		public void handleMsg(Message msg) {
				switch (msg.what) {
				// An empty result ends the loading indicators and shows a toast; the rows already
				// shown are left unchanged.
				case SuperMsgWhat.DATA_NULL:
					refreshcomplete();
					showToast("没有数据！");
					break;
				case RequestId.MYCLIENT_FUNDDESCCUS_QUERY:
					// Page 1 hands the adapter the logic's communityList. Later pages compare the
					// row count with pageSize before appending: for example, 12 rows against 20
					// sets isMore to false.
					if (curPage == 1) {
						initDataPage();
					} else {
						if (msg.arg1<pageSize) {
							isMore = false;
						}
						updateDataPage();
					}
					break;

				default:
					break;
				}
			// isLoading is cleared for every message, including unrelated ones, before the base
			// class handles the message.
			isLoading = false;
			super.handleMsg(msg);
		}
		
		private void updateDataPage() {
			// Each fetched row is added to the adapter's current list, which is then set again so
			// the view refreshes.
			for (int i = 0; i < fundAscInfoLogic.communityList.size(); i++) {
				fundDescCusDayAdapter.getList().add(
						fundAscInfoLogic.communityList.get(i));
			}
			fundDescCusDayAdapter.setLists(fundDescCusDayAdapter.getList());
			refreshcomplete();
		}
		
		private void initDataPage() {
			curPage = 1;
			fundDescCusDayAdapter.setLists(fundAscInfoLogic.communityList);
		}

		public void refreshcomplete() {
			fundascinfoListView.onRefreshComplete();
			fundascinfoListView.showLoadFinish();
		}
		
		public PullRefreshListView.NewScrollerListener createScroller() {
			PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
				// Records whether the last scroll callback reached the end of the list; the next
				// state change reads it.
				private boolean isLoadMoreFile = false;
				@Override
				public void newScrollChanged(AbsListView view, int scrollState) {
					// The next page is only requested when scrolling stops or a fling begins, not
					// on every scroll position change.
					if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
							|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
							if (isLoadMoreFile) {
								loadMore();
							}
					}
				}

				@Override
				public void newScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					isLoadMoreFile = false;
					// The bottom is reached when the visible range ends at the last item. For
					// example, first 10 + visible 10 == total 20.
					if (firstVisibleItem + visibleItemCount == totalItemCount) {
						isLoadMoreFile = true;
					}
				}
			};
			return scroller;
		}
		
		protected void loadMore() {
			// A call that arrives while a page is still loading is ignored. Once isMore is false,
			// the user gets a toast and the indicators are closed.
			if (isLoading) {
				return;
			}
			if (isMore) {
				isLoading = true;
				fundascinfoListView.showLoading();
				// curPage is increased before query, so the request asks for the next page and
				// handleMsg treats the reply as an append.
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
			// Result code 1 from the reason form (request 111) triggers a reload 500 ms later
			// through myHandler, using message 12306.
			if (requestCode == 111 && resultCode == 1) {
				myHandler.sendEmptyMessageDelayed(12306, 500);
			}
		}

		private Handler myHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 12306:
					// The reload after the reason form starts again at page 1, which makes query
					// clear the shown rows and resets the selection.
					curPage=1;
					query();
					break;
					default:
				}
				super.handleMessage(msg);
			}
		};
		
	//加载进度框消失事件
	 android.content.DialogInterface.OnDismissListener dismiss = new android.content.DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Closing the progress dialog stops the pending request and clears isLoading, so a
			// later scroll can call loadMore again.
			fundAscInfoLogic.stopRequest();
			isLoading = false;
		}
	};
}
