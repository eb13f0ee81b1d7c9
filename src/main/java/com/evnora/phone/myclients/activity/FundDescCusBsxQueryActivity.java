/*
 * Lets a user filter customers by three cascading dropdowns (tv_syb, tv_zh, tv_khjl), a status, a
 * name and a date range, then page through the results and open a cash-flow screen for one chosen
 * row. On create it fetches the dropdown options through FundDescYytxqktjLogic. Replies from both
 * logic objects arrive as messages in handleMsg, which rebuilds the popups or fills the adapter. A
 * search starts at page 1, and scrolling to the bottom asks FundDescCusBsxLogic for the next page
 * with the same filters read back from the views. isLoading is set before each scroll-triggered
 * request and cleared in handleMsg or when the progress dialog is dismissed.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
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
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.FundDescCusBsxQueryAdapter;
import com.evnora.phone.myclients.logic.FundDescCusBsxLogic;
import com.evnora.phone.myclients.logic.FundDescYytxqktjLogic;
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every clickable view registers this activity as its listener, so all clicks go through onClick
 * and are told apart by view id.
 */
public class FundDescCusBsxQueryActivity extends BaseActivity {
	private TextView tv_syb, tv_zh, tv_khjl, tv_zt, tv_rq1, tv_rq2, mainText;
	private EditText et_mc;
	private Button btn_query, btn_zjlxfx;
	private PullRefreshListView funddescqueryListView;

	/**
	 * Card number of the row last tapped in the list.
	 */
	private String zjh = null;
	/**
	 * Adapter index of the tapped row, and the index cashFlow reads. The list reports positions
	 * one higher than adapter indexes, so tapping position 3 stores 2.
	 */
	private int chooseLine = 0;
	/**
	 * Set to 1 when a row is tapped and reset to 0 by every query, so an index from an earlier
	 * result set is not passed on by the cash-flow button.
	 */
	private int chooseflg = 0;
	/**
	 * Ids looked up in the logic maps for the chosen syb and zh, sent when requesting the next
	 * dropdown level.
	 */
	private String sybId, zhId;

	/**
	 * Pages are 1-based with 20 rows each. isMore is cleared by a short later page and set again by a new search.
	 */
	private int pageSize = 20;
	/**
	 * Page being requested; query treats 1 as a fresh search and clears the list first.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否正在加载下一页
	/**
	 * The first three popups stay null until their option lists arrive with at least one entry;
	 * the show methods return early while they are null.
	 */
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2, mSpinerPopWindow3, spinerStatus;
	/** 封装各种类型列表 */
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();
	/**
	 * Status labels read from the dxfundStatus array by stupViewStatus.
	 */
	private List<String> ztlist;

	private RelativeLayout back;
	/**
	 * Runs the customer search and holds the rows of the latest page in communityQueryList.
	 */
	private FundDescCusBsxLogic fundDescCusBsxLogic;
	/**
	 * Loads the dropdown options and keeps the label lists plus the label-to-id maps (sybmap,
	 * zhmap, khjlmap) that query and the setClient methods read.
	 */
	private FundDescYytxqktjLogic logic;
	private FundDescCusBsxQueryAdapter fundDescCusBsxAdapter;
	private LinearLayout fragmentroot;
	private SelectBirthday birth;

	/**
	 * Cancelling the progress dialog stops the running search and clears isLoading, so a cancelled
	 * page load does not leave loadMore blocked.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			isLoading = false;
			fundDescCusBsxLogic.stopRequest();
		}
	};

	/**
	 * initData must fetch the logic singletons before initSelect uses logic.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fund_desc_cusquery);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initData();
		stupViewStatus();
		initSelect();
	}

	/** 存款下降客户（比上旬）查询初始查询条件，初始化数据 */
	private void initSelect() {
		// Routes the option-list reply to this activity's handler, where SELECT_QUERY is handled
		// by setupViews.
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		logic.requestSelectQuery(CreditserviceApp.http);
	}

	@SuppressLint("CutPasteId")
	private void initLayout() {

		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);

		back = (RelativeLayout) findViewById(R.id.backButton);

		mainText = (TextView) findViewById(R.id.mainText);

		mainText.setText("存款下降客户(比上旬)查询");

		tv_syb = (TextView) findViewById(R.id.tv_syb);// 事引部
		tv_zh = (TextView) findViewById(R.id.tv_zh);// 组号
		tv_khjl = (TextView) findViewById(R.id.tv_khjl);// 客户经理
		tv_zt = (TextView) findViewById(R.id.tv_zt);// 状态
		et_mc = (EditText) findViewById(R.id.et_mc);// 名称
		tv_rq1 = (TextView) findViewById(R.id.tv_rq1);// 开始日期
		tv_rq2 = (TextView) findViewById(R.id.tv_rq2);// 终止日期

