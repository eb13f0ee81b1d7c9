/*
 * Lists one customer's deposit records in a paged, pull-to-refresh list, and lets the user add,
 * edit or delete the selected record. The first query runs 1.5 s after the view is built: a
 * delayed handler message triggers it, taking the customer id from the host activity's static
 * field when none was set. Every request goes through the shared MCMaintainCKXXLogic singleton,
 * which reports back to handleMsg through fHandler. handleMsg either replaces the list (page 1) or
 * appends the next page. Add and edit open MCMaintainCKXXAUCActivity, and an OK result re-runs the
 * query from page 1.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.fragment.activity.MCMaintainCKXXAUCActivity;
import com.evnora.phone.myclients.fragment.adapter.MCMaintainCKXXAdapter;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;
import com.evnora.phone.mytasks.logic.MCMaintainCKXXLogic;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class MCMaintainCKXXFragment extends SuperFragment implements
		View.OnClickListener {
	private MCMaintainCKXXAdapter mcMaintainCKXXAdapter;
	private Context context;
	private Activity mActivity;
	private Button addButton, deleteButton, updateButton, queryButton;
	private PullRefreshListView customerListView;
	/**
	 * Taken from the singleton in initData; query, delete and load-more all call it without a null
	 * check, so the singleton must exist by the time the view is created.
	 */
	private MCMaintainCKXXLogic mcMaintainCKXXLogic;
	/**
	 * The row last tapped in the list; edit and delete act on it, and it is reset to null after
	 * each new query and after a successful delete.
	 */
	private MCMaintainCKXXModel maintainCKXXModel;

	public String customer_id; // 带过来的客户编号
	private int pageSize = 20; // 页码大小
	private int curPage = 1; // 当前页
	/* 判断是否还有更多的数据 */
	private boolean isMore = true;

	private int add1 = 123; // 增加
	private int update1 = 124; // 修改

	@Override
	public void onAttach(Activity activity) {
		// Kept before super so the adapter, intents and dialogs created later in onCreateView have
		// a Context.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.myclients_maintain_ckxx_main,
				container, false);
		initView(rootView);
		initData();
		initListenter();
		changePicImage();
		// Message 1212 reaches myhandler on the main thread 1500 ms later, and only then does
		// initValue run, so the list starts empty when the view first shows.
		Message msg = new Message();
		msg.what = 1212;
		myhandler.sendMessageDelayed(msg, 1500);
		return rootView;
	}

	Handler myhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1212:
				initValue();
				break;
			}
		}
	};

	private void initValue() {
		// Only fills customer_id when nothing set it earlier, for example a return value from
		// onActivityResult.
		if (customer_id == null) {
			customer_id = MyclientsJtMaintainActivity.customer_id;
		}
		query();
	}

	private void initData() {
		if (MCMaintainCKXXLogic.getInstance() != null) {
			mcMaintainCKXXLogic = MCMaintainCKXXLogic.getInstance();
		}
	}

	/**
	 * 初始化view
	 * 
	 * @param rootView
	 */
	private void initView(View rootView) {
		addButton = (Button) rootView.findViewById(R.id.addButton);
		deleteButton = (Button) rootView.findViewById(R.id.deleteButton);
		updateButton = (Button) rootView.findViewById(R.id.updateButton);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);

		// The adapter is built with the activity, so onAttach must run before this, which the
		// fragment lifecycle ensures.
		mcMaintainCKXXAdapter = new MCMaintainCKXXAdapter(mActivity);

		customerListView = (PullRefreshListView) rootView
				.findViewById(R.id.customerListView);
		customerListView.setRefreshable(true);
		customerListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					// Pulling down only closes the refresh indicator; it does not query again,
					// which is the query button's job.
					public void onRefresh() {

						refreshcomplete();
					}
				});
		/* 滚动到底部加载更多 */
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setAdapter(mcMaintainCKXXAdapter);
	}

	private void initListenter() {
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		customerListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position is shifted down by one before indexing the adapter
						// list, so list position 1 selects element 0; clicks are expected at
						// positions 1 and up.
						mcMaintainCKXXAdapter.setLists(position - 1);
						maintainCKXXModel = mcMaintainCKXXAdapter.getObjlist()
								.get(position - 1);
					}
				});
	}

	/**
	 * 改变按钮的样式
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, addButton);
		changePicImage_login(CreditserviceApp.STYLE, deleteButton);
		changePicImage_login(CreditserviceApp.STYLE, updateButton);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.addButton: // 添加存款信息
			Intent intent = new Intent(mActivity,
					MCMaintainCKXXAUCActivity.class);
			intent.putExtra("CUSTOMER_ID_ADD", customer_id);
			// Request code 12123 marks the add screen; onActivityResult handles it together with
			// 12124 from the edit screen.
			startActivityForResult(intent, 12123);
			break;
		case R.id.updateButton:// 修改
			if (maintainCKXXModel == null) {
				showToast("请先选择存款信息");
				return;
			}
			Intent intent1 = new Intent(mActivity,
					MCMaintainCKXXAUCActivity.class);
			intent1.putExtra("CUSTOMER_ID_UPDATE", customer_id);
			intent1.putExtra("ID_UPDATE", maintainCKXXModel.getId());
			startActivityForResult(intent1, 12124);
			break;
		case R.id.deleteButton: // 删除
			if (maintainCKXXModel == null) {
				showToast("请先选择存款信息");
				return;
			}
			// Deletion happens only after the user confirms in the dialog from showTx.
			showTx("您确定要删除吗?");
			break;
		default:
			break;
		}
	}

	/* 删除存款信息 */
	private void deleteCkxx() {
		// Registering fHandler first routes the delete result to this fragment's handleMsg.
		mcMaintainCKXXLogic.setData(fHandler);
		// Dismissing the progress dialog, including by the user, calls stopRequest through the
		// dismiss listener.
		showProcessDialog(dismiss);
		try {
			mcMaintainCKXXLogic.deleteCkXXById(CreditserviceApp.http,
					maintainCKXXModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 查询存款信息 */
	private void query() {
		// With no customer id, nothing is cleared or requested.
		if (!StringUtils.isEmpty(customer_id)) {
			maintainCKXXModel = null; // 清空要删除对象
			// The current rows are cleared in place and pushed back to the adapter, so the old
			// page disappears before the new request returns.
			List<MCMaintainCKXXModel> lis = mcMaintainCKXXAdapter.getObjlist();
			if (lis != null) {
				if (!lis.isEmpty()) {
					lis.clear();
					mcMaintainCKXXAdapter.setLists(lis);
				}
			}
			// Paging restarts: the reply is treated as page 1 and load-more is allowed again.
			isMore = true;
			curPage = 1;
			mcMaintainCKXXLogic.setData(fHandler);
			showProcessDialog(dismiss);
			try {
				mcMaintainCKXXLogic.requestQueryCkXX(CreditserviceApp.http,
						curPage, pageSize, customer_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			// Cancels the logic's outstanding request whenever the progress dialog closes.
			mcMaintainCKXXLogic.stopRequest();
		}
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL: // 无数据
			showToast("没有数据了！");
			break;

		case RequestId.MYKH_KHXX_QUERY:// 初始化信息
			// On page 1 the adapter gets the logic's result list directly. On later pages the rows
			// are appended, and a short page ends paging: with pageSize 20, a page 3 reply with
			// arg1 = 12 sets isMore to false, so the next scroll to the bottom only shows a toast.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize)
					isMore = false;
				updateDataPage();
			}
			break;
		case RequestId.MYKH_CKXX_DELETE_ID:// 删除
			showToast("删除成功");
			List<MCMaintainCKXXModel> list = mcMaintainCKXXAdapter.getObjlist();
			// Removes the row chosen before the confirmation, then clears the selection so edit
			// and delete need a new tap.
			list.remove(maintainCKXXModel);
			mcMaintainCKXXAdapter.setLists(list);
			maintainCKXXModel = null;
			break;
		case RequestId.COMMON_FAIL: // 删除失败
			showToast("删除失败！");
			break;
		default:
			break;
		}
		// Runs for every message type, so the pull and load-more indicators close on success,
		// empty data and failure alike.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		List<MCMaintainCKXXModel> communityList = mcMaintainCKXXLogic.communityList;
		mcMaintainCKXXAdapter.setLists(communityList);
	}

	private void updateDataPage() {
		// Copies each row of the newly fetched page onto the end of the adapter's list, then
		// refreshes the adapter with that list.
		for (int i = 0; i < mcMaintainCKXXLogic.communityList.size(); i++) {
			mcMaintainCKXXAdapter.getObjlist().add(
					mcMaintainCKXXLogic.communityList.get(i));
		}
		mcMaintainCKXXAdapter
				.setLists(mcMaintainCKXXAdapter.getObjlist());
		refreshcomplete();
	}

	public void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				// States 0 and 2 are AbsListView's idle and fling states, so more is loaded once
				// scrolling settles or flings while the last row is visible.
				if ((scrollState == 0 || scrollState == 2) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last visible row is the last item, for example first 15 plus 5
				// visible equals a total of 20.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		};
		return scroller;
	}

	/**
	 * 开始加载更多数据
	 * 
	 * */
	private void startToLoadMore() {
		// Does not register fHandler again; it relies on the registration made by the earlier
		// query.
		if (isMore) {
			customerListView.showLoading();
			// The page number advances before the request, so handleMsg sees curPage above 1 and
			// appends the rows instead of replacing them.
			curPage = curPage + 1;
			try {
				mcMaintainCKXXLogic.requestQueryCkXX(CreditserviceApp.http,
						curPage, pageSize, customer_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed add and edit screens leave the list untouched.
		if (Activity.RESULT_OK != resultCode)
			return;
		switch (requestCode) {
		case 12123: // 存款信息添加
		case 12124: // 存款信息修改
			// A non-empty customer id returned by the add or edit screen replaces the current one,
			// and the query then reloads from page 1.
			String customerIdFanhui = "";
			if (null != data) {
				customerIdFanhui = data.getStringExtra("CUSTOMER_ID_FANHUI");
				if (!StringUtils.isEmpty(customerIdFanhui)) {
					this.customer_id = customerIdFanhui;
				}
			}
			initValue();
			break;
		}
	}

	/* 提示框 */
	private void showTx(String message) {
		// The positive button closes the dialog and then starts the delete; the negative button
		// only closes it.
		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								deleteCkxx(); // 删除存款信息
							}
						})
				.setNegativeButton(R.string.dialog_btn_cannel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						}).create().show();
	}
}
