/*
 * Shows a paged, pull-to-refresh list of fixed-asset records for the survey held in
 * CreditLoandueStartActivity.sxdcMainModel, and lets the user add, edit, view or delete the
 * selected record. initQuery sends a page request through the shared Sx_dc_GdzcLogic1 instance,
 * and replies arrive in handleMsg through mHandler. handleMsg replaces the adapter list for page
 * 1, appends rows for later pages, and always clears isLoading. Scrolling to the bottom requests
 * the next page, guarded by isLoading and isMore. When the screen is opened with a "DYFX" extra,
 * tapping a row hands that record back to the caller instead of only selecting it.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_GdzcAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_GdzcLogic1;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_GdzcModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * file: Sx_dc_GdzcActivityactivity[授信调查]
 */
public class Sx_dc_GdzcActivity extends SuperActivity{

	private RelativeLayout backButton;
	// 标题
	private TextView mainText;

	private Button addButton;
	private Button updateButton;
	private Button deleteButton;
	private Button lookButton;

	// 固定资产的adapter
	private Sx_dc_GdzcAdapter adapter;

	private PullRefreshListView customerListView;

	/**
	 * Taken from the shared instance in initData; initQuery and deleteGdzc depend on it, and
	 * clearData sets it back to null.
	 */
	private Sx_dc_GdzcLogic1 gdzcLogic;
	// 当前选中的固定资产model
	private Sx_dc_GdzcModel gdzcModel;

	// 查询参数
	private JSONObject jsonObject;

	// 每页的记录
	private int pageSize = 20;
	// 当前的页码
	private int curPage = 1;
	// 是否继续加载更多
	private boolean isMore = true;
	// 是否有查询请求尚未返回
	private boolean isLoading = false;
	
