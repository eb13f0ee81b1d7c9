/*
 * Lists customers whose deposits dropped compared with last month. Rows can be filtered by name,
 * ID number and a handling status picked from a popup, and paging loads more rows when the list is
 * scrolled to the end. query() converts the status label into a code and asks
 * CustomerDDFromLastMonthLogic for one page. handleMsg then reads the rows from that logic's
 * queryList, either replacing the adapter's rows or appending to them. A tapped row can open a
 * reason form or a cash-flow analysis. When the reason form reports success, a delayed message to
 * myHandler reloads the first page.
 */
package com.evnora.phone.myclients.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerDDFromLastMonthAdapter;
import com.evnora.phone.myclients.logic.CustomerDDFromLastMonthLogic;
import com.evnora.phone.myclients.model.SyFundDescCustomerModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 存款下降客户(比上月)
 * 
 */
public class CustomerDDFromLastMonthActivity extends BaseActivity {
	private RelativeLayout relative1;// 一、页面控件
	private RelativeLayout relative2;
	private RelativeLayout relative3;
	private Button btn_query;
	private RelativeLayout btn_button;// 返回
	private TextView mainText;
	private TextView et_name;// 客户名称
	private TextView et_idCard;// 证件号
	private TextView tv_status;
	private Button btn_txyy;// 填写原因
	private Button btn_zjlxfx;// 资金流向分析
	private PullRefreshListView fromLastMonthListView;
	private CustomerDDFromLastMonthAdapter fromLastMonthAdapter;
	private List<String> list1;// 客户状态
	private SpinerPopWindow mSpinerPopWindow1;

	/**
	 * The logic is taken from its shared instance when the activity is created; query() registers
	 * mHandler with it before each request.
	 */
	private CustomerDDFromLastMonthLogic fromLastMonthLogic = CustomerDDFromLastMonthLogic
			.getInstance();// b.常用业务逻辑
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否正在加载下一页
	private String zjh = null;
	/**
	 * Adapter index of the last tapped row. It is only read when chooseflg is 1, and every query
	 * resets chooseflg to 0.
	 */
	private int chooseLine = 0;
	private int chooseflg = 0;

