/*
 * Shows a paged list of liability detail rows for the current credit survey, and lets the user
 * add, edit, view or delete the selected row. Paging works as in the household list: initQuery
 * asks the logic singleton, attached to mHandler in initData, for a page keyed by DCB_ZB_ID.
 * handleMsg replaces the rows or appends them, and scrolling to the end requests the next page.
 * The add, edit and view buttons open Sx_dc_ckmxAddOrUpdateActivity with mode "I", "U" or "L"
 * under request code 1213, and a result code of 1 reloads page 1. Delete asks for confirmation,
 * sends the selected row's fields through the logic, and removes the row locally when the delete
 * message arrives. initValue hides the editing buttons for surveys that are past status 4 or
 * opened with flag "view".
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_ckmxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_ckmxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_ckmxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 授信调查
 */
public class Sx_dc_ckmxActivity extends SuperActivity {

	private RelativeLayout backButton;// 返回按钮
	private Button addButton;// 新增按钮
	private Button updateButton;// 修改按钮
	private Button deleteButton;// 删除按钮
	private Button lookButton;// 查看按钮
	private TextView mainText;

	private PullRefreshListView customerListView; // 客户信息列表

	private Sx_dc_ckmxAdapter adapter;// adapter
	private Sx_dc_ckmxLogic ckmxLogic;
	/**
	 * Set by tapping a row. It is cleared by a new query, by load-more and after a delete, and
	 * update, delete and view all require it.
	 */
	private Sx_dc_ckmxModel ckmxModel; // 当前选中的明细实体
	private JSONObject jsonObject;

