/*
 * Lists target clients in a pull-to-refresh list, filtered by a client type chosen from a popup
 * and by two text fields, and loads further pages as the user scrolls to the end. query resets to
 * page 1 and asks TargetClientLogic for data. Results come back through handleMsg, which replaces
 * the adapter's list on page 1 and appends communityList on later pages. curPage, isMore and
 * isLoading together keep at most one next-page request in flight and stop paging once a page
 * returns fewer than pageSize rows. Tapping a row stores its HM and KHH and reveals two buttons
 * that open pages in MyWebView.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.adapter.TargentClientAdapter;
import com.evnora.phone.myclients.logic.TargetClientLogic;
import com.evnora.phone.myclients.model.TargetClientModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TargetClientActivity extends BaseActivity {
	private RelativeLayout backButton;
	private EditText et_value;
	private EditText et_khh;
	private TextView mainText, tv_value;
	private Button btn_query,btn_market,khfx;
	private PullRefreshListView targentListView;
	private TargentClientAdapter targentAdapter;
	private SpinerPopWindow mSpinerPopWindow;
	private List<String> nameList = new ArrayList<String>();
	private TargetClientLogic targetClientLogic;
	/**
	 * Values from the row last tapped; both start empty, and goKhfx refuses to proceed while both
	 * are still empty.
	 */
	private String HM = "",KHH ="";
	/**
	 * Sent with every request and also used as the threshold for detecting the last page.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	/**
	 * Cleared when a later page returns fewer than pageSize rows; query sets it back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set while a next-page request is outstanding and cleared by any message reaching handleMsg,
	 * so repeated scroll events cannot stack requests.
	 */
	private boolean isLoading = false;

	@Override
	public void handleMsg(Message msg) {
		// Any reply, data or not, ends the loading state before the dispatch below.
		isLoading = false;
		switch (msg.what) {
		case RequestId.GETTARGET:
			// Page 1 replaces the adapter contents; later pages append, and a page whose arg1
			// count is below pageSize (for example 7 rows when pageSize is 20) marks the end.
			if(curPage == 1)
				initDataPage();
			else{
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				updateDataPage();
			}
			break;
		// An empty result stops the refresh and loading indicators and tells the user there is no
		// more data.
		case SuperMsgWhat.DATA_NULL:
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.GETYRLSQ:
			// msg.obj carries a list whose first entry is the task id and whose second is the
			// host; both are built into the web address opened in MyWebView.
			String TaskId = ((ArrayList<String>)msg.obj).get(0);
			String taskHost = ((ArrayList<String>)msg.obj).get(1);
			String urlbpm = "http://"+taskHost+"/teamworks/process.lsw?zWorkflowState=1&zTaskId="+TaskId;
			Intent intent = new Intent();
        	intent.putExtra("urlbpm", urlbpm);
        	intent.setClass(TargetClientActivity.this, MyWebView.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	private void updateDataPage() {
		// Copies this page's rows onto the end of the adapter's existing list, then hands that
		// same list back so the view redraws.
		for(int i=0;i<targetClientLogic.communityList.size();i++){
			targentAdapter.getList().add(targetClientLogic.communityList.get(i));
		}
		targentAdapter.setLists(targentAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		targentAdapter.setLists(targetClientLogic.communityList);
	}

	@Override
	public void clearData() {
		
	}

	@Override
	public void initData() {
		// Takes the shared TargetClientLogic instance that query, startToLoadMore and goYrlsq send
		// their requests through.
		if (TargetClientLogic.getInstance() != null) {
			targetClientLogic = TargetClientLogic.getInstance();
		}
	}
	
	/**
	 * Closing the progress dialog stops the logic's pending request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener(){
		@Override
		public void onDismiss(DialogInterface dialog) {
			targetClientLogic.stopRequest();
		}};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clients_targentchild);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		changePicImage();
	}
	private void changePicImage() {
		changePicImage_login(btn_query);
		changePicImage_login(btn_market);
		changePicImage_login(khfx);
	}
	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		btn_query = (Button) findViewById(R.id.btn_query);
		btn_market = (Button) findViewById(R.id.btn_market);
		et_value = (EditText) findViewById(R.id.et_value);
		et_khh = (EditText) findViewById(R.id.et_khh);
		khfx = (Button) findViewById(R.id.khfx);
		mainText.setText("目标客户信息池");
		backButton = (RelativeLayout) this.findViewById(R.id.backButton);
		tv_value = (TextView) this.findViewById(R.id.tv_value);
		backButton.setOnClickListener(this);
		tv_value.setOnClickListener(this);
		btn_query.setOnClickListener(this);
		btn_market.setOnClickListener(this);
		khfx.setOnClickListener(this);
		targentAdapter = new TargentClientAdapter(this);
		targentListView = (PullRefreshListView) this
				.findViewById(R.id.targentListView);
		targentListView.setRefreshable(true);
		// Pulling down only ends the refresh animation; it does not reload data.
		targentListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		targentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The click position is shifted down by one to index the adapter list, so position
				// 1 reads item 0.
				HM = targentAdapter.getList().get(arg2-1).getHM();
				KHH = targentAdapter.getList().get(arg2-1).getKHH();
				
				khfx.setVisibility(View.VISIBLE);
				btn_market.setVisibility(View.VISIBLE);
				targentAdapter.setLists(arg2-1);
			}
		});
		targentListView.setAdapter(targentAdapter);
		targentListView.setNewScrollerListener(createScroller());
		setupViews();
	}
	public void refreshcomplete() {
		targentListView.onRefreshComplete();
		targentListView.showLoadFinish();
	}
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading starts only when scrolling settles or flings while the list is already
				// at its bottom.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}
			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the list's last row, for example first 15 plus
				// 6 visible equals 21 total.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}
	protected void startToLoadMore() {
		// Ignores scroll triggers while a page request is still outstanding.
		if(isLoading)
			return;
		if(isMore)
		{
			targentListView.showLoading();
			// The page number is advanced before the request, so handleMsg sees a page above 1 and
			// appends the reply.
			curPage++;
			isLoading = true;
			try {
				// Reads the same filters as query from the fields' current contents, so editing
				// them before scrolling changes what later pages match.
				targetClientLogic.requestTarget(CreditserviceApp.http,curPage,pageSize,tv_value.getText().toString(),et_value.getText().toString(),et_khh.getText().toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete();
			isMore = false;
		}
	}

	private void setupViews() {
		// Client type names come from the client_type string array, and each name's position in
		// the array is its popup position.
		String[] names = getResources().getStringArray(R.array.client_type);
		for (int i = 0; i < names.length; i++) {
			nameList.add(names[i]);
		}
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				setClient(pos);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			query();
			break;
		case R.id.tv_value:
			showSpinWindow();
			break;
		case R.id.khfx:
			goKhfx();
			break;
		case R.id.btn_market:
			goYrlsq();
			break;
		case R.id.backButton:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	private void goYrlsq(){
		// Points the logic's replies at this activity's handler before sending, so the result
		// arrives in handleMsg.
		targetClientLogic.setData(this.mHandler);
		showProcessDialog(dismiss);
		try {
			targetClientLogic.requestYrlsq(CreditserviceApp.http);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void goKhfx(){
		AppLog.out("", HM.length()+"::khh::"+KHH.length(), (byte)1);
		// Proceeds if either HM or KHH is non-empty; both stay empty until a row is tapped.
		if(HM.length()<=0&&KHH.length()<=0){
			showToast("请选择一条记录再操作。");
			return;
		}
		// KHH is sent as the sfz parameter and HM as xm, appended to PostUrl.url as query
		// parameters.
		String urlbpm = PostUrl.url+"/xt/khfxAction/toKhfxWdkhJsp?sfz="+KHH+"&xm="+HM;
		Intent intent = new Intent();
        intent.putExtra("urlbpm", urlbpm);
        intent.setClass(this, MyWebView.class);
        startActivity(intent);
	}

	private void query() {
		List<TargetClientModel> list = targentAdapter.getList();
		// Clears the adapter list in place, so an earlier query's rows do not stay on screen while
		// the new one loads.
		if (list != null && list.size() > 0) {
			list.clear();
			targentAdapter.setLists(list);
		}
		isMore = true;
		targetClientLogic.setData(this.mHandler);
		showProcessDialog(dismiss);
		// Resetting curPage to 1 makes handleMsg treat the reply as a fresh first page rather than
		// appending it.
		curPage = 1;
		try {
			targetClientLogic.requestTarget(CreditserviceApp.http,1,pageSize,tv_value.getText().toString(),et_value.getText().toString(),et_khh.getText().toString());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		mSpinerPopWindow.setWidth(tv_value.getWidth());
		mSpinerPopWindow.showAsDropDown(tv_value);
	}

	private void setClient(int pos) {
		if (pos >= 0 && pos <= nameList.size()) {
			String value = nameList.get(pos);
			tv_value.setText(value);
		}
	}
}
