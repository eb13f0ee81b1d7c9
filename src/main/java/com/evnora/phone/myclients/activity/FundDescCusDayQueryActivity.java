/*
 * Screen that searches a paged list of customers using filters and opens a cash-flow view for one
 * tapped row. onCreate builds the views, takes the singleton logic objects, fills the status
 * dropdown and asks for the department, branch and manager options. Every reply comes back through
 * mHandler into handleMsg, which switches on the request id to build dropdowns or fill the list.
 * query() turns the filter widgets into codes and sends one page request. curPage, isMore and
 * isLoading together control paging, and chooseLine and chooseflg hold the tapped row until the
 * next query.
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
import com.evnora.phone.fullmarketing.logic.PerformanceSituationQueryLogic;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.FundDescDayQueryAdapter;
import com.evnora.phone.myclients.logic.FundDescDayQueryLogic;
import com.evnora.phone.myclients.logic.FundDescYytxqktjLogic;
import com.evnora.phone.myclients.model.FundDescCustomerQueryModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 存款下降客户(比昨日)查询
 * 
 */

@SuppressLint("ValidFragment")
public class FundDescCusDayQueryActivity extends BaseActivity implements View.OnClickListener {
	// 标题栏
	private RelativeLayout backBt;
	private TextView mainText;
	
	// 查询条件
	private TextView tv_syb;
	private TextView tv_zh;
	private TextView tv_khjl;
	private EditText dayquery_name;
	private TextView dayquery_status;
	private TextView dayquery_rqs;
	private TextView dayquery_rqe;
	private Button dayquery_button;
	private Button dayquery_analysis;  // 现金流分析
	private LinearLayout fragmentroot;
	
	// 日期插件
	private SelectBirthday birth;
	
	/**
	 * Department and branch codes looked up in logic's maps when a dropdown entry other than 全部 is
	 * picked; each is sent as the parent key of the next cascade request.
	 */
	public String sybId;
	public String zhId;
	
	// ListView
	private PullRefreshListView fundDescDayQueryListView;
	private FundDescDayQueryAdapter fundDescDayQueryAdapter;
	/**
	 * Both are taken from singletons in initData and stay null if getInstance returns null, so
	 * initData must run before initSelect or query use them.
	 */
	private FundDescDayQueryLogic fundDescDayQueryLogic;
	private PerformanceSituationQueryLogic performanceSituationQueryLogic;
	private FundDescYytxqktjLogic logic;
	
	// 事业部、支行、客户经理下拉框数据
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private List<String> list3 = new ArrayList<String>();
	
	private List<String> statusList = new ArrayList<String>();
	
	/**
	 * Index into the adapter list of the last tapped row; chooseflg becomes 1 on a tap and query
	 * resets it to 0, so a row must be tapped after the latest search before cash-flow analysis is
	 * allowed.
	 */
	private int chooseLine= 0;
	private int chooseflg= 0;
	
	// 下拉框
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Built only once options arrive in setupViews, setupViews2 or setupViews3; until then they
	 * are null and the matching show method returns without doing anything.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	
	// 分页参数
	private int pageSize = 20;
	/**
	 * 1-based; loadMore increments it before calling query, and the search button resets it to 1.
	 */
	private int curPage = 1;
	/**
	 * Set back to true only by the search button, so after the last short page scrolling shows a
	 * finished toast instead of sending a request.
	 */
	private boolean isMore = true;
	/**
	 * 是否有查询请求尚未返回
	 */
	private boolean isLoading = false;
	
