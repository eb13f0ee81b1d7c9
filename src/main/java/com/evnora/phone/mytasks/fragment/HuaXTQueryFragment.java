/*
 * Shows a pageable, read-only list of records searched by name, receive status, owner organization
 * and date. A query resets paging and asks the shared HuaXTQueryLogic for page 1, and scrolling to
 * the end requests the next page with the current filters. handleMsg puts page 1 into the adapter
 * or appends later pages. curPage, isMore and isLoading are shared by the query, scroll and
 * message paths; every reply clears isLoading and closes the list's indicators.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.HuaxtmarketAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.HuaXTQueryLogic;
import com.evnora.phone.mytasks.model.HuaxtModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * HuaXT 查询
 * 
 */
@SuppressLint("ValidFragment")
public class HuaXTQueryFragment extends SuperFragment implements View.OnClickListener {
	private Activity mActivity;
	private Context context;
	private LinearLayout fragmentroot;

	private EditText et_value1;
	private TextView et_value2;
	private TextView tv_value1;
	private TextView tv_value2;
	private RelativeLayout relative1;
	private RelativeLayout relative2;

	private PullRefreshListView huaxtListView;

	private Button queryButton;

	private HuaxtmarketAdapter huaxtmarketAdapter;
	private String fragmentBz = "";

	/**
	 * Two pickers: list1 holds receive-status texts, and list2 holds owner organization names that
	 * query() converts to a code.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();

	private HuaXTQueryLogic huaxtQueryLogic;

	private SelectBirthday birth;

	// 分頁資訊
	private int pageSize = 20;
	/**
	 * curPage is the page last requested. isMore turns false when a later page is short or empty.
	 * isLoading stops a second loadMore while a page request is pending.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;

	// 對話框關閉時終止請求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			huaxtQueryLogic.stopRequest();
		}

	};

	public HuaXTQueryFragment(Context context) {
		this.context = context;
	}

	public HuaXTQueryFragment() {

	}

	public HuaXTQueryFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	/**
	 * Stored before onCreateView, where the adapter and the popups are built with this activity.
	 */
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	/**
	 * initView must run first, since it creates the adapter, labels and button that the later
	 * steps use.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.mytasks_huaxtmarketfragment, container, false);
		initView(rootView);
		initData();
		setupViews1();
		setupViews2();
		changePicImage();
		return rootView;
	}

	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
	}

	private void initView(View rootView) {

		fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) rootView.findViewById(R.id.et_value1);
		et_value2 = (TextView) rootView.findViewById(R.id.et_value2);
		tv_value1 = (TextView) rootView.findViewById(R.id.tv_value1);
		tv_value2 = (TextView) rootView.findViewById(R.id.tv_value2);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		
		relative1 = (RelativeLayout) rootView.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) rootView.findViewById(R.id.relative2);

		huaxtListView = (PullRefreshListView) rootView
				.findViewById(R.id.huaxtListView);

		// Pull-to-refresh does not reload data; it only closes the indicators.
		huaxtListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				refreshcomplete();
			}
		});

		huaxtmarketAdapter = new HuaxtmarketAdapter(mActivity);
		huaxtListView.setAdapter(huaxtmarketAdapter);
		huaxtListView.setNewScrollerListener(createScroller());

		et_value2.setOnClickListener(this);
		tv_value1.setOnClickListener(this);
		tv_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);

	}

	private void initData() {

		// The logic is a singleton, so page rows are read from its communityList rather than from
		// the message.
		if (HuaXTQueryLogic.getInstance() != null) {
			huaxtQueryLogic = HuaXTQueryLogic.getInstance();
		}

	}

	private void setupViews1() {
		// Status choices come from the receiveStatusText resource array; list1 is refilled each
		// time the view is created.
		String[] receiveStatusText = getResources().getStringArray(R.array.receiveStatusText);
		list1.clear();
		for (int i = 0; i < receiveStatusText.length; i++) {
			list1.add(receiveStatusText[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						setClient1(pos);
					}
				});
	}

	private void setupViews2() {
		list2 = CommonQuery.getInstance().getOwnerOrgTextList();
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						setClient2(pos);
					}
				});
	}

	/**
	 * Out-of-range positions are ignored, so the label keeps its text.
	 */
	private void setClient1(int pos) {
		if (pos >= 0 && pos < list1.size()) {
			String value = list1.get(pos);
			tv_value1.setText(value);
		}
	}

