/*
 * Shows a paged, pull-to-refresh list of household member records for the current credit survey,
 * and hands the tapped record back to the calling screen. onCreate builds the views, sizes the
 * window, then asks the logic singleton for page 1, keyed by the survey's DCB_ZB_ID. That
 * singleton must already be attached by initData, because initQuery calls it. Results come back
 * through handleMsg, which replaces the adapter's rows on page 1 or appends them on later pages.
 * Scrolling to the bottom calls startToLoadMore, which checks isLoading and isMore before asking
 * for the next page.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_JtjbxxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_JtjbxxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_JtjbxxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 授信调查-人员家庭基本信息选择页面
 */
public class Sx_dc_JtjbxxActivity extends SuperActivity {

	private RelativeLayout backButton;// 返回按钮
	private TextView mainText;
	

	private PullRefreshListView customerListView; // 客户信息列表

	private Sx_dc_JtjbxxAdapter adapter;// adapter
	private Sx_dc_JtjbxxLogic jtjbxxLogic;
	private Sx_dc_JtjbxxModel jtjbxxModel; //授信调查整个模块 个人基本信息 实体
	private JSONObject jsonObject;

	/**
	 * Sent to the server as "rows". A later page that returns fewer rows than this ends paging.
	 */
	private int pageSize = 20; // 每页加载数
	/**
	 * One-based page index. It is raised before each load-more request and reset to 1 by
	 * initQuery(1).
	 */
	private int curPage = 1;
	private boolean isMore = true;// 是否继续加载更多
	/**
	 * Blocks overlapping load-more requests. handleMsg and the dismiss listener both clear it.
	 */
	private boolean isLoading = false;// 是否正在加载下一页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("授信调查");
		this.setContentView(R.layout.sx_dc_zcfz_jtjbxx_main);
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
		mainText.setText("人员家庭基本信息");
		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		
		adapter = new Sx_dc_JtjbxxAdapter(this);
		// A cache colour hint of 0 is transparent, so the list background does not flash while
		// scrolling.
		customerListView.setCacheColorHint(0);
		customerListView.setRefreshable(true);
		customerListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pulling down only closes the refresh header; no new query is sent.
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
		
		// 客户列表点击事件：选中后把该人员信息返回给调用页面
		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of adapter indices, so tapping position 3 selects
				// adapter row 2.
				int index = position - 1;
				adapter.setSelect(index);
				jtjbxxModel = adapter.getObjlist()
						.get(index);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("RYXX", jtjbxxModel);
				intent.putExtra("RYXX", bundle);
				// The caller gets result code 12, with the record stored in a Bundle under "RYXX",
				// and that Bundle is itself an extra named "RYXX".
				setResult(12, intent);
				finish();
			}
		});
	}

	/**
	 * When the progress dialog closes, the running request is stopped and isLoading is cleared, so
	 * a cancelled page load does not block further scrolling.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			jtjbxxLogic.stopRequest();
			isLoading = false;
		}
	};

	/**
	 * 初始化窗体属性
	 */
	private void initValue() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值

		// The window takes 90% of the display height, for example 1728 px on a 1920 px tall
		// display, and the full width.
		p.height = (int) (d.getHeight() * 0.9); // 高度设置为屏幕的0.9
		p.width = d.getWidth();// 宽度设置为屏幕宽度

		getWindow().setAttributes(p);
		getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * 初始化查询
	 */
	private void initQuery(int bz) {
		try {
			// bz 1 starts over: it clears the selection, resets the page and isMore, and empties
			// the adapter's list in place. Any other value keeps curPage, which load-more relies
			// on.
			if (1 == bz) { // 查询按钮
				jtjbxxModel = null;
				curPage = 1;
				isMore = true;
				List<Sx_dc_JtjbxxModel> list = adapter.getObjlist();
				if (list != null) {
					list.clear();
					adapter.setObjlist(list);
				}
			}
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			// With no active survey, no dialog is shown and no request is sent.
			if (sxdcMainModel != null) {
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				jtjbxxLogic.requestQueryjtxx(jsonObject);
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
		// 初始化家庭基本信息逻辑
		if (Sx_dc_JtjbxxLogic.getInstance() != null) {
			jtjbxxLogic = Sx_dc_JtjbxxLogic.getInstance();
			jtjbxxLogic.setData(mHandler);
		}
	}

	private void refreshcomplete() {
		customerListView.onRefreshComplete();
		customerListView.showLoadFinish();
	}

	private void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			jtjbxxModel = null;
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
				// Loads the next page only when scrolling stops or flings while the last row is
				// visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Set on every scroll. For example, first visible 15 plus 6 visible equals 21
				// total, so the end has been reached.
				isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		};
		return scroller;
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_DYFXRYXXQUERY_ID: // 查询成功
			// Page 1 replaces the rows. Later pages append, and a count in arg1 below pageSize
			// stops paging.
			if (curPage == 1) {
				initDataPage();// 初始化 第一页
			} else {
				if (msg.arg1 < pageSize)
					isMore = false;
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL: // 没有数据
			showToast("没有数据");
			isMore = false;
			break;
		// Message 9000029 removes the selected record from the adapter's list and clears the
		// selection.
		case 9000029: // 删除成功
			showToast("删除成功!");
			List<Sx_dc_JtjbxxModel> list = adapter.getObjlist();
			list.remove(jtjbxxModel);
			adapter.setObjlist(list);
			jtjbxxModel = null;
			break;
		default:
			break;
		}
		// Whatever the message, the loading flag is cleared and the refresh indicators are closed.
		isLoading = false;
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 初始化人员列表
	 */
	private void initDataPage() {
		curPage = 1;
		// Page 1 hands the logic's current list to the adapter. updateDataPage instead adds each
		// of its rows to the adapter's existing list.
		List<Sx_dc_JtjbxxModel> communityList = jtjbxxLogic.list;
		adapter.setObjlist(communityList);
	}

	/**
	 * 更新人员列表
	 */
	private void updateDataPage() {
		List<Sx_dc_JtjbxxModel> communityList = jtjbxxLogic.list;
		List<Sx_dc_JtjbxxModel> list = adapter.getObjlist();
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
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * 页面返回结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		// Request code 1213 with result code 1 reloads from page 1.
		case 1213:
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
		// Releases the logic, adapter and views, and takes this screen out of the ExitAppUtils
		// registry.
		jtjbxxLogic.clear();
		jtjbxxLogic = null;
		adapter = null;
		customerListView = null;
		jsonObject = null;
		jtjbxxModel = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

}
