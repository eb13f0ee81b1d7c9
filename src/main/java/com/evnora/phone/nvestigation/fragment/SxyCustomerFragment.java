/*
 * Shows two paged customer lists side by side, each with its own adapter, selection, page counter
 * and save, update and delete buttons, and both served by the shared SxyCustomerLogic singleton.
 * Queries and deletes are sent through sxyLogic, and the replies arrive in handleMsg, which fills
 * the adapters from sxyLogic.syList or sxyLogic.xyList. Scrolling to the bottom of a list requests
 * its next page. Edits happen in SaveSyxCustomerActivity, whose result code picks which list
 * onActivityResult reloads. Every reload is scheduled through mylHanlder 500 ms later.
 */
package com.evnora.phone.nvestigation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.activity.SaveSyxCustomerActivity;
import com.evnora.phone.nvestigation.adapter.SxyCustomerSyAdapter;
import com.evnora.phone.nvestigation.adapter.SxyCustomerXyAdapter;
import com.evnora.phone.nvestigation.logic.SxyCustomerLogic;
import com.evnora.phone.nvestigation.model.SxyCustomerModel;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;
import com.zendavel.sdk.widget.PullRefreshListView.NewScrollerListener;
import com.zendavel.sdk.widget.PullRefreshListView.OnRefreshListener;

import java.util.List;

public class SxyCustomerFragment extends SuperFragment {
	private Context context;
    //////////////////////////////////////////
	private Button saveButton1;
	/**
	 * The buttons ending in 1 act on the first list and syModel, those ending in 2 on the second
	 * list and xyModel; initView hides all six when the record is read-only.
	 */
	private Button updateButton1;
	private Button deleteButton1;
	private Button saveButton2;
	private Button updateButton2;
	private Button deleteButton2;
	private TextView tv_sygys;
	private TextView tv_xykh;
	/**
	 * 用来设置标题栏的父容器
	 */
	private RelativeLayout mHeadSy;
	private RelativeLayout mHeadXy;
	
	/////////////////////////////////////////
	private SxyCustomerSyAdapter syAdapter;
	private SxyCustomerXyAdapter xyAdapter;
	
	/**
	 * Row last tapped in the first list; null means nothing is picked, so update and delete only
	 * show a toast, and querySy sets it back to null.
	 */
	private SxyCustomerModel syModel;
	private SxyCustomerModel xyModel;
	
	private PullRefreshListView listview1;
	private PullRefreshListView listview2;
	
	private Activity mActivity;
	
	/**
	 * Sent with every page request and compared with the reply's row count in msg.arg1 to tell
	 * that the last page has arrived.
	 */
	private int pageSize = 20;
	/**
	 * One-based page number of the first list's latest request; while it is 1, a reply replaces
	 * the list, and above 1 the reply is appended.
	 */
	private int curPage1 = 1;
	private int curPage2 = 1;
	
	public  SxyCustomerLogic sxyLogic;
	
	/**
	 * Record id read from CreditLoandueStartActivity.zbModel in initView and sent with every
	 * query.
	 */
	private String DCB_ZB_ID = null;
	
	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
	
	/**
	 * Message 12345 reruns querySy and 12346 reruns queryXy; query, the delete replies and
	 * onActivityResult post them with a 500 ms delay.
	 */
	Handler mylHanlder = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12345:
				querySy();
				break;
			case 12346:
				queryXy();
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Passed to showProcessDialog and does nothing, so dismissing the progress dialog starts no
	 * extra work.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
		