	private void setClient2(int pos) {
		if (pos >= 0 && pos < list2.size()) {
			String value = list2.get(pos);
			tv_value2.setText(value);
		}
	}

	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow1.setWidth(tv_value1.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_value1);
	}

	private void showSpinWindow2() {
		Log.e("2", "showSpinWindow");
		mSpinerPopWindow2.setWidth(tv_value2.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_value2);
	}

	private void showDate() {
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String ages) {
				// Only pos 1 is taken as a completed choice; other values leave the date
				// unchanged.
				if (pos == 1) {
					et_value2.setText(ages + "");
				}
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_value1:
			showSpinWindow1();
			break;
		case R.id.tv_value2:
			showSpinWindow2();
			break;
		case R.id.et_value2:
			showDate();
			break;
		case R.id.queryButton:
			query();
			break;
		default:
			break;
		}
	}

	/**
	 * Empties the adapter's list in place, resets paging and requests page 1; closing the progress
	 * dialog cancels the request through dismiss.
	 */
	private void query() {
		List<HuaxtModel> list = huaxtmarketAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			huaxtmarketAdapter.setLists(list);
		}

		// 新查询从第一页开始
		curPage = 1;
		isMore = true;

		huaxtQueryLogic.setData(fHandler);

		showProcessDialog(dismiss);

		String name = et_value1.getText().toString();
		// The status is sent as its displayed text, while the organization name is converted to
		// its code before sending.
		String YX_RLBJ = tv_value1.getText().toString();
		String ssorg = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText().toString());
		String date = et_value2.getText().toString();
		try {
			huaxtQueryLogic.requestMyTasksHuaxtQuery(CreditserviceApp.http, 1,
					pageSize, name, YX_RLBJ, ssorg, date);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * isLoading is cleared for every message before the switch, and refreshcomplete runs after it,
	 * so the indicators close whatever the reply.
	 */
	public void handleMsg(Message msg) {
		isLoading = false;
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			break;
		default:
			// Only MYTASKS_HUAXTQUERY is handled here; other ids reach only the superclass.
			switch (msg.what) {
			case RequestId.MYTASKS_HUAXTQUERY:
				// Page 1 replaces the list with communityList, and later pages append to it.
				// Example: with pageSize 20, a page 2 reply of 15 rows sets isMore false, so
				// further scrolling only shows the done toast.
				if (curPage == 1) {
					initDataPage();
				} else {
					// msg.arg1為條目數
					if (msg.arg1 < pageSize) {
						isMore = false;
					}
					updateDataPage();
				}
				break;
			}
		}
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * Appends the page's rows to the adapter's list, then passes the adapter's list to setLists to
	 * redraw it.
	 */
	private void updateDataPage() {
		List<HuaxtModel> list = huaxtmarketAdapter.getList();
		if (list == null) {
			list = new ArrayList<HuaxtModel>();
		}
		for (int i = 0; i < huaxtQueryLogic.communityList.size(); i++) {
			list.add(huaxtQueryLogic.communityList.get(i));
		}
		huaxtmarketAdapter.setLists(huaxtmarketAdapter.getList());
		refreshcomplete();
	}

	/**
	 * Page 1 shows the logic's communityList directly.
	 */
	private void initDataPage() {
		curPage = 1;
		huaxtmarketAdapter.setLists(huaxtQueryLogic.communityList);
	}

	public void refreshcomplete() {
		huaxtListView.onRefreshComplete();
		huaxtListView.showLoadFinish();
	}

	/**
	 * 滾動監聽器
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		// newScroll marks whether the last row is visible, for example first 5, visible 15 and
		// total 20, and newScrollChanged loads more when scrolling goes idle or flings at that
		// point.
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					loadMore();
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int firstItemID = firstVisibleItem;
				isLoadMoreFile = (firstItemID + visibleItemCount == totalItemCount);
			}
		};
		return scroller;
	}

	/**
	 * curPage is raised before the request, and isLoading is set only if the call does not throw.
	 * All four filters are reread, so edits since the last query apply to later pages.
	 */
	protected void loadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			huaxtListView.showLoading();
			curPage++;

			String name = et_value1.getText().toString();
			String YX_RLBJ = tv_value1.getText().toString();
			String ssorg = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(tv_value2.getText().toString());
			String date = et_value2.getText().toString();
			try {
				huaxtQueryLogic.requestMyTasksHuaxtQuery(CreditserviceApp.http,curPage,
						pageSize, name, YX_RLBJ, ssorg,date);
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}
	
}
