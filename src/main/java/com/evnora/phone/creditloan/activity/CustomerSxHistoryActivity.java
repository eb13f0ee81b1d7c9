/*
 * Shows a read-only list of credit history records that the calling screen passes in, without
 * making any requests. onCreate reads the list from the intent, builds the views and adapter,
 * wires the listeners and then gives the list to the adapter, so initList depends on both
 * initIntent and initView having run first. Touches on the column header or on the list are
 * forwarded to the header's horizontal scroll view, so headings and rows scroll together.
 * Pull-to-refresh only ends its animation, because the data never changes here.
 */
package com.evnora.phone.creditloan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.creditloan.adapter.CustomerSxHistoryAdapter;
import com.evnora.phone.creditloan.model.CustomerSxHistoryModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerSxHistoryActivity extends BaseLoginActivity {
	private RelativeLayout btn_button;
	private TextView mainText ;
	private RelativeLayout mHead;
	private PullRefreshListView csxHistoryListView;
	private CustomerSxHistoryAdapter customerSxHistoryAdapter;
	private List<CustomerSxHistoryModel> historyList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_sxhistory_main);
		ExitAppUtils.getInstance().addActivity(this);
		
		initIntent();
		initView();
		initListen();
		initList();
	}
	
	private void initIntent(){
		// Starts empty and is replaced only when an intent is present.
		historyList = new ArrayList<CustomerSxHistoryModel>();
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("HISTORY_BUNDLE");
			// The caller must put a serializable list of CustomerSxHistoryModel under "HISTORY"
			// inside a bundle stored as "HISTORY_BUNDLE".
			historyList = (List<CustomerSxHistoryModel>) bundle.getSerializable("HISTORY");
		}

	}

	private void initView(){
		btn_button = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("历史授信情况");
		btn_button = (RelativeLayout) findViewById(R.id.backButton);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This second call replaces the black background set just above.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		csxHistoryListView = (PullRefreshListView)findViewById(R.id.csxHistoryListView);
		customerSxHistoryAdapter = new CustomerSxHistoryAdapter(this, mHead);
		csxHistoryListView.setAdapter(customerSxHistoryAdapter);
		csxHistoryListView.setCacheColorHint(0);
		csxHistoryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	private void initListen(){
		btn_button.setOnClickListener(this);
		csxHistoryListView.setNewScrollerListener(createScroller());
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		csxHistoryListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		csxHistoryListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// The list is fixed, so a refresh only ends the animation.
				refreshcomplete();
				
			}
		});
		csxHistoryListView.setNewScrollerListener(createScroller());
	}
	
	public void initList(){
		customerSxHistoryAdapter.setLists(historyList);
	}
	
	public void refreshcomplete() {
		csxHistoryListView.onRefreshComplete();
		csxHistoryListView.showLoadFinish();
	}
	
	/**
	 * newScroll only records whether the last row is visible, and newScrollChanged does nothing,
	 * so reaching the bottom never loads more rows.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;
			
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
			
		};
		return scroller;
	}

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

	@Override
	public void handleMsg(Message msg) {
		int	msgFlag=msg.what;
		
		// This screen handles no message kinds of its own and passes every message to the base
		// class.
		super.handleMsg(msg);
	}
	
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// 当在列头 和 列表上 touch 时，将事件 分发给 ScrollView
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// The header's horizontal scroll view receives each touch; returning false lets the
			// touched view handle it too.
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
