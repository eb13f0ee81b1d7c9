/*
 * Shows a paged, single-choice list of customer credit records, filtered by customer number and
 * name, and opens the credit history of the row the user picks. Requests go through the shared
 * logic object, and replies arrive in handleMsg, where a page either replaces or extends the
 * adapter's list depending on curPage. Scrolling to the end of the list calls loadMore, which
 * advances curPage and reruns the query while isMore is true and no load is pending. Row clicks
 * set selectModel and selectFlg, and each sent query clears selectFlg, so history needs a row
 * picked after the latest query.
 */
package com.evnora.phone.creditloan.activity;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.evnora.phone.creditloan.adapter.CustomerSxQueryAdapter;
import com.evnora.phone.creditloan.logic.CustomerSxQueryLogic;
import com.evnora.phone.creditloan.model.CustomerSxQueryModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomerSxQueryActivity extends BaseLoginActivity {
	
	private PullRefreshListView csxQueryListView;//客户列表
	private CustomerSxQueryAdapter customerSxQueryAdapter;//客户列表Adapter
	private RelativeLayout btn_button;//返回键
	private TextView mainText;//中间文本
	private EditText khh;//客户号输入框
	private EditText xm;//姓名输入框
	private Button query;//查询按钮
	private Button history_query;//历史查询按钮
	private RelativeLayout mHead;
	private CustomerSxQueryLogic customerSxQueryLogic;//客户授信业务层
	private CustomerSxQueryModel selectModel;//历史查询所选中的客户
	private int pageSize = 20;// 每页条数
	private int curPage = 1;// 当前第几页
	/**
	 * Set to false once a page returns fewer rows than pageSize; loadMore then shows a finished
	 * toast instead of fetching.
	 */
	private boolean isMore = true;// 是否有更多的数据
	/**
	 * Blocks overlapping page loads; it is cleared in handleMsg and when the progress dialog is
	 * dismissed.
	 */
	private boolean isLoading = false;// 下一页正在加载
	/**
	 * Set to 1 by a row click and reset to 0 whenever a query is sent; history refuses to run
	 * while it is 0.
	 */
	private int selectFlg=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_sxquery_main);
		ExitAppUtils.getInstance().addActivity(CustomerSxQueryActivity.this);
		initView();//控件加载
		initListen();
		initData();//数据初始化
		// Passing 0 skips the empty-criteria check, so the first page is fetched even with both
		// filters blank.
		query(0);//初始化加载
	}
	
	/** 初始化控件 **/
	private void initView() {
		btn_button = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户授信查询");
		khh = (EditText) findViewById(R.id.khh);
		xm = (EditText) findViewById(R.id.xm);
		query = (Button) findViewById(R.id.query);
		history_query = (Button) findViewById(R.id.history_query);
		btn_button = (RelativeLayout) findViewById(R.id.backButton);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(0xff000000);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		csxQueryListView = (PullRefreshListView) findViewById(R.id.csxQueryListView);
		customerSxQueryAdapter = new CustomerSxQueryAdapter(this, mHead);//加载列表L数据
		csxQueryListView.setAdapter(customerSxQueryAdapter);//加载列表L数据
		csxQueryListView.setCacheColorHint(0);
		csxQueryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); //这条是单选的重点
	}

	/** 初始化监听 **/
	private void initListen() {
		history_query.setOnClickListener(this);
		query.setOnClickListener(this);
		btn_button.setOnClickListener(this);
		
		csxQueryListView.setNewScrollerListener(createScroller());
		// The header and the list both forward their touches to the header's horizontal scroll
		// view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		csxQueryListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		
		csxQueryListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only ends the refresh and loading indicators; it does not
                // request data.
                refreshcomplete();
            }
        });
		csxQueryListView.setNewScrollerListener(createScroller());
		// 设置选中报件事件
		csxQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
				// The click position is reduced by one before indexing the adapter, so pos 1 maps
				// to adapter row 0.
				customerSxQueryAdapter.setLists(pos-1);
				selectModel=customerSxQueryAdapter.getItem(pos-1);
				selectFlg=1;
			}
		});
	}

	/** 初始化数据 **/
	@Override
	public void initData() {
		// An empty model keeps selectModel non-null before the first row click.
		selectModel=new CustomerSxQueryModel();
		if(CustomerSxQueryLogic.getInstance()!=null){
			customerSxQueryLogic = CustomerSxQueryLogic.getInstance();
		}
	}

	public void refreshcomplete() {
		csxQueryListView.onRefreshComplete();
		csxQueryListView.showLoadFinish();
	}
	
	/**
	 * 列表向上滑动
	 */

	public PullRefreshListView.NewScrollerListener createScroller() {

		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// The next page is loaded only when scrolling goes idle or flings while the last
				// row is visible.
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
				// True when the last row is on screen, e.g. first 15 + visible 5 = total 20.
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
	 * 上拉加载更多
	 * 
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	protected void loadMore() throws UnsupportedEncodingException, JSONException {
		// A load already in flight makes this call a no-op.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			csxQueryListView.showLoading();
			// The page is advanced before query, so the next page is requested; because curPage is
			// no longer 1, the rows already shown are kept.
			curPage++;
			query(0);
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}
	/**
	 * 点击事件响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.backButton:
			finish();
			break;
		// 查询
		case R.id.query:
			// Resetting to page 1 makes query clear the list and makes handleMsg treat the reply
			// as a fresh first page.
			curPage = 1;
			query(1);
			break;
		// 历史授信信息
		case R.id.history_query:
			history();
			break;
		default:
			break;
		}
	}
	
	/** 查询客户列表数据渲染 **/
	private void query( int num) {
		List<CustomerSxQueryModel> list = customerSxQueryAdapter.getObjlist();
		// Only a first-page query empties the adapter; later pages are appended in updateDataPage.
		if (list != null && curPage == 1 && list.size() > 0) {
			list.clear();//数据清除
			customerSxQueryAdapter.setLists(list);
		}
		String khhStr = khh.getText().toString().trim();
		String xmStr = xm.getText().toString().trim();
		
		// Only the query button (num 1) requires a customer number or a name; num 0, used at
		// startup and for paging, sends even blank filters.
		if(num==1&&(khhStr.equals("")&&xmStr.equals(""))){
			showToast("请输入条件后查询");
		}else{
			customerSxQueryLogic.setData(mHandler);
			// Dismissing this dialog runs dismiss, which stops the request and clears isLoading.
			showProcessDialog(dismiss);
			customerSxQueryLogic.queryList(CreditserviceApp.http, curPage, pageSize, khhStr, xmStr);
			// A new query drops the row selection, so history needs a fresh click.
			selectFlg=0;
		}
	}
	/** 历史授信信息查询**/
	private void history() {
		if(selectFlg==0){
			showToast("请选中要查看的行");
		}else{
			customerSxQueryLogic.setData(mHandler);
			showProcessDialog(dismiss);
			// History always asks for page 1 with the list's page size, keyed by the selected
			// customer's number.
			customerSxQueryLogic.historyList(CreditserviceApp.http, 1, pageSize,selectModel.getKHH());
		}
	}
DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface arg0) {
			isLoading = false;
			customerSxQueryLogic.stopRequest();
		}
	};
	@SuppressWarnings("unchecked")
	@Override
	public void handleMsg(Message msg) {
		// Any reply, including errors, ends the pending page load.
		isLoading = false;
		switch (msg.what) {
		// 没有数据
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		// 异常返回
		case SuperMsgWhat.SYSMES:
			refreshcomplete();
			showToast(msg.obj + "");
			break;
		// 客户授信查询返回
		case RequestId.SXDC_KHSX_QUERY:
			// arg1 carries the result count; 0 shows 没有数据.
			if (msg.arg1 == 0) {
				showToast("没有数据");
				refreshcomplete();
				break;
			} else {
				List<CustomerSxQueryModel> queryList = (List<CustomerSxQueryModel>) msg.obj;
				if (CollectionUtils.isNotEmpty(queryList)) {
					if (curPage == 1) {
						isMore = true;
						// Fewer rows than pageSize marks the last page, e.g. 12 rows with pageSize
						// 20 sets isMore to false.
						if (msg.arg1 < pageSize) {
							isMore = false;
						}
						initDataPage(queryList);
					} else {
						if (msg.arg1 < pageSize) {
							isMore = false;
						}
						updateDataPage(queryList);
					}
				}else{
					showToast(msg.obj.toString());
				}
			}
			break;
		// 历史授信信息查询返回
		case RequestId.SXDC_KHSX_HISTORY:
			// The check uses the logic object's own historyList, but the rows passed to the next
			// screen come from msg.obj.
			if(CollectionUtils.isNotEmpty(customerSxQueryLogic.historyList)){
				Bundle bundle = new Bundle();
				// The list is stored as a Serializable under HISTORY inside a bundle under
				// HISTORY_BUNDLE, so the history screen must read both keys.
				bundle.putSerializable("HISTORY", (ArrayList)msg.obj);
				Intent intent = new Intent(CustomerSxQueryActivity.this, CustomerSxHistoryActivity.class);
				intent.putExtra("HISTORY_BUNDLE", bundle);
				startActivity(intent);
			}else{
				showToast(msg.obj.toString());
			}
			break;
		default:
			break;
		}
		// The base handler runs after every message and closes the loading dialog.
		super.handleMsg(msg);
	}
	/***
	 * 初始化第一页数据
	 * 
	 * @param queryList
	 */
	private void initDataPage(List<CustomerSxQueryModel> queryList) {
		curPage = 1;
		customerSxQueryAdapter.setLists(queryList);
	}

	/***
	 * 非第一页
	 * 
	 * @param queryList
	 */

	private void updateDataPage(List<CustomerSxQueryModel> queryList) {
		int i;
		// Appends the new page to the adapter's existing list in place, then passes that same list
		// back through setLists.
		for (i = 0; i < queryList.size(); i++) {
			customerSxQueryAdapter.getObjlist().add(queryList.get(i));
		}
		customerSxQueryAdapter.setLists(customerSxQueryAdapter.getObjlist());
		refreshcomplete();
	}

	/**
	 * Feeds each touch to the header's HorizontalScrollView and returns false, so the touched view
	 * still handles the event itself.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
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
}