		btn_query = (Button) findViewById(R.id.btn_query);
		btn_zjlxfx = (Button) findViewById(R.id.btn_zjlxfx);
		funddescqueryListView = (PullRefreshListView) findViewById(R.id.funddescqueryListView);

		// Pulling down only ends the refresh animation; it does not reload any data.
		funddescqueryListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		fundDescCusBsxAdapter = new FundDescCusBsxQueryAdapter(FundDescCusBsxQueryActivity.this);
		funddescqueryListView.setAdapter(fundDescCusBsxAdapter);
		funddescqueryListView.setNewScrollerListener(createScroller());
		// Positions reported here are one past adapter indexes, so pos - 1 is used throughout;
		// tapping position 1 selects row 0.
		funddescqueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> alv, View view, int pos, long id) {
				// 选中某一条数据时调用方法
				zjh = fundDescCusBsxAdapter.getList().get(pos - 1).getCARD_NO();
				fundDescCusBsxAdapter.setLists(pos - 1);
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

	public void initData() {
		// Each field is assigned only when its singleton exists; the rest of the class calls them
		// without checking.
		if (FundDescCusBsxLogic.getInstance() != null) {
			fundDescCusBsxLogic = FundDescCusBsxLogic.getInstance();
		}

		if (FundDescYytxqktjLogic.getInstance() != null) {
			logic = FundDescYytxqktjLogic.getInstance();
		}
	}

	/**
	 * Picking a status copies its label into tv_zt, and query maps that label to a status code.
	 */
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
				setClientStatus(pos);
			}
		});
	}

	private void setClientStatus(int pos) {
		if (pos >= 0 && pos <= ztlist.size()) {
			String value = ztlist.get(pos);
			tv_zt.setText(value);
		}
	}

	/**
	 * 显示状态下拉框
	 */
	private void showSpinStatus() {
		Log.e("1", "showSpinStatus");
		spinerStatus.setWidth(tv_zt.getWidth());
		spinerStatus.showAsDropDown(tv_zt);
	}

	/**
	 * 刷新完成
	 */
	public void refreshcomplete() {
		funddescqueryListView.onRefreshComplete();
		funddescqueryListView.showLoadFinish();
	}

	/**
	 * newScroll records whether the last item is visible. For example, 15 items above the view
	 * plus 6 visible equals 21 in total, so the flag is true. newScrollChanged then loads the next
	 * page when the scroll state becomes idle or fling while that flag is set.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				/**
				 * 停止滚动或惯性滑动时
				 */
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					// 判断滚动到底部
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
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/**
	 * 加载分页数据
	 * 
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		// Skips the call while a page request is pending. The flag is cleared in handleMsg or by
		// dismissing the dialog.
		if (isLoading) {
			return;
		}
		// isMore becomes false once a later page returns fewer than pageSize rows. After that,
		// scrolling only shows the end-of-data toast.
		if (isMore) {
			isLoading = true;
			funddescqueryListView.showLoading();
			// Advanced before query so the request asks for the following page; after page 1 this
			// requests page 2.
			curPage++;// 加载分页数据
			query();
		} else {// 没有更多数据
			showToast("数据加载完成！");
			refreshcomplete();
		} 
	}


	private void query() throws UnsupportedEncodingException, JSONException {
		List<FundDescCustomerQueryModel> list = fundDescCusBsxAdapter.getList();
		// Page 1 means a new search, so the old rows are cleared before the request. Later pages
		// keep them and append.
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			fundDescCusBsxAdapter.setLists(list);
		}

		// Displayed labels are turned into ids through the logic maps; an empty label leaves its
		// id null.
		String sybstr = tv_syb.getText().toString();
		String zhstr = tv_zh.getText().toString();
		String khjlstr = tv_khjl.getText().toString();
		String sybbh = null, khjlbh = null, zhbh = null;
		if (sybstr != null && sybstr != "" && sybstr.length() > 0) {
			sybbh = logic.sybmap.get(sybstr);
		}
		if (zhstr != null && zhstr != "" && zhstr.length() > 0) {
			zhbh = logic.zhmap.get(zhstr);
		}
		if (khjlstr != null && khjlstr != "" && khjlstr.length() > 0) {
			khjlbh = logic.khjlmap.get(khjlstr);
		}

		String name = et_mc.getText().toString();
		// Maps the status label to a code: 全部 sends an empty string, 未处理 sends 1, 待提交 sends 2, and
		// any other label sends 3.
		String status = tv_zt.getText().toString();
		if (status.equals("全部")) {
			status ="";
		} else if (status.equals("未处理")) {
			status = "1";
		} else if (status.equals("待提交")) {
			status = "2";
		} else {
			status = "3";
		}
		String rq1 = tv_rq1.getText().toString();
		String rq2 = tv_rq2.getText().toString();

		// The reply is handled in handleMsg under FUNDDESCCUSTOMER_BSX_QUERY.
		fundDescCusBsxLogic.setData(mHandler);
		showProcessDialog(dismiss);
		fundDescCusBsxLogic.requestBsxQuery(CreditserviceApp.http, curPage, pageSize, sybbh, zhbh, khjlbh, name, status,
								rq1, rq2);
		// Any earlier row selection is dropped because the row indexes are about to change.
		chooseflg = 0;
	}

	/**
	 * 判断是否选中具体客户
	 * 
	 * @return
	 */
	private boolean checkChooseLine() {
		boolean result = true;
		if (chooseflg == 0) {
			showToast("请选择具体客户");
			return false;
		}
		return result;
	}

	/**
	 * 资金流向分析
	 */
	private void cashFlow() {
		if (chooseflg == 1) {
			Bundle cashFlowBund = new Bundle();
			cashFlowBund.putString("IDCARD", fundDescCusBsxAdapter.getList().get(chooseLine).getHKBH());
			cashFlowBund.putString("KHJL", fundDescCusBsxAdapter.getList().get(chooseLine).getKHJL());
			cashFlowBund.putString("RQ", fundDescCusBsxAdapter.getList().get(chooseLine).getRQ());
			cashFlowBund.putString("TABLE_NAME", "T_KHJL_CK_BSXZD_YYSM");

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
			try {
				// A new search resets paging: it starts again at page 1 and allows more pages.
				curPage = 1;
				isMore = true;
				query();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.tv_zt:
			showSpinStatus();
			break;
		case R.id.btn_zjlxfx:// 资金流向分析
			if (checkChooseLine()) {
				cashFlow();
			}
			break;
		case R.id.tv_syb:
			showSpinWindow1();
			break;
		case R.id.tv_zh:
			showSpinWindow2();
			break;
		case R.id.tv_khjl:
			showSpinWindow3();
			break;
		case R.id.tv_rq1:
			showStartDate();
			break;
		case R.id.tv_rq2:
			showEndDate();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		/** 事引部下拉选择框加载 */
		case RequestId.SELECT_QUERY:
			setupViews();
			break;
		case RequestId.ZH_SELECT_QUERY: // 客经理获取分行数据
			setupViews2();
			break;
		case RequestId.KHJL_SELECT_QUERY: // 客经理获取组数据
			setupViews3();
			break;
		/** 查询结果 */
		case RequestId.FUNDDESCCUSTOMER_BSX_QUERY:
			// Page 1 replaces the adapter contents. A later page is appended, and if its arg1
			// count is below pageSize (for example 7 rows against 20), isMore turns false.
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
		// Without permission for this module, the screen closes.
		case RequestId.SLECT_ERROR:
			showToast("你没有该模块操作权限！");
			finish();
			break;
		default:
			break;
		}
		// Every message, matched or not, clears isLoading so the next scroll can load again.
		isLoading = false;
		super.handleMsg(msg);
	}

	/**
	 * 事引部下拉选择框加载数据
	 */
	private void setupViews() {

		// The initial reply fills all three levels at once. Each non-empty list shows its first
		// entry and gets a new popup whose selection goes to the matching setClient method.
		list1 = logic.syblist;
		list2 = logic.zhlist;
		list3 = logic.khjllist;

		if (list1 != null && list1.size() != 0) {// 判断list1是否为空，不为空给相应字段填入值
			tv_syb.setText(list1.get(0));
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow1.refreshData(list1, 0);
			mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				public void onItemClick(int pos) {
					setClient1(pos);
				}
			});
		}

		if (list2 != null && list2.size() != 0) {// 判断list2是否为空，不为空给相应字段填入值
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				public void onItemClick(int pos) {
					setClient2(pos);
				}
			});
		}
		if (list3 != null && list3.size() != 0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				public void onItemClick(int pos) {
					setClient3(pos);
				}
			});

		}
	}

	/**
	 * 客经理获取分行数据
	 */
	private void setupViews2() {

		// Reply to a syb change: rebuilds the zh popup and resets the khjl label to the first
		// entry of logic.khjllist.
		list2 = logic.zhlist;

		if (list2 != null && list2.size() != 0) {// 判断list2是否为空，不为空给相应字段填入值
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				public void onItemClick(int pos) {
					setClient2(pos);
				}
			});
		}

		list3 = logic.khjllist;
		tv_khjl.setText(list3.get(0));// 客户经理

	}

	/**
	 * 客经理获取组数据
	 */
	private void setupViews3() {

		// Reply to a zh change: rebuilds the khjl popup and shows its first entry.
		list3 = logic.khjllist;

		if (list3 != null && list3.size() != 0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				public void onItemClick(int pos) {
					setClient3(pos);
				}
			});

		}
	}

	private void setClient1(int pos) {
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			tv_syb.setText(value);

			// A specific syb asks the server for its zh list, and the reply goes to setupViews2.
			// Choosing 全部 instead resets zh and khjl locally to a single 全部 entry with id -1, and
			// sends no request.
			if (!"全部".equals(value)) {
				sybId = logic.sybmap.get(value);
				logic.setHandler(mHandler);
				logic.queryZhList(CreditserviceApp.http, sybId);

			} else {
				logic.zhmap.clear();
				logic.zhlist.clear();
				logic.zhmap.put("全部", "-1");// 组
				logic.zhlist.add("全部");
				tv_zh.setText(logic.zhlist.get(0));

				logic.khjlmap.clear();
				logic.khjllist.clear();
				logic.khjlmap.put("全部", "-1");// 客户经理
				logic.khjllist.add("全部");
				tv_khjl.setText(logic.khjllist.get(0));
			}
		}
	}

	private void setClient2(int pos) {
		if (pos >= 0 && pos <= list2.size()) {
			String value = list2.get(pos);

			tv_zh.setText(value);

			// The same cascade one level down: a specific zh fetches its khjl list, while 全部
			// resets khjl locally to 全部 with id -1.
			if (!"全部".equals(value)) {
				zhId = logic.zhmap.get(value);
				logic.setHandler(mHandler);
				logic.queryKhjlList(CreditserviceApp.http, zhId);
			} else {
				logic.khjlmap.clear();
				logic.khjllist.clear();
				logic.khjlmap.put("全部", "-1");// 客户经理
				logic.khjllist.add("全部");
				tv_khjl.setText(logic.khjllist.get(0));
			}
		}
	}

	private void setClient3(int pos) {
		if (pos >= 0 && pos <= list3.size()) {
			String value = list3.get(pos);
			tv_khjl.setText(value);
		}
	}

	private void updateDataPage() {
		// Appends the new page's rows to the adapter's current list, then hands that list back so
		// the view redraws.
		for (int i = 0; i < fundDescCusBsxLogic.communityQueryList.size(); i++) {
			fundDescCusBsxAdapter.getList().add(fundDescCusBsxLogic.communityQueryList.get(i));
		}
		fundDescCusBsxAdapter.setLists(fundDescCusBsxAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		// Replaces the adapter contents with page one's rows taken directly from the logic's list.
		curPage = 1;
		fundDescCusBsxAdapter.setLists(fundDescCusBsxLogic.communityQueryList);
	}

	/**
	 * 显示日期选择器1
	 */
	private void showStartDate() {
		// A new picker is built each time it opens. Only a callback with pos 1 writes the value
		// into tv_rq1, which query sends as the start date.
		birth = new SelectBirthday(FundDescCusBsxQueryActivity.this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			public void onCompleteClick(int pos, String ages) {

				if (pos == 1) {
					tv_rq1.setText(ages + "");
				}
			}
		});
	}

	/**
	 * 显示日期选择器2
	 */
	private void showEndDate() {
		// Works like showStartDate but fills tv_rq2, which query sends as the end date.
		birth = new SelectBirthday(FundDescCusBsxQueryActivity.this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String ages) {

				if (pos == 1) {
					tv_rq2.setText(ages + "");
				}
			}
		});
	}

	/**
	 * 显示下拉框,分行
	 */
	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		// Taps do nothing until the syb options have arrived and created this popup.
		if (mSpinerPopWindow1 == null) {
			return;
		}
		mSpinerPopWindow1.setWidth(tv_syb.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_syb);
	}

	/**
	 * 显示下拉框--组
	 */
	private void showSpinWindow2() {
		Log.e("2", "showSpinWindow");
		// Taps do nothing until a zh list with entries has created this popup.
		if (mSpinerPopWindow2 == null) {
			return;
		}
		mSpinerPopWindow2.setWidth(tv_zh.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_zh);
	}

	/**
	 * 显示下拉框--客户经理
	 */
	private void showSpinWindow3() {
		Log.e("3", "showSpinWindow");
		// Taps do nothing until a khjl list with entries has created this popup.
		if (mSpinerPopWindow3 == null) {
			return;
		}
		mSpinerPopWindow3.setWidth(tv_khjl.getWidth());
		mSpinerPopWindow3.showAsDropDown(tv_khjl);
	}
}
