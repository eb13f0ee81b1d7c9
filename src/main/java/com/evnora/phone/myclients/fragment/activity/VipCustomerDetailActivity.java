/*
 * Shows the paged approval records of one application whose model arrives in the launching Intent,
 * and opens a screen of approval lists when the approve button is pressed. Every request goes
 * through the shared VipCustomerApplyApproveLogic instance, which is given mHandler before each
 * call and whose replies come back through handleMsg. Paging rests on curPage, isMore and
 * isLoading: scrolling to the end raises curPage and queries again, handleMsg replaces or appends
 * adapter rows and clears isLoading, and dismissing the wait dialog also clears isLoading and
 * stops the request. onCreate must run initView and initData before initIntent, because the first
 * query needs the adapter and approveLogic.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.fragment.adapter.VipCustomerApplyApproveAdapter;
import com.evnora.phone.myclients.fragment.logic.VipCustomerApplyApproveLogic;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyAddModel;
import com.evnora.phone.myclients.model.VipCustomerApplyModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class VipCustomerDetailActivity extends BaseActivity implements View.OnClickListener {
	private Button approve;
	private RelativeLayout backBt;
	private TextView mainText;
	private PullRefreshListView approveListView;

	private RelativeLayout mHead;

	private VipCustomerApplyApproveAdapter approveAdapter;
	private VipCustomerApplyApproveLogic approveLogic;
	private VipCustomerApplyModel vipModel;


	/**
	 * Set by initDataPage only when the first page comes back full, and cleared when a later page
	 * is short or empty; startToLoadMore requests another page only while it is true.
	 */
	private boolean isMore = false;
	/**
	 * Keeps page requests from overlapping; set in startToLoadMore and cleared in handleMsg or
	 * when the wait dialog is dismissed.
	 */
	private boolean isLoading = false;// 是否正在加载下一页


	private int pageSize = 20;
	/**
	 * Page number sent with each query, starting at 1; query clears the existing rows only when it
	 * is 1.
	 */
	private int curPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_vipcustomerapply_approve_main);

		ExitAppUtils.getInstance().addActivity(this);

		initView();

		initData();
		initListen();

		changePicImage();
		initIntent();
	}

	private void changePicImage() {
		changePicImage_login(approve);
	}

	private void initView() {
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("重点客户申请记录查看");

		approve = (Button) findViewById(R.id.approve);
		mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));

		approveListView = (PullRefreshListView) findViewById(R.id.approveListView);
		approveAdapter = new VipCustomerApplyApproveAdapter(this, mHead);
		approveListView.setAdapter(approveAdapter);
		approveListView.setCacheColorHint(0);
		approveListView.setRefreshable(true);
		approveListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		vipModel = new VipCustomerApplyModel();
	}


	@Override
	public void initData() {
		if (VipCustomerApplyApproveLogic.getInstance() != null) {
			approveLogic = VipCustomerApplyApproveLogic.getInstance();
		}
	}

	private void initListen() {
		approveListView.setNewScrollerListener(createScroller());

		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		approveListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		approveListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh only ends the refresh indicators and sends no new query, so the
				// rows shown stay as they are.
				refreshcomplete();
			}
		});
		approve.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}

	/**
	 * @return 监听客户列表滚动事件，以实现下拉加载更多功能
	 */
	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True when the last visible row is the adapter's last row, e.g. first 30 plus 12
			// visible equals 42 total.
			private boolean isLoadMoreFile = false;
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loading starts only when scrolling stops or flings, and only if the latest
				// scroll callback reached the end of the list.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {// 此刻更新数据已经拉到最底了
						startToLoadMore();
					}
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	private void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			approveListView.showLoading();
			// curPage is raised before the request so query sends the next page number, and a
			// value above 1 also stops query from clearing the rows already shown.
			curPage++;

			String id = vipModel.getID().toString().trim();
			query(id);
		} else {
			showToast("加载完成！");
			refreshcomplete();
		}
	}

	private void refreshcomplete() {
		approveListView.onRefreshComplete();
		approveListView.showLoadFinish();
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Replaces the empty model built in initView; its ID drives this first query, every
			// later page and the approve call.
			vipModel = (VipCustomerApplyModel) intent.getBundleExtra("VIPCUTOMERBUNDLE").getSerializable("VIPCUTOMERAPPLYMODEL");
			String id = vipModel.getID().toString().trim();
			query(id);
		}
	}

	/**
	 * 接口调用，查询重点客户申请记录状态
	 * @param id :申请记录ID
	 */
	private void query(String id) {
		// A first-page load empties the adapter's current list in place, so reloading does not
		// append to old rows.
		if (curPage == 1) {
			if (approveAdapter.getObjlist()!=null && approveAdapter.getObjlist().size()>0) {
				List<VipCustomerApplyAddModel> list = approveAdapter.getObjlist();
				list.clear();
				approveAdapter.setLists(list);
			}
		}
		// The handler is set on the shared logic before each request so the reply reaches this
		// activity's handleMsg.
		approveLogic.setData(mHandler);
		// Closing the wait dialog runs the dismiss listener, which clears isLoading and stops the
		// running request.
		showProcessDialog(dismiss);
		try {
			approveLogic.queryVipCustomerApplyApprove(CreditserviceApp.http,
					curPage, pageSize, id);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			// 非JSON等回复不发消息，关闭等待框后允许再次加载
			isLoading = false;
			approveLogic.stopRequest();
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:// 返回按钮
			finish();
			break;
		case R.id.approve:// 更新状态
			approve();
			break;

		default:
			break;
		}
	}

	/**
	 * 接口调用，更新重点客户申请信息状态， 包括审批中，审批结果等
	 */
	private void approve() {
		// Uses the same application ID as the record query; the reply arrives in handleMsg as
		// MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE.
		String id = vipModel.getID().toString().trim();
		approveLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			approveLogic.approveVipCustomerApply(CreditserviceApp.http,id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case SuperMsgWhat.DATA_NULL:
				showToast("更新完成");
				break;
			case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_LOOK:// 重点客户查询申请状态
				// arg1 == 1 marks a successful reply; for the record query any other value shows
				// nothing.
				if (msg.arg1 == 1) {
					if (CollectionUtils.isNotEmpty(approveLogic.communityList)) {
						// The first page replaces the rows; later pages append, and a page shorter
						// than pageSize, e.g. 7 rows against 20, ends paging.
						if (curPage == 1) {
							initDataPage();
						} else {

							if (approveLogic.communityList.size() < pageSize) {
								isMore = false;
							}

							updateDataPage();
						}
					} else {
						isMore = false;
						showToast("没有信息记录!");
					}
				}
				break;
			case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_APPROVE:// 重点客户审批信息
				if (msg.arg1 == 1) {
					// The next screen opens only if ysp_list or wsp_list has entries; both go in
					// as Serializable values under YSPINFO and WSPINFO inside the DETAILINFO
					// bundle extra.
					if (VipCustomerApplyApproveLogic.getInstance().ysp_list.isEmpty() && VipCustomerApplyApproveLogic.getInstance().wsp_list.isEmpty()) {
						showToast("没有审批信息");
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("YSPINFO", (Serializable) VipCustomerApplyApproveLogic.getInstance().ysp_list);
						bundle.putSerializable("WSPINFO", (Serializable) VipCustomerApplyApproveLogic.getInstance().wsp_list);

						Intent intent = new Intent(this, VipCustomerApproveDetailActivity.class);
						intent.putExtra("DETAILINFO", bundle);
						startActivity(intent);
					}
				} else {
					// On failure msg.obj is shown as the toast text.
					showToast(msg.obj + "");
				}
				break;

			default:
				break;
		}
		// For every message, loading is cleared and the refresh and load indicators are ended
		// before the base class handles the message.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		List<VipCustomerApplyAddModel> communityList = approveLogic.communityList;
		// Another page is allowed only when the first is full: 20 rows with pageSize 20 set
		// isMore, 19 rows do not.
		isMore = communityList.size() >= pageSize;
		approveAdapter.setLists(communityList);
	}

	private void updateDataPage() {
		// Rows of the new page are added to the adapter's own list, and that same list object is
		// then passed back through setLists.
		for (int i = 0; i < approveLogic.communityList.size(); i++) {
			approveAdapter.getObjlist().add(approveLogic.communityList.get(i));
		}
		approveAdapter.setLists(approveAdapter.getObjlist());

		refreshcomplete();
	}

 	/**
 	 * Used by both the header and the list: each touch is also passed to the header's
 	 * HorizontalScrollView, and returning false leaves the event to the touched view's own
 	 * handling.
 	 */
 	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		public boolean onTouch(View arg0, MotionEvent arg1) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}

}
