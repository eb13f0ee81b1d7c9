/*
 * Lets the user search online marketing records by text and date, page through them in a
 * pull-refresh list, tick rows and claim the ticked rows for a marketing organization picked from
 * a dropdown. Clicks reach query or claim through onClick; each registers fHandler with the shared
 * OnlineClaimLogic, shows a progress dialog and sends a request. Replies come back through
 * handleMsg, which replaces or extends the adapter's list, or removes the claimed rows. query,
 * startToLoadMore and handleMsg share the paging state curPage, isMore and isLoading. onAttach
 * must run before onCreateView, because initView and setupViews3 build the adapter and the popup
 * from mActivity.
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
import com.evnora.phone.mytasks.adapter.OnlinemarketAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.OnlineClaimLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class OnlineClaimFragment extends SuperFragment implements View.OnClickListener {
	private Activity mActivity;
	private Context context;
	private OnlineClaimLogic onlineClaimLogic;

	private LinearLayout fragmentroot;
	private RelativeLayout relative1, relative2, relative3;

	/**
	 * Static and overwritten on every initView call, so it holds the checkbox of the most recently
	 * created view.
	 */
	public static CheckBox oper_choice_checkbox = null;

	private PullRefreshListView onlineListView;

	private TextView tv_value1, tv_value2, tv_value3, et_value2;
	private EditText et_value1;
	private Button queryButton, claimButton, allotButton, submitButton;

	private OnlinemarketAdapter onlinemarketAdapter;

	private SelectBirthday birth;
	/**
	 * 营销机构
	 */
	private SpinerPopWindow mSpinerPopWindow3;
	private List<String> list3 = new ArrayList<String>();

	/**
	 * Rows sent in the latest claim request; on success handleMsg removes exactly these objects
	 * from the adapter list, so it must stay unchanged until that reply arrives.
	 */
	private ArrayList<MarketModel> listClaim;

	private String fragmentBz = "";

	public OnlineClaimFragment() {
	}

	public OnlineClaimFragment(Context context) {
		this.context = context;
	}

	public OnlineClaimFragment(String str) {
		fragmentBz = str;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mActivity is set only here and is what initView and setupViews3 pass to the adapter and
		// the popup window.
		this.mActivity = activity;
		this.context = activity;
	}

	/**
	 * Pages are 1-based with 20 rows each; curPage is the last page requested.
	 */
	private int pageSize = 20;
	private int curPage = 1;
	/**
	 * isMore turns false when a later page is short or empty; isLoading blocks a second load-more
	 * until a reply reaches handleMsg.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;
	/**
	 * Dismissing the progress dialog cancels the pending request through the logic object.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			onlineClaimLogic.stopRequest();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.onlinemarketfragment, container,
				false);
		initView(root);
		setupViews3();
		initData();
		changePicImage();
		return root;
	}

	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	@Override
	public void handleMsg(Message msg) {
		// Every reply clears isLoading, failures and unknown ids included, so the next scroll to
		// the bottom can request again.
		isLoading = false;
		switch (msg.what) {
		case RequestId.MYTASKS_ONLINECLAIMQUERY:
			// The first page replaces the adapter's rows with communityList, while later pages are
			// appended; for example, page 3 with msg.arg1 of 12, below pageSize 20, sets isMore
			// false so the next bottom scroll only shows the all-loaded toast.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;

		case RequestId.MYTASKS_ONLINECLAIM:
			// Removal is by object, which works because listClaim was filled with the adapter's
			// own row objects.
			for (int i = 0; i < listClaim.size(); i++) {
				onlinemarketAdapter.getList().remove(listClaim.get(i));
			}
			onlinemarketAdapter.notifyDataSetChanged();
			showToast("认领成功！");
			break;
		case RequestId.MYTASKS_FALSE:
			showToast("认领失败");
			break;
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			break;
		default:
			break;
		}
		// Runs for every message so both the pull header and the footer loading indicator are
		// closed.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Appends the newly fetched page to the adapter's current list, then sets that list again
		// so the adapter redraws.
		for (int i = 0; i < onlineClaimLogic.communityList.size(); i++) {
			onlinemarketAdapter.getList().add(
					onlineClaimLogic.communityList.get(i));
		}
		onlinemarketAdapter.setLists(onlinemarketAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		// Passes the logic's list itself to the adapter; curPage is forced back to 1.
		onlinemarketAdapter.setLists(onlineClaimLogic.communityList);
	}

	private void initData() {
		// Only takes the shared instance; fHandler is attached to it later, when query or claim
		// starts a request.
		if (OnlineClaimLogic.getInstance() != null) {
			onlineClaimLogic = OnlineClaimLogic.getInstance();
		}
	}

	private void setupViews3() {
		// Popup positions equal indices into list3, which setClient3 relies on.
		list3 = CommonQuery.getInstance().getMarketingOrgTextList();
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(list3, 0);
		mSpinerPopWindow3
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						setClient3(pos);
					}
				});
	}

	// 设置名称
	private void setClient3(int pos) {
		// Positions outside list3 are ignored, leaving the current text.
		if (pos >= 0 && pos < list3.size()) {
			String value = list3.get(pos);
			tv_value3.setText(value);
		}
	}

	private void initView(View root) {
		fragmentroot = (LinearLayout) root.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) root.findViewById(R.id.et_value1);
		et_value2 = (TextView) root.findViewById(R.id.et_value2);
		tv_value1 = (TextView) root.findViewById(R.id.tv_value1);
		tv_value2 = (TextView) root.findViewById(R.id.tv_value2);
		tv_value3 = (TextView) root.findViewById(R.id.tv_value3);
		queryButton = (Button) root.findViewById(R.id.queryButton);
		claimButton = (Button) root.findViewById(R.id.claimButton);
		allotButton = (Button) root.findViewById(R.id.allotButton);
		submitButton = (Button) root.findViewById(R.id.submitButton);
		relative1 = (RelativeLayout) root.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) root.findViewById(R.id.relative2);
		relative3 = (RelativeLayout) root.findViewById(R.id.relative3);

		onlineListView = (PullRefreshListView) root
				.findViewById(R.id.onlineListView);
		// Pulling down only ends the refresh animation and does not reload data.
		onlineListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		et_value2.setOnClickListener(this);
		tv_value3.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		onlinemarketAdapter = new OnlinemarketAdapter(mActivity, 2);
		oper_choice_checkbox = (CheckBox) root
				.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.VISIBLE);
		oper_choice_checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header checkbox selects all rows with checked(1) and clears them with
				// checked(0).
				if (oper_choice_checkbox.isChecked()) {
					onlinemarketAdapter.checked(1);
				} else {
					onlinemarketAdapter.checked(0);
				}
			}
		});
		onlineListView.setAdapter(onlinemarketAdapter);
		onlineListView.setNewScrollerListener(createScroller());
		// Only the relative3 block and the claim button are shown in this screen.
		relative1.setVisibility(View.GONE);
		relative2.setVisibility(View.GONE);
		relative3.setVisibility(View.VISIBLE);
		claimButton.setVisibility(View.VISIBLE);
		claimButton.setOnClickListener(this);
	}

	public void refreshcomplete() {
		onlineListView.onRefreshComplete();
		onlineListView.showLoadFinish();
	}

	private void showSpinWindow3() {
		Log.e("3", "showSpinWindow");
		// The popup is twice as wide as the field it drops from.
		mSpinerPopWindow3.setWidth(tv_value3.getWidth() * 2);
		mSpinerPopWindow3.showAsDropDown(tv_value3);
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more when scrolling stops or flings while the last item is visible;
				// newScroll recomputes that flag on each scroll, e.g. first 10 plus visible 10
				// equals total 20.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}

		};
		return scroller;
	}

	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		// isMore is set to false in handleMsg and set back to true when query() starts a new search.
		if (isMore) {
			onlineListView.showLoading();
			// curPage advances before the request; isLoading is set only when the call returns
			// without an exception.
			curPage += 1;
			String s = "" + tv_value1.getText();
			String iptString = "" + et_value1.getText();
			String KHRQ = "" + et_value2.getText();
			try {
				onlineClaimLogic.requestMyTasksOnlineQuery(CreditserviceApp.http,curPage, pageSize, iptString, KHRQ);
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}

	}

	private void query() {
		// Clears old rows and the select-all box so a new search starts at page 1 with nothing
		// ticked and paging re-enabled.
		List<MarketModel> list = onlinemarketAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			onlinemarketAdapter.setLists(list);
		}
		// Registering fHandler routes the reply to handleMsg.
		onlineClaimLogic.setData(fHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		String s = "" + tv_value1.getText();
		String iptString = "" + et_value1.getText();
		String KHRQ = "" + et_value2.getText();
		oper_choice_checkbox.setChecked(false);
		try {
			onlineClaimLogic.requestMyTasksOnlineQuery(CreditserviceApp.http,curPage, pageSize, iptString, KHRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showDate() {
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int itemId, String ages) {
				// itemId 1 writes the picked text into et_value2; any other id clears it, which
				// drops the date from later queries.
				if (itemId == 1) {
					et_value2.setText(new StringBuilder(String.valueOf(ages)).toString());
				} else {
					et_value2.setText("");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_value3:
			showSpinWindow3();
			break;
		case R.id.et_value2:
			showDate();
			break;
		case R.id.queryButton:
			query();
			break;
		case R.id.claimButton:
			claim();
			break;
		}
	}

	private void claim() {
		// The organization name is read from tv_value3 and mapped to its code by name; empty text
		// or the placeholder 请选择 blocks the claim.
		String yx_jgmc = tv_value3.getText() + "";
		String yx_jgm = CommonQuery.getInstance()
				.getMarketingOrgCodeByOrgName(yx_jgmc);
		if (!yx_jgmc.equals("") && !yx_jgmc.equals("请选择")) {
			listClaim = new ArrayList<MarketModel>();
			if (onlinemarketAdapter.getList() != null) {
				for (int i = 0; i < onlinemarketAdapter.getList().size(); i++) {
					// Only rows whose isCheckBok is true are collected; with none, a toast asks
					// for a selection and no request is sent.
					if (onlinemarketAdapter.getList().get(i).isCheckBok()) {
						listClaim.add(onlinemarketAdapter.getList().get(i));
					}
				}
			}
			if (listClaim.size() == 0) {
				showToast("请选择需要认领的客户！");
			} else {
				onlineClaimLogic.setData(fHandler);
				showProcessDialog(dismiss);
				try {
					// Sends both the organization code and its name along with the ticked rows.
					onlineClaimLogic.requestMyTasksOnlineClaim(CreditserviceApp.http,listClaim,yx_jgm, yx_jgmc);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			showToast("请选择营销机构");
		}
	}
}
