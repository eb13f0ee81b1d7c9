/*
 * Shows a paged, filterable table of deposit clients with a row of totals, and lets a tapped row
 * be opened as a client analysis web page or a whole-account list. The filter fields and the page
 * counter feed query(), which hands mHandler to the shared MyclientsSavingsLogic and sends the
 * request. Results come back through handleMsg, which replaces the rows and totals on page 1 or
 * appends rows on later pages. Scrolling to the bottom raises curPage and calls query() again
 * until a short page clears isMore. The two detail queries need a selected row, tracked by
 * chooseFlg and HKBH, and every query() clears that selection.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.adapter.MyclientsSavingsAdapter;
import com.evnora.phone.myclients.logic.MyclientsSavingsLogic;
import com.evnora.phone.myclients.model.MyclientsSavingsFooterModel;
import com.evnora.phone.myclients.model.MyclientsSavingsModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的客户(存款)
 * 
 */
public class MyClientsSavingsActivity extends BaseLoginActivity implements View.OnClickListener {

	private TextView mainText,sjrq;
	private RelativeLayout backBt,mHead;
	private Button queryBt,zhButton,khfxButton;
	private	EditText zjh,mc;
	private TextView khlx,text1,text2,text3,text4,text5,text6,text7,text8,text9;
	private LinearLayout sjrq_l;

	// 定义组件
	private MyclientsSavingsLogic savingsLogic;
	private MyclientsSavingsAdapter savingsAdapter;
	private PullRefreshListView savingsListView;
	private MyclientsSavingsModel savingsModel;
	private SpinerPopWindow khlxSpiner;
	
	//客户类型
	private List<String> khlxList = new ArrayList<String>();
	/**
	 * Server code for the chosen client type, worked out again from the label text on every
	 * query().
	 */
	private String khlxSel;
	
	// 每页显示数目
	private int pageSize = 20;
	/**
	 * 1-based page number sent with each list request. Load-more raises it, and a failed later
	 * page lowers it back.
	 */
	private int curPage = 1;
	/**
	 * Cleared once a page comes back shorter than pageSize or a later page fails, after which
	 * load-more only shows a toast. Only the query button sets it back to true.
	 */
	private boolean isMore = true;
	/**
	 * HKBH of the most recently tapped row, sent with both detail queries.
	 */
	private String HKBH;
	/**
	 * Set to 1 by a row tap and to 0 by every query(), load-more pages included, so a selection
	 * does not survive new data; both detail buttons refuse to run while it is 0.
	 */
	private int chooseFlg=0;
	/**
	 * Closing the progress dialog stops whatever request savingsLogic is running.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			savingsLogic.stopRequest();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_savings_mian);
		ExitAppUtils.getInstance().addActivity(this);
		// Views must exist before listeners and the spinner use them; query() then loads page 1
		// with whatever the filter fields hold.
		initLayout();
		initListen();
		initKhlx();
		curPage = 1;
		query();
	}

	
	//-----------------------------初始化-----------------------------------//
	/**
	 * 1.初始控件
	 */
	private void initLayout() {
		curPage = 1;
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("我的客户>"+"我的客户(存款)");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		zjh = (EditText) findViewById(R.id.zjh);
		mc = (EditText) findViewById(R.id.mc);
		khlx = (TextView) findViewById(R.id.khlx);
		queryBt = (Button) findViewById(R.id.queryButton);
		khfxButton = (Button) findViewById(R.id.khfxButton);
		zhButton = (Button) findViewById(R.id.zhButton);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		text7 = (TextView) findViewById(R.id.text7);
		text8 = (TextView) findViewById(R.id.text8);
		text9 = (TextView) findViewById(R.id.text9);
		sjrq_l = (LinearLayout) findViewById(R.id.sjrq_l);
		sjrq = (TextView) findViewById(R.id.sjrq);

		//表头布局
		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// The header and the list share the same touch forwarding, so a touch on either one also
		// reaches the header's horizontal scroller.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// This replaces the black set just above, so the header ends up with this colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		//listview
		savingsAdapter = new MyclientsSavingsAdapter(MyClientsSavingsActivity.this, mHead);
		savingsListView = (PullRefreshListView) findViewById(R.id.savingsListView);
		savingsListView.setAdapter(savingsAdapter);
		savingsListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		savingsListView.setCacheColorHint(0); 
		savingsListView.setRefreshable(true);
		savingsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		
        //数据容器
		savingsModel = new MyclientsSavingsModel();
	}

