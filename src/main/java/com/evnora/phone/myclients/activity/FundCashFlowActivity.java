/*
 * Screen that collects filters for a client's fund cash flows (account, debit/credit tag, amount
 * range, date range), sends a paged query through the FundAscInfoLogic singleton and shows the
 * rows in a pull-to-refresh list. The query button resets paging and calls query(); reaching the
 * list bottom calls loadMore(), which advances curPage and calls query() again. Replies come back
 * through mHandler to handleMsg: page 1 replaces the adapter's rows, later pages append to them.
 * curPage, isMore and isLoading are shared by these paths, and isLoading blocks further load-more
 * calls until a reply arrives or the progress dialog is dismissed.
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
import com.evnora.phone.myclients.adapter.FundCashFlowAdapter;
import com.evnora.phone.myclients.logic.FundAscInfoLogic;
import com.evnora.phone.myclients.model.FundCashFlowModel;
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
 * SimpleDateFormat is suppressed because initData builds one without a locale.
 */
@SuppressLint({ "ValidFragment", "SimpleDateFormat" })
public class FundCashFlowActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout fragmentroot;
	private RelativeLayout backBt;
	private TextView mainText;		//标题栏文字
	private EditText cashflow_zh;	//账号
	private TextView cashflow_jdbj;	//借贷标记
	private EditText cashflow_minj;	//最小金额
	private EditText cashflow_maxj;	//最大金额
	private TextView cashflow_rqs;	//日期始
	private TextView cashflow_rqe;	//日期止
	private Button casflowquery;	// 查询
	private FundCashFlowAdapter fundCashFlowAdapter;
	private PullRefreshListView fundCashFlowInfoListView ;

	private SpinerPopWindow mSpinerPopWindow;
	private List<String> jdbjList = new ArrayList<String>();
	private FundAscInfoLogic fundAscInfoLogic;

	// Context values read from the launching Intent's CASHFLOWBUND bundle in initParams and
	// forwarded unchanged with every query.
	private String model_idcard;
	private String model_khjl;
	private String model_rq;
	private String table_name;

	// pageSize is sent with each request and also compared with the reply's arg1 to detect the
	// last page; curPage starts at 1.
	private int  pageSize= 20;
	private int  curPage = 1;

	private SelectBirthday birth;
	private SimpleDateFormat sdf;
	// isMore turns false once a later page returns fewer than pageSize rows; after that loadMore
	// only shows a completion toast.
	private boolean isMore = true;
	private boolean isLoading = false;	// 是否有查询请求尚未返回
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_cashflow_main);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first, because setupViews and the click handlers use the views it
		// looks up; initData must run before any query, since query parses dates with sdf.
		initView();
		initData();
		initParams();
		setupViews();
		changePicImage();	//替换皮肤
	}

	/**
	 * 皮肤修改
	 */
	private void changePicImage() {
		changePicImage_login(casflowquery);
	}
	/**
	 * 初始化组件
	 */
	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("客户资金流向分析");	//标题栏文字
		cashflow_zh = (EditText) findViewById(R.id.cashflow_zh);
		cashflow_jdbj = (TextView) findViewById(R.id.cashflow_jdbj);
		cashflow_minj = (EditText) findViewById(R.id.cashflow_minj);
		cashflow_maxj = (EditText) findViewById(R.id.cashflow_maxj);
		cashflow_rqs = (TextView) findViewById(R.id.cashflow_rqs);
		cashflow_rqe = (TextView) findViewById(R.id.cashflow_rqe);
		casflowquery = (Button) findViewById(R.id.casflowquery);

		fundCashFlowInfoListView = (PullRefreshListView) findViewById(R.id.fundCashFlowInfoListView);
		// Pulling down only ends the refreshing state; it does not send a new query.
		fundCashFlowInfoListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		fundCashFlowAdapter = new FundCashFlowAdapter(FundCashFlowActivity.this);
		fundCashFlowInfoListView.setAdapter(fundCashFlowAdapter);
		fundCashFlowInfoListView.setNewScrollerListener(createScroller());

		backBt.setOnClickListener(this);
		cashflow_jdbj.setOnClickListener(this);
		cashflow_rqs.setOnClickListener(this);
		cashflow_rqe.setOnClickListener(this);
		casflowquery.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if(FundAscInfoLogic.getInstance()!=null){
			fundAscInfoLogic =  FundAscInfoLogic.getInstance();
		}
		// query parses both date fields with this pattern before comparing them.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
	}

	//	解析跳转传入的数据
	private void initParams() {
		Intent intent = getIntent();
		if(intent != null){
			Bundle bundle = new Bundle();
			bundle = intent.getBundleExtra("CASHFLOWBUND");
			model_idcard = bundle.getString("IDCARD");
			model_khjl = bundle.getString("KHJL");
			model_rq = bundle.getString("RQ");
			table_name = bundle.getString("TABLE_NAME");
		}
	}


	private void setupViews() {
		// Options come from the jdbjText array; query later maps the chosen text 全部 to an empty
		// tag, 存 to D and any other text to J.
		String[] strings = getResources().getStringArray(R.array.jdbjText);
		for (int i = 0; i < strings.length; i ++) {
			jdbjList.add(strings[i]);
		}
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(jdbjList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= jdbjList.size()){
					String value = jdbjList.get(pos);
					cashflow_jdbj.setText(value);
				}
			}
		});
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();	//返回
			break;
		case R.id.cashflow_jdbj:	//借贷标记
			showSpinWindow();
			break;
		case R.id.cashflow_rqs:		//日期始
			showStartDate();	// 选择日期
			break;
		case R.id.cashflow_rqe:		//日期止
			showEndDate();	// 选择日期
			break;
		case R.id.casflowquery:		//查询
			// A new search starts from page 1 and re-enables load-more, so query clears the rows
			// already shown.
			curPage = 1;	// 页数从1页开始
			isMore = true;
			try {
				query();	// 根据条件进行查询
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void showSpinWindow() {
		Log.e("1", "showSpinWindow");
		// The popup takes the tag field's width and opens directly below it.
		mSpinerPopWindow.setWidth(cashflow_jdbj.getWidth());
		mSpinerPopWindow.showAsDropDown(cashflow_jdbj);
	}

	private void showStartDate() {	// 选择日期
		// A new picker is built on each tap and bound to fragmentroot.
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);	// 显示界面
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int id, String ages) {	//	获取完成的值
				// Only id 1 fills the field; any other id leaves the previous date in place.
				if(id == 1){	// 完成
					cashflow_rqs.setText(ages+"");	//	获取相应填充相应的日期字符串值
				}
			}
		});
	}

	private void showEndDate() {	// 选择日期
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);	// 显示界面
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int id, String ages) {	//	获取完成的值
				if(id == 1){	// 完成
					cashflow_rqe.setText(ages+"");	//	获取相应填充相应的日期字符串值
				}
			}
		});
	}

	public void query() throws ParseException{	// 根据查询条件,实现查询功能
		// On page 1 the existing rows are cleared before sending, so old results do not stay
		// visible during a new search.
		List<FundCashFlowModel> fundcashflowList = fundCashFlowAdapter.getList();
		if(curPage==1&&fundcashflowList!=null&&fundcashflowList.size()>0){	// 如果已经查询了判断列表是否已经有值,
			fundcashflowList.clear();
			fundCashFlowAdapter.setLists(fundcashflowList);	// 重新设置值
		}
		// 账号	account_id
		String account_id = cashflow_zh.getText().toString();
		// 借贷标记:J \D	，全部则传空 list_tag
		String list_tag = cashflow_jdbj.getText().toString();
		// For example, 全部 sends an empty tag, 存 sends D, and the initial text or any other option
		// sends J.
		if(list_tag.equals("全部")){
			list_tag = "";	// 如果是全部则传空
		}else if(list_tag.equals("存")){
			list_tag = "D";	// 如果是存，则传D
		}else{
			list_tag = "J";	// 否则传J
		}
		// 最小金额	min_list_cash
		String min_cash = cashflow_minj.getText().toString();
		// 最大金额	max_list_cash
		String max_cash = cashflow_maxj.getText().toString();
		// Both amounts are required; if either is empty, or min is above max (e.g. 500 and 100), a
		// toast is shown and no request is sent.
		if(StringUtils.isEmpty(min_cash)||StringUtils.isEmpty(max_cash)){
			showToast("请填写交易金额");
		}else {
			double min = Double.parseDouble(min_cash);
			double max = Double.parseDouble(max_cash);
			if(min>max){
				showToast("填写金额前者不能大于后者");
			}else{
				// 开始日期	sta_date
				String sta_date = cashflow_rqs.getText().toString();
				// 结束日期	end_date
				String end_date = cashflow_rqe.getText().toString();
				// Dates are compared only when both are given; a start later than the end shows a
				// toast and returns before any request.
				if(!StringUtils.isEmpty(sta_date)&&!StringUtils.isEmpty(end_date)){
					long s = sdf.parse(sta_date).getTime();	//	始止日期都不为空的情况下对日期进行比较
					long e = sdf.parse(end_date).getTime();	//	始止日期都不为空的情况下对日期进行比较
					if(s-e>0){	// 始日期大于止日期给出提示
						showToast("填写日期前者不能大于后者");
						return;
					}
				}
				// Joining the three split parts turns yyyy-MM-dd into yyyyMMdd; an empty date is
				// sent as an empty string.
				if(!StringUtils.isEmpty(sta_date)){	//	起始日期去掉分隔符
					String s[] = sta_date.split("-");
					sta_date = s[0]+s[1]+s[2];
				}
				if(!StringUtils.isEmpty(end_date)){	//	截止日期去掉分隔符
					String e[] = end_date.split("-");
					end_date = e[0]+e[1]+e[2];
				}
				// The handler is registered before sending so the reply reaches handleMsg, and
				// isLoading is set so scroll-driven loadMore calls are skipped while this request
				// is pending.
				fundAscInfoLogic.setData(mHandler);
				showProcessDialog(dismiss);
				isLoading = true;
				fundAscInfoLogic.fundCashFlowQuery(CreditserviceApp.http, curPage, pageSize, account_id, list_tag, min_cash, max_cash, sta_date, end_date, model_idcard, model_khjl, model_rq, table_name);
			}
		}
	}

	@Override
	public void handleMsg(Message msg) {	// 处理消息
		// Any reply, data or not, ends the pending state.
		isLoading = false;
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL://	当查询没有数据
			refreshcomplete();
			showToast("没有数据！");
			break;

		case RequestId.MYCLIENT_FUNDCASHFLOW_QUERY: //	返回值
			// Page 1 replaces the shown rows; for later pages, an arg1 below pageSize (e.g. 12
			// against 20) marks the last page before the rows are appended.
			if(curPage==1){
				initDataPage();
			}else{
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				updateDataPage();
			}
			break;
		default:
			break;
		}
		// The base activity still receives every message after this handling.
		super.handleMsg(msg);
	}

	private void updateDataPage() {	//	更新数据
		// Each row of the new page is appended to the adapter's own list, which is then passed
		// back to setLists to refresh the display.
		for (int i = 0; i < fundAscInfoLogic.cashFlowList.size(); i++) {
			fundCashFlowAdapter.getList().add(fundAscInfoLogic.cashFlowList.get(i));
		}
		fundCashFlowAdapter.setLists(fundCashFlowAdapter.getList());	// 设置集合参数

		refreshcomplete();
	}

	private void initDataPage() {	// 界面集合显示
		// Passes the logic's cashFlowList to the adapter as the displayed list.
		curPage = 1;	// 设置分页为1
		fundCashFlowAdapter.setLists(fundAscInfoLogic.cashFlowList);	// 查询到的集合显示到界面
	}

	public void refreshcomplete(){	// 结束刷新状态
		fundCashFlowInfoListView.onRefreshComplete();
		fundCashFlowInfoListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {	// 滑动监听
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// Set by newScroll: with firstVisibleItem 15, 5 visible and 20 total, 15 + 5 equals
			// 20, so the bottom is reached.
			boolean islastItem = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {

				// 停止或惯性滑动时,若已滑动到最底部则加载更多
				if (((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING))
						&& islastItem) {
					// Loads the next page once scrolling settles or flings while the last item is
					// in view.
					loadMore();
				}
			}
			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 最后一个可见项是列表最后一项时，判断为滚动到底部。
				int lastVisibleItem = firstVisibleItem + visibleItemCount;
				islastItem = (lastVisibleItem == totalItemCount);
			}
		};
		return scroller;
	}

	protected void loadMore() {	//	加载更多
		// A pending request is left to finish, so each page is requested at most once at a time.
		if(isLoading){
			return;
		}
		if(isMore){
			fundCashFlowInfoListView.showLoading();
			// curPage is raised before query, so query keeps the existing rows instead of clearing
			// them.
			curPage++;
			try {
				query();	// 向服务器发送请求
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			// No further pages: tells the user and ends the loading footer.
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}
	// 对话框消除过程中调用，停止请求服务器
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener(){
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Dismissing the progress dialog clears isLoading and stops the request, so loading
			// more can be triggered again.
			isLoading = false;	// 请求被取消后不会有回复
			fundAscInfoLogic.stopRequest();
		}
	};
}
