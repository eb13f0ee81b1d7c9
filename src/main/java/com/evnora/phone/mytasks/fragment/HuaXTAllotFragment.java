/*
 * Shows a paged list of records, lets the user tick rows, pick an assignee from a popup and
 * confirm in a dialog to allot them, or send a submit request. Each request goes through the
 * shared HuaXTAllotLogic instance after it is pointed at this fragment's fHandler, so the results
 * come back in handleMsg. Paging state (curPage, isMore, isLoading) is shared by query, loadMore
 * and handleMsg. After a successful allot or submit, myHandler runs query again one second later
 * so the list shows the new server state.
 */
package com.evnora.phone.mytasks.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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
import com.evnora.phone.main.view.CustomDialog;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.adapter.HuaxtAllotAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.mytasks.logic.HuaXTAllotLogic;
import com.evnora.phone.mytasks.model.HuaxtModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class HuaXTAllotFragment extends SuperFragment implements View.OnClickListener {
	private LinearLayout fragmentroot;
	private Activity mActivity;
	// 营销员，营销机构查询
	private EditText et_value1;
	private SelectBirthday birth;
	// 申请日期
	private TextView et_value2;
	// 查询、分配、提交
	private Button queryButton, allotButton, submitButton;
	// 全选
	public static CheckBox selectbox;
	// 标题行布局
	private LinearLayout biaotiLinear;
	private PullRefreshListView huaxtListView;
	private HuaxtAllotAdapter huaxtallotAdapter;
	private HuaXTAllotLogic huaxtAllotLogic;
	private String fragmentBz = "";
	private Context context;

	// 分配人员下拉框
	private SpinerPopWindow mSpinerPopWindow4;
	/**
	 * Popup entries in the same order as the popup's positions, so a selected pos indexes straight
	 * into this list.
	 */
	private List<String> list4 = new ArrayList<String>();
	/**
	 * Rows that were checked when allot was pressed; the allot request sends this list, so allot
	 * rebuilds it on each press.
	 */
	List<HuaxtModel> xlists = new ArrayList<HuaxtModel>();
	/**
	 * Rows asked for per page; handleMsg compares msg.arg1 against it to decide whether more pages
	 * exist.
	 */
	private int pageSize = 20;
	/**
	 * Page number of the latest query; 1 means the adapter contents are replaced, anything higher
	 * means rows are appended.
	 */
	private int curPage = 1;
	/**
	 * Cleared by a short later page or by DATA_NULL after the first page; query sets it again.
	 */
	private boolean isMore = true;
	/**
	 * True while a loadMore request is in flight, so scroll events do not send the same page
	 * twice.
	 */
	private boolean isLoading = false;

	public HuaXTAllotFragment() {
	}

	public HuaXTAllotFragment(Context context) {
		this.context = context;
	}

	public HuaXTAllotFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attached activity replaces any context passed to a constructor, and it is in place
		// before onCreateView uses mActivity.
		this.mActivity = activity;
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must exist before setupViews4 and changePicImage run, and initView must come first
		// because it wires the buttons that use the logic set in initData.
		View rootView = inflater.inflate(R.layout.mytasks_huaxtallotfragment, container, false);
		initView(rootView);
		initData();
		setupViews4();
		changePicImage();
		return rootView;
	}

	/**
	 * 动态替换图片
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, queryButton);
		changePicImage_login(CreditserviceApp.STYLE, allotButton);
		changePicImage_login(CreditserviceApp.STYLE, submitButton);
	}

	private void initView(View rootView) {
		fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
		et_value1 = (EditText) rootView.findViewById(R.id.et_value1);
		et_value2 = (TextView) rootView.findViewById(R.id.et_value2);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		allotButton = (Button) rootView.findViewById(R.id.allotButton);
		submitButton = (Button) rootView.findViewById(R.id.submitButton);
		selectbox = ((CheckBox) rootView.findViewById(R.id.selectbox));
		biaotiLinear = ((LinearLayout) rootView.findViewById(R.id.biaotiLinear));
		huaxtListView = (PullRefreshListView) rootView.findViewById(R.id.huaxtListView);
		// Pull-to-refresh only ends the refresh indicator and does not reload; reloading is done
		// by the query button.
		huaxtListView.setOnRefreshListener(new com.zendavel.sdk.widget.PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshcomplete();
			}
		});
		huaxtallotAdapter = new HuaxtAllotAdapter(mActivity);
		huaxtListView.setAdapter(huaxtallotAdapter);
		huaxtListView.setNewScrollerListener(createScroller());

		et_value2.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		allotButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		selectbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes 1 to the adapter when the header box is checked and 0 when it is cleared.
				if (selectbox.isChecked()) {
					huaxtallotAdapter.checked(1);
				} else {
					huaxtallotAdapter.checked(0);
				}
			}
		});
	}

	private void initData() {
		// huaxtAllotLogic is assigned only when getInstance returns an object.
		if (HuaXTAllotLogic.getInstance() != null) {
			huaxtAllotLogic = HuaXTAllotLogic.getInstance();
		}
	}

	private void setupViews4() {
		list4 = CommonQuery.getInstance().getAllotEmpTextList();
		mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow4.refreshData(list4, 0);
		mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				setClient4(pos);
			}
		});
	}

	private void setClient4(int pos) {
		// Passes the chosen entry's text to the confirmation dialog.
		if (pos >= 0 && pos <= list4.size()) {
			String value = list4.get(pos);
			allotlinked(value);
		}
	}

	private void allotlinked(String value) {
		final String valuecommit = value;
		// Points the shared logic at this fragment's handler before the dialog, so the allot
		// result is routed to handleMsg.
		huaxtAllotLogic.setData(fHandler);
		// 头部提示框
		LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
		View textEntryView = inflaterDl.inflate(R.layout.dialogitem1, null);
		TextView dialogTextView = (TextView) textEntryView.findViewById(R.id.dialogTextView);
		dialogTextView.setText("你分配的人是：" + valuecommit);
		// 布局文件定义结束
		CustomDialog.Builder builder = new CustomDialog.Builder(mActivity);
		builder.setTitle("选项确定");
		builder.setContentView(textEntryView);
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Each entry must hold at least four "-"-separated fields; for example
				// "E01-Name-J1-Branch" gives E01, Name, J1 and Branch in that order.
				String[] values = valuecommit.split("-");
				String yx_ygh = values[0];// 工号
				String yx_ygxm = values[1]; // 工号姓名
				String yx_jgmm = values[2];
				String yx_jgmc = values[3];
				huaxtAllotLogic.requestMyTasksHuaxtAllot(CreditserviceApp.http, xlists, yx_ygh, yx_ygxm, yx_jgmm, yx_jgmc);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDate() {
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(this.fragmentroot, Gravity.BOTTOM, 0, 0);
		// 设置申请日期
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String ages) {

				// Only pos 1 writes the picked date into the field; any other pos leaves it
				// unchanged.
				if (pos == 1) {
					et_value2.setText(new StringBuilder(String.valueOf(ages)).toString());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_value2:
			showDate();
			break;
		case R.id.queryButton:
			query();
			break;
		case R.id.allotButton:
			allot();
			break;
		case R.id.submitButton:
			submit();
			break;
		}
	}

	private void query() {
		// The adapter's list is emptied in place so stale rows disappear before the new first page
		// arrives.
		List<HuaxtModel> list = huaxtallotAdapter.getList();
		if (list != null && list.size() > 0) {
			list.clear();
			huaxtallotAdapter.setLists(list);
		}
		huaxtAllotLogic.setData(fHandler);
		// Dismissing the progress dialog fires the dismiss listener, which stops the request.
		showProcessDialog(dismiss);
		curPage = 1;
		isMore = true;
		String name = et_value1.getText().toString();
		String date = et_value2.getText().toString();
		try {
			// Always asks for page 1; later pages come only from loadMore.
			huaxtAllotLogic.requestMyTasksHuaxtAllotQuery(CreditserviceApp.http, 1, pageSize, name, date);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void allot() {
		List<HuaxtModel> lists = huaxtallotAdapter.getList();
		int num = 0;
		// 只提交本次选中的对象
		xlists.clear();
		if (lists != null && lists.size() > 0) {
			// Goes through every row and keeps only those whose single checkbox is set.
			for (int i = 0; i < lists.size(); i++) {
				if (lists.get(i).isSingleCheckBox_model()) {
					xlists.add(lists.get(i));
					num++;
				}
			}
		}
		// With nothing checked, a toast is shown and the assignee popup never opens.
		if (num == 0) {
			showToast("请选择分配对象!");
		} else {
			// The popup is half as wide as the title row and opens just below it.
			mSpinerPopWindow4.setWidth(biaotiLinear.getWidth() / 2);
			mSpinerPopWindow4.showAsDropDown(biaotiLinear);
		}
	}

	// 停止请求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			huaxtAllotLogic.stopRequest();
		}
	};

	private void submit() {
		// Rebinds the shared logic to this fragment's handler so the submit result is routed to
		// handleMsg.
		huaxtAllotLogic.setData(fHandler);
		huaxtAllotLogic.requestMyTasksHuaxtAllotSubmit(CreditserviceApp.http);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYTASKS_HUAXTALLOTQUERY:
			isLoading = false;
			allotButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.VISIBLE);
			// A first page replaces the adapter contents; its row count is not checked, so a short
			// first page still leaves isMore true and the next scroll asks for page 2.
			if (curPage == 1) {
				initDataPage();
			} else {
				// On later pages, fewer rows than pageSize (for example 12 < 20) means the last
				// page was reached.
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		// With no data on the first page, allotting and submitting are hidden until a query returns
		// rows again. On a later page, stop loading more.
		case SuperMsgWhat.DATA_NULL:
			isLoading = false;
			if (curPage == 1) {
				allotButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
			} else {
				isMore = false;
			}
			refreshcomplete();
			showToast("没有数据了！");
			break;
		case RequestId.MYTASKS_HUAXTALLOT:
			// arg1 == 1 marks success; the one-second delay passes through myHandler, which runs
			// query again and then shows the success toast.
			if (msg.arg1 == 1) {
				myHandler.sendEmptyMessageDelayed(RequestId.HXTALLOTQUERY, 1000);
			} else {
				showToast("分配失败,刷新页面后重新操作！");
			}
			break;
		case RequestId.MYTASKS_HUAXTALLOTSUBMIT:
			if (msg.arg1 == 1) {
				myHandler.sendEmptyMessageDelayed(RequestId.HXTALLOTCOMMITQUERY, 1000);
			} else {
				showToast("提交审核失败,刷新页面后重新操作！");
			}
			break;
		default:
			isLoading = false;
			break;
		}
		// The base class still gets every message after the cases above.
		super.handleMsg(msg);
	}

	private void updateDataPage() {
		// Appends the logic's newest page to the rows already shown, then sets the list again to
		// refresh the view.
		for (int i = 0; i < huaxtAllotLogic.communityList.size(); i++) {
			huaxtallotAdapter.getList().add(huaxtAllotLogic.communityList.get(i));
		}
		huaxtallotAdapter.setLists(huaxtallotAdapter.getList());
		refreshcomplete();
	}

	private void initDataPage() {
		curPage = 1;
		// Hands the adapter the logic's communityList itself as the first page.
		huaxtallotAdapter.setLists(huaxtAllotLogic.communityList);
	}

	/**
	 * 停止刷新
	 */
	public void refreshcomplete() {
		huaxtListView.onRefreshComplete();
		huaxtListView.showLoadFinish();
	}

	public PullRefreshListView.NewScrollerListener createScroller() {
		// 创建一个OnScrollListner
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			private boolean isLoadMoreFile = false;

			// 当滚动状态改变时回调
			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// Loads more only when scrolling stops or flings while the last row is in view.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

					if (isLoadMoreFile) {
						loadMore();
					}
				}
			}

			// 当滚动时调用
			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// True when the last row is visible; for example 15 + 5 == 20 rows.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	protected void loadMore() {
		// A page request is still pending, so this scroll event is ignored.
		if (isLoading) {
			return;
		}
		if (isMore) {
			huaxtListView.showLoading();
			// The page number moves up before the request so that handleMsg sees curPage > 1 and
			// appends.
			curPage = curPage + 1;
			String name = et_value1.getText().toString();
			String date = et_value2.getText().toString();
			try {
				huaxtAllotLogic.requestMyTasksHuaxtAllotQuery(CreditserviceApp.http, curPage, pageSize, name, date);
				// Set only once the request call returned without throwing; handleMsg clears it on
				// any reply.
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

	/**
	 * Delays the re-query after allot or submit; each case first reloads page 1 and then shows its
	 * success toast.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestId.HXTALLOTQUERY:
				query();
				showToast("分配成功！");
				break;
			case RequestId.HXTALLOTCOMMITQUERY:
				query();
				showToast("提交审核成功！");
				break;
			}
			super.handleMessage(msg);
		}
	};

}
