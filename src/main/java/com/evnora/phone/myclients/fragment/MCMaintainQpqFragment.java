/*
 * Shows a paged list of records from MyClientQpqLogic in a pull-to-refresh list, with buttons to
 * add, edit or delete the row last tapped. query() sends page curPage of pageSize rows, and
 * handleMsg reacts by request id: it replaces the list when page 1 arrives and appends later
 * pages. Scrolling to the bottom calls loadMore, which raises curPage and queries again. isMore
 * and isLoading are shared by these methods to stop needless or overlapping page requests. A
 * delete, or an add or edit screen that reports success, posts message 12306 to myHandler, which
 * reloads from page 1.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.LinearLayout;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.adapter.MyClientQpqAdapter;
import com.evnora.phone.myclients.common.CommonSelectTextToId;
import com.evnora.phone.myclients.fragment.activity.MCMaintainQpqAddActivity;
import com.evnora.phone.myclients.logic.MyClientQpqLogic;
import com.evnora.phone.myclients.model.MyClientQpqModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class MCMaintainQpqFragment extends SuperFragment {
	private String fragmentBz = "";
	private Button btn_add;
	private Button btn_update;
	private Button btn_delete;
	/**
	 * Raw list position of the tapped row; the adapter index is one less.
	 */
	private int chooseLine = 0;
	private int chooseflg = 0;
	private LinearLayout fragmentroot;

	private PullRefreshListView myclientsqpqListView;
	private MyClientQpqAdapter myClientQpqAdapter;
	private MyClientQpqLogic myClientQpqLogic;

	/**
	 * Rows asked for per request; a later page with fewer rows than this ends paging.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	private Context context;
	/**
	 * Set back to true whenever page 1 comes back and cleared by a short later page; loadMore
	 * requests a further page only while it is true.
	 */
	private boolean isMore = true;
	/**
	 * Set by loadMore and cleared on every reply or dialog dismissal, so at most one next-page
	 * request is in flight.
	 */
	private boolean isLoading = false;// 是否正在加载下一页
	private MyClientQpqModel myClientQpqModel;

	/**
	 * Given to showProcessDialog for every request, so closing the dialog also cancels the pending
	 * request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;// 请求被取消后不会有回复
			myClientQpqLogic.stopRequest(); // 停止请求
		}
	};

	// 匿名内部类，在主线程，异步刷新页面UI
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12306:
				// Resetting to page 1 first makes query() clear the adapter list, so the reload
				// replaces rows instead of appending them.
				curPage = 1;
				query();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public MCMaintainQpqFragment() {
	}

	public MCMaintainQpqFragment(Context context) {
		this.context = context;
	}

	public MCMaintainQpqFragment(String fragmentBz) {
		super();
		this.fragmentBz = fragmentBz;
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENT_MAINTAINQPQ_QUERY:
			// Page 1 replaces the whole list and turns paging back on.
			if (curPage == 1) {
				isMore = true;
				initDataPage();
			} else {
				// 若不足20行，则无需下拉加载更多
				if (msg.arg1 < pageSize) {
					// arg1 is taken as this page's row count: with 7 rows on page 3, those 7 are
					// still appended, but the next loadMore shows the completion toast instead of
					// asking for page 4.
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case RequestId.MYCLIENT_MAINTAINQPQ_DELETE:
			showToast("删除成功！");
			delteList();
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据！");
			break;
		default:
			break;
		}
		// Cleared for every message kind, including DATA_NULL, so a failed or empty page does not
		// block later scrolling.
		isLoading = false;
		super.handleMsg(msg);
		// 刷新完成加载文件，下拉滚动条回到头部
		refreshcomplete();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("进来了 onCreateView");
		View view = inflater.inflate(R.layout.myclients_maintain_qpq_main,
				container, false);
		// Order matters: initView creates the adapter and initData fetches the logic singleton,
		// and query() needs both.
		initView(view);
		initData();
		query();
		return view;
	}

	private void initView(View view) {
		fragmentroot = (LinearLayout) view
				.findViewById(R.id.qpqfragmentroot);
		btn_add = (Button) view.findViewById(R.id.btn_add);
		btn_update = (Button) view.findViewById(R.id.btn_update);
		btn_delete = (Button) view.findViewById(R.id.btn_delete);
		myclientsqpqListView = (PullRefreshListView) view
				.findViewById(R.id.myclientsqpqListView);
		myclientsqpqListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pulling down only ends the refresh animation; it does not fetch data
						// again.
						refreshcomplete();
					}
				});
		myClientQpqAdapter = new MyClientQpqAdapter(getActivity());
		myclientsqpqListView.setAdapter(myClientQpqAdapter);
		myclientsqpqListView.setNewScrollerListener(createScroller());
		myclientsqpqListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// List positions are one ahead of adapter indexes, so position 1 selects
						// the first record; the stored model drives update and delete.
						myClientQpqModel = myClientQpqAdapter
								.getList().get(arg2 - 1);
						myClientQpqAdapter.setLists(arg2 - 1);
						chooseLine = arg2;
					}
				});
		btn_add.setOnClickListener(this);
		btn_update.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
	}

	public void refreshcomplete() {
		myclientsqpqListView.onRefreshComplete();
		myclientsqpqListView.showLoadFinish();
	}

	private void initData() {
		// If the singleton is null the field stays null, and the first query() would fail.
		if (MyClientQpqLogic.getInstance() != null) {
			myClientQpqLogic = MyClientQpqLogic.getInstance();
		}
	}

	private void updateDataPage() {
		// Copies the page just received onto the end of the adapter's own list, then hands that
		// list back to refresh the view.
		for (int i = 0; i < myClientQpqLogic.communityList.size(); i++) {
			myClientQpqAdapter.getList().add(myClientQpqLogic.communityList.get(i));
		}
		myClientQpqAdapter.setLists(myClientQpqAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		myClientQpqAdapter.setLists(myClientQpqLogic.communityList);
	}

	/**
	 * Triggers loadMore when the list stops or flings while its last row is visible.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					try {
						loadMore();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen, e.g. first visible 15 plus 6 visible equals
				// a total of 21.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;

	}

	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			myclientsqpqListView.showLoading();
			// The page number is raised before query(), so the request asks for the next page.
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	private void query() {
		List<MyClientQpqModel> list = myClientQpqAdapter.getList();
		// Only a page-1 request clears the shown rows; later pages are appended by updateDataPage.
		if (list != null && curPage == 1 && list.size() > 0) {
			list.clear();
			myClientQpqAdapter.setLists(list);
		}
		// The logic is given fHandler again before each request.
		myClientQpqLogic.setData(fHandler);
		showProcessDialog(dismiss);
		String id = "";
		myClientQpqLogic.requestQuery(CreditserviceApp.http, curPage, pageSize,
				id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.btn_add:
			Intent in = new Intent();
			in.setClass(getActivity(), MCMaintainQpqAddActivity.class);
			// Request code 1216 is matched in onActivityResult to refresh after an add.
			startActivityForResult(in, 1216);
			break;
		case R.id.btn_update:
			CustUpdate();
			break;
		case R.id.btn_delete:
			CustDelete();
			break;
		default:
			break;
		}
	}

	private void CustUpdate() {
		// Needs a tapped row first; the selected model is sent to the edit screen with flag
		// "update" under request code 1213.
		if (myClientQpqModel == null) {
			showToast("请选择具体客户");
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("Model", myClientQpqModel);
			Intent in = new Intent(getActivity(),
					MCMaintainQpqAddActivity.class);
			in.putExtra("flag", "update");
			in.putExtras(bundle);
			startActivityForResult(in, 1213);
		}
	}

	private void CustDelete() {
		if (myClientQpqModel == null) {
			showToast("请选择具体客户");
		} else {
			// The record's display texts are turned back into ids through CommonSelectTextToId,
			// and the full record is sent with the delete.
			CommonSelectTextToId common = CommonSelectTextToId.getInstance();
			String Id = myClientQpqModel.getId(); // 主键
			String custId = myClientQpqModel.getCustomer_id(); // 客户号
			String rel = myClientQpqModel.getRel();// 关系
			String relId = common.getRoleIdByText(rel);
			String name = myClientQpqModel.getName(); // 姓名
			String idCard = myClientQpqModel.getId_card(); // 身份证号
			String age = myClientQpqModel.getAge(); // 年龄
			String sex = myClientQpqModel.getSex(); // 性别
			String sexId = common.getSexIdByText(sex);
			String edu = myClientQpqModel.getEdu();// 教育程度
			String eduId = common.getEduIdByText(edu);
			String health = myClientQpqModel.getHealth();// 健康状况
			String healthId = common.getHealIdByText(health);
			String marriage = myClientQpqModel.getMarriage();// 婚姻状况
			String marriageId = common.getMarIdByText(marriage);
			String tel = myClientQpqModel.getTel(); // 联系电话
			String whkh = myClientQpqModel.getWhkh();// 文化程度
			String whkhId = common.getWhkhIdByText(whkh);
			String job = myClientQpqModel.getJob();// 职业
			String jobId = common.getWhkhIdByText(job);
			String busipro = myClientQpqModel.getBusipro();// 业务经营性质
			String busiaddr = myClientQpqModel.getBusiaddr();// 经营地址
			String remark = myClientQpqModel.getRemark();// 备注

			myClientQpqLogic.setData(fHandler);
			showProcessDialog(dismiss);
			myClientQpqLogic.DeleteCust(CreditserviceApp.http, Id, custId,
					relId, name, idCard, age, sexId, eduId, healthId, marriageId,
					tel, whkhId, jobId, busipro, busiaddr, remark);
		}
	}

	public void delteList() {
		// Reloads page 1 about 500 ms after a delete succeeds.
		myHandler.sendEmptyMessageDelayed(12306, 500);// 延迟
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An add counts only with result code 1 and addflg 1; an edit needs RESULT_OK and
		// updateflg 1; either reloads page 1 after 1000 ms.
		if (requestCode == 1216 && resultCode == 1) {
			if (data.getIntExtra("addflg", 0) == 1) {
				myHandler.sendEmptyMessageDelayed(12306, 1000);// 延迟
			}
		}
		if (requestCode == 1213 && resultCode == Activity.RESULT_OK) {
			if (data.getIntExtra("updateflg", 0) == 1) {
				myHandler.sendEmptyMessageDelayed(12306, 1000);// 延迟
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onResume() {
		int i = 12;
		System.out.println("sdf" + i);
		super.onResume();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		System.out.print("onAttach");
	}

	@Override
	public void onStart() {
		System.out.println("onStart");
		super.onStart();
	}

}
