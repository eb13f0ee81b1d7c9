/*
 * Shows a paged, pull-to-refresh list of income records for the borrower summary whose ID comes
 * from CreditLoandueStartActivity.zbModel, with buttons to add, edit or delete a record. Requests
 * go through the RecordIncomeLogic singleton, which is given fHandler in initData and reports back
 * through handleMsg. curPage, isMore and isLoading hold the paging state between a request and its
 * reply. query() reloads from page 1 after a 500 ms delay and drops the selection; it runs after a
 * delete succeeds or SaveRecordIncomeActivity returns result code 10001 or 10002. Edit and delete
 * act on recordModel, which is set only by tapping a row.
 */
package com.evnora.phone.nvestigation.fragment;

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
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.activity.SaveRecordIncomeActivity;
import com.evnora.phone.nvestigation.adapter.RecordIncomeAdapter;
import com.evnora.phone.nvestigation.logic.RecordIncomeLogic;
import com.evnora.phone.nvestigation.model.RecordIncomeModel;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

/**
 * 功能: 历史收入核对
 */
public class RecordIncomeFragment extends SuperFragment {
	/**
	 * Same Activity as mActivity, copied in onCreateView, so onAttach must have run first.
	 */
	private Context context;
	private Button saveButton, updateButton, deleteButton;
	private TextView tv_llsr;
	private PullRefreshListView listview;
	private RecordIncomeAdapter recordAdapter;
	public RecordIncomeLogic recordLogic;// 历史收入核对逻辑类
	/**
	 * A reply with fewer rows than this marks the last page.
	 */
	private int pageSize = 20; // 每次请求的数据量
	private int curPage = 1;// 第几页
	/**
	 * Set from zbModel in initView and sent with every query and delete.
	 */
	private String DCB_ZB_ID = null;// 借款人综述ID
	private Activity mActivity;
	/**
	 * Turns false once a page comes back short of pageSize rows.
	 */
	private boolean isMore = true; // 是否有更多
	/**
	 * Blocks a second load-more request until a reply arrives or refreshcomplete clears it.
	 */
	private boolean isLoading = false; // 是否正在加载更多
	/**
	 * Row chosen by the last tap; null means nothing is selected, which blocks edit and delete.
	 */
	private RecordIncomeModel recordModel; // 历史收入核对model

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);

	}

	@Override
	public void handleMsg(Message msg) {
		// Results from recordLogic arrive here through fHandler. For a page query, arg1 carries
		// the number of rows returned. Any reply, an error's too, ends a page request.
		isLoading = false;
		switch (msg.what) {
		// 查询详情成功
		case RequestId.RECORD_INCOME_QUERY:
			// 判断是第一页还是更多页
			if (curPage == 1) {
				// 如果是第一页，并且pagesize小于每页数目则说明已经加载完成
				if (msg.arg1 < pageSize) {
					// With pageSize 20, a reply of 13 rows sets isMore false, so the next scroll
					// to the end only shows the finished toast. A reply of exactly 20 keeps isMore
					// true, and the next scroll requests page 2.
					isMore = false;
				}
				// Page 1 replaces the adapter content, while later pages are appended by
				// updateDataPage.
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		// 删除成功
		case RequestId.RECORD_INCOME_DELETE:
			showToast("操作成功！");
			List<RecordIncomeModel> list = recordAdapter.getList();
			// Removes the tapped row locally so it disappears at once; query() then reloads page 1
			// through recordLogic after 500 ms.
			list.remove(recordModel);
			recordAdapter.setLists(list);
			query();
			break;
		case RequestId.RECORD_INCOME_ERROR:
			showToast("操作失败！");
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("数据都已经加载完！");
			refreshcomplete();
			break;
		default:
			break;
		}

		// The base class handles the message after the local cases.
		super.handleMsg(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = mActivity;
		View rootView = inflater.inflate(R.layout.recordincome, container,
				false);
		initView(rootView);
		initData(rootView);
		AppLog.out("RecordIncomeFragment", "初始化", (byte) 1);
		return rootView;
	}

	/**
	 * 初始化控件
	 */
	private void initView(View rootView) {
		saveButton = (Button) rootView.findViewById(R.id.btn_save);
		updateButton = (Button) rootView.findViewById(R.id.btn_update);
		deleteButton = (Button) rootView.findViewById(R.id.btn_delete);

		tv_llsr = (TextView) rootView.findViewById(R.id.tv_llsr);
		tv_llsr.getPaint().setFakeBoldText(true);

		recordAdapter = new RecordIncomeAdapter(mActivity);
		listview = (PullRefreshListView) rootView
				.findViewById(R.id.recodincomeListView);
		listview.setAdapter(recordAdapter);
		listview.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pulling down only ends the refresh indicator and requests no data.
				refreshcomplete();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position is shifted by one, so list position 1 maps to adapter index 0. That
				// index both marks the row in the adapter and picks recordModel.
				recordAdapter.setLists(arg2 - 1);
				recordModel = recordAdapter.getList().get(arg2 - 1);
			}
		});

		listview.setNewScrollerListener(createScroller());

		// The buttons are hidden when FLAG is "1" or DC_STATUS is 4 or higher. The ||
		// short-circuits, so DC_STATUS is parsed only when FLAG is not "1", and it must then be
		// numeric or parseInt throws.
		if (CreditLoandueStartActivity.FLAG.equals("1") || Integer.parseInt(CreditLoandueStartActivity.zbModel.getDC_STATUS()) >= 4) {
			saveButton.setVisibility(View.GONE);
			updateButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		saveButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		DCB_ZB_ID = CreditLoandueStartActivity.zbModel.getID();

	}

	private void initData(View rootView) {
		// recordLogic stays null if the singleton is absent, and getQuery, load-more and delete
		// all call it.
		if (RecordIncomeLogic.getInstance() != null) {
			recordLogic = RecordIncomeLogic.getInstance();
			// Routes the logic's replies to handleMsg.
			recordLogic.setData(fHandler);
		}
	}

	public void query() {
		// The reload runs 500 ms later, when mylHanlder receives this message code.
		mylHanlder.sendEmptyMessageDelayed(0x3039, 500);
	}

	Handler mylHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0x3039:
				getQuery();
				// Clears the selection after the request is sent, so edit and delete need a fresh
				// tap once the list reloads.
				recordModel = null;
				break;

			default:

				break;
			}
		}
	};

	private void getQuery() {
		showProcessDialog(dismiss);
		// Resetting to page 1 makes handleMsg treat the reply as a first page and replace the
		// list.
		curPage = 1;
		recordLogic.queryRecord(CreditserviceApp.http, curPage, pageSize,
				DCB_ZB_ID);
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	private void updateDataPage() {
		// Appends the rows of the latest reply, held in communityList, to the adapter's list, then
		// passes that list back so the adapter refreshes.
		for (int i = 0; i < recordLogic.communityList.size(); i++) {
			recordAdapter.getList().add(recordLogic.communityList.get(i));
		}
		recordAdapter.setLists(recordAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		recordAdapter.setLists(recordLogic.communityList);
	}

	/**
	 * createScroller(监听是否向上滚动)
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A load-more starts only when scrolling stops or flings while the last item is
				// visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						startToLoadMore();

					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen; for example, first item 15 with 6 visible
				// and a total of 21 gives 21 == 21.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		}

		;
		return scroller;

	}

	/**
	 * 加载更多
	 */
	protected void startToLoadMore() {
		if (isMore) {
			// Prevents a second request for the next page while one is still pending.
			if (isLoading) {
				return;
			}
			isLoading = true;
			listview.showLoading();
			// curPage is raised before the request, so handleMsg sees a page above 1 and appends
			// the reply.
			curPage++;
			recordLogic.queryRecord(CreditserviceApp.http, curPage, pageSize,
					DCB_ZB_ID);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	public void refreshcomplete() {
		// Clears isLoading and ends both the pull indicator and the loading footer.
		isLoading = false;
		listview.onRefreshComplete();
		listview.showLoadFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:// 保存
			Intent intent = new Intent(context,
					SaveRecordIncomeActivity.class);
			intent.putExtra("flag", "save");
			// Request code 10000 is the one checked in onActivityResult.
			startActivityForResult(intent, 10000);
			break;

		case R.id.btn_update:// 编辑
			if (recordModel == null) {
				showToast("请选择要修改的列！");
				return;
			}
			Intent updateIntent = new Intent(mActivity,
					SaveRecordIncomeActivity.class);
			updateIntent.putExtra("flag", "update");
			Bundle bundle = new Bundle();
			// The selected row travels to the editor as a Serializable extra.
			bundle.putSerializable("recordModel", recordModel);
			updateIntent.putExtras(bundle);
			startActivityForResult(updateIntent, 10000);
			break;

		case R.id.btn_delete:// 删除
			if (recordModel == null) {
				showToast("请选择要删除的列！");
				return;
			}
			deleteRecord();
			break;

		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both result codes reload the list the same way, and any other result leaves it as it is.
		if (requestCode == 10000 && resultCode == 10001) {
			showToast("操作成功！");
			query();
		} else if (requestCode == 10000 && resultCode == 10002) {
			showToast("操作成功！");
			query();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void deleteRecord() {

		new AlertDialog.Builder(mActivity).setTitle("提示")
				.setMessage("确认删除吗？")
				.setPositiveButton(R.string.dialog_btn_confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								recordModel.getId();
								// Sends the selected model with the summary ID; a
								// RECORD_INCOME_DELETE reply in handleMsg then removes that row
								// and reloads.
								recordLogic
										.deleteReocr(CreditserviceApp.http,
												recordModel, DCB_ZB_ID);

							}
						})
				.setNegativeButton(R.string.dialog_btn_cannel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create().show();

	}

}
