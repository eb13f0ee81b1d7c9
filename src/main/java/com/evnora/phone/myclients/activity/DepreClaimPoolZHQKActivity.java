/*
 * Shows the whole-account records for one pre-claim pool entry in a paged, pull-to-refresh list.
 * The entry ID arrives in the starting intent under "ID1", and initIntent sends the first page
 * request with it. query() passes mHandler to zhqkLogic, whose reply reaches handleMsg. handleMsg
 * replaces the rows on page 1 and appends them on later pages. Reaching the last row and letting
 * the scroll settle calls startToLoadMore, which isLoading and isMore guard against duplicate or
 * needless requests.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.DepreClaimPoolZhqkAdapter;
import com.evnora.phone.myclients.logic.DepreClaimPoolLogic;
import com.evnora.phone.myclients.logic.DepreClaimPoolZhqkLogic;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.zendavel.sdk.widget.PullRefreshListView;
import com.zendavel.sdk.widget.PullRefreshListView.NewScrollerListener;
import com.zendavel.sdk.widget.PullRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预认领客户信息池(存款)-- 整户情况
 */
public class DepreClaimPoolZHQKActivity extends BaseLoginActivity implements
		OnClickListener {

	private RelativeLayout backBt;
	private TextView mainText;
	private PullRefreshListView claimPoolZhqkListView;
	private DepreClaimPoolZhqkAdapter zhqkAdapter;

	private RelativeLayout mHead;

	private DepreClaimPoolZhqkLogic zhqkLogic;

	// 每一页显示的数据条数
	private int pageSize = 20;
	/** 当前页码 */
	private int curPage = 1;
	/** 是否还有更多数据 true，还有数据 false，没有更多数据，全部加载完毕 */
	private boolean isMore = true;
	/** 是否正在加载下一页 */
	private boolean isLoading = false;
	
	/**
	 * Entry ID read from the "ID1" extra and sent unchanged with every page request.
	 */
	private String ID;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_depreclaimpool_zhqk_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initListen();
		// Called last because the first query() needs the list, adapter and listeners already set
		// up.
		initIntent();
	}

	private void initLayout() {
		curPage = 1;
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("整户情况");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		
		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// Replaces the black background set a few lines above with the whitbe colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		zhqkAdapter = new DepreClaimPoolZhqkAdapter(DepreClaimPoolZHQKActivity.this, mHead);
		claimPoolZhqkListView = (PullRefreshListView) findViewById(R.id.claimPoolZhqkListView);
		claimPoolZhqkListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		claimPoolZhqkListView.setCacheColorHint(0);
		claimPoolZhqkListView.setRefreshable(true);
		claimPoolZhqkListView.setAdapter(zhqkAdapter);
		claimPoolZhqkListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	private void initListen() {
		backBt.setOnClickListener(this);
		claimPoolZhqkListView.setNewScrollerListener(createScroller());
		claimPoolZhqkListView.setOnRefreshListener(new OnRefreshListener() {

			public void onRefresh() {
				// Pull-down only closes the refresh indicators, with no new request.
				refreshcomplete();
			}
		});

	}
	private void initIntent(){
		Intent intent = getIntent();
		if(intent != null){
			ID = intent.getStringExtra("ID1");
			curPage = 1;
			query();
		}
	}

	/**
	 * @Title: createScroller
	 * @Description: 滑动监听,这里我们只处理了滚动状态改变和滚动操作。
	 * @return NewScrollerListener
	 */
	private NewScrollerListener createScroller() {

		NewScrollerListener scroller = new NewScrollerListener() {
			boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// 滚动状态改变。这里(特别是等于0的时候)为什么要分页，因为用户有可能界面上看到的只是一点儿点，不能完全显示出来
				// 但是理论上应该让他认为已经全部显示了，给他用户造成很好的体验。
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == OnScrollListener.SCROLL_STATE_FLING) {
					// 当前显示到最后一行的情况下，就需要给用户刷新显示内容
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 理论上来讲onScroll值改变之后，我们需要及时的分页哦！
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isLoadMoreFile = true;
				} else {
					isLoadMoreFile = false;
				}
			}
		};
		return scroller;
	}

	@Override
	public void initData() {
		// zhqkLogic is assigned only inside this check, and query() depends on it.
		if (DepreClaimPoolLogic.getInstance() != null) {
			zhqkLogic = DepreClaimPoolZhqkLogic.getInstance();
		}
	}

	// -----------------------刷新-------------------------
	protected void refreshcomplete() {
		claimPoolZhqkListView.onRefreshComplete();
		claimPoolZhqkListView.showLoadFinish();
	}


	private void query() {
		zhqkLogic.setData(mHandler);
		// If the user closes this dialog, dismiss clears isLoading and stops the request.
		showProcessDialog(dismiss);
		try {
			zhqkLogic.requestQuery(CreditserviceApp.http, curPage, pageSize,ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
		switch (msg.what) {
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_ZHQK_QUERY:
			// arg1 is the returned row count. A value of zero or less means obj holds a message to
			// show instead.
			if(msg.arg1 <= 0){
				showToast(msg.obj.toString());
				break;
			}
			if(curPage == 1){
				// A page shorter than pageSize marks the last one. For example, 5 rows against 20
				// sets isMore to false.
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				initDataPage(msg.obj);
			}else{
				if(msg.arg1 < pageSize){
					isMore = false;
				}
				updateDataPage(msg.obj);
			}
			break;
		default:
			break;
		}
		// Reset after every message, success or error, so later scrolls can load again.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	@SuppressWarnings("unchecked")
	private void initDataPage(Object obj){
		List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		// The cast replaces the freshly made list, so the adapter gets the message's own list.
		list = (List<DepreClaimPoolModel>)obj;
		zhqkAdapter.setLists(list);
	}

	@SuppressWarnings("unchecked")
	private void updateDataPage(Object obj){
		List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		list = (List<DepreClaimPoolModel>)obj;
		for(int i=0;i<list.size();i++){
			// Adds each returned row to the adapter's existing list, then passes that list back so
			// the view refreshes.
			zhqkAdapter.getList().add(list.get(i));
		}
		zhqkAdapter.setLists(zhqkAdapter.getList());
		refreshcomplete();
	}
	
	protected void startToLoadMore() {
		
		// Stops a second page request while one is still running.
		if(isLoading){
			return;
		}
		if(isMore){
			isLoading = true;
			claimPoolZhqkListView.showLoading();
			// Advances the page before querying, so the request from page 1 asks for page 2.
			curPage += 1;
			query();
		}else{
			showToast("加载完成！");
			refreshcomplete();
			isMore = false;
		}
		
	}

	/**
	 * @Title: onResume
	 * @see android.app.Activity#onResume()
	 */
	protected void onResume() {
		super.onResume();
	}

	class ListViewAndHeadViewTouchLinstener implements OnTouchListener {

		public boolean onTouch(View v, MotionEvent event) {

			// Sends each touch to the header's horizontal scroller. The false result leaves the
			// touch for the view's usual handling.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(com.evnora.phone.R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);

			return false;
		}

	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			zhqkLogic.stopRequest(); // 停止弹出请求
		}
	};

}