	/**
	 * Sent to the server as "rows". A later page that returns fewer rows than this ends paging.
	 */
	private int pageSize = 20; // 每页加载数
	private int curPage = 1;
	private boolean isMore = true;// 是否继续加载更多
	/**
	 * Blocks overlapping load-more requests. It is cleared in handleMsg and by the dismiss
	 * listener.
	 */
	private boolean isLoading = false;// 是否正在加载下一页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("授信调查");
		this.setContentView(R.layout.sx_dc_zcfz_ckmx_main);
		initView();
		initListenter();
		initValue();
		initQuery(1);
		ExitAppUtils.getInstance().addActivity(this);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("查看授信-授信调查表-负债明细");
		addButton = (Button) findViewById(R.id.addButton);
		updateButton = (Button) findViewById(R.id.updateButton);
		deleteButton = (Button) findViewById(R.id.deleteButton);
		lookButton = (Button) findViewById(R.id.lookButton);
		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		
		adapter = new Sx_dc_ckmxAdapter(this);
		customerListView.setCacheColorHint(0);
		customerListView.setRefreshable(true);
		customerListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pulling down only closes the refresh header; it does not reload.
						refreshcomplete();
					}
				});

		customerListView.setAdapter(adapter);
		customerListView.setNewScrollerListener(createScroller());
		customerListView
				.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * 初始化点击事件
	 */
	private void initListenter() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		// 客户列表点击事件
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of adapter indices, so position 1 maps to row 0.
				int index = position - 1;
				adapter.setSelect(index);
				ckmxModel = adapter.getObjlist()
						.get(index);
			}
		});
	}

	/**
	 * 根据调查状态设置按钮可见性
	 */
	private void initValue() {
		SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
		// With no active survey, all buttons stay visible.
		if (sxdcMainModel == null) {
			return;
		}
		String dcStatus = sxdcMainModel.getDC_STATUS();
		if(!StringUtils.isEmpty(dcStatus)){
			// The status string is parsed as an integer. For example, "5" hides add, update and
			// delete, while "4" keeps them unless the flag is "view". The look button is never
			// hidden here.
			int zt = Integer.valueOf(dcStatus);
			if(zt>4||"view".equals(sxdcMainModel.getFlag())){
				addButton.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * When the progress dialog closes, the request is stopped and isLoading is cleared, so
	 * scrolling can ask again.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			ckmxLogic.stopRequest();
			isLoading = false;
		}
	};

	/**
	 * 初始化查询
	 */
	private void initQuery(int bz) {
		try {
			// bz 1 starts over: it clears the selection, resets to page 1, restores isMore and
			// empties the adapter's list. Other values keep curPage for load-more.
			if (1 == bz) { // 查询按钮
				ckmxModel = null;
				curPage = 1;
				isMore = true;
				List<Sx_dc_ckmxModel> list = adapter.getObjlist();
				if (list != null) {
					list.clear();
					adapter.setObjlist(list);
				}
			}
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			// No request is sent and no dialog is shown when no survey is active.
			if (sxdcMainModel != null) {
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				ckmxLogic.requestQueryckmx(jsonObject);
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// 初始化明细逻辑
		if (Sx_dc_ckmxLogic.getInstance() != null) {
			// Attaching mHandler routes the logic's query and delete results into handleMsg.
			// initQuery depends on this having run.
			ckmxLogic = Sx_dc_ckmxLogic.getInstance();
			ckmxLogic.setData(mHandler);
		}
	}

	private void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	private void startToLoadMore() {
		// A request is already in flight, so scroll events are ignored until handleMsg or the
		// dialog dismissal clears the flag.
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			ckmxModel = null;
			customerListView.showLoading();
			curPage++;
			initQuery(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Triggers load-more only when scrolling settles or flings with the last row
				// visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the visible rows reach the end. For example, first 12 plus 8 visible
				// equals 20 total.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		};
		return scroller;
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_CKMXQUERY_ID: // 查询成功
			if (curPage == 1) {
				initDataPage();// 初始化 第一页
			} else {
				// Only later pages are checked against pageSize: a page of 13 rows, below 20, ends
				// paging. The first page ends paging only through message 66666 or 103.
				if (msg.arg1 < pageSize)
					isMore = false;
				updateDataPage();
			}
			break;
		// Message 66666 and DATA_NULL are handled alike: a toast is shown and paging stops.
		case 66666:
		case SuperMsgWhat.DATA_NULL: // 没有数据
			showToast("没有数据");
			isMore = false;
			break;
		case RequestId.SXDC_CKMXDELET_ID: // 删除成功
			// The selected row is removed from the adapter's list by equality, and the selection
			// is cleared.
			showToast("删除成功!");
			List<Sx_dc_ckmxModel> list = adapter.getObjlist();
			list.remove(ckmxModel);
			adapter.setObjlist(list);
			ckmxModel = null;
			break;
		default:
			break;
		}
		// Every message clears the loading flag and closes the refresh indicators.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 初始化明细列表
	 */
	private void initDataPage() {
		curPage = 1;
		// Page 1 hands the logic's current list to the adapter. Later pages copy its rows onto the
		// adapter's list instead.
		List<Sx_dc_ckmxModel> communityList = ckmxLogic.list;
		adapter.setObjlist(communityList);
	}

	/**
	 * 更新明细列表
	 */
	private void updateDataPage() {
		List<Sx_dc_ckmxModel> communityList = ckmxLogic.list;
		List<Sx_dc_ckmxModel> list = adapter.getObjlist();
		int size = communityList.size();
		for (int i = 0; i < size; i++) {
			list.add(communityList.get(i));
		}
		adapter.setObjlist(list);
		refreshcomplete();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.addButton:// 新增
			Intent toAddCkmxActivity = new Intent(this,
					Sx_dc_ckmxAddOrUpdateActivity.class);
			// Add mode "I" sends no ID. Update and view pass the selected row's ID.
			toAddCkmxActivity.putExtra("IDU", "I");// 新增是I
			startActivityForResult(toAddCkmxActivity, 1213);// 请求码 成功返回
			break;
		case R.id.updateButton:
			// The early returns for update, delete and view skip super.onClick.
			if (ckmxModel == null) {
				showToast("请选择一行");
				return;
			}
			Intent toUpCkmxActivity = new Intent(this,
					Sx_dc_ckmxAddOrUpdateActivity.class);
			toUpCkmxActivity.putExtra("IDU", "U");
			toUpCkmxActivity.putExtra("ID", ckmxModel.getID());
			startActivityForResult(toUpCkmxActivity, 1213);// 请求码 成功返回
			break;
		case R.id.deleteButton:// 删除按钮操作
			if (ckmxModel == null) {
				showToast("请选择一行");
				return;
			} else {
				showMyDialog();
			}
			break;
		case R.id.lookButton:
			if (ckmxModel == null) {
				showToast("请选择一行！");
				return;
			}
			Intent toLookCkmxActivity = new Intent(this,
					Sx_dc_ckmxAddOrUpdateActivity.class);
			toLookCkmxActivity.putExtra("IDU", "L");
			toLookCkmxActivity.putExtra("ID", ckmxModel.getID());
			startActivityForResult(toLookCkmxActivity, 1213);// 请求码 成功返回
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	private void showMyDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您确定要删除吗?")
				.setPositiveButton(R.string.dialog_btn_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The dialog closes before the delete request is sent. The outcome
								// arrives later as a handler message.
								dialog.dismiss();// 撤消对话框
								deleteGdzc();

							}
						})
				.setNegativeButton(R.string.dialog_btn_cannel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						}).create().show();
	}

	/**
	 * 删除选中的明细
	 */
	private void deleteGdzc() {
		try {
			jsonObject = new JSONObject();
			// The delete request carries eight fields of the selected row, including its ID and
			// VERSION.
			jsonObject.put("CH_BZ", ckmxModel.getCH_BZ());
			jsonObject.put("CH_DJ", ckmxModel.getCH_DJ());
			jsonObject.put("VERSION", ckmxModel.getVERSION());
			jsonObject.put("DCB_ZB_ID", ckmxModel.getDCB_ZB_ID());
			jsonObject.put("CH_MC", ckmxModel.getCH_MC());
			jsonObject.put("ID", ckmxModel.getID());
			jsonObject.put("CH_NUM", ckmxModel.getCH_NUM());
			jsonObject.put("CH_XZ", ckmxModel.getCH_XZ());
			
			ckmxLogic.deleteCkmx(jsonObject);
			jsonObject = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 页面返回结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1213:
			// Only result code 1 from the add/edit screen triggers a fresh page-1 query.
			if (1 == resultCode) {
				initQuery(1);// 请求后台
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 清空数据时候用
	 */
	@Override
	public void clearData() {
		// Releases the logic, adapter and list, and takes this screen out of the ExitAppUtils
		// registry.
		ckmxLogic.clear();
		ckmxLogic = null;
		adapter = null;
		customerListView = null;
		jsonObject = null;
		ckmxModel = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

}
