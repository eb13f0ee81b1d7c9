/*
 * Shows a paged, pull-to-refresh list of records queried by the current customer's CERTID and
 * FAMILYID, with add, update and delete buttons. initQuery builds a JSON request from the static
 * param map of KehuManageDeatilActivity and hands it to the KehuJtxxLogic singleton together with
 * this fragment's handler. handleMsg receives the reply, clears the loading flag, and either
 * replaces or extends the adapter's list from logic.commit. Scrolling to the end calls loadMore,
 * which raises curPage and queries again until a reply has fewer rows than pageSize. A row tap
 * stores the chosen model for update and delete, and add or update results reload the list from
 * page one.
 */
package com.evnora.phone.kemanage.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.KeHuManageAddActivity;
import com.evnora.phone.kemanage.activity.KehuManageDeatilActivity;
import com.evnora.phone.kemanage.activity.fragment.adapter.KehuJtxxAdapter;
import com.evnora.phone.kemanage.activity.fragment.logic.KehuJtxxLogic;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.view.CustomDialog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.common.Const;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类说明：客户信息
 */
public class KehuJtxxFragment extends SuperFragment {
	private Context context;
	private Activity mActivity;
	private PullRefreshListView creditLoanListView;
	private KehuJtxxAdapter adapter;
	private JSONObject param;
	public KehuJtxxLogic logic;
	/**
	 * Compared with the row count in msg.arg1 to decide whether another page exists. The request
	 * itself asks for Const.pageSize rows.
	 */
	private int pageSize = 50;
	/**
	 * Starts at 1, is reset to 1 by initQuery(1) and initDataPage, and is raised by one in
	 * loadMore before each further query.
	 */
	private int curPage = 1;
	/**
	 * Cleared once a reply holds fewer rows than pageSize, for example arg1 = 30 against 50. Only
	 * initQuery(1) sets it back to true.
	 */
	private boolean isMore = true;
	/**
	 * Set while a list query is out, so loadMore does not ask for another page until it returns.
	 */
	private boolean isLoading = false;
	private Button bnt_add, bnt_update, bnt_del;

	private RelativeLayout mHead;

	/**
	 * Model of the last tapped row, used by update and delete. It is set to null after a
	 * successful delete.
	 */
	private KehuManageModel kehuManageModel;

