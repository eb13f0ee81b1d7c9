/*
 * Shows a paged, pull-to-refresh list of liability detail rows for the survey record held in
 * CreditLoandueStartActivity.sxdcMainModel. Queries and deletes go through Sx_dc_fzmxLogic, which
 * initData binds to this activity's handler, and every reply comes back in handleMsg. A reply for
 * page 1 replaces the adapter's rows, and a reply for a later page is appended. A single selected
 * row (fzmxModel) is the target of the update, view and delete buttons; add, update and view open
 * Sx_dc_fzmxAddOrUpdateActivity with request code 1213. initQuery relies on dc_fzmxLogic having
 * been set by initData.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_fzmxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_fzmxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_fzmxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负债采集Activity
 */
public class Sx_dc_fzmxActivity extends SuperActivity {

	/**
	 * Obtained in initData; every query and delete request is sent through it.
	 */
	private Sx_dc_fzmxLogic dc_fzmxLogic;
 
	/** 返回按钮 */
	private RelativeLayout backButton;
	/** 抬头 */
	private TextView mainText;
	/** 添加按钮 */
	private Button addButton;
	/** 修改按钮 */
	private Button updateButton;
	/** 删除按钮 */
	private Button deleteButton;
	/** 查看按钮 */
	private Button lookButton;

	/** 列表显示 */
	private PullRefreshListView customerListView;
	/** adapter data */
	private Sx_dc_fzmxAdapter adapter;

	/** 每页显示条数 */
	private int pageSize = 20;
	/** 当前页数 */
	private int curPage = 1;

	/**
	 * Cleared when a later page returns fewer than pageSize rows or a no-data message arrives,
	 * after which startToLoadMore stops requesting; initQuery(1) sets it back to true.
	 */
	private boolean isMore = true;

	/** 是否正在加载下一页 */
	private boolean isLoadingMore = false;

	/**
	 * Rebuilt for each request and set back to null as soon as the request has been handed to the
	 * logic.
	 */
	private JSONObject jsonObject;

	/**
	 * Row chosen in the list, used by update, view and delete; it is set back to null on refresh,
	 * on load-more and after a delete so that a row from an earlier page state is not acted on.
	 */
	private Sx_dc_fzmxModel fzmxModel;

