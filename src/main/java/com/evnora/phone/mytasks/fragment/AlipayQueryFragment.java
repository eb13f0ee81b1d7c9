/*
 * Shows a query form (a text field, two drop-down pickers and a date picker) above a paged,
 * pull-to-refresh list of AlipayModel rows. The query button clears the list, resets paging and
 * shows a progress dialog whose dismissal cancels the request. It then asks the shared
 * AlipayQueryLogic for page 1. Replies arrive in handleMsg: page 1 replaces the adapter's rows
 * with the logic's communityList, and later pages are appended. Scrolling to the last item calls
 * startToLoadMore, which requests the next page with the same form values; the isLoading and
 * isMore flags gate it.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.evnora.phone.mytasks.adapter.AlipayMarketingAdapter;
import com.evnora.phone.mytasks.logic.AlipayQueryLogic;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.model.AlipayModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The lint check for fragments with non-default constructors is silenced because this class
 * declares Context and String constructors.
 */
@SuppressLint("ValidFragment")
public class AlipayQueryFragment extends SuperFragment implements OnClickListener {
	private String fragmentBz = "";
	private Context context;
	
	private EditText et_value1;
	private TextView et_value2,tv_value1, tv_value2, tv_value3;
	private LinearLayout fragmentroot;
	private RelativeLayout relative1,relative2,relative3;
	
	private Button queryButton, claimButton, allotButton, submitButton;
	private Activity mActivity;
	private SelectBirthday birth;
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2;
	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	private AlipayMarketingAdapter alipaymarketAdapter;
	private PullRefreshListView alipayListView;

	/**
	 * Pages are counted from 1. pageSize is sent with every request and is also the threshold that
	 * marks the last page.
	 */
	private int pageSize = 20, curPage = 1;
	private AlipayQueryLogic aliPayQueryLogic;
	
	/**
	 * The checkbox is static, so whichever instance ran initView last owns it. It starts hidden.
	 */
	public static CheckBox oper_choice_checkbox;
	
