/*
 * Shows daily performance figures with pickers for division, branch, account manager and date,
 * plus totals and a paged pull-refresh list. Requests go through the shared query logic object,
 * and its replies arrive as messages in handleMsg, which fills pickers, totals and rows from that
 * object's fields. Picking a specific division or branch requests the next level's options.
 * Queries carry a page number and size: page 1 replaces the rows, later pages append. The
 * isLoading and isMore flags gate scroll-triggered loading, and a double-tap on a row opens a
 * detail screen.
 */
package com.evnora.phone.fullmarketing.activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceDayQueryAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceSituationQueryLogic;
import com.evnora.phone.fullmarketing.model.PerformanceQueryModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 每天绩效情况
 */
@SuppressLint("ValidFragment")
public class PerformanceSituationActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Shared query object; after each handler message the activity reads its option lists,
	 * name-to-id maps, page rows and totals.
	 */
	private PerformanceSituationQueryLogic logic;
	private TextView mainText;

	private LinearLayout liner1;
	private TextView yxjs_hj,rjje_hj,sjje_hj;//有效件数合计，日均余额合计，实际借款金额合计
	private Button queryButton;// 查询按钮
	private RelativeLayout backBt;// 返回按钮
	private RelativeLayout fragmentroot;// 日期弹出控件的依附布局

	private TextView tv_syb;
	private TextView tv_zh;
	private TextView tv_khjl;
	private TextView jxdate;//绩效日期

	private SpinerPopWindow mSpinerPopWindow1;// 事业部
	private SpinerPopWindow mSpinerPopWindow2;// 支行
	private SpinerPopWindow mSpinerPopWindow3;// 客户经理

	private SelectBirthday birth;// 日期弹出控件
	/**
	 * These are pointed at the logic's option lists in setupViews and its variants, and
	 * setClient1-3 read the picked entry from them by popup position.
	 */
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();

	/**
	 * sybId and zhId hold the ids of the last chosen division and branch, used to request the next
	 * level's options; YGH holds the last double-tapped row's value.
	 */
	private String sybId, zhId, YGH = null;
	
	/**
	 * Sent with every query; on a later page, a reply with fewer rows than this in msg.arg1 marks
	 * the end of the data.
	 */
	private int pageSize = 20;
	private int curPage_query = 1;//初始页
	/**
	 * When false, loadMore shows a finished toast instead of requesting. The query button sets it
	 * back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set just before a page request and cleared after any handled message or when the progress
	 * dialog is dismissed; loadMore returns while it is true.
	 */
	private boolean isLoading = false;
	/**
	 * While 1, query() empties the adapter's current rows before requesting; loadMore sets it to 0
	 * so appended pages keep earlier rows.
	 */
	private int queryflg = 1;
    
	/**
	 * The last two row-click times in milliseconds, compared to tell a double-tap from a single
	 * tap.
	 */
	private long firstClick;
	private long secondClick;
	private PerformanceDayQueryAdapter performanceQueryAdapter;
	private PullRefreshListView performanceSituationListView;
	
	/**
	 * Given to every progress dialog, so closing the dialog cancels the running request and lets
	 * paging start again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			logic.stopRequest();
			isLoading = false;
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarket_performancesituationmain);
		ExitAppUtils.getInstance().addActivity(this);
		initSelect();
		initView();
		initData();
		changePicImage();
	}
	
	private void initSelect() {
		// Registers mHandler so the options reply reaches handleMsg, and keeps a progress dialog
		// up until then.
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		logic.requestSelectQuery(CreditserviceApp.http);
	}

	private void changePicImage() {
		// 绩效情况
		changePicImage_login(queryButton);
	}

	private void initView() {
		fragmentroot = (RelativeLayout) findViewById(R.id.fragmentroot);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("每天绩效情况");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		tv_syb = (TextView) this.findViewById(R.id.busdepartment);
		tv_zh = (TextView) this.findViewById(R.id.branchText);
		tv_khjl = (TextView) this.findViewById(R.id.yghText);
		jxdate=(TextView) this.findViewById(R.id.jxdate);
		queryButton = (Button) findViewById(R.id.queryButton);
		yxjs_hj=(TextView) this.findViewById(R.id.yxjs_hj);
		rjje_hj=(TextView) this.findViewById(R.id.rjje_hj);
		sjje_hj=(TextView) this.findViewById(R.id.sjje_hj);
		liner1 = (LinearLayout) this.findViewById(R.id.liner1);
		performanceSituationListView = (PullRefreshListView)this.findViewById(R.id.performanceListView);
		performanceSituationListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// 在此实现刷新
				refreshcomplete();
			}
		});
		performanceQueryAdapter = new PerformanceDayQueryAdapter(this);
		performanceSituationListView.setAdapter(performanceQueryAdapter);
		performanceSituationListView.setNewScrollerListener(createScroller());
		performanceSituationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Shift the timestamps on each tap. Taps at 5000 and 5600 ms differ by 600, which
				// is under 1000, so the detail screen opens; a lone tap only records its time.
				firstClick = secondClick;
				secondClick = System.currentTimeMillis();
				// 两次点击间隔小于1秒视为双击
				if ((secondClick - firstClick) < 1000) {
					// The list position runs one ahead of the adapter index, so the row read is
					// position - 1.
					performanceQueryAdapter.setLists(position - 1);
					// The row's YGH and the current date text travel to the detail screen as the
					// "YGH" and "JXRQ" extras.
					YGH=performanceQueryAdapter.getList().get(position-1).getYGH().toString();
					String jxrq=jxdate.getText().toString();
					Intent intent=new Intent();
					Bundle bundle=new Bundle();
					bundle.putString("YGH", YGH);
					bundle.putString("JXRQ", jxrq);
					intent.putExtras(bundle);
					intent.setClass(PerformanceSituationActivity.this,CustomerConditionYActivity.class);
					PerformanceSituationActivity.this.startActivity(intent);
				}
			}
		});
		backBt.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_zh.setOnClickListener(this);
		tv_khjl.setOnClickListener(this);
		jxdate.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Takes the singleton only when it exists, so logic keeps its previous value otherwise.
		if (PerformanceSituationQueryLogic.getInstance() != null) {
			logic = PerformanceSituationQueryLogic.getInstance();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton://查询按钮
			// A fresh query always starts at page 1 with paging enabled again.
			curPage_query = 1;//第1页
			isMore = true;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.jxdate:// 业务日期
			showDate();
			break;
			
		case R.id.busdepartment:// 事业部
			showSpinWindow1();
			break;
		case R.id.branchText:// 支行
			showSpinWindow2();
			break;
		case R.id.yghText:// 客户经理
			showSpinWindow3();
			break;
		default:
			break;
		}
	}

	/***
	 * 显示下拉列表
	 */
	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		// The popup stays null until an options reply with a non-empty list builds it, so taps
		// before that do nothing. Its width is set to the label's width so the dropdown lines up
		// under it.
		if (mSpinerPopWindow1 == null) {
			return;
		}
		mSpinerPopWindow1.setWidth(tv_syb.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_syb);
	}

	/***
	 * 显示下拉列表
	 */
	private void showSpinWindow2() {
		Log.e("2", "showSpinWindow");
		// Same null guard as the division picker; this popup is rebuilt on every branch options
		// reply.
		if (mSpinerPopWindow2 == null) {
			return;
		}
		mSpinerPopWindow2.setWidth(tv_zh.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_zh);
	}

	/***
	 * 显示下拉列表
	 */
	private void showSpinWindow3() {
		Log.e("3", "showSpinWindow");
		// Same null guard; this popup is rebuilt whenever a manager options reply arrives.
		if (mSpinerPopWindow3 == null) {
			return;
		}
		mSpinerPopWindow3.setWidth(tv_khjl.getWidth());
		mSpinerPopWindow3.showAsDropDown(tv_khjl);
	}

	/**
	 * 展示业务日期
	 */
	private void showDate() {
		// 查询日期展示控件
		birth = new SelectBirthday(this);
		// 控制其显示位置
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		// 添加选择监听
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				// Only pos 1 writes the picked date; any other value leaves the label unchanged.
				if (pos == 1) {
					jxdate.setText(date + "");
				}
			}
		});
	}
	/**
	 * 进行查询
	 */
	public void query() {
		// Clears the rows already shown so a new first page is not mixed with results from an
		// older query.
		if(queryflg == 1){
			List<PerformanceQueryModel> list=performanceQueryAdapter.getList();
			if(list!=null && list.size()>0){
				list.clear();
				performanceQueryAdapter.setLists(list);
			}
		}
		// Each label is turned into an id through the logic's maps. A label missing from a map
		// gives a null id; "全部" gives "-1" after a reset in setClient1 or setClient2.
		String sybs = tv_syb.getText().toString(), zhs = tv_zh.getText()
				.toString(), khjls = tv_khjl.getText().toString();
		String sybbh = null, zhbh = null, khjlbh = null;
		if ((null != sybs) && (sybs != "") && (sybs.length() > 0))
			sybbh = logic.sybmap.get(sybs);
		if ((null != zhs) && (zhs != "") && (zhs.length() > 0))
			zhbh = logic.zhmap.get(zhs);
		if ((null != khjls) && (khjls != "") && (khjls.length() > 0))
			khjlbh = logic.khjlmap.get(khjls);
		String jxrq=jxdate.getText().toString();
		// With no date chosen the query stops here with a toast, and no request is sent.
		if(jxrq.equals("") || StringUtils.isEmpty(jxrq)){
			showToast("请选择日期");
			return;
		}
		
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		isLoading = true;
		// Sends the current page, the page size, the three ids (any of which may be null) and the
		// date.
		logic.requestPerformanceStuationQuery(CreditserviceApp.http,curPage_query,pageSize,sybbh,zhbh,khjlbh,jxrq);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// No rows: end the refresh indicators and blank the three totals.
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			yxjs_hj.setText("");
			rjje_hj.setText("");
			sjje_hj.setText("");
			showToast("没有数据了！");
			break;
		// 应该请求授权
		case RequestId.SLECT_ERROR:
			// A permission error closes the screen.
			showToast("你没有该模块操作权限！");
			finish();
			break;
		case SuperMsgWhat.SYSTEMERROR:
			refreshcomplete();
			showToast(msg.obj.toString());
			break;
			
		case RequestId.FULLMARKET_PERSITUATION_BUSDEPART:// 查询所有的事业部
			setupViews();
			break;

		case RequestId.FULLMARKET_PERSITUATION_BRANCH:// 查询所有的支行
			setupViews2();
			break;
		case RequestId.FULLMARKET_PERSITUATION_EMPNO:// 查询所有的客户经理
			setupViews3();
			break;
		case RequestId.FULLMARKET_PERSITUATION:// 查询合计各项数（有效件数、日均余额等）
			// Totals are refreshed on every page. For example, page 3 returning 12 rows gives 12 <
			// 20, so isMore becomes false and the rows are still appended.
			yxjs_hj.setText(logic.modelObject_hj.getYXJS_HJ() + "");
			rjje_hj.setText(logic.modelObject_hj.getDYRJYE_HJ() + "");
			sjje_hj.setText(logic.modelObject_hj.getJE_HJ() + "");
			if (curPage_query == 1) {
				initDataPage();//第一页初始化列表
			} else {
				if(msg.arg1<pageSize){
					isMore = false;//为最后一页,则标记已经是最后一页
				}
				updateDataPage();//其它页,追加内容
			}
			break;
		}
		// Cleared for every message, including ids the switch does not match.
		isLoading = false;
		super.handleMsg(msg);
	}

	private void setupViews() {
		// The first options reply fills all three levels. Each non-empty list shows its first
		// entry as the default and gets a popup whose selection calls the matching setClient
		// method.
		list1 = logic.syblist;
		list2 = logic.zhlist;
		list3 = logic.khjllist;
		if (null != list1 && list1.size() != 0) {
			tv_syb.setText(list1.get(0));
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow1.refreshData(list1, 0);
			mSpinerPopWindow1
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							setClient1(pos);
						}
					});
		}
		if (null != list2 && list2.size() != 0) {
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							setClient2(pos);
						}
					});
		}
		if (null != list3 && list3.size() != 0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							setClient3(pos);
						}
					});
		}
	}

	private void setupViews2() {
		// A branch reply rebuilds the branch popup and resets the manager label to the first entry
		// of the logic's manager list.
		list2 = logic.zhlist;
		if (null != list2 && list2.size() != 0) {
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							setClient2(pos);
						}
					});
		}
		list3 = logic.khjllist;
		tv_khjl.setText(list3.get(0));
	}

	private void setupViews3() {
		// A manager reply rebuilds only the manager popup and label.
		list3 = logic.khjllist;
		if (null != list3 && list3.size() != 0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							setClient3(pos);
						}
					});
		}
	}

	private void setClient1(int pos) {
		// A specific division requests its branches, and the reply comes back through handleMsg.
		// "全部" makes no request and resets branch and manager to a single "全部" entry mapped to
		// "-1".
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			tv_syb.setText(value);
			if (!"全部".equals(value)) {
				sybId = logic.sybmap.get(value);
				logic.setHandler(mHandler);
				logic.queryZhList(CreditserviceApp.http, sybId);
			} else {
				logic.zhmap.clear();
				logic.zhlist.clear();
				logic.zhmap.put("全部", "-1");
				logic.zhlist.add("全部");
				tv_zh.setText(logic.zhlist.get(0));
				
				logic.khjlmap.clear();
				logic.khjllist.clear();
				logic.khjlmap.put("全部", "-1");
				logic.khjllist.add("全部");
				tv_khjl.setText(logic.khjllist.get(0));
			}
		}
	}

	private void setClient2(int pos) {
		// A specific branch requests its managers. "全部" resets only the manager level to the
		// single "全部" entry.
		if (pos >= 0 && pos <= list2.size()) {
			String value = list2.get(pos);
			tv_zh.setText(value);
			if (!"全部".equals(value)) {
				zhId = logic.zhmap.get(value);
				logic.setHandler(mHandler);
				logic.queryKhjlList(CreditserviceApp.http, zhId);
			} else {
				logic.khjlmap.clear();
				logic.khjllist.clear();
				logic.khjlmap.put("全部", "-1");
				logic.khjllist.add("全部");
				tv_khjl.setText(logic.khjllist.get(0));
			}
		}
	}

	private void setClient3(int pos) {
		// The manager is the lowest level, so picking one only updates the label.
		if (pos >= 0 && pos <= list3.size()) {
			String value = list3.get(pos);
			tv_khjl.setText(value);
		}
	}
	
	private void updateDataPage() {// 追加分页
		// Appends each row of the latest page to the adapter's existing list, then hands that list
		// back to redraw it and ends the loading footer.
		for (int i = 0; i < logic.communityList.size(); i++){
			performanceQueryAdapter.getList();
			PerformanceQueryModel model = logic.communityList.get(i);
			performanceQueryAdapter.getList().add(logic.communityList.get(i));
		}
		performanceQueryAdapter.setLists(performanceQueryAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		// The first page hands the logic's row list to the adapter directly.
		curPage_query=1;
		performanceQueryAdapter.setLists(logic.communityList);
	}
	
	public void refreshcomplete() {
		// Ends both the pull-down spinner and the load-more footer. It also serves as the
		// pull-to-refresh handler, so pulling down does not run a new query.
		performanceSituationListView.onRefreshComplete();
		// 上拉加载更多显示结束
		performanceSituationListView.showLoadFinish();
	}
	
	/** 滚动监听 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True when the last row is on screen. For example, first visible 15 plus 5 visible
			// equals a total of 20.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A page loads only when scrolling stops or flings while the bottom is in view.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					loadMore();
				}

			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	protected void loadMore() {
		// Stops a second page request from starting while one is still in flight.
		if (isLoading) {
			return;
		}
		if (isMore == true) {
			performanceSituationListView.showLoading();
			// Moves to the next page and sets queryflg to 0, so query() keeps the rows already
			// shown.
			curPage_query += 1;
			queryflg = 0;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

}
