/*
 * Shows a paged, pull-to-refresh list of pre-claim pool deposit records filtered by the ID-number
 * and name fields, and lets the user pick one row to open its whole-account or approval screen.
 * query() hands mHandler to rljlLogic and requests page curPage of pageSize rows. The reply comes
 * back through handleMsg, which replaces the adapter's rows on page 1 and appends them on later
 * pages. The scroll listener calls startToLoadMore when scrolling stops with the last row on
 * screen. isLoading and isMore keep this from sending duplicate or needless page requests, and
 * query() relies on rljlLogic, which only initData assigns.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.DepreClaimPoolRljlAdapter;
import com.evnora.phone.myclients.logic.DepreClaimPoolRljlLogic;
import com.evnora.phone.myclients.model.DepreClaimPoolModel;
import com.zendavel.sdk.widget.PullRefreshListView;
import com.zendavel.sdk.widget.PullRefreshListView.NewScrollerListener;
import com.zendavel.sdk.widget.PullRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预认领客户信息池(存款)-- 存款审批认领
 */
public class DepreClaimPoolRLJLActivity extends BaseLoginActivity implements
		OnClickListener {

	private Button queryButton;
	private Button holeButton; // 整户情况
	/**
	 * Row chosen by the last item click. zhenghu and shenpi read its ID1 only while chooseFlg is
	 * 1.
	 */
	private DepreClaimPoolModel claimPoolModel;
	private Button shenpButton;
	private RelativeLayout backBt;
	private EditText zjh;
	private EditText mc;
	private TextView mainText;
	private PullRefreshListView claimPoolRljlListView;
	private DepreClaimPoolRljlAdapter rljlAdapter;

	/**
	 * Header row whose horizontal scroller is driven by touches on both the header and the list,
	 * so the column titles move with the rows.
	 */
	private RelativeLayout mHead;

	private DepreClaimPoolRljlLogic rljlLogic;

	// 每一页显示的数据条数
	private int pageSize = 20;
	/** 当前页码 */
	private int curPage = 1;
	/** 是否还有更多数据 true，还有数据 false，没有更多数据，全部加载完毕 */
	private boolean isMore = true;
	/** 是否正在加载下一页 */
	private boolean isLoading = false;
	
	/** 是否选中的标识   若选中行 flg = 1  默认不选中*/
	private int chooseFlg = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_depreclaimpool_rljl_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initListen();
		curPage = 1;
		// First load runs with both filter fields still empty.
		query();
	}

	private void initLayout() {
		curPage = 1;
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("我的客户>预认领客户信息池(存款)");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		zjh = (EditText) findViewById(R.id.zjh);
		mc = (EditText) findViewById(R.id.mc);
		queryButton = (Button) findViewById(R.id.queryButton);
		holeButton = (Button) findViewById(R.id.holeButton);
		shenpButton = (Button) findViewById(R.id.shenpButton);
		
		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// This call replaces the black set just above, so the header ends with the whitbe colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		
		rljlAdapter = new DepreClaimPoolRljlAdapter(DepreClaimPoolRLJLActivity.this, mHead);
		claimPoolRljlListView = (PullRefreshListView) findViewById(R.id.claimPoolRljlListView);
		claimPoolRljlListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// A transparent cache colour hint keeps the list from painting a solid background while it
		// scrolls.
		claimPoolRljlListView.setCacheColorHint(0);
		claimPoolRljlListView.setRefreshable(true);
		claimPoolRljlListView.setAdapter(rljlAdapter);
		claimPoolRljlListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		claimPoolModel = new DepreClaimPoolModel();
	}

	private void initListen() {
		backBt.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		holeButton.setOnClickListener(this);
		shenpButton.setOnClickListener(this);
		claimPoolRljlListView.setNewScrollerListener(createScroller());
		claimPoolRljlListView.setOnRefreshListener(new OnRefreshListener() {

			public void onRefresh() {
				// Pull-to-refresh only ends the refresh indicators; it sends no new request.
				refreshcomplete();
			}
		});
		claimPoolRljlListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position is one above the adapter index, so tapping position 3 selects
				// adapter item 2 both for highlighting and for claimPoolModel.
				rljlAdapter.setLists(position-1);
				chooseFlg = 1;
				claimPoolModel = (DepreClaimPoolModel) rljlAdapter.getItem(position-1);
			}
		});

	}

	/**
	 * @Title: createScroller
	 * @Description: 滑动监听,这里我们只处理了滚动状态改变和滚动操作。
	 * @return NewScrollerListener
	 */
	private NewScrollerListener createScroller() {

		NewScrollerListener scroller = new NewScrollerListener() {
			// Set by newScroll whenever the last row is visible, and read when the scroll state
			// changes.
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
		if (DepreClaimPoolRljlLogic.getInstance() != null) {
			rljlLogic = DepreClaimPoolRljlLogic.getInstance();
		}
	}

	// -----------------------刷新-------------------------
	protected void refreshcomplete() {
		claimPoolRljlListView.onRefreshComplete();
		claimPoolRljlListView.showLoadFinish();
	}


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			// A new search restarts paging from page 1 and re-enables loading more, so a filter
			// change never appends to old results.
			curPage = 1;
			isMore = true;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.renlButton:
			renling();
			break;
		case R.id.holeButton:
			zhenghu();
			break;
		case R.id.shenpButton:
			shenpi();
			break;
		default:
			break;
		}
	}

	private void query() {
		String zjhStr = zjh.getText().toString().trim();
		String mcStr = mc.getText().toString().trim();
		List<DepreClaimPoolModel> list = rljlAdapter.getList();
		// On page 1 the adapter's list is cleared in place before the request, so stale rows
		// vanish while the new page loads.
		if(curPage == 1){
			if(list != null && list.size()>0){
				list.clear();
				rljlAdapter.setLists(list);
			}
		}
		rljlLogic.setData(mHandler);
		// Closing this dialog fires dismiss, which clears isLoading and stops the request.
		showProcessDialog(dismiss);
		try {
			rljlLogic.requestQuery(CreditserviceApp.http, curPage, pageSize,zjhStr,mcStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The selection is dropped on every query, including load-more pages, so the buttons need
		// a fresh row tap afterwards.
		chooseFlg = 0;
	}

	private void zhenghu() {
		// Needs a selected row. Only that row's ID1 is passed to the whole-account screen.
		if(chooseFlg == 1){
			Intent intent = new Intent(DepreClaimPoolRLJLActivity.this,
					DepreClaimPoolZHQKActivity.class);
			intent.putExtra("ID1", claimPoolModel.getID1());
			startActivity(intent);
		}else{
			showToast("请选中要查询的行!");
		}
	}
	private void shenpi() {
		if(chooseFlg == 1){
			Intent intent = new Intent(DepreClaimPoolRLJLActivity.this,
					DepreClaimPoolSPXXActivity.class);
			intent.putExtra("ID1", claimPoolModel.getID1());
			// The fixed LX value goes to the approval screen, which sends it with the ID in its
			// own query.
			intent.putExtra("LX", "T_KHJL2_KH_YRLB1");
			startActivity(intent);
		}else{
			showToast("请选中要查询的行!");
		}
	}
	private void renling() {
		// Opens a new instance of this same screen.
		Intent intent = new Intent(DepreClaimPoolRLJLActivity.this,
				DepreClaimPoolRLJLActivity.class);
		startActivity(intent);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENTS_DEPRECLAIMPOOL_RLJL_QUERY:
			// arg1 holds the row count, and a value of zero or less means obj carries a message to
			// show instead of rows.
			if(msg.arg1 <= 0){
				showToast(msg.obj.toString());
				break;
			}
			if(curPage == 1){
				// A short page marks the end. For example, 7 rows against a pageSize of 20 sets
				// isMore to false, while a full 20 leaves it true.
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
		// Runs for every message, so a failed reply also frees the list for the next load-more.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}
	
	@SuppressWarnings("unchecked")
	private void initDataPage(Object obj){
		List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		// The cast replaces the new ArrayList, so the adapter receives the list object from the
		// message itself.
		list = (List<DepreClaimPoolModel>)obj;
		rljlAdapter.setLists(list);
	}

	@SuppressWarnings("unchecked")
	private void updateDataPage(Object obj){
		List<DepreClaimPoolModel> list = new ArrayList<DepreClaimPoolModel>();
		list = (List<DepreClaimPoolModel>)obj;
		for(int i=0;i<list.size();i++){
			// New rows are appended to the adapter's own list, which is then handed back so the
			// view redraws.
			rljlAdapter.getList().add(list.get(i));
		}
		rljlAdapter.setLists(rljlAdapter.getList());
		refreshcomplete();
	}
	
	protected void startToLoadMore() {
		// Skips the call while a page request is in flight, because repeated idle and fling events
		// would otherwise advance curPage twice.
		if(isLoading){
			return;
		}
		if(isMore){
			isLoading = true;
			claimPoolRljlListView.showLoading();
			// The page number moves forward before query(), so from page 2 the next request asks
			// for page 3.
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

			// Feeds every touch to the header's horizontal scroller. Returning false lets the list
			// or header still handle the same touch.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(com.evnora.phone.R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);

			return false;
		}

	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			rljlLogic.stopRequest(); // 停止弹出请求
		}
	};

}
