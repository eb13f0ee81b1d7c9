/*
 * Lists the situation rows of one client in the hosting MyclientsJtMaintainActivity and lets the
 * user add, edit or delete a row. When the view is created, initParams asks for header data by
 * OrgID and QY from jtqyModel and then for page 1 of the list keyed by the activity's hkbh.
 * handleMsg fills or hides header views in the activity, replaces or appends list pages, reloads
 * after a delete, and opens the edit screen once an edit record has been fetched. checkExsitHz
 * scans the shown rows for a 户主 row, and its result goes to the add and edit screens. Paging uses
 * curPage, isMore and isLoading, and successful add or edit results post message 12306 to reload
 * from page 1.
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
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.adapter.MCMaintainSitAdapter;
import com.evnora.phone.myclients.fragment.activity.MCMaintainSitAddActivity;
import com.evnora.phone.myclients.logic.MCMaintainSitLogic;
import com.evnora.phone.myclients.model.MCMaintainSitModel;
import com.evnora.phone.myclients.model.MyClientsJtorQyModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class MCMaintainSitFragment extends SuperFragment implements
		View.OnClickListener {
	private String fragmentBz = "";

	private Button situation_creButton;
	private Button situation_updateButton;
	private Button situation_delButton;
	/**
	 * Situation id of the tapped row, sent when the record to edit is fetched.
	 */
	private String chooseLineId;
	/**
	 * Id card of the 户主 row found by checkExsitHz; compared with the fetched record to set
	 * HZSELFFLG.
	 */
	private String hz_idcard;

	private LinearLayout fragmentroot;

	private MCMaintainSitLogic mCMaintainSitLogic;
	private PullRefreshListView customerSituationListView;
	private MCMaintainSitAdapter mCMaintainSitAdapter;

	private int pageSize = 20;
	private int curPage = 1;
	private Context context;
	private boolean isMore = true;
	private boolean isLoading = false;// 是否正在加载下一页
	private int chooseLine = 0;
	private int chooseflg = 0;
	/**
	 * 1 when the last scan found a 户主 row, else 0; passed to the add and edit screens.
	 */
	private int exsitHz = 0;
	/**
	 * initParams calls toString() on this model's OrgID and QY, so the model given must carry
	 * both.
	 */
	private MyClientsJtorQyModel jtqyModel = new MyClientsJtorQyModel();

	/**
	 * Host activity saved in onAttach, which runs before onCreateView; it is used for the adapter,
	 * the header views and the cast to MyclientsJtMaintainActivity.
	 */
	private Activity mActivity;

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			isLoading = false;// 请求被取消后不会有回复
			mCMaintainSitLogic.stopRequest(); // 停止请求
		}
	};

	// 匿名内部类，在主线程，异步刷新页面UI
	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12306:
				curPage = 1;
				// Unlike a delete-free reload, paging is switched back on here as well as
				// restarting at page 1.
				isMore = true;
				query();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public MCMaintainSitFragment() {
	}

	public MCMaintainSitFragment(Context context, MyClientsJtorQyModel jtqyModel) {
		this.context = context;
		this.jtqyModel = jtqyModel;
	}

	public MCMaintainSitFragment(String fragmentBz) {
		super();
		this.fragmentBz = fragmentBz;
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	private void changePicImage() {
		this.changePicImage_login(CreditserviceApp.STYLE, situation_creButton);
		this.changePicImage_login(CreditserviceApp.STYLE, situation_updateButton);
		this.changePicImage_login(CreditserviceApp.STYLE, situation_delButton);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myclients_cussituation_fragment,
				container, false);
		initView(view);
		initData();
		// Runs after initView and initData, since it needs both the adapter and the logic
		// singleton.
		initParams();
		changePicImage();
		return view;
	}

	private void initView(View view) {
		fragmentroot = (LinearLayout) view.findViewById(R.id.fragmentroot);
		situation_creButton = (Button) view.findViewById(R.id.situation_creButton);
		situation_updateButton = (Button) view.findViewById(R.id.situation_updateButton);
		situation_delButton = (Button) view.findViewById(R.id.situation_delButton);
		customerSituationListView = (PullRefreshListView) view
				.findViewById(R.id.customerSituationListView);
		customerSituationListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshcomplete();
					}
				});
		mCMaintainSitAdapter = new MCMaintainSitAdapter(mActivity);
		customerSituationListView.setAdapter(mCMaintainSitAdapter);
		customerSituationListView.setNewScrollerListener(createScroller());
		customerSituationListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Adapter index is list position minus one; chooseflg 1 allows update and
						// delete until the next query clears it.
						mCMaintainSitAdapter.setLists(arg2 - 1);
						chooseLineId = ((MCMaintainSitModel) mCMaintainSitAdapter
								.getItem(arg2 - 1)).getSituation_id();
						chooseLine = arg2 - 1;
						chooseflg = 1;
					}
				});
		situation_creButton.setOnClickListener(this);
		situation_updateButton.setOnClickListener(this);
		situation_delButton.setOnClickListener(this);
	}

	private void initData() {
		if (MCMaintainSitLogic.getInstance() != null) {
			mCMaintainSitLogic = MCMaintainSitLogic.getInstance();
		}
	}

	private void initParams() {
		String OrgID = jtqyModel.getOrgID().toString();
		String QY = jtqyModel.getQY().toString();
		mCMaintainSitLogic.setData(fHandler);
		// The header request and the page-1 list request are sent one after the other, each with
		// the progress dialog.
		showProcessDialog(dismiss);
		mCMaintainSitLogic.SituationInitQuery(CreditserviceApp.http, OrgID, QY);
		curPage = 1;
		query();
	}

	private void query() {
		List<MCMaintainSitModel> list = mCMaintainSitAdapter.getList();
		if (curPage == 1 && list != null && list.size() > 0) {
			list.clear();
			mCMaintainSitAdapter.setLists(list);
		}
		// The host must be MyclientsJtMaintainActivity; its hkbh is read again on every query.
		String mainid = ((MyclientsJtMaintainActivity) mActivity).hkbh;
		mCMaintainSitLogic.setData(fHandler);
		showProcessDialog(dismiss);
		mCMaintainSitLogic.SituationInitQueryList(CreditserviceApp.http,
				curPage, pageSize, mainid);
		// Any query, including a next-page load, clears the selection, so a row must be tapped
		// again before editing or deleting.
		chooseflg = 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.situation_creButton:
			// Rescanned before each add so the add screen sees the current rows.
			checkExsitHz();
			addInfo();
			break;
		case R.id.situation_updateButton:
			if (checkLine()) {
				checkExsitHz();
				updateInfo();
			} else {
				showToast("请您先选择修改记录行");
			}
			break;
		case R.id.situation_delButton:
			if (checkLine()) {
				deleteInfo();
			} else {
				showToast("请您先选择删除记录行");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Scans for the first row whose role is 户主 (code X300; the row model holds the label) and takes
	 * its id card. With rows but no match, exsitHz is 0 and hz_idcard is "". With an empty list both
	 * keep their previous values.
	 */
	private void checkExsitHz() {
		if (mCMaintainSitAdapter.getList() != null) {
			int len = mCMaintainSitAdapter.getList().size();
			for (int i = 0; i < len; i++) {
				// Rows with roles A, 户主, B leave exsitHz at 0 after A, then set it to 1 at the
				// second row and keep that row's id card.
				exsitHz = ((MCMaintainSitModel) mCMaintainSitAdapter.getItem(i))
						.getSituation_role().toString().equals("户主") ? 1 : 0;
				hz_idcard = (exsitHz == 1) ? ((MCMaintainSitModel) mCMaintainSitAdapter
						.getItem(i)).getSituation_idcard().toString() : "";
				// 找到角色为X300的记录后停止，避免被后续记录覆盖
				if (exsitHz == 1) {
					break;
				}
			}
		}
	}

	private void addInfo() {
		Intent in = new Intent(
				mActivity, MCMaintainSitAddActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ExsitHz", exsitHz);
		// The flag is nested in a Bundle under the extra "EXSITHZ".
		in.putExtra("EXSITHZ", bundle);
		in.putExtra("FROMFLG", "ADD");
		startActivityForResult(in, 1216);
	}

	private boolean checkLine() {
		return (chooseflg == 1) ? true : false;
	}

	private void updateInfo() {
		mCMaintainSitLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// Only fetches the record; the edit screen opens from handleMsg when the reply arrives
		// with arg1 1.
		mCMaintainSitLogic.SituationUpdateQuery(CreditserviceApp.http,
				chooseLineId);
	}

	private void deleteInfo() {
		mCMaintainSitLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// Sends the adapter row at the index saved by the item click.
		mCMaintainSitLogic.SituationDelete(CreditserviceApp.http,
				mCMaintainSitAdapter.getItem(chooseLine));
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENT_JT_SITUATIONINITQUERY:
			// arg1 1 fills the host's id-card and name views from titleModel; arg1 0 hides the
			// line1 block.
			if (msg.arg1 == 1) {
				TextView idcard = (TextView) mActivity
						.findViewById(R.id.maintain_idcard);
				TextView name = (TextView) mActivity
						.findViewById(R.id.maintain_name);
				idcard.setText(mCMaintainSitLogic.titleModel.getID_CARD());
				name.setText(mCMaintainSitLogic.titleModel.getNAME());
			}
			if (msg.arg1 == 0) {
				LinearLayout line = (LinearLayout) mActivity
						.findViewById(R.id.line1);
				line.setVisibility(View.GONE);
			}
			break;
		case RequestId.MYCLIENT_JT_SITUATIONLISTQUERY:
			if (curPage == 1) {
				initDataPage();
			} else {
				// Same rule as the first file's paging: a later page shorter than pageSize stops
				// further loads.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			/**
			 * 无数据时隐藏标题
			 */
			if (msg.arg1 == 0) {
				LinearLayout line = (LinearLayout) mActivity
						.findViewById(R.id.line1);
				line.setVisibility(View.GONE);
			}
			showToast("没有数据！");
			break;
		case RequestId.MYCLIENT_JT_SITUATIONDELETE:
			if (msg.arg1 == 1) {
				showToast("删除成功");
				// After a delete, the list reloads from page 1 with paging turned on again.
				curPage = 1;
				isMore = true;
				query();
			} else {
				showToast("操作失败,请重新操作");
			}
			break;
		case RequestId.MYCLIENT_JT_SITUATIONUPDATE_QUERY:
			if (msg.arg1 == 1) {
				// Rescans so HZSELFFLG is 1 only when the fetched record has the same id card as
				// the 户主 row.
				checkExsitHz();
				Bundle bundle = new Bundle();
				bundle.putSerializable("UPDATEQUERY",
						mCMaintainSitLogic.sitModel);
				bundle.putInt("ISROLEXSIT", exsitHz);

				if (mCMaintainSitLogic.sitModel.getSituation_idcard().equals(
						hz_idcard)) {
					bundle.putInt("HZSELFFLG", 1);
				} else {
					bundle.putInt("HZSELFFLG", 0);
				}
				Intent in = new Intent(
						mActivity, MCMaintainSitAddActivity.class);
				in.putExtra("FROMFLG", "UPDATE");
				in.putExtra("UPDATEQUERYFLG", bundle);
				startActivityForResult(in, 1213);
			}
			break;
		default:
			break;
		}
		// 刷新完成加载文件，下拉滚动条回到头部
		isLoading = false;
		// isLoading is cleared for every message kind, so a failed page does not block later
		// loads.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Appends the page just received to the adapter's own list, then resets the adapter with
		// that list.
		for (int i = 0; i < mCMaintainSitLogic.communityList.size(); i++) {
			mCMaintainSitAdapter.getList().add(
					mCMaintainSitLogic.communityList.get(i));
		}
		mCMaintainSitAdapter.setLists(mCMaintainSitAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		mCMaintainSitAdapter.setLists(mCMaintainSitLogic.communityList);
	}

	public void refreshcomplete() {
		customerSituationListView.onRefreshComplete();
		customerSituationListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {

					loadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is visible, e.g. 10 plus 5 visible equals a total of 15.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;

	}

	protected void loadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			isLoading = true;
			customerSituationListView.showLoading();
			// The page number is raised before query(), so the next page is requested.
			curPage++;
			query();
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An add counts with result code 1 and addflg 1; an edit here needs result code 2 and
		// updateflg 1; both reload page 1 after 1000 ms.
		if (requestCode == 1216 && resultCode == 1) {
			if (data.getIntExtra("addflg", 0) == 1) {
				myHandler.sendEmptyMessageDelayed(12306, 1000);// 延迟
			}
		}
		if (requestCode == 1213 && resultCode == 2) {
			if (data.getIntExtra("updateflg", 0) == 1) {
				myHandler.sendEmptyMessageDelayed(12306, 1000);// 延迟
			}
		}
	}
}