	/** 弹出对话框监听 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		// Cancelling the progress dialog stops the pending request and clears isLoadingMore so
		// that a later scroll can try again.
		public void onDismiss(DialogInterface dialog) {
			dc_fzmxLogic.stopRequest();// 停止请求
			isLoadingMore = false;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_dc_zcfz_fzmx_main);
		initView();
		initListenter();
		initValue();
		initQuery(1);
		ExitAppUtils.getInstance().addActivity(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查看授信-授信调查表-负债明细");

		addButton = (Button) findViewById(R.id.addButton);
		updateButton = (Button) findViewById(R.id.updateButton);
		deleteButton = (Button) findViewById(R.id.deleteButton);
		lookButton = (Button) findViewById(R.id.lookButton);

		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		adapter = new Sx_dc_fzmxAdapter(this);

		customerListView.setCacheColorHint(0);

		customerListView.setRefreshable(true);
		customerListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					public void onRefresh() {
						refreshcomplete();
					}
				});
		customerListView.setAdapter(adapter);

		customerListView.setNewScrollerListener(createScroller());

		customerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	private void initListenter() {
		backButton.setOnClickListener(this);

		addButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);

		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps the list position to the adapter index, e.g. position 1 selects objlist
				// index 0.
				position = position - 1;
				adapter.setSelect(position);
				fzmxModel = adapter.getObjlist().get(
						position);
			}
		});
	}

	private void initValue() {
		SxdcMainModel sxdcModel = CreditLoandueStartActivity.sxdcMainModel;
		String flag = sxdcModel.getDC_STATUS();
		if (!StringUtils.isEmpty(flag)) {
			// A status above 4 or the "view" flag makes the list read-only, e.g. status "5" hides
			// the three buttons while "4" keeps them unless the flag is "view"; the look button
			// always stays visible.
			int zt = Integer.valueOf(flag);
			if (zt > 4 || "view".equals(sxdcModel.getFlag())) {// 隐藏添加、修改和删除按钮
				addButton.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 基础数据查询
	 * @param bz
	 */
	private void initQuery(int bz) {
		try {
			// bz 1 restarts from page 1, clearing the selection, the paging state and the shown
			// rows; any other value fetches curPage as the caller has already advanced it.
			if (1 == bz) {// 刷新
			
				fzmxModel=null;
				curPage = 1;
				isMore = true;
				List<Sx_dc_fzmxModel> objlist = adapter.getObjlist();
				if (objlist != null) {
					objlist.clear();
					adapter.setObjlist(objlist);
				}
			}

			SxdcMainModel sxdcModel = CreditLoandueStartActivity.sxdcMainModel;
			// With no survey record held, no request is sent and no progress dialog appears.
			if (sxdcModel != null) {
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				jsonObject.put("DCB_ZB_ID", sxdcModel.getDCB_ZB_ID());
				// The page number and size go to the server, e.g. curPage 3 asks for the third
				// page of 20 rows.
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				dc_fzmxLogic.requestQueryzcfz(jsonObject);
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void initData() {
		if (Sx_dc_fzmxLogic.getInstance() != null) {
			dc_fzmxLogic = Sx_dc_fzmxLogic.getInstance();
			dc_fzmxLogic.setData(mHandler);
		}
	}

	/**
	 * Ends both the pull-down indicator and the footer loading indicator; pulling to refresh only
	 * calls this, so it does not re-query.
	 */
	private void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	private void startToLoadMore() {

		// Prevents a second page request while one is in flight; the flag is cleared in handleMsg
		// or when the dialog is dismissed.
		if (isLoadingMore) {
			return;
		}
		if (isMore) {
			isLoadingMore = true;
			fzmxModel =null;
			customerListView.showLoading();
			// curPage is advanced before the request because handleMsg uses it to choose between
			// replacing and appending.
			curPage = curPage + 1;
			initQuery(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

			// True while the last item is on screen, as worked out in newScroll.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// The next page loads only when scrolling stops or flings while the bottom of the
				// list is reached.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// E.g. first visible 15 plus 5 visible equals a total of 20, so the end is
				// reached.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		};
		return scroller;
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// 负债明细查询成功
		case RequestId.SXDC_ZXCFZQUERY_ID:
			if (curPage == 1) {// 第一页
				// 初始化数据
				initDataPage();
			} else {
				// Only later pages check for the end: a page with fewer than pageSize (20) rows
				// clears isMore. After the first page isMore stays true until a short page or a
				// 88888 or 103 arrives.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		// Both codes show the no-data toast and end further paging.
		case 88888:
		case SuperMsgWhat.DATA_NULL:// 没有数据
			showToast("没有数据");
			isMore = false;
			break;
		case RequestId.SXDC_ZXCFDELETE_ID:// 删除成功
			showToast("删除成功!");
			// The row is removed by matching the selected object, so fzmxModel must still hold the
			// row that was deleted.
			List<Sx_dc_fzmxModel> objlist = adapter.getObjlist();
			objlist.remove(fzmxModel);
			adapter.setObjlist(objlist);
			fzmxModel =null;
			break;
		}
		// Runs for every message, so the loading flag and the indicators are reset whatever reply
		// arrived.
		isLoadingMore = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 加载第一页数据
	 */
	private void initDataPage() {
		curPage = 1;
		List<Sx_dc_fzmxModel> list = dc_fzmxLogic.list;
		adapter.setObjlist(list);
	}

	/**
	 * 刷新页面
	 */
	private void updateDataPage() {
		// Copies the rows of the page just returned onto the end of the rows already shown.
		List<Sx_dc_fzmxModel> list = dc_fzmxLogic.list;
		List<Sx_dc_fzmxModel> objlist = adapter.getObjlist();
		int size = list.size();
		for (int i = 0; i < size; i++) {
			objlist.add(list.get(i));
		}
		adapter.setObjlist(objlist);
		refreshcomplete();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.backButton:// 返回
			finish();
			break;
		case R.id.addButton:// 新增按钮
			intent = new Intent(Sx_dc_fzmxActivity.this, Sx_dc_fzmxAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			// Request code 1213 is checked in onActivityResult to reload after a save.
			startActivityForResult(intent, 1213);
			break;
		case R.id.updateButton:
			// Update, delete and view all need a selected row and stop with a toast otherwise.
			if (fzmxModel == null) {
				showToast("请选择一行");
				return;
			} else {
				Intent updateintent = new Intent(this,
						Sx_dc_fzmxAddOrUpdateActivity.class);
				updateintent.putExtra("IDU", "U");
				updateintent.putExtra("ID", 
						fzmxModel.getID());
				startActivityForResult(updateintent,
						1213);
			}
			break;
		case R.id.deleteButton:// 删除
			if (fzmxModel == null) {
				showToast("请选择一行");
				return;
			}
			showMyDialog();
			break;
		case R.id.lookButton:// 查看按钮
			if (fzmxModel == null) {
				showToast("请选择一行！");
				return;
			}
			Intent lookintent = new Intent(
					Sx_dc_fzmxActivity.this,
					Sx_dc_fzmxAddOrUpdateActivity.class);
			lookintent.putExtra("IDU", "L");
			lookintent.putExtra("ID",
					fzmxModel.getID());
			startActivityForResult(lookintent,
					1213);
			break;
		}
		super.onClick(v);
	}

	/**
	 * 弹出对话框
	 */
	private void showMyDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("您确定要删除吗?")
				.setPositiveButton(R.string.dialog_btn_confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
								deleteGdzc();
							}
						})
				.setNegativeButton(R.string.dialog_btn_cannel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).create().show();

	}

	/**
	 * 删除
	 */
	private void deleteGdzc() {

		try {
			jsonObject = new JSONObject();
			// The delete request carries every field of the selected row, including VERSION and
			// the parent DCB_ZB_ID.
			jsonObject.put("FZ_TEL", fzmxModel.getFZ_TEL());
			jsonObject.put("FZ_BZ", fzmxModel.getFZ_BZ());
			jsonObject.put("VERSION", fzmxModel.getVERSION());
			jsonObject.put("DCB_ZB_ID", fzmxModel.getDCB_ZB_ID());
			jsonObject.put("VERSION", fzmxModel.getVERSION());
			jsonObject.put("ID", fzmxModel.getID());
			jsonObject.put("FZ_MC", fzmxModel.getFZ_MC());
			jsonObject.put("FZ_JE", fzmxModel.getFZ_JE());
			dc_fzmxLogic.deleteGdzc(jsonObject);
			jsonObject = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1213:
			// The form activity sets result 1 after a successful add or update, which triggers a
			// reload from page 1.
			if (1 == resultCode) {// 保存
				initQuery(1);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Releases the logic, the adapter and the list, then removes this activity from ExitAppUtils;
	 * no request may be sent after this.
	 */
	public void clearData() {
		dc_fzmxLogic.clear();
		dc_fzmxLogic = null;
		adapter = null;
		customerListView = null;
		jsonObject = null;
		fzmxModel=null;
		ExitAppUtils.getInstance().delActivity(this);
	}

}