	/**
	 * 2.绑定监听
	 */
	private void initListen() {
		backBt.setOnClickListener(this);
		khlx.setOnClickListener(this);
		queryBt.setOnClickListener(this);
		khfxButton.setOnClickListener(this);
		zhButton.setOnClickListener(this);
		savingsListView.setNewScrollerListener(createScroller());
		savingsListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		savingsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// The click position is reduced by one before it indexes the adapter, so list
				// position 1 selects adapter item 0; the same index marks the row and fetches its
				// model.
				savingsAdapter.setLists(arg2-1);
				chooseFlg=1;
				savingsModel=(MyclientsSavingsModel) savingsAdapter.getItem(arg2-1);
				HKBH=savingsModel.getHKBH();
			}
		});
		
	}
	
	/**
	 * 3.构造滚动监听器
	 * 
	 * @return
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// The next page is fetched when scrolling stops while the last row is
				// visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True while the last row is on screen; for example first 10 plus 10 visible
				// equals a total of 20.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	/**
	 * 4.初始化数据 获取查询实例
	 */
	@Override
	public void initData() {
		// savingsLogic is assigned only here, and query() in onCreate dereferences it, so this
		// must have run before onCreate reaches query().
		if (MyclientsSavingsLogic.getInstance() != null) {
			savingsLogic = MyclientsSavingsLogic.getInstance();
		}
	}

	/**
	 * 5.刷新数据
	 */
	protected void refreshcomplete() {
		// Ends both the pull-down indicator and the bottom loading indicator; handleMsg calls it
		// after every reply so neither keeps spinning.
		savingsListView.onRefreshComplete();
		savingsListView.showLoadFinish();
	}

	/**
	 * 6客户类型数据
	 */
	private void initKhlx(){
		String[] khlxStrs = getResources().getStringArray(R.array.MyClientsSavingsKHLX);
		for (int i=0;i<khlxStrs.length;i++){
			this.khlxList.add(khlxStrs[i]);
		}
		khlxSpiner = new SpinerPopWindow(this);
		khlxSpiner.refreshData(khlxList, 0);
		khlxSpiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= khlxList.size()){
					String value = khlxList.get(pos);
					// Only the label is stored; query() turns it into a server code when the next
					// search runs.
					khlx.setText(value);
				}
			}
			});
	}

	/**
	 * 7.监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			// A new search restarts at page 1 and allows paging again.
			curPage = 1;
			isMore = true;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.khlx:
			showKhlx();
			break;
		case R.id.khfxButton:
			khfxQuery();
			break;
		case R.id.zhButton:
			zhqkQuery();
			break;
		default:
			break;
		}
	}


	
	/**
	 * 8.查询
	 */
	private void query() {
		String zjhStr=zjh.getText().toString().trim();
		String mcStr=mc.getText().toString().trim();
		String khlxStr=khlx.getText().toString().trim();
		
		// Labels must match exactly, full-width brackets included; for example "重点客户（季节）" gives
		// "ZD_JJ", and any label not listed here gives "YB".
		if (khlxStr.equals("全部客户")){
			khlxSel = "ALL";
		}else if(khlxStr.equals("重点客户（全部）")){
			khlxSel = "ZD_ALL";
		}else if(khlxStr.equals("重点客户（季节）")){
			khlxSel = "ZD_JJ";
		}else if(khlxStr.equals("重点客户（正常）")){
			khlxSel = "ZD_ZC";
		}else { khlxSel = "YB"; }
		
		List<MyclientsSavingsModel> list = savingsAdapter.getList();
		// On page 1 the old rows are dropped before the request, so stale rows do not stay on
		// screen while the new ones load.
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			savingsAdapter.setLists(list);
		}
		// 3.初始化发送网络请求方法，获得返回数据
		savingsLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// 5、发送网络请求
		try {
			savingsLogic.requestQuery(CreditserviceApp.http, curPage, pageSize,zjhStr,mcStr,khlxSel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears the selection because the rows it pointed to are being replaced or extended.
		chooseFlg=0;
	}

	/**
	 * 10.弹出客户类型下拉框
	 */
	private void showKhlx() {
		Log.e("1","客户类型下拉框");
		// The popup is sized to the khlx field so the dropdown lines up beneath it.
		khlxSpiner.setWidth(khlx.getWidth());
		khlxSpiner.showAsDropDown(khlx);
	}

	private void khfxQuery() {
		// No row has been tapped since the last query(), so there is no HKBH to send.
		if(chooseFlg==0){
			showToast("请选中要分析的行！");
		}else{
		// 3.初始化发送网络请求方法，获得返回数据
		savingsLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// 5、发送网络请求
		try {
			// The reply arrives as MYCLIENTS_SAVINGS_KHFX_QUERY, and handleMsg opens the web page
			// from it.
			savingsLogic.khfxQuery(CreditserviceApp.http, curPage, pageSize,HKBH,"doGetZhqk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
		
	}
	
	private void zhqkQuery() {
		if(chooseFlg==0){
			showToast("请选中要查询的行！");
		}else{
		// 3.初始化发送网络请求方法，获得返回数据
		savingsLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// 5、发送网络请求
		try {
			// Passes 100 where the other requests pass pageSize; the reply arrives as
			// MYCLIENTS_SAVINGS_ZHQK_QUERY.
			savingsLogic.zhqkQuery(CreditserviceApp.http, curPage, 100,HKBH,"doGetZhqk");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	}
	
	//-----------------------------处理消息-----------------------------------//
	/**
	 * 1.查看消息跳转
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// 客户列表查询结果
		case RequestId.MYCLIENTS_SAVINGS_QUERY:
			// arg1 is the returned row count. With pageSize 20, a page of 15 rows marks the last
			// page. A count of 0 or less means obj carries a message; on the first page the date
			// row is hidden and the totals are zeroed.
			if (msg.arg1 > 0) {
				if (curPage == 1) {
					if (msg.arg1 < pageSize)
						isMore = false;
					initDataPage(msg.obj);
				} else {
					if (msg.arg1 < pageSize)
						isMore = false;
					updateDataPage(msg.obj);
				}
			} else {
				showToast(msg.obj.toString());
				if (curPage > 1) {
					// Undoes the increment made by startToLoadMore, so curPage again names the
					// last page that loaded.
					curPage--;
					isMore = false;
				} else {
					sjrq_l.setVisibility(View.GONE);
					initFoot(msg.obj,0);
				}
			}
			break;
		// 客户分析查询结果
		case RequestId.MYCLIENTS_SAVINGS_KHFX_QUERY:
			if (msg.arg1 > 0) {
				// Here obj is a string that is appended to the analysis URL.
				toKhfx(msg.obj.toString());
			} else {
				showToast(msg.obj.toString());
			}
			break;
		// 整户情况查询结果
		case RequestId.MYCLIENTS_SAVINGS_ZHQK_QUERY:
			if (msg.arg1 > 0) {
				// Here obj is the list of row models that is handed to the next screen.
				toZhqk(msg.obj);
			} else {
				showToast(msg.obj.toString());
			}
			break;
		default:
			break;
		}
		// Runs for every message type, including unknown ones, before the base class sees the
		// message.
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 2.初始化页面数据
	 * @param obj
	 */
	private void initDataPage(Object obj) {
		Map<String, Object> map = new HashMap<String, Object>();
		map=(Map<String, Object>) obj;
		sjrq_l.setVisibility(View.VISIBLE);
		// The reply map carries SJRQ (the date shown above the table), FOOTERMODEL (totals) and
		// MODELLIST (rows).
		sjrq.setText(map.get("SJRQ").toString());
		initFoot(obj,1);
		List<MyclientsSavingsModel> list = new ArrayList<MyclientsSavingsModel>();
		list=(List<MyclientsSavingsModel>) map.get("MODELLIST");
		// Page 1 replaces the adapter contents outright instead of appending.
		savingsAdapter.setLists(list);
	}
	
	/**
	 * 3.更新页面数据
	 * @param obj
	 */
	private void updateDataPage(Object obj) {
		Map<String, Object> map = new HashMap<String, Object>();
		map=(Map<String, Object>) obj;
		List<MyclientsSavingsModel> list = new ArrayList<MyclientsSavingsModel>();
		list=(List<MyclientsSavingsModel>) map.get("MODELLIST");
		// New rows are appended to the adapter's own list; 20 rows on screen plus a second page of
		// 20 gives 40.
		for (int i = 0; i < list.size(); i++) {
			savingsAdapter.getList().add(list.get(i));
		}
		savingsAdapter.setLists(savingsAdapter.getList());
		initFoot(obj,1);
		refreshcomplete();
	}

	private void initFoot(Object obj,int flg) {
		// With flg 1 the nine totals come from the reply's FOOTERMODEL; any other value writes "0"
		// into all of them.
		if(flg==1){
			Map<String, Object> map = new HashMap<String, Object>();
			map=(Map<String, Object>) obj;
			MyclientsSavingsFooterModel foot=new MyclientsSavingsFooterModel();
			foot=(MyclientsSavingsFooterModel)map.get("FOOTERMODEL");
			text1.setText(foot.getYXJS().toString());
			text2.setText(foot.getDYRJ().toString());
			text3.setText(foot.getRJZL().toString());
			text4.setText(foot.getDQSD().toString());
			text5.setText(foot.getSDZL().toString());
			text6.setText(foot.getBZR().toString());
			text7.setText(foot.getBSX().toString());
			text8.setText(foot.getBSY().toString());
			text9.setText(foot.getBNC().toString());
		}else{
			text1.setText("0");
			text2.setText("0");
			text3.setText("0");
			text4.setText("0");
			text5.setText("0");
			text6.setText("0");
			text7.setText("0");
			text8.setText("0");
			text9.setText("0");
		}
		
	}
	
	/**
	 * 5、跳转到客户分析页面
	 * @param data
	 */
	private void toKhfx(String data) {
		// The server's reply string is appended as-is to the base URL and path.
		String bpmUrl = PostUrl.url + PostUrl.myClientsSavingsKhfx + data;
		Intent intent = new Intent();
		intent.putExtra("urlbpm", bpmUrl);
		intent.setClass(MyClientsSavingsActivity.this, MyWebView.class);
		startActivity(intent);
	}
	/**
	 * 6、跳转到整户情况
	 * @param obj
	 */
	private void toZhqk(Object obj) {
		List<MyclientsSavingsModel> list = new ArrayList<MyclientsSavingsModel>();
		list=(List<MyclientsSavingsModel>) obj;
		Bundle zhqkBundle=new Bundle();
		// The keys ZHQKLIST and ZHQKBUNDLE must match the ones MyClientsSavingsZhqkActivity reads
		// in initIntent.
		zhqkBundle.putSerializable("ZHQKLIST", (Serializable)list);
		Intent intent = new Intent(MyClientsSavingsActivity.this, MyClientsSavingsZhqkActivity.class);
		intent.putExtra("ZHQKBUNDLE", zhqkBundle);
		startActivity(intent);
	}
	/**
	 * 7.加载更多
	 */
	protected void startToLoadMore() {
		// The list is fetched again with the same filter fields and the next page number.
		if (isMore) {
			savingsListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("加载完成！");
			// Stops the loading indicator that the scroll brought up, since no request will end
			// it.
			refreshcomplete();
			isMore = false;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * 表头与表格滚动绑定
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// The event is also replayed on the header's horizontal scroller; returning false
			// leaves the touched view to handle it as usual.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}
	
}
