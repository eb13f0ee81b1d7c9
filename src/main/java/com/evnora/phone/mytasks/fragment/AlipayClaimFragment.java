/*
 * Shows a paged list of records fetched through AlipayClaimLogic, filtered by a typed number, a
 * picked date and an organization chosen from a dropdown, and sends the checked rows off as a
 * claim. Query and claim requests are sent with fHandler registered on the shared logic instance,
 * and every reply comes back through handleMsg, which fills or extends the adapter, ends paging,
 * or removes the claimed rows. Paging state (curPage, isMore, isLoading) is shared by the scroll
 * listener, startToLoadMore and handleMsg: query resets it, and each load-more moves to the next
 * page. The views and logic must be set up in onCreateView before any click or scroll reaches
 * these methods.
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
import com.evnora.phone.mytasks.adapter.AlipayMarketingAdapter;
import com.evnora.phone.mytasks.logic.AlipayClaimLogic;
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
 * Lint's warning about fragment constructors is suppressed because two of the constructors below
 * take arguments.
 */
@SuppressLint("ValidFragment")
public class AlipayClaimFragment extends SuperFragment implements
		View.OnClickListener {
	public AlipayClaimFragment() {
		super();

	}

	public AlipayClaimFragment(String fragmentBz) {
		super();
		this.fragmentBz = fragmentBz;
	}

	public AlipayClaimFragment(Context context) {
		super();
		this.context = context;

	}

	private String fragmentBz = "";
	private Button queryButton, claimButton, allotButton, submitButton;
	private PullRefreshListView alipayListView;
	private AlipayMarketingAdapter alipayMarketingAdapter;
	private LinearLayout fragmentroot;
	private EditText et_value1;// 客户编号
	private TextView et_value2;// 客户日期
	private TextView tv_value1;// 分配营销员
	private TextView tv_value2;// 认领营销员
	private TextView tv_value3;// 认领机构
	private Context context;
	private List<String> list3 = new ArrayList<String>();
	private SpinerPopWindow mSpinerPopWindow3;
	private RelativeLayout relative1, relative2, relative3;
	private ArrayList<AlipayModel> listClaim;
	/**
	 * Each request asks for pageSize rows; curPage counts from 1, where page 1 replaces the list
	 * and later pages are appended.
	 */
	private int pageSize = 20, curPage = 1;
	/**
	 * Cleared when a later page comes back short or empty; query sets it back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set once a load-more request has been sent and cleared by any handled reply, so scrolling
	 * cannot stack page requests.
	 */
	private boolean isLoading = false;
	private Activity mActivity;
	private AlipayClaimLogic alipayClaimLogic;
	/**
	 * Being static, this refers to the checkbox of whichever instance built its view last.
	 */
	public static CheckBox oper_choice_checkbox;

	/**
	 * 为中断进度条提供提供监听
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			// Dismissing the progress dialog cancels the request still in flight.
			alipayClaimLogic.stopRequest();
		}

	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mActivity is later used for the adapter, dropdown and date picker, and onAttach runs
		// before onCreateView.
		mActivity = activity;
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View layout = inflater.inflate(R.layout.alipaymarketfragment, container,
				false);
		// initView must run first because it creates tv_value3, which the dropdown listener writes
		// to, and initData supplies the logic that query and claim use.
		initView(layout);
		setupViews3();
		initData();
		changePicImage();
		return layout;
	}

	/*
	 * 根据登陆页面的风格对应的改变主页面的风格
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	@Override
	public void handleMsg(Message msg) {
		// Every reply, including failures, clears isLoading, so paging is never left blocked.
		isLoading = false;
		switch (msg.what) {
		case RequestId.ALIPAY_FLASE:
			showToast("认领失败！");
			break;
		case RequestId.ALIPAY_CLAIMQUERY:
			if (curPage == 1) {
				initDataPage();
			} else {
				// With pageSize 20, a page 3 reply whose arg1 is 7 marks the last page, and the
				// next scroll to the bottom shows the all-loaded toast instead.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;

		case RequestId.ALIPAY_CLAIM:
			// The rows collected in claim() are the same objects held by the adapter list, so each
			// one is removed from it by List.remove(Object).
			for (int i = 0; i < listClaim.size(); i++) {
				alipayMarketingAdapter.getList().remove(listClaim.get(i));
			}
			alipayMarketingAdapter.notifyDataSetChanged();
			showToast("认领成功！");
			break;
		case SuperMsgWhat.DATA_NULL:
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			refreshcomplete();
			showToast("没有数据了！");
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// The newly fetched page in communityList is appended, and setLists is then called on the
		// same list to refresh the rows.
		for (int i = 0; i < alipayClaimLogic.communityList.size(); i++) {
			alipayMarketingAdapter.getList().add(
					alipayClaimLogic.communityList.get(i));
		}
		alipayMarketingAdapter.setLists(alipayMarketingAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		// Page 1 replaces the adapter's contents with the fetched list rather than appending to
		// it.
		alipayMarketingAdapter.setLists(alipayClaimLogic.communityList);
	}

	/**
	 * 初始化逻辑
	 */
	private void initData() {
		// If no instance exists yet, alipayClaimLogic stays null.
		if (AlipayClaimLogic.getInstance() != null) {
			alipayClaimLogic = AlipayClaimLogic.getInstance();
		}
	}

	private void setupViews3() {
		// list3 holds organization names; a popup position indexes into it, and refreshData starts
		// with position 0.
		list3 = CommonQuery.getInstance().getMarketingOrgTextList();
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(list3, 0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				setClient3(pos);
			}
		});
	}

	private void setClient3(int pos) {
		// Positions outside list3 are ignored and the label keeps its text.
		if (pos >= 0 && pos < list3.size()) {
			String value = list3.get(pos);
			tv_value3.setText(value);
		}

	}

	private void initView(View layout) {
		fragmentroot = (LinearLayout) layout.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) layout
				.findViewById(R.id.et_value1);
		et_value2 = (TextView) layout.findViewById(R.id.et_value2);
		tv_value1 = (TextView) layout.findViewById(R.id.tv_value1);
		tv_value2 = (TextView) layout.findViewById(R.id.tv_value2);
		tv_value3 = (TextView) layout.findViewById(R.id.tv_value3);
		queryButton = (Button) layout.findViewById(R.id.queryButton);
		claimButton = (Button) layout.findViewById(R.id.claimButton);
		allotButton = (Button) layout.findViewById(R.id.allotButton);
		submitButton = (Button) layout.findViewById(R.id.submitButton);
		relative1 = (RelativeLayout) layout.findViewById(R.id.relative1);
		relative2 = (RelativeLayout) layout.findViewById(R.id.relative2);
		relative3 = (RelativeLayout) layout.findViewById(R.id.relative3);
		alipayListView = (PullRefreshListView) layout
				.findViewById(R.id.onlineListView);
		alipayListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Pulling down only ends the refresh indicator; it does not send a new
						// query.
						refreshcomplete();
					}

				});
		et_value2.setOnClickListener(this);
		tv_value3.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		claimButton.setOnClickListener(this);
		alipayMarketingAdapter = new AlipayMarketingAdapter(mActivity,2);
		oper_choice_checkbox = (CheckBox) layout
				.findViewById(R.id.oper_choice_checkbox);
		oper_choice_checkbox.setVisibility(View.VISIBLE);
		oper_choice_checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (oper_choice_checkbox.isChecked()) {
					alipayMarketingAdapter.checked(1);
				} else {
					alipayMarketingAdapter.checked(0);
				}
			}
		});
		alipayListView.setAdapter(alipayMarketingAdapter);
		alipayListView.setNewScrollerListener(createScroller());
		// Of the three filter rows only relative3 is shown, together with the claim button.
		relative1.setVisibility(View.GONE);
		relative2.setVisibility(View.GONE);
		relative3.setVisibility(View.VISIBLE);
		claimButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 刷新完成
	 */
	public void refreshcomplete() {
		alipayListView.onRefreshComplete();
		alipayListView.showLoadFinish();
	}

	private void showSpinWindow3() {
		Log.e("3", "showSpinWindow");
		mSpinerPopWindow3.setWidth(tv_value3.getWidth());
		mSpinerPopWindow3.showAsDropDown(tv_value3);
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener mScroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {

				// Loads the next page once scrolling stops or flings while the last row is in
				// view.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first 15 plus 5 visible equals a total of 20, so the end is
				// reached.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return mScroller;
	}

	/**
	 * 用户分页查询
	 */
	protected void startToLoadMore() {
		// A page request already in flight makes further scroll events do nothing.
		if (isLoading) {
			return;
		}
		if (isMore) {
			alipayListView.showLoading();
			curPage++;
			// Filters are read from the views again for each page, so editing them after a query
			// changes what later pages match.
			String yxjg = "" + tv_value3.getText();// 营销机构
			String YX_RLBJ = CommonQuery.getInstance().getMarketingOrgCodeByOrgName(yxjg);
			String iptString = "" + et_value1.getText();// 客户编号
			String KHRQ = "" + et_value2.getText();// 客户日期
			try {
				alipayClaimLogic.requestAlipayClaimQuery(CreditserviceApp.http,
						curPage, pageSize, iptString, KHRQ, YX_RLBJ);
				// isLoading is only set when the request call returned without an exception.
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
	 * 查询
	 */
	private void query() {
		// The old rows are cleared before a new search so results from different filters never
		// mix.
		List<AlipayModel> list = alipayMarketingAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			alipayMarketingAdapter.setLists(list);
		}
		// Registering fHandler routes the reply to handleMsg, and the dialog's dismiss listener
		// can cancel the request.
		alipayClaimLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// A new search starts again from page 1 with paging re-enabled.
		curPage = 1;
		isMore = true;
		String yxjg = "" + tv_value3.getText();// 营销机构
		String iptString = "" + et_value1.getText();// 客户编号
		String KHRQ = "" + et_value2.getText();// 客户日期
		// The displayed organization name is turned into its code before sending.
		String YX_RLBJ=CommonQuery.getInstance().getMarketingOrgCodeByOrgName(yxjg);
		try {
			alipayClaimLogic.requestAlipayClaimQuery(CreditserviceApp.http,
					curPage, pageSize, iptString, KHRQ, YX_RLBJ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 认领
	 * 
	 * @throws JSONException
	 */
	private void claim() throws JSONException {
		String yx_jgmc = "" + tv_value3.getText();
		String yx_jgm=CommonQuery.getInstance().getMarketingOrgCodeByOrgName(yx_jgmc);
		// An empty organization code stops the claim with a prompt to pick an organization.
		if (yx_jgm.equals("") || yx_jgm.length() == 0) {
			showToast("请选择营销机构");
		} else {
			// Kept as a field so the ALIPAY_CLAIM reply can remove exactly these rows from the
			// adapter.
			listClaim = new ArrayList<AlipayModel>();
			if (alipayMarketingAdapter.getList() != null) {
				for (int i = 0; i < alipayMarketingAdapter.getList().size(); i++) {
					if (alipayMarketingAdapter.getList().get(i).isCheckBok()) {
						listClaim.add(alipayMarketingAdapter.getList().get(i));
					}
				}
			}
			// Nothing is sent when no row is checked.
			if (listClaim.size() == 0) {
				showToast("请选择需要认领的客户！");
			} else {
				alipayClaimLogic.setData(fHandler);
				showProcessDialog(dismiss);
				try {
					// Both the organization code and its display name go with the selected rows.
					alipayClaimLogic.requestAlipayClaim(CreditserviceApp.http,
							listClaim, yx_jgm, yx_jgmc);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showDate() {
		// A new picker is built on every tap and shown at the bottom of the fragment root.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				// Only a completion with pos 1 writes the picked value into the date field; any
				// other pos leaves it unchanged.
				if (pos == 1)
					et_value2.setText(String.valueOf(ages));
			}
		});
	}

	private SelectBirthday birth;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_value2:// 客户日期
			showDate();
			break;
		case R.id.tv_value3:// 认领营销机构
			showSpinWindow3();
			break;
		case R.id.queryButton:// 查询
			query();
			break;
		case R.id.claimButton://认领
			try {
				claim();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
