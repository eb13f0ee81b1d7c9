/*
 * Shows loan records fetched page by page from the shared CreditZTLoanLogic instance and filtered
 * by three text fields. query() reads the fields, shows a progress dialog and asks the logic for
 * one page. The reply comes back as a Message to handleMsg, which either replaces the adapter list
 * (page 1) or appends to it. The button handler, scroll listener, handleMsg and dialog dismiss
 * listener share curPage, isMore and isLoading to control paging. Tapping a row stores its model
 * and sets selectFlg, which both detail buttons require before they fetch survey data or open
 * CreditLoanActivity.
 */
package com.evnora.phone.creditloan.activity;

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

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.adapter.CreditZTLoanAdapter;
import com.evnora.phone.creditloan.logic.CreditZTLoanLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.creditloan.model.CreditLoanZTModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CreditZTLoanActivity extends BaseActivity {
	/**
	 * 按钮栏
	 */
	private RelativeLayout btn_back;
	private Button btn_query;
	private Button btn_sxdc_info;
	private Button btn_sxsq_info;
	private TextView mainText;
	/**
	 * Edittext
	 */
	private EditText zjh;
	private EditText xm;
	private EditText ztxm;
	private PullRefreshListView creditLoanListView;
	private RelativeLayout mHead;
	
	private CreditZTLoanAdapter adapter;
	private CreditZTLoanLogic logic;
	private CreditLoanZTModel creditLoanztModel;

	/**
	 * Set to 1 by a row tap and back to 0 whenever a new query starts; while 0, both detail
	 * buttons only show a toast.
	 */
	private int selectFlg = 0;
	
	/**
	 * Rows per request; handleMsg treats a shorter page as the last one.
	 */
	private int pageSize = 20;
	private int curPage = 1 ;
	/**
	 * isMore goes false once a short page arrives; isLoading blocks a second load-more until
	 * handleMsg or the dialog dismiss listener clears it.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditloan_zt_loan_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListen();
		initData();
		// initData must run first, because query calls logic.requestQuery.
		query();
	}

	private void initView() {
		btn_back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("中台放款");

		zjh = (EditText) findViewById(R.id.zjh);
        xm = (EditText) findViewById(R.id.xm);
        ztxm = (EditText) findViewById(R.id.ztxm);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_sxdc_info = (Button) findViewById(R.id.btn_sxdc_info);
		btn_sxsq_info = (Button) findViewById(R.id.btn_sxsq_info);
		
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This second call replaces the black background set just above.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		// The header and the list both forward touches to the header's horizontal scroll view, so
		// the column headings scroll together with the rows.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		adapter = new CreditZTLoanAdapter(this, mHead);
		creditLoanListView = (PullRefreshListView) findViewById(R.id.creditZTLoanListView);

		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setRefreshable(true);// 启动下来刷新功能
		creditLoanListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pull-to-refresh only ends the refresh animation and does not query
						// again.
						refreshcomplete();
					}
				});
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setNewScrollerListener(createScroller());
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	}

	private void initListen() {
		btn_back.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_sxdc_info.setOnClickListener(this);
		btn_sxsq_info.setOnClickListener(this);
		creditLoanListView
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {
				// The position counts the pull-refresh header row at index 0, so one is
				// subtracted; tapping the first data row gives position 1 and adapter item 0.
				adapter.setLists(arg2-1);
				creditLoanztModel = adapter.getItem(arg2-1);
				selectFlg = 1;

			}
		});
		
	}

	@Override
	public void initData() {
		if (CreditZTLoanLogic.getInstance() != null) {
			logic = CreditZTLoanLogic.getInstance();
			// Registers this activity's handler so the logic's replies reach handleMsg.
			logic.setData(mHandler);
		}
		
	}

	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// More is loaded only when scrolling stops or flings while the last row is
				// visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item, for example 10 + 10 == 20.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			creditLoanListView.showLoading();
			// The page number goes up before query, so query keeps the rows already shown and the
			// new page is appended.
			curPage++;
			query();
			// Clears the selection, so the detail buttons need a new tap.
			selectFlg = 0;
		}else {
			showToast("数据加载完成！");
			refreshcomplete();
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query: {
			// Resets paging, so query clears the list and asks for page 1 again.
			curPage=1;
			isMore = true;
			query();
			selectFlg = 0;
		}
			break;
		case R.id.backButton: {
			finish();
		}
			break;
		case R.id.btn_sxdc_info: {
			if (selectFlg == 0) {
				showToast("请选择一条数据");
				return;
			}
			//点击显示，执行查询
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.sxdcQuery(CreditserviceApp.http,creditLoanztModel.getZT_DCID());
		}
			break;
		case  R.id.btn_sxsq_info:{
			if (selectFlg == 0) {
				showToast("请选择一条数据");
				return;
			}
		    // Opens CreditLoanActivity in "look" mode with a model that carries only the two IDs
		    // of the selected row, using request code 123.
		    Intent intent_look = new Intent(this, CreditLoanActivity.class);
		    intent_look.putExtra("message", "look");
		    CreditLoanModel creditLoanModel = new CreditLoanModel();
		    creditLoanModel.setSQB_ZB_ID(creditLoanztModel.getPROID());
		    creditLoanModel.setSQ_CARD_ID(creditLoanztModel.getZT_SQCARD_ID());
		    Bundle bundle = new Bundle();
		    bundle.putSerializable("creditLoanModel", creditLoanModel);
		    intent_look.putExtra("bundleS", bundle);
			startActivityForResult(intent_look, 123);
			
		}
			break;
			default:
				break;
		}
		
	}
	
	
	
	
	/**
	 * 查询方法
	 */
	private void query(){
		List<CreditLoanZTModel> list = adapter.getObjlist();
		// Only a page-1 query empties the current list, clearing it in place and handing it back
		// to the adapter.
		if (list != null && curPage == 1) {
			if (list.size() > 0) {
				list.clear();
				adapter.setLists(list);
			}
		}
		String khh = zjh.getText().toString().trim();
		String name = xm.getText().toString().trim();
		String ztname = ztxm.getText().toString().trim();
		// If the user closes the dialog, the dismiss listener stops the request.
		showProcessDialog(dismiss);
		logic.requestQuery(CreditserviceApp.http,curPage,pageSize,khh,name,ztname);
	}
	
	@Override
	public void handleMsg(Message msg) {
		// Cleared for every message, so a later load-more can start whatever the reply was.
		isLoading = false;
		switch (msg.what) {
		case RequestId.CREDITLOAN_ZTFK_QUERY: {
			if(CollectionUtils.isNotEmpty(logic.communityList)){ 
			if(curPage == 1){
				// msg.arg1 is compared with pageSize; with pageSize 20, a value of 12 marks the
				// last page, so the next scroll to the bottom shows a toast instead of requesting.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				initDataPage();
			}else{
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}}else{
				showToast("没有数据！");
			} 
		}
			break;
		case SuperMsgWhat.DATA_NULL:{
			showToast("没有数据！");
		}
		break;
		case RequestId.SXDC_TASK_QUERY_DCQUERY:{
			toSXDCPage(msg.obj);
		}
			break;
			default:
				break;
		}
		// Ends the refresh and loading indicators after every message.
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	
	
    private void initDataPage(){
        curPage=1;
		// Page 1 replaces the adapter's contents with the logic's list.
		adapter.setLists(logic.communityList);
    }
    
    private void updateDataPage(){
            // Later pages copy each new item into the adapter's own list and then set that list
            // again so the view redraws.
            for(int i=0; i<logic.communityList.size();i++){
			adapter.getObjlist().add(logic.communityList.get(i));
            }
		adapter.setLists(adapter.getObjlist());
		refreshcomplete();
    }

    
	private void toSXDCPage(Object obj){
		// 执行跳转
		if (obj != null) {
			ArrayList<Object> list = new ArrayList<Object>();
			list = (ArrayList<Object>) obj;
			// The reply list is expected to hold the SxdcZbModel at index 2, and the whole list is
			// passed on to the next screen.
			SxdcZbModel model =(SxdcZbModel)list.get(2);
			// 跳转之前判断是否有选取授信模板
			if(model != null){
				// CreditLoandueStartActivity opens only when the survey type is non-empty,
				// receiving FLG "1" and the selected row's ZT_DCID.
				if(model.getDC_DCTYPE() != null && model.getDC_DCTYPE().length()>0){
					Intent intent = new Intent(this,CreditLoandueStartActivity.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("OBJ", list);
					intent.putExtras(bundle);
					intent.putExtra("FLG", "1");
					intent.putExtra("DCB_ZB_ID", creditLoanztModel.getZT_DCID());
					startActivity(intent);
				}else{
					showToast("没有选择授信模板");
				}
			}else{
				showToast("后台返回数据异常，请稍后重试");
			}
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// 当在列头 和 列表上 touch 时，将事件 分发给 ScrollView
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}
	
	/*对话框关闭时停止请求
	 *
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Clearing isLoading here means a cancelled load does not block later loads.
			isLoading = false;
			logic.stopRequest();
		}
	};


}