	/**
	 * isMore turns false once a later page returns fewer than pageSize rows or no data. isLoading
	 * is true only between a load-more request and its reply.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;
	
	/**
	 * Dismissing the progress dialog stops the pending request on aliPayQueryLogic.
	 */
	android.content.DialogInterface.OnDismissListener dismiss = new android.content.DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			aliPayQueryLogic.stopRequest();
		}
	};

	public AlipayQueryFragment(Context ctx) {
		this.context = ctx;
	}

	public AlipayQueryFragment(String bz) {
		this.fragmentBz = bz;
	}

	public AlipayQueryFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This replaces any Context given to the constructor. The popups and adapter built in
		// onCreateView need mActivity, so attach must come first.
		mActivity = activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.alipaymarketfragment, container,
				false);
		// initView must run before changePicImage, because that styles the buttons initView looks
		// up.
		initView(root);
		initData();
		setupViews1();
		setupViews2();
		changePicImage();
		return root;
	}
	
	private void changePicImage() {
		// The inherited changePicImage_login applies CreditserviceApp.STYLE to each of the four
		// buttons.
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	@Override
	public void handleMsg(Message msg) {
		// Any reply clears isLoading, so the next scroll to the bottom can request again.
		isLoading = false;
		switch (msg.what) {
		case RequestId.ALIPAY_QUERY:
			if (this.curPage == 1) {
				initDataPage();
			} else {
				// For example, page 3 returning arg1 = 7 (below 20) stops further paging, but its
				// 7 rows are still appended.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
			
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			// The toast also appears when the first page is empty.
			refreshcomplete();
			showToast("没有数据了！");
			break;

		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Rows are added to the adapter's own list, and that list is then passed back through
		// setLists so the list view redraws.
		for (int i = 0; i < aliPayQueryLogic.communityList.size(); i++) {
			alipaymarketAdapter.getList().add(aliPayQueryLogic.communityList.get(i));
		}
		alipaymarketAdapter.setLists(alipaymarketAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		// The first page shows the logic's communityList directly instead of a copy.
		alipaymarketAdapter.setLists(aliPayQueryLogic.communityList);
	}
	
	private void initData() {
		// If getInstance returns null, aliPayQueryLogic keeps its previous value.
		if(AlipayQueryLogic.getInstance() != null) {
			aliPayQueryLogic = AlipayQueryLogic.getInstance();
		}
	}


	private void setupViews1() {
		// The receive-status options come from a string array resource. Picking one writes it into
		// tv_value1, which requests send as jzzt.
		String[] arrays = getResources().getStringArray(R.array.receiveStatusText);
		list1.clear();
		for (int i = 0; i < arrays.length; i++) {
			list1.add(arrays[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				setClient1(pos);
			}
		});
	}

	private void setupViews2() {
		// The owner-organisation names come from CommonQuery. The chosen name is mapped back to a
		// code through getOwnerOrgCodeByOrgName when a request is built.
		list2 = CommonQuery.getInstance().getOwnerOrgTextList();
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				setClient2(pos);
			}
		});
	}

	private void setClient1(int pos) {
		if (pos >= 0 && pos <= list1.size()) {
			String value = list1.get(pos);
			tv_value1.setText(value);
		}
	}

	private void setClient2(int pos) {
		if (pos >= 0 && pos <= list2.size()) {
			String value = list2.get(pos);
			tv_value2.setText(value);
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
		alipayListView = (PullRefreshListView) root.findViewById(R.id.onlineListView);
		// Pulling down only ends the refresh indicator; it sends no request.
		alipayListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			public void onRefresh() {
				refreshcomplete();
			}
		});

		alipaymarketAdapter = new AlipayMarketingAdapter(mActivity, 1);
		oper_choice_checkbox = (CheckBox) root.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.GONE);

		// The checkbox state reaches the adapter as 1 when checked and 0 when not.
		oper_choice_checkbox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (oper_choice_checkbox.isChecked()) {
					alipaymarketAdapter.checked(1);
				} else {
					alipaymarketAdapter.checked(0);
				}
			}
		});
		
		alipayListView.setAdapter(alipaymarketAdapter);
		alipayListView.setNewScrollerListener(createScroller());

		et_value2.setOnClickListener(this);
		tv_value1.setOnClickListener(this);
		tv_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
	}

	/**
	 * Ends both the pull-to-refresh and load-more indicators.
	 */
	public void refreshcomplete() {
		alipayListView.onRefreshComplete();
		alipayListView.showLoadFinish();
	}
	
	// Loads the next page once the list has been scrolled to its last item.
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// This is true while the last row is visible. For example, first 10 + visible 10 ==
			// total 20.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// The next page loads when scrolling settles or flings while the last row is
				// showing.
				if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	protected void startToLoadMore() {
		// This blocks a second request for the same page while one is pending.
		if (isLoading) {
			return;
		}
		if (isMore) {
			alipayListView.showLoading();
			// curPage advances before the request. If the request throws, curPage stays advanced
			// and isLoading stays false.
			curPage = curPage + 1;
			// Prefixing "" turns each CharSequence into a String; an empty field yields "".
			String jzzt = "" + tv_value1.getText();
			String khmc = "" + et_value1.getText();
			String jgmc = "" + tv_value2.getText();
			String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(jgmc);
			String khrq = "" + et_value2.getText();
			try {
				aliPayQueryLogic.requestAlipayQuery(CreditserviceApp.http, curPage, pageSize, khmc, jzzt, jgm, khrq);
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Once no pages remain, a toast is shown and the loading indicator is closed.
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	private void query() {

		// Existing rows are emptied so the new search starts from a blank list.
		List<AlipayModel> dlist = alipaymarketAdapter.getList();
		if (dlist != null && dlist.size() > 0) {
			dlist.clear();
			alipaymarketAdapter.setLists(dlist);
		}

		// fHandler is registered only here. startToLoadMore relies on a query having run first.
		aliPayQueryLogic.setData(fHandler);

		showProcessDialog(dismiss);
		// Paging restarts, and the request below always asks for page 1.
		curPage = 1;
		isMore = true;
		String jzzt = "" + tv_value1.getText();
		String khmc = "" + et_value1.getText();
		String jgmc = "" + tv_value2.getText();
		String khrq = "" + et_value2.getText();
		String jgm = CommonQuery.getInstance().getOwnerOrgCodeByOrgName(jgmc);
		try {
			aliPayQueryLogic.requestAlipayQuery(CreditserviceApp.http, 1, pageSize, khmc, jzzt, jgm, khrq);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showDate() {
		// A new picker is created on each click. Only a completion with cid 1 writes the chosen
		// string into et_value2, which requests send as khrq.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			public void onCompleteClick(int cid, String str) {
				if (cid == 1) {
					String tx = new StringBuilder().append(str).toString();
					et_value2.setText(tx);
				}
			}
		});
	}

	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		// The popup is given the anchor's width so the drop-down lines up under its field.
		mSpinerPopWindow1.setWidth(tv_value1.getWidth());
		mSpinerPopWindow1.showAsDropDown(tv_value1);
	}

	private void showSpinWindow2() {
		Log.e("2", "showSpinWindow");
		mSpinerPopWindow2.setWidth(tv_value2.getWidth());
		mSpinerPopWindow2.showAsDropDown(tv_value2);
	}

	@Override
	public void onClick(View v) {
		// Only the two pickers, the date field and the query button are routed here.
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
}