	/**
	 * Set to "1" when the intent carries a "DYFX" extra; a non-empty value turns a row tap into
	 * returning that record and closing.
	 */
	private String bz = "";

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_gdzc1);
		initView();
		initListenter();
		// Type 1 resets paging and the list before requesting page 1; the request is skipped when
		// sxdcMainModel is null.
		initQuery(1);
		initValue();
		ExitAppUtils.getInstance().addActivity(this);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("查看授信调查表——资产负债");
		
		addButton = (Button) findViewById(R.id.addButton);
		updateButton = (Button) findViewById(R.id.updateButton);
		deleteButton = (Button) findViewById(R.id.deleteButton);
		lookButton = (Button) findViewById(R.id.lookButton);
		

		customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
		adapter = new Sx_dc_GdzcAdapter(this);
		customerListView.setCacheColorHint(0);
		// 设置可以刷新
		customerListView.setRefreshable(true);
		// 2、设置刷新监听器
		customerListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling down only ends the refresh animation; it does not query again.
				refreshcomplete();
			}
		});
		customerListView.setAdapter(adapter);
		// The scroller decides when the next page is loaded; see createScroller and
		// startToLoadMore.
		customerListView.setNewScrollerListener(createScroller());
		customerListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	}

	private void initListenter() {
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		updateButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		lookButton.setOnClickListener(this);
		
		Intent intent = getIntent();
		if(intent != null && intent.hasExtra("DYFX")){
			bz = "1";
		}

		customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// List positions are one ahead of adapter indices, so position 1 selects objlist
				// index 0.
				int select = position - 1;
				adapter.setSelect(select);
				gdzcModel = adapter.getObjlist().get(select);
				if(!StringUtils.isEmpty(bz)){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("GDZC", gdzcModel);
					intent.putExtra("GDZC", bundle);
					// Result code 13 carries the chosen record as a Serializable inside a Bundle
					// stored under "GDZC".
					setResult(13, intent);
					finish();
				}
			}
		});

	}

	/**
	 * 刷新完成
	 * 
	 */
	private void refreshcomplete() {
		// clearData nulls the list view, so a refresh or reply that arrives afterwards just closes
		// the screen.
		if (customerListView == null) {
			finish();
			return;
		}
		customerListView.onRefreshComplete();// 刷新完成，初始化下拉刷新控件
		customerListView.showLoadFinish();
	}

	/**
	 * 开始加载更多
	 * 
	 */
	private void startToLoadMore() {
		// Blocks a second page request while one is still outstanding.
		if (isLoading) {
			return;
		}
		if (isMore) {
			// Clears the selection so the buttons cannot act on a row chosen before the list grew.
			gdzcModel = null; 
			customerListView.showLoading();
			// The page is advanced before the request, e.g. 1 becomes 2, so with 20 rows per page
			// the server is asked for rows 21 to 40.
			curPage++;
			initQuery(2);
		} else {
			showToast("数据都已经加载完！");
			refreshcomplete();
		}
	}

	private PullRefreshListView.NewScrollerListener createScroller() {
		/**
		 * 设置滑动监听器
		 */
		PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
			// True while the last row is on screen; updated on every scroll and read when
			// scrolling settles.
			private boolean isLoadMoreFile = false;

			@Override
			public void newScrollChanged(AbsListView view, int scrollState) {
				// 空闲或惯性滑动时，若已到底部则加载更多
				if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
					startToLoadMore();
				}
			}

			@Override
			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, first visible 12 plus 8 visible equals a total of 20, so the bottom
				// has been reached.
				isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}

	/**
	 * @Description: 查询授信调查报表——资产负债的所有数据
	 * @param type
	 *            初始化state=1加载state=2
	 */
	private void initQuery(int type) {
		try {
			if (1 == type) {
				gdzcModel = null;
				curPage = 1;
				isMore = true;
				List<Sx_dc_GdzcModel> objlist = adapter.getObjlist();
				if (objlist != null) {
					objlist.clear();
					adapter.setObjlist(objlist);
				}
			}
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			if (sxdcMainModel != null) {
				// The dismiss listener clears isLoading, so closing the wait dialog allows another
				// request even when no reply comes.
				showProcessDialog(dismiss);
				jsonObject = new JSONObject();
				jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
				jsonObject.put("page", curPage);
				jsonObject.put("rows", pageSize);
				// Set just before sending; cleared by handleMsg or by dismissing the wait dialog.
				isLoading = true;
				gdzcLogic.requestQueryGdzc(CreditserviceApp.http, jsonObject);
				// The object is only scratch space for one request.
				jsonObject = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearData() {
		// Drops references when the screen is torn down; any later call into this activity that
		// uses them will meet nulls.
		gdzcLogic.clear();
		gdzcLogic = null;
		jsonObject = null;
		adapter = null;
		customerListView = null;
		gdzcModel = null;
		mHandler = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (Sx_dc_GdzcLogic1.getInstance() != null) {
			gdzcLogic = Sx_dc_GdzcLogic1.getInstance();
			gdzcLogic.setData(mHandler);
		}
	}
	
	private void initValue(){
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		
		// The window fills 90% of the screen height at full width, e.g. a 1920-pixel-tall display
		// gives 1728.
		p.height = (int) (d.getHeight() * 0.9);   //高度设置为屏幕的0.9
		p.width = d.getWidth();
		getWindow().setAttributes(p);     //设置生效
		getWindow().setGravity(Gravity.CENTER);
		
		SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
		String dc_status = sxdcMainModel.getDC_STATUS();
		if(!StringUtils.isEmpty(dc_status)){
			// The status must be numeric text, since Integer.valueOf throws on anything else;
			// above 4, or with the "view" flag, only the view button stays visible.
			int zt = Integer.valueOf(dc_status);
			if(zt > 4 || "view".equals(sxdcMainModel.getFlag())){
				addButton.setVisibility(View.INVISIBLE);
				updateButton.setVisibility(View.INVISIBLE);
				deleteButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		// Every reply ends the pending request, whatever its type.
		isLoading = false;
		switch (msg.what) {
		case RequestId.SXDC_GDZCQUERY_ID:// 有数据
			// Page 1 always replaces the list and leaves isMore true even if it is short, so the
			// next bottom scroll asks for page 2 and is stopped by the no-data reply; later pages
			// stop once fewer than pageSize rows arrive, e.g. arg1 of 7 against 20.
			if (curPage == 1) {
				initDataPage();
			} else {
				if (msg.arg1 < pageSize) {
					isMore = false;
				}
				updateDataPage();
			}
			break;
		case 99999:
		case SuperMsgWhat.DATA_NULL:// 查无记录
			showToast("没有数据");
			isMore = false;
			break;
		// Removes the record that was selected when delete was confirmed, matching it through the
		// list's remove.
		case RequestId.SXDC_GDZCDELETE_ID:// 删除成功
			showToast("删除成功!");
			List<Sx_dc_GdzcModel> objlist = adapter.getObjlist();
			objlist.remove(gdzcModel);
			adapter.setObjlist(objlist);
			gdzcModel = null;
			
			break;

		}
		// 每次加载完成都刷新下界面
		refreshcomplete();
		super.handleMsg(msg);
	}

	/**
	 * 初始化数据集合
	 */
	private void initDataPage() {
		// Reloads always come through initQuery(1), so the list is replaced with the logic's
		// latest page.
		curPage = 1; // 设置当前页为1，方便刷新
		// 初始化ListView
		List<Sx_dc_GdzcModel> list = gdzcLogic.list;
		adapter.setObjlist(list);
	}

	/**
	 * 更新集合中的数据
	 */
	private void updateDataPage() {
		// Appends the newly fetched page to the adapter's existing list in place.
		List<Sx_dc_GdzcModel> list1 = gdzcLogic.list;
		List<Sx_dc_GdzcModel> list2 = adapter.getObjlist();
		int size = list1.size();
		for (int i = 0; i < size; i++) {
			list2.add(list1.get(i));
		}

		adapter.setObjlist(list2);
		refreshcomplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.addButton:
			Intent intent = new Intent(this,Sx_dc_GdzcAddOrUpdateActivity.class);
			intent.putExtra("IDU", "I");
			// Request code 1213 is checked in onActivityResult; a result of 1 reloads the list.
			startActivityForResult(intent, 1213);
			break;

		case R.id.updateButton:
			if (gdzcModel == null) {
				showToast("请选择一行！");
				return;
			}
			Intent intent2 = new Intent(this,Sx_dc_GdzcAddOrUpdateActivity.class);
			intent2.putExtra("IDU", "U");
			intent2.putExtra("ID", gdzcModel.getID());

			startActivityForResult(intent2, 1213);
			break;
		case R.id.deleteButton:
			if(gdzcModel == null){
				showToast("请选择一行");
			return;
		}
			// Deletion runs only after the user confirms in the dialog.
			showMyDialog();

			break;
			
		case R.id.lookButton:
			if(gdzcModel == null){
				showToast("请选择一行！");
				return;
			}
			Intent intent3 = new Intent(this,Sx_dc_GdzcAddOrUpdateActivity.class);
			intent3.putExtra("IDU", "L");
			intent3.putExtra("ID", gdzcModel.getID());

			startActivityForResult(intent3, 1213);
			break;
		}
		// The superclass onClick is called after every click, handled or not.
		super.onClick(v);
	}

	/**
	 * 提示信息
	 */
	private void showMyDialog() {
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您确定要删除吗?")
				.setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener() {
					// 确认删除
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						deleteGdzc();
					}
				}).setNegativeButton(R.string.dialog_btn_cannel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create().show();

	}

	/**
	 * 删除固定资产信息
	 */
	private void deleteGdzc() {
		// Sends every field of the selected record; the reply arrives as SXDC_GDZCDELETE_ID in
		// handleMsg.
		try {
			jsonObject = new JSONObject();
			jsonObject.put("GDZC_XZ", gdzcModel.getGDZC_XZ());
			jsonObject.put("GDZC_DJ", gdzcModel.getGDZC_DJ());
			jsonObject.put("GDZC_BZ", gdzcModel.getGDZC_BZ());
			jsonObject.put("GDZC_MC", gdzcModel.getGDZC_MC());
			jsonObject.put("VERSION", gdzcModel.getVERSION());
			jsonObject.put("DCB_ZB_ID", gdzcModel.getDCB_ZB_ID());
			jsonObject.put("GDZC_TYPE", gdzcModel.getGDZC_TYPE());
			jsonObject.put("ID", gdzcModel.getID());
			jsonObject.put("GDZC_ZT", gdzcModel.getGDZC_ZT());
			gdzcLogic.deleteGdzc(jsonObject);
			jsonObject = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 提示动画的监听 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		public void onDismiss(DialogInterface dialog) {
			// 用户关闭等待框后允许再次加载(请求失败时不会有回复)
			isLoading = false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1213:// 新增、修改、查看页面的返回
			// The form returns 1 both after a save and from its back buttons, so each of those
			// returns reloads from page 1.
			if (1 == resultCode) {
				initQuery(1);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// A back-key press closes the screen; any other key falls through to the default case
			// and the superclass.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
				result = true;
				break;
			}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}
}