	// 日期格式
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_funddesc_dayquery_main);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must come first because ysetupViews and changePicImage use the views it finds,
		// and initData must come before initSelect, which calls logic.
		initView();
		initData();
		ysetupViews();
		changePicImage();
		initSelect();
	}
	
	private void initSelect() {
		// Registers mHandler, shows the progress dialog and requests all three option lists; the
		// reply, RequestId.SELECT_QUERY, goes to setupViews, and SLECT_ERROR closes the screen.
		logic.setData(mHandler);
		showProcessDialog(dismiss);
		logic.requestSelectQuery(CreditserviceApp.http);
	}
	
	private void changePicImage(){
		changePicImage_login(dayquery_button);
		changePicImage_login(dayquery_analysis);
	}
	
	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		// 初始化标题栏数据
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("存款下降客户(比昨日)查询");
		
		tv_syb = (TextView)findViewById(R.id.dayquery_syb);
		tv_zh = (TextView)findViewById(R.id.dayquery_zh);
		tv_khjl = (TextView)findViewById(R.id.dayquery_khjl);
		dayquery_name = (EditText)findViewById(R.id.dayquery_name);
		dayquery_status = (TextView)findViewById(R.id.dayquery_status);
		dayquery_rqs = (TextView)findViewById(R.id.dayquery_rqs);
		dayquery_rqe = (TextView)findViewById(R.id.dayquery_rqe);
		dayquery_button = (Button)findViewById(R.id.dayquery_button);
		dayquery_analysis = (Button)findViewById(R.id.dayquery_analysis);
		
		fundDescDayQueryListView = (PullRefreshListView) findViewById(R.id.fundDescDayQueryListView);
		// Pulling down does not reload data; it only ends the refresh state.
		fundDescDayQueryListView
		.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			// 重写下拉刷新数据
			@Override
			public void onRefresh() {
				refreshcomplete();// 刷新完成
			}
		});
		fundDescDayQueryAdapter = new FundDescDayQueryAdapter(this);
		fundDescDayQueryListView.setAdapter(fundDescDayQueryAdapter);
		// 设置监听器
		fundDescDayQueryListView.setNewScrollerListener(createScroller());
		
		fundDescDayQueryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions here are one above the adapter index: tapping position 3 selects
				// adapter row 2 and tells the adapter to mark that row.
				fundDescDayQueryAdapter.setLists(position - 1);
			    chooseLine = position - 1;
			    chooseflg = 1;
			}
		});

		backBt.setOnClickListener(this);
		tv_syb.setOnClickListener(this);
		tv_zh.setOnClickListener(this);
		tv_khjl.setOnClickListener(this);
		dayquery_status.setOnClickListener(this);
		dayquery_rqs.setOnClickListener(this);
		dayquery_rqe.setOnClickListener(this);
		dayquery_button.setOnClickListener(this);
		dayquery_analysis.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// Any getInstance that returns null leaves its field null.
		if (FundDescDayQueryLogic.getInstance() != null) {
			fundDescDayQueryLogic = FundDescDayQueryLogic.getInstance();
		}
		if (PerformanceSituationQueryLogic.getInstance() != null) {
			performanceSituationQueryLogic = PerformanceSituationQueryLogic.getInstance();
		}
		if (FundDescYytxqktjLogic.getInstance() != null) {
			logic = FundDescYytxqktjLogic.getInstance();
		}
	}
	
	private void ysetupViews() {
		// Copies the status array resource into statusList, which backs the status popup and is
		// read back by index on selection.
		String[] dxfundStatus = getResources().getStringArray(R.array.dxfundStatus);  // 状态（单选）
		for(int i = 0; i < dxfundStatus.length; i++){
			statusList.add(dxfundStatus[i]);
		}

		// 状态
		mSpinerPopWindow = new SpinerPopWindow(this);  
		mSpinerPopWindow.refreshData(statusList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// Only positions inside the list range change the status text.
				if (pos >= 0 && pos <= statusList.size()) {
					String value = statusList.get(pos);
					dayquery_status.setText(value);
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
		case R.id.dayquery_syb:
			sybShowSpinWindow();
			break;
		case R.id.dayquery_zh:
			zhShowSpinWindow();
			break;
		case R.id.dayquery_khjl:
			khjlShowSpinWindow();
			break;
		case R.id.dayquery_rqs:
			showStartDate();
			break;
		case R.id.dayquery_rqe:
			showEndDate();
			break;
		case R.id.dayquery_status:
			showSpinWindow();
			break;
		case R.id.dayquery_button:
			// The search button restarts paging at page 1 and empties the shown rows before
			// querying; a ParseException from the date check is only printed, so no request is
			// sent.
			curPage = 1;
			isMore = true;
			try {
				List<FundDescCustomerQueryModel> list = fundDescDayQueryAdapter
						.getList();
				if (list != null) {
					list.clear();
					fundDescDayQueryAdapter.setLists(list);
				}
				query();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.dayquery_analysis:
			// 现金流分析
			if (checkChooseLine()) {
				cashFlow();
			}
			break;
		}
	}
	
	/**
	 * 当前状态
	 */
	private void showSpinWindow() {
		Log.e("1", "showSpinWindow");
		// The popup is made as wide as the field it drops below.
		mSpinerPopWindow.setWidth(dayquery_status.getWidth());
		mSpinerPopWindow.showAsDropDown(dayquery_status);
	}
	
	// 事业部
	private void sybShowSpinWindow() {
		Log.e("1", "sybShowSpinWindow");
		if (mSpinerPopWindow1 == null) {
			return;
		}
		mSpinerPopWindow1.setWidth(tv_syb.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_syb);
	}

	// 支行
	private void zhShowSpinWindow() {
		Log.e("2", "zhShowSpinWindow");
		if (mSpinerPopWindow2 == null) {
			return;
		}
		mSpinerPopWindow2.setWidth(tv_zh.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_zh);
	}
	
	// 客户经理
	private void khjlShowSpinWindow() {
		Log.e("3", "khjlShowSpinWindow");
		if (mSpinerPopWindow3 == null) {
			return;
		}
		mSpinerPopWindow3.setWidth(tv_khjl.getWidth());
		mSpinerPopWindow3.showAsDropDown(tv_khjl);
	}
	
	private void showStartDate(){
		// A new picker is built on every tap; only a completion with flg equal to 1 writes the
		// chosen text into the start-date field.
		birth = new SelectBirthday(FundDescCusDayQueryActivity.this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			
			@Override
			public void onCompleteClick(int flg,String ages) {
				if(flg==1){
					dayquery_rqs.setText(ages + "");
				}
			}
		});
	}
	
	private void showEndDate(){
		// Same as showStartDate but fills the end-date field.
		birth = new SelectBirthday(FundDescCusDayQueryActivity.this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			
			@Override
			public void onCompleteClick(int flg,String ages) {
				if(flg==1){
					dayquery_rqe.setText(ages + "");
				}
			}
		});
	}
	
	/**
	 * 查询数据
	 * @throws ParseException 
	 */
	public void query() throws ParseException {
		
		List<FundDescCustomerQueryModel> list = fundDescDayQueryAdapter.getList();
		// On page 1 existing rows are cleared; later pages keep them so updateDataPage can append.
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			fundDescDayQueryAdapter.setLists(list);
		}
		
		// 事业部、支行、客户经理
		String sybs = tv_syb.getText().toString();
		String zhs = tv_zh.getText().toString();
		String khjls = tv_khjl.getText().toString();
		
		// 下拉框对应编号
		String sybbh = null;
		String zhbh = null;
		String khjlbh = null;
		// Codes are looked up only for non-empty text; text missing from a map yields a null code
		// in the request.
		if (sybs != null && sybs != "" && sybs.length() > 0) {
			sybbh = logic.sybmap.get(sybs);
		}
		if (zhs != null && zhs != "" && zhs.length() > 0) {
			zhbh = logic.zhmap.get(zhs);
		}
		if (khjls != null && khjls != "" && khjls.length() > 0) {
			khjlbh = logic.khjlmap.get(khjls);
		}
		
		String name = dayquery_name.getText().toString();
		String status = dayquery_status.getText().toString();
		// Status text maps to a code: 全部 gives an empty string, 未处理 gives "1", and any other text
		// gives "3".
		if(status.equals("全部")){
			status = "";
		}else if(status.equals("未处理")){
			status = "1";
		}else{
			status = "3";
		}
		String sta_date = dayquery_rqs.getText().toString();
		String end_date = dayquery_rqe.getText().toString();
		
		// When both dates are present and the start parses later than the end, a toast is shown
		// and the method returns before any request, so isLoading is left unchanged.
		if(!StringUtils.isEmpty(sta_date) && !StringUtils.isEmpty(end_date)){
			long s = sdf.parse(sta_date).getTime();
			long e = sdf.parse(end_date).getTime();
			if((s-e)>0){
				showToast("填写日期前者不能大于后者");
				return;
			}
		}
		
		if(!StringUtils.isEmpty(sta_date)){
			// Splits yyyy-MM-dd text on dashes and joins the three parts, so the request gets
			// yyyyMMdd.
			String[] sta_dates = sta_date.split("-");
			sta_date = sta_dates[0] + sta_dates[1] + sta_dates[2];
		}
		if(!StringUtils.isEmpty(end_date)){
			String[] end_dates = end_date.split("-");
			end_date = end_dates[0] + end_dates[1] + end_dates[2];
		}

		// mHandler is registered again on each call; the reply arrives as
		// MYCLIENT_FUNDDESCDAYQUERY_QUERY, and chooseflg is reset so a row from the old results
		// cannot be used.
		fundDescDayQueryLogic.setData(mHandler);
		showProcessDialog(dismiss);
		chooseflg = 0;

		isLoading = true;
		fundDescDayQueryLogic.fundDescDayQuery(CreditserviceApp.http, curPage,pageSize,sybbh,zhbh,khjlbh,name,status,sta_date,end_date);
	}
	
	/**
	 * Returns true only when chooseflg is nonzero, showing a toast otherwise.
	 */
	private boolean checkChooseLine()
	{
		boolean xianshi = false;
		if (chooseflg == 0) {
			showToast("请选择具体客户");
		} else {
			xianshi = true;
		}
		return xianshi;
	}
	
	/**
	 * 现金流分析
	 */
	private void cashFlow() {
		if (chooseflg == 1) {
			Bundle bundle = new Bundle();
			// Reads HKBH, KHJL and RQ from the tapped row and sends them with a fixed table name,
			// bundled under CASHFLOWBUND, to FundCashFlowActivity.
			bundle.putString("IDCARD", fundDescDayQueryAdapter.getList().get(chooseLine).getHKBH());
			bundle.putString("KHJL", fundDescDayQueryAdapter.getList().get(chooseLine).getKHJL());
			bundle.putString("RQ", fundDescDayQueryAdapter.getList().get(chooseLine).getRQ());
			bundle.putString("TABLE_NAME", "T_KHJL_CK_BZRZD_YYSM");

			Intent intent = new Intent(this, FundCashFlowActivity.class);
			intent.putExtra("CASHFLOWBUND", bundle);
			startActivity(intent);
		} else {
			showToast("请选择具体客户");
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据！");
			break;
		case RequestId.SELECT_QUERY: 
			setupViews();
			break;
		case RequestId.ZH_SELECT_QUERY: 
			setupViews2();
			break;
		case RequestId.KHJL_SELECT_QUERY: 
			setupViews3();
			break;
		case RequestId.SLECT_ERROR:
			showToast("你没有该模块操作权限！");
			finish();
			break;
		case RequestId.FULLMARKET_PERSITUATION_BUSDEPART:
			if (msg.arg1 != 1) {
				showToast("事业部下拉框初始化失败");
			}
			break;
		case RequestId.FULLMARKET_PERSITUATION_BRANCH:
			if (msg.arg1 != 1) {
				showToast("支行下拉框获取数据异常");
			}
			break;
		case RequestId.FULLMARKET_PERSITUATION_EMPNO:
			if (msg.arg1 != 1) {
				showToast("客户经理下拉框获取数据异常");
			}
			break;
		case RequestId.MYCLIENT_FUNDDESCDAYQUERY_QUERY:
			// Page 1 replaces the adapter rows with logic's communityList; later pages append, and
			// a reply count below pageSize, say 7 rows on page 3, turns isMore off.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			} 
			break;
		}
		// isLoading is cleared for every message, including dropdown replies and errors, before
		// the base class handles it.
		isLoading = false;
		super.handleMsg(msg);
	}
	
	/**
	 *  事业部、支行、客户经理
	 */
	private void setupViews() {
		
		// Each dropdown is built only for a non-empty list, and its first entry becomes the
		// field's default text.
		list1 = logic.syblist;
		list2 = logic.zhlist;
		list3 = logic.khjllist;
		
		// 事业部
		if (list1 != null && list1.size()!=0) {
			tv_syb.setText(list1.get(0));
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow1.refreshData(list1, 0);
			mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setClient1(pos);
				}
			});

		}
		// 支行
		if (list2 != null && list2.size()!=0) {
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setClient2(pos);
				}
			});

		}
		// 客户经理
		if (list3 != null && list3.size() !=0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setClient3(pos);
				}
			});

		}
	}
	
	/**
	 * Reply to the branch request from setClient1: it rebuilds the branch popup and shows the
	 * first manager entry, but does not rebuild the manager popup.
	 */
	private void setupViews2() {
		
		list2 = logic.zhlist;
		
		// 支行
		if (list2 != null && list2.size()!=0) {
			tv_zh.setText(list2.get(0));
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(list2, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setClient2(pos);
				}
			});

		}
		// 客户经理
		list3 = logic.khjllist;
		tv_khjl.setText(list3.get(0));
	}
	
	/**
	 * Reply to the manager request from setClient2; it rebuilds the manager popup from
	 * logic.khjllist.
	 */
	private void setupViews3() {
		
		// 客户经理
		list3 = logic.khjllist;
		if (list3 != null && list3.size()!=0) {
			tv_khjl.setText(list3.get(0));
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(list3, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				@Override
				public void onItemClick(int pos) {
					setClient3(pos);
				}
			});

		}
	}

	// 点击客户事业部--->客户支行
	private void setClient1(int pos) {
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			tv_syb.setText(value);

			// Picking a real department requests its branches, with the reply going to
			// setupViews2; picking 全部 instead resets branch and manager locally to a single 全部
			// entry mapped to "-1" without a request.
			if (!"全部".equals(value)) {
				// 获取事业部编号
				sybId = logic.sybmap.get(value);
				logic.setHandler(mHandler);
				logic.queryZhList(CreditserviceApp.http, sybId); // 客户支行
			} else {
				// 重置支行和客户经理数据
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

	// 点击客户支行--->客户经理
	private void setClient2(int pos) {
		if (pos >= 0 && pos <= list2.size()) {
			String value = list2.get(pos);
			tv_zh.setText(value);

			// Picking a real branch requests its managers, with the reply going to setupViews3; 全部
			// resets the managers locally to a single 全部 entry mapped to "-1".
			if (!"全部".equals(value)) {
				// 获取支行编号
				zhId = logic.zhmap.get(value);
				logic.setHandler(mHandler);
				logic.queryKhjlList(CreditserviceApp.http, zhId); // 客户经理
			} else {
				// 重置客户经理数据
				logic.khjlmap.clear();
				logic.khjllist.clear();
				logic.khjlmap.put("全部", "-1");
				logic.khjllist.add("全部");
				tv_khjl.setText(logic.khjllist.get(0));
			}
		}

	}
	
	private void setClient3(int pos) {
		// The manager is the end of the cascade, so picking one only changes the text.
		if (pos >= 0 && pos <= list3.size()) {
			String value = list3.get(pos);
			tv_khjl.setText(value);
		}
	}
	
	private void updateDataPage() {

		// Appends the newly fetched page to the rows already in the adapter, then passes the same
		// list back to refresh the view.
		for (int i = 0; i < fundDescDayQueryLogic.communityList.size(); i++) {
			fundDescDayQueryAdapter.getList().add(
					fundDescDayQueryLogic.communityList.get(i));
		}

		fundDescDayQueryAdapter.setLists(fundDescDayQueryAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		// Resets the page counter and hands logic's result list straight to the adapter.
		curPage = 1;
		fundDescDayQueryAdapter.setLists(fundDescDayQueryLogic.communityList);
	}
	
	/**
	 * 下拉刷新完成
	 **/
	public void refreshcomplete() {
		// Ends both the pull-down refresh state and the footer loading state.
		fundDescDayQueryListView.onRefreshComplete();
		fundDescDayQueryListView.showLoadFinish();// 显示加载完成

	}
	
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

			// True when the last row is visible; with first visible 10, 10 rows visible and 20 in
			// total, 10 + 10 == 20 makes it true.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// More rows are requested only once scrolling goes idle or starts a fling while
				// the last row is showing.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile == true) {
						// 加载数据
						loadMore();
					}
				}

			}
			
			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile =  (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}
	
	/**
	 * 加载更多数据
	 */
	protected void loadMore() 
	{
		
		// The isLoading guard stops repeated scroll events from sending a second request for the
		// next page before the first one returns.
		if (isLoading) {
			return;
		}
		if (isMore) {
			fundDescDayQueryListView.showLoading();
			curPage++;
			try {
				query();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}
	
	/**
	 * Closing the progress dialog stops the list request and clears isLoading, so paging can
	 * resume; initSelect uses the same listener.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			fundDescDayQueryLogic.stopRequest();
			isLoading = false;
		}
	};

}
