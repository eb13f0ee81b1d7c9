/*
 * Lists one customer's loan records in a paged, pull-to-refresh list, and lets the user add, edit
 * or delete the selected record. onCreateView builds the views, takes the MCMaintainDKXXLogic
 * singleton and queries page 1 at once. The customer id comes from the host activity's static
 * field when none was set before. Results come back through fHandler to handleMsg, which replaces
 * the list on page 1 and appends later pages as the user scrolls to the bottom. Add and edit open
 * MCMaintainDKXXAUCActivity, and an OK result reloads the list.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.evnora.phone.myclients.fragment.activity.MCMaintainDKXXAUCActivity;
import com.evnora.phone.myclients.fragment.adapter.MCMaintainDKXXAdapter;
import com.evnora.phone.myclients.fragment.logic.MCMaintainDKXXLogic;
import com.evnora.phone.myclients.fragment.model.MCMaintainDKXXModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

/**
 * 客户维护--客户贷款信息
 * 
 */
@SuppressLint("ValidFragment")
public class MCMaintainDKXXFragment extends SuperFragment implements
		View.OnClickListener {

	@SuppressLint("ValidFragment")
	private Context context;
	private Activity mActivity;

	private PullRefreshListView customerListView; // 控件
	private MCMaintainDKXXAdapter dkxxAdapter; // 适配器

	/**
	 * Set only in initData and used without null checks by query, delete, load-more and the
	 * dismiss listener.
	 */
	private MCMaintainDKXXLogic dkxxLogic;
	/**
	 * The row last tapped; edit and delete require it, and a query or a successful delete resets
	 * it to null.
	 */
	private MCMaintainDKXXModel maintainDKXXModel;
	private Button addButton, deleteButton, updateButton, queryButtton;// 控件

	public String customer_id; // 带过来的客户编号
	private int pageSize = 20; // 页码大小
	private int curPage = 1; // 当前页
	/* 判断是否还有更多的数据 */
	private boolean isMore = true;

	/**
	 * Request codes for the add and edit screens; onActivityResult matches them as the literals
	 * 123 and 124, so both places must change together.
	 */
	private int add1 = 123; // 增加
	private int update1 = 124; // 修改

	@Override
	public void onAttach(Activity activity) {
		// Stored before super so that initView can build the adapter with it, and onClick and
		// showTx can use it for intents and dialogs.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.myclients_maintain_dkxx_main,
				container, false);
		initView(rootView); // 初始化控件
		initData(); // 初始化数据
		initListenter(); // 设置监听
		changePicImage(); // 初始控件默认显示模式
		// The first query starts at once inside onCreateView, after the adapter and listeners
		// exist.
		initValue(); // 数据显示
		return rootView;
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
		queryButtton = (Button) rootView.findViewById(R.id.queryButton);

		dkxxAdapter = new MCMaintainDKXXAdapter(mActivity);

		customerListView = (PullRefreshListView) rootView
				.findViewById(R.id.customerListView);
		customerListView.setRefreshable(true);
		customerListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					// Pulling down only closes the refresh indicator; reloading needs the query
					// button.
					public void onRefresh() {

						refreshcomplete();
					}
				});
		/* 滚动到底部加载更多 */
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setAdapter(dkxxAdapter);
	}

	/**
	 * 初始化控件的数据
	 */
	private void initData() {
		if (MCMaintainDKXXLogic.getInstance() != null) {
			dkxxLogic = MCMaintainDKXXLogic.getInstance();
		}
	}

	/**
	 * 第一页数据加载后列表刷新
	 */
	private void initDataPage() {
		// Replaces the adapter's rows with the logic's latest result list rather than appending.
		curPage = 1;
		List<MCMaintainDKXXModel> communityList = dkxxLogic.communityList;
		dkxxAdapter.setLists(communityList);
	}

	private void updateDataPage() {
		// Appends each row of the newly fetched page to the adapter's existing list before
		// refreshing it.
		for (int i = 0; i < dkxxLogic.communityList.size(); i++) {
			dkxxAdapter.getObjlist().add(dkxxLogic.communityList.get(i));
		}
		dkxxAdapter.setLists(dkxxAdapter.getObjlist());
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
				// Loads more only when scrolling is idle (0) or flinging (2) and the last row was
				// visible at the latest scroll callback.
				if ((scrollState == 0 || scrollState == 2) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, 10 plus 10 visible out of 20 items is the bottom, while 9 plus 10
				// is not.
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
		// isMore becomes false only when a later page returns fewer than pageSize rows; after
		// that, reaching the bottom only shows a toast.
		if (isMore) {
			customerListView.showLoading();
			// Advancing the page first makes handleMsg append the reply instead of treating it as
			// page 1.
			curPage = curPage + 1;
			try {
				dkxxLogic.requestQueryDkXX(CreditserviceApp.http, curPage,
						pageSize, customer_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	/**
	 * 设置监听
	 */
	private void initListenter() {
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		queryButtton.setOnClickListener(this);

		customerListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position is shifted down by one to index the adapter list, so
						// position 1 selects element 0; the same index both marks and stores the
						// selection.
						dkxxAdapter.setLists(position - 1);
						maintainDKXXModel = dkxxAdapter.getObjlist().get(
								position - 1);
					}
				});
	}

	/* 查询客户贷款信息 */
	private void query() {
		// Does nothing without a customer id; otherwise it clears the selection and the rows,
		// resets paging and requests page 1 under a progress dialog.
		if (!StringUtils.isEmpty(customer_id)) {
			maintainDKXXModel = null; // 清空要删除对象
			List<MCMaintainDKXXModel> lis = dkxxAdapter.getObjlist();
			if (lis != null) {
				if (!lis.isEmpty()) {
					lis.clear();
					dkxxAdapter.setLists(lis);
				}
			}
			isMore = true;
			curPage = 1;
			// fHandler must be registered before the request so that the reply reaches handleMsg;
			// load-more reuses this registration.
			dkxxLogic.setData(fHandler);
			showProcessDialog(dismiss);
			try {
				dkxxLogic.requestQueryDkXX(CreditserviceApp.http, curPage,
						pageSize, customer_id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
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
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL: // 无数据
			showToast("没有数据了！");
			break;
		// 客户维护-贷款信息
		case RequestId.MYKH_DKXX_QUERY:
			// With pageSize 20, a reply to page 2 carrying arg1 = 7 appends 7 rows and stops
			// further paging.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize)
					isMore = false;
				updateDataPage();
			}
			break;
		case RequestId.COMMON_FAIL: // 删除失败
			showToast("删除失败！");
			break;
		// 删除成功
		case RequestId.MYKH_DKXX_DELETE:
			showToast("删除成功");
			List<MCMaintainDKXXModel> list = dkxxAdapter.getObjlist();
			// Removes the row that was selected when the confirmation appeared.
			list.remove(maintainDKXXModel);
			dkxxAdapter.setLists(list);
			maintainDKXXModel = null;
			break;
		default:
			break;
		}
		// Closes the refresh and load-more indicators whatever message arrived.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initValue() {
		// Falls back to the host activity's static customer id only when none has been set.
		if (customer_id == null) {
			customer_id = MyclientsJtMaintainActivity.customer_id;
		}
		query();
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			// Closing the progress dialog, whether the request finished or the user dismissed it,
			// stops the logic's current request.
			dkxxLogic.stopRequest();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addButton: // 添加客户贷款信息
			Intent intent = new Intent(mActivity,
					MCMaintainDKXXAUCActivity.class);
			intent.putExtra("CUSTOMER_ID_ADD", customer_id);
			startActivityForResult(intent, add1);
			break;
		case R.id.updateButton: // 修改
			if (maintainDKXXModel == null) {
				showToast("请选择客户贷款信息");
				return;
			}
			Intent intenty = new Intent(mActivity,
					MCMaintainDKXXAUCActivity.class);
			// The edit screen gets the customer id stored on the selected row, not the fragment's
			// customer_id.
			intenty.putExtra("CUSTOMER_ID_UPDATE",
					maintainDKXXModel.getCUSTOMER_ID());
			intenty.putExtra("ID_UPDATE", maintainDKXXModel.getId());
			startActivityForResult(intenty, update1);
			break;
		case R.id.deleteButton: // 删除
			if (maintainDKXXModel == null) {
				showToast("请选择客户贷款信息");
				return;
			}
			showTx("您确定要删除吗?");
			break;
		case R.id.queryButton: // 查询
			query();
			break;
		default:
			break;
		}
	}

	/* 删除客户贷款信息 */
	private void deleteDkxx() {
		dkxxLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			dkxxLogic.deleteDkXX(CreditserviceApp.http, maintainDKXXModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result reloads; a returned CUSTOMER_ID_FANHUI that is not empty first
		// replaces customer_id.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 123:// 添加贷款信息
			case 124:// 修改贷款信息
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
	}

	/* 提示框 */
	private void showTx(String message) {
		// The positive button closes the dialog and then deletes the selected row; the negative
		// button only closes it.
		new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setMessage(message)
				.setPositiveButton(R.string.dialog_btn_confirm,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								deleteDkxx();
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
