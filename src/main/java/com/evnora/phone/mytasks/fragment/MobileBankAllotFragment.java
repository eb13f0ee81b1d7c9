/*
 * Lists mobile-banking customer records for a task screen, lets the user filter them by name and
 * entry date, pick rows, assign them to an employee chosen from a pop-up, and submit them for
 * review. Each request first hands fHandler to the shared MobileBankAllotLogic instance, shows a
 * progress dialog whose dismissal stops the request, then starts an HTTP call, and handleMsg acts
 * on the returned message code. Paging state lives in curPage, isMore and isLoading: query resets
 * to page one, scrolling to the end calls startToLoadMore for the next page, and result messages
 * replace or extend the adapter's list. After an assignment or submit result, myHandler re-runs
 * the query one second later.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.main.view.SelectTextView;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.MobilephoneBankAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.MobileBankAllotLogic;
import com.evnora.phone.mytasks.logic.MobileBankQueryLogic;
import com.evnora.phone.mytasks.model.MarketModel;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 我的任务-手机银行-分配
 * 
 */
@SuppressLint("ValidFragment")
public class MobileBankAllotFragment extends SuperFragment implements
		View.OnClickListener {

	/**
	 * Set by the Context constructor, then replaced by the attached activity in onAttach.
	 */
	private Context context;
	private Button queryButton;// 查询按钮
	private Button allotButton;// 分配按钮
	private Button submitButton;// 提交审核按钮
	private Button claimButton;// 认领按钮
	private EditText customName;// 客户姓名
	private TextView createDate;// 客户录入日期
	private SelectBirthday createDataSel;//录入日期选择
	private SelectTextView claimStatus;// 认领状态
	private SelectTextView ownOrg;// 所属机构
	private SelectTextView marketingOrg;// 营销机构
	/**
	 * Public and static so myHandler can reach it through the class name after a submit.
	 */
	public static CheckBox checkBox;
	private SpinerPopWindow allotPopWindows;
	private MobileBankAllotLogic mobileBankAllotLogic;
	private Activity mActivity;
	private PullRefreshListView mobileBankQueryListView;
	private MobilephoneBankAdapter mobilephoneBankAdapter;

	/**
	 * Rows requested per page, and the threshold in handleMsg: a later page whose msg.arg1 is
	 * below 20 ends paging.
	 */
	private int pageSize = 20;
	/**
	 * Page of the latest request; query resets it to 1 and startToLoadMore increments it before
	 * asking.
	 */
	private int curPage = 1;
	private LinearLayout titleLinear;

	/**
	 * isMore false blocks further loads; isLoading stays true from a load-more request until the
	 * next handled message, so scroll events cannot start overlapping page requests.
	 */
	private boolean isMore = true;
	private boolean isLoading = false;
	private LinearLayout fragmentroot;

	/**
	 * Given to every progress dialog, so closing the dialog cancels the logic's running request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			mobileBankAllotLogic.stopRequest();
		}
	};

	/**
	 * Runs the delayed follow-ups posted from handleMsg: reload page one and confirm the
	 * operation; after a submit it also clears the select-all box to match the reloaded list.
	 */
	private Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestId.MALLOTQUERY:
				query();
				showToast("分配成功！");
				break;
			case RequestId.MALLOTCOMMITQUERY:
				MobileBankAllotFragment.checkBox.setChecked(false);
				query();
				showToast("提交审核成功！");
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	public MobileBankAllotFragment() {
		super();
	}

	public MobileBankAllotFragment(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for building pop-ups and dialogs; also overrides any context passed to the
		// constructor.
		mActivity = activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mytasks_mobilephonebankfragment,
				container, false);

		// Order matters: changePicImage styles buttons that initView looks up.
		initView(view);
		initAllotWindow();
		changePicImage();
		return view;
	}

	/**
	 * 改变界面图片
	 */
	private void changePicImage() {
		// Applies the app-wide style to all four buttons, including the claim button that initView
		// hides.
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, claimButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.allotButton:
			doAllot();
			break;
		case R.id.submitButton:
			submit();
			break;
		case R.id.createDate:
			showDate();
			break;

		default:
			break;
		}
	}

	/**
	 * Collects the rows whose isCheckBok is set into allotList, which allotOK later sends; with
	 * none selected it only warns, otherwise it drops the employee pop-up below the title bar at
	 * half its width.
	 */
	private void doAllot() {
		Log.e("3", "showSpinWindow");
		// Rebuilt on each press, so allotList holds only the current selection.
		allotList = new ArrayList<MarketModel>();
		if (CollectionUtils.isNotEmpty(mobilephoneBankAdapter.getList())) {
			for (int i = 0; i < mobilephoneBankAdapter.getList().size(); i++) {
				if (mobilephoneBankAdapter.getList().get(i).isCheckBok()) {
					allotList.add(mobilephoneBankAdapter.getList().get(i));
				}
			}
		}
		if (allotList.size() == 0) {
			showToast("请选择需要分配的客户！");
		} else {
			allotPopWindows.setWidth(titleLinear.getWidth() / 2);
			allotPopWindows.showAsDropDown((titleLinear));
		}
	}

	private void submit() {
		// Submits without passing rows; the result is handled in handleMsg like every other
		// request here.
		mobileBankAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			mobileBankAllotLogic.allotSubmit(CreditserviceApp.http);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void showDate() {

		createDataSel = new SelectBirthday(mActivity);
		createDataSel.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		createDataSel
				.setComListener(new SelectBirthday.OnCompleteClickListener() {

					@Override
					public void onCompleteClick(int which, String ages) {
						// Only a completion with which == 1 writes the chosen date. Any other
						// value leaves the field unchanged.
						if (which == 1) {
							createDate.setText(ages + "");
						}
					}
				});
	}

	/**
	 * Starts a fresh search: empties the adapter's list in place, resets paging, and requests page
	 * 1 filtered by the name and date text, an empty field being sent as an empty string.
	 */
	private void query() {
		List<MarketModel> list = mobilephoneBankAdapter.getList();
		if (list != null&&list.size()>0) {
			list.clear();
			// Pushing the emptied list clears the view before the request returns.
			mobilephoneBankAdapter.setLists(list);
		}
		mobileBankAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		
		String iptString = customName.getText() + "";
		String KHRQ = createDate.getText() + "";
		
		try {
			mobileBankAllotLogic.queryMobileBank(CreditserviceApp.http, 1,
					pageSize, iptString, KHRQ);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// Any result, failure included, ends the pending load so startToLoadMore can run again.
		isLoading = false;
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:// 没有数据
			// An empty later page ends paging.
			if (curPage > 1) {
				isMore = false;
			}
			this.refreshcomplete();
			this.showToast("没有数据了！");
			break;

		case RequestId.MYTASKS_MOBILEPHONEALLOTQUERY:// 查询成功
			
			// Page 1 replaces the adapter content; later pages append. Example: on page 3 a result
			// with msg.arg1 = 7, below 20, appends and sets isMore false, so the next scroll to
			// the end shows the all-loaded toast.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case RequestId.MYTASKS_MOBILEPHONEALLOT:// 分配成功
			
			// Waits 1000 ms, then myHandler runs query and shows the success toast.
			myHandler.sendEmptyMessageDelayed(RequestId.MALLOTQUERY, 1000);
			break;
		case RequestId.MYTASKS_MOBILEPHONEALLOTCOMMIT:// 提交审核成功
			
			myHandler.sendEmptyMessageDelayed(RequestId.MALLOTCOMMITQUERY, 1000);
			break;
		case RequestId.MYTASKS_FALSE:// 操作失败

			this.showToast("操作失败！");
			break;

		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Appends communityList onto the adapter's own list, then passes that same list back to
		// setLists so the view refreshes, and hides the loading footer.
		for (int i = 0; i < mobileBankAllotLogic.communityList.size(); i++) {
			mobilephoneBankAdapter.getList().add(
					mobileBankAllotLogic.communityList.get(i));
		}
		mobilephoneBankAdapter.setLists(mobilephoneBankAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		mobilephoneBankAdapter
				.setLists(mobileBankAllotLogic.communityList);
	}

	private void initView(View view) {
		if (MobileBankQueryLogic.getInstance() != null) {
			mobileBankAllotLogic = MobileBankAllotLogic.getInstance();
		}
		fragmentroot = (LinearLayout) view.findViewById(R.id.fragmentroot);
		customName = (EditText) view.findViewById(R.id.customName);
		createDate = (TextView) view.findViewById(R.id.createDate);
		createDate.setOnClickListener(this);
		claimStatus = (SelectTextView) view.findViewById(R.id.claimStatus);
		// The claim-status and organization filters and the claim button are hidden on this
		// screen.
		claimStatus.setVisibility(View.GONE);
		ownOrg = (SelectTextView) view.findViewById(R.id.ownOrg);
		ownOrg.setVisibility(View.GONE);
		marketingOrg = (SelectTextView) view.findViewById(R.id.marketingOrg);
		marketingOrg.setVisibility(View.GONE);
		queryButton = (Button) view.findViewById(R.id.queryButton);
		allotButton = (Button) view.findViewById(R.id.allotButton);
		submitButton = (Button) view.findViewById(R.id.submitButton);
		claimButton = (Button) view.findViewById(R.id.claimButton);
		claimButton.setVisibility(View.GONE);
		titleLinear = (LinearLayout) view.findViewById(R.id.titleLinear);
		checkBox = (CheckBox) view.findViewById(R.id.checkBox);
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the box's new state to the adapter to mark or unmark its rows.
				mobilephoneBankAdapter.checked(checkBox.isChecked());
			}
		});
		mobileBankQueryListView = (PullRefreshListView) view
				.findViewById(R.id.onlineListView);
		mobileBankQueryListView
				.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-to-refresh only closes the header; it does not reload data.
						refreshcomplete();
					}
				});
		mobilephoneBankAdapter = new MobilephoneBankAdapter(mActivity,3);
		mobileBankQueryListView.setAdapter(mobilephoneBankAdapter);
		// Reaching the list's end triggers paging through createScroller.
		mobileBankQueryListView.setNewScrollerListener(createScroller());
		queryButton.setOnClickListener(this);
		allotButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Filled by doAllot and read by allotOK when the confirmation dialog is accepted.
	 */
	List<MarketModel> allotList;

	private void initAllotWindow() {
		allotPopWindows = new SpinerPopWindow(mActivity);// 弹出框对象
		// Fills the pop-up with CommonQuery's assignee strings, the first shown by default.
		allotPopWindows.refreshData(CommonQuery.getInstance()
				.getAllotEmpTextList(), 0);// 设置数据和默认显示的文本
		allotPopWindows.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0
						&& pos <= CommonQuery.getInstance()
								.getAllotEmpTextList().size()) {
					final String value = CommonQuery.getInstance()
							.getAllotEmpTextList().get(pos);
					// Only the positive button calls allotOK; both buttons close the dialog.
					DialogInterface.OnClickListener doissue = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							allotOK(value);
							dialog.dismiss();
						}
					};
					LayoutInflater mLayoutInflater = LayoutInflater
							.from(mActivity);
					View textEntryView = mLayoutInflater.inflate(
							R.layout.dialogitem1, null);
					TextView dialogTextView = (TextView) textEntryView
							.findViewById(R.id.dialogTextView);
					dialogTextView.setText("你分配的人是：" + value);
					CustomDialog.Builder builder = new CustomDialog.Builder(
							mActivity);
					builder.setTitle("选项确定");
					builder.setContentView(textEntryView);
					builder.setPositiveButton("确定", doissue);
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			}
		});

	}

	private void allotOK(String value) {
		// Needs at least four "-"-separated fields, which become yx_ygh, yx_ygxm, yx_jgm and
		// yx_jgmc; "a-b-c-d" gives four, while fewer parts make values[3] throw
		// ArrayIndexOutOfBoundsException.
		String[] values = value.split("-");
		String yx_ygh = values[0];
		String yx_ygxm = values[1];
		String yx_jgm = values[2];
		String yx_jgmc = values[3];
		mobileBankAllotLogic.setData(fHandler);
		showProcessDialog(dismiss);
		try {
			mobileBankAllotLogic.allotMobileBank(CreditserviceApp.http,
					allotList, yx_ygh, yx_ygxm, yx_jgm, yx_jgmc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True while the last item of the list is on screen.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling settles or flings while the end is visible.
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
						&& isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: firstVisibleItem 12 plus visibleItemCount 8 equals totalItemCount 20,
				// so the end is visible.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount) ? true
						: false;
			}
		};

		return scroller;
	}

	/**
	 * Closes both the pull header and the footer loading indicator.
	 */
	public void refreshcomplete() {
		mobileBankQueryListView.onRefreshComplete();
		mobileBankQueryListView.showLoadFinish();
	}

	protected void startToLoadMore() {
		// Ignores scroll triggers while a page request is pending.
		if (isLoading) {
			return;
		}
		if (isMore) {
			mobileBankQueryListView.showLoading();
			// Example: after page 1 this asks for page 2 with pageSize 20, using the current
			// filter text, which may differ from the text of the last query.
			curPage++;
			String iptString = customName.getText() + "";
			String KHRQ = createDate.getText() + "";
			try {
				mobileBankAllotLogic.queryMobileBank(CreditserviceApp.http,
						curPage, pageSize, iptString, KHRQ);
				// Set only after the call returns normally; an exception leaves isLoading false.
				isLoading = true;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With isMore false, reaching the end shows the all-loaded toast and closes the
			// indicators.
			this.showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}
}