	/**
	 * Closing the progress dialog stops the request and clears isLoading, so loadMore can run
	 * again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			fromLastMonthLogic.stopRequest();
		}

	};

	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent 500 ms after the reason form returns; it reloads from page 1, so the new
			// handling status shows up.
			case 12306:
				curPage = 1;
				query();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_desc_cusbsy);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		stupView1();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:// 查询
			curPage = 1;
			query();
			break;
		case R.id.backButton:// 返回
			finish();
			break;
		case R.id.tv_status:// 选择状态
			showSpinWindow1();
			break;
		case R.id.btn_txyy:
			// Both row actions first check that a row is selected, and show a toast if none is.
			if (checkChooseLine()) {
				fillReason();
			}
			break;
		case R.id.btn_zjlxfx:
			if (checkChooseLine()) {
				cashFlow();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENT_CUSTOMERDDFROMLASTMONTH_QUERY:
			// On page 1 the rows replace the list and isMore is left as query set it. Later pages
			// compare arg1 with pageSize to decide whether paging should stop.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		default:
			break;
		}
		// Cleared for every message, so a failed or empty reply does not block later paging.
		isLoading = false;
		super.handleMsg(msg);
	}

	public void query() {
		List<SyFundDescCustomerModel> list = fromLastMonthAdapter.getList();
		// A first-page query resets isMore and clears the shown rows before the request goes out.
		if (curPage == 1) {
			isMore = true;
			if (CollectionUtils.isNotEmpty(list)) {
				list.clear();
				fromLastMonthAdapter.setLists(list);
			}
		}
		String name = et_name.getText().toString();
		String id = et_idCard.getText().toString();
		String status = tv_status.getText().toString();
		// Maps the status label to a request code: 全部 or 请选择 give no filter, 未处理 gives 1, 已处理
		// gives 3, and any other label gives 5.
		if (status.equals("全部") || status.equals("请选择")) {
			status = "";
		} else {
			if (status.equals("未处理")) {
				status = "1";
			} else if (status.equals("已处理")) {
				status = "3";
			} else {
				status = "5";
			}
		}
		fromLastMonthLogic.setData(mHandler);
		showProcessDialog(dismiss);
		fromLastMonthLogic.queryList(CreditserviceApp.http, curPage, pageSize,
				name, id, status);
		chooseflg = 0;
	}

	private void fillReason() {
		if (chooseflg == 1 && fromLastMonthAdapter.getList() != null) {
			// Rows already marked 已处理 are refused. For other rows the status text maps to a code,
			// where 待提交 gives 2 and unknown text gives 5, and request code 111 brings the form's
			// result back.
			if ("已处理".equals(fromLastMonthAdapter.getList().get(
					chooseLine).getZT())) {
				showToast("该客户存款下降已经处理过，请选择未处理客户！");
			} else {
				String code = fromLastMonthAdapter
						.getList().get(chooseLine).getCODE().toString();
				String ztStr = fromLastMonthAdapter
						.getList().get(chooseLine).getZT().toString();
				String zt = "1";
				if (ztStr.equals("未处理"))
					zt = "1";
				else if (ztStr.equals("待提交"))
					zt = "2";
				else if (ztStr.equals("已处理"))
					zt = "3";
				else
					zt = "5";
				Bundle bundle = new Bundle();
				bundle.putString("REASONCODE", code);
				bundle.putString("REASONZT", zt);
				bundle.putString("TABLE_NAME", "T_KHJL_CK_BSYZD_YYSM");
				Intent intent = new Intent(this, FundFillReasonActivity.class);
				intent.putExtra("BUNDLE", bundle);
				startActivityForResult(intent, 111);
			}
		}
	}

	private void cashFlow() {
		if (chooseflg == 1) {
			Intent intent = new Intent(this, FundCashFlowActivity.class);
			Bundle bundle = new Bundle();
			SyFundDescCustomerModel cust = fromLastMonthAdapter
					.getList().get(chooseLine);
			// The row's HKBH value is sent under the IDCARD key, together with the manager and
			// date fields and the reason table name.
			bundle.putString("IDCARD", cust.getHKBH());
			bundle.putString("KHJL", cust.getKHJL());
			bundle.putString("RQ", cust.getRQ());
			bundle.putString("TABLE_NAME", "T_KHJL_CK_BSYZD_YYSM");
			intent.putExtra("CASHFLOWBUND", bundle);
			startActivity(intent);
		} else {
			showToast("请选择具体客户");
		}
	}

	private void initView() {
		btn_button = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("存款下降客户(比上月)");
		et_name = (TextView) findViewById(R.id.et_mc);
		et_idCard = (TextView) findViewById(R.id.et_zjh);
		tv_status = (TextView) findViewById(R.id.tv_status);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_txyy = (Button) findViewById(R.id.btn_txyy);
		btn_zjlxfx = (Button) findViewById(R.id.btn_zjlxfx);
		relative1 = (RelativeLayout) findViewById(R.id.relative1);
		relative2 = (RelativeLayout) findViewById(R.id.relative2);
		relative3 = (RelativeLayout) findViewById(R.id.relative3);
		fromLastMonthListView = (PullRefreshListView) findViewById(R.id.funddescbsxListView);
		fromLastMonthListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshcomplete();
					}
				});
		fromLastMonthAdapter = new CustomerDDFromLastMonthAdapter(this);
		fromLastMonthListView.setAdapter(fromLastMonthAdapter);
		fromLastMonthListView.setNewScrollerListener(createScroller());
		// A tap stores the row's card number, index and selected flag, and highlights the row. The
		// tapped position is shifted down by one, so position 1 is adapter item 0.
		fromLastMonthListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				zjh = fromLastMonthAdapter.getList()
						.get(arg2 - 1).getCARD_NO();
				fromLastMonthAdapter.setLists(arg2 - 1);
				chooseLine = arg2 - 1;
				chooseflg = 1;
			}

		});
		tv_status.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_button.setOnClickListener(this);
		btn_txyy.setOnClickListener(this);
		btn_zjlxfx.setOnClickListener(this);
	}

	private void stupView1() {
		String[] names = getResources()
				.getStringArray(R.array.monthfundStatus);
		list1 = new ArrayList<String>();
		// The status choices come from the monthfundStatus array resource, and the popup is filled
		// with them.
		for (int i = 0; i < names.length; i++) {
			list1.add(names[i]);
		}
		// The label starts as 未处理, so a query run before the user picks a status filters by code
		// 1.
		tv_status.setText("未处理");
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						setClient1(pos);
					}
				});
	}

	private void refreshcomplete() {
		fromLastMonthListView.onRefreshComplete();
		fromLastMonthListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				// Once scrolling settles or flings while the last row is visible, the next page is
				// requested. Exceptions from loadMore are only printed.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						|| (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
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

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item: for example, first 15 plus 5
				// visible equals a total of 20.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		// Skipped while a page request is pending; isLoading is set here before the request and
		// cleared in handleMsg or on dialog dismissal.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			fromLastMonthListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	private void setClient1(int pos) {
		// Guards the popup position before the list lookup, then shows the chosen text as the
		// status label.
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			tv_status.setText(value);
		}
	}

	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow1.setWidth(tv_status.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_status);
	}

	private boolean checkChooseLine() {
		if (chooseflg == 0) {
			showToast("请选择具体客户");
			return false;
		} else {
			return true;
		}

	}

	private void updateDataPage() {
		// Rows of the latest page are read from the logic's queryList and appended to the
		// adapter's current rows.
		for (int i = 0; i < fromLastMonthLogic.queryList.size(); i++) {
			fromLastMonthAdapter.getList().add(fromLastMonthLogic.queryList.get(i));
		}
		fromLastMonthAdapter.setLists(fromLastMonthAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		// Hands the logic's queryList to the adapter as the new row set.
		curPage = 1;
		fromLastMonthAdapter.setLists(fromLastMonthLogic.queryList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 111 with result 0x001 from the reason form triggers the delayed reload.
		if (requestCode == 111 && resultCode == 0x001) {
			myHandler.sendEmptyMessageDelayed(12306, 500);
		}
	}

}