	/**
	 * 处理请求结果消息
	 */
	@Override
	public void handleMsg(Message msg) {
		// Any reply, an error's too, ends a page request.
		isLoading1 = isLoading2 = false;
		switch (msg.what) {
		// A first-page reply rebuilds its own list from sxyLogic, and the other list only while
		// that one holds just its first page, so its later pages stay. A short page
		// (msg.arg1 below pageSize, e.g. 7 of 20) marks the last page, so further scrolling only
		// shows the finished toast.
		case RequestId.SXYKH_SY_QUERY_ID:
			if(curPage1==1){
				initDataPage1();
				if(curPage2==1) initDataPage2();
			}else{
				if(msg.arg1<pageSize){
					isMore1 = false;
				}
				updateDataPage1();
			}
			break;
		case RequestId.SXYKH_XY_QUERY_ID:
			if(curPage2==1){
				if(curPage1==1) initDataPage1();
				initDataPage2();
			}else{
				if(msg.arg1<pageSize){
					isMore2 = false;
				}
				updateDataPage2();
			}
			break;
		case RequestId.SXYKH_SY_DEFAULT:
			showToast("数据都已经加载完！");
			refreshcomplete1();
			break;
		case RequestId.SXYKH_XY_DEFAULT:
			showToast("数据都已经加载完！");
			refreshcomplete2();
			break;
		case RequestId.SXYKH_SY_DELETE_ID:
			showToast("操作成功");
			// The deleted row is removed from the adapter's list so it disappears at once, and the
			// whole first list reloads from page one 500 ms later.
			List<SxyCustomerModel> list = syAdapter.getObjlist();
			list.remove(syModel);
			syAdapter.setLists(list);
			mylHanlder.sendEmptyMessageDelayed(12345, 500);
			break;
		case RequestId.SXYKH_ERROR_ID:
			showToast("操作失败");
			break;
		case RequestId.SXYKH_XY_DELETE_ID:
			showToast("操作成功");
			List<SxyCustomerModel> list2 = xyAdapter.getObjlist();
			list2.remove(xyModel);
			xyAdapter.setLists(list2);
			mylHanlder.sendEmptyMessageDelayed(12346, 500);
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: initView creates the adapters and lists, initData fetches sxyLogic,
		// and initListen attaches listeners that use both.
		View view = inflater.inflate(R.layout.syxcustomer, container, false);
		initView(view);
		initData(view);
		initListen();
		return view;
	}

	// 初始化界面控件
	private void initView(View view) {	
		saveButton1 = (Button) view.findViewById(R.id.btn_save1);
		updateButton1 = (Button) view.findViewById(R.id.btn_update1);
		deleteButton1 = (Button) view.findViewById(R.id.btn_delete1);
		saveButton2 = (Button) view.findViewById(R.id.btn_save2);
		updateButton2 = (Button) view.findViewById(R.id.btn_update2);
		deleteButton2 = (Button) view.findViewById(R.id.btn_delete2);
		tv_sygys = (TextView) view.findViewById(R.id.tv_sygys);
		tv_xykh = (TextView) view.findViewById(R.id.tv_xykh);
		TextPaint tp1 = tv_sygys.getPaint();
		tp1.setFakeBoldText(true);
		TextPaint tp2 = tv_xykh.getPaint();
		tp2.setFakeBoldText(true);
		
		mHeadSy = (RelativeLayout) view.findViewById(R.id.head_syx1);
        mHeadSy.setFocusable(true);
        mHeadSy.setClickable(true);
        mHeadSy.setBackgroundColor(Color.BLACK);
        mHeadSy.setBackgroundColor(getResources().getColor(R.color.whitbe));
		mHeadXy = (RelativeLayout) view.findViewById(R.id.head_syx2);
		mHeadXy.setFocusable(true);
		mHeadXy.setClickable(true);
		mHeadXy.setBackgroundColor(Color.BLACK);
		mHeadXy.setBackgroundColor(getResources().getColor(R.color.whitbe));
		syAdapter = new SxyCustomerSyAdapter(mActivity,mHeadSy);
		xyAdapter = new SxyCustomerXyAdapter(mActivity,mHeadXy);
		listview1 = (PullRefreshListView) view.findViewById(R.id.syxcustomerListView1);
		listview1.setAdapter(syAdapter);
		listview1.setCacheColorHint(0);
		listview1.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview2 = (PullRefreshListView) view.findViewById(R.id.syxcustomerListView2);
		listview2.setAdapter(xyAdapter);
		listview2.setCacheColorHint(0);
		listview2.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		// A DC_STATUS that is not a number makes Integer.parseInt throw NumberFormatException;
		// when FLAG equals "1", the status is not parsed at all because || stops early.
		DCB_ZB_ID = CreditLoandueStartActivity.zbModel.getID();
		if(CreditLoandueStartActivity.FLAG.equals("1") ||Integer.parseInt(CreditLoandueStartActivity.zbModel.getDC_STATUS()) >=4){
			saveButton1.setVisibility(View.GONE);
			updateButton1.setVisibility(View.GONE);
			deleteButton1.setVisibility(View.GONE);
			saveButton2.setVisibility(View.GONE);
			updateButton2.setVisibility(View.GONE);
			deleteButton2.setVisibility(View.GONE);
		}
	}

	private void initListen() {		
		listview1.setNewScrollerListener(createScroller1());
		mHeadSy.setOnTouchListener(new ListViewAndHeadViewTouchLinstener1());
		listview1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener1());
		listview2.setNewScrollerListener(createScroller2());
		mHeadXy.setOnTouchListener(new ListViewAndHeadViewTouchLinstener2());
		listview2.setOnTouchListener(new ListViewAndHeadViewTouchLinstener2());
		listview1.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
					// Pulling down only closes the refresh state; no data is requested again.
					refreshcomplete1();
			}
		});
		listview1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adapter rows are indexed one below the list position, so tapping position 3
				// selects adapter row 2, both for the highlight and for syModel.
				syAdapter.setLists(position-1);
				syModel = syAdapter.getItem(position-1);
			}
		});

		listview2.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
					refreshcomplete2();
			}
		});
		listview2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				xyAdapter.setLists(position-1);
				xyModel = xyAdapter.getItem(position-1);
			}
		});
		
		
		saveButton1.setOnClickListener(this);
		updateButton1.setOnClickListener(this);
		deleteButton1.setOnClickListener(this);
		saveButton2.setOnClickListener(this);
		updateButton2.setOnClickListener(this);
		deleteButton2.setOnClickListener(this);
	}
	
	private void initData(View view) {
		if(SxyCustomerLogic.getInstance()!=null){
			sxyLogic=SxyCustomerLogic.getInstance();
		}
	}
	
	/**
     * 执行查询操作
     */
	public void query(){
		querySy();
		// The first list is requested now and the second through message 12346 half a second
		// later, so each query resets its own page counter and selection.
		mylHanlder.sendEmptyMessageDelayed(12346, 500);
	}

    /**
     * Resetting curPage1 to 1 makes the reply rebuild its list instead of appending, and paging
     * starts again. The selection is cleared so update and delete need a fresh pick.
     */
    public void querySy() {
    	// The logic object is handed fHandler again before each request.
    	sxyLogic.setData(fHandler);
    	showProcessDialog(dismiss);
    	curPage1=1;
    	isMore1=true;
    	sxyLogic.querySyCustomer(CreditserviceApp.http,curPage1,pageSize,DCB_ZB_ID);
    	syModel = null;
    }
    
    public void queryXy() {
    	sxyLogic.setData(fHandler);
    	showProcessDialog(dismiss);
    	curPage2=1;
    	isMore2=true;
    	sxyLogic.queryXyCustomer(CreditserviceApp.http,curPage2,pageSize,DCB_ZB_ID);
    	xyModel = null;
    }
    
    private void updateDataPage1(){
		// Only the newest page is held in sxyLogic.syList, so it is appended to the adapter's
		// current rows; for example, 20 shown plus 7 fetched gives 27.
		for (int i = 0; i < sxyLogic.syList.size(); i++) {
			syAdapter.getObjlist().add(sxyLogic.syList.get(i));
		}
		syAdapter.setLists(syAdapter.getObjlist());
		refreshcomplete1();
	}
	private void initDataPage1() {
		curPage1=1;
		// Replaces the adapter's rows with the fetched first page and pins the counter to 1.
		syAdapter.setLists(sxyLogic.syList);
	}
	
	private void updateDataPage2(){
		for (int i = 0; i < sxyLogic.xyList.size(); i++) {
			xyAdapter.getObjlist().add(sxyLogic.xyList.get(i));
		}
		xyAdapter.setLists(xyAdapter.getObjlist());
		refreshcomplete2();
	}
	private void initDataPage2() {
		curPage2=1;
		xyAdapter.setLists(sxyLogic.xyList);
	}
	
	public NewScrollerListener createScroller1() {
		NewScrollerListener scroller = new NewScrollerListener() {
			// True only while the last row of the list is on screen.
			private boolean isLoadMoreFile = false;
			public void newScrollChanged(AbsListView view, final int scrollState) {
				// A page load starts only when scrolling stops or flings while the bottom is in
				// view, not on every scroll event.
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState==OnScrollListener.SCROLL_STATE_FLING ){
					if(isLoadMoreFile){
						startToLoadMore1();
					}
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				// Example: first visible 15, 5 visible, 20 total gives 15+5 == 20, so the bottom
				// is reached; with 14 first visible it is not.
				isLoadMoreFile = firstVisibleItem+visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	
	public NewScrollerListener createScroller2() {
		NewScrollerListener scroller = new NewScrollerListener() {
			private boolean isLoadMoreFile = false;
			@Override
			public void newScrollChanged(AbsListView view, final int scrollState) {
				if(scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState==OnScrollListener.SCROLL_STATE_FLING ){
					if(isLoadMoreFile){
						startToLoadMore2();
					}
				}
			}

			public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				isLoadMoreFile = firstVisibleItem+visibleItemCount == totalItemCount;
			}
		};
		return scroller;
	}
	private boolean isMore1 = true;
	private boolean isMore2 = true;
	private boolean isLoading1, isLoading2; // 是否正在加载更多
    protected void startToLoadMore1() {
    	// While a page request is outstanding, more bottom-scroll events are ignored, so the same
    	// page is not requested twice; handleMsg clears the flag on any reply.
    	if(isLoading1){
    		return;
    	}
    	// isMore1 becomes false once a short page arrives, and querySy sets it back to true.
    	if(isMore1){
    		isLoading1 = true;
    		listview1.showLoading();
			// The counter is raised before the request, so handleMsg sees a value above 1 and
			// appends the reply.
			curPage1++;
			sxyLogic.querySyCustomer(CreditserviceApp.http, curPage1, pageSize,DCB_ZB_ID);
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete1();
		}
		
	}
    
    /**
     * Ends both the pull-to-refresh state and the bottom loading indicator of the first list.
     */
    public void refreshcomplete1(){
    	listview1.onRefreshComplete();
    	listview1.showLoadFinish();
    }
	
    protected void startToLoadMore2() {
    	if(isLoading2){
    		return;
    	}
    	if(isMore2){
    		isLoading2 = true;
    		listview2.showLoading();
			curPage2++;
			sxyLogic.queryXyCustomer(CreditserviceApp.http, curPage2, pageSize,DCB_ZB_ID);
		}else{
			showToast("数据都已经加载完！");
			refreshcomplete2();
		}
		
	}
    
    public void refreshcomplete2(){
    	listview2.onRefreshComplete();
    	listview2.showLoadFinish();
    }
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.btn_save1:
			intent = new Intent(mActivity,SaveSyxCustomerActivity.class);
			intent.putExtra("flag", "save");
			intent.putExtra("sxy", "sy");
			// Every launch uses request code 10001; the result code returned by the editor picks
			// which list onActivityResult reloads.
			startActivityForResult(intent, 10001);
			break;
		case R.id.btn_update1:
			if(syModel==null){
				showToast("请选择要修改的列！");
			}else{
				intent = new Intent(mActivity,SaveSyxCustomerActivity.class);
				intent.putExtra("flag", "update");
				intent.putExtra("sxy", "sy");
				Bundle bundle = new Bundle();
				bundle.putSerializable("sxyModel", syModel);
				intent.putExtras(bundle);
				startActivityForResult(intent, 10001);
			}
			break;
		case R.id.btn_delete1:
			if(syModel==null){
				showToast("请选择要删除的列！");
			}else{
				// Tells the confirm dialog to delete from the first list; 2 means the second list.
				sxy = 1;
				deleteSxy();
			}
			break;
		case R.id.btn_save2:
			intent = new Intent(mActivity,SaveSyxCustomerActivity.class);
			intent.putExtra("flag", "save");
			intent.putExtra("sxy", "xy");
			startActivityForResult(intent, 10001);
			break;
		case R.id.btn_update2:
			if(xyModel==null){
				showToast("请选择要修改的列！");
			}else{
				intent = new Intent(mActivity,SaveSyxCustomerActivity.class);
				intent.putExtra("flag", "update");
				intent.putExtra("sxy", "xy");
				Bundle bundle = new Bundle();
				bundle.putSerializable("sxyModel", xyModel);
				intent.putExtras(bundle);
				startActivityForResult(intent, 10001);
			}
			break;
		case R.id.btn_delete2:
			if(xyModel==null){
				showToast("请选择要删除的列！");
			}else{
				sxy = 2;
				deleteSxy();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result codes 10001 and 10003 reload the first list, and 10002 and 10004 reload the
		// second; any other pair, including a cancelled editor, changes nothing.
		if(requestCode==10001&&resultCode==10001){
			showToast("操作成功！");
			mylHanlder.sendEmptyMessageDelayed(12345, 500);
		}else if(requestCode==10001&&resultCode==10002){
			showToast("操作成功！");
			mylHanlder.sendEmptyMessageDelayed(12346, 500);
		}else if(requestCode==10001&&resultCode==10003){
			showToast("操作成功！");
			mylHanlder.sendEmptyMessageDelayed(12345, 500);
		}else if(requestCode==10001&&resultCode==10004){
			showToast("操作成功！");
			mylHanlder.sendEmptyMessageDelayed(12346, 500);
		}
	}
	
	/**
	 * Which list deleteSxy acts on; it is set just before the dialog opens and read only when the
	 * user confirms.
	 */
	private int sxy = 0;
	//删除选中记录前的确认对话框
	private void deleteSxy() {
		// Asks for confirmation; nothing is sent to the server unless the positive button is
		// pressed.
		new AlertDialog.Builder(mActivity)
		.setTitle("提示")
		.setMessage("确认删除吗？")
		.setPositiveButton(mActivity.getResources().getString(R.string.dialog_btn_confirm), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
						// Any value other than 1 deletes the second list's selection, and the
						// reply then reaches handleMsg as a delete id.
						if(sxy==1){
							sxyLogic.deleteSy(CreditserviceApp.http, syModel);
						}else{
							sxyLogic.deleteXy(CreditserviceApp.http, xyModel);
						}
					}
				})
				
		.setNegativeButton(R.string.dialog_btn_cannel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	class ListViewAndHeadViewTouchLinstener1 implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The header's scroll view is looked up on each touch and given every event from the
			// header or the list, so the header columns scroll horizontally with the touch.
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHeadSy
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			// Returning false leaves the event unconsumed, so the touched list or header still
			// handles its own scrolling and clicks.
			return false;
		}
	}
	
	class ListViewAndHeadViewTouchLinstener2 implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHeadXy
					.findViewById(R.id.horizontalScrollView2);
			headScrollView.onTouchEvent(event);
			return false;
		}
	}

}
