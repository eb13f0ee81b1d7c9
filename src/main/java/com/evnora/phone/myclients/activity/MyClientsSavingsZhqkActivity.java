/*
 * Displays, read-only, the whole-account rows that MyClientsSavingsActivity puts in the intent,
 * under a header whose horizontal scroller also receives touches made on the list. onCreate builds
 * the views, binds the listeners and then fills the adapter from the bundle, and initIntent
 * depends on that order because it writes into zhqkAdapter. No request is sent from here:
 * pull-to-refresh only ends its indicator, scrolling triggers no paging, and handleMsg passes
 * every message on to the base class.
 */
package com.evnora.phone.myclients.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.MyclientsSavingsZhqkAdapter;
import com.evnora.phone.myclients.model.MyclientsSavingsModel;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的客户(存款)整户情况
 * 
 */
public class MyClientsSavingsZhqkActivity extends BaseLoginActivity implements View.OnClickListener {

	private TextView mainText;
	private RelativeLayout backBt,mHead;

	// 定义组件
	private MyclientsSavingsZhqkAdapter zhqkAdapter;
	private PullRefreshListView savingsZhqkListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_savings_zhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initListen();
		// Runs after initLayout because it fills zhqkAdapter, which initLayout creates.
		initIntent();
	}

	
	//-----------------------------初始化-----------------------------------//
	/**
	 * 1.初始控件
	 */
	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("整户情况");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		//表头布局
		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// This replaces the black set just above, so the header ends up with this colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		//listview
		zhqkAdapter = new MyclientsSavingsZhqkAdapter(MyClientsSavingsZhqkActivity.this, mHead);
		savingsZhqkListView = (PullRefreshListView) findViewById(R.id.savingsZhqkListView);
		savingsZhqkListView.setAdapter(zhqkAdapter);
		savingsZhqkListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		savingsZhqkListView.setCacheColorHint(0); 
		savingsZhqkListView.setRefreshable(true);
		savingsZhqkListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * 2.绑定监听
	 */
	private void initListen() {
		backBt.setOnClickListener(this);
		// The listener records whether the last row is visible, but its scroll-state callback is
		// empty, so reaching the bottom loads nothing.
		savingsZhqkListView.setNewScrollerListener(createScroller());
		savingsZhqkListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// There is nothing to reload, so a pull only ends the refresh and loading
				// indicators.
				refreshcomplete();
			}
		});
		savingsZhqkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				// As on the list screen, the click position is reduced by one, so list position 1
				// marks adapter item 0.
				zhqkAdapter.setLists(arg2-1);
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
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True while the last row is on screen; for example first 5 plus 8 visible equals
				// a total of 13.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	/**
	 * 4.初始化数据
	 */
	@Override
	public void initData() {
	}

	/**
	 * 5.刷新数据
	 */
	protected void refreshcomplete() {
		savingsZhqkListView.onRefreshComplete();
		savingsZhqkListView.showLoadFinish();
	}

	/**
	 * 6.监听事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}


	
	//-----------------------------处理消息-----------------------------------//
	/**
	 * 1.查看消息跳转
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
	
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 从上一页面取值
	 */
	private void initIntent(){
		Intent intent=getIntent();
		if(intent!=null){
			// ZHQKBUNDLE and ZHQKLIST are the keys toZhqk in MyClientsSavingsActivity writes.
			Bundle zhqkBundle=intent.getBundleExtra("ZHQKBUNDLE");
			List<MyclientsSavingsModel> zhqkList = new ArrayList<MyclientsSavingsModel>();
			zhqkList=(List<MyclientsSavingsModel>) zhqkBundle.getSerializable("ZHQKLIST");
			// The whole list is shown at once; no further pages are requested.
			zhqkAdapter.setLists(zhqkList);
		}
	}
	/**
	 * 表头与表格滚动绑定
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// Every touch on the list or the header is replayed on the header's horizontal
			// scroller, and returning false leaves the touched view to handle it as usual.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}
	
}