	@SuppressLint("ValidFragment()")
	public KehuJtxxFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.kehu_man_jtxx, container, false);
		initView(v);
		initData();
		initInstenter();
		return v;
	}

	private void initView(View v) {
		bnt_add = (Button) v.findViewById(R.id.bnt_add);
		bnt_update = (Button) v.findViewById(R.id.bnt_update);
		bnt_del = (Button) v.findViewById(R.id.bnt_del);
		mHead = (RelativeLayout) v.findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This later call overrides the black set just above, so the header ends up with the
		// whitbe colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		creditLoanListView = (PullRefreshListView) v
				.findViewById(R.id.creditLoanListView);
		adapter = new KehuJtxxAdapter(mActivity, mHead);
		creditLoanListView.setAdapter(adapter);
		creditLoanListView.setCacheColorHint(0);
		creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// List positions are one ahead of the adapter's list, so a tap on position 3
				// selects index 2.
				int p = position - 1;
				adapter.setObjlist(p);

				// The model is only taken when the adapter has a list; otherwise the earlier
				// selection stays.
				if (adapter.getObjlist() != null) {
					kehuManageModel = adapter.getObjlist().get(p);
				}

			}

		});

	}

	private void initData() {
		if (KehuJtxxLogic.getInstance() != null) {
			logic = KehuJtxxLogic.getInstance();
		}

	}

	private void initInstenter() {
		bnt_add.setOnClickListener(this);
		bnt_update.setOnClickListener(this);
		bnt_del.setOnClickListener(this);
		// Connects the end-of-list detection below to loadMore.
		creditLoanListView.setNewScrollerListener(createScroller());
		// ListView和HeadView同步
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		// Both the header and the list forward touches to the header's horizontal scroller.
		creditLoanListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	}

	/**
	 * 加载更多滚动类
	 * 
	 * @return
	 */
	public PullRefreshListView.NewScrollerListener createScroller() {
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True while the last item is on screen, as worked out in newScroll.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// A further page is requested only when scrolling settles or flings while the end
				// of the list is visible.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (isLoadMoreFile) {
						try {
							loadMore();
						} catch (UnsupportedEncodingException e) {

							e.printStackTrace();
						} catch (JSONException e) {

							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// For example, first visible 40 plus 10 visible equals a total of 50, so the end
				// is showing.
				isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
			}

		};
		return scroller;
	}

	/*
	 * 加载更多
	 */
	protected void loadMore() throws UnsupportedEncodingException,
			JSONException {
		if (isLoading) {
			return;
		}
		// With no more pages, the user is told loading is finished and the list indicators are
		// stopped instead of querying.
		if (isMore) {
			creditLoanListView.showLoading();
			curPage++;
			initQuery(2);
		} else {
			showToast("数据加载完成！");
			refreshcomplete();
		}
	}

	/**
	 * 查询数据，bz为1时从第一页重新加载
	 */
	public void initQuery(int bz) {
		// With bz 1 the adapter's list is cleared in place and paging restarts at page 1. Any
		// other value keeps the rows and uses the current curPage.
		if (bz == 1) {
			List<KehuManageModel> list = adapter.getObjlist();
			if (list != null) {
				list.clear();
				adapter.setObjlist(list);
			}
			isMore = true;
			curPage = 1;
		}
		try {
			Map<String, Object> map = KehuManageDeatilActivity.param;
			if (map != null) {
				// When FAMILYID, passed through StringUtils.sNull, is the empty string, only a
				// toast is shown and no request is sent. When the map is null, nothing happens.
				if (!"".equals(StringUtils.sNull(map.get("FAMILYID")))) {
					param = null;
					param = new JSONObject();
					param.put("CERTID", map.get("ZJHM"));
					param.put("FAMILYID", map.get("FAMILYID"));
					param.put("rows", Const.pageSize);
					param.put("page", curPage);
					// The handler is set before each request so the reply reaches this fragment's
					// handleMsg.
					logic.setData(fHandler);
					showProcessDialog(dismiss);
					// Set just before the request goes out. handleMsg clears it for any message.
					isLoading = true;
					logic.queryKehu(param);
				} else {
					showToast("请先维护客户的户籍编码");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新方法
	 */
	public void refreshcomplete() {
		creditLoanListView.onRefreshComplete();
		creditLoanListView.showLoadFinish();
	}

	@Override
	public void handleMsg(Message msg) {
		isLoading = false;
		switch (msg.what) {
		case RequestId.YXGL_QUERY_DATA:
			// On page 1 the adapter's rows are replaced. On later pages the new rows are appended.
			if (curPage == 1) {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}

			break;
		case RequestId.YXGL_CUSTOMER_DEL:
			showToast("删除成功!");
			kehuManageModel = null;
			// After a delete, the selection is dropped and the list reloads from page one.
			initQuery(1);
			break;

		default:
			break;
		}
		// Runs for every message id, so the refresh and loading indicators always stop.
		refreshcomplete();
		super.handleMsg(msg);
	}

	private void initDataPage() {
		curPage = 1;
		if (logic.commit != null) {
			// The adapter is given the logic's list object itself rather than a copy made here.
			adapter.setObjlist(logic.commit);
		}
	}

	private void updateDataPage() {
		List<KehuManageModel> list = logic.commit;
		if (list != null) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				// Each row of the new page is appended to the adapter's current list. The list is
				// then handed back so the adapter shows the added rows.
				adapter.getObjlist().add(list.get(i));
			}
			adapter.setObjlist(adapter.getObjlist());
			refreshcomplete();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bnt_add:
			intent = new Intent(mActivity, KeHuManageAddActivity.class);
			// Add sends IDU "I" with the family id. Update sends IDU "U" with the record's ID,
			// ATTRIBUTE22 and CERTID.
			intent.putExtra("IDU", "I");
			intent.putExtra("flag", "KEHUJTXXFRAGMENT");
			// An empty string is sent when the detail activity's param map is null.
			intent.putExtra(
					"FAMILYID",
					KehuManageDeatilActivity.param == null ? "" : StringUtils
							.sNull(KehuManageDeatilActivity.param
									.get("FAMILYID")));
			// Request code 123 is matched in onActivityResult to trigger a reload.
			startActivityForResult(intent, 123);
			break;

		case R.id.bnt_update:
			if (kehuManageModel == null) {
				showToast("请选择客户");
				return;
			}
			intent = new Intent(mActivity, KeHuManageAddActivity.class);
			intent.putExtra("ID", kehuManageModel.getID());
			intent.putExtra("ATTRIBUTE22", kehuManageModel.getATTRIBUTE22());
			intent.putExtra("CERTID", kehuManageModel.getCERTID());
			intent.putExtra("IDU", "U");
			startActivityForResult(intent, 123);
			break;

		case R.id.bnt_del:
			if (kehuManageModel == null) {
				showToast("请选择客户");
				return;
			}
			deleteObj();
			break;

		}
	}

	private void deleteObj() {
		// The delete request is sent only after the user confirms, and only if a row is still
		// selected at that moment.
		new CustomDialog.Builder(mActivity).setTitle("提示")
				.setMessage("确认要删除吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							dialog.dismiss();
							if (kehuManageModel != null) {
								param = null;
								param = new JSONObject();
								param.put("ID", kehuManageModel.getID());
								param.put("ATTRIBUTE22", kehuManageModel.getATTRIBUTE22());
								param.put("ZJHM", kehuManageModel.getCERTID());
								// The organisation code comes from the app-wide
								// CreditserviceApp.orgCode.
								param.put("JGM", CreditserviceApp.orgCode);
								logic.setData(fHandler);
								showProcessDialog(dismiss);
								logic.delete(CreditserviceApp.http, param);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * No-op listener passed to showProcessDialog with each request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 123:
			// The list reloads from page one only when the add or update screen returns RESULT_OK.
			if (resultCode == Activity.RESULT_OK) {
				initQuery(1);
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * ListView和HeadView同步类
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// The header's HorizontalScrollView is looked up on each touch and fed the same event.
			// Returning false lets the touched view keep handling it.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(arg1);
			return false;
		}
	}

}
