/*
 * Lets the user search mobile-banking customer records read-only, by claim status, customer name,
 * owner organisation and opening date, loading page by page as the list is scrolled to its end.
 * query starts a fresh page-1 search through the shared MobileBankQueryLogic, the scroll listener
 * calls startToLoadMore for later pages, and handleMsg places each reply into the adapter. The
 * three paging fields are shared across these methods. query resets curPage and isMore,
 * startToLoadMore advances the page and sets isLoading, and handleMsg clears isLoading and ends
 * paging on an empty or short later page. The screen inflates the same layout as the claim screen
 * and hides the controls it does not use.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.main.view.SelectTextView;
import com.evnora.phone.mytasks.adapter.MobilephoneBankAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.MobileBankQueryLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;

/**
 * @comment 手机银行查询
 */
@SuppressLint("ValidFragment")
public class MobileBankQueryFragment extends SuperFragment implements
		View.OnClickListener {
	
	private Activity mActivity;
	
	private SelectBirthday createDataSel;
	
	private LinearLayout fragmentroot;

	/**
	 * Hidden in initView; this screen has no select-all.
	 */
	private CheckBox checkBox;
	
	private EditText customName;
	
	private TextView createDate;
	
	private SelectTextView claimStatus;
	
	private SelectTextView ownOrg;

	private SelectTextView marketingOrg;

	private Button queryButton;
	
	private Button claimButton;

	private Button allotButton;

	private Button submitButton;
	
	private PullRefreshListView mobileBankQueryListView;

	private MobilephoneBankAdapter mobilephoneBankAdapter;

	/**
	 * Rows requested per page. In handleMsg, a later page that returns fewer rows than this ends
	 * paging.
	 */
	private int pageSize = 20;
	
	private MobileBankQueryLogic mobileBankQueryLogic;

	/**
	 * One-based page of the latest request. query resets it to 1, and startToLoadMore increments
	 * it before requesting.
	 */
	private int curPage = 1;

	/**
	 * isLoading blocks a second load-more until any reply reaches handleMsg. isMore stays false
	 * until the next query.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;

	private Context context;
	
	/**
	 * Closing the progress dialog cancels the request in flight.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			mobileBankQueryLogic.stopRequest();
		}
	};
	
	
	/**
	 * Keeps the given context; onAttach later replaces it with the attached activity.
	 */
	public MobileBankQueryFragment(Context context) {
		super();
		this.context=context;
	}

	public MobileBankQueryFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity=activity;
		this.context=activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.mytasks_mobilephonebankfragment,
				container, false);
		initView(root);
		changePicImage();
		return root;
	}

	/**
	 * Styles all four buttons, including the three that initView hides.
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, this.queryButton);
		changePicImage_login(CreditserviceApp.STYLE, this.claimButton);
		changePicImage_login(CreditserviceApp.STYLE, this.allotButton);
		changePicImage_login(CreditserviceApp.STYLE, this.submitButton);
	}


	/**
	 * Only the query button and the date field react; the other buttons are hidden and have no
	 * listener here.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.createDate:
			showDate();
			break;
		}
	}

	/**
	 * Only the owner-organisation picker is filled. It starts on a placeholder entry paired with
	 * an empty value. The marketing-organisation picker, the claim-related buttons and the
	 * select-all box are hidden.
	 */
	private void initView(View view) {

		if (MobileBankQueryLogic.getInstance()!=null) {
			this.mobileBankQueryLogic=MobileBankQueryLogic.getInstance();
		}
		fragmentroot = (LinearLayout) view.findViewById(R.id.fragmentroot);
		checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		checkBox.setVisibility(View.GONE);
		customName = (EditText) view.findViewById(R.id.customName);
		createDate = (TextView) view.findViewById(R.id.createDate);
		createDate.setOnClickListener(this);
		claimStatus = (SelectTextView) view.findViewById(R.id.claimStatus);
		ownOrg = (SelectTextView) view.findViewById(R.id.ownOrg);
		ownOrg.setValueList(CommonQuery.getInstance().getOwnerOrgTextList());
		ownOrg.setKeyArr(CommonQuery.getInstance().getOwnerOrgValues());
		ownOrg.provideData();
		ownOrg.setDefault("请选择", "");
		marketingOrg = (SelectTextView) view.findViewById(R.id.marketingOrg);
		marketingOrg.setVisibility(View.GONE);
		queryButton = (Button) view.findViewById(R.id.queryButton);
		claimButton = (Button) view.findViewById(R.id.claimButton);
		allotButton = (Button) view.findViewById(R.id.allotButton);
		submitButton = (Button) view.findViewById(R.id.submitButton);
		claimButton.setVisibility(View.GONE);
		allotButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		mobileBankQueryListView = (PullRefreshListView) view
				.findViewById(R.id.onlineListView);
		mobileBankQueryListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						refreshcomplete();
					}
				});
		// Built with 1, where the claim screen passes 2.
		mobilephoneBankAdapter = new MobilephoneBankAdapter(mActivity,1);
		mobileBankQueryListView.setAdapter(mobilephoneBankAdapter);
		mobileBankQueryListView.setNewScrollerListener(createScroller());
		queryButton.setOnClickListener(this);
	}
	
	/**
	 * Opens a date picker at the bottom of the root layout. Only a completion with id 1 writes
	 * into createDate, which becomes the date filter.
	 */
	private void showDate() {
		createDataSel = new SelectBirthday(mActivity);
		createDataSel.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		createDataSel.setComListener(new SelectBirthday.OnCompleteClickListener() {

					@Override
					public void onCompleteClick(int id, String ages) {
						if (id == 1) {
							createDate.setText(ages + "");
						}
					}
				});
	}
	
	/**
	 * Starts a fresh search. It clears the shown list in place, resets paging to page 1 with more
	 * pages assumed, and requests pageSize rows with all four filters.
	 */
	private void query() {
		List<MarketModel> list = mobilephoneBankAdapter.getList();
		if (list != null && list.size() > 0) {
			(list).clear();
			mobilephoneBankAdapter.setLists(list);
		}
		mobileBankQueryLogic.setData(fHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		// A claim status of "-1" is sent as an empty string; any other value is sent unchanged.
		String YX_RLBJ = "";
		if (this.claimStatus.getValue().equals("-1")) {
			YX_RLBJ = "";
		} else {
			YX_RLBJ = this.claimStatus.getValue();
		}
		String cstname = customName.getText() + "";
		String jgm = ownOrg.getValue();
		String KHRQ = createDate.getText() + "";
		try {
			mobileBankQueryLogic.queryMobileBank(CreditserviceApp.http, 1,
					pageSize, YX_RLBJ, cstname, jgm, KHRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears isLoading first so scrolling can load again, then handles the reply by request id
	 * before passing the message to the superclass.
	 */
	@Override
	public void handleMsg(Message msg) {
		isLoading = false;
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			showToast("没有数据了！");
			refreshcomplete();
			break;
		// Page 1 replaces the adapter list, and later pages append. Example: with pageSize 20, a
		// page-2 reply with arg1 = 12 sets isMore false, so the next bottom scroll shows the
		// all-loaded toast instead of requesting page 3.
		case RequestId.MYTASKS_MOBILEPHONEQUERY:
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * 上拉加载时候数据
	 */
	private void updateDataPage() {
		// Adds the logic's latest page to the adapter's own list, hands that list back to the
		// adapter, and stops the spinners.
		for (int i = 0; i < mobileBankQueryLogic.communityList.size(); i++) {
			mobilephoneBankAdapter.getList().add(
					mobileBankQueryLogic.communityList.get(i));
		}
		mobilephoneBankAdapter.setLists(mobilephoneBankAdapter
				.getList());
		refreshcomplete();
	}

	/**
	 * 探空数据页面，放入第一跳数据
	 */
	private void initDataPage() {
		// Gives the adapter the logic's page-1 list; unlike updateDataPage, it leaves the spinners
		// alone.
		curPage = 1;
		mobilephoneBankAdapter.setLists(mobileBankQueryLogic.communityList);
	}

	public void refreshcomplete() {
		mobileBankQueryListView.onRefreshComplete();
		mobileBankQueryListView.showLoadFinish();
	}
	

	/**
	 * Triggers load-more when scrolling goes idle or flings with the last row visible. Example: 15
	 * + 5 == 20 total sets the flag, while 10 + 5 against 20 does not.
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) {
					if (this.isLoadMoreFile) {
						startToLoadMore();// 调用加载更多数方法
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				this.isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
			}
		};
		return scroller;
	}
	

	/**
	 * Rebuilds all four filters from the widgets at call time, so editing a field between pages
	 * changes what later pages match. It ignores calls while loading, and when isMore is false it
	 * only shows a toast and stops the spinners.
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			mobileBankQueryListView.showLoading();
			curPage++;
			String YX_RLBJ;
			if (this.claimStatus.getValue().equals("-1")) {
				YX_RLBJ = "";
			} else {
				YX_RLBJ = this.claimStatus.getValue();
			}
			String cstname = customName.getText() + "";
			String jgm = ownOrg.getValue();
			String KHRQ = createDate.getText() + "";
			try {
				mobileBankQueryLogic.queryMobileBank(CreditserviceApp.http, curPage,
						pageSize, YX_RLBJ, cstname, jgm, KHRQ);
				// Set only if the request call does not throw.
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
}
