/*
 * Shows a searchable, paged list of deposit customers that can be claimed, keyed by an ID number
 * the user types. The query button, a scroll to the end of the list and a return from the claim
 * screen all go through query(), which sends mHandler to CustomerClaimLogic and asks it for one
 * page. The reply comes back in handleMsg, which either replaces the adapter's rows (page 1) or
 * appends to them. curPage, isMore and isLoading are shared by all three paths, and isLoading
 * keeps a second page request from starting while one is still pending.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.evnora.phone.myclients.adapter.CustomerClaimAdapter;
import com.evnora.phone.myclients.logic.CustomerClaimLogic;
import com.evnora.phone.myclients.model.CustomerClaimModel;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户认领主界面
 * 
 */
public class CustomerClaimActivity extends BaseLoginActivity implements
		View.OnClickListener {
	private RelativeLayout headLayout;// 一、页面控件
	private RelativeLayout mHead;
	private PullRefreshListView customerClaimListView;
	private CustomerClaimAdapter customerClaimAdapter;
	private EditText zjh;
	private Button queryBt, renlButton, xinHRLButton;
	private RelativeLayout backBt;
	private TextView mainText;

	private CustomerClaimLogic customerClaimLogic; // b.常用业务逻辑

	private int pageSize = 20;// c.查询常量
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否有查询请求尚未返回
	/**
	 * Becomes 1 once a row is tapped and goes back to 0 on every query, so the claim button only
	 * uses a row from the list now shown.
	 */
	private int chooseFlg = 0;

	private CustomerClaimModel claimModel;

	/**
	 * Closing the progress dialog also stops the request and clears isLoading, so paging can start
	 * again after a cancelled query.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;
			customerClaimLogic.stopRequest();
		}
	};

	private void initLayout() {
		// 一、页面控件
		curPage = 1;
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("我的客户>存款客户认领");
		backBt = (RelativeLayout) findViewById(R.id.backButton);

		zjh = (EditText) findViewById(R.id.zjh);

		queryBt = (Button) findViewById(R.id.queryButton);
		renlButton = (Button) findViewById(R.id.renlButton);
		xinHRLButton = (Button) findViewById(R.id.xinHRLButton);

		mHead = (RelativeLayout) findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(0xff000000);
		// The header and the list share one touch listener, so both forward touches to the
		// header's horizontal scroll view.
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mHead.setBackgroundColor(this.getResources().getColor(R.color.whitbe));

		customerClaimAdapter = new CustomerClaimAdapter(this, mHead);
		customerClaimListView = (PullRefreshListView) findViewById(R.id.customerClaimListView);
		customerClaimListView.setAdapter(customerClaimAdapter);
		customerClaimListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		customerClaimListView.setCacheColorHint(0);
		customerClaimListView.setRefreshable(true);
		customerClaimListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		claimModel = new CustomerClaimModel();
	}

	/**
	 * 将表头与列表的触摸事件传递给表头的横向滚动视图
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			HorizontalScrollView headSrcrollView2 = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);

			headScrollView.onTouchEvent(arg1);
			headSrcrollView2.onTouchEvent(arg1);

			return false;
		}

	}

	private void initListen() {
		backBt.setOnClickListener(this);

		queryBt.setOnClickListener(this);
		renlButton.setOnClickListener(this);
		xinHRLButton.setOnClickListener(this);
		customerClaimListView.setNewScrollerListener(createScroller());
		customerClaimListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshcomplete();
					}

				});
		customerClaimListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The tapped position is shifted down by one before it is used as an
						// adapter index: tapping position 3 selects and stores adapter item 2.
						customerClaimAdapter.setLists(arg2 - 1);
						chooseFlg = 1;
						claimModel = (CustomerClaimModel) customerClaimAdapter
								.getItem(arg2 - 1);
					}
				});
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading the next page starts only once scrolling settles or flings while the
				// last row is in view.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
						|| (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
					if (isLoadMoreFile) {
						startToLoadMore();
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item: for example, first 15 plus 5
				// visible equals a total of 20.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}

		};
		return scroller;
	}

	public void initData() {
		// If getInstance returns null, the field keeps the reference it already had.
		if (CustomerClaimLogic.getInstance() != null) {
			customerClaimLogic = CustomerClaimLogic.getInstance();
		}
	}

	protected void refreshcomplete() {
		customerClaimListView.onRefreshComplete();
		customerClaimListView.showLoadFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			// A new search starts again at page 1 and assumes more pages may follow.
			curPage = 1;
			isMore = true;
			query();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.renlButton:
			khHRL();
			break;
		case R.id.xinHRLButton:
			xinHRL();
			break;
		default:
			break;
		}

	}

	private void query() {
		String zjhStr = zjh.getText().toString().trim();
		// The ID number is trimmed first, so input that is only spaces counts as empty and nothing
		// is sent.
		if (zjhStr.equals("")) {
			showToast("请输入证件号后查询");
		} else {
			List<CustomerClaimModel> list = customerClaimAdapter.getList();
			// On page 1 the old rows are cleared before the request, so the list empties at once
			// instead of showing stale results.
			if (curPage == 1) {
				if (list != null && list.size() > 0) {
					list.clear();
					customerClaimAdapter.setLists(list);
				}
			}
			customerClaimLogic.setData(mHandler);
			showProcessDialog(dismiss);
			// Set before the request is sent; handleMsg or the dialog's dismiss listener clears it
			// again.
			isLoading = true;
			try {
				customerClaimLogic.requestQuery(CreditserviceApp.http, curPage,
						pageSize, zjhStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			chooseFlg = 0;
		}
	}

	private void xinHRL() {
		Intent intent = new Intent(this, NewCustomerRLActivity.class);
		intent.addFlags(0);
		startActivity(intent);
	}

	private void khHRL() {
		// Claiming needs a tapped row; the selected model goes to NewCustomerRLActivity in a
		// bundle, and request code 1216 brings the result back to onActivityResult.
		if (chooseFlg == 0) {
			showToast("请选择认领客户");
		} else {
			Intent intent = new Intent(this, NewCustomerRLActivity.class);
			intent.addFlags(1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CLAIMMODEL", claimModel);
			intent.putExtra("CLAIMBUNDLE", bundle);
			startActivityForResult(intent, 1216);
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENTS_CUSTOMRECLAIM_QUERY:
			// arg1 is taken as the row count. Zero or less means obj carries a message to show,
			// not data.
			if (msg.arg1 <= 0) {
				showToast(msg.obj.toString());
			} else {
				if (curPage == 1) {
					// A short page ends paging: with pageSize 20, a reply of 13 rows sets isMore
					// to false.
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					initDataPage(msg.obj);
				} else {
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					updateDataPage(msg.obj);
				}
			}
			break;
		default:
			break;
		}
		// isLoading is cleared and the refresh indicators are reset for every message, including
		// errors and other what values.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage(Object obj) {
		List<CustomerClaimModel> list = new ArrayList<CustomerClaimModel>();
		list = (List<CustomerClaimModel>) obj;
		customerClaimAdapter.setLists(list);

		// 所有记录的最大办结状态为 0 时才显示认领按钮
		int num = -1;
		// Finds the highest BJ_ZT across the rows, parsing each as an int. Statuses 0, 0, 1 give 1
		// and hide the button; an empty list leaves -1, which also hides it.
		for (CustomerClaimModel ccmodel : list) {
			if (num < Integer.parseInt(ccmodel.getBJ_ZT()))
				num = Integer.parseInt(ccmodel.getBJ_ZT());
		}
		if (num == 0) {
			renlButton.setVisibility(View.VISIBLE);
		} else {
			renlButton.setVisibility(View.GONE);
		}

	}

	private void updateDataPage(Object obj) {
		List<CustomerClaimModel> list = new ArrayList<CustomerClaimModel>();
		list = (List<CustomerClaimModel>) obj;
		for (int i = 0; i < list.size(); i++) {
			// New rows are appended to the adapter's own list, then handed back so it redraws.
			customerClaimAdapter.getList().add(list.get(i));
		}
		customerClaimAdapter.setLists(customerClaimAdapter.getList());
		refreshcomplete();

	}

	protected void startToLoadMore() {
		// Ignored while a request is pending, so several scroll events cannot skip page numbers.
		if (isLoading) {
			return;
		}
		if (isMore) {
			customerClaimListView.showLoading();
			curPage++;
			query();
		} else {
			showToast("加载完成！");
			refreshcomplete();
			isMore = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_customerclaim_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initLayout();
		initListen();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the claim screen returns result 1 for request 1216, the list is searched again from
		// page 1 with the same ID number.
		if (requestCode == 1216 && resultCode == 1) {
			curPage = 1;
			isMore = true;
			query();
		}
	}
}
