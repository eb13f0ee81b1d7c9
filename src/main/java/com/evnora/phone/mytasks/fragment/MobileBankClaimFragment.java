/*
 * Lets the user search mobile-banking customer records by name and opening date, tick rows, and
 * claim the ticked rows for a chosen marketing organisation. Queries and claims go through the
 * shared MobileBankClaimLogic instance, which is given fHandler, and handleMsg acts on the reply
 * codes for those requests. It fills or extends the adapter list, or drops the claimed rows.
 * Paging state (curPage, isMore, isLoading) is shared by query, the scroll listener's
 * startToLoadMore and handleMsg: query resets to page 1, each load-more asks for the next page,
 * and an empty or short later page stops further loads. initView must run before any click or
 * scroll, because every handler uses the views and adapter it sets up.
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
import com.evnora.phone.mytasks.logic.MobileBankClaimLogic;
import com.evnora.phone.mytasks.logic.MobileBankQueryLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * @comment 手机银行认领
 */
@SuppressLint("ValidFragment")
public class MobileBankClaimFragment extends SuperFragment implements
		View.OnClickListener {

	private Activity mActivity;

	private SelectBirthday createDataSel;
	

	private LinearLayout fragmentroot;
	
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
	 * Rows requested per page. It is also the threshold in handleMsg: a later page that returns
	 * fewer rows than this marks the end of the data.
	 */
	private int pageSize = 20;
	
	private MobileBankClaimLogic mobileBankClaimLogic;

	/**
	 * One-based number of the most recent page requested. query resets it to 1, and
	 * startToLoadMore increments it before asking for the next page.
	 */
	private int curPage = 1;

	/**
	 * isMore is cleared once a later page comes back empty or short. isLoading is set after a
	 * load-more request is sent and cleared at the start of every handleMsg call, so repeated
	 * scroll events cannot stack requests.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;

	/**
	 * Rows sent in the last claim request. On success, handleMsg removes exactly these objects
	 * from the adapter, so this list must stay unchanged until that reply arrives.
	 */
	List<MarketModel> claimList = null;

	/**
	 * Select-all box. Its click ticks or unticks every adapter row, and a successful claim
	 * unchecks it.
	 */
	public static CheckBox checkBox;
	
	private Context context;
	
	/**
	 * Closing the progress dialog cancels the request in flight through the logic object.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			mobileBankClaimLogic.stopRequest();
		}
	};
	
	
	public MobileBankClaimFragment() {
		super();
	}

	/**
	 * Keeps the given context; onAttach later replaces it with the attached activity.
	 */
	public MobileBankClaimFragment(Context context) {
		super();
		this.context=context;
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
	 * Styles all four buttons, including the allot and submit buttons that initView hides.
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, this.queryButton);
		changePicImage_login(CreditserviceApp.STYLE, this.claimButton);
		changePicImage_login(CreditserviceApp.STYLE, this.allotButton);
		changePicImage_login(CreditserviceApp.STYLE, this.submitButton);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {

		case R.id.queryButton:
			query();
			break;
		case R.id.claimButton:
			doClaim();
			break;
		case R.id.createDate:
			showDate();
			break;
		}

	}

	/**
	 * Resolves the chosen marketing organisation's display name to its code, collects the ticked
	 * rows, and sends them in one claim request. If the code is empty or nothing is ticked, it
	 * shows a toast and returns, and no request goes out.
	 */
	private void doClaim() {

		String marketingOrgCode = CommonQuery.getInstance().getMarketingOrgCodeByOrgName(marketingOrg.getText());
		if (StringUtils.isEmpty(marketingOrgCode)) {
    		showToast("请选择营销机构");
    		return;
    	}
		
		
		// Rebuilt on every call, so only the rows ticked right now are claimed.
		claimList = new ArrayList<MarketModel>();
		if (CollectionUtils.isNotEmpty(mobilephoneBankAdapter.getList())) {
			for (int i = 0; i < mobilephoneBankAdapter.getList().size(); i++) {
				if (mobilephoneBankAdapter.getList().get(i).isCheckBok()) {
					claimList.add(mobilephoneBankAdapter.getList().get(i));
				}
			}
		}
		if (claimList.size() == 0) {
			showToast("请选择需要认领的客户！");
			return;
		} else {
			// Handler and dismiss listener are set before sending, so the reply and a cancel both
			// have a target.
			mobileBankClaimLogic.setData(fHandler);
			showProcessDialog(dismiss);
			try {
				// Both the organisation code and its display name are sent. Encoding or JSON
				// errors are only logged.
				mobileBankClaimLogic.claimMobileBank(CreditserviceApp.http, claimList, marketingOrgCode, marketingOrg.getText());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Opens a date picker anchored to the bottom of the root layout. Only a completion with id 1
	 * writes the chosen text into createDate, which query later reads as the date filter.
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
	 * Starts a fresh search. It empties the current list in place, resets paging to page 1 with
	 * more pages assumed, and requests the first pageSize rows filtered by name and date.
	 */
	private void query() {
		List<MarketModel> list = mobilephoneBankAdapter.getList();
		if (list != null && list.size() > 0) {
			(list).clear();
			mobilephoneBankAdapter.setLists(list);
		}
		mobileBankClaimLogic.setData(fHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		
		// Appending an empty string turns each field's text into a String, so an empty field sends
		// an empty filter.
		String cstname = customName.getText() + "";
		String KHRQ = createDate.getText() + "";
		try {
			mobileBankClaimLogic.queryMobileBank(CreditserviceApp.http, 1,pageSize, cstname, KHRQ);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every reply first clears isLoading so the next scroll can load again, then acts by request
	 * id, then passes the message to the superclass.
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
			// On page 1 an empty result leaves isMore true. In either case the refresh and footer
			// spinners are stopped.
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.MYTASKS_MOBILEPHONECLAIMQUERY:
			// Page 1 replaces the adapter list with communityList, and later pages append to it.
			// Example: with pageSize 20, a page-3 reply with arg1 = 7 sets isMore false, so the
			// next scroll to the bottom shows the all-loaded toast instead of requesting page 4.
			if (curPage == 1) {
				initDataPage();
			} else {
				//通过取完数据页面的传回来的数据是否小于pageSize来判断是否已经取完数据
				if (msg.arg1 < pageSize) {
					isMore = false;
				}

				updateDataPage();
			}
			break;
		case RequestId.MYTASKS_MOBILEPHONECLAIM:
			// On success, select-all is unticked and the claimed rows are removed by object from
			// the adapter's list.
			checkBox.setChecked(false);
			for (int i = 0; i < claimList.size(); i++) {
				mobilephoneBankAdapter.getList().remove(claimList.get(i));
			}
			mobilephoneBankAdapter.notifyDataSetChanged();
			showToast("认领成功！");
			break;
		// Only a toast is shown; the ticked rows stay in the list.
		case RequestId.MYTASKS_FALSE:
			showToast("认领失败");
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
		// Adds the logic's latest page to the end of the adapter's own list, then hands that same
		// list back to the adapter to redraw.
		for (int i = 0; i < mobileBankClaimLogic.communityList.size(); i++) {
			mobilephoneBankAdapter.getList().add(
					mobileBankClaimLogic.communityList.get(i));
		}
		mobilephoneBankAdapter.setLists(mobilephoneBankAdapter
				.getList());
		refreshcomplete();
	}

	/**
	 * 探空数据页面，放入第一跳数据
	 */
	private void initDataPage() {
		// Gives the adapter the logic's page-1 list. Unlike updateDataPage, it does not call
		// refreshcomplete.
		curPage = 1;
		mobilephoneBankAdapter.setLists(mobileBankClaimLogic.communityList);
	}

	
	/**
	 * Hides the claim-status, owner-organisation, allot and submit controls, leaving name, date,
	 * marketing organisation and the claim flow. The marketing organisation picker starts on its
	 * first entry.
	 */
	private void initView(View view) {
		
		if (MobileBankQueryLogic.getInstance() != null) {
			this.mobileBankClaimLogic=MobileBankClaimLogic.getInstance();
		}
		fragmentroot = (LinearLayout) view.findViewById(R.id.fragmentroot);
		
		 customName = (EditText) view.findViewById(R.id.customName);
		 createDate = (TextView) view.findViewById(R.id.createDate);
		 createDate.setOnClickListener(this);
		 claimStatus = (SelectTextView) view.findViewById(R.id.claimStatus);
		 claimStatus.setVisibility(View.GONE);
		 ownOrg = (SelectTextView) view.findViewById(R.id.ownOrg);
		 ownOrg.setVisibility(View.GONE);
		 marketingOrg = (SelectTextView) view.findViewById(R.id.marketingOrg);
		 marketingOrg.setValueList(CommonQuery.getInstance().getMarketingOrgTextList());
		 marketingOrg.setKeyArr(CommonQuery.getInstance().getOwnerOrgValues());
		 marketingOrg.provideData();
		 marketingOrg.setDefault(0);
		 queryButton = (Button) view.findViewById(R.id.queryButton);
		 claimButton = (Button) view.findViewById(R.id.claimButton);
		 allotButton = (Button) view.findViewById(R.id.allotButton);
		 allotButton.setVisibility(View.GONE);
		 submitButton = (Button) view.findViewById(R.id.submitButton);
		 submitButton.setVisibility(View.GONE);
		 checkBox = (CheckBox)view.findViewById(R.id.checkBox);
		 checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				mobilephoneBankAdapter.checked(checkBox.isChecked());
			}
		});
		
		
		mobileBankQueryListView = (PullRefreshListView) view
				.findViewById(R.id.onlineListView);
		mobileBankQueryListView
		.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh only ends the spinner; it does not query again.
				refreshcomplete();
			}
		});
		// Built with 2, where the query screen builds the same adapter with 1.
		mobilephoneBankAdapter = new MobilephoneBankAdapter(mActivity,2);
		mobileBankQueryListView.setAdapter(mobilephoneBankAdapter);
		mobileBankQueryListView.setNewScrollerListener(createScroller());
		 queryButton.setOnClickListener(this);
		 claimButton.setOnClickListener(this);
	}

	public void refreshcomplete() {
		mobileBankQueryListView.onRefreshComplete();
		mobileBankQueryListView.showLoadFinish();
	}

	/**
	 * Requests the next page with the name and date filters as they stand at call time. It ignores
	 * calls while a load is in flight. When isMore is false, it only shows a toast and stops the
	 * spinners.
	 */
	protected void startToLoadMore() {
		if (isLoading) {
			return;
		}
		if (isMore) {
			mobileBankQueryListView.showLoading();
			curPage++;
			String cstname = customName.getText() + "";
			String KHRQ = createDate.getText() + "";
			try {
				mobileBankClaimLogic.queryMobileBank(CreditserviceApp.http, curPage,pageSize, cstname, KHRQ);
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
	

	/**
	 * Loads more when scrolling goes idle or flings while the last row is visible. Example:
	 * firstVisibleItem 30 plus visibleItemCount 10 equals totalItemCount 40, so the flag becomes
	 * true, and the next idle or fling state calls startToLoadMore.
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
	

}
