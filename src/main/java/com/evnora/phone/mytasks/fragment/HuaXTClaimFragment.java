/*
 * Shows a pageable list of records that the user searches by name and date, selects, and claims
 * for a marketing organization. A query resets paging and asks the shared HuaXTClaimLogic for page
 * 1, and scrolling to the end of the list asks for later pages. Replies come back through
 * handleMsg, which fills or extends the adapter's list and shows or hides the claim controls.
 * Claiming collects the checked rows into xlists and sends them with the chosen organization name
 * and code; on success, those rows are removed from the list. curPage, isMore and isLoading are
 * shared by the query, scroll and message paths.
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
import android.widget.CheckBox;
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
import com.evnora.phone.mytasks.adapter.HuaxtClaimAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.HuaXTClaimLogic;
import com.evnora.phone.mytasks.model.HuaxtModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * HuaXT 认领
 * 
 */
@SuppressLint("ValidFragment")
public class HuaXTClaimFragment extends SuperFragment implements
		View.OnClickListener {
	private Activity mActivity;
	private Context context;
	private LinearLayout fragmentroot;

	private EditText et_value1;
	private TextView et_value2;
	/**
	 * Static, so it is shared by every instance of this fragment and refers to the box from the
	 * most recently created view.
	 */
	public static CheckBox selectbox;
	private TextView tv_value3;
	private RelativeLayout relative3;

	private PullRefreshListView huaxtListView;

	private Button queryButton;
	private Button claimButton;

	private HuaxtClaimAdapter huaxtclaimAdapter;
	/**
	 * Rows picked by the last claim(); kept after the request is sent so that a successful
	 * MYTASKS_HUAXTCLAIM reply can remove those same rows from the list.
	 */
	List<HuaxtModel> xlists = new ArrayList<HuaxtModel>();
	private String fragmentBz = "";

	private SpinerPopWindow mSpinerPopWindow3;
	private List<String> list3 = new ArrayList<String>();

	private HuaXTClaimLogic huaxtClaimLogic;

	private SelectBirthday birth;

	// 分頁資訊
	private int pageSize = 20;
	/**
	 * curPage is the page last requested. isMore turns false once a later page returns fewer than
	 * pageSize rows or comes back empty. isLoading blocks a second loadMore while a page request
	 * is pending.
	 */
	private int curPage = 1;
	private boolean isMore = true;
	private boolean isLoading = false;

	// 對話框關閉時終止請求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			huaxtClaimLogic.stopRequest();
		}

	};

	public HuaXTClaimFragment(Context context) {
		this.context = context;
	}

	public HuaXTClaimFragment() {

	}

	public HuaXTClaimFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	/**
	 * The activity is stored before onCreateView runs, because the adapter and the popups built
	 * there are created with it.
	 */
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	/**
	 * Order matters: initView creates the buttons and the adapter, initData fetches the logic
	 * object that queries and claims use, and changePicImage styles the buttons that initView
	 * found.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.mytasks_huaxtclaimfragment, container, false);
		initView(rootView);
		initData();
		setupViews3();
		changePicImage();
		return rootView;
	}

	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
	}

	private void initView(View rootView) {

		fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) rootView.findViewById(R.id.et_value1);
		et_value2 = (TextView) rootView.findViewById(R.id.et_value2);
		tv_value3 = (TextView) rootView.findViewById(R.id.tv_value3);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		claimButton = (Button) rootView.findViewById(R.id.claimButton);
		
		relative3 = (RelativeLayout) rootView.findViewById(R.id.relative3);

		selectbox = (CheckBox) rootView.findViewById(R.id.selectbox);

		huaxtListView = (PullRefreshListView) rootView
				.findViewById(R.id.huaxtListView);

		// Pull-to-refresh does not reload data; it only closes the refresh and load indicators.
		huaxtListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				refreshcomplete();
			}
		});

		huaxtclaimAdapter = new HuaxtClaimAdapter(mActivity);
		huaxtListView.setAdapter(huaxtclaimAdapter);
		huaxtListView.setNewScrollerListener(createScroller());

		et_value2.setOnClickListener(this);
		tv_value3.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		claimButton.setOnClickListener(this);
		
		// 全选
		selectbox.setOnClickListener(new View.OnClickListener() {
			// Passes 1 to the adapter when the box is now checked and 0 when it is not; claim()
			// later reads each row's own isSingleCheckBox_model() flag.
			public void onClick(View v) {
				// 全选
				if (selectbox.isChecked()) {
					huaxtclaimAdapter.checked(1);
				} else {
					huaxtclaimAdapter.checked(0);
				}
			}
		});

	}

	private void initData() {

		// The logic is a singleton, so page results are read from its communityList rather than
		// from the message.
		if (HuaXTClaimLogic.getInstance() != null) {
			huaxtClaimLogic = HuaXTClaimLogic.getInstance();
		}

	}

	private void setupViews3() {
		// Organization names for the picker; setClient3 copies the chosen name into tv_value3, and
		// claim() maps that name back to a code.
		list3 = CommonQuery.getInstance().getMarketingOrgTextList();
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(list3, 0);
		mSpinerPopWindow3
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						setClient3(pos);
					}
				});
	}

	private void setClient3(int pos) {
		// Out-of-range positions are ignored, so the label keeps its previous value.
		if (pos >= 0 && pos < list3.size()) {
			String value = list3.get(pos);
			tv_value3.setText(value);
		}
	}

	private void showSpinWindow3() {
		Log.e("3", "showSpinWindow");
		mSpinerPopWindow3.setWidth(tv_value3.getWidth());
		mSpinerPopWindow3.showAsDropDown(tv_value3);
	}

	private void showDate() {
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int pos, String ages) {
				// Only pos 1 from the picker is taken as a completed choice; any other value
				// leaves the date text unchanged.
				if (pos == 1) {
					et_value2.setText(ages + "");
				}
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_value2:
			showDate();
			break;
		case R.id.tv_value3:
			showSpinWindow3();
			break;
		case R.id.queryButton:
			query();
			break;
		case R.id.claimButton:
			claim();
			break;
		default:
			break;
		}
	}

	/**
	 * Empties the adapter's current list in place before loading, so old rows disappear while page
	 * 1 is requested. The request always asks for page 1 with pageSize rows; closing the progress
	 * dialog cancels it through dismiss.
	 */
	private void query() {
		List<HuaxtModel> list = huaxtclaimAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			huaxtclaimAdapter.setLists(list);
		}

		// 新查询从第一页开始
		curPage = 1;
		isMore = true;

		// The handler is set again before each request so the reply reaches this fragment's
		// handleMsg.
		huaxtClaimLogic.setData(fHandler);

		showProcessDialog(dismiss);

		String name = et_value1.getText().toString();
		String date = et_value2.getText().toString();
		try {
			huaxtClaimLogic.requestMyTasksHuaxtClaimQuery(
					CreditserviceApp.http, 1, pageSize, name, date);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 认领：獲取選中的條目，若沒有選中則提示
	 */
	private void claim() {
		// xlists is cleared first so that only the rows checked now are sent and, on success,
		// removed. Example: with rows A, B and C, where B and C are checked, xlists becomes [B, C]
		// and num is 2.
		xlists.clear();
		List<HuaxtModel> lists = huaxtclaimAdapter.getList();
		int num = 0;
		if (lists != null && lists.size() > 0) {
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).isSingleCheckBox_model()) {
					xlists.add(lists.get(i));
					num++;
				}
			}
		}
		if (num == 0) {
			showToast("请选择认领对象!");
		} else {
			huaxtClaimLogic.setData(fHandler);
			// The label holds the organization name, and the code comes from the lookup. An empty
			// code stops the claim with a prompt, for example when nothing was picked.
			String yx_jgm = tv_value3.getText().toString();
			String yx_jgmc = CommonQuery.getInstance()
					.getMarketingOrgCodeByOrgName(yx_jgm);
			if (StringUtils.isEmpty(yx_jgmc)) {
				showToast("请选择认领机构");
			} else {
				huaxtClaimLogic.requestMyTasksHuaxtClaim(
						CreditserviceApp.http, xlists, yx_jgm,
						yx_jgmc);
			}
		}
	}

	/**
	 * Runs for each reply from the logic object and always passes the message on to the superclass
	 * afterwards.
	 */
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// No data on the first page: hide the org picker and claim button, since there is nothing
		// to claim. On a later page, stop loading more.
		case SuperMsgWhat.DATA_NULL:
			isLoading = false;
			if (curPage == 1) {
				tv_value3.setVisibility(View.GONE);
				relative3.setVisibility(View.GONE);
				claimButton.setVisibility(View.GONE);
			} else {
				isMore = false;
			}
			refreshcomplete();
			showToast("没有数据了！");
			break;
		// A successful query shows the claim controls again, after DATA_NULL may have hidden them.
		// Page 1 replaces the list with communityList, and later pages append to it. Example: with
		// pageSize 20, a page 3 reply of 7 rows sets isMore false, so the next scroll to the end
		// only shows the done toast.
		case RequestId.MYTASKS_HUAXTCLAIMQUERY:
			isLoading = false;
			tv_value3.setVisibility(View.VISIBLE);
			relative3.setVisibility(View.VISIBLE);
			claimButton.setVisibility(View.VISIBLE);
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
		// arg1 of 1 means success: each row in xlists is taken out of the adapter's list with
		// List.remove, and the select-all box is cleared. Any other value leaves the list as it
		// is.
		case RequestId.MYTASKS_HUAXTCLAIM:
			if (msg.arg1 == 1) {
				showToast("认领成功！");
				List<HuaxtModel> lists = huaxtclaimAdapter.getList();
				for (int i = 0; i < xlists.size(); i++) {
					lists.remove(xlists.get(i));
				}
				selectbox.setChecked(false);
				huaxtclaimAdapter.setLists(lists);
				refreshcomplete();
			} else {
				showToast("认领失败,刷新页面后重新操作！");
			}
			break;
		default:
			// Any other message also ends the loading state so that scrolling can request again.
			isLoading = false;
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * Appends this page's rows to the adapter's own list, then hands that list back to setLists to
	 * redraw it.
	 */
	private void updateDataPage() {
		for (int i = 0; i < huaxtClaimLogic.communityList.size(); i++) {
			huaxtclaimAdapter.getList().add(huaxtClaimLogic.communityList.get(i));
		}
		huaxtclaimAdapter.setLists(huaxtclaimAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		huaxtclaimAdapter.setLists(huaxtClaimLogic.communityList);
	}

	public void refreshcomplete() {
		huaxtListView.onRefreshComplete();
		huaxtListView.showLoadFinish();
	}

	/**
	 * 滾動監聽器
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		// newScroll records whether the last row is visible, and newScrollChanged loads more when
		// scrolling goes idle or flings while at the end. Example: first 12, visible 8 and total
		// 20 give 12 + 8 == 20, so the end is reached.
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
	 * curPage is raised before the request, and isLoading is set only if the call returns without
	 * an exception. The search fields are reread, so edits made since the last query apply to
	 * later pages.
	 */
	protected void loadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			huaxtListView.showLoading();
			curPage++;

			String name = et_value1.getText().toString();
			String date = et_value2.getText().toString();
			try {
				huaxtClaimLogic.requestMyTasksHuaxtClaimQuery(
						CreditserviceApp.http, curPage, pageSize, name, date);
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
