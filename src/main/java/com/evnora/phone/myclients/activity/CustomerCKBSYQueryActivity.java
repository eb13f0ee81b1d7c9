/*
 * Runs the "deposit drop compared with last month" customer query screen. Both logic objects are
 * shared singletons. One loads the business unit, branch and account manager option lists and the
 * name-to-code maps; the other runs the paged customer query. Every reply comes back through
 * handleMsg keyed by RequestId. Choosing a unit or branch re-queries the level below. The query
 * button loads page 1, scrolling to the bottom loads further pages, and a selected row opens the
 * cash flow screen with that customer's data.
 */
package com.evnora.phone.myclients.activity;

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
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.CustomerCKBSYAdapter;
import com.evnora.phone.myclients.logic.CustomerCKBSYLogic;
import com.evnora.phone.myclients.logic.FundDescYytxqktjLogic;
import com.evnora.phone.myclients.model.CustomerBSYQueryModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 存款下降客户(比上月)查询
 */
public class CustomerCKBSYQueryActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_syb, tv_zh, tv_khjl, tv_zt, tv_rq1, tv_rq2, mainText;
	private EditText et_mc;
	private Button btn_query, btn_zjlxfx;
	private RelativeLayout back;
	private RelativeLayout mHead;
	private LinearLayout fragmentroot;
	private PullRefreshListView customerListView;
	private CustomerCKBSYAdapter customerCKBSYAdapter;
	private SelectBirthday birth;

	/**
	 * chooseLine is an index into the adapter's list. chooseflg is 1 only after a row click and is
	 * reset to 0 by every query, so a row chosen before reloading is never used.
	 */
	private int chooseLine = 0;
	private int chooseflg = 0;

	/**
	 * Paging state: curPage is 1-based, and isMore turns false once a later page returns fewer
	 * than pageSize rows.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否有查询请求尚未返回
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2, mSpinerPopWindow3, spinerStatus;
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();
	/**
	 * ztlist holds the status options, whose chosen text is sent as the status filter.
	 */
	private List<String> ztlist;

	private CustomerCKBSYLogic customerCKBSYLogic;
	private FundDescYytxqktjLogic logic;

	/**
	 * Closing the progress dialog cancels the customer query request and clears isLoading, so
	 * scrolling can start a new load afterwards.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			isLoading = false;
			customerCKBSYLogic.stopRequest();
		}
	};

	/**
	 * initData must run before initSelect, because initSelect calls into the logic singleton that
	 * initData stores.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_ckbsy_query);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initData();
		stupViewStatus();
		initSelect();
	}

	/** 事业部、支行、客户经理下拉初始数据 */
	private void initSelect() {
		// The reply arrives as RequestId.SELECT_QUERY, which fills the three cascading lists.
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		logic.requestSelectQuery(CreditserviceApp.http);
	}

	private void initLayout() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("存款下降客户(比上月)查询");

		tv_syb = (TextView) findViewById(R.id.tv_syb);// 事业部
		tv_zh = (TextView) findViewById(R.id.tv_zh);// 支行
		tv_khjl = (TextView) findViewById(R.id.tv_khjl);// 客户经理
		tv_zt = (TextView) findViewById(R.id.tv_zt);// 状态
		et_mc = (EditText) findViewById(R.id.et_mc);// 客户姓名
		tv_rq1 = (TextView) findViewById(R.id.tv_rq1);// 开始日期
		tv_rq2 = (TextView) findViewById(R.id.tv_rq2);// 终止日期
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_zjlxfx = (Button) findViewById(R.id.btn_zjlxfx);

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		// Head and list share one touch listener, so drags on either are forwarded to the head's
		// horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mHead.setBackgroundColor(this.getResources().getColor(R.color.whitbe));

		customerCKBSYAdapter = new CustomerCKBSYAdapter(this, mHead);
		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		customerListView.setAdapter(customerCKBSYAdapter);
		customerListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		customerListView.setCacheColorHint(0);
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh does not query again; it only ends the refresh indicator.
				refreshcomplete();
			}
		});
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> alv, View view, int pos, long id) {
				// The list position is one ahead of the adapter index, so position 1 maps to item
				// 0 of the adapter's list.
				customerCKBSYAdapter.setLists(pos - 1);
				chooseLine = pos - 1;// 选中行
				chooseflg = 1;
			}
		});

		tv_zt.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_zjlxfx.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_zh.setOnClickListener(this);
		tv_khjl.setOnClickListener(this);
		back.setOnClickListener(this);
		tv_rq1.setOnClickListener(this);
		tv_rq2.setOnClickListener(this);
	}

	/**
	 * 将表头与列表的触摸事件传递给表头的横向滚动视图
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		/**
		 * Each touch event is fed to the head's horizontalScrollView1, and returning false lets
		 * the touched view handle the same event normally.
		 */
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}

	public void initData() {
		// If either getInstance returns null, the field stays null and the later calls on it will
		// fail.
		if (CustomerCKBSYLogic.getInstance() != null) {
			customerCKBSYLogic = CustomerCKBSYLogic.getInstance();
		}
		if (FundDescYytxqktjLogic.getInstance() != null) {
			logic = FundDescYytxqktjLogic.getInstance();
		}
	}

	private void stupViewStatus() {
		String[] names = getResources().getStringArray(R.array.dxfundStatus);
		ztlist = new ArrayList<String>();
		for (int i = 0; i < names.length; i++) {
			ztlist.add(names[i]);
		}
		spinerStatus = new SpinerPopWindow(this);
		spinerStatus.refreshData(ztlist, 0);
		spinerStatus.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				// Positions outside the list are ignored, so the status text only ever takes a
				// value from the string array.
				if (pos >= 0 && pos < ztlist.size()) {
					tv_zt.setText(ztlist.get(pos));
				}
			}
		});
	}

	public void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// isLoadMoreFile records whether the last item was visible at the most recent scroll
			// callback.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A load starts only when scrolling settles or flings while the last row is
				// showing, not during a slow drag.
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
				// With first visible 15, 6 visible and 21 in total, 15 + 6 = 21, so the end has
				// been reached.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/**
	 * 加载分页数据
	 */
	protected void loadMore() {
		// While a request is in flight, further scroll triggers are ignored, so the same page is
		// not asked for twice.
		if (isLoading) {
			return;
		}
		if (isMore) {
			customerListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	private void query() {
		String rq1 = tv_rq1.getText().toString();
		String rq2 = tv_rq2.getText().toString();
		// Dates are "yyyy-MM-dd" with zero padding, so plain string comparison orders them
		// correctly, e.g. "2024-03-05" > "2024-02-28" rejects that pair. An empty date skips the
		// check.
		if (rq1.length() > 0 && rq2.length() > 0 && rq1.compareTo(rq2) > 0) {
			showToast("填写日期前者不能大于后者");
			return;
		}
		List<CustomerBSYQueryModel> list = customerCKBSYAdapter.getObjlist();
		// A page-1 query clears the rows already shown before the new result replaces them.
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			customerCKBSYAdapter.setLists(list);
		}
		// Display names are turned into codes through the logic maps; "全部" maps to "-1" once set
		// by setClient.
		String sybbh = logic.sybmap.get(tv_syb.getText().toString());
		String zhbh = logic.zhmap.get(tv_zh.getText().toString());
		String khjlbh = logic.khjlmap.get(tv_khjl.getText().toString());

		customerCKBSYLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// isLoading is set before the request, and handleMsg or the dismiss listener clears it
		// again.
		isLoading = true;
		try {
			customerCKBSYLogic.requestQueryCustomer(CreditserviceApp.http, curPage, pageSize, "", "",
					sybbh, zhbh, khjlbh, et_mc.getText().toString(), rq1, rq2, tv_zt.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any earlier row selection is cleared, because the list is about to change.
		chooseflg = 0;
	}

	/**
	 * 资金流向分析
	 */
	private void cashFlow() {
		if (chooseflg == 1) {
			// chooseLine indexes the adapter list as it is now, which is why chooseflg must still
			// be 1.
			CustomerBSYQueryModel cust = customerCKBSYAdapter.getObjlist().get(chooseLine);
			Bundle cashFlowBund = new Bundle();
			// The bundle carries HKBH under the key IDCARD, along with the manager, the date and a
			// fixed table name, for FundCashFlowActivity.
			cashFlowBund.putString("IDCARD", cust.getHKBH());
			cashFlowBund.putString("KHJL", cust.getKHJL());
			cashFlowBund.putString("RQ", cust.getRQ());
			cashFlowBund.putString("TABLE_NAME", "T_KHJL_CK_BSYZD_YYSM");
			Intent intent = new Intent(this, FundCashFlowActivity.class);
			intent.putExtra("CASHFLOWBUND", cashFlowBund);
			startActivity(intent);
		} else {
			showToast("请选择具体客户");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:// 查询
			// The query button always restarts paging at page 1 and allows more pages again.
			curPage = 1;
			isMore = true;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.tv_zt:
			// Each dropdown is sized to the width of the field it opens under.
			spinerStatus.setWidth(tv_zt.getWidth());
			spinerStatus.showAsDropDown(tv_zt);
			break;
		case R.id.btn_zjlxfx:// 资金流向分析
			cashFlow();
			break;
		case R.id.tv_syb:
			// The unit, branch and manager dropdowns are created only after the SELECT_QUERY reply
			// arrives.
			mSpinerPopWindow1.setWidth(tv_syb.getWidth());
			mSpinerPopWindow1.showAsDropDown(tv_syb);
			break;
		case R.id.tv_zh:
			mSpinerPopWindow2.setWidth(tv_zh.getWidth());
			mSpinerPopWindow2.showAsDropDown(tv_zh);
			break;
		case R.id.tv_khjl:
			mSpinerPopWindow3.setWidth(tv_khjl.getWidth());
			mSpinerPopWindow3.showAsDropDown(tv_khjl);
			break;
		case R.id.tv_rq1:
			showDate(tv_rq1);
			break;
		case R.id.tv_rq2:
			showDate(tv_rq2);
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// All three lists come from the initial reply. Each field shows the first entry of its
		// list, so each list must have at least one item.
		case RequestId.SELECT_QUERY:// 事业部、支行、客户经理
			list1 = logic.syblist;
			tv_syb.setText(list1.get(0));
			mSpinerPopWindow1 = newSpiner(list1, tv_syb, 1);
			setupZh();
			setupKhjl();
			break;
		// A new branch list rebuilds the branch dropdown and resets the manager text to the first
		// entry of logic.khjllist.
		case RequestId.ZH_SELECT_QUERY:// 支行
			setupZh();
			list3 = logic.khjllist;
			tv_khjl.setText(list3.get(0));
			break;
		case RequestId.KHJL_SELECT_QUERY:// 客户经理
			setupKhjl();
			break;
		case RequestId.MYCLIENT_CUSTOMERBSY_QUERY:// 查询结果
			// Page 1 replaces the rows; later pages are appended. For example, page 3 returning
			// arg1 = 7 (less than 20) sets isMore to false, and the next scroll to the end shows
			// the "finished" toast instead of querying.
			if (curPage == 1) {
				customerCKBSYAdapter.setLists(customerCKBSYLogic.communityList);
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				for (int i = 0; i < customerCKBSYLogic.communityList.size(); i++) {
					customerCKBSYAdapter.getObjlist().add(customerCKBSYLogic.communityList.get(i));
				}
				customerCKBSYAdapter.setLists(customerCKBSYAdapter.getObjlist());
				refreshcomplete();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		// A permission error closes the screen after the toast.
		case RequestId.SLECT_ERROR:
			showToast("你没有该模块操作权限！");
			finish();
			break;
		default:
			break;
		}
		// Every message clears isLoading, including messages this switch does not handle, before
		// the base class processes it.
		isLoading = false;
		super.handleMsg(msg);
	}

	private void setupZh() {
		list2 = logic.zhlist;
		tv_zh.setText(list2.get(0));
		mSpinerPopWindow2 = newSpiner(list2, tv_zh, 2);
	}

	private void setupKhjl() {
		list3 = logic.khjllist;
		tv_khjl.setText(list3.get(0));
		mSpinerPopWindow3 = newSpiner(list3, tv_khjl, 3);
	}

	/**
	 * level 1 is business unit, 2 is branch and 3 is account manager; the listener passes the
	 * level to setClient to decide what to refresh below.
	 */
	private SpinerPopWindow newSpiner(final List<String> list, final TextView view, final int level) {
		SpinerPopWindow pop = new SpinerPopWindow(this);
		pop.refreshData(list, 0);
		pop.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				if (pos >= 0 && pos < list.size()) {
					setClient(level, list.get(pos), view);
				}
			}
		});
		return pop;
	}

	/**
	 * 选择事业部后查询支行，选择支行后查询客户经理；选"全部"时下级只留"全部"
	 */
	private void setClient(int level, String value, TextView view) {
		view.setText(value);
		// Account manager is the last level, so choosing one only changes its own text.
		if (level == 3) {
			return;
		}
		// A specific value requests the next level from the server using its code. The reply comes
		// back as ZH_SELECT_QUERY or KHJL_SELECT_QUERY.
		if (!"全部".equals(value)) {
			logic.setHandler(mHandler);
			if (level == 1) {
				logic.queryZhList(CreditserviceApp.http, logic.sybmap.get(value));
			} else {
				logic.queryKhjlList(CreditserviceApp.http, logic.zhmap.get(value));
			}
		} else {
			// Choosing "全部" needs no request. The lower lists are reset locally to the single
			// entry "全部" with code "-1", and choosing it at unit level resets both branch and
			// manager.
			if (level == 1) {
				logic.zhmap.clear();
				logic.zhlist.clear();
				logic.zhmap.put("全部", "-1");
				logic.zhlist.add("全部");
				tv_zh.setText(logic.zhlist.get(0));
			}
			logic.khjlmap.clear();
			logic.khjllist.clear();
			logic.khjlmap.put("全部", "-1");
			logic.khjllist.add("全部");
			tv_khjl.setText(logic.khjllist.get(0));
		}
	}

	private void showDate(final TextView view) {
		// A new popup is created for each tap, starting at today's date.
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String ages) {
				// Only a completed choice (pos 1) sets the text; cancelling leaves the field
				// unchanged.
				if (pos == 1) {
					view.setText(ages + "");
				}
			}
		});
	}
}
